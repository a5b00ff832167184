/*
 * Connects the activity's eight view fields to the views in its layout and sends clicks back to
 * it. bind looks up each id in source, casts the view to the field's type and stores it on target.
 * Five of those views also get a debouncing click listener that forwards to target.onClick, which
 * switches on the view id. unbind clears the same eight fields, so it belongs after bind, once the
 * views are no longer used.
 */
package com.talvelio.owner.ui.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class MyForgetLogInPsActivity$$ViewBinder<T extends MyForgetLogInPsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout, and the quoted
        // description goes into the error message, so every view listed here must exist in the
        // layout. The found view is held in view so that the same instance receives both the field
        // assignment and the listener.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The text fields are bound without click listeners; the activity tracks their changes
        // through its own TextWatcher.
        target.etRegisterActivityPhone = finder.castView(finder.findRequiredView(source, R.id.et_register_activity_phone, "field 'etRegisterActivityPhone'"), R.id.et_register_activity_phone, "field 'etRegisterActivityPhone'");
        view = finder.findRequiredView(source, R.id.delete_username_input, "field 'deleteUsernameInput' and method 'onClick'");
        target.deleteUsernameInput = finder.castView(view, R.id.delete_username_input, "field 'deleteUsernameInput'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etRegisterActivityAuth = finder.castView(finder.findRequiredView(source, R.id.et_register_activity_auth, "field 'etRegisterActivityAuth'"), R.id.et_register_activity_auth, "field 'etRegisterActivityAuth'");
        view = finder.findRequiredView(source, R.id.bt_register_activity_get_auth, "field 'btRegisterActivityGetAuth' and method 'onClick'");
        target.btRegisterActivityGetAuth = finder.castView(view, R.id.bt_register_activity_get_auth, "field 'btRegisterActivityGetAuth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etRegisterActivityPassword = finder.castView(finder.findRequiredView(source, R.id.et_register_activity_password, "field 'etRegisterActivityPassword'"), R.id.et_register_activity_password, "field 'etRegisterActivityPassword'");
        view = finder.findRequiredView(source, R.id.delete_password_input, "field 'deletePasswordInput' and method 'onClick'");
        target.deletePasswordInput = finder.castView(view, R.id.delete_password_input, "field 'deletePasswordInput'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_regiester_activity_regist, "field 'btRegiesterActivityRegist' and method 'onClick'");
        target.btRegiesterActivityRegist = finder.castView(view, R.id.bt_regiester_activity_regist, "field 'btRegiesterActivityRegist'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to the views, so any later access to
        // these fields meets null.
        target.ivBack = null;
        target.etRegisterActivityPhone = null;
        target.deleteUsernameInput = null;
        target.etRegisterActivityAuth = null;
        target.btRegisterActivityGetAuth = null;
        target.etRegisterActivityPassword = null;
        target.deletePasswordInput = null;
        target.btRegiesterActivityRegist = null;
    }
}

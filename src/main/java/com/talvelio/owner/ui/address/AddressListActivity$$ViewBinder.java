/*
 * Connects AddressListActivity's title, back icon, right-hand text and frame container fields to
 * their views by id. bind looks up each view as required and casts it to the field's type. unbind
 * sets the same four fields back to null, so bind must run before the activity uses them.
 */
package com.talvelio.owner.ui.address;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // These lookups are required, so a layout missing any of these ids makes findRequiredView
        // fail instead of leaving the field null.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
        target.frameLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.frame_Layout, "field 'frameLayout'"), R.id.frame_Layout, "field 'frameLayout'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.ivBack = null;
        target.tvRight = null;
        target.frameLayout = null;
    }
}

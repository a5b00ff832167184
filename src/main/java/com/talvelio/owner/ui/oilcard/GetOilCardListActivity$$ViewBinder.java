/*
 * Binds the views of GetOilCardListActivity with Butter Knife. Each required view is looked up in
 * the source by its resource id and cast into the matching field on the target. Clicks on the back
 * view go through a debounced listener to the target's no-argument onClick. unbind sets the same
 * six fields back to null, so the activity stops holding the views.
 */
package com.talvelio.owner.ui.oilcard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class GetOilCardListActivity$$ViewBinder<T extends com.talvelio.owner.ui.oilcard.GetOilCardListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the inflated layout. The description string
        // is what that error message names.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener filters out rapid repeated taps, so a double tap on back calls
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_giving_oil_card, "field 'rlGivingOilCard'");
        target.rlGivingOilCard = finder.castView(view, R.id.rl_giving_oil_card, "field 'rlGivingOilCard'");
        view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.tv_null, "field 'tvNull'");
        target.tvNull = finder.castView(view, R.id.tv_null, "field 'tvNull'");
        view = finder.findRequiredView(source, R.id.rl_null, "field 'rlNull'");
        target.rlNull = finder.castView(view, R.id.rl_null, "field 'rlNull'");
    }

    @Override
    public void unbind(T target) {
        // The nulls are set in the same order as the fields bound in bind; any new field added
        // there needs a matching line here.
        target.ivBack = null;
        target.rlGivingOilCard = null;
        target.smartRefresh = null;
        target.imageView = null;
        target.tvNull = null;
        target.rlNull = null;
    }
}

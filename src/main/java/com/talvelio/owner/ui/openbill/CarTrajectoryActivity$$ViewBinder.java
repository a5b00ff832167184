/*
 * Connects the trajectory screen's views. bind looks up each required view by id in source, casts
 * it to the field's type and stores it on the activity. unbind clears the same four fields.
 */
package com.talvelio.owner.ui.openbill;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

public class CarTrajectoryActivity$$ViewBinder<T extends com.talvelio.owner.ui.openbill.CarTrajectoryActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
        target.mapView = finder.castView(finder.findRequiredView(source, R.id.mapView, "field 'mapView'"), R.id.mapView, "field 'mapView'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.ivBack = null;
        target.tvRight = null;
        target.mapView = null;
    }
}

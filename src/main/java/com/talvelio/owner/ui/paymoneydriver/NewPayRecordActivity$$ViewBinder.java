/*
 * Looks up the title, back icon, ViewPager and tab strip of NewPayRecordActivity and stores them
 * in its fields, failing with the field name if an id is missing. unbind nulls the fields again.
 */
package com.talvelio.owner.ui.paymoneydriver;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

public class NewPayRecordActivity$$ViewBinder<T extends NewPayRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.<ImageView>castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.vp_index, "field 'vpIndex'");
    target.vpIndex = finder.<ViewPager>castView(view, R.id.vp_index, "field 'vpIndex'");
    // The view is cast to the base TabLayout, so any TabLayout subclass under this id is accepted.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.<TabLayout>castView(view, R.id.tabLayout, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.vpIndex = null;
    target.tabLayout = null;
  }
}

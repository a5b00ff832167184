/*
 * Binds the GetPointActivity layout's views to the activity's fields and releases them again. bind
 * finds each required view by id through the Finder and casts it to the field's type. The address
 * button and the my-location icon also get a click listener that forwards to target.onClick.
 * unbind nulls the same eight fields again.
 */
package com.talvelio.owner.ui.address;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class GetPointActivity$$ViewBinder<T extends GetPointActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.gdMapView = finder.castView(finder.findRequiredView(source, R.id.gd_map_view, "field 'gdMapView'"), R.id.gd_map_view, "field 'gdMapView'");
    target.etSearchAddress = finder.castView(finder.findRequiredView(source, R.id.et_search_address, "field 'etSearchAddress'"), R.id.et_search_address, "field 'etSearchAddress'");
    // The view is kept in a local so it can fill btAddress and also take the listener. The
    // description names both the field and the method, for the error raised when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.bt_address, "field 'btAddress' and method 'onClick'");
    target.btAddress = finder.castView(view, R.id.bt_address, "field 'btAddress'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on the
    // button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_me_location, "field 'ivMeLocation' and method 'onClick'");
    target.ivMeLocation = finder.castView(view, R.id.iv_me_location, "field 'ivMeLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llSearch = finder.castView(finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
    target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
  }

  /**
   * Clears exactly the fields bind set. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.gdMapView = null;
    target.etSearchAddress = null;
    target.btAddress = null;
    target.ivMeLocation = null;
    target.llSearch = null;
    target.rv = null;
  }
}

/*
 * Connects VehicleListActivity's widget fields to the views in its inflated layout and sends
 * clicks on seven of those views to its single onViewClicked handler. bind must run after the
 * layout is inflated, because each findRequiredView call fails when its ID is absent. The target
 * then tells the views apart by ID. unbind clears the nine view fields so the activity no longer
 * holds views once they are gone. Click listeners stay attached to the views.
 */
package com.talvelio.owner.ui.vehicle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * The type bound lets the same binder serve VehicleListActivity or any subclass, writing to the
 * fields that it inherits.
 */
public class VehicleListActivity$$ViewBinder<T extends VehicleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused across lookups; for views that are both a field and a click source, the
    // looked-up view must be kept so the listener goes on the same instance that was cast.
    View view;
    // The description string appears only in the error raised when the ID is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.selectAll, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = finder.castView(view, R.id.selectAll, "field 'selectAll'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap cannot run a delete or dispatch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only views get no listener; the lookup and cast happen in one expression.
    target.listView = finder.castView(finder.findRequiredView(source, R.id.RefreshListView, "field 'listView'"), R.id.RefreshListView, "field 'listView'");
    target.actionbarLayout = finder.castView(finder.findRequiredView(source, R.id.actionbarBelowLayout, "field 'actionbarLayout'"), R.id.actionbarBelowLayout, "field 'actionbarLayout'");
    target.bgNull = finder.castView(finder.findRequiredView(source, R.id.bg_null, "field 'bgNull'"), R.id.bg_null, "field 'bgNull'");
    target.textNull = finder.castView(finder.findRequiredView(source, R.id.textNull, "field 'textNull'"), R.id.textNull, "field 'textNull'");
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLayout = finder.castView(finder.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'"), R.id.searchLayout, "field 'searchLayout'");
    target.edTextSearch = finder.castView(finder.findRequiredView(source, R.id.edTextSearch, "field 'edTextSearch'"), R.id.edTextSearch, "field 'edTextSearch'");
    view = finder.findRequiredView(source, R.id.deleteSearch, "field 'deleteSearch' and method 'onViewClicked'");
    target.deleteSearch = finder.castView(view, R.id.deleteSearch, "field 'deleteSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, add, delete and search buttons are looked up only to attach clicks, so no field is
    // assigned for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.AddVehicle, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.DeleteVehicle, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buttonSearch, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.selectAll = null;
    target.listView = null;
    target.actionbarLayout = null;
    target.bgNull = null;
    target.textNull = null;
    target.save = null;
    target.searchLayout = null;
    target.edTextSearch = null;
    target.deleteSearch = null;
  }
}

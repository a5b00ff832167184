/*
 * Connects TvPriceActivity's view fields and click handler to its inflated layout. bind looks up
 * each view by id from the source and casts it into the matching field of the target. For the back
 * button and the two address rows, it installs a debouncing listener that forwards to
 * onViewClicked, which tells them apart by id. unbind sets the eight view fields back to null; the
 * listeners stay on the views.
 */
package com.talvelio.owner.ui.tvprice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class TvPriceActivity$$ViewBinder<T extends TvPriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field text, when the id is absent from the layout, so
    // binding fails at once instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.text_from, "field 'textFrom'");
    target.textFrom = finder.castView(view, R.id.text_from, "field 'textFrom'");
    view = finder.findRequiredView(source, R.id.text_target, "field 'textTarget'");
    target.textTarget = finder.castView(view, R.id.text_target, "field 'textTarget'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.null_data_bg, "field 'nullDataBg'");
    target.nullDataBg = finder.castView(view, R.id.null_data_bg, "field 'nullDataBg'");
    view = finder.findRequiredView(source, R.id.null_data_bg_context, "field 'nullBgContext'");
    target.nullBgContext = finder.castView(view, R.id.null_data_bg_context, "field 'nullBgContext'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    // These three views are not stored in fields, so only their listeners link them to the
    // activity. The debouncing listener drops a repeated tap that comes before the first one has
    // been handled.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fromLayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.targetLayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // With the fields null after unbind, late callbacks such as the freight reply in getData can
    // tell that the views are gone.
    target.textFrom = null;
    target.textTarget = null;
    target.listView = null;
    target.nullDataBg = null;
    target.nullBgContext = null;
    target.ivLoading = null;
    target.tvLoading = null;
    target.rlLoading = null;
  }
}

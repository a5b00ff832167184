/*
 * Looks up each view the activity needs by id in the given source, casts it to the field's type
 * and stores it on the target activity; unbind clears those same fields. The save-screen layout is
 * also wired to a click listener that calls onViewClicked. Bind must run before the activity reads
 * any of these fields.
 */
package com.talvelio.owner.ui.auto;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class ScanQcordActivity$$ViewBinder<T extends ScanQcordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the description string only names
    // the field in that error message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.iv_creare_or, "field 'ivCreareOr'");
    target.ivCreareOr = finder.castView(view, R.id.iv_creare_or, "field 'ivCreareOr'");
    view = finder.findRequiredView(source, R.id.tv_tip_type, "field 'tvTipType'");
    target.tvTipType = finder.castView(view, R.id.tv_tip_type, "field 'tvTipType'");
    view = finder.findRequiredView(source, R.id.ll_screen, "field 'llScreen'");
    target.llScreen = finder.castView(view, R.id.ll_screen, "field 'llScreen'");
    // This one view is both stored in a field and given a click handler, which is why its
    // description names both.
    view = finder.findRequiredView(source, R.id.ll_save_screen, "field 'llSaveScreen' and method 'onViewClicked'");
    target.llSaveScreen = finder.castView(view, R.id.ll_save_screen, "field 'llSaveScreen'");
    // DebouncingOnClickListener drops a second tap that arrives before the main thread has run
    // again after the first, so a quick double tap starts one snapshot and one share dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_er, "field 'llEr'");
    target.llEr = finder.castView(view, R.id.ll_er, "field 'llEr'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the activity's references to its views; any later use of
    // them will see null.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvAddress = null;
    target.tvCompanyName = null;
    target.ivCreareOr = null;
    target.tvTipType = null;
    target.llScreen = null;
    target.llSaveScreen = null;
    target.llEr = null;
    target.ivType = null;
  }
}

/*
 * Binds OverOrderActivity's layout views to its fields by resource id. bind looks up each required
 * view in the source, casts it onto the matching target field, and sends clicks on the submit
 * button and the back icon to target.onViewClicked. unbind nulls the same eleven fields that bind
 * sets, so the activity stops referencing its views.
 */
package com.talvelio.owner.ui.sendgoods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * ButterKnife picks this class for OverOrderActivity by name and calls bind once the layout
 * exists; unbind undoes it.
 */
public class OverOrderActivity$$ViewBinder<T extends OverOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup, so right after a cast it still refers to that
    // view, and the click listener can be attached to it directly.
    View view;
    // findRequiredView throws when the id is missing from the source; the description string only
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.loadNUmber, "field 'loadNUmber'");
    target.loadNUmber = (EditText) finder.castView(view, R.id.loadNUmber, "field 'loadNUmber'");
    view = finder.findRequiredView(source, R.id.loadNumberLayout, "field 'loadNumberLayout'");
    target.loadNumberLayout = (LinearLayout) finder.castView(view, R.id.loadNumberLayout, "field 'loadNumberLayout'");
    view = finder.findRequiredView(source, R.id.loadPhoto, "field 'loadPhoto'");
    target.loadPhoto = (LinearLayout) finder.castView(view, R.id.loadPhoto, "field 'loadPhoto'");
    view = finder.findRequiredView(source, R.id.unLoadNumber, "field 'unLoadNumber'");
    target.unLoadNumber = (EditText) finder.castView(view, R.id.unLoadNumber, "field 'unLoadNumber'");
    view = finder.findRequiredView(source, R.id.unLoadNumberLayout, "field 'unLoadNumberLayout'");
    target.unLoadNumberLayout = (LinearLayout) finder.castView(view, R.id.unLoadNumberLayout, "field 'unLoadNumberLayout'");
    view = finder.findRequiredView(source, R.id.unLoadPhoto, "field 'unLoadPhoto'");
    target.unLoadPhoto = (LinearLayout) finder.castView(view, R.id.unLoadPhoto, "field 'unLoadPhoto'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = (Button) finder.castView(view, R.id.submit, "field 'submit'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // submit starts doLoad once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_unload, "field 'rvUnload'");
    target.rvUnload = (RecyclerView) finder.castView(view, R.id.rv_unload, "field 'rvUnload'");
    view = finder.findRequiredView(source, R.id.rv_load, "field 'rvLoad'");
    target.rvLoad = (RecyclerView) finder.castView(view, R.id.rv_load, "field 'rvLoad'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The back icon shares onViewClicked with submit; that method tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Every field is cleared so a destroyed activity no longer holds its views; any later access
   * must expect null.
   */
  @Override
  public void unbind(T target) {
    target.loadNUmber = null;
    target.loadNumberLayout = null;
    target.loadPhoto = null;
    target.unLoadNumber = null;
    target.unLoadNumberLayout = null;
    target.unLoadPhoto = null;
    target.submit = null;
    target.rvUnload = null;
    target.rvLoad = null;
    target.tvTitle = null;
    target.ivBack = null;
  }
}

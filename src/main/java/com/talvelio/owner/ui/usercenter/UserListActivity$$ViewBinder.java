/*
 * Binds the user list screen's four views onto the target's fields and wires the add button's
 * click to the activity's onViewClicked. bind must run before those fields are used, and unbind
 * clears them again.
 */
package com.talvelio.owner.ui.usercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class UserListActivity$$ViewBinder<T extends com.talvelio.owner.ui.usercenter.UserListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    
    // findRequiredView fails with the given description when the id is absent, and castView checks
    // the view against the field's type.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    
    view = (View) finder.findRequiredView(source, R.id.rv_user, "field 'rvUser'");
    target.rvUser = (RecyclerView) finder.castView(view, R.id.rv_user, "field 'rvUser'");
    
    // The description names both the field and the click method, so an error for a missing view
    // points at both.
    view = (View) finder.findRequiredView(source, R.id.btn_add_user, "field 'btnAddUser' and method 'onViewClicked'");
    target.btnAddUser = (Button) finder.castView(view, R.id.btn_add_user, "field 'btnAddUser'");
    // The listener goes on the found view, and the debouncing base class drops repeat clicks that
    // arrive before the first one has been handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.rvUser = null;
    target.btnAddUser = null;
  }
}

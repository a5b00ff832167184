/*
 * Connects the settings screen's views to the fields of a SettingActivity and routes their taps
 * into its single onViewClicked handler. bind looks up each view by id in the source, casts it to
 * the field's declared type and stores it. Seven views also get a click listener that forwards the
 * tapped view, so the handler must tell them apart by id. unbind nulls the eleven fields that bind
 * filled.
 */
package com.talvelio.owner.ui.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class SettingActivity$$ViewBinder<T extends com.talvelio.owner.ui.userinfo.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so every id here must exist in the inflated layout. castView then converts the view to the
    // field's declared type, for example TextView for tvTitle.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_book, "field 'tv_book' and method 'onViewClicked'");
    target.tv_book = finder.castView(view, R.id.tv_book, "field 'tv_book'");
    // The debouncing listener ignores repeat clicks that arrive before it re-enables, so a fast
    // double tap does not open the same screen twice. Every click listener here forwards to the
    // same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_password, "field 'tvChangePassword' and method 'onViewClicked'");
    target.tvChangePassword = finder.castView(view, R.id.tv_change_password, "field 'tvChangePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onViewClicked'");
    target.tvFeedback = finder.castView(view, R.id.tv_feedback, "field 'tvFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_app_version, "field 'tvAppVersion' and method 'onViewClicked'");
    target.tvAppVersion = finder.castView(view, R.id.tv_app_version, "field 'tvAppVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = finder.castView(view, R.id.tv_login_out, "field 'tvLoginOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_change_user, "field 'tvChangeUser' and method 'onViewClicked'");
    target.tvChangeUser = finder.castView(view, R.id.tv_change_user, "field 'tvChangeUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The checkbox gets no click listener here; the activity attaches its own check-change
    // listener.
    view = finder.findRequiredView(source, R.id.cb_not_trouble, "field 'cbNotTrouble'");
    target.cbNotTrouble = finder.castView(view, R.id.cb_not_trouble, "field 'cbNotTrouble'");
    // This view is wired only for clicks and is never stored in a field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_see_hetong, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views and
   * still reach the target through their closures.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.tv_book = null;
    target.tvChangePassword = null;
    target.tvFeedback = null;
    target.tvAppVersion = null;
    target.tvLoginOut = null;
    target.tvVersion = null;
    target.tvChangeUser = null;
    target.cbNotTrouble = null;
  }
}

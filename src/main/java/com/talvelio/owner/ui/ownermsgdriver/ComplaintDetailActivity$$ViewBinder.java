/*
 * Wires the complaint-detail screen's views into ComplaintDetailActivity. bind finds each view by
 * id, casts it to the target field's type, stores it and routes clicks on both tab rows to
 * onViewClicked(View). unbind clears the nine fields.
 */
package com.talvelio.owner.ui.ownermsgdriver;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class ComplaintDetailActivity$$ViewBinder<T extends ComplaintDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // layout changes show up during binding.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_me_com, "field 'tvMeCom'");
    target.tvMeCom = finder.castView(view, R.id.tv_me_com, "field 'tvMeCom'");
    view = finder.findRequiredView(source, R.id.v_me_com_line, "field 'vMeComLine'");
    // The underline fields are plain View, so the found view is stored without a cast.
    target.vMeComLine = view;
    view = finder.findRequiredView(source, R.id.rl_me_com, "field 'rlMeCom' and method 'onViewClicked'");
    target.rlMeCom = finder.castView(view, R.id.rl_me_com, "field 'rlMeCom'");
    // Both tab rows share one handler, which tells them apart by view id; the debouncing listener
    // drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_com_me, "field 'tvComMe'");
    target.tvComMe = finder.castView(view, R.id.tv_com_me, "field 'tvComMe'");
    view = finder.findRequiredView(source, R.id.v_com_me_line, "field 'vComMeLine'");
    target.vComMeLine = view;
    view = finder.findRequiredView(source, R.id.rl_com_me, "field 'rlComMe' and method 'onViewClicked'");
    target.rlComMe = finder.castView(view, R.id.rl_com_me, "field 'rlComMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_index, "field 'vpIndex'");
    target.vpIndex = finder.castView(view, R.id.vp_index, "field 'vpIndex'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.tvMeCom = null;
    target.vMeComLine = null;
    target.rlMeCom = null;
    target.tvComMe = null;
    target.vComMeLine = null;
    target.rlComMe = null;
    target.vpIndex = null;
  }
}

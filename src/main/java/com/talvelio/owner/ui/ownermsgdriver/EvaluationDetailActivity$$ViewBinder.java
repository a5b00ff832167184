/*
 * Connects EvaluationDetailActivity's title, back button, two tab labels, their underline views
 * and the ViewPager to the layout. It also routes clicks on both tab rows to onViewClicked. Typed
 * views go through castView, while the two underlines are stored as plain View with no cast.
 * unbind nulls the seven fields.
 */
package com.talvelio.owner.ui.ownermsgdriver;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class EvaluationDetailActivity$$ViewBinder<T extends EvaluationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_me_eva, "field 'tvMeEva'");
    target.tvMeEva = finder.castView(view, R.id.tv_me_eva, "field 'tvMeEva'");
    view = finder.findRequiredView(source, R.id.v_me_eva_line, "field 'vMeEvaLine'");
    target.vMeEvaLine = view;
    view = finder.findRequiredView(source, R.id.tv_eva_me, "field 'tvEvaMe'");
    target.tvEvaMe = finder.castView(view, R.id.tv_eva_me, "field 'tvEvaMe'");
    view = finder.findRequiredView(source, R.id.v_eva_me_line, "field 'vEvaMeLine'");
    target.vEvaMeLine = view;
    view = finder.findRequiredView(source, R.id.vp_index, "field 'vpIndex'");
    target.vpIndex = finder.castView(view, R.id.vp_index, "field 'vpIndex'");
    view = finder.findRequiredView(source, R.id.rl_me_eva, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has processed
    // the previous one, so a quick double tap on a tab row reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // Both tab rows share one handler; onViewClicked tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.rl_eva_me, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.tvMeEva = null;
    target.vMeEvaLine = null;
    target.tvEvaMe = null;
    target.vEvaMeLine = null;
    target.vpIndex = null;
  }
}

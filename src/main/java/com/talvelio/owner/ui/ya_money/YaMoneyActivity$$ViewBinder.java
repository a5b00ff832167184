/*
 * Butter Knife binder for YaMoneyActivity. bind looks up each required view by id and casts it
 * into the matching field, and findRequiredView fails with a message naming that field when the
 * layout lacks the id. Three tab rows also get a debounced click listener that forwards to
 * onViewClicked, where the clicked view's id picks the page. unbind sets every bound field back to
 * null.
 */
package com.talvelio.owner.ui.ya_money;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class YaMoneyActivity$$ViewBinder<T extends YaMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");

      target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");

      target.tvNoSure = finder.castView(finder.findRequiredView(source, R.id.tv_no_sure, "field 'tvNoSure'"), R.id.tv_no_sure, "field 'tvNoSure'");

      target.tvHadSure = finder.castView(finder.findRequiredView(source, R.id.tv_had_sure, "field 'tvHadSure'"), R.id.tv_had_sure, "field 'tvHadSure'");

      target.tvBack = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");

      View view;
      // One local view is reused for the three clickable rows; each listener passes the clicked
      // view to target.onViewClicked, so all three rows share one handler.
      view = finder.findRequiredView(source, R.id.ll_no_sure, "field 'llNoSure' and method 'onViewClicked'");
      target.llNoSure = finder.castView(view, R.id.ll_no_sure, "field 'llNoSure'");
      // DebouncingOnClickListener collapses rapid repeat taps into one doClick call, so a double
      // tap switches the page only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onViewClicked(v);
          }
      });


      view = finder.findRequiredView(source, R.id.ll_had_sure, "field 'llHadSure' and method 'onViewClicked'");
      target.llHadSure = finder.castView(view, R.id.ll_had_sure, "field 'llHadSure'");
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onViewClicked(v);
          }
      });


      view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
      target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onViewClicked(v);
          }
      });


      // The pager is bound last, so the click listeners above only work after bind has finished.
      target.vpIndex = finder.castView(finder.findRequiredView(source, R.id.vp_index, "field 'vpIndex'"), R.id.vp_index, "field 'vpIndex'");
  }

  @Override public void unbind(T target) {
      target.tvTitle = null;

      target.ivBack = null;

      target.tvNoSure = null;

      target.tvHadSure = null;

      target.tvBack = null;

      target.llNoSure = null;

      target.llHadSure = null;

      target.llBack = null;

      target.vpIndex = null;
  }
}

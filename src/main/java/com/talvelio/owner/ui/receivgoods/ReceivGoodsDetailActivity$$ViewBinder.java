/*
 * Binds ReceivGoodsDetailActivity's view fields to its layout and routes its clicks. bind finds
 * each required view in source by resource id, casts it to the field's type and stores it on
 * target. Four views (btn_intent_er, iv_back, fromPhone, toPhone) get debouncing click listeners
 * that all forward to target.onViewClicked, which tells them apart by view id. unbind nulls the
 * same fields so the activity drops its view references.
 */
package com.talvelio.owner.ui.receivgoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * Typed on T so the assignments work for any ReceivGoodsDetailActivity subclass; the activity's
 * fields are package-private, so this class must stay in the same package to reach them.
 */
public class ReceivGoodsDetailActivity$$ViewBinder<T extends ReceivGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is absent from source, so once
   * bind returns every listed field is non-null. The description string names the field or method
   * in that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fromName, "field 'fromName'");
    target.fromName = finder.castView(view, R.id.fromName, "field 'fromName'");
    view = finder.findRequiredView(source, R.id.fromAddress, "field 'fromAddress'");
    target.fromAddress = finder.castView(view, R.id.fromAddress, "field 'fromAddress'");
    view = finder.findRequiredView(source, R.id.toName, "field 'toName'");
    target.toName = finder.castView(view, R.id.toName, "field 'toName'");
    view = finder.findRequiredView(source, R.id.toAddress, "field 'toAddress'");
    target.toAddress = finder.castView(view, R.id.toAddress, "field 'toAddress'");
    // The layout ids GoodsId, GoodsTime and GoodsType begin with a capital letter while their
    // fields do not; the id, not the field name, is what must match the layout.
    view = finder.findRequiredView(source, R.id.GoodsId, "field 'goodsId'");
    target.goodsId = finder.castView(view, R.id.GoodsId, "field 'goodsId'");
    view = finder.findRequiredView(source, R.id.GoodsTime, "field 'goodsTime'");
    target.goodsTime = finder.castView(view, R.id.GoodsTime, "field 'goodsTime'");
    view = finder.findRequiredView(source, R.id.GoodsType, "field 'goodsType'");
    target.goodsType = finder.castView(view, R.id.GoodsType, "field 'goodsType'");
    view = finder.findRequiredView(source, R.id.goodsLoad, "field 'goodsLoad'");
    target.goodsLoad = finder.castView(view, R.id.goodsLoad, "field 'goodsLoad'");
    view = finder.findRequiredView(source, R.id.goodsUnLoad, "field 'goodsUnLoad'");
    target.goodsUnLoad = finder.castView(view, R.id.goodsUnLoad, "field 'goodsUnLoad'");
    view = finder.findRequiredView(source, R.id.goodsToPay, "field 'goodsToPay'");
    target.goodsToPay = finder.castView(view, R.id.goodsToPay, "field 'goodsToPay'");
    view = finder.findRequiredView(source, R.id.goodsOver, "field 'goodsOver'");
    target.goodsOver = finder.castView(view, R.id.goodsOver, "field 'goodsOver'");
    view = finder.findRequiredView(source, R.id.goodsPick, "field 'goodsPick'");
    target.goodsPick = finder.castView(view, R.id.goodsPick, "field 'goodsPick'");
    view = finder.findRequiredView(source, R.id.goodLoadFee, "field 'goodLoadFee'");
    target.goodLoadFee = finder.castView(view, R.id.goodLoadFee, "field 'goodLoadFee'");
    view = finder.findRequiredView(source, R.id.goodsUnLoadFee, "field 'goodsUnLoadFee'");
    target.goodsUnLoadFee = finder.castView(view, R.id.goodsUnLoadFee, "field 'goodsUnLoadFee'");
    view = finder.findRequiredView(source, R.id.goodsPayType, "field 'goodsPayType'");
    target.goodsPayType = finder.castView(view, R.id.goodsPayType, "field 'goodsPayType'");
    view = finder.findRequiredView(source, R.id.goodsRemark, "field 'goodsRemark'");
    target.goodsRemark = finder.castView(view, R.id.goodsRemark, "field 'goodsRemark'");
    view = finder.findRequiredView(source, R.id.loadingmask, "field 'loadingmask'");
    target.loadingmask = finder.castView(view, R.id.loadingmask, "field 'loadingmask'");
    // This view is both kept as a field and given a click listener, so its description names both.
    view = finder.findRequiredView(source, R.id.btn_intent_er, "field 'btnIntentEr' and method 'onViewClicked'");
    target.btnIntentEr = finder.castView(view, R.id.btn_intent_er, "field 'btnIntentEr'");
    // DebouncingOnClickListener ignores further clicks from any such listener until the main
    // thread has handled the current one, so a quick double tap does not open two screens or
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // iv_back, fromPhone and toPhone are looked up only to attach a listener; they are not stored
    // as fields, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.fromPhone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.toPhone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned, in the same order; it is meant to run after bind, and
   * the activity calls it from onDestroy.
   */
  @Override public void unbind(T target) {
    target.fromName = null;
    target.fromAddress = null;
    target.toName = null;
    target.toAddress = null;
    target.goodsId = null;
    target.goodsTime = null;
    target.goodsType = null;
    target.goodsLoad = null;
    target.goodsUnLoad = null;
    target.goodsToPay = null;
    target.goodsOver = null;
    target.goodsPick = null;
    target.goodLoadFee = null;
    target.goodsUnLoadFee = null;
    target.goodsPayType = null;
    target.goodsRemark = null;
    target.loadingmask = null;
    target.btnIntentEr = null;
  }
}

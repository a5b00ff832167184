/*
 * Connects OrderCountActivity's view fields and click handling to an inflated layout through
 * ButterKnife's ViewBinder contract. bind looks up each view by id, casts it to the field's type
 * and stores it on the target. Five views also get a click listener that forwards to
 * target.onViewClicked. unbind sets every field that bind assigned back to null, so the activity
 * stops referring to the old view tree. bind must run before the activity touches any of these
 * fields, and unbind should run only after that code is finished with them.
 */
package com.talvelio.owner.ui.analysis;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class OrderCountActivity$$ViewBinder<T extends OrderCountActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an exception when the id is not in the layout, and castView
     * fails when the view cannot be cast to the field's type. Both messages quote the description
     * string, so a layout that lacks any of these ids stops binding at the first missing one.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tvGoodsComplete = finder.castView(finder.findRequiredView(source, R.id.tv_goods_complete, "field 'tvGoodsComplete'"), R.id.tv_goods_complete, "field 'tvGoodsComplete'");
        target.tvUnloadTon = finder.castView(finder.findRequiredView(source, R.id.tv_unload_ton, "field 'tvUnloadTon'"), R.id.tv_unload_ton, "field 'tvUnloadTon'");
        target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvServiceMoney = finder.castView(finder.findRequiredView(source, R.id.tv_service_money, "field 'tvServiceMoney'"), R.id.tv_service_money, "field 'tvServiceMoney'");
        target.tvMoneySum = finder.castView(finder.findRequiredView(source, R.id.tv_money_sum, "field 'tvMoneySum'"), R.id.tv_money_sum, "field 'tvMoneySum'");
        target.rvOrders = finder.castView(finder.findRequiredView(source, R.id.rv_orders, "field 'rvOrders'"), R.id.rv_orders, "field 'rvOrders'");
        target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.rb7day = finder.castView(finder.findRequiredView(source, R.id.rb_7day, "field 'rb7day'"), R.id.rb_7day, "field 'rb7day'");
        target.rb30day = finder.castView(finder.findRequiredView(source, R.id.rb_30day, "field 'rb30day'"), R.id.rb_30day, "field 'rb30day'");
        target.rgDay = finder.castView(finder.findRequiredView(source, R.id.rg_day, "field 'rgDay'"), R.id.rg_day, "field 'rgDay'");
        target.tvStartDay = finder.castView(finder.findRequiredView(source, R.id.tv_start_day, "field 'tvStartDay'"), R.id.tv_start_day, "field 'tvStartDay'");
        // Views that are both stored and made clickable are looked up once into this shared local,
        // and the same object is then cast for the field and given the listener.
        View view;
        view = finder.findRequiredView(source, R.id.ll_start_day, "field 'llStartDay' and method 'onViewClicked'");
        target.llStartDay = finder.castView(view, R.id.ll_start_day, "field 'llStartDay'");
        // ButterKnife's debouncing listener ignores further clicks until a posted re-enable has
        // run on the main thread. A quick double tap therefore reaches onViewClicked only once.
        // The clicked view is passed on so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOverDay = finder.castView(finder.findRequiredView(source, R.id.tv_over_day, "field 'tvOverDay'"), R.id.tv_over_day, "field 'tvOverDay'");
        view = finder.findRequiredView(source, R.id.ll_over_day, "field 'llOverDay' and method 'onViewClicked'");
        target.llOverDay = finder.castView(view, R.id.ll_over_day, "field 'llOverDay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The reset and confirm buttons sit inside the filter drawer. They share the single
        // onViewClicked entry point with the date rows and the title-bar filter button.
        view = finder.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
        target.tvReset = finder.castView(view, R.id.tv_reset, "field 'tvReset'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llRight = finder.castView(finder.findRequiredView(source, R.id.ll_right, "field 'llRight'"), R.id.ll_right, "field 'llRight'");
        target.dlParent = finder.castView(finder.findRequiredView(source, R.id.dl_parent, "field 'dlParent'"), R.id.dl_parent, "field 'dlParent'");
        target.tvLoadTun = finder.castView(finder.findRequiredView(source, R.id.tv_load_tun, "field 'tvLoadTun'"), R.id.tv_load_tun, "field 'tvLoadTun'");
        // The title bar's right-hand text opens and closes the filter drawer through this
        // listener. It is bound last, after the drawer views it acts on.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls the same fields bind assigned, in the same order. The click listeners set in bind stay
     * on their views, and they reach the activity only through those views.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.ivBack = null;
        target.tvGoodsComplete = null;
        target.tvUnloadTon = null;
        target.tvPrice = null;
        target.tvServiceMoney = null;
        target.tvMoneySum = null;
        target.rvOrders = null;
        target.smartRefresh = null;
        target.rb7day = null;
        target.rb30day = null;
        target.rgDay = null;
        target.tvStartDay = null;
        target.llStartDay = null;
        target.tvOverDay = null;
        target.llOverDay = null;
        target.tvReset = null;
        target.tvSure = null;
        target.llRight = null;
        target.dlParent = null;
        target.tvLoadTun = null;
        target.tvRight = null;
    }
}

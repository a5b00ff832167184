/*
 * Binds the views of the SendGoodsActivity layout onto the activity's fields and sends clicks from
 * three views to its onViewClicked method. bind must run before the activity touches textNull,
 * createGoods, smartRefresh or rlGoods, and unbind clears those four fields again.
 */
package com.talvelio.owner.ui.sendgoods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SendGoodsActivity$$ViewBinder<T extends SendGoodsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.textNull = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textNull, "field 'textNull'"), R.id.textNull, "field 'textNull'");
        // createGoods is looked up once into a local so that the same view can be cast into the
        // field and also given a click listener. The description string names both uses and
        // appears in the error raised when the id is missing.
        View view = (View) finder.findRequiredView(source, R.id.createGoods, "field 'createGoods' and method 'onViewClicked'");
        target.createGoods = (Button) finder.castView(view, R.id.createGoods, "field 'createGoods'");
        // All three listeners forward to one onViewClicked, which tells the views apart by id. The
        // debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.rlGoods = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rl_goods, "field 'rlGoods'"), R.id.rl_goods, "field 'rlGoods'");
        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.bg_null, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four fields are cleared; the click listeners set in bind stay on their views.
        target.textNull = null;
        target.createGoods = null;
        target.smartRefresh = null;
        target.rlGoods = null;
    }
}

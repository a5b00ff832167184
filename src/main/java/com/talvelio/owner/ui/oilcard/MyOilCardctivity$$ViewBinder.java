/*
 * Binds the views of MyOilCardctivity with Butter Knife. Each required view is looked up by its
 * resource id and cast into the target's field of the same name. The back image, the get-oil-card
 * text and the recharge button each get a debounced listener that passes the clicked view to one
 * shared onClick(View). That method tells the three apart by view id. unbind sets all nine bound
 * fields back to null.
 */
package com.talvelio.owner.ui.oilcard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class MyOilCardctivity$$ViewBinder<T extends com.talvelio.owner.ui.oilcard.MyOilCardctivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup. It only carries the found view from
        // findRequiredView to castView and, where needed, to setOnClickListener.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is passed on so that onClick's switch on getId can choose
                // back navigation.
                target.onClick(p0);
            }
        });
        // This click reaches the same onClick, which opens GetOilCardListActivity for this id.
        view = finder.findRequiredView(source, R.id.tv_get_oil_card, "field 'tvGetOilCard' and method 'onClick'");
        target.tvGetOilCard = finder.castView(view, R.id.tv_get_oil_card, "field 'tvGetOilCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_path_num, "field 'tvPathNum'");
        target.tvPathNum = finder.castView(view, R.id.tv_path_num, "field 'tvPathNum'");
        // The recharge button also goes to onClick, which opens NewOilCardActivity and adds the
        // discount when one is known.
        view = finder.findRequiredView(source, R.id.btn_oil_card_recharge, "field 'btnOilCardRecharge' and method 'onClick'");
        target.btnOilCardRecharge = finder.castView(view, R.id.btn_oil_card_recharge, "field 'btnOilCardRecharge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views only get fields and no listeners.
        view = finder.findRequiredView(source, R.id.rl_oil_card, "field 'rlOilCard'");
        target.rlOilCard = finder.castView(view, R.id.rl_oil_card, "field 'rlOilCard'");
        view = finder.findRequiredView(source, R.id.tv_null, "field 'tvNull'");
        target.tvNull = finder.castView(view, R.id.tv_null, "field 'tvNull'");
        view = finder.findRequiredView(source, R.id.rl_null, "field 'rlNull'");
        target.rlNull = finder.castView(view, R.id.rl_null, "field 'rlNull'");
        view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.ivBack = null;
        target.tvGetOilCard = null;
        target.tvPathNum = null;
        target.btnOilCardRecharge = null;
        target.rlOilCard = null;
        target.tvNull = null;
        target.rlNull = null;
        target.smartRefresh = null;
    }
}

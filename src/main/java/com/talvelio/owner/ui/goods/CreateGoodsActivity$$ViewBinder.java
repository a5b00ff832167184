/*
 * Connects the widgets of the goods-creation layout to fields of a CreateGoodsActivity and sends
 * taps on eleven of them to that activity's single onViewClicked handler. Under the ButterKnife
 * ViewBinder contract, bind runs first: it looks up each id through the given Finder in the source
 * object, casts the result to the field's declared type and stores it on the target. Where a view
 * is also clickable, the same lookup result gets a DebouncingOnClickListener that forwards the
 * tapped view. unbind later sets all 75 fields back to null, so it belongs after the target has
 * finished using its views.
 */
package com.talvelio.owner.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * The type parameter allows a subclass of CreateGoodsActivity as the target, because every field
 * and the handler are reached through the CreateGoodsActivity members that T inherits.
 */
public class CreateGoodsActivity$$ViewBinder<T extends com.talvelio.owner.ui.goods.CreateGoodsActivity>
implements ButterKnife.ViewBinder<T>
{

    /**
     * The target is final so each anonymous listener below can capture it. obj is the object the
     * finder searches, and ButterKnife's Finder decides whether that is an activity, a dialog or a
     * view. Lookups run in source order, and a required id that is missing makes findRequiredView
     * throw, so any fields set before the failing id stay assigned while the rest stay untouched.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object obj)
    {
        // The quoted description only feeds the exception message, so the thrown error names the
        // field when the id is absent or castView finds the wrong widget type. It has no effect on
        // a successful bind.
        target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivBack = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tvRight = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
        target.tvStartAddress = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_start_address, "field 'tvStartAddress'"), R.id.tv_start_address, "field 'tvStartAddress'");
        // The lookup result is held in a local because it is used twice, once cast into the field
        // and once to attach the click listener. The description names both uses, so a failure
        // message points at the field and the handler together.
        View view = (View)finder.findRequiredView(obj, R.id.rl_start_address, "field 'rlStartAddress' and method 'onViewClicked'");
        // The cast is to LinearLayout despite the rl prefix, so the layout must declare
        // rl_start_address as a LinearLayout or a subclass, or castView fails.
        target.rlStartAddress = (LinearLayout)finder.castView(view, R.id.rl_start_address, "field 'rlStartAddress'");
        // ButterKnife's debouncing listener drops a tap that arrives before the previous debounced
        // click has been re-enabled on the main thread, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2)
            {
                // Every listener in bind passes the tapped view itself, so onViewClicked has to
                // tell the sources apart by that view, typically by its id.
                target.onViewClicked(view2);
            }
        });
        target.tvEndAddress = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_end_address, "field 'tvEndAddress'"), R.id.tv_end_address, "field 'tvEndAddress'");
        // The second clickable view reuses the same pattern, and its listener is a separate
        // anonymous instance that still points at the same target method.
        View view2 = (View)finder.findRequiredView(obj, R.id.rl_end_address, "field 'rlEndAddress' and method 'onViewClicked'");
        target.rlEndAddress = (LinearLayout)finder.castView(view2, R.id.rl_end_address, "field 'rlEndAddress'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2)
            {
                target.onViewClicked(view2);
            }
        });
        // Both the category text and the category icon further down are wired to onViewClicked, so
        // a tap on either view reaches the same handler with a different view argument.
        View view3 = (View)finder.findRequiredView(obj, R.id.tv_goods_category, "field 'tvGoodsCategory' and method 'onViewClicked'");
        target.tvGoodsCategory = (TextView)finder.castView(view3, R.id.tv_goods_category, "field 'tvGoodsCategory'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2)
            {
                target.onViewClicked(view2);
            }
        });
        // The input fields from here on only get a reference and no listener, so reading or
        // watching their text is left to the activity.
        target.etVehicleNum = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_vehicle_num, "field 'etVehicleNum'"), R.id.et_vehicle_num, "field 'etVehicleNum'");
        target.etCoalPrice = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_coal_price, "field 'etCoalPrice'"), R.id.et_coal_price, "field 'etCoalPrice'");
        target.etLoadCast = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_load_cast, "field 'etLoadCast'"), R.id.et_load_cast, "field 'etLoadCast'");
        target.etUnloadCast = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_unload_cast, "field 'etUnloadCast'"), R.id.et_unload_cast, "field 'etUnloadCast'");
        target.etCoalRate = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_coal_rate, "field 'etCoalRate'"), R.id.et_coal_rate, "field 'etCoalRate'");
        // Only the group is bound here, so reading the checked option or listening for changes
        // happens in the activity through this field.
        target.rgPlatformCar = (RadioGroup)finder.castView((View)finder.findRequiredView(obj, R.id.rg_platform_car, "field 'rgPlatformCar'"), R.id.rg_platform_car, "field 'rgPlatformCar'");
        target.tveOrderRemark = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.tve_order_remark, "field 'tveOrderRemark'"), R.id.tve_order_remark, "field 'tveOrderRemark'");
        // The create-order button takes the same debounced path as the other clickable views,
        // which keeps a fast double tap from calling onViewClicked twice for one press.
        View view4 = (View)finder.findRequiredView(obj, R.id.bt_create_order, "field 'btCreateOrder' and method 'onViewClicked'");
        target.btCreateOrder = (Button)finder.castView(view4, R.id.bt_create_order, "field 'btCreateOrder'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2)
            {
                target.onViewClicked(view2);
            }
        });
        // The layout containers bound from here on are only stored as references, which lets the
        // activity show, hide or fill whole sections of the form.
        target.llLossNumber = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_loss_number, "field 'llLossNumber'"), R.id.ll_loss_number, "field 'llLossNumber'");
        target.llCoalPrice = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_coal_price, "field 'llCoalPrice'"), R.id.ll_coal_price, "field 'llCoalPrice'");
        target.llLoad = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_load, "field 'llLoad'"), R.id.ll_load, "field 'llLoad'");
        target.llUnload = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_unload, "field 'llUnload'"), R.id.ll_unload, "field 'llUnload'");
        // No castView here because the field's type is plain View, so any widget class under
        // v_coal_price is accepted.
        target.vCoalPrice = (View)finder.findRequiredView(obj, R.id.v_coal_price, "field 'vCoalPrice'");
        // This clickable text view follows the same pattern as the others: one lookup, a cast into
        // tvBaoXian, then a listener on the same instance.
        View view5 = (View)finder.findRequiredView(obj, R.id.tv_bao_xian, "field 'tvBaoXian' and method 'onViewClicked'");
        target.tvBaoXian = (TextView)finder.castView(view5, R.id.tv_bao_xian, "field 'tvBaoXian'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2)
            {
                target.onViewClicked(view2);
            }
        });
        // Text views bound without a listener are only references that the activity updates, such
        // as unit or type labels.
        target.tvPriceType = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_price_type, "field 'tvPriceType'"), R.id.tv_price_type, "field 'tvPriceType'");
        // Both list fields here and rvAddress below are typed as RecyclerView, so the matching
        // layout entries must be RecyclerViews or the cast fails.
        target.rlAgent = (RecyclerView)finder.castView((View)finder.findRequiredView(obj, R.id.rl_agent, "field 'rlAgent'"), R.id.rl_agent, "field 'rlAgent'");
        target.llAgentRg = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_agent_rg, "field 'llAgentRg'"), R.id.ll_agent_rg, "field 'llAgentRg'");
        target.tvAgent = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_agent, "field 'tvAgent'"), R.id.tv_agent, "field 'tvAgent'");
        target.llShowAgentList = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_show_agent_list, "field 'llShowAgentList'"), R.id.ll_show_agent_list, "field 'llShowAgentList'");
        target.llAgentList = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_agent_list, "field 'llAgentList'"), R.id.ll_agent_list, "field 'llAgentList'");
        target.llAgentParent = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_agent_parent, "field 'llAgentParent'"), R.id.ll_agent_parent, "field 'llAgentParent'");
        target.llAgentNamePhone = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_agent_name_phone, "field 'llAgentNamePhone'"), R.id.ll_agent_name_phone, "field 'llAgentNamePhone'");
        target.tvCoalPriceUnit = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_coal_price_unit, "field 'tvCoalPriceUnit'"), R.id.tv_coal_price_unit, "field 'tvCoalPriceUnit'");
        target.tvCoalRateUnit = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_coal_rate_unit, "field 'tvCoalRateUnit'"), R.id.tv_coal_rate_unit, "field 'tvCoalRateUnit'");
        // tvGoodsCast is both stored and clickable, so its taps arrive at onViewClicked with this
        // view as the argument.
        View view6 = (View)finder.findRequiredView(obj, R.id.tv_goods_cast, "field 'tvGoodsCast' and method 'onViewClicked'");
        target.tvGoodsCast = (TextView)finder.castView(view6, R.id.tv_goods_cast, "field 'tvGoodsCast'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2)
            {
                target.onViewClicked(view2);
            }
        });
        // This is a container only, while the matching check box comes later as
        // cb_is_hide_goods_cast_for_driver. The order of the two lookups has no effect because
        // each one is independent.
        target.llHideGoodsCastForDriver = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_hide_goods_cast_for_driver, "field 'llHideGoodsCastForDriver'"), R.id.ll_hide_goods_cast_for_driver, "field 'llHideGoodsCastForDriver'");
        target.ivOrderSure = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.iv_order_sure, "field 'ivOrderSure'"), R.id.iv_order_sure, "field 'ivOrderSure'");
        target.llOrderSure = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_order_sure, "field 'llOrderSure'"), R.id.ll_order_sure, "field 'llOrderSure'");
        target.llAutoLoadUnload = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_auto_load_unload, "field 'llAutoLoadUnload'"), R.id.ll_auto_load_unload, "field 'llAutoLoadUnload'");
        target.ivAutoLoadUnload = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.iv_auto_load_unload, "field 'ivAutoLoadUnload'"), R.id.iv_auto_load_unload, "field 'ivAutoLoadUnload'");
        // The two radio buttons are bound on their own and their group rg_lost_type further down,
        // so the activity can read a single button or the whole group.
        target.rbLostTypeNumber = (RadioButton)finder.castView((View)finder.findRequiredView(obj, R.id.rb_lost_type_number, "field 'rbLostTypeNumber'"), R.id.rb_lost_type_number, "field 'rbLostTypeNumber'");
        target.rbLostTypePercent = (RadioButton)finder.castView((View)finder.findRequiredView(obj, R.id.rb_lost_type_percent, "field 'rbLostTypePercent'"), R.id.rb_lost_type_percent, "field 'rbLostTypePercent'");
        // The listener sits on the remove-zero container and not on the rg_remove_zero group bound
        // later, so a tap on the container area reaches onViewClicked.
        View view7 = (View)finder.findRequiredView(obj, R.id.ll_remove_zero, "field 'llRemoveZero' and method 'onViewClicked'");
        target.llRemoveZero = (LinearLayout)finder.castView(view7, R.id.ll_remove_zero, "field 'llRemoveZero'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2)
            {
                target.onViewClicked(view2);
            }
        });
        // The suggest-type text is clickable while its llSuggestType container is bound next
        // without a listener.
        View view8 = (View)finder.findRequiredView(obj, R.id.tv_suggest_type, "field 'tvSuggestType' and method 'onViewClicked'");
        target.tvSuggestType = (TextView)finder.castView(view8, R.id.tv_suggest_type, "field 'tvSuggestType'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2)
            {
                target.onViewClicked(view2);
            }
        });
        target.llSuggestType = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_suggest_type, "field 'llSuggestType'"), R.id.ll_suggest_type, "field 'llSuggestType'");
        // The address list and the add-address container are bound together, and only the
        // container gets a tap listener.
        target.rvAddress = (RecyclerView)finder.castView((View)finder.findRequiredView(obj, R.id.rv_address, "field 'rvAddress'"), R.id.rv_address, "field 'rvAddress'");
        // The tenth listener, and the last one attached to a view that also fills a field.
        View view9 = (View)finder.findRequiredView(obj, R.id.ll_add_address, "field 'llAddAddress' and method 'onViewClicked'");
        target.llAddAddress = (LinearLayout)finder.castView(view9, R.id.ll_add_address, "field 'llAddAddress'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2)
            {
                target.onViewClicked(view2);
            }
        });
        // The payer group and its two radio buttons are each stored, so the activity can check
        // either button or the group directly.
        target.llBaoXianPay = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_bao_xian_pay, "field 'llBaoXianPay'"), R.id.ll_bao_xian_pay, "field 'llBaoXianPay'");
        target.rbPayBaoXianDriver = (RadioButton)finder.castView((View)finder.findRequiredView(obj, R.id.rb_pay_bao_xian_driver, "field 'rbPayBaoXianDriver'"), R.id.rb_pay_bao_xian_driver, "field 'rbPayBaoXianDriver'");
        target.rbPayBaoXianOwn = (RadioButton)finder.castView((View)finder.findRequiredView(obj, R.id.rb_pay_bao_xian_own, "field 'rbPayBaoXianOwn'"), R.id.rb_pay_bao_xian_own, "field 'rbPayBaoXianOwn'");
        target.rgWhoPayBaoXian = (RadioGroup)finder.castView((View)finder.findRequiredView(obj, R.id.rg_who_pay_bao_xian, "field 'rgWhoPayBaoXian'"), R.id.rg_who_pay_bao_xian, "field 'rgWhoPayBaoXian'");
        target.llWhoBaoXianPay = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_who_bao_xian_pay, "field 'llWhoBaoXianPay'"), R.id.ll_who_bao_xian_pay, "field 'llWhoBaoXianPay'");
        // The server-tip views are plain references with no listener.
        target.ivServerTips = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.iv_server_tips, "field 'ivServerTips'"), R.id.iv_server_tips, "field 'ivServerTips'");
        target.tvServerTips = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_server_tips, "field 'tvServerTips'"), R.id.tv_server_tips, "field 'tvServerTips'");
        target.tvServerTips1 = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_server_tips1, "field 'tvServerTips1'"), R.id.tv_server_tips1, "field 'tvServerTips1'");
        target.llServer = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_server, "field 'llServer'"), R.id.ll_server, "field 'llServer'");
        target.etOilMoney = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_oil_money, "field 'etOilMoney'"), R.id.et_oil_money, "field 'etOilMoney'");
        target.llOilMoney = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_oil_money, "field 'llOilMoney'"), R.id.ll_oil_money, "field 'llOilMoney'");
        target.etYaMoney = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_ya_money, "field 'etYaMoney'"), R.id.et_ya_money, "field 'etYaMoney'");
        target.llYaMoney = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_ya_money, "field 'llYaMoney'"), R.id.ll_ya_money, "field 'llYaMoney'");
        target.etCreateOrderMoney = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_create_order_money, "field 'etCreateOrderMoney'"), R.id.et_create_order_money, "field 'etCreateOrderMoney'");
        target.llCreateOrderMoney = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_create_order_money, "field 'llCreateOrderMoney'"), R.id.ll_create_order_money, "field 'llCreateOrderMoney'");
        // Fields with snake_case names are bound exactly like the camelCase ones. The name in the
        // description string matches the field name, so error messages stay accurate.
        target.ll_dun = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_dun, "field 'll_dun'"), R.id.ll_dun, "field 'll_dun'");
        target.rg_dun = (RadioGroup)finder.castView((View)finder.findRequiredView(obj, R.id.rg_dun, "field 'rg_dun'"), R.id.rg_dun, "field 'rg_dun'");
        target.rg_remove_zero = (RadioGroup)finder.castView((View)finder.findRequiredView(obj, R.id.rg_remove_zero, "field 'rg_remove_zero'"), R.id.rg_remove_zero, "field 'rg_remove_zero'");
        // The check boxes are only stored here, so any checked-state listener has to be attached
        // by the activity after bind returns.
        target.cb_is_hide_goods_cast_for_driver = (CheckBox)finder.castView((View)finder.findRequiredView(obj, R.id.cb_is_hide_goods_cast_for_driver, "field 'cb_is_hide_goods_cast_for_driver'"), R.id.cb_is_hide_goods_cast_for_driver, "field 'cb_is_hide_goods_cast_for_driver'");
        target.cb_driver_see = (CheckBox)finder.castView((View)finder.findRequiredView(obj, R.id.cb_driver_see, "field 'cb_driver_see'"), R.id.cb_driver_see, "field 'cb_driver_see'");
        target.cb_order_sure = (CheckBox)finder.castView((View)finder.findRequiredView(obj, R.id.cb_order_sure, "field 'cb_order_sure'"), R.id.cb_order_sure, "field 'cb_order_sure'");
        target.cb_auto_load_unload = (CheckBox)finder.castView((View)finder.findRequiredView(obj, R.id.cb_auto_load_unload, "field 'cb_auto_load_unload'"), R.id.cb_auto_load_unload, "field 'cb_auto_load_unload'");
        target.cb_agent = (CheckBox)finder.castView((View)finder.findRequiredView(obj, R.id.cb_agent, "field 'cb_agent'"), R.id.cb_agent, "field 'cb_agent'");
        target.ll_send_weight = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_send_weight, "field 'll_send_weight'"), R.id.ll_send_weight, "field 'll_send_weight'");
        target.et_send_weight = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_send_weight, "field 'et_send_weight'"), R.id.et_send_weight, "field 'et_send_weight'");
        // tv_time_out is the last clickable view that is stored in a field.
        View view10 = (View)finder.findRequiredView(obj, R.id.tv_time_out, "field 'tv_time_out' and method 'onViewClicked'");
        target.tv_time_out = (TextView)finder.castView(view10, R.id.tv_time_out, "field 'tv_time_out'");
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2)
            {
                target.onViewClicked(view2);
            }
        });
        // The remaining inputs, groups and containers are references only, and no listener is
        // attached to them.
        target.et_distance = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_distance, "field 'et_distance'"), R.id.et_distance, "field 'et_distance'");
        target.rg_lost_type = (RadioGroup)finder.castView((View)finder.findRequiredView(obj, R.id.rg_lost_type, "field 'rg_lost_type'"), R.id.rg_lost_type, "field 'rg_lost_type'");
        target.rg_goods_time = (RadioGroup)finder.castView((View)finder.findRequiredView(obj, R.id.rg_goods_time, "field 'rg_goods_time'"), R.id.rg_goods_time, "field 'rg_goods_time'");
        target.ll_time_out = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_time_out, "field 'll_time_out'"), R.id.ll_time_out, "field 'll_time_out'");
        ((View)finder.findRequiredView(obj, R.id.iv_goods_category, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // This listener belongs to iv_goods_category, which is found and wired but never
            // stored, so the activity has no field for it and unbind has nothing to clear for it.
            @Override
            public void doClick(View view2)
            {
                // Same forwarding as every other listener, so the handler sees the icon view here
                // and the category text view when the text is tapped.
                target.onViewClicked(view2);
            }
        });
    }

    /**
     * Clears the fields in the same order bind set them. It removes no click listeners, so the
     * views keep their listeners, and those listeners still reference the target.
     */
    @Override
    public void unbind(T target)
    {
        // Setting each field to null drops the target's strong references to the views, so the
        // views can be collected even if the target object stays alive.
        target.tvTitle = null;
        target.ivBack = null;
        target.tvRight = null;
        target.tvStartAddress = null;
        target.rlStartAddress = null;
        target.tvEndAddress = null;
        target.rlEndAddress = null;
        target.tvGoodsCategory = null;
        target.etVehicleNum = null;
        target.etCoalPrice = null;
        target.etLoadCast = null;
        target.etUnloadCast = null;
        target.etCoalRate = null;
        target.rgPlatformCar = null;
        target.tveOrderRemark = null;
        target.btCreateOrder = null;
        target.llLossNumber = null;
        target.llCoalPrice = null;
        target.llLoad = null;
        target.llUnload = null;
        // vCoalPrice is cleared like the cast fields, because its plain View type makes no
        // difference to unbinding.
        target.vCoalPrice = null;
        target.tvBaoXian = null;
        target.tvPriceType = null;
        target.rlAgent = null;
        target.llAgentRg = null;
        target.tvAgent = null;
        target.llShowAgentList = null;
        target.llAgentList = null;
        target.llAgentParent = null;
        target.llAgentNamePhone = null;
        target.tvCoalPriceUnit = null;
        target.tvCoalRateUnit = null;
        target.tvGoodsCast = null;
        target.llHideGoodsCastForDriver = null;
        target.ivOrderSure = null;
        target.llOrderSure = null;
        target.llAutoLoadUnload = null;
        target.ivAutoLoadUnload = null;
        target.rbLostTypeNumber = null;
        target.rbLostTypePercent = null;
        target.llRemoveZero = null;
        target.tvSuggestType = null;
        target.llSuggestType = null;
        // After unbind, any code in the target that reads these fields without a null check would
        // fail, so no view access should follow this call.
        target.rvAddress = null;
        target.llAddAddress = null;
        target.llBaoXianPay = null;
        target.rbPayBaoXianDriver = null;
        target.rbPayBaoXianOwn = null;
        target.rgWhoPayBaoXian = null;
        target.llWhoBaoXianPay = null;
        target.ivServerTips = null;
        target.tvServerTips = null;
        target.tvServerTips1 = null;
        target.llServer = null;
        target.etOilMoney = null;
        target.llOilMoney = null;
        target.etYaMoney = null;
        target.llYaMoney = null;
        target.etCreateOrderMoney = null;
        target.llCreateOrderMoney = null;
        // The snake_case fields are cleared together in the order bind assigned them.
        target.ll_dun = null;
        target.rg_dun = null;
        target.rg_remove_zero = null;
        target.cb_is_hide_goods_cast_for_driver = null;
        target.cb_driver_see = null;
        target.cb_order_sure = null;
        target.cb_auto_load_unload = null;
        target.cb_agent = null;
        target.ll_send_weight = null;
        target.et_send_weight = null;
        target.tv_time_out = null;
        target.et_distance = null;
        target.rg_lost_type = null;
        target.rg_goods_time = null;
        // ll_time_out is the last field bind assigns, so once it is cleared the target holds none
        // of the views stored by bind.
        target.ll_time_out = null;
    }
}

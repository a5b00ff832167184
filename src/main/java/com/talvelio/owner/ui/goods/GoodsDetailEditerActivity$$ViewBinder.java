/*
 * Binds the views of a goods-detail editing screen to fields of a GoodsDetailEditerActivity, or a
 * subclass, and sends taps on nine of those views to the activity's single onClick method. bind
 * looks up each required view by resource id through the ButterKnife Finder, casts it to the
 * field's declared widget type and stores it on the target. unbind later sets each of those fields
 * back to null. The binder keeps no state of its own: everything lives in the target's fields, so
 * bind needs a layout that already holds every id, and unbind belongs after the views are no
 * longer read.
 */
package com.talvelio.owner.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * The type parameter T lets one binder fill any subclass of the activity. Because each field is
 * assigned directly as target.x, every bound field must be visible from this package, so it cannot
 * be private, and its declared type must accept the widget type it is cast to.
 */
public class GoodsDetailEditerActivity$$ViewBinder<T extends GoodsDetailEditerActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the Finder searches, such as the activity or a root view. Every lookup
     * goes through findRequiredView, which throws IllegalStateException with the given description
     * when an id is absent, so no view here is optional. Steps run strictly in order: a throw on
     * one id leaves the fields bound before it set and every later field as it was.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each plain field follows the same pattern. castView checks that the found view is an
        // instance of the requested widget class and throws, repeating the field description, if
        // it is not. The outer cast then narrows the result so it can be stored in the typed
        // field.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
        target.tvReceiveName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_receive_name, "field 'tvReceiveName'"), R.id.tv_receive_name, "field 'tvReceiveName'");
        // A view that also gets a listener is held in a local first, so one lookup serves both the
        // field and setOnClickListener. Its description names method 'onClick' as well, so the
        // error for a missing id reports both bindings.
        View view = (View) finder.findRequiredView(source, R.id.tv_receive_address, "field 'tvReceiveAddress' and method 'onClick'");
        target.tvReceiveAddress = (TextView) finder.castView(view, R.id.tv_receive_address, "field 'tvReceiveAddress'");
        // DebouncingOnClickListener ignores a tap that arrives while the re-enable posted by an
        // earlier tap is still pending on the main thread, so a fast double tap calls doClick only
        // once. The enabled flag is shared by all such listeners, so a tap on another bound view
        // in that same window is ignored too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The listener captures only target, which is why the parameter is declared final.
                // All nine routed views call this same onClick, so the clickedView passed in, and
                // its id R.id.tv_receive_address here, is the only thing that tells them apart.
                target.onClick(clickedView);
            }
        });
        target.tvSendName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send_name, "field 'tvSendName'"), R.id.tv_send_name, "field 'tvSendName'");
        target.tvSendAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send_address, "field 'tvSendAddress'"), R.id.tv_send_address, "field 'tvSendAddress'");
        target.tvGoodsSendTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_send_time, "field 'tvGoodsSendTime'"), R.id.tv_goods_send_time, "field 'tvGoodsSendTime'");
        target.tvStartCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_start_city, "field 'tvStartCity'"), R.id.tv_start_city, "field 'tvStartCity'");
        target.tvEndCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_end_city, "field 'tvEndCity'"), R.id.tv_end_city, "field 'tvEndCity'");
        target.tvGoodsCategory = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_category, "field 'tvGoodsCategory'"), R.id.tv_goods_category, "field 'tvGoodsCategory'");
        // The widget class in the cast, not the field's prefix, sets what the layout must hold.
        // tv_order_price has to be an EditText or a subclass of it, or castView throws.
        target.tvOrderPrice = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'"), R.id.tv_order_price, "field 'tvOrderPrice'");
        target.etCoalPrice = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_coal_price, "field 'etCoalPrice'"), R.id.et_coal_price, "field 'etCoalPrice'");
        target.tvGoodsRemark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_remark, "field 'tvGoodsRemark'"), R.id.tv_goods_remark, "field 'tvGoodsRemark'");
        target.tvGoodsNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_no, "field 'tvGoodsNo'"), R.id.tv_goods_no, "field 'tvGoodsNo'");
        // tv_unload_cast and the tv_load_cast id on the next line are also cast to EditText, so
        // the layout must provide editable widgets at both ids.
        target.tvUnloadCast = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_unload_cast, "field 'tvUnloadCast'"), R.id.tv_unload_cast, "field 'tvUnloadCast'");
        target.tvLoadCast = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_load_cast, "field 'tvLoadCast'"), R.id.tv_load_cast, "field 'tvLoadCast'");
        target.etEditorRemaid = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_editor_remaid, "field 'etEditorRemaid'"), R.id.et_editor_remaid, "field 'etEditorRemaid'");
        target.tvOrderState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'"), R.id.tv_order_state, "field 'tvOrderState'");
        // The ll-prefixed rows are cast to LinearLayout. castView throws if the layout uses any
        // other ViewGroup class at these ids, even a close relative such as RelativeLayout.
        target.llLoadPrice = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_load_price, "field 'llLoadPrice'"), R.id.ll_load_price, "field 'llLoadPrice'");
        target.llUnloadPrice = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_unload_price, "field 'llUnloadPrice'"), R.id.ll_unload_price, "field 'llUnloadPrice'");
        target.llCoalPrice = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_coal_price, "field 'llCoalPrice'"), R.id.ll_coal_price, "field 'llCoalPrice'");
        target.tvGoodsType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_type, "field 'tvGoodsType'"), R.id.tv_goods_type, "field 'tvGoodsType'");
        target.tvGoodsNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_number, "field 'tvGoodsNumber'"), R.id.tv_goods_number, "field 'tvGoodsNumber'");
        // view2 is a separate local used only for tv_copy_goodno, while later clickable lookups
        // reuse view. Reusing the local is harmless because each listener already attached refers
        // to target, not to the local variable.
        View view2 = (View) finder.findRequiredView(source, R.id.tv_copy_goodno, "field 'tvCopyGoodno' and method 'onClick'");
        target.tvCopyGoodno = (TextView) finder.castView(view2, R.id.tv_copy_goodno, "field 'tvCopyGoodno'");
        // A tap on tv_copy_goodno goes through the debounce check, then doClick, and reaches
        // target.onClick with this TextView as clickedView.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvLoadDun = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_load_dun, "field 'tvLoadDun'"), R.id.tv_load_dun, "field 'tvLoadDun'");
        target.tvUnloadDun = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unload_dun, "field 'tvUnloadDun'"), R.id.tv_unload_dun, "field 'tvUnloadDun'");
        target.llDunNum = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_dun_num, "field 'llDunNum'"), R.id.ll_dun_num, "field 'llDunNum'");
        // From here view is reassigned for each remaining clickable id. The listener set earlier
        // on tv_receive_address stays attached, because setOnClickListener stored it on that view
        // object.
        view = (View) finder.findRequiredView(source, R.id.detail_editor_remain_add, "field 'detailEditorRemainAdd' and method 'onClick'");
        target.detailEditorRemainAdd = (ImageButton) finder.castView(view, R.id.detail_editor_remain_add, "field 'detailEditorRemainAdd'");
        // detail_editor_remain_add is cast to ImageButton, yet it uses the same listener type and
        // target method as the TextViews, so onClick has to accept any View.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvCreateOrderPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_create_order_price, "field 'tvCreateOrderPrice'"), R.id.tv_create_order_price, "field 'tvCreateOrderPrice'");
        target.tvGoodsPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'"), R.id.tv_goods_price, "field 'tvGoodsPrice'");
        // detail_editor_order_cancel is bound as a TextView and routed to the same onClick, so it
        // is told apart from the add and reduce buttons only by its id.
        view = (View) finder.findRequiredView(source, R.id.detail_editor_order_cancel, "field 'detailEditorOrderCancel' and method 'onClick'");
        target.detailEditorOrderCancel = (TextView) finder.castView(view, R.id.detail_editor_order_cancel, "field 'detailEditorOrderCancel'");
        // Same routing as the other eight listeners: a debounced tap reaches target.onClick with
        // the cancel view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvAgent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_agent, "field 'tvAgent'"), R.id.tv_agent, "field 'tvAgent'");
        target.llAgent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_agent, "field 'llAgent'"), R.id.ll_agent, "field 'llAgent'");
        // Radio buttons and their RadioGroup are bound as separate fields, and no checked-change
        // listener is attached here. After bind, the checked state is whatever the layout declared
        // until other code changes it.
        target.rbPlatformCarNo = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_platform_car_no, "field 'rbPlatformCarNo'"), R.id.rb_platform_car_no, "field 'rbPlatformCarNo'");
        target.rbPlatformCarOk = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_platform_car_ok, "field 'rbPlatformCarOk'"), R.id.rb_platform_car_ok, "field 'rbPlatformCarOk'");
        target.llOrderSure = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_order_sure, "field 'llOrderSure'"), R.id.ll_order_sure, "field 'llOrderSure'");
        target.tv1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv1, "field 'tv1'"), R.id.tv1, "field 'tv1'");
        target.etCanLost = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_can_lost, "field 'etCanLost'"), R.id.et_can_lost, "field 'etCanLost'");
        target.tvCanLost = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_can_lost, "field 'tvCanLost'"), R.id.tv_can_lost, "field 'tvCanLost'");
        target.llCanLost = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_can_lost, "field 'llCanLost'"), R.id.ll_can_lost, "field 'llCanLost'");
        target.llAutoLoadUnload = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_auto_load_unload, "field 'llAutoLoadUnload'"), R.id.ll_auto_load_unload, "field 'llAutoLoadUnload'");
        target.llLostType = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_lost_type, "field 'llLostType'"), R.id.ll_lost_type, "field 'llLostType'");
        // detail_editor_remain_reduce is also an ImageButton, cast the same way as
        // detail_editor_remain_add above. Both tap paths end in the one target.onClick.
        view = (View) finder.findRequiredView(source, R.id.detail_editor_remain_reduce, "field 'detailEditorRemainReduce' and method 'onClick'");
        target.detailEditorRemainReduce = (ImageButton) finder.castView(view, R.id.detail_editor_remain_reduce, "field 'detailEditorRemainReduce'");
        // If remain_add and remain_reduce are tapped within one debounce window, only the first
        // tap reaches onClick, because the enabled flag is shared.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // tv_suggest_type is both a stored TextView field and a click source. Its row container,
        // ll_suggest_type, is bound two statements later without a listener.
        view = (View) finder.findRequiredView(source, R.id.tv_suggest_type, "field 'tvSuggestType' and method 'onClick'");
        target.tvSuggestType = (TextView) finder.castView(view, R.id.tv_suggest_type, "field 'tvSuggestType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.llSuggestType = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_suggest_type, "field 'llSuggestType'"), R.id.ll_suggest_type, "field 'llSuggestType'");
        target.llRemoveZero = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_remove_zero, "field 'llRemoveZero'"), R.id.ll_remove_zero, "field 'llRemoveZero'");
        // Worked trace: a tap on iv_down calls the listener's onClick. If clicks are enabled, it
        // disables them, posts the re-enable and calls doClick. doClick passes the ImageView on to
        // target.onClick, where clickedView.getId() returns R.id.iv_down.
        view = (View) finder.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onClick'");
        target.ivDown = (ImageView) finder.castView(view, R.id.iv_down, "field 'ivDown'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // rvAddress is stored as a RecyclerView. No adapter or layout manager is set in this
        // binder.
        target.rvAddress = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_address, "field 'rvAddress'"), R.id.rv_address, "field 'rvAddress'");
        target.llAddress = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'"), R.id.ll_address, "field 'llAddress'");
        // Plain lookups like these are independent of each other, so their order among themselves
        // does not matter. Only inside a listener block must the lookup come before
        // setOnClickListener, which needs the view.
        target.rbAutoBdCreateOrderOk = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_auto_bd_create_order_ok, "field 'rbAutoBdCreateOrderOk'"), R.id.rb_auto_bd_create_order_ok, "field 'rbAutoBdCreateOrderOk'");
        target.rbAutoBdCreateOrderNo = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_auto_bd_create_order_no, "field 'rbAutoBdCreateOrderNo'"), R.id.rb_auto_bd_create_order_no, "field 'rbAutoBdCreateOrderNo'");
        // The group rg_auto_bd_create_order is fetched after its two buttons, so reaching this
        // line means both buttons were found and cast without error.
        target.rgAutoBdCreateOrder = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_auto_bd_create_order, "field 'rgAutoBdCreateOrder'"), R.id.rg_auto_bd_create_order, "field 'rgAutoBdCreateOrder'");
        target.llAutoBdCreateOrder = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_auto_bd_create_order, "field 'llAutoBdCreateOrder'"), R.id.ll_auto_bd_create_order, "field 'llAutoBdCreateOrder'");
        target.rbPayBaoXianDriver = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_pay_bao_xian_driver, "field 'rbPayBaoXianDriver'"), R.id.rb_pay_bao_xian_driver, "field 'rbPayBaoXianDriver'");
        target.rbPayBaoXianOwn = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_pay_bao_xian_own, "field 'rbPayBaoXianOwn'"), R.id.rb_pay_bao_xian_own, "field 'rbPayBaoXianOwn'");
        // rg_who_pay_bao_xian follows the same button-then-group order. Like every group here, it
        // gets no listener from this binder.
        target.rgWhoPayBaoXian = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_who_pay_bao_xian, "field 'rgWhoPayBaoXian'"), R.id.rg_who_pay_bao_xian, "field 'rgWhoPayBaoXian'");
        target.llBaoXianPay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bao_xian_pay, "field 'llBaoXianPay'"), R.id.ll_bao_xian_pay, "field 'llBaoXianPay'");
        target.llWhoBaoXianPay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_who_bao_xian_pay, "field 'llWhoBaoXianPay'"), R.id.ll_who_bao_xian_pay, "field 'llWhoBaoXianPay'");
        target.tvServerTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_server_tips, "field 'tvServerTips'"), R.id.tv_server_tips, "field 'tvServerTips'");
        target.tvServerTips1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_server_tips1, "field 'tvServerTips1'"), R.id.tv_server_tips1, "field 'tvServerTips1'");
        // tv_bao_xian is the eighth view routed to target.onClick. It is cast to TextView and
        // stored before its listener is attached.
        view = (View) finder.findRequiredView(source, R.id.tv_bao_xian, "field 'tvBaoXian' and method 'onClick'");
        target.tvBaoXian = (TextView) finder.castView(view, R.id.tv_bao_xian, "field 'tvBaoXian'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // From here many fields use snake_case. Each assignment must match the activity's field
        // spelling exactly, because binding is by direct field access, so a renamed field stops
        // this class from compiling.
        target.rg_goods_time = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_goods_time, "field 'rg_goods_time'"), R.id.rg_goods_time, "field 'rg_goods_time'");
        target.rb_goods_time_short = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_goods_time_short, "field 'rb_goods_time_short'"), R.id.rb_goods_time_short, "field 'rb_goods_time_short'");
        target.rb_goods_time_long = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_goods_time_long, "field 'rb_goods_time_long'"), R.id.rb_goods_time_long, "field 'rb_goods_time_long'");
        target.etOilMoney = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_oil_money, "field 'etOilMoney'"), R.id.et_oil_money, "field 'etOilMoney'");
        target.llOilMoney = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_oil_money, "field 'llOilMoney'"), R.id.ll_oil_money, "field 'llOilMoney'");
        target.tvYa = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ya, "field 'tvYa'"), R.id.tv_ya, "field 'tvYa'");
        target.llYa = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_ya, "field 'llYa'"), R.id.ll_ya, "field 'llYa'");
        // rgPlatformCar is bound well after its buttons rbPlatformCarNo and rbPlatformCarOk. That
        // is allowed because every lookup starts again from source.
        target.rgPlatformCar = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_platform_car, "field 'rgPlatformCar'"), R.id.rg_platform_car, "field 'rgPlatformCar'");
        target.ll_dun = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_dun, "field 'll_dun'"), R.id.ll_dun, "field 'll_dun'");
        target.rg_dun = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_dun, "field 'rg_dun'"), R.id.rg_dun, "field 'rg_dun'");
        target.rb_load_dun = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_load_dun, "field 'rb_load_dun'"), R.id.rb_load_dun, "field 'rb_load_dun'");
        target.rb_unload_dun = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_unload_dun, "field 'rb_unload_dun'"), R.id.rb_unload_dun, "field 'rb_unload_dun'");
        target.rb_small_dun = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_small_dun, "field 'rb_small_dun'"), R.id.rb_small_dun, "field 'rb_small_dun'");
        target.llCreateOrderMoney = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_create_order_money, "field 'llCreateOrderMoney'"), R.id.ll_create_order_money, "field 'llCreateOrderMoney'");
        target.etCreateOrderMoney = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_create_order_money, "field 'etCreateOrderMoney'"), R.id.et_create_order_money, "field 'etCreateOrderMoney'");
        // CheckBox fields are bound with no listener. Their checked state comes from the layout
        // until other code changes it.
        target.cb_is_hide_goods_cast_for_driver = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_is_hide_goods_cast_for_driver, "field 'cb_is_hide_goods_cast_for_driver'"), R.id.cb_is_hide_goods_cast_for_driver, "field 'cb_is_hide_goods_cast_for_driver'");
        target.cb_driver_see = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_driver_see, "field 'cb_driver_see'"), R.id.cb_driver_see, "field 'cb_driver_see'");
        target.cb_order_sure = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_order_sure, "field 'cb_order_sure'"), R.id.cb_order_sure, "field 'cb_order_sure'");
        target.cb_auto_load_unload = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_auto_load_unload, "field 'cb_auto_load_unload'"), R.id.cb_auto_load_unload, "field 'cb_auto_load_unload'");
        target.ll_send_weight = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_send_weight, "field 'll_send_weight'"), R.id.ll_send_weight, "field 'll_send_weight'");
        target.et_send_weight = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_send_weight, "field 'et_send_weight'"), R.id.et_send_weight, "field 'et_send_weight'");
        // tv_time_out is the last of the nine click-routed views. Its row, ll_time_out, is bound a
        // few statements later as a plain LinearLayout.
        view = (View) finder.findRequiredView(source, R.id.tv_time_out, "field 'tv_time_out' and method 'onClick'");
        target.tv_time_out = (TextView) finder.castView(view, R.id.tv_time_out, "field 'tv_time_out'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // et_distance is cast to EditText. Like every field here, it is found only by id, so a
        // layout that reuses the id for another widget class makes castView throw.
        target.et_distance = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_distance, "field 'et_distance'"), R.id.et_distance, "field 'et_distance'");
        target.tv_goods_type_weight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_type_weight, "field 'tv_goods_type_weight'"), R.id.tv_goods_type_weight, "field 'tv_goods_type_weight'");
        target.rg_lost_type = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_lost_type, "field 'rg_lost_type'"), R.id.rg_lost_type, "field 'rg_lost_type'");
        target.ll_time_out = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_time_out, "field 'll_time_out'"), R.id.ll_time_out, "field 'll_time_out'");
        target.rbLostTypeNumber = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_lost_type_number, "field 'rbLostTypeNumber'"), R.id.rb_lost_type_number, "field 'rbLostTypeNumber'");
        target.rbLostTypePercent = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_lost_type_percent, "field 'rbLostTypePercent'"), R.id.rb_lost_type_percent, "field 'rbLostTypePercent'");
        // rg_remove_zero is bound before its three buttons. Order is free here because no lookup
        // depends on another.
        target.rg_remove_zero = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_remove_zero, "field 'rg_remove_zero'"), R.id.rg_remove_zero, "field 'rg_remove_zero'");
        target.rb_ge = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_ge, "field 'rb_ge'"), R.id.rb_ge, "field 'rb_ge'");
        target.rb_xiao = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_xiao, "field 'rb_xiao'"), R.id.rb_xiao, "field 'rb_xiao'");
        // Reaching the end of bind means every required id was found and cast, since
        // findRequiredView throws rather than returning null. After bind returns, every field
        // cleared in unbind holds a non-null view.
        target.rb_bu_mo = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_bu_mo, "field 'rb_bu_mo'"), R.id.rb_bu_mo, "field 'rb_bu_mo'");
    }

    /**
     * Clears every field assigned in bind, in the same order, so the target no longer holds these
     * views. The views themselves are untouched: the nine click listeners stay attached and still
     * refer to target. After this call, any target code that reads these fields gets null.
     */
    @Override
    public void unbind(T target) {
        // Each field assigned in bind needs a matching line here. A field added to bind without
        // one keeps holding its view after unbind.
        target.tvTitle = null;
        target.ivBack = null;
        target.tvRight = null;
        target.tvReceiveName = null;
        // tvReceiveAddress is cleared like a plain field. Its click listener is not removed, so a
        // tap on that view would still call target.onClick.
        target.tvReceiveAddress = null;
        target.tvSendName = null;
        target.tvSendAddress = null;
        target.tvGoodsSendTime = null;
        target.tvStartCity = null;
        target.tvEndCity = null;
        target.tvGoodsCategory = null;
        target.tvOrderPrice = null;
        target.etCoalPrice = null;
        target.tvGoodsRemark = null;
        target.tvGoodsNo = null;
        target.tvUnloadCast = null;
        target.tvLoadCast = null;
        target.etEditorRemaid = null;
        target.tvOrderState = null;
        target.llLoadPrice = null;
        target.llUnloadPrice = null;
        target.llCoalPrice = null;
        target.tvGoodsType = null;
        target.tvGoodsNumber = null;
        // tvCopyGoodno was bound through the separate local view2, but it is cleared the same way
        // as every other field.
        target.tvCopyGoodno = null;
        target.tvLoadDun = null;
        target.tvUnloadDun = null;
        target.llDunNum = null;
        target.detailEditorRemainAdd = null;
        target.tvCreateOrderPrice = null;
        target.tvGoodsPrice = null;
        target.detailEditorOrderCancel = null;
        target.tvAgent = null;
        target.llAgent = null;
        target.rbPlatformCarNo = null;
        target.rbPlatformCarOk = null;
        target.llOrderSure = null;
        target.tv1 = null;
        target.etCanLost = null;
        target.tvCanLost = null;
        target.llCanLost = null;
        target.llAutoLoadUnload = null;
        target.llLostType = null;
        target.detailEditorRemainReduce = null;
        target.tvSuggestType = null;
        target.llSuggestType = null;
        target.llRemoveZero = null;
        target.ivDown = null;
        // Only the field reference is cleared. The RecyclerView keeps whatever adapter and items
        // it held.
        target.rvAddress = null;
        target.llAddress = null;
        target.rbAutoBdCreateOrderOk = null;
        target.rbAutoBdCreateOrderNo = null;
        target.rgAutoBdCreateOrder = null;
        target.llAutoBdCreateOrder = null;
        target.rbPayBaoXianDriver = null;
        target.rbPayBaoXianOwn = null;
        target.rgWhoPayBaoXian = null;
        target.llBaoXianPay = null;
        target.llWhoBaoXianPay = null;
        target.tvServerTips = null;
        target.tvServerTips1 = null;
        target.tvBaoXian = null;
        // The snake_case fields are cleared under the same names used in bind, so a rename must be
        // made in both places.
        target.rg_goods_time = null;
        target.rb_goods_time_short = null;
        target.rb_goods_time_long = null;
        target.etOilMoney = null;
        target.llOilMoney = null;
        target.tvYa = null;
        target.llYa = null;
        target.rgPlatformCar = null;
        target.ll_dun = null;
        target.rg_dun = null;
        target.rb_load_dun = null;
        target.rb_unload_dun = null;
        target.rb_small_dun = null;
        target.llCreateOrderMoney = null;
        target.etCreateOrderMoney = null;
        target.cb_is_hide_goods_cast_for_driver = null;
        target.cb_driver_see = null;
        target.cb_order_sure = null;
        target.cb_auto_load_unload = null;
        target.ll_send_weight = null;
        target.et_send_weight = null;
        target.tv_time_out = null;
        target.et_distance = null;
        target.tv_goods_type_weight = null;
        target.rg_lost_type = null;
        target.ll_time_out = null;
        target.rbLostTypeNumber = null;
        target.rbLostTypePercent = null;
        target.rg_remove_zero = null;
        target.rb_ge = null;
        target.rb_xiao = null;
        // unbind only writes null and never reads the old values. Calling it twice, or before
        // bind, leaves the same all-null fields without throwing, as long as target itself is
        // non-null.
        target.rb_bu_mo = null;
    }
}

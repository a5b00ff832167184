/*
 * Connects the detail screen's layout to GoodsDetailActivity. bind looks up each required view by
 * resource id, casts it to the type of the matching activity field and stores it there. It also
 * wires fourteen clickable views to the activity's single onViewClicked(View) handler. bind must
 * run against the inflated layout before the activity touches any of these fields, and unbind
 * later clears them. The two methods keep the field set and the layout ids in step, so a view
 * added to the screen needs a lookup here and a matching null-out in unbind.
 */
package com.talvelio.owner.ui.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * Generic over T, so the same binder serves GoodsDetailActivity or any subclass of it. It assigns
 * the activity's fields directly, so those fields must stay non-private and in this package.
 */
public class GoodsDetailActivity$$ViewBinder<T extends com.talvelio.owner.ui.goods.GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. Each setOnClickListener below attaches to whatever view was fetched
    // just before it, so a lookup and its listener must not be split apart or reordered.
    View view;
    // findRequiredView throws an IllegalStateException quoting this description when the id is
    // absent from the inflated layout. A layout without tv_title therefore fails at bind time
    // rather than later with a NullPointerException.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView casts to the declared field type and reports a mismatch naming the field. Changing
    // a widget's class in the layout therefore requires changing the field's type in the activity
    // as well.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and the handler because this one view is needed for
    // both. The error for a missing iv_back then tells which bindings it breaks.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled and the main thread has moved on. Its gate is shared by all such listeners, so two
    // very quick taps on different bound views produce only one onViewClicked call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          // Every bound click lands in the same onViewClicked, which tells views apart by
          // view.getId(). The id in each case of that switch must match the id looked up here, or
          // the tap falls through to its default branch.
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_tool, "field 'rlTool'");
    target.rlTool = finder.castView(view, R.id.rl_tool, "field 'rlTool'");
    view = finder.findRequiredView(source, R.id.tv_send_name, "field 'tvSendName'");
    target.tvSendName = finder.castView(view, R.id.tv_send_name, "field 'tvSendName'");
    view = finder.findRequiredView(source, R.id.tv_send_address, "field 'tvSendAddress'");
    target.tvSendAddress = finder.castView(view, R.id.tv_send_address, "field 'tvSendAddress'");
    // Calls the sender when tapped. onViewClicked reads the phone from the activity's goods object
    // at click time, not at bind time, so the call uses whatever data the latest load left there.
    view = finder.findRequiredView(source, R.id.ib_send_connect, "field 'ibSendConnect' and method 'onViewClicked'");
    target.ibSendConnect = finder.castView(view, R.id.ib_send_connect, "field 'ibSendConnect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.detail_order_receive_name, "field 'detailOrderReceiveName'");
    target.detailOrderReceiveName = finder.castView(view, R.id.detail_order_receive_name, "field 'detailOrderReceiveName'");
    // tv_receive_address shows text and is also clickable. onViewClicked uses it, like iv_down, to
    // fold or unfold the extra destination list, and ignores the tap unless the category text
    // equals the xiang_mu_dan string.
    view = finder.findRequiredView(source, R.id.tv_receive_address, "field 'tvReceiveAddress' and method 'onViewClicked'");
    target.tvReceiveAddress = finder.castView(view, R.id.tv_receive_address, "field 'tvReceiveAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // The receiver contact button is looked up as ib_reciever_connect, spelled the same in the
    // layout id and the field. Renaming one side alone makes this lookup or cast fail during bind.
    view = finder.findRequiredView(source, R.id.ib_reciever_connect, "field 'ibRecieverConnect' and method 'onViewClicked'");
    target.ibRecieverConnect = finder.castView(view, R.id.ib_reciever_connect, "field 'ibRecieverConnect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // Up to the next clickable view only fields are set. These are the text views and row
    // containers that refreshView and its helpers fill or hide after each load.
    view = finder.findRequiredView(source, R.id.tv_goodsno, "field 'tvGoodsno'");
    target.tvGoodsno = finder.castView(view, R.id.tv_goodsno, "field 'tvGoodsno'");
    view = finder.findRequiredView(source, R.id.tv_goods_state, "field 'tvGoodsState'");
    target.tvGoodsState = finder.castView(view, R.id.tv_goods_state, "field 'tvGoodsState'");
    view = finder.findRequiredView(source, R.id.tv_goods_send_created, "field 'tvGoodsSendCreated'");
    target.tvGoodsSendCreated = finder.castView(view, R.id.tv_goods_send_created, "field 'tvGoodsSendCreated'");
    view = finder.findRequiredView(source, R.id.tv_goods_category, "field 'tvGoodsCategory'");
    target.tvGoodsCategory = finder.castView(view, R.id.tv_goods_category, "field 'tvGoodsCategory'");
    view = finder.findRequiredView(source, R.id.tv_load_dun, "field 'tvLoadDun'");
    target.tvLoadDun = finder.castView(view, R.id.tv_load_dun, "field 'tvLoadDun'");
    view = finder.findRequiredView(source, R.id.tv_unload_dun, "field 'tvUnloadDun'");
    target.tvUnloadDun = finder.castView(view, R.id.tv_unload_dun, "field 'tvUnloadDun'");
    view = finder.findRequiredView(source, R.id.tv_lost_car_number, "field 'tvLostCarNumber'");
    target.tvLostCarNumber = finder.castView(view, R.id.tv_lost_car_number, "field 'tvLostCarNumber'");
    view = finder.findRequiredView(source, R.id.tv_run_price, "field 'tvRunPrice'");
    target.tvRunPrice = finder.castView(view, R.id.tv_run_price, "field 'tvRunPrice'");
    view = finder.findRequiredView(source, R.id.tv_load_cast, "field 'tvLoadCast'");
    target.tvLoadCast = finder.castView(view, R.id.tv_load_cast, "field 'tvLoadCast'");
    view = finder.findRequiredView(source, R.id.tv_unload_cast, "field 'tvUnloadCast'");
    target.tvUnloadCast = finder.castView(view, R.id.tv_unload_cast, "field 'tvUnloadCast'");
    view = finder.findRequiredView(source, R.id.tv_is_seen, "field 'tvIsSeen'");
    target.tvIsSeen = finder.castView(view, R.id.tv_is_seen, "field 'tvIsSeen'");
    view = finder.findRequiredView(source, R.id.tv_coal_price, "field 'tvCoalPrice'");
    target.tvCoalPrice = finder.castView(view, R.id.tv_coal_price, "field 'tvCoalPrice'");
    view = finder.findRequiredView(source, R.id.tv_coal_rate, "field 'tvCoalRate'");
    target.tvCoalRate = finder.castView(view, R.id.tv_coal_rate, "field 'tvCoalRate'");
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'tvPayWay'");
    target.tvPayWay = finder.castView(view, R.id.tv_pay_way, "field 'tvPayWay'");
    view = finder.findRequiredView(source, R.id.tv_goods_remark, "field 'tvGoodsRemark'");
    target.tvGoodsRemark = finder.castView(view, R.id.tv_goods_remark, "field 'tvGoodsRemark'");
    view = finder.findRequiredView(source, R.id.textView10, "field 'textView10'");
    target.textView10 = finder.castView(view, R.id.textView10, "field 'textView10'");
    view = finder.findRequiredView(source, R.id.detail_order_goods_number, "field 'detailOrderGoodsNumber'");
    target.detailOrderGoodsNumber = finder.castView(view, R.id.detail_order_goods_number, "field 'detailOrderGoodsNumber'");
    view = finder.findRequiredView(source, R.id.rl_detail_order_goods_number, "field 'rlDetailOrderGoodsNumber'");
    target.rlDetailOrderGoodsNumber = finder.castView(view, R.id.rl_detail_order_goods_number, "field 'rlDetailOrderGoodsNumber'");
    // Cast to RelativeLayout to match the activity field's declared type. Tapping it opens
    // GoodsCarsActivity with the current order, its type and its id.
    view = finder.findRequiredView(source, R.id.ll_detail_order_goods_number, "field 'llDetailOrderGoodsNumber' and method 'onViewClicked'");
    target.llDetailOrderGoodsNumber = finder.castView(view, R.id.ll_detail_order_goods_number, "field 'llDetailOrderGoodsNumber'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // This listener routes tv_change_goods to the editor. For orders in state 4 or 5, however, the
    // activity replaces it with its own OnClickListener, so after such a load a tap no longer
    // reaches onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_change_goods, "field 'tvChangeGoods' and method 'onViewClicked'");
    target.tvChangeGoods = finder.castView(view, R.id.tv_change_goods, "field 'tvChangeGoods'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // tv_goods_cancel only opens a confirmation dialog. The cancel request goes out from that
    // dialog's OK button.
    view = finder.findRequiredView(source, R.id.tv_goods_cancel, "field 'tvGoodsCancel' and method 'onViewClicked'");
    target.tvGoodsCancel = finder.castView(view, R.id.tv_goods_cancel, "field 'tvGoodsCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_dun_num, "field 'llDunNum'");
    target.llDunNum = finder.castView(view, R.id.ll_dun_num, "field 'llDunNum'");
    view = finder.findRequiredView(source, R.id.ll_load, "field 'llLoad'");
    target.llLoad = finder.castView(view, R.id.ll_load, "field 'llLoad'");
    view = finder.findRequiredView(source, R.id.ll_unload, "field 'llUnload'");
    target.llUnload = finder.castView(view, R.id.ll_unload, "field 'llUnload'");
    view = finder.findRequiredView(source, R.id.ll_coal_price, "field 'llCoalPrice'");
    target.llCoalPrice = finder.castView(view, R.id.ll_coal_price, "field 'llCoalPrice'");
    // Cast to LinearLayout because the activity declares tvPermissions that way. The activity only
    // toggles its visibility.
    view = finder.findRequiredView(source, R.id.tv_permissions, "field 'tvPermissions'");
    target.tvPermissions = finder.castView(view, R.id.tv_permissions, "field 'tvPermissions'");
    view = finder.findRequiredView(source, R.id.ll_is_zero, "field 'llIsZero'");
    target.llIsZero = finder.castView(view, R.id.ll_is_zero, "field 'llIsZero'");
    view = finder.findRequiredView(source, R.id.tv_loss_number, "field 'tvLossNumber'");
    target.tvLossNumber = finder.castView(view, R.id.tv_loss_number, "field 'tvLossNumber'");
    view = finder.findRequiredView(source, R.id.ll_loss_number, "field 'llLossNumber'");
    target.llLossNumber = finder.castView(view, R.id.ll_loss_number, "field 'llLossNumber'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.tv_is_zero, "field 'tvIsZero'");
    target.tvIsZero = finder.castView(view, R.id.tv_is_zero, "field 'tvIsZero'");
    // When tapped, copies goods.getGoodNo() through DialogUtils.copy. refreshView hides this view
    // if a load yields no order object.
    view = finder.findRequiredView(source, R.id.tv_copy_goodno, "field 'tvCopyGoodno' and method 'onViewClicked'");
    target.tvCopyGoodno = finder.castView(view, R.id.tv_copy_goodno, "field 'tvCopyGoodno'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_agent, "field 'tvAgent'");
    target.tvAgent = finder.castView(view, R.id.tv_agent, "field 'tvAgent'");
    view = finder.findRequiredView(source, R.id.ll_agent, "field 'llAgent'");
    target.llAgent = finder.castView(view, R.id.ll_agent, "field 'llAgent'");
    view = finder.findRequiredView(source, R.id.tv_is_driver_seen_price, "field 'tvIsDriverSeenPrice'");
    target.tvIsDriverSeenPrice = finder.castView(view, R.id.tv_is_driver_seen_price, "field 'tvIsDriverSeenPrice'");
    view = finder.findRequiredView(source, R.id.ll_is_driver_seen_price, "field 'llIsDriverSeenPrice'");
    target.llIsDriverSeenPrice = finder.castView(view, R.id.ll_is_driver_seen_price, "field 'llIsDriverSeenPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_sure, "field 'tvOrderSure'");
    target.tvOrderSure = finder.castView(view, R.id.tv_order_sure, "field 'tvOrderSure'");
    view = finder.findRequiredView(source, R.id.ll_order_sure, "field 'llOrderSure'");
    target.llOrderSure = finder.castView(view, R.id.ll_order_sure, "field 'llOrderSure'");
    // Both QR entries are made visible by setLoadingState for the sao_mao_qiang_dao category. Each
    // tap stamps a scan type on goods (1 here, 2 for the received one) before opening
    // ScanQcordActivity.
    view = finder.findRequiredView(source, R.id.tv_send_qcord, "field 'tvSendQcord' and method 'onViewClicked'");
    target.tvSendQcord = finder.castView(view, R.id.tv_send_qcord, "field 'tvSendQcord'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_received_qcord, "field 'tvReceivedQcord' and method 'onViewClicked'");
    target.tvReceivedQcord = finder.castView(view, R.id.tv_received_qcord, "field 'tvReceivedQcord'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_auto_load_unload, "field 'tvAutoLoadUnload'");
    target.tvAutoLoadUnload = finder.castView(view, R.id.tv_auto_load_unload, "field 'tvAutoLoadUnload'");
    view = finder.findRequiredView(source, R.id.ll_auto_load_unload, "field 'llAutoLoadUnload'");
    target.llAutoLoadUnload = finder.castView(view, R.id.ll_auto_load_unload, "field 'llAutoLoadUnload'");
    view = finder.findRequiredView(source, R.id.tv_suggest_type, "field 'tvSuggestType'");
    target.tvSuggestType = finder.castView(view, R.id.tv_suggest_type, "field 'tvSuggestType'");
    view = finder.findRequiredView(source, R.id.ll_suggest_type, "field 'llSuggestType'");
    target.llSuggestType = finder.castView(view, R.id.ll_suggest_type, "field 'llSuggestType'");
    // Typed RecyclerView. The activity gives it a vertical LinearLayoutManager and the
    // AddressAdapter in setAddressAdapter, which must therefore run after this bind.
    view = finder.findRequiredView(source, R.id.rv_address, "field 'rvAddress'");
    target.rvAddress = finder.castView(view, R.id.rv_address, "field 'rvAddress'");
    // iv_down shares its branch in onViewClicked with tv_receive_address. refreshView makes it
    // visible only for xiang_mu_dan orders.
    view = finder.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = finder.castView(view, R.id.iv_down, "field 'ivDown'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_create_order, "field 'tvCreateOrder'");
    target.tvCreateOrder = finder.castView(view, R.id.tv_create_order, "field 'tvCreateOrder'");
    view = finder.findRequiredView(source, R.id.tv_bd_create_order, "field 'tvBdCreateOrder'");
    target.tvBdCreateOrder = finder.castView(view, R.id.tv_bd_create_order, "field 'tvBdCreateOrder'");
    view = finder.findRequiredView(source, R.id.ll_auto_bd_create_order, "field 'llAutoBdCreateOrder'");
    target.llAutoBdCreateOrder = finder.castView(view, R.id.ll_auto_bd_create_order, "field 'llAutoBdCreateOrder'");
    view = finder.findRequiredView(source, R.id.tv_bao_xian, "field 'tvBaoXian'");
    target.tvBaoXian = finder.castView(view, R.id.tv_bao_xian, "field 'tvBaoXian'");
    view = finder.findRequiredView(source, R.id.ll_pay_bao_xian, "field 'llPayBaoXian'");
    target.llPayBaoXian = finder.castView(view, R.id.ll_pay_bao_xian, "field 'llPayBaoXian'");
    view = finder.findRequiredView(source, R.id.tv_who_bao_xian, "field 'tvWhoBaoXian'");
    target.tvWhoBaoXian = finder.castView(view, R.id.tv_who_bao_xian, "field 'tvWhoBaoXian'");
    view = finder.findRequiredView(source, R.id.ll_who_pay_bao_xian, "field 'llWhoPayBaoXian'");
    target.llWhoPayBaoXian = finder.castView(view, R.id.ll_who_pay_bao_xian, "field 'llWhoPayBaoXian'");
    view = finder.findRequiredView(source, R.id.tv_oil_money, "field 'tvOilMoney'");
    target.tvOilMoney = finder.castView(view, R.id.tv_oil_money, "field 'tvOilMoney'");
    view = finder.findRequiredView(source, R.id.tv_platform_car, "field 'tvPlatformCar'");
    target.tvPlatformCar = finder.castView(view, R.id.tv_platform_car, "field 'tvPlatformCar'");
    view = finder.findRequiredView(source, R.id.ll_oil_money, "field 'llOilMoney'");
    target.llOilMoney = finder.castView(view, R.id.ll_oil_money, "field 'llOilMoney'");
    view = finder.findRequiredView(source, R.id.tv_be_sure, "field 'tv_be_sure'");
    target.tv_be_sure = finder.castView(view, R.id.tv_be_sure, "field 'tv_be_sure'");
    view = finder.findRequiredView(source, R.id.ll_be_sure, "field 'll_be_sure'");
    target.ll_be_sure = finder.castView(view, R.id.ll_be_sure, "field 'll_be_sure'");
    view = finder.findRequiredView(source, R.id.tv_load_num, "field 'tv_load_num'");
    target.tv_load_num = finder.castView(view, R.id.tv_load_num, "field 'tv_load_num'");
    view = finder.findRequiredView(source, R.id.ll_load_num, "field 'll_load_num'");
    target.ll_load_num = finder.castView(view, R.id.ll_load_num, "field 'll_load_num'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send'");
    target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tv_complete'");
    target.tv_complete = finder.castView(view, R.id.tv_complete, "field 'tv_complete'");
    view = finder.findRequiredView(source, R.id.tv_ya, "field 'tvYa'");
    target.tvYa = finder.castView(view, R.id.tv_ya, "field 'tvYa'");
    view = finder.findRequiredView(source, R.id.ll_ya, "field 'llYa'");
    target.llYa = finder.castView(view, R.id.ll_ya, "field 'llYa'");
    view = finder.findRequiredView(source, R.id.ll_tuo, "field 'll_tuo'");
    target.ll_tuo = finder.castView(view, R.id.ll_tuo, "field 'll_tuo'");
    view = finder.findRequiredView(source, R.id.ll_create_order_money, "field 'llCreateOrderMoney'");
    target.llCreateOrderMoney = finder.castView(view, R.id.ll_create_order_money, "field 'llCreateOrderMoney'");
    view = finder.findRequiredView(source, R.id.tv_create_order_money, "field 'tvCreateOrderMoney'");
    target.tvCreateOrderMoney = finder.castView(view, R.id.tv_create_order_money, "field 'tvCreateOrderMoney'");
    view = finder.findRequiredView(source, R.id.ll_dun, "field 'll_dun'");
    target.ll_dun = finder.castView(view, R.id.ll_dun, "field 'll_dun'");
    view = finder.findRequiredView(source, R.id.tv_dun, "field 'tv_dun'");
    target.tv_dun = finder.castView(view, R.id.tv_dun, "field 'tv_dun'");
    view = finder.findRequiredView(source, R.id.ll_send_weight, "field 'll_send_weight'");
    target.ll_send_weight = finder.castView(view, R.id.ll_send_weight, "field 'll_send_weight'");
    view = finder.findRequiredView(source, R.id.tv_send_weight, "field 'tv_send_weight'");
    target.tv_send_weight = finder.castView(view, R.id.tv_send_weight, "field 'tv_send_weight'");
    view = finder.findRequiredView(source, R.id.tv_time_out, "field 'tv_time_out'");
    target.tv_time_out = finder.castView(view, R.id.tv_time_out, "field 'tv_time_out'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'");
    target.tv_distance = finder.castView(view, R.id.tv_distance, "field 'tv_distance'");
    // iv_see gets both a field and a click handler. The field is needed because onViewClicked
    // swaps its background arrow each time it toggles ll_tuo.
    view = finder.findRequiredView(source, R.id.iv_see, "field 'iv_see' and method 'onViewClicked'");
    target.iv_see = finder.castView(view, R.id.iv_see, "field 'iv_see'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // ll_qcrod and tv_see are bound for clicks only, so the activity holds no field for them and
    // unbind has nothing to clear. The lookup still aborts the bind if either id is missing.
    view = finder.findRequiredView(source, R.id.ll_qcrod, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // Shares the fold branch with iv_see, so tapping the text or the arrow gives the same ll_tuo
    // toggle.
    view = finder.findRequiredView(source, R.id.tv_see, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Nulls every field bind assigned, in the same order, so the activity stops referencing the
   * views. It does not remove the click listeners attached in bind, and any field added to bind
   * needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.rlTool = null;
    target.tvSendName = null;
    target.tvSendAddress = null;
    target.ibSendConnect = null;
    target.detailOrderReceiveName = null;
    target.tvReceiveAddress = null;
    target.ibRecieverConnect = null;
    target.tvGoodsno = null;
    target.tvGoodsState = null;
    target.tvGoodsSendCreated = null;
    target.tvGoodsCategory = null;
    target.tvLoadDun = null;
    target.tvUnloadDun = null;
    target.tvLostCarNumber = null;
    target.tvRunPrice = null;
    target.tvLoadCast = null;
    target.tvUnloadCast = null;
    target.tvIsSeen = null;
    target.tvCoalPrice = null;
    target.tvCoalRate = null;
    target.tvPayWay = null;
    target.tvGoodsRemark = null;
    target.textView10 = null;
    target.detailOrderGoodsNumber = null;
    target.rlDetailOrderGoodsNumber = null;
    target.llDetailOrderGoodsNumber = null;
    target.tvChangeGoods = null;
    target.tvGoodsCancel = null;
    target.llDunNum = null;
    target.llLoad = null;
    target.llUnload = null;
    target.llCoalPrice = null;
    target.tvPermissions = null;
    target.llIsZero = null;
    target.tvLossNumber = null;
    target.llLossNumber = null;
    target.llAddress = null;
    target.tvIsZero = null;
    target.tvCopyGoodno = null;
    target.tvAgent = null;
    target.llAgent = null;
    target.tvIsDriverSeenPrice = null;
    target.llIsDriverSeenPrice = null;
    target.tvOrderSure = null;
    target.llOrderSure = null;
    target.tvSendQcord = null;
    target.tvReceivedQcord = null;
    target.tvAutoLoadUnload = null;
    target.llAutoLoadUnload = null;
    target.tvSuggestType = null;
    target.llSuggestType = null;
    target.rvAddress = null;
    target.ivDown = null;
    target.tvCreateOrder = null;
    target.tvBdCreateOrder = null;
    target.llAutoBdCreateOrder = null;
    target.tvBaoXian = null;
    target.llPayBaoXian = null;
    target.tvWhoBaoXian = null;
    target.llWhoPayBaoXian = null;
    target.tvOilMoney = null;
    target.tvPlatformCar = null;
    target.llOilMoney = null;
    target.tv_be_sure = null;
    target.ll_be_sure = null;
    target.tv_load_num = null;
    target.ll_load_num = null;
    target.tv_send = null;
    target.tv_pay = null;
    target.tv_complete = null;
    target.tvYa = null;
    target.llYa = null;
    target.ll_tuo = null;
    target.llCreateOrderMoney = null;
    target.tvCreateOrderMoney = null;
    target.ll_dun = null;
    target.tv_dun = null;
    target.ll_send_weight = null;
    target.tv_send_weight = null;
    target.tv_time_out = null;
    target.tv_distance = null;
    target.iv_see = null;
  }
}

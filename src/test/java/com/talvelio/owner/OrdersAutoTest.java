package com.talvelio.owner;

import static com.talvelio.owner.OrdersTest.row;
import static com.talvelio.owner.OrdersTest.serverOrder;
import static com.talvelio.owner.OrdersTest.tapIn;
import static com.talvelio.owner.OrdersTest.text;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.talvelio.owner.beans.lyb.BangFangMsg;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.ui.auto.AutoCompleteFragment;
import com.talvelio.owner.ui.auto.AutoOrderActivity;
import com.talvelio.owner.ui.auto.AutoToPayFragment;
import com.talvelio.owner.ui.auto.OrderDetailActivity;
import com.talvelio.owner.ui.ownermsgdriver.EvaluationOrderActivity;
import com.talvelio.owner.ui.paymoneydriver.MoreOrderPayActivity;
import com.talvelio.owner.ui.paymoneydriver.SingleOrderPayActivity;
import com.talvelio.strategy.goodstype.GoodsTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.stream.Collectors;

/**
 * Auto-order (weighbridge) goods: the counts, the to-pay list with its unload tonnage and batch
 * selection, the completed list sorted, searched and evaluated, and the auto-order detail.
 */
public class OrdersAutoTest extends ServerTest {

    /**
     * Shipper 13916000003 has one weighbridge order to pay and one completed under goods 16024.
     * The row shows 28 tons unloaded and a suggested freight of 1680.00, that is 60 per ton.
     */
    @Test
    public void autoGoodsCountListAndUnloadTonnage() throws IOException {
        Screens.logIn("13916000003", "test1234");
        // The goods listing goes in under the extra key "SendGoodsActivity", which
        // AutoOrderActivity reads to pick which goods' orders it counts and lists.
        ActivityController<AutoOrderActivity> controller = Robolectric.buildActivity(AutoOrderActivity.class,
                new Intent().putExtra("SendGoodsActivity", goods(16024, GoodsTypeEnum.BangFang.getValue()))).setup();
        try {
            AutoOrderActivity auto = controller.get();
            // The counts come from the server, so the test waits for the to-pay count before
            // reading the others.
            await("counts", () -> "1".equals(text(auto, R.id.tv_to_pay_num)));
            assertEquals("1", text(auto, R.id.tv_complete_num));
            assertEquals("磅房订单", text(auto, R.id.tv_title));

            View page = OrdersTest.fragment(auto, AutoToPayFragment.class).getView();
            RecyclerView list = page.findViewById(R.id.rlv_pay_order);
            // The adapter is set only after the list loads, so both its presence and its size are
            // waited for.
            await("to-pay list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            View row = row(list, 0);
            assertEquals("卸货:28吨", text(row, R.id.tv_unload_dun));
            assertEquals("建议运费：¥1680.00    预付运费：0.0", text(row, R.id.tv_price));

            // The edit button opens a dialog; the latest dialog's decor view is searched for the
            // amount field and its OK button.
            tapIn(row.findViewById(R.id.ib_edit_unload));
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((EditText) dialog.findViewById(R.id.et_money)).setText("0");
            // Zero tons is refused locally with a toast, and the dialog stays for the next entry.
            tapIn(dialog.findViewById(R.id.btn_ok_my));
            assertEquals("请输入正确卸货吨位", toast());
            ((EditText) dialog.findViewById(R.id.et_money)).setText("27.5");
            tapIn(dialog.findViewById(R.id.btn_ok_my));
            // After 27.5 tons is saved the row is re-read by position, because the list rebuilds
            // its rows. The freight follows the tonnage: 27.5 × 60 = 1650.00.
            await("edited", () -> "卸货:27.5吨".equals(text(row(list, 0), R.id.tv_unload_dun)));
            assertEquals("建议运费：¥1650.00    预付运费：0.0", text(row(list, 0), R.id.tv_price));
            // The server holds the same figures the row shows: the new unloaded tonnage and the
            // recomputed suggested fee.
            JsonObject order = serverOrder("LD16038");
            assertEquals("27.5", order.get("unloadingNumber").getAsString());
            assertEquals("1650.00", order.get("suggestFee").getAsString());
        } finally {
            // The activity is taken through pause, stop and destroy even when an assertion fails,
            // so its lifecycle ends inside the test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void autoOrderDetailReplacesPhotoHandsOnToPayAndCancelsSettlement() throws IOException {
        Screens.logIn("13916000003", "test1234");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("AutoToPayFragment", "LD16038")).setup().get();
        await("detail", () -> "LD16038".equals(text(detail, R.id.tv_order_number)));
        assertEquals("张师傅", text(detail, R.id.tv_driver_name));

        // The loading photo replaced through the app's picker and the OSS store.
        tap(detail, R.id.tv_right);
        // Saving before a photo is picked is refused with a toast asking for a photo.
        tap(detail, R.id.btn_change_order);
        assertEquals("请选择照片", toast());
        tap(detail, R.id.iv_load_pic);
        OrdersTest.pickPhoto(detail, "weighbridge.png");
        tap(detail, R.id.btn_change_order);
        await("replaced", () -> "修改成功".equals(toast()));
        // The stored photo name is derived from the order number, so only its prefix is checked.
        String photo = serverOrder("LD16038").get("loadingPic").getAsString();
        assertTrue(photo, photo.startsWith("lyb_pro_LD16038_"));

        // The to-pay button is shown once the detail has reloaded after the save.
        await("reloaded", () -> detail.findViewById(R.id.btn_to_pay).isShown());
        tap(detail, R.id.btn_to_pay);
        // The order passed to the single-payment screen travels as a serializable LybOrder under
        // the key "SingleOrderPayActivity".
        LybOrder handed = (LybOrder) Screens.started(detail, SingleOrderPayActivity.class)
                .getSerializableExtra("SingleOrderPayActivity");
        assertEquals("LD16038", handed.getOrderNo());

        tap(detail, R.id.btn_pay_cancel);
        OrdersTest.confirm();
        await("settlement cancelled", () -> "取消成功".equals(toast()));
        // Cancelling the settlement after its confirmation moves the order to state 11 on the
        // server.
        assertEquals(11, serverOrder("LD16038").get("state").getAsInt());
    }

    @Test
    public void autoOrderDetailWithoutActualFreightKeepsItsSignTime() {
        Screens.logIn("13916000003", "test1234");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("AutoToPayFragment", "LD16041")).setup().get();
        await("detail", () -> "LD16041".equals(text(detail, R.id.tv_order_number)));
        assertEquals("2026-11-22 20:00:00", text(detail, R.id.tv_unload_time));
    }

    @Test
    public void autoToPayDeletesCancelledAndHandsTheBatchSelectionOn() {
        Screens.logIn("13916000005", "test1234");
        ActivityController<AutoOrderActivity> controller = Robolectric.buildActivity(AutoOrderActivity.class,
                new Intent().putExtra("SendGoodsActivity", goods(16025, GoodsTypeEnum.BangFang.getValue()))).setup();
        try {
            AutoOrderActivity auto = controller.get();
            await("counts", () -> "4".equals(text(auto, R.id.tv_to_pay_num)));
            assertEquals("2", text(auto, R.id.tv_complete_num));
            View page = OrdersTest.fragment(auto, AutoToPayFragment.class).getView();
            RecyclerView list = page.findViewById(R.id.rlv_pay_order);
            // newest claimed first: LD16052, LD16051, LD16053 (under review), LD16057 (payment cancelled)
            await("to-pay list", () -> "冀B16502,晋A16501,苏E16503,冀B16502".equals(column(list, R.id.tv_veh_num)));

            // The payment-cancelled order is deleted after its confirmation.
            tapIn(row(list, 3).findViewById(R.id.tv_pay_price));
            // For the payment-cancelled order, the price field of row 3 triggers a delete, which
            // runs only after the confirmation dialog is accepted.
            OrdersTest.confirm();
            await("deleted", () -> "3".equals(text(auto, R.id.tv_to_pay_num)));
            assertEquals("删除成功", toast());
            // With the last row removed the first three plates stay in their order, and the to-pay
            // count drops from 4 to 3.
            assertEquals("冀B16502,晋A16501,苏E16503", column(list, R.id.tv_veh_num));

            // The order under review stays out; select-all takes the two to pay.
            tapIn(row(list, 2).findViewById(R.id.cb_pay));
            // Ticking the order under review is refused with a toast, so it never joins the
            // selection.
            assertEquals("支付待审核订单不能批量结算", toast());
            tapIn(page.findViewById(R.id.cb_20));
            // Select-all takes only the two payable orders; their freight totals 3450.00 with no
            // difference.
            assertEquals("(已选2单，合计：3450.00元，差额：0.00元)", text(page, R.id.tv_price_msg));
            // A driver hauling for this shipper the first time is confirmed before the batch pay.
            tapIn(page.findViewById(R.id.tv_all_pay));
            // The confirmation is the first-time-driver check that runs before the batch pay
            // screen opens.
            OrdersTest.confirm();
            Screens.started(auto, MoreOrderPayActivity.class);
            // The selection is handed on through the static AutoToPayFragment.toPayLybOrder, in
            // list order.
            assertEquals("LD16052,LD16051", AutoToPayFragment.toPayLybOrder.stream()
                    .map(LybOrder::getOrderNo).collect(Collectors.joining(",")));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void autoCompletedOrdersAreSortedSearchedAndEvaluated() {
        Screens.logIn("13916000005", "test1234");
        ActivityController<AutoOrderActivity> controller = Robolectric.buildActivity(AutoOrderActivity.class,
                new Intent().putExtra("SendGoodsActivity", goods(16025, GoodsTypeEnum.BangFang.getValue()))).setup();
        try {
            AutoOrderActivity auto = controller.get();
            // Tapping the completed tab brings AutoCompleteFragment forward before its view is
            // looked up.
            tap(auto, R.id.rl_complete);
            View page = OrdersTest.fragment(auto, AutoCompleteFragment.class).getView();
            RecyclerView list = page.findViewById(R.id.rl_order);
            await("completed", () -> "LD16056,LD16054,LD16055".equals(column(list, R.id.tv_order_no)));

            // Unloaded oldest first, from the sort menu.
            tapIn(page.findViewById(R.id.ll_pai_xu));
            // The sort menu is a PopupWindow, found as the application's latest popup through its
            // shadow.
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            tapIn(menu.getContentView().findViewById(R.id.tv_unload_fort));
            // Sorted by unloading, oldest first, LD16056 moves from first to last.
            await("by unloading", () -> "LD16054,LD16055,LD16056".equals(column(list, R.id.tv_order_no)));
            // an order already rated is not rated again
            assertEquals(View.GONE, row(list, 2).findViewById(R.id.tv_evaluation).getVisibility());

            ((EditText) page.findViewById(R.id.et_search)).setText("刘师傅");
            tapIn(page.findViewById(R.id.btn_search));
            // Only LD16054 matches the driver name searched for, so the list holds just that
            // order.
            await("searched", () -> "LD16054".equals(column(list, R.id.tv_order_no)));
            tapIn(row(list, 0).findViewById(R.id.tv_evaluation));
            // The evaluation screen receives the order as a serializable LybOrder under the key
            // "EvaluationOrderActivity".
            LybOrder rated = (LybOrder) Screens.started(auto, EvaluationOrderActivity.class)
                    .getSerializableExtra("EvaluationOrderActivity");
            assertEquals("LD16054", rated.getOrderNo());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** The goods listing as the special-orders row hands it on. */
    private static BangFangMsg goods(int id, int type) {
        // The goods id selects which weighbridge orders the screen loads; the name is fixed to the
        // weighbridge type's label.
        BangFangMsg.GoodsBean goods = new BangFangMsg.GoodsBean();
        goods.setId(id);
        goods.setGoodsType(type);
        goods.setGoodsTypeName("磅房");
        BangFangMsg msg = new BangFangMsg();
        msg.setGoods(goods);
        return msg;
    }

    /** That field of each row the list shows (order numbers without their label), comma-separated. */
    private static String column(RecyclerView list, int field) {
        // OrdersTest.column yields the comma-separated values; the label before each order number
        // is removed so assertions compare bare numbers.
        return OrdersTest.column(list, field).replace("订单号：", "");
    }
}

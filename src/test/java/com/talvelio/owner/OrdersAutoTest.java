package com.talvelio.owner;

import static com.talvelio.owner.OrdersTest.logInWithCompany;
import static com.talvelio.owner.OrdersTest.serverData;
import static com.talvelio.owner.OrdersTest.tapIn;
import static com.talvelio.owner.OrdersTest.text;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talvelio.owner.beans.lyb.BangFangMsg;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.ui.auto.AutoOrderActivity;
import com.talvelio.owner.ui.auto.AutoToPayFragment;
import com.talvelio.owner.ui.auto.OrderDetailActivity;
import com.talvelio.owner.ui.paymoneydriver.SingleOrderPayActivity;
import com.talvelio.owner.utils.UserAccount;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * Auto-order (weighbridge) goods: the counts, the to-pay list and its unload tonnage.
 */
public class OrdersAutoTest extends ServerTest {

    @Before
    public void newProcess() throws ReflectiveOperationException {
        Screens.newProcess();
        UserAccount.getInstance().clean();
        OrdersTest.freshEventBus();
    }

    @Test
    public void autoGoodsCountListAndUnloadTonnage() throws IOException {
        logInWithCompany("13916000003");
        ActivityController<AutoOrderActivity> controller = Robolectric.buildActivity(AutoOrderActivity.class,
                new Intent().putExtra("SendGoodsActivity", goods(16024, 7))).setup();
        try {
            AutoOrderActivity auto = controller.get();
            await("counts", () -> "1".equals(text(auto, R.id.tv_to_pay_num)));
            assertEquals("1", text(auto, R.id.tv_complete_num));
            assertEquals("磅房订单", text(auto, R.id.tv_title));

            View page = OrdersTest.fragment(auto, AutoToPayFragment.class).getView();
            RecyclerView list = page.findViewById(R.id.rlv_pay_order);
            await("to-pay list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            View row = row(list);
            assertEquals("卸货:28吨", text(row, R.id.tv_unload_dun));
            assertEquals("建议运费：¥1680.00    预付运费：0.0", text(row, R.id.tv_price));

            tapIn(row.findViewById(R.id.ib_edit_unload));
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((EditText) dialog.findViewById(R.id.et_money)).setText("0");
            tapIn(dialog.findViewById(R.id.btn_ok_my));
            assertEquals("请输入正确卸货吨位", toast());
            ((EditText) dialog.findViewById(R.id.et_money)).setText("27.5");
            tapIn(dialog.findViewById(R.id.btn_ok_my));
            await("edited", () -> "卸货:27.5吨".equals(text(row(list), R.id.tv_unload_dun)));
            assertEquals("建议运费：¥1650.00    预付运费：0.0", text(row(list), R.id.tv_price));
            JsonObject order = serverData("/web/v1/orders/detail/LD16038").getAsJsonObject("order");
            assertEquals("27.5", order.get("unloadingNumber").getAsString());
            assertEquals("1650.00", order.get("suggestFee").getAsString());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void autoOrderDetailReplacesPhotoHandsOnToPayAndCancelsSettlement() throws IOException {
        logInWithCompany("13916000003");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("AutoToPayFragment", "LD16038")).setup().get();
        await("detail", () -> "LD16038".equals(text(detail, R.id.tv_order_number)));
        assertEquals("张师傅", text(detail, R.id.tv_driver_name));

        // The loading photo replaced through the app's picker and the OSS store.
        tap(detail, R.id.tv_right);
        tap(detail, R.id.btn_change_order);
        assertEquals("请选择照片", toast());
        tap(detail, R.id.iv_load_pic);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_image_selector_photos).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", OrdersLtlTest.picture(detail, "weighbridge.png").getPath()));
        tap(detail, R.id.btn_change_order);
        await("replaced", () -> "修改成功".equals(toast()));
        String photo = serverData("/web/v1/orders/detail/LD16038").getAsJsonObject("order").get("loadingPic").getAsString();
        assertTrue(photo, photo.startsWith("lyb_pro_LD16038_"));

        await("reloaded", () -> detail.findViewById(R.id.btn_to_pay).isShown());
        tap(detail, R.id.btn_to_pay);
        LybOrder handed = (LybOrder) Screens.started(detail, SingleOrderPayActivity.class)
                .getSerializableExtra("SingleOrderPayActivity");
        assertEquals("LD16038", handed.getOrderNo());

        tap(detail, R.id.btn_pay_cancel);
        OrdersTest.confirm();
        await("settlement cancelled", () -> "取消成功".equals(toast()));
        assertEquals(11, serverData("/web/v1/orders/detail/LD16038").getAsJsonObject("order").get("state").getAsInt());
    }

    /** The goods listing as the special-orders row hands it on. */
    private static BangFangMsg goods(int id, int type) {
        BangFangMsg.GoodsBean goods = new BangFangMsg.GoodsBean();
        goods.setId(id);
        goods.setGoodsType(type);
        goods.setGoodsTypeName("磅房");
        BangFangMsg msg = new BangFangMsg();
        msg.setGoods(goods);
        return msg;
    }

    private static View row(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}

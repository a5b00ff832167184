package com.talvelio.owner;

import static com.talvelio.owner.OrdersTest.confirm;
import static com.talvelio.owner.OrdersTest.loadingPic;
import static com.talvelio.owner.OrdersTest.serverOrder;
import static com.talvelio.owner.OrdersTest.tapIn;
import static com.talvelio.owner.OrdersTest.text;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.ui.paymoneydriver.FormDriverToStationActivity;
import com.talvelio.owner.ui.paymoneydriver.ProPayActivity;
import com.talvelio.owner.ui.sendgoods.LoadDetailActivity;
import com.talvelio.owner.ui.sendgoods.UnloadDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * Orders waiting to load and loading (LoadDetailActivity, UnloadDetailActivity): the figures, the
 * loaded tonnage and weighbridge photo edited, the prepay and oil-station links, cancelling.
 */
public class OrdersLoadTest extends ServerTest {

    /**
     * Prepay goes through ProPayActivity. The limit is 35 tons × 85.5 = 2992.5, with 200 already
     * prepaid. So 2800 (3000 in all) is refused and 2792 (2992 in all) is accepted, leaving preOil
     * at 2992.
     */
    @Test
    public void waitingOrderOpensPrepayAndOilStationAndIsCancelled() throws IOException {
        Screens.logIn("13916000002", "test1234");
        LybOrder order = order("LD16028", 200);
        LoadDetailActivity detail = Robolectric.buildActivity(LoadDetailActivity.class,
                new Intent().putExtra("order", order)).setup().get();
        await("detail", () -> "LD16028".equals(text(detail, R.id.tv_order_number)));
        assertEquals("李师傅-13916500001", text(detail, R.id.driverName));
        assertEquals("晋A16501", text(detail, R.id.driverVehicle));

        // Oil-card money prepaid on the terms of an order not yet loaded: with no suggested
        // freight yet, all prepaid money stays within 35 tons at 85.5 (2992.5, 200 prepaid).
        ProPayActivity prepay = PayTest.prepayFrom(detail, R.id.tv_prepay_freight, R.id.tv_prepay_oil_card);
        type(prepay, R.id.et_input_fee, "2800");
        tap(prepay, R.id.btn_to_pay);
        // Before paying, the dialog warns that the suggested freight is reckoned at 35 tons; it is
        // dismissed so the pay step can proceed.
        assertTrue(text(PayTest.awaitDialog(R.id.btn_sure).getWindow().getDecorView(), R.id.tv_content).contains("建议运费将按照35吨计算"));
        ShadowDialog.getLatestDialog().dismiss();
        // The pay step with a six-digit password sends the request, and the server refuses the
        // total over the limit.
        PayTest.prepay(prepay, "123456");
        await("refused", () -> "累计预付金额不可超过建议运费".equals(toast()));
        type(prepay, R.id.et_input_fee, "2792");
        PayTest.prepay(prepay, "123456");
        PayTest.click(PayTest.awaitDialog(R.id.tv_tip_msg), R.id.btn_dismiss1);
        assertTrue(prepay.isFinishing());
        assertEquals(2992, serverOrder("LD16028").get("preOil").getAsInt());
        // The shipper's wallet row in the server is read straight from its table to check the
        // balance after the prepay.
        assertEquals(17208, SERVER.row("wallets", 16002).get("balance").getAsInt());
        tap(detail, R.id.ll_money_to_oil_station);
        Intent station = Screens.started(detail, FormDriverToStationActivity.class);
        // The oil-station screen receives the order as a serializable LybOrder under the key
        // "FormDriverToStationActivity".
        assertEquals("LD16028", ((LybOrder) station.getSerializableExtra("FormDriverToStationActivity")).getOrderNo());

        // Oil prepaid: the order is no longer cancelled here. One without is, after its confirmation.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_cancel_order).getVisibility());
        LoadDetailActivity other = Robolectric.buildActivity(LoadDetailActivity.class,
                new Intent().putExtra("order", order("LD16030", 0))).setup().get();
        await("other", () -> "LD16030".equals(text(other, R.id.tv_order_number)));
        tap(other, R.id.btn_cancel_order);
        confirm();
        await("cancelled", () -> "订单取消成功".equals(toast()));
        assertTrue(other.isFinishing());
        assertEquals(5, serverOrder("LD16030").get("state").getAsInt());
    }

    @Test
    public void loadingOrderSavesEditedTonnage() throws IOException {
        Screens.logIn("13916000002", "test1234");
        UnloadDetailActivity detail = Robolectric.buildActivity(UnloadDetailActivity.class,
                new Intent().putExtra("order", order("LD16027", 0))).setup().get();
        await("detail", () -> "LD16027".equals(text(detail, R.id.tv_order_number)));
        assertEquals("30.4吨", text(detail, R.id.loadNUmber));

        tap(detail, R.id.tv_right);
        tap(detail, R.id.submit);
        assertEquals("请修改装货吨位或磅单照片", toast());
        type(detail, R.id.loadNUmber, "31");
        tap(detail, R.id.submit);
        await("saved", () -> "修改成功".equals(toast()));
        await("reloaded", () -> "31吨".equals(text(detail, R.id.loadNUmber)));
        JsonObject saved = serverOrder("LD16027");
        assertEquals("31", saved.get("loadingNumber").getAsString());
        assertEquals(9, saved.get("state").getAsInt());

        // The weighbridge photo replaced through the app's picker and the OSS store.
        tap(detail, R.id.tv_right);
        RecyclerView photos = detail.findViewById(R.id.rv_load);
        await("photo", () -> photos.findViewHolderForAdapterPosition(0) != null);
        tapIn(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_suggest));
        OrdersTest.pickPhoto(detail, "bridge.png");
        tap(detail, R.id.submit);
        await("photo saved", () -> !"load_16027.PNG".equals(loadingPic("LD16027")));
        // The new photo name is derived from the order number with a timestamp-like number and a
        // change index, so it is matched by pattern.
        assertTrue(loadingPic("LD16027"), loadingPic("LD16027").matches(".*LD16027_\\d+change\\d\\.PNG"));
    }

    /** The order as the list screens hand it on. */
    private static LybOrder order(String orderNo, double preOil) {
        // The user id is fixed to 16501 for every order this helper builds; only the order number
        // and the oil prepaid vary.
        LybOrder o = new LybOrder();
        o.setOrderNo(orderNo);
        o.setUserId(16501);
        o.setPreOil(preOil);
        return o;
    }
}

/*
 * Tests for more of the goods screens under Robolectric with native graphics, checking their text,
 * the intents they start, and the server's data afterwards. QR codes that the screens load are
 * downloaded and decoded into JSON with ZXing, so the tests check what each code carries and not
 * only that an image appeared. WeChat sharing is observed by replacing the app's IWXAPI with a
 * proxy that records each sendReq and still forwards every call to the real SDK, whose log output
 * ShadowLog then shows. Order list pages are found as fragments by class and by their "state"
 * argument, then read through their ListView adapter.
 */
package com.talvelio.owner;

import static com.talvelio.owner.GoodsTest.click;
import static com.talvelio.owner.GoodsTest.open;
import static com.talvelio.owner.GoodsTest.text;
import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.ui.auto.ScanQcordActivity;
import com.talvelio.owner.ui.goods.CreateGoodsActivity;
import com.talvelio.owner.ui.goods.GoodsDetailActivity;
import com.talvelio.owner.ui.lingdan.OrderStateListActivity;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.ui.main.UserCenterActivity;
import com.talvelio.owner.ui.receivgoods.ReceiveStateFragment;
import com.talvelio.owner.ui.sendgoods.CreateOrderActivity;
import com.talvelio.owner.ui.sendgoods.GoodsCarsActivity;
import com.talvelio.owner.ui.sendgoods.GoodsManageActivity;
import com.talvelio.owner.ui.sendgoods.OrderStatusFragment;
import com.talvelio.owner.ui.sendgoods.SendGoodsActivity;
import com.talvelio.owner.ui.sendgoods.SendGoodsHistoryActivity;
import com.talvelio.owner.ui.sendgoods.ToPayFragment;
import com.talvelio.owner.ui.taxbill.TaxBillActivity;
import com.talvelio.owner.ui.userinfo.AddDriverorActivity;
import com.talvelio.owner.views.MyPopupWindow;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * More goods screens (besides GoodsTest): the sign-in and grab-order QR codes (saved to the gallery,
 * handed to WeChat), publishing a listing again, one listing's trucks and orders, and the older
 * goods flow. The share and save buttons draw the screen into a picture, so the graphics are real.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsMoreTest extends ServerTest {

    @After
    public void closeScreens() {
        // GoodsTest.closeOpened runs after every test, including a failed one.
        GoodsTest.closeOpened();
    }

    @Test
    public void signInCodeOfScanListingIsShownAndHandedToWechat() throws Exception {
        GoodsDetailActivity detail = GoodsTest.detail("13915000001", 15214);
        tap(detail, R.id.tv_send_qcord);
        ScanQcordActivity code = open(ScanQcordActivity.class, started(detail, ScanQcordActivity.class));
        // The code URL is only read once Glide reports the QR image as loaded.
        await("code", () -> loaded(code.findViewById(R.id.iv_creare_or)));
        assertEquals("装货二维码", text(code, R.id.tv_title));
        assertEquals("王军煤业", text(code, R.id.tv_company_name));
        assertEquals("山西省太原市小店区坞城路88号", text(code, R.id.tv_address));
        // qr downloads the image at codeUrl and decodes what the QR code carries.
        JsonObject sign = qr(field(code, "codeUrl"));
        assertEquals("load", sign.get("sign").getAsString());
        assertEquals(15214, sign.get("goodsId").getAsInt());
        assertEquals(15101, sign.get("addressId").getAsInt());

        // The recording proxy goes in before the tap, so the share request is captured.
        List<BaseReq> sent = wechat();
        tap(code, R.id.ll_save_screen);
        // The friends icon shares to the timeline scene.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_friends));
        assertEquals(1, sent.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(req.message.mediaObject instanceof WXImageObject);
        // The real SDK still received the request and logged this failure.
        assertTrue(wechatSaid("sendReq failed for wechat app signature check failed"));
    }

    @Test
    public void grabOrderCodesAreShownSavedAndShared() throws Exception {
        GoodsDetailActivity detail = GoodsTest.detail("13915000001", 15202);
        tap(detail, R.id.ll_qcrod);
        AddDriverorActivity code = open(AddDriverorActivity.class, started(detail, AddDriverorActivity.class));
        await("special code", () -> loaded(code.findViewById(R.id.iv_creare_or)));
        assertEquals("请使用微信扫一扫接单", text(code, R.id.tv_tip_type));
        assertEquals("山东省济南市历城区工业北路9号", text(code, R.id.tv_unload_address));
        JsonObject special = qr(field(code, "codeUrl"));
        assertEquals(2, special.get("type").getAsInt());
        assertEquals("HY2024030215202", special.get("goodNo").getAsString());

        // The right button switches to the ordinary code, so the wait needs both the new URL and a
        // newly loaded image; otherwise the old image would already count as loaded.
        tap(code, R.id.tv_right);
        await("ordinary code", () -> field(code, "codeUrl").contains("ordinary") && loaded(code.findViewById(R.id.iv_creare_or)));
        assertEquals("请使用微信或司机App扫一扫接单", text(code, R.id.tv_tip_type));
        JsonObject ordinary = qr(field(code, "codeUrl"));
        assertEquals("app", ordinary.get("scan").getAsString());
        assertEquals(15202, ordinary.get("id").getAsInt());

        // The camera folder is created first and must end up holding exactly the one saved
        // picture.
        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        camera.mkdirs();
        List<BaseReq> sent = wechat();
        tap(code, R.id.ll_save_screen);
        await("saved", () -> "保存成功,请查看相册".equals(toast()));
        File[] saved = camera.listFiles();
        assertEquals(1, saved.length);
        // ImageIO reading the file back with a width shows that a real image was written.
        assertTrue(ImageIO.read(saved[0]).getWidth() > 0);

        // The share dialog opened by the same tap is still the latest, and its chat icon sends to
        // a session.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_wechat));
        assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) sent.get(0)).scene);
        assertTrue(wechatSaid("sendReq failed for wechat app signature check failed"));
    }

    @Test
    public void doneListingIsPublishedAgainFromItsCopy() throws Exception {
        GoodsDetailActivity detail = GoodsTest.detail("13915000004", 15223);
        assertEquals("已完成", text(detail, R.id.tv_goods_state));
        assertEquals("再次发货", text(detail, R.id.tv_change_goods));
        tap(detail, R.id.tv_change_goods);
        CreateGoodsActivity form = open(CreateGoodsActivity.class, started(detail, CreateGoodsActivity.class));
        // The form fills the copy only after goods types and units have loaded, and settle lets
        // the remaining queued work run.
        GoodsTest.loaded("types and units");
        settle();
        assertEquals("钢材", text(form, R.id.tv_goods_category));
        assertEquals("4", text(form, R.id.et_vehicle_num));
        assertEquals("125.0", text(form, R.id.tv_goods_cast));
        assertEquals("江苏省苏州市张家港市沙钢路1号", text(form, R.id.tv_start_address));

        Screens.type(form, R.id.et_send_weight, "160");
        Screens.type(form, R.id.et_distance, "600");
        GoodsTest.choose(form, R.id.rg_goods_time, R.id.rb_goods_time_long);
        GoodsTest.choose(form, R.id.rg_remove_zero, R.id.rb_bu_mo);
        GoodsTest.choose(form, R.id.rg_platform_car, R.id.rb_platform_car_no);
        // The insurance option is chosen by its text.
        GoodsTest.pick(form, R.id.tv_bao_xian, "费用:20元/次，保障额度：20万元");
        tap(form, R.id.rb_pay_bao_xian_own);
        GoodsTest.submit(form);
        await("published", () -> "创建货单成功".equals(toast()));
        // Publishing starts GoodsManageActivity, and started asserts that.
        started(form, GoodsManageActivity.class);
        // The copy is found among listings of type 5 in state 1.
        JsonObject copy = GoodsTest.listings("goodsTypes=5,&states=1,").get(0).getAsJsonObject();
        // An id above 15223 shows that a new listing was created and the old one was not changed.
        assertTrue(copy.get("id").getAsLong() > 15223);
        assertEquals("钢材", copy.get("type").getAsString());
        assertEquals(125, copy.get("price").getAsDouble(), 0);
        assertEquals(4, copy.get("remainderNumbers").getAsInt());
        assertEquals(15121, copy.get("startFrom").getAsInt());
        assertEquals(15122, copy.get("destination").getAsInt());
        assertEquals("20", copy.get("insuranceMoney").getAsString());
    }

    @Test
    public void ltlListingOpensItsOrdersByStatusWithSearchAndSort() {
        MianNewActivity main = GoodsTest.goodsTab("13915000006");
        RecyclerView rows = main.findViewById(R.id.rl_goods);
        // Listings load asynchronously, so the wait lasts until 15241 is among the rows.
        await("listings", () -> GoodsTest.position(rows, 15241) >= 0);
        click(GoodsTest.row(rows, GoodsTest.position(rows, 15241)));
        OrderStateListActivity status = open(OrderStateListActivity.class, started(main, OrderStateListActivity.class));
        // The counters fill asynchronously, so the wait covers two of them before the rest are
        // checked.
        await("counters", () -> text(status, R.id.tv_unload_number).equals("(2)") && text(status, R.id.tv_pay_number).equals("(2)"));
        assertEquals("(2)", text(status, R.id.tv_to_sure_num));
        assertEquals("(1)", text(status, R.id.tv_to_paying_num));
        assertEquals("(2)", text(status, R.id.tv_complete_number));
        RecyclerView preOrders = status.findViewById(R.id.rv_order_sure);
        await("pre-orders", () -> preOrders.getAdapter().getItemCount() == 2);
        assertEquals("YD15612", ((LybOrder) GoodsTest.item(preOrders, 0)).getPreOrderNo());

        tap(status, R.id.tv_unload);
        // The in-transit page is the OrderStatusFragment whose state argument is SENDING.
        View transit = page(status, OrderStatusFragment.class, OrderStateListActivity.SENDING);
        await("in transit", () -> orders(transit).equals(Arrays.asList("DD15532", "DD15531")));
        click(transit.findViewById(R.id.ll_pai_xu));
        // Choosing the oldest-first sort in the page's popup reverses the order of the two orders.
        click(popup(status, OrderStateListActivity.SENDING).findViewById(R.id.tv_fort));
        await("oldest first", () -> orders(transit).equals(Arrays.asList("DD15531", "DD15532")));
        ((TextView) transit.findViewById(R.id.ed_order)).setText("刘师傅");
        // A search by the driver's name leaves only one of the orders.
        click(transit.findViewById(R.id.buttonSearch));
        await("searched", () -> orders(transit).equals(Arrays.asList("DD15532")));

        tap(status, R.id.tv_pay);
        RecyclerView toPay = page(status, ToPayFragment.class, OrderStateListActivity.TOPAY).findViewById(R.id.rlv_pay_order);
        await("to pay", () -> toPay.getAdapter() != null && toPay.getAdapter().getItemCount() == 2);
        assertEquals("DD15534", GoodsTest.rowText(toPay, 0, R.id.tv_order_no));
        assertEquals("支付取消", GoodsTest.rowText(toPay, 0, R.id.tv_state_str));
        assertEquals("DD15533", GoodsTest.rowText(toPay, 1, R.id.tv_order_no));
        // A freight of 0 is refused: this account does not pay zero.
        click(GoodsTest.row(toPay, 1).findViewById(R.id.ib_change_money));
        // The amount dialog's decor view holds its money field and OK button.
        View amount = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) amount.findViewById(R.id.et_money)).setText("0");
        click(amount.findViewById(R.id.btn_ok_my));
        assertEquals("请输入正确费用", toast());
        // The refused amount leaves the suggested price unchanged.
        assertEquals("800.00", GoodsTest.rowText(toPay, 1, R.id.tv_suggest_price));

        // A page loads its list once it is shown.
        tap(status, R.id.tv_complete);
        View done = page(status, OrderStatusFragment.class, OrderStateListActivity.ARRIVING);
        await("done", () -> orders(done).equals(Arrays.asList("DD15537", "DD15536")));
        tap(status, R.id.tv_paying);
        View paying = page(status, OrderStatusFragment.class, OrderStateListActivity.PAYING);
        await("paying", () -> orders(paying).equals(Arrays.asList("DD15535")));
    }

    @Test
    public void listingDetailShowsItsDoneTrucks() throws Exception {
        GoodsDetailActivity detail = GoodsTest.detail("13915000006", 15241);
        tap(detail, R.id.ll_detail_order_goods_number);
        GoodsCarsActivity cars = open(GoodsCarsActivity.class, started(detail, GoodsCarsActivity.class));
        // The page is not in a pager, so nothing marks it shown: it loads when the user searches.
        View done = page(cars, OrderStatusFragment.class, 10);
        ((TextView) done.findViewById(R.id.ed_order)).setText("刘师傅");
        click(done.findViewById(R.id.buttonSearch));
        await("searched", () -> orders(done).equals(Arrays.asList("DD15536")));
        ((TextView) done.findViewById(R.id.ed_order)).setText("");
        click(done.findViewById(R.id.buttonSearch));
        await("done orders", () -> orders(done).equals(Arrays.asList("DD15537", "DD15536")));
    }

    @Test
    public void receiverViewListsDeliveredTrucks() throws Exception {
        GoodsDetailActivity detail = GoodsTest.detail("13915000006", 15241);
        // The receiver's view is started by hand with type "2", the goods id as a string, and the
        // detail's order extra under "orders".
        Intent open = new Intent().putExtra("type", "2").putExtra("goodsId", "15241")
                .putExtra("orders", detail.getIntent().getSerializableExtra("order"));
        GoodsCarsActivity cars = open(GoodsCarsActivity.class, open);
        View delivered = page(cars, ReceiveStateFragment.class, 10);
        await("delivered", () -> orders(delivered).equals(Arrays.asList("DD15536")));
    }

    @Test
    public void sendHistoryListsMyListingsAndOpensThem() {
        Screens.logIn("13915000006", "test1234");
        UserCenterActivity me = open(UserCenterActivity.class, null);
        tap(me, R.id.ll_send_history);
        SendGoodsHistoryActivity history = open(SendGoodsHistoryActivity.class, started(me, SendGoodsHistoryActivity.class));
        RecyclerView rows = history.findViewById(R.id.rl_order_history);
        // the weighbridge listing 15244 is one the screen leaves out
        await("history", () -> rows.getAdapter().getItemCount() == 5);
        assertEquals("发货记录", text(history, R.id.title));
        assertEquals("No.HY2024060115241", GoodsTest.rowText(rows, 0, R.id.tv_orders_item_name));
        // The row shows the listing's kind, its vehicle count and its price per trip in one text.
        assertEquals("零担    2车    800.0元/趟", GoodsTest.rowText(rows, 0, R.id.tv_orders_item_good_category_and_number));
        assertEquals("【已完成】", GoodsTest.rowText(rows, 1, R.id.tv_orders_item_order_detail));
        assertEquals("【已取消】", GoodsTest.rowText(rows, 2, R.id.tv_orders_item_order_detail));

        // The detail link opens the order status screen with the listing, while a tap on the row
        // itself opens the goods detail with type "1".
        click(GoodsTest.row(rows, 0).findViewById(R.id.tv_order_detail));
        assertEquals(15241, ((LybGood) started(history, OrderStateListActivity.class).getSerializableExtra("order")).getId());
        click(GoodsTest.row(rows, 1).findViewById(R.id.item));
        Intent detail = started(history, GoodsDetailActivity.class);
        assertEquals("1", detail.getStringExtra("type"));
        assertEquals(15242, ((LybGood) detail.getSerializableExtra("order")).getId());
    }

    @Test
    public void olderDetailModifiesThenCancelsListing() throws Exception {
        // The fully qualified name is needed because the GoodsDetailActivity imported above has
        // the same simple name.
        com.talvelio.owner.ui.sendgoods.GoodsDetailActivity detail = olderDetail("13915000006", 15245);
        assertEquals("进行中", text(detail, R.id.detail_order_changed));
        assertEquals("200.0元/吨", text(detail, R.id.detail_order_trans_price));
        // On this screen that button starts the editor for a result.
        tap(detail, R.id.detail_order_cancel);
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        com.talvelio.owner.ui.sendgoods.GoodsDetailEditerActivity editor = open(com.talvelio.owner.ui.sendgoods.GoodsDetailEditerActivity.class, edit.intent);
        assertEquals("200.0", text(editor, R.id.detail_editor_order_trans_price));
        // An empty vehicle count makes the save refused.
        Screens.type(editor, R.id.detail_editor_remaid, "");
        tap(editor, R.id.detail_editor_order_cancel);
        assertEquals("车辆数不能为空", toast());
        Screens.type(editor, R.id.detail_editor_order_trans_price, "230");
        Screens.type(editor, R.id.detail_editor_remaid, "7");
        Screens.type(editor, R.id.et_coal_rate, "0.005");
        tap(editor, R.id.detail_editor_order_cancel);
        await("changed", () -> "修改货单成功".equals(toast()));
        await("editor closed", editor::isFinishing);
        // Robolectric does not deliver the editor's result on its own, so its result code and
        // intent are handed to the detail, which then reloads.
        shadowOf(detail).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        await("reloaded", () -> text(detail, R.id.detail_order_trans_price).equals("230.0元/吨"));
        assertEquals("货单变更", text(detail, R.id.detail_order_changed));
        JsonObject goods = Screens.server("/web/v1/goods/detail/info/15245").getAsJsonObject();
        assertEquals(7, goods.get("remainderNumbers").getAsInt());
        // After the change the server holds state 6, which the detail shows with its changed
        // label.
        assertEquals(6, goods.get("state").getAsInt());
        assertEquals("0.005", goods.get("lossScale").getAsString());

        tap(detail, R.id.detail_order_cancel_cancel);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        await("cancelled", detail::isFinishing);
        assertEquals("货单取消成功!", toast());
        // Cancelling sets the listing's state to 5.
        assertEquals(5, Screens.server("/web/v1/goods/detail/info/15245").getAsJsonObject().get("state").getAsInt());
    }

    @Test
    public void olderFormPublishesCancelledListingAgain() throws Exception {
        com.talvelio.owner.ui.sendgoods.GoodsDetailActivity detail = olderDetail("13915000006", 15246);
        assertEquals("已取消", text(detail, R.id.detail_order_changed));
        assertEquals("再次发货", text(detail, R.id.detail_order_cancel));
        tap(detail, R.id.detail_order_cancel);
        CreateOrderActivity form = open(CreateOrderActivity.class, started(detail, CreateOrderActivity.class));
        assertEquals("钢材", text(form, R.id.create_order_activity_goods_category));
        assertEquals("6", text(form, R.id.create_order_activity_goods_weight));
        assertEquals("江西省南昌市青山湖区湖滨东路7号", text(form, R.id.tv_create_order_activity_end_address));
        // An invoice is wanted: its title row shows and opens the company's titles to choose from.
        tap(form, R.id.TaxBillRadioButtonYes);
        tap(form, R.id.TaxBillText);
        ShadowActivity.IntentForResult titles = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(TaxBillActivity.class.getName(), titles.intent.getComponent().getClassName());
        assertEquals(100, titles.requestCode);

        // A freight of 0 is refused before anything is sent.
        Screens.type(form, R.id.create_order_activity_goods_cast, "0");
        tap(form, R.id.bt_create_order_activity_ok);
        assertEquals("请检查运费是否填写", toast());
        Screens.type(form, R.id.create_order_activity_goods_cast, "270");
        tap(form, R.id.bt_create_order_activity_ok);
        await("published", () -> "创建货单成功".equals(toast()));
        SendGoodsActivity list = open(SendGoodsActivity.class, started(form, SendGoodsActivity.class));
        JsonObject goods = Screens.server("/web/v1/goods/detail/info/15246").getAsJsonObject();
        // This older form publishes the same listing 15246 again in state 1 instead of creating a
        // new listing.
        assertEquals(1, goods.get("state").getAsInt());
        assertEquals(6, goods.get("remainderNumbers").getAsInt());
        assertEquals(270, goods.get("price").getAsDouble(), 0);
        RecyclerView rows = list.findViewById(R.id.rl_goods);
        // The list can hold rows that are not LybGood, so the wait looks for 15246 and keeps
        // waiting until it is there in state 1.
        await("goods list", () -> {
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                Object row = GoodsTest.item(rows, i);
                if (row instanceof LybGood && ((LybGood) row).getId() == 15246) {
                    return ((LybGood) row).getState() == 1;
                }
            }
            return false;
        });
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in and starts the older goods detail (nothing opens it) with the extras it reads. */
    private static com.talvelio.owner.ui.sendgoods.GoodsDetailActivity olderDetail(String phone, int id) throws Exception {
        Screens.logIn(phone, "test1234");
        // The detail needs the listing as a LybGood extra, so the server's JSON is turned into one
        // with Gson.
        LybGood goods = new Gson().fromJson(Screens.server("/web/v1/goods/detail/info/" + id), LybGood.class);
        com.talvelio.owner.ui.sendgoods.GoodsDetailActivity detail = open(com.talvelio.owner.ui.sendgoods.GoodsDetailActivity.class,
                new Intent().putExtra("order", goods).putExtra("type", "1"));
        // The wait ends once the goods number is shown, which means the screen has bound the
        // listing.
        await("detail", () -> text(detail, R.id.detail_order_goods_id).equals("NO." + goods.getGoodNo()));
        return detail;
    }

    /** The page of the pager showing the fragment of that class and order state, once it has its view. */
    private static View page(FragmentActivity screen, Class<? extends Fragment> type, int state) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Fragments with no arguments are skipped; the fragment's view may come later than the
            // fragment, so the search waits for it.
            if (type.isInstance(f) && f.getArguments() != null && f.getArguments().getInt("state") == state) {
                await("page " + state, () -> f.getView() != null);
                return f.getView();
            }
        }
        // A missing page fails the test at once instead of timing out.
        throw new AssertionError("no page " + state);
    }

    /** The content of the sort popup of the order list page of that state. */
    private static View popup(FragmentActivity screen, int state) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderStatusFragment && f.getArguments().getInt("state") == state) {
                try {
                    // The sort popup is a private field of the fragment, read by reflection, and
                    // its content view holds the sort choices.
                    Field field = OrderStatusFragment.class.getDeclaredField("popupWindow");
                    field.setAccessible(true);
                    return ((MyPopupWindow) field.get(f)).getContentView();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new AssertionError("no page " + state);
    }

    /** The order numbers an order list page shows, in its order. */
    static List<String> orders(View page) {
        ListView list = page.findViewById(R.id.rlv_list);
        List<String> out = new ArrayList<>();
        // With no adapter yet the list is empty, so an await on it keeps polling instead of
        // failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(((LybOrder) list.getAdapter().getItem(i)).getOrderNo());
        }
        return out;
    }

    /** Whether Glide has put the picture it was asked for into the view. */
    static boolean loaded(ImageView view) {
        // The view's tag is expected to be Glide's Request for the image, which reports complete
        // once the image is set.
        Object request = view.getTag();
        return request instanceof Request && ((Request) request).isComplete();
    }

    private static String field(Object screen, String name) {
        try {
            Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            // String.valueOf turns an unset field into "null", so a contains check on it just
            // returns false.
            return String.valueOf(f.get(screen));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the QR code image at the address stands for. */
    static JsonObject qr(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            BufferedImage image = ImageIO.read(in);
            // The pixels are read as packed RGB ints with a row stride of the image width, which
            // is the form RGBLuminanceSource takes.
            int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
            // The code's text is parsed as a JSON object; a picture with no readable code makes
            // decode throw.
            return JsonParser.parseString(new QRCodeReader().decode(bitmap).getText()).getAsJsonObject();
        }
    }

    /**
     * The requests the app hands to the WeChat SDK from now on: the app's API object is wrapped so
     * each request is noted, then passed to the SDK itself, which finds no WeChat on this machine.
     */
    private static List<BaseReq> wechat() throws ReflectiveOperationException {
        IWXAPI sdk = LybApp.lybApp.getWxapi();
        List<BaseReq> sent = new ArrayList<>();
        // Each sendReq argument is recorded, and every call, sendReq included, is still passed on
        // to the real SDK object.
        Object noting = Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class}, (p, m, args) -> {
            if (m.getName().equals("sendReq")) {
                sent.add((BaseReq) args[0]);
            }
            return m.invoke(sdk, args);
        });
        Field api = LybApp.class.getDeclaredField("wxapi");
        api.setAccessible(true);
        // The app's private wxapi field is swapped, so later calls that get the API through the
        // app reach the proxy.
        api.set(LybApp.lybApp, noting);
        // The list returned is the one the proxy keeps adding to, so it grows as the app sends
        // requests.
        return sent;
    }

    /** Whether the WeChat SDK logged the message. */
    private static boolean wechatSaid(String message) {
        // Every log entry since the start of the test is searched, matching any message that
        // contains the text.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(message)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Robolectric tests drive the owner app's goods screens: the publishing form, the goods tab of the
 * main screen, listing detail and editing, special goods, pre-orders and order status. Each check
 * is made on the screen and then against the server, which the tests query directly through
 * server(...) to see what was stored. Screens are opened through open, openForm, goodsTab or
 * detail, which record their ActivityController in the static OPENED list; closeOpened tears them
 * down after each test. The interaction helpers idle the main looper around every tap or click,
 * turn dialog wheels, and walk view trees depth first to find rows, wheels and texts.
 */
package com.talvelio.owner;

import static com.talvelio.owner.Screens.server;
import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.owner.beans.lyb.BangFangMsg;
import com.talvelio.owner.beans.lyb.LybAddress;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.ui.address.AddressListActivity;
import com.talvelio.owner.ui.auto.AutoOrderActivity;
import com.talvelio.owner.ui.goods.CreateGoodsActivity;
import com.talvelio.owner.ui.goods.GoodsDetailActivity;
import com.talvelio.owner.ui.goods.GoodsDetailEditerActivity;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.ui.mywallet.SuerOrderListActivity;
import com.talvelio.owner.ui.openbill.ScanActivity;
import com.talvelio.owner.ui.sendgoods.GoodsManageActivity;
import com.talvelio.owner.ui.sendgoods.OrderStatusActivity;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.views.MyProgressBar;
import com.talvelio.strategy.goodstype.GoodsTypeEnum;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * Goods listings: publishing a listing from the main screen with its types, units, brokers,
 * service fees and picked addresses; the accountant kept out.
 */
public class GoodsTest extends ServerTest {

    /**
     * Closes the screens the test opened, so their fragments leave the event bus and stop
     * reloading in later tests.
     */
    @After
    public void closeScreens() {
        // Runs after every test through JUnit's @After, including one that failed, so no screen
        // from that test stays alive for the next.
        closeOpened();
    }

    static void closeOpened() {
        // Walks backwards so the screen opened last, often started from an earlier one, is torn
        // down before the screen that opened it.
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            // Controllers that are already destroyed are skipped rather than driven through pause,
            // stop and destroy a second time; openForm destroys the main screen itself, for
            // example.
            if (!OPENED.get(i).get().isDestroyed()) {
                OPENED.get(i).pause().stop().destroy();
            }
        }
        // OPENED is static and outlives the test instance, so it is emptied here; otherwise the
        // next test would try to close these controllers again.
        OPENED.clear();
        // Runs the messages posted during destruction now, so they do not run inside the next
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void publishingStoresListingWithPickedAddressesAndFee() throws IOException {
        // openForm returns only after the form's types and units have loaded, so the category
        // wheel below already has its items.
        CreateGoodsActivity form = openForm("13915000002");
        pick(form, R.id.tv_goods_category, "焦炭");
        pickAddress(form, R.id.rl_start_address, "鄂尔多斯煤矿");
        pickAddress(form, R.id.rl_end_address, "天津港");
        // The end address row shows the full address text of the picked record, not the remark
        // used to pick it.
        assertEquals("天津市天津市滨海新区东疆港路5号", text(form, R.id.tv_end_address));
        type(form, R.id.et_vehicle_num, "5");
        type(form, R.id.et_send_weight, "160");
        type(form, R.id.et_distance, "800");
        choose(form, R.id.rg_goods_time, R.id.rb_goods_time_long);
        tap(form, R.id.tv_goods_cast);
        // The freight dialog is the latest dialog shown once the freight row is tapped; its price
        // field is filled directly before confirming.
        Dialog price = ShadowDialog.getLatestDialog();
        ((TextView) price.findViewById(R.id.et_goods_price)).setText("86");
        click(price.findViewById(R.id.btn_sure));
        // Confirming with a freight sets the unit label to per tonne, the dialog's initial unit.
        assertEquals("元/吨", text(form, R.id.tv_price_type));
        // Another unit confirmed without a freight, then the dialog closed: the unit stays 吨.
        tap(form, R.id.tv_goods_cast);
        Dialog again = ShadowDialog.getLatestDialog();
        // A different unit is chosen and confirmed while the freight field is empty, so the dialog
        // refuses and shows the freight prompt toast.
        click(again.findViewById(R.id.rb_fang));
        click(again.findViewById(R.id.btn_sure));
        assertEquals("请输入运费", toast());
        // Cancelling instead of confirming must leave the earlier unit in place; the later
        // goodsUnit check on the server depends on this.
        again.cancel();
        assertEquals("元/吨", text(form, R.id.tv_price_type));
        choose(form, R.id.rg_remove_zero, R.id.rb_bu_mo);
        choose(form, R.id.rg_platform_car, R.id.rb_platform_car_no);
        // The service fee wheel item determines the tips line checked next: fee per vehicle and
        // cover amount.
        pick(form, R.id.tv_bao_xian, "费用:15元/次，保障额度：10万元");
        assertEquals("每车15元，保障10万元", text(form, R.id.tv_server_tips));
        // Paying the fee oneself is stored as insurancePayer "1", checked against the server
        // below.
        tap(form, R.id.rb_pay_bao_xian_own);
        // Turning the grab confirmation off asks first; keeping it leaves the box ticked.
        tap(form, R.id.cb_order_sure);
        Dialog warning = ShadowDialog.getLatestDialog();
        // Cancelling the warning keeps the confirmation on, which is stored as needConfirm "1".
        click(warning.findViewById(R.id.btn_cancel1));
        assertTrue(((CheckBox) form.findViewById(R.id.cb_order_sure)).isChecked());
        // No further dialog was opened after cancelling, so the warning is still the latest
        // dialog.
        assertSame(warning, ShadowDialog.getLatestDialog());

        tap(form, R.id.bt_create_order);
        // Creating asks for confirmation first; the listing is sent only after this dialog's sure
        // button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        await("listing created", () -> "创建货单成功".equals(toast()));
        assertTrue(form.isFinishing());
        // The form finishes with RESULT_OK, telling whatever started it that a listing was
        // created.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The query narrows to goods type 5 in states 1 and 2, and the first record is taken as
        // the listing just created.
        JsonObject goods = listings("goodsTypes=5,&states=1,2,").get(0).getAsJsonObject();
        assertEquals("焦炭", goods.get("type").getAsString());
        // startFrom holds the id of the picked start address record, not its text.
        assertEquals(15111, goods.get("startFrom").getAsInt());
        assertEquals("天津港", goods.get("receiveFactory").getAsString());
        assertEquals(5, goods.get("remainderNumbers").getAsInt());
        // A delta of 0 requires the freight to be stored exactly as typed.
        assertEquals(86, goods.get("price").getAsDouble(), 0);
        assertEquals("15", goods.get("insuranceMoney").getAsString());
        assertEquals("1", goods.get("insurancePayer").getAsString());
        // The unit is still per tonne because the second freight dialog was cancelled.
        assertEquals(GoodsUnitEnum.DUN.getValue(), goods.get("goodsUnit").getAsInt());
        assertEquals(1, goods.get("state").getAsInt());
        // The confirmation box stayed ticked, so the listing requires confirmation.
        assertEquals("1", goods.get("needConfirm").getAsString());
    }

    @Test
    public void publishingFormChecksItsFields() {
        CreateGoodsActivity form = openForm("13915000002");
        // Each submit stops at the first field that fails its check, so the asserts below follow
        // the form's own check order: start address, end address, vehicle count, freight,
        // rounding, platform car, service fee.
        submit(form);
        assertEquals("请检查发货地址是否正确", toast());
        pickAddress(form, R.id.rl_start_address, "鄂尔多斯煤矿");
        submit(form);
        assertEquals("请选择正确的收货地址", toast());
        pickAddress(form, R.id.rl_end_address, "黄骅港");
        pick(form, R.id.tv_goods_category, "煤炭");
        // A fractional count of 0.5 is refused with the same toast as a count that is not above
        // zero.
        type(form, R.id.et_vehicle_num, "0.5");
        submit(form);
        assertEquals("需求车辆数需大于0", toast());
        type(form, R.id.et_vehicle_num, "3");
        type(form, R.id.et_send_weight, "90");
        type(form, R.id.et_distance, "500");
        choose(form, R.id.rg_goods_time, R.id.rb_goods_time_long);
        tap(form, R.id.tv_goods_cast);
        // Confirming with an empty freight keeps the dialog open, so the latest dialog is still
        // the same one when the price is typed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertEquals("请输入运费", toast());
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_goods_price)).setText("70");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        submit(form);
        assertEquals("请选择抹零方式", toast());
        choose(form, R.id.rg_remove_zero, R.id.rb_ge);
        submit(form);
        assertEquals("请选择是否平台找车", toast());
        choose(form, R.id.rg_platform_car, R.id.rb_platform_car_ok);
        submit(form);
        assertEquals("请选择货源服务费", toast());
        // After every refused submit the create button is still enabled, so the user can correct
        // the field and send again.
        assertTrue(form.findViewById(R.id.bt_create_order).isEnabled());
    }

    @Test
    public void accountantMayNotPublish() {
        Screens.logIn("13915000003", "test1234");
        // No intent is needed: the form checks the role on opening, shows the accountant message
        // and finishes straight away.
        CreateGoodsActivity form = open(CreateGoodsActivity.class, null);
        assertEquals(form.getString(R.string.user_role_accountant), toast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void goodsTabPagesListingsAndStarsOne() throws IOException {
        MianNewActivity main = goodsTab("13915000001");
        RecyclerView rows = main.findViewById(R.id.rl_goods);
        // The first page holds ten listings; the rows below read the first one's type, price with
        // unit, and state.
        await("first page", () -> rows.getAdapter().getItemCount() == 10);
        assertEquals("矿石", rowText(rows, 0, R.id.tv_type));
        assertEquals("400.0元/吨", rowText(rows, 0, R.id.tv_price));
        assertEquals("进行中", rowText(rows, 0, R.id.tv_state_str));

        // pullUp drags past the list's end; the second page is appended, and a total of 11 means
        // it brought one listing.
        pullUp(main);
        await("second page", () -> rows.getAdapter().getItemCount() == 11);
        assertEquals("煤炭", rowText(rows, 10, R.id.tv_type));
        assertEquals("300.0元/吨", rowText(rows, 10, R.id.tv_price));

        click(row(rows, 10).findViewById(R.id.iv_attention));
        // The row's data item flips its attention flag once the server answers, so the wait is on
        // the data rather than the icon.
        await("starred", () -> ((LybGood) item(rows, 10)).isAttention());
        // Starring stores attentState 1 on the listing; unstarring stores 2, as the last assert
        // shows.
        assertEquals(1, server("/web/v1/goods/detail/info/15201").getAsJsonObject().get("attentState").getAsInt());
        // Starred, it leads the list when the tab reloads; its counters come from its orders.
        EventBus.getDefault().post("NormalOrderFragment");
        // Posting this string to EventBus reloads the tab; the wait holds only when the starred
        // listing comes back at position 0 and the page has ten rows again.
        await("reloaded", () -> rows.getAdapter().getItemCount() == 10 && ((LybGood) item(rows, 0)).getId() == 15201);
        assertEquals("1", rowText(rows, 0, R.id.tv_load_number));
        assertEquals("2", rowText(rows, 0, R.id.tv_running_number));
        assertEquals("1", rowText(rows, 0, R.id.tv_pay_number));
        assertEquals("1", rowText(rows, 0, R.id.tv_paying_number));
        assertEquals("1", rowText(rows, 0, R.id.tv_complete_number));

        // The star is tapped on row 0 because the starred listing now leads the list.
        click(row(rows, 0).findViewById(R.id.iv_attention));
        await("unstarred", () -> !((LybGood) item(rows, 0)).isAttention());
        assertEquals(2, server("/web/v1/goods/detail/info/15201").getAsJsonObject().get("attentState").getAsInt());
    }

    @Test
    public void goodsTabSearchesAndFiltersOnServer() {
        MianNewActivity main = goodsTab("13915000001");
        RecyclerView rows = main.findViewById(R.id.rl_goods);
        await("first page", () -> rows.getAdapter().getItemCount() == 10);

        type(main, R.id.ed_order_search, "济南");
        // Filtering happens on the server: the five rows returned all have the searched text in
        // their receive address.
        await("search", () -> rows.getAdapter().getItemCount() == 5);
        for (int i = 0; i < 5; i++) {
            assertTrue(((LybGood) item(rows, i)).getReceiveAddress().contains("济南"));
        }
        // An empty search brings the unfiltered first page of ten back.
        type(main, R.id.ed_order_search, "");
        await("search cleared", () -> rows.getAdapter().getItemCount() == 10);

        tap(main, R.id.tv_choose);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Clicking toggles each box; after this sheet only done and cancelled listings remain, so
        // the running box starts ticked and is switched off here.
        click(sheet.findViewById(R.id.cb_running));
        click(sheet.findViewById(R.id.cb_complete));
        click(sheet.findViewById(R.id.cb_cancel));
        click(sheet.findViewById(R.id.tv_sure));
        // The cancelled listing 15213 comes first, then the done one.
        await("done and cancelled", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals(15213, ((LybGood) item(rows, 0)).getId());
        assertEquals("取消", rowText(rows, 0, R.id.tv_state_str));
        assertEquals("已完成", rowText(rows, 1, R.id.tv_state_str));

        tap(main, R.id.tv_choose);
        sheet = ShadowDialog.getLatestDialog();
        // The scan-sign box is added and running is ticked again, with a send address typed into
        // the sheet, so the result is a full page led by a scan-sign listing.
        click(sheet.findViewById(R.id.cb_sao_ma));
        click(sheet.findViewById(R.id.cb_running));
        ((TextView) sheet.findViewById(R.id.tv_send_address)).setText("太原");
        click(sheet.findViewById(R.id.tv_sure));
        await("scan-sign added", () -> rows.getAdapter().getItemCount() == 10 && ((LybGood) item(rows, 0)).getGoodsType() == GoodsTypeEnum.SaoMao.getValue());
    }

    @Test
    public void detailShowsListingCopiesNumberAndCallsSender() {
        MianNewActivity main = goodsTab("13915000001");
        RecyclerView rows = main.findViewById(R.id.rl_goods);
        await("first page", () -> rows.getAdapter().getItemCount() == 10);
        // Only the detail area opens the detail; the row itself opens the order status screen, as
        // a later test shows.
        click(row(rows, 9).findViewById(R.id.ll_detail_standard));
        // Robolectric records the started intent without starting it, so the detail is opened here
        // with that same intent.
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, started(main, GoodsDetailActivity.class));
        // The detail fills its fields after loading, so the wait is on the goods number no longer
        // being empty.
        await("detail", () -> !text(detail, R.id.tv_goodsno).isEmpty());
        assertEquals("HY2024030215202", text(detail, R.id.tv_goodsno));
        assertEquals("钢材", text(detail, R.id.tv_goods_category));
        assertEquals("310.0元/吨", text(detail, R.id.tv_run_price));
        assertEquals("山西省太原市小店区坞城路88号", text(detail, R.id.tv_send_address));
        assertEquals("山东省济南市历城区工业北路9号", text(detail, R.id.tv_receive_address));
        assertEquals("进行中", text(detail, R.id.tv_goods_state));
        assertEquals("6车", text(detail, R.id.tv_lost_car_number));

        tap(detail, R.id.tv_copy_goodno);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the goods number on the clipboard as the first item of the primary clip.
        assertEquals("HY2024030215202", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());

        tap(detail, R.id.ib_send_connect);
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("13915100001", ((TextView) call.findViewById(R.id.tv_phone_num)).getText().toString());
        // The call button starts a dial intent with a tel: URI built from the sender's number
        // shown in the dialog.
        click(call.findViewById(R.id.btn_call));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13915100001", dial.getData().toString());
    }

    @Test
    public void editingListingChangesPriceAndVehiclesShownOnDetail() throws IOException {
        // detail logs in and opens the listing from its server record, so the figures shown come
        // from the server.
        GoodsDetailActivity detail = detail("13915000004", 15221);
        assertEquals("120.0元/吨", text(detail, R.id.tv_run_price));
        assertEquals("1", text(detail, R.id.tv_load_num));
        assertEquals("1", text(detail, R.id.tv_send));
        tap(detail, R.id.tv_change_goods);
        GoodsDetailEditerActivity editor = open(GoodsDetailEditerActivity.class, started(detail, GoodsDetailEditerActivity.class));
        // The editor is filled from the listing after it opens, so the wait is on the price field
        // showing the current price.
        await("form filled", () -> text(editor, R.id.tv_order_price).equals("120.0"));
        assertEquals("8", text(editor, R.id.et_editor_remaid));

        choose(editor, R.id.rg_goods_time, R.id.rb_goods_time_long);
        type(editor, R.id.tv_order_price, "135");
        // The add button raises the remaining vehicles by one: 8 becomes 9.
        tap(editor, R.id.detail_editor_remain_add);
        assertEquals("9", text(editor, R.id.et_editor_remaid));
        pick(editor, R.id.tv_bao_xian, "费用:30元/次，保障额度：50万元");
        // This button, followed by its dialog's confirm, saves the edit; the result code below
        // shows the save went through.
        tap(editor, R.id.detail_editor_order_cancel);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        await("saved and closed", editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // Opened again, the detail shows the new figures.
        GoodsDetailActivity again = showDetail(15221);
        assertEquals("135.0元/吨", text(again, R.id.tv_run_price));
        assertEquals("货单变更", text(again, R.id.tv_goods_state));
        JsonObject goods = server("/web/v1/goods/detail/info/15221").getAsJsonObject();
        assertEquals(9, goods.get("remainderNumbers").getAsInt());
        assertEquals(11, goods.get("numbers").getAsInt());
        assertEquals("30", goods.get("insuranceMoney").getAsString());
        // State 6 is the state the detail labels as a changed listing.
        assertEquals(6, goods.get("state").getAsInt());

        // The goods tab still lists it with those in progress.
        MianNewActivity main = open(MianNewActivity.class, null);
        tap(main, R.id.rb_goods);
        RecyclerView rows = main.findViewById(R.id.rl_goods);
        // The goods tab lists two listings in progress for this account, with the edited one
        // second.
        await("in progress", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals(15221, ((LybGood) item(rows, 1)).getId());
    }

    @Test
    public void cancellingRemainingVehiclesEndsListingAndRefreshesList() throws IOException {
        MianNewActivity main = goodsTab("13915000004");
        RecyclerView rows = main.findViewById(R.id.rl_goods);
        // position scans the adapter's data, so the listing is found even when its row is off
        // screen; row then scrolls to it.
        await("listings", () -> position(rows, 15222) >= 0);
        click(row(rows, position(rows, 15222)).findViewById(R.id.ll_detail_standard));
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, started(main, GoodsDetailActivity.class));
        // The detail's loading dialog must close before its state label is read.
        loaded("detail");
        assertEquals("新建", text(detail, R.id.tv_goods_state));

        tap(detail, R.id.tv_goods_cancel);
        // The cancel dialog uses dialog_ok as its confirm button, unlike the btn_sure of the other
        // dialogs.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        await("cancelled", detail::isFinishing);
        assertEquals("货单取消成功!", toast());
        // Cancelling sets state 5 on the server.
        assertEquals(5, server("/web/v1/goods/detail/info/15222").getAsJsonObject().get("state").getAsInt());
        // The list refreshes after the detail closes and the cancelled listing drops out of it.
        await("list refreshed", () -> position(rows, 15222) < 0);
    }

    @Test
    public void specialGoodsOpenAutoOrderAndScanScreens() {
        Screens.logIn("13915000001", "test1234");
        GoodsManageActivity manage = open(GoodsManageActivity.class, null);
        tap(manage, R.id.v_press_spacial);
        // The special goods section loads after its tab is tapped; the wait is on the auto-order
        // number, and the counters below come from the same load.
        await("special goods", () -> text(manage, R.id.tv_auto_order_no).equals("NO：HY2024022415216"));
        assertEquals("1", text(manage, R.id.tv_auto_pay));
        assertEquals("1", text(manage, R.id.tv_auto_complete));
        assertEquals("NO：HY2024022515217", text(manage, R.id.tv_open_order_no));
        assertEquals("1", text(manage, R.id.tv_open_pay));
        assertEquals("0", text(manage, R.id.tv_open_complete));

        tap(manage, R.id.ll_auto_goods);
        // Both the auto-order row and the open-bill row start AutoOrderActivity, each passing its
        // listing inside a BangFangMsg extra under the key "SendGoodsActivity".
        Intent auto = started(manage, AutoOrderActivity.class);
        assertEquals(15216, ((BangFangMsg) auto.getSerializableExtra("SendGoodsActivity")).getGoods().getId());
        tap(manage, R.id.ll_open_bill);
        Intent bill = started(manage, AutoOrderActivity.class);
        assertEquals(15217, ((BangFangMsg) bill.getSerializableExtra("SendGoodsActivity")).getGoods().getId());
        tap(manage, R.id.ll2);
        // started returns the intent for ScanActivity; the return value is not needed here.
        started(manage, ScanActivity.class);
    }

    @Test
    public void preOrdersAreConfirmedIntoOrdersOrRejected() throws IOException {
        Screens.logIn("13915000005", "test1234");
        MianNewActivity main = open(MianNewActivity.class, null);
        tap(main, R.id.rb_me);
        tap(main, R.id.ll_sure_order);
        SuerOrderListActivity list = open(SuerOrderListActivity.class, started(main, SuerOrderListActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv_order_sure);
        // The list opens with four pre-orders, ordered so the first one belongs to a listing with
        // no vehicles left.
        await("pre-orders", () -> rows.getAdapter().getItemCount() == 4);
        assertEquals("YD15604", ((LybOrder) item(rows, 0)).getPreOrderNo());
        assertEquals("杨师傅-13915400004", rowText(rows, 0, R.id.tv_name_phone));
        assertEquals("水泥    95.0元/吨", rowText(rows, 0, R.id.tv_type_price));

        // No vehicle left on its listing: the server refuses.
        click(row(rows, 0).findViewById(R.id.tv_sure_order));
        await("refused", () -> "货单剩余车辆数为0，不能确认".equals(toast()));

        click(row(rows, 1).findViewById(R.id.tv_sure_order));
        // The confirmation dialog appears only after a load, so the wait requires a shown dialog
        // that has a content view.
        await("confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        String tip = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
        // The freight amount of the pre-order is part of the confirmation text; the text itself is
        // the assert message.
        assertTrue(tip, tip.contains("运费：90元"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        // A confirmed pre-order leaves the list: four rows become three.
        await("confirmed", () -> rows.getAdapter().getItemCount() == 3);
        JsonObject goods = server("/web/v1/goods/detail/info/15231").getAsJsonObject();
        // On the listing, confirming moves one vehicle into loading and lowers the number awaiting
        // confirmation.
        assertEquals(2, goods.get("remainderNumbers").getAsInt());
        assertEquals(1, goods.get("loadingNumber").getAsInt());
        assertEquals(2, goods.get("toConfirmNumber").getAsInt());

        // Row 1 is now the pre-order that was third before the confirmation removed one.
        click(row(rows, 1).findViewById(R.id.tv_cancel_order));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        await("rejected", () -> rows.getAdapter().getItemCount() == 2);
        goods = server("/web/v1/goods/detail/info/15231").getAsJsonObject();
        // Rejecting only lowers the number awaiting confirmation; the remaining vehicles stay at
        // 2.
        assertEquals(1, goods.get("toConfirmNumber").getAsInt());
        assertEquals(2, goods.get("remainderNumbers").getAsInt());

        type(list, R.id.ed_order, "YD15601");
        // The list searches by pre-order number only after the search button is tapped.
        tap(list, R.id.buttonSearch);
        await("searched", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("YD15601", ((LybOrder) item(rows, 0)).getPreOrderNo());
    }

    @Test
    public void listingRowOpensItsOrdersByStatusWithCounters() {
        MianNewActivity main = goodsTab("13915000001");
        RecyclerView rows = main.findViewById(R.id.rl_goods);
        await("first page", () -> rows.getAdapter().getItemCount() == 10);
        type(main, R.id.ed_order_search, "HY2024030115201");
        // Searching by the goods number narrows the tab to one row.
        await("found", () -> rows.getAdapter().getItemCount() == 1);
        // Clicking the row itself, not its detail area, opens the order status screen.
        click(row(rows, 0));
        OrderStatusActivity status = open(OrderStatusActivity.class, started(main, OrderStatusActivity.class));
        // The counters are shown in parentheses and arrive after a load, hence the wait on one of
        // them.
        await("counters", () -> text(status, R.id.tv_unload_num).equals("(2)"));
        assertEquals("(1)", text(status, R.id.tv_load_num));
        assertEquals("(1)", text(status, R.id.tv_to_pay_num));
        assertEquals("(1)", text(status, R.id.tv_to_paying_num));
        assertEquals("(1)", text(status, R.id.tv_complete_num));
        ListView loading = status.findViewById(R.id.rlv_list);
        // The list starts on the loading tab; its single order matches the loading counter of one.
        await("loading orders", () -> loading.getAdapter() != null && loading.getAdapter().getCount() == 1);
        assertEquals("DD15501", ((LybOrder) loading.getAdapter().getItem(0)).getOrderNo());
    }

    @Test
    public void doneOrderDispatchesSameDriverAgain() throws IOException {
        MianNewActivity main = goodsTab("13915000001");
        RecyclerView rows = main.findViewById(R.id.rl_goods);
        await("first page", () -> rows.getAdapter().getItemCount() == 10);
        type(main, R.id.ed_order_search, "HY2024030115201");
        await("found", () -> rows.getAdapter().getItemCount() == 1);
        click(row(rows, 0));
        OrderStatusActivity status = open(OrderStatusActivity.class, started(main, OrderStatusActivity.class));
        await("counters", () -> text(status, R.id.tv_complete_num).equals("(1)"));
        tap(status, R.id.fl_complete);
        // orderRow looks in whichever order list is shown, so it finds the done order once the
        // complete tab has loaded.
        await("done orders", () -> orderRow(status, "DD15506") != null);
        click(orderRow(status, "DD15506").findViewById(R.id.tv_manage_order));
        // Dispatching again asks first; the result then comes as another dialog with btn_ok.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        await("dispatched", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        assertEquals("配单成功，已通知司机刘师傅装货",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        JsonObject goods = server("/web/v1/goods/detail/info/15201").getAsJsonObject();
        // After dispatch the listing has two loading vehicles and five remaining on the server.
        assertEquals(2, goods.get("loadingNumber").getAsInt());
        assertEquals(5, goods.get("remainderNumbers").getAsInt());
    }

    // ------------------------------------------------------------------ helpers

    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    /** Starts the screen as the system does with the intent (null: none), to be closed after the test. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the screen through create, start, resume and visible, as the system does
        // when it is launched.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        // Only the main screen is followed by settle() before it is returned to the caller.
        if (screen == MianNewActivity.class) {
            settle();
        }
        return controller.get();
    }

    /** The row of the order in whichever order list of the screen holds it, or null. */
    static View orderRow(Activity screen, String orderNo) {
        // Starting from the activity's decor view covers only its own window; dialogs have windows
        // of their own and are not searched.
        return orderRow(screen.getWindow().getDecorView(), orderNo);
    }

    private static View orderRow(View root, String orderNo) {
        // Only shown lists are searched, so the hidden lists of other tabs are skipped.
        if (root instanceof ListView && root.isShown()) {
            ListView list = (ListView) root;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i) instanceof LybOrder
                        && orderNo.equals(((LybOrder) list.getAdapter().getItem(i)).getOrderNo())) {
                    // The child index is relative to the first visible row; for a matching row
                    // scrolled off screen, getChildAt returns null and the search ends there.
                    return list.getChildAt(i - list.getFirstVisiblePosition());
                }
            }
        }
        // Otherwise the tree is searched depth first, and the first match found in a child is
        // returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = orderRow(((ViewGroup) root).getChildAt(i), orderNo);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs in and opens the detail of one of the account's listings, as its goods row does. */
    static GoodsDetailActivity detail(String phone, int id) throws IOException {
        Screens.logIn(phone, "test1234");
        return showDetail(id);
    }

    static GoodsDetailActivity showDetail(int id) throws IOException {
        // The listing is read from the server and deserialised with Gson, so the detail starts
        // from the stored values.
        LybGood goods = new Gson().fromJson(server("/web/v1/goods/detail/info/" + id), LybGood.class);
        // The detail gets the listing under "order" and its type under "type", as the goods row
        // passes them.
        Intent open = new Intent().putExtra("order", goods).putExtra("type", goods.getType());
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, open);
        // The goods number is filled after the detail's own load, so returning earlier would let
        // callers read empty fields.
        await("detail", () -> !text(detail, R.id.tv_goodsno).isEmpty());
        return detail;
    }

    /** Logs in and opens the main screen's goods tab. */
    static MianNewActivity goodsTab(String phone) {
        Screens.logIn(phone, "test1234");
        MianNewActivity main = open(MianNewActivity.class, null);
        // The goods tab loads its list after this tap; callers wait on the adapter count.
        tap(main, R.id.rb_goods);
        return main;
    }

    static View row(RecyclerView rows, int position) {
        // Scrolling binds a holder for the position, and idling lays it out; without both,
        // findViewHolderForAdapterPosition returns null.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static String rowText(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }

    /** The position of the listing in the goods list, or -1. */
    static int position(RecyclerView rows, int id) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (((LybGood) item(rows, i)).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    static Object item(RecyclerView rows, int position) {
        // Reads the adapter's data list, not its views, so it works for positions that have no
        // bound row.
        return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(position);
    }

    /** Pulls the list up past its end, as a finger does to load the next page. */
    static void pullUp(Activity screen) {
        RecyclerView rows = screen.findViewById(R.id.rl_goods);
        // The list is scrolled to its last item, and 100 ms pass on the main looper so the scroll
        // settles before the end check.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue("list not at its end", !rows.canScrollVertically(1));
        // The list's parent takes the drag, since the pull gesture is handled by the layout around
        // the list.
        View refresh = (View) rows.getParent();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 40, 0));
        // The finger moves up by the parent's full height: with a height of 800 it goes from y 400
        // to -400, far past any pull threshold.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - refresh.getHeight(), 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - refresh.getHeight(), 0));
        // The loading footer text shows that the drag started the next page load.
        assertNotNull("no loading footer", findText(refresh, "正在加载..."));
    }

    /** Logs in, taps the main screen's send button and waits until the form has its types and units. */
    private static CreateGoodsActivity openForm(String phone) {
        Screens.logIn(phone, "test1234");
        // The main screen is built directly, not through open, so settle() is not run before the
        // send button is tapped.
        ActivityController<MianNewActivity> main = Robolectric.buildActivity(MianNewActivity.class).setup();
        OPENED.add(main);
        tap(main.get(), R.id.tv_send_goods);
        // The form's intent is taken from the main screen's started activities and opened by hand
        // below.
        Intent open = started(main.get(), CreateGoodsActivity.class);
        // The main screen goes to the back; its home tab's loads are not the form's.
        settle();
        // Destroyed here; closeOpened later skips it because isDestroyed is true.
        main.pause().stop().destroy();
        CreateGoodsActivity form = open(CreateGoodsActivity.class, open);
        // The form shows the loading dialog while its types and units load; settle() then lets
        // anything queued after that load finish.
        loaded("types and units");
        settle();
        return form;
    }

    /** Waits until the app's loading dialog is gone (the screen's data has come). */
    static void loaded(String what) {
        // Passes as soon as the latest dialog is not the loading dialog or is no longer shown; a
        // different dialog opened after loading also counts as loaded.
        await(what, () -> !(ShadowDialog.getLatestDialog() instanceof MyProgressBar) || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps a radio button of a group; the group then holds it. */
    static void choose(Activity form, int group, int button) {
        tap(form, button);
        // Fails when the tap did not check the button, for example when the button is disabled.
        assertEquals(button, ((RadioGroup) form.findViewById(group)).getCheckedRadioButtonId());
    }

    static void submit(CreateGoodsActivity form) {
        tap(form, R.id.bt_create_order);
        // Every submit goes through the confirmation dialog before the form checks its fields.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
    }

    /** Taps the view that opens a list picker, turns its wheel to the item and confirms. */
    static void pick(Activity screen, int opener, String item) {
        tap(screen, opener);
        // The wheel and the confirm button are searched in the latest dialog's own window.
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = find(content, NumberPicker.class);
        assertNotNull("no wheel", wheel);
        // The item's index in the displayed values is used as the wheel's value, which matches
        // only while the wheel's minimum is 0.
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(item);
        assertTrue(item + " not offered in " + Arrays.toString(wheel.getDisplayedValues()), index >= 0);
        wheel.setValue(index);
        // The dialog is confirmed through the button whose text matches exactly, so the new wheel
        // value is handed back.
        click(findText(content, "确定"));
    }

    /** Taps the address row, picks the address with that remark in the picker and hands it back. */
    private static void pickAddress(Activity form, int row, String remark) {
        tap(form, row);
        // The address row starts the picker for a result; the intent is checked and then opened by
        // hand.
        ShadowActivity.IntentForResult next = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(AddressListActivity.class.getName(), next.intent.getComponent().getClassName());
        AddressListActivity picker = open(AddressListActivity.class, next.intent);
        ListView list = picker.findViewById(R.id.lv_start_address_fragment_address_list);
        // The addresses load after the picker opens, so the loop waits until the list has at least
        // one.
        await("addresses", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        View chosen = null;
        // The loop does not stop at a match, so when several addresses share the remark, the last
        // one wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (remark.equals(((LybAddress) list.getAdapter().getItem(i)).getRemark())) {
                // Selecting the position brings its row into view, and idling lays it out so
                // getChildAt can return it.
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                chosen = list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        assertNotNull("no address " + remark, chosen);
        click(chosen.findViewById(R.id.ll_detail));
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between screens by itself, so the picker's result code
        // and intent are handed to the form here.
        shadowOf(form).receiveResult(next.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of a dialog or list row, which must be shown with a size. */
    static void click(View view) {
        assertNotNull(view);
        shadowOf(Looper.getMainLooper()).idle();
        // A view that is hidden or has no size fails here, before performClick would run on a view
        // no user could reach.
        assertTrue(view + " is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends View> T find(View root, Class<T> type) {
        // search returns a View, which is cast to the requested type; null passes through the cast
        // unchanged.
        return type.cast(search(root, type::isInstance));
    }

    static View findText(View root, String text) {
        // The text must match exactly; a view whose text only contains it does not count.
        return search(root, view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()));
    }

    /** The first view of the tree, depth first, that matches. */
    private static View search(View root, Predicate<View> match) {
        // The root is tested before its children, so a matching group wins over any matching
        // child.
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = search(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity screen, int id) {
        // Fails with a ClassCastException when the view is not a TextView, and with a
        // NullPointerException when the screen has no such view.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The logged-in user's listings as the stand-in now lists them (first page, newest first). */
    static JsonArray listings(String query) throws IOException {
        // The query string is appended unchanged, so callers pass it already encoded; the result
        // is the records array of the response.
        return server("/web/v1/goods/detail/goodOwnerId/" + UserAccount.getInstance().getUserId() + "?" + query)
                .getAsJsonObject().getAsJsonArray("records");
    }
}

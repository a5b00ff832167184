/*
 * Drives the owner app's home, message, settings, advert and push screens under Robolectric
 * against the server of ServerTest, checking both what the screens show and what the server
 * answers to direct requests. Every screen goes through open, which records its controller in
 * OPENED so that closeScreens can tear it down and reset the shared toast after each test. home
 * enables notifications, logs in and opens the main screen, and tests whose data arrives
 * asynchronously poll with await before they assert. dialogWith finds a shown dialog by walking
 * its view tree for a resource entry name or an exact text, and server sends a request with a
 * token header and an optional form body and returns the parsed JSON. DownloadTable backs the
 * download authority with an in-memory SQLite table that the push library's download service reads
 * and updates.
 */
package com.talvelio.owner;

import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import addstation.kamo56.com.commondialog.sydialoglib.manager.SYDialogsManager;

import cn.jpush.android.api.NotificationMessage;

import com.igexin.download.DownloadService;
import com.igexin.download.Downloads;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvelio.owner.beans.BannerData;
import com.talvelio.owner.beans.DBPushBean;
import com.talvelio.owner.beans.lyb.HeTong;
import com.talvelio.owner.beans.lyb.PostMsgBean;
import com.talvelio.owner.app.KamoApp;
import com.talvelio.owner.service.AdvertisDownloadService;
import com.talvelio.owner.service.BannerUrlService;
import com.talvelio.owner.service.DownloadADimageService;
import com.talvelio.owner.service.GetAllReceiverService;
import com.talvelio.owner.service.GetEspecialService;
import com.talvelio.owner.service.GetGoodsService;
import com.talvelio.owner.service.GetTvPriceAddressService;
import com.talvelio.owner.service.GetUpDateUserService;
import com.talvelio.owner.service.JgReceiver;
import com.talvelio.owner.service.PlaySoundService;
import com.talvelio.owner.service.PushKaMoReceiver;
import com.talvelio.owner.ui.goods.CreateGoodsActivity;
import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.ui.main.AgreeActivity;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.ui.message.MessageActivity;
import com.talvelio.owner.ui.usercenter.ActivityCenterActivity;
import com.talvelio.owner.ui.usercenter.AuctioMallActivity;
import com.talvelio.owner.ui.usercenter.HeTongListActivity;
import com.talvelio.owner.ui.usercenter.UserAgreementActivity;
import com.talvelio.owner.ui.tvprice.AdvertisementActivity;
import com.talvelio.owner.ui.tvprice.TvPriceActivity;
import com.talvelio.owner.ui.userinfo.SettingActivity;
import com.talvelio.owner.ui.welcome.AdvertisingActivity;
import com.talvelio.owner.utils.ACache;
import com.talvelio.owner.utils.DBUtils;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home screen after a login: company title, banner and daily advert, the order and goods
 * counters of the company and their jumps to the goods and orders tabs, the daily reminder, the
 * send-goods shortcut.
 */
public class HomeTest extends ServerTest {

    /** The screens a test opened: closed after it, so their requests stop with the test. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /**
     * Runs after each test and goes through OPENED in the order the screens were opened, so one
     * test's screens never reach the next test.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : OPENED) {
            // The calls follow the lifecycle order of pause, stop and then destroy, which ends
            // each screen the way the system would.
            screen.pause().stop().destroy();
        }
        // Emptying the static list keeps the next test from tearing down controllers that were
        // already destroyed.
        OPENED.clear();
        // Drops the recording toast that a test may have installed, so later tests do not add text
        // to a list they never read.
        ToastUtils.sharedToast = null;
    }

    /**
     * Builds the screen with the given intent (null for none) and calls setup, which takes it
     * through create, start and resume. The controller is recorded before the activity is
     * returned, so the screen is always closed after the test.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Logs in on the login screen and opens the main screen it started; notifications are on. */
    static MianNewActivity home(String phone) {
        // Enabling notifications on the shadow manager before the login means the app runs with
        // notifications allowed from its first screen onward.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);
        // Every account in these tests uses the same password. Only the phone number chooses which
        // company's data the home screen shows.
        Screens.logIn(phone, "test1234");
        // Opens the main screen with no extras, after the login has stored the user whose token
        // later requests carry.
        return open(MianNewActivity.class, null);
    }

    @Test
    public void loginOpensHomeWithCompanyCountersBannerAndAdvert() {
        List<String> toasts = new ArrayList<>();
        // the app shows every message through one toast: each text is noted as it shows
        ToastUtils.sharedToast = new Toast(RuntimeEnvironment.getApplication()) {
            @Override
            public void show() {
                // Reads the message from the R.id.context TextView inside the toast's view, so the
                // app must set that view before it calls show.
                toasts.add(((TextView) getView().findViewById(R.id.context)).getText().toString());
                super.show();
            }
        };
        // This account's company supplies every counter value, title and account that this test
        // and the clipboard test assert.
        MianNewActivity main = home("13914000001");
        // The counters load asynchronously, and the goods-running count is polled as the signal.
        // The other counters are asserted without waiting, so they must be filled by the time this
        // one reads 2.
        await("counters", () -> "2".equals(text(main, R.id.tv_goods_run)));
        // the automatic update check's answer
        assertTrue(toasts.contains("该版本为最新版本，无需更新"));

        assertEquals("韩梅物流", text(main, R.id.tv_title));
        assertEquals("2", text(main, R.id.tv_run));
        assertEquals("1", text(main, R.id.tv_pay));
        assertEquals("1", text(main, R.id.tv_no_open));
        assertEquals("1", text(main, R.id.tv_opening));
        assertEquals("1", text(main, R.id.tv_goods_complete));
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner).getVisibility());
        // The advert dialog is identified by the resource name iv_content in its view tree, not by
        // any text.
        await("daily advert", () -> dialogWith("iv_content") != null);

        // Tapping the completed-goods counter switches the main pager to page 1 and leaves the
        // jump target in the static jumpGoodsStr, which the goods page can read.
        tap(main, R.id.ll_goods_complete);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertEquals(MianNewActivity.JUMP_GOODS_COMPLETE, MianNewActivity.jumpGoodsStr);
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(0);
        // The pager was set back to page 0 just before, so a move to page 2 can only come from
        // this tap on the unpaid counter. The tap also sets jumpOrderStr.
        tap(main, R.id.ll_pay);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertEquals(MianNewActivity.JUMP_ORDER_PAY, MianNewActivity.jumpOrderStr);

        tap(main, R.id.tv_send_goods);
        // started checks that the send-goods shortcut launched the goods creation screen.
        started(main, CreateGoodsActivity.class);
    }

    @Test
    public void unpaidOrdersReminderShowsOnceADay() {
        MianNewActivity main = home("13914000002");
        // The reminder dialog is matched by its full text, so the order count and the amount in it
        // must come exactly as the server computes them for this company.
        await("reminder", () -> dialogWith("您有3笔订单,合计金额5600.00元未结算，请尽快前往货单列表页面结算。") != null);
        // The dialog is found through its button text and dismissed, so it no longer counts as
        // showing when the home screen reopens.
        dialogWith("知道了").dismiss();

        // Reopens the home screen on the same day, under the same login.
        MianNewActivity again = open(MianNewActivity.class, null);
        // Waiting until the counters show 0 proves the second load has finished, so the missing
        // reminder below is not just a request still in progress.
        await("home reloaded", () -> "0".equals(text(again, R.id.tv_goods_run)));
        assertNull(dialogWith("知道了"));
    }

    @Test
    public void homeCountersAreRefusedForAnotherOwner() throws IOException {
        home("13914000003");
        String token = UserAccount.getInstance().getUser().getToken();
        // The request carries this owner's valid token but asks for another company's order
        // totals. The server must answer with its refusal message rather than the sums.
        assertEquals("无权查看", server("GET", "/order/v2/basic/order/v2/sum/14001", token, null).get("msg").getAsString());
        // A token the server does not know gets code 504 in the JSON body. The body still parses,
        // because server only reads answers whose HTTP status is not an error.
        assertEquals(504, server("GET", "/order/v2/basic/good/v2/sum/14003", "nope", null).get("code").getAsInt());
    }

    @Test
    public void platformAccountIsCopiedAndCustomerServiceDialled() {
        MianNewActivity main = home("13914000001");
        tap(main, R.id.ll_platform_acc);
        // The account dialog is found by the account number shown in it.
        Dialog account = dialogWith("7777000000014001");
        assertEquals("光大银行", ((TextView) account.findViewById(R.id.tv_bank_name)).getText().toString());
        account.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts company name, bank name and account number on the clipboard as one
        // text, in that order, separated by newlines.
        assertEquals("韩梅物流\n光大银行\n7777000000014001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Customer service is reached from the "me" tab, so that tab is selected first.
        tap(main, R.id.rb_me);
        tap(main, R.id.ll_contact_customer_service);
        // The contact dialog is the latest dialog shown, and its phone entry starts a dial intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone_china).performClick();
        Intent dial = Screens.next(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills in the dialler and places no call, so the test checks just the
        // action and the tel: data.
        assertEquals("tel:400-555-0100", dial.getDataString());
    }

    @Test
    public void companyWithoutAccountForItsChannelShowsNoCopy() {
        MianNewActivity main = home("13914000002");
        tap(main, R.id.rb_me);
        tap(main, R.id.ll_net_account);
        // Without a bank account for its channel, the dialog is still shown and is found by the
        // view named tv_bank_acc. Both the copy button and the content block are hidden.
        Dialog account = dialogWith("tv_bank_acc");
        assertEquals(View.GONE, account.findViewById(R.id.tv_copy).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.ll_content).getVisibility());
    }

    @Test
    public void messagesPageThroughNoticesAndClearTheUnreadCount() throws IOException {
        MianNewActivity main = home("13914000001");
        String token = UserAccount.getInstance().getUser().getToken();
        // Before the messages screen opens, the server counts 11 unread messages for this company.
        assertEquals(11, unread(token).get("message").getAsInt());
        tap(main, R.id.iv_msg);
        // The messages screen is built from the exact intent the home tap started, so it gets the
        // same extras the app passed.
        MessageActivity messages = open(MessageActivity.class, started(main, MessageActivity.class));

        ListView list = messages.findViewById(R.id.lv_message);
        // The first page holds 10 messages. Selecting row 9, the last one, is what makes the list
        // ask for the next page.
        await("first page", () -> list.getAdapter().getCount() == 10);
        list.setSelection(9);
        // Two more rows arrive, 12 in all. The list is newest first, so message 12 is at the top
        // and message 1 is at the bottom.
        await("scrolled to the end, the next page", () -> list.getAdapter().getCount() == 12);
        assertEquals("运单消息12", ((PostMsgBean) list.getAdapter().getItem(0)).getTitle());
        assertEquals("运单消息1", ((PostMsgBean) list.getAdapter().getItem(11)).getTitle());
        // Loading the message pages clears the unread message count to 0. The single unread notice
        // stays until its tab is opened.
        assertEquals(0, unread(token).get("message").getAsInt());
        assertEquals(1, unread(token).get("notice").getAsInt());

        // Switching to the notice tab reloads the same ListView with notices, and that load clears
        // the notice count.
        tap(messages, R.id.rb_notice);
        await("notices", () -> list.getAdapter().getCount() == 2);
        assertEquals("平台公告2", ((PostMsgBean) list.getAdapter().getItem(0)).getTitle());
        assertEquals(0, unread(token).get("notice").getAsInt());
    }

    @Test
    public void noticesOfAnotherTypeOrCompanyAreRefused() throws IOException {
        home("13914000003");
        String token = UserAccount.getInstance().getUser().getToken();
        String path = "/web/v1/messageNoticeController/";
        // A page request for message type 3 and a clear request for notice type 0 both get the
        // server's wrong-type message, so only the types the app uses are accepted.
        assertEquals("消息类型有误", server("POST", path + "getNoticeByPage", token, "messageOrNotice=3&page=1").get("msg").getAsString());
        assertEquals("消息类型有误", server("POST", path + "clearUnread", token, "noticeType=0").get("msg").getAsString());
        // The unread count for another company is refused even with a valid token.
        assertEquals("无权查看", server("POST", path + "getUnreadCount", token, "companyId=14001").get("msg").getAsString());
    }

    @Test
    public void contractsOfTheCompanyOpenTheirPage() throws IOException {
        home("13914000001");
        SettingActivity settings = open(SettingActivity.class, null);
        // Starting the contracts list from the settings screen. The list loads asynchronously and
        // is then expected to hold two contracts.
        tap(settings, R.id.tv_see_hetong);
        HeTongListActivity contracts = open(HeTongListActivity.class, started(settings, HeTongListActivity.class));
        ListView list = contracts.findViewById(R.id.lv_hetong);
        await("contracts", () -> list.getAdapter().getCount() == 2);
        assertEquals("网络货运平台服务协议", ((HeTong) list.getAdapter().getItem(1)).getContractName());

        // Clicks the second row, giving its view, position 1 and id 1, as a user tap would. The
        // agreement page opened by the click shows that contract.
        list.performItemClick(list.getChildAt(1), 1, 1);
        UserAgreementActivity page = open(UserAgreementActivity.class, started(contracts, UserAgreementActivity.class));
        String url = webUrl(page, R.id.wv_agreement);
        // webUrl gives the address the web view was told to load. page fetches it again over HTTP,
        // because Robolectric's web view renders nothing that could be checked.
        assertTrue(page(url).contains("<h1>网络货运平台服务协议</h1>"));
        String token = UserAccount.getInstance().getUser().getToken();
        // Asking for another company's contract list with this token gets the refusal message.
        assertEquals("无权查看该企业合同",
                server("GET", "/web/v1/zx/user/companyContractList?companyId=14002", token, null).get("msg").getAsString());
    }

    @Test
    public void agreementAndPrivacyPagesLoadFromTheServer() throws IOException {
        // The user agreement is reachable from the login screen before any login, so no token is
        // needed for it.
        MyLoginActivity login = open(MyLoginActivity.class, null);
        tap(login, R.id.tv_agree);
        UserAgreementActivity agreement = open(UserAgreementActivity.class, started(login, UserAgreementActivity.class));
        assertTrue(page(webUrl(agreement, R.id.wv_agreement)).contains("<h1>用户协议</h1>"));

        // The privacy policy is opened from settings, which needs a logged-in user.
        home("13914000003");
        SettingActivity settings = open(SettingActivity.class, null);
        tap(settings, R.id.tv_book);
        UserAgreementActivity privacy = open(UserAgreementActivity.class, started(settings, UserAgreementActivity.class));
        assertTrue(page(webUrl(privacy, R.id.wv_agreement)).contains("<h1>隐私政策</h1>"));
    }

    @Test
    public void mallAndActivityCentreLoadTheServersPages() throws IOException {
        home("13914000003");
        // The mall address includes the device's ANDROID_ID as its imei parameter. It is set
        // before the mall opens so that the expected URL below holds exactly this value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        AuctioMallActivity mall = open(AuctioMallActivity.class, null);
        // The mall builds its address asynchronously, so the test waits until the web view has
        // been told to load one.
        await("mall address", () -> webUrl(mall, R.id.WebView) != null);
        assertEquals(SERVER.url() + "/mall/index.html?phone=13914000003&imei=9774d56d682e549c", webUrl(mall, R.id.WebView));
        assertTrue(page(webUrl(mall, R.id.WebView)).contains("<h1>积分商城</h1>"));

        ActivityCenterActivity centre = open(ActivityCenterActivity.class, null);
        // The activity centre's address is asserted without waiting, so that screen must load it
        // during setup.
        assertEquals(SERVER.url() + "/user/activeCenter?phone=13914000003", webUrl(centre, R.id.WebView));
        assertTrue(page(webUrl(centre, R.id.WebView)).contains("<h1>活动中心</h1>"));
    }

    @Test
    public void splashAdvertIsDownloadedAndShownOnTheNextStart() {
        Context app = RuntimeEnvironment.getApplication();
        // The first splash start is opened but not used. Running the image service afterwards is
        // what fetches the advert and stores its local path under ad_url.
        open(AdvertisingActivity.class, null);
        StartedServices.run(DownloadADimageService.class);
        await("advert stored", () -> !"".equals(SPUtils.get(app, "ad_url", "")));
        // The stored value must be the path of a file that exists, not just any non-empty text.
        assertTrue(new File((String) SPUtils.get(app, "ad_url", "")).exists());

        // On the next start the splash finds the stored picture and shows it right away.
        AdvertisingActivity splash = open(AdvertisingActivity.class, null);
        assertNotNull(((ImageView) splash.findViewById(R.id.aa_iv_adpic)).getDrawable());
        tap(splash, R.id.aa_iv_adpic);
        // The advert's data travels as a serialized BannerData extra under the key
        // AdvertisementActivity, with the link the server supplied.
        Intent page = started(splash, AdvertisementActivity.class);
        BannerData advert = (BannerData) page.getSerializableExtra("AdvertisementActivity");
        assertEquals(SERVER.url() + "/agreement/service.html", advert.getHrefUrl());

        // Without a link the picture opens the mall, whose way back leads on to the login.
        SPUtils.put(app, "index_href", "");
        AdvertisingActivity again = open(AdvertisingActivity.class, null);
        tap(again, R.id.aa_iv_adpic);
        // The mall receives the splash's simple class name in its ClassPath extra.
        assertEquals("AdvertisingActivity", started(again, AuctioMallActivity.class).getStringExtra("ClassPath"));
    }

    @Test
    public void pushSdkDownloadServiceFetchesTheRowsOfItsTableAndWatchesForNewOnes() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // Registers DownloadTable under the authority of Downloads.CONTENT_URI, so the resolver
        // calls of both the test and the service reach this table. Each test gets a new in-memory
        // database, so the first row inserted gets id 1.
        Robolectric.setupContentProvider(DownloadTable.class, Downloads.CONTENT_URI.getAuthority());
        ContentResolver resolver = app.getContentResolver();
        resolver.insert(Downloads.CONTENT_URI, download("/agreement/user.html"));
        // The service starts with flags 0 and start id 1, after the first row already exists. That
        // row must therefore be picked up when the table is first read.
        Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        // Polls until row 1 is in success status with a file path. The file is then read in full
        // to check it holds the user agreement text.
        await("first download", () -> downloaded(resolver, 1) != null);
        assertTrue(new String(java.nio.file.Files.readAllBytes(downloaded(resolver, 1).toPath()),
                StandardCharsets.UTF_8).contains("欢迎使用本平台货主端"));

        // the service watches the table: a row added later is fetched too
        resolver.insert(Downloads.CONTENT_URI, download("/agreement/privacy.html"));
        // The second row gets id 2. It is fetched only because insert notifies observers of the
        // new row's URI, which the service watches.
        await("second download", () -> downloaded(resolver, 2) != null);
        assertEquals("privacy.html", downloaded(resolver, 2).getName());
        // Waits until a notification with id 2 has been posted, since the row asks for a notice
        // once the download is complete.
        await("completion notices", () -> shadowOf((NotificationManager) app.getSystemService(
                Context.NOTIFICATION_SERVICE)).getNotification(2) != null);
    }

    /**
     * Builds a pending download row for a path on the test server. The columns it leaves out take
     * the defaults declared in the CREATE TABLE statement.
     */
    private static ContentValues download(String path) {
        ContentValues row = new ContentValues();
        row.put("uri", SERVER.url() + path);
        row.put("destination", 1);
        row.put("visibility", Downloads.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        row.put("status", Downloads.STATUS_PENDING);
        return row;
    }

    /** The row's file once the service has fetched it whole, else null. */
    private static File downloaded(ContentResolver resolver, long id) {
        // Queries the single row through its id URI, which DownloadTable turns into an _id match.
        // Only the status and the local path are read, and the try block closes the cursor.
        try (Cursor row = resolver.query(ContentUris.withAppendedId(Downloads.CONTENT_URI, id),
                new String[] {"status", "_data"}, null, null, null)) {
            // An empty cursor, or a row not yet in success status, gives null. This lets await
            // simply poll until a File comes back.
            return row.moveToFirst() && row.getInt(0) == Downloads.STATUS_SUCCESS ? new File(row.getString(1)) : null;
        }
    }

    /** The push SDK's own download table, which the service reads and writes (the SDK is not here). */
    public static class DownloadTable extends ContentProvider {
        /**
         * One in-memory database per provider instance. Every query, insert and update goes to its
         * download table.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // Passing null as the factory to SQLiteDatabase.create opens an in-memory database,
            // which disappears when the provider does.
            db = SQLiteDatabase.create(null);
            // The columns, and defaults such as total_bytes of -1 and zero failure and byte
            // counts, give the service every field it reads or writes on a row.
            db.execSQL("CREATE TABLE download (_id INTEGER PRIMARY KEY, uri TEXT, no_integrity INTEGER DEFAULT 0,"
                    + " hint TEXT, _data TEXT, mimetype TEXT, destination INTEGER, visibility INTEGER,"
                    + " control INTEGER DEFAULT 0, status INTEGER, numfailed INTEGER DEFAULT 0,"
                    + " method INTEGER DEFAULT 0, lastmod INTEGER, createmod INTEGER, extras TEXT,"
                    + " cookiedata TEXT, useragent TEXT, referer TEXT, total_bytes INTEGER DEFAULT -1,"
                    + " current_bytes INTEGER DEFAULT 0, etag TEXT, data_1 TEXT, data_2 TEXT, data_3 TEXT,"
                    + " data_4 TEXT, data_5 TEXT, data_6 TEXT, data_7 TEXT, data_8 TEXT, data_9 TEXT,"
                    + " data_10 INTEGER, iswebicon INTEGER DEFAULT 0, scanned INTEGER DEFAULT 0)");
            return true;
        }

        private static String where(Uri uri, String selection) {
            // A URI with more than one path segment, such as the collection path with an id
            // appended, selects by _id. A collection URI keeps the caller's own selection.
            return uri.getPathSegments().size() > 1 ? "_id = ?" : selection;
        }

        private static String[] args(Uri uri, String[] args) {
            // Goes with where: for an id URI the last segment becomes the single argument. For
            // example, a URI ending in /7 gives the selection "_id = ?" with the argument 7.
            return uri.getPathSegments().size() > 1 ? new String[] {uri.getLastPathSegment()} : args;
        }

        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("download", projection, where(uri, selection), args(uri, args), null, null, order);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            // The URI returned and notified is the collection URI with the new _id appended. The
            // service's content observer reacts to that notification.
            Uri row = ContentUris.withAppendedId(uri, db.insert("download", null, values));
            getContext().getContentResolver().notifyChange(row, null);
            return row;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Status and file-path updates from the service land here, by id or by selection, and
            // return the number of rows changed.
            return db.update("download", values, where(uri, selection), args(uri, args));
        }
    }

    @Test
    public void pushMessageIsStoredNotifiedSpokenAndOpensMessages() throws ReflectiveOperationException {
        Screens.logIn("13914000003", "test1234");
        Context app = RuntimeEnvironment.getApplication();
        // Clears the static field dbUtils through reflection, so this test does not reuse whatever
        // instance an earlier test left there.
        Field db = DBUtils.class.getDeclaredField("dbUtils");
        db.setAccessible(true);
        db.set(null, null);
        // The badge count is read before the push, so the assertion below checks an increase of
        // exactly one.
        int badge = KamoApp.getMessageCount();
        // The push arrives as an intent with action code 10001 and a JSON payload in UTF-8 bytes,
        // carrying type 4, the message and a playType of play.
        Intent push = new Intent().putExtra("action", 10001).putExtra("payload",
                "{\"type\":4,\"msg\":\"您有新的运单待装货\",\"playType\":\"play\"}".getBytes(StandardCharsets.UTF_8));
        new PushKaMoReceiver().onReceive(app, push);

        // Push messages are kept in kamo_push.db, in a table named after the bean class.
        // moveToLast reads the row added most recently.
        try (Cursor stored = app.openOrCreateDatabase("kamo_push.db", Context.MODE_PRIVATE, null).rawQuery(
                "SELECT content, type FROM com_talvelio_owner_beans_DBPushBean", null)) {
            assertTrue(stored.moveToLast());
            assertEquals("您有新的运单待装货", stored.getString(0));
            assertEquals(4, stored.getInt(1));
        }
        assertEquals(badge + 1, KamoApp.getMessageCount());
        // The push posts a notification with id 10 and starts the user refresh service.
        assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10));
        assertTrue(StartedServices.started(GetUpDateUserService.class));
        // Running the sound service creates the text-to-speech engine asynchronously. The test
        // waits until Robolectric has recorded an instance.
        StartedServices.run(PlaySoundService.class);
        await("speech engine", () -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        // the system's engine comes up
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Once init reports success, the service speaks the push's message text.
        assertEquals("您有新的运单待装货", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // Opening the notification from the second push receiver launches the messages screen from
        // the application context, so the started activity is read from the Application shadow.
        new JgReceiver().onNotifyMessageOpened(app, new NotificationMessage());
        assertEquals(MessageActivity.class.getName(), shadowOf((Application) app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void priceScreenAndTheSystemStartThePrefetchesThatFillTheCaches() throws JSONException {
        Screens.logIn("13914000001", "test1234");
        Context app = RuntimeEnvironment.getApplication();
        // Opening the price screen only starts the address service, which is then run here. The
        // banner and special-status services are started directly, as the system would start them.
        open(TvPriceActivity.class, null);
        StartedServices.run(GetTvPriceAddressService.class);
        for (Class<? extends Service> prefetch : Arrays.asList(BannerUrlService.class, GetEspecialService.class)) {
            Robolectric.buildService(prefetch, new Intent(app, prefetch)).create().startCommand(0, 1);
        }
        // All three results are awaited together: the two cached JSON objects and the especial
        // flag that the second service sets on the user.
        await("caches", () -> ACache.get(app).getAsJSONObject("PriceAllAddress") != null
                && ACache.get(app).getAsJSONObject("getBannerUrl") != null && UserAccount.getInstance().getUser().isEspecial());
        JSONObject places = ACache.get(app).getAsJSONObject("PriceAllAddress").getJSONObject("object");
        // sendAddress is a list of place names, and targetAddress maps each province to a map of
        // its cities, keyed by the city name.
        assertEquals("[\"山西省大同市\",\"内蒙古鄂尔多斯市\"]", places.getJSONArray("sendAddress").toString());
        assertEquals("秦皇岛市", places.getJSONObject("targetAddress").getJSONObject("河北省").getString("秦皇岛市"));
        JSONArray banners = ACache.get(app).getAsJSONObject("getBannerUrl").getJSONArray("object");
        assertEquals(1, banners.length());
        assertEquals("运费直付", banners.getJSONObject(0).getString("title"));
    }

    @Test
    public void pullingHomeDownReloadsTheCounters() throws IOException {
        MianNewActivity main = home("13914000004");
        await("counters", () -> "3".equals(text(main, R.id.tv_goods_run)));
        String token = UserAccount.getInstance().getUser().getToken();
        // Cancelling a goods item through the server changes the running count outside the app.
        // Only a reload can show the new value.
        assertEquals(0, server("POST", "/web/v1/goods/cancel/14007?ownerId=14004", token, null).get("code").getAsInt());

        View refresh = main.findViewById(R.id.smart_refresh);
        // The drag runs down the middle of the refresh view, from y 10 through 50 to 400, with 10
        // ms between events. The 390-pixel pull is meant to pass the refresh threshold before the
        // finger lifts.
        float x = refresh.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 50, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 400, 0));
        await("counters reloaded", () -> "2".equals(text(main, R.id.tv_goods_run)));
        // The server row of the cancelled goods now holds state 5, which confirms the cancel
        // reached the data.
        assertEquals(5, SERVER.row("goods", 14007).get("state").getAsInt());
    }

    @Test
    public void popUpAdvertDownloadedForHomeShowsAndOpensTheActivityCentre() {
        AdvertisingActivity splash = open(AdvertisingActivity.class, null);
        // Consumes the agreement screen that the splash starts, so later started checks see only
        // newer intents.
        started(splash, AgreeActivity.class);
        StartedServices.run(DownloadADimageService.class);
        // KamoApp.second being set shows that the image service has fetched the advert names the
        // pop-up service needs.
        await("advert names", () -> KamoApp.second != null);
        MianNewActivity main = home("13914000003");
        StartedServices.run(AdvertisDownloadService.class);
        await("pop-up advert", () -> dialogWith("iv_kamo_advert") != null);
        // The pop-up image is cached under the image cache directory with a name built from the
        // company id.
        assertTrue(new File(KamoApp.IMAGE_CACHE_DIR, "pop_14001.png").exists());

        // Clicking the pop-up image opens the advert page with the activity centre link and
        // dismisses the dialog.
        dialogWith("iv_kamo_advert").findViewById(R.id.iv_kamo_advert).performClick();
        BannerData centre = (BannerData) started(main, AdvertisementActivity.class).getSerializableExtra("AdvertisementActivity");
        assertEquals(SERVER.url() + "/user/activeCenter", centre.getHrefUrl());
        assertNull(dialogWith("iv_kamo_advert"));
    }

    @Test
    public void pushMessagesKeptOnTheDeviceAreListedAndDeletedBySwipe() throws ReflectiveOperationException {
        MianNewActivity main = home("13914000003");
        Context app = RuntimeEnvironment.getApplication();
        Field db = DBUtils.class.getDeclaredField("dbUtils");
        db.setAccessible(true);
        // Same reset of the static DBUtils instance as in the push test, done before the two
        // pushes are stored.
        db.set(null, null);
        // The pushes are stored in order, and the list shows the newest one, the second push, at
        // the top.
        for (String push : Arrays.asList("{\"type\":1,\"msg\":\"运单D14001已签收\"}", "{\"type\":2,\"msg\":\"平台维护通知\"}")) {
            new PushKaMoReceiver().onReceive(app, new Intent().putExtra("action", 10001)
                    .putExtra("payload", push.getBytes(StandardCharsets.UTF_8)));
        }
        tap(main, R.id.iv_msg);
        MessageActivity messages = open(MessageActivity.class, started(main, MessageActivity.class));
        // The push tab lists the messages kept on the device, not server pages. getChildCount
        // therefore counts the laid-out rows.
        tap(messages, R.id.rb_push);
        ListView list = messages.findViewById(R.id.lv_message);
        await("device messages", () -> list.getChildCount() == 2);
        assertEquals("平台维护通知", ((TextView) list.getChildAt(0).findViewById(R.id.kamo_message_itme_content)).getText().toString());

        View row = list.getChildAt(0);
        HorizontalScrollView swipe = row.findViewById(R.id.hsv);
        float y = row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A horizontal drag across the top row, from x 300 to 50 at the row's middle height,
        // scrolls its HorizontalScrollView left to reveal the actions.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 260, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, y, 0));
        // The row counts as open when its scroll offset equals the width of the action block,
        // meaning the whole delete area is shown.
        await("delete shown", () -> swipe.getScrollX() == row.findViewById(R.id.ll_action).getWidth());
        row.findViewById(R.id.bt_del).performClick();
        await("deleted", () -> list.getAdapter().getCount() == 1);
        // After the delete, the remaining item is the older push. The database check below
        // confirms that the row was removed from storage too.
        assertEquals("运单D14001已签收", ((DBPushBean) list.getAdapter().getItem(0)).getContent());
        try (Cursor stored = app.openOrCreateDatabase("kamo_push.db", Context.MODE_PRIVATE, null).rawQuery(
                "SELECT content FROM com_talvelio_owner_beans_DBPushBean", null)) {
            assertEquals(1, stored.getCount());
        }
    }

    @Test
    public void theSystemStartsThePrefetchesOfOngoingOrdersAndGoodsToReceive() throws JSONException, IOException {
        Screens.logIn("13914000001", "test1234");
        Context app = RuntimeEnvironment.getApplication();
        // Both services are started directly with their own intents. Their results land in the
        // ACache entries AllGoods and AllReceiver.
        for (Class<? extends Service> prefetch : Arrays.asList(GetGoodsService.class, GetAllReceiverService.class)) {
            Robolectric.buildService(prefetch, new Intent(app, prefetch)).create().startCommand(0, 1);
        }
        await("caches", () -> ACache.get(app).getAsJSONObject("AllGoods") != null
                && ACache.get(app).getAsJSONObject("AllReceiver") != null);
        JSONArray orders = ACache.get(app).getAsJSONObject("AllGoods").getJSONArray("data");
        assertEquals(3, orders.length());
        assertEquals("D14007", orders.getJSONObject(0).getString("orderNo"));
        JSONObject receiving = ACache.get(app).getAsJSONObject("AllReceiver");
        // In AllReceiver, object holds the count of goods to receive, and data holds the goods
        // themselves.
        assertEquals(2, receiving.getInt("object"));
        assertEquals("G14005", receiving.getJSONArray("data").getJSONObject(0).getString("goodsNo"));

        String token = UserAccount.getInstance().getUser().getToken();
        // The same paths requested with only the token header get the signature error message.
        // These endpoints need more than the token that server sends.
        assertEquals("签名错误", server("GET", "/api/v2/orders/ongoing/owner/14001?page=1", token, null).get("msg").getAsString());
        assertEquals("签名错误", server("GET", "/api/v2/orders/recipient/owner/13914000001?page=1", token, null).get("msg").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject unread(String token) throws IOException {
        // The company id is taken from the logged-in user, so the unread counts are always for the
        // current user's company.
        long company = UserAccount.getInstance().getUser().getCompanyId();
        return server("POST", "/web/v1/messageNoticeController/getUnreadCount", token, "companyId=" + company).get("data").getAsJsonObject();
    }

    /** The address the web view of the screen last loaded. */
    private static String webUrl(Activity screen, int id) {
        View view = screen.findViewById(id);
        // A screen uses either the platform WebView or the Tencent one, and the cast picks the one
        // present. Any other view type at that id throws ClassCastException.
        return view instanceof WebView ? ((WebView) view).getUrl() : ((com.tencent.smtt.sdk.WebView) view).getUrl();
    }

    /** The page at the address, as the server serves it. */
    private static String page(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole body in one go and decodes it as UTF-8, the encoding the Chinese
            // page text is checked in.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The shown dialog with a view of that id name or a text view with that text, or null. */
    static Dialog dialogWith(String idOrText) {
        // getShownDialogs also keeps dialogs that have since been dismissed, so isShowing filters
        // them out. The first matching dialog wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), idOrText)) {
                return d;
            }
        }
        return null;
    }

    private static boolean find(View v, String idOrText) {
        // Only ids above 0x7f000000, the package id of the app's own resources, are looked up by
        // entry name. Views without an id (NO_ID) and framework ids are skipped. A match on the
        // name is checked before the text.
        if (v.getId() != View.NO_ID && v.getId() > 0x7f000000
                && idOrText.equals(v.getResources().getResourceEntryName(v.getId()))) {
            return true;
        }
        if (v instanceof TextView && idOrText.equals(((TextView) v).getText().toString())) {
            return true;
        }
        // Searches the children depth-first, stopping at the first match anywhere in the tree.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (find(((ViewGroup) v).getChildAt(i), idOrText)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A request to the stand-in as the app sends it (token header, form body), its JSON answer. */
    static JsonObject server(String method, String path, String token, String form) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(SERVER.url() + path).openConnection();
        http.setRequestMethod(method);
        http.setRequestProperty("token", token);
        // A null form sends no body, as for GET. Otherwise the form is written UTF-8 encoded, with
        // the content type the app uses for posts.
        if (form != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws IOException for HTTP error statuses. Refusals asserted through msg
        // or code must therefore arrive as normal responses with a JSON body.
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}

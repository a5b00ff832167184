/*
 * Drives the company screens under Robolectric against the test server held in SERVER. Each test
 * logs in with a fixed phone number, builds an activity, works its views through the Screens
 * helpers, and then checks both what the screen shows and what the server now holds. Server state
 * is read back in three ways: stored photo bytes are fetched by path, the company record is read
 * with the logged-in session, and the account is read by posting a fresh login. A picture counts
 * as shown only once the Glide request kept in its view's tag is complete, so photo checks wait
 * for that.
 */
package com.talvelio.owner;

import static com.talvelio.owner.FleetVehicleTest.pickFromGallery;
import static com.talvelio.owner.FleetVehicleTest.picture;
import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvelio.owner.app.KamoApp;
import com.talvelio.owner.ui.main.AuthenticationActivity;
import com.talvelio.owner.ui.usercenter.ImageViewBigActivity;
import com.talvelio.owner.ui.userinfo.ModifyEmailActivity;
import com.talvelio.owner.ui.userinfo.OwnQrcodeActivity;
import com.talvelio.owner.ui.userinfo.UserInfoDetailActivity;
import com.talvelio.owner.utils.UserAccount;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The company screens: verifying the company with ID and business licence photos, the company info
 * page, changing the email and showing the user's own QR code.
 */
public class CompanyTest extends ServerTest {

    @Test
    public void verifyingUploadsBothPhotosAndShowsUnderReview() throws IOException {
        // Account 21 has not been verified yet, so the form accepts a submission. The state label
        // is the view that changes over the flow.
        Screens.logIn("13800000021", "test1234");
        AuthenticationActivity screen = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        assertEquals("未认证(认证通过，即可发货)", text(screen, R.id.auth_state_2));

        // Each photo is a generated picture of a different colour, so the two uploads differ in
        // their bytes. If the uploads were swapped, the byte comparisons further down would fail.
        pickFromGallery(screen, R.id.activity_authentication_iv_id, picture(screen, "id.png", 0x3366cc));
        pickFromGallery(screen, R.id.activity_authentication_iv_business, picture(screen, "licence.png", 0xcc6633));
        type(screen, R.id.company_name, "新星物流");
        tap(screen, R.id.activity_authentication_submit);
        // The success toast is awaited rather than read at once. The server checks after it only
        // make sense once the submission has finished.
        await("submission", () -> "提交成功，请勿重复提交！".equals(toast()));

        assertEquals("认证审核中", text(screen, R.id.auth_state_2));
        assertFalse(screen.findViewById(R.id.activity_authentication_submit).isEnabled());
        // The cached user's state changes with the submission. It is the same value that the
        // server record is checked for below.
        assertEquals(1, UserAccount.getInstance().getUser().getState());
        // The OSS store holds the compressed copies the app made; the server has the company under review.
        assertArrayEquals(cached(KamoApp.ID_PIC), serverBytes("/freightowner/" + KamoApp.ID_PIC));
        assertArrayEquals(cached(KamoApp.BL_PIC), serverBytes("/freightowner/" + KamoApp.BL_PIC));
        // Read through Screens.server with the session of the user logged in at the start of this
        // test.
        JsonObject company = serverCompany(21);
        assertEquals(1, company.get("state").getAsInt());
        assertEquals("新星物流", company.get("auName").getAsString());
        // The licence field holds the name the photo was stored under. It is the same name the
        // bytes were fetched by above.
        assertEquals(KamoApp.BL_PIC, company.get("businessLicense").getAsString());

        // Opened again, the screen shows the review and takes no second submission.
        AuthenticationActivity again = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // A freshly built screen reads the review state and shows a shorter label than the one set
        // right after submitting. Submit stays disabled.
        assertEquals("审核中", text(again, R.id.auth_state_2));
        assertFalse(again.findViewById(R.id.activity_authentication_submit).isEnabled());
    }

    @Test
    public void verificationNeedsShortNameAndBothPhotosBeforeSubmitting() throws IOException {
        Screens.logIn("13800000022", "test1234");
        AuthenticationActivity screen = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();

        // The checks run in a fixed order: empty name, then a name over 8 characters (the
        // 9-character name here), then a missing ID photo. Each refusal is read at once after the
        // tap.
        tap(screen, R.id.activity_authentication_submit);
        assertEquals("请填写企业名称", toast());
        type(screen, R.id.company_name, "一二三四五六七八九");
        tap(screen, R.id.activity_authentication_submit);
        assertEquals("企业名称不能超过8个字", toast());
        type(screen, R.id.company_name, "远大物流");
        tap(screen, R.id.activity_authentication_submit);
        assertEquals("请添加身份证照片...", toast());

        pickFromGallery(screen, R.id.activity_authentication_iv_id, picture(screen, "id.png", 0x3366cc));
        tap(screen, R.id.activity_authentication_submit);
        // With only the ID photo picked, the licence refusal is awaited. By then the account's
        // state is 4 in both the cached user and the server record, and the test pins that.
        await("licence asked for", () -> "请添加营业执照照片...".equals(toast()));
        assertEquals(4, UserAccount.getInstance().getUser().getState());
        assertEquals(4, serverCompany(22).get("state").getAsInt());
    }

    @Test
    public void verifiedCompanyIsShownReadOnly() {
        Screens.logIn("13800000023", "test1234");
        AuthenticationActivity screen = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();

        // Account 23 is already verified. The form shows the stored company name, hides submit,
        // and still lets the photo be opened.
        assertEquals("已认证", text(screen, R.id.auth_state_2));
        assertEquals("恒通货运", text(screen, R.id.company_name));
        assertEquals(View.GONE, screen.findViewById(R.id.activity_authentication_submit).getVisibility());
        tap(screen, R.id.activity_authentication_iv_id);
        Intent viewer = started(screen, ImageViewBigActivity.class);
        // The viewer receives the stored file name under the "url" extra, not a full address.
        assertEquals("id_image_23.PNG", viewer.getStringExtra("url"));
    }

    @Test
    public void companyInfoShowsCompanyUserAndPhotosFromServer() {
        Screens.logIn("13800000023", "test1234");
        Activity info = Robolectric.buildActivity(UserInfoDetailActivity.class).setup().get();

        assertEquals("恒通货运", text(info, R.id.tv_company_name));
        assertEquals("杨雪", text(info, R.id.tv_name));
        assertEquals("13800000023", text(info, R.id.tv_phone));
        // Both photos come from the server through Glide, so the wait is on the request of each of
        // the two views.
        await("photos", () -> loaded(info.findViewById(R.id.iv_id)) && loaded(info.findViewById(R.id.iv_business)));
    }

    @Test
    public void changingEmailStoresItOnServer() throws IOException {
        Screens.logIn("13800000023", "test1234");
        ModifyEmailActivity screen = Robolectric.buildActivity(ModifyEmailActivity.class).setup().get();
        assertEquals("修改邮箱", text(screen, R.id.activity_received_code_layout_title));
        // The current email is shown as the field's hint, not its text. Typing therefore starts
        // from an empty field.
        assertEquals("yangxue@example.com", ((EditText) screen.findViewById(R.id.Modify_Mailbox_content)).getHint().toString());

        type(screen, R.id.Modify_Mailbox_content, "yang.xue@newmail.cn");
        tap(screen, R.id.activity_received_code_layout_ok);
        await("saved", () -> "修改成功".equals(toast()));

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // On success the screen finishes with RESULT_OK and hands the new email back to its caller
        // as a serializable extra.
        assertEquals("yang.xue@newmail.cn", shadowOf(screen).getResultIntent().getSerializableExtra("email"));
        // The account is read back through a new login, whose reply carries the stored email.
        assertEquals("yang.xue@newmail.cn", serverUser("13800000023").get("email").getAsString());
    }

    @Test
    public void malformedEmailIsRefusedWithServerMessage() {
        Screens.logIn("13800000023", "test1234");
        ModifyEmailActivity screen = Robolectric.buildActivity(ModifyEmailActivity.class).setup().get();

        type(screen, R.id.Modify_Mailbox_content, "yang.xue");
        tap(screen, R.id.activity_received_code_layout_ok);
        // The refusal text is awaited, and afterwards the screen stays open with nothing saved.
        await("refusal", () -> "请您输入正确的邮箱地址".equals(toast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void ownQrCodeIsFetchedFromServerAndShown() {
        Screens.logIn("13800000023", "test1234");
        Activity screen = Robolectric.buildActivity(OwnQrcodeActivity.class).setup().get();

        // The QR image counts as shown once its Glide request completes.
        await("QR code", () -> loaded(screen.findViewById(R.id.iv_creare_or)));
    }

    // ------------------------------------------------------------------ helpers

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Whether Glide has put the picture it was asked for into the view (not just its placeholder). */
    private static boolean loaded(ImageView view) {
        // Glide keeps its request in the view's tag. A missing tag, a tag of another type, or a
        // request that is still running all read as not loaded, which covers a view still showing
        // its placeholder.
        Object request = view.getTag();
        return request instanceof Request && ((Request) request).isComplete();
    }

    /** The compressed copy the verification screen made of a picked photo. */
    private static byte[] cached(String name) throws IOException {
        // The file sits in the app's image cache directory under the same KamoApp name that is
        // used as the server path.
        return Files.readAllBytes(new File(KamoApp.IMAGE_CACHE_DIR, name).toPath());
    }

    private static byte[] serverBytes(String path) throws IOException {
        // Plain GET on the server URL plus the path. The whole body is returned as bytes.
        try (InputStream in = new URL(SERVER.url() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The company as the server now holds it, read with the logged-in user's session. */
    private static JsonObject serverCompany(long id) throws IOException {
        // The id goes in as a query parameter, and the reply is taken as a JSON object.
        return Screens.server("/web/v1/zx/company/getCompanyById?id=" + id).getAsJsonObject();
    }

    /** The account as the server now holds it (what a login with it answers). */
    private static JsonObject serverUser(String phone) throws IOException {
        // Each call is a new login POST with the shared test password, so the reply reflects what
        // the server holds now.
        HttpURLConnection http = (HttpURLConnection) new URL(SERVER.url()
                + "/open/v1/doLoginSeller/APP_OWNER").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            // The phone number is written into the form body without URL encoding. That works for
            // the digit-only numbers used here.
            out.write(("name=" + phone + "&password=test1234").getBytes(StandardCharsets.UTF_8));
        }
        return data(http);
    }

    private static JsonObject data(HttpURLConnection http) throws IOException {
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            // The reply's code must be 0, and a failure reports the whole reply. The payload sits
            // under "data".
            JsonObject reply = JsonParser.parseReader(in).getAsJsonObject();
            assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
            return reply.getAsJsonObject("data");
        }
    }
}

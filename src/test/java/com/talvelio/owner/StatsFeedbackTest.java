/*
 * Covers the feedback screen reached from Settings, checking both what it shows and what the test
 * server keeps afterwards. The first test types the text and a phone, adds two generated PNGs
 * through the full picker round trip in pick, submits, and reads the stored row back with
 * feedbackOf. The second checks that blank text is refused and how the phone field limits its
 * input, then confirms nothing was stored. Each test logs in with a different account and looks up
 * its own company, 21001 or 21002.
 */
package com.talvelio.owner;

import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelio.owner.app.KamoApp;
import com.talvelio.owner.ui.usercenter.FeedbackActivity;
import com.talvelio.owner.ui.userinfo.SettingActivity;
import com.talvelio.owner.utils.takephoto.TakePhotoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Feedback from Settings: the text, photos picked through the app's picker and uploaded to the
 * OSS stand-in, an optional phone; the stand-in keeps it.
 */
public class StatsFeedbackTest extends ServerTest {

    @Test
    public void feedbackWithTwoPhotosIsUploadedAndKept() throws IOException {
        Screens.logIn("13921000001", "test1234");
        FeedbackActivity screen = open();
        type(screen, R.id.et_suggest, "装货地址经常定位不准");
        // The counter shows typed characters out of 200: the ten characters just typed give
        // 10/200.
        assertEquals("10/200", ((TextView) screen.findViewById(R.id.tv_remain_num)).getText().toString());
        type(screen, R.id.et_phone_num, "13921000099");
        pick(screen, picture("fb_one.png", 0x3366cc));
        pick(screen, picture("fb_two.png", 0xcc6633));
        RecyclerView photos = screen.findViewById(R.id.rv_suggest_img);
        // Two photos plus the add tile make three items.
        assertEquals(3, photos.getAdapter().getItemCount());

        tap(screen, R.id.btn_submit);
        await("sent", () -> "提交反馈成功，感谢您的反馈.".equals(toast()));
        assertTrue(screen.isFinishing());
        JsonObject kept = feedbackOf(21001);
        assertEquals("装货地址经常定位不准", kept.get("description").getAsString());
        assertEquals("13921000099", kept.get("remark").getAsString());
        assertEquals("13921000001", kept.get("phone").getAsString());
        // The stored file names each end with a comma, so the last one keeps a trailing comma too.
        assertEquals("fb_one.png,fb_two.png,", kept.get("errImgs").getAsString());
        // The second upload also reached the server's file store under its own name.
        assertNotNull(SERVER.file("fb_two.png"));
    }

    @Test
    public void blankTextIsNotSentAndPhoneIsCutToElevenDigits() {
        Screens.logIn("13921000002", "test1234");
        FeedbackActivity screen = open();
        type(screen, R.id.et_suggest, "   ");
        tap(screen, R.id.btn_submit);
        // Spaces alone count as blank text, so nothing is sent and the screen stays open.
        assertEquals("请输入您的宝贵意见后提交...", toast());

        type(screen, R.id.et_phone_num, "139210000021");
        // Twelve digits were typed, so the field warns and keeps the first eleven: 139210000021
        // becomes 13921000002.
        assertEquals("最多输入11位手机号码", toast());
        assertEquals("13921000002", ((TextView) screen.findViewById(R.id.et_phone_num)).getText().toString());
        // A pasted number within spaces is trimmed, not cut.
        type(screen, R.id.et_phone_num, " 1392100000 ");
        assertEquals("1392100000", ((TextView) screen.findViewById(R.id.et_phone_num)).getText().toString());
        assertFalse(screen.isFinishing());
        // No row for company 21002 shows that the blank attempt sent nothing.
        assertEquals(null, feedbackOf(21002));
    }

    // ------------------------------------------------------------------ helpers

    /** Settings, then its "意见反馈" entry. */
    private static FeedbackActivity open() {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.tv_feedback);
        return Robolectric.buildActivity(FeedbackActivity.class, started(settings, FeedbackActivity.class)).setup().get();
    }

    /** Taps the add tile, chooses the album and lets the app's picker hand back the picture. */
    private static void pick(FeedbackActivity screen, File picture) {
        RecyclerView photos = screen.findViewById(R.id.rv_suggest_img);
        // Scrolled to the tile, which shows once Glide has drawn its picture.
        photos.scrollToPosition(photos.getAdapter().getItemCount() - 1);
        // The last item is the add tile. The layout manager returns a view only for a laid-out
        // item, so this waits both for that view and for a non-zero size.
        await("add tile", () -> shown(photos.getLayoutManager().findViewByPosition(photos.getAdapter().getItemCount() - 1)));
        photos.getLayoutManager().findViewByPosition(photos.getAdapter().getItemCount() - 1).findViewById(R.id.iv_suggest).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_image_selector_photos).performClick();
        // Choosing the album starts the app's TakePhotoActivity for a result, not the gallery
        // directly.
        ShadowActivity.IntentForResult take = shadowOf(screen).getNextStartedActivityForResult();
        TakePhotoActivity picker = Robolectric.buildActivity(TakePhotoActivity.class, take.intent).setup().get();
        // The picker in turn asks the gallery with ACTION_PICK, and the test answers as the
        // gallery would, with the picture's file Uri.
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(picker.isFinishing());
        // Robolectric does not carry a result from one built activity to another, so the picker's
        // result is handed to the feedback screen by hand. The looper then runs the screen's
        // reaction to it.
        shadowOf(screen).receiveResult(take.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(View row) {
        View tile = row == null ? null : row.findViewById(R.id.iv_suggest);
        return tile != null && tile.isShown() && tile.getWidth() > 0 && tile.getHeight() > 0;
    }

    /** A small real PNG among the phone's pictures. */
    private static File picture(String name, int rgb) throws IOException {
        // 64 by 40 pixels, with the top 20 rows in the given colour and the rest white, so each
        // call yields a real image that decodes.
        BufferedImage image = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 40; y++) {
                image.setRGB(x, y, y < 20 ? rgb : 0xffffff);
            }
        }
        // Resolved against the app's cache dir; getCanonicalFile removes the .. so the returned
        // path is a plain absolute one.
        File dir = new File(KamoApp.CACHE_DIR, "../DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir.getCanonicalFile(), name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The feedback the stand-in keeps from that company, or null. */
    private static JsonObject feedbackOf(long company) {
        List<JsonObject> rows = SERVER.rows("feedbacks");
        for (JsonObject row : rows) {
            // Returns the first row of that company; a null result is how a test shows nothing was
            // stored.
            if (row.get("companyId").getAsLong() == company) {
                return row;
            }
        }
        return null;
    }
}

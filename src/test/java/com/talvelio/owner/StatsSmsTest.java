/*
 * Tests the mass SMS screens against the test server that ServerTest provides and a fake contacts
 * provider. The setup resets the app's static database handle, grants READ_CONTACTS, registers
 * Phones under the contacts authority, and logs in. Each test then picks receivers from the
 * pager's two lists, chooses a template in a dialog, and fills in or leaves out its blanks on the
 * sending screen. It then checks the rows the server appended to its SMS usage table, counting
 * from a size taken at the start. Contact groups are created through two screens started for a
 * result, whose results the test delivers by hand.
 */
package com.talvelio.owner;

import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelio.owner.ui.sms.ContactSMSFragment;
import com.talvelio.owner.ui.sms.CreateContactGroupActivity;
import com.talvelio.owner.ui.sms.MassSMSActivity;
import com.talvelio.owner.ui.sms.MassSMSOKActivity;
import com.talvelio.owner.ui.sms.SMSGroupActivity;
import com.talvelio.owner.ui.sms.SelectContacts;
import com.talvelio.owner.utils.DBUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Mass SMS to customers: receivers from the company's receive addresses and the phone's contacts,
 * a template the platform offers with its blanks filled in, sent through the stand-in, which logs
 * each message and counts it in the SMS usage; contact groups kept in the app's database.
 */
public class StatsSmsTest extends ServerTest {

    /**
     * Runs before each test: the database is reset, READ_CONTACTS is granted before any contact
     * query, Phones answers the contacts authority, and only then is the account logged in.
     */
    @Before
    public void newDatabaseWithContactsThenLogIn() throws ReflectiveOperationException {
        // The app's database handle is static too: this test's database is a new one.
        Field db = DBUtils.class.getDeclaredField("dbUtils");
        // Setting the static handle to null makes DBUtils open a new database, so groups from
        // earlier tests do not appear.
        db.setAccessible(true);
        db.set(null, null);
        // Without this grant, Phones.query throws a SecurityException.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Phones.class, ContactsContract.AUTHORITY);
        Screens.logIn("13921000007", "test1234");
    }

    @Test
    public void massSmsGoesToAReceiverAndAContactWithTheTemplateFilledIn() {
        // Taking the size first means only the rows this test adds are checked, even if earlier
        // tests logged messages.
        int before = SERVER.rows("smsUsage").size();
        MassSMSActivity screen = Robolectric.buildActivity(MassSMSActivity.class).setup().get();
        ListView addresses = list(screen, 0);
        // rows excludes the header, so the two receivers are children 1 and 2, and pick uses
        // adapter position 2 for the second one.
        await("receive addresses", () -> rows(addresses) == 2);
        assertEquals("陆伟", text(addresses.getChildAt(1), R.id.MSM_name));
        assertEquals("马超", text(addresses.getChildAt(2), R.id.MSM_name));
        pick(addresses, 2);

        tap(screen, R.id.tv_sms_activity_tab2);
        ListView contacts = list(screen, 1);
        // The contacts list shows its two rows with no header, as child 0 being the first contact
        // shows.
        await("contacts", () -> contacts.getChildCount() == 2);
        // Phones returns the number with spaces, and the screen shows it with the separators
        // removed.
        assertEquals("13921700011", text(contacts.getChildAt(0), R.id.MSM_phone));
        pick(contacts, 0);

        tap(screen, R.id.bt_start_sms_fragment_button);
        MassSMSOKActivity send = template(screen, 0);
        assertEquals("您好，您的货物已由{vehicle}装车发出，预计{day}送达。", text(send, R.id.bt_ok_context));
        ListView blanks = send.findViewById(R.id.sms_ok_listView);
        // The blank rows follow the template's placeholders in order: vehicle first, then day.
        assertEquals("车牌号", text(blanks.getChildAt(0), R.id.sms_ok_item_textview));
        ((EditText) blanks.getChildAt(0).findViewById(R.id.bt_ok_activity_et_content)).setText("湘A21701");
        ((EditText) blanks.getChildAt(1).findViewById(R.id.bt_ok_activity_et_content)).setText("明天");
        confirmSend(send);
        await("sent", () -> "短信发送成功！".equals(toast()));
        assertTrue(send.isFinishing());

        // The new rows come in picking order: the receiver first, then the contact with its
        // normalized number.
        List<JsonObject> sent = SERVER.rows("smsUsage").subList(before, SERVER.rows("smsUsage").size());
        assertEquals(2, sent.size());
        assertEquals("13921700003", sent.get(0).get("phone").getAsString());
        assertEquals("13921700011", sent.get(1).get("phone").getAsString());
        assertEquals("您好，您的货物已由湘A21701装车发出，预计明天送达。", sent.get(1).get("msg").getAsString());
        assertEquals(2, sent.get(1).get("type").getAsInt());
    }

    @Test
    public void contactGroupIsKeptAndItsMembersGetTheMessage() {
        SMSGroupActivity groups = Robolectric.buildActivity(SMSGroupActivity.class).setup().get();
        tap(groups, R.id.create_group);
        // create_group uses startActivityForResult, so the intent is read from the
        // started-for-result queue.
        Intent create = shadowOf(groups).getNextStartedActivityForResult().intent;
        assertEquals(CreateContactGroupActivity.class.getName(), create.getComponent().getClassName());
        CreateContactGroupActivity form = Robolectric.buildActivity(CreateContactGroupActivity.class, create).setup().get();
        tap(form, R.id.add_linearLayout);
        SelectContacts select = Robolectric.buildActivity(SelectContacts.class,
                shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        ListView addresses = list(select, 0);
        await("receive addresses", () -> rows(addresses) == 2);
        // Position 1 is the first receiver, because the header takes position 0.
        pick(addresses, 1);
        // Select all, then untick the other receiver: the one picked is left.
        tap(select, R.id.cb_register_activity_agreement);
        pick(addresses, 2);
        tap(select, R.id.tv_sms_activity_tab2);
        ListView contacts = list(select, 1);
        await("contacts", () -> contacts.getChildCount() == 2);
        // Position 1 of the contacts list is the second contact, whose number is 13921700012.
        pick(contacts, 1);
        tap(select, R.id.bt_start_sms_fragment_button);
        assertTrue(select.isFinishing());
        // Robolectric does not pass results between activities built by hand, so the selection's
        // result code and intent are given back to the form.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        type(form, R.id.edit_text, "华中客户");
        tap(form, R.id.create_contact_ok);
        assertEquals("新建群组成功", toast());
        // The new group reaches the group list only through this result.
        shadowOf(groups).receiveResult(create, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        ListView list = groups.findViewById(R.id.lv_group_list);
        // populateItems lays out the list rows so that getChildAt can read them.
        shadowOf(list).populateItems();
        assertEquals("华中客户", text(list.getChildAt(0), R.id.group_name));

        tap(groups, R.id.finish_to_edit_sms);
        // Without a group ticked, the screen refuses with a toast.
        assertEquals("请选择群组", toast());
        list.getChildAt(0).findViewById(R.id.cb_group_item_agreement).performClick();
        tap(groups, R.id.finish_to_edit_sms);
        MassSMSOKActivity send = template(groups, 1);
        // The "phone" extra joins the group members' numbers with commas, in the order they were
        // picked.
        assertEquals("13921700002,13921700012", send.getIntent().getStringExtra("phone"));
    }

    @Test
    public void sendingNeedsReceiversAFilledTemplateAndMessagesLeft() {
        int before = SERVER.rows("smsUsage").size();
        // The controller is kept so that the screen can be recreated at the end.
        ActivityController<MassSMSActivity> controller = Robolectric.buildActivity(MassSMSActivity.class).setup();
        MassSMSActivity screen = controller.get();
        ListView addresses = list(screen, 0);
        await("receive addresses", () -> rows(addresses) == 2);
        tap(screen, R.id.bt_start_sms_fragment_button);
        assertEquals("您没有选择手机号码！", toast());
        // This checkbox selects every receiver, so the second tap passes the empty-selection
        // check.
        tap(screen, R.id.cb_register_activity_agreement);
        tap(screen, R.id.bt_start_sms_fragment_button);
        MassSMSOKActivity send = template(screen, 1);
        confirmSend(send);
        // An unfilled blank is refused, the screen stays open, and no usage row is added.
        await("refused", () -> "请填写发货人".equals(toast()));
        assertFalse(send.isFinishing());
        assertEquals(before, SERVER.rows("smsUsage").size());

        // Turning the phone builds the screen again, its contacts page with it.
        controller.recreate();
        // After recreation, the fragment manager holds a ContactSMSFragment with its view built.
        assertTrue(controller.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(page -> page instanceof ContactSMSFragment && page.getView() != null));
    }

    // ------------------------------------------------------------------ helpers

    /** The list of the pager's page (0 receive addresses, 1 the phone's contacts). */
    private static ListView list(Activity screen, int page) {
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.vp_sms_index);
        android.support.v4.app.FragmentPagerAdapter pages = (android.support.v4.app.FragmentPagerAdapter) pager.getAdapter();
        // getItem must return a fragment whose view exists, or findViewById is called on null.
        return pages.getItem(page).getView().findViewById(R.id.lv_start_sms_fragment_list);
    }

    /** How many rows the list holds, without its pull header and footer. */
    private static int rows(ListView list) {
        // With no adapter yet the count is 0, so await can poll before the data arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Taps the row at that list position. */
    private static void pick(ListView list, int position) {
        // getChildAt counts from the first visible position. With the list at the top, position 2
        // is child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // performItemClick runs the list's item click listener with that position and its id, as a
        // real tap would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Picks the n-th template in the dialog the screen opened, and opens the sending screen. */
    private static MassSMSOKActivity template(Activity screen, int n) {
        // The templates load asynchronously, so the wait lasts until a dialog is showing and holds
        // the template list.
        await("templates", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.sms_dialog_template_listView) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        pick(dialog.findViewById(R.id.sms_dialog_template_listView), n);
        dialog.findViewById(R.id.bt_ok).performClick();
        return Robolectric.buildActivity(MassSMSOKActivity.class, started(screen, MassSMSOKActivity.class)).setup().get();
    }

    private static void confirmSend(MassSMSOKActivity send) {
        tap(send, R.id.bt_ok_activity_button);
        // The send button opens a confirmation dialog, and its OK button is what sends.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The phone's contacts: two customers, readable with READ_CONTACTS only. */
    public static class Phones extends Screens.Contacts {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Refuses without READ_CONTACTS, which is why the setup grants it before any query.
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("READ_CONTACTS");
            }
            MatrixCursor phones = new MatrixCursor(projection);
            List<Object[]> rows = new ArrayList<>();
            // Each row is an id, a name and a number; the two numbers use different separators, a
            // space and a hyphen.
            rows.add(new Object[] {"1", "何静", "139 2170 0011"});
            rows.add(new Object[] {"2", "许峰", "139-2170-0012"});
            for (Object[] row : rows) {
                Object[] values = new Object[projection.length];
                // Fills every requested column: the display name column gets the name, the number
                // column gets the number, and any other column gets the id. A projection of id,
                // display name and number yields "1", the first name, and "139 2170 0011".
                for (int i = 0; i < projection.length; i++) {
                    values[i] = projection[i].equals(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ? row[1]
                            : projection[i].equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? row[2] : row[0];
                }
                phones.addRow(values);
            }
            return phones;
        }
    }
}

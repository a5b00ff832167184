package com.talvelio.owner;

import static com.talvelio.owner.FleetTest.serverRows;
import static com.talvelio.owner.FleetTest.tapIn;
import static com.talvelio.owner.FleetTest.text;
import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelio.owner.beans.OrderVo;
import com.talvelio.owner.ui.vehicle.ShuntActivity;
import com.talvelio.owner.ui.vehicle.VehicleListActivity;
import com.talvelio.owner.utils.UserAccount;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The older fleet list (VehicleListActivity, which nothing opens: started by intent as it reads
 * it): message the selected vehicles' drivers (ShuntActivity), delete vehicles, and match a
 * listing handed over as "OrderVo" to the selected vehicles.
 */
public class FleetOlderTest extends ServerTest {

    @Before
    public void newProcess() throws ReflectiveOperationException {
        Screens.newProcess();
        UserAccount.getInstance().clean();
        Screens.logIn("13919000006", "test1234");
    }

    @Test
    public void olderListMessagesDriversAndDeletesVehicles() {
        VehicleListActivity screen = list(new Intent(RuntimeEnvironment.getApplication(), VehicleListActivity.class));
        assertEquals("调车", text(screen, R.id.save));
        assertEquals("(陈亮)", text(row(screen, 0), R.id.driverName));

        tap(screen, R.id.save);
        assertEquals("请选择车辆...", toast());
        tapIn(row(screen, 0), R.id.selectBoxAndNumber);
        tapIn(row(screen, 1), R.id.selectBoxAndNumber);
        tap(screen, R.id.save);
        confirm("您确定要给所选车辆发送信息吗？");
        ShuntActivity shunt = Robolectric.buildActivity(ShuntActivity.class, started(screen, ShuntActivity.class)).setup().get();
        type(shunt, R.id.feedback_content, "明早7点到安吉装水泥");
        tap(shunt, R.id.feedback_submit);
        await("sent", shunt::isFinishing);
        List<JsonObject> sent = serverRows("driverMessages", m -> m.get("companyId").getAsLong() == 19006);
        assertEquals(2, sent.size());
        assertEquals("13919200062", sent.get(1).get("phone").getAsString());
        assertEquals("明早7点到安吉装水泥", sent.get(1).get("message").getAsString());

        tapIn(row(screen, 2), R.id.selectBoxAndNumber);
        tapIn(row(screen, 0), R.id.selectBoxAndNumber);
        tapIn(row(screen, 1), R.id.selectBoxAndNumber);
        tap(screen, R.id.DeleteVehicle);
        confirm("您确定要删除所选车辆吗？");
        await("deleted", () -> "删除成功！".equals(toast()));
        await("reloaded", () -> listView(screen).getAdapter().getCount() == 2);
        assertTrue(serverRows("vehicles", v -> v.get("id").getAsLong() == 19163).isEmpty());
    }

    @Test
    public void olderListMatchesListingToSelectedDrivers() {
        OrderVo goods = new OrderVo();
        goods.setGoodNo("G1932100001");
        goods.setPrice("60");
        VehicleListActivity screen = list(new Intent(RuntimeEnvironment.getApplication(), VehicleListActivity.class)
                .putExtra("OrderVo", goods));
        assertEquals("配单", text(screen, R.id.save));

        tapIn(row(screen, 0), R.id.selectBoxAndNumber);
        tap(screen, R.id.save);
        confirm("您确定要给所选车辆配单吗？");
        await("matched", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content) == null);
        List<JsonObject> orders = serverRows("orders", o -> o.has("goodsId") && o.get("goodsId").getAsLong() == 19321);
        assertEquals(1, orders.size());
        assertEquals("陈亮", orders.get(0).get("driverName").getAsString());
    }

    private static VehicleListActivity list(Intent intent) {
        VehicleListActivity screen = Robolectric.buildActivity(VehicleListActivity.class, intent).setup().get();
        await("vehicles", () -> listView(screen).getAdapter() != null && listView(screen).getAdapter().getCount() > 0);
        return screen;
    }

    private static ListView listView(VehicleListActivity screen) {
        return screen.findViewById(R.id.RefreshListView);
    }

    /** The list row at the position, laid out. */
    private static View row(VehicleListActivity screen, int position) {
        ListView list = listView(screen);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    private static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.dialog_ok).performClick();
    }
}

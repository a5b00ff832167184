package com.talvelio.owner;

import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelio.owner.ui.tvprice.FreightCorrectActivity;
import com.talvelio.owner.ui.tvprice.TvPriceActivity;
import com.talvelio.owner.utils.UserAccount;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * Freight price references: the price index the platform keeps, newest first, and a price
 * correction the user suggests for a route, which the stand-in keeps.
 */
public class StatsPriceTest extends ServerTest {

    @Before
    public void newProcess() throws ReflectiveOperationException {
        Screens.newProcess();
        UserAccount.getInstance().clean();
    }

    @Test
    public void priceIndexListsRoutesAndTakesACorrection() {
        Screens.logIn("13921000003", "test1234");
        TvPriceActivity prices = Robolectric.buildActivity(TvPriceActivity.class).setup().get();
        ListView list = prices.findViewById(R.id.listView);
        await("prices", () -> row(list, 0) != null);
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("山西省太原市小店区", text(row(list, 0), R.id.fromAddress));
        assertEquals("河北省唐山市路北区", text(row(list, 0), R.id.targetAddress));
        assertEquals("85.5", text(row(list, 0), R.id.price));

        row(list, 0).findViewById(R.id.FreightCorrect).performClick();
        FreightCorrectActivity correct = Robolectric.buildActivity(FreightCorrectActivity.class,
                started(prices, FreightCorrectActivity.class)).setup().get();
        assertEquals("河北省唐山市路北区", ((TextView) correct.findViewById(R.id.targetAddress)).getText().toString());
        tap(correct, R.id.save);
        assertEquals("请输入您认为合适的运价", toast());
        assertFalse(correct.isFinishing());

        type(correct, R.id.freightEd, "95");
        tap(correct, R.id.save);
        await("kept", () -> "运费纠正意见提交成功".equals(toast()));
        assertTrue(correct.isFinishing());
        List<JsonObject> kept = SERVER.rows("freightCorrections");
        JsonObject last = kept.get(kept.size() - 1);
        assertEquals("路北区", last.get("targetCountry").getAsString());
        assertEquals(95, last.get("price").getAsInt());
        assertEquals("13921000003", last.get("phone").getAsString());
    }

    /** The n-th price row the list shows (its pull header is no row), or null. */
    private static View row(ListView list, int n) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(R.id.price) != null && n-- == 0) {
                return child;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

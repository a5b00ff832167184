/*
 * Drives the freight price screens under Robolectric against the test server that ServerTest
 * provides. Each test logs in, builds an activity, and polls the UI with await until the server's
 * answer is drawn. It then checks both the screen and, where the user submits something, the rows
 * the server kept. A tap only records the intent it would start. Screens.started hands that intent
 * over, and the next activity is built by hand from it, so the extras carry from the list to the
 * correction form, the trend page and the city price detail.
 */
package com.talvelio.owner;

import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.talvelio.owner.ui.main.UserCenterActivity;
import com.talvelio.owner.ui.runprice.CityPriceActivity;
import com.talvelio.owner.ui.runprice.RunMoneyDetailActivity;
import com.talvelio.owner.ui.tvprice.AdvertisementActivity;
import com.talvelio.owner.ui.tvprice.FreightCorrectActivity;
import com.talvelio.owner.ui.tvprice.TvPriceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * Freight price references: the price index the platform keeps, newest first, and a price
 * correction the user suggests for a route, which the stand-in keeps.
 */
public class StatsPriceTest extends ServerTest {

    @Test
    public void priceIndexListsRoutesAndTakesACorrection() {
        Screens.logIn("13921000003", "test1234");
        TvPriceActivity prices = Robolectric.buildActivity(TvPriceActivity.class).setup().get();
        ListView list = prices.findViewById(R.id.listView);
        // Rows appear only after the asynchronous price answer is laid out, and row returns null
        // until then.
        await("prices", () -> row(list, 0) != null);
        // The adapter count includes the list's header and footer views, so subtracting both
        // leaves the 3 price rows.
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("山西省太原市小店区", text(row(list, 0), R.id.fromAddress));
        assertEquals("河北省唐山市路北区", text(row(list, 0), R.id.targetAddress));
        assertEquals("85.5", text(row(list, 0), R.id.price));

        // The click only records the intent; building FreightCorrectActivity from started(...)
        // passes on the route extras, which the target address check below relies on.
        row(list, 0).findViewById(R.id.FreightCorrect).performClick();
        FreightCorrectActivity correct = Robolectric.buildActivity(FreightCorrectActivity.class,
                started(prices, FreightCorrectActivity.class)).setup().get();
        assertEquals("河北省唐山市路北区", ((TextView) correct.findViewById(R.id.targetAddress)).getText().toString());
        // Saving with the price field empty is refused with a toast, and the form must stay open.
        tap(correct, R.id.save);
        assertEquals("请输入您认为合适的运价", toast());
        assertFalse(correct.isFinishing());

        type(correct, R.id.freightEd, "95");
        tap(correct, R.id.save);
        // The submission is answered asynchronously, so the toast is awaited before the form is
        // expected to be finishing.
        await("kept", () -> "运费纠正意见提交成功".equals(toast()));
        assertTrue(correct.isFinishing());
        // A correction is appended at the end of the table, so the last row is the one this test
        // just sent, whatever rows were there before.
        List<JsonObject> kept = SERVER.rows("freightCorrections");
        JsonObject last = kept.get(kept.size() - 1);
        // The kept target holds only the district part of the row's full target address.
        assertEquals("路北区", last.get("targetCountry").getAsString());
        assertEquals(95, last.get("price").getAsInt());
        assertEquals("13921000003", last.get("phone").getAsString());
    }

    @Test
    public void priceTrendOfARouteIsItsPictureFromTheStandIn() throws java.io.IOException {
        Screens.logIn("13921000003", "test1234");
        TvPriceActivity prices = Robolectric.buildActivity(TvPriceActivity.class).setup().get();
        ListView list = prices.findViewById(R.id.listView);
        await("prices", () -> row(list, 0) != null);
        row(list, 0).findViewById(R.id.FreightMovements).performClick();
        AdvertisementActivity trend = Robolectric.buildActivity(AdvertisementActivity.class,
                started(prices, AdvertisementActivity.class)).setup().get();
        assertEquals("运费走势", ((TextView) trend.findViewById(R.id.activity_user_center_tv_title)).getText().toString());
        // The trend page is a web view from the smtt SDK, and its URL carries the id of the first
        // route.
        String url = ((com.tencent.smtt.sdk.WebView) trend.findViewById(R.id.webview)).getUrl();
        assertEquals(SERVER.url() + "/analysis/analysisRoadMapPic?id=21601", url);
        // The URL is fetched straight from the server, and the whole body is read as UTF-8 text.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            String picture = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(picture.startsWith("<svg"));
            assertTrue(picture.contains("太原市小店区 → 唐山市路北区"));
            // Matching ">85.5<" checks that the price is the content of an SVG text element, not
            // just a substring of some attribute.
            assertTrue(picture.contains(">85.5<"));
        }
    }

    @Test
    public void cityPriceTableAndItsRouteChartShowTheDataTheScreensHold() {
        Screens.logIn("13921000003", "test1234");
        UserCenterActivity me = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // The run price entry of the user centre launches the city price table.
        tap(me, R.id.ll_run_price);
        CityPriceActivity table = Robolectric.buildActivity(CityPriceActivity.class,
                started(me, CityPriceActivity.class)).setup().get();
        RecyclerView prices = table.findViewById(R.id.rv_run_price);
        // Position 0 has no view until the fetched rows are laid out.
        await("rows", () -> prices.getLayoutManager().findViewByPosition(0) != null);
        // The price table holds 60 rows and the province picker 41 entries.
        assertEquals(60, prices.getAdapter().getItemCount());
        assertEquals(41, ((RecyclerView) table.findViewById(R.id.rv_province)).getAdapter().getItemCount());
        View first = prices.getLayoutManager().findViewByPosition(0);
        assertEquals("西安高新0", ((TextView) first.findViewById(R.id.tv_start_city)).getText().toString());
        assertEquals("西安临潼0", ((TextView) first.findViewById(R.id.tv_end_city)).getText().toString());

        // Clicking the first row starts the detail screen, which shows the same 60 prices and a
        // chart built from them.
        first.performClick();
        RunMoneyDetailActivity detail = Robolectric.buildActivity(RunMoneyDetailActivity.class,
                started(table, RunMoneyDetailActivity.class)).setup().get();
        assertEquals(60, ((RecyclerView) detail.findViewById(R.id.rv_city_price)).getAdapter().getItemCount());
        LineData chart = ((LineChart) detail.findViewById(R.id.lineChart)).getData();
        // The chart has two line data sets, and the highest value across both is 130 within a
        // tolerance of 0.01.
        assertEquals(2, chart.getDataSetCount());
        assertEquals(130f, chart.getYMax(), 0.01f);
    }

    /** The n-th price row the list shows (its pull header is no row), or null. */
    private static View row(ListView list, int n) {
        // Only the children laid out on screen are searched, and a child without a price view,
        // such as the pull header, is skipped. Because n counts down after each compare, n = 1
        // returns the second child that has a price view.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(R.id.price) != null && n-- == 0) {
                return child;
            }
        }
        // Null when fewer matching rows are laid out, which lets await poll on it.
        return null;
    }

    private static String text(View row, int id) {
        // Fails with a ClassCastException if the id is not a TextView, and with a
        // NullPointerException if the row lacks it.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

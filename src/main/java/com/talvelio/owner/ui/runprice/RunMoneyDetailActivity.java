/*
 * Shows a route detail screen. onCreate fills 60 sample RunPrice rows into a vertical list drawn
 * by CityPriceAdapter, then initChat sets up a line chart with two fixed data series. initChat
 * either refreshes data sets already on the chart or builds and styles new ones. Only the building
 * path goes on to xSet and ySet for the axes, legend and touch handling.
 */
package com.talvelio.owner.ui.runprice;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.talvelio.owner.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RunMoneyDetailActivity extends AppCompatActivity {

    TextView tvTitle;
    ImageView ivBack;
    TextView tvStartAddress;
    TextView tvEndAddress;
    TextView tvToMap;
    RecyclerView rvCityPrice;
    LineChart lineChart;

    List<RunPrice> priceList;
    CityPriceAdapter cityPriceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_money_detail);
        // Must follow setContentView, since rvCityPrice and lineChart are looked up in that layout
        // and are used right below.
        ButterKnife.bind(this);
        priceList = new ArrayList<>();
        priceList = new ArrayList<>();

        // The same sample rows as the price table: num i+1, one province string when i % 3 == 1
        // and the other otherwise, and price 1.11 * i as text. CityPriceAdapter only uses their
        // count and positions.
        for (int i = 0; i < 60; i++) {
            RunPrice price = new RunPrice();
            price.setNum((i + 1) + "");
            price.setStart("西安高新" + i);
            price.setEnd("西安临潼" + i);
            if (i % 3 == 1) {
                price.setProvince("陕西");
            } else {
                price.setProvince("山西");
            }
            price.setRunPrice(1.11 * i + "");
            priceList.add(price);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        cityPriceAdapter = new CityPriceAdapter(priceList);
        rvCityPrice.setLayoutManager(linearLayoutManager);
        rvCityPrice.setAdapter(cityPriceAdapter);

        initChat();
    }

    /**
     * On a freshly bound chart getData() is null, so the building branch runs.
     */
    private void initChat() {
        Description description = new Description();
        description.setText("测试图表");

        description.setTextColor(Color.RED);
        description.setTextSize(20);
        lineChart.setDescription(description);

        lineChart.setNoDataText("没有数据熬");
        lineChart.setNoDataTextColor(Color.BLUE);

        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);

        // Both series span x from 3 to 15 but sit far apart on y, about 5 to 30 against 85 to 130,
        // on the single left axis that ySet leaves enabled.
        List<Entry> entries1 = new ArrayList<>();
        List<Entry> entries2 = new ArrayList<>();

        entries1.add(new Entry(4, 10));
        entries1.add(new Entry(6, 15));
        entries1.add(new Entry(9, 20));
        entries1.add(new Entry(12, 5));
        entries1.add(new Entry(15, 30));

        entries2.add(new Entry(3, 110));
        entries2.add(new Entry(6, 115));
        entries2.add(new Entry(9, 130));
        entries2.add(new Entry(12, 85));
        entries2.add(new Entry(15, 90));
        // The refresh path replaces the values of data sets 0 and 1 in place, then has the data
        // and then the chart recompute their ranges. It needs at least two data sets on the chart.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            ((LineDataSet) lineChart.getData().getDataSetByIndex(0)).setValues(entries1);
            ((LineDataSet) lineChart.getData().getDataSetByIndex(1)).setValues(entries2);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();

        } else {
            LineDataSet lineDataSet = new LineDataSet(entries1, "测试数据1");
            lineDataSet.setColor(Color.parseColor("#1AA7EB"));
            lineDataSet.setCircleColor(Color.parseColor("#1AA7EB"));
            lineDataSet.setLineWidth(1f);
            lineDataSet.setCircleRadius(3f);

            // Dashes of 10 with gaps of 5 and no phase offset, on the red 2-wide line drawn when a
            // point is highlighted.
            lineDataSet.enableDashedHighlightLine(10f, 5f, 0f);
            lineDataSet.setHighlightLineWidth(2f);
            lineDataSet.setHighlightEnabled(true);
            lineDataSet.setHighLightColor(Color.RED);

            lineDataSet.setValueTextSize(9f);
            lineDataSet.setDrawFilled(false);

            // Values print as whole numbers with comma grouping, e.g. 1234.6 becomes "1,235" and
            // 15 becomes "15"; only the first series uses this formatter.
            final DecimalFormat mFormat = new DecimalFormat("###,###,##0");
            lineDataSet.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return mFormat.format(value);
                }
            });

            // A fill drawable needs API 18 (JELLY_BEAN_MR2) or higher; older devices fall back to a
            // plain colour. Neither shows while setDrawFilled is false.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.driver_loc_stater);
                lineDataSet.setFillDrawable(drawable);
            } else {
                lineDataSet.setFillColor(Color.BLACK);
            }

            LineDataSet lineDataSet2 = new LineDataSet(entries2, "测试数据2");
            lineDataSet2.setColor(Color.GRAY);
            lineDataSet2.setCircleColor(Color.GRAY);
            lineDataSet2.setLineWidth(1f);
            lineDataSet2.setCircleRadius(3f);
            lineDataSet2.setValueTextSize(10f);

            List<ILineDataSet> sets = new ArrayList<>();
            sets.add(lineDataSet);
            sets.add(lineDataSet2);
            // Set order fixes the indices the refresh branch uses: 0 holds entries1 and 1 holds
            // entries2.
            LineData lineData = new LineData(sets);
            lineChart.setData(lineData);
            lineChart.invalidate();
            // Axis, legend and gesture settings are applied only when the data is first built.
            xSet();
            ySet();
        }
    }

    private void xSet() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLabels(true);
        // Labels sit under the plot, with the first and last kept inside the chart edges and each
        // tilted 10 degrees.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setLabelRotationAngle(10f);
        xAxis.setLabelCount(10);

    }

    private void ySet() {
        YAxis rightYAxis = lineChart.getAxisRight();
        // With the right axis off, both series are read against the left axis.
        rightYAxis.setEnabled(false);

        YAxis leftYAxis = lineChart.getAxisLeft();
        leftYAxis.enableGridDashedLine(10f,10f,0f);
        leftYAxis.setDrawZeroLine(false);

        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        // setScaleEnabled sets both axis flags at once, so the two following calls switch X and Y
        // scaling back on; moving it after them would turn both off.
        lineChart.setScaleEnabled(false);
        lineChart.setScaleXEnabled(true);
        lineChart.setScaleYEnabled(true);
        lineChart.setPinchZoom(true);
        lineChart.setDoubleTapToZoomEnabled(true);

        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setDragDecelerationEnabled(true);
        // A coefficient this close to 1 lets a fling keep scrolling for a long time after release.
        lineChart.setDragDecelerationFrictionCoef(0.99f);


        Legend legend = lineChart.getLegend();
        // The legend is drawn inside the chart area on its right side, with circular markers of
        // size 10 and wrapped text.
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
        legend.setTextSize(10f);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setFormSize(10f);
        legend.setWordWrapEnabled(true);
        legend.setFormLineWidth(10f);

    }
}

/*
 * Shows a two-column table of vehicle owners and plate numbers to confirm before paying, then
 * reports the choice by setting MoreOrderPayActivity.isPay and finishing. Callers go through
 * startMe, which fills the static resultList before launch. initEventAndData flattens that list
 * into one row per vehicle for a SmartTable, and onDestroy empties the list again. No result
 * intent is set, so the caller reads the static flag rather than result data.
 */
package com.talvelio.owner.ui.paymoneydriver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.ChecklLeaderResult;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ShowLeaderActivity extends MyBaseActivity {

    public final static int REQUEST_CODE = 111;
    /**
     * Shared between startMe and this activity's lifecycle: filled before launch, read in
     * initEventAndData, cleared in onDestroy.
     */
    public static List<ChecklLeaderResult> resultList = new ArrayList<>();
    TextView tvTitle;
    ImageView ivBack;

    @Override
    protected int getLayout() {
        return R.layout.activity_show_leader;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // startMe only appends, so clearing here keeps these rows from showing again on the next
        // launch.
        resultList.clear();
    }

    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "结算确认", ivBack);
        SmartTable table = (SmartTable) findViewById(R.id.table);
        // The second argument of each Column is the LeaderResult field it reads. Auto-merge joins
        // adjacent cells with the same text, so an owner with several vehicles shows as one tall
        // name cell beside the plates.
        Column<String> name = new Column<>("车老板", "name");
        Column<String> vehicle = new Column<>("车牌", "vehicle");
        name.setAutoMerge(true);
        vehicle.setAutoMerge(true);
        List<LeaderResult> data = new ArrayList<>();
        // Flattens the results into one row per vehicle; an owner with no vehicles yields no row.
        for (int i = 0; i < resultList.size(); i++) {
            for (int j = 0; j < resultList.get(i).getVehicle().size(); j++) {
                String[] parts;
                String shownName = "";
                // Long names are broken into lines at the first hyphen. For a 20-character name
                // with the hyphen at index 10, the result is ten characters, a newline, then the
                // hyphen and the rest. Lengths of exactly 15, 26 or 37, or names without a fitting
                // hyphen, stay unchanged in the last branch. Only the pieces around the first
                // hyphen are kept, so text after a second hyphen is dropped.
                if (resultList.get(i).getName().length() > 15 && resultList.get(i).getName().length() < 26 && resultList.get(i).getName().indexOf('-') >= 0) {
                    parts = resultList.get(i).getName().split("-", -1);
                    shownName = parts[0] + "\n-" + parts[1];
                } else if (resultList.get(i).getName().length() > 26 && resultList.get(i).getName().length() < 37 && resultList.get(i).getName().indexOf('-') >= 14) {
                    parts = resultList.get(i).getName().split("-", -1);
                    shownName = parts[0].substring(0, 14) + "\n" + parts[0].substring(14) + "\n-" + parts[1];
                } else if (resultList.get(i).getName().length() > 37 && resultList.get(i).getName().indexOf('-') >= 26) {
                    parts = resultList.get(i).getName().split("-", -1);
                    shownName = parts[0].substring(0, 14) + "\n" + parts[0].substring(14, 26) + "\n" + parts[0].substring(26) + "\n-" + parts[1];
                } else {
                    shownName = resultList.get(i).getName();
                }
                data.add(new LeaderResult(shownName, resultList.get(i).getVehicle().get(j)));
            }
        }
        TableData<LeaderResult> tableData = new TableData<>("", data, name, vehicle);
        tableData.setShowCount(false);
        table.setTableData(tableData);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setYSequenceCellBgFormat(new BaseCellBackgroundFormat<Integer>() {
            @Override
            public int getBackGroundColor(Integer integer) {
                // Odd sequence numbers get colorf1f3f6 and even ones get white.
                if (integer % 2 == 1) {
                    return ContextCompat.getColor(ShowLeaderActivity.this, R.color.colorf1f3f6);
                } else {
                    return ContextCompat.getColor(ShowLeaderActivity.this, R.color.white);
                }
            }
        });

        getWindowManager();

        table.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(Color.parseColor("#f1f3f6")));
        table.getConfig().setTableTitleStyle(new FontStyle(80, Color.parseColor("#393939")));
        table.getConfig().setColumnTitleStyle(new FontStyle(50, Color.parseColor("#4E4E4E")));
        table.getConfig().setContentStyle(new FontStyle(50, Color.parseColor("#4E4E4E")));
        table.getConfig().setMinTableWidth(1000);

        TextView tvSubmit = (TextView) findViewById(R.id.tv_submit);


        // Cancel and submit differ only in the flag they leave in MoreOrderPayActivity.isPay; both
        // close the screen at once.
        findViewById(R.id.tv_qu_xiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoreOrderPayActivity.isPay = false;
                finish();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoreOrderPayActivity.isPay = true;
                finish();
            }
        });
    }

    /**
     * Appends result to the shared static list before launching, then starts for result with
     * request code REQUEST_CODE.
     */
    public static void startMe(Activity activity, List<ChecklLeaderResult> result) {
        // A second call made before the earlier instance is destroyed adds to the rows still in
        // the list, so both sets are shown.
        Intent intent = new Intent();
        resultList.addAll(result);
        intent.setClass(activity, ShowLeaderActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * One table row: an owner name ready for display, possibly with newlines, and a single plate.
     */
    private static class LeaderResult {
        private String name;
        private String vehicle;

        public LeaderResult(String name, String vehicle) {
            this.name = name;
            this.vehicle = vehicle;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVehicle() {
            return vehicle;
        }

        public void setVehicle(String vehicle) {
            this.vehicle = vehicle;
        }
    }
}

/*
 * Statistics menu screen that routes each tap to a sub-screen: send counts, receiver reports or
 * financial statistics. Taps reach onViewClicked through the generated binder. During data setup,
 * getData hides the financial entry.
 */
package com.talvelio.owner.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvelio.owner.R;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.ui.analysis.SendCountActivity;
import com.talvelio.owner.ui.report.ReportActivity;

public class DataStatisticalActivity extends MyBaseActivity {

    @Override
    public void retry() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_data_statistical;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlueTopBar();
    }

    @Override
    protected void initEventAndData() {
        setBlueTopBar();
        getData();
    }

    /**
     * While the financial button stays gone, no tap can reach its case in onViewClicked.
     */
    protected void getData() {

        findViewById(R.id.FinancialStatistics).setVisibility(View.GONE);

    }


    /**
     * Dispatches on the view id: back finishes this screen, and each other listed id starts its
     * own activity. Ids not listed fall to default and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.SendDataStatistical:
                startActivity(new Intent(this, SendCountActivity.class));
                break;
            case R.id.ReceiverDataStatistical:
                startActivity(new Intent(this, ReportActivity.class));
                break;
            case R.id.FinancialStatistics:
                startActivity(new Intent(this, FinancialStatisticsActivity.class));
                break;
            default:
                break;
        }
    }

}

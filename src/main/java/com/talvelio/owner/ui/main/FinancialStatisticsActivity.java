/*
 * Placeholder financial statistics screen that supplies only its layout. Its retry and data setup
 * hooks are empty, and getReplaceView returns null.
 */
package com.talvelio.owner.ui.main;

import android.os.Bundle;
import android.view.View;

import com.talvelio.owner.R;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;

public class FinancialStatisticsActivity extends MyBaseActivity {

    @Override
    public void retry() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_financial_statistics;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {

    }
}

/*
 * Shows the activity_sing_order_state layout when created and does nothing more; it reads no
 * extras and handles no input.
 */
package com.talvelio.owner.ui.openbill;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.talvelio.owner.R;

/**
 * 认领订单状态
 */

public class SingOrderStateActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sing_order_state);
    }
}

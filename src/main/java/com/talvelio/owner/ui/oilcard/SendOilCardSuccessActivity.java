/*
 * Screen shown after a successful send, with a back icon and a recharge button; the binder routes
 * both to onClick, and each one closes the screen.
 */
package com.talvelio.owner.ui.oilcard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

public class SendOilCardSuccessActivity extends Activity {

    ImageView ivBack;
    Button btnOilCardRecharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_oil_card_success);
        ButterKnife.bind(this);

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The recharge button does the same as back: it only finishes the activity.
            case R.id.btn_oil_card_recharge:

                finish();
                break;
        }
    }
}

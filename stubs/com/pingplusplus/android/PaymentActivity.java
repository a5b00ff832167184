/* Stand-in for the Ping++ payment SDK (com.pingplusplus.android), which no registry here serves: a plain stand-in that takes no payment and always answers "cancel" (unpaid) to the caller. */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Payment screen started for result with the charge under
 * "com.pingplusplus.android.PaymentActivity.CHARGE". No payment channel exists in this build, so
 * it finishes at once with RESULT_OK and pay_result "cancel": nothing was paid.
 */
public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "cancel");
        result.putExtra("error_msg", "no payment channel in this build");
        result.putExtra("extra_msg", "");
        setResult(RESULT_OK, result);
        finish();
    }
}

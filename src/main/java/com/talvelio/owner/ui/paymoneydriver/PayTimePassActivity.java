package com.talvelio.owner.ui.paymoneydriver;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.MorePayMsg;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Waiting screen that MoreOrderPayActivity opens while a batch payment is sent. It counts the
 * seconds since it opened and closes when the payment ends: on the batch result (BillMsgOkPresenter
 * posts the MorePayMsg) or when the payment screen posts "FinishPayTimePassActivity" after a
 * failure. The user may also leave with the back button; the payment goes on.
 */
public class PayTimePassActivity extends MyBaseActivity {

    private static final String FINISH = "FinishPayTimePassActivity";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView tvPayTime;
    private long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long seconds = (System.currentTimeMillis() - startTime) / 1000;
            tvPayTime.setText("已等待 " + seconds + " 秒");
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_time_pass;
    }

    @Override
    protected void initEventAndData() {
        tvPayTime = findViewById(R.id.tv_pay_time);
        findViewById(R.id.btn_pay_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        startTime = System.currentTimeMillis();
        handler.post(tick);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFinished(String msg) {
        if (FINISH.equals(msg)) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(MorePayMsg msg) {
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {
    }
}

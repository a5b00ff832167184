/*
 * Shows a loading dialog with a frame animation and a message, and closes it on its own after 20
 * seconds if nothing dismisses it first. show() only shows the dialog and starts the countdown
 * when the unwrapped base context is an Activity that is not finishing, and dismiss() cancels the
 * countdown before closing. If the countdown ends while the static isSendCancle flag is set and
 * the context is one of nine listed activity classes, it posts TAG on the default EventBus before
 * dismissing.
 */
package com.talvelio.owner.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvelio.owner.R;
import com.talvelio.owner.ui.anomalyorder.FixErrowActivity;
import com.talvelio.owner.ui.main.AuthenticationActivity;
import com.talvelio.owner.ui.receivgoods.PayOrderActivity;
import com.talvelio.owner.ui.sendgoods.OverOrderActivity;
import com.talvelio.owner.ui.sendgoods.UnloadDetailActivity;
import com.talvelio.owner.ui.usercenter.FeedbackActivity;
import com.talvelio.owner.ui.userinfo.UserInfoDetailActivity;
import com.talvelio.owner.ui.vehicle.AddDriverActivity;
import com.talvelio.owner.ui.vehicle.AddMyVehicleActivity;

import org.greenrobot.eventbus.EventBus;

public class MyProgressBar extends Dialog {
    public static final String TAG = "MyProgressBar";
    private ImageView mImageView;
    private TextView textView;
    private View view;
    /**
     * Taken from the ImageView background after setBackgroundResource, so my_progress_bar must be
     * an animation drawable or the cast throws.
     */
    private AnimationDrawable mAnimation;
    private String msg;
    /**
     * onFinish compares this object's exact runtime class with the listed activities, so a
     * subclass of one of them does not match.
     */
    private Context context;

    public MyProgressBar(@NonNull Context context, String msg) {
        super(context);
        this.msg = msg;
        this.context = context;
    }

    public MyProgressBar(@NonNull Context context, String msg, int theme) {
        super(context, theme);
        this.msg = msg;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = getLayoutInflater().inflate(R.layout.progress_dialog, null);
        setContentView(view);

        initData();
    }

    private void initData() {
        mImageView = view.findViewById(R.id.loadingIv);
        mImageView.setBackgroundResource(R.drawable.my_progress_bar);
        textView = view.findViewById(R.id.loadingTv);
        textView.setText(msg);
        mAnimation = (AnimationDrawable) mImageView.getBackground();
        // Starting is posted to the view's message queue so that it runs after the view is
        // attached, which AnimationDrawable needs in order to play past the first frame.
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                mAnimation.start();
            }
        });
    }

    /**
     * Static, so one value is shared by every instance and keeps its value across dialogs; it is
     * only read here.
     */
    public static Boolean isSendCancle = false;

    /**
     * The total is 20000 ms with 1000 ms ticks; ticks do nothing, so only onFinish matters, about
     * 20 seconds after show().
     */
    CountDownTimer countDownTimer = new CountDownTimer(20000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (getWindow() == null) {
                return;
            }
            if (isSendCancle) {
                // Each check needs an exact class match, and a matching check posts the same TAG
                // string event.
                if (context.getClass().equals(OverOrderActivity.class))
                    EventBus.getDefault().post(TAG);
                if (context.getClass().equals(AddDriverActivity.class))
                    EventBus.getDefault().post(TAG);
                if (context.getClass().equals(AddMyVehicleActivity.class))
                    EventBus.getDefault().post(TAG);
                if (context.getClass().equals(AuthenticationActivity.class))
                    EventBus.getDefault().post(TAG);
                if (context.getClass().equals(FeedbackActivity.class))
                    EventBus.getDefault().post(TAG);
                if (context.getClass().equals(FixErrowActivity.class))
                    EventBus.getDefault().post(TAG);
                if (context.getClass().equals(PayOrderActivity.class))
                    EventBus.getDefault().post(TAG);
                if (context.getClass().equals(UnloadDetailActivity.class))
                    EventBus.getDefault().post(TAG);
                if (context.getClass().equals(UserInfoDetailActivity.class))
                    EventBus.getDefault().post(TAG);
            }
            if (MyProgressBar.this == null) {
                return;
            }
            if (MyProgressBar.this.isShowing()) {
                // A Dialog wraps the given context in a theme wrapper, so unwrapping it gives back
                // the passed Activity, whose lifecycle can then be checked.
                Context context = ((ContextWrapper) MyProgressBar.this.getContext())
                        .getBaseContext();
                if (context instanceof Activity) {
                    // When the host activity is finishing or destroyed, dismiss is skipped, so no
                    // window call is made on an activity that is being torn down.
                    if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())
                        return;
                    MyProgressBar.this.dismiss();
                } else {
                    MyProgressBar.this.dismiss();
                }
            }
        }
    };

    @Override
    public void show() {
        // Unwrapped for the same reason as in onFinish; when the base context is not an Activity,
        // nothing is shown and no countdown starts.
        Context context = ((ContextWrapper) getContext()).getBaseContext();
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing())
                return;
            super.show();
            countDownTimer.start();
        }
    }

    @Override
    public void dismiss() {
        // Cancelling first stops a pending onFinish from running later for a dialog that is
        // already closed.
        countDownTimer.cancel();
        super.dismiss();
    }
}

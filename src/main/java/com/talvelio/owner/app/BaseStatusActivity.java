package com.talvelio.owner.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.talvelio.owner.R;
import com.talvelio.owner.views.MyProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity counterpart of BaseStatusFragment. It puts a placeholder (empty or network-error) in
 * the place of the view from getReplaceView(), at the same child index, follows network
 * availability, owns one progress dialog and registers the activity with EventBus.
 */
public abstract class BaseStatusActivity extends AppCompatActivity {

    private View realView;

    private ViewGroup.LayoutParams params;
    private ViewGroup viewParent;

    /**
     * Stays -1 until the first placeholder is inserted, then keeps that slot for every later swap
     * and for the restore.
     */
    private int position = -1;//realView在viewParent的索引

    private MyProgressBar myProgressBar;

    /**
     * Starts true, so no error view appears before the first network report.
     */
    private boolean isNetWorkAvalible = true;

    private ConnectivityManager.NetworkCallback callback;

    /**
     * Read once per instance, so registration and removal take the same branch.
     */
    private int currentapiVersion = Build.VERSION.SDK_INT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses only declare @Subscribe methods; the registration is made here for all of them.
        // EventBus(Object) below makes sure every subclass has a subscriber method.
        EventBus.getDefault().register(this);
        //注册网络监听
        registerNetworkListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            unregisterNetworkCallback();
        } else {
            unregisterReceiver(myNetReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hook for a screen to fill its content; the base has nothing to show.
     */
    public void showContent() {
    }

    public void showEmptyView() {
        //emptyView为没有数据时显示的view
        if (findRealView()) {
            putInRealViewSlot(View.inflate(this, R.layout.layout_empty, null));
        }
    }

    private void showNetErrorView() {
        if (!findRealView())
            return;

        //netErrorView为没有网络时显示的view
        View netErrorView = View.inflate(this, R.layout.layout_net_error, null);

        //点击重试事件，这里暂时指当前请求失败
        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog shows first, so the new request starts with loading visible.
                startLoadingStatus();
                retry();
            }
        });
        putInRealViewSlot(netErrorView);

        // Hide any progress dialog so it does not cover the error view.
        stopLoadingStatus();
    }

    public void showRealView() {
        // Only undo a swap that happened. Before the first swap the real view is still in place.
        if (findRealView() && position > -1) {
            putInRealViewSlot(realView);
        }
    }

    /**
     * Asks getReplaceView() for the real view; false when there is none. Its parent and layout
     * params are captured on the first call, while it is still attached.
     */
    private boolean findRealView() {
        realView = getReplaceView();

        if (realView == null)
            return false;

        if (params == null)
            params = realView.getLayoutParams();

        if (viewParent == null)
            viewParent = (ViewGroup) realView.getParent();
        return true;
    }

    /**
     * Puts view in the real view's slot (its index, taken the first time while the real view is
     * still there) with the real view's layout params.
     */
    private void putInRealViewSlot(View view) {
        if (position < 0) {
            position = viewParent.indexOfChild(realView);
        }
        viewParent.removeViewAt(position);
        viewParent.addView(view, position);
        view.setLayoutParams(params);
    }

    /**
     * 收到任意EventBus事件时停止加载，网络不可用时显示网络错误页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(Object state) {
        stopLoadingStatus();
        if (!isNetWorkAvalible) {
            showNetErrorView();
        }
    }

    /**
     * The title bar's back action. Pops the top fragment while the fragment back stack holds more
     * than one, otherwise finishes the screen.
     */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * 注册网络监听，android6.0之后使用NetworkCallback，之前使用广播
     */
    private void registerNetworkListener() {
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    isNetWorkAvalible = true;
                }

                //网络断开时调用的接口
                @Override
                public void onLost(Network network) {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    Network active = cm.getActiveNetwork();
                    isNetWorkAvalible = active != null && !active.equals(network);
                    Log.e(Constance.TAG, isNetWorkAvalible ? "网络可以用" : "网络不可以用");
                }
            };
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest.Builder build = new NetworkRequest.Builder();
            build.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            build.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            cm.registerNetworkCallback(build.build(), callback);
        } else {
            registerReceiver(myNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * 取消网络监听
     */
    private void unregisterNetworkCallback() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.unregisterNetworkCallback(callback);
    }

    /**
     * Used only below API 23. Offline only when both mobile and Wi-Fi report not connected.
     */
    private BroadcastReceiver myNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            isNetWorkAvalible = (mobNetInfo != null && mobNetInfo.isConnected()) || wifiNetInfo.isConnected();
        }
    };

    /**
     * The view the placeholders stand in for. It must already sit in a ViewGroup parent. The
     * default null, kept by screens without status views, turns the show methods into no-ops.
     */
    public View getReplaceView() {
        return null;
    }

    /**
     * Called when the error view is tapped, after the progress dialog is shown. Screens that
     * reload override it; the default does nothing.
     */
    public void retry() {
    }

    protected void startLoadingStatus() {
        startLoadingStatus("", false);
    }

    public void startLoadingStatus(String message) {
        startLoadingStatus(message, false);
    }

    /**
     * One dialog per activity, created on first use. cancelable applies only when the dialog is
     * created here; a reused dialog is shown as not cancelable.
     */
    protected void startLoadingStatus(String message, boolean cancelable) {
        if (myProgressBar == null) {
            myProgressBar = new MyProgressBar(this, message);
            myProgressBar.setCancelable(cancelable);
            myProgressBar.show();
        } else if (!myProgressBar.isShowing()) {
            myProgressBar.setCancelable(false);
            myProgressBar.show();
        }
    }

    public void stopLoadingStatus() {
        if (null != myProgressBar && myProgressBar.isShowing())
            myProgressBar.dismiss();
    }
}

/*
 * Base fragment that swaps the subclass's content view for an empty-data or network-error
 * placeholder in the same parent slot and back, while watching connectivity and managing one
 * shared progress dialog. Connectivity is watched from onActivityCreated until onDestroy: a
 * NetworkCallback on API 23 and later, a connectivity broadcast before that. Both only update the
 * isNetWorkAvalible flag. Any EventBus event then closes the dialog and, if that flag is false,
 * puts the error view in place. Clicking the error view shows the dialog again and calls the
 * subclass's retry.
 */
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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.talvelio.owner.R;
import com.talvelio.owner.views.MyProgressBar;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseStatusFragment extends SupportFragment
{
    /**
     * Fetched again from getReplaceView on every show call; placeholders are inserted at its slot
     * in viewParent.
     */
    private View realView;

    private ViewGroup.LayoutParams params;
    private ViewGroup viewParent;

    //netErrorView为没有网络时显示的view
    private View netErrorView;
    //emptyView为没有数据时显示的view
    private View emptyView;

    /**
     * -1 means no swap has happened yet. It is set once from realView's index and then reused, so
     * later calls replace whatever occupies that slot, for example an error view shown over an
     * earlier empty view.
     */
    private int position = -1;//realView在viewParent的索引

    /**
     * One dialog per fragment, created lazily and reused by every loading method; showNetErrorView
     * and stopLoadingStatus dismiss it.
     */
    public MyProgressBar myProgressBar;

    public void showEmptyView()
    {
        // A null view makes every show method do nothing.
        realView = getReplaceView();

        if (realView == null)
            return;

        if (params == null)
            params = realView.getLayoutParams();

        if (viewParent == null)
            viewParent = (ViewGroup) realView.getParent();


        // Inflated without a parent, so the new view has no layout params of its own until the
        // cached params from realView are applied below.
        emptyView = View.inflate(LybApp.getKamoApp(), R.layout.layout_empty, null);


        if (position < 0)
        {
            // Read only on the first swap, while realView is still a child; once it is removed,
            // indexOfChild would return -1.
            position = viewParent.indexOfChild(realView);
        }
        // Removes whatever sits at the slot: realView the first time, or an earlier placeholder
        // later, so placeholders never pile up in the parent.
        viewParent.removeViewAt(position);

        viewParent.addView(emptyView, position);

        emptyView.setLayoutParams(params);
    }

    public void showNetErrorView()
    {
        realView = getReplaceView();

        if (realView == null)
            return;

        if (params == null)
            params = realView.getLayoutParams();

        if (viewParent == null)
            viewParent = (ViewGroup) realView.getParent();


        netErrorView = View.inflate(LybApp.getKamoApp(), R.layout.layout_net_error, null);

        netErrorView.findViewById(R.id.tv_retry);

        //点击重试事件，这里暂时指当前请求失败
        netErrorView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The dialog is shown before retry so a request started there runs under it; the
                // EventBus handler closes it again.
                startLoadingStatus();
                retry();
            }
        });

        if (position < 0)
        {
            position = viewParent.indexOfChild(realView);
        }
        viewParent.removeViewAt(position);

        viewParent.addView(netErrorView, position);

        netErrorView.setLayoutParams(params);

        // The error view replaces the loading state, so the dialog is closed here as well.
        if (myProgressBar != null && myProgressBar.isShowing())
        {
            myProgressBar.dismiss();
        }

    }

    public void showRealView()
    {
        realView = getReplaceView();

        if (realView == null)
            return;

        if (params == null)
            params = realView.getLayoutParams();

        if (viewParent == null)
            viewParent = (ViewGroup) realView.getParent();

        // Swaps back only if a placeholder was shown; while position is -1, realView never left
        // its parent.
        if (position > -1)
        {
            viewParent.removeViewAt(position);
            // realView was detached by the earlier removeViewAt, so it can be added back at the
            // same index.
            viewParent.addView(realView, position);
            realView.setLayoutParams(params);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // Listening starts here and is released in onDestroy; both pick their branch by comparing
        // currentapiVersion with API 23, so the matching listener is the one removed.
        super.onActivityCreated(savedInstanceState);

        //注册广播接收者，监听网络改变
        registerReceiver();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Paired with the unregister at the end of onDestroy.
        super.onCreate(savedInstanceState);
        // 如果要使用EventBus，必须的每次都要注册
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Glide requests bound to this fragment run only while it is resumed and are paused in
        // onPause.
        Glide.with(this).resumeRequests();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    /**
     * 收到任意EventBus事件时停止加载，网络不可用时显示网络错误页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(Object state)
    {
        // Subscribed to Object, so every event posted on the default bus arrives here on the main
        // thread, whatever its type; the event itself is not read.
        stopLoadingStatus();
        // The flag starts true and only the network listeners lower it, so no error view appears
        // before a network change is seen.
        if (!isNetWorkAvalible)
        {
            showNetErrorView();
        }
    }

    //关于动态广播的注册方式需要考虑android是否已经到了6.0之后。

    ConnectivityManager.NetworkCallback callback;

    /**
     * Read once when the fragment is constructed.
     */
    int currentapiVersion = Build.VERSION.SDK_INT;

    /**
     * android6.0 之后用这种方式注册网络监听
     */
    private void registerNetworkCallback()
    {
        // callback must already have been assigned by registerReceiver; only cellular and Wi-Fi
        // networks match this request.
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder build = new NetworkRequest.Builder();
        build.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        build.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        cm.registerNetworkCallback(build.build(), callback);
    }

    /**
     * 取消网络监听
     */
    private void unregisterNetworkCallback()
    {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.unregisterNetworkCallback(callback);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        //解除广播注册
        if (currentapiVersion >= Build.VERSION_CODES.M)
        {//android6.0之后注销网络监听
            unregisterNetworkCallback();

        } else
        {
            //注销广播接收者
            getActivity().unregisterReceiver(myNetReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    private BroadcastReceiver myNetReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Counts as unavailable only when the mobile network is missing or down and Wi-Fi is
            // down too; either one connected sets the flag to true.
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo mobNetInfo = mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // wifi
            NetworkInfo wifiNetInfo = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if ((mobNetInfo == null || !mobNetInfo.isConnected()) && !wifiNetInfo.isConnected())
            {
                // 连接状态改变 ，这里可以监听到网络的断开
                Log.e("kgl", "网络不可以用");
                isNetWorkAvalible = false;
            } else
            {

                Log.e("kgl", "网络可以用");
                isNetWorkAvalible = true;
            }
        }
    };
    private boolean isNetWorkAvalible = true;

    /**
     * 注册网络监听，android6.0之后使用NetworkCallback，之前使用广播
     */
    private void registerReceiver()
    {
        if (currentapiVersion >= android.os.Build.VERSION_CODES.M)
        {//android6.0之后实现网络监听的方式

            // The last callback wins. Any capability change marks the network available, and a
            // loss marks it unavailable only when no other network is active.
            if (callback != null)
                unregisterNetworkCallback();
            callback = new ConnectivityManager.NetworkCallback()
            {
                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities)
                {
                    Log.e("kgl", "网络可以用");
                    // Sets the flag without inspecting networkCapabilities.
                    isNetWorkAvalible = true;
                }

                //网络断开时调用的接口
                @Override
                public void onLost(Network network)
                {
                    ConnectivityManager cm = (ConnectivityManager) LybApp.getKamoApp().getSystemService(Context.CONNECTIVITY_SERVICE);
                    Network active = cm.getActiveNetwork();
                    // Example: Wi-Fi is lost while cellular is up. The active network is then
                    // cellular, not the lost one, so the flag stays true. If nothing is active,
                    // getActiveNetwork returns null and the flag becomes false.
                    isNetWorkAvalible = active != null && !active.equals(network);
                    Log.e("kgl", isNetWorkAvalible ? "网络可以用" : "网络不可以用");
                }
            };

            registerNetworkCallback();
        } else
        {// 6.0之前注册广播接收者
            //网络改变事件过滤器
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            //动态注册广播接收者
            getContext().registerReceiver(myNetReceiver, filter);
        }

    }

    /**
     * The returned view must still be attached to its parent on the first show call, because the
     * parent, layout params and slot are taken from it then.
     */
    public abstract View getReplaceView();

    /**
     * Called from the error view's click handler after the loading dialog is shown.
     */
    public abstract void retry();


    protected void startLoadingStatus()
    {
        if (myProgressBar == null)
        {
            // Created with an empty message; this same instance is reused afterwards.
            myProgressBar = new MyProgressBar(getActivity(), "");
            myProgressBar.setCancelable(false);
            myProgressBar.show();
        } else
        {
            // A dialog that is already showing is left alone, so repeated calls never stack
            // dialogs.
            if (!myProgressBar.isShowing())
            {
                myProgressBar.setCancelable(false);
                myProgressBar.show();
            }
        }

    }

    public void stopLoadingStatus()
    {
        if (null != myProgressBar && myProgressBar.isShowing())
            myProgressBar.dismiss();
    }

    public void startLoadingStatus(String message)
    {
        startLoadingStatus(message, false);
    }

    protected void startLoadingStatus(String message, boolean cancelable)
    {
        if (myProgressBar == null)
        {
            // message and cancelable are applied only when the dialog is created; an existing
            // dialog keeps the message it was built with.
            myProgressBar = new MyProgressBar(getActivity(), message);
            myProgressBar.setCancelable(cancelable);
            myProgressBar.show();
        } else
        {
            if (!myProgressBar.isShowing())
            {
                myProgressBar.setCancelable(false);
                myProgressBar.show();
            }
        }

    }
}

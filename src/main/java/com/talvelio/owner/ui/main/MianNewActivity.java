/*
 * Hosts the main tabbed screen: a ViewPager of four fragments kept in step with a radio group,
 * plus location lookup and back-key exit handling. initEventAndData agrees to the map SDK privacy
 * terms, starts the network-speed display and the permission requests, and starts a location
 * request whose successful result is stored in the static mlocation. It then builds the pages and
 * the two-way tab listeners. String events from EventBus switch to the goods or order tab and
 * record the requested sub-list in static fields, while Double events carry a network speed into
 * AppDownLoad.
 */
package com.talvelio.owner.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.BannerData;
import com.talvelio.owner.beans.BannerDetail;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.ui.fragment.FirstFragment;
import com.talvelio.owner.ui.fragment.OrderStateFragment;
import com.talvelio.owner.ui.fragment.PersonCenterFragment;
import com.talvelio.owner.ui.goods.CreateGoodsActivity;
import com.talvelio.owner.ui.sendgoods.NormalOrderFragment;
import com.talvelio.owner.ui.usercenter.ImageViewBigActivity;
import com.talvelio.owner.ui.usercenter.UserAgreementActivity;
import com.talvelio.owner.utils.NetWorkSpeedUtils;
import com.talvelio.owner.utils.PermissUtils;
import com.talvelio.owner.utils.update.AppDownLoad;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页面
 */
public class MianNewActivity extends MyBaseActivity {

    List<BannerData> list = new ArrayList<>();
    RadioGroup rgGroup;
    RadioButton rbFirst;
    RadioButton rbGoods;
    RadioButton rbOrder;
    RadioButton rbMe;
    ViewPager vpMain;
    /**
     * List position fixes the page index used throughout: 0 first, 1 normal order, 2 order state,
     * 3 person center. The tab switch cases and EventBus1 rely on this order.
     */
    private final List<Fragment> fragmentsList = new ArrayList<>(4);
    /**
     * These strings are matched with equals in EventBus1. The four order constants open page 2,
     * and the two goods constants open page 1.
     */
    public static final String JUMP_ORDER_OPENING = "跳转订单开票中";
    public static final String JUMP_ORDER_PAY = "跳转订单结算";
    public static final String JUMP_ORDER_RUN = "跳转订单进行中";
    public static final String JUMP_ORDER_NO_OPEN = "跳转订单未开票";
    public static final String JUMP_GOODS_COMPLETE = "跳转货单已完成";
    public static final String JUMP_GOODS_RUN = "跳转货单进行中";
    /**
     * These are static, so the last requested sub-list is shared by every instance and outlives
     * this one. Goods starts at JUMP_GOODS_RUN, and orders start as an empty string until an order
     * event arrives.
     */
    public static String jumpGoodsStr = JUMP_GOODS_RUN;
    public static String jumpOrderStr = "";
    private AMapLocationListener listener;
    /**
     * Written by the location listener only when a fix succeeds; it stays null until the first
     * success.
     */
    public static AMapLocation mlocation;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;


    /**
     * Receives String events on the main thread. A message that matches none of the constants is
     * ignored and leaves both the page and the stored values unchanged.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void EventBus1(String message) {
        if (JUMP_ORDER_RUN.equals(message)) {
            vpMain.setCurrentItem(2);
            jumpOrderStr = JUMP_ORDER_RUN;
        } else if (JUMP_ORDER_PAY.equals(message)) {
            vpMain.setCurrentItem(2);
            jumpOrderStr = JUMP_ORDER_PAY;
        } else if (JUMP_ORDER_NO_OPEN.equals(message)) {
            vpMain.setCurrentItem(2);
            jumpOrderStr = JUMP_ORDER_NO_OPEN;
        } else if (JUMP_ORDER_OPENING.equals(message)) {
            vpMain.setCurrentItem(2);
            jumpOrderStr = JUMP_ORDER_OPENING;
        } else if (JUMP_GOODS_RUN.equals(message)) {
            // This branch sets jumpGoodsStr before the page switch, while every other branch sets
            // its value after it. ViewPager can report page selection from inside setCurrentItem,
            // so only here do page-selection listeners already see the new value.
            jumpGoodsStr = JUMP_GOODS_RUN;
            vpMain.setCurrentItem(1);
        } else if (JUMP_GOODS_COMPLETE.equals(message)) {
            vpMain.setCurrentItem(1);
            jumpGoodsStr = JUMP_GOODS_COMPLETE;
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mian_new;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    /**
     * EventBus picks the subscriber by event type, so Double posts land here and not in the String
     * overload.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void EventBus1(Double speed) {
        AppDownLoad.speed = speed;
    }

    @Override
    protected void initEventAndData() {
        setYellowTopBar();
        // Both privacy calls come before the AMapLocationClient constructor, because the map SDK
        // checks privacy consent when a client is created.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        //实时网速
        new NetWorkSpeedUtils(this).startShowNetSpeed();
        //判断app权限
        PermissUtils.apply(this);
        //获取位置
        listener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // An error code of AMapLocation.LOCATION_SUCCESS (0) means the fix succeeded.
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        //可在其中解析amapLocation获取相应内容。
                        aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                        aMapLocation.getLatitude();//获取纬度
                        aMapLocation.getLongitude();//获取经度
                        aMapLocation.getAccuracy();//获取精度信息
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(aMapLocation.getTime());
                        df.format(date);//定位时间
                        // Only successful fixes replace mlocation, so a failed attempt keeps any
                        // earlier fix.
                        mlocation = aMapLocation;
                        Log.e("地址信息", aMapLocation.getAddress());
                    } else {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                    // Stopping after the first callback, whether it succeeded or failed, makes
                    // this a single request despite the 2000 ms interval set below. A null result
                    // skips the stop.
                    if (null != mlocationClient) {
                        mlocationClient.stopLocation();
                    }
                }
            }
        };
        try {
            mlocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(listener);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();


        GlideImageLoader glideImageLoader = new GlideImageLoader();
        FirstFragment firstFragment = new FirstFragment();
        NormalOrderFragment normalOrderFragment = new NormalOrderFragment();
        OrderStateFragment orderStateFragment = new OrderStateFragment();
        PersonCenterFragment personCenterFragment = new PersonCenterFragment();
        fragmentsList.add(firstFragment);
        fragmentsList.add(normalOrderFragment);
        fragmentsList.add(orderStateFragment);
        fragmentsList.add(personCenterFragment);

        // The adapter receives fragmentsList, so each page index is that fragment's list position.
        vpMain.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        vpMain.setCurrentItem(0);
        // Tab checks move the pager, with each radio id mapped to its fragmentsList index 0 to 3.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_first:
                        vpMain.setCurrentItem(0);
                        break;
                    case R.id.rb_goods:
                        vpMain.setCurrentItem(1);
                        break;
                    case R.id.rb_order:
                        vpMain.setCurrentItem(2);
                        break;
                    case R.id.rb_me:
                        vpMain.setCurrentItem(3);
                        break;
                }
            }
        });
        vpMain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        rbFirst.setChecked(true);
                        break;
                    case 1:
                        rbGoods.setChecked(true);
                        break;
                    case 2:
                        rbOrder.setChecked(true);
                        break;
                    case 3:
                        rbMe.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Four pages give any page at most three neighbours, so a limit of 4 keeps every fragment
        // alive while the user moves between tabs.
        vpMain.setOffscreenPageLimit(4);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_goods:
                startActivity(new Intent(this, CreateGoodsActivity.class));
                break;
        }
    }


    /**
     * Opens the target of a banner tap by jump type. Type 1 shows the publicize picture full size,
     * and type 2 passes that same value as the extra named UserAgreementActivity to
     * UserAgreementActivity. Any other type does nothing.
     */
    public static void setAdvJump(Activity activity, BannerDetail bannerDetail) {
        switch (bannerDetail.getJumpType()) {
            case 1:
                ImageViewBigActivity.bigNetUrlImage(activity, bannerDetail.getPublicizePic());
                break;
            case 2:

                Intent intent = new Intent();
                intent.putExtra("UserAgreementActivity", bannerDetail.getPublicizePic());
                intent.setClass(activity, UserAgreementActivity.class);
                activity.startActivity(intent);
                break;
        }
    }

    /**
     * Time of the last back press that showed the exit prompt. It starts at 0, so the first press
     * is always more than 2000 ms after it.
     */
    private long temptime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 两次按返回键之间不超过两秒则退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at time t shows the prompt and sets temptime to t. A second press
            // at t + 1500 is within 2000 ms and exits, while one at t + 2500 shows the prompt
            // again and restarts the window.
            if (System.currentTimeMillis() - temptime > 2000) {

                Toast.makeText(this, "请再按一次返回退出", Toast.LENGTH_SHORT).show();
                temptime = System.currentTimeMillis();
                return true;
            } else {
                System.exit(0);
                super.onBackPressed();
                return true;
            }
        }
        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering from the default EventBus, no more String or Double events reach
        // this activity.
        EventBus.getDefault().unregister(this);
        // Releases the location client created in initEventAndData.
        mlocationClient.onDestroy();
    }
}

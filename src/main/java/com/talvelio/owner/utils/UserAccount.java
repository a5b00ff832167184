/*
 * Keeps the signed-in user and company for the app in one lazily created instance. Both are stored
 * as JSON in shared preferences under "accounts_user_pref" and "accounts_company_pref". getUser
 * re-reads and parses the stored user on every call, so the role checks and switch-map flags
 * reflect whatever cacheLoginStatus or updateLocalUser last wrote. getCompany keeps its parsed
 * company in memory once it has loaded it. Both logout paths wipe preferences, the ACache and
 * memory, stop push and open a fresh task. Static helpers report device IP, running services and
 * version info.
 */
package com.talvelio.owner.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.talvelio.eenum.RoleEnum;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.User;
import com.talvelio.owner.beans.UserLoginRecordData;
import com.talvelio.owner.beans.lyb.LybCompany;
import com.talvelio.owner.beans.lyb.LybUser;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.ui.main.AgreeActivity;
import com.talvelio.owner.utils.log.Rlog;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import khandroid.ext.apache.http.conn.util.InetAddressUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息工具类
 */
public class UserAccount {
    public static final String COMPANY_MSG_UNDATE = "公司信息更新成功";

    /**
     * Created on the first getInstance call; the private constructor keeps getInstance the only
     * way to obtain it.
     */
    private static UserAccount mInstance;
    /**
     * Overwritten by every successful getUser read, so a value given to setUser lasts only until
     * the next getUser call.
     */
    LybUser  mUser;
    /**
     * Once non-null, getCompany returns this without touching preferences; clean, doLogout,
     * setCompany and updateLocalCompany replace it.
     */
    LybCompany company;
    Lock lock=new ReentrantLock();
    /**
     * Set to true by cacheLoginStatus whenever a user with an id is stored.
     */
    boolean isUpDateMgs=false;

    public static UserAccount getInstance() {
        if (mInstance == null) {
            mInstance = new UserAccount();
        }


        return mInstance;
    }

    private UserAccount() {

    }

    //判断是否登录
    public boolean isLogin() {
        // A stored user whose id is 0 or negative counts as not logged in; getUser parses the
        // preference twice here.
        return getUser()!=null&&getUser().getId()>0;
    }
    //清除内存中的用户和公司信息
    public void clean() {
        mUser=null;
        company=null;
    }

    /**
     * Logs out without asking. Data is cleared before the login screen starts, and the new-task
     * and clear-task flags replace the whole back stack with it.
     */
    public void loginOut(Context context) {
        doLogout();

        Intent intent = new Intent(context, MyLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

        JPushInterface.stopPush(LybApp.getKamoApp());
        KamoActivityManager.getInstance().finishPreActivities();

    }

    /**
     * Nothing is cleared unless the user confirms; cancelling the dialog leaves the session
     * intact.
     */
    public void logout(final Activity activity) {
        MyDialogOkAndCancel okAndCancel = new MyDialogOkAndCancel(activity, "提示",
                "确认退出账号吗？", "取消", "确认", new MyDialogOkAndCancel.DialogClickListener() {
            @Override
            public void onOKClick() {

                doLogout();
                Toast.makeText(activity, "退出账号成功!",Toast.LENGTH_LONG).show();
                // After confirming, the user is taken to AgreeActivity rather than the login
                // screen, again as the only activity in a new task.
                Intent intent = new Intent(activity, AgreeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();

                JPushInterface.stopPush(LybApp.getKamoApp());
                KamoActivityManager.getInstance().finishPreActivities();
            }
        });
        okAndCancel.show();

    }

    private void doLogout() {
        //清除所有的
        SPUtils.clear(LybApp.getKamoApp());
        ACache.get(LybApp.getKamoApp()).clear();
        mUser=null;
        company=null;
        clean();
    }
    public void setUser( LybUser user) {
        this.mUser=user;
    }

    /**
     * If parsing throws, this returns null but leaves mUser holding its previous value, because
     * the assignment never happened.
     */
    public LybUser getUser() {
        try {
            mUser= GsonBeanFactory.getBean(((String) SPUtils.get(LybApp.getKamoApp(), "accounts_user_pref", "")),
                    LybUser.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
        return mUser;
    }
    public void setCompany( LybCompany user) {
        this.company=user;
    }

    public LybCompany getCompany() {
        // Loaded from preferences only while nothing is in memory, so a company written to
        // preferences by other code is not seen until clean or logout.
        if(company==null){
            company= GsonBeanFactory.getBean(((String) SPUtils.get(LybApp.getKamoApp(), "accounts_company_pref", "")),
                    LybCompany.class);
        }
            return company;
    }


    public String getUserName() {
        if(getUser()!=null){
            return getUser().getAuName();
        }
        return "";
    }

    /**
     * Returns null both when no one is logged in and when the id is 0, so callers cannot tell
     * these apart; an id of 42 gives "42".
     */
    public String getUserId() {
        if(getUser()==null){
            return null;
        }
        if(getUser().getId()==0){
            return null ;
        }
        return  String.valueOf(getUser().getId());
    }

    public String getAvater() {
        if(getUser()!=null){
            return getUser().getHeadPic();
        }
        return "";
    }
    //保存用户基本信息
    public void cacheLoginStatus(Context context, final JSONObject response)  {

        try {
            //保存用户基本信息
            if(response.getJSONObject("data").has("id")){
                SPUtils.put(context, "accounts_user_pref", response.optJSONObject("data"));
                isUpDateMgs=true;
                // Drops the in-memory user so the next read comes from the newly stored data.
                mUser=null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    //保存用户基本信息
    public void updateLocalUser( LybUser lybUser) {
        mUser=lybUser;
        Rlog.d(lybUser.toString());
        String userJsonStr=com.alibaba.fastjson.JSONObject.toJSONString(lybUser);
        SPUtils.put(LybApp.getKamoApp(), "accounts_user_pref", userJsonStr);

    }
    //保存公司基本信息
    public void updateLocalCompany( LybCompany company) {
        this.company=company;
        update(company);
        String userJsonStr=com.alibaba.fastjson.JSONObject.toJSONString(company);
        SPUtils.put(LybApp.getKamoApp(), "accounts_company_pref", userJsonStr);
        EventBus.getDefault().post(COMPANY_MSG_UNDATE);

    }

    /**
     * Each saved login record whose id equals the company's owner id gets its company name set
     * from the company's AuName and is written back on its own.
     */
    private void update(LybCompany company){
        long ownerId=company.getOwnerId();
        List<UserLoginRecordData> recordData= LybApp.lybApp.getDaoSession().getUserLoginRecordDataDao().loadAll();
        for(UserLoginRecordData data:recordData){
            if(data.getId() == ownerId){
                data.setCompanyName(company.getAuName());
                LybApp.lybApp.getDaoSession().getUserLoginRecordDataDao().insertOrReplace(data);
            }
        }
    }
    /**
     * This and isAuthed need a logged-in user, because getUser returning null throws here. A state
     * of User.STATE_AUTHED_SUCCESS (3) counts as authed.
     */
    public boolean isMyself(long useId)  {
        return useId==getUser().getId();
    }

    public boolean isAuthed(){
        return getUser().getState()==User.STATE_AUTHED_SUCCESS;
    }

    public boolean isEspecial(){
        return false;
    }

    public void checkAuthState(Activity activity, boolean isClickFlag){

    }

    /**
     * 获取角色
     * @return
     */
    public int getUserRole(){
        LybUser user=getUser();
        if(user!=null&&user.isSonRole()){
            if(user.getTitle()==User.ROLE_ACCOUNTANT){
                return User.ROLE_ACCOUNTANT;
            }else if(user.getTitle()==User.ROLE_RECEIVER){
                return User.ROLE_RECEIVER;
            }else if(user.getTitle()==User.ROLE_SEND){
                return User.ROLE_SEND;
            }
        }
        return 9999;
    }

    /**判断对象服务是否开启*/
    public static boolean isServiceWorked(Context context, String serviceName) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) activityManager
                .getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString()
                    .equals(serviceName)) {
                return true;
            }
        }
        return false;
    }
    /**
     * 获取手机ip
     * @return
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
            return null;
        }
            return null;
    }
    /**
     * 获取版本名称
     * @return
     */
    public String getVersionName() {
        PackageManager packageManager = LybApp.getKamoApp().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(LybApp.getKamoApp().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
           return "";
        }
    }
    /**
     * 获取版本号
     */
    public int getVersionCode() {
        // Stays 0 if the package lookup fails.
        int versionCoed = 0;
        try {
            PackageInfo packageInfo = LybApp.getKamoApp().getPackageManager().getPackageInfo(LybApp.getKamoApp().getPackageName(), 0);
            versionCoed = packageInfo.versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCoed;
    }

    /**
     * True only when the role equals the C_SELLER_COMPANY code; with no user it is false, not an
     * exception.
     */
    public boolean isOwner(){
        if(getUser()==null){
            return false;
        }
        return getUser().getRole()== RoleEnum.C_SELLER_COMPANY.getCode();
    }

    /**
     * Cashier and accountant roles count as managing money.
     */
    public boolean isManageMoney(){
        if(getUser()==null){
            return false;
        }
        if(getUser().getRole()== RoleEnum.CP_CASHIER.getCode()){
            return true;
        }
        return getUser().getRole()== RoleEnum.CP_ACCOUNTANT.getCode();
    }

    /**
     * Sender, receiver, CP_ENDER_RECEIVER and operator roles count as managing orders.
     */
    public boolean isManageOrder(){
        if(getUser()==null){
            return false;
        }
        if(getUser().getRole()== RoleEnum.CP_SENDER.getCode()){
            return true;
        }
        if(getUser().getRole()== RoleEnum.CP_RECEIVER.getCode()){
            return true;
        }
        if(getUser().getRole()== RoleEnum.CP_ENDER_RECEIVER.getCode()){
            return true;
        }
        return getUser().getRole()== RoleEnum.CP_OPERATOR.getCode();
    }

    //服务倍率是否正常
    public boolean isServiceNormal(){
        if(getUser().getRateMap().getShulv()<=0){
            return false;
        }
        if(getUser().getRateMap().getShulv()>1){
            return false;
        }
        return true;
    }
    //角色值在300到400之间为子角色
    public boolean isSonRole(){
        if(getUser().getRole()<400&&getUser().getRole()>=300){
            return true;
        }
        return false;
    }

    /**
     * 下单是否需要二次确认
     * @return
     */
    public boolean isOrderSure(){
        // Like the switch checks below, this needs a logged-in user, and only the value 1 means
        // enabled; 0, 2 or any other value reads as off.
        return getUser().getSwitchMap().getOrderNeedConfirm()==1;

    }
    /**
     * 是否开启了预付油卡功能
     * @return
     */
    public boolean isProOilCard(){
        return getUser().getSwitchMap().getPrePayOilCard()==1;

    }
    /**
     * 是否开启了油费支付给司机功能
     * @return
     */
    public boolean isPayOil(){
        return getUser().getSwitchMap().getDeductDriverOil()==1;

    }

    /**
     * 是否开启了电子围栏装卸货且装卸货无需图片
     * @return
     */
    public boolean isAutoLoadUnload(){
        // True only when both the electronic-fence flag and the no-picture flag are 1.
        return UserAccount.getInstance().getUser().getSwitchMap().getElectronicFenceLoadOrUnload()==1&&UserAccount.getInstance().getUser().getSwitchMap().getLoadOrUnloadNotNeedPic()==1;

    }
    /**
     * 是否开启了信用还款
     * @return
     */
    public boolean isShowXin(){
        return getUser().getSwitchMap().getCreditPayment()==1;

    }
    /**
     * 是否开启了定时单
     * @return
     */
    public boolean isAutoCreateOrders(){
        return UserAccount.getInstance().getUser().getSwitchMap().getAutoCreateOrders()==1;

    }
    /**
     * 是否开启了自动报单
     * @return
     */
    public boolean isAutoBdCreateOrders(){
        // Reads only the electronic-fence flag, the first of the two that isAutoLoadUnload
        // combines.
        return UserAccount.getInstance().getUser().getSwitchMap().getElectronicFenceLoadOrUnload()==1;

    }

    /**
     * 是否开启了可选保险
     * @return
     */
    public boolean isCanBaoXian(){
        return UserAccount.getInstance().getUser().getSwitchMap().getChooseInsurance()==1;

    }

    /**
     *  是否开启了放款延时
     * @return
     */
    public boolean isShowLaterMoney(){
        return UserAccount.getInstance().getUser().getSwitchMap().getIfOwnerDelayedReceipt()==1;

    }
    /**
     *  是否开启了公司油费
     * @return
     */
    public boolean isOilMoney(){
        return UserAccount.getInstance().getUser().getSwitchMap().getCompanyOil()==1;

    }
    /**
     *  是否开启了预付零油
     * @return
     */
    public boolean isPayZer0(){
        return UserAccount.getInstance().getUser().getSwitchMap().getPreOilAll()==1;

    }
    /**
     *  是否开启了押金
     * @return
     */
    public boolean isShowYa(){
        return UserAccount.getInstance().getUser().getSwitchMap().getSecurityDeposit()==1;

    }

    /**
     *  是否可以配置预配款比例等*/
    public boolean isCreateOrderMoney(){
        return UserAccount.getInstance().getUser().getSwitchMap().getSheetPayment()==1;

    }

}

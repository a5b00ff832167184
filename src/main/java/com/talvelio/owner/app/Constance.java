/*
 * Holds shared constants: a log tag, an interceptor switch and the route paths of the login,
 * forgot-password and register screens.
 */
package com.talvelio.owner.app;

/**
 * 常量类
 */
public class Constance {
    public static final String TAG = "app";
    public final static boolean UseIINterceptor = true;//是否使用拦截器
    // 登录页面
    public static final String ACTIVITY_URL_MYLOGIN = "/app/MyLoginActivity";//登录
    public static final String ACTIVITY_URL_FORGETLOGINPSACTIVITY = "/app/ForgetLogInPsActivity";//忘记密码
    public static final String ACTIVITY_URL_REGISTERACTIVITY = "/app/RegisterActivity";//注册
}

/*
 * Shows short custom toasts inflated from the my_toast_dialog layout, reusing one shared Toast
 * across calls. The String overload first handles a token-failure message: it clears saved
 * preferences, the cache and the account, opens the login screen and finishes the stacked
 * activities. It then maps exception text to a readable hint before showing it. The int overload
 * shows a string resource.
 */
package com.talvelio.owner.utils.toast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.utils.ACache;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.UserAccount;

import java.util.List;

public class ToastUtils {

    /**
     * A fresh layout is inflated on every call, and only the latest one is attached to the shared
     * toast.
     */
    public static View view;
    public static Toast sharedToast;

    private ToastUtils() {

    }

    public static void showToast(Context context, String mess) {
        view = LayoutInflater.from(context).inflate(R.layout.my_toast_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.context);
        title.setText(mess);

        // Created lazily on first use from the caller's context, then reused by all overloads.
        if (sharedToast == null) {
            sharedToast = MyToastUtils.Utils(context, Toast.LENGTH_SHORT);
        }
        sharedToast.setView(view);
        sharedToast.show();
    }

    public static void showToast(String ex) {
        // Only this exact message triggers logout, and the message is then replaced with a
        // re-login hint.
        if(ex.equals("token验证失败")){
            SPUtils.clear(LybApp.getKamoApp());
            ACache.get(LybApp.getKamoApp()).clear();
            UserAccount.getInstance().clean();
            List<Activity> activitiesFormStack= LybApp.getActivitiesFormStack();
            Intent intent = new Intent();
            // The first stacked activity serves as the context for starting login, so the stack
            // must not be empty.
            intent.setClass(activitiesFormStack.get(0), MyLoginActivity.class);
            activitiesFormStack.get(0).startActivity(intent);
            // Every stacked activity is finished, including the one that just started the login
            // screen.
            for (Activity activity:activitiesFormStack) {
                activity.finish();
            }
            ex="登录失效，请关闭app，重新打开";
        }
        String message = getChineseException(ex);
        showToast(LybApp.getKamoApp(), message);
    }

    /**
     * Checks substrings in order and returns the first match, so earlier entries win. For example,
     * "java.lang.NullPointerException: x" gives the null-pointer hint and is also logged at debug
     * level.
     */
    private static String getChineseException(String ex) {
        String hint = "";
        if (ex.contains("ArithmeticException")) {
            hint = "算术运算异常";
        } else if (ex.contains("ArrayIndexOutOfBoundsException")) {
            hint = "数组角标越界异常";
        } else if (ex.contains("NullPointerException")) {
            hint = "空指针异常";
            Log.d(hint,ex);
        } else if (ex.contains("ClassNotFoundException")) {
            hint = "不能加载所需的类";
        } else if (ex.contains("NumberFormatException")) {
            hint = "数据格式化异常";
        } else if (ex.contains("IOException")) {
            hint = "数据读写异常";
        } else if (ex.contains("FileNotFoundException")) {
            hint = "找不到文件";
        } else if (ex.contains("EOFException")) {
            hint = "文件结束";
        } else if (ex.contains("InterruptedException")) {
            hint = "线程中断";
        } else if (ex.contains("IllegalArgumentException")) {
            hint = "方法接收到非法参数";
        } else if (ex.contains("ClassCastException")) {
            hint = "类型转换异常";
        } else if (ex.contains("SQLException")) {
            hint = "操作数据库异常";
        } else if (ex.contains("JSONException")) {
            hint = "数据解析异常";
        } else if (ex.contains("Exception")) {
            Log.e("toast", "未知错误" + ex);
            hint = ex;
        } else if (ex.contains("timeout")) {
            hint = "网络连接超时";
        }else {
            hint=ex;
        }
        return hint;
    }

    /**
     * Works like the Context overload, but always uses the application context and takes a string
     * resource id.
     */
    public static void showToast(int id) {
        view = LayoutInflater.from(LybApp.getKamoApp()).inflate(R.layout.my_toast_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.context);
        title.setText(LybApp.getKamoApp().getString(id));
        if (sharedToast == null) {
            sharedToast = MyToastUtils.Utils(LybApp.getKamoApp(), Toast.LENGTH_SHORT);
        }
        sharedToast.setView(view);
        sharedToast.show();
    }
}

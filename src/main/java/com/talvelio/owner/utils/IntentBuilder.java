/*
 * Starts an Activity described by a Builder, which holds the context, the target class and one
 * optional extra under a caller-chosen tag. launch and launchCertificat both go through
 * launchBuilder.
 */
package com.talvelio.owner.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvelio.owner.beans.BaseBean;

public class IntentBuilder {

    public static void launchCertificat(Builder builder) {
        launchBuilder(builder);
    }

    public static void launch(Builder builder) {
        launchBuilder(builder);
    }

    /**
     * baseBean and dataStr are written under the same Tag. When both are set, the string is put
     * last and replaces the bean in the Intent.
     */
    private static void launchBuilder(Builder builder) {
        Intent intent = new Intent();
        if (builder.baseBean != null)
            intent.putExtra(builder.Tag, builder.baseBean);
        if (builder.dataStr != null)
            intent.putExtra(builder.Tag, builder.dataStr);
        // The new-task flag lets a non-Activity context such as the application start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A context and a class must be set on the builder first; a null context fails at
        // startActivity.
        intent.setClass(builder.mContext, builder.cls);
        builder.mContext.startActivity(intent);
    }

    private static boolean isNeedLogin(Class cls) {
        return true;
    }

    private static boolean isNeedUserid(Class cls) {
        return true;
    }

    private static void showAuthUser(Context context) {
    }

    public static void showLoginDialog(final Context context) {
    }


    public static class Builder {

        private BaseBean baseBean;
        private String dataStr1;
        private String dataStr;
        private Context mContext;
        private Class<Activity> cls;
        private String Tag;

        public Builder setDataStr1(String dataStr1) {
            this.dataStr1 = dataStr1;
            return this;
        }

        /**
         * The target class is the one required value, so it is the only constructor argument, and
         * the rest is set through the chained setters.
         */
        public Builder(Class cls) {
            this.cls = cls;
        }

        public Builder setTag(String tag) {
            Tag = tag;
            return this;
        }

        public Builder setContext(Context mContext) {
            this.mContext = mContext;
            return this;
        }

        public Builder setBaseBean(BaseBean baseBean) {
            this.baseBean = baseBean;
            return this;
        }

        public Builder setDataStr(String dataStr) {
            this.dataStr = dataStr;
            return this;
        }

    }

}

package com.talvelio.owner.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * dp to pixel conversion and sizing a view after another one.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        return DensityUtils.dp2px(context, dpValue);
    }

    /**
     * Gives view the width and height that bg has once bg is laid out (e.g. a photo slot takes the
     * size of the placeholder behind it).
     */
    public static void changeViewSize(final View view, final View bg) {
        bg.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = bg.getWidth();
                params.height = bg.getHeight();
                view.setLayoutParams(params);
            }
        });
    }
}

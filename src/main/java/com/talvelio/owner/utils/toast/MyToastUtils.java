package com.talvelio.owner.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes the Toast that ToastUtils shares: ToastUtils gives it its own view before each show.
 */
public class MyToastUtils {

    private MyToastUtils() {
    }

    public static Toast Utils(Context context, int duration) {
        Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(duration);
        return toast;
    }
}

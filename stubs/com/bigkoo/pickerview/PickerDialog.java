/* Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry here serves: a small working replacement with only what this app calls. */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * What the two pickers share: the dialog window and the cancel / title / submit bar.
 */
final class PickerDialog {

    static final int DEFAULT_TEXT_COLOR = 0xFF000000;
    static final int DEFAULT_BUTTON_COLOR = 0xFF057DFF;
    static final int DEFAULT_BAR_COLOR = 0xFFF5F5F5;

    private PickerDialog() {
    }

    /**
     * A dialog holding content: centred when isDialog, else full width at the bottom of the screen.
     */
    static Dialog create(Context context, View content, boolean isDialog, boolean outSideCancelable) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        content.setBackgroundColor(Color.WHITE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (isDialog) {
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
                        WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
            } else {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
            }
        }
        return dialog;
    }

    /** The bar with "取消" on the left, the title in the middle and "确定" on the right. */
    static View titleBar(Context context, String title, int titleSize, int titleColor, int buttonSize,
                         int submitColor, int cancelColor, int barColor,
                         View.OnClickListener onCancel, View.OnClickListener onSubmit) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(barColor);
        int pad = dp(context, 12);
        bar.setPadding(pad, pad, pad, pad);

        TextView cancel = text(context, "取消", buttonSize, cancelColor);
        cancel.setOnClickListener(onCancel);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView titleView = text(context, title == null ? "" : title, titleSize, titleColor);
        titleView.setGravity(Gravity.CENTER);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView submit = text(context, "确定", buttonSize, submitColor);
        submit.setOnClickListener(onSubmit);
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    /** Text size (sp) and centre colour of a wheel, where the platform lets them be set. */
    static void styleWheel(NumberPicker picker, int contentSizeSp, Integer centerColor) {
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentSizeSp,
                    picker.getResources().getDisplayMetrics()));
            if (centerColor != null) {
                picker.setTextColor(centerColor);
            }
        }
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static TextView text(Context context, String value, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }
}

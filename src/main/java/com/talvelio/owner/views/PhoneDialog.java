/*
 * Shows two customer-service phone numbers that open the dialer when tapped, plus a button that
 * closes the dialog. onCreate puts the inflated layout on a transparent window, and setViews then
 * looks up the views and attaches the listeners. When Constant.isHhd() is true, a label and both
 * numbers are overwritten in code instead of taken from the layout. Each tap reads the number from
 * its TextView at click time, so any text set later is what gets dialed.
 */
package com.talvelio.owner.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvelio.owner.R;
import com.talvelio.owner.utils.Constant;

public class PhoneDialog extends Dialog {

    private Context context;
    private View view;
    private Button dialog_cancle;
    private TextView tvPhoneChina;
    private TextView tvPhoneYunNan;

    public PhoneDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        view = getLayoutInflater().inflate(R.layout.dialog_phone, null);
        setContentView(view);
        setViews();
    }

    private void setViews() {
        tvPhoneChina = view.findViewById(R.id.tv_phone_china);
        tvPhoneYunNan = view.findViewById(R.id.tv_phone_yunnan);
        // The texts are replaced only in this branch; otherwise the layout's own texts stay.
        if (Constant.isHhd()) {
            TextView ll_yunnan = view.findViewById(R.id.ll_yunnan);
            // INVISIBLE hides the label but keeps its space in the layout; its text is still set.
            ll_yunnan.setVisibility(View.INVISIBLE);
            ll_yunnan.setText("全国统一客服电话:  ");
            tvPhoneChina.setText("400-555-0100");

            tvPhoneYunNan.setText("05550100000");
        }
        dialog_cancle = view.findViewById(R.id.dail_alertdialog_phone_dail);
        tvPhoneChina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed and put after "tel:"; ACTION_DIAL opens the dialer with the
                // number filled in but does not place the call.
                Uri uri = Uri.parse("tel:" + tvPhoneChina.getText().toString().trim());
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        tvPhoneYunNan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("tel:" + tvPhoneYunNan.getText().toString().trim());
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        // Closes the dialog without notifying anyone.
        dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setText(Button button, String text) {
        if (text != null) {
            button.setText(text);
        }
    }


    /**
     * A null text leaves the view's current text unchanged, so callers can pass optional values
     * directly.
     */
    public void setText(TextView tv, String text) {
        if (text != null) {
            tv.setText(text);
        }
    }

}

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

import com.talvelio.owner.R;

/**
 * Centred dial dialog: a title, the phone number, and cancel / call buttons. Call opens the
 * dialer with the number filled in (ACTION_DIAL, so no call permission is needed); both buttons
 * dismiss the dialog.
 */
public class DailControlCenterDialog extends Dialog {
    private String title;
    private String phone;
    private String cancel;
    private String ok;

    /**
     * @param title  dialog title, e.g. "呼叫" or the person's name
     * @param phone  number shown in the body and dialed by the ok button
     * @param cancel label of the cancel button
     * @param ok     label of the call button
     */
    public DailControlCenterDialog(Context context, String title, String phone, String cancel, String ok) {
        super(context);
        this.title = title;
        this.phone = phone;
        this.cancel = cancel;
        this.ok = ok;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = getLayoutInflater().inflate(R.layout.dialog_dail_control_center, null);
        setContentView(view);
        TextView tvTitle = view.findViewById(R.id.tv_dail_title);
        TextView tvPhone = view.findViewById(R.id.tv_dail_phone);
        Button btCancel = view.findViewById(R.id.bt_dail_cancel);
        Button btOk = view.findViewById(R.id.bt_dail_ok);
        tvTitle.setText(title);
        tvPhone.setText(phone);
        btCancel.setText(cancel);
        btOk.setText(ok);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Uri uri = Uri.parse("tel:" + phone);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                // NEW_TASK lets startActivity work when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
    }
}

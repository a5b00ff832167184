/*
 * Shows a title and a message in a borderless dialog with a single acknowledge button. Pressing
 * the button dismisses the dialog and then calls the dialogSucceed callback. Tapping the outer
 * linearLayout only dismisses it. The title and content are stored at construction and applied
 * once the views exist in onCreate.
 */
package com.talvelio.owner.ui.paywallet;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelio.owner.R;

public class GetMoneyDialog extends Dialog implements View.OnClickListener {

    private View view;

    private TextView mTitle;

    private TextView mContent;
    private Button zhidaole;
    private LinearLayout linearLayout;


    private String title;
    private String content;

    private dialogSucceed dialogSucceed;

    public GetMoneyDialog(Activity context, String title, String content,dialogSucceed success) {
        super(context);
        this.title = title;
        this.content =content;
        // Invoked only from the acknowledge-button path in onClick.
        this.dialogSucceed=success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = getLayoutInflater();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = inflater.inflate(R.layout.tixiandialog, null);

        setContentView(view);
        setViews();
    }

    private void setViews() {
        mTitle = (TextView)findViewById(R.id.title);
        mContent = (TextView)findViewById(R.id.content);
        zhidaole=(Button)findViewById(R.id.zhidaole);
        linearLayout=(LinearLayout)findViewById(R.id.linearLayout);

        zhidaole.setOnClickListener(this);
        linearLayout.setOnClickListener(this);

        // The texts given to the constructor are applied here, after inflation, because the views
        // do not exist before onCreate.
        mTitle.setText(title);
        mContent.setText(content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout:
                 GetMoneyDialog.this.dismiss();
                break;
            case R.id.zhidaole:
                GetMoneyDialog.this.dismiss();
                // Dismissing comes first, so the callback runs with the dialog already closed.
                dialogSucceed.Succeed();
                break;
        }
    }
    public interface dialogSucceed
    {
        void Succeed();
    }
}

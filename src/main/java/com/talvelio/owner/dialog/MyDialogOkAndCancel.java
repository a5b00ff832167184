/*
 * Shows a borderless confirm dialog built from the dialog_unify layout, with a title, a message
 * and two button labels taken from the constructor. The constructor only stores these values.
 * onCreate inflates the layout and setViews binds the views, so the text reaches the screen only
 * once the dialog is created, as happens on show(). Either button dismisses the dialog, but only
 * the OK button then calls the listener, and a null listener is allowed.
 */
package com.talvelio.owner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talvelio.owner.R;

public class MyDialogOkAndCancel extends Dialog {
    private Context context;
    private String title;
    private String cancel;
    private String ok;
    private String content;
    private DialogClickListener listener;
    private TextView dialogContent;
    private Button dialog_ok, dialog_cancle;
    private TextView TitleText;
    private View view;

    /**
     * Any of the four strings may be null; a null leaves the text the layout already gives that
     * view.
     */
    public MyDialogOkAndCancel(Context context, String title, String content, String cancel, String ok, DialogClickListener listener) {
        super(context);
        this.title = title;
        this.cancel = cancel;
        this.ok = ok;
        this.content = content;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, because a window feature has to be requested before content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background replaces the default dialog frame, so only the
        // layout's own background shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = getLayoutInflater().inflate(R.layout.dialog_unify, null);
        setContentView(view);
        setViews();
    }

    /**
     * 初始化view
     */
    private void setViews() {
        TitleText = (TextView) view.findViewById(R.id.dialog_title);
        dialogContent = (TextView) view.findViewById(R.id.dialog_content);
        dialog_ok = (Button) view.findViewById(R.id.dialog_ok);
        dialog_cancle = (Button) view.findViewById(R.id.dialog_cancle);
        setText(TitleText, title);
        setText(dialogContent, content);
        setText(dialog_cancle, cancel);
        setText(dialog_ok, ok);
        // The OK handler dismisses first, then calls the listener if one was given.
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == listener) {
                    dismiss();
                    return;
                }
                // dismiss comes before the callback, so onOKClick runs while the dialog is already
                // closing and may safely open another dialog.
                dismiss();
                listener.onOKClick();
            }
        });
        // Both branches here only dismiss; cancelling never reaches the listener.
        dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == listener) {
                    dismiss();
                    return;
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Button is a TextView, so the two button calls pick this more specific overload; it applies
     * the same null check.
     */
    private void setText(Button button, String text) {
        if (text != null) button.setText(text);
    }

    /**
     * A null text leaves the view unchanged instead of clearing it.
     */
    public void setText(TextView textView, String text) {
        if (text != null) textView.setText(text);
    }

    /**
     * 确定取消弹框按钮的点击事件接口
     */
    public interface DialogClickListener {
        /**
         * Called only by the OK button, after the dialog has been dismissed.
         */
        public abstract void onOKClick();
    }


}

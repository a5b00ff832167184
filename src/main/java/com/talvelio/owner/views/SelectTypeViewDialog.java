/*
 * Shows a single-level picker in a full-screen dialog: the given strings fill a GridView, a tap
 * records and displays one, and OK reports it through the SelectTypeTextView callback before
 * closing. It reuses the address dialog's layout and animation, relabelling the back button so
 * that it only closes the dialog.
 */
package com.talvelio.owner.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.talvelio.owner.R;

import java.util.ArrayList;
import java.util.List;

public class SelectTypeViewDialog extends Dialog implements View.OnClickListener {
    private LinearLayout actionbar;
    private GridView wheel_view_gridView;
    private TextView wheel_view_ok;
    private TextView wheel_view_show;
    private TextView wheel_view_back;
    private String type;//选择的值

    View view;
    Context context;
    /**
     * The constructor replaces this list, and grid positions index into it directly.
     */
    private List<String> mList = new ArrayList<>();

    private QuickAdapter<String> adapter;
    private SelectTypeTextView mSelectTypeTextView;

    public SelectTypeViewDialog(Context context, List<String> mList, SelectTypeTextView textView) {
        super(context);
        this.context = context;
        this.mList = mList;
        this.mSelectTypeTextView = textView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = getLayoutInflater().inflate(R.layout.select_address_view_dialog, null);
        Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.select_address_view);
        view.setAnimation(animation);
        setContentView(view);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        // Binds the grid to mList once, since this picker has no further levels.
        initListener(mList);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private void initView() {
        actionbar = findViewById(R.id.actionbar);
        actionbar.setOnClickListener(this);

        wheel_view_gridView = findViewById(R.id.wheel_view_gridView);
        wheel_view_ok = findViewById(R.id.wheel_view_ok);
        wheel_view_show = findViewById(R.id.wheel_view_show);
        wheel_view_back = findViewById(R.id.wheel_view_back);
        // Relabels the layout's back button as a close button; its click only dismisses.
        wheel_view_back.setText("关闭");
        wheel_view_back.setOnClickListener(this);
        wheel_view_ok.setOnClickListener(this);
        wheel_view_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A later tap replaces the earlier choice; nothing is reported until OK.
                type = mList.get(position);
                wheel_view_show.setText(type);
            }
        });
    }

    private void initListener(List<String> datalist) {

        adapter = new QuickAdapter<String>(this.context, R.layout.wheelview_gridview, datalist) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.wheel_view_gridView_textview, item.toString());
            }
        };
        wheel_view_gridView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the action bar area and the close button dismiss without reporting anything.
            case R.id.actionbar:
                dismiss();
                break;
            case R.id.wheel_view_back:
                dismiss();
                break;
            case R.id.wheel_view_ok:
                // If nothing was tapped, a fixed placeholder string is reported instead of null,
                // so the receiver always gets text.
                if (type != null) {
                    mSelectTypeTextView.BackType(type);
                } else {
                    mSelectTypeTextView.BackType("请选择");
                }
                dismiss();
                break;
        }
    }

    /**
     * Implemented by the caller to receive the chosen string.
     */
    public interface SelectTypeTextView {
        void BackType(String type);
    }
}

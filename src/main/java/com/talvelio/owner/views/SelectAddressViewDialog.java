/*
 * Full-screen dialog that lists AddTip entries in a grid under a title and lets the user pick one.
 * Tapping a cell stores it as chooseAddTip and reports it at once through the
 * SelectAddressTextView callback. The OK button reports the stored choice again and closes, or
 * shows a toast if nothing has been picked. Back and the action bar both close the dialog. The
 * constructor's list serves as the adapter's data and for position lookups, so the two must stay
 * in step.
 */
package com.talvelio.owner.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.AddTip;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.util.List;

/**
 * 地点选择dialog
 */

public class SelectAddressViewDialog extends Dialog implements View.OnClickListener {

    private TextView wheel_view_show, wheel_view_ok, wheel_view_back;
    private GridView wheel_view_gridView;
    private List<AddTip> list;

    private QuickAdapter<AddTip> adapter;
    /**
     * Never changed in this class, so the item and back handlers always take their tag == 0
     * branch.
     */
    private int tag = 0;
    Context context;
    /**
     * Receives the chosen AddTip on a cell tap and again on OK.
     */
    private SelectAddressTextView addressTextView;
    /**
     * Header text; a null name falls back to "全国".
     */
    private String title;
    private LinearLayout actionbar;

    View view;

    /**
     * Only stores the arguments; the grid is built in onCreate.
     */
    public SelectAddressViewDialog(Context context, List<AddTip> data, SelectAddressTextView addressTextView, String name) {
        super(context);
        this.context = context;
        this.list = data;
        this.addressTextView = addressTextView;
        this.title = name;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = getLayoutInflater().inflate(R.layout.select_address_view_dialog, null);

        setContentView(view);
        // Stretched to full screen after setContentView, since the default dialog window wraps its
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        initListener(list);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private void initView() {
        actionbar = (LinearLayout) findViewById(R.id.actionbar);
        actionbar.setOnClickListener(this);
        wheel_view_gridView = (GridView) findViewById(R.id.wheel_view_gridView);
        wheel_view_ok = (TextView) findViewById(R.id.wheel_view_ok);
        wheel_view_show = (TextView) findViewById(R.id.wheel_view_show);
        wheel_view_back = (TextView) findViewById(R.id.wheel_view_back);

        wheel_view_ok.setOnClickListener(this);
        wheel_view_back.setOnClickListener(this);
        wheel_view_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (tag == 0) {
                    // The position indexes list directly, which matches the grid because the
                    // adapter is built on the same list.
                    chooseAddTip = list.get(position);
                    addressTextView.BackAddress(list.get(position));
                }
            }
        });
    }

    private void initListener(List<AddTip> data) {

        // Each cell shows only the item's name.
        adapter = new QuickAdapter<AddTip>(context, R.layout.wheelview_gridview, data) {
            @Override
            protected void convert(BaseAdapterHelper helper, AddTip item) {
                helper.setText(R.id.wheel_view_gridView_textview, item.getName());
            }
        };
        if (title == null) {
            wheel_view_show.setText("全国");
        } else {
            wheel_view_show.setText(title);
        }


        wheel_view_gridView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wheel_view_back:
                if (tag == 0) {
                    dismiss();
                }
                break;
            case R.id.actionbar:
                dismiss();
                break;
            case R.id.wheel_view_ok:
                // Null until a cell has been tapped; later taps overwrite it, so the last one
                // wins.
                if (chooseAddTip == null) {
                    ToastUtils.showToast("您没有选择地址");
                } else {
                    addressTextView.BackAddress(chooseAddTip);
                    dismiss();
                }

                break;
        }
    }

    /**
     * Last tapped entry, set by the grid's item click handler and read by OK.
     */
    AddTip chooseAddTip;

    public interface SelectAddressTextView {
        void BackAddress(AddTip info);
    }

}

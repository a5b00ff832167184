/*
 * Lets the user file a complaint against an order that arrives as a serializable intent extra. The
 * user picks one of four complaint types and enters up to 100 characters, and submit hands the
 * order number, type code and text to ComplaintPresenter. The type code lives in chooseType and is
 * set from two places: the four check boxes and a popup list whose row order matches the same
 * codes 1 to 4. On success the view posts TAG on the default EventBus and closes.
 */
package com.talvelio.owner.ui.ownermsgdriver;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.ComplaintView;
import com.talvelio.owner.mvp.presenter.ComplaintPresenter;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.MyPopupWindow;
import com.wildma.idcardcamera.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ComplaintActivity extends BaseMvpActivity<ComplaintPresenter> implements ComplaintView {


    public static final String TAG = "ComplaintActivity";
    TextView tvTitle;
    ImageView ivBack;
    TextView tvJob;
    EditText etSuggest;
    TextView tvSize;
    Button btnSubmit;
    LybOrder lybOrder;
    LinearLayout llChooseType;
    private MyPopupWindow myPopupWindow;
    MyPopupWindow.LayoutGravity myGravity;
    /**
     * Labels of the four complaint types in code order; list index + 1 is the type code sent on
     * submit.
     */
    List<String> stringList = new ArrayList<>();
    MyAdapter adapter;
    CheckBox cb_job;
    CheckBox cb_safe;
    CheckBox cb_server;
    CheckBox cb_speed;
    /**
     * Type code 1 to 4; the default 1 matches the job box, the same box chooseId starts at.
     */
    int chooseType = 1;
    int chooseId = R.id.cb_job;

    @Override
    protected ComplaintPresenter createPresenter() {
        return new ComplaintPresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        myGravity = new MyPopupWindow.LayoutGravity(129);

        // Posted to tvJob so the popup is built on the UI thread after the current pass; each
        // onStart builds a new popup and adapter, replacing the previous ones.
        tvJob.post(new Runnable() {
            @Override
            public void run() {
                myPopupWindow = new MyPopupWindow(ComplaintActivity.this, R.layout.recycler_view,
                        ScreenUtils.getScreenWidth(ComplaintActivity.this), ScreenUtils.dp2px(ComplaintActivity.this.getApplicationContext(), 42) * (stringList.size() + 1)) {
                    @Override
                    protected void initView() {
                        View view = getContentView();
                        RecyclerView recyclerView = (RecyclerView) view
                                .findViewById(R.id.rv);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        adapter = new MyAdapter(stringList);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    protected void initEvent() {

                    }
                };
                // Uses the adapter field that initView assigns. Row position maps to type code
                // position + 1, so tapping the third row sets 3, the same code as the server box;
                // the label then goes to tvJob and the popup closes.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        chooseType = position + 1;
                        tvJob.setText(stringList.get(position));
                        ToastUtils.showToast(chooseType + "");
                        myPopupWindow.dissmiss();
                    }
                });
            }
        });
    }

    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "订单投诉", ivBack);
        lybOrder = (LybOrder) getIntent().getSerializableExtra(TAG);
        if (lybOrder == null) {
            finish();
        }

        stringList.add("工作规范");
        stringList.add("货物安全");
        stringList.add("服务态度");
        stringList.add("运输速度");

        etSuggest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                // Keeps the caret at the end of the trimmed text.
                etSuggest.setSelection(etSuggest.getText().toString().trim().length());

                // Over 100 trimmed characters, the text is cut to its first 100. setText fires
                // this watcher again, and that pass takes the else branch with length 100, so the
                // counter ends at 100/100. Example: pasting 130 characters leaves 100.
                if (s.toString().trim().length() > 100) {
                    tvSize.setText("100/100");
                    etSuggest.setText(etSuggest.getText().toString().trim().substring(0, 100));
                    ToastUtils.showToast("最多输入100个文字");

                } else {
                    tvSize.setText(s.toString().trim().length() + "/100");
                }
            }
        });

        btnSubmit.setVisibility(View.VISIBLE);

        // The check boxes act as a single-choice group
        CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing all four boxes and then re-checking the tapped one leaves only that box
                // checked. The codes are job 1, safe 2, server 3 and speed 4. Unchecks caused by
                // the clearing come back here with isChecked false and change nothing but the
                // toast.
                if (isChecked) {
                    cb_job.setChecked(false);
                    cb_safe.setChecked(false);
                    cb_server.setChecked(false);
                    cb_speed.setChecked(false);
                    chooseId = buttonView.getId();
                    switch (buttonView.getId()) {
                        case R.id.cb_job:
                            chooseType = 1;
                            cb_job.setChecked(true);
                            break;
                        case R.id.cb_safe:
                            chooseType = 2;
                            cb_safe.setChecked(true);
                            break;
                        case R.id.cb_server:
                            chooseType = 3;
                            cb_server.setChecked(true);
                            break;
                        case R.id.cb_speed:
                            cb_speed.setChecked(true);
                            chooseType = 4;
                            break;
                    }
                }


                // Runs on every change, checked or not, and shows the current code.
                ToastUtils.showToast(chooseType + "");
            }
        };

        cb_job.setOnCheckedChangeListener(checkedChangeListener);
        cb_safe.setOnCheckedChangeListener(checkedChangeListener);
        cb_speed.setOnCheckedChangeListener(checkedChangeListener);
        cb_server.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_complaint;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }


    @Override
    public void onSuccessSubmit() {
        // Subscribers to String events receive TAG when the complaint is accepted.
        EventBus.getDefault().post(TAG);
        ToastUtils.showToast("投诉成功");
        finish();
    }

    @Override
    public void onSuccessGetDetail() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Submit needs a checked box and non-blank trimmed text; otherwise it toasts and
                // returns. A type chosen only from the popup list does not satisfy the first
                // check, because the list sets chooseType without checking a box.
                if (!cb_job.isChecked() && !cb_safe.isChecked() && !cb_server.isChecked() && !cb_speed.isChecked()) {
                    ToastUtils.showToast("请选择投诉类型");
                    return;
                }

                if (TextUtils.isEmpty(etSuggest.getText().toString().trim())) {
                    ToastUtils.showToast("请输入投诉内容");
                    return;
                }

                // lybOrder is the intent extra read in initEventAndData.
                presenter.submit(lybOrder.getOrderNo(), chooseType, etSuggest.getText().toString().trim());

                break;
        }
    }

    public void onViewClicked() {

        // Anchors the popup built in onStart to the type row, with offset 0, 0 and myGravity.
        myPopupWindow.showBashOfAnchor(llChooseType, myGravity, 0, 0);

    }


    public static class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MyAdapter(List<String> strings) {
            super(R.layout.itme_compaint, strings);
        }

        @Override
        protected void convert(BaseViewHolder helper, String s) {
            helper.setText(R.id.tv_str, s);
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

}

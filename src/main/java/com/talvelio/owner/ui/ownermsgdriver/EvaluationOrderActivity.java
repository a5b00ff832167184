/*
 * Shows a finished order for rating and lets the user submit the rating or open a complaint.
 * initEventAndData reads the order passed in the intent, fills the transit-time,
 * loading-minus-unloading tonnage, vehicle and driver texts, and caps the suggestion box at 100
 * characters. onViewClicked keeps four level fields in step with their five-box rows and, on
 * submit, sends them with the order number to the presenter. onSuccessSubmit announces the result
 * on the default EventBus and closes the screen, and a "ComplaintActivity" string from the bus
 * also closes it. The view fields must be bound, and lybOrder set, before any click reaches
 * onViewClicked.
 */
package com.talvelio.owner.ui.ownermsgdriver;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.EvaluationOrderView;
import com.talvelio.owner.mvp.presenter.EvaluationOrderPresenter;
import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  评价详情页面
 */
public class EvaluationOrderActivity extends BaseMvpActivity<EvaluationOrderPresenter> implements EvaluationOrderView {

    public static final String TAG = "EvaluationOrderActivity";
    /**
     * All four levels start at 10, the value a full row of five boxes gives, and are sent
     * unchanged if the user never taps that row. A tap sets them to 2, 4, 6, 8 or 10.
     */
    int jobLv = 10;//工作规范等级
    int safeLv = 10;//货品安全等级
    int serverLv = 10;//服务等级
    int speedLv = 10;//运输速度等级
    TextView tvTitle;
    ImageView ivBack;
    TextView tvRight;
    TextView tvRunTime;
    TextView tvLostTun;
    CheckBox cbJob1;
    CheckBox cbJob2;
    CheckBox cbJob3;
    CheckBox cbJob4;
    CheckBox cbJob5;
    CheckBox cbSafe1;
    CheckBox cbSafe2;
    CheckBox cbSafe3;
    CheckBox cbSafe4;
    CheckBox cbSafe5;
    CheckBox cbServer1;
    CheckBox cbServer2;
    CheckBox cbServer3;
    CheckBox cbServer4;
    CheckBox cbServer5;
    CheckBox cbSpeed1;
    CheckBox cbSpeed2;
    CheckBox cbSpeed3;
    CheckBox cbSpeed4;
    CheckBox cbSpeed5;
    EditText etSuggest;
    Button btnSubmit;
    TextView tv_veh_num;
    TextView tv_driver_phone;
    TextView tvSize;
    /**
     * Set from the intent in initEventAndData; the submit case reads its order number.
     */
    LybOrder lybOrder;

    @Override
    protected int getLayout() {
        return R.layout.activity_evaluation_order;
    }

    @Override
    protected EvaluationOrderPresenter createPresenter() {
        return new EvaluationOrderPresenter(this);
    }

    /**
     * Fills every display field once from the intent's order. The views must already be bound when
     * this runs.
     */
    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "评价详情", ivBack);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("投诉");

        // The order arrives as a Serializable extra under the key "EvaluationOrderActivity".
        // Without it the screen closes, and the return stops the later lines from calling methods
        // on a null order.
        lybOrder = (LybOrder) getIntent().getSerializableExtra("EvaluationOrderActivity");
        if (lybOrder == null) {
            finish();
            return;
        }
        // When only the sign time is blank, the field shows "--". When the loading time is blank,
        // the second check overwrites it with "：--". In either case the computation below is
        // skipped.
        if (TextUtils.isEmpty(lybOrder.getSignTime())) {
            tvRunTime.setText("--");
        }
        if (TextUtils.isEmpty(lybOrder.getLoadingTime())) {
            tvRunTime.setText("：--");
        }

        if (!TextUtils.isEmpty(lybOrder.getSignTime()) && !TextUtils.isEmpty(lybOrder.getLoadingTime())) {
            // l is the sign time minus the loading time in milliseconds, as converted by
            // DateUtils.
            long l = DateUtils.convertTimeToLong(lybOrder.getSignTime()) - DateUtils.convertTimeToLong(lybOrder.getLoadingTime());
            // Under one minute, only the bare seconds are shown; for example, l = 45,000 gives
            // "45". From one minute upward, all three remaining branches call getFitTimeSpan with
            // precision 5, so a 30-minute span (l = 1,800,000) gets the library's multi-unit text.
            // A zero or negative span shows "--".
            if (l < 1000 * 60 && l > 0) {
                tvRunTime.setText(l / 1000 + "");
            } else if (l < 1000 * 60 * 60 && l >= 1000 * 60) {
                tvRunTime.setText(TimeUtils.getFitTimeSpan(lybOrder.getSignTime(), lybOrder.getLoadingTime(), 5));
            } else if (l < 1000 * 60 * 60 * 24 && l >= 1000 * 60 * 60) {
                tvRunTime.setText(TimeUtils.getFitTimeSpan(lybOrder.getSignTime(), lybOrder.getLoadingTime(), 5));
            } else if (l >= 1000 * 60 * 60 * 24) {
                tvRunTime.setText(TimeUtils.getFitTimeSpan(lybOrder.getSignTime(), lybOrder.getLoadingTime(), 5));
            } else {
                tvRunTime.setText("--");
            }
        }

        // The four goods types named by these string resources hide the tonnage line. Every other
        // type shows loading weight minus unloading weight.
        if (lybOrder.getGoodsTypeName().equals(getString(R.string.ling_dan))) {
            tvLostTun.setVisibility(View.GONE);
        } else if (lybOrder.getGoodsTypeName().equals(getString(R.string.ji_zhuang_xiang))) {
            tvLostTun.setVisibility(View.GONE);
        } else if (lybOrder.getGoodsTypeName().equals(getString(R.string.sao_mao_qiang_dao))) {
            tvLostTun.setVisibility(View.GONE);
        } else if (lybOrder.getGoodsTypeName().equals(getString(R.string.single_car))) {
            tvLostTun.setVisibility(View.GONE);
        } else {
            // Both numbers are parsed as floats, so a value that is not a number throws
            // NumberFormatException here.
            Float aFloat = Float.valueOf(lybOrder.getLoadingNumber());
            Float bFloat = Float.valueOf(lybOrder.getUnloadingNumber());
            float a = aFloat - bFloat;
            // Rounds the difference to two decimals. For example, 30.5 − 30.123 = 0.377;
            // round(37.7) = 38; 38 / 100 = 0.38, shown as "0.38吨".
            float b = Math.round(a * 100) / (float) 100;

            // The test uses the unrounded a, so a tiny positive difference such as 0.004 still
            // shows, as "0.0吨". An unloading weight equal to or above the loading weight shows
            // "0吨".
            if (a > 0) {
                tvLostTun.setText(b + "吨");
            } else {
                tvLostTun.setText("0吨");
            }
        }

        tv_veh_num.setText(lybOrder.getVehicle());
        tv_driver_phone.setText(lybOrder.getDriverName() + "-" + lybOrder.getDriverPhone());

        btnSubmit.setVisibility(View.VISIBLE);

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
                // Keeps the cursor at the end of the trimmed text after every edit, including the
                // truncation below.
                etSuggest.setSelection(etSuggest.getText().toString().trim().length());
                // Length is measured after trimming, so leading or trailing spaces do not count
                // toward the 100.
                if (s.toString().trim().length() > 100) {
                    tvSize.setText("100/100");
                    // Writing the shortened text back fires afterTextChanged again. That second
                    // pass sees 100 characters and takes the else branch, which also shows
                    // "100/100", so it recurses only once.
                    etSuggest.setText(etSuggest.getText().toString().trim().substring(0, 100));
                    ToastUtils.showToast("最多输入100个文字");
                } else {
                    tvSize.setText(s.toString().trim().length() + "/100");
                }
            }
        });
    }

    /**
     * Runs on whichever thread posts the string. Only the exact string "ComplaintActivity" closes
     * this screen; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void EventBus(String s) {
        if (s.equals("ComplaintActivity")) {
            finish();
        }
    }

    @Override
    public void onSuccessSubmit() {
        // Posts this screen's key as a plain String before finishing, so a subscriber comparing
        // against "EvaluationOrderActivity" can react to the submitted rating, the same way the
        // method above reacts to "ComplaintActivity".
        EventBus.getDefault().post("EvaluationOrderActivity");
        ToastUtils.showToast("评价成功");
        finish();
    }

    /**
     * Single dispatcher for every click wired by the binder. Views bound without a listener, such
     * as etSuggest, never arrive here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                Intent intent3 = new Intent();
                // Forwards the same extra this screen was opened with, re-keyed as
                // "ComplaintActivity", rather than the lybOrder field.
                intent3.putExtra("ComplaintActivity", getIntent().getSerializableExtra("EvaluationOrderActivity"));
                intent3.setClass(mContext, ComplaintActivity.class);
                startActivity(intent3);
                break;
            case R.id.btn_submit:
                //提交评价
                Map<String, String> stringMap = new HashMap<>();
                // Levels are sent as decimal strings; for example, jobLv 6 becomes "6".
                stringMap.put("workSpecificationLevel", jobLv + "");
                stringMap.put("goodsSafeLevel", safeLv + "");
                stringMap.put("serviceLevel", serverLv + "");
                stringMap.put("transportSpeedLevel", speedLv + "");
                stringMap.put("orderNo", lybOrder.getOrderNo());
                // This screen always sends directionType "2".
                stringMap.put("directionType", "2");
                // description is left out entirely when the trimmed text is empty, instead of
                // being sent as an empty string.
                if (!TextUtils.isEmpty(etSuggest.getText().toString().trim())) {
                    stringMap.put("description", etSuggest.getText().toString().trim());
                }
                // The presenter sends the request, and onSuccessSubmit is the path its success
                // takes back here.
                presenter.addEvaluation(stringMap);
                break;
            // In each row, tapping box N checks boxes 1 through N, clears the rest and stores 2 ×
            // N; for example, cb_job_3 checks three boxes and sets jobLv to 6. Setting the tapped
            // box explicitly keeps it checked even though a check box toggles itself on click.
            case R.id.cb_job_1:
                cbJob1.setChecked(true);
                cbJob2.setChecked(false);
                cbJob3.setChecked(false);
                cbJob4.setChecked(false);
                cbJob5.setChecked(false);
                jobLv = 2;
                break;
            case R.id.cb_job_2:
                cbJob1.setChecked(true);
                cbJob2.setChecked(true);
                cbJob3.setChecked(false);
                cbJob4.setChecked(false);
                cbJob5.setChecked(false);
                jobLv = 4;
                break;
            case R.id.cb_job_3:
                cbJob1.setChecked(true);
                cbJob2.setChecked(true);
                cbJob3.setChecked(true);
                cbJob4.setChecked(false);
                cbJob5.setChecked(false);
                jobLv = 6;
                break;
            case R.id.cb_job_4:
                cbJob1.setChecked(true);
                cbJob2.setChecked(true);
                cbJob3.setChecked(true);
                cbJob4.setChecked(true);
                cbJob5.setChecked(false);
                jobLv = 8;
                break;
            case R.id.cb_job_5:
                cbJob1.setChecked(true);
                cbJob2.setChecked(true);
                cbJob3.setChecked(true);
                cbJob4.setChecked(true);
                cbJob5.setChecked(true);
                jobLv = 10;
                break;
            // Same rule for the cb_safe row, writing safeLv.
            case R.id.cb_safe_1:
                cbSafe1.setChecked(true);
                cbSafe2.setChecked(false);
                cbSafe3.setChecked(false);
                cbSafe4.setChecked(false);
                cbSafe5.setChecked(false);
                safeLv = 2;
                break;
            case R.id.cb_safe_2:
                cbSafe1.setChecked(true);
                cbSafe2.setChecked(true);
                cbSafe3.setChecked(false);
                cbSafe4.setChecked(false);
                cbSafe5.setChecked(false);
                safeLv = 4;
                break;
            case R.id.cb_safe_3:
                cbSafe1.setChecked(true);
                cbSafe2.setChecked(true);
                cbSafe3.setChecked(true);
                cbSafe4.setChecked(false);
                cbSafe5.setChecked(false);
                safeLv = 6;
                break;
            case R.id.cb_safe_4:
                cbSafe1.setChecked(true);
                cbSafe2.setChecked(true);
                cbSafe3.setChecked(true);
                cbSafe4.setChecked(true);
                cbSafe5.setChecked(false);
                safeLv = 8;
                break;
            case R.id.cb_safe_5:
                cbSafe1.setChecked(true);
                cbSafe2.setChecked(true);
                cbSafe3.setChecked(true);
                cbSafe4.setChecked(true);
                cbSafe5.setChecked(true);
                safeLv = 10;
                break;
            // Same rule for the cb_server row, writing serverLv.
            case R.id.cb_server_1:
                cbServer1.setChecked(true);
                cbServer2.setChecked(false);
                cbServer3.setChecked(false);
                cbServer4.setChecked(false);
                cbServer5.setChecked(false);
                serverLv = 2;
                break;
            case R.id.cb_server_2:
                cbServer1.setChecked(true);
                cbServer2.setChecked(true);
                cbServer3.setChecked(false);
                cbServer4.setChecked(false);
                cbServer5.setChecked(false);
                serverLv = 4;
                break;
            case R.id.cb_server_3:
                cbServer1.setChecked(true);
                cbServer2.setChecked(true);
                cbServer3.setChecked(true);
                cbServer4.setChecked(false);
                cbServer5.setChecked(false);
                serverLv = 6;
                break;
            case R.id.cb_server_4:
                cbServer1.setChecked(true);
                cbServer2.setChecked(true);
                cbServer3.setChecked(true);
                cbServer4.setChecked(true);
                cbServer5.setChecked(false);
                serverLv = 8;
                break;
            case R.id.cb_server_5:
                cbServer1.setChecked(true);
                cbServer2.setChecked(true);
                cbServer3.setChecked(true);
                cbServer4.setChecked(true);
                cbServer5.setChecked(true);
                serverLv = 10;
                break;
            // Same rule for the cb_speed row, writing speedLv.
            case R.id.cb_speed_1:
                cbSpeed1.setChecked(true);
                cbSpeed2.setChecked(false);
                cbSpeed3.setChecked(false);
                cbSpeed4.setChecked(false);
                cbSpeed5.setChecked(false);
                speedLv = 2;
                break;
            case R.id.cb_speed_2:
                cbSpeed1.setChecked(true);
                cbSpeed2.setChecked(true);
                cbSpeed3.setChecked(false);
                cbSpeed4.setChecked(false);
                cbSpeed5.setChecked(false);
                speedLv = 4;
                break;
            case R.id.cb_speed_3:
                cbSpeed1.setChecked(true);
                cbSpeed2.setChecked(true);
                cbSpeed3.setChecked(true);
                cbSpeed4.setChecked(false);
                cbSpeed5.setChecked(false);
                speedLv = 6;
                break;
            case R.id.cb_speed_4:
                cbSpeed1.setChecked(true);
                cbSpeed2.setChecked(true);
                cbSpeed3.setChecked(true);
                cbSpeed4.setChecked(true);
                cbSpeed5.setChecked(false);
                speedLv = 8;
                break;
            case R.id.cb_speed_5:
                cbSpeed1.setChecked(true);
                cbSpeed2.setChecked(true);
                cbSpeed3.setChecked(true);
                cbSpeed4.setChecked(true);
                cbSpeed5.setChecked(true);
                speedLv = 10;
                break;
        }
    }


    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    @Override
    public void onSuccessGetDetail() {

    }
}

/*
 * Shows one read-only evaluation record as a screen of text fields and five-box star rows.
 * newInstance puts the record into the arguments bundle, and initEventAndData reads it back once
 * the views are bound. initEventAndData fills the header from static selection state held by two
 * activities, then picks one of two layouts by the record's direction type. Each level setter
 * turns a numeric level into a count of checked boxes. The empty view is shown first and replaced
 * by the real content only when a known direction type has been rendered.
 */
package com.talvelio.owner.ui.ownermsgdriver;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.EvaluationDetail;
import com.talvelio.owner.mvp.mybase.BaseFragment;
import com.talvelio.owner.mvp.presenter.BasePresenter;
import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.UserAccount;

public class EvaluationFragment extends BaseFragment {

    /**
     * Tag string for identifying this fragment; it is not used by the code below.
     */
    public static final String TAG = "EvaluationFragment";
    /**
     * These view fields are package-private and non-final because the binder writes and clears
     * them directly. They are null before binding and after unbinding.
     */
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
    LinearLayout llSafe;
    CheckBox cbServer1;
    CheckBox cbServer2;
    CheckBox cbServer3;
    CheckBox cbServer4;
    CheckBox cbServer5;
    LinearLayout llServer;
    CheckBox cbSpeed1;
    CheckBox cbSpeed2;
    CheckBox cbSpeed3;
    CheckBox cbSpeed4;
    CheckBox cbSpeed5;
    LinearLayout llSpeed;
    CheckBox cbTime1;
    CheckBox cbTime2;
    CheckBox cbTime3;
    CheckBox cbTime4;
    CheckBox cbTime5;
    LinearLayout llTime;
    EditText etSuggest;
    LinearLayout llParent;
    TextView tvCompanyName;
    TextView tvUnloadTime;
    TextView tv_phone;
    TextView tv_veh_num;
    TextView tv_driver_phone;
    LinearLayout llDriver;
    LinearLayout ll_driver1;
    /**
     * The evaluation currently displayed. It is read from the arguments in initEventAndData and
     * used by every level setter, so those setters must run only after it is non-null.
     */
    EvaluationDetail evaCom;

    /**
     * Wraps the detail in a Bundle under the key "EvaluationFragment", which initEventAndData
     * reads back. The detail must be Serializable for putSerializable to accept it.
     */
    public static EvaluationFragment newInstance(EvaluationDetail evaluationDetail){
        EvaluationFragment evaluationFragment = new EvaluationFragment();
        Bundle mBundle =new Bundle();
        mBundle.putSerializable("EvaluationFragment",evaluationDetail);
        evaluationFragment.setArguments(mBundle);

        return evaluationFragment;
    }

    @Override
    protected void initEventAndData() {

        // Starts in the empty state, so a null record or an unmatched direction type leaves only
        // the placeholder visible.
        showEmptyView();
        // Depends on the arguments set by newInstance; the key here must match the one written
        // there.
        evaCom = (EvaluationDetail) getArguments().getSerializable("EvaluationFragment");

        // Reads static fields of two other activities. When an item was pressed and the pressed
        // position is 0, the header shows that item's driver name and vehicle; otherwise it shows
        // the logged-in account's company name and phone. This runs before the null check, so the
        // header is filled even when there is no record.
        if(EvaComListActivity.pressEvaCom!=null&&ComplaintDetailActivity.pressPosition==0){
            tvCompanyName.setText(EvaComListActivity.pressEvaCom.getDriverName());
            tv_phone.setText(EvaComListActivity.pressEvaCom.getVehicle());
        }else {
            tvCompanyName.setText(UserAccount.getInstance().getCompany().getAuName());
            tv_phone.setText(UserAccount.getInstance().getUser().getPhone());
        }

        if (evaCom == null) {
            showEmptyView();
            return;
        }

        // The record's driver name goes into tv_veh_num and its driver phone into tv_driver_phone.
        tv_veh_num.setText(evaCom.getDriverName());
        tv_driver_phone.setText(evaCom.getDriverPhone());

        // An empty or null description is replaced by a fixed placeholder, so the suggestion box
        // is never blank.
        if(TextUtils.isEmpty(evaCom.getDescription())){
            etSuggest.setText("没有建议");
        }else {
            etSuggest.setText(evaCom.getDescription());
        }

        // Direction type 2 shows the transport duration, the tonnage loss and the four driver-side
        // rating rows. The driver and pay-time rows are hidden.
        if(evaCom.getDirectionType() == 2){


            // Either missing timestamp gives the placeholder duration; the computation below runs
            // only when both are present.
            if(TextUtils.isEmpty(evaCom.getSignTime())){
                tvRunTime.setText("运输时长：--");
            }
            if(TextUtils.isEmpty(evaCom.getLoadingTime())){
                tvRunTime.setText("运输时长：--");
            }

            if(!TextUtils.isEmpty(evaCom.getSignTime())&&!TextUtils.isEmpty(evaCom.getLoadingTime())){
                // The span is sign time minus loading time, in milliseconds. It is negative when
                // signing precedes loading.
                long spanMillis = DateUtils.convertTimeToLong(evaCom.getSignTime()) -DateUtils.convertTimeToLong(evaCom.getLoadingTime());
                // Each bucket includes its lower bound, so zero or negative spans fall through
                // to the placeholder. Under a minute the
                // seconds are truncated, so 45,900 ms shows 45.
                if(spanMillis<60*1000&&spanMillis>0){
                    tvRunTime.setText("运输时长："+spanMillis/1000+"秒");
                }else if(spanMillis<60*60*1000&&spanMillis>=60*1000){
                    // Spans from one minute up are all formatted by TimeUtils.getFitTimeSpan with
                    // precision 5, so the three buckets give the same output. For example, 90,000
                    // ms falls in this first bucket.
                    tvRunTime.setText("运输时长："+ TimeUtils.getFitTimeSpan(evaCom.getSignTime(),evaCom.getLoadingTime(),5));
                }else if(spanMillis<60*60*24*1000&&spanMillis>=60*60*1000){
                    tvRunTime.setText("运输时长："+ TimeUtils.getFitTimeSpan(evaCom.getSignTime(),evaCom.getLoadingTime(),5));
                }else if(spanMillis>=60*60*24*1000){
                    tvRunTime.setText("运输时长："+ TimeUtils.getFitTimeSpan(evaCom.getSignTime(),evaCom.getLoadingTime(),5));
                }else {
                    // Reached only for spans of zero or below, such as a sign time equal to the
                    // loading time.
                    tvRunTime.setText("运输时长：--");
                }
            }


            Float load = evaCom.getLoadingNumber();
            // A zero loading weight hides the loss line, but the text below is still set on the
            // hidden view.
            if(load==0){
                tvLostTun.setVisibility(View.GONE);
            }
            Float unload = evaCom.getUnloadingNumber();
            if(load>=unload){
                // Loss is rounded to two decimals: loading 30.456 minus unloading 30.1 gives about
                // 0.356, times 100 rounds to 36, and 36/100 shows 0.36.
                float tun = load - unload;
                tun = Math.round(tun*100)/(float)100;
                tvLostTun.setText("亏吨：" + tun + "吨");
            }else {
                // Unloading more than was loaded is shown as zero loss, not a negative value.
                tvLostTun.setText("亏吨：0吨");
            }

            llDriver.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);

        // Fills the work, goods-safety, service and speed rows; the pay-time row stays hidden and
        // unfilled in this mode.
        setWorkSpecificationLevel();
        setGoodsSafeLevel();
        setServiceLevel();
        setTransportSpeedLevel();
        llTime.setVisibility(View.GONE);

        // Swaps the empty view for the content only after everything above has been set.
        showRealView();
        }else  if(evaCom.getDirectionType() == 1){
            ll_driver1.setVisibility(View.GONE);
            tvUnloadTime.setText(evaCom.getSignTime());
            tvRunTime.setVisibility(View.GONE);
            tvLostTun.setVisibility(View.GONE);
            setWorkSpecificationLevel();
            llSafe.setVisibility(View.GONE);
            llServer.setVisibility(View.GONE);
            llSpeed.setVisibility(View.GONE);

            setWorkSpecificationLevel();
            setPayTimeLevel();
            showRealView();
        }

    }


    /**
     * Does nothing, so a retry request from the empty state leaves the screen unchanged.
     */
    @Override
    public void retry() {

    }

    /**
     * Supplies the ll_parent container as the view BaseFragment asks for; it is null until binding
     * has run.
     */
    @Override
    public View getReplaceView() {
        return llParent;
    }

    /**
     * Checks one box per two levels, rounding up: level 0 clears all five boxes, and levels 1–2
     * through 7–8 check one through four. Level 6, for example, checks three. Any other value,
     * including 9, 10 and negatives, falls to default and checks all five.
     */
    private void setPayTimeLevel() {
        switch (evaCom.getPayTimeLevel()) {
            case 0:
                cbTime1.setChecked(false);
                cbTime2.setChecked(false);
                cbTime3.setChecked(false);
                cbTime4.setChecked(false);
                cbTime5.setChecked(false);
                break;
            case 1:
            case 2:
                cbTime1.setChecked(true);
                cbTime2.setChecked(false);
                cbTime3.setChecked(false);
                cbTime4.setChecked(false);
                cbTime5.setChecked(false);
                break;
            case 3:
            case 4:
                cbTime1.setChecked(true);
                cbTime2.setChecked(true);
                cbTime3.setChecked(false);
                cbTime4.setChecked(false);
                cbTime5.setChecked(false);
                break;
            case 5:
            case 6:
                cbTime1.setChecked(true);
                cbTime2.setChecked(true);
                cbTime3.setChecked(true);
                cbTime4.setChecked(false);
                cbTime5.setChecked(false);
                break;
            case 7:
            case 8:
                cbTime1.setChecked(true);
                cbTime2.setChecked(true);
                cbTime3.setChecked(true);
                cbTime4.setChecked(true);
                cbTime5.setChecked(false);
                break;
            default:
                cbTime1.setChecked(true);
                cbTime2.setChecked(true);
                cbTime3.setChecked(true);
                cbTime4.setChecked(true);
                cbTime5.setChecked(true);
                break;
        }

    }

    /**
     * Uses the same level-to-box mapping as setPayTimeLevel. For example, a speed level of 3
     * checks two boxes, and a level of -1 checks all five.
     */
    private void setTransportSpeedLevel() {
        switch (evaCom.getTransportSpeedLevel()) {
            case 0:
                cbSpeed1.setChecked(false);
                cbSpeed2.setChecked(false);
                cbSpeed3.setChecked(false);
                cbSpeed4.setChecked(false);
                cbSpeed5.setChecked(false);
                break;
            case 1:
            case 2:
                cbSpeed1.setChecked(true);
                cbSpeed2.setChecked(false);
                cbSpeed3.setChecked(false);
                cbSpeed4.setChecked(false);
                cbSpeed5.setChecked(false);
                break;
            case 3:
            case 4:
                cbSpeed1.setChecked(true);
                cbSpeed2.setChecked(true);
                cbSpeed3.setChecked(false);
                cbSpeed4.setChecked(false);
                cbSpeed5.setChecked(false);
                break;
            case 5:
            case 6:
                cbSpeed1.setChecked(true);
                cbSpeed2.setChecked(true);
                cbSpeed3.setChecked(true);
                cbSpeed4.setChecked(false);
                cbSpeed5.setChecked(false);
                break;
            case 7:
            case 8:
                cbSpeed1.setChecked(true);
                cbSpeed2.setChecked(true);
                cbSpeed3.setChecked(true);
                cbSpeed4.setChecked(true);
                cbSpeed5.setChecked(false);
                break;
            default:
                cbSpeed1.setChecked(true);
                cbSpeed2.setChecked(true);
                cbSpeed3.setChecked(true);
                cbSpeed4.setChecked(true);
                cbSpeed5.setChecked(true);
                break;
        }
    }

    /**
     * Same mapping applied to the service row; every case writes all five boxes, so earlier states
     * never leak through.
     */
    private void setServiceLevel() {
        switch (evaCom.getServiceLevel()) {
            case 0:
                cbServer1.setChecked(false);
                cbServer2.setChecked(false);
                cbServer3.setChecked(false);
                cbServer4.setChecked(false);
                cbServer5.setChecked(false);
                break;
            case 1:
            case 2:
                cbServer1.setChecked(true);
                cbServer2.setChecked(false);
                cbServer3.setChecked(false);
                cbServer4.setChecked(false);
                cbServer5.setChecked(false);
                break;
            case 3:
            case 4:
                cbServer1.setChecked(true);
                cbServer2.setChecked(true);
                cbServer3.setChecked(false);
                cbServer4.setChecked(false);
                cbServer5.setChecked(false);
                break;
            case 5:
            case 6:
                cbServer1.setChecked(true);
                cbServer2.setChecked(true);
                cbServer3.setChecked(true);
                cbServer4.setChecked(false);
                cbServer5.setChecked(false);
                break;
            case 7:
            case 8:
                cbServer1.setChecked(true);
                cbServer2.setChecked(true);
                cbServer3.setChecked(true);
                cbServer4.setChecked(true);
                cbServer5.setChecked(false);
                break;
            default:
                cbServer1.setChecked(true);
                cbServer2.setChecked(true);
                cbServer3.setChecked(true);
                cbServer4.setChecked(true);
                cbServer5.setChecked(true);
                break;
        }
    }

    /**
     * Same mapping for goods safety. This setter is called only in direction type 2, where llSafe
     * stays visible.
     */
    private void setGoodsSafeLevel() {
        switch (evaCom.getGoodsSafeLevel()) {
            case 0:
                cbSafe1.setChecked(false);
                cbSafe2.setChecked(false);
                cbSafe3.setChecked(false);
                cbSafe4.setChecked(false);
                cbSafe5.setChecked(false);
                break;
            case 1:
            case 2:
                cbSafe1.setChecked(true);
                cbSafe2.setChecked(false);
                cbSafe3.setChecked(false);
                cbSafe4.setChecked(false);
                cbSafe5.setChecked(false);
                break;
            case 3:
            case 4:
                cbSafe1.setChecked(true);
                cbSafe2.setChecked(true);
                cbSafe3.setChecked(false);
                cbSafe4.setChecked(false);
                cbSafe5.setChecked(false);
                break;
            case 5:
            case 6:
                cbSafe1.setChecked(true);
                cbSafe2.setChecked(true);
                cbSafe3.setChecked(true);
                cbSafe4.setChecked(false);
                cbSafe5.setChecked(false);
                break;
            case 7:
            case 8:
                cbSafe1.setChecked(true);
                cbSafe2.setChecked(true);
                cbSafe3.setChecked(true);
                cbSafe4.setChecked(true);
                cbSafe5.setChecked(false);
                break;
            default:
                cbSafe1.setChecked(true);
                cbSafe2.setChecked(true);
                cbSafe3.setChecked(true);
                cbSafe4.setChecked(true);
                cbSafe5.setChecked(true);
                break;
        }
    }

    /**
     * Same mapping for the work row. It is the one setter called in both direction types.
     */
    private void setWorkSpecificationLevel() {
        switch (evaCom.getWorkSpecificationLevel()) {
            case 0:
                cbJob1.setChecked(false);
                cbJob2.setChecked(false);
                cbJob3.setChecked(false);
                cbJob4.setChecked(false);
                cbJob5.setChecked(false);
                break;
            case 1:
            case 2:
                cbJob1.setChecked(true);
                cbJob2.setChecked(false);
                cbJob3.setChecked(false);
                cbJob4.setChecked(false);
                cbJob5.setChecked(false);
                break;
            case 3:
            case 4:
                cbJob1.setChecked(true);
                cbJob2.setChecked(true);
                cbJob3.setChecked(false);
                cbJob4.setChecked(false);
                cbJob5.setChecked(false);
                break;
            case 5:
            case 6:
                cbJob1.setChecked(true);
                cbJob2.setChecked(true);
                cbJob3.setChecked(true);
                cbJob4.setChecked(false);
                cbJob5.setChecked(false);
                break;
            case 7:
            case 8:
                cbJob1.setChecked(true);
                cbJob2.setChecked(true);
                cbJob3.setChecked(true);
                cbJob4.setChecked(true);
                cbJob5.setChecked(false);
                break;
            default:
                cbJob1.setChecked(true);
                cbJob2.setChecked(true);
                cbJob3.setChecked(true);
                cbJob4.setChecked(true);
                cbJob5.setChecked(true);
                break;
        }
    }

    /**
     * Returns no presenter, since the fragment renders only the record passed in its arguments.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The layout whose ids the binder looks up; each required id must exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluation;
    }
}

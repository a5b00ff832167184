/*
 * Shows one complaint's category and description in a fragment built from a serialized
 * ComplaintDetail, under a header line holding a name and a phone or vehicle value. newInstance
 * stores the detail in the arguments under TAG, and initEventAndData reads it back once the views
 * are bound. The fragment starts in the empty state and switches to the real view only when a
 * detail is present. Which values fill the header depends on static selection state held by
 * EvaComListActivity and ComplaintDetailActivity.
 */
package com.talvelio.owner.ui.ownermsgdriver;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.ComplaintDetail;
import com.talvelio.owner.mvp.mybase.BaseFragment;
import com.talvelio.owner.mvp.presenter.BasePresenter;
import com.talvelio.owner.utils.UserAccount;

public class ComplaintFragment extends BaseFragment {

    TextView tvType;
    TextView tvSuggest;
    ComplaintDetail detail;

    LinearLayout llParent;

    public static final String TAG = "ComplaintFragment";

    /**
     * The detail goes into the argument Bundle so it is restored if the fragment is recreated; the
     * object has to be Serializable for putSerializable.
     */
    public static ComplaintFragment newInstance(ComplaintDetail complaintDetail) {
        ComplaintFragment fragment = new ComplaintFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG, complaintDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void initEventAndData() {
        detail = (ComplaintDetail) getArguments().getSerializable(TAG);
        showEmptyView();
        // When a list row was tapped and ComplaintDetailActivity.pressPosition is 0, the header
        // shows that row's driver name and vehicle; in any other case it shows the logged-in
        // company name and user phone.
        if (EvaComListActivity.pressEvaCom != null && ComplaintDetailActivity.pressPosition == 0) {
            tv_owner.setText(EvaComListActivity.pressEvaCom.getDriverName());
            tv_phone.setText(EvaComListActivity.pressEvaCom.getVehicle());
        } else {
            tv_owner.setText(UserAccount.getInstance().getCompany().getAuName());
            tv_phone.setText(UserAccount.getInstance().getUser().getPhone());
        }
        if (detail != null) {
            // Codes 1 to 5 each get a fixed label; any other code, for example 0 or 6, shows the
            // fallback label.
            switch (detail.getServiceType()) {
                case 1:
                    tvType.setText("工作规范");
                    break;
                case 2:
                    tvType.setText("货物安全");
                    break;
                case 3:
                    tvType.setText("服务态度");
                    break;
                case 4:
                    tvType.setText("运输速度");
                    break;
                case 5:
                    tvType.setText("结算时间");
                    break;
                default:
                    tvType.setText("未知类型");
                    break;

            }

            tvSuggest.setText(detail.getDescription());
            showRealView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_complaint;
    }

    @Override
    public void retry() {

    }

    @Override
    public View getReplaceView() {
        return llParent;
    }
    TextView tv_owner;
    TextView tv_phone;
}

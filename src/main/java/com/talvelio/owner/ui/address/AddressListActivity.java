/*
 * Hosts an AddressFragment for the send or receive state passed in the intent, sets the toolbar
 * title to match that state, and closes when the back icon is tapped.
 */
package com.talvelio.owner.ui.address;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;

public class AddressListActivity extends MyBaseActivity implements View.OnClickListener {
    TextView tvTitle;
    ImageView ivBack;
    TextView tvRight;
    FrameLayout frameLayout;

    @Override
    protected int getLayout() {
        return R.layout.kamo_choose_start_address_activity;
    }


    @Override
    public View getReplaceView() {
        // Returns no view and retry does nothing, so reloading happens only inside the fragment.
        return null;
    }


    @Override
    public void retry() {

    }

    @Override
    protected void initEventAndData() {
        // A missing extra gives 0, which is not SEND, so the receive title is shown.
        int state = getIntent().getIntExtra("state", 0);
        if (state == AddressFragment.SEND) {
            setToolBar(tvTitle, "发货地址", ivBack);
        } else {
            setToolBar(tvTitle, "收货地址", ivBack);
        }
        // The state extra is read again with the local value as its fallback, so the fragment gets
        // exactly the state the title was chosen from.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_Layout, AddressFragment.newInstance(getIntent().getIntExtra("state", state))).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

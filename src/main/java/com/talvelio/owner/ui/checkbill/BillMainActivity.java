/*
 * Shows one bill as two swipeable fragment pages and lets the user confirm or dispute it. onCreate
 * reads the bill id, builds both pages from it and keeps the two radio buttons in step with the
 * pager. The confirm or dispute click opens a dialog, and its positive button shows a progress bar
 * and posts the bill id with a state code. The network callback hides the progress bar and, on a
 * zero code, broadcasts a string event on EventBus. The shared myProgressBar field ties the start
 * and stop calls together.
 */
package com.talvelio.owner.ui.checkbill;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;
import com.talvelio.owner.ui.newbase.MyFragmentPagerAdapter;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.log.Rlog;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.MyProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BillMainActivity extends FragmentActivity {
    /**
     * These view fields are filled by the generated binder during ButterKnife.bind and are null
     * before that call.
     */
    ImageView ivBack;
    RadioButton rbYue;
    RadioButton rbPro;
    ViewPager vpBill;
    TextView btnRight;
    TextView tvFail;

    /**
     * Order matters: index 0 is the Yue page and index 1 the Pro page, matching setCurrentItem in
     * onViewClicked and the cases in onPageSelected.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * getStringExtra returns null when the extra is absent, and that null would be passed to both
     * fragments and sent as the id in submit.
     */
    String billid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_main);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // vpBill is used on the next lines.
        ButterKnife.bind(this);
        billid = getIntent().getStringExtra("billId");
        Fragment billYue = BillListYueFragment.newInstance(billid);
        Fragment billPro = BillListProFragment.newInstance(billid);
        fragmentList.add(billYue);
        fragmentList.add(billPro);
        vpBill.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        vpBill.setOnPageChangeListener(new MyOnPageChangeListener());
    }


    /**
     * Single handler for all bound click listeners, dispatched on view id; ids not listed are
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_yue:
                vpBill.setCurrentItem(0);
                break;
            case R.id.rb_pro:
                vpBill.setCurrentItem(1);
                break;
            case R.id.btn_right:
                // Sends state "1" for the confirm-correct prompt, while tv_fail sends "2" for the
                // reports-wrong prompt.
                showDialog("确认这次对账正确", "1");
                break;
            case R.id.tv_fail:
                showDialog("确认这次对账有误", "2");
                break;
        }
    }

    /**
     * Keeps the radio buttons matched to swipes: the selected page's button is checked and white,
     * and the other turns cyan-light. Positions other than 0 and 1 change nothing.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    rbYue.setChecked(true);
                    rbYue.setTextColor(getResources().getColor(android.R.color.white));
                    rbPro.setTextColor(getResources().getColor(R.color.text_color_cyan_light));
                    break;
                case 1:
                    rbPro.setChecked(true);
                    rbPro.setTextColor(getResources().getColor(android.R.color.white));
                    rbYue.setTextColor(getResources().getColor(R.color.text_color_cyan_light));
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void showDialog(String message, final String state) {
        new SYDialog.Builder(BillMainActivity.this)
                .setTitle("提示")
                .setContent(message)
                .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(final IDialog dialog) {
                        // The progress bar is shown before the request starts. The dialog is then
                        // dismissed at once, without waiting for the asynchronous reply.
                        startLoadingStatus("提交数据中");
                        submit(state);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    /**
     * The single progress bar shared by startLoadingStatus and stopLoadingStatus; it is null until
     * the first start.
     */
    public MyProgressBar myProgressBar;

    private void submit(String state) {//两个参数 id state

        String url = "https://app-server.example/api/v2/orders/app/updateCheckAccountState";
        Map<String, String> map = new HashMap<>();
        map.put("id", billid);
        map.put("state", state);
        // The new timestamp is stored in the shared Constant.NOWTIME and passed to the signing
        // step, so the signature is computed with this request's time.
        Constant.NOWTIME = Constant.getNowTime();
        Map<String, String> params = Constant.getMd5SignMap(map, Constant.NOWTIME);//封装请求头 参数
        Xutils.PostAndHeader(url, params, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                stopLoadingStatus();
                try {
                    int code = object.getInt("code");
                    // A zero code counts as success, and any other code shows the server's msg
                    // text. The posted string lets EventBus subscribers react to the changed bill.
                    if (code == 0) {
                        ToastUtils.showToast("提交成功!!!");
                        EventBus.getDefault().post("修改对账单成功");
                    } else {
                        ToastUtils.showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    stopLoadingStatus();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                stopLoadingStatus();
            }

        });
    }

    protected void startLoadingStatus(String msg) {
        // Defaults to non-cancelable, so the user cannot dismiss the bar while a submit is in
        // flight.
        startLoadingStatus(msg, false);
    }

    protected void startLoadingStatus(String msg, boolean cancelable) {
        Rlog.d("startLoadingStatus");
        // Dismisses any bar still showing before the field is overwritten, so an earlier bar is
        // not left on screen with no reference.
        stopLoadingStatus();
        myProgressBar = new MyProgressBar(this, msg);
        myProgressBar.setCancelable(cancelable);
        myProgressBar.show();

    }

    protected void stopLoadingStatus() {
        // The null check covers calls made before any bar has been created, for example from a
        // network callback.
        if (myProgressBar != null && myProgressBar.isShowing()) {
            myProgressBar.dismiss();
        }
    }
}

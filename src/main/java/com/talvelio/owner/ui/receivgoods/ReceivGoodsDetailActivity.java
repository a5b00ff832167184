/*
 * Shows the details of one goods entry passed in through the launching Intent, and lets the user
 * call the sender or receiver or start AddDriverorActivity with the goods number. findViews reads
 * the LybGood stored under NewReceiv and prepares the loading mask. getData requests the detail
 * record for that entry's id, and on a success code refreshView parses the data object into goods
 * and fills the text views. Rendering reads both lybGood (from the Intent) and goods (from the
 * server), and onViewClicked acts on the buttons only once goods is set.
 */
package com.talvelio.owner.ui.receivgoods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.ui.userinfo.AddDriverorActivity;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.NetUtils;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.DailControlCenterDialog;
import com.talvelio.owner.views.LoadingMaskView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceivGoodsDetailActivity extends BaseActivity {
    TextView fromName;
    TextView fromAddress;
    TextView toName;
    TextView toAddress;
    TextView goodsId;
    TextView goodsTime;
    TextView goodsType;
    TextView goodsLoad;
    TextView goodsUnLoad;
    TextView goodsToPay;
    TextView goodsOver;
    TextView goodsPick;
    TextView goodLoadFee;
    TextView goodsUnLoadFee;
    TextView goodsPayType;
    TextView goodsRemark;
    LoadingMaskView loadingmask;
    Button btnIntentEr;
    Bundle bundle;
    /**
     * Entry handed over by the launching screen; its id builds the request URL, and its counters
     * and payment value drive the load, delivery and settlement lines in refreshView.
     */
    LybGood lybGood;

    /**
     * Detail parsed from the server response; stays null until a response with code 0 has been
     * parsed, which onViewClicked checks before using it.
     */
    LybGood goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_receiv_goods_detail);
        // Binding has to follow setContentView because the binder looks views up in the layout
        // just inflated; a missing id fails here.
        ButterKnife.bind(this);
    }

    @Override
    public void findViews() {
        // getExtras returns null when the Intent carried no extras, in which case lybGood stays
        // null.
        bundle = this.getIntent().getExtras();
        if (bundle != null) {
            lybGood = (LybGood) bundle.getSerializable("NewReceiv");
        }


        // Without a network the mask shows a failure message; the retry handler is registered only
        // on the connected branch.
        if (loadingmask != null) {
            if (!NetUtils.isConnected(this)) {
                loadingmask.setVisibility(View.VISIBLE);
                loadingmask.setFailureState("无网络连接", "请打开网络连接后点击图标重试");
            } else {
                // Tapping the mask's image hides the mask and requests the detail again.
                loadingmask.setOnImageButtonClick(new LoadingMaskView.ImageButtonClick() {
                    @Override
                    public void onImageButtonClicked() {
                        loadingmask.setVisibility(View.INVISIBLE);
                        getData();
                    }
                });

            }
        }

    }

    @Override
    public void getData() {
        // Each callback below starts by calling stopLoadingStatus, so this loading state ends on
        // both success and error.
        startLoadingStatus("正在刷新数据，请稍后...");

        HashMap<String, String> map = new HashMap<>();

        // The entry id goes into the URL path and no query parameters are added; lybGood must be
        // non-null here, which holds only when the Intent carried NewReceiv.
        Xutils.GetAndHeader("https://server.example/web/v1/goods/detail/info/" + lybGood.getId()

                , LybUrl.header(), map, new MyCallBack<JSONObject>() {


                    @Override
                    public void onSuccess(JSONObject object) {
                        super.onSuccess(object);
                        stopLoadingStatus();
                        // The mask is set to success before the code is checked, so a nonzero code
                        // only shows the server's msg as a toast.
                        if (loadingmask != null) {
                            loadingmask.setSuccessState();
                        }
                        try {
                            // Code 0 renders the detail; any other code toasts msg. A missing
                            // code, msg or data key throws JSONException, handled below.
                            if (object.getInt("code") == 0) {

                                refreshView(object);

                            } else {
                                ToastUtils.showToast(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A parse failure makes the mask visible again with a parse-error
                            // message.
                            e.printStackTrace();
                            if (loadingmask != null) {
                                loadingmask.setVisibility(View.VISIBLE);
                                loadingmask.setFailureState("获取数据失败", "数据解析异常，请稍后再试！");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                        // Loading stops and the failure state shows before MyCallBack's own error
                        // handling runs.
                        stopLoadingStatus();
                        if (loadingmask != null) {
                            loadingmask.setVisibility(View.VISIBLE);
                            loadingmask.setFailureState("获取数据失败", "请稍后再试...");
                        }
                        super.onError(ex, isOnCallback);
                    }
                });
    }

    /**
     * Throws JSONException when data is missing, which lands in onSuccess's catch. If
     * GsonBeanFactory returns null, the screen shows an error toast and closes.
     */
    private void refreshView(JSONObject response) throws JSONException {
        goods = GsonBeanFactory.getBean(response.getJSONObject("data").toString(), LybGood.class);
        if (goods != null) {
            fromName.setText(goods.getSendName());
            fromAddress.setText(goods.getSendAddress());
            toName.setText(goods.getTargetName());
            toAddress.setText(goods.getReceiveAddress());
            // For goodNo 1024 this shows NO.1024; onViewClicked passes the same prefixed string to
            // AddDriverorActivity.
            goodsId.setText("NO."+goods.getGoodNo());
            goodsTime.setText(goods.getCreated());
            goodsType.setText(goods.getType());
            // Each count line is built by MyTextUtil from a label, a number and a unit; the
            // numbers come from lybGood, the Intent copy, not from the server response.
            goodsLoad.setText(new MyTextUtil().setCenterTextBlue("装货", lybGood.getLoadingNumber() + "", "车"));
            goodsUnLoad.setText(new MyTextUtil().setCenterTextBlue("送货", lybGood.getDeliveringNumber() + "", "车"));
            // When lybGood's payment is 5, this line shows the unsettled count and goodsOver is
            // revealed; any other value shows the delivered count here and hides goodsOver, so the
            // delivered count appears exactly once either way.
            if (lybGood.getPayment() == 5) {
                goodsToPay.setText(new MyTextUtil().setCenterTextBlue("未结", lybGood.getFinishToPayNumber() + "", "车"));
                goodsOver.setVisibility(View.VISIBLE);
            } else {
                goodsToPay.setText(new MyTextUtil().setCenterTextBlue("送达", lybGood.getFinishNumber() + "", "车"));
                goodsOver.setVisibility(View.GONE);
            }
            // goodsOver's text is set whether or not it is visible, so it is already filled when
            // payment is 5.
            goodsOver.setText(new MyTextUtil().setCenterTextBlue("送达", lybGood.getFinishNumber() + "", "车"));
            goodsPick.setText(goods.getPrice() + "元/吨");
            // A null or empty loading fee shows fixed text instead of an amount; a fee of 50 shows
            // 50元/车. The unloading fee below follows the same rule.
            if (MyTextUtil.isNullOrEmpty(goods.getLoadingFee())) {
                goodLoadFee.setText("正常");
            } else {

                goodLoadFee.setText(goods.getLoadingFee() + "元/车");
            }
            if (MyTextUtil.isNullOrEmpty(goods.getUnloadingFee())) {
                goodsUnLoadFee.setText("正常");
            } else {

                goodsUnLoadFee.setText(goods.getUnloadingFee() + "元/车");
            }
            goodsPayType.setText(goods.getPaymentString());
            goodsRemark.setText(goods.getRemark());

        } else {

            ToastUtils.showToast("数据异常，请稍后重试...");
            finish();
        }

    }

    /**
     * Dispatches the four clicks wired in the binder by view id; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_intent_er:
                // details not loaded yet
                if(goods==null){
                    ToastUtils.showToast("数据异常，请稍后重试...");
                    return;
                }
                Intent intent = new Intent();
                // ERWEIMA carries the same NO.-prefixed number shown in goodsId.
                intent.putExtra("ERWEIMA","NO."+goods.getGoodNo());
                intent.setClass(this, AddDriverorActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.fromPhone:
                // Both phone buttons need goods for the number, so before the detail has loaded
                // they only show a toast.
                if(goods==null){
                    ToastUtils.showToast("电话号码异常，联系客服处理！");
                    return;
                }
                new DailControlCenterDialog(this, "呼叫", goods.getSendPhone(), "取消",
                        "呼叫").show();
                break;
            case R.id.toPhone:
                if(goods==null){
                    ToastUtils.showToast("电话号码异常，联系客服处理！");
                    return;
                }
                new DailControlCenterDialog(this, "呼叫", goods.getTargetPhone(), "取消",
                        "呼叫").show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view fields that ButterKnife.bind assigned in setContentView.
        ButterKnife.unbind(this);
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    /**
     * retry and showContent have empty bodies, and getReplaceView returns null; retrying on this
     * screen goes through the loading mask's image button instead.
     */
    @Override
    public void retry() {

    }

    @Override
    public void showContent() {

    }
}

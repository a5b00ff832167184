/*
 * Lets the cargo owner rate a driver for one order with a star score and a text comment. getData
 * reads the order from the launching intent and takes the driver id and order id from it. Confirm
 * stays disabled until a non-zero rating is chosen. appraise then validates the input and posts
 * the comment as fastjson text to the comment endpoint. On a success code it hands the order and
 * its list position back to the caller with RESULT_OK and finishes.
 */
package com.talvelio.owner.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSON;
import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.beans.Comment;
import com.talvelio.owner.beans.OrderUserVo;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppraiseActivity extends BaseActivity implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {
    private ImageView iv_back;
    private Button confirm;
    private RatingBar ratingBar;
    private EditText etAppraise;
    private Intent intent;
    private Bundle bundle;
    /**
     * Holds the last non-zero rating. A change back to zero leaves this value as it was but
     * disables confirm, so the old value cannot be sent from the button.
     */
    private float starts = 0;
    private int driverId, position;
    private OrderUserVo ouv;
    private String orderId;  //订单id

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_appraise);
    }

    @Override
    public void findViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        confirm = (Button) findViewById(R.id.appraise_activity_bt_confirm);
        confirm.setOnClickListener(this);
        ratingBar = (RatingBar) findViewById(R.id.appraise_activity_ratingbar);
        ratingBar.setOnRatingBarChangeListener(this);
        etAppraise = (EditText) findViewById(R.id.appraise_activity_et_confirm);
    }

    @Override
    public void getData() {
        Bundle extras = getIntent().getExtras();
        // Requires the extras "ouv" and "position". Both the driver id and the order id come from
        // this ouv.
        ouv = (OrderUserVo) extras.get("ouv");
        position = extras.getInt("position");
        driverId = ouv.getUser().getId();
        orderId = String.valueOf(ouv.getOrder().getId());
    }

    @Override
    public void showContent() {
        // Confirm starts disabled and is enabled only by a non-zero rating in onRatingChanged.
        confirm.setEnabled(false);
    }


    @Override
    public void retry() {
    }

    @Override
    public View getReplaceView() {
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.appraise_activity_bt_confirm:
                appraise();
                break;
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating != 0) {
            starts = rating;
            confirm.setEnabled(true);
        } else {
            confirm.setEnabled(false);
        }
    }

    private void appraise() {
        Map<String, String> param = new HashMap<>();
        // The loading state starts before validation, so each early return below has to stop it
        // again.
        startLoadingStatus("正在提交数据...");
        Comment comment = new Comment();
        // The evaluator type is sent as its own form field beside the JSON comment.
        param.put("type", String.valueOf(Comment.OWNER));//评价方类型

        comment.setOwnerId(UserAccount.getInstance().getUser().getId()); //货主id
        comment.setDriverId(driverId);   //司机id
        // orderId was kept as text in getData and is parsed back to an int here.
        comment.setOrderId(Integer.parseInt(orderId));     //订单id

        // Blank or whitespace-only text is rejected before any request is made.
        if (MyTextUtil.isNullOrEmpty(etAppraise.getText().toString().trim())) {
            ToastUtils.showToast("请输入评价内容...");
            stopLoadingStatus();
            return;
        }
        comment.setDriverComment(etAppraise.getText().toString().trim()); //货主对司机的评论

        if (starts == 0) {
            ToastUtils.showToast("您没有选择星级进行打分...");
            stopLoadingStatus();
            return;
        } else {
            // Half stars are rounded up: 3.5 becomes 4.0, while 4.0 stays 4.0.
            starts = (float) Math.ceil(starts);
        }
        comment.setDriverScore(starts);   //司机分数

        // The whole Comment object goes in the single "comment" field.
        param.put("comment", JSON.toJSONString(comment));
        Xutils.Post(KamoInterface.URL_COMMENT, param, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    // A code of 0 means success; any other code shows the server's "msg" and keeps
                    // the screen open.
                    if (result.getInt("code") == 0) {
                        ToastUtils.showToast("评价成功");
                        intent = new Intent();
                        bundle = new Bundle();
                        // Returns the same order object and its list position, so the caller can
                        // find and update that row.
                        bundle.putSerializable("order", ouv);
                        bundle.putInt("position", position);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A response missing "code", or a failed request missing "msg", ends here with
                    // a generic JSON-error toast.
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Ends the loading state before passing the error on to MyCallBack.
                stopLoadingStatus();
                super.onError(ex, isOnCallback);
            }
        });
    }

}

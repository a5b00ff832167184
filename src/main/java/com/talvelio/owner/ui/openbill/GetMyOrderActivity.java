/*
 * Claims an order by its pre-order number. The button handler checks the input and asks the
 * presenter for the order. onSuccessGetOrder then branches on the response code. On success it
 * opens InputMsgOrderActivity with the parsed LybOrder and closes this screen. For an
 * already-claimed or unknown order it shows resultDialog, and otherwise it toasts the server
 * message.
 */
package com.talvelio.owner.ui.openbill;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.GetMyOrderView;
import com.talvelio.owner.mvp.presenter.GetMyOrderPresenter;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMyOrderActivity extends BaseMvpActivity<GetMyOrderPresenter> implements GetMyOrderView {


    TextView tvTitle;
    ImageView ivBack;
    TextView tvRight;
    Button btnCheckOrder;
    EditText etOrder;

    /**
     * Intent extra key under which the claimed LybOrder is passed on.
     */
    public static final String TAG = GetMyOrderActivity.class.getName();

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void showErr() {

    }

    @Override
    public void retry() {

    }

    /**
     * 认领订单失败
     */
    public static void resultDialog(final Context context, final String status) {
        // Static, so it needs only a Context. Both buttons just dismiss, so the dialog only shows
        // the given status text.
        new SYDialog.Builder(context)
                .setDialogView(R.layout.dialog_result_dialog)            //dialog布局文件
                .setAnimStyle(R.anim.slide_bottom_to_top)         //进出动画
                .setScreenWidthP(0.7f)                  //屏幕宽度比例
                .setGravity(Gravity.CENTER)           //对话框显示位置
                .setWindowBackgroundP(0.2f)             //屏幕背景亮度，取值0~1，1为透明
                .setCancelable(true)
                .setCancelableOutSide(true)//点击外部是否可取消
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        TextView tv_not_pass = (TextView) view.findViewById(R.id.tv_not_pass);
                        TextView tv_pass = (TextView) view.findViewById(R.id.tv_pass);
                        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                        tv_content.setText(status);

                        tv_pass.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        tv_not_pass.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });


                    }
                }).show();
    }

    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "认领订单", ivBack);
    }

    @Override
    protected GetMyOrderPresenter createPresenter() {
        return new GetMyOrderPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_get_my_order;
    }

    public void onViewClicked() {
        // Trimmed, so input made only of spaces counts as empty and no request is sent.
        String orderNo = etOrder.getText().toString().trim();
        if (MyTextUtil.isNullOrEmpty(orderNo)) {
            ToastUtils.showToast("请输入完整的预备订单号");
            return;
        }
        presenter.getOrder(orderNo);
    }

    @Override
    public void onSuccessGetOrder(JSONObject response) {
        // The code field picks the branch: 0 for success, 8088 for already claimed, 8003 for not
        // found, and anything else for a message.
        BaseModel basemodel = JsonUitl.stringToObject(response.toString(), BaseModel.class);
        if (basemodel.getCode() == 0) {
            try {
                Intent intent = new Intent();
                intent.setClass(this, InputMsgOrderActivity.class);
                // getString throws JSONException when "data" is missing. The exception message is
                // then shown and this screen stays open.
                LybOrder order = JsonUitl.stringToObject(response.getString("data"), LybOrder.class);
                // Stored under this class's TAG, the key the next screen has to read.
                intent.putExtra(TAG, order);
                startActivity(intent);
                // Closing after the start keeps this screen out of the back stack once the claim
                // succeeds.
                finish();
            } catch (JSONException e) {
                ToastUtils.showToast(e.getMessage());
                e.printStackTrace();
            }
        } else if (basemodel.getCode() == 8088) {//被认领
            resultDialog(this, "该订单已被认领，请勿重复操作");
        } else if (basemodel.getCode() == 8003) {//未找到
            resultDialog(this, "查无此订单，请确认后认领");
        } else {
            // Falls back to a fixed text when the server message is null or empty.
            if (MyTextUtil.isNullOrEmpty(basemodel.getMsg())) {
                ToastUtils.showToast("没有查到该信息");
            } else {
                ToastUtils.showToast(basemodel.getMsg());
            }
        }
    }

}

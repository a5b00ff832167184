/*
 * Scans an order code with the camera and turns a successful lookup into the order-completion
 * screen. initEventAndData registers this activity as the ZBarView delegate and starts preview and
 * recognition; onScanQRCodeSuccess stops the camera and hands the decoded text to
 * GetMyOrderPresenter.getOrder. Results come back through the GetMyOrderView callbacks
 * onSuccessGetOrder and showError. onSuccessGetOrder either opens InputMsgOrderActivity with the
 * parsed LybOrder or restarts recognition and shows why the code was refused, and showError also
 * restarts recognition. onStop, onRestart and onDestroy tie the camera to the screen's visibility
 * and release the scanner view at the end.
 */
package com.talvelio.owner.ui.openbill;

import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.BarcodeFormat;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.GetMyOrderView;
import com.talvelio.owner.mvp.presenter.GetMyOrderPresenter;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码天装货单
 */

public class ScanActivity extends BaseMvpActivity<GetMyOrderPresenter> implements QRCodeView.Delegate, GetMyOrderView {
    private static final String TAG = ScanActivity.class.getSimpleName();
    /**
     * Compared against the request code in onActivityResult; a gallery pick returning with this
     * code is decoded as an image.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    /**
     * Intent extra key from which getSelectedPhotos reads the list of picked image paths.
     */
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    TextView tvTitle;
    ImageView ivBack;
    TextView tvRight;
    ZBarView mZBarView;
    Button btnStartInput;

    /**
     * Recognition and the camera preview stop while the screen is hidden and resume in onRestart,
     * so no code is decoded in the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mZBarView.stopSpot();
        mZBarView.stopCamera();
    }

    @Override
    protected GetMyOrderPresenter createPresenter() {
        return new GetMyOrderPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scan;
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view's resources before the activity's own teardown runs.
        mZBarView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts what onStop stopped, in the same order as at startup: camera first, then the
        // scan box, then recognition.
        mZBarView.startCamera();
        mZBarView.showScanRect();
        mZBarView.startSpot();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback that a code was read.
        vibrator.vibrate(200);
    }

    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "认领订单", ivBack);
        mZBarView.setDelegate(this);
        mZBarView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZBarView.startSpotAndShowRect(); // 显示扫描框，并开始识别
        mZBarView.startSpot();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Stopping the camera halts scanning, so one code leads to one getOrder request; the
        // refusal branches of onSuccessGetOrder and showError call startSpot to scan again.
        mZBarView.stopCamera();
        presenter.getOrder(result);
        vibrate();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 通过修改提示文案来展示环境是否过暗的状态，并相应开关闪光灯
        String tipText = mZBarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The contains check keeps the warning from being appended twice when the dark
            // callback repeats.
            if (!tipText.contains(ambientBrightnessTip)) {
                mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
            mZBarView.openFlashlight();
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the tip at the start of the warning, so a tip "X" that became "X" plus the
                // warning is restored to "X".
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZBarView.getScanBoxView().setTipText(tipText);
            }
            mZBarView.closeFlashlight();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void showError(String message) {
        // After the base error handling, recognition restarts so the user can scan another code.
        super.showError(message);
        mZBarView.startSpot();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan box is shown again whatever the result, including a cancelled pick.
        mZBarView.showScanRect();
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {
                // Only the first selected path is decoded; a null Intent, a missing extra or an
                // empty list throws here.
                String picturePath = getSelectedPhotos(data).get(0);
                mZBarView.decodeQRCode(picturePath);
            }
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent data) {
        return data.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    /**
     * Runs every ZBarView control in turn, each call overriding the one before. The net effect is
     * the state left by the last calls: flashlight off, whole preview decoded, QR-code style, the
     * custom five-format list, and recognition running with the scan box shown.
     */
    public void onClick(View v) {
        mZBarView.startCamera();
        mZBarView.stopCamera();
        mZBarView.startSpot();
        mZBarView.stopSpot();
        mZBarView.startSpotAndShowRect();
        mZBarView.stopSpotAndHiddenRect();
        mZBarView.showScanRect();
        mZBarView.hiddenScanRect();

        // 仅识别扫描框中的码
        mZBarView.getScanBoxView().setOnlyDecodeScanBoxArea(true);

        // 识别整个预览区域中的码
        mZBarView.getScanBoxView().setOnlyDecodeScanBoxArea(false);

        // 打开闪光灯
        mZBarView.openFlashlight();

        // 关闭闪光灯
        mZBarView.closeFlashlight();

            // 切换成扫描条码样式
        mZBarView.changeToScanBarcodeStyle();

            // 识别一维条码
        mZBarView.setType(BarcodeType.ONE_DIMENSION, null);

            // 显示扫描框，并开始识别
        mZBarView.startSpotAndShowRect();

            // 切换成扫描二维码样式
        mZBarView.changeToScanQRCodeStyle();

            // 识别二维码
        mZBarView.setType(BarcodeType.TWO_DIMENSION, null);

            // 显示扫描框，并开始识别
        mZBarView.startSpotAndShowRect();

            // 切换成扫描二维码样式
        mZBarView.changeToScanQRCodeStyle();

            // 只识别二维码
        mZBarView.setType(BarcodeType.ONLY_QR_CODE, null);

            // 显示扫描框，并开始识别
        mZBarView.startSpotAndShowRect();

            // 切换成扫描条码样式
        mZBarView.changeToScanBarcodeStyle();

            // 只识别 CODE_128 条码，关于 zbar 所支持的条码格式，请查看 cn.bingoogolapple.qrcode.zbar.BarcodeFormat 类
        mZBarView.setType(BarcodeType.ONLY_CODE_128, null);

            // 显示扫描框，并开始识别
        mZBarView.startSpotAndShowRect();

            // 切换成扫描条码样式
        mZBarView.changeToScanBarcodeStyle();

            // 只识别 EAN_13 条码，关于 zbar 所支持的条码格式，请查看 cn.bingoogolapple.qrcode.zbar.BarcodeFormat 类
        mZBarView.setType(BarcodeType.ONLY_EAN_13, null);

            // 显示扫描框，并开始识别
        mZBarView.startSpotAndShowRect();

            // 切换成扫描二维码样式
        mZBarView.changeToScanQRCodeStyle();

            // 识别高频二维码
        mZBarView.setType(BarcodeType.HIGH_FREQUENCY, null);

            // 显示扫描框，并开始识别
        mZBarView.startSpotAndShowRect();

            // 切换成扫描二维码样式
        mZBarView.changeToScanQRCodeStyle();

            // 识别所有类型的码
        mZBarView.setType(BarcodeType.ALL, null);

            // 显示扫描框，并开始识别
        mZBarView.startSpotAndShowRect();

            // 切换成扫描二维码样式
        mZBarView.changeToScanQRCodeStyle();

            // 设置自定义识别的格式
        List<BarcodeFormat> formatList = new ArrayList<>();
        formatList.add(BarcodeFormat.QRCODE); // 二维码
        formatList.add(BarcodeFormat.ISBN13); // ISBN13条码
        formatList.add(BarcodeFormat.UPCA); // 一种通用产品代码（UPC）
        formatList.add(BarcodeFormat.EAN13); // 一种欧洲物品编码（EAN）
        formatList.add(BarcodeFormat.CODE128); // 一种ASCII连续码
        mZBarView.setType(BarcodeType.CUSTOM, formatList);

        // 显示扫描框，并开始识别
        mZBarView.startSpotAndShowRect();
    }


    /**
     * Bound to the start-input button; switches to GetMyOrderActivity and finishes so the scanner
     * is not left on the back stack.
     */
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(this, GetMyOrderActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    @Override
    public void onSuccessGetOrder(JSONObject data) {
        // The whole response is first read as BaseModel to get its code and message; only code 0
        // goes on to parse the "data" field.
        BaseModel model = JsonUitl.stringToObject(data.toString(), BaseModel.class);
        if (model.getCode() == 0) {
            try {
                Intent intent = new Intent();
                intent.setClass(this, InputMsgOrderActivity.class);
                // The order is passed under GetMyOrderActivity.TAG, the key InputMsgOrderActivity
                // reads, and the scanner finishes so Back does not return to it.
                LybOrder order = JsonUitl.stringToObject(data.getString("data"), LybOrder.class);
                intent.putExtra(GetMyOrderActivity.TAG, order);
                startActivity(intent);
                finish();
            } catch (JSONException e) {
                ToastUtils.showToast(e.getMessage());
                e.printStackTrace();
            }
        } else if (model.getCode() == 8088) {
            mZBarView.startSpot();
            GetMyOrderActivity.resultDialog(this, "该订单已被认领，请勿重复操作");
        } else if (model.getCode() == 8003) {
            mZBarView.startSpot();
            GetMyOrderActivity.resultDialog(this, "查无此订单，请确认后认领");
        } else {
            mZBarView.startSpot();
            if (MyTextUtil.isNullOrEmpty(model.getMsg())){
                ToastUtils.showToast("没有查到该信息");
            }else {
                ToastUtils.showToast(model.getMsg());
            }
        }
    }
}

/*
 * Shows one order's loading or unloading screen, collects the quantity and weighbridge photos, and
 * submits them. initEventAndData registers for EventBus and calls init, which sets up the two
 * picture grids and then getData; getData fetches the order by orderNo, and setOrders arranges the
 * views by order state and the isSendOrder extra. Photos from the camera or album arrive in
 * onActivityResult, are compressed if large, turned upright, saved and appended to whichever grid
 * was last pressed. Submit runs doLoad, which may upload pictures or ask for confirmation, and an
 * Integer reaching EventBus(Object) posts the load or unload request, after which addTrack sends
 * the current location. The fields orders, unit, imagePic, load, unLoad and the two file lists
 * carry state between these steps.
 */
package com.talvelio.owner.ui.sendgoods;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.Order;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.beans.lyb.OrderAllMsg;
import com.talvelio.owner.dialog.GetPhotoDialog;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.ImageUtils;
import com.talvelio.owner.utils.MaxLengthWatcher;
import com.wildma.idcardcamera.utils.MergeBitmap;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UploadPicNine.Adapter;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.log.Rlog;
import com.talvelio.owner.utils.takephoto.TakePhotoActivity;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.MyProgressBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wildma.idcardcamera.camera.IDCardCamera;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 装卸货页面：填写装/卸货数量、上传磅单照片并提交
 */

public class OverOrderActivity extends MyBaseActivity implements GetPhotoDialog.OnClick {
    /**
     * These view fields are filled by OverOrderActivity$$ViewBinder and are null before bind and
     * after unbind.
     */
    EditText loadNUmber;
    LinearLayout loadNumberLayout;
    LinearLayout loadPhoto;
    EditText unLoadNumber;
    LinearLayout unLoadNumberLayout;
    LinearLayout unLoadPhoto;
    Button submit;
    RecyclerView rvUnload;
    RecyclerView rvLoad;
    TextView tvTitle;
    ImageView ivBack;

    /**
     * Picture grids for the loading and unloading pictures; showChoosePic adds a new photo to the
     * one whose isClick is true.
     */
    Adapter loadAdapter;
    Adapter unloadAdapter;
    private Bitmap bitmapUserHead;
    RxPermissions rxPermissions;
    /**
     * Request codes passed to TakePhotoActivity; setPhoto uses them to pick the album or camera
     * handling.
     */
    public static final int REQUEST_CODE_USER_HEAD_FROM_PHOTOS = 19;
    public static final int REQUEST_CODE_USER_HEAD_FROM_CAMERA = 20;
    /**
     * Save name for the next photo. takePhoto sets it before opening the camera, and the camera
     * branch of setPhoto saves under it.
     */
    private String fileNameImage;
    private String orderId;
    /**
     * The most recently returned photo file. In the picture-required path of doLoad, a null here
     * blocks submission.
     */
    private File imagePic;
    OrderAllMsg orderAllMsg;
    private LybOrder orders;
    /**
     * Read from the intent extras. Inputs are editable only when this is true and the order state
     * is LOADING or DELIVERYING.
     */
    private boolean isSendOrder = false; //是否装卸货
    /**
     * Lists handed to Adapter.init for the two grids; doLoad and newDialog check their sizes to
     * decide whether pictures must be uploaded before submitting.
     */
    private List<Object> loadFileList = new ArrayList<>();
    private List<Object> unloadFileList = new ArrayList<>();
    /**
     * Quantity text captured by doLoad. EventBus(Object) prefers it over the current field text
     * when it is non-empty.
     */
    String load = null,unLoad = null;
    private File fileUpImage;
    private  String orderNo;
    /**
     * Unit label that is appended to displayed quantities and stripped by replaceDun. setOrders
     * replaces it with the goods' unit, and isOver compares it with GoodsUnitEnum names to choose
     * a limit.
     */
    String unit="吨";
    @Override
    protected int getLayout() {
        return R.layout.activity_send_over;
    }

    @Override
    protected void initEventAndData() {
        // The guard is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        setWhiteTopBar();
        rxPermissions = new RxPermissions(this);
        init();
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    protected void init() {
        // Added before the watchers from setOrders, so it sees each edit before they do.
        loadNUmber.addTextChangedListener(new MaxLengthWatcher(6, loadNUmber,"装货吨位"));
        unLoadNumber.addTextChangedListener(new MaxLengthWatcher(6, unLoadNumber,"卸货吨位"));
        loadAdapter = Adapter.init(this, rvLoad, loadFileList, this);
        // The callback reads unloadAdapter, which is only assigned a few lines later; that works
        // because the callback runs on a user press, after init has finished.
        loadAdapter.setPressOnClick(new Adapter.PressOnClick() {
            @Override
            public void pressOnClick() {
                // Pressing one grid marks it as the photo target and clears the other, so
                // showChoosePic adds each photo to one grid only.
                loadAdapter.setClick(true);
                unloadAdapter.setClick(false);
            }
        });
        loadAdapter.setEdit(false);
        unloadAdapter = Adapter.init(this, rvUnload, unloadFileList, this);
        loadAdapter.setEdit(true);
        unloadAdapter.setPressOnClick(new Adapter.PressOnClick() {
            @Override
            public void pressOnClick() {
                loadAdapter.setClick(false);
                unloadAdapter.setClick(true);
            }
        });
        unloadAdapter.setEdit(true);

        // Starts the detail request last, so both adapters exist when setOrders uses them.
        getData();
    }


    /**
     * Loads the order named by the orderNo extra. Only a response with code 0 reaches setOrders;
     * any other code, a JSON error or a network error closes the screen, so later code can rely on
     * orders being set.
     */
    public void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderNo = (String) bundle.getSerializable("orderNo");
            isSendOrder = bundle.getBoolean("isSendOrder");
        }
        // The map stays empty, so the GET carries only the path and the headers.
        Map<String, String> map = new HashMap<>();
        startLoadingStatus("加载数据中...", true);
        Xutils.GetAndHeader(LybUrl.URL_ORDER_DETAIL + "/" + orderNo, LybUrl.header(), map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                stopLoadingStatus();
                try {
                    if (object.getInt("code") == 0) {
                        // orderAllMsg keeps the full response, because setOrders also reads the
                        // goods unit from it.
                        orderAllMsg = GsonBeanFactory.getBean(object.getString("data"), OrderAllMsg.class);
                        orders=orderAllMsg.getOrder();
                        setOrders();
                    } else {
                        ToastUtils.showToast(object.getString("msg"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("订单数据异常");
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                stopLoadingStatus();
                finish();
            }
        });

    }

    /**
     * Lays out the screen for the stage. State LOADING shows only the loading fields, state
     * DELIVERYING only the unloading ones plus the existing loading pictures. Any other state, or
     * isSendOrder false, disables both fields.
     */
    public void setOrders() {
        // orderId becomes part of every saved photo name.
        orderId = String.valueOf(orders.getId());
        unit=GoodsUnitEnum.getUnitName(orderAllMsg.getGoods().getGoodsUnit());
        if (isSendOrder&&orders.getState()==Order.LOADING) {//待装货
            setToolBar(tvTitle, "装货", ivBack);
            unLoadNumberLayout.setVisibility(View.GONE);
            unLoadPhoto.setVisibility(View.GONE);
            rvUnload.setVisibility(View.GONE);
            loadNUmber.setEnabled(true);
            loadNUmber.setFocusable(true);
            unLoadNumber.setEnabled(true);
            unLoadNumber.setFocusable(true);
        } else
        if (isSendOrder&&orders.getState()==Order.DELIVERYING) {//待卸货
            setToolBar(tvTitle, "卸货", ivBack);
            submit.setText("卸货完成");
            loadNumberLayout.setVisibility(View.GONE);
            loadPhoto.setVisibility(View.GONE);
            rvLoad.setVisibility(View.GONE);
            loadNUmber.setEnabled(false);
            loadNUmber.setFocusable(false);
            unLoadNumber.setEnabled(true);
            unLoadNumber.setFocusable(true);
            loadNUmber.setText("");
            loadNUmber.setHint("");
            loadAdapter.setStrArr(orders.getLoadingPic());
            loadAdapter.setEdit(false);
        }
        else{
            loadNUmber.setEnabled(false);
            loadNUmber.setFocusable(false);
            unLoadNumber.setEnabled(false);
            unLoadNumber.setFocusable(false);
            loadNUmber.setText("");
            loadNUmber.setHint("");
        }

        // A stored quantity of "12.5" is shown as "12.5" followed by the unit label; an empty
        // value or "0" counts as not yet entered. This runs before the watchers are attached, so
        // the prefilled text is not clamped by isOver.
        if(!MyTextUtil.isNullOrEmpty(orders.getLoadingNumber())&&!orders.getLoadingNumber().equals("0"))
        loadNUmber.setText(orders.getLoadingNumber()+unit);
        if(!MyTextUtil.isNullOrEmpty(orders.getUnloadingNumber())&&!orders.getUnloadingNumber().equals("0"))
        unLoadNumber.setText(orders.getUnloadingNumber()+unit);
        else
            unLoadNumber.setText("");
        // Accounts for which isManageMoney returns true cannot submit; the button is hidden for
        // them.
        if(UserAccount.getInstance().isManageMoney())
        {
            submit.setVisibility(View.GONE);
        }else
            submit.setVisibility(View.VISIBLE);
        // Keeps at most two decimals and applies the unit limit. Text ending in "." such as "12."
        // is left alone until more digits arrive. "12.345" has its dot at index 2, so it is cut to
        // substring(0, 5) = "12.34". That setText runs this watcher again with the shorter text,
        // which then passes through to isOver.
        TextWatcher loadTextWAtcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") + 1 == s.length()) {
                        return;
                    }
                    if (s.toString().length() > s.toString().indexOf(".") + 3) {//如果超过两位小数
                        loadNUmber.setText(s.toString().substring(0, s.toString().indexOf(".") + 3));
                        loadNUmber.setSelection(loadNUmber.getText().toString().trim().length());
                        return;
                    }

                }
                // Text holding only the unit label, or nothing at all, is skipped, so parseDouble
                // never sees an empty string.
                if (TextUtils.isEmpty(replaceDun(s.toString()))) {
                    return;
                }
                isOver(loadNUmber,Double.parseDouble(replaceDun(s.toString())));
            }
        };
        // Same rules as the loading watcher, applied to the unloading field.
        TextWatcher unloadTextWAtcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") + 1 == s.length()) {
                        return;
                    }
                    if (s.toString().length() > s.toString().indexOf(".") + 3) {//如果超过两位小数
                        unLoadNumber.setText(s.toString().substring(0, s.toString().indexOf(".") + 3));
                        unLoadNumber.setSelection(unLoadNumber.getText().toString().trim().length());
                        return;
                    }

                }
                if (TextUtils.isEmpty(replaceDun(s.toString()))) {
                    return;
                }
                isOver(unLoadNumber,Double.parseDouble(replaceDun(s.toString())));
            }
        };
        loadNUmber.addTextChangedListener(loadTextWAtcher);
        unLoadNumber.addTextChangedListener(unloadTextWAtcher);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // If both extras are present, the IDCardCamera path wins because it is read second. If
            // neither is present, imagePic keeps the file from an earlier pick.
            if (data.hasExtra("data")) {
                String path = data.getStringExtra("data");
                imagePic = new File(path);
            }
            if (data.hasExtra("image_path")) {
                String fileName = IDCardCamera.getImagePath(data);
                imagePic = new File(fileName);
            }
            if (imagePic == null) {
                return;
            }
            if (imagePic.length() == 0) {
                return;
            }
            // The threshold is 2 * 1024 * 1024 = 2,097,152 bytes. Larger files go through Luban in
            // yasu, which calls setPhoto later and asynchronously.
            if (imagePic.length() > 1024 * 1024 * 2) {//大于2M的压缩
                yasu(this, imagePic, requestCode, resultCode, data);
            } else {
                setPhoto(requestCode, resultCode, data);
            }

        } else if (resultCode == IDCardCamera.RESULT_CODE) {//IDCardCamera 拍照返回
            fileNameImage = Constant.getHeadPic() + orderId + "_" + System.currentTimeMillis() + ".PNG";
            String fileName = IDCardCamera.getImagePath(data);
            imagePic = new File(fileName);
            bitmapUserHead = ImageUtils.FileToBitmap(imagePic);
            if (bitmapUserHead != null && bitmapUserHead.getWidth() > bitmapUserHead.getHeight()) {
                bitmapUserHead = ImageUtils.rotaingImageView(90, bitmapUserHead);
            }
            if (bitmapUserHead != null) {
                if (bitmapUserHead.getWidth() > bitmapUserHead.getHeight()) { //长图，需要旋转
                    bitmapUserHead = ImageUtils.rotaingImageView(90, bitmapUserHead);
                }

                fileUpImage = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameImage, bitmapUserHead);
                Rlog.d("------压缩之后图片大小 == " + Formatter.formatFileSize(LybApp.getKamoApp(), fileUpImage.length()));
                showChoosePic();
            }
        }
    }

    /**
     * The press callbacks in init leave at most one grid marked after a press, so the photo is
     * added to that grid only.
     */
    private void showChoosePic() {
        if (loadAdapter.isClick()) {
            loadAdapter.addImage2End(fileUpImage);
        }
        if (unloadAdapter.isClick()) {
            unloadAdapter.addImage2End(fileUpImage);
        }
    }

    /**
     * Turns imagePic into an upright PNG in LybApp.IMAGE_CACHE_DIR and hands it to the active
     * grid. A landscape bitmap, meaning width greater than height, is rotated 90 degrees.
     */
    private void setPhoto(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_USER_HEAD_FROM_PHOTOS) {
            bitmapUserHead = ImageUtils.FileToBitmap(imagePic);
            if (bitmapUserHead == null) {
                ToastUtils.showToast("图片处理出错");
                return;
            }
            // A null result from MergeBitmap1 ends handling with a message to the user, so nothing
            // is saved.
            bitmapUserHead = MergeBitmap.MergeBitmap1(this, bitmapUserHead);
            if (bitmapUserHead == null) {
                ToastUtils.showToast("图片太小，请重新选择");
                return;
            }
            if (bitmapUserHead.getWidth() > bitmapUserHead.getHeight()) {
                bitmapUserHead = ImageUtils.rotaingImageView(90, bitmapUserHead);
            }

            if (bitmapUserHead != null) {
                // The album path builds its own name here; takePhoto never ran for it.
                fileNameImage = Constant.getHeadPic() + orderId + "_" + System.currentTimeMillis() + ".PNG";
                fileUpImage = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameImage, bitmapUserHead);
                showChoosePic();
            }
        } else if (requestCode == REQUEST_CODE_USER_HEAD_FROM_CAMERA) {
            // The camera path saves under the fileNameImage that takePhoto set before launching.
            bitmapUserHead = ImageUtils.FileToBitmap(imagePic);
            if (bitmapUserHead != null && bitmapUserHead.getWidth() > bitmapUserHead.getHeight()) {
                bitmapUserHead = ImageUtils.rotaingImageView(90, bitmapUserHead);
            }
            if (bitmapUserHead != null) {
                fileUpImage = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, fileNameImage, bitmapUserHead);
                Rlog.d("------压缩之后图片大小 == " + Formatter.formatFileSize(LybApp.getKamoApp(), fileUpImage.length()));
                showChoosePic();
            }
        }
    }

    /**
     * Compresses with Luban and repeats until the result is at most 2,000,000 bytes. For example,
     * a 5 MB photo that comes out at 2.4 MB is compressed again before setPhoto runs. With
     * ignoreBy(100), Luban leaves files under 100 KB as they are.
     */
    private void yasu(Context context, File beyond2Mfile, int requestCode, int resultCode, Intent data) {
        Luban.with(context)
                .load(beyond2Mfile)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        startLoadingStatus("加载图片中");
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file.length() > 2000000L) {
                            yasu(context, file, requestCode, resultCode, data);
                        } else {
                            imagePic = file;
                            setPhoto(requestCode, resultCode, data);
                        }
                        stopLoadingStatus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("图片处理出错");
                        stopLoadingStatus();
                    }
                }).launch();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String message) {
        // A "MyProgressBar" message means an upload was cancelled or stalled. The shared flag is
        // reset and both grids stop uploading.
        if (message.equals("MyProgressBar")) {
            MyProgressBar.isSendCancle = false;
            // The null checks cover a message that arrives before init has created the adapters.
            if (loadAdapter != null)
                loadAdapter.stopUpPic();
            if (unloadAdapter != null) {
                unloadAdapter.stopUpPic();
            }
            ToastUtils.showToast("图片上传失败，请您检查网络或网速");
            stopLoadingStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(AMapLocation aMapLocation) {
        StringBuffer sb = new StringBuffer(256);
        sb.append("\nlatitude : ").append(aMapLocation.getLatitude()).append("\nlontitude : ").append(aMapLocation.getLongitude());
        sb.append("\naddr : ").append(aMapLocation.getAddress());
        sb.append("\nlocationdescribe: ").append(aMapLocation.getDistrict());
        sb.append("\nStreet : ");
        System.out.println("执行了" + aMapLocation.getAddress());
        sb.append(aMapLocation.getDescription());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initEventAndData. The static flag is reset because it
        // outlives this activity.
        EventBus.getDefault().unregister(this);
        MyProgressBar.isSendCancle = false;
    }

    @Override
    public void takePhoto() {
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // The name is fixed before the camera opens, so the later camera
                            // result in setPhoto saves under it.
                            fileNameImage = Constant.getHeadPic() + orderId + "_" + System.currentTimeMillis() + ".PNG";
                            TakePhotoActivity.takePhoto(OverOrderActivity.this,REQUEST_CODE_USER_HEAD_FROM_CAMERA);
                        } else {
                            ToastUtils.showToast("拒绝无法装卸货");
                        }
                    }
                });
    }

    @Override
    public void fromPhotoAlbum() {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            TakePhotoActivity.photoAlbum(OverOrderActivity.this, REQUEST_CODE_USER_HEAD_FROM_PHOTOS);
                        } else {
                            ToastUtils.showToast("拒绝无法装卸货");
                        }
                    }
                });
    }

    /**
     * Clamps the value to the limit for the current unit: 9999 for PI and 200 for DUN, FANG and
     * JIAN; other units have no limit. For example, typing 250 with DUN shows a message and
     * replaces the text with "200". That setText triggers the watcher again, and 200 passes. The
     * method returns true only when it clamped.
     */
    private boolean isOver(EditText  editText,double d){
        if(unit.equals(GoodsUnitEnum.PI.getName())&&d>9999)
        {
            ToastUtils.showToast("最大可输入9999");
            editText.setText("9999");
            editText.setSelection(editText.getText().toString().length());
            return true;
        }else if(unit.equals(GoodsUnitEnum.DUN.getName())&&d>200)
        {
            ToastUtils.showToast("最大吨位可输入200");
            editText.setText("200");
            editText.setSelection(editText.getText().toString().length());
            return true;
        }
        else if(unit.equals(GoodsUnitEnum.FANG.getName())&&d>200)
        {
            ToastUtils.showToast("最大吨位可输入200");
            editText.setText("200");
            editText.setSelection(editText.getText().toString().length());
            return true;
        }
        else if(unit.equals(GoodsUnitEnum.JIAN.getName())&&d>200)
        {
            ToastUtils.showToast("最大吨位可输入200");
            editText.setText("200");
            editText.setSelection(editText.getText().toString().length());
            return true;
        }

        return false;
    }



    /**
     * Bound by OverOrderActivity$$ViewBinder for the submit and back views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                doLoad();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Checks the quantity for the order state, then submits directly, uploads pictures first, or
     * asks for confirmation. An empty field, or one whose text equals its hint, counts as no
     * quantity. Every state other than LOADING is handled as unloading.
     */
    void doLoad(){
        if (!orders.isNeedPic())//不需要上传
        {
            if (orders.getState()==Order.LOADING) {
                if (MyTextUtil.isNullOrEmpty(loadNUmber.getText().toString().trim())||loadNUmber .getText().toString().trim().equals(loadNUmber.getHint().toString().trim())) {
                    ToastUtils.showToast("请输入装货数量");
                    return;
                }
                // When pictures are listed, uploading starts at index 0 and doLoad stops here;
                // submission then depends on the adapter finishing the upload.
                if (loadFileList.size() > 0) {
                    loadAdapter.checkAndUpImage(0);
                    return;
                }
            } else {
                if (MyTextUtil.isNullOrEmpty(unLoadNumber.getText().toString().trim())||unLoadNumber.getText().toString().trim().equals(unLoadNumber.getHint().toString().trim())) {
                    ToastUtils.showToast("请输入卸货数量");
                    return;
                }
                if (unloadFileList.size() > 0) {
                    unloadAdapter.checkAndUpImage(0);
                    return;
                }
            }
            // With no pictures to upload, an Integer is passed straight to the EventBus(Object)
            // handler, which posts the request.
            EventBus(8);
        } else {

            // On this path a photo must have been picked, and the user must confirm before
            // anything is sent.
            if (orders.getState()==Order.LOADING) {
                if ( MyTextUtil.isNullOrEmpty(loadNUmber.getText().toString().trim())||loadNUmber.getText().toString().trim().equals(loadNUmber.getHint().toString().trim())) {
                    ToastUtils.showToast("请输入装货数量");
                    return;
                }
                else if(!MyTextUtil.isNullOrEmpty(orders.getLoadingNumber())){
                    if(orders.getState()==Order.LOADING){
                        load=loadNUmber.getText().toString().trim();
                    }else{
                        load=orders.getLoadingNumber();
                    }

                }else
                    load=loadNUmber.getText().toString().trim();
                if (imagePic == null) {
                    ToastUtils.showToast("请选择装货磅单照片");
                    return;
                }
                newDialog("您确定装货？");
            } else {
                if (MyTextUtil.isNullOrEmpty(unLoadNumber.getText().toString().trim())||unLoadNumber.getText().toString().trim().equals(unLoadNumber.getHint().toString().trim())) {
                    ToastUtils.showToast("请输入卸货数量");
                    return;
                }
                else if(!MyTextUtil.isNullOrEmpty(orders.getUnloadingNumber())){
                    if(orders.getState()!=Order.LOADING){
                        unLoad=unLoadNumber.getText().toString().trim();
                    }
                }else{
                    unLoad=unLoadNumber.getText().toString().trim();
                }
                if (imagePic == null) {
                    ToastUtils.showToast("请选择卸货磅单照片");
                    return;
                }
                newDialog("您确定卸货？");
            }
        }
    }

    /**
     * On confirm, only the grid matching the order state uploads its pictures. When both lists are
     * empty, the request is posted straight away through EventBus(Object).
     */
    private void newDialog(String str) {
        new MyDialogOkAndCancel(this, "提示", str, "取消", "确定", new MyDialogOkAndCancel.DialogClickListener() {
            @Override
            public void onOKClick() {
                if (orders.getState() == Order.LOADING&&loadFileList != null && loadFileList.size() > 0) {
                    loadAdapter.checkAndUpImage(0);
                }
                if (orders.getState() == Order.DELIVERYING&&unloadFileList != null && unloadFileList.size() > 0) {
                    unloadAdapter.checkAndUpImage(0);
                }
                if (loadFileList.size() == 0 && unloadFileList.size() == 0) {
                    EventBus(8);
                }
            }
        }).show();
    }
    /**
     * Removes every occurrence of the unit label and trims the result. For example, "12.5"
     * followed by the unit becomes "12.5".
     */
    private String replaceDun(String str){
        if(str.contains(unit))
            str=str.replace(unit,"");
        return str.trim();
    }
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(Object message) {
        // EventBus delivers posted String and AMapLocation events to this Object subscriber as
        // well, so anything that is not an Integer is ignored here.
        if (!(message instanceof Integer))
            return;
        Map<String, String> map = new HashMap<>();
        String url = null;
        // State LOADING posts loadingNumber and any uploaded loadingPic to URL_ORDER_LOAD. State
        // DELIVERYING posts the unloading pair to URL_ORDER_UNLOAD.
        map.put("orderNo", orders.getOrderNo());
        if (orders.getState()==Order.LOADING) {//装货
            if(!MyTextUtil.isNullOrEmpty(load)){
                map.put("loadingNumber",replaceDun(load));
            }else{
                map.put("loadingNumber",replaceDun(loadNUmber.getText().toString()));
            }

            if (!MyTextUtil.isNullOrEmpty(loadAdapter.getUpPicStr()))
                map.put("loadingPic", loadAdapter.getUpPicStr());
            url = LybUrl.URL_ORDER_LOAD;
        }
        if (orders.getState()==Order.DELIVERYING) {//卸货
            if(!MyTextUtil.isNullOrEmpty(unLoad)){
                map.put("unloadingNumber",replaceDun(unLoad));
            }else{
                map.put("unloadingNumber",replaceDun(unLoadNumber.getText().toString()));
            }
            if (!MyTextUtil.isNullOrEmpty(unloadAdapter.getUpPicStr())) {
                map.put("unloadingPic", unloadAdapter.getUpPicStr());
            }
            url = LybUrl.URL_ORDER_UNLOAD;
        }
        // Only LOADING and DELIVERYING set a url; for any other state nothing is sent.
        if (url == null)
            return;
        startLoadingStatus("正在提交数据...");
        Xutils.PostAndHeader(url, LybUrl.header(), map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                try {
                    if (object.getInt("code") == 0) {
                        // Locks both grids so a successful submission cannot be edited while the
                        // screen closes.
                        loadAdapter.setEdit(false);
                        unloadAdapter.setEdit(false);
                        // These three posts tell other subscribers to refresh their order data.
                        EventBus.getDefault().post("付完款刷新数据");
                        EventBus.getDefault().post("SendGoodsActivity");
                        EventBus.getDefault().post(UnloadDetailActivity.class.getName());
                        // addTrack starts its own request, and its callback may run after this
                        // finish has closed the screen.
                        addTrack();
                        finish();
                    } else {
                        stopLoadingStatus();
                        ToastUtils.showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    stopLoadingStatus();
                    ToastUtils.showToast(R.string.json_exception);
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

    /**
     * 装卸货提交成功后，上传当前位置轨迹
     */

    private void addTrack() {
        Map<String, String> map = new HashMap<>();
        // Without a location stored in MianNewActivity.mlocation, the end message is shown and the
        // screen closes without sending a track.
        if(MianNewActivity.mlocation==null){
            if (isSendOrder&&orders.getState()==Order.LOADING)
                ToastUtils.showToast("装货已结束...");
            else
                ToastUtils.showToast("该订单已结束，请在待结中支付运费...");
            stopLoadingStatus();
            finish();
            return;
        }
        map.put("order_id", "" + orders.getId());
        map.put("orderNo", orders.getOrderNo());
        Log.d("longitude", MianNewActivity.mlocation.getLatitude() + "");
        Log.d("longitude", MianNewActivity.mlocation.getLongitude() + "");
        // Longitude is sent under "longitude" and latitude under "dimensions".
        map.put("longitude", MianNewActivity.mlocation.getLongitude() + "");
        map.put("dimensions", MianNewActivity.mlocation.getLatitude() + "");

        Xutils.PostAndHeader(LybUrl.URL_ADD_TRACK, LybUrl.header(), map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                stopLoadingStatus();
                try {
                    if (object.getInt("code") == 0) {
                        if (isSendOrder&&orders.getState()==Order.LOADING)
                            ToastUtils.showToast("装货已结束...");
                        else
                            ToastUtils.showToast("该订单已结束，请在待结中支付运费...");
                        finish();
                    } else {
                        ToastUtils.showToast(object.getString("msg"));
                        Rlog.d("=======", object.toString());
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(R.string.json_exception);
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
}

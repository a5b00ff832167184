/*
 * Shows and submits a seller's verification form: company name, ID photo and business licence
 * photo. initState reads the cached user from UserAccount to fill the form and decide which photos
 * can be replaced and whether submit is active; a local broadcast re-runs it. Photos come back
 * from PhotoSelectortDialog through onActivityResult, are compressed into fixed cache files and
 * previewed. Submit checks the name and then walks myHandler through messages 0 to 3: upload the
 * ID to OSS, upload the licence, post the form, or report failure. Each upload callback posts the
 * next message, and EventBus1 can cancel the upload held in task.
 */
package com.talvelio.owner.ui.main;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.PhotoFile;
import com.talvelio.owner.beans.User;
import com.talvelio.owner.beans.lyb.LybUser;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.ui.usercenter.ImageViewBigActivity;
import com.talvelio.owner.utils.IUploadListener;
import com.talvelio.owner.utils.ImageLoader;
import com.talvelio.owner.utils.ImageUtils;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UploadFieToOssUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.MyProgressBar;
import com.talvelio.owner.views.PhotoSelectortDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Tapping either photo view opens the picker or a full-size view, chosen by the matching show
     * flag in onClick.
     */
    ImageView activity_authentication_iv_business;
    ImageView activity_authentication_iv_id;
    private Button activity_authentication_submit;

    //公司名称
    private EditText company_name;
    /**
     * Holds the state text, set by initState and replaced after a successful submit.
     */
    private TextView auth_state_2;
    private TextView auth_state_1;
    /**
     * Shown only when arriving with jumpPath "loginActivity", in place of the back arrow; it opens
     * MianNewActivity.
     */
    private TextView text_View;
    private TextView activity_authentication_iv_business_ex;
    private TextView activity_authentication_iv_id_ex;
    ImageView iv_bk;
    private LinearLayout ll_auth_state;

    //身份证照片
    PhotoFile id_photo;
    //营业执照照片
    PhotoFile business_photo;

    /**
     * Latest upload, overwritten by each upload method, so EventBus1 cancels only the one most
     * recently started.
     */
    OSSAsyncTask<PutObjectResult> task;


    /**
     * True once a photo of that kind exists, either stored on the user or just compressed from a
     * pick. With no new PhotoFile it lets the handler skip that upload.
     */
    boolean isIdPhotoUploaded;
    boolean isBusinessPhotoUploaded;
    /**
     * True means a tap opens the picker; false means a tap shows the stored picture full size.
     * initState overrides both per state.
     */
    boolean isIdPhotoShow=true;//默认可以点击
    boolean isBusinessPhotoShow=true;

    /**
     * Intent extras; only "jumpPath" is read.
     */
    private Bundle bundle;
    /**
     * Kept so onDestroy can unregister the same receiver.
     */
    private LocalBroadcastManager mLocalBroadcastManager;
    private String jumpPath;

    @Override
    protected int getLayout() {
        return R.layout.activity_authentication;
    }

    @Override
    public void retry() {

    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    protected void initEventAndData() {

        findViews();

        // Any local broadcast with this action re-runs initState, so the form follows state
        // changes made elsewhere.
        IntentFilter intentFilter = new IntentFilter("com.talvelio.owner.ui.main.AuthenticationActivity");
        //2:获取广播对象
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        //3:注册广播
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
        text_View = findViewById(R.id.text_View);
        iv_bk = findViewById(R.id.iv_back);

        text_View.setOnClickListener(this);
        bundle = getIntent().getExtras();
        if (bundle != null) {
            jumpPath = bundle.getString("jumpPath");
            // The null check comes first; a missing extra keeps the normal back arrow.
            if (jumpPath != null && jumpPath.equals("loginActivity")) {
                iv_bk.setVisibility(View.GONE);
                text_View.setVisibility(View.VISIBLE);
            }
        }
        // Replaces the listener set just above, so a tap on text_View runs only this one.
        text_View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main screen without finishing this activity.
                startActivity(new Intent(AuthenticationActivity.this, MianNewActivity.class));
            }
        });

        // Runs after the views and listeners are ready, because it writes to them.
        initState();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /*
     *根据认证状态设置页面控件的显示隐藏
     */
    private void initState() {
        // The licence picture and company name are read only when a company exists; the ID picture
        // is checked below regardless.
        if (UserAccount.getInstance().getCompany() != null) {
            // A non-null licence counts as present even when empty, unlike the isNullOrEmpty check
            // on the ID picture.
            if (UserAccount.getInstance().getUser().getLicensePic() != null) {
                isBusinessPhotoShow=false;
                ImageLoader.loadRoundCornerImageOss(AuthenticationActivity.this, UserAccount.getInstance().getUser().getLicensePic(), activity_authentication_iv_business,1);
                isBusinessPhotoUploaded = true;
            }
            if (MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getCompany().getAuName())) {
                company_name.setText("");
                company_name.setHint("未设置公司名称");
            } else {
                company_name.setText(UserAccount.getInstance().getCompany().getAuName());
            }
        }


        // A stored ID picture is previewed from OSS and locks the ID view to full-size viewing
        // until the switch below says otherwise.
        if (!MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getUser().getCardPic())) {
            ImageLoader.loadRoundCornerImageOss(AuthenticationActivity.this, UserAccount.getInstance().getUser().getCardPic(), activity_authentication_iv_id,1);
            isIdPhotoUploaded = true;
            isIdPhotoShow=false;
        }


        // Re-enabled on every call, so a re-run after an "under review" state has ended leaves
        // submit usable again.
        activity_authentication_submit.setEnabled(true);
        // State codes (User.STATE_*) handled here: 4 unverified, 1 under review, 2 failed,
        // 3 verified, 6 resubmit. Any other value keeps submit enabled and keeps the photo flags set above.
        switch (UserAccount.getInstance().getUser().getState()) {
            //.......未认证........
            case User.STATE_NOT_AUTH:
                auth_state_2.setText("未认证(认证通过，即可发货)");
                // Reopens both photos for picking even if stored pictures cleared the flags above.
                isIdPhotoShow=true;
                isBusinessPhotoShow=true;
                company_name.setEnabled(true);
                break;
            //......审核中......
            case User.STATE_AUTHING:
                auth_state_2.setText("审核中");
                // While under review nothing can change: submit, both photos and the name field
                // are locked.
                activity_authentication_submit.setEnabled(false);
                isIdPhotoShow=false;
                isBusinessPhotoShow=false;
                company_name.setEnabled(false);
                break;
            //........认证失败........
            case User.STATE_AUTHED_FAIL:
                auth_state_2.setText("认证失败(认证通过，即可发货)");
                isIdPhotoShow=true;
                isBusinessPhotoShow=true;
                company_name.setEnabled(true);
                break;
            //........已经认证........
            case User.STATE_AUTHED_SUCCESS:
                auth_state_2.setText("已认证");
                isIdPhotoShow=false;
                isBusinessPhotoShow=false;
                // The verified state recolours the banner and hides submit entirely. The name is
                // made unfocusable rather than disabled.
                ll_auth_state.setBackgroundColor(getResources().getColor(R.color.color_blue));
                company_name.setFocusable(false);
                auth_state_1.setTextColor(getResources().getColor(android.R.color.white));
                auth_state_2.setTextColor(getResources().getColor(android.R.color.white));
                activity_authentication_submit.setEnabled(false);
                activity_authentication_submit.setVisibility(View.GONE);
                break;
            //.........重新认证..........
            case User.STATE_AUTHED_SUBMIT_FAIL:
                // Resubmission reopens the form the same way as the unverified and failed states.
                auth_state_2.setText("认证失败，请重新提交!");
                isIdPhotoShow=true;
                isBusinessPhotoShow=true;
                company_name.setEnabled(true);
                break;

        }
        // Re-attached on each call; the arrow may be hidden when arriving from login.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * LocalBroadcastManager delivers on the main thread, so initState may touch views here
     * directly.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            initState();

        }
    };

    /**
     * On ACTION_DOWN the keyboard is hidden when the touch lands outside the focused EditText,
     * then normal dispatch follows. Other actions go to the window first and fall back to
     * onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获得当前得到焦点的View
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // isShouldHideInput returns true only for an EditText, so v is non-null here.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * The bounds come from getLocationInWindow and are compared with the event coordinates.
     * Example: EditText at (40,300), size 200x60, gives x in (40,240) and y in (300,360). A tap at
     * (100,320) returns false and keeps the keyboard; a tap at (100,400) returns true. Edges count
     * as outside because the inequalities are strict.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // 点击EditText的事件，忽略它
            int[] leftTop = {0, 0};
            //获取输入框当前的l位置，置于一个数组里面
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        // No focus, or focus on something other than an EditText, never hides the keyboard.
        return false;
    }

    @Override
    public void onClick(View v) {
        // The two "_ex" labels registered in findViews match no case here, so their taps do
        // nothing.
        switch (v.getId()) {
            case R.id.activity_authentication_iv_id:
                // While the photo is editable, tapping opens the picker with type TYPE_ID for ID or
                // TYPE_BUSINESS for licence. Otherwise it opens the stored photo full size, if there is one.
                if (isIdPhotoShow){
                    new PhotoSelectortDialog(this, PhotoSelectortDialog.TYPE_ID).show();
                    // Leaves the switch at once, so the full-size branch never runs while the
                    // photo is editable.
                    break;
                }else if (UserAccount.getInstance().getUser().getCardPic()!=null){
                    //跳到大图页面
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(this, ImageViewBigActivity.class);
                    bundle.putString("url", UserAccount.getInstance().getUser().getCardPic());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;

            case R.id.activity_authentication_iv_business:
                if (isBusinessPhotoShow){
                    new PhotoSelectortDialog(this, PhotoSelectortDialog.TYPE_BUSINESS).show();
                    break;
                }else if (!MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getUser()) && !MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getUser().getLicensePic())){

                    //跳到大图页面
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(this, ImageViewBigActivity.class);
                    bundle.putString("url", UserAccount.getInstance().getUser().getLicensePic());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.activity_authentication_submit:
                submit();
                break;

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared upload flag, which the upload methods set to true while a transfer is
        // running.
        super.onDestroy();
        //4:解注册广播
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        EventBus.getDefault().unregister(this);
        MyProgressBar.isSendCancle = false;

    }


    /**
     * 提交
     */
    private void submit() {
        // The EditText itself is passed in. Names longer than 8 characters are rejected: a
        // 9-character name shows the company_length_length toast.
        if (MyTextUtil.isNullOrEmpty(company_name)) {
            ToastUtils.showToast("请填写企业名称");
            return;
        }
        if (company_name.getText().length() > 8) {
            ToastUtils.showToast(R.string.company_length_length);
            return;
        }
        // Starts the upload chain at message 0 instead of calling it directly, so every step runs
        // from the handler.
        myHandler.sendEmptyMessage(0);

    }

    /**
     * Created without a Looper while the activity is built, so messages run on the main thread.
     * Message 4 from the progress callbacks matches no case and is ignored.
     */
    Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Each step first clears the previous loading state before an upload may start
                    // a new one.
                    stopLoadingStatus();
                    // id_photo is set only by a pick in this session. Otherwise a stored ID
                    // picture lets the chain skip ahead to the licence after 10 ms.
                    if (id_photo != null) {
                        uploadIDPictrue(id_photo.getFile());
                    } else if (isIdPhotoUploaded) {
                        myHandler.sendEmptyMessageDelayed(1, 10);
                    } else {
                        // The chain stops here; nothing is uploaded and nothing is posted.
                        ToastUtils.showToast("请添加身份证照片...");
                    }
                    break;
                case 1:
                    //-----------身份证照片上传完成-----------
                    stopLoadingStatus();
                    // Same rule as message 0: upload a newly picked licence, skip ahead when one
                    // is stored, or stop with a prompt.
                    if (business_photo != null) {
                        uploadBussinessPictrue(business_photo.getFile());
                    } else if (isBusinessPhotoUploaded) {
                        myHandler.sendEmptyMessageDelayed(2, 10);
                    } else {
                        ToastUtils.showToast("请添加营业执照照片...");
                    }
                    break;
                case 2:
                    //-------营业执照照片上传成功-----------
                    stopLoadingStatus();
                    ToastUtils.showToast("正在提交数据，请耐心等待...");

                    // Reached only after both photos are uploaded or already stored.
                    connectService();
                    break;
                case 3:
                    //--------照片上传失败-----------
                    stopLoadingStatus();
                    // Any upload failure ends the chain; submit must be pressed again to restart
                    // it from the ID photo.
                    ToastUtils.showToast("上传照片失败，请稍后再试");
                    break;
            }
            super.handleMessage(msg);
        }

    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current photo and flags untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 判断是哪一个返回的结果，然后处理对应的图片文件
        if (requestCode == PhotoSelectortDialog.REQUEST_CODE_OWNER_BUSINESS_FROM_CAMERA) {// 拍营业执照照
            // The camera writes to a fixed cache name from PhotoSelectortDialog; that raw file is
            // only read as the compression source.
            File cacheFile = new File(LybApp.IMAGE_CACHE_DIR, PhotoSelectortDialog.CACHE_CAMERA_BUSINESS);
            PhotoFile picked = new PhotoFile(cacheFile);

            try {
                // The upload always reads the compressed copy at IMAGE_CACHE_DIR/BL_PIC, never the
                // raw capture. An IOException here is logged and the earlier photo is kept.
                ImageUtils.compressAndGenImage(picked.getFile().getAbsolutePath(),LybApp.IMAGE_CACHE_DIR+"/"+LybApp.BL_PIC);// 将拍照的rawImage文件压缩并生成一份qImage，生成到一个新的文件里边存住
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // Set only after compression succeeds, so a failed compression never marks a photo as
            // present.
            isBusinessPhotoUploaded = true;

            // Points at the compressed file, which is overwritten by every licence pick.
            business_photo = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR+"/"+LybApp.BL_PIC));
            setImage(activity_authentication_iv_business, business_photo.getUri());

        } else if (requestCode == PhotoSelectortDialog.REQUEST_CODE_OWNER_ID_FROM_CAMERA) {// 拍身份证照
            // ID capture follows the same steps as the licence, compressing into ID_PIC instead.
            File cacheFile = new File(LybApp.IMAGE_CACHE_DIR, PhotoSelectortDialog.CACHE_CAMERA_ID);
            PhotoFile picked = new PhotoFile(cacheFile);

            try {
                ImageUtils.compressAndGenImage(picked.getFile().getAbsolutePath(),LybApp.IMAGE_CACHE_DIR+"/"+LybApp.ID_PIC);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            isIdPhotoUploaded = true;

            id_photo = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR+"/"+LybApp.ID_PIC));
            setImage(activity_authentication_iv_id, id_photo.getUri());
        } else if (requestCode == PhotoSelectortDialog.REQUEST_CODE_OWNER_ID_FROM_PHOTOS) {// 照片库中选身份证照

            // A gallery pick arrives as a content Uri in data, which PhotoFile resolves to a file
            // before compression.
            PhotoFile picked = new PhotoFile(this, data.getData());

            try {
                ImageUtils.compressAndGenImage(picked.getFile().getAbsolutePath(),LybApp.IMAGE_CACHE_DIR+"/"+LybApp.ID_PIC);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            isIdPhotoUploaded = true;

            id_photo = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR+"/"+LybApp.ID_PIC));
            setImage(activity_authentication_iv_id, id_photo.getUri());
        } else if (requestCode == PhotoSelectortDialog.REQUEST_CODE_OWNER_BUSINESS_FROM_PHOTOS) {// 照片库中选营业执照照
            // Gallery licence picks also end in BL_PIC, replacing any earlier camera capture.
            PhotoFile picked = new PhotoFile(this, data.getData());

            try {
                ImageUtils.compressAndGenImage(picked.getFile().getAbsolutePath(),LybApp.IMAGE_CACHE_DIR+"/"+LybApp.BL_PIC);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            isBusinessPhotoUploaded = true;

            business_photo = new PhotoFile(new File(LybApp.IMAGE_CACHE_DIR+"/"+LybApp.BL_PIC));
            setImage(activity_authentication_iv_business, business_photo.getUri());
        }

    }


    /**
     * Decodes twice: the first pass reads only the size, the second decodes with a sample size
     * equal to the larger integer ratio to the view. Example: a 3000x4000 image in a 300x300 view
     * gives wScale 10 and hScale 13, so scale 13. BitmapFactory may round that to a power of two,
     * giving 8 and about 375x500. An image smaller than the view gives 0, which the decoder treats
     * as 1.
     */
    private void setImage(ImageView iv, Uri uri) {
        ContentResolver resolver = getContentResolver();
        try {

			/* 按控件尺寸缩放图像后再显示，
			 * 先读取图像的尺寸 (inJustDecodeBounds = true) */

            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;// 如果设置了该标志，decode 方法即使不返回位图对象也会返回正确的图像尺寸

            // The first decode consumes the stream, so it is reopened for the second pass below.
            InputStream in = resolver.openInputStream(uri);
            try {
                BitmapFactory.decodeStream(in, null, o);
            } finally {
                if (in != null) in.close();
            }
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale;// 缩放比例，为2则缩放一半
            int width_tar = iv.getWidth();
            int height_tar = iv.getHeight();
			/* 计算缩放比例 */
            int wScale = width_tmp / width_tar;
            int hScale = height_tmp / height_tar;
            if (wScale <= hScale) {
                scale = hScale;
            } else {
                scale = wScale;
            }
            o.inSampleSize = scale;// 缩小多少倍
            o.inJustDecodeBounds = false;
            in = resolver.openInputStream(uri);
            try {
                iv.setImageBitmap(BitmapFactory.decodeStream(in, null, o));// 返回一个缩小to fit目标视图的位图
            } finally {
                if (in != null) in.close();
            }

        } catch (Exception e) {
            // Any failure leaves the view showing its previous image.
            e.printStackTrace();
        }
    }

    public void findViews() {
        company_name = (EditText) findViewById(R.id.company_name);
        auth_state_2 = (TextView) findViewById(R.id.auth_state_2);

        auth_state_1 = (TextView) findViewById(R.id.auth_state_1);

        activity_authentication_iv_id = (ImageView) findViewById(R.id.activity_authentication_iv_id);
        activity_authentication_iv_business = (ImageView) findViewById(R.id.activity_authentication_iv_business);

        activity_authentication_iv_id_ex = (TextView) findViewById(R.id.activity_authentication_iv_id_ex);
        activity_authentication_iv_business_ex = (TextView) findViewById(R.id.activity_authentication_iv_business_ex);


        activity_authentication_submit = (Button) findViewById(R.id.activity_authentication_submit);

        ll_auth_state = (LinearLayout) findViewById(R.id.ll_auth_state);

        //---------------
        activity_authentication_iv_id.setOnClickListener(this);
        activity_authentication_iv_business.setOnClickListener(this);
        // Both photo labels are registered, but onClick has no case for them.
        activity_authentication_iv_business_ex.setOnClickListener(this);
        activity_authentication_iv_id_ex.setOnClickListener(this);
        activity_authentication_submit.setOnClickListener(this);
    }


    /**
     * 认证
     */
    private void connectService() {

        // The picture fields carry the fixed object names that the uploads were stored under, not
        // file contents.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserAccount.getInstance().getUserId());
        params.put("cardPic", LybApp.ID_PIC);
        params.put("companyName", company_name.getText().toString());
        params.put("companyLicense", LybApp.BL_PIC);


        startLoadingStatus("正在上传认证资料...");

        // The callback arrives after the post; every outcome clears the loading state started just
        // above.
        Xutils.Post(KamoInterface.URL_AUTH, params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);


                stopLoadingStatus();
                try {

                    // Code 0 means accepted. State User.STATE_AUTHING (1) is stored locally, which
                    // initState shows as under review. Any other code, or an unreadable response,
                    // stores state User.STATE_AUTHED_SUBMIT_FAIL (6), which reopens the form for
                    // resubmission.
                    if (object.getInt("code") == 0) {
                        // Only the card picture name and the state are written back; the licence
                        // picture on the user is left unchanged.
                        LybUser user = UserAccount.getInstance().getUser();
                        user.setState(User.STATE_AUTHING);
                        user.setCardPic(LybApp.ID_PIC);

                        // Saved both to local storage and to the in-memory session, so later
                        // initState calls see the new state.
                        UserAccount.getInstance().updateLocalUser(user);
                        UserAccount.getInstance().setUser(user);

                        // initState is not re-run, so the photo flags keep their earlier values
                        // until the next broadcast or visit.
                        auth_state_2.setText("认证审核中");
                        activity_authentication_submit.setEnabled(false);
                        ToastUtils.showToast("提交成功，请勿重复提交！");
                    } else {
                        LybUser user = UserAccount.getInstance().getUser();
                        user.setState(User.STATE_AUTHED_SUBMIT_FAIL);
                        UserAccount.getInstance().updateLocalUser(user);
                        UserAccount.getInstance().setUser(user);

                        // The server's msg is shown as is, after the resubmit state is stored.
                        ToastUtils.showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    // An unreadable response is treated like a rejection, so the form reopens for
                    // resubmission.
                    LybUser user = UserAccount.getInstance().getUser();
                    user.setState(User.STATE_AUTHED_SUBMIT_FAIL);
                    UserAccount.getInstance().updateLocalUser(user);
                    UserAccount.getInstance().setUser(user);
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.json_exception);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error changes no local state, and submit stays enabled for another
                // try.
                stopLoadingStatus();
                super.onError(ex, isOnCallback);
            }
        });

    }


    /**
     * Only the tag "MyProgressBar" is handled; any other posted String is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus1(String tag) {

        if (tag.equals("MyProgressBar")) {
            // With no upload started there is nothing to cancel, and the loading state is left as
            // it is.
            if (task == null)
                return;
            // After cancelling, the flag is cleared and the loading state is dropped here, since
            // the chain does not continue.
            task.cancel(); // 可以取消任务
            MyProgressBar.isSendCancle = false;
            ToastUtils.showToast("图片上传失败，请您检查网络或网速");
            stopLoadingStatus();
        }

    }

    /**
     * 上传身份证照片到服务器
     */
    private void uploadIDPictrue(File file) {
        // Sets the shared flag while the transfer runs; both upload callbacks clear it again.
        startLoadingStatus("正在上传身份证...");
        MyProgressBar.isSendCancle = true;
        task = UploadFieToOssUtils.uploadFile(file, new IUploadListener() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException arg1, ServiceException arg2) {
                // Failure goes to message 3, which ends the chain.
                myHandler.sendEmptyMessage(3);
                MyProgressBar.isSendCancle = false;
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Success moves on to the licence step after 300 ms; the licence upload instead
                // posts message 2 at once.
                myHandler.sendEmptyMessageDelayed(1, 300);
                MyProgressBar.isSendCancle = false;

            }

            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                // Message 4 has no handler case, so progress is not shown.
                myHandler.sendEmptyMessage(4);
            }
        }, LybApp.ID_PIC);


    }


    /**
     * 上传营业执照照片到服务器
     */
    private void uploadBussinessPictrue(File file) {
        // Uploaded under BL_PIC, the same name that connectService sends as companyLicense.
        startLoadingStatus("正在上传营业执照...");
        MyProgressBar.isSendCancle = true;

        task = UploadFieToOssUtils.uploadFile(file, new IUploadListener() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException arg1, ServiceException arg2) {
                myHandler.sendEmptyMessage(3);
                MyProgressBar.isSendCancle = false;
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Success goes straight to message 2, which posts the form.
                myHandler.sendEmptyMessage(2);
                MyProgressBar.isSendCancle = false;

            }

            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                myHandler.sendEmptyMessage(4);
            }
        }, LybApp.BL_PIC);

    }


}

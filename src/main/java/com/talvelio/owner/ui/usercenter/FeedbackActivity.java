/*
 * Screen where a user types feedback text and an optional phone number and attaches up to nine
 * pictures before sending. Pictures are kept in fileList and shown in a three-column grid,
 * followed by an add tile that is recognised by its path suffix addfileName. Camera, album and
 * ID-card results arrive in onActivityResult, oversized album picks are shrunk by yasu, and
 * addImage places each result ahead of the tile. Submitting walks fileList through checkAndUpImage
 * and upImageToOss, uploading one picture at a time and recording each success in
 * uploadedPositions; EventBus(int) then builds the request map for the presenter.
 * MyProgressBar.isSendCancle is raised during each upload, and a string event received by
 * EventBus1 can cancel the current task.
 */
package com.talvelio.owner.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.FileUtils;
import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.dialog.GetPhotoDialog;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.FeedbackView;
import com.talvelio.owner.mvp.presenter.FeedbackPresenter;
import com.talvelio.owner.utils.IUploadListener;
import com.talvelio.owner.utils.ImageLoader;
import com.talvelio.owner.utils.ImageUtils;
import com.talvelio.owner.utils.UploadFieToOssUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.adapter.BaseAdapter;
import com.talvelio.owner.utils.adapter.BaseHolder;
import com.talvelio.owner.utils.takephoto.TakePhotoActivity;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.MyProgressBar;
import com.wildma.idcardcamera.camera.IDCardCamera;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FeedbackActivity extends BaseMvpActivity<FeedbackPresenter> implements GetPhotoDialog.OnClick, FeedbackView {


    /**
     * Filled in by FeedbackActivity$$ViewBinder.bind and set back to null by its unbind.
     */
    TextView tvTitle;
    ImageView ivBack;
    TextView tvRemainNum;
    EditText etSuggest;
    RecyclerView rvSuggestImg;
    EditText etPhoneNum;
    Button btnSubmit;
    /**
     * Positions in fileList whose upload succeeded during the current submission; cleared at each
     * submit and read by EventBus(int) to build errImgs.
     */
    List<Integer> uploadedPositions = new ArrayList<>();

    /**
     * 意见图片文件
     */
    File suggestFile;
    /**
     * Request codes passed to TakePhotoActivity and matched against requestCode in
     * onActivityResult.
     */
    private final int PHOTO_TYPE = 100;
    private final int CAMERA_TYPE = 200;
    /**
     * Path suffix, relative to LybApp.IMAGE_CACHE_DIR, that marks the add tile; the adapter,
     * checkAndUpImage and addImage compare against this suffix rather than against addSuggestFile
     * itself.
     */
    private String addfileName = "/addImageBg.png";
    MyAdapter adapter;
    File addSuggestFile;
    /**
     * Pictures in display order, followed by addSuggestFile while the list holds fewer than nine
     * pictures.
     */
    List<File> fileList;
    /**
     * Set by takePhoto and used as the saved file name for camera and ID-card results; the leading
     * slash lets it be joined directly to IMAGE_CACHE_DIR.
     */
    private String suggestImageName;

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "在线反馈", ivBack);
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims the text and cuts it to eleven characters, then moves the cursor to the
                // end, so a twelfth typed digit is dropped. The setText call runs this watcher
                // again, but the text is then at most eleven long, so it stops there.
                if (etPhoneNum.length() > 11) {
                    String phone = etPhoneNum.getText().toString().trim();
                    etPhoneNum.setText(phone.substring(0, Math.min(11, phone.length())));
                    etPhoneNum.setSelection(etPhoneNum.getText().toString().trim().length());
                    ToastUtils.showToast("最多输入11位手机号码");
                }
            }

        });
        etSuggest.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only while the suggestion box holds text. The white text
                // colour is set in both branches; only the background changes.
                if (s.length() > 0) {
                    btnSubmit.setClickable(true);
                    btnSubmit.setEnabled(true);
                    btnSubmit.setTextColor(Color.parseColor("#ffffff"));
                    btnSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_ffd100));
                } else {
                    btnSubmit.setClickable(false);
                    btnSubmit.setEnabled(false);
                    btnSubmit.setTextColor(Color.parseColor("#ffffff"));
                    btnSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_4dp_c5c5c5));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvRemainNum.setText(etSuggest.getText().toString().length() + "/200");
                editStart = etSuggest.getSelectionStart();
                editEnd = etSuggest.getSelectionEnd();
                // temp is the sequence handed to beforeTextChanged. Once it is longer than 200,
                // the character before the cursor is deleted; for example, a 201st character typed
                // at the end, with the cursor at 201, is removed by delete(200, 201).
                if (temp.length() > 200) {
                    ToastUtils.showToast("你输入的字数已经超过了限制!");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    etSuggest.setText(s);
                    etSuggest.setSelection(tempSelection);
                }
            }
        });
        // The add tile's image is written into the cache directory once and reused after that, so
        // its path begins with IMAGE_CACHE_DIR and ends with addfileName, which is the form every
        // suffix check expects.
        if (FileUtils.isFileExists(LybApp.IMAGE_CACHE_DIR + addfileName)) {
            addSuggestFile = new File(LybApp.IMAGE_CACHE_DIR + addfileName);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.add_image_bg);
            addSuggestFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, "/addImageBg.png", bitmap);
        }
        rvSuggestImg.setItemAnimator(new DefaultItemAnimator());
        // Three columns, scrolling vertically; the list starts with only the add tile.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvSuggestImg.setLayoutManager(staggeredGridLayoutManager);
        fileList = new ArrayList<>();
        fileList.add(addSuggestFile);
        adapter = new MyAdapter(fileList);
        rvSuggestImg.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery to EventBus(int) and EventBus1, and clears the flag that
        // upImageToOss raises during an upload.
        EventBus.getDefault().unregister(this);
        MyProgressBar.isSendCancle = false;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    @Override
    public void showErr() {

    }

    /**
     * Receives clicks from both views the binder wires up: back closes the screen and submit
     * starts the upload walk.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // Text made only of spaces enables the button but is refused here, because the
                // check trims the text first.
                if (TextUtils.isEmpty(etSuggest.getText().toString().trim())) {
                    ToastUtils.showToast("请输入您的宝贵意见后提交...");
                } else {
                    startLoadingStatus("提交建议中");
                    // Clearing first keeps positions from an earlier failed attempt out of
                    // errImgs. The walk always starts at index 0; if no picture was added, index 0
                    // is the add tile and the request goes out at once.
                    uploadedPositions.clear();
                    checkAndUpImage(0);
                }
                break;
        }
    }

    /**
     * Binds a tap, a long-press and a remove click for each tile; the item_image layout supplies
     * iv_suggest and iv_remove.
     */
    class MyAdapter extends BaseAdapter<File> {


        public MyAdapter(List<File> data) {
            super(R.layout.item_image, data);
        }

        @Override
        protected void convert(BaseHolder holder, final File item) {
            super.convert(holder, item);
            // Takes the part of the path after the cache directory, or an empty string for files
            // stored elsewhere. An album pick from outside the cache directory therefore never
            // matches addfileName and is treated as a picture.
            final String s = item.getPath().contains(LybApp.IMAGE_CACHE_DIR) ? item.getPath().substring(LybApp.IMAGE_CACHE_DIR.length()) : "";
            ImageView myView = (ImageView) holder.getMyView(R.id.iv_suggest);
            ImageLoader.loadRoundCornerImageFromFile(FeedbackActivity.this, item, myView, 1);
            holder.setOnClick(R.id.iv_suggest, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the add tile opens the photo-source dialog, whose choices come back
                    // through takePhoto or fromPhotoAlbum; tapping a picture opens it full-size.
                    if (s.equals(addfileName)) {
                        GetPhotoDialog.getImageDialogIsOther(FeedbackActivity.this, FeedbackActivity.this);
                    } else {
                        ImageViewBigActivity.bigImage(FeedbackActivity.this, item.getPath());
                    }
                }
            });


            holder.setOnLongClick(R.id.iv_suggest, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A long-press reveals the remove icon only on real pictures, never on the add
                    // tile, and returning true consumes the press.
                    View myView = holder.getMyView(R.id.iv_remove);
                    if (s.equals(addfileName)){
                        myView.setVisibility(View.GONE);
                    }else {
                        myView.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
            });
            holder.setOnClick(R.id.iv_remove, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.getMyView(R.id.iv_remove).setVisibility(View.GONE);
                    // At nine entries with no add tile the list is full, so the tile is
                    // re-appended after removal.
                    if (fileList.size() == 9 && !fileList.contains(addSuggestFile)) {
                        fileList.remove(item);
                        fileList.add(addSuggestFile);
                    } else {
                        // When the list is not full, the tile is already last, so only the picture
                        // is removed; for example, [a, b, tile] becomes [b, tile].
                        fileList.remove(item);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Uploads entry index; a successful upload continues with index + 1, so the list is walked in
     * order, and a failed one ends the walk.
     * The substring assumes the path starts with IMAGE_CACHE_DIR.
     */
    private void checkAndUpImage(int index) {
        // For example, [a, b, tile] uploads a at 0 and b at 1, then meets the tile at 2 and
        // submits. With nine pictures there is no tile, and upImageToOss ends the walk at index 8
        // instead.
        File file = fileList.get(index);
        String substring = file.getPath().substring(LybApp.IMAGE_CACHE_DIR.length(), file.getPath().length());
        if (substring.equals(addfileName)) {
            // Reaching the tile means every earlier picture has uploaded, so the feedback request
            // is sent from here.
            EventBus(8);
        } else {
            upImageToOss(file, index);
        }
    }

    /**
     * Called directly by the upload walk and also registered as a subscriber, so an Integer posted
     * on the default EventBus also triggers a submission, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(int type) {
        Map<String, String> map = new HashMap<>();

        // phone is the logged-in user's number; the number typed on this screen goes in remark.
        map.put("phone", UserAccount.getInstance().getUser().getPhone());
        map.put("remark", etPhoneNum.getText().toString().trim());
        map.put("type", "1");
        map.put("description", etSuggest.getText().toString().trim());
        map.put("platform", "2");
        map.put("state", "1");
        // errImgs joins the names of successfully uploaded files with a trailing comma, e.g.
        // positions [0, 1] of a.png, b.png give "a.png,b.png,". A failed upload sends nothing.
        if (uploadedPositions.size() > 0) {
            String images = "";
            for (int i = 0; i < uploadedPositions.size(); i++) {
                images += fileList.get(uploadedPositions.get(i)).getName() + ",";
            }
            map.put("errImgs", images);
        }
        presenter.addFeedback(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus1(String str) {
        // A "MyProgressBar" event cancels the latest upload. task stays null only until this
        // screen's first upload, because it is never cleared afterward.
        if (str.equals("MyProgressBar")) {
            if (task == null)
                return;
            task.cancel();
            MyProgressBar.isSendCancle = false;
            ToastUtils.showToast("图片上传失败，请您检查网络或网速");
            stopLoadingStatus();
        }
    }

    /**
     * Holds the most recent upload so that EventBus1 can cancel it; each upImageToOss call
     * replaces it.
     */
    OSSAsyncTask<PutObjectResult> task;

    /**
     * index is the position in fileList; position 8 is the last possible image, so the chain ends
     * there and submits.
     */
    private void upImageToOss(File file, final int index) {
        // Raised for the length of each upload and lowered in both onSuccess and onFailure.
        MyProgressBar.isSendCancle = true;
        task = UploadFieToOssUtils.uploadFile(file, new IUploadListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Recorded before moving on, so at the end of the walk uploadedPositions holds
                // every uploaded index in order, for example [0, 1] for two pictures.
                uploadedPositions.add(index);
                // Nine pictures leave no add tile, so index 8 has no next entry to read; with
                // fewer pictures the walk ends at the tile through checkAndUpImage instead.
                if (index != 8) {
                    checkAndUpImage(index + 1);
                } else {
                    EventBus(8);
                }
                MyProgressBar.isSendCancle = false;
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failed upload ends the chain and sends nothing, so the feedback never goes out
                // without a picture the user added.
                stopLoadingStatus();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("图片上传失败，请您检查网络或网速");
                    }
                });
                MyProgressBar.isSendCancle = false;
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        }, file.getName());
    }

    @Override
    public void takePhoto() {
        // The name is fixed before the camera opens so the result can be saved under it, in the
        // form "/<millis>_<userId>.PNG".
        suggestImageName = "/" + System.currentTimeMillis() + "_" + UserAccount.getInstance().getUserId() + ".PNG";
        TakePhotoActivity.takePhoto(this, CAMERA_TYPE);
    }

    @Override
    public void fromPhotoAlbum() {
        // Album results are used as the picked file itself; suggestImageName is not set on this
        // path.
        TakePhotoActivity.photoAlbum(this, PHOTO_TYPE);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent, such as a cancelled pick, leaves the list unchanged.
        if (data == null)
            return;
        if (data.hasExtra("data")) {
            final String path = data.getStringExtra("data");
            suggestFile = new File(path);
        }
        // When both extras are present, the "image_path" one wins because it is read last.
        if (data.hasExtra("image_path")) {
            suggestFile = new File(IDCardCamera.getImagePath(data));
        }
        // File.length() is 0 both for an empty file and for one that does not exist, so either
        // case is ignored here.
        if (suggestFile.length() == 0) {
            return;
        }
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case PHOTO_TYPE:
                        if (suggestFile == null)
                            return;
                        // 2097152 bytes is 2 MiB. Larger album picks go to yasu, which adds the
                        // image itself once it is small enough, so this branch skips addImage.
                        if (suggestFile.length() > 2097152) {
                            yasu(suggestFile, requestCode, resultCode, data);
                            break;
                        }
                        addImage(suggestFile);
                        adapter.notifyDataSetChanged();
                        break;
                    case CAMERA_TYPE:
                        // Camera output is decoded and saved again under suggestImageName in
                        // IMAGE_CACHE_DIR; if decoding fails, nothing is added.
                        Bitmap bitmap = ImageUtils.FileToBitmap(suggestFile);
                        if (bitmap != null) {
                            suggestFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, suggestImageName, bitmap);
                            addImage(suggestFile);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
                break;
            // Result code IDCardCamera.RESULT_CODE (17) carries its path through IDCardCamera
            // rather than the "data" extra.
            case IDCardCamera.RESULT_CODE:
                String path = IDCardCamera.getImagePath(data);
                suggestFile = new File(path);
                if (suggestFile.length() == 0) {
                    return;
                }
                Bitmap bitmap1 = ImageUtils.FileToBitmap(suggestFile);
                // A landscape bitmap (wider than tall) is rotated 90 degrees before saving, so
                // ID-card shots are stored in portrait.
                if (bitmap1 != null && bitmap1.getWidth() > bitmap1.getHeight()) {
                    bitmap1 = ImageUtils.rotaingImageView(90, bitmap1);
                }
                if (bitmap1 != null) {
                    suggestFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, suggestImageName, bitmap1);
                    addImage(suggestFile);
                    adapter.notifyDataSetChanged();
                }
                break;
        }

    }

    private void yasu(final File yasuFile, final int requestCode, final int resultCode, final Intent data) {
        // Compresses with Luban and calls itself on the output until the result is at most 2000000
        // bytes. For example, a 5 MB pick that compresses to 2.4 MB goes round again, and a 1.1 MB
        // result is added. The loading state starts and stops on every pass.
        Luban.with(this)
                .load(yasuFile)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        startLoadingStatus("加载图片中");
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file.length() > 2000000) {
                            yasu(file, requestCode, resultCode, data);
                        } else {
                            suggestFile = file;
                            addImage(suggestFile);
                            adapter.notifyDataSetChanged();
                        }
                        stopLoadingStatus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the image is dropped and only a toast is shown.
                        ToastUtils.showToast("图片处理出错");
                        stopLoadingStatus();
                    }
                }).launch();
    }


    private void addImage(File suggestFile) {
        // The new file is placed only when the last entry is the add tile: it takes the tile's
        // slot, and the tile is appended again while the list has room. For example, [a, tile]
        // becomes [a, new, tile], while eight pictures plus the tile become nine pictures with no
        // tile and the limit toast appears.
        File file = fileList.get(fileList.size() - 1);
        String s = file.getPath().substring(LybApp.IMAGE_CACHE_DIR.length(), file.getPath().length());
        if (addfileName.equals(s)) {
            fileList.remove(file);
            fileList.add(suggestFile);
        }
        if (fileList.size() < 9) {
            fileList.add(addSuggestFile);
        } else {
            ToastUtils.showToast("最多添加9张照片");
        }
    }

    @Override
    public void onSuccessSuggset() {
        // Ends the loading state begun in onViewClicked; a failed upload ends it in onFailure or
        // EventBus1 instead.
        stopLoadingStatus();
        ToastUtils.showToast("提交反馈成功，感谢您的反馈.");
        finish();
    }


}

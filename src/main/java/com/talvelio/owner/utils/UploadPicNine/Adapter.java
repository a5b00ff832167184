/*
 * Backs a three-column RecyclerView grid of up to nine photos, where each entry is either a remote
 * URL String or a local File, and a placeholder File acts as the add tile. In edit mode a tap
 * records editPosition and opens a photo dialog; addImage2End then puts the chosen file in that
 * slot or at the end. checkAndUpImage walks the list from an index, uploading each real File
 * through upPicToOss, whose success callback records the index in uploadedPositions and continues
 * the walk. The end is signalled by posting END_STATE on the EventBus, after which getUpPicStr and
 * getChangeUpPicStr build comma-separated name lists.
 */
package com.talvelio.owner.utils.UploadPicNine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.owner.R;
import com.talvelio.owner.app.BaseStatusActivity;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.dialog.GetPhotoDialog;
import com.talvelio.owner.ui.usercenter.ImageViewBigActivity;
import com.talvelio.owner.utils.IUploadListener;
import com.talvelio.owner.utils.ImageLoader;
import com.talvelio.owner.utils.ImageUtils;
import com.talvelio.owner.utils.UploadFieToOssUtils;
import com.talvelio.owner.utils.okhttp.CallBackUtil;
import com.talvelio.owner.utils.okhttp.OkhttpUtil;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.MyProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class Adapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * 状态常亮
     */
    public static final int BEGIN_STATE = 0;
    /**
     * END_STATE is both the index of the ninth slot, the last the grid may hold, and the Integer
     * posted on the EventBus when an upload walk ends.
     */
    public static final int END_STATE = 8;
    //   0-8   0 起始单子 8,结束单子
    private boolean isClick = false;
    /**
     * Set true when a walk ends at the last slot or the placeholder, or when a success lands on
     * the last index or index 8; set false by an upload failure.
     */
    private boolean isUpPicSuccess = false;
    /**
     * Decides what taps do: in edit mode URL tiles and the placeholder open the photo dialog,
     * otherwise tiles open the large viewer.
     */
    private boolean isEdit;

    /**
     * Slot-by-slot copy of the server's photo list, filled from setStrArr and updated when a slot
     * is replaced or removed; getChangeUpPicStr builds its result from it.
     */
    List<Object> originalFileList = new ArrayList<>();
    /**
     * Any negative value makes addImage2End append at the end; edit-mode taps store the tapped
     * adapter position here.
     */
    private int editPosition = -10;

    public int getEditPosition() {
        return editPosition;
    }

    public void setUpPicSuccess(boolean upPicSuccess) {
        isUpPicSuccess = upPicSuccess;
    }

    public boolean isUpPicSuccess() {
        return isUpPicSuccess;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Same list object the caller passed to init, so changes here are seen by the caller; entries
     * are String URLs or Files.
     */
    List<Object> fileList;
    /**
     * Indices in fileList whose upload succeeded, kept free of duplicates and shifted by
     * removeSuccessIndex when an earlier tile is removed.
     */
    private List<Integer> uploadedPositions = new ArrayList<>();
    /**
     * Private; instances come only from init.
     */
    private Adapter(List<Object> fileList, BaseStatusActivity activity, GetPhotoDialog.OnClick onClick) {
        super(R.layout.item_image, fileList);
        // The placeholder bitmap is written once into the image cache under addFileName and reused
        // afterwards; isAddFile recognises it by that path.
        if (FileUtils.isFileExists(LybApp.IMAGE_CACHE_DIR + addFileName)) {
            addSuggestFile = new File(LybApp.IMAGE_CACHE_DIR + addFileName);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.add_image_bg);
            addSuggestFile = ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, addFileName, bitmap);

        }

        this.fileList = fileList;
        // The placeholder goes into the caller's own list, so n photos become n + 1 entries.
        this.fileList.add(addSuggestFile);
        this.activity = activity;
        this.onClick = onClick;
    }

    /**
     * Entering edit mode appends the placeholder when there are fewer than nine entries and the
     * last one is not already it. Leaving edit mode with nine or more entries removes a
     * placeholder found at index 8, so a full grid shows nine photos. Example: five photos plus
     * the placeholder stay at six entries in both directions.
     */
    public void setEdit(boolean edit) {
        if (edit) {
            if (fileList.size() < 9) {
                Object o = fileList.get(fileList.size() - 1);
                if (o instanceof File) {
                    if (!isAddFile((File) o)) {
                        fileList.add(addSuggestFile);
                    }
                } else {
                    fileList.add(addSuggestFile);
                }
            }
        } else {
            if (fileList.size() >= 9) {
                Object o = fileList.get(END_STATE);
                if (o instanceof File)
                    if (isAddFile((File) o)) {
                        fileList.remove(o);
                    }
            }
        }

        isEdit = edit;
        notifyDataSetChanged();
    }

    /**
     * Sets a 3-column grid and returns the new adapter.
     */
    public static Adapter init(BaseStatusActivity activity, RecyclerView rv_image, List<Object> list, GetPhotoDialog.OnClick onClick) {
        rv_image.setItemAnimator(new DefaultItemAnimator());
        new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rv_image.setLayoutManager(new GridLayoutManager(activity, 3));
        Adapter adapter = new Adapter(list, activity, onClick);
        rv_image.setAdapter(adapter);
        return adapter;
    }

    /**
     * Binds the tile by entry type, then wires the remove badge for every tile.
     */
    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        if (item instanceof String) {
            setStr(helper, (String) item);
        }

        if (item instanceof File) {
            setFile(helper, (File) item);
        }

        // Removing a tile drops it from fileList and, when that index exists there, from
        // originalFileList, then shifts recorded upload indices. Example: removing index 2 of
        // [A,B,C,D,+] gives [A,B,D,+], and an upload recorded at 3 becomes 2.
        helper.setOnClickListener(R.id.iv_remove, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //设置不可见
                helper.getView(R.id.iv_remove).setVisibility(View.GONE);
                int removePosition = helper.getAdapterPosition();
                fileList.remove(removePosition);
                if (removePosition < originalFileList.size()) {
                    originalFileList.remove(removePosition);
                }
                removeSuccessIndex(removePosition);
                // A placeholder is appended only when the new last entry is a real File. Example:
                // removing one of nine photos leaves eight and brings the add tile back; a String
                // last entry gets none.
                Object o = fileList.get(fileList.size() - 1);
                if (o instanceof File) {
                    File file = (File) o;
                    if (!isAddFile(file)) {
                        fileList.add(addSuggestFile);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Walks backwards so removing by index does not skip the following element; the removed index
     * is forgotten and later ones move down by one to stay aligned with fileList.
     */
    private void removeSuccessIndex(int removed) {
        for (int i = uploadedPositions.size() - 1; i >= 0; i--) {
            int index = uploadedPositions.get(i);
            if (index == removed) {
                uploadedPositions.remove(i);
            } else if (index > removed) {
                uploadedPositions.set(i, index - 1);
            }
        }
    }

    /**
     * With no slot chosen, a placeholder at the end is swapped for the file, and a fresh
     * placeholder follows while there are fewer than nine entries. Example: [A,B,+] becomes
     * [A,B,F,+], but [eight photos,+] becomes nine photos and shows the limit toast. A String last
     * entry makes this do nothing. If the last entry is a real File, the file is not added, though
     * a placeholder still is below nine. With a slot chosen, the file replaces that slot.
     */
    public void addImage2End(File file) {
        if (editPosition < 0) {
            if (!(fileList.get(fileList.size() - 1) instanceof File)) {
                return;
            }
            File file1 = (File) fileList.get(fileList.size() - 1);
            if (isAddFile(file1)) {
                fileList.remove(fileList.get(fileList.size() - 1));
                fileList.add(file);
            }
            if (fileList.size() < 9) {
                fileList.add(addSuggestFile);
            } else {
                ToastUtils.showToast("最多添加9张照片");
            }
        } else {
            fileList.set(editPosition, file);
            // Example: with three original entries, slot 3 is appended to originalFileList and
            // slot 1 replaces its entry.
            if (editPosition > originalFileList.size() - 1) {
                originalFileList.add(file);
            } else {
                originalFileList.set(editPosition, file);
            }
            // Only a tapped placeholder below index END_STATE gets a new placeholder after it.
            if (editPosition < END_STATE && editPosition == fileList.size() - 1) {
                fileList.add(addSuggestFile);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * URL tiles: in edit mode a tap remembers the slot so the chosen photo replaces this URL
     * through addImage2End; otherwise the URL opens in the large viewer.
     */
    private void setStr(final BaseViewHolder helper, final String item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_suggest);
        ImageLoader.loadRoundCornerNetPath(imageView.getContext(), item, imageView, 1);
        helper.setOnClickListener(R.id.iv_suggest, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit()) {
                    editPosition = helper.getAdapterPosition();
                    GetPhotoDialog.getImageDialogWithLogo(activity, onClick);
                    isClick = true;
                    // pressOnClick is called without a null check, so setPressOnClick must have
                    // been called before an edit-mode tap.
                    pressOnClick.pressOnClick();
                } else {
                    ImageViewBigActivity.bigImage(activity, item);
                }
            }
        });
    }

    /**
     * File tiles: in edit mode the placeholder opens the photo dialog and real photos open in the
     * viewer. Outside edit mode the placeholder shows a toast asking for edit mode. A long press
     * shows the remove badge on real photos only.
     */
    private void setFile(final BaseViewHolder helper, final File item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_suggest);
        ImageLoader.loadRoundCornerImageFromFile(imageView.getContext(), item, imageView, 1);
        helper.setOnClickListener(R.id.iv_suggest, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit()) {
                    if (isAddFile(item)) {
                        editPosition = helper.getAdapterPosition();
                        GetPhotoDialog.getImageDialogWithLogo(activity, onClick);
                        isClick = true;
                        pressOnClick.pressOnClick();
                        return;
                    } else {
                        ImageViewBigActivity.bigImage(activity, item.getPath());
                        return;
                    }
                }
                if (isAddFile(item)) {
                    ToastUtils.showToast("请点击编辑按钮");
                } else {
                    ImageViewBigActivity.bigImage(activity, item.getPath());
                }
            }
        });

        helper.setOnLongClickListener(R.id.iv_suggest, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                View view1 = helper.getView(R.id.iv_remove);
                if (isAddFile(item)) {
                    view1.setVisibility(View.GONE);
                } else {
                    view1.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });


    }


    /**
     * Cancels this adapter's upload; an adapter that has not uploaded has no task.
     */
    public void stopUpPic() {
        if (task != null)
            task.cancel();
    }
    /**
     * Holds only the most recently started upload; each upPicToOss call replaces it.
     */
    OSSAsyncTask task;
    /**
     * Uploads one file, recording successful indices. Success moves to position + 1, so
     * checkAndUpImage(0) walks the list in order; a failure stops the walk.
     */
    public void upPicToOss(File file, final int position) {
        activity.startLoadingStatus("上传照片中，请稍后...");
        // Raised while an upload runs; onFailure and non-final successes lower it again.
        MyProgressBar.isSendCancle = true;
        task = UploadFieToOssUtils.uploadFile(file, new IUploadListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //记录上传成功的图片
                if (!uploadedPositions.contains(position)) {
                    uploadedPositions.add(position);
                }
                // Reaching the last index posts END_STATE (an Integer 8) as the end signal and
                // returns before isSendCancle is cleared.
                if (position == fileList.size() - 1) {
                    EventBus.getDefault().post(END_STATE);
                    isUpPicSuccess = true;
                    return;
                } else if (position == END_STATE) {
                    isUpPicSuccess = true;
                } else {
                    // Loading stays on across steps because stopLoadingStatus runs only on failure
                    // or at the placeholder. Example: [A,B,+] from 0 uploads A, then B, then
                    // reaches the placeholder and posts END_STATE.
                    checkAndUpImage(position + 1);
                }
                MyProgressBar.isSendCancle = false;
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failure ends the walk without the end signal, so nothing is sent without the
                // photo; the next tap on submit walks the list again.
                isUpPicSuccess = false;
                activity.stopLoadingStatus();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("图片上传失败，请您检查网络或网速");
                    }
                });
                MyProgressBar.isSendCancle = false;
            }
        }, file.getName());
    }

    /**
     * position must be a valid index of fileList. String entries count as already on the server
     * and are skipped by recursion; a String in the last slot ends the walk with END_STATE.
     * Reaching the placeholder ends it too, after stopping the loading status. Each real File is
     * uploaded, and the walk resumes from its success callback. Example: ["u1",A,+] from 0 skips
     * u1 and uploads A at index 1.
     */
    public void checkAndUpImage(int position) {
        if (!(fileList.get(position) instanceof File)) {
            if (fileList.size() - 1 == position) {
                isUpPicSuccess = true;
                EventBus.getDefault().post(END_STATE);
            } else {
                checkAndUpImage(position + 1);
            }
            return;
        }
        File file = (File) fileList.get(position);
        if (isAddFile(file)) {
            activity.stopLoadingStatus();
            isUpPicSuccess = true;
            EventBus.getDefault().post(END_STATE);
        } else {
            upPicToOss(file, position);
        }
    }

    public void setPressOnClick(PressOnClick pressOnClick) {
        this.pressOnClick = pressOnClick;
    }

    /**
     * 编辑状态下点击图片时回调
     */
    public interface PressOnClick {
        void pressOnClick();
    }

    private PressOnClick pressOnClick;

    /**
     * activity hosts the dialogs, the loading status and the UI-thread toasts; onClick is handed
     * to GetPhotoDialog each time an edit tap opens it.
     */
    BaseStatusActivity activity;
    GetPhotoDialog.OnClick onClick;

    /**
     * Single placeholder instance appended wherever an add tile is needed.
     */
    File addSuggestFile;
    //适用于编辑
    private final static String addFileName = "/addImageBg.png";

    /**
     * Compares only the part of the path after the cache directory's length with addFileName; the
     * prefix itself is not checked. Example: IMAGE_CACHE_DIR + "/addImageBg.png" matches.
     */
    private boolean isAddFile(File file) {
        int LENGTH = LybApp.IMAGE_CACHE_DIR.length();
        if (file.getPath().substring(LENGTH, file.getPath().length()).equals(addFileName)) {
            return true;
        } else
            return false;
    }

    /**
     * Endpoint that getImageApi queries with the name list given to setStrArr.
     */
    private final static String GET_IMAGE_API = "https://api.example/web/v1/files/img/get/v2";

    /**
     * On code 0 with non-empty data, replaces the whole list with the returned comma-separated
     * URLs, which drops the placeholder. Request failures show a toast.
     */
    private void getImageApi(String filename) {
        Map<String, String> params = new HashMap<>();
        params.put("filename", filename);
        OkhttpUtil.okHttpGet(GET_IMAGE_API, params, LybUrl.header(), new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        ToastUtils.showToast("图片加载失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                String url = jsonObject.getString("data");
                                if (url != null && url.length() > 0)
                                    setStrArrV2(url);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

        );

    }

    /**
     * Each comma-separated piece becomes a String tile in order, and only setEdit(true) brings the
     * add tile back afterwards. Example: "a,b" yields two tiles.
     */
    private void setStrArrV2(String urlV2) {
        fileList.clear();
        String[] listV2 = urlV2.split(",");

        for (int i = 0; i < listV2.length; i++) {
            fileList.add(listV2[i]);
        }
        notifyDataSetChanged();
    }


    /**
     * Records the server's name list in originalFileList, then fetches display URLs for the same
     * string. Null or empty input leaves originalFileList empty and fetches nothing. Example:
     * "x.jpg,y.jpg" gives String entries at 0 and 1.
     */
    public void setStrArr(String urls) {
        originalFileList.clear();
        if (urls == null || urls.length() == 0) {
            return;
        }
        String[] list = urls.split(",");

        for (int i = 0; i < list.length; i++) {
            originalFileList.add(list[i]);
        }
        getImageApi(urls);
    }


    /**
     * Joins the names of uploaded Files in uploadedPositions order. It skips indices now past the
     * end or holding Strings, and returns null when none qualify. Each name is appended with a
     * comma, and the final substring drops the last one. Example: uploads at 0 and 1 of
     * [A.jpg,B.jpg,+] give "A.jpg,B.jpg".
     */
    public String getUpPicStr() {
        if (uploadedPositions.size() == 0) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();

        if (uploadedPositions.size() > 0) {
            for (int i = 0; i < uploadedPositions.size(); i++) {
                if (uploadedPositions.get(i) < fileList.size() && fileList.get(uploadedPositions.get(i)) instanceof File) {
                    File file = (File) fileList.get(uploadedPositions.get(i));
                    if (i == uploadedPositions.size()) {
                        stringBuilder.append(file.getName());
                    } else {
                        stringBuilder.append(file.getName() + ",");
                    }
                }
            }
        }

        if (stringBuilder.length() == 0) {
            return null;
        }
        return stringBuilder.toString().trim().substring(0, stringBuilder.toString().trim().length() - 1);
    }

    /**
     * Builds the full list to save after edits: every String in originalFileList and the name of
     * each real File that replaced or extended it, in slot order, with the trailing comma removed.
     * Returns null when nothing has been uploaded. Example: ["x.jpg", File b.jpg] gives
     * "x.jpg,b.jpg".
     */
    public String getChangeUpPicStr() {
        if (uploadedPositions.size() == 0) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();

        if (uploadedPositions.size() > 0) {

            for (int i = 0; i < originalFileList.size(); i++) {
                Object o = originalFileList.get(i);
                if (o instanceof String) {
                    stringBuilder.append((String) o + ",");
                }
                if (o instanceof File) {
                    File file =(File)o;
                    if (!isAddFile(file)) {
                        stringBuilder.append((file).getName() + ",");
                    }
                }
            }
        }

        return stringBuilder.toString().trim().substring(0, stringBuilder.toString().trim().length() - 1);
    }
}

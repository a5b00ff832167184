/*
 * Shows an order QR code in two modes, special and ordinary, and lets the user save or share it.
 * initEventAndData fills the order details from the LybGood in the intent and starts with getData.
 * The switch controls alternate between getDataOrdinary and getData; when no drawable is cached,
 * each fetches its code URL from the server, loads it with Glide and caches the result. The save
 * button stays disabled until a code image is ready. Pressing it builds a bottom share dialog
 * whose card is posted over EventBus to EventBus(View) to be saved, and the dialog's icons send
 * the card image to WeChat.
 */
package com.talvelio.owner.ui.userinfo;

import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.utils.ImageLoader;
import com.talvelio.owner.utils.ImageUtils;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.wildma.idcardcamera.utils.ScreenUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDriverorActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Filled by AddDriverorActivity$$ViewBinder: bind sets all nineteen view fields down to
     * tvGoodsType, and unbind clears them.
     */
    ImageView ivCreareOr;
    LinearLayout ll_er;
    TextView tvTitle;
    ImageView ivBack;
    TextView tvRight;
    RelativeLayout rlTool;
    TextView tvLoadPoint;
    TextView tvLoadAddress;
    TextView tvUnloadPoint;
    TextView tvUnloadAddress;
    TextView tvPriceType;
    TextView tvNamePhone;
    LinearLayout llSaveScreen;
    LinearLayout llScreen;
    TextView tvTipType;
    ImageView ivChangeQr;
    TextView tvChangeQr;
    ConstraintLayout llTip;
    TextView tvGoodsType;
    private SYDialog syDialog;
    /**
     * The card inside the share dialog. It is reassigned each time the dialog is built and read by
     * sendToWechat to render the image it sends.
     */
    private ConstraintLayout shareView;
    //专项二维码和普通二维码对象缓存
    private Drawable specialQrDrawable;
    private Drawable ordinaryQrDrawable;
    /**
     * getData sets isSP true and isOrdin false, and getDataOrdinary does the reverse; nothing else
     * writes them, so exactly one is true at any time. isSP decides which URL onStart reloads and
     * which cached drawable the share dialog shows.
     */
    private boolean isSP = true;
    private boolean isOrdin = false;
    String getCodeUrl;
    /**
     * Both requests write here, so it holds whichever code URL arrived last. onStart() reloads the
     * image from the URL of the current mode instead.
     */
    String codeUrl;//后台返回的二维码地址
    /**
     * Per-mode code URLs, kept apart from codeUrl so that onStart can reload the image of the mode
     * on screen.
     */
    private String spacialUrl;
    private String ordinaryUrl;
    /**
     * Order passed in the intent under "ERWEIMA". When it is absent, the code requests use the
     * user's id with type "1" instead of the order id with type "2".
     */
    private LybGood goods2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_driveror;
    }

    @Override
    protected void initEventAndData() {
        // The save button starts disabled with the grey background. Only a finished code image or
        // a cached drawable enables it and switches its background.
        llSaveScreen.setBackground(getResources().getDrawable(R.drawable.shape_gray_9dp));
        llSaveScreen.setEnabled(false);
        llSaveScreen.setClickable(false);

        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fullScreen(true).init();
        rlTool.setBackground(getResources().getDrawable(R.color.white));
        tvTitle.setTextColor(getResources().getColor(R.color.color_black));
        setToolBar(tvTitle, "抢单二维码", ivBack);
        tvRight.setTextColor(getResources().getColor(R.color.color_black));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("切换二维码");
        // Same toggle as onViewClicked(View). The save button is disabled before either call, so
        // it stays off until the new mode's image is ready. Because the two flags are always
        // opposite, the inner isOrdin check holds whenever isSP is false.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSP) {
                    llSaveScreen.setBackground(getResources().getDrawable(R.drawable.shape_gray_9dp));
                    llSaveScreen.setEnabled(false);
                    llSaveScreen.setClickable(false);
                    getDataOrdinary();
                } else {
                    if (isOrdin) {
                        llSaveScreen.setBackground(getResources().getDrawable(R.drawable.shape_gray_9dp));
                        llSaveScreen.setEnabled(false);
                        llSaveScreen.setClickable(false);
                        getData();

                    }
                }
            }
        });
        // getSerializableExtra returns null when the extra is missing. That skips the order fields
        // and leaves the layout's own text in place.
        goods2 = (LybGood) getIntent().getSerializableExtra("ERWEIMA");
        if (goods2 != null) {
            tvLoadAddress.setText(goods2.getSendAddress());
            tvLoadPoint.setText(goods2.getSendName());
            tvUnloadPoint.setText(goods2.getTargetName());
            tvUnloadAddress.setText(goods2.getReceiveAddress());
            tvGoodsType.setText("货单类型| " + goods2.getType());
            // The price line is shown only when priceSeen is 1, but its text is set either way.
            if (goods2.getPriceSeen() == 1) {
                tvPriceType.setVisibility(View.VISIBLE);
            } else {
                tvPriceType.setVisibility(View.GONE);
            }
            // Two goods types are priced per trip, and the others take their unit from
            // GoodsUnitEnum by goods unit. With price 500 and type 零担, the line reads "运费|
            // 500元/趟".
            if (goods2.getType().equals("零担")) {
                tvPriceType.setText("运费| " + goods2.getPrice() + "元/趟");
            } else if (goods2.getType().equals("集装箱")) {
                tvPriceType.setText("运费| " + goods2.getPrice() + "元/趟");
            } else {
                String unitName = GoodsUnitEnum.getUnitName(goods2.getGoodsUnit());
                tvPriceType.setText("运费| " + goods2.getPrice() + "元/" + unitName);
            }
            tvNamePhone.setText(goods2.getSendName() + " | " + goods2.getSendPhone());
        }
        // Starts in special mode. The first call always goes to the server, because no special
        // drawable is cached yet.
        getData();
    }


    //普通二维码
    protected void getDataOrdinary() {
        // The flags flip before the request. If the user switches back while it runs,
        // onResourceReady below drops the result.
        isSP = false;
        isOrdin = true;
        tvTipType.setText("请使用微信或司机App扫一扫接单");
        // A mode whose image already loaded reuses its cached drawable at once and makes no
        // request.
        if (ordinaryQrDrawable != null) {
            llSaveScreen.setEnabled(true);
            llSaveScreen.setClickable(true);
            llSaveScreen.setBackground(getResources().getDrawable(R.drawable.shape_ffd100_9dp));
            Glide.with(mContext).load(ordinaryQrDrawable).into(ivCreareOr);
            return;
        }

        Map<String, String> params = new HashMap<>();
        // With an order, the params are its id and type "2"; without one, they are the user's id
        // and type "1". The same pair is sent to both endpoints.
        if (!MyTextUtil.isNullOrEmpty(goods2)) {
            params.put("id", goods2.getId() + "");
            params.put("type", "2");
        } else {
            params.put("id", UserAccount.getInstance().getUser().getId() + "");
            params.put("type", "1");
        }
        Xutils.GetAndHeader(LybUrl.URL_GET_ORDINARY_QRCODE, LybUrl.header(), params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    // Code 0 means success, and data then holds the image URL. Any other code
                    // shows the server's msg as a toast, and a JSON error is only printed.
                    if (result.getInt("code") == 0) {
                        codeUrl = result.getString("data");
                        ordinaryUrl = codeUrl;
                        if (!MyTextUtil.isNullOrEmpty(codeUrl)) {
                            // Both callbacks return true, which tells Glide the listener handled
                            // the result, so Glide does not set the image itself. That is why
                            // onResourceReady calls setImageDrawable explicitly and onLoadFailed
                            // greys and disables the button.
                            Glide.with(mContext).load(codeUrl).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                    llSaveScreen.setBackground(getResources().getDrawable(R.drawable.shape_gray_9dp));
                                    llSaveScreen.setEnabled(false);
                                    llSaveScreen.setClickable(false);
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                    // Drops an image that arrives after the user has switched to
                                    // special mode, so it does not replace the special code on
                                    // screen. It is not cached either, so the next switch to
                                    // ordinary requests it again.
                                    if (!isOrdin) {
                                        return true;
                                    }
                                    ivCreareOr.setImageDrawable(drawable);
                                    llSaveScreen.setEnabled(true);
                                    llSaveScreen.setClickable(true);
                                    llSaveScreen.setBackground(getResources().getDrawable(R.drawable.shape_ffd100_9dp));
                                    ordinaryQrDrawable = drawable;
                                    return true;
                                }
                            }).into(ivCreareOr);
                        }
                    } else {
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network failure only shows the exception message. The save button stays disabled
            // from the switch.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                ToastUtils.showToast(ex.getMessage());
            }
        });
    }

    //专项二维码
    protected void getData() {
        tvTipType.setText("请使用微信扫一扫接单");
        isSP = true;
        isOrdin = false;
        if (specialQrDrawable != null) {
            llSaveScreen.setEnabled(true);
            llSaveScreen.setClickable(true);
            llSaveScreen.setBackground(getResources().getDrawable(R.drawable.shape_ffd100_9dp));
            Glide.with(mContext).load(specialQrDrawable).into(ivCreareOr);
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (!MyTextUtil.isNullOrEmpty(goods2)) {
            params.put("id", goods2.getId() + "");
            params.put("type", "2");
        } else {
            params.put("id", UserAccount.getInstance().getUser().getId() + "");
            params.put("type", "1");
        }
        Xutils.GetAndHeader(LybUrl.URL_GET_QRCODE, LybUrl.header(), params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    if (result.getInt("code") == 0) {
                        codeUrl = result.getString("data");
                        // spacialUrl is the URL onStart reloads while in special mode.
                        spacialUrl = codeUrl;
                        if (!MyTextUtil.isNullOrEmpty(codeUrl)) {
                            Glide.with(mContext).load(codeUrl).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                    llSaveScreen.setBackground(getResources().getDrawable(R.drawable.shape_gray_9dp));
                                    llSaveScreen.setEnabled(false);
                                    llSaveScreen.setClickable(false);
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                    ivCreareOr.setImageDrawable(drawable);
                                    llSaveScreen.setEnabled(true);
                                    llSaveScreen.setClickable(true);
                                    llSaveScreen.setBackground(getResources().getDrawable(R.drawable.shape_ffd100_9dp));
                                    specialQrDrawable = drawable;
                                    return true;
                                }
                            }).into(ivCreareOr);
                        }
                    } else {
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                ToastUtils.showToast(ex.getMessage());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posted so it runs after layout, when the image view has a width. The height is set to
        // that width to make the image square, and the tip box gets the width less 120 px. For
        // example, a 900 px wide image becomes 900 by 900 with a 780 px tip. The cast requires the
        // image's parent to be a LinearLayout.
        ivCreareOr.post(new Runnable() {
            @Override
            public void run() {
                int width = ivCreareOr.getWidth();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivCreareOr.getLayoutParams();
                layoutParams.height = ivCreareOr.getWidth();
                ivCreareOr.setLayoutParams(layoutParams);
                // Reloads the code of the current mode from its own URL. This is skipped when no
                // URL has arrived yet or when the activity is already destroyed.
                String modeUrl = isSP ? spacialUrl : ordinaryUrl;
                if (!MyTextUtil.isNullOrEmpty(modeUrl)) {
                    if (!AddDriverorActivity.this.isDestroyed()) {
                        ImageLoader.loadRoundCornerNetPath(AddDriverorActivity.this, modeUrl, ivCreareOr, 1);

                    }
                }
                ViewGroup.LayoutParams layoutParams1 = llTip.getLayoutParams();
                layoutParams1.width = ivCreareOr.getWidth() - 120;
                llTip.setLayoutParams(layoutParams1);
            }
        });
    }

    private void getScreen() {
        showShraeDialog();
    }

    private void insertIntoPhotos(Bitmap bmp) {
        // Runs off the main thread because JPEG encoding and file writing can take time. The
        // success toast is sent back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = Environment
                        .getExternalStorageDirectory()
                        + File.separator
                        + Environment.DIRECTORY_DCIM
                        + File.separator + "Camera";
                Log.i("saveImage", path + "");
                long dateTaken = System.currentTimeMillis();
                String simpleDateFormat = "yyyyMMdd_HHmmss";
                SimpleDateFormat mFormat = new SimpleDateFormat(
                        simpleDateFormat);
                String sDateTaken = mFormat.format(new Date(dateTaken));
                // The name is the current time to the second. Two saves within the same second
                // write the same file, and the later one replaces the earlier.
                String fileName = sDateTaken + ".jpg";

                File file = new File(path, fileName);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    Log.i("saveImage", "保存成功" + file.getAbsolutePath());
                    // The media scan broadcast makes the new file appear in the gallery.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    sendBroadcast(intent);
                    AddDriverorActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("保存成功,请查看相册");
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("saveImage", "保存失败");
                } finally {
                    try {
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    //显示分享弹窗
    private void showShraeDialog() {
        // Builds a fresh share card on each call. It copies the tip text and order fields from the
        // screen and shows the cached drawable for the current mode.
        final LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.layout_share, null);
        final View dialogView = view;
        ImageView ivErweimaView = (ImageView) view.findViewById(R.id.iv_erweima);
        TextView tvSendCompanyView = (TextView) view.findViewById(R.id.tv_send_company);
        TextView tvSendAddressView = (TextView) view.findViewById(R.id.tv_send_address);

        TextView tvReceiveCompanyView = (TextView) view.findViewById(R.id.tv_receive_company);
        TextView tvReceiveAddressView = (TextView) view.findViewById(R.id.tv_receive_address);

        TextView tvDes1View = (TextView) view.findViewById(R.id.tv_des1);
        TextView tvDes2View = (TextView) view.findViewById(R.id.tv_des2);
        TextView tvDes3View = (TextView) view.findViewById(R.id.tv_des3);

        ImageView ivWechatView = (ImageView) view.findViewById(R.id.iv_wechat);
        ImageView ivFriendsView = (ImageView) view.findViewById(R.id.iv_friends);
        TextView tvTipTypeView = (TextView) view.findViewById(R.id.tv_tip_type);

        TextView tvCancleView = (TextView) view.findViewById(R.id.tv_cancle);
        shareView = (ConstraintLayout) view.findViewById(R.id.share_view);
        tvTipTypeView.setText(tvTipType.getText().toString().trim());
        // The two icons route to this activity's onClick, which sends the card either to a chat or
        // to the timeline.
        ivWechatView.setOnClickListener(this);
        ivFriendsView.setOnClickListener(this);
        if (isSP) {
            Glide.with(mContext).load(specialQrDrawable).into(ivErweimaView);
        }
        if (isOrdin) {
            Glide.with(mContext).load(ordinaryQrDrawable).into(ivErweimaView);

        }
        if (goods2 != null) {
            tvSendAddressView.setText(goods2.getSendAddress());
            tvSendCompanyView.setText(goods2.getSendName());
            tvReceiveCompanyView.setText(goods2.getTargetName());
            tvReceiveAddressView.setText(goods2.getReceiveAddress());
            tvDes1View.setText("货单类型|" + goods2.getType());
            if (goods2.getPriceSeen() == 1) {
                tvDes3View.setVisibility(View.VISIBLE);
            } else {
                tvDes3View.setVisibility(View.GONE);
            }
            if (goods2.getType().equals("零担")) {
                tvDes3View.setText("运费| " + goods2.getPrice() + "元/趟");
            } else if (goods2.getType().equals("集装箱")) {
                tvDes3View.setText("运费| " + goods2.getPrice() + "元/趟");
            } else {
                String unitName = GoodsUnitEnum.getUnitName(goods2.getGoodsUnit());
                tvDes3View.setText("运费| " + goods2.getPrice() + "元/" + unitName);
            }
            tvDes2View.setText(goods2.getSendName() + " | " + goods2.getSendPhone());
        }

        //点击取消按钮，弹窗消失
        tvCancleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                syDialog.dismiss();

            }
        });

        // The dialog is kept in syDialog so that the cancel button and sendToWechat can dismiss
        // it.
        syDialog = new SYDialog.Builder(this)
                .setScreenWidthP(1f)     // 宽度占屏幕比例
                .setWindowBackgroundP(0.7f)// 背景暗度
                .setCancelable(true)     // 可按返回键取消
                .setCancelableOutSide(true) // 点击外部可取消
                .setDialogView(view)

                .setGravity(Gravity.BOTTOM)
                .show();
        //发送消息分享数据
        dialogView.post(new Runnable() {
            @Override
            public void run() {
                View shareLayout = dialogView.findViewById(R.id.share_view);
                EventBus.getDefault().post(shareLayout);
            }
        });

    }

    // 订阅 注解
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(View view) {
        // Runs on the main thread because drawing must happen there. createBitmap copies the
        // drawing cache. The copy is written to the storage root, then to the image cache dir,
        // each named Lyb plus the current millis, and then to the camera folder by
        // insertIntoPhotos. An exception in either of the first two writes skips the rest and
        // shows a failure toast.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        if (bitmap != null) {
            try {
                ImageUtils.saveBitmapWithName(Environment.getExternalStorageDirectory().getPath(), "/Lyb" + System.currentTimeMillis() + ".jpg", bitmap);
                ImageUtils.saveBitmapWithName(LybApp.IMAGE_CACHE_DIR, "/Lyb" + System.currentTimeMillis() + ".jpg", bitmap);
                insertIntoPhotos(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast("保存失败");
            }
        }
    }


    /**
     * Bound to the save button. It only opens the share dialog; the saving follows from the
     * dialog's EventBus post.
     */
    public void onViewClicked() {
        getScreen();
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }


    /**
     * Handles only the share dialog's two icons. Flag 1 sends to a chat, and any other flag sends
     * to the timeline.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wechat:
                sendToWechat(1);
                break;

            case R.id.iv_friends:
                sendToWechat(2);
                break;
        }

    }

    private void sendToWechat(int flag) {
        // Renders the card at its fixed share width. The full image goes into the message and a 40
        // by 40 copy becomes the thumbnail. The large bitmap is recycled after scaling, and
        // bmpToByteArray recycles the thumbnail after encoding it.
        Bitmap bitmap = convertViewToBitmap(shareView);
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 40, 40, true);
        bitmap.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (flag == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // The request goes through the API object held by LybApp, and then the dialog is
        // dismissed.
        LybApp.lybApp.getWxapi().sendReq(req);
        syDialog.dismiss();
    }


    /**
     * Lays the view out at a fixed width of 221 dp, about 663 px at density 3.0. The height is
     * left unspecified, so the view takes its natural height. The view's own drawing cache is
     * returned, not a copy.
     */
    public Bitmap convertViewToBitmap(View v) {
        int width = ScreenUtils.dp2px(this, 221);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
//        根据屏幕的宽度结合view的宽高 计算本身显示的大小
        v.measure(widthSpec, heightSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        // buildDrawingCache draws from the layout just done, so measure and layout have to come
        // first.
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();
        return bitmap;
    }

    /**
     * Draws a measured view onto a new ARGB_8888 bitmap over white, so transparent parts come out
     * white. Returns null when the view has no size yet. At 4 bytes a pixel, a 663 by 1000 view
     * takes about 2.65 MB.
     */
    public Bitmap getBitmap(View v) {
        int w = v.getMeasuredWidth();
        int h = v.getMeasuredHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (bmp == null) {
            return null;
        }
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        return bmp;
    }

    /**
     * Tags a request with its type and the current millis, so "img" gives img followed by the
     * digits. A null type gives the millis alone.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes as PNG, which is lossless, so the quality of 100 has no effect. When asked, it
     * recycles the bitmap after its bytes are already in the stream. Closing a
     * ByteArrayOutputStream has no effect.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses Glide loads for this context once the activity is paused.
        Glide.with(mContext).pauseRequests();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Same toggle as the title bar's right button, reached from the icon and the text that the
     * view binder wires to this method.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_change_qr:
            case R.id.tv_change_qr:
                if (isSP) {
                    llSaveScreen.setBackground(getResources().getDrawable(R.drawable.shape_gray_9dp));
                    llSaveScreen.setEnabled(false);
                    llSaveScreen.setClickable(false);
                    getDataOrdinary();
                } else {
                    if (isOrdin) {
                        llSaveScreen.setBackground(getResources().getDrawable(R.drawable.shape_gray_9dp));
                        llSaveScreen.setEnabled(false);
                        llSaveScreen.setClickable(false);
                        getData();
                    }
                }
                break;
        }
    }
}

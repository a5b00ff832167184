/*
 * Shows the loading or unloading QR code for a goods record passed in the intent and lets the user
 * snapshot the card and share it to WeChat. initEventAndData reads the record, sets title and
 * badge from its scan type, shows a loading state and asks the presenter for the code. The
 * presenter answers through onSuccessGetQcode, which stores the URL, loads the image with Glide
 * and fills company and address. The save button is enabled only after the image loads; tapping it
 * snapshots llScreen, opens a bottom dialog, and either WeChat button sends that snapshot.
 */
package com.talvelio.owner.ui.auto;

import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.beans.lyb.Qcode;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.ScanQcordView;
import com.talvelio.owner.mvp.presenter.ScanQcordPreserter;
import com.talvelio.owner.ui.userinfo.AddDriverorActivity;
import com.talvelio.owner.utils.ImageLoader;
import com.talvelio.owner.utils.MyTextUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.greenrobot.eventbus.EventBus;

public class ScanQcordActivity extends BaseMvpActivity<ScanQcordPreserter> implements ScanQcordView {

    /**
     * Compared with goods.getScanType(); any other value leaves the title and badge unset.
     */
    public static final int SCAN_LOAD = 1;
    public static final int SCAN_UNLOAD = 2;
    /**
     * Also the intent extra key under which the LybGood arrives.
     */
    public static final String TAG = "ScanQcordActivity";
    TextView tvTitle;
    ImageView ivBack;
    TextView tvAddress;
    TextView tvCompanyName;
    ImageView ivCreareOr;//二维码图片
    TextView tvTipType;
    LinearLayout llScreen;
    LinearLayout llSaveScreen;
    LinearLayout llEr;
    ImageView ivType;

    private LybGood goods;
    /**
     * Rebuilt from llScreen on each save tap and recycled in sendToWechat once its thumbnail is
     * made.
     */
    Bitmap codeDeTail;
    /**
     * Null until onSuccessGetQcode sets it, so onStart skips loading on first start.
     */
    String codeUrl;
    private SYDialog syDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_scan_qcord;
    }

    @Override
    protected ScanQcordPreserter createPresenter() {
        return new ScanQcordPreserter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posting waits for layout so getWidth returns the measured width; height is then set to
        // that width to make the image square, e.g. a width of 600 px gives a height of 600 px.
        ivCreareOr.post(new Runnable() {
            @Override
            public void run() {
                int width=ivCreareOr.getWidth();
                LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) ivCreareOr.getLayoutParams();
                int height=ivCreareOr.getWidth();
                layoutParams.height=height;
                ivCreareOr.setLayoutParams(layoutParams);
                // Reloads the known code on later starts, such as returning from WeChat, and skips
                // the load if the activity is already destroyed.
                if(!MyTextUtil.isNullOrEmpty(codeUrl)&&!isDestroyed()){
                    ImageLoader.loadRoundCornerNetPath(ScanQcordActivity.this,codeUrl,ivCreareOr,1);
                }
            }
        });

    }

    @Override
    protected void initEventAndData() {
        // Without the extra the screen cannot ask for a code, so it closes and returns before
        // using goods.
        goods= (LybGood) getIntent().getSerializableExtra(TAG);
        if(goods==null){
            finish();
            return;
        }
        if(goods.getScanType()==SCAN_LOAD){
            ivType.setBackground(getResources().getDrawable(R.drawable.bg_blue_load));
            setToolBar(tvTitle,"装货二维码",ivBack);
        }else if(goods.getScanType()==SCAN_UNLOAD){
            setToolBar(tvTitle,"卸货二维码",ivBack);
            ivType.setBackground(getResources().getDrawable(R.drawable.bg_yellow_unload));
        }
        startLoadingStatus("获取数据中");
        // The result arrives in onSuccessGetQcode, which also ends the loading state.
        presenter.getLoadQcord(goods.getScanType(),goods.getId());
    }


    public void onViewClicked() {
            // The drawing cache holds llScreen as currently drawn; the bitmap for sharing is built
            // from it.
            llScreen.setDrawingCacheEnabled(true);
              llScreen.buildDrawingCache();
             codeDeTail =Bitmap.createBitmap( llScreen.getDrawingCache() );
             showShraeDialog();
    }

    /**
     * type 1 sends to a chat session, any other value to the Moments timeline. The 40x40 thumbnail
     * is made before recycle because a recycled bitmap can no longer be read. The dialog is
     * dismissed after the request is handed to the WeChat API.
     */
    private void sendToWechat(int type) {
        WXImageObject imgObj = new WXImageObject(codeDeTail);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumb = Bitmap.createScaledBitmap(codeDeTail, 40, 40, true);
        codeDeTail.recycle();
        msg.thumbData = AddDriverorActivity.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = AddDriverorActivity.buildTransaction("img");
        req.message = msg;
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        LybApp.lybApp.getWxapi().sendReq(req);
        syDialog.dismiss();
    }


    /**
     * Builds the bottom share sheet showing the snapshot, with chat, timeline and cancel actions.
     */
    private void showShraeDialog(){
        final View view= View.inflate(mContext, R.layout.qcord_detail, null);
        ImageView ivQcord=view.findViewById(R.id.iv_qcord);
        ivQcord.setImageBitmap(codeDeTail);
        ImageView ivwx=view.findViewById(R.id.iv_wechat);
        ImageView ivfriend=view.findViewById(R.id.iv_friends);
        TextView tvTtipType=view.findViewById(R.id.tv_tip_type);
        TextView tvCancle=view.findViewById(R.id.tv_cancle);
        ivwx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendToWechat(1);
            }
        });
         ivfriend.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 sendToWechat(2);
             }
         });
         tvCancle.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 syDialog.dismiss();
             }
         });
          // Full screen width, 0.7 background dim, anchored to the bottom, closable by back or by
          // tapping outside.
          syDialog = new SYDialog.Builder(this)
                .setScreenWidthP(1.0f)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setDialogView(view)
                .setGravity(Gravity.BOTTOM)
                .show();
        // Posting waits until the dialog's view is attached before share_view is published on the
        // default EventBus to any subscriber.
        view.post(new Runnable() {
            @Override
            public void run() {
                View  sharView=view.findViewById(R.id.share_view);
                EventBus.getDefault().post(sharView);
            }
        });

    }
    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    /**
     * Both callbacks return true, so Glide does not set the target itself; onResourceReady sets
     * the drawable by hand and enables the save button. On failure the button is greyed and
     * disabled so an empty card cannot be shared.
     */
    private void setQcord(String url){
        Glide.with(mContext).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                llSaveScreen.setBackground(getResources().getDrawable(R.drawable.shape_gray_9dp));
                llSaveScreen.setEnabled(false);
                llSaveScreen.setClickable(false);
               return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                ivCreareOr.setImageDrawable(resource);
                llSaveScreen.setEnabled(true);
                llSaveScreen.setClickable(true);
                llSaveScreen.setBackground(getResources().getDrawable(R.drawable.shape_1686dc_9dp));
               return true;
            }
        }).into(ivCreareOr);
    }
    @Override
    public void onSuccessGetQcode(String url, Qcode qcode) {
        // The URL is kept in codeUrl so onStart can reload it after the activity comes back.
        stopLoadingStatus();
        codeUrl=url;
        setQcord(codeUrl);
        tvCompanyName.setText(qcode.getCompanyName());
        tvAddress.setText(qcode.getAddressDetail());
    }
}

/*
 * Shows a locally stored advert image as a splash with a three-second countdown, then sends the
 * user to the agreement screen on first open or to login otherwise. initADPic reads the image path
 * saved under "ad_url" and sets hasAdPics; onCreate must call it before choosing between the
 * countdown and an immediate jump. A single Handler message, what 1, re-posts itself once per
 * STEP_TIME and drives the timer text. Tapping the image opens the advert target, and tapping the
 * skip row jumps at once. Every exit path removes message 1 so a pending tick cannot start a
 * second jump.
 */
package com.talvelio.owner.ui.welcome;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.BannerData;
import com.talvelio.owner.service.DownloadADimageService;
import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.ui.main.AgreeActivity;
import com.talvelio.owner.ui.tvprice.AdvertisementActivity;
import com.talvelio.owner.ui.usercenter.AuctioMallActivity;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.SPUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AdvertisingActivity extends Activity {
    ImageView  backPic;//背景页
    TextView   timer;
    /**
     * Number of countdown ticks; with STEP_TIME of 1000 ms the screen shows 3, 2, 1 and then
     * leaves.
     */
    private int DELAY_TIME = 3;
    private int STEP_TIME = 1000;
    private boolean hasAdPics = false;
    String ad_pic_file_Path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising);
        findViews();
        initADPic();
        // fetches the advert this screen shows on the next start
        startService(new Intent(this, DownloadADimageService.class));
        // When no image file is available the activity skips the countdown and never shows an
        // empty splash.
        if (hasAdPics) {
            backPic.setImageBitmap(getLoacalBitmap(ad_pic_file_Path)); //从本地取图片
            // A zero delay makes the first tick run right away, so the timer text is filled before
            // the first second passes.
            mHandler.sendEmptyMessageDelayed(1, 0);
        } else {
            jumpToNextActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key is swallowed, so only the timer, the skip row or a tap on the advert can
        // leave this screen.
        return;//拦截返回键
    }

    /**
     * Returns null when the file cannot be opened; the stream is closed in finally on both the
     * success and the failure path.
     */
    public static Bitmap getLoacalBitmap(String url) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(url);
            return BitmapFactory.decodeStream(in); //把流转化为Bitmap图片
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Count of ticks handled so far; only the handler reads and advances it.
     */
    private int elapsedSeconds = 0;

    private void initADPic() {
        ad_pic_file_Path = (String) SPUtils.get(this, "ad_url", "");//存储为String类型
        File ad_pic_file = new File(ad_pic_file_Path);
        // An empty or null path and a path whose file no longer exists both count as having no
        // advert.
        if (MyTextUtil.isNullOrEmpty(ad_pic_file_Path)) {
            hasAdPics = false;
        } else if (ad_pic_file.exists()) {
            hasAdPics = true;
        } else {
            hasAdPics = false;
        }
    }

    /**
     * Trace with DELAY_TIME 3: at 0 the label shows " 03s", at 1 " 02s", at 2 " 01s", and at 3 it
     * jumps, about three seconds after the first tick.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (elapsedSeconds >= DELAY_TIME) {
                    jumpToNextActivity();
                } else {
                    timer.setText(" 0" + (DELAY_TIME - elapsedSeconds) + "s");
                    elapsedSeconds++;
                    mHandler.sendEmptyMessageDelayed(1, STEP_TIME);
                }
            }
        }
    };

    private void findViews() {
        backPic = (ImageView) findViewById(R.id.aa_iv_adpic);
        backPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                advert();
            }
        });
        timer = (TextView) findViewById(R.id.aa_tv_timer);
        findViewById(R.id.aa_ll_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToNextActivity();
            }
        });
    }

    /**
     * With no "index_href" saved, it opens AuctioMallActivity; otherwise it wraps the href in a
     * BannerData titled for the activity centre and opens AdvertisementActivity. Both routes pass
     * "ClassPath" so the target can tell where it was opened from.
     */
    private void advert() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String href = (String) SPUtils.get(this, "index_href", "");
        if (MyTextUtil.isNullOrEmpty(href)) {
            bundle.putString("ClassPath", "AdvertisingActivity");
            intent.setClass(this, AuctioMallActivity.class);
            intent.putExtras(bundle);
        } else {
            BannerData bannerData = new BannerData();
            bannerData.setTitle("活动中心");
            bannerData.setHrefUrl(href);
            bundle.putString("ClassPath", "AdvertisingActivity");
            intent.setClass(this, AdvertisementActivity.class);
            bundle.putSerializable("AdvertisementActivity", bannerData);
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
        // Without this, a pending tick would still call jumpToNextActivity and start the login or
        // agreement screen on top of the advert.
        mHandler.removeMessages(1);
    }

    /**
     * "IS_FIRST_OPEN" defaults to true when nothing is stored, so a fresh install goes to
     * AgreeActivity.
     */
    private void jumpToNextActivity() {
        mHandler.removeMessages(1);
        Intent it = new Intent();
        if ((boolean) SPUtils.get(this, "IS_FIRST_OPEN", true)) {
            it.setClass(this, AgreeActivity.class);
        } else {
            it.setClass(this, MyLoginActivity.class);
        }
        startActivity(it);
        finish();
    }
}

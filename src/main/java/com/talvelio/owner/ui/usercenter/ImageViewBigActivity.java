package com.talvelio.owner.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvelio.owner.R;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.utils.ImageLoader;

import java.io.File;

/**
 * Shows one picture full screen; a tap closes it. The picture comes in one of the extras "url"
 * (a web address or a stored file name), "showFile" (a local file path) or "FileUrl" (a chosen
 * photo's name or path). Whatever the key, an existing local file is shown as a file, an
 * http(s) address is loaded directly, and anything else is taken as a stored file name and
 * resolved through the image API (ImageLoader).
 */
public class ImageViewBigActivity extends MyBaseActivity {

    private static final String KEY_URL = "url";
    private static final String KEY_SHOW_FILE = "showFile";
    private static final String KEY_FILE_URL = "FileUrl";

    private ImageView ivBig;

    /**
     * Opens a local picture (path) or a web / stored one (see the class comment).
     */
    public static void bigImage(Activity activity, String path) {
        open(activity, KEY_SHOW_FILE, path);
    }

    /**
     * Opens a picture from a web address or a stored file name.
     */
    public static void bigNetUrlImage(Activity activity, String url) {
        open(activity, KEY_URL, url);
    }

    private static void open(Activity activity, String key, String value) {
        Intent intent = new Intent(activity, ImageViewBigActivity.class);
        intent.putExtra(key, value);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_image_view_big;
    }

    @Override
    protected void initEventAndData() {
        ivBig = findViewById(R.id.iv_big);
        ivBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        show(source(getIntent().getExtras()));
    }

    private static String source(Bundle extras) {
        for (String key : new String[]{KEY_SHOW_FILE, KEY_FILE_URL, KEY_URL}) {
            String value = extras.getString(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    private void show(String source) {
        File file = new File(source);
        if (file.isFile()) {
            ImageLoader.loadRoundCornerImageFromFile(this, file, ivBig, 0);
        } else if (source.startsWith("http://") || source.startsWith("https://")) {
            Glide.with(this).load(source).into(ivBig);
        } else {
            ImageLoader.loadRoundCornerImageOss1(this, source, ivBig, 0);
        }
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {
    }
}

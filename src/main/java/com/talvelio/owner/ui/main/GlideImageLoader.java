/*
 * Adapts banner entries to the banner library's image loader. Each path must be a BannerDetail, or
 * the cast throws ClassCastException. Its pop picture URL goes to the app's round-corner loader.
 */
package com.talvelio.owner.ui.main;

import android.content.Context;
import android.widget.ImageView;

import com.talvelio.owner.beans.BannerDetail;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        BannerDetail bannerDetail = (BannerDetail) path;
        String url = bannerDetail.getPopPic();

        com.talvelio.owner.utils.ImageLoader.loadRoundCornerImageOss1(context, url, imageView, 1);
    }

}

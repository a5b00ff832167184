/* Stand-in for banner 1.4.x (com.youth.banner), which no registry here serves: a small working replacement with only what this app calls. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one banner item (whatever object was given to Banner.setImages) into a page's ImageView.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

/* Stand-in for banner 1.4.x (com.youth.banner), which no registry here serves: a small working replacement with only what this app calls. */
package com.youth.banner.listener;

/**
 * A tap on a banner page; position indexes the list given to Banner.setImages.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}

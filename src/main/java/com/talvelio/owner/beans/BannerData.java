package com.talvelio.owner.beans;

/**
 * A page to show in AdvertisementActivity: its title and the URL it loads. Passed as a
 * serializable extra.
 */
public class BannerData extends BaseBean {

    private String title;
    private String hrefUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }
}

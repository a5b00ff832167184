package com.talvelio.owner.beans;

/**
 * An advert from the server (banner item or pop-up). jumpType says what a tap does: 1 shows
 * publicizePic full-screen, 2 opens it as a page in UserAgreementActivity; popPic is the
 * picture shown in the pop-up or banner.
 */
public class BannerDetail extends BaseBean {

    private int jumpType;
    private String popPic;
    private String publicizePic;

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getPopPic() {
        return popPic;
    }

    public void setPopPic(String popPic) {
        this.popPic = popPic;
    }

    public String getPublicizePic() {
        return publicizePic;
    }

    public void setPublicizePic(String publicizePic) {
        this.publicizePic = publicizePic;
    }
}

package com.talvelio.owner.beans;

/**
 * An invoice title (开票信息) chosen for an order or a goods listing.
 */
public class TaxBill extends BaseBean {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

/**
 * An insurance (服务) item a goods listing can take: its premium per trip, the cover in 万元, a
 * tip text, and whether it is picked in the list.
 */
public class ServerItem extends BaseBean {

    private int id;
    private String premium;
    private String amount;
    private String tipCopy;
    private boolean chooseed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTipCopy() {
        return tipCopy;
    }

    public void setTipCopy(String tipCopy) {
        this.tipCopy = tipCopy;
    }

    public boolean isChooseed() {
        return chooseed;
    }

    public void setChooseed(boolean chooseed) {
        this.chooseed = chooseed;
    }
}

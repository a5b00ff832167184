package com.talvelio.owner.mvp.model;

import com.talvelio.owner.beans.BaseBean;

/**
 * A price step of an oil card package: the face value and the discount rate applied to it.
 */
public class Ladder extends BaseBean {

    private String money;
    private double rate;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}

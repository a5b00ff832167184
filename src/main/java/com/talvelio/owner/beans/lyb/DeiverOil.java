package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

/**
 * A driver's oil account line; only the forced (强制) oil money is read.
 */
public class DeiverOil extends BaseBean {

    private double forcedMoney;

    public double getForcedMoney() {
        return forcedMoney;
    }

    public void setForcedMoney(double forcedMoney) {
        this.forcedMoney = forcedMoney;
    }
}

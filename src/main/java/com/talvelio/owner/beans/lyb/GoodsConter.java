/*
 * Groups six integer counts with plain accessors. None is derived from another, so any total or
 * consistency across them has to be computed by the caller.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

public class GoodsConter extends BaseBean {

    /**
     * All six counters default to 0, and the setters accept any int, negatives included, without
     * checking one against another.
     */
    private int buidPayNum;
    private int loadingNum;
    private int toPayrNum;
    private int finishPay;
    private int deliverNum;
    private int toConfirmNumber;


    public int getBuidPayNum() {
        return buidPayNum;
    }

    public void setBuidPayNum(int buidPayNum) {
        this.buidPayNum = buidPayNum;
    }

    public int getLoadingNum() {
        return loadingNum;
    }

    public void setLoadingNum(int loadingNum) {
        this.loadingNum = loadingNum;
    }

    public int getToPayrNum() {
        return toPayrNum;
    }

    public void setToPayrNum(int toPayrNum) {
        this.toPayrNum = toPayrNum;
    }

    /**
     * finishPay shares its name with the field in BangFangMsg, but the two objects hold separate
     * values and neither updates the other.
     */
    public int getFinishPay() {
        return finishPay;
    }

    public void setFinishPay(int finishPay) {
        this.finishPay = finishPay;
    }

    public int getDeliverNum() {
        return deliverNum;
    }

    public void setDeliverNum(int deliverNum) {
        this.deliverNum = deliverNum;
    }

    public int getToConfirmNumber() {
        return toConfirmNumber;
    }

    public void setToConfirmNumber(int toConfirmNumber) {
        this.toConfirmNumber = toConfirmNumber;
    }
}

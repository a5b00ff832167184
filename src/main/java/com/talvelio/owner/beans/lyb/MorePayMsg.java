/*
 * Carries two counts, totalItem and examineCount, each paired with a float amount, total and
 * examineTotal, through plain getters and setters; a field that was never set reads as 0.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

public class MorePayMsg extends BaseBean {

    private int totalItem;
    /**
     * Amounts are float, so they keep only about seven significant digits: setting 12345.678
     * stores 12345.677734375.
     */
    private float total;
    private int examineCount;
    private float examineTotal;

    public int getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public int getExamineCount() {
        return examineCount;
    }

    public void setExamineCount(int examineCount) {
        this.examineCount = examineCount;
    }

    public float getExamineTotal() {
        return examineTotal;
    }

    public void setExamineTotal(float examineTotal) {
        this.examineTotal = examineTotal;
    }
}

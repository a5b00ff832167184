/*
 * Holds one payment batch's identifiers, order count and money totals as plain fields with
 * getter/setter pairs and no logic. The amounts are strings, so they are shown as they were set.
 * allMoney is stored on its own and is not summed here from waitMoney and servingMoney, and
 * nothing checks that the three agree.
 */
package com.talvelio.owner.mvp.model;

import com.talvelio.owner.beans.BaseBean;

/**
 * A payment application (付款申请): a batch of orders waiting to be paid, with its totals.
 */
public class PayHeader extends BaseBean {

    private int id;
    private String batchNo;
    private String orderPayNo;
    /**
     * Number of orders in the batch as set; it is not tied to any list held by this object.
     */
    private int totalCount;
    private String waitMoney;//支付金额
    private String servingMoney;//手续费
    private String allMoney;//总计
    /**
     * Kept as text, not parsed into a date, so its format is whatever the caller sets.
     */
    private String updateDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getOrderPayNo() {
        return orderPayNo;
    }

    public void setOrderPayNo(String orderPayNo) {
        this.orderPayNo = orderPayNo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getWaitMoney() {
        return waitMoney;
    }

    public void setWaitMoney(String waitMoney) {
        this.waitMoney = waitMoney;
    }

    public String getServingMoney() {
        return servingMoney;
    }

    public void setServingMoney(String servingMoney) {
        this.servingMoney = servingMoney;
    }

    public String getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}

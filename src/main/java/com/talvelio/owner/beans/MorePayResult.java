package com.talvelio.owner.beans;

import com.talvelio.owner.beans.lyb.LybOrder;

import java.util.List;

/**
 * Result of a batch payment: how many orders were paid, how many failed, the total paid and
 * the orders that failed.
 */
public class MorePayResult extends BaseBean {

    private int success;
    private int failure;
    private String totalMoney;
    private List<LybOrder> list;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public int getFailure() {
        return failure;
    }

    public void setFailure(int failure) {
        this.failure = failure;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public List<LybOrder> getList() {
        return list;
    }

    public void setList(List<LybOrder> list) {
        this.list = list;
    }
}

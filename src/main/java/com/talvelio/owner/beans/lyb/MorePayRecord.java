package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

/**
 * A batch payment record: how many orders it had, how many and how much were paid, its
 * status (1 = finished) and when it was made (epoch millis).
 */
public class MorePayRecord extends BaseBean {

    private int id;
    private int totalItem;
    private int succNum;
    private String succTotal;
    private int status;
    private long created;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public int getSuccNum() {
        return succNum;
    }

    public void setSuccNum(int succNum) {
        this.succNum = succNum;
    }

    public String getSuccTotal() {
        return succTotal;
    }

    public void setSuccTotal(String succTotal) {
        this.succTotal = succTotal;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }
}

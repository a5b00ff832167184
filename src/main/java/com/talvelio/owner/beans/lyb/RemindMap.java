/*
 * Holds ownerQuota and ownerQuotaSum as Strings kept exactly as set, plus an int remind that reads
 * 0 until it is set; it does not extend BaseBean.
 */
package com.talvelio.owner.beans.lyb;

public class RemindMap {

    private String ownerQuota;
    private String ownerQuotaSum;
    private int remind;

    public String getOwnerQuota() {
        return ownerQuota;
    }

    public void setOwnerQuota(String ownerQuota) {
        this.ownerQuota = ownerQuota;
    }

    public String getOwnerQuotaSum() {
        return ownerQuotaSum;
    }

    public void setOwnerQuotaSum(String ownerQuotaSum) {
        this.ownerQuotaSum = ownerQuotaSum;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }
}

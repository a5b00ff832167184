/*
 * Carries the owner-side settings for delayed freight receipt: an int flag for whether it is
 * delayed, the fee ratio as a double, and the delay fee and write-off amounts as strings.
 */
package com.talvelio.owner.beans;

public class LaterBook {
    // 货主端运费是否延期
    private int ifOwnerDelayedReceipt;
    // 延期手续费率
    private double immediateChargeRatio;
    // 延期手续费
    private String delayedMoney;
    // 抹账金额
    private String deductMoney;

    /**
     * The ratio is a raw double while both money amounts are text, so nothing here computes one
     * from the other.
     */
    public double getImmediateChargeRatio() {
        return immediateChargeRatio;
    }

    public void setImmediateChargeRatio(double immediateChargeRatio) {
        this.immediateChargeRatio = immediateChargeRatio;
    }

    public int getIfOwnerDelayedReceipt() {
        return ifOwnerDelayedReceipt;
    }

    public void setIfOwnerDelayedReceipt(int ifOwnerDelayedReceipt) {
        this.ifOwnerDelayedReceipt = ifOwnerDelayedReceipt;
    }

    public String getDelayedMoney() {
        return delayedMoney;
    }

    public void setDelayedMoney(String delayedMoney) {
        this.delayedMoney = delayedMoney;
    }

    public String getDeductMoney() {
        return deductMoney;
    }

    public void setDeductMoney(String deductMoney) {
        this.deductMoney = deductMoney;
    }
}

/*
 * Holds a wallet's money and oil totals as text, with plain getters and setters and no parsing or
 * arithmetic.
 */
package com.talvelio.owner.beans;

public class Wallet extends BaseBean {
    private String moneyTotal;

    public String getMoneyTotal() {
        return moneyTotal;
    }

    public void setMoneyTotal(String moneyTotal) {
        this.moneyTotal = moneyTotal;
    }

    public String getOilTotal() {
        return oilTotal;
    }

    public void setOilTotal(String oilTotal) {
        this.oilTotal = oilTotal;
    }

    private String oilTotal;
}

/*
 * Holds a bank card as an int id and three strings with pass-through accessors. The card number
 * stays a String, so its leading zeros and length are kept exactly as set.
 */
package com.talvelio.owner.mvp.model;

import com.talvelio.owner.beans.BaseBean;

/**
 * A bank card as the order/vehicle endpoints return it.
 */
public class MyBankCard extends BaseBean {

    /**
     * An unset id reads 0.
     */
    private int id;
    private String bank;
    private String bankCard;
    private String bankUserName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankUserName() {
        return bankUserName;
    }

    public void setBankUserName(String bankUserName) {
        this.bankUserName = bankUserName;
    }
}

/*
 * Holds one invoice title as plain fields, each with a getter and setter and no checks. Every
 * setter stores what it receives and every getter returns it unchanged. The fields that come from
 * the server and the list-only select flag sit side by side in one object.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

/**
 * An invoice title of the owner (开票信息). select is local only: it marks the title picked in the
 * list.
 */
public class LybTaxBill extends BaseBean {

    private int id;
    private String title;//公司名称
    private String taxNo;//税号
    private String address;
    private String phone;
    private String bank;//开户行
    private String bankCard;//账号
    /**
     * Starts false in each new instance. Nothing in this class clears it on other titles, so
     * keeping a single pick in a list is up to whoever calls setSelect.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

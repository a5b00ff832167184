package com.talvelio.owner.beans;

/**
 * A bank card bound to the owner or to a driver, as the bank-card lists return it. choose is
 * local only: it marks the card picked in a list.
 */
public class BankCard extends BaseBean {

    private int id;
    private String bank;//开户行名称
    private String bankCard;//卡号
    private String bankIdCard;//持卡人身份证号
    private String bankUserName;//持卡人姓名
    private String bankNamePic;//银行图标文字
    private String bankType;//卡类型
    private boolean choose;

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

    public String getBankIdCard() {
        return bankIdCard;
    }

    public void setBankIdCard(String bankIdCard) {
        this.bankIdCard = bankIdCard;
    }

    public String getBankUserName() {
        return bankUserName;
    }

    public void setBankUserName(String bankUserName) {
        this.bankUserName = bankUserName;
    }

    public String getBankNamePic() {
        return bankNamePic;
    }

    public void setBankNamePic(String bankNamePic) {
        this.bankNamePic = bankNamePic;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}

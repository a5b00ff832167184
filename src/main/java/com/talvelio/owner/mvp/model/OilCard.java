package com.talvelio.owner.mvp.model;

import com.talvelio.owner.beans.BaseBean;

/**
 * An oil card of the owner, or an oil gift waiting to be received. type 0 is an electronic card
 * (or a fuel-money gift), other types are physical cards; state is the physical card's state.
 */
public class OilCard extends BaseBean {

    private int id;
    private int type;
    private int state;
    private String oilCardNo;
    private String money;//余额
    private int number;//张数
    private String giveMoney;//赠送金额
    private String giveUserName;//赠送人
    private String userMsg;//留言

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getOilCardNo() {
        return oilCardNo;
    }

    public void setOilCardNo(String oilCardNo) {
        this.oilCardNo = oilCardNo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getGiveMoney() {
        return giveMoney;
    }

    public void setGiveMoney(String giveMoney) {
        this.giveMoney = giveMoney;
    }

    public String getGiveUserName() {
        return giveUserName;
    }

    public void setGiveUserName(String giveUserName) {
        this.giveUserName = giveUserName;
    }

    public String getUserMsg() {
        return userMsg;
    }

    public void setUserMsg(String userMsg) {
        this.userMsg = userMsg;
    }
}

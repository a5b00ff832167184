/*
 * Holds account amounts as plain strings with no parsing or arithmetic. Only the money getter
 * substitutes a fallback, returning "0.00" when the value is null or empty.
 */
package com.talvelio.owner.beans;

import com.talvelio.owner.utils.MyTextUtil;

public class DriverAccount extends BaseBean {

    private String money;
    private String remaind;
    private String rewards;
    private String actual;
    private String radio;

    public String getActual() {
        return actual;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    /**
     * The fallback is a display string, so a caller that parses this value gets 0.00 rather than
     * null for an unset amount.
     */
    public String getMoney() {
        if(MyTextUtil.isNullOrEmpty(money)){
            return "0.00";
        }else {
            return money;
        }

    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRemaind() {
        return remaind;
    }

    public void setRemaind(String remaind) {
        this.remaind = remaind;
    }

    public String getRewards() {
        return rewards;
    }

    public void setRewards(String rewards) {
        this.rewards = rewards;
    }

    public String getRadio() {
        return radio;
    }

    public void setRadio(String radio) {
        this.radio = radio;
    }

    /**
     * Prints raw fields, so an unset money shows as null here even though getMoney returns "0.00".
     */
    @Override
    public String toString() {
        return "DriverAccount{" +
                "actual='" + actual + '\'' +
                ", money='" + money + '\'' +
                ", remaind='" + remaind + '\'' +
                ", rewards='" + rewards + '\'' +
                ", radio='" + radio + '\'' +
                '}';
    }
}

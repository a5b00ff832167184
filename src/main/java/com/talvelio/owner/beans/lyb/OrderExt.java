package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

/**
 * Extra data of an order: the unit its goods are counted in (0 = none, the order's own unit
 * applies) and the money already paid.
 */
public class OrderExt extends BaseBean {

    private int goodsUnit;
    private String money;

    public int getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(int goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}

/*
 * Groups the parts of one order: the from and target LybAddress, a LybGood, a LybOrder, an
 * OrderExt, a nested User holding only auName, and a payVerify text. Only getGoodsUnit and
 * getPayVerify add logic beyond plain get and set.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;
import com.talvelio.owner.utils.MyTextUtil;

public class OrderAllMsg extends BaseBean {

    LybAddress fromAddress;
    LybGood goods;
    LybOrder order;
    LybAddress targetAddress;
    User user;
    private String payVerify;
    private int goodsUnit;//额外重量单位;
    OrderExt orderExt;

    /**
     * Uses the orderExt unit only when orderExt is set and its unit is non-zero; otherwise it
     * falls back to the order's unit, so order must be set in that case. Example: an orderExt unit
     * of 0 with an order unit of 2 gives 2, while an orderExt unit of 5 gives 5.
     */
    public int getGoodsUnit() {
        if (orderExt != null && orderExt.getGoodsUnit() != 0) {
            return orderExt.getGoodsUnit();
        }
        return  order.getGoodsUnit();
    }

    public OrderExt getOrderExt() {
        return orderExt;
    }

    public void setOrderExt(OrderExt orderExt) {
        this.orderExt = orderExt;
    }

    /**
     * Returns a fixed placeholder text whenever MyTextUtil.isNullOrEmpty flags payVerify, so
     * callers get that text instead of the stored value.
     */
    public String getPayVerify() {
        if (MyTextUtil.isNullOrEmpty(payVerify)) {
            return "未找到该原因";
        }
        return payVerify;
    }

    public void setPayVerify(String payVerify) {
        this.payVerify = payVerify;
    }

    public LybAddress getTargetAddress() {
        return targetAddress;
    }

    public void setTargetAddress(LybAddress targetAddress) {
        this.targetAddress = targetAddress;
    }


    public LybOrder getOrder() {
        return order;
    }

    public void setOrder(LybOrder order) {
        this.order = order;
    }

    public LybAddress getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(LybAddress fromAddress) {
        this.fromAddress = fromAddress;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public LybGood getGoods() {
        return goods;
    }

    public void setGoods(LybGood goods) {
        this.goods = goods;
    }

    public static class User extends BaseBean {

        private String auName;

        public String getAuName() {
            return auName;
        }

        public void setAuName(String auName) {
            this.auName = auName;
        }
    }
}

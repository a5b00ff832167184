package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

import java.util.List;

/**
 * A page of orders as the order list endpoints return it.
 */
public class OrderNum extends BaseBean {

    private List<LybOrder> orderList;

    public List<LybOrder> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<LybOrder> orderList) {
        this.orderList = orderList;
    }
}

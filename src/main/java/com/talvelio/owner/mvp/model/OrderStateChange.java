/*
 * Carries an OrderPay, a list of bank cards, order details and vehicle and driver strings. There
 * are two OrderDetailInfo fields, ordersDetailInfo and orderDetailInfos. getOrderDetailInfos
 * returns orderDetailInfos when it is set and otherwise falls back to ordersDetailInfo, so either
 * field can supply the details.
 */
package com.talvelio.owner.mvp.model;

import com.talvelio.owner.beans.BaseBean;
import com.talvelio.owner.beans.OrderPay;

import java.util.List;

public class OrderStateChange extends BaseBean {


    private OrderPay orderPay;
    /**
     * Package-private, so classes in the same package can reach the list without the accessors.
     */
    List<MyBankCard> bankCards;

    public OrderDetailInfo getOrdersDetailInfo() {
        return ordersDetailInfo;
    }

    public void setOrdersDetailInfo(OrderDetailInfo ordersDetailInfo) {
        this.ordersDetailInfo = ordersDetailInfo;
    }

    /**
     * Declared after its accessors, which Java allows, since field order within a class does not
     * affect access.
     */
    private OrderDetailInfo ordersDetailInfo;
    private OrderDetailInfo orderDetailInfos;
    private String vehicleNumber;
    private String driverName;
    private String driverPhone;

    public List<MyBankCard> getBankCards() {
        return bankCards;
    }

    public void setBankCards(List<MyBankCard> bankCards) {
        this.bankCards = bankCards;
    }

    /**
     * For example, if only ordersDetailInfo is set, it is returned; if both are set,
     * orderDetailInfos wins; if neither is set, the result is null. getOrdersDetailInfo never
     * falls back the other way.
     */
    public OrderDetailInfo getOrderDetailInfos() {
        if (null == orderDetailInfos)
            return ordersDetailInfo;
        else return orderDetailInfos;
    }

    public void setOrderDetailInfos(OrderDetailInfo orderDetailInfos) {
        this.orderDetailInfos = orderDetailInfos;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public OrderPay getOrderPay() {
        return orderPay;
    }

    public void setOrderPay(OrderPay orderPay) {
        this.orderPay = orderPay;
    }
}

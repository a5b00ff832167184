/*
 * Carries a list of LybGood records alongside seven aggregate figures: freight, vehicle count,
 * goods size, unload sum, sum, done-order count and tax. All seven are held as Strings exactly as
 * set.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

import java.util.List;

public class SendCountBean extends BaseBean {


    /**
     * Unlike the private String fields below, this list has package-private access, so classes in
     * this package can assign it without going through the setter.
     */
    List<LybGood> records;

    public List<LybGood> getRecords() {
        return records;
    }

    public void setRecords(List<LybGood> records) {
        this.records = records;
    }

    private String payFreight;
    private String vehicleCount;
    private String goodsSize;
    private String sumUnLoad;
    private String sum;
    /**
     * This is a String here, while OrderCountBean.Map holds orderDoneCount as an int, so a value
     * moved between the two needs converting.
     */
    private String orderDoneCount;
    private String payTax;

    public String getPayFreight() {
        return payFreight;
    }

    public void setPayFreight(String payFreight) {
        this.payFreight = payFreight;
    }

    public String getVehicleCount() {
        return vehicleCount;
    }

    public void setVehicleCount(String vehicleCount) {
        this.vehicleCount = vehicleCount;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }

    public String getSumUnLoad() {
        return sumUnLoad;
    }

    public void setSumUnLoad(String sumUnLoad) {
        this.sumUnLoad = sumUnLoad;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getOrderDoneCount() {
        return orderDoneCount;
    }

    public void setOrderDoneCount(String orderDoneCount) {
        this.orderDoneCount = orderDoneCount;
    }

    public String getPayTax() {
        return payTax;
    }

    public void setPayTax(String payTax) {
        this.payTax = payTax;
    }
}

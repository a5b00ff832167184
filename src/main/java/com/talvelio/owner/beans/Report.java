/*
 * Holds an order report: three int totals and a list of OrderRecord rows, each describing one
 * finished order. Report's getters return fields as stored, including a null list when unset.
 * OrderRecord's text getters return "-" in place of a blank value, so every row has some text.
 * finishTime and orderNo come back unchanged and may be null.
 */
package com.talvelio.owner.beans;

import com.talvelio.owner.utils.MyTextUtil;

import java.util.Date;
import java.util.List;

public class Report extends BaseBean {

    private int totalOrder;
    private int totalNumber;
    private int totalMoney;
    private List<OrderRecord> orderRecord;

    public int getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getTotalOrder() {
        return totalOrder;
    }

    public void setTotalOrder(int totalOrder) {
        this.totalOrder = totalOrder;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public List<OrderRecord> getOrderRecord() {
        return orderRecord;
    }

    public void setOrderRecord(List<OrderRecord> orderRecord) {
        this.orderRecord = orderRecord;
    }

    /**
     * Prints the list through each OrderRecord's toString, which is not overridden here, so rows
     * appear in Object's default class-and-hash form.
     */
    @Override
    public String toString() {
        return "Report{" +
                "totalOrder=" + totalOrder +
                ", totalNumber=" + totalNumber +
                ", totalMoney=" + totalMoney +
                ", orderRecord=" + orderRecord +
                '}';
    }

    /**
     * Unlike Report, this row type does not extend BaseBean.
     */
    public static class OrderRecord {
        private Date finishTime;
        private String orderNo;
        private String vehicle;
        private String loadingNumber;
        private String unloadingNumber;
        private String price;
        private String fee;

        /**
         * Returns "-" when MyTextUtil.isNullOrEmpty(fee) is true. The price, loadingNumber,
         * unloadingNumber and vehicle getters follow the same rule, while getOrderNo and
         * getFinishTime may return null.
         */
        public String getFee() {
            return MyTextUtil.isNullOrEmpty(fee) ? "-" : fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public Date getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(Date finishTime) {
            this.finishTime = finishTime;
        }

        public String getPrice() {
            return MyTextUtil.isNullOrEmpty(price) ? "-" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getLoadingNumber() {
            return MyTextUtil.isNullOrEmpty(loadingNumber) ? "-" : loadingNumber;
        }

        public void setLoadingNumber(String loadingNumber) {
            this.loadingNumber = loadingNumber;
        }

        public String getUnloadingNumber() {
            return MyTextUtil.isNullOrEmpty(unloadingNumber) ? "-" : unloadingNumber;
        }

        public void setUnloadingNumber(String unloadingNumber) {
            this.unloadingNumber = unloadingNumber;
        }

        public String getVehicle() {
            return MyTextUtil.isNullOrEmpty(vehicle) ? "-" : vehicle;
        }

        public void setVehicle(String vehicle) {
            this.vehicle = vehicle;
        }
    }

}

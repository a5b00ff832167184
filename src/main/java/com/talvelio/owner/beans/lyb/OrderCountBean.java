/*
 * Carries a list of LybOrder records together with a Map object of aggregate fields: an int total,
 * an int orderDoneCount, and freight, pay, load, unload, tax and sum amounts kept as Strings
 * exactly as set.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

import java.util.List;

public class OrderCountBean extends BaseBean {

    /**
     * Within this file Map names the nested class below, which shadows java.util.Map; using the
     * collection type here would need its full name.
     */
    Map map;
    List<LybOrder> records;

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    public List<LybOrder> getRecords() {
        return records;
    }

    public void setRecords(List<LybOrder> records) {
        this.records = records;
    }

    /**
     * A plain holder with fixed fields, not a key-value collection. The amount fields are Strings,
     * so nothing here parses or rounds them, and any numeric work is left to the caller.
     */
    public static class Map {

        private int total;//统计的总数目
        private String payFreight;
        private String totalPay;
        private String sumLoad;
        private String payTax;
        private String sumUnLoad;
        private String sum;
        private int orderDoneCount;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getPayFreight() {
            return payFreight;
        }

        public void setPayFreight(String payFreight) {
            this.payFreight = payFreight;
        }

        public String getTotalPay() {
            return totalPay;
        }

        public void setTotalPay(String totalPay) {
            this.totalPay = totalPay;
        }

        public String getSumLoad() {
            return sumLoad;
        }

        public void setSumLoad(String sumLoad) {
            this.sumLoad = sumLoad;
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

        public int getOrderDoneCount() {
            return orderDoneCount;
        }

        public void setOrderDoneCount(int orderDoneCount) {
            this.orderDoneCount = orderDoneCount;
        }

        public String getPayTax() {
            return payTax;
        }

        public void setPayTax(String payTax) {
            this.payTax = payTax;
        }
    }
}

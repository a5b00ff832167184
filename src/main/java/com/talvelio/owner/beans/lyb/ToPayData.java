/*
 * Holds seven toPay-related figures (tax, vehicle count, suggested freight, unload sum, goods
 * size, total and count), all as Strings with plain getters and setters. The class does not extend
 * BaseBean and does no parsing, so any arithmetic on these values is left to the code that reads
 * them.
 */
package com.talvelio.owner.beans.lyb;

public class ToPayData {

    private String toPayTax;
    private String vehicleCount;
    private String toPaySuggestFreight;
    private String sumUnLoad;
    private String goodsSize;
    private String toPayTotal;
    /**
     * The count is text as well, so comparing or summing it needs an explicit parse, and that
     * parse would fail on a null or non-numeric value.
     */
    private String toPayCount;

    public String getToPayTax() {
        return toPayTax;
    }

    public void setToPayTax(String toPayTax) {
        this.toPayTax = toPayTax;
    }

    public String getVehicleCount() {
        return vehicleCount;
    }

    public void setVehicleCount(String vehicleCount) {
        this.vehicleCount = vehicleCount;
    }

    public String getToPaySuggestFreight() {
        return toPaySuggestFreight;
    }

    public void setToPaySuggestFreight(String toPaySuggestFreight) {
        this.toPaySuggestFreight = toPaySuggestFreight;
    }

    public String getSumUnLoad() {
        return sumUnLoad;
    }

    public void setSumUnLoad(String sumUnLoad) {
        this.sumUnLoad = sumUnLoad;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }

    public String getToPayTotal() {
        return toPayTotal;
    }

    public void setToPayTotal(String toPayTotal) {
        this.toPayTotal = toPayTotal;
    }

    public String getToPayCount() {
        return toPayCount;
    }

    public void setToPayCount(String toPayCount) {
        this.toPayCount = toPayCount;
    }
}

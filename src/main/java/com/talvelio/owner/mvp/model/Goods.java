/*
 * Plain data holder of 32 fields: 20 ints, two longs (created and modified) and ten Strings. Every
 * field has a getter and a setter that only read or assign it, with no validation, defaults or
 * conversion. A field that is never set reads as 0 for numbers and null for Strings. No field is
 * derived from another, so related values such as the counts or the place fields stay consistent
 * only if whoever fills the object sets them together.
 */
package com.talvelio.owner.mvp.model;

import com.talvelio.owner.beans.BaseBean;

public class Goods extends BaseBean {

    /**
     * cancelPayNumber, deliveringNumber, finishNumber, finishToPayNumber and loadingNumber are
     * independent ints; none is summed here or checked against numbers.
     */
    private int cancelPayNumber;
    /**
     * created and modified are the only long fields, so they can hold values beyond the int limit
     * of 2,147,483,647.
     */
    private long created;
    private int deliveringNumber;
    /**
     * destination and startFrom are ints stored apart from the from and target String fields;
     * setting one does not update the other.
     */
    private int destination;
    private int distance;
    private int finishNumber;
    private int finishToPayNumber;
    /**
     * The three from Strings and the three target Strings are independent, and any of them may be
     * null.
     */
    private String fromCity;
    private String fromCountry;
    private String fromProvince;
    private String goodNo;
    private int goodsType;
    /**
     * id is an int and goodNo a String; they are separate fields and neither is built from the
     * other.
     */
    private int id;
    private String invoiceInfo;
    private int loadingNumber;
    private long modified;
    /**
     * numbers, originalNumber and remainderNumbers are set separately; remainderNumbers is not
     * computed from the other two, so changing one leaves the others as they were.
     */
    private int numbers;
    private int originalNumber;
    private int payment;
    /**
     * price, payment and serviceRate are ints, so they hold only whole numbers; a fractional
     * amount would need scaling before it is stored.
     */
    private int price;
    private int randomNumber;
    private int remainderNumbers;
    private String remark;
    /**
     * seen and state are plain ints, and their setters accept any value without a range check.
     */
    private int seen;
    private int serviceRate;
    private int startFrom;
    private int state;
    private String targetCity;
    private String targetCountry;
    private String targetProvince;
    /**
     * type is a String while goodsType is an int; the two are separate fields and are not kept in
     * step.
     */
    private String type;
    private int userId;

    public int getCancelPayNumber() {
        return cancelPayNumber;
    }

    public void setCancelPayNumber(int cancelPayNumber) {
        this.cancelPayNumber = cancelPayNumber;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public int getDeliveringNumber() {
        return deliveringNumber;
    }

    public void setDeliveringNumber(int deliveringNumber) {
        this.deliveringNumber = deliveringNumber;
    }

    public int getDestination() {
        return destination;
    }

    public void setDestination(int destination) {
        this.destination = destination;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getFinishNumber() {
        return finishNumber;
    }

    public void setFinishNumber(int finishNumber) {
        this.finishNumber = finishNumber;
    }

    public int getFinishToPayNumber() {
        return finishToPayNumber;
    }

    public void setFinishToPayNumber(int finishToPayNumber) {
        this.finishToPayNumber = finishToPayNumber;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getFromCountry() {
        return fromCountry;
    }

    public void setFromCountry(String fromCountry) {
        this.fromCountry = fromCountry;
    }

    public String getFromProvince() {
        return fromProvince;
    }

    public void setFromProvince(String fromProvince) {
        this.fromProvince = fromProvince;
    }

    public String getGoodNo() {
        return goodNo;
    }

    public void setGoodNo(String goodNo) {
        this.goodNo = goodNo;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(String invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public int getLoadingNumber() {
        return loadingNumber;
    }

    public void setLoadingNumber(int loadingNumber) {
        this.loadingNumber = loadingNumber;
    }

    public long getModified() {
        return modified;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public int getNumbers() {
        return numbers;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public int getOriginalNumber() {
        return originalNumber;
    }

    public void setOriginalNumber(int originalNumber) {
        this.originalNumber = originalNumber;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getRandomNumber() {
        return randomNumber;
    }

    public void setRandomNumber(int randomNumber) {
        this.randomNumber = randomNumber;
    }

    public int getRemainderNumbers() {
        return remainderNumbers;
    }

    public void setRemainderNumbers(int remainderNumbers) {
        this.remainderNumbers = remainderNumbers;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSeen() {
        return seen;
    }

    public void setSeen(int seen) {
        this.seen = seen;
    }

    public int getServiceRate() {
        return serviceRate;
    }

    public void setServiceRate(int serviceRate) {
        this.serviceRate = serviceRate;
    }

    public int getStartFrom() {
        return startFrom;
    }

    public void setStartFrom(int startFrom) {
        this.startFrom = startFrom;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTargetCity() {
        return targetCity;
    }

    public void setTargetCity(String targetCity) {
        this.targetCity = targetCity;
    }

    public String getTargetCountry() {
        return targetCountry;
    }

    public void setTargetCountry(String targetCountry) {
        this.targetCountry = targetCountry;
    }

    public String getTargetProvince() {
        return targetProvince;
    }

    public void setTargetProvince(String targetProvince) {
        this.targetProvince = targetProvince;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}

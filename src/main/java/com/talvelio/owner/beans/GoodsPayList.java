/*
 * Carries the data for one payment request or payment listing as a serializable bean of plain
 * fields: freight, tax and total amounts, counts, goods-unit code, people, company, vehicle and
 * address text, and lists of order ids. Every accessor stores or returns its field unchanged, with
 * no checks or derived values. Many quantities appear twice, once as a number and once as text,
 * and the class does not keep the two forms in step.
 */
package com.talvelio.owner.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Has no superclass apart from Object; Serializable needs every field type to be serializable, and
 * the List fields depend on the list implementation passed in.
 */
public class GoodsPayList implements Serializable{

    /**
     * These three amounts are independent doubles that start at 0.0; payTotal is not computed from
     * payFreight and payTax here, so whoever sets them must keep the sum consistent.
     */
    private double payFreight;
    private double payTax;
    private double payTotal;
    private String tenantId;
    /**
     * Counts are held as int while the related cyTon, cyMoney and ldMoney are Strings, so totals
     * need parsing by the caller.
     */
    private int cyCount;
    private int ldCount;

    /**
     * Only 1 and 2 have a meaning given; the default 0 matches neither, so an unset unit can be
     * detected.
     */
    private int goodsUnit;  //货主填  1吨  2方

    private int companyId;
    private String payOil;
    private String lineCount;
    /**
     * Numeric loading and unloading amounts; loadingNumber and unloadingNumber further down hold
     * text separately and are not synchronized with these.
     */
    private double loadingNum;
    private double unLoadingNum;
    private String managerPhone;
    private String managerName;
    private String createBy;
    private String updateBy;
    private String vehicleTeamName;
    private String vehicleTeamPhone;
    private String vehicle;
    private String goodsNo;
    /**
     * Plain text that shares the class's name; this bean does not parse it into items.
     */
    private String goodsPayList;
    private String driverList;
    /**
     * The setter keeps the list reference it is given and the getter returns that same reference,
     * so changes made through either are seen by both.
     */
    private List<Integer> orderIds;
    private String queryKey;  //applyListKey

    /**
     * Primitive int that defaults to 0; no constants in this class restrict its values.
     */
    private int type;
    private String userIds;
    private String userName;
    private String cyTon;
    private String cyMoney;
    private String ldMoney;
    /**
     * ownerId, companyId and managerId are ints defaulting to 0, while bossId, tenantId and
     * userIds are Strings defaulting to null, so the two groups need different unset checks.
     */
    private int ownerId;
    private String goodIds;
    private String bossId;   //老板
    private String applyTime;
    private String fromAddress;
    private String targetAddress;
    /**
     * Held as a String here, so amounts copied from a Goods Float price need converting in both
     * directions.
     */
    private String  price;
    private String loadingNumber;
    private String unloadingNumber;
    /**
     * A list of integers rather than a Date, stored and returned by reference like orderIds.
     */
    private List<Integer> created;
    private int  managerId;

    public int getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(int goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public double getPayFreight() {
        return payFreight;
    }

    public void setPayFreight(double payFreight) {
        this.payFreight = payFreight;
    }

    public double getPayTax() {
        return payTax;
    }

    public void setPayTax(double payTax) {
        this.payTax = payTax;
    }

    public double getPayTotal() {
        return payTotal;
    }

    public void setPayTotal(double payTotal) {
        this.payTotal = payTotal;
    }

    public int getCyCount() {
        return cyCount;
    }

    public void setCyCount(int cyCount) {
        this.cyCount = cyCount;
    }

    public int getLdCount() {
        return ldCount;
    }

    public void setLdCount(int ldCount) {
        this.ldCount = ldCount;
    }

    public double getLoadingNum() {
        return loadingNum;
    }

    public void setLoadingNum(double loadingNum) {
        this.loadingNum = loadingNum;
    }

    public double getUnLoadingNum() {
        return unLoadingNum;
    }

    public void setUnLoadingNum(double unLoadingNum) {
        this.unLoadingNum = unLoadingNum;
    }

    public String getVehicleTeamName() {
        return vehicleTeamName;
    }

    public void setVehicleTeamName(String vehicleTeamName) {
        this.vehicleTeamName = vehicleTeamName;
    }

    public String getVehicleTeamPhone() {
        return vehicleTeamPhone;
    }

    public void setVehicleTeamPhone(String vehicleTeamPhone) {
        this.vehicleTeamPhone = vehicleTeamPhone;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public void setManagerPhone(String managerPhone) {
        this.managerPhone = managerPhone;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public List<Integer> getOrderIds() {
        return orderIds;
    }

    /**
     * Assigns the caller's list directly, with no copy and no null check.
     */
    public void setOrderIds(List<Integer> orderIds) {
        this.orderIds = orderIds;
    }

    public String getQueryKey() {
        return queryKey;
    }

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getGoodIds() {
        return goodIds;
    }

    public void setGoodIds(String goodIds) {
        this.goodIds = goodIds;
    }

    public String getLineCount() {
        return lineCount;
    }

    public void setLineCount(String lineCount) {
        this.lineCount = lineCount;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getPayOil() {
        return payOil;
    }

    public void setPayOil(String payOil) {
        this.payOil = payOil;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCyTon() {
        return cyTon;
    }

    public void setCyTon(String cyTon) {
        this.cyTon = cyTon;
    }

    public String getCyMoney() {
        return cyMoney;
    }

    public void setCyMoney(String cyMoney) {
        this.cyMoney = cyMoney;
    }

    public String getLdMoney() {
        return ldMoney;
    }

    public void setLdMoney(String ldMoney) {
        this.ldMoney = ldMoney;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDriverList() {
        return driverList;
    }

    public void setDriverList(String driverList) {
        this.driverList = driverList;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public int getManagerId() {
        return managerId;
    }

    public void setManagerId(int managerId) {
        this.managerId = managerId;
    }

    public String getBossId() {
        return bossId;
    }

    public void setBossId(String bossId) {
        this.bossId = bossId;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getTargetAddress() {
        return targetAddress;
    }

    public void setTargetAddress(String targetAddress) {
        this.targetAddress = targetAddress;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getLoadingNumber() {
        return loadingNumber;
    }

    public void setLoadingNumber(String loadingNumber) {
        this.loadingNumber = loadingNumber;
    }

    public String getUnloadingNumber() {
        return unloadingNumber;
    }

    public void setUnloadingNumber(String unloadingNumber) {
        this.unloadingNumber = unloadingNumber;
    }

    public String getGoodsPayList() {
        return goodsPayList;
    }

    public void setGoodsPayList(String goodsPayList) {
        this.goodsPayList = goodsPayList;
    }

    public List<Integer> getCreated() {
        return created;
    }

    public void setCreated(List<Integer> created) {
        // Keeps the given list reference, so later changes by the caller show through getCreated.
        this.created = created;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Stored as given, with no format check; an empty or non-numeric string is accepted.
     */
    public void setPrice(String price) {
        this.price = price;
    }
}

/*
 * Holds a flat set of values for one request or message as mutable properties. Each is read and
 * written through a matching getter and setter with no checks, conversion or derived values. Most
 * values are Strings, including the money, count and id fields, while type, cyCount and ldCount
 * are ints that read as 0 until set. Drivers are carried as a list of the nested DriverList
 * holder, each with a name and a phone.
 */
package com.talvelio.owner.mvp.model;

import java.util.List;

/**
 * Fields are declared in several blocks between the accessors. Declaration order has no effect on
 * behavior, so new members can go anywhere in the class body.
 */
public class ToSureMsg {
    /**
     * type is an int and reads 0 until set. No allowed values are listed or checked here, so the
     * meaning of each number lives with the callers.
     */
    private int type;
    private String vehicle;
    /**
     * payFreight, payTax and payTotal are separate Strings. Nothing here computes one from the
     * others, so setting payFreight or payTax leaves payTotal unchanged.
     */
    private String payFreight;
    private String lineCount;
    private String tenantId;
    private String payOil;
    private String userName;
    private String cyTon;
    private String cyMoney;
    private String ldMoney;
    /**
     * Null until setDriverList is called. The getter returns the stored list itself, so edits made
     * through it change this object's list.
     */
    private List<DriverList> driverList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getPayFreight() {
        return payFreight;
    }

    public void setPayFreight(String payFreight) {
        this.payFreight = payFreight;
    }

    public String getPayTax() {
        return payTax;
    }

    public void setPayTax(String payTax) {
        this.payTax = payTax;
    }

    public String getPayTotal() {
        return payTotal;
    }

    public void setPayTotal(String payTotal) {
        this.payTotal = payTotal;
    }
    private String payTax ;
    private String payTotal ;



    /**
     * The primitive counts default to 0, so an unset count and a real zero read the same.
     */
    private int cyCount;
    private int ldCount;
    private String loadingNum;
    private String unLoadingNum;
    private String vehicleTeamName;
    private String vehicleTeamPhone;
    private String managerName;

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

    public String getLoadingNum() {
        return loadingNum;
    }

    public void setLoadingNum(String loadingNum) {
        this.loadingNum = loadingNum;
    }

    public String getUnLoadingNum() {
        return unLoadingNum;
    }

    public void setUnLoadingNum(String unLoadingNum) {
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

    private String managerPhone;
    private String applyTime;

    /**
     * orderIds, userIds and goodIds each hold a single String. Nothing in this class splits or
     * joins them, so any separator format is set by the code that fills them.
     */
    private String orderIds;
    private String queryKey;

    private String userIds;
    private String ownerId;
    private String companyId;
    private String goodIds;



    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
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

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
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

    public List<DriverList> getDriverList() {
        return driverList;
    }

    /**
     * Stores the reference passed in, including null, without copying it.
     */
    public void setDriverList(List<DriverList> driverList) {
        this.driverList = driverList;
    }

    /**
     * Non-static inner class, so each DriverList instance is tied to an enclosing ToSureMsg and
     * holds a hidden reference to it. Code outside the class creates one with an expression such
     * as msg.new DriverList().
     */
    public class DriverList {
        private String name;
        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}

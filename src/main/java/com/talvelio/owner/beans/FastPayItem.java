/*
 * Holds one payment summary as strings, together with a list of per-goods payment entries. Unlike
 * the beans above, it does not extend BaseBean, so it is Serializable but has no adapter item
 * type. All amounts, counts and times stay as unparsed strings, and no total is computed from its
 * parts here.
 */
package com.talvelio.owner.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Defines no toString, so logging an instance prints only Object's default class name and hash.
 */
public class FastPayItem implements Serializable{

    /**
     * payTotal is stored as received; this class never derives it from payFreight, payTax or
     * payOil.
     */
    private String payTotal;
    private String payFreight;
    private String payTax;
    private String queryKey;
    private String vehicle;
    /**
     * Counts are kept as strings, so comparing or summing them needs parsing by the caller, which
     * must also handle null or non-numeric text.
     */
    private String cyCount;
    private String ldCount;
    private String loadingNum;
    private String unLoadingNum;
    private String vehicleTeamName;
    private String vehicleTeamPhone;
    private String managerName;
    private String managerPhone;
    /**
     * Time is kept as a string, with no format enforced here.
     */
    private String applyTime;
    private String payOil;
    private String userName;
    private String ldMoney;
    private String cyMoney;
    private String cyTon;

    /**
     * Package-private rather than private, so code in this package can reach the list without the
     * accessors. Serializing a FastPayItem succeeds only if the list and its GoodsPayList elements
     * are themselves serializable.
     */
    List<GoodsPayList> goodsPayList;

    /**
     * Returns the same list instance that was set, so changes made through it are seen by this
     * object; it is null when nothing was set.
     */
    public List<GoodsPayList> getGoodsPayList() {
        return goodsPayList;
    }

    public void setGoodsPayList(List<GoodsPayList> goodsPayList) {
        this.goodsPayList = goodsPayList;
    }

    public String getQueryKey() {
        return queryKey;
    }

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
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

    public String getCyCount() {
        return cyCount;
    }

    public void setCyCount(String cyCount) {
        this.cyCount = cyCount;
    }

    public String getLdCount() {
        return ldCount;
    }

    public void setLdCount(String ldCount) {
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

}

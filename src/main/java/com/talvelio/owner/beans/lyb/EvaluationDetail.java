/*
 * Holds one order's evaluation as plain fields, each behind a getter and setter pair that stores
 * and returns the value unchanged, with no conversion or check. The five int scores hold 0 until
 * set, so an unset score and a score of 0 look the same to a reader. The times stay as the text
 * given, and nothing here parses them.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

/**
 * The evaluation of one order: the order's driver, load and times, and the five scores (0 to 10).
 * loadingNumber and unloadingNumber are boxed, so a missing value reads as null.
 */
public class EvaluationDetail extends BaseBean {

    private int directionType;
    private String description;
    private String driverName;
    private String driverPhone;
    /**
     * Callers that unbox this into a float get a NullPointerException while it is null.
     * unloadingNumber behaves the same way.
     */
    private Float loadingNumber;
    private Float unloadingNumber;
    /**
     * loadingTime and signTime are kept exactly as set. Nothing in the class compares or formats
     * them.
     */
    private String loadingTime;
    private String signTime;
    /**
     * None of the five score setters checks a range, so a value such as 11 or -1 is stored as
     * given. No method in the class reads the scores.
     */
    private int workSpecificationLevel;//工作规范
    private int goodsSafeLevel;//货物安全
    private int serviceLevel;//服务态度
    private int transportSpeedLevel;//运输速度
    private int payTimeLevel;//结算时间

    public int getDirectionType() {
        return directionType;
    }

    public void setDirectionType(int directionType) {
        this.directionType = directionType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public Float getLoadingNumber() {
        return loadingNumber;
    }

    public void setLoadingNumber(Float loadingNumber) {
        this.loadingNumber = loadingNumber;
    }

    public Float getUnloadingNumber() {
        return unloadingNumber;
    }

    public void setUnloadingNumber(Float unloadingNumber) {
        this.unloadingNumber = unloadingNumber;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public int getWorkSpecificationLevel() {
        return workSpecificationLevel;
    }

    public void setWorkSpecificationLevel(int workSpecificationLevel) {
        this.workSpecificationLevel = workSpecificationLevel;
    }

    public int getGoodsSafeLevel() {
        return goodsSafeLevel;
    }

    public void setGoodsSafeLevel(int goodsSafeLevel) {
        this.goodsSafeLevel = goodsSafeLevel;
    }

    public int getServiceLevel() {
        return serviceLevel;
    }

    public void setServiceLevel(int serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public int getTransportSpeedLevel() {
        return transportSpeedLevel;
    }

    public void setTransportSpeedLevel(int transportSpeedLevel) {
        this.transportSpeedLevel = transportSpeedLevel;
    }

    public int getPayTimeLevel() {
        return payTimeLevel;
    }

    public void setPayTimeLevel(int payTimeLevel) {
        this.payTimeLevel = payTimeLevel;
    }
}

/*
 * Plain data row with no logic of its own: six values read and written only through getters and
 * setters, with both times held as Strings rather than parsed dates.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

/**
 * One row of the evaluation/complaint list: the order it is about and its driver and vehicle.
 */
public class EvaCom extends BaseBean {

    /**
     * The order is identified by its number as text; the row carries no numeric order id.
     */
    private String orderNo;
    private String driverName;
    private String vehicle;
    private String pickTime;
    private String created;
    /**
     * Unlike the other fields this is a float, so it can hold a fractional quantity, and it reads
     * 0 rather than null until set.
     */
    private float unloadingNumber;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getPickTime() {
        return pickTime;
    }

    public void setPickTime(String pickTime) {
        this.pickTime = pickTime;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public float getUnloadingNumber() {
        return unloadingNumber;
    }

    public void setUnloadingNumber(float unloadingNumber) {
        this.unloadingNumber = unloadingNumber;
    }
}

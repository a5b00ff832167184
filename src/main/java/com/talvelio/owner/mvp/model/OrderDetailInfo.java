/*
 * Carries one order's detail as plain mutable fields with getter/setter pairs, which callers fill
 * and read; nothing here computes them. Only getLoadingTimeStr and getUnloadingTimeStr do any
 * work: on every call each turns its epoch-millis field into text through DateUtils and treats 0
 * as no time at all.
 */
package com.talvelio.owner.mvp.model;

import com.talvelio.owner.beans.BaseBean;
import com.talvelio.owner.utils.DateUtils;

import java.util.Date;

/**
 * Detail of one order as the anomaly/order-state endpoints return it: driver and vehicle, load and
 * unload quantities (text), photos, times (epoch millis) and price. Built like
 * UnorderDetailInfos: the *TimeStr getters are derived from the times and have no field of their
 * own.
 */
public class OrderDetailInfo extends BaseBean {

    private int state;//订单状态，异常订单的结算状态是7
    private String driverName;
    private String driverPhone;
    /**
     * Kept apart from driverPhone; the class never links or copies one into the other.
     */
    private String phone;
    private String vehicle;
    private String startFromName;//发货方
    private String targetName;//收货方
    /**
     * Quantities stay as text, so whatever unit or format is set passes through unparsed, and
     * nothing here checks that they are numbers.
     */
    private String loadingNumber;//装货重量
    private String unloadingNumber;//卸货重量
    private String loadingPic;
    private String unloadingPic;
    /**
     * Epoch milliseconds; 0 is the default for a new object, and the string getters below read it
     * as unset.
     */
    private long loadingTime;
    private long unloadingTime;
    /**
     * A float, so amounts carry binary rounding; this class does no rounding or formatting.
     */
    private float price;
    /**
     * Text, held with no link to price; the class does not derive one from the other.
     */
    private String pay;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getStartFromName() {
        return startFromName;
    }

    public void setStartFromName(String startFromName) {
        this.startFromName = startFromName;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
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

    public String getLoadingPic() {
        return loadingPic;
    }

    public void setLoadingPic(String loadingPic) {
        this.loadingPic = loadingPic;
    }

    public String getUnloadingPic() {
        return unloadingPic;
    }

    public void setUnloadingPic(String unloadingPic) {
        this.unloadingPic = unloadingPic;
    }

    public long getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(long loadingTime) {
        this.loadingTime = loadingTime;
    }

    public long getUnloadingTime() {
        return unloadingTime;
    }

    public void setUnloadingTime(long unloadingTime) {
        this.unloadingTime = unloadingTime;
    }

    /**
     * loadingTime as "yyyy-MM-dd HH:mm:ss", or "" while it is unset (0).
     */
    public String getLoadingTimeStr() {
        // Only exactly 0 gives the empty string; any other value, even a negative one such as -1,
        // is still formatted into a date string rather than "".
        return loadingTime == 0 ? "" : DateUtils.DateToStringDay(DateUtils.FORMAT_yyyy_MM_dd_HH_mm_ss, new Date(loadingTime));
    }

    /**
     * unloadingTime as "yyyy-MM-dd HH:mm:ss", or "" while it is unset (0).
     */
    public String getUnloadingTimeStr() {
        // Same rule as getLoadingTimeStr, applied to unloadingTime on its own, so one time can
        // show while the other is blank.
        return unloadingTime == 0 ? "" : DateUtils.DateToStringDay(DateUtils.FORMAT_yyyy_MM_dd_HH_mm_ss, new Date(unloadingTime));
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }
}

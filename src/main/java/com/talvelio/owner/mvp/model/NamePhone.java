/*
 * Pairs a driver's name and phone as two strings with plain accessors; neither is checked, and
 * each stays null until its setter is called.
 */
package com.talvelio.owner.mvp.model;

import com.talvelio.owner.beans.BaseBean;

/**
 * A driver's name and phone.
 */
public class NamePhone extends BaseBean {

    private String driverName;
    private String driverPhone;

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
}

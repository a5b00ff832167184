/*
 * Pairs one LybDriver with one LybVehicle through plain getters and setters; the two references
 * are independent, and each stays null until its setter is called.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

public class VehicleAndDriver extends BaseBean {

    LybDriver driver;
    LybVehicle vehicle;

    public LybDriver getDriver() {
        return driver;
    }

    public void setDriver(LybDriver driver) {
        this.driver = driver;
    }

    public LybVehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(LybVehicle vehicle) {
        this.vehicle = vehicle;
    }

}

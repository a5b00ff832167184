/*
 * Carries one wallet transaction as plain getter and setter fields with no logic. Amounts and the
 * creation time stay as text, so nothing here parses or compares them.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

/**
 * A wallet transaction: its type, amounts, the vehicle it concerns and its description.
 */
public class LybTrade extends BaseBean {

    /**
     * The code gives no meaning to the type values, and an instance whose type was never set reads
     * 0.
     */
    private int type;
    private String money;
    /**
     * money and actual are separate strings, so the two may differ, and neither is derived from
     * the other here.
     */
    private String actual;//实际到账
    private String vehicle;
    private String description;
    private String created;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getActual() {
        return actual;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}

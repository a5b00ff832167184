package com.talvelio.owner.beans;

import java.util.List;

/**
 * A vehicle boss (车老板) the checked orders' vehicles are linked to: the boss name and the plate
 * numbers of those vehicles. The freight of those orders is settled to this boss.
 */
public class ChecklLeaderResult extends BaseBean {

    private String name;
    private List<String> vehicle;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getVehicle() {
        return vehicle;
    }

    public void setVehicle(List<String> vehicle) {
        this.vehicle = vehicle;
    }
}

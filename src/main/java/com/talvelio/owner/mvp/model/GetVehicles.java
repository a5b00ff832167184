/*
 * Wraps a list of Vehicle in a field named object; the getter returns null until the list is set.
 */
package com.talvelio.owner.mvp.model;

import java.util.List;

public class GetVehicles {

    /**
     * Package-private, so classes in the same package can read or replace the list without the
     * accessors.
     */
    List<Vehicle> object;

    public List<Vehicle> getObject() {
        return object;
    }

    public void setObject(List<Vehicle> object) {
        this.object = object;
    }
}

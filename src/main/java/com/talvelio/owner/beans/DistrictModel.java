package com.talvelio.owner.beans;

/**
 * A district of the bundled province/city/district list.
 */
public class DistrictModel extends BaseBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

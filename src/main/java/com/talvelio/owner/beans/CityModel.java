/*
 * Carries a city's name and its DistrictModel entries, the middle level of the tree whose top is
 * ProvinceModel's cityList; both fields stay null until their setters run.
 */
package com.talvelio.owner.beans;

import java.util.List;

/**
 * A city of the bundled province/city/district list, with its districts.
 */
public class CityModel extends BaseBean {

    private String name;
    private List<DistrictModel> districtList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }
}

/*
 * Top of the region tree: a name and its CityModel entries, each carrying a DistrictModel list, so
 * districts are reached province first, then city.
 */
package com.talvelio.owner.beans;

import java.util.List;

/**
 * A province of the bundled province/city/district list, with its cities.
 */
public class ProvinceModel extends BaseBean {

    private String name;
    private List<CityModel> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}

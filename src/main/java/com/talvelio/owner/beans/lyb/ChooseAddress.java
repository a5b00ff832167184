package com.talvelio.owner.beans.lyb;

import com.amap.api.maps2d.model.LatLng;

/**
 * A point picked on the map in GetPointActivity and posted over EventBus to the address editor:
 * its coordinates, region names, region code and the detail text.
 */
public class ChooseAddress {

    private LatLng latLng;
    private String province;
    private String city;
    private String district;
    private String detail;
    private String areaCode;//区域编码

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}

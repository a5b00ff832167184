/*
 * Holds one location record linked to an order: order identifiers, state, an int type, vehicle and
 * phone, an address split into province, city, county/district and detail, a point given as
 * longitude and dimensions, and timestamps kept as strings. Values enter only through setters,
 * which store them unchanged. Every getter except those of orderId, state, type and orderNo
 * carries @NotStingIsNull, and two getters swap missing text for a placeholder message.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;
import com.talvelio.owner.utils.tlannotation.stringnotnull.NotStingIsNull;

public class LybLocation extends BaseBean {

    /**
     * 订单号
     */
    private String orderNo;

    private String orderId;

    private String state;

    /**
     * A primitive, so it reads 0 until setType is called and has no null case.
     */
    private int type;

    private String vehicle;

    private String gtm;

    /**
     * 省
     */
    private String province;

    /**
     * 市
     */
    private String city;

    /**
     * 县/区
     */
    private String country;

    /**
     * 详情地址
     */
    private String detail;

    private String time;

    private String id;

    private String phone;

    /**
     * 地点
     */
    private String location;

    /**
     * 经度
     */
    private String longitude;

    /**
     * 纬度
     */
    private String dimensions;

    /**
     * 时间
     */
    private String created;


    /**
     * The getter body returns the field exactly as stored, null included; the same holds for every
     * annotated getter apart from getCreated and getDetail.
     */
    @NotStingIsNull
    public String getCity() {
        return city;
    }

    @NotStingIsNull
    public String getCountry() {
        return country;
    }

    @NotStingIsNull
    public String getCreated() {
        // Null and the empty string both yield the same placeholder, so callers never receive
        // either. A whitespace-only value such as " " passes through unchanged because only "" is
        // tested.
        if (created == null) {
            return "未找到创建时间";
        }
        if ("".equals(created)) {
            return "未找到创建时间";
        }
        return created;
    }

    @NotStingIsNull
    public String getDetail() {
        // Same rule as getCreated with its own placeholder: null or "" gives the message, and
        // anything else, including " ", is returned as stored.
        if (detail == null) {
            return "未找到详细信息";
        }
        if ("".equals(detail)) {
            return "未找到详细信息";
        }
        return detail;
    }

    @NotStingIsNull
    public String getDimensions() {
        return dimensions;
    }

    @NotStingIsNull
    public String getGtm() {
        return gtm;
    }

    @NotStingIsNull
    public String getId() {
        return id;
    }

    @NotStingIsNull
    public String getLocation() {
        return location;
    }

    @NotStingIsNull
    public String getLongitude() {
        return longitude;
    }

    @NotStingIsNull
    public String getPhone() {
        return phone;
    }

    @NotStingIsNull
    public String getProvince() {
        return province;
    }

    @NotStingIsNull
    public String getTime() {
        return time;
    }

    @NotStingIsNull
    public String getVehicle() {
        return vehicle;
    }

    /**
     * Setters store the argument as given, with no trimming or checks. A null set here reaches the
     * getters, where only getCreated and getDetail replace it.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setDimensions(String dimensions) {
        this.dimensions = dimensions;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * Declared as Object although the field is a String, so callers must cast before using string
     * methods. getState and getOrderNo follow the same pattern.
     */
    public Object getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Object getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public Object getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setGtm(String gtm) {
        this.gtm = gtm;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

}

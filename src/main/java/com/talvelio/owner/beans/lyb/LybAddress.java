/*
 * Holds one address record as a mutable bean extending BaseBean: contact name and phone, the
 * province, city, county and town breakdown, a detailed and a complete address with its pinyin,
 * latitude and longitude as strings, and owner, company, state and type numbers. Each field is
 * reached only through a plain getter/setter pair with no checks, so setting one field never
 * changes another. Callers must keep provinceAndCity and completeAddress in step with the separate
 * parts themselves. Most String getters carry @NotStingIsNull, but the longitude, latitude,
 * defaultAddress and provinceAndCity getters do not, and neither does any int getter. isHasJingWei
 * is the only computed query.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;
import com.talvelio.owner.utils.tlannotation.stringnotnull.NotStingIsNull;

/**
 * Description: 地址
 */

public class LybAddress extends BaseBean {
    /**
     * Like the other int fields, this is 0 until a setter runs, so a fresh bean cannot be told
     * apart from one explicitly set to 0.
     */
    private int id;

    /**
     * 联系人
     */
    private String auName;
    /**
     * 联系电话
     */
    private String phone;
    /**
     * 省
     */
    private String province;
    /**
     * 城市
     */
    private String city;
    /**
     * 县
     */
    private String country;
    /**
     * 详细地址
     */
    private String detailedAddress;
    /**
     * 备注
     */
    private String remark;
    /**
     * 创建时间
     */
    private String created;
    /**
     * 修改时间
     */
    private String modified;
    /**
     * 区
     */
    private String town;

    /**
     * 工厂分类
     */
    private int factoryType;

    /**
     * 位置
     */
    private String location;
    /**
     * The String getters marked this way still return the field unchanged in this class; this
     * includes null when the field was never set.
     */
    @NotStingIsNull
    public String getAuName() {
        return auName;
    }

    public void setAuName(String auName) {
        this.auName = auName;
    }

    @NotStingIsNull
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * completeAddress is never built from province, city, town and detailedAddress here; it holds
     * only what setCompleteAddress was last given.
     */
    @NotStingIsNull
    public String getCompleteAddress() {
        return completeAddress;
    }

    public void setCompleteAddress(String completeAddress) {
        this.completeAddress = completeAddress;
    }

    @NotStingIsNull
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @NotStingIsNull
    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    @NotStingIsNull
    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    @NotStingIsNull
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @NotStingIsNull
    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    @NotStingIsNull
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @NotStingIsNull
    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @NotStingIsNull
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @NotStingIsNull
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @NotStingIsNull
    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    @NotStingIsNull
    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    @NotStingIsNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * factoryType has no annotation and no range check, so any int is accepted and kept as given.
     */
    public int getFactoryType() {
        return factoryType;
    }

    public void setFactoryType(int factoryType) {
        this.factoryType = factoryType;
    }

    /**
     * These fields are declared after the methods that use them, which Java allows for instance
     * fields anywhere in the class body.
     */
    private String userId;
    /**
     * 状态
     */
    private int state;
    /**
     * 归属人id
     */
    private String tenantId;
    /**
     * 类型标记
     */
    private int typeSign;
    /**
     * 公司id
     */
    private int companyId;
    /**
     * 是否是默认地址
     */
    private String defaultAddress;
    /**
     * 省市
     */
    private String provinceAndCity;
    /**
     * 完整地址
     */
    private String completeAddress;

    /**
     * 拼音
     */
    private String pinyin;
    /**
     * 经度
     */
    private String longitude;   // 经度
    /**
     * 纬度
     */
    private String latitude;   // 纬度

    /**
     * Coordinates stay as raw strings and are never parsed here, so a value such as "abc" is
     * stored and returned unchanged.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
/**
             * 来源类型
             */
            private int sourceType;

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 是否有经纬度
     */
    public boolean isHasJingWei() {
        // Returns true only when both coordinates are non-null and non-empty. For example,
        // longitude "120.1" with latitude "" gives false at the latitude length check, and
        // longitude null gives false at once. A value of " " has length 1, so it counts as
        // present.
        if (getLongitude() == null) {
            return false;
        } else if (getLongitude().length() == 0) {
            return false;
        }
        if (getLatitude() == null) {
            return false;
        } else if (getLatitude().length() == 0) {
            return false;
        }
        return true;
    }
    /**
     * 搜索的范围半径
     */
    private int radius;
    /**
     * radius is stored as given, so 0 and negative values pass through without checks.
     */
    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTypeSign() {
        return typeSign;
    }

    public void setTypeSign(int typeSign) {
        this.typeSign = typeSign;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    /**
     * defaultAddress is a String rather than a boolean, so whatever text the caller sets is stored
     * and returned unchanged.
     */
    public String getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(String defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    /**
     * provinceAndCity has no link to province or city, so changing either part leaves this value
     * stale until it is set again.
     */
    public String getProvinceAndCity() {
        return provinceAndCity;
    }

    public void setProvinceAndCity(String provinceAndCity) {
        this.provinceAndCity = provinceAndCity;
    }

    @Override
    public String toString() {
        // id is read straight from its field, while every other value goes through its getter. The
        // output leaves out longitude, latitude, sourceType and radius, so two beans whose only
        // differences are in these fields print the same text.
        return "LybAddress{" +
                "id=" + id +
                ", auName='" + getAuName() + '\'' +
                ", phone='" + getPhone() + '\'' +
                ", province='" + getProvince() + '\'' +
                ", city='" + getCity() + '\'' +
                ", country='" + getCountry() + '\'' +
                ", detailedAddress='" + getDetailedAddress() + '\'' +
                ", remark='" + getRemark() + '\'' +
                ", created='" + getCreated() + '\'' +
                ", modified='" + getModified() + '\'' +
                ", town='" + getTown() + '\'' +
                ", factoryType=" + getFactoryType() +
                ", location='" + getLocation() + '\'' +
                ", userId='" + getUserId() + '\'' +
                ", state=" + getState() +
                ", tenantId='" + getTenantId() + '\'' +
                ", typeSign=" + getTypeSign() +
                ", companyId=" + getCompanyId() +
                ", defaultAddress='" + getDefaultAddress() + '\'' +
                ", provinceAndCity='" + getProvinceAndCity() + '\'' +
                ", completeAddress='" + getCompleteAddress() + '\'' +
                ", pinyin='" + getPinyin() + '\'' +
                '}';
    }
}

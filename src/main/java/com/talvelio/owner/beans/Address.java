/*
 * Holds one user address for list display, with getters that replace a missing name, phone or
 * complete address with fixed placeholder text, and setters that trim most text fields. The stored
 * completeAddress and the static getCompleteAddress(Address) are separate. The instance getter
 * only formats whatever string was set, while the static method builds a new string from province,
 * city, country, town and detailed address. Nothing here keeps completeAddress in step with those
 * parts, so a caller that changes them must set completeAddress again if the displayed text should
 * follow.
 */
package com.talvelio.owner.beans;

import com.talvelio.owner.utils.MyTextUtil;

import java.util.Date;

/** 用户地址管理 */
public class Address extends BaseBean {
    private int factoryType; //小件工厂类型
    private Integer id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String country;
    private String town;//城镇或街道
    private String detailedAddress;//详细地址 如邮编-楼层-房间号
    private String provinceAndCity;
    private String completeAddress;
    private String remark;//备注
    private Date created;
    private Date modified;
    private String pinyin;
    private boolean defaultAddress;
    private Integer state;

    /**
     * Reads fields directly, so a missing name or phone shows as null here even though the getters
     * return placeholder text.
     */
    @Override
    public String toString() {
        return "Address [id=" + id + ", factoryType=" + factoryType + ", name=" + name + ", town=" + town
                + ", phone=" + phone + ", province=" + province + ", city=" + city + ", country=" + country + ", detailedAddress=" + detailedAddress
                + ", remark=" + remark + ", created=" + created + ", provinceAndCity=" + provinceAndCity+", completeAddress="+completeAddress+", modified="
                + modified + ", defaultAddress=" + defaultAddress + ", state=" + state + "]";
    }

    /**
     * Turns null into an empty string so callers can concatenate or display it without a null
     * check.
     */
    public String getProvinceAndCity(){
        return provinceAndCity==null?"":provinceAndCity;
    }

    public void setProvinceAndCity(String provinceAndCity) {
        this.provinceAndCity = provinceAndCity;
    }

    /**
     * The default marker is added at read time, not stored. With completeAddress "Main St 5" and
     * defaultAddress true this returns "[默认] Main St 5". An empty value yields the placeholder
     * with no marker, even for a default address.
     */
    public String getCompleteAddress() {
        if(MyTextUtil.isNullOrEmpty(completeAddress)){
            return "详细地址未设置";
        }else {
            if (defaultAddress){
                return "[默认] "+completeAddress;
            }else {
                return completeAddress;
            }
        }
    }

    public void setCompleteAddress(String completeAddress) {
        this.completeAddress = completeAddress;
    }

    /**
     * Concatenates the five parts in order with no separators and treats each null part as empty.
     * For province "A", city null, country "C", town null and detail "D", the result is "ACD".
     * Returns null only when add itself is null.
     */
    public static String getCompleteAddress(Address add){
        if (add == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(add.getProvince()==null?"":add.getProvince())
                .append(add.getCity()==null?"":add.getCity())
                .append(add.getCountry()==null?"":add.getCountry())
                .append(add.getTown()==null?"":add.getTown())
                .append(add.getDetailedAddress()==null?"":add.getDetailedAddress());
        return sb.toString();
    }

    public int getFactoryType() {
        return factoryType;
    }

    public void setFactoryType(int factoryType) {
        this.factoryType = factoryType;
    }

    public Integer getId() {
        return id;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public boolean getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }
    public void setId(Integer id) {
        this.id = id;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getName() {
        if(MyTextUtil.isNullOrEmpty(name)){
            return "姓名未设置";
        }else {
            return name;
        }
    }

    /**
     * Trims here so the stored value has no surrounding spaces; the country, town and pinyin
     * setters store their input unchanged.
     */
    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public String getPhone() {
        if(MyTextUtil.isNullOrEmpty(phone)){
            return "电话未设置";
        }else {
            return  phone;
        }

    }

    public void setPhone(String phone) {
        this.phone = phone == null ? null : phone.trim();
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province == null ? null : province.trim();
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city == null ? null : city.trim();
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress == null ? null : detailedAddress.trim();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getModified() {
        return modified;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}

/*
 * Carries one price record: a phone, origin and destination province, city and country fields, a
 * goods type and a numeric price, plus state and timestamps. Setters store values unchanged. The
 * six location getters and getModified substitute a fallback whenever MyTextUtil.isNullOrEmpty
 * reports the stored value as null or empty, while the other getters return the raw fields.
 */
package com.talvelio.owner.beans;

import com.talvelio.owner.utils.MyTextUtil;

public class TvPrice extends BaseBean {
    private int id;
    /**
     * 电话
     */
    private String phone;
    /**
     * createdTime is a String and created is a long; the class never derives one from the other,
     * so they can hold different moments.
     */
    private String createdTime;
    /**
     * 备注
     */
    private String remark;
    private int state;
    //开始地点
    private String fromProvince;
    private String fromCity;
    private String fromCountry;

    //目的地址
    private String targetProvince;
    private String targetCountry;
    private String targetCity;

    private String goodsType;
    /**
     * A double, so amounts are binary floating point; 0.0 is the default when never set.
     */
    private double price;
    /**
     * Raw long timestamps with no unit conversion in this class; getModified is the only getter
     * that may replace its value.
     */
    private long created;
    private long modified;

    /**
     * Reads fields directly rather than through the getters, so null locations print as null
     * instead of the empty string, and modified prints its stored value without the current-time
     * fallback.
     */
    @Override
    public String toString() {
        return "TvPrice{" +
                "phone='" + phone + '\'' +
                ", createdTime='" + createdTime + '\'' +
                ", remark='" + remark + '\'' +
                ", state=" + state +
                ", fromProvince='" + fromProvince + '\'' +
                ", targetCity='" + targetCity + '\'' +
                ", modified='" + modified + '\'' +
                ", targetCountry='" + targetCountry + '\'' +
                ", id=" + id +
                ", price=" + price +
                ", created=" + created +
                ", fromCountry='" + fromCountry + '\'' +
                ", fromCity='" + fromCity + '\'' +
                ", targetProvince='" + targetProvince + '\'' +
                ", goodsType='" + goodsType + '\'' +
                '}';
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Returns the empty string in place of a null or empty value, so callers can join origin and
     * destination parts without null checks; the same pattern repeats in the other five location
     * getters.
     */
    public String getFromProvince() {
        if (MyTextUtil.isNullOrEmpty(fromProvince)) {
            return "";
        }
        return fromProvince;
    }

    public void setFromProvince(String fromProvince) {
        this.fromProvince = fromProvince;
    }

    public String getTargetCity() {
        if (MyTextUtil.isNullOrEmpty(targetCity)) {
            return "";
        }
        return targetCity;
    }

    public void setTargetCity(String targetCity) {
        this.targetCity = targetCity;
    }

    /**
     * When the check reports modified as empty, System.currentTimeMillis() is returned instead, so
     * two calls can give different values while the stored field stays unchanged.
     */
    public long getModified() {
        if (MyTextUtil.isNullOrEmpty(modified)) {
            return System.currentTimeMillis();
        }
        return modified;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public String getTargetCountry() {
        if (MyTextUtil.isNullOrEmpty(targetCountry)) {
            return "";
        }
        return targetCountry;
    }

    public void setTargetCountry(String targetCountry) {
        this.targetCountry = targetCountry;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getFromCountry() {
        if (MyTextUtil.isNullOrEmpty(fromCountry)) {
            return "";
        }
        return fromCountry;
    }

    public void setFromCountry(String fromCountry) {
        this.fromCountry = fromCountry;
    }

    public String getFromCity() {
        if (MyTextUtil.isNullOrEmpty(fromCity)) {
            return "";
        }
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getTargetProvince() {
        if (MyTextUtil.isNullOrEmpty(targetProvince)) {
            return "";
        }
        return targetProvince;
    }

    public void setTargetProvince(String targetProvince) {
        this.targetProvince = targetProvince;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }
}

/*
 * Carries one reported driver location, keeping coordinates and ids as strings and the time in two
 * forms: a long time and a separate lbs_time string. Nothing here converts between the two. The
 * description and lbs_time getters replace missing values with placeholder text, while the other
 * getters and toString return raw fields.
 */
package com.talvelio.owner.beans;

import com.talvelio.owner.utils.MyTextUtil;

public class DriverLocation extends BaseBean {

    private String area_no;
    private String description;
    private String lbs_time;
    /**
     * Primitive, so an unset time reads as 0 rather than null.
     */
    private long time;
    private String mobile_no;
    private String x;
    private String xid;
    private String y;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getArea_no() {
        return area_no;
    }

    public void setArea_no(String area_no) {
        this.area_no = area_no;
    }

    public String getDescription() {
        if(MyTextUtil.isNullOrEmpty(description)){
            return "获取地理信息失败";
        }else {
            return description;
        }
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * A placeholder replaces an empty value, so callers that parse this string must handle that
     * text as well as a stored value.
     */
    public String getLbs_time() {
        if(MyTextUtil.isNullOrEmpty(lbs_time)){
            return "获取定位时间失败";
        }else {
            return lbs_time;
        }

    }

    public void setLbs_time(String lbs_time) {
        this.lbs_time = lbs_time;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    /**
     * Shows raw description and lbs_time, so null appears here where the getters would give
     * placeholders.
     */
    @Override
    public String toString() {
        return "DriverLocation{" +
                "area_no='" + area_no + '\'' +
                ", description='" + description + '\'' +
                ", lbs_time='" + lbs_time + '\'' +
                ", time=" + time +
                ", mobile_no='" + mobile_no + '\'' +
                ", x='" + x + '\'' +
                ", xid='" + xid + '\'' +
                ", y='" + y + '\'' +
                '}';
    }
}

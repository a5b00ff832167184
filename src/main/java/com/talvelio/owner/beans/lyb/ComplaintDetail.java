package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

/**
 * A complaint about a driver. serviceType is the complained aspect (1 工作规范, 2 货物安全,
 * 3 服务态度, 4 运输速度, 5 结算时间); directionType tells who complained about whom (1 or 2).
 */
public class ComplaintDetail extends BaseBean {

    private int serviceType;
    private int directionType;
    private String description;

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getDirectionType() {
        return directionType;
    }

    public void setDirectionType(int directionType) {
        this.directionType = directionType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

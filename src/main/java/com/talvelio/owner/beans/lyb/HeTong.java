/*
 * Carries one contract's name, URL and creation time as three strings, each with a plain getter
 * and setter. Nothing is parsed or checked, and a field that was never set reads null.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

/**
 * A contract of the owner's company, as companyContractList returns it.
 */
public class HeTong extends BaseBean {
    private String contractName;
    private String contractUrl;
    private String createTime;

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

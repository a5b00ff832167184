/*
 * Describes one agent account: identity fields, company and tenant links, role and status codes,
 * login fields and a selection flag, each returned exactly as set. It extends BaseBean and adds no
 * logic of its own. Most String getters carry NotStingIsNull, though getPhone does not, and the
 * int and boolean getters are unannotated.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;
import com.talvelio.owner.utils.tlannotation.stringnotnull.NotStingIsNull;

public class Agent extends BaseBean {

    private String phone;


    /**
     * A boolean, so it reads false until setIsChoose is called.
     */
    private boolean isChoose;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    /**
     * Under JavaBeans naming, isIsChoose and setIsChoose expose a boolean property called
     * isChoose, not choose. Any code that looks the property up by name must use that spelling.
     */
    public boolean isIsChoose() {
        return isChoose;
    }

    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    /**
     * Declaring these fields below the phone accessors has no effect on behaviour, since Java
     * allows fields anywhere in the class body.
     */
    private int id;
    private String auName;
    private String idCard;
    private int companyId;
    /**
     * created and modified are Strings here, unlike the long created in YueAccount, so their
     * format is whatever the setter was given.
     */
    private String created;
    private String modified;
    private int role;
    /**
     * role, state, typeSign and reCheck are ints with no range check, and each reads 0 when unset.
     */
    private int state;
    private int typeSign;
    private int reCheck;
    private String tenantId;
    private String customId;
    private String upassword;
    private String uaccount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NotStingIsNull
    public String getAuName() {
        return auName;
    }

    public void setAuName(String auName) {
        this.auName = auName;
    }

    @NotStingIsNull
    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    @NotStingIsNull
    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    @NotStingIsNull
    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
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

    public int getReCheck() {
        return reCheck;
    }

    public void setReCheck(int reCheck) {
        this.reCheck = reCheck;
    }

    @NotStingIsNull
    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    @NotStingIsNull
    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    @NotStingIsNull
    public String getUpassword() {
        return upassword;
    }

    public void setUpassword(String upassword) {
        this.upassword = upassword;
    }

    @NotStingIsNull
    public String getUaccount() {
        return uaccount;
    }

    public void setUaccount(String uaccount) {
        this.uaccount = uaccount;
    }
}

package com.talvelio.owner.beans;

/**
 * An account that logged in on this device, kept in the USER_LOGIN_RECORD_DATA table by greenDAO
 * (see UserLoginRecordDataDao) so the user can switch accounts. id is the user's id, isLogin marks
 * the account in use and addTime (epoch millis) orders the list, newest first.
 */
public class UserLoginRecordData {

    private long id;
    private String auName;
    private String passwd;
    private String companyName;
    private String phone;
    private boolean isLogin;
    private long addTime;

    public UserLoginRecordData(long id, String auName, String passwd, String companyName,
                               String phone, boolean isLogin, long addTime) {
        this.id = id;
        this.auName = auName;
        this.passwd = passwd;
        this.companyName = companyName;
        this.phone = phone;
        this.isLogin = isLogin;
        this.addTime = addTime;
    }

    public UserLoginRecordData() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAuName() {
        return auName;
    }

    public void setAuName(String auName) {
        this.auName = auName;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}

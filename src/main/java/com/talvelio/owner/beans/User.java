/*
 * Models an account with identity, contact, vehicle link, verification state, role and payment
 * flags, serializable through java.io.Serializable. Setters store values unchanged. Several
 * getters instead substitute display text or zero when MyTextUtil.isNullOrEmpty reports the stored
 * value empty, and getStateStr turns the numeric state into a label using the STATE_ constants.
 * Those fallbacks exist only in getters, so toString and serialization still see the raw fields.
 */
package com.talvelio.owner.beans;

import com.talvelio.owner.utils.MyTextUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户
 */
public class User extends BaseBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * field changes; changing it makes old serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -3905972232152045742L;
    /**
     * Boxed Integer fields such as id, state, vehicleId, level and role can be null, unlike the
     * primitive int fields below, which default to 0.
     */
    private Integer id;
    private Integer state;
    private String name;
    private String phone;
    private String password;
    private String idCard;
    private String address;
    private String headPic;
    private String cardPic;
    private Integer vehicleId;
    private String licensePic;
    private Integer level;
    private String company;
    private String remark;
    private Date verifyTime;
    private String payPassword;
    private String pinYin;
    private Date created;
    private Date modified;
    private Integer role;
    private String vehicleNumber;
    private String email;
    private int title;
    private String imei;// 手机imei码
    //月结
    private int monthPayState;
    //银行卡鉴权
    private int shipperBankState;
    //特殊处理，默认不特殊
    private boolean especial;

    /**
     * Role codes are plain ints while the role field is an Integer, so comparing getRole() with
     * these constants using == unboxes and throws NullPointerException when role is null.
     */
    public static final int ROLE_RECEIVER = 304;
    public static final int ROLE_SEND = 303;
    public static final int ROLE_SUB = 6;
    public static final int ROLE_ACCOUNTANT = 305;
    /**
     * 审核中的  用户
     */
    public static final int STATE_AUTHING = 1;
    /**
     * 审核失败的  用户
     * 提交资料有误
     */
    public static final int STATE_AUTHED_FAIL = 2;
    /**
     * 审核成功的  用户
     */
    public static final int STATE_AUTHED_SUCCESS = 3;
    /**
     * 未认证的用户
     */
    public static final int STATE_NOT_AUTH = 4;
    /**
     * 主动取消审核
     */
    public static final int STATE_AUTHED_CANCEL = 5;
    /**
     * 认证提交，审核被拒绝，完善提交的认证资料
     */
    public static final int STATE_AUTHED_SUBMIT_FAIL = 6;

    public int getMonthPayState() {
        return monthPayState;
    }

    public void setMonthPayState(int monthPayState) {
        this.monthPayState = monthPayState;
    }

    public int getShipperBankState() {
        return shipperBankState;
    }

    public void setShipperBankState(int shipperBankState) {
        this.shipperBankState = shipperBankState;
    }

    public boolean getEspecial() {
        return especial;
    }

    public void setEspecial(boolean especial) {
        this.especial = especial;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getLicensePic() {
        return licensePic;
    }

    public void setLicensePic(String licensePic) {
        this.licensePic = licensePic;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getId() {
        return id;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getState() {
        return state;
    }

    /**
     * Switches on the unboxed state, so a null state throws NullPointerException. States 1 to 4
     * map to labels, and any other value, including STATE_AUTHED_CANCEL (5) and
     * STATE_AUTHED_SUBMIT_FAIL (6), yields the empty string. Example: state 3 returns 已认证.
     */
    public String getStateStr() {
        switch (getState()) {
            case STATE_AUTHED_FAIL:
                return "审核失败";
            case STATE_AUTHING:
                return "审核中";
            case STATE_AUTHED_SUCCESS:
                return "已认证";
            case STATE_NOT_AUTH:
                return "未认证";
        }
        return "";
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * When the check reports the name empty, a fixed placeholder text is returned, so callers
     * cannot tell an unset name from one equal to that text.
     */
    public String getName() {
        if (MyTextUtil.isNullOrEmpty(name)) {
            return "姓名未设置";
        }
        return name;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same placeholder approach as getName, so an emptiness test on the result does not detect a
     * missing phone.
     */
    public String getPhone() {
        if (MyTextUtil.isNullOrEmpty(phone)) {
            return "用户手机号码未设置";
        }
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * Unlike getName and getPhone, the fallback here is the empty string rather than text.
     */
    public String getAddress() {
        if (MyTextUtil.isNullOrEmpty(address)) {
            return "";
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getCardPic() {
        return cardPic;
    }

    public void setCardPic(String cardPic) {
        this.cardPic = cardPic;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Returns 0 when the check reports level empty, which also keeps a null Integer from reaching
     * callers that unbox it.
     */
    public Integer getLevel() {
        if (MyTextUtil.isNullOrEmpty(level)) {
            return 0;
        }
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     * Placeholder text again replaces a missing company; setCompany stores whatever is passed,
     * including null.
     */
    public String getCompany() {
        if (MyTextUtil.isNullOrEmpty(company)) {
            return "未设置公司名称";
        }
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getVerifyTime() {
        return verifyTime;
    }

    public void setVerifyTime(Date verifyTime) {
        this.verifyTime = verifyTime;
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

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Builds the string from fields directly, so nulls appear as null and none of the getter
     * placeholders show up.
     */
    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", state=" + state +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", password='" + password + '\'' +
                ", idCard='" + idCard + '\'' +
                ", address='" + address + '\'' +
                ", headPic='" + headPic + '\'' +
                ", cardPic='" + cardPic + '\'' +
                ", vehicleId=" + vehicleId +
                ", licensePic='" + licensePic + '\'' +
                ", level=" + level +
                ", company='" + company + '\'' +
                ", remark='" + remark + '\'' +
                ", verifyTime=" + verifyTime +
                ", payPassword='" + payPassword + '\'' +
                ", pinYin='" + pinYin + '\'' +
                ", created=" + created +
                ", modified=" + modified +
                ", role=" + role +
                ", vehicleNumber='" + vehicleNumber + '\'' +
                ", email='" + email + '\'' +
                ", title=" + title +
                ", imei='" + imei + '\'' +
                '}';
    }

    /**
     * Static accessor for the serialization constant; it returns the same fixed value for every
     * instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}

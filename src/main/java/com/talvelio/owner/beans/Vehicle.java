/*
 * Models a vehicle with its plate, licence, bound phone, user and driver links, size and load,
 * photos, bank cards, and verification, location-authorisation and working states. Setters for
 * number, license, inPhone, address and remark trim surrounding whitespace and keep null as null,
 * while the rest store values unchanged. Several getters shape output for display: plate and load
 * get fallbacks when MyTextUtil.isNullOrEmpty reports them empty, and isLocationAuthor and
 * getVerifyStateStr turn numeric codes into labels. The load value is reachable through two
 * accessor pairs over the same vehicleLoad field.
 */
package com.talvelio.owner.beans;

import com.talvelio.owner.utils.MyTextUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 车辆
 */
public class Vehicle extends BaseBean implements Serializable {

    /**
     * Unlike User.id, which is an Integer, the vehicle id is a String.
     */
    private String id;
    /*车牌号*/
    private String number;
    private String license;
    /*车辆绑定的号码*/
    private String inPhone;
    private Integer userId;
    /*车辆类型*/
    private String type;
    /*车长*/
    private Float length;
    /*载重*/
    private Float vehicleLoad;
    /*车头图片*/
    private String headPic;
    /*行驶证图片*/
    private String licensePic;
    /*汉字拼音*/
    private String pinyin;
    /*车辆存在的行程单*/
    private int haveGoingOrder;
    private String idCard;
    /**
     * The field name starts with is, so its accessors are isSelectBox and setSelectBox rather than
     * isIsSelectBox.
     */
    private boolean isSelectBox;
    private int driverId;
    /**
     * Null until set; isLocationAuthor reads a null here as 未授权.
     */
    private Integer locationAuthor;
    private String driverName;
    private String driverPhone;
    private String driverPic;
    private String cardPic;
    private String businessPic;
    /**
     * The list reference is stored and returned as given, so callers share and can modify the same
     * list.
     */
    private List<BankCard> bankCards;

    public String getBusinessPic() {
        return businessPic;
    }

    public void setBusinessPic(String businessPic) {
        this.businessPic = businessPic;
    }

    public List<BankCard> getBankCards() {
        return bankCards;
    }

    public void setBankCards(List<BankCard> bankCards) {
        this.bankCards = bankCards;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public Integer getLocationAuthor() {
        return locationAuthor;
    }

    /**
     * Starts from 未授权 and replaces it only when locationAuthor is non-null: 0 gives 未授权, 1 gives
     * 已授权, 2 gives 待验证, and any other code gives the empty string. Example: a value of 1 returns
     * 已授权, while null returns 未授权.
     */
    public String isLocationAuthor() {
        String auth = "未授权";
        if (getLocationAuthor() != null && !getLocationAuthor().equals("")) {
            if (getLocationAuthor() == 0) {
                auth = "未授权";
            } else if (getLocationAuthor() == 1) {
                auth = "已授权";
            } else if (getLocationAuthor() == 2) {
                auth = "待验证";
            } else {
                auth = "";
            }
        }
        return auth;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public int getHaveGoingOrder() {
        return haveGoingOrder;
    }

    public void setHaveGoingOrder(int haveGoingOrder) {
        this.haveGoingOrder = haveGoingOrder;
    }

    /**
     * True when haveGoingOrder is 0, which is also its default, so a never-set value yields true.
     */
    public boolean isGoodsOrder() {
        return getHaveGoingOrder() == 0;
    }

    /**
     * Takes a primitive int, so once set the field cannot be cleared back to null through this
     * setter.
     */
    public void setLocationAuthor(int i) {
        locationAuthor = i;
    }

    /**
     * The driverName and driverPhone getters return the empty string in place of null or empty
     * values, while the driverPic and cardPic getters return the raw field.
     */
    public String getDriverName() {
        if (MyTextUtil.isNullOrEmpty(driverName)) {
            return "";
        }
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        if (MyTextUtil.isNullOrEmpty(driverPhone)) {
            return "";
        }
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getDriverPic() {
        return driverPic;
    }

    public void setDriverPic(String driverPic) {
        this.driverPic = driverPic;
    }

    public String getCardPic() {
        return cardPic;
    }

    public void setCardPic(String cardPic) {
        this.cardPic = cardPic;
    }


    /*车辆照片*/
    private String pic;
    private String address;
    private Date created;
    private Date modified;
    private String remark;
    /*审核状态*/
    private int verifyState;
    /*工作状态*/
    private Integer workingState;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Returns placeholder text for a missing plate, so a caller cannot detect an unset plate by
     * testing the result for emptiness.
     */
    public String getNumber() {
        if (MyTextUtil.isNullOrEmpty(number)) {
            return "车牌号未设置";
        }
        return number;
    }

    public void setNumber(String number) {
        // Trimming means stored plates have no surrounding spaces; a whitespace-only input becomes
        // the empty string, which getNumber may then replace with its placeholder.
        this.number = number == null ? null : number.trim();
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license == null ? null : license.trim();
    }

    public String getInPhone() {
        return inPhone;
    }

    public void setInPhone(String inPhone) {
        this.inPhone = inPhone == null ? null : inPhone.trim();
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Float getLength() {
        return length;
    }

    public void setLength(Float length) {
        this.length = length;
    }

    /**
     * getLoad and setLoad read and write the same vehicleLoad field as getVehicleLoad and
     * setVehicleLoad, but getLoad returns null when unset instead of 0.0f.
     */
    public Float getLoad() {
        return vehicleLoad;
    }

    public void setLoad(Float load) {
        this.vehicleLoad = load;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address == null ? null : address.trim();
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }

    public int getVerifyState() {
        return verifyState;
    }

    /**
     * @return 获取审核的状态
     */
    public String getVerifyStateStr() {
        // Codes 1 and 12 both map to 审核中, 2 to 审核失败, 3 to 已认证 and 4 to 未认证; any other code, or a
        // state the check reports empty, returns the empty string. Example: verifyState 12 returns
        // 审核中.
        if (!MyTextUtil.isNullOrEmpty(getVerifyState())) {
            int state = getVerifyState();
            switch (state) {
                case 2:
                    return "审核失败";
                case 3:
                    return "已认证";
                case 1:
                case 12:
                    return "审核中";
                case 4:
                    return "未认证";
                default:
                    return "";
            }
        }
        return "";
    }

    public void setVerifyState(int verifyState) {
        this.verifyState = verifyState;
    }

    public Integer getWorkingState() {
        return workingState;
    }

    public void setWorkingState(Integer workingState) {
        this.workingState = workingState;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getLicensePic() {
        return licensePic;
    }

    public void setLicensePic(String licensePic) {
        this.licensePic = licensePic;
    }


    /**
     * Falls back to 0.0f when the check reports vehicleLoad empty, so callers can unbox the result
     * without a null check.
     */
    public Float getVehicleLoad() {
        if (MyTextUtil.isNullOrEmpty(vehicleLoad)) {
            return 0.0f;
        }
        return vehicleLoad;
    }

    public void setVehicleLoad(Float vehicleLoad) {
        this.vehicleLoad = vehicleLoad;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public boolean isSelectBox() {
        return isSelectBox;
    }

    public void setSelectBox(boolean selectBox) {
        isSelectBox = selectBox;
    }

    /**
     * Reads fields directly, so the placeholders from getNumber and the other getters do not
     * appear, and bankCards prints through the list's own toString.
     */
    @Override
    public String toString() {
        return "Vehicle{" +
                "id='" + id + '\'' +
                ", number='" + number + '\'' +
                ", license='" + license + '\'' +
                ", inPhone='" + inPhone + '\'' +
                ", userId=" + userId +
                ", type='" + type + '\'' +
                ", length=" + length +
                ", vehicleLoad=" + vehicleLoad +
                ", headPic='" + headPic + '\'' +
                ", licensePic='" + licensePic + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", haveGoingOrder=" + haveGoingOrder +
                ", idCard='" + idCard + '\'' +
                ", isSelectBox=" + isSelectBox +
                ", driverId=" + driverId +
                ", locationAuthor=" + locationAuthor +
                ", driverName='" + driverName + '\'' +
                ", driverPhone='" + driverPhone + '\'' +
                ", driverPic='" + driverPic + '\'' +
                ", cardPic='" + cardPic + '\'' +
                ", bankCards=" + bankCards +
                ", address='" + address + '\'' +
                ", pic='" + pic + '\'' +
                ", created=" + created +
                ", modified=" + modified +
                ", remark='" + remark + '\'' +
                ", verifyState=" + verifyState +
                ", workingState=" + workingState +
                '}';
    }
}

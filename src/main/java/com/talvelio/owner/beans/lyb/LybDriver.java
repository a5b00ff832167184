/*
 * Holds one driver record as a plain mutable bean. It stores identity and contact strings,
 * document image references and licence and certificate details. It also stores review fields and
 * integer codes for role, review state, working state, title, vehicle type and network entry.
 * Every private field has its own getter and setter, with no validation or cross-field logic
 * between them. Getters marked NotStingIsNull turn a null field into an empty string, while the
 * other String getters and both Object getters return whatever was last set, null included.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;
import com.talvelio.owner.utils.tlannotation.stringnotnull.NotStingIsNull;

/**
 * Int fields default to 0 until set, so a fresh instance reads as state 0 (unreviewed) and working
 * state 0 (idle) rather than as unknown.
 */
public class LybDriver extends BaseBean{
    private int id;
    private String auName;
    private String phone;
    private String idCard;
    private String cardPic;
    private String cardBackPic;
    private String licensePic;
    private String licenseBackPic;
    private String created;
    private int role;
    private String modified;
    /**
     * setState stores any int it is given, including values outside the four listed codes.
     */
    private int state;//状态 0：未审核  1：通过  2：拒绝  -1：删除
    private String qualificationCertificateNumber;//运输证号
    private int workingState;//在线状态 -1：待分配 -2：待上班 0：空闲 1：运输中
    private int title;  //	头衔
    @NotStingIsNull
    public String getAuName() {
        // Null becomes "", so a name that was never set reads the same as one set to an empty
        // string.
        return auName == null ? "" : auName;
    }
    @NotStingIsNull
    public String getPhone() {
        return phone == null ? "" : phone;
    }
    @NotStingIsNull
    public String getIdCard() {
        return idCard == null ? "" : idCard;
    }
    @NotStingIsNull
    public String getCreated() {
        return created == null ? "" : created;
    }
    @NotStingIsNull
    public String getModified() {
        return modified == null ? "" : modified;
    }

    private String issuingAuthority;//发证机关
    @NotStingIsNull
    public String getCardPic() {
        return cardPic == null ? "" : cardPic;
    }

    public String getCardBackPic() {
        // Returns the field as stored, so an unset back image yields null, whereas getCardPic
        // yields "" for the same case.
        return cardBackPic;
    }

    public void setCardBackPic(String cardBackPic) {
        this.cardBackPic = cardBackPic;
    }

    public String getLicenseBackPic() {
        return licenseBackPic;
    }

    public void setLicenseBackPic(String licenseBackPic) {
        this.licenseBackPic = licenseBackPic;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    /**
     * certificationUnit is declared further down, which Java allows because methods may refer to
     * fields declared after them.
     */
    public String getCertificationUnit() {
        return certificationUnit;
    }

    public void setCertificationUnit(String certificationUnit) {
        this.certificationUnit = certificationUnit;
    }

    public String getLicenseTimeFrom() {
        return licenseTimeFrom;
    }

    public void setLicenseTimeFrom(String licenseTimeFrom) {
        this.licenseTimeFrom = licenseTimeFrom;
    }

    public String getLicenseTimeTo() {
        return licenseTimeTo;
    }

    public void setLicenseTimeTo(String licenseTimeTo) {
        this.licenseTimeTo = licenseTimeTo;
    }

    public String getQuasiDrivingType() {
        return quasiDrivingType;
    }

    public void setQuasiDrivingType(String quasiDrivingType) {
        this.quasiDrivingType = quasiDrivingType;
    }

    /**
     * The licence validity bounds are kept as raw strings and nothing here parses or compares
     * them, so whatever format the caller supplies is stored as is.
     */
    private String certificationUnit;
    private String licenseTimeFrom;
    private String licenseTimeTo;


    public String getQualificationCertificateNumber() {
        return qualificationCertificateNumber;
    }

    public void setQualificationCertificateNumber(String qualificationCertificateNumber) {
        this.qualificationCertificateNumber = qualificationCertificateNumber;
    }

    private String quasiDrivingType;

    private String tradeLicense;

    public String getTradeLicense() {
        return tradeLicense;
    }

    public void setTradeLicense(String tradeLicense) {
        this.tradeLicense = tradeLicense;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAuName(String auName) {
        this.auName = auName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setCreated(String created) {
        this.created = created;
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

    public void setCardPic(String cardPic) {
        this.cardPic = cardPic;
    }

    public int getWorkingState() {
        return workingState;
    }

    public void setWorkingState(int workingState) {
        this.workingState = workingState;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getTypeSign() {
        return typeSign;
    }

    public void setTypeSign(int typeSign) {
        this.typeSign = typeSign;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Typed as Object, so the setter accepts any value and the caller must cast on read; null
     * passes through unchanged.
     */
    public Object getUserCode() {
        return userCode;
    }

    public void setUserCode(Object userCode) {
        this.userCode = userCode;
    }

    /**
     * reCheck is an int kept apart from the recheckAdmin, recheckDate and recheckOption strings,
     * and setting one leaves the others untouched.
     */
    public int getReCheck() {
        return reCheck;
    }

    public void setReCheck(int reCheck) {
        this.reCheck = reCheck;
    }
    private int typeSign;//1网货车，2车货货车，3中交车辆

    @NotStingIsNull
    public String getLicensePic() {
        return licensePic == null ? "" : licensePic;
    }
    //车审状态（年审、质控、机修），格式为--审核人,审核时间,审核备注,;下一状态...
    @NotStingIsNull
    public String getRecheckAdmin() {
        // An unset review history reads as "", which callers parsing the comma-and-semicolon
        // format must treat as having no entries.
        return recheckAdmin == null ? "" : recheckAdmin;
    }
    @NotStingIsNull
    public String getRecheckDate() {
        return recheckDate == null ? "" : recheckDate;
    }


    public Object getWeOtherId() {
        return weOtherId;
    }

    public void setWeOtherId(Object weOtherId) {
        this.weOtherId = weOtherId;
    }
    @NotStingIsNull
    public String getRecheckOption() {
        return recheckOption == null ? "" : recheckOption;
    }

    public void setLicensePic(String licensePic) {
        this.licensePic = licensePic;
    }

    public void setRecheckAdmin(String recheckAdmin) {
        this.recheckAdmin = recheckAdmin;
    }

    public void setRecheckDate(String recheckDate) {
        this.recheckDate = recheckDate;
    }

    public void setRecheckOption(String recheckOption) {
        this.recheckOption = recheckOption;
    }

    /**
     * These three strings are written only through their setters, and each getter maps null to ""
     * on its own.
     */
    private String recheckAdmin;
    private String recheckDate;
    private String recheckOption;
    private int reCheck;

    private int vehicleId;//车辆id
    /**
     * Both Object fields carry no type constraint, so two instances may hold values of different
     * classes here.
     */
    private Object userCode; //	用户代码
    private Object weOtherId;
    @NotStingIsNull
    public String getVehicle() {
        // With vehicle unset this returns "", even if vehicleId holds a non-zero id.
        return vehicle == null ? "" : vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }
    @NotStingIsNull
    public String getTenantId() {
        return tenantId == null ? "" : tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
    @NotStingIsNull
    public String getCustomId() {
        return customId == null ? "" : customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }
    @NotStingIsNull
    public String getTradePic() {
        return tradePic == null ? "" : tradePic;
    }

    public void setTradePic(String tradePic) {
        this.tradePic = tradePic;
    }
    @NotStingIsNull
    public String getXinshiPic() {
        return xinshiPic == null ? "" : xinshiPic;
    }

    public void setXinshiPic(String xinshiPic) {
        this.xinshiPic = xinshiPic;
    }

    /**
     * vehicle holds a String while vehicleId holds the numeric id, and their setters are
     * independent, so nothing keeps the two in step.
     */
    private String vehicle;
    private String tenantId;
    private String customId;
    private String tradePic;
    private String xinshiPic;
    /**
     * Stays 0 until setInNet is called, like the other int codes.
     */
    private int inNet;//是否已入网

    public int getInNet() {
        return inNet;
    }

    public void setInNet(int inNet) {
        this.inNet = inNet;
    }
}

/*
 * Holds one vehicle and its trailer as plain fields, each with a getter and setter that pass the
 * value through unchanged. Dates, weights and numbers are all kept as strings, so nothing here
 * parses, compares or validates them. Only id and energyType are ints, and both read 0 until set.
 * The photo fields hold strings for the licence pages, the operating permits and the trailer's
 * licence pages.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

/**
 * A vehicle of the owner's fleet with its licence (行驶证) data and document photos, as the
 * vehicle endpoints return it. Dates are kept as the server's text.
 */
public class LybVehicle extends BaseBean {

    /**
     * An unset id reads 0, so here 0 cannot be told apart from a missing id.
     */
    private int id;
    private String number;//车牌号
    private String type;//车辆类型
    private String owner;//所有人
    private String vin;//车辆识别代号
    private String useCharacter;//使用性质
    /**
     * Kept as text rather than a date type, so ordering or age checks need parsing outside this
     * class.
     */
    private String registerTime;//注册日期
    private String issuedTime;//发证日期
    private String certificationUnit;//发证机关
    /**
     * Two separate tonnage strings follow. No rule here ties one to the other, and neither is
     * turned into a number, so their units and format are whatever was stored.
     */
    private String vehicleTonnage;//总质量
    private String tonnage;//核定载质量
    private String roadTransportCertificateNumber;//道路运输证号
    /**
     * The trailer number and the two trailer licence photo fields below are independent strings;
     * nothing here requires them, and they stay null until set.
     */
    private String trailerNumber;//挂车牌号
    /**
     * Unlike the other descriptive fields this is an int code. The class gives no meaning to its
     * values, and an unset one reads 0.
     */
    private int energyType;//能源类型
    /**
     * licensePic and drivingLicenseBackPic keep the two pages of one licence in separate fields,
     * and setting one does not touch the other.
     */
    private String licensePic;//行驶证正页
    private String drivingLicenseBackPic;//行驶证副页
    private String businessPic;//营运证
    private String roadTransportCertificatePic;//道路运输证
    private String trailerLicenseFrontPic;//挂车行驶证正页
    private String trailerLicenseBackPic;//挂车行驶证副页

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getUseCharacter() {
        return useCharacter;
    }

    public void setUseCharacter(String useCharacter) {
        this.useCharacter = useCharacter;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getIssuedTime() {
        return issuedTime;
    }

    public void setIssuedTime(String issuedTime) {
        this.issuedTime = issuedTime;
    }

    public String getCertificationUnit() {
        return certificationUnit;
    }

    public void setCertificationUnit(String certificationUnit) {
        this.certificationUnit = certificationUnit;
    }

    public String getVehicleTonnage() {
        return vehicleTonnage;
    }

    public void setVehicleTonnage(String vehicleTonnage) {
        this.vehicleTonnage = vehicleTonnage;
    }

    public String getTonnage() {
        return tonnage;
    }

    public void setTonnage(String tonnage) {
        this.tonnage = tonnage;
    }

    public String getRoadTransportCertificateNumber() {
        return roadTransportCertificateNumber;
    }

    public void setRoadTransportCertificateNumber(String roadTransportCertificateNumber) {
        this.roadTransportCertificateNumber = roadTransportCertificateNumber;
    }

    public String getTrailerNumber() {
        return trailerNumber;
    }

    public void setTrailerNumber(String trailerNumber) {
        this.trailerNumber = trailerNumber;
    }

    public int getEnergyType() {
        return energyType;
    }

    public void setEnergyType(int energyType) {
        this.energyType = energyType;
    }

    public String getLicensePic() {
        return licensePic;
    }

    public void setLicensePic(String licensePic) {
        this.licensePic = licensePic;
    }

    public String getDrivingLicenseBackPic() {
        return drivingLicenseBackPic;
    }

    public void setDrivingLicenseBackPic(String drivingLicenseBackPic) {
        this.drivingLicenseBackPic = drivingLicenseBackPic;
    }

    public String getBusinessPic() {
        return businessPic;
    }

    public void setBusinessPic(String businessPic) {
        this.businessPic = businessPic;
    }

    public String getRoadTransportCertificatePic() {
        return roadTransportCertificatePic;
    }

    public void setRoadTransportCertificatePic(String roadTransportCertificatePic) {
        this.roadTransportCertificatePic = roadTransportCertificatePic;
    }

    public String getTrailerLicenseFrontPic() {
        return trailerLicenseFrontPic;
    }

    public void setTrailerLicenseFrontPic(String trailerLicenseFrontPic) {
        this.trailerLicenseFrontPic = trailerLicenseFrontPic;
    }

    public String getTrailerLicenseBackPic() {
        return trailerLicenseBackPic;
    }

    public void setTrailerLicenseBackPic(String trailerLicenseBackPic) {
        this.trailerLicenseBackPic = trailerLicenseBackPic;
    }
}

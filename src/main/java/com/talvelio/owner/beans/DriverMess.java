/*
 * Plain holder for a driver's profile: name, phone, number, id card text, a location permission
 * int and several picture fields. Every accessor stores and returns its field as given, with no
 * trimming, defaults or placeholder text.
 */
package com.talvelio.owner.beans;

public class DriverMess extends BaseBean {

    private String number;
    // 手机号
    private String phone;
    private String idCard;
    private String licensePic;
    //位置权限
    private int locationAuthor;
    //名字
    private String name;
    //行驶证 正面
    private String vehicleLicensePic;
    //道路运输证
    private String businessPic;
    /**
     * Held as a String like the other picture fields; this class does not load or check what it
     * refers to.
     */
    private String cardPic;


    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getLicensePic() {
        return licensePic;
    }

    public void setLicensePic(String licensePic) {
        this.licensePic = licensePic;
    }

    /**
     * Returns 0 when no value was set, since the field is a primitive int rather than a nullable
     * Integer.
     */
    public int getLocationAuthor() {
        return locationAuthor;
    }

    public void setLocationAuthor(int locationAuthor) {
        this.locationAuthor = locationAuthor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVehicleLicensePic() {
        return vehicleLicensePic;
    }

    public void setVehicleLicensePic(String vehicleLicensePic) {
        this.vehicleLicensePic = vehicleLicensePic;
    }

    public String getBusinessPic() {
        return businessPic;
    }

    public void setBusinessPic(String businessPic) {
        this.businessPic = businessPic;
    }

    public String getCardPic() {
        return cardPic;
    }

    public void setCardPic(String cardPic) {
        this.cardPic = cardPic;
    }

    /**
     * Includes idCard and phone along with every other field, so the whole profile appears
     * wherever this string is logged.
     */
    @Override
    public String toString() {
        return "DriverMess{" +
                "number='" + number + '\'' +
                ", phone='" + phone + '\'' +
                ", idCard='" + idCard + '\'' +
                ", licensePic='" + licensePic + '\'' +
                ", locationAuthor=" + locationAuthor +
                ", name='" + name + '\'' +
                ", vehicleLicensePic='" + vehicleLicensePic + '\'' +
                ", businessPic='" + businessPic + '\'' +
                ", cardPic='" + cardPic + '\'' +
                '}';
    }
}

/*
 * Carries one shipment record for display, pairing raw getters with *String variants that
 * substitute placeholder text when the creation time, receiver name, load or goods type is
 * missing. The creation date is formatted through DateUtils only in getCreatedString, and the raw
 * Date stays as set for callers that need it.
 */
package com.talvelio.owner.beans;

import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.MyTextUtil;

import java.io.Serializable;
import java.util.Date;

public class Analysis extends BaseBean implements Serializable{
    private String goodsNo;//货物编号
    /**
     * Primitive ids default to 0 when never set, unlike userId, which stays null.
     */
    private int receiveId;
    private int sendId;
    private String receiveName; //收货人姓名
    private String factory;
    private Date created;//创建时间
    private Double loaded;//载重
    private String goodsType;//货物类型
    private Integer userId;
    private String phone;
    private String sendAddress;
    private int goodsId;

    /**
     * Labels the created date as sendTime and leaves out sendAddress and goodsId, so log output
     * does not show every field.
     */
    @Override
    public String toString() {
        return "Analysis [goodsNo=" + goodsNo + ", receiveId=" + receiveId + ", sendId=" + sendId + ", receiveName=" + receiveName
                + ", factory=" + factory + ", sendTime=" + created + ", loaded=" + loaded
                + ", goodsType=" + goodsType + ", userId=" + userId + ", phone=" + phone + "]";
    }

    public Date getCreated() {
        return created;
    }
    /**
     * Hands the Date to DateUtils.formate with true as the second argument only after the
     * emptiness check passes; otherwise it returns the placeholder.
     */
    public String getCreatedString(){
        if(MyTextUtil.isNullOrEmpty(created)){
            return "查询失败";
        }else {
            return DateUtils.formate(created,true);
        }

    }
    public void setCreated(Date created) {
        this.created = created;
    }
    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public int getReceiveId() {
        return receiveId;
    }
    public void setReceiveId(int receiveId) {
        this.receiveId = receiveId;
    }
    public int getSendId() {
        return sendId;
    }
    public void setSendId(int sendId) {
        this.sendId = sendId;
    }
    public String getReceiveName() {
        return receiveName;
    }
    /**
     * Returns a placeholder when the name is null or empty, while getReceiveName still returns the
     * raw value.
     */
    public String getReceiveNameString(){
        if(MyTextUtil.isNullOrEmpty(receiveName)){
            return "未指定";
        }else {
            return  receiveName;
        }
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }
    public String getFactory() {
        return factory;
    }
    public void setFactory(String factory) {
        this.factory = factory;
    }
    public Double getLoaded() {
        return loaded;
    }
    /**
     * Builds the text by concatenating the Double, so 12.5 gives "12.5" and a whole load of 10
     * gives "10.0", not "10".
     */
    public String getLoadedString(){
        if(MyTextUtil.isNullOrEmpty(loaded)){
            return "未指定";
        }else {
            return loaded+"";
        }
    }

    public void setLoaded(Double loaded) {
        this.loaded = loaded;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoodsTypeString(){
        if(MyTextUtil.isNullOrEmpty(goodsType)){
            return "未指定";
        }else {
            return goodsType;
        }
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
}

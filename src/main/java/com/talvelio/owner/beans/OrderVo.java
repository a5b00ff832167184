/*
 * Flattens a goods listing for display: addresses, factories, contacts, tonnage, price text and
 * per-status vehicle counts. Many getters turn an unset value into display text or an empty string
 * instead of null. getGoodsId falls back to id when goodsId is 0. toString prints the raw fields,
 * so it can show null where a getter would show a default.
 */
package com.talvelio.owner.beans;

import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.MyTextUtil;

import java.util.Date;

public class OrderVo extends BaseBean implements Cloneable{
	
	/**
	 * Besides its own getter, this value is what getGoodsId returns when goodsId is 0.
	 */
	private int id;
	private int goodsId;
	private int applyNumber;//待发车辆
	private int loadingNumber;
	private int deliveringNumber;
	private int finishNumber;//已结束单数
	private int finishToPayNumber; // 待对帐中
	
	/**
	 * Held as text, not a number, so any arithmetic must parse it first.
	 */
	private String serviceRate; // 物流服务费率
	private String fromName; // 从XXX发货
	
	private String targetName; // XXX收货
	private String targetPhone; // XXX收货的电话
	/**
	 * Package-private, so same-package code can read or write it without the accessors.
	 */
	int goodsState;
	
	private Float lossScale;//损耗范围

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Float getLossScale() {
		return lossScale;
	}

	public void setLossScale(Float lossScale) {
		this.lossScale = lossScale;
	}

	private String namePinYin;
	private String addressPinYin;
	
	private Float coalPrice;// 热量均价
	
	public Float getCoalPrice() {
		return coalPrice;
	}

	public void setCoalPrice(Float coalPrice) {
		this.coalPrice = coalPrice;
	}

	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public String getServiceRate() {
		return serviceRate;
	}
	
	public String getNamePinYin() {
		return namePinYin;
	}
	
	public void setNamePinYin(String namePinYin) {
		this.namePinYin = namePinYin;
	}
	
	public String getAddressPinYin() {
		return addressPinYin;
	}
	
	public void setAddressPinYin(String addressPinYin) {
		this.addressPinYin = addressPinYin;
	}

	public void setServiceRate(String serviceRate) {
		this.serviceRate = serviceRate;
	}

	/**
	 * Returns the raw field declared further down, with no placeholder, unlike getCreatedString.
	 */
	public Date getCreated() {
		return created;
	}
	
	public String getCreatedString() {
		// An unset creation time gives 查询失败; otherwise DateUtils.formate produces the text.
		if (MyTextUtil.isNullOrEmpty(created)) {
			return "查询失败";
		}
		return DateUtils.formate(created);
	}

	public String getTargetName() {
		// Returns an empty string rather than null, so callers can concatenate or display it
		// directly. getTargetPhone follows the same rule.
		if (MyTextUtil.isNullOrEmpty(targetName)) {
			return "";
		}
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public String getTargetPhone() {
		if (MyTextUtil.isNullOrEmpty(targetPhone)) {
			return "";
		}
		return targetPhone;
	}

	public void setTargetPhone(String targetPhone) {
		this.targetPhone = targetPhone;
	}
	private String goodsType;//货物类型
	private String vehicleType;//车辆类型
	private float vehicleLength;//车辆长度
	/**
	 * Held as text, not as a number like goodsNumber.
	 */
	private String remainderNumbers;//货物剩余同

	private float goodsNumber;//发布货物吨位
	public int getFinishToPayNumber() {
		return finishToPayNumber;
	}
	public void setFinishToPayNumber(int finishToPayNumber) {
		this.finishToPayNumber = finishToPayNumber;
	}

	public int getGoodsPayment() {
		return goodsPayment;
	}

	public void setGoodsPayment(int goodsPayment) {
		this.goodsPayment = goodsPayment;
	}

	private String startFrom;//出发地址
	private String targetAddress;//目的地
	private String receiveFactory;//收货工厂
	private String fromFactory;//发货工厂

	private Date created;//创建时间

	public void setCreated(Date created) {
		this.created = created;
	}

	private int goodsPayment; // 支付方式

	private String unit;
	private String goodNo;

	public String getReceiveFactory() {
		// A null or empty value becomes fixed placeholder text; getFromFactory does the same with
		// its own wording.
		if(MyTextUtil.isNullOrEmpty(receiveFactory)){
			return "收货公司未设置";
		}
		return receiveFactory;
	}

	public String getFromFactory() {
		if(MyTextUtil.isNullOrEmpty(fromFactory)){
			return "发货公司未设置";
		}
		return fromFactory;
	}

	public void setFromFactory(String fromFactory) {
		this.fromFactory = fromFactory;
	}

	public void setReceiveFactory(String receiveFactory) {
		this.receiveFactory = receiveFactory;
	}

	public int getGoodsState() {
		return goodsState;
	}

	public void setGoodsState(int goodsState) {
		this.goodsState = goodsState;
	}
	public String getUnit() {
		// An unset unit reads as 辆.
		if(MyTextUtil.isNullOrEmpty(unit)){
			return "辆";
		}
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getGoodsId() {
		// 0 is the int default, so a bean whose goodsId was never set reports its id instead.
		// Example: id 37 with goodsId 0 returns 37, while goodsId 12 returns 12.
		if(goodsId == 0){
			return id;
		}
		return goodsId;
	}
	
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}
	public int getApplyNumber() {
		return applyNumber;
	}
	public void setApplyNumber(int applyNumber) {
		this.applyNumber = applyNumber;
	}
	public int getLoadingNumber() {
		return loadingNumber;
	}
	public void setLoadingNumber(int loadingNumber) {
		this.loadingNumber = loadingNumber;
	}
	public int getDeliveringNumber() {
		return deliveringNumber;
	}
	public void setDeliveringNumber(int deliveringNumber) {
		this.deliveringNumber = deliveringNumber;
	}
	public int getFinishNumber() {
		return finishNumber;
	}
	public void setFinishNumber(int finishNumber) {
		this.finishNumber = finishNumber;
	}
	
	private String sendTime;//发货时间
	private String sendDetails; // 发货人信息
	private String receiveDetails; // 收货人信息
	
	
	
	public String getSendDetails() {
		// A null or empty value reads as 未找到; getReceiveDetails applies the same rule.
		if(MyTextUtil.isNullOrEmpty(sendDetails)){
			return "未找到";
		}
		return sendDetails;
	}

	public void setSendDetails(String sendDetails) {
		this.sendDetails = sendDetails;
	}

	public String getReceiveDetails() {
		if(MyTextUtil.isNullOrEmpty(receiveDetails)){
			return "未找到";
		}
		return receiveDetails;
	}

	public void setReceiveDetails(String receiveDetails) {
		this.receiveDetails = receiveDetails;
	}

	public String getSendTime() {
		return sendTime;
	}
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	
	/**
	 * Stored as text, so formatting and parsing are left to the callers.
	 */
	private String price;//运费金额
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	
	public String getGoodsType() {
		// Checks only for null, without MyTextUtil, so an empty string is returned as is and does
		// not become the placeholder.
		if(goodsType == null){
			return "未设置货物类型";
		}
		return goodsType;
	}
	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}
	
	public String getVehicleType() {
		return vehicleType;
	}
	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

	public String getRemainderNumbers() {
		return remainderNumbers;
	}

	public void setRemainderNumbers(String remainderNumbers) {
		this.remainderNumbers = remainderNumbers;
	}

	public float getVehicleLength() {
		return vehicleLength;
	}
	
	public void setVehicleLength(float vehicleLength) {
		this.vehicleLength = vehicleLength;
	}
	public float getGoodsNumber() {
		return goodsNumber;
	}
	public void setGoodsNumber(float goodsNumber) {
		this.goodsNumber = goodsNumber;
	}
	public String getStartFrom() {
		return startFrom;
	}
	public void setStartFrom(String startFrom) {
		this.startFrom = startFrom;
	}
	public String getTargetAddress() {
		return targetAddress;
	}
	public void setTargetAddress(String targetAddress) {
		this.targetAddress = targetAddress;
	}

	public String getGoodNo() {
		return goodNo;
	}

	public void setGoodNo(String goodNo) {
		this.goodNo = goodNo;
	}


	
	@Override
	public String toString() {
		// Prints raw fields, so unit, targetName and the factories can appear as null, and
		// remainderNumbers is labelled remaindGoodsNumber. id, lossScale, coalPrice, the pinyin
		// fields and the sender and receiver details are left out.
		return "OrderVo{" +
				"goodsId=" + goodsId +
				", applyNumber=" + applyNumber +
				", loadingNumber=" + loadingNumber +
				", deliveringNumber=" + deliveringNumber +
				", finishNumber=" + finishNumber +
				", finishToPayNumber=" + finishToPayNumber +
				", sendTime='" + sendTime + '\'' +
				", created=" + created +
				", price='" + price + '\'' +
				", goodsType='" + goodsType + '\'' +
				", vehicleType='" + vehicleType + '\'' +
				", vehicleLength=" + vehicleLength +
				", remaindGoodsNumber='" + remainderNumbers + '\'' +
				", goodsNumber=" + goodsNumber +
				", startFrom='" + startFrom + '\'' +
				", targetAddress='" + targetAddress + '\'' +
				", unit='" + unit + '\'' +
				", goodNo='" + goodNo + '\'' +
				", receiveFactory='" + receiveFactory + '\'' +
				", fromFactory='" + fromFactory + '\'' +
				", goodsPayment=" + goodsPayment +
				", serviceRate='" + serviceRate + '\'' +
				", fromName='" + fromName + '\'' +
				", targetName='" + targetName + '\'' +
				", targetPhone='" + targetPhone + '\'' +
				", goodsState=" + goodsState +
				'}';
	}
}

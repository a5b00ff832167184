/*
 * Describes one accepted order (接单) as the owner sees it: the goods it belongs to, the requested
 * and per-stage quantities, price, vehicle, route, both factories, the shipper's contact and two
 * times. Times are long values, the remaining quantity is text and most other figures are ints.
 * Getters for fromFactory, fromName, goodsType, targetAddress and receiveFactory turn a missing
 * value into an empty string; every other getter returns its field as stored, so those string
 * fields may come back null.
 */
package com.talvelio.owner.beans;

import com.talvelio.owner.utils.MyTextUtil;

/**
 * 接单实体类
 */
public class NewReceiv extends BaseBean {

	private String goodNo;// 货物编号
	private int goodsId;// 货源id
	/**
	 * Requested amount; the four stage counts after it are set independently, and nothing here
	 * keeps their sum within it.
	 */
	private int applyNumber;// 申请收货量
	private int loadingNumber;// 装车量
	private int deliveringNumber;// 运输量
	private int finishNumber;// 完成量
	private int finishToPayNumber;// 待结算货量
	/**
	 * Kept as a long number rather than a Date; nothing here formats it.
	 */
	private long sendTime;// 装车日期
	/**
	 * Whole units only, as an int, unlike the Float price kept by GoodsWithCarNumber.
	 */
	private int price;// 一口价
	private String goodsType;// 货物类型
	private String vehicleType;// 车型
	private int vehicleLength;// 车长
	/**
	 * Text, while the total goodsNumber is an int, so the two cannot be compared or subtracted
	 * without parsing.
	 */
	private String remaindGoodsNumber;// 剩余可用货量
	private int goodsNumber;// 货物总货量
	private String startFrom;// 起点
	/**
	 * Unlike the payment field of GoodsWithCarNumber, there is no label method for these codes
	 * here.
	 */
	private int goodsPayment;//发货方需要付给平台的运费支付方式

	public int getGoodsPayment() {
		return goodsPayment;
	}

	public void setGoodsPayment(int goodsPayment) {
		this.goodsPayment = goodsPayment;
	}

	private String targetAddress;// 终点

	private String unit;// 单位(吨/方)
	private String receiveFactory;// 收货工厂
	private String fromFactory;// 发货工厂
	private long created;// 这个参数代表的是接单时间,不是货源的创建时间
	private int goodsState;// 当前该货物的状态
	private String fromName;// 发货人
	private String fromPhone;// 发货人手机号
	private String namePinYin;// 发货人拼音简写
	private String addressPinYin;

	public int getGoodsId() {
		return goodsId;
	}

	public String getFromFactory() {
		// A null or empty factory reads as an empty string, never null.
		if (MyTextUtil.isNullOrEmpty(fromFactory)) {
			return "";
		}
		return fromFactory;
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

	public void setFromFactory(String fromFactory) {
		this.fromFactory = fromFactory;
	}

	public String getFromName() {
		// A missing name reads as an empty string, while getFromPhone returns its field unchanged
		// and may give null.
		if (MyTextUtil.isNullOrEmpty(fromName)) {
			return "";
		}
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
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

	public int getFinishToPayNumber() {
		return finishToPayNumber;
	}

	public void setFinishToPayNumber(int finishToPayNumber) {
		this.finishToPayNumber = finishToPayNumber;
	}

	public long getSendTime() {
		return sendTime;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getGoodsType() {
		if (MyTextUtil.isNullOrEmpty(goodsType)) {
			return "";
		}
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public String getVehicleType() {
		// Returned as stored, so it may be null, unlike getGoodsType.
		return vehicleType;
	}

	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

	public int getVehicleLength() {
		return vehicleLength;
	}

	public void setVehicleLength(int vehicleLength) {
		this.vehicleLength = vehicleLength;
	}

	public String getRemaindGoodsNumber() {
		return remaindGoodsNumber;
	}

	public void setRemaindGoodsNumber(String remaindGoodsNumber) {
		this.remaindGoodsNumber = remaindGoodsNumber;
	}

	public int getGoodsNumber() {
		return goodsNumber;
	}

	public void setGoodsNumber(int goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public String getStartFrom() {
		// Returns null when unset, while getTargetAddress returns an empty string, so joining
		// start and target for a route needs a null check on the start only.
		return startFrom;
	}

	public void setStartFrom(String startFrom) {
		this.startFrom = startFrom;
	}

	public String getTargetAddress() {
		if (MyTextUtil.isNullOrEmpty(targetAddress)) {
			return "";
		}
		return targetAddress;
	}

	public void setTargetAddress(String targetAddress) {
		this.targetAddress = targetAddress;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public long getCreated() {
		return created;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public int getGoodsState() {
		return goodsState;
	}

	public void setGoodsState(int goodsState) {
		this.goodsState = goodsState;
	}

	public String getReceiveFactory() {
		if (MyTextUtil.isNullOrEmpty(receiveFactory)) {
			return "";
		}
		return receiveFactory;
	}

	public void setReceiveFactory(String receiveFactory) {
		this.receiveFactory = receiveFactory;
	}

	public String getGoodNo() {
		return goodNo;
	}

	public void setGoodNo(String goodNo) {
		// Stored as given, without the trimming GoodsWithCarNumber applies to goodNo.
		this.goodNo = goodNo;
	}

	public String getFromPhone() {
		return fromPhone;
	}

	public void setFromPhone(String fromPhone) {
		this.fromPhone = fromPhone;
	}

	@Override
	public String toString() {
		// Prints the raw fields, so missing strings show as null here even where their getters
		// give an empty string.
		return "NewReceiv{goodsId=" + goodsId + ", applyNumber=" + applyNumber + ", loadingNumber=" + loadingNumber
				+ ", deliveringNumber=" + deliveringNumber + ", finishNumber=" + finishNumber + ", finishToPayNumber="
				+ finishToPayNumber + ", sendTime=" + sendTime + ", price=" + price + ", goodsType='" + goodsType
				+ "', vehicleType='" + vehicleType + "', vehicleLength=" + vehicleLength + ", remaindGoodsNumber='"
				+ remaindGoodsNumber + "', goodsNumber=" + goodsNumber + ", startFrom='" + startFrom
				+ "', targetAddress='" + targetAddress + "', unit='" + unit + "', created=" + created + ", goodsState="
				+ goodsState + ", receiveFactory='" + receiveFactory + "', fromFactory='" + fromFactory + "', goodNo='"
				+ goodNo + "', fromName='" + fromName + "', fromPhone='" + fromPhone + "', goodsPayment=" + goodsPayment
				+ ", namePinYin='" + namePinYin + "', addressPinYin='" + addressPinYin + "'}";
	}

}

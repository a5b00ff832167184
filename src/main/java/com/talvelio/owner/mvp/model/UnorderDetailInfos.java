/*
 * Describes one order record as mutable properties, mostly plain getter and setter pairs over
 * Strings, ints, longs, a float and a double. Two getters add logic. getLoadingTimeStr turns the
 * epoch-millisecond loadingTime into text through DateUtils and returns an empty string for 0.
 * getStartFromName falls back to startName when startFromName is null. Several fields pack
 * multiple values into one String, such as payIds and startFroms, and nothing in the class splits
 * them. Time values come in two forms: pickTime, loadingTime, created and modified are longs,
 * while verifyTime, signTime, cancelTime and the query range bounds are Strings.
 */
package com.talvelio.owner.mvp.model;

import com.talvelio.owner.beans.BaseBean;
import com.talvelio.owner.utils.DateUtils;

import java.util.Date;

public class UnorderDetailInfos extends BaseBean {
	/**
	 * oilFee and payInAdvance are ints that read 0 when never set, so an absent value and a zero
	 * cannot be told apart.
	 */
	private int oilFee ;
	private int payInAdvance;
	
	public int getOilFee() {
		return oilFee;
	}
	public void setOilFee(int oilFee) {
		this.oilFee = oilFee;
	}
	public int getPayInAdvance() {
		return payInAdvance;
	}
	public void setPayInAdvance(int payInAdvance) {
		this.payInAdvance = payInAdvance;
	}
	/**
	 * Read directly by getStartName. getStartFromName also uses it as the fallback when
	 * startFromName is null.
	 */
	private String startName;//起点开始装货地
	
	public String getStartName() {
		return startName;
	}
	public void setStartName(String startName) {
		this.startName = startName;
	}
	
	/**
	 * orderStates is a String kept separate from the int state and the String oldState. No code
	 * here keeps them in step.
	 */
	private String orderStates;
	
	/**
	 * A derived, read-only value with no backing field or setter. When loadingTime is 0, the
	 * default for an unset long, it returns an empty string instead of formatting the epoch start.
	 * Any other value is read as milliseconds since the epoch by new Date(long) and passed to
	 * DateUtils.DateToStringDay with the FORMAT_yyyy_MM_dd_HH_mm_ss constant. A negative value is
	 * not 0, so it is formatted as a date before the epoch.
	 */
	public String getLoadingTimeStr() {
		return loadingTime == 0? "" : DateUtils.DateToStringDay(DateUtils.FORMAT_yyyy_MM_dd_HH_mm_ss, new Date(loadingTime));
	}
	
	private int id ;
	
	private String verifyState ;
	
	private int goodsId ;
	
	private String goodsNo ;
	
	private String orderNo;
	
	private int userId ;
	
	/**
	 * state is an int while verifyState and oldState are Strings. Each is stored as given, with no
	 * range check.
	 */
	private int state ;
	
	private long pickTime ;
	
	private String verifyTime ;
	
	/**
	 * Epoch milliseconds as read by getLoadingTimeStr, where 0 means unset.
	 */
	private long loadingTime ;
	
	/**
	 * loadingNumber is a double, but unloadingNumber and verifyNumber are Strings. Comparing
	 * loaded and unloaded amounts therefore takes a parse outside this class.
	 */
	private double loadingNumber ;
	
	private String loadingPic ;
	
	private String unloadingNumber ;
	
	private String unloadingPic ;
	
	private String signTime ;
	
	private String cancelTime ;
	
	private String toArriveTime; //预计到货时间
	
	private String verifyNumber ;
	
	/**
	 * price is a float, while loadingFee, unloadingFee, pay and money are Strings. No arithmetic
	 * or rounding happens in this class.
	 */
	private float price ;
	
	private String loadingFee ;
	
	private String unloadingFee ;
	
	/**
	 * payment and goodsType are ints stored as given. This class defines no allowed values for
	 * them.
	 */
	private int payment ;
	
	private int goodsType ;
	
	private String type ;
	
	private String remark ;
	
	/**
	 * created and modified are longs. Unlike loadingTime, they have no formatted getter here.
	 */
	private long created;
	
	private long modified ; 
	
	private String pay ;
	
	private String fromAddress ;
	
	private String targetAddress ;
	
	private String number ;
	
	private String vehicle;//车辆类型

	private String oldState;

	/**
	 * createTime through finishEndTime are Strings returned exactly as set. Nothing checks that an
	 * end bound follows its start.
	 */
	private String createTime;//设置运单的查询时间范围
	private String createEndTime;
	private String finishTime;
	private String finishEndTime;
	
	/**
	 * startFromName has a fallback in its getter. targetName has none and returns null until set.
	 */
	private String startFromName ;
	private String targetName;
	private String startFromPhone;
	private String targetPhone;
	private String fromDetailAddress;//出发地详细地址
	private String targetDetailAddress;//目的地详细地址
	private String fromCountry;//出发地 国家
	private String targetCountry;//目的地 国家
	
	private String createdName;//创建者姓名
	private String createdPhone;//创建者手机号
	
	/**
	 * driverName and driverPhone here are plain fields with no fallback text, unlike the Vehicle
	 * getters of the same names.
	 */
	private String driverName;
	private String driverPhone;
	
	private String money; //缴费金额
	/**
	 * payId holds one id and payIds several. The two are stored separately, and neither is derived
	 * from the other.
	 */
	private String payId;
	
	private String invoiceInfo;
	private String taxReceiptState;
	private String payState;
	private String noPay;
	/**
	 * destinations, jdPayStates and payIds each pack several values into one String. Nothing here
	 * checks that they list the same number of entries.
	 */
	private String destinations;//交付目的地（多个目的地）
	private String jdPayStates;//有多个目的地 仅展示		京东支付状态
	private String payIds;//多个目的地支付单id，逗号分隔
	private String openBizOrderState;
	
	private String phone ;
	/**
	 * startFroms is independent of startName and startFromName, and the getter fallback does not
	 * read it.
	 */
	private String startFroms ;//多个装货地 逗号分隔
	private String trackState ;
	/**
	 * taxReceiptId is kept apart from taxReceiptState and invoiceInfo. Setting one leaves the
	 * others unchanged.
	 */
	private String taxReceiptId;//开票id

	public String getOldState() {
		return oldState;
	}
	public void setOldState(String oldState) {
		this.oldState = oldState;
	}
	public String getPayIds() {
		return payIds;
	}
	public void setPayIds(String payIds) {
		this.payIds = payIds;
	}
	public String getJdPayStates() {
		return jdPayStates;
	}
	public void setJdPayStates(String jdPayStates) {
		this.jdPayStates = jdPayStates;
	}
	public String getDestinations() {
		return destinations;
	}
	public void setDestinations(String destinations) {
		this.destinations = destinations;
	}
	public String getOrderStates() {
		return orderStates;
	}
	public void setOrderStates(String orderStates) {
		this.orderStates = orderStates;
	}
	public String getNoPay() {
		return noPay;
	}
	public void setNoPay(String noPay) {
		this.noPay = noPay;
	}
	public String getPayState() {
		return payState;
	}
	public void setPayState(String payState) {
		this.payState = payState;
	}
	public String getTaxReceiptState() {
		return taxReceiptState;
	}
	public void setTaxReceiptState(String taxReceiptState) {
		this.taxReceiptState = taxReceiptState;
	}

	public String getInvoiceInfo() {
		return invoiceInfo;
	}
	public void setInvoiceInfo(String invoiceInfo) {
		this.invoiceInfo = invoiceInfo;
	}
	public String getPayId() {
		return payId;
	}
	public void setPayId(String payId) {
		this.payId = payId;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getDriverName() {
		return driverName;
	}
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
	public String getDriverPhone() {
		return driverPhone;
	}
	public void setDriverPhone(String driverPhone) {
		this.driverPhone = driverPhone;
	}
	public String getCreatedName() {
		return createdName;
	}
	public void setCreatedName(String createdName) {
		this.createdName = createdName;
	}
	public String getCreatedPhone() {
		return createdPhone;
	}
	public void setCreatedPhone(String createdPhone) {
		this.createdPhone = createdPhone;
	}
	public String getFromCountry() {
		return fromCountry;
	}
	public void setFromCountry(String fromCountry) {
		this.fromCountry = fromCountry;
	}
	public String getTargetCountry() {
		return targetCountry;
	}
	public void setTargetCountry(String targetCountry) {
		this.targetCountry = targetCountry;
	}
	public String getFromDetailAddress() {
		return fromDetailAddress;
	}
	public void setFromDetailAddress(String fromDetailAddress) {
		this.fromDetailAddress = fromDetailAddress;
	}
	public String getTargetDetailAddress() {
		return targetDetailAddress;
	}
	public void setTargetDetailAddress(String targetDetailAddress) {
		this.targetDetailAddress = targetDetailAddress;
	}
	public String getStartFromPhone() {
		return startFromPhone;
	}
	public void setStartFromPhone(String startFromPhone) {
		this.startFromPhone = startFromPhone;
	}
	public String getTargetPhone() {
		return targetPhone;
	}
	public void setTargetPhone(String targetPhone) {
		this.targetPhone = targetPhone;
	}
	/**
	 * Returns startFromName when it is not null, otherwise startName. Only null triggers the
	 * fallback, so an empty startFromName is returned as an empty string. Example: startFromName
	 * null and startName "A" gives "A". startFromName "B" gives "B" whatever startName holds. Both
	 * null gives null.
	 */
	public String getStartFromName() {
		return startFromName == null ? startName : startFromName;
	}
	/**
	 * Passing null restores the fallback to startName in the getter.
	 */
	public void setStartFromName(String startFromName) {
		this.startFromName = startFromName;
	}
	public String getTargetName() {
		return targetName;
	}
	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}
	public String getCreateEndTime() {
		return createEndTime;
	}
	public void setCreateEndTime(String createEndTime) {
		this.createEndTime = createEndTime;
	}
	public String getFinishEndTime() {
		return finishEndTime;
	}
	public void setFinishEndTime(String finishEndTime) {
		this.finishEndTime = finishEndTime;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getFinishTime() {
		return finishTime;
	}
	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}
	public String getVehicle() {
		return vehicle;
	}
	public void setVehicle(String vehicle) {
		this.vehicle = vehicle;
	}
	
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}

	public String getFromAddress() {
		return fromAddress;
	}
	public void setFromAddress(String fromAddress) {
		this.fromAddress = fromAddress;
	}
	public String getTargetAddress() {
		return targetAddress;
	}
	public void setTargetAddress(String targetAddress) {
		this.targetAddress = targetAddress;
	}
	public String getPay() {
		return pay;
	}
	public void setPay(String pay) {
		this.pay = pay;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}
	public String getGoodsNo() {
		return goodsNo;
	}
	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public long getPickTime() {
		return pickTime;
	}
	public void setPickTime(long pickTime) {
		this.pickTime = pickTime;
	}
	public String getVerifyTime() {
		return verifyTime;
	}
	public void setVerifyTime(String verifyTime) {
		this.verifyTime = verifyTime;
	}
	/**
	 * Returns the raw milliseconds. getLoadingTimeStr is the formatted form.
	 */
	public long getLoadingTime() {
		return loadingTime;
	}
	public void setLoadingTime(long loadingTime) {
		this.loadingTime = loadingTime;
	}
	public double getLoadingNumber() {
		return loadingNumber;
	}
	public void setLoadingNumber(double loadingNumber) {
		this.loadingNumber = loadingNumber;
	}
	public String getLoadingPic() {
		return loadingPic;
	}
	public void setLoadingPic(String loadingPic) {
		this.loadingPic = loadingPic;
	}
	public String getUnloadingNumber() {
		return unloadingNumber;
	}
	public void setUnloadingNumber(String unloadingNumber) {
		this.unloadingNumber = unloadingNumber;
	}
	public String getUnloadingPic() {
		return unloadingPic;
	}
	public void setUnloadingPic(String unloadingPic) {
		this.unloadingPic = unloadingPic;
	}
	public String getSignTime() {
		return signTime;
	}
	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}
	public String getCancelTime() {
		return cancelTime;
	}
	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}
	public String getToArriveTime() {
		return toArriveTime;
	}
	public void setToArriveTime(String toArriveTime) {
		this.toArriveTime = toArriveTime;
	}
	public String getVerifyNumber() {
		return verifyNumber;
	}
	public void setVerifyNumber(String verifyNumber) {
		this.verifyNumber = verifyNumber;
	}
	public float getPrice() {
		return price;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public String getLoadingFee() {
		return loadingFee;
	}
	public void setLoadingFee(String loadingFee) {
		this.loadingFee = loadingFee;
	}
	public String getUnloadingFee() {
		return unloadingFee;
	}
	public void setUnloadingFee(String unloadingFee) {
		this.unloadingFee = unloadingFee;
	}
	public int getPayment() {
		return payment;
	}
	public void setPayment(int payment) {
		this.payment = payment;
	}
	public int getGoodsType() {
		return goodsType;
	}
	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public long getCreated() {
		return created;
	}
	public void setCreated(long created) {
		this.created = created;
	}
	public long getModified() {
		return modified;
	}
	public void setModified(long modified) {
		this.modified = modified;
	}

	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getStartFroms() {
		return startFroms;
	}
	public void setStartFroms(String startFroms) {
		this.startFroms = startFroms;
	}
	public String getTrackState() {
		return trackState;
	}
	public void setTrackState(String trackState) {
		this.trackState = trackState;
	}
	public String getTaxReceiptId() {
		return taxReceiptId;
	}
	public void setTaxReceiptId(String taxReceiptId) {
		this.taxReceiptId = taxReceiptId;
	}
	public String getOpenBizOrderState() {
		return openBizOrderState;
	}
	public void setOpenBizOrderState(String openBizOrderState) {
		this.openBizOrderState = openBizOrderState;
	}
	public String getVerifyState() {
		return verifyState;
	}
	public void setVerifyState(String verifyState) {
		this.verifyState = verifyState;
	}
}

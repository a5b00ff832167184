/*
 * Holds one transport order as a mutable bean: identifiers, integer state codes, timestamps,
 * tonnages and fees, filled through setters or the long constructor. Several getters substitute a
 * value for an unset field instead of returning null. The tonnage getters give 0 and getPickTime
 * gives the current time. The ...String getters return fixed placeholder text for an unset date
 * and otherwise hand the date to DateUtils.formate. getStateStr turns the integer state into a
 * label using the status constants declared below.
 */
package com.talvelio.owner.beans;

import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.MyTextUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * 订单
 * 
 */
@SuppressWarnings("serial")
public class Order extends BaseBean implements Serializable{
	
	/**
	 * Left at 0 by both constructors and not printed by toString; within this class only
	 * setVerifyState changes it.
	 */
	private int verifyState;//审核状态
	private String vehicle;//车辆
	/**
	 * Boxed, so it may be null; getUnloadingNumber hides that by reporting 0f.
	 */
	private Float unloadingNumber;//送到吨数
	
	public int getVerifyState() {
		return verifyState;
	}

	public void setVerifyState(int verifyState) {
		this.verifyState = verifyState;
	}

	public String getVehicle() {
		return vehicle;
	}

	public void setVehicle(String vehicle) {
		this.vehicle = vehicle;
	}


	public Float getUnloadingNumber() {
		// When MyTextUtil reports the value as null or empty, 0f is returned so callers can do
		// arithmetic directly; the field itself is not changed.
		if(MyTextUtil.isNullOrEmpty(unloadingNumber)){
			return 0f;
		}
		return unloadingNumber;
	}

	public void setUnloadingNumber(Float unloadingNumber) {
		this.unloadingNumber = unloadingNumber;
	}


	/**
	 * 已送达
	 */
	public static final int ARRING = 4;
	
	/**
	 * 送货中
	 */
	public static final int DELIVERYING = 9;
	
	/**
	 * 装货中
	 */
	public static final int LOADING = 2;
	
	/**
	 * 订单完成
	 */
	public static final int COMPLETE = 10;
	
	/**
	 * 等待支付返费
	 */
	public static final int PAY_CHECK = 25;
	
	/**
	 * 司机取消
	 */
	public static final int ORDER_CANCEL = 2;
	
	/**
	 * 支付对账回退
	 */
	public static final int PAY_CANCEL = 11;
	
	/**
	 * 货主主动取消订单
	 */
	public static final int CANCEL = 5;
	
	/**
	 * 代支付
	 */
	public static final int TOPAY = 6;
	
	/**
	 * 确认司机接活
	 */
	public static final int TO_USER_DO = 23;
	
	/**
	 * This code has no label in getStateStr, which names only states 2, 4 and 9. Any other state,
	 * including this one, reads as 状态未知.
	 */
	public static final int ERR_USER_DO = 24;

	/**
	 * 交易进行中
	 */
	public static final int TRADE_DEALING = 14;
	
	/**
	 * 是否已经派车
	 */
	public boolean isConfirmed = false;

	/**
	 * A primitive long, so an order built with the no-arg constructor has id 0 rather than null.
	 */
	private long id;

	private Integer goodsId;

	private String orderNo;

	private Integer userId;

	private Integer vehicleId;

	/**
	 * Boxed Integer; getStateStr unboxes it, so it must be set before that method is called.
	 */
	private Integer state;

	private String remark;

	private Date created;

	private Date modified;

	private String userComment;

	private String ownerComment;

	private Date pickTime;

	private Date verifyTime;

	private Date loadingTime;

	private Float loadingNumber;

	private Date signTime;

	private Date toArriveTime;
	
	private String verifyNumber;

	private Double price;

	private Double loadingFee;

	private Double unloadingFee;

	private Integer payment;
	
	private Integer oldState;
	
	

	/**
	 * Leaves all fields at their defaults: isConfirmed false, the int verifyState and long id 0,
	 * and every object field null until a setter runs.
	 */
	public Order() {
	}

	/**
	 * Copies all 24 arguments straight into fields, without the trimming that setRemark,
	 * setUserComment and setOwnerComment apply. verifyState, vehicle, unloadingNumber,
	 * payInadvance and suggestFee are not parameters and keep their defaults.
	 */
	public Order(long id, Integer goodsId, String orderNo, Integer userId,
			Integer vehicleId, Integer state, String remark, Date created,
			Date modified, String userComment, String ownerComment,
			Date pickTime, Date verifyTime, Date loadingTime,
			Float loadingNumber, Date signTime, Date toArriveTime,
			String verifyNumber,
			boolean isConfirmed, Double price, Double loadingFee,
			Double unloadingFee, Integer payment, Integer oldState) {
		super();
		this.id = id;
		this.goodsId = goodsId;
		this.orderNo = orderNo;
		this.userId = userId;
		this.vehicleId = vehicleId;
		this.state = state;
		this.remark = remark;
		this.created = created;
		this.modified = modified;
		this.userComment = userComment;
		this.ownerComment = ownerComment;
		this.pickTime = pickTime;
		this.verifyTime = verifyTime;
		this.loadingTime = loadingTime;
		this.loadingNumber = loadingNumber;
		this.signTime = signTime;
		this.toArriveTime = toArriveTime;
		this.verifyNumber = verifyNumber;
		this.isConfirmed = isConfirmed;
		this.price = price;
		this.loadingFee = loadingFee;
		this.unloadingFee = unloadingFee;
		this.payment = payment;
		this.oldState = oldState;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Double getLoadingFee() {
		return loadingFee;
	}

	public void setLoadingFee(Double loadingFee) {
		this.loadingFee = loadingFee;
	}

	public Double getUnloadingFee() {
		return unloadingFee;
	}

	public void setUnloadingFee(Double unloadingFee) {
		this.unloadingFee = unloadingFee;
	}

	public Integer getPayment() {
		return payment;
	}

	public void setPayment(Integer payment) {
		this.payment = payment;
	}
	
	public String getVerifyNumber() {
		return verifyNumber;
	}

	public void setVerifyNumber(String verifyNumber) {
		this.verifyNumber = verifyNumber;
	}

	public Integer getOldState() {
		return oldState;
	}

	public void setOldState(Integer oldState) {
		this.oldState = oldState;
	}

	public Date getToArriveTime() {
		return toArriveTime;
	}
	
	/**
	 * withTime is passed through to DateUtils.formate. An unset toArriveTime returns the
	 * placeholder whatever withTime is.
	 */
	public String getToArriveTimeString(boolean withTime) {
		if (MyTextUtil.isNullOrEmpty(toArriveTime)) {
			return "预计到达时间未指定";
		}
		return DateUtils.formate(toArriveTime, withTime);
	}
	
	/**
	 * Same placeholder rule as the overload above, but uses the one-argument formate.
	 */
	public String getToArriveTimeString() {
		if (MyTextUtil.isNullOrEmpty(toArriveTime)) {
			return "预计到达时间未指定";
		}
		return DateUtils.formate(toArriveTime);
	}

	public void setToArriveTime(Date toArriveTime) {
		this.toArriveTime = toArriveTime;
	}

	public Integer getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getState() {
		return state;
	}
	
	/**
	 * Maps the numeric state to a display label, starting from 状态未知 and overwriting it only for
	 * the three cases in the switch.
	 */
	public String getStateStr(){
		String stateStr = "状态未知";
		// Unboxing getState() throws NullPointerException when state is null. The local variable
		// hides the field of the same name.
		int state = getState();
		// Example: state 9 yields 送货中, while state 10 (COMPLETE) has no case and yields 状态未知.
		switch (state) {
		case Order.LOADING:
			stateStr = "装货中";
			break;
		case Order.ARRING:
			stateStr = "已送达";
			break;
		case Order.DELIVERYING:
			stateStr = "送货中";
			break;

		default:
			break;
		}
		return stateStr;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		// A null input is stored as null; otherwise leading and trailing whitespace is removed
		// before storing.
		this.remark = remark == null ? null : remark.trim();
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

	public String getUserComment() {
		return userComment;
	}

	public void setUserComment(String userComment) {
		this.userComment = userComment == null ? null : userComment.trim();
	}

	public Integer getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(Integer vehicleId) {
		this.vehicleId = vehicleId;
	}

	public String getOwnerComment() {
		return ownerComment;
	}

	public void setOwnerComment(String ownerComment) {
		this.ownerComment = ownerComment == null ? null : ownerComment.trim();
	}

	public Date getPickTime() {
		// An unset pick time reads as a new Date created on each call, so repeated calls differ.
		// getPickTimeString shows a placeholder for the same order, and the field stays unset.
		if(MyTextUtil.isNullOrEmpty(pickTime)){
			return new Date();
		}
		return pickTime;
	}
	
	public String getPickTimeString() {
		if (MyTextUtil.isNullOrEmpty(pickTime)) {
			return "接货时间未指定";
		}
		return DateUtils.formate(pickTime);
	}
	
	/**
	 * Differs from the no-argument version only in forwarding withTime to the formatter.
	 */
	public String getPickTimeString(boolean withTime) {
		if (MyTextUtil.isNullOrEmpty(pickTime)) {
			return "接货时间未指定";
		}
		return DateUtils.formate(pickTime, withTime);
	}

	public void setPickTime(Date pickTime) {
		this.pickTime = pickTime;
	}

	public Date getVerifyTime() {
		return verifyTime;
	}

	public String getVerifyTimeString() {
		if (MyTextUtil.isNullOrEmpty(verifyTime)) {
			return "审核时间未指定";
		}
		return DateUtils.formate(verifyTime);
	}

	public void setVerifyTime(Date verifyTime) {
		this.verifyTime = verifyTime;
	}

	public Date getLoadingTime() {
		return loadingTime;
	}

	public String getLoadingTimeString() {
		if (MyTextUtil.isNullOrEmpty(loadingTime)) {
			return "暂未装货";
		}
		return DateUtils.formate(loadingTime);
	}

	public void setLoadingTime(Date loadingTime) {
		this.loadingTime = loadingTime;
	}

	public Float getLoadingNumber() {
		// Same rule as getUnloadingNumber: an unset loaded tonnage reports 0f and the field stays
		// as it was.
		if(MyTextUtil.isNullOrEmpty(loadingNumber)){
			return 0f;
		}
		return loadingNumber;
	}

	public void setLoadingNumber(Float loadingNumber) {
		this.loadingNumber = loadingNumber;
	}

	public Date getSignTime() {
		return signTime;
	}

	public String getSignTimeString() {
		if (MyTextUtil.isNullOrEmpty(signTime)) {
			return "暂未送达";
		}
		return DateUtils.formate(signTime);
	}

	public void setSignTime(Date signTime) {
		this.signTime = signTime;
	}

	@Override
	public String toString() {
		// Prints raw field values, so unset tonnages show null here even though their getters
		// report 0. verifyState, vehicle, unloadingNumber, payInadvance and suggestFee are not
		// included.
		return "Order [id=" + id + ", goodsId=" + goodsId + ", orderNo="
				+ orderNo + ", userId=" + userId + ", vehicleId=" + vehicleId
				+ ", state=" + state + ", remark=" + remark + ", created="
				+ created + ", modified=" + modified + ", userComment="
				+ userComment + ", ownerComment=" + ownerComment
				+ ", pickTime=" + pickTime + ", verifyTime=" + verifyTime
				+ ", loadingTime=" + loadingTime + ", loadingNumber="
				+ loadingNumber + ", signTime=" + signTime + ", toArriveTime="
				+ toArriveTime + ", verifyNumber=" + verifyNumber
				+ ", isConfirmed=" + isConfirmed + ", price=" + price
				+ ", loadingFee=" + loadingFee + ", unloadingFee="
				+ unloadingFee + ", payment=" + payment + ", oldState="
				+ oldState + "]";
	}

	
	
	/**
	 * Neither this field nor suggestFee is set by the long constructor or printed by toString;
	 * they change only through their setters.
	 */
	private Double payInadvance;//预付运费
	private Double suggestFee;//建议运费

	public Double getPayInadvance() {
		return payInadvance;
	}

	public void setPayInadvance(Double payInadvance) {
		this.payInadvance = payInadvance;
	}

	public Double getSuggestFee() {
		return suggestFee;
	}

	public void setSuggestFee(Double suggestFee) {
		this.suggestFee = suggestFee;
	}
}

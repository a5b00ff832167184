/*
 * Holds one goods listing (货源) as a serializable bean that overrides many of the accessors of
 * Goods with its own private fields and adds per-listing tallies for loading, delivering, finished
 * and awaiting-settlement amounts. Many getters replace missing values on the way out: numbers,
 * loaded and unLoaded read as 0, unit and remark as an empty string, type and getCreatedString as
 * fixed placeholder text, and the two fees as null. getPaymentString turns the payment code into
 * its label, and getCreatedString formats created through DateUtils. Setters store values as
 * given, except that remark and goodNo are trimmed.
 */
package com.talvelio.owner.beans;

import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.log.Rlog;

import java.io.Serializable;
import java.util.Date;

/**
 * 货源表
 */
public class GoodsWithCarNumber extends Goods implements Serializable {

	/**
	 * Codes for the state field; state is an Integer, so a new listing holds null, not any of
	 * these values.
	 */
	public static final int NEW = 1;// 新的
	public static final int GOING = 2;// 接单中
	public static final int OVER_TIME = 3;// 过期
	public static final int DOWN = 4;// 下架
	public static final int KAMO_PAY = 5;// 交易完成
	public static final int CANCEL = 5;// 取消交易
	public static final int MIDIFIED = 6; // 已修改

	/**
	 * Codes for the payment field; getPaymentString has labels for codes 1 to 5 only.
	 */
	public static final int ARRIVE_CASH = 1;// 到货现金
	public static final int ARRIVE_TRANSFER = 2;// 到货转账
	public static final int ARRIVE_RETURN_PAY = 3;
	public static final int ARRIVE_TO_NEGOTIATE = 4;// 到货协商交易
	private Integer id;

	private String type;// 货物类型

	private Float numbers;// 货物总货量

	private Float price;// 接单价格

	private String unit;// 单位 总货量的单位

	private String sendTime;// 发货时间

	/**
	 * Whole-unit int, while numbers, loaded and originalNumber are Float; nothing in this class
	 * derives it from them, so it holds only what was set.
	 */
	private int remainderNumbers;// 剩余可用货量(等于总货量-最大的已发货量)

	private int totalNumbers;

	/**
	 * Null until set, but getLoaded turns null into 0.
	 */
	private Float loaded;// 已接货量(刚开始的时候等于总货量)

	private Float originalNumber;// 货物原始货量，即刚开始发送时的货量。

	private Float dailyNumbers;// 日承接量

	private Float loadingFee;// 装车费用(可能有也可能无)

	private Float unloadingFee;// 卸车费用

	private int payment;// 付款 1--货到付现 2--货到转账 3--货到回结 4--预付运费 5--陆运帮结算运费

	private String remark;// 备注（单位）

	private Integer state;// 状态 1--新的 2--接单中 3--过期 4--下架 5--交易到账

	private String vehicleType;// 车型(1-平板车。。。)

	private Float vehicleLength;// 车长

	private Float vehicleLoad;// 承载

	private Integer startFrom;// 起始点省份id

	private Integer destination;// 目的地省份id

	private String startAddress;

	private String targetAddress;

	private Integer userId;// 用户id
	private Date created;// 创建时间
	private Date modified;// 更改时间
	private String goodNo;// 货物编号

	// 货物状态量
	int loadingNumber;// 装车量
	/**
	 * These tallies and date have package access rather than private, so classes in this package
	 * can change them without going through the setters.
	 */
	int deliveringNumber;// 运输量
	int finishNumber;// 完成量
	int finishToPayNumber;// 待结算货量

	Date date; // 用来显示日期

	/**
	 * getUnLoaded reads null as 0, like getLoaded.
	 */
	private Float unLoaded;// 抽象出来的剩余待接货量.用于提供给司机抢单用.

	public Float getOriginalNumber() {
		return originalNumber;
	}

	public void setOriginalNumber(Float originalNumber) {
		this.originalNumber = originalNumber;
	}

	public int getFinishToPayNumber() {
		return finishToPayNumber;
	}

	public void setFinishToPayNumber(int finishToPayNumber) {
		this.finishToPayNumber = finishToPayNumber;
	}

	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public int getPayment() {

		return payment;
	}
	/**
	 * Maps payment to its label with a switch, e.g. payment 2 gives 货到转账; any code outside 1 to 5,
	 * including the int default 0 of a new object, falls to default and yields an empty string,
	 * never null.
	 */
	public String getPaymentString() {
		String paymentString = "";
		switch (payment) {
		case 1:
			paymentString = "货到付现";
			break;
		case 2:
			paymentString = "货到转账";
			break;
		case 3:
			paymentString = "货到回结";
			break;
		case 4:
			paymentString = "预付运费";
			break;
		case 5:
			paymentString = "陆运帮结算运费";
			break;

		default:
			break;
		}

		return paymentString;
	}

	@Override
	public void setPayment(int payment) {
		this.payment = payment;
	}

	@Override
	public int getTotalNumbers() {
		return totalNumbers;
	}

	@Override
	public void setTotalNumbers(int totalNumbers) {
		this.totalNumbers = totalNumbers;
	}

	@Override
	public Float getLoadingFee() {
		// Returns null, not the stored object, whenever MyTextUtil.isNullOrEmpty flags the fee, so
		// callers must check for null before unboxing to float.
		if (MyTextUtil.isNullOrEmpty(loadingFee)) {
			return null;
		}
		return loadingFee;
	}

	@Override
	public void setLoadingFee(Float loadingFee) {
		this.loadingFee = loadingFee;
	}

	@Override
	public Float getUnloadingFee() {
		// Same null rule as getLoadingFee.
		if (MyTextUtil.isNullOrEmpty(unloadingFee)) {
			return null;
		}
		return unloadingFee;
	}

	@Override
	public void setUnloadingFee(Float unloadingFee) {
		this.unloadingFee = unloadingFee;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Override
	public Float getDailyNumbers() {
		return dailyNumbers;
	}

	@Override
	public void setDailyNumbers(Float dailyNumbers) {
		this.dailyNumbers = dailyNumbers;
	}

	@Override
	public String getType() {
		// A null or empty type reads as the placeholder 货物类型未指定, so anything that copies getType
		// back into setType stores the placeholder as a real type.
		if (MyTextUtil.isNullOrEmpty(type)) {
			return "货物类型未指定";
		}
		return type;
	}

	@Override
	public void setType(String type) {
		this.type = type;
	}

	@Override
	public Float getLoaded() {
		// Null reads as 0f, so this getter never returns null and unboxing its result cannot
		// throw.
		if (loaded == null) {
			return (float) 0;
		}
		return loaded;
	}

	public Float getUnLoaded() {
		if (unLoaded == null) {
			return (float) 0;
		}
		return unLoaded;
	}

	public void setUnLoaded(Float unLoaded) {
		this.unLoaded = unLoaded;
	}

	@Override
	public void setLoaded(Float loaded) {
		this.loaded = loaded;
	}

	@Override
	public Float getNumbers() {
		// A value flagged by MyTextUtil.isNullOrEmpty reads as 0f, so the total quantity is never
		// returned as null.
		if (MyTextUtil.isNullOrEmpty(numbers)) {
			return (float) 0;
		}
		return numbers;
	}

	@Override
	public void setNumbers(Float numbers) {
		this.numbers = numbers;
	}

	@Override
	public Float getPrice() {
		return price;
	}

	@Override
	public String getStartAddress() {
		return startAddress;
	}

	@Override
	public void setStartAddress(String startAddress) {
		this.startAddress = startAddress;
	}

	@Override
	public String getTargetAddress() {
		return targetAddress;
	}

	@Override
	public void setTargetAddress(String targetAddress) {
		this.targetAddress = targetAddress;
	}

	@Override
	public void setPrice(Float price) {
		this.price = price;
	}

	@Override
	public String getUnit() {
		// A null or empty unit reads as an empty string, never null.
		if (MyTextUtil.isNullOrEmpty(unit)) {
			return "";
		}
		return unit;
	}

	@Override
	public void setUnit(String unit) {
		this.unit = unit;
	}

	@Override
	public String getSendTime() {
		return sendTime;
	}

	@Override
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	@Override
	public int getRemainderNumbers() {
		return remainderNumbers;
	}

	@Override
	public void setRemainderNumbers(int remainderNumbers) {
		this.remainderNumbers = remainderNumbers;
	}

	@Override
	public String getRemark() {
		if (MyTextUtil.isNullOrEmpty(remark)) {
			return "";
		}
		return remark;
	}

	@Override
	public void setRemark(String remark) {
		// Trims surrounding whitespace; null stays null, and getRemark later shows it as an empty
		// string.
		this.remark = remark == null ? null : remark.trim();
	}

	@Override
	public Integer getState() {
		return state;
	}

	@Override
	public void setState(Integer state) {
		this.state = state;
	}

	@Override
	public String getVehicleType() {
		return vehicleType;
	}

	@Override
	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

	@Override
	public Float getVehicleLength() {
		return vehicleLength;
	}

	@Override
	public void setVehicleLength(Float vehicleLength) {
		this.vehicleLength = vehicleLength;
	}

	@Override
	public Float getVehicleLoad() {
		return vehicleLoad;
	}

	@Override
	public void setVehicleLoad(Float vehicleLoad) {
		this.vehicleLoad = vehicleLoad;
	}

	@Override
	public Integer getStartFrom() {
		return startFrom;
	}

	@Override
	public void setStartFrom(Integer startFrom) {
		this.startFrom = startFrom;
	}

	@Override
	public Integer getDestination() {
		return destination;
	}

	@Override
	public void setDestination(Integer destination) {
		this.destination = destination;
	}

	@Override
	public Integer getUserId() {
		return userId;
	}

	@Override
	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	@Override
	public Date getCreated() {
		return created;
	}

	public String getCreatedString() {
		// A missing creation date yields the text 查询失败 in place of a formatted date, while
		// getCreated still returns the raw Date or null.
		if (MyTextUtil.isNullOrEmpty(created)) {
			return "查询失败";
		}
		return DateUtils.formate(created);
	}

	@Override
	public void setCreated(Date created) {
		this.created = created;
	}

	@Override
	public Date getModified() {
		return modified;
	}

	@Override
	public void setModified(Date modified) {
		this.modified = modified;
	}

	@Override
	public String getGoodNo() {
		return goodNo;
	}

	@Override
	public void setGoodNo(String goodNo) {
		// Trims surrounding whitespace before storing; null stays null.
		this.goodNo = goodNo == null ? null : goodNo.trim();
	}

	public int getLoadingNumber() {
		// Logs the value through Rlog on every call, so reading it in a list or loop writes one
		// log line per read.
		Rlog.d("--" + loadingNumber + "--");
		return loadingNumber;
	}

	public void setLoadingNumber(int loadingNumber) {

		this.loadingNumber = loadingNumber;
	}

	public int getDeliveringNumber() {
		// The result always equals the stored field; the zero test returns the same 0 the field
		// holds.
		if (deliveringNumber != 0) {
			return deliveringNumber;
		}
		return 0;
	}

	public void setDeliveringNumber(int deliveringNumber) {
		this.deliveringNumber = deliveringNumber;
	}

	public int getFinishNumber() {
		// Likewise always returns the stored field.
		if (finishNumber == 0) {
			return 0;
		}
		return finishNumber;
	}

	public void setFinishNumber(int finishNumber) {
		this.finishNumber = finishNumber;
	}

	@Override
	public String toString() {
		// Builds text from this class's own fields; unLoaded is left out.
		return "GoodsWithCarNumber{id=" + id + ", type='" + type + "', numbers=" + numbers + ", price=" + price
				+ ", unit='" + unit + "', sendTime='" + sendTime + "', remainderNumbers=" + remainderNumbers
				+ ", totalNumbers=" + totalNumbers + ", loaded=" + loaded + ", dailyNumbers=" + dailyNumbers
				+ ", loadingFee=" + loadingFee + ", unloadingFee=" + unloadingFee + ", payment=" + payment
				+ ", remark='" + remark + "', state=" + state + ", vehicleType='" + vehicleType + "', vehicleLength="
				+ vehicleLength + ", vehicleLoad=" + vehicleLoad + ", startFrom=" + startFrom + ", destination="
				+ destination + ", startAddress='" + startAddress + "', targetAddress='" + targetAddress + "', userId="
				+ userId + ", created=" + created + ", modified=" + modified + ", goodNo='" + goodNo
				+ "', originalNumber=" + originalNumber + ", loadingNumber=" + loadingNumber + ", deliveringNumber="
				+ deliveringNumber + ", finishNumber=" + finishNumber + ", finishToPayNumber=" + finishToPayNumber
				+ ", date=" + date + "}";
	}

}

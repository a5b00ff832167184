/*
 * Bundles an order with its driver, vehicle, bank cards and per-status counts for display. Two
 * order references are kept, and getOrder returns order when set and otherwise falls back to
 * ordersDetail. The int counters read 0 until set, while the object fields stay null.
 */
package com.talvelio.owner.beans;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * order & user & vehicle的混合bean
 * 
 */
@SuppressWarnings("serial")
public class OrderUserVo extends BaseBean implements Serializable{

	/**
	 * Fixed stream version used by Java serialization of this bean.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Fallback source for getOrder. toString prints only order, so a bean filled through this
	 * field prints order=null.
	 */
	private Order ordersDetail;			// 订单详情

	public Order getOrdersDetail() {
		return ordersDetail;
	}

	public void setOrdersDetail(Order ordersDetail) {
		this.ordersDetail = ordersDetail;
	}

	/**
	 * Takes priority over ordersDetail in getOrder whenever it is non-null.
	 */
	private Order order; 				// 订单
	private User user; 					// 司机
	private Vehicle vehicle; 			// 车辆	
	private int deliveringNumber; 		// 待发货车辆
	private int finishNumber; 			// 已发货车辆
	private int finishToPayNumber; 		// 待对帐中单数
	private int loadVerifyState; 		//装货审核
	private int verifyState; // 审核状态
	private String verifyInfo; //审核内容
	private Float unLoadingNumber;// 待卸货的数量
	
	public int getLoadVerifyState() {
		return loadVerifyState;
	}
	
	public void setLoadVerifyState(int loadVerifyState) {
		this.loadVerifyState = loadVerifyState;
	}
	
	public int getVerifyState() {
		return verifyState;
	}

	public void setVerifyState(int verifyState) {
		this.verifyState = verifyState;
	}

	public String getVerifyInfo() {
		return verifyInfo;
	}

	public void setVerifyInfo(String verifyInfo) {
		this.verifyInfo = verifyInfo;
	}

	
	
	/**
	 * Package-private rather than private, so code in the same package can assign it without the
	 * setter.
	 */
	List<BankCard> bankCards; 			// 银行卡
	private int loadingNumber; 			// 装货中的车辆
	private Date payDate; 				// 支付时间
	
	public List<BankCard> getBankCards() {
		return bankCards;
	}

	public void setBankCards(List<BankCard> bankCards) {
		this.bankCards = bankCards;
	}

	public Float getUnLoadingNumber() {
		return unLoadingNumber;
	}

	public void setUnLoadingNumber(Float unLoadingNumber) {
		this.unLoadingNumber = unLoadingNumber;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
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
	public int getLoadingNumber() {
		return loadingNumber;
	}
	public void setLoadingNumber(int loadingNumber) {
		this.loadingNumber = loadingNumber;
	}
	public Order getOrder() {
		// Example: with order null and ordersDetail set, the detail object is returned. With both
		// null, the result is null.
		if(order == null){
			return ordersDetail;
		}else{
			return order;
		}	
	}
	public void setOrder(Order order) {
		this.order = order;
	}
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	public Vehicle getVehicle() {
		return vehicle;
	}
	public void setVehicle(Vehicle vehicle) {
		this.vehicle = vehicle;
	}
	
	@Override
	public String toString() {
		// Lists only order, user, vehicle, the counters and payDate. ordersDetail, the verify
		// fields, unLoadingNumber and bankCards are left out.
		return "OrderUserVo{" +
				"order=" + order +
				", user=" + user +
				", vehicle=" + vehicle +
				", deliveringNumber=" + deliveringNumber +
				", finishNumber=" + finishNumber +
				", finishToPayNumber=" + finishToPayNumber +
				", loadingNumber=" + loadingNumber +
				", payDate=" + payDate +
				'}';
	}
}

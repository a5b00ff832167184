/*
 * Groups an order, its goods, payment, user, vehicle, bank cards and detail info into one mutable
 * holder. Two getters merge paired fields. getOrder prefers order and falls back to ordersDetail,
 * and getOrderDetailInfos prefers orderDetailInfo and falls back to ordersDetailInfo, so either
 * field of a pair can carry the value.
 */
package com.talvelio.owner.mvp.model;

import com.talvelio.owner.beans.BaseBean;
import com.talvelio.owner.beans.Order;
import com.talvelio.owner.beans.OrderPay;
import com.talvelio.owner.beans.User;

import java.util.List;

public class UserVos extends BaseBean{

    Order ordersDetail;
    
    
	private String actuaPrice; //实际费用

    /**
     * Returns the raw field, without the fallback that getOrder applies.
     */
    public Order getOrdersDetail() {
		return ordersDetail;
	}
	public void setOrdersDetail(Order ordersDetail) {
		this.ordersDetail = ordersDetail;
	}
	public Goods getGoods() {
		return goods;
	}
	public void setGoods(Goods goods) {
		this.goods = goods;
	}
	Goods goods;
    
    
	public String getActuaPrice() {
		return actuaPrice;
	}
	public void setActuaPrice(String actuaPrice) {
		this.actuaPrice = actuaPrice;
	}
	
    
     OrderPay orderPay;
     

	public OrderPay getOrderPay() {
		return orderPay;
	}
	public void setOrderPay(OrderPay orderPay) {
		this.orderPay = orderPay;
	}
	
	 private OrderDetailInfo ordersDetailInfo;
	
     
     public OrderDetailInfo getOrdersDetailInfo() {
		return ordersDetailInfo;
	}
	public void setOrdersDetailInfo(OrderDetailInfo ordersDetailInfo) {
		this.ordersDetailInfo = ordersDetailInfo;
	}
     
	private OrderDetailInfo orderDetailInfo;
	
	 /**
	  * Only null triggers the fallback. Example: with orderDetailInfo null and ordersDetailInfo
	  * set, it returns ordersDetailInfo; once setOrderDetailInfos is given a value, that value
	  * wins. The matching setter writes orderDetailInfo, not ordersDetailInfo.
	  */
	 public OrderDetailInfo getOrderDetailInfos() {
		return orderDetailInfo ==  null? ordersDetailInfo : orderDetailInfo;
	}
	public void setOrderDetailInfos(OrderDetailInfo orderDetailInfo) {
		this.orderDetailInfo = orderDetailInfo;
	}
	 
	  List<MyBankCard> bankCards;
	  
	  
	public List<MyBankCard> getBankCards() {
		return bankCards;
	}
	public void setBankCards(List<MyBankCard> bankCards) {
		this.bankCards = bankCards;
	}
	public Order getOrder() {
		return order == null? ordersDetail : order;
	}
	public void setOrder(Order order) {
		this.order = order;
	}
	Order order;
	/**
	 * payDate is a long and reads 0 until set.
	 */
	long payDate;
	public long getPayDate() {
		return payDate;
	}
	public void setPayDate(long payDate) {
		this.payDate = payDate;
	}
	User user;
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	Vehicle vehicle;
	public Vehicle getVehicle() {
		return vehicle;
	}
	public void setVehicle(Vehicle vehicle) {
		this.vehicle = vehicle;
	}
	
	
}

/*
 * Pairs two settlement amounts for an order: the prepaid amount held as text and the on-arrival
 * amount held as a whole int.
 */
package com.talvelio.owner.beans;

/**
 * 返费结算
 * 
 */
public class OrderPay extends BaseBean {


	private String payInadvance; // 预付
	/**
	 * An int, so it reads 0 when never set and cannot hold fractions.
	 */
	private int oilFee;	// 到付
	
	public String getPayInadvance() {
		return payInadvance;
	}
	public void setPayInadvance(String payInadvance) {
		this.payInadvance = payInadvance;
	}
	
	public int getOilFee() {
		return oilFee;
	}
	public void setOilFee(int oilFee) {
		this.oilFee = oilFee;
	}
	
	@Override
	public String toString() {
		return "OrderPay{" +
				"payInadvance=" + payInadvance +
				", oilFee=" + oilFee +
				'}';
	}
}

/*
 * Carries waybill counts by status for the owner's order overview: finished, loading, awaiting
 * settlement and delivering, three kinds of exception count plus an older overall one, and a list
 * of OrderUserVo entries. The four status getters pass each count through MyTextUtil.isNullOrEmpty
 * and return 0 when it is flagged, otherwise the count itself; the other accessors store and
 * return values unchanged.
 */
package com.talvelio.owner.beans;

import com.talvelio.owner.utils.MyTextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单状态实体类，根据运单的状态去分，封装了各个状态的个数
 */

public class NewOrderUserVo extends BaseBean {

	private int finishNumber;// 已完成的个数
	private int loadingNumber;// 装车中的个数
	private int finishToPayNumber;// 待结算的个数

	private int deliveringNumber;// 运输中的个数

	public int getCredentialsExceptionNumber() {
		return credentialsExceptionNumber;
	}

	public void setCredentialsExceptionNumber(int credentialsExceptionNumber) {
		this.credentialsExceptionNumber = credentialsExceptionNumber;
	}

	public int getSaleExceptionNumber() {
		return saleExceptionNumber;
	}

	public void setSaleExceptionNumber(int saleExceptionNumber) {
		this.saleExceptionNumber = saleExceptionNumber;
	}

	public int getTraceExceptionNumber() {
		return traceExceptionNumber;
	}

	public void setTraceExceptionNumber(int traceExceptionNumber) {
		this.traceExceptionNumber = traceExceptionNumber;
	}

	/** 置空为异常的个数，逐渐放弃 **/
	private int abnormalNumber;
	/**订单异常**/
	private int credentialsExceptionNumber;
	/**经销操作异常**/
	private int saleExceptionNumber;
	/**轨迹异常**/
	private int traceExceptionNumber;

	/**
	 * abnormalNumber is kept apart from the three typed exception counts; no method here sums
	 * them.
	 */
	public int getAbnormalNumber() {
		return abnormalNumber;
	}

	public void setAbnormalNumber(int abnormalNumber) {
		this.abnormalNumber = abnormalNumber;
	}

	/**
	 * Null until setOrderUserVo is called; the setter keeps the caller's list itself, so later
	 * changes to that list show through getOrderUserVo.
	 */
	private ArrayList<OrderUserVo> userVos;

	public int getFinishNumber() {
		if (MyTextUtil.isNullOrEmpty(finishNumber)) {
			return 0;
		}
		return finishNumber;
	}

	public void setFinishNumber(int finishNumber) {
		this.finishNumber = finishNumber;
	}

	public int getLoadingNumber() {
		if (MyTextUtil.isNullOrEmpty(loadingNumber)) {
			return 0;
		}
		return loadingNumber;
	}

	public void setLoadingNumber(int loadingNumber) {
		this.loadingNumber = loadingNumber;
	}

	public int getFinishToPayNumber() {
		if (MyTextUtil.isNullOrEmpty(finishToPayNumber)) {
			return 0;
		}
		return finishToPayNumber;
	}

	public void setFinishToPayNumber(int finishToPayNumber) {
		this.finishToPayNumber = finishToPayNumber;
	}

	public int getDeliveringNumber() {
		if (MyTextUtil.isNullOrEmpty(deliveringNumber)) {
			return 0;
		}
		return deliveringNumber;
	}

	public void setDeliveringNumber(int deliveringNumber) {
		this.deliveringNumber = deliveringNumber;
	}

	public List<OrderUserVo> getOrderUserVo() {
		return userVos;
	}

	public void setOrderUserVo(ArrayList<OrderUserVo> userVos) {
		this.userVos = userVos;
	}

	@Override
	public String toString() {
		// Lists the four status counts and userVos; the exception counts and abnormalNumber are
		// left out.
		return "NewOrderUserVo{finishNumber=" + finishNumber + ", loadingNumber=" + loadingNumber
				+ ", finishToPayNumber=" + finishToPayNumber + ", deliveringNumber=" + deliveringNumber + ", userVos="
				+ userVos + "}";
	}

}

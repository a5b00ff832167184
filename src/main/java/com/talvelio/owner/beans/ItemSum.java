/*
 * Holds one cell of the owner home page grid of goods in progress: a state code, the name shown
 * for it and the goods count, kept as text.
 */
package com.talvelio.owner.beans;

/**
 * 货主端：首页进行中货源九宫图指针
 */

public class ItemSum {

	/**
	 * The codes are not consecutive (0, 1, 2, 4, 6, 9), so they cannot index an array of cells
	 * directly.
	 */
	public static final int NO_OPEN = 0;// 待开启
	public static final int OPENING = 1;// 开启中
	public static final int GOODS_RUN = 2;// 待运输
	public static final int GOODS_COMPLETE = 4;// 完成
	public static final int PAY = 6;// 待结算
	public static final int RUN = 9;// 承接中

	private int state;// 状态

	private String stateMeaning;// 状态名称

	private String count;// 货源个数

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getStateMeaning() {
		return stateMeaning;
	}

	public void setStateMeaning(String stateMeaning) {
		this.stateMeaning = stateMeaning;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

}

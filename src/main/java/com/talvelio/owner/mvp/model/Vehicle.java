/*
 * Holds one vehicle's record as mutable properties, mostly plain getters and setters.
 * getDriverName and getDriverPhone are the exceptions. When MyTextUtil.isNullOrEmpty returns true
 * for the stored value, they return a fixed placeholder text instead, so callers do not receive
 * the raw stored value in that case.
 */
package com.talvelio.owner.mvp.model;

import com.talvelio.owner.beans.BaseBean;
import com.talvelio.owner.utils.MyTextUtil;

import java.util.List;

public class Vehicle extends BaseBean {
	private int  aclRole;
	private String followPhone;
	
	public int getAclRole() {
		return aclRole;
	}
	public void setAclRole(int aclRole) {
		this.aclRole = aclRole;
	}
	public String getFollowPhone() {
		return followPhone;
	}
	public void setFollowPhone(String followPhone) {
		this.followPhone = followPhone;
	}
	private int id;
    /**
     * The getter returns the stored list itself, not a copy. The field is null until set.
     */
    List<MyBankCard> bankCards;
	 public List<MyBankCard> getBankCards() {
		return bankCards;
	}
	public void setBankCards(List<MyBankCard> bankCards) {
		this.bankCards = bankCards;
	}
	public boolean isLocationAuth() {
		return locationAuth;
	}
	public void setLocationAuth(boolean locationAuth) {
		this.locationAuth = locationAuth;
	}
	public String getLicensePic() {
		return licensePic;
	}
	public void setLicensePic(String licensePic) {
		this.licensePic = licensePic;
	}
	public String getIdCard() {
		return idCard;
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public String getBusinessPic() {
		return businessPic;
	}
	public void setBusinessPic(String businessPic) {
		this.businessPic = businessPic;
	}
	public String getDriverPic() {
		return driverPic;
	}
	public void setDriverPic(String driverPic) {
		this.driverPic = driverPic;
	}
	public int getVerifyState() {
		return verifyState;
	}
	public void setVerifyState(int verifyState) {
		this.verifyState = verifyState;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public int getDriverId() {
		return driverId;
	}
	public void setDriverId(int driverId) {
		this.driverId = driverId;
	}
	private boolean locationAuth;//是否允许获取位置数据
	private String licensePic;//	行驶证照片
		private String idCard;//车主身份证号
		private String businessPic;//	营业证照片
		private String driverPic;//	司机照片
		/**
		 * verifyState is an int here, while UnorderDetailInfos stores its verifyState as a String.
		 */
		private int verifyState;
		private String number;//	车辆车牌号码
		private int driverId;//	绑定司机所属人id
		
	
		private String cardPic;
	
		public String getCardPic() {
			return cardPic;
		}
		public void setCardPic(String cardPic) {
			this.cardPic = cardPic;
		}

		/**
		 * Typed as Object, so callers must cast or convert it. The getter returns it exactly as
		 * stored.
		 */
		private Object locationAuthor;//	当前获取经纬度的人员id
		private String driverName;
		
		 public Object getLocationAuthor() {
			return locationAuthor;
		}
		public void setLocationAuthor(Object locationAuthor) {
			this.locationAuthor = locationAuthor;
		}
		/**
		 * Any value for which MyTextUtil.isNullOrEmpty returns true is replaced by the placeholder
		 * on read. So this getter does not always return what the setter stored, and a stored
		 * value equal to the placeholder reads the same as a missing one.
		 */
		public String getDriverName() {
				return MyTextUtil.isNullOrEmpty(driverName) ? "没有该信息" : driverName;
			}
		public void setDriverName(String driverName) {
				this.driverName = driverName;
			}
		/**
		 * Applies the same substitution as getDriverName, with the same placeholder text.
		 */
		public String getDriverPhone() {
				return MyTextUtil.isNullOrEmpty(driverPhone) ? "没有该信息" : driverPhone;
			}
		public void setDriverPhone(String driverPhone) {
				this.driverPhone = driverPhone;
			}
		private String driverPhone;
	 public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getHaveGoingOrder() {
		return haveGoingOrder;
	}
	public void setHaveGoingOrder(int haveGoingOrder) {
		this.haveGoingOrder = haveGoingOrder;
	}
	private int haveGoingOrder;//	是否有运输中订单
}

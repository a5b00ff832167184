/*
 * Holds one SMS record for an owner: recipient and owner phones, message text, a message count and
 * whether the record added or took away messages. Getters shape values for a list row: getPhone
 * and getCreated give placeholder text for missing values, getMsg shortens long text, and getRight
 * builds the signed count from total and type.
 */
package com.talvelio.owner.beans;

import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.MyTextUtil;

import java.io.Serializable;
import java.sql.Date;

/**
 * 短信记录
 */

public class MySms extends BaseBean implements Serializable {

	/**
	 * Codes for type; getRight treats ADD as a plus and every other value as a minus.
	 */
	public static final int ADD = 1;// 添加
	public static final int SUB = 2;// 减少

	/**
	 * 短信记录
	 **/
	private int id;

	private String phone;// 被发送短信的人电话

	private String msg;// 短信内容

	private String ownerPhone;// 货主电话，也就是操作者

	private String remark;// 小备注

	private int total;// 短信总数

	/**
	 * A java.sql.Date, while modified is kept as a String.
	 */
	private Date created;// 创建短信记录时间

	private String modified;// 最后一次修改时间

	private Integer type;// 短信记录类型1-添加2-减少

	public MySms() {
		super();
	}

	public MySms(int id, String phone, String msg, String ownerPhone, String remark, int total, Date created,
			String modified, Integer type) {
		super();
		this.id = id;
		this.phone = phone;
		this.ownerPhone = ownerPhone;
		this.remark = remark;
		this.total = total;
		this.msg = msg;
		this.created = created;
		this.modified = modified;
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPhone() {
		if (MyTextUtil.isNullOrEmpty(phone)) {
			return "没有当前手机号";
		}
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMsg() {
		// Missing text gives 短信内容为空; text longer than 10 characters keeps its first 10 plus "...",
		// e.g. a 12-character message shows as 13 characters.
		if (MyTextUtil.isNullOrEmpty(msg)) {
			return "短信内容为空";
		}
		if (msg.length()>10) {
			return msg.substring(0,10)+"...";
		}
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getOwnerPhone() {
		return ownerPhone;
	}

	public void setOwnerPhone(String ownerPhone) {
		this.ownerPhone = ownerPhone;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getCreated() {
		// Returns formatted text, not the stored Date; a missing date reads as 创建时间未指定.
		if (MyTextUtil.isNullOrEmpty(created)) {
			return "创建时间未指定";
		}
		return DateUtils.formate(created);
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public String getModified() {
		return modified;
	}

	public void setModified(String modified) {
		this.modified = modified;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "MySms [id=" + id + ", phone=" + phone + ", msg=" + msg + ", ownerPhone=" + ownerPhone + ", remark="
				+ remark + ", total=" + total + ", created=" + created + ", modified=" + modified + ", type=" + type
				+ "]";
	}

	/**
	 * 获取右边显示状态
	 */
	public String getRight() {
		// Total 0 gives plain 0 with no sign or unit; otherwise total 5 with type ADD gives +5条
		// and with any other type -5条. type must be non-null when total is nonzero, because
		// comparing the Integer with ADD unboxes it.
		if (total != 0) {
			if (type == ADD) {
				return "+" + total + "条";
			}
			return "-" + total + "条";
		}
		return "0";
	}

}

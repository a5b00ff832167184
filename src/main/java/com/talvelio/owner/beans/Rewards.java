package com.talvelio.owner.beans;

import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.MyTextUtil;

import java.util.Date;

/**
 * 积分记录: one change of the owner's points, shown as a row of the points list (description on
 * the left, time under it, signed amount on the right). Built like MySms.
 */
public class Rewards extends BaseBean {

    /**
     * Values for type. getRight only checks for ADD, so any other non-null type is shown as a
     * decrease.
     */
    public static final int ADD = 1;// 增加
    public static final int SUB = 2;// 减少

    private int id;
    private int point;// 积分数
    private String remark;// 积分变动说明
    private Date created;// 记录时间
    private Integer type;// 1-增加 2-减少

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * 左上方显示的说明
     */
    public String getLeftUp() {
        return remark == null ? "" : remark;
    }

    /**
     * 记录时间文字. A missing date gives a placeholder label.
     */
    public String getCreatedString() {
        if (MyTextUtil.isNullOrEmpty(created)) {
            return "创建时间未指定";
        }
        return DateUtils.formate(created);
    }

    /**
     * 右边显示的积分变动, e.g. "+5" for ADD and "-5" otherwise. Zero points show "0".
     */
    public String getRight() {
        if (point != 0) {
            if (type != null && type == ADD) {
                return "+" + point;
            }
            return "-" + point;
        }
        return "0";
    }
}

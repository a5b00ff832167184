package com.talvelio.owner.beans;

/**
 * The owner's rating of a driver for one order. It is sent as one fastjson string, so every
 * field needs its getter. OWNER is the rater type sent beside it as "type".
 */
public class Comment extends BaseBean {

    /**
     * 评价方类型：货主
     */
    public static final int OWNER = 2;

    private int ownerId;//货主id
    private int driverId;//司机id
    private int orderId;//订单id
    private String driverComment;//货主对司机的评论
    private float driverScore;//司机分数

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getDriverComment() {
        return driverComment;
    }

    public void setDriverComment(String driverComment) {
        this.driverComment = driverComment;
    }

    public float getDriverScore() {
        return driverScore;
    }

    public void setDriverScore(float driverScore) {
        this.driverScore = driverScore;
    }
}

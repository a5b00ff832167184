/*
 * Holds one order as plain getter/setter beans: Orders carries driver, vehicle, bank card and
 * verify data, and nests two beans. OrderPay holds the payment and load figures of an order, and
 * OrderDetailInfos holds the route, contacts, fees and status. Many getters do more than return
 * the stored field. They swap a blank value for a placeholder ("" or "未知"), append a unit such as
 * "元" or "吨", or turn an int code into a Chinese label. So getters hand back formatted text while
 * setters store raw values. Nothing checks values or enforces a call order; an unset int field
 * reads as 0 and an unset object field as null.
 */
package com.talvelio.owner.beans;

import com.talvelio.owner.utils.MyTextUtil;

import java.util.Date;
import java.util.List;

/**
 * Top-level order bean; its detail can sit in either of two fields of the same type, and
 * getOrderDetailInfos merges them.
 */
public class Orders extends BaseBean {
    private OrderDetailInfos orderDetailInfos;
    private String actuaPrice;
    /**
     * Stored and returned as the same list reference; neither accessor copies it, so a caller that
     * edits the returned list edits this order's list.
     */
    private List<BankCard> bankCards;
    /**
     * Second slot for the detail type; getOrdersDetailInfo returns it as stored, while
     * getOrderDetailInfos reads it only when orderDetailInfos is null.
     */
    private OrderDetailInfos ordersDetailInfo;
    private OrderPay orderPay;

    /**
     * Plain int with no label mapping; it is separate from OrderDetailInfos.verifyState, and
     * neither accessor reads the other.
     */
    private int verifyState;

    public int getVerifyState() {
        return verifyState;
    }

    public void setVerifyState(int verifyState) {
        this.verifyState = verifyState;
    }

    public String getActuaPrice() {
        return actuaPrice;
    }

    public void setActuaPrice(String actuaPrice) {
        this.actuaPrice = actuaPrice;
    }

    public List<BankCard> getBankCards() {
        return bankCards;
    }

    public void setBankCards(List<BankCard> bankCards) {
        this.bankCards = bankCards;
    }

    public OrderDetailInfos getOrdersDetailInfo() {
        return ordersDetailInfo;
    }

    public void setOrdersDetailInfo(OrderDetailInfos ordersDetailInfo) {
        this.ordersDetailInfo = ordersDetailInfo;
    }

    public OrderPay getOrderPay() {
        return orderPay;
    }

    public void setOrderPay(OrderPay orderPay) {
        this.orderPay = orderPay;
    }

    /**
     * Returns orderDetailInfos when it is non-null, otherwise ordersDetailInfo. For example, after
     * only setOrdersDetailInfo(d) this returns d, and if both are set orderDetailInfos wins. It
     * returns null only when both fields are null, so callers still need a null check.
     */
    public OrderDetailInfos getOrderDetailInfos() {
        return orderDetailInfos == null ? ordersDetailInfo : orderDetailInfos;
    }

    /**
     * Passing null here does not make getOrderDetailInfos return null while ordersDetailInfo is
     * set; that getter then falls back to the other field.
     */
    public void setOrderDetailInfos(OrderDetailInfos orderDetailInfos) {
        this.orderDetailInfos = orderDetailInfos;
    }

    /**
     * Payment record of one order: load and unload quantities and photos, amounts due and paid,
     * reviewer fields and a status code, with several getters reformatting their field.
     */
    public static class OrderPay extends BaseBean {
        private int id;
        private int orderId;
        private int state;//2 待付款 3 已付款 4 取消
        private int payInadvance;

        private String loadingNumber;//装货数量
        private String unloadingNumber;//卸货数量
        /**
         * Held as an int, unlike the String unloadingNumber, so an unset value reads as 0 rather
         * than null.
         */
        private int unloadingNumberRe;//车主确认卸货数量
        private String loadingPic;//装货照片
        private String unloadingPic;//卸货照片
        private String unloadingPicRe;//车主确认卸货数量照片
        private String toPay;//车主 待付款
        private String toPayRe;//车主实付款
        private String cardPic;//银行卡照片
        private String admin;//审核人姓名
        private String remark;//审核人备注
        /**
         * created and modified are longs while payDate and the other times below are Strings; each
         * getter returns its own type unconverted.
         */
        private long created;
        private long modified;
        private String payDate;
        private String orderNo;
        private String createTime;
        private String createEndTime;
        private String finishTime;
        private String finishEndTime;
        private String fromAddress;
        private String targetAddress;
        private String number;
        private String oilFee;//加油卡金额
        private String suggestFee;//建议运费类型
        private String description;//补货规则
        private String money;//补货总额

        public int getPayInadvance() {
            return payInadvance;
        }

        public void setPayInadvance(int payInadvance) {
            this.payInadvance = payInadvance;
        }

        /**
         * Returns "" when MyTextUtil.isNullOrEmpty(money) is true, else money with "元" appended,
         * e.g. "1200" becomes "1200元". The suffix is added on every read, so storing a getter
         * result back through setMoney and reading again gives "1200元元".
         */
        public String getMoney() {
            return MyTextUtil.isNullOrEmpty(money) ? "" : money + "元";
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * Gives "" in place of a blank value, with no unit, so callers never see null from this
         * getter.
         */
        public String getSuggestFee() {
            return MyTextUtil.isNullOrEmpty(suggestFee) ? "" : suggestFee;
        }

        public void setSuggestFee(String suggestFee) {
            this.suggestFee = suggestFee;
        }

        /**
         * Same blank-to-"" rule as getSuggestFee; the text itself is returned unchanged.
         */
        public String getDescription() {
            return MyTextUtil.isNullOrEmpty(description) ? "" : description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Same rule as getMoney: "" when blank, else the amount with "元" appended, e.g. "500"
         * gives "500元". OrderDetailInfos keeps oilFee as an int with no formatting.
         */
        public String getOilFee() {
            return MyTextUtil.isNullOrEmpty(oilFee) ? "" : oilFee + "元";
        }

        public void setOilFee(String oilFee) {
            this.oilFee = oilFee;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        /**
         * Returns "" when blank, else the quantity with "吨" appended, e.g. "30" gives "30吨";
         * getUnloadingNumber below applies only the blank rule and adds no unit.
         */
        public String getLoadingNumber() {
            return MyTextUtil.isNullOrEmpty(loadingNumber) ? "" : loadingNumber + "吨";
        }

        public void setLoadingNumber(String loadingNumber) {
            this.loadingNumber = loadingNumber;
        }

        /**
         * Blank becomes ""; no "吨" suffix, unlike getLoadingNumber, so the two quantities do not
         * come back in the same form.
         */
        public String getUnloadingNumber() {
            return MyTextUtil.isNullOrEmpty(unloadingNumber) ? "" : unloadingNumber;
        }

        public void setUnloadingNumber(String unloadingNumber) {
            this.unloadingNumber = unloadingNumber;
        }

        /**
         * Passes the int to MyTextUtil.isNullOrEmpty and returns 0 when that reports true,
         * otherwise the stored value.
         */
        public int getUnloadingNumberRe() {
            return MyTextUtil.isNullOrEmpty(unloadingNumberRe) ? 0 : unloadingNumberRe;
        }

        public void setUnloadingNumberRe(int unloadingNumberRe) {
            this.unloadingNumberRe = unloadingNumberRe;
        }

        /**
         * The photo getters return the stored String as is, null included; only the quantity and
         * amount getters substitute placeholders.
         */
        public String getLoadingPic() {
            return loadingPic;
        }

        public void setLoadingPic(String loadingPic) {
            this.loadingPic = loadingPic;
        }

        public String getUnloadingPic() {
            return unloadingPic;
        }

        public void setUnloadingPic(String unloadingPic) {
            this.unloadingPic = unloadingPic;
        }

        public String getUnloadingPicRe() {
            return unloadingPicRe;
        }

        public void setUnloadingPicRe(String unloadingPicRe) {
            this.unloadingPicRe = unloadingPicRe;
        }

        /**
         * Returns toPay as stored, possibly null, with no unit.
         */
        public String getToPay() {
            return toPay;
        }

        public void setToPay(String toPay) {
            this.toPay = toPay;
        }

        /**
         * Unlike getToPay, substitutes "未知" for a blank paid amount and appends no unit.
         */
        public String getToPayRe() {
            return MyTextUtil.isNullOrEmpty(toPayRe) ? "未知" : toPayRe;
        }

        public void setToPayRe(String toPayRe) {
            this.toPayRe = toPayRe;
        }

        public String getCardPic() {
            return cardPic;
        }

        public void setCardPic(String cardPic) {
            this.cardPic = cardPic;
        }

        public int getState() {
            return state;
        }

        /**
         * Scratch field written by getStateStr and printed by toString; it starts as "未知" and
         * afterwards holds the label from the most recent getStateStr call.
         */
        String string = "未知";

        /**
         * Maps state 2, 3 and 4 to their labels. It first resets string to "未知", so a code outside
         * 2–4, such as the default 0, never keeps a label from an earlier call. Reading the label
         * changes this object's string field.
         */
        public String getStateStr() {
            string = "未知";
            switch (getState()) {
                case 2:
                    string = "待付款";
                    break;
                case 3:
                    string = "已付款";
                    break;
                case 4:
                    string = "取消";
                    break;
            }
            return string;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * Blank becomes ""; getRemark below has no such rule and may return null.
         */
        public String getAdmin() {
            return MyTextUtil.isNullOrEmpty(admin) ? "" : admin;
        }

        public void setAdmin(String admin) {
            this.admin = admin;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public long getCreated() {
            return created;
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public long getModified() {
            return modified;
        }

        public void setModified(long modified) {
            this.modified = modified;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateEndTime() {
            return createEndTime;
        }

        public void setCreateEndTime(String createEndTime) {
            this.createEndTime = createEndTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getFinishEndTime() {
            return finishEndTime;
        }

        public void setFinishEndTime(String finishEndTime) {
            this.finishEndTime = finishEndTime;
        }

        public String getFromAddress() {
            return fromAddress;
        }

        public void setFromAddress(String fromAddress) {
            this.fromAddress = fromAddress;
        }

        public String getTargetAddress() {
            return targetAddress;
        }

        public void setTargetAddress(String targetAddress) {
            this.targetAddress = targetAddress;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * Prints raw fields rather than getter output: a null money shows as null, no "元" or "吨"
         * appears, and string shows whatever getStateStr last stored, or "未知" if it was never
         * called.
         */
        @Override
        public String toString() {
            return "OrderPay{" +
                    "id=" + id +
                    ", orderId=" + orderId +
                    ", loadingNumber='" + loadingNumber + '\'' +
                    ", unloadingNumber='" + unloadingNumber + '\'' +
                    ", unloadingNumberRe=" + unloadingNumberRe +
                    ", loadingPic='" + loadingPic + '\'' +
                    ", unloadingPic='" + unloadingPic + '\'' +
                    ", unloadingPicRe='" + unloadingPicRe + '\'' +
                    ", toPay='" + toPay + '\'' +
                    ", toPayRe='" + toPayRe + '\'' +
                    ", cardPic='" + cardPic + '\'' +
                    ", state=" + state +
                    ", admin='" + admin + '\'' +
                    ", remark='" + remark + '\'' +
                    ", created=" + created +
                    ", modified=" + modified +
                    ", payDate='" + payDate + '\'' +
                    ", orderNo='" + orderNo + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", createEndTime='" + createEndTime + '\'' +
                    ", finishTime='" + finishTime + '\'' +
                    ", finishEndTime='" + finishEndTime + '\'' +
                    ", fromAddress='" + fromAddress + '\'' +
                    ", targetAddress='" + targetAddress + '\'' +
                    ", number='" + number + '\'' +
                    ", oilFee='" + oilFee + '\'' +
                    ", suggestFee='" + suggestFee + '\'' +
                    ", description='" + description + '\'' +
                    ", money='" + money + '\'' +
                    ", string='" + string + '\'' +
                    '}';
        }
    }

    /**
     * Driver and vehicle fields of the outer Orders, declared after the nested OrderPay.
     */
    private String vehicleNumber;
    private String driverName;
    private String driverPhone;

    /**
     * Blank vehicle number becomes "未知"; getDriverName uses "" instead, and getDriverPhone uses
     * "未知" again.
     */
    public String getVehicleNumber() {
        return MyTextUtil.isNullOrEmpty(vehicleNumber) ? "未知" : vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    /**
     * Returns "" rather than "未知" for a blank name, so the three driver getters do not share one
     * placeholder.
     */
    public String getDriverName() {
        return MyTextUtil.isNullOrEmpty(driverName) ? "" : driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    /**
     * Blank phone becomes "未知".
     */
    public String getDriverPhone() {
        return MyTextUtil.isNullOrEmpty(driverPhone) ? "未知" : driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    /**
     * Prints only orderDetailInfos (not the ordersDetailInfo fallback), the three driver fields
     * raw, and bankCards through the list's own toString. actuaPrice, ordersDetailInfo, orderPay
     * and verifyState are left out.
     */
    @Override
    public String toString() {
        return "Orders{" +
                "orderDetailInfos=" + orderDetailInfos +
                ", vehicleNumber='" + vehicleNumber + '\'' +
                ", driverName='" + driverName + '\'' +
                ", driverPhone='" + driverPhone + '\'' +
                ", bankCards=" + bankCards +
                '}';
    }

    /**
     * Detail of one order: goods, user and vehicle ids, route addresses and contacts, quantities,
     * fees, timestamps and several int codes. Only the state, payment, start-name and quantity
     * getters do more than return the field.
     */
    public static class OrderDetailInfos extends BaseBean {

        private int id;
        private int goodsId;//	货物ID
        private String orderNo;
        private int userId;//用户ID
        private String vehicleId;//车辆ID

        /**
         * Stored and returned as an int with no unit, unlike OrderPay's String oilFee, whose
         * getter appends "元".
         */
        private int oilFee;//加油卡余额
        private String distanceState;//订单路线状态
        private float ratio;//完成率
        private int verifyState;//车辆审核状态
        private int payInAdvance;//是否预付
        private String money;
        private String suggestFee;

        /**
         * Fallback for getStartFromName when startFromName is blank; getStartName itself returns
         * the field as stored.
         */
        private String startName;
        private int verifyInfo;//审核说明
        private String vehicle;//车牌号
        private String unloadingNumber;//卸货数量
        private String unloadingPic;//卸货照片
        private int state;//订单状态 0 新建  2装货中 4送达 9送货中
        /**
         * pickTime is a long while loadingTime and signTime are Dates and the remaining times are
         * Strings; each getter returns its own type without conversion.
         */
        private long pickTime;//接单时间
        private String verifyTime;//审核时间
        private Date loadingTime;//装货时间
        private String loadingNumber;//装货数量
        private String loadingPic;//装货照片
        private Date signTime;//运输开始时间
        private String cancelTime;//取消时间
        private String toArriveTime;//预计到达时间
        private String verifyNumber;//司机确认，强制确认数量
        private int price;//订单总价
        private int loadingFee;//装货停车费
        private String oldState;
        private int unloadingFee;//卸货停车费
        private int payment;//付款方式
        private String remark;//备注
        private long created;
        private long modified;
        /**
         * pay is a separate int from payment; getPaymentStr reads only payment.
         */
        private int pay;//付款支付状态
        private String fromAddress;//出发
        private String targetAddress;//目的地
        private String number;//货物数量
        private String createTime;//开始时间
        private String createEndTime;//截止时间
        private String finishTime;
        private String finishEndTime;
        private String startFromName;//始发联系人
        private String targetName;//目的联系人
        private String startFromPhone;//始发联系人电话
        private String targetPhone;//目的联系人电话
        private String fromDetailAddress;//始发地详细地址
        /**
         * A String status separate from the int state; getStateStr does not read it.
         */
        private String orderStates;//货物订单状态
        private String destinations;


        public int getOilFee() {
            return oilFee;
        }

        public void setOilFee(int oilFee) {
            this.oilFee = oilFee;
        }

        public String getDistanceState() {
            return distanceState;
        }

        public void setDistanceState(String distanceState) {
            this.distanceState = distanceState;
        }

        public float getRatio() {
            return ratio;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        public int getVerifyState() {
            return verifyState;
        }

        public void setVerifyState(int verifyState) {
            this.verifyState = verifyState;
        }

        public int getPayInAdvance() {
            return payInAdvance;
        }

        public void setPayInAdvance(int payInAdvance) {
            this.payInAdvance = payInAdvance;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getSuggestFee() {
            return suggestFee;
        }

        public void setSuggestFee(String suggestFee) {
            this.suggestFee = suggestFee;
        }

        public String getStartName() {
            return startName;
        }

        public void setStartName(String startName) {
            this.startName = startName;
        }

        public int getVerifyInfo() {
            return verifyInfo;
        }

        public void setVerifyInfo(int verifyInfo) {
            this.verifyInfo = verifyInfo;
        }

        public String getVehicle() {
            return vehicle;
        }

        public void setVehicle(String vehicle) {
            this.vehicle = vehicle;
        }

        /**
         * Blank becomes "" with no unit.
         */
        public String getUnloadingNumber() {
            return MyTextUtil.isNullOrEmpty(unloadingNumber) ? "" : unloadingNumber;
        }

        public void setUnloadingNumber(String unloadingNumber) {
            this.unloadingNumber = unloadingNumber;
        }

        public String getUnloadingPic() {
            return unloadingPic;
        }

        public void setUnloadingPic(String unloadingPic) {
            this.unloadingPic = unloadingPic;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        public int getState() {
            return state;
        }

        /**
         * Maps 0 and the three Order constants to labels. As case labels those constants must be
         * compile-time int constants, distinct from 0 and from each other. Any other state yields
         * "" rather than the "未知" that OrderPay.getStateStr uses.
         */
        public String getStateStr() {
            String str = "";
            switch (getState()) {
                case 0:
                    str = "新建";
                    break;
                case Order.LOADING:
                    str = "装货中";
                    break;
                case Order.ARRING:
                    str = "送达";
                    break;
                case Order.DELIVERYING:
                    str = "送货中";
                    break;
            }
            return str;
        }

        public void setState(int state) {
            this.state = state;
        }

        public long getPickTime() {
            return pickTime;
        }

        public void setPickTime(long pickTime) {
            this.pickTime = pickTime;
        }

        public String getVerifyTime() {
            return verifyTime;
        }

        public void setVerifyTime(String verifyTime) {
            this.verifyTime = verifyTime;
        }

        public Date getLoadingTime() {
            return loadingTime;
        }

        public void setLoadingTime(Date loadingTime) {
            this.loadingTime = loadingTime;
        }

        /**
         * Blank becomes "", but unlike OrderPay.getLoadingNumber no "吨" is appended.
         */
        public String getLoadingNumber() {
            return MyTextUtil.isNullOrEmpty(loadingNumber) ? "" : loadingNumber;
        }

        public void setLoadingNumber(String loadingNumber) {
            this.loadingNumber = loadingNumber;
        }

        public String getLoadingPic() {
            return loadingPic;
        }

        public void setLoadingPic(String loadingPic) {
            this.loadingPic = loadingPic;
        }

        public Date getSignTime() {
            return signTime;
        }

        public void setSignTime(Date signTime) {
            this.signTime = signTime;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        public String getToArriveTime() {
            return toArriveTime;
        }

        public void setToArriveTime(String toArriveTime) {
            this.toArriveTime = toArriveTime;
        }

        public String getVerifyNumber() {
            return verifyNumber;
        }

        public void setVerifyNumber(String verifyNumber) {
            this.verifyNumber = verifyNumber;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getLoadingFee() {
            return loadingFee;
        }

        public void setLoadingFee(int loadingFee) {
            this.loadingFee = loadingFee;
        }

        public int getUnloadingFee() {
            return unloadingFee;
        }

        public void setUnloadingFee(int unloadingFee) {
            this.unloadingFee = unloadingFee;
        }

        public int getPayment() {
            return payment;
        }

        /**
         * Maps payment codes 1 to 5 to labels, e.g. 4 gives "预付运费". The result starts as "未知", so
         * any other code, including the default 0 of an unset field, returns "未知".
         */
        public String getPaymentStr() {
            String paymentStr = "未知";
            switch (getPayment()) {
                case 1:
                    paymentStr = "货到付现";
                    break;
                case 2:
                    paymentStr = "货到转账";
                    break;
                case 3:
                    paymentStr = "货到回结";
                    break;
                case 4:
                    paymentStr = "预付运费";
                    break;
                case 5:
                    paymentStr = "陆运帮结算";
                    break;
            }
            return paymentStr;
        }

        public void setPayment(int payment) {
            this.payment = payment;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public long getCreated() {
            return created;
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public long getModified() {
            return modified;
        }

        public void setModified(long modified) {
            this.modified = modified;
        }

        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public String getFromAddress() {
            return fromAddress;
        }

        public void setFromAddress(String fromAddress) {
            this.fromAddress = fromAddress;
        }

        public String getTargetAddress() {
            return targetAddress;
        }

        public void setTargetAddress(String targetAddress) {
            this.targetAddress = targetAddress;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getOldState() {
            return oldState;
        }

        public void setOldState(String oldState) {
            this.oldState = oldState;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateEndTime() {
            return createEndTime;
        }

        public void setCreateEndTime(String createEndTime) {
            this.createEndTime = createEndTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getFinishEndTime() {
            return finishEndTime;
        }

        public void setFinishEndTime(String finishEndTime) {
            this.finishEndTime = finishEndTime;
        }

        public String getStartFromName() {
            // Falls back in two steps: startFromName if MyTextUtil.isNullOrEmpty is false for it,
            // else startName if that is not blank, else "". For example, startFromName "" and
            // startName "Depot" gives "Depot".
            return MyTextUtil.isNullOrEmpty(startFromName) ? MyTextUtil.isNullOrEmpty(startName) ? "" : startName : startFromName;
        }

        public void setStartFromName(String startFromName) {
            this.startFromName = startFromName;
        }

        public String getTargetName() {
            return targetName;
        }

        public void setTargetName(String targetName) {
            this.targetName = targetName;
        }

        public String getStartFromPhone() {
            return startFromPhone;
        }

        public void setStartFromPhone(String startFromPhone) {
            this.startFromPhone = startFromPhone;
        }

        public String getTargetPhone() {
            return targetPhone;
        }

        public void setTargetPhone(String targetPhone) {
            this.targetPhone = targetPhone;
        }

        public String getFromDetailAddress() {
            return fromDetailAddress;
        }

        public void setFromDetailAddress(String fromDetailAddress) {
            this.fromDetailAddress = fromDetailAddress;
        }

        public String getOrderStates() {
            return orderStates;
        }

        public void setOrderStates(String orderStates) {
            this.orderStates = orderStates;
        }

        public String getDestinations() {
            return destinations;
        }

        public void setDestinations(String destinations) {
            this.destinations = destinations;
        }
    }
}

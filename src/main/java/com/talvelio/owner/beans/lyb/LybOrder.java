/*
 * Holds one order as plain fields whose getters and setters store and return values unchanged,
 * plus two helpers. isShowPingJia reads isEvaluation and isComplaint to decide whether the
 * evaluation button shows. The static getFirstToPayVehicle walks a list of orders and joins the
 * plates of those whose isFirst is 1. Neither helper writes a field, so results follow the field
 * values at call time. Primitive fields read 0, 0.0 or false when never set, while text and object
 * fields read null.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

import java.util.List;

/**
 * One order (运单): a driver's trip for a goods listing, as the order endpoints return it.
 * Quantities and money the screens parse or feed to BigDecimal are text; state is the order
 * state code the lists switch on. chooseToPay, yaChoose and the ProPay fields (payCard, payRun,
 * proPayMoney, startActivityName) are local only: they carry a selection or the caller screen's
 * choice to the next screen.
 */
public class LybOrder extends BaseBean {

    private int id;
    private String orderNo;
    private String preOrderNo;//确认单号
    private String goodsNo;
    private int userId;//司机id
    private String driverName;
    private String driverPhone;
    /**
     * This plate text is what getFirstToPayVehicle joins for first-time drivers.
     */
    private String vehicle;//车牌号
    /**
     * state is the numeric code, while stateStr is a separate field that is never derived from
     * state here. The two can disagree if a caller sets only one of them.
     */
    private int state;
    private String stateStr;
    private int goodsType;
    private String goodsTypeName;
    private int goodsUnit;//货物单位，见GoodsUnitEnum
    private int pickType;
    /**
     * This is an int here, so an absent code reads 0. LybGood keeps payment as an Integer and has
     * the label method; this class has no such method.
     */
    private int payment;
    private String fromAddress;
    private String targetAddress;
    private String goodRemark;
    private String remark;
    private String created;
    private String pickTime;
    private String loadingTime;
    private String signTime;
    private String payTime;
    /**
     * loadingNumber and unloadingNumber are strings here, while EvaluationDetail holds same-named
     * values as Float. Moving a value between the two classes means parsing this text.
     */
    private String loadingNumber;
    private String unloadingNumber;
    private String lossMumber;//亏吨
    private String loadingPic;
    private String unloadingPic;
    /**
     * price is a primitive float, so an absent price reads 0.0 and cannot be told apart from a
     * real zero. LybGood.price is a boxed Float and reads null instead.
     */
    private float price;
    /**
     * These money strings are stored as given. The class performs no sums between them, so
     * totalMoney and realPay are not derived from the other amounts here.
     */
    private String suggestFee;//建议运费
    private String actuaPrice;//实付运费
    private String realPay;
    private String pay;
    private String payOil;
    private String verifyMoney;
    private String totalMoney;
    private String chaForzore;//差额
    private String serviceFee;
    private String sheetFee;//开单费
    private String loadingFee;
    private String unloadingFee;
    private String insuranceMoney;
    private String insurancePolicy;
    private int insurancePayer;
    private String securityDeposit;//押金
    /**
     * This date is text like the other times in the class and is not parsed here.
     */
    private String securityDepositUpdateDate;
    /**
     * These four amounts are primitive doubles, so an absent amount reads 0.0. A value such as 0.1
     * is held as the nearest double rather than exactly.
     */
    private double preFreight;//已预付运费
    private double preOil;//已预付油卡
    private double oilDeductedTotal;//已扣油款
    private double rate;//运费浮动比例
    private String failure;//支付失败原因
    /**
     * These counts are stored as set. Nothing here checks them against each other or against
     * state.
     */
    private int deliveringNumber;
    private int finishNumber;
    private int finishToPayNumber;
    /**
     * isEvaluation and isComplaint are read only by isShowPingJia, where a value of 2 in either
     * hides the evaluation button.
     */
    private int isEvaluation;
    private int isComplaint;
    private int isFirst;//1：司机第一次给该货主拉货
    /**
     * needPic is false until set, and no method in the class reads it.
     */
    private boolean needPic;
    private boolean chooseToPay;
    private boolean yaChoose;
    private boolean payCard;
    private boolean payRun;
    private String proPayMoney;
    private String startActivityName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPreOrderNo() {
        return preOrderNo;
    }

    public void setPreOrderNo(String preOrderNo) {
        this.preOrderNo = preOrderNo;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public int getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(int goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public int getPickType() {
        return pickType;
    }

    public void setPickType(int pickType) {
        this.pickType = pickType;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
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

    public String getGoodRemark() {
        return goodRemark;
    }

    public void setGoodRemark(String goodRemark) {
        this.goodRemark = goodRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getPickTime() {
        return pickTime;
    }

    public void setPickTime(String pickTime) {
        this.pickTime = pickTime;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getLoadingNumber() {
        return loadingNumber;
    }

    public void setLoadingNumber(String loadingNumber) {
        this.loadingNumber = loadingNumber;
    }

    public String getUnloadingNumber() {
        return unloadingNumber;
    }

    public void setUnloadingNumber(String unloadingNumber) {
        this.unloadingNumber = unloadingNumber;
    }

    public String getLossMumber() {
        return lossMumber;
    }

    public void setLossMumber(String lossMumber) {
        this.lossMumber = lossMumber;
    }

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

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getSuggestFee() {
        return suggestFee;
    }

    public void setSuggestFee(String suggestFee) {
        this.suggestFee = suggestFee;
    }

    public String getActuaPrice() {
        return actuaPrice;
    }

    public void setActuaPrice(String actuaPrice) {
        this.actuaPrice = actuaPrice;
    }

    public String getRealPay() {
        return realPay;
    }

    public void setRealPay(String realPay) {
        this.realPay = realPay;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getPayOil() {
        return payOil;
    }

    public void setPayOil(String payOil) {
        this.payOil = payOil;
    }

    public String getVerifyMoney() {
        return verifyMoney;
    }

    public void setVerifyMoney(String verifyMoney) {
        this.verifyMoney = verifyMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getChaForzore() {
        return chaForzore;
    }

    public void setChaForzore(String chaForzore) {
        this.chaForzore = chaForzore;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getSheetFee() {
        return sheetFee;
    }

    public void setSheetFee(String sheetFee) {
        this.sheetFee = sheetFee;
    }

    public String getLoadingFee() {
        return loadingFee;
    }

    public void setLoadingFee(String loadingFee) {
        this.loadingFee = loadingFee;
    }

    public String getUnloadingFee() {
        return unloadingFee;
    }

    public void setUnloadingFee(String unloadingFee) {
        this.unloadingFee = unloadingFee;
    }

    public String getInsuranceMoney() {
        return insuranceMoney;
    }

    public void setInsuranceMoney(String insuranceMoney) {
        this.insuranceMoney = insuranceMoney;
    }

    public String getInsurancePolicy() {
        return insurancePolicy;
    }

    public void setInsurancePolicy(String insurancePolicy) {
        this.insurancePolicy = insurancePolicy;
    }

    public int getInsurancePayer() {
        return insurancePayer;
    }

    public void setInsurancePayer(int insurancePayer) {
        this.insurancePayer = insurancePayer;
    }

    public String getSecurityDeposit() {
        return securityDeposit;
    }

    public void setSecurityDeposit(String securityDeposit) {
        this.securityDeposit = securityDeposit;
    }

    public String getSecurityDepositUpdateDate() {
        return securityDepositUpdateDate;
    }

    public void setSecurityDepositUpdateDate(String securityDepositUpdateDate) {
        this.securityDepositUpdateDate = securityDepositUpdateDate;
    }

    public double getPreFreight() {
        return preFreight;
    }

    public void setPreFreight(double preFreight) {
        this.preFreight = preFreight;
    }

    public double getPreOil() {
        return preOil;
    }

    public void setPreOil(double preOil) {
        this.preOil = preOil;
    }

    public double getOilDeductedTotal() {
        return oilDeductedTotal;
    }

    public void setOilDeductedTotal(double oilDeductedTotal) {
        this.oilDeductedTotal = oilDeductedTotal;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getFailure() {
        return failure;
    }

    public void setFailure(String failure) {
        this.failure = failure;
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

    public int getIsEvaluation() {
        return isEvaluation;
    }

    public void setIsEvaluation(int isEvaluation) {
        this.isEvaluation = isEvaluation;
    }

    public int getIsComplaint() {
        return isComplaint;
    }

    public void setIsComplaint(int isComplaint) {
        this.isComplaint = isComplaint;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public boolean isNeedPic() {
        return needPic;
    }

    public void setNeedPic(boolean needPic) {
        this.needPic = needPic;
    }

    public boolean isChooseToPay() {
        return chooseToPay;
    }

    public void setChooseToPay(boolean chooseToPay) {
        this.chooseToPay = chooseToPay;
    }

    public boolean isYaChoose() {
        return yaChoose;
    }

    public void setYaChoose(boolean yaChoose) {
        this.yaChoose = yaChoose;
    }

    public boolean isPayCard() {
        return payCard;
    }

    public void setPayCard(boolean payCard) {
        this.payCard = payCard;
    }

    public boolean isPayRun() {
        return payRun;
    }

    public void setPayRun(boolean payRun) {
        this.payRun = payRun;
    }

    public String getProPayMoney() {
        return proPayMoney;
    }

    public void setProPayMoney(String proPayMoney) {
        this.proPayMoney = proPayMoney;
    }

    public String getStartActivityName() {
        return startActivityName;
    }

    public void setStartActivityName(String startActivityName) {
        this.startActivityName = startActivityName;
    }

    /**
     * The evaluation button shows until the order has been evaluated or complained about; both
     * set their flag to 2.
     */
    public boolean isShowPingJia() {
        // Example: isEvaluation 1 with isComplaint 0 gives true, while isEvaluation 2 or
        // isComplaint 2 gives false. A fresh order, with both at 0, shows the button.
        return isEvaluation != 2 && isComplaint != 2;
    }

    /**
     * Plates of the orders whose driver hauls for this owner for the first time, joined with "、",
     * for the confirmation shown before a batch payment. "" when there is none.
     */
    public static String getFirstToPayVehicle(List<LybOrder> orders) {
        StringBuilder builder = new StringBuilder();
        // A null list returns "", the same result as an empty list, which leaves the loop with
        // nothing to append.
        if (orders == null) {
            return "";
        }
        // Entries must not be null, because calling getIsFirst on a null entry throws a
        // NullPointerException. The list is only read, never changed.
        for (LybOrder order : orders) {
            // Only an isFirst of exactly 1 contributes. An order with 0 or any other value is
            // skipped.
            if (order.getIsFirst() == 1) {
                // The separator goes in only when something is already written, so the result
                // never starts or ends with it. Example: plates A, B and C with isFirst 1, 0 and 1
                // give "A、C".
                if (builder.length() > 0) {
                    builder.append("、");
                }
                // A null plate is appended as the text null, because StringBuilder.append(String)
                // writes a null argument that way.
                builder.append(order.getVehicle());
            }
        }
        // The result is "" when no order has isFirst equal to 1, so an empty string means there is
        // no first-time plate to show.
        return builder.toString();
    }
}

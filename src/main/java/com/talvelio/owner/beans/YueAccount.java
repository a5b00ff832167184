/*
 * Holds one account summary record as plain get/set pairs with no logic between them. Every money
 * total is a String, the state and type codes are Strings, and only the creation time is a
 * primitive long. Nothing here parses, sums or validates the values, so any check that the totals
 * add up, or that a code falls in its listed range, has to happen where the object is filled or
 * read. Fields left unset read back as null, except created, which reads back as 0.
 */
package com.talvelio.owner.beans;

public class YueAccount {

    private String id;
    /**
     * Amounts are kept as text exactly as set, so "1200.50" stays "1200.50". Callers must parse
     * them before doing arithmetic, and a null or empty string reaches them unchanged.
     */
    private String rechargeTotal;//充值总额
    private String paymentTotal;//支付运费总额
    private String serviceTotal;//服务费总额
    private String otherTotal;//其他总额
    private String remainderTotal;//结余总额
    private String paymentOil;//支付油费总额(工作台)
    private String paymentFee;//加油服务费总金额
    private String remark;
    /**
     * Because the code is a String, compare it with equals, as in "3".equals(getState()). setState
     * accepts any text, including values outside 0 to 7.
     */
    private String state;//0 -- 加油支付购油款
    // 1 -- 个人加油发起金融
    // 2 -- 工作站加油发起金融
    // 3 -- 支付费用发起金融
    // 4 -- 工作台支付运费（上车线上）
    // 5 -- 工作台支付运费（多放线上）
    // 6 -- 支付给工作台运费（上车线线付）
    // 7 -- 支付给工作台运费（多放线线付）
    private String transferTotal;//运费账单总额
    /**
     * riseService is described as a portion of riseTotal, but the two are set independently and
     * this class does not keep one within the other.
     */
    private String riseTotal;//账单总额
    private String riseService;//账单总金额（其中服务费总金额）
    private String riseRefund;//退款总金额
    private String invoiceTotal;//应开票总额
    private String unInvoiceTotal;//不需要开票的总额
    /**
     * Like state, this code is text, so the expected values are "0" and "1". Nothing here links
     * type to state.
     */
    private String type;//运费类型(上车线金额: 0, 多点放: 1)
    private String checkAccountId;//核销账单id
    /**
     * The verification time is text while created below is a long, so one of the two must be
     * converted before they can be compared.
     */
    private String dataTime;//核销时间
    private String paymentOnOil;//支付给工作台燃油
    /**
     * paymentOwner, paymentOilOwner, addService, addPayment and addOil are per-owner figures, yet
     * the class has no owner id field. Which owner they belong to is known only to the code that
     * fills the object.
     */
    private String paymentOwner;//根据ownerId， 工作台支付货主的运费
    private String paymentOilOwner;//根据ownerId， 工作台支付货主的油
    private String addService; // 根据ownerId， 新增配货
    private String addPayment; // 根据ownerId， 多点额度支付
    private String addOil; // 根据ownerId， 货主入账
    private String phone; // 货主电话号码
    /**
     * Because this is a primitive, an object never given a value reports 0 rather than null.
     */
    private long created;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRechargeTotal() {
        return rechargeTotal;
    }

    public void setRechargeTotal(String rechargeTotal) {
        this.rechargeTotal = rechargeTotal;
    }

    public String getPaymentTotal() {
        return paymentTotal;
    }

    public void setPaymentTotal(String paymentTotal) {
        this.paymentTotal = paymentTotal;
    }

    public String getServiceTotal() {
        return serviceTotal;
    }

    public void setServiceTotal(String serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    public String getOtherTotal() {
        return otherTotal;
    }

    public void setOtherTotal(String otherTotal) {
        this.otherTotal = otherTotal;
    }

    public String getRemainderTotal() {
        return remainderTotal;
    }

    public void setRemainderTotal(String remainderTotal) {
        this.remainderTotal = remainderTotal;
    }

    public String getPaymentOil() {
        return paymentOil;
    }

    public void setPaymentOil(String paymentOil) {
        this.paymentOil = paymentOil;
    }

    public String getPaymentFee() {
        return paymentFee;
    }

    public void setPaymentFee(String paymentFee) {
        this.paymentFee = paymentFee;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns 0 when setCreated was never called.
     */
    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTransferTotal() {
        return transferTotal;
    }

    public void setTransferTotal(String transferTotal) {
        this.transferTotal = transferTotal;
    }

    public String getRiseTotal() {
        return riseTotal;
    }

    public void setRiseTotal(String riseTotal) {
        this.riseTotal = riseTotal;
    }

    public String getRiseService() {
        return riseService;
    }

    public void setRiseService(String riseService) {
        this.riseService = riseService;
    }

    public String getRiseRefund() {
        return riseRefund;
    }

    public void setRiseRefund(String riseRefund) {
        this.riseRefund = riseRefund;
    }

    public String getInvoiceTotal() {
        return invoiceTotal;
    }

    public void setInvoiceTotal(String invoiceTotal) {
        this.invoiceTotal = invoiceTotal;
    }

    public String getUnInvoiceTotal() {
        return unInvoiceTotal;
    }

    public void setUnInvoiceTotal(String unInvoiceTotal) {
        this.unInvoiceTotal = unInvoiceTotal;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCheckAccountId() {
        return checkAccountId;
    }

    public void setCheckAccountId(String checkAccountId) {
        this.checkAccountId = checkAccountId;
    }

    public String getPaymentOnOil() {
        return paymentOnOil;
    }

    public void setPaymentOnOil(String paymentOnOil) {
        this.paymentOnOil = paymentOnOil;
    }

    public String getPaymentOwner() {
        return paymentOwner;
    }

    public void setPaymentOwner(String paymentOwner) {
        this.paymentOwner = paymentOwner;
    }

    public String getPaymentOilOwner() {
        return paymentOilOwner;
    }

    public void setPaymentOilOwner(String paymentOilOwner) {
        this.paymentOilOwner = paymentOilOwner;
    }

    public String getAddService() {
        return addService;
    }

    public void setAddService(String addService) {
        this.addService = addService;
    }

    public String getAddPayment() {
        return addPayment;
    }

    public void setAddPayment(String addPayment) {
        this.addPayment = addPayment;
    }

    public String getAddOil() {
        return addOil;
    }

    public void setAddOil(String addOil) {
        this.addOil = addOil;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}

/*
 * Holds one goods listing as plain fields whose getters and setters store and return values
 * unchanged, plus five read-only helpers that turn a raw code into a label or a boolean. Each
 * helper reads exactly one field (payment, seen, goodsType, attentState or needConfirm) and writes
 * none, so its answer follows whatever that field holds at call time, and no call order is needed.
 * The four helpers that read a primitive field give their "no" or not-invoiced answer for the 0
 * that field holds before any setter call. Boxed and text fields read null instead of 0.
 * targetAddressList is stored and returned as the same list object, so changes made through the
 * getter show in this listing.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

import java.util.List;

/**
 * One goods listing (货单) of the owner, as the goods endpoints return it. Counts of trucks
 * (numbers, remainderNumbers, loadingNumber ...) are ints; money the screens check for null
 * (coalPrice, loadingFee, unloadingFee) is boxed; payment is boxed for the same reason. Flags
 * use 1 for yes. namePinYin, addressPinYin and scanType are local only (search keys, and which
 * QR code to show).
 */
public class LybGood extends BaseBean {

    private int id;
    private String goodNo;
    private String type;//货物类型名称
    /**
     * This is the numeric type code, kept apart from the type name in type. goodsTypeStr reads
     * this field and never type.
     */
    private int goodsType;
    private int goodsUnit;//货物单位，见GoodsUnitEnum
    /**
     * The state code is stored as given, and no method in the class reads or maps it.
     */
    private int state;
    /**
     * created and termOfValidity are text. Nothing here parses them as dates or compares them with
     * the current time, so an expired term reads the same as a live one.
     */
    private String created;
    private String remark;
    /**
     * The unit text is independent of the goodsUnit code. Nothing keeps the two in step, so
     * setting one leaves the other unchanged.
     */
    private String unit;
    /**
     * price, dailyNumbers and loaded are boxed as well, so they read null when absent, while the
     * int truck counts below read 0.
     */
    private Float price;
    /**
     * No relation among numbers, originalNumber, remainderNumbers and the per-stage counts below
     * is checked here. Each count is stored exactly as set.
     */
    private int numbers;//车数
    private int originalNumber;
    private int remainderNumbers;
    private Float dailyNumbers;
    private Float loaded;
    private int loadingNumber;//装货车数
    private int deliveringNumber;//送货车数
    private int finishNumber;//送达车数
    private int finishToPayNumber;//未结车数
    private int toConfirmNumber;//待确认车数
    private int buidPayNum;//结算中车数
    /**
     * These quantities are text, not numbers, so they must be parsed before any arithmetic and
     * read null when absent. A value such as "12.5" stays exactly as written.
     */
    private String loadNumber;//装货量
    private String unLoadNumber;//卸货量
    private String remainingShippingTonnage;//剩余发货吨位
    /**
     * startFrom and destination are address ids and read 0 until set. The sender and receiver
     * names, phones and address texts below are separate fields and are never looked up from these
     * ids here.
     */
    private int startFrom;//发货地址id
    private int destination;//收货地址id
    private String sendName;
    /**
     * The sender and receiver parts are separate strings. Nothing in the class joins province,
     * city and detail parts into one address.
     */
    private String sendPhone;
    private String sendAddress;
    private String sendDetails;
    private String fromProvince;
    private String fromCity;
    private String targetName;
    private String targetPhone;
    private String receiveAddress;
    private String receiveDetails;
    private String receiveFactory;
    private String targetProvince;
    private String targetCity;
    /**
     * The getter returns the same list object that was set, not a copy, so adding to or clearing
     * it changes this listing. The field reads null until set.
     */
    private List<LybAddress> targetAddressList;
    /**
     * This field is boxed, unlike LybOrder.payment, which is an int and reads 0 when absent.
     * getPaymentString is the only reader here.
     */
    private Integer payment;
    private Float coalPrice;
    private Float loadingFee;
    private Float unloadingFee;
    /**
     * sheetFee and the deposit, oil, freight and loss fields below are strings. A blank or
     * non-numeric value is stored as is, and nothing here converts it.
     */
    private String sheetFee;
    /**
     * Only seen, needConfirm and attentState are interpreted by this class. Other int switches and
     * codes, such as this one, are stored and returned as given.
     */
    private int sheetFeeSwitch;
    private String securityDeposit;
    private String oilMoney;
    private String payFreight;
    private String goodsLostRate;
    private String lossNumber;
    private String lossScale;
    private int isZero;
    private int tonnageMethod;
    private int invoicedTonnage;
    private int insurancePayer;
    private String insuranceMoney;
    private String insturanceId;
    private int chooseInsurance;
    /**
     * No bound is enforced on this value, so 0 or a negative radius is stored as given.
     */
    private int locationScope;//电子围栏范围(米)
    private int electronicFence;
    private int electronicFenceOrder;
    private int autoCreateOrders;
    private int needConfirm;
    private int seen;//司机可见
    private int priceSeen;
    private int lybVehicleAllocation;
    private int isLongtimeGoods;
    private String termOfValidity;
    /**
     * managerId is stored apart from manager and is never checked against it, so the two can
     * differ if a caller sets only one.
     */
    private int managerId;
    private Agent manager;//经纪人
    /**
     * This is a nested object of the LybUser type. It is stored and returned by reference and
     * reads null until set.
     */
    private LybUser.SwitchMap switchMap;
    private int attentState;//1：已关注 2：未关注
    private String namePinYin;
    private String addressPinYin;
    private int scanType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoodNo() {
        return goodNo;
    }

    public void setGoodNo(String goodNo) {
        this.goodNo = goodNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(int goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public int getNumbers() {
        return numbers;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public int getOriginalNumber() {
        return originalNumber;
    }

    public void setOriginalNumber(int originalNumber) {
        this.originalNumber = originalNumber;
    }

    public int getRemainderNumbers() {
        return remainderNumbers;
    }

    public void setRemainderNumbers(int remainderNumbers) {
        this.remainderNumbers = remainderNumbers;
    }

    public Float getDailyNumbers() {
        return dailyNumbers;
    }

    public void setDailyNumbers(Float dailyNumbers) {
        this.dailyNumbers = dailyNumbers;
    }

    public Float getLoaded() {
        return loaded;
    }

    public void setLoaded(Float loaded) {
        this.loaded = loaded;
    }

    public int getLoadingNumber() {
        return loadingNumber;
    }

    public void setLoadingNumber(int loadingNumber) {
        this.loadingNumber = loadingNumber;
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

    public int getToConfirmNumber() {
        return toConfirmNumber;
    }

    public void setToConfirmNumber(int toConfirmNumber) {
        this.toConfirmNumber = toConfirmNumber;
    }

    public int getBuidPayNum() {
        return buidPayNum;
    }

    public void setBuidPayNum(int buidPayNum) {
        this.buidPayNum = buidPayNum;
    }

    public String getLoadNumber() {
        return loadNumber;
    }

    public void setLoadNumber(String loadNumber) {
        this.loadNumber = loadNumber;
    }

    public String getUnLoadNumber() {
        return unLoadNumber;
    }

    public void setUnLoadNumber(String unLoadNumber) {
        this.unLoadNumber = unLoadNumber;
    }

    public String getRemainingShippingTonnage() {
        return remainingShippingTonnage;
    }

    public void setRemainingShippingTonnage(String remainingShippingTonnage) {
        this.remainingShippingTonnage = remainingShippingTonnage;
    }

    public int getStartFrom() {
        return startFrom;
    }

    public void setStartFrom(int startFrom) {
        this.startFrom = startFrom;
    }

    public int getDestination() {
        return destination;
    }

    public void setDestination(int destination) {
        this.destination = destination;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getSendDetails() {
        return sendDetails;
    }

    public void setSendDetails(String sendDetails) {
        this.sendDetails = sendDetails;
    }

    public String getFromProvince() {
        return fromProvince;
    }

    public void setFromProvince(String fromProvince) {
        this.fromProvince = fromProvince;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetPhone() {
        return targetPhone;
    }

    public void setTargetPhone(String targetPhone) {
        this.targetPhone = targetPhone;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getReceiveDetails() {
        return receiveDetails;
    }

    public void setReceiveDetails(String receiveDetails) {
        this.receiveDetails = receiveDetails;
    }

    public String getReceiveFactory() {
        return receiveFactory;
    }

    public void setReceiveFactory(String receiveFactory) {
        this.receiveFactory = receiveFactory;
    }

    public String getTargetProvince() {
        return targetProvince;
    }

    public void setTargetProvince(String targetProvince) {
        this.targetProvince = targetProvince;
    }

    public String getTargetCity() {
        return targetCity;
    }

    public void setTargetCity(String targetCity) {
        this.targetCity = targetCity;
    }

    public List<LybAddress> getTargetAddressList() {
        return targetAddressList;
    }

    public void setTargetAddressList(List<LybAddress> targetAddressList) {
        this.targetAddressList = targetAddressList;
    }

    public Integer getPayment() {
        return payment;
    }

    public void setPayment(Integer payment) {
        this.payment = payment;
    }

    public Float getCoalPrice() {
        return coalPrice;
    }

    public void setCoalPrice(Float coalPrice) {
        this.coalPrice = coalPrice;
    }

    public Float getLoadingFee() {
        return loadingFee;
    }

    public void setLoadingFee(Float loadingFee) {
        this.loadingFee = loadingFee;
    }

    public Float getUnloadingFee() {
        return unloadingFee;
    }

    public void setUnloadingFee(Float unloadingFee) {
        this.unloadingFee = unloadingFee;
    }

    public String getSheetFee() {
        return sheetFee;
    }

    public void setSheetFee(String sheetFee) {
        this.sheetFee = sheetFee;
    }

    public int getSheetFeeSwitch() {
        return sheetFeeSwitch;
    }

    public void setSheetFeeSwitch(int sheetFeeSwitch) {
        this.sheetFeeSwitch = sheetFeeSwitch;
    }

    public String getSecurityDeposit() {
        return securityDeposit;
    }

    public void setSecurityDeposit(String securityDeposit) {
        this.securityDeposit = securityDeposit;
    }

    public String getOilMoney() {
        return oilMoney;
    }

    public void setOilMoney(String oilMoney) {
        this.oilMoney = oilMoney;
    }

    public String getPayFreight() {
        return payFreight;
    }

    public void setPayFreight(String payFreight) {
        this.payFreight = payFreight;
    }

    public String getGoodsLostRate() {
        return goodsLostRate;
    }

    public void setGoodsLostRate(String goodsLostRate) {
        this.goodsLostRate = goodsLostRate;
    }

    public String getLossNumber() {
        return lossNumber;
    }

    public void setLossNumber(String lossNumber) {
        this.lossNumber = lossNumber;
    }

    public String getLossScale() {
        return lossScale;
    }

    public void setLossScale(String lossScale) {
        this.lossScale = lossScale;
    }

    public int getIsZero() {
        return isZero;
    }

    public void setIsZero(int isZero) {
        this.isZero = isZero;
    }

    public int getTonnageMethod() {
        return tonnageMethod;
    }

    public void setTonnageMethod(int tonnageMethod) {
        this.tonnageMethod = tonnageMethod;
    }

    public int getInvoicedTonnage() {
        return invoicedTonnage;
    }

    public void setInvoicedTonnage(int invoicedTonnage) {
        this.invoicedTonnage = invoicedTonnage;
    }

    public int getInsurancePayer() {
        return insurancePayer;
    }

    public void setInsurancePayer(int insurancePayer) {
        this.insurancePayer = insurancePayer;
    }

    public String getInsuranceMoney() {
        return insuranceMoney;
    }

    public void setInsuranceMoney(String insuranceMoney) {
        this.insuranceMoney = insuranceMoney;
    }

    public String getInsturanceId() {
        return insturanceId;
    }

    public void setInsturanceId(String insturanceId) {
        this.insturanceId = insturanceId;
    }

    public int getChooseInsurance() {
        return chooseInsurance;
    }

    public void setChooseInsurance(int chooseInsurance) {
        this.chooseInsurance = chooseInsurance;
    }

    public int getLocationScope() {
        return locationScope;
    }

    public void setLocationScope(int locationScope) {
        this.locationScope = locationScope;
    }

    public int getElectronicFence() {
        return electronicFence;
    }

    public void setElectronicFence(int electronicFence) {
        this.electronicFence = electronicFence;
    }

    public int getElectronicFenceOrder() {
        return electronicFenceOrder;
    }

    public void setElectronicFenceOrder(int electronicFenceOrder) {
        this.electronicFenceOrder = electronicFenceOrder;
    }

    public int getAutoCreateOrders() {
        return autoCreateOrders;
    }

    public void setAutoCreateOrders(int autoCreateOrders) {
        this.autoCreateOrders = autoCreateOrders;
    }

    public int getNeedConfirm() {
        return needConfirm;
    }

    public void setNeedConfirm(int needConfirm) {
        this.needConfirm = needConfirm;
    }

    public int getSeen() {
        return seen;
    }

    public void setSeen(int seen) {
        this.seen = seen;
    }

    public int getPriceSeen() {
        return priceSeen;
    }

    public void setPriceSeen(int priceSeen) {
        this.priceSeen = priceSeen;
    }

    public int getLybVehicleAllocation() {
        return lybVehicleAllocation;
    }

    public void setLybVehicleAllocation(int lybVehicleAllocation) {
        this.lybVehicleAllocation = lybVehicleAllocation;
    }

    public int getIsLongtimeGoods() {
        return isLongtimeGoods;
    }

    public void setIsLongtimeGoods(int isLongtimeGoods) {
        this.isLongtimeGoods = isLongtimeGoods;
    }

    public String getTermOfValidity() {
        return termOfValidity;
    }

    public void setTermOfValidity(String termOfValidity) {
        this.termOfValidity = termOfValidity;
    }

    public int getManagerId() {
        return managerId;
    }

    public void setManagerId(int managerId) {
        this.managerId = managerId;
    }

    public Agent getManager() {
        return manager;
    }

    public void setManager(Agent manager) {
        this.manager = manager;
    }

    public LybUser.SwitchMap getSwitchMap() {
        return switchMap;
    }

    public void setSwitchMap(LybUser.SwitchMap switchMap) {
        this.switchMap = switchMap;
    }

    public int getAttentState() {
        return attentState;
    }

    public void setAttentState(int attentState) {
        this.attentState = attentState;
    }

    public String getNamePinYin() {
        return namePinYin;
    }

    public void setNamePinYin(String namePinYin) {
        this.namePinYin = namePinYin;
    }

    public String getAddressPinYin() {
        return addressPinYin;
    }

    public void setAddressPinYin(String addressPinYin) {
        this.addressPinYin = addressPinYin;
    }

    public int getScanType() {
        return scanType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    /**
     * Maps payment codes 1 to 5 to their labels. Any other code, or none, gives "".
     */
    public String getPaymentString() {
        // The result starts empty, so every path that finds no label returns "" rather than null.
        String paymentString = "";
        // The null check must come first because the switch unboxes payment, and unboxing a null
        // Integer throws a NullPointerException.
        if (payment == null) {
            return paymentString;
        }
        // Example: payment 4 takes case 4 and returns that label. Payment 0 or 6 falls to default
        // and keeps the empty string.
        switch (payment) {
            case 1:
                paymentString = "货到付现";
                break;
            case 2:
                paymentString = "货到转账";
                break;
            case 3:
                paymentString = "货到回结";
                break;
            case 4:
                paymentString = "预付运费";
                break;
            case 5:
                paymentString = "陆运帮结算运费";
                break;
            default:
                break;
        }
        return paymentString;
    }

    /**
     * 司机是否可见
     */
    public String getSeenStr() {
        // Example: seen 1 gives "是". Seen 0, which the field holds before any setter call, or seen
        // 2 gives "否".
        return seen == 1 ? "是" : "否";
    }

    /**
     * Same rule as Goods.goodsTypeStr: a goodsType above 2 is invoiced.
     */
    public String goodsTypeStr() {
        // Example: goodsType 3 or 7 returns the invoiced label, while 2, 1, 0 or a negative value
        // returns the other. The boundary is strict, so 2 itself is not invoiced.
        if (goodsType > 2) {
            return "顺程通开票";
        } else {
            return "不开票";
        }
    }

    public boolean isAttention() {
        // Only exactly 1 counts. The value 2 and the unset 0 both give false.
        return attentState == 1;
    }

    /**
     * Orders of a goods listing that needs confirmation wait on the confirm page first.
     */
    public boolean isNeedShowSure() {
        // Only exactly 1 gives true. The default 0 or any other value gives false, so a listing
        // whose flag was never set reads as needing no confirmation.
        return needConfirm == 1;
    }
}

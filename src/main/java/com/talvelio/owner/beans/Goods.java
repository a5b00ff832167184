/*
 * Holds one freight posting as a mutable JavaBean: route, quantities, fees, vehicle requirements,
 * payment method, review state and owner, each reached through its own getter and setter. Most
 * accessors store or return the field unchanged. getLoaded substitutes zero for null, setRemark
 * and setGoodNo trim their input, and goodsTypeStr maps the invoicing type to a display label.
 * Integer constants give the codes expected in state and payment. No method reads another field's
 * value to check or derive it, so callers keep related fields consistent themselves.
 */
package com.talvelio.owner.beans;

import java.io.Serializable;
import java.util.Date;

/**
 * Extends BaseBean and adds Serializable, so every non-transient field, including the Date values,
 * must stay serializable for instances to be written out.
 */
public class Goods extends BaseBean implements Serializable {

    /**
     * 未审批
     */
    public static final int NEW = 0x01;

    /**
     * 审批通过
     */
    public static final int GOING = 0x02;

    /**
     * 已过期
     */
    public static final int OVER_TIME = 0x03;

    /**
     * 已下架
     */
    public static final int DOWN = 0x04;

    /**
     * 货已装完
     */
    public static final int KAMO_PAY = 0x05;

    /**
     * 已修改，待审核
     */
    public static final int MIDIFIED = 0x06;

    /*
     * 已取消
     */
    public static final int CANCEL = 0x05;


    /*
     * 付款方式
     */
    public static final int ARRIVE_CASH = 0X01;           // 到款付现

    /**
     * The payment-method codes reuse the values 1 to 4 that the state constants also use, so a
     * number alone does not tell which field it belongs to.
     */
    public static final int ARRIVE_TRANSFER = 0X02;      // 到款充值

    /**
     * Goes into the int payment field through setPayment; that field defaults to 0, which matches
     * none of these codes.
     */
    public static final int ARRIVE_RETURN_PAY = 0X03;    // 回单付款

    public static final int ARRIVE_TO_NEGOTIATE = 0X04;  // 到货面议


    /**
     * Read by goodsTypeStr, where only values strictly above 2 count as invoiced; the primitive
     * int starts at 0, which means not invoiced.
     */
    private int goodsType;       // 开票类型，大于 2 时开票

    /**
     * Boxed Float that stays null until set, so unboxing it in arithmetic throws
     * NullPointerException when it was never assigned.
     */
    private  Float coalPrice;    // 兑煤价格（元/吨）

    private Float lossScale;    //  损耗比例

    public int getGoodsType() {
        return goodsType;
    }

    /**
     * The name does not start with "get", so JavaBeans introspection does not expose it as a
     * property; it must be called explicitly.
     */
    public String goodsTypeStr() {
        // Strict comparison: goodsType 3 gives the invoicing label, while 2, 1 or the default 0
        // give the no-invoice label.
        if(getGoodsType() >2){
            return "顺程通开票";
        }else {
            return "不开票";
        }

    }

    public Float getCoalPrice() {
        return coalPrice;
    }

    public void setCoalPrice(Float coalPrice) {
        this.coalPrice = coalPrice;
    }

    public Float getLossScale() {
        return lossScale;
    }

    public void setLossScale(Float lossScale) {
        this.lossScale = lossScale;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * These four names are stored separately from the startFrom and destination codes and from the
     * address strings; setting one does not update the others.
     */
    private String fromCity;            //始发地城市
    private String fromProvince;        //始发地省份
    private String targetCity;          //目的地城市
    private String targetProvince;      //目的地省份

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getFromProvince() {
        return fromProvince;
    }

    public void setFromProvince(String fromProvince) {
        this.fromProvince = fromProvince;
    }

    public String getTargetCity() {
        return targetCity;
    }

    public void setTargetCity(String targetCity) {
        this.targetCity = targetCity;
    }

    public String getTargetProvince() {
        return targetProvince;
    }

    public void setTargetProvince(String targetProvince) {
        this.targetProvince = targetProvince;
    }

    private String invoiceInfo;         //开票信息

    /**
     * Kept as text and never parsed here, so callers convert it before doing any rate arithmetic.
     */
    private String serviceRate;              // 服务费率


    public String getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(String invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public String getServiceRate() {
        return serviceRate;
    }

    public void setServiceRate(String serviceRate) {
        this.serviceRate = serviceRate;
    }




    /**
     * Boxed, so it reads null until set, which lets callers tell an unsaved record apart from one
     * with a real id.
     */
    private Integer id;

    private String type;              //货物名称

    private Float numbers;              //发货总数量

    private Float price;                //货物运费金额

    private String unit;                //计量单位

    private String sendTime;            //要求发车时间

    /**
     * remainderNumbers and totalNumbers are whole ints while numbers and loaded are Float; nothing
     * here links or rounds between them.
     */
    private int remainderNumbers;       //剩余数量

    private int totalNumbers;           //发货总数量

    private Float loaded;               //已经配载总数量

    /**
     * Returns one of the ARRIVE_* codes only if a caller stored one; a fresh object returns 0.
     */
    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    private Float dailyNumbers;         //日发货数量

    private int payment;                // 付款方式

    private Float loadingFee;

    private Float unloadingFee;

    public int getTotalNumbers() {
        return totalNumbers;
    }

    public void setTotalNumbers(int totalNumbers) {
        this.totalNumbers = totalNumbers;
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


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Float getDailyNumbers() {
        return dailyNumbers;
    }

    public void setDailyNumbers(Float dailyNumbers) {
        this.dailyNumbers = dailyNumbers;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Null is returned as 0.0f, so callers can add or compare loaded quantities without a null
     * check; the field itself still holds null.
     */
    public Float getLoaded() {
        return loaded == null ? 0.0f : loaded;
    }

    public void setLoaded(Float loaded) {
        this.loaded = loaded;
    }

    public Float getNumbers() {
        return numbers;
    }

    public void setNumbers(Float numbers) {
        this.numbers = numbers;
    }

    public Float getPrice() {
        return price;
    }

    private String startAddress;    //起始地
    private String targetAddress;   //目的地

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getTargetAddress() {
        return targetAddress;
    }

    public void setTargetAddress(String targetAddress) {
        this.targetAddress = targetAddress;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int getRemainderNumbers() {
        return remainderNumbers;
    }

    public void setRemainderNumbers(int remainderNumbers) {
        this.remainderNumbers = remainderNumbers;
    }

    private String remark;

    public String getRemark() {
        return remark;
    }

    /**
     * Surrounding whitespace is removed, so "  fragile " is stored as "fragile"; null is passed
     * through rather than trimmed, which avoids a NullPointerException.
     */
    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }

    /**
     * Boxed and possibly null, so comparing it with an int constant such as NEW by == unboxes it
     * and throws NullPointerException when unset.
     */
    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    private Integer state;

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public Float getVehicleLength() {
        return vehicleLength;
    }

    public void setVehicleLength(Float vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public Float getVehicleLoad() {
        return vehicleLoad;
    }

    public void setVehicleLoad(Float vehicleLoad) {
        this.vehicleLoad = vehicleLoad;
    }

    private String vehicleType;         //需求车型

    private Float vehicleLength;        //需求车长

    private Float vehicleLoad;          //需求载重

    public Integer getStartFrom() {
        return startFrom;
    }

    public void setStartFrom(Integer startFrom) {
        this.startFrom = startFrom;
    }

    public Integer getDestination() {
        return destination;
    }

    public void setDestination(Integer destination) {
        this.destination = destination;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getModified() {
        return modified;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }

    /**
     * Numeric area codes for the route, kept apart from the free-text startAddress and
     * targetAddress.
     */
    private Integer startFrom;      //起始地地区码

    private Integer destination;    //目的地地区码

    private Integer userId;

    private Date created;

    private Date modified;

    private String goodNo;          //货物编号
    public String getGoodNo() {
        return goodNo;
    }
    /**
     * Trims in the same way as setRemark, so lookups by goods number are not thrown off by stray
     * spaces; null is kept as null.
     */
    public void setGoodNo(String goodNo) {
        this.goodNo = goodNo == null ? null : goodNo.trim();
    }

    /**
     * Primitive counter that starts at 0; nothing in this class changes it apart from setSeen.
     */
    private int seen;   //热门关注  积极找货线路

    public int getSeen() {
        return seen;
    }

    public void setSeen(int seen) {
        this.seen = seen;
    }

    @Override
    public String toString() {
        return "Goods{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", numbers=" + numbers +
                ", price=" + price +
                ", unit='" + unit + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", remainderNumbers=" + remainderNumbers +
                ", totalNumbers=" + totalNumbers +
                ", loaded=" + loaded +
                ", dailyNumbers=" + dailyNumbers +
                ", loadingFee=" + loadingFee +
                ", unloadingFee=" + unloadingFee +
                ", payment=" + payment +
                ", remark='" + remark + '\'' +
                ", state=" + state +
                ", invoiceInfo='" + invoiceInfo + '\'' +
                ", seen=" + seen +
                ", vehicleType='" + vehicleType + '\'' +
                ", vehicleLength=" + vehicleLength +
                ", vehicleLoad=" + vehicleLoad +
                ", startFrom=" + startFrom +
                ", destination=" + destination +
                ", startAddress='" + startAddress + '\'' +
                ", targetAddress='" + targetAddress + '\'' +
                ", userId=" + userId +
                ", created=" + created +
                ", modified=" + modified +
                ", goodNo='" + goodNo + '\'' +
                ", fromCity='" + fromCity + '\'' +
                ", fromProvince='" + fromProvince + '\'' +
                ", targetCity='" + targetCity + '\'' +
                ", targetProvince='" + targetProvince + '\'' +
                '}';
    }
}

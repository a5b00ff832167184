/*
 * Pairs each goods type with an int code and a display name, and GoodsTypeDo matches incoming
 * strings against getName.
 */
package com.talvelio.strategy.goodstype;

/**
 * 货物类型枚举类
 */

public enum GoodsTypeEnum {
    DanChe(9, "单车"),
    Default(5, "默认"),
    BangFang(7, "磅房"),
    SaoMao(12, "扫码签到"),
    LinDan(10, "零担"),
    XiangMuDan(13, "项目单"),
    JiZhuang(11, "集装箱");

    private int value;
    private String name;

    public int getValue() {
        return value;
    }

    /**
     * The setters change the shared constant for the whole process, so renaming one alters what
     * GoodsTypeDo matches.
     */
    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    GoodsTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }
}

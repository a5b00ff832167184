package com.talvelio.eenum;

/**
 * How freight is rounded (the goods' isZero code): 1 drops the units digit, 2 drops the decimals,
 * 3 does not round. These are the three choices rb_ge, rb_xiao and rb_bu_mo of the goods forms.
 */
public enum ZeroEnum {
    GE(1, "个位抹零"),
    XIAO(2, "小数抹零"),
    BU_MO(3, "不抹零");

    private int value;
    private String name;

    ZeroEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * Label of a code, or "" for a code none has.
     */
    public static String getName(int value) {
        for (ZeroEnum e : values()) {
            if (e.value == value) {
                return e.name;
            }
        }
        return "";
    }
}

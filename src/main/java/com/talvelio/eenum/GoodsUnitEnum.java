package com.talvelio.eenum;

/**
 * Units goods are counted and priced in. value is the goodsUnit code the server uses (0 means no
 * unit was set), name is the label shown after quantities and in prices ("元/吨"). The codes follow
 * the order of the unit buttons in the freight dialog: 吨, 方, 件, 趟, 匹; unit 4 (趟) is the per-trip
 * unit that hides the load/unload quantities of a 项目单.
 */
public enum GoodsUnitEnum {
    DUN(1, "吨"),
    FANG(2, "方"),
    JIAN(3, "件"),
    TANG(4, "趟"),
    PI(5, "匹");

    private int value;
    private String name;

    GoodsUnitEnum(int value, String name) {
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
     * Label of a unit code. A code no unit has (0 for goods that never set one) reads as 吨, the unit
     * older goods were all counted in.
     */
    public static String getUnitName(int value) {
        for (GoodsUnitEnum unit : values()) {
            if (unit.value == value) {
                return unit.name;
            }
        }
        return DUN.name;
    }
}

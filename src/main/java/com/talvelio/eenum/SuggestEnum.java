package com.talvelio.eenum;

/**
 * How the suggested freight of an order is worked out (the goods' tonnageMethod). value is the
 * code sent as tonnageMethod, name the label shown in the picker; the goods screens turn one into
 * the other with getName and getValue.
 */
public enum SuggestEnum {
    LOAD(1, "按装货量计算"),
    UNLOAD(2, "按卸货量计算"),
    MIN(3, "按装卸货量较小值计算");

    private int value;
    private String name;

    SuggestEnum(int value, String name) {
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
        for (SuggestEnum e : values()) {
            if (e.value == value) {
                return e.name;
            }
        }
        return "";
    }

    /**
     * Code of a label, or 0 for a label none has (nothing picked).
     */
    public static int getValue(String name) {
        for (SuggestEnum e : values()) {
            if (e.name.equals(name)) {
                return e.value;
            }
        }
        return 0;
    }
}

package com.talvelio.owner.utils;

import java.util.regex.Pattern;

/**
 * Number check for money and count fields.
 */
public class StringUtils {
    private static final Pattern NUMBER = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");

    private StringUtils() {
    }

    /**
     * True for a decimal number such as "12", "0.5" or "-3": an optional minus sign, digits and at
     * most one '.' followed by digits.
     */
    public static boolean isNumeric(String str) {
        return NUMBER.matcher(str).matches();
    }
}

package com.talvelio.owner.utils;

import java.util.regex.Pattern;

/**
 * Checks for the card holder fields of the bank card forms.
 */
public class CommonUsedUtils {
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*");

    private CommonUsedUtils() {
    }

    /**
     * True when the name is Chinese characters only; a middle dot may separate parts, as in
     * transliterated names ("阿卜杜·热合曼").
     */
    public static boolean isChinese(String name) {
        return CHINESE.matcher(name).matches();
    }

    /**
     * True when the ID card number is 15 or 18 characters long.
     */
    public static boolean is15or18(String idCard) {
        return idCard.length() == 15 || idCard.length() == 18;
    }
}

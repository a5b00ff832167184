package com.talvelio.owner.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese text (pinyin4j) for searching names and addresses by their spelling.
 * Characters without a reading (letters, digits, symbols) are kept as they are. Output is lower
 * case without tones; ü is written as "v".
 */
public class Pinyin4jUtil {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin4jUtil() {
    }

    /**
     * Full pinyin, e.g. "张三" gives "zhangsan" (the first reading of a character with several).
     * "" for null.
     */
    public static String getPinYin(String text) {
        StringBuilder out = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = readings(c);
            out.append(readings != null ? readings[0] : String.valueOf(c));
        }
        return out.toString();
    }

    /**
     * First letter of each character's pinyin, e.g. "张三" gives "zs". "" for null.
     */
    public static String getPinYinHeadChar(String text) {
        StringBuilder out = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = readings(c);
            if (readings != null) {
                out.append(readings[0].charAt(0));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static String[] readings(char c) {
        try {
            return PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}

package com.talvelio.owner.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Emptiness test used across the app for any kind of value, a phone-number cleaner, and labels
 * with a coloured number in the middle ("装货 3 车").
 */
public class MyTextUtil {
    private static final int COLOR_BLUE = 0xFF1686DC;
    private static final int COLOR_RED = 0xFFF15352;

    /**
     * True for null, an empty text, a text field (TextView, EditText) holding no text but blanks,
     * an empty collection or map, and an empty array. Any other value, numbers included, is not
     * empty.
     */
    public static boolean isNullOrEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof TextView) {
            return ((TextView) obj).getText().toString().trim().length() == 0;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }

    /**
     * Removes spaces, tabs, line breaks and '-' (as in a pasted "138-0000 0000").
     */
    public static String deleteSpaceAndLine(String str) {
        return str.replaceAll("[\\s-]", "");
    }

    /**
     * start + center + end with center in blue.
     */
    public CharSequence setCenterTextBlue(String start, String center, String end) {
        return centerColored(start, center, end, COLOR_BLUE);
    }

    /**
     * start + center + end with center in red.
     */
    public CharSequence setCenterTextRed(String start, String center, String end) {
        return centerColored(start, center, end, COLOR_RED);
    }

    private static CharSequence centerColored(String start, String center, String end, int color) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(start == null ? "" : start);
        int from = text.length();
        text.append(center == null ? "" : center);
        text.setSpan(new ForegroundColorSpan(color), from, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(end == null ? "" : end);
        return text;
    }
}

package com.talvelio.owner.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing with the app's fixed patterns, in the device time zone.
 */
public class DateUtils {
    public static final String FORMAT_yyyy_MM_dd = "yyyy-MM-dd";
    public static final String FORMAT_yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
    public static final String yyyy_MM_dd_HH = "yyyy-MM-dd HH";
    public static final String MM_dd = "MM-dd";
    /**
     * Day of month, two digits.
     */
    public static final String d = "dd";

    private static final String FORMAT_yyyy_MM_dd_HH_mm = "yyyy-MM-dd HH:mm";

    private DateUtils() {
    }

    public static String dateToString(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * Same as dateToString with the arguments the other way round.
     */
    public static String DateToStringDay(String format, Date date) {
        return dateToString(date, format);
    }

    /**
     * Date only ("yyyy-MM-dd").
     */
    public static String formate(Date date) {
        return formate(date, false);
    }

    /**
     * "yyyy-MM-dd HH:mm" when withTime, else "yyyy-MM-dd".
     */
    public static String formate(Date date, boolean withTime) {
        return dateToString(date, withTime ? FORMAT_yyyy_MM_dd_HH_mm : FORMAT_yyyy_MM_dd);
    }

    /**
     * Milliseconds since the epoch as "yyyy-MM-dd HH:mm".
     */
    public static String longToMinutes(long time) {
        return dateToString(new Date(time), FORMAT_yyyy_MM_dd_HH_mm);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" to milliseconds since the epoch; 0 when the text does not
     * parse.
     */
    public static long convertTimeToLong(String time) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(FORMAT_yyyy_MM_dd_HH_mm_ss, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}

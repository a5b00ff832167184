package com.talvelio.owner.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * App-wide flags and small helpers: which brand this build is (this build is the "lyb" brand), the
 * timestamp and MD5 signature sent as request headers, the batch-pay guard and a few number checks.
 */
public class Constant {

    /**
     * Brand of this build: "lyb" (LybApp, LybUrl) or "hhd".
     */
    private static final String APP_BRAND = "lyb";

    /**
     * How many remembered login accounts are kept.
     */
    public static final int SaveUserNumber = 5;

    /**
     * Timestamp of the request being signed. Callers set it with getNowTime() right before
     * getMd5SignMap and pass it in.
     */
    public static String NOWTIME = getNowTime();

    /**
     * Time (ms) the last batch payment was sent, 0 when none is pending.
     */
    public static long Pay_Time = 0;

    /**
     * A pending batch payment blocks a new one for this long (ms).
     */
    private static final long PAY_WAIT_MILLIS = 3 * 60 * 1000;

    private static final Pattern DIGITS = Pattern.compile("[0-9]+");

    public static boolean isLyb() {
        return "lyb".equals(APP_BRAND);
    }

    public static boolean isHhd() {
        return "hhd".equals(APP_BRAND);
    }

    /**
     * Current time in milliseconds, as text.
     */
    public static String getNowTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Builds the signed request headers for params: "timestamp" is nowTime and "sign" is the
     * upper-case MD5 hex of the parameters sorted by key, joined as key=value with '&amp;', followed
     * by "timestamp=" + nowTime. Null values are left out of the signed text.
     */
    public static Map<String, String> getMd5SignMap(Map<String, ?> params, String nowTime) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("timestamp=").append(nowTime);
        Map<String, String> header = new HashMap<>();
        header.put("timestamp", nowTime);
        header.put("sign", md5(text.toString()));
        return header;
    }

    /**
     * Prefix of the names of photos taken for an order.
     */
    public static String getHeadPic() {
        return isHhd() ? "Hhd_" : "Lyb_";
    }

    /**
     * Whether a new batch payment may be sent while Pay_Time marks one as pending: only once
     * PAY_WAIT_MILLIS have passed since it was sent.
     */
    public static boolean canPay() {
        return System.currentTimeMillis() - Pay_Time > PAY_WAIT_MILLIS;
    }

    /**
     * True for one or more digits 0-9 and nothing else.
     */
    public static boolean isNumeric(String str) {
        return DIGITS.matcher(str).matches();
    }

    /**
     * Cuts the text after the second digit that follows the first '.', without rounding, e.g.
     * "12.3456" gives "12.34". Text without a '.' comes back unchanged.
     */
    public static String KeepPointLastTwo(String str) {
        int dot = str.indexOf('.');
        if (dot < 0 || str.length() <= dot + 3) {
            return str;
        }
        return str.substring(0, dot + 3);
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

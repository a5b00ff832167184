package com.talvelio.owner.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Checks and display masks for ID card and bank card numbers.
 */
public class CheckUtils {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private CheckUtils() {
    }

    /**
     * Mainland resident ID number check. 18 characters: 17 digits, a valid birth date at 7-14 and
     * the ISO 7064 check character (0-9 or X, either case) last. 15 characters (old cards): digits
     * only with a valid birth date yyMMdd at 7-12.
     */
    public static boolean isLegalId(String id) {
        id = id.trim();
        if (id.length() == 15) {
            return id.matches("[0-9]{15}") && isDate("19" + id.substring(6, 12));
        }
        if (id.length() != 18 || !id.matches("[0-9]{17}[0-9Xx]")) {
            return false;
        }
        if (!isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    /**
     * Bank card number check: 15 to 19 digits passing the Luhn check.
     */
    public static boolean checkBankCard(String cardNo) {
        cardNo = cardNo.trim();
        if (!cardNo.matches("[0-9]{15,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int digit = cardNo.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /**
     * Card number for display: only the last four digits, e.g. "**** **** **** 1234".
     */
    public static String getShowBankIdCard(String cardNo) {
        if (cardNo == null || cardNo.length() < 4) {
            return cardNo == null ? "" : cardNo;
        }
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    /**
     * ID number for display: the first four and last four characters, the rest as '*'.
     */
    public static String getShowPIDCard(String id) {
        if (id == null || id.length() <= 8) {
            return id == null ? "" : id;
        }
        StringBuilder masked = new StringBuilder(id.substring(0, 4));
        for (int i = 4; i < id.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(id.substring(id.length() - 4)).toString();
    }

    /**
     * The card's BIN (its first six digits), the key under which the bundled bank list
     * (assets/bank_list_new.json) names the issuing bank; "" for a shorter number.
     */
    public static String getCardDetail(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        cardNo = cardNo.trim();
        return cardNo.length() < 6 ? "" : cardNo.substring(0, 6);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            format.parse(yyyyMMdd);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}

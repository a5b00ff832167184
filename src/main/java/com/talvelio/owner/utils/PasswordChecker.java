package com.talvelio.owner.utils;

/**
 * Login password rule: the password must mix letters and digits. Length limits are checked by the
 * screens themselves.
 */
public class PasswordChecker {

    /**
     * True when password holds at least one ASCII letter and at least one digit.
     */
    public boolean check(String password) {
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                hasLetter = true;
            } else if (c >= '0' && c <= '9') {
                hasDigit = true;
            }
        }
        return hasLetter && hasDigit;
    }
}

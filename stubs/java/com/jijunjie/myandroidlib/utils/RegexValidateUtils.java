/*
 * Stand-in replacement for com.jijunjie.myandroidlib.utils.RegexValidateUtils,
 * written for this app from its call sites.
 */
package com.jijunjie.myandroidlib.utils;

import java.util.regex.Pattern;

public class RegexValidateUtils {

    private static final Pattern CELLPHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** Checks a Chinese mobile number: 11 digits starting with 13..19. */
    public static boolean checkCellphone(String cellphone) {
        return cellphone != null && CELLPHONE.matcher(cellphone).matches();
    }

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}

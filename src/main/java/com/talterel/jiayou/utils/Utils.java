package com.talterel.jiayou.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class Utils {
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** 11 digits starting with 1, e.g. 13812345678. */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** 6-20 characters starting with a digit or a letter. */
    private static final Pattern PWD = Pattern.compile("^[0-9A-Za-z].{5,19}$");
    /** 2-20 Chinese characters, "·" allowed between the parts of a name. */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$");
    /** Province, letter, then 5 (6 for new-energy plates) letters/digits; the last may be 挂学警港澳. */
    private static final Pattern PLATE = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{4,5}[A-Z0-9挂学警港澳]$");
    /** 15 digits, or 17 digits followed by a digit or X. */
    private static final Pattern IDENTITY = Pattern.compile("^(\\d{15}|\\d{17}[0-9Xx])$");

    /** Null or "" (callers trim themselves). */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** value rounded half-up to scale decimals, no grouping, e.g. (185.5, 2) gives "185.50". */
    public static String formatDouble(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** From 1000 metres on in kilometres with one decimal ("1.5公里"), below in metres ("850米"). */
    public static String formatDistance(long meters) {
        if (meters >= 1000) {
            return new DecimalFormat("######0.0").format(meters / 1000.0) + "公里";
        }
        return meters + "米";
    }

    /** Random letters and digits. */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    public static boolean isPhoneNum(String s) {
        return s != null && PHONE.matcher(s).matches();
    }

    public static boolean isPwd(String s) {
        return s != null && PWD.matcher(s).matches();
    }

    public static boolean isName(String s) {
        return s != null && s.length() >= 2 && s.length() <= 20 && NAME.matcher(s).matches();
    }

    /** Chinese licence plate; callers upper-case the input first. */
    public static boolean isPlateNum(String s) {
        return s != null && PLATE.matcher(s).matches();
    }

    /** Chinese ID-card number. */
    public static boolean isIdentity(String s) {
        return s != null && IDENTITY.matcher(s).matches();
    }

    /**
     * Rejects an edit whose resulting text would not match regex; deletions always pass.
     */
    public static InputFilter getRegexInputFilter(final String regex) {
        final Pattern pattern = Pattern.compile(regex);
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (end <= start) {
                    return null;
                }
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                return pattern.matcher(result).matches() ? null : "";
            }
        };
    }
}

package com.talterel.jiayou.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates for the "CreateStartTime" search field, formatted "yyyy-MM-dd".
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd";

    /** Today plus days days (negative goes back). */
    public static String getAddDayDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar);
    }

    /** Today plus months months (negative goes back). */
    public static String getAddMonthDate(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, months);
        return format(calendar);
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat(PATTERN, Locale.US).format(calendar.getTime());
    }
}

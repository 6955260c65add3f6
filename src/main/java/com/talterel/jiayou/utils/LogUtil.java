package com.talterel.jiayou.utils;

import android.util.Log;

/**
 * Wrapper over android.util.Log; a null message is logged as "null" instead of throwing.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}

package com.talterel.jiayou.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS store; on a change reads the newest inbox message and sends the first 4-6 digit
 * number in it to the handler as Message.what = 1, obj = code.
 */
public class ReadSmsObserver extends ContentObserver {
    public static final int MSG_CODE = 1;
    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    private final Context context;
    private final Handler handler;

    public ReadSmsObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        String body = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(SMS_INBOX, new String[]{"body"}, null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                body = cursor.getString(cursor.getColumnIndex("body"));
            }
        } catch (SecurityException e) {
            // READ_SMS not granted: the code is typed by hand.
            LogUtil.e("ReadSmsObserver", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (body == null) {
            return;
        }
        Matcher matcher = CODE.matcher(body);
        if (matcher.find()) {
            handler.obtainMessage(MSG_CODE, matcher.group()).sendToTarget();
        }
    }
}

// Stand-in for the JPush client SDK (cn.jpush.android.api.JPushInterface): the push service is outside, so nothing is sent or received; the state is only kept in memory.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    static boolean pushStopped;
    static String alias;

    /** 停止推送：this device no longer receives pushes until they are resumed. */
    public static void stopPush(Context context) {
        pushStopped = true;
        Log.d(TAG, "stopPush");
    }

    /** 恢复推送：undoes stopPush. */
    public static void resumePush(Context context) {
        pushStopped = false;
        Log.d(TAG, "resumePush");
    }

    /** 设置别名：binds this device to the alias (the logged-in driver). */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        Log.d(TAG, "setAlias " + sequence + ": " + alias);
    }
}

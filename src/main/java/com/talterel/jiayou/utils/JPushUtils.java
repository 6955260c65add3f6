package com.talterel.jiayou.utils;

import android.content.Context;

import com.talterel.jiayou.model.APIUserLoginInfo;
import com.talterel.jiayou.share.ShareTokenCache;

import cn.jpush.android.api.JPushInterface;

public class JPushUtils {
    private static final int ALIAS_SEQUENCE = 1;

    /**
     * Sets the push alias to the logged-in driver's id. Push is stopped on the login screen and on
     * logout, so it is resumed here.
     */
    public static void setAlias(Context context) {
        APIUserLoginInfo loginInfo = new ShareTokenCache(context).get();
        if (loginInfo == null || Utils.isEmpty(loginInfo.getId())) {
            return;
        }
        Context appContext = context.getApplicationContext();
        JPushInterface.resumePush(appContext);
        JPushInterface.setAlias(appContext, ALIAS_SEQUENCE, loginInfo.getId());
    }
}

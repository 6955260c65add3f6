package com.talterel.jiayou.utils;

import com.talterel.jiayou.model.AppVersionInfo;

public class CheckVersionUtils {

    /**
     * Asks the API for the latest app version (the platform goes in the AppType header); the
     * handler gets it as ResponseModel&lt;AppVersionInfo&gt;.
     */
    public static void checkAppVersion(JiaYouHttpResponseHandler<AppVersionInfo> handler) {
        JiaYouClient.post("GetAppVersion", handler);
    }
}

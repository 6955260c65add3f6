// Stand-in for the Umeng share SDK (com.umeng.socialize.ShareAction): no WeChat, QQ or Weibo app is installed here, so a share opens nothing and only logs what it would send.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private static final String TAG = "ShareAction";

    private SHARE_MEDIA platform;
    private String text;
    private UMImage image;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    /** The target app would be opened here; it is not installed, so nothing is sent. */
    public void share() {
        Log.d(TAG, "share to " + platform + ": " + image + (text != null ? " " + text : ""));
    }
}

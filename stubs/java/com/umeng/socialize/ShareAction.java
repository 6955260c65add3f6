// Stand-in for the Umeng share SDK (com.umeng.socialize.ShareAction): no WeChat, QQ or Weibo app is installed here, so a share sends nothing and tells the user so on the activity it was given.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private static final String TAG = "ShareAction";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMImage image;

    public ShareAction(Activity activity) {
        this.activity = activity;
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

    /** The target app would be opened here; it is not installed, so nothing is sent and a toast says so. */
    public void share() {
        Log.d(TAG, "share to " + platform + ": " + image + (text != null ? " " + text : ""));
        String app = platform == SHARE_MEDIA.QQ ? "QQ" : platform == SHARE_MEDIA.SINA ? "微博" : "微信";
        Toast.makeText(activity, "分享失败：没有安装" + app, Toast.LENGTH_SHORT).show();
    }
}

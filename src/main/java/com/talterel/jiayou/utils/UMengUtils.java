/*
 * Shares one image through the UMeng share SDK to a single chosen platform. A title on the image
 * and text next to it are added only when given.
 */
package com.talterel.jiayou.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class UMengUtils {

    /**
     * Shares the image at imageUrl to platform; title and content are added when given.
     */
    public static void shareImage(Activity activity, String title, String content, String imageUrl, SHARE_MEDIA platform) {
        UMImage image = new UMImage(activity, imageUrl);
        // A null or empty title is skipped, not set, as Utils.isEmpty decides.
        if (!Utils.isEmpty(title)) {
            image.setTitle(title);
        }
        ShareAction shareAction = new ShareAction(activity).setPlatform(platform).withMedia(image);
        if (!Utils.isEmpty(content)) {
            shareAction.withText(content);
        }
        // share() runs only after the platform, the media and the optional text are attached.
        shareAction.share();
    }
}

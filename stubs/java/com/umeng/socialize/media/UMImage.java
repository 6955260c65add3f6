// Stand-in for the Umeng share SDK (com.umeng.socialize.media.UMImage): an image to share, given by its URL, with an optional title.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String imageUrl;
    private String title;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title != null ? title + " " + imageUrl : imageUrl;
    }
}

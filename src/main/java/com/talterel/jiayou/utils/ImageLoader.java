/*
 * Loads an image from a URL into an ImageView through Picasso, which does the work asynchronously.
 * The second overload also shows placeholderResId while loading and errorResId if the load fails.
 */
package com.talterel.jiayou.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageLoader {

    public static void displayImage(Context context, ImageView imageView, String url) {
        Picasso.with(context).load(url).into(imageView);
    }

    public static void displayImage(Context context, ImageView imageView, String url, int placeholderResId, int errorResId) {
        Picasso.with(context).load(url).placeholder(placeholderResId).error(errorResId).into(imageView);
    }
}

// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.BitmapDescriptor): a marker or location icon.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The icon's picture; null for an icon made from a resource, which the stand-in never decodes (nothing is drawn). */
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public String toString() {
        return bitmap != null ? "BitmapDescriptor[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "]"
                : "BitmapDescriptor[resource 0x" + Integer.toHexString(resourceId) + "]";
    }
}

// Stand-in for the AMap 3D map SDK (com.amap.api.maps.Projection): the visible area for a target and zoom, in Web Mercator.
package com.amap.api.maps;

import android.util.DisplayMetrics;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class Projection {

    /** Tile edge in dp: at zoom z the world is 256 * 2^z dp wide. */
    private static final double TILE_SIZE = 256;

    private final MapView mapView;

    Projection(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * The area the map view shows when centred on {@code center} at {@code zoom}. Before the view
     * is laid out its size is taken to be the screen's.
     */
    public LatLngBounds getMapBounds(LatLng center, float zoom) {
        DisplayMetrics metrics = mapView.getResources().getDisplayMetrics();
        int widthPx = mapView.getWidth() > 0 ? mapView.getWidth() : metrics.widthPixels;
        int heightPx = mapView.getHeight() > 0 ? mapView.getHeight() : metrics.heightPixels;
        double halfWidth = widthPx / metrics.density / 2;
        double halfHeight = heightPx / metrics.density / 2;

        double world = TILE_SIZE * Math.pow(2, zoom);
        double x = (center.longitude + 180) / 360 * world;
        double sinLat = Math.sin(Math.toRadians(center.latitude));
        double y = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * world;

        LatLng southwest = new LatLng(latitudeAt(y + halfHeight, world), longitudeAt(x - halfWidth, world));
        LatLng northeast = new LatLng(latitudeAt(y - halfHeight, world), longitudeAt(x + halfWidth, world));
        return new LatLngBounds(southwest, northeast);
    }

    private static double longitudeAt(double x, double world) {
        return x / world * 360 - 180;
    }

    private static double latitudeAt(double y, double world) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world))));
    }
}

// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch): geocodes and reverse-geocodes from the PlaceTable, answering on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    /** Coordinates in AMap's own system (GCJ-02). */
    public static final String AMAP = "autonavi";

    /** The search SDK's success code. */
    private static final int SUCCESS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** A name gives its point; a name not in the table gives an empty list. */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final List<GeocodeAddress> addresses = new ArrayList<>();
        PlaceTable.Place place = PlaceTable.byName(query.getLocationName());
        if (place != null) {
            addresses.add(new GeocodeAddress(new LatLonPoint(place.latitude, place.longitude)));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(query, addresses), SUCCESS);
                }
            }
        });
    }

    /** A point gives the province, city, district and township of the nearest place in the table. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        PlaceTable.Place place = PlaceTable.nearest(point.getLatitude(), point.getLongitude());
        final RegeocodeAddress address = new RegeocodeAddress(place.province, place.city, place.district, place.township);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, address), SUCCESS);
                }
            }
        });
    }
}

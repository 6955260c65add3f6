// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient): reports, on the main looper, the device position from the system property jiayou.location ("lat,lng", default 39.9087,116.3975 in Beijing) with province, city and address from the PlaceTable.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.geocoder.PlaceTable;

public class AMapLocationClient {

    public static final String LOCATION_PROPERTY = "jiayou.location";
    private static final String DEFAULT_LOCATION = "39.9087,116.3975";
    /** The SDK's shortest interval between fixes. */
    private static final long MIN_INTERVAL = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private boolean destroyed;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started || destroyed) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                mainHandler.postDelayed(this, Math.max(MIN_INTERVAL, option.getInterval()));
            }
            if (listener != null) {
                listener.onLocationChanged(currentLocation());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Starts locating: the first fix comes on the main looper, then one each interval unless a single fix was asked for. */
    public void startLocation() {
        if (destroyed) {
            return;
        }
        mainHandler.removeCallbacks(report);
        started = true;
        mainHandler.post(report);
    }

    /** Assisted location serves positions to H5 pages in a WebView; the stand-in has none to serve. */
    public void startAssistantLocation() {
    }

    public void onDestroy() {
        mainHandler.removeCallbacks(report);
        started = false;
        destroyed = true;
        listener = null;
    }

    private static AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("lbs");
        String setting = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION);
        String[] parts = setting.split(",");
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(parts[0].trim());
            longitude = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            location.setError(1, LOCATION_PROPERTY + " is not \"lat,lng\": " + setting);
            return location;
        }
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        PlaceTable.Place place = PlaceTable.nearest(latitude, longitude);
        // The location SDK names a municipality as its city too.
        String city = place.city.isEmpty() ? place.province : place.city;
        location.setPlace(place.province, city, place.province + place.city);
        return location;
    }
}

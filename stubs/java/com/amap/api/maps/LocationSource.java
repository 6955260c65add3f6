// Stand-in for the AMap 3D map SDK (com.amap.api.maps.LocationSource): the position provider the map's location layer activates.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}

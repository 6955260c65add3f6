// Stand-in for the AMap navigation SDK (com.amap.api.navi.AMapNaviViewOptions): the navigation view's settings.
package com.amap.api.navi;

/**
 * Keeps two view settings, both true until set otherwise.
 */
public class AMapNaviViewOptions {

    private boolean reCalculateRouteForYaw = true;
    private boolean cameraInfoUpdateEnabled = true;

    public void setReCalculateRouteForYaw(boolean enabled) {
        reCalculateRouteForYaw = enabled;
    }

    public boolean isReCalculateRouteForYaw() {
        return reCalculateRouteForYaw;
    }

    public void setCameraInfoUpdateEnabled(boolean enabled) {
        cameraInfoUpdateEnabled = enabled;
    }

    public boolean isCameraInfoUpdateEnabled() {
        return cameraInfoUpdateEnabled;
    }
}

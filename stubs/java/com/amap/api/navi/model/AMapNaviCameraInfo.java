// Stand-in for the AMap navigation SDK (com.amap.api.navi.model.AMapNaviCameraInfo): a traffic camera on the route; the stand-in never reports one.
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}

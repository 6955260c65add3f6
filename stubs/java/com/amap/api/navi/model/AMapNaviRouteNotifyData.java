// Stand-in for the AMap navigation SDK (com.amap.api.navi.model.AMapNaviRouteNotifyData): a route notice; the stand-in never reports one.
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {
}

// Stand-in for the AMap navigation SDK (com.amap.api.navi.model.AMapNaviTrafficFacilityInfo): a traffic facility on the route; the stand-in never reports one.
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}

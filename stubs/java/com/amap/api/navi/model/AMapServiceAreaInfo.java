// Stand-in for the AMap navigation SDK (com.amap.api.navi.model.AMapServiceAreaInfo): a service area on the route; the stand-in never reports one.
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}

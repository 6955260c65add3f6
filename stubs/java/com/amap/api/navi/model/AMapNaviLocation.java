// Stand-in for the AMap navigation SDK (com.amap.api.navi.model.AMapNaviLocation): a position during navigation; the stand-in never reports one.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}

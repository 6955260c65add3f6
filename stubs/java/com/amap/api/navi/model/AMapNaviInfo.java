// Stand-in for the AMap navigation SDK (com.amap.api.navi.model.AMapNaviInfo): the old guidance update (gone from current SDKs); the stand-in never reports one.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}

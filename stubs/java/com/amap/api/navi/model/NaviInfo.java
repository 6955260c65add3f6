// Stand-in for the AMap navigation SDK (com.amap.api.navi.model.NaviInfo): a guidance update; the stand-in never reports one.
package com.amap.api.navi.model;

public class NaviInfo {
}

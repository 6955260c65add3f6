// Stand-in for the AMap navigation SDK (com.amap.api.navi.model.AMapNaviCross): a junction enlargement; the stand-in never reports one.
package com.amap.api.navi.model;

public class AMapNaviCross {
}

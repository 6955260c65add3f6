// Stand-in for the AMap navigation SDK (com.amap.api.navi.model.AMapModelCross): a 3D junction picture; the stand-in never reports one.
package com.amap.api.navi.model;

public class AMapModelCross {
}

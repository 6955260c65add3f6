// Stand-in for the AMap navigation SDK (com.amap.api.navi.model.AMapLaneInfo): a lane's guidance; the stand-in never reports one.
package com.amap.api.navi.model;

public class AMapLaneInfo {
}

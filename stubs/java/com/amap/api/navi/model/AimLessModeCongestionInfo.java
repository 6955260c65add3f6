// Stand-in for the AMap navigation SDK (com.amap.api.navi.model.AimLessModeCongestionInfo): congestion met in cruise mode; the stand-in never reports one.
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
}

// Stand-in for the AMap navigation SDK (com.amap.api.navi.model.AimLessModeStat): cruise-mode statistics; the stand-in never reports one.
package com.amap.api.navi.model;

public class AimLessModeStat {
}

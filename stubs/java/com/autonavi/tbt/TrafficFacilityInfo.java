// Stand-in for the AMap navigation SDK's old turn-by-turn engine type (com.autonavi.tbt.TrafficFacilityInfo, gone from current SDKs); the stand-in never reports one.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}

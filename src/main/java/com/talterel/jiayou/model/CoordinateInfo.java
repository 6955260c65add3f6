/*
 * Keeps both coordinate values as strings, so callers must parse them before any numeric use; both
 * stay null until set.
 */
package com.talterel.jiayou.model;

public class CoordinateInfo {
    private String Longtitude;
    private String Latitude;

    public String getLongtitude() {
        return Longtitude;
    }

    public void setLongtitude(String longtitude) {
        Longtitude = longtitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }
}

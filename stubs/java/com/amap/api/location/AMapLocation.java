// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocation): a fix with its error code and the province, city and address of the place.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** 0 means a good fix. */
    private int errorCode;
    private String errorInfo = "success";
    private String province = "";
    private String city = "";
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    void setError(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setPlace(String province, String city, String address) {
        this.province = province;
        this.city = city;
        this.address = address;
    }
}

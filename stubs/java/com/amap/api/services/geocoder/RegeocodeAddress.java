// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.RegeocodeAddress): the province and city of a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String province;
    private final String city;

    RegeocodeAddress(String province, String city) {
        this.province = province;
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    /** Empty for the municipalities (北京市, 上海市, 天津市, 重庆市), whose name is the province. */
    public String getCity() {
        return city;
    }

    public String getFormatAddress() {
        return province + city;
    }
}

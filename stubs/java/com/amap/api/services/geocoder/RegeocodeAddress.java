// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.RegeocodeAddress): the province, city, district and township of a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String province;
    private final String city;
    private final String district;
    private final String township;

    RegeocodeAddress(String province, String city, String district, String township) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.township = township;
    }

    public String getProvince() {
        return province;
    }

    /** Empty for the municipalities (北京市, 上海市, 天津市, 重庆市), whose name is the province. */
    public String getCity() {
        return city;
    }

    public String getFormatAddress() {
        return province + city + district + township;
    }
}

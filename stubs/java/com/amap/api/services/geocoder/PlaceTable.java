// Stand-in data for the AMap search and location SDKs (not part of the SDK): the small table of places the geocoder and the location client answer from.
package com.amap.api.services.geocoder;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

public final class PlaceTable {

    public static final class Place {
        /** 省 (for the four municipalities the city itself, e.g. 北京市). */
        public final String province;
        /** 市; empty for the municipalities, as the real reverse geocoder answers. */
        public final String city;
        public final double latitude;
        public final double longitude;

        Place(String province, String city, double latitude, double longitude) {
            this.province = province;
            this.city = city;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    // A province's first entry is its capital, which answers a geocode of the province's name.
    private static final Place[] PLACES = {
            new Place("北京市", "", 39.9087, 116.3975),
            new Place("上海市", "", 31.2304, 121.4737),
            new Place("天津市", "", 39.0842, 117.2010),
            new Place("重庆市", "", 29.5630, 106.5516),
            new Place("广东省", "广州市", 23.1291, 113.2644),
            new Place("广东省", "深圳市", 22.5431, 114.0579),
            new Place("浙江省", "杭州市", 30.2741, 120.1551),
            new Place("江苏省", "南京市", 32.0603, 118.7969),
            new Place("江苏省", "苏州市", 31.2990, 120.5853),
            new Place("湖北省", "武汉市", 30.5928, 114.3055),
            new Place("四川省", "成都市", 30.5728, 104.0668),
    };

    private PlaceTable() {
    }

    /**
     * The place a name stands for: a city (杭州市 or 杭州) or a province (浙江省, 浙江, 北京市),
     * or null for a name not in the table.
     */
    public static Place byName(String name) {
        String key = shortName(name);
        if (key.isEmpty()) {
            return null;
        }
        for (Place place : PLACES) {
            if (!place.city.isEmpty() && shortName(place.city).equals(key)) {
                return place;
            }
        }
        for (Place place : PLACES) {
            if (shortName(place.province).equals(key)) {
                return place;
            }
        }
        return null;
    }

    /** The place nearest to the point. */
    public static Place nearest(double latitude, double longitude) {
        LatLng point = new LatLng(latitude, longitude);
        Place nearest = null;
        float best = Float.MAX_VALUE;
        for (Place place : PLACES) {
            float distance = AMapUtils.calculateLineDistance(point, new LatLng(place.latitude, place.longitude));
            if (distance < best) {
                best = distance;
                nearest = place;
            }
        }
        return nearest;
    }

    private static String shortName(String name) {
        String s = name == null ? "" : name.trim();
        if (s.endsWith("市") || s.endsWith("省")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
}

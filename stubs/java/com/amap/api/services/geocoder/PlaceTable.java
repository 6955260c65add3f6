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
        /** 区 (a county: 县) and 街道 at the point. */
        public final String district;
        public final String township;
        public final double latitude;
        public final double longitude;

        Place(String province, String city, String district, String township, double latitude, double longitude) {
            this.province = province;
            this.city = city;
            this.district = district;
            this.township = township;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    // A province's first entry is its capital, which answers a geocode of the province's name. The
    // district and township are those of the point given.
    private static final Place[] PLACES = {
            new Place("北京市", "", "东城区", "东华门街道", 39.9087, 116.3975),
            new Place("上海市", "", "黄浦区", "南京东路街道", 31.2304, 121.4737),
            new Place("天津市", "", "和平区", "劝业场街道", 39.0842, 117.2010),
            new Place("重庆市", "", "渝中区", "解放碑街道", 29.5630, 106.5516),
            new Place("广东省", "广州市", "越秀区", "北京街道", 23.1291, 113.2644),
            new Place("广东省", "深圳市", "福田区", "莲花街道", 22.5431, 114.0579),
            new Place("浙江省", "杭州市", "上城区", "湖滨街道", 30.2741, 120.1551),
            new Place("浙江省", "湖州市", "安吉县", "递铺街道", 30.6383, 119.6817),
            new Place("江苏省", "南京市", "玄武区", "新街口街道", 32.0603, 118.7969),
            new Place("江苏省", "苏州市", "姑苏区", "平江街道", 31.2990, 120.5853),
            new Place("湖北省", "武汉市", "江岸区", "大智街道", 30.5928, 114.3055),
            new Place("四川省", "成都市", "锦江区", "春熙路街道", 30.5728, 104.0668),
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

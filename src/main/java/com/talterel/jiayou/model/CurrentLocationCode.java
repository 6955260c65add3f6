/*
 * Holds area, city and province codes as three independent strings in one serializable object;
 * nothing checks that they belong together, and each is null until its setter is called.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class CurrentLocationCode implements Serializable {
    private String AreaCode;
    private String CityCode;
    private String ProvinceCode;

    public String getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public String getProvinceCode() {
        return ProvinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        ProvinceCode = provinceCode;
    }
}

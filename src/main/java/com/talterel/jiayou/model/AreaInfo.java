/*
 * Stores one area entry with an int id, its own code, a name and a CityCode string; the city is
 * referred to only by that code, not by a CityInfo object.
 */
package com.talterel.jiayou.model;

public class AreaInfo {
    private int Id;
    private String Code;
    private String Name;
    private String CityCode;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }
}

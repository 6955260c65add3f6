/*
 * Stores one city entry as an int id, a code, a name and a province code string, the same shape
 * AreaInfo uses with its CityCode.
 */
package com.talterel.jiayou.model;

public class CityInfo {
    private int Id;
    private String Code;
    private String Name;
    private String ProvinceCode;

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

    public String getProvinceCode() {
        return ProvinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        ProvinceCode = provinceCode;
    }
}

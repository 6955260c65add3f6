/*
 * Holds a province id and name together with its list of cities.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BankCardProvince implements Serializable {
    private String Id;
    private String Name;
    /**
     * Declared as ArrayList, which is serializable, and returned by reference from getCities; it
     * stays null until setCities is called, so callers must check before iterating.
     */
    private ArrayList<BankCardCity> Cities;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public ArrayList<BankCardCity> getCities() {
        return Cities;
    }

    public void setCities(ArrayList<BankCardCity> cities) {
        Cities = cities;
    }
}

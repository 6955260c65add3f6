/*
 * Serializable id-and-name pair; BankCardProvince holds a list of these, so this class must stay
 * serializable for a province to serialize.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class BankCardCity implements Serializable {
    private String Id;
    private String Name;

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
}

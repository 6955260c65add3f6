/*
 * Serializable name-and-value string pair, both null until set; BasicCacheData keeps a list of
 * these.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class BankCodeInfo implements Serializable {
    private String Name;
    private String Value;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}

/*
 * Serializable name and ID-number pair; the setters use this. because their parameters carry the
 * same names as the fields.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class CertificationInfo implements Serializable {

    private String Name;
    private String IdNo;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getIdNo() {
        return IdNo;
    }

    public void setIdNo(String IdNo) {
        this.IdNo = IdNo;
    }
}

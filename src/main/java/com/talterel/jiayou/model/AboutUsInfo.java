/*
 * Holds contact details (a long id and four strings) as private fields behind one getter and
 * setter each, and is Serializable so the whole object can be serialized.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class AboutUsInfo implements Serializable {

    private long Id;
    private String CompanyName;
    private String Telephone;
    private String Email;
    private String Website;

    public long getId() {
        return Id;
    }

    /**
     * Each parameter here shares its field's name, so this. is required; a bare Id = Id would
     * assign the parameter to itself and leave the field unchanged.
     */
    public void setId(long Id) {
        this.Id = Id;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String Website) {
        this.Website = Website;
    }
}

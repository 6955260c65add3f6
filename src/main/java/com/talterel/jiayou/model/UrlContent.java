/*
 * Holds a single text Content value with a plain getter and setter.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class UrlContent implements Serializable {

    public String getContent() {
        return Content;
    }

    public void setContent(String value) {
        this.Content = value;
    }

    private String Content;

}

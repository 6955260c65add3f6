/*
 * Holds the result of a token check: a user id, the token and the user name, each a String with a
 * plain getter and setter.
 */
package com.talterel.jiayou.model;

public class VerifyTokenResult {

    public String getId() {
        return Id;
    }

    public void setId(String value) {
        this.Id = value;
    }

    private String Id;

    public String getToken() {
        return Token;
    }

    public void setToken(String value) {
        this.Token = value;
    }

    private String Token;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String value) {
        this.UserName = value;
    }

    private String UserName;

}

/*
 * Carries login-related values as plain private fields, each read and replaced through a getter
 * and setter with no validation or copying, and the class is Serializable so an instance can go
 * through Java serialization.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;
import java.util.List;

public class APIUserLoginInfo implements Serializable {
    private String Id;
    private String Token;
    private String UserName;
    private String Extras;
    private String PosterNumber;
    /**
     * Null until setNoticeMessage runs; the getter returns this same list, so changes made through
     * it show up in the object.
     */
    private List<String> NoticeMessage;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getExtras() {
        return Extras;
    }

    public void setExtras(String extras) {
        Extras = extras;
    }

    public String getPosterNumber() {
        return PosterNumber;
    }

    public void setPosterNumber(String posterNumber) {
        PosterNumber = posterNumber;
    }

    public List<String> getNoticeMessage() {
        return NoticeMessage;
    }

    public void setNoticeMessage(List<String> noticeMessage) {
        NoticeMessage = noticeMessage;
    }
}

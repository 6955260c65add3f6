/*
 * Holds the full form of a system notice: its numeric id, title and body content.
 */
package com.talterel.jiayou.model;

/**
 * 系统通知详细信息
 */
public class SystemNoticeDetailInfo {

    public long getId() {
        return Id;
    }

    public void setId(long value) {
        this.Id = value;
    }

    /**
     * Primitive long, so an absent id reads as 0.
     */
    private long Id;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    private String Title;

    public String getContent() {
        return Content;
    }

    public void setContent(String value) {
        this.Content = value;
    }

    private String Content;

}

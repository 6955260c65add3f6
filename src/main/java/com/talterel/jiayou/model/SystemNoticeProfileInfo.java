/*
 * Holds the list form of a system notice: id, title, summary, cover URL, publisher name and
 * publish time, each with a plain getter and setter. It shares the id and title with
 * SystemNoticeDetailInfo, which adds the full content.
 */
package com.talterel.jiayou.model;

/**
 * 系统通知信息
 */
public class SystemNoticeProfileInfo {

    public long getId() {
        return Id;
    }

    public void setId(long value) {
        this.Id = value;
    }

    private long Id;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    private String Title;

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String value) {
        this.Summary = value;
    }

    private String Summary;

    public String getCoverUrl() {
        return CoverUrl;
    }

    public void setCoverUrl(String value) {
        this.CoverUrl = value;
    }

    private String CoverUrl;

    public String getPublishUserName() {
        return PublishUserName;
    }

    public void setPublishUserName(String value) {
        this.PublishUserName = value;
    }

    private String PublishUserName;

    public String getPublishTime() {
        return this.PublishTime;
    }

    public void setPublishTime(String value) {
        this.PublishTime = value;
    }

    /**
     * Kept as text, so any date formatting comes from whatever supplies the value.
     */
    private String PublishTime;

}

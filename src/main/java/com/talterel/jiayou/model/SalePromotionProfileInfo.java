/*
 * Holds one promotion summary: a title, cover and link URLs, a publish time, a description, and
 * the gas station it belongs to with its name, id, province and coordinates. Every field has a
 * plain getter and setter with no checks.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

/**
 * 促销信息
 */
public class SalePromotionProfileInfo implements Serializable {
    /**
     * Id is a primitive long, so a missing value reads as 0, and PublishTime is kept as text and
     * never parsed here.
     */
    private long Id;
    private String Title;
    private String CoverUrl;
    private String Url;
    private String PublishTime;

    public String getProvice() {
        return Provice;
    }

    public void setProvice(String value) {
        this.Provice = value;
    }

    private String Provice;

    public String getGasStationName() {
        return GasStationName;
    }

    public void setGasStationName(String value) {
        this.GasStationName = value;
    }

    private String GasStationName;

    public String getDesription() {
        return Desription;
    }

    public void setDesription(String value) {
        this.Desription = value;
    }

    private String Desription;

    /**
     * Station coordinates are primitive doubles and read as 0.0 when unset, which cannot be told
     * apart from a real zero.
     */
    public double getGasStationLatitude() {
        return GasStationLatitude;
    }

    public void setGasStationLatitude(double value) {
        this.GasStationLatitude = value;
    }

    private double GasStationLatitude;

    public double getGasStationLongtitude() {
        return GasStationLongtitude;
    }

    public void setGasStationLongtitude(double value) {
        this.GasStationLongtitude = value;
    }

    private double GasStationLongtitude;

    /**
     * GasStationId is a String while the promotion's own Id is a long, so the two ids are not
     * interchangeable.
     */
    public String getGasStationId() {
        return GasStationId;
    }

    public void setGasStationId(String value) {
        this.GasStationId = value;
    }

    private String GasStationId;


    public long getId() {
        return Id;
    }

    public void setId(long value) {
        Id = value;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        Title = value;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public void setCoverUrl(String value) {
        CoverUrl = value;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String value) {
        Url = value;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String value) {
        PublishTime = value;
    }
}

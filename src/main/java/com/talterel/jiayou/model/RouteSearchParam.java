/*
 * Carries the coordinates for a route search: a current location pair, a start pair and an end
 * pair, each read and written through plain accessors.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

/**
 * 搜索路线参数信息
 */
public class RouteSearchParam implements Serializable {

    /**
     * All six values are primitive doubles, so an unset coordinate reads as 0.0 rather than null.
     */
    private double LocationLat;
    private double LocationLng;

    private double StartLat;

    private double StartLng;

    private double EndLat;

    private double EndLng;

    public double getLocationLat(){return this.LocationLat;}
    public void setLocationLat(double value){this.LocationLat=value;}
    public double getLocationLng(){return this.LocationLng;}
    public void setLocationLng(double value){this.LocationLng=value;}
    public double getStartLat(){return this.StartLat;}
    public void setStartLat(double value){this.StartLat=value;}
    public double getStartLng(){return this.StartLng;}
    public void setStartLng(double value){this.StartLng=value;}
    public double getEndLat(){return this.EndLat;}
    public void setEndLat(double value){this.EndLat=value;}
    public double getEndLng(){return this.EndLng;}
    public void setEndLng(double value){this.EndLng=value;}
}

/*
 * Records one points change for a driver: a before and after count, a change amount, a related id,
 * an int type code, a time string and a description.
 */
package com.talterel.jiayou.model;

public class DriverIntegralHistoryInfo {
    private long Id;
    private long DriverId;
    private int IntegralFrom;
    private int IntegralTo;
    /**
     * Nothing here computes one of the three counts from the others; setting IntegralFrom to 100
     * and IntegralTo to 130 leaves Integral at 0 until setIntegral is called.
     */
    private int Integral;
    private long RelatedId;
    /**
     * A bare int with no constants defined in this class, so the class gives its values no
     * meaning.
     */
    private int Type;
    private String CreateTime;
    private String Description;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public long getDriverId() {
        return DriverId;
    }

    public void setDriverId(long driverId) {
        DriverId = driverId;
    }

    public int getIntegralFrom() {
        return IntegralFrom;
    }

    public void setIntegralFrom(int integralFrom) {
        IntegralFrom = integralFrom;
    }

    public int getIntegralTo() {
        return IntegralTo;
    }

    public void setIntegralTo(int integralTo) {
        IntegralTo = integralTo;
    }

    public int getIntegral() {
        return Integral;
    }

    public void setIntegral(int integral) {
        Integral = integral;
    }

    public long getRelatedId() {
        return RelatedId;
    }

    public void setRelatedId(long relatedId) {
        RelatedId = relatedId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}

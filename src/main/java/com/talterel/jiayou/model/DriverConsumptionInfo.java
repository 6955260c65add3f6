/*
 * Records one consumption entry with long ids for itself, a driver, a related item and a gas
 * station, plus an amount, a time string and a category.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class DriverConsumptionInfo implements Serializable {
    private long Id;
    private long DriverId;
    private long RelatedId;
    private long GasStationId;
    /**
     * Unlike the other fields, Category is public with no getter or setter, so it is read and
     * written directly; tools that look only at bean accessors will not see it.
     */
    public String Category;
    private double Amount;
    /**
     * Kept as a raw string; no date parsing or format check happens here.
     */
    private String CreateTime;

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

    public long getRelatedId() {
        return RelatedId;
    }

    public void setRelatedId(long relatedId) {
        RelatedId = relatedId;
    }

    public long getGasStationId() {
        return GasStationId;
    }

    public void setGasStationId(long gasStationId) {
        GasStationId = gasStationId;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}

/*
 * Holds one withdrawal record: amount, card number, creation time, the driver's id and user name,
 * a record id, a trade number and a status, each with a plain getter and setter.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

/**
 * 提现信息
 */
public class WithDrawInfo implements Serializable {
    /**
     * A primitive double, so an unset amount reads as 0.0.
     */
    private double Amount;

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double value) {
        this.Amount = value;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String value) {
        this.CardNo = value;
    }

    private String CardNo;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String value) {
        this.CreateTime = value;
    }

    private String CreateTime;

    public String getDriverId() {
        return DriverId;
    }

    public void setDriverId(String value) {
        this.DriverId = value;
    }

    private String DriverId;

    public String getDriverUserName() {
        return DriverUserName;
    }

    public void setDriverUserName(String value) {
        this.DriverUserName = value;
    }

    private String DriverUserName;

    public long getId() {
        return Id;
    }

    public void setId(long value) {
        this.Id = value;
    }

    /**
     * The record id is a long, while TradeNo is a separate text identifier.
     */
    private long Id;

    public String getTradeNo() {
        return TradeNo;
    }

    public void setTradeNo(String value) {
        this.TradeNo = value;
    }

    private String TradeNo;

    /**
     * Free text rather than an enum, so the set of status values is decided by whoever fills it.
     */
    public String getWithdrawStatus() {
        return WithdrawStatus;
    }

    public void setWithdrawStatus(String value) {
        this.WithdrawStatus = value;
    }

    private String WithdrawStatus;
}

/*
 * Wraps one serializable double amount that stays 0.0 until setBalance is called.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

/**
 * 余额的实体类
 */
public class AccountBalanceInfo implements Serializable {

    private double Balance;

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double Balance) {
        this.Balance = Balance;
    }
}

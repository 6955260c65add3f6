/*
 * Holds an account snapshot: a long id, two int point counts, a double balance and a level name,
 * each with a plain getter and setter.
 */
package com.talterel.jiayou.model;

public class DriverAccountInfo {

    private long Id;
    /**
     * Integral and TotalIntegral are separate ints set independently; nothing here enforces that
     * one does not exceed the other.
     */
    private int Integral;
    private int TotalIntegral;
    private double Balance;
    private String LevelName;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public int getIntegral() {
        return Integral;
    }

    public void setIntegral(int integral) {
        Integral = integral;
    }

    public int getTotalIntegral() {
        return TotalIntegral;
    }

    public void setTotalIntegral(int totalIntegral) {
        TotalIntegral = totalIntegral;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }
}

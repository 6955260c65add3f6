/*
 * Same shape as CommentPagination but for DriverConsumptionInfo entries: a separately set total
 * and a list, returned by reference and null until set.
 */
package com.talterel.jiayou.model;

import java.util.ArrayList;

public class ConsumptionPagination {
    private int TotalNumber;
    private ArrayList<DriverConsumptionInfo> Source;

    public int getTotalNumber() {
        return TotalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        TotalNumber = totalNumber;
    }

    public ArrayList<DriverConsumptionInfo> getSource() {
        return Source;
    }

    public void setSource(ArrayList<DriverConsumptionInfo> source) {
        Source = source;
    }
}

/*
 * Pairs a list of withdrawal records with an integer TotalNumber.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 提现信息
 */
public class WithDrawPagination implements Serializable {

    public int getTotalNumber() {
        return this.TotalNumber;
    }

    public void setTotalNumber(int value) {
        this.TotalNumber = value;
    }

    private int TotalNumber;

    public ArrayList<WithDrawInfo> getSource() {
        return this.Source;
    }

    public void setSource(ArrayList<WithDrawInfo> value) {
        this.Source = value;
    }

    /**
     * Not initialized here, so getSource returns null until a list is set; TotalNumber is held
     * separately and is not derived from the list's size.
     */
    private ArrayList<WithDrawInfo> Source;

}

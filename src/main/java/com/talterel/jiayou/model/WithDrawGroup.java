/*
 * Groups withdrawal records under a date string for grouped display.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分组显示提现信息
 */
public class WithDrawGroup implements Serializable {

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    private String date;

    public ArrayList<WithDrawInfo> getWithDrawInfos() {
        return withDrawInfos;
    }

    public void setWithDrawInfos(ArrayList<WithDrawInfo> withDrawInfos) {
        this.withDrawInfos = withDrawInfos;
    }

    /**
     * Not initialized here, so getWithDrawInfos returns null until a list is set.
     */
    private ArrayList<WithDrawInfo> withDrawInfos;

}

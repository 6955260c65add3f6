/*
 * Maps each rebate state to a description and an integer index, with a static lookup from index to
 * description.
 */
package com.talterel.jiayou.model;

public enum  RebateStatus {
    PendingRebate("未到账", 1),
    CompletedRebate("已归档", 2),
    SetupTransfer("未到账", 3),
    CompleteTransfer("已到账", 4),
    FreezeRebate("已冻结", 100);

    private String description;
    private int index;
    RebateStatus(String desc, int index){
        this.description = desc;
        this.index = index;
    }

    /**
     * Scans constants in declaration order and returns the first match: getDescription(3) yields
     * SetupTransfer's text, and an unknown index such as 5 yields null.
     */
    public  static String getDescription(int index)
    {
        for (RebateStatus s : values()) {
            if (s.getIndex() == index) {
                return s.description;
            }
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    /**
     * These setters change the shared constant for every user of the enum, including later lookups
     * by index.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

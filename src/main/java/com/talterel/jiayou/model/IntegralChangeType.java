/*
 * Reasons for a points change, each with display text and an integer index.
 */
package com.talterel.jiayou.model;

/**
 * 积分变动的原因
 */
public enum IntegralChangeType {
    Consumption("加油消费", 1),
    Recommend("推荐奖励", 2),
    Comment("评价奖励", 3),
    Deduction("积分抵扣", 4);

    private String description;
    private int index;

    IntegralChangeType(String desc, int index) {
        this.description = desc;
        this.index = index;
    }

    /**
     * 没有对应的类型时返回 null
     */
    public static String getDescription(int index) {
        // Linear search over values(): index 3 yields "评价奖励", while an unknown index such as 5
        // falls through to null.
        for (IntegralChangeType t : values()) {
            if (t.index == index) {
                return t.description;
            }
        }
        return null;
    }
}

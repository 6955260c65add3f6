/*
 * Maps the two station kinds to the fixed integers that getType() returns.
 */
package com.talterel.jiayou.model;

/**
 * 加油站 = 1，加气站 = 2，与接口里的整数类型一致
 */
public enum GasType {
    GasStation(1),
    GasPoint(2);

    private int type;

    GasType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

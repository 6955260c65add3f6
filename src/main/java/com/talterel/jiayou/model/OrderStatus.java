/*
 * Three states in declared order Unpaid, Paid, Canceled; ordinal() follows it.
 */
package com.talterel.jiayou.model;

/**
 * 订单状态
 */
public enum OrderStatus {
    Unpaid,
    Paid,
    Canceled
}

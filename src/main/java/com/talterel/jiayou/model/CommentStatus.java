/*
 * Three states in declared order Pending, Approved, Rejected; ordinal() follows that order.
 */
package com.talterel.jiayou.model;

/**
 * 评价的审核状态
 */
public enum CommentStatus {
    Pending,
    Approved,
    Rejected
}

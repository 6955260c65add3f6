/*
 * Two kinds: Master for the first comment, Append for a follow-up.
 */
package com.talterel.jiayou.model;

/**
 * 首次评价与追加评价
 */
public enum CommentType {
    Master,
    Append
}

/*
 * Holds the two directions, Asc and Desc.
 */
package com.talterel.jiayou.model;

/**
 * 分页查询的排序方向
 */
public enum SortOrder {
    Asc,
    Desc
}

/*
 * The two client platforms a feedback entry can come from.
 */
package com.talterel.jiayou.model;

/**
 * 意见反馈来自的平台
 */
public enum PlatformType {
    Android,
    iOS
}

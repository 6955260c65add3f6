/*
 * Holds two integer range settings, ServicePushRange and ServiceSearchRange, with plain accessors;
 * their units are not set here.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

/**
 * 系统配置信息
 */
public class ServiceConfiguration implements Serializable {

    public int getServicePushRange() {
        return ServicePushRange;
    }

    public void setServicePushRange(int value) {
        this.ServicePushRange = value;
    }

    /**
     * Primitive int, so an unset range reads as 0.
     */
    private int ServicePushRange;

    public int getServiceSearchRange() {
        return ServiceSearchRange;
    }

    public void setServiceSearchRange(int value) {
        this.ServiceSearchRange = value;
    }

    private int ServiceSearchRange;

}

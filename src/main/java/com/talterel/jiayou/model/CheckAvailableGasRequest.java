/*
 * Carries two lists of long ids, an ordering key string and an int sort order as a request object
 * with plain accessors.
 */
package com.talterel.jiayou.model;

import java.util.List;

/**
 * 加油站API请求
 */
public class CheckAvailableGasRequest {
    private List<Long> StationIds;
    private List<Long> PointIds;
    private String OrderBy;
    /**
     * Defaults to 0, and OrderBy to null, so a request built without calling their setters holds
     * those defaults.
     */
    private int SortOrder;

    public List<Long> getStationIds() {
        return StationIds;
    }

    public void setStationIds(List<Long> stationIds) {
        StationIds = stationIds;
    }

    public List<Long> getPointIds() {
        return PointIds;
    }

    public void setPointIds(List<Long> pointIds) {
        PointIds = pointIds;
    }

    public String getOrderBy() {
        return OrderBy;
    }

    public void setOrderBy(String orderBy) {
        OrderBy = orderBy;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }
}

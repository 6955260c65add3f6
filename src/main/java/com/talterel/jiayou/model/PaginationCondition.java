/*
 * Bundles the inputs for a paged, sorted query: a map of named conditions, a filter string, the
 * page position and size, and a sort column with its direction. Values are stored as given, with
 * no range checks.
 */
package com.talterel.jiayou.model;

import java.util.HashMap;

public class PaginationCondition {

	/**
	 * getConditions returns this same map, so changes a caller makes to it show up in this object;
	 * the map is null until setConditions runs.
	 */
	private HashMap<String, Object> Conditions;
	private String Filter;
	/**
	 * PageIndex and PageSize start at 0 and accept negatives unchanged.
	 */
	private int PageIndex;
	private int PageSize;
	private String OrderName;
	private SortOrder SortOrder;

	public HashMap<String, Object> getConditions() {
		return Conditions;
	}

	public void setConditions(HashMap<String, Object> conditions) {
		Conditions = conditions;
	}

	public String getFilter() {
		return Filter;
	}

	public void setFilter(String filter) {
		Filter = filter;
	}

	public int getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public String getOrderName() {
		return OrderName;
	}

	public void setOrderName(String orderName) {
		OrderName = orderName;
	}

	public SortOrder getSortOrder() {
		return SortOrder;
	}

	public void setSortOrder(SortOrder sortOrder) {
		SortOrder = sortOrder;
	}
}

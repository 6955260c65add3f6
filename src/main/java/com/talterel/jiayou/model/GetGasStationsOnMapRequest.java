/*
 * Describes a map query for stations. The query area is a rectangle given by two corners, with a
 * sort key and a collaboration-only switch.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class GetGasStationsOnMapRequest implements Serializable {
	/**
	 * Nothing checks that this corner really lies below and left of RightTopCoordinate. Swapped or
	 * null corners are stored as given.
	 */
	private CoordinateInfo LeftBottomCoordinate;
	private CoordinateInfo RightTopCoordinate;
	/**
	 * OrderBy is free text, with no allowed values fixed here.
	 */
	private String OrderBy;
	/**
	 * This flag defaults to false, so a request built without setting it asks for all stations.
	 */
	private boolean SearchCollaborationOnly;

	public CoordinateInfo getLeftBottomCoordinate() {
		return LeftBottomCoordinate;
	}

	public void setLeftBottomCoordinate(CoordinateInfo leftBottomCoordinate) {
		this.LeftBottomCoordinate = leftBottomCoordinate;
	}

	public CoordinateInfo getRightTopCoordinate() {
		return RightTopCoordinate;
	}

	public void setRightTopCoordinate(CoordinateInfo rightTopCoordinate) {
		this.RightTopCoordinate = rightTopCoordinate;
	}

	public String getOrderBy() {
		return OrderBy;
	}

	public void setOrderBy(String orderBy) {
		this.OrderBy = orderBy;
	}

	public boolean isSearchCollaborationOnly() {
		return SearchCollaborationOnly;
	}

	public void setSearchCollaborationOnly(boolean searchCollaborationOnly) {
		this.SearchCollaborationOnly = searchCollaborationOnly;
	}

}

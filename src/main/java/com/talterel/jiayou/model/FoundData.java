/*
 * Pairs a map cloud-search item from the AMap services library with the app's price item for the
 * same place. It also keeps a collaboration marker.
 */
package com.talterel.jiayou.model;

import com.amap.api.services.cloud.CloudItem;

public class FoundData {
	private CloudItem item;
	private GasItemWithPriceInfo dataItem;
	/**
	 * Unlike the boolean IsCollaboration in GasStationMapItemInfo, this marker is an int. Callers
	 * must compare it numerically.
	 */
	private int isCollaboration;

	public CloudItem getItem() {
		return item;
	}

	public void setItem(CloudItem item) {
		this.item = item;
	}

	public GasItemWithPriceInfo getDataItem() {
		return dataItem;
	}

	public void setDataItem(GasItemWithPriceInfo dataItem) {
		this.dataItem = dataItem;
	}

	public int getIsCollaboration() {
		return isCollaboration;
	}

	public void setIsCollaboration(int isCollaboration) {
		this.isCollaboration = isCollaboration;
	}

}

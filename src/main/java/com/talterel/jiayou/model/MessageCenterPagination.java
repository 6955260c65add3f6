/*
 * Holds one page of system notices with a total count.
 */
package com.talterel.jiayou.model;

import java.util.ArrayList;

public class MessageCenterPagination {
	/**
	 * The count is independent of Source. A page can list fewer notices than TotalNumber.
	 */
	private int TotalNumber;
	private ArrayList<SystemNoticeProfileInfo> Source;

	public int getTotalNumber() {
		return TotalNumber;
	}

	public void setTotalNumber(int totalNumber) {
		this.TotalNumber = totalNumber;
	}

	public ArrayList<SystemNoticeProfileInfo> getSource() {
		return Source;
	}

	public void setSource(ArrayList<SystemNoticeProfileInfo> source) {
		this.Source = source;
	}
}

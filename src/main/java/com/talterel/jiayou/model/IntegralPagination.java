/*
 * Holds one page of integral history entries, a total count, and a reminder message about
 * clearing.
 */
package com.talterel.jiayou.model;

import java.util.ArrayList;

public class IntegralPagination {
	/**
	 * The total is set independently of the Source list, so it can exceed the size of this page.
	 */
	private int TotalNumber;
	/**
	 * The message is passed through as text and is null unless a setter is called.
	 */
	private String IntegralClearRemindMessage;
	private ArrayList<DriverIntegralHistoryInfo> Source;

	public int getTotalNumber() {
		return TotalNumber;
	}

	public void setTotalNumber(int totalNumber) {
		this.TotalNumber = totalNumber;
	}

	public String getIntegralClearRemindMessage() {
		return IntegralClearRemindMessage;
	}

	public void setIntegralClearRemindMessage(String integralClearRemindMessage) {
		this.IntegralClearRemindMessage = integralClearRemindMessage;
	}

	public ArrayList<DriverIntegralHistoryInfo> getSource() {
		return Source;
	}

	public void setSource(ArrayList<DriverIntegralHistoryInfo> source) {
		this.Source = source;
	}
}

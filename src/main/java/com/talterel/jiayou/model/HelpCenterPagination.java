/*
 * Holds one page of help items together with a total count.
 */
package com.talterel.jiayou.model;

import java.util.ArrayList;

public class HelpCenterPagination {
	/**
	 * TotalNumber is set on its own and not derived from Source.size(). A page can list fewer
	 * items than the total.
	 */
	private int TotalNumber;
	private ArrayList<HelpItemInfo> Source;

	public int getTotalNumber() {
		return TotalNumber;
	}

	public void setTotalNumber(int totalNumber) {
		this.TotalNumber = totalNumber;
	}

	public ArrayList<HelpItemInfo> getSource() {
		return Source;
	}

	public void setSource(ArrayList<HelpItemInfo> source) {
		this.Source = source;
	}
}

/*
 * Pairs a list of PosterInfo with a TotalNumber count that is stored separately and never checked
 * against the list's size.
 */
package com.talterel.jiayou.model;

import java.util.ArrayList;

public class PosterListInfo {
	private int TotalNumber;
	private ArrayList<PosterInfo> Source;

	public ArrayList<PosterInfo> getSource() {
		return Source;
	}

	public void setSource(ArrayList<PosterInfo> source) {
		Source = source;
	}

	public int getTotalNumber() {
		return TotalNumber;
	}

	public void setTotalNumber(int totalNumber) {
		TotalNumber = totalNumber;
	}
}

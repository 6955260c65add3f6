/*
 * Pairs a list of SalePromotionProfileInfo with a TotalNumber count; the count is stored as given
 * and may differ from the list's size.
 */
package com.talterel.jiayou.model;

import java.util.ArrayList;

public class PromotionPagination {
	private int TotalNumber;
	private ArrayList<SalePromotionProfileInfo> Source;

	public int getTotalNumber() {
		return TotalNumber;
	}

	public void setTotalNumber(int totalNumber) {
		TotalNumber = totalNumber;
	}

	public ArrayList<SalePromotionProfileInfo> getSource() {
		return Source;
	}

	public void setSource(ArrayList<SalePromotionProfileInfo> source) {
		Source = source;
	}
}

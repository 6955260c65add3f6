/*
 * Holds a list of DriverRebateInfo with a total count, an amount and a recommended-user count,
 * each set independently.
 */
package com.talterel.jiayou.model;

import java.util.ArrayList;

public class RebatePagination {
	/**
	 * Amount is not summed from Source here, and TotalNumber is not taken from its size; the
	 * caller supplies each.
	 */
	private double Amount;
	private int TotalNumber;
	private ArrayList<DriverRebateInfo> Source;
	private int RecommendUserCount;


	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public int getTotalNumber() {
		return TotalNumber;
	}

	public void setTotalNumber(int totalNumber) {
		TotalNumber = totalNumber;
	}

	public ArrayList<DriverRebateInfo> getSource() {
		return Source;
	}

	public void setSource(ArrayList<DriverRebateInfo> source) {
		Source = source;
	}

	public int getRecommendUserCount() {
		return RecommendUserCount;
	}

	public void setRecommendUserCount(int recommendUserCount) {
		RecommendUserCount = recommendUserCount;
	}
}

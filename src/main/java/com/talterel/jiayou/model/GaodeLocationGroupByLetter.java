/*
 * Groups provinces under one first-letter key for a lettered list.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;
import java.util.List;

public class GaodeLocationGroupByLetter implements Serializable {
	private String FirstLetter;
	/**
	 * No check ensures each province's own FirstLetter equals this group's key.
	 */
	private List<GaodeProvice> Provices;

	public String getFirstLetter() {
		return FirstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.FirstLetter = firstLetter;
	}

	public List<GaodeProvice> getProvices() {
		return Provices;
	}

	public void setProvices(List<GaodeProvice> provices) {
		this.Provices = provices;
	}
}

/*
 * One province holding its name, code, first letter, a special flag, and the cities that belong to
 * it.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;
import java.util.List;

public class GaodeProvice implements Serializable {
	private String Name;
	private String Code;
	private boolean IsSpecial;
	/**
	 * FirstLetter is stored separately here and in GaodeLocationGroupByLetter. Changing one does
	 * not update the other.
	 */
	private String FirstLetter;
	private List<GaodeCity> Cities;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		this.Code = code;
	}

	public boolean isSpecial() {
		return IsSpecial;
	}

	public void setSpecial(boolean isSpecial) {
		this.IsSpecial = isSpecial;
	}

	public String getFirstLetter() {
		return FirstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.FirstLetter = firstLetter;
	}

	public List<GaodeCity> getCities() {
		return Cities;
	}

	/**
	 * The given list is stored as the field's value, so later changes to that list show through
	 * getCities.
	 */
	public void setCities(List<GaodeCity> cities) {
		this.Cities = cities;
	}
}

/*
 * Describes one fuel gun at a station: which station and petrol it belongs to, its number, the
 * petrol name, price and category.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class GasGunProfileInfo implements Serializable {
	private long GasGunId;
	private long GasStationId;
	/**
	 * The gun number is text, not numeric, so leading zeros or letters are kept as given.
	 */
	private String Number;
	private long PetrolId;
	/**
	 * PetrolName and Price are stored on the gun itself, next to PetrolId. Nothing here refreshes
	 * them if the petrol record they refer to changes.
	 */
	private String PetrolName;
	private double Price;
	private String Category;

	public long getGasGunId() {
		return GasGunId;
	}

	public void setGasGunId(long gasGunId) {
		this.GasGunId = gasGunId;
	}

	public long getGasStationId() {
		return GasStationId;
	}

	public void setGasStationId(long gasStationId) {
		this.GasStationId = gasStationId;
	}

	public String getNumber() {
		return Number;
	}

	public void setNumber(String number) {
		this.Number = number;
	}

	public long getPetrolId() {
		return PetrolId;
	}

	public void setPetrolId(long petrolId) {
		this.PetrolId = petrolId;
	}

	public String getPetrolName() {
		return PetrolName;
	}

	public void setPetrolName(String petrolName) {
		this.PetrolName = petrolName;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		this.Price = price;
	}

	public String getCategory() {
		return Category;
	}

	public void setCategory(String category) {
		this.Category = category;
	}
}

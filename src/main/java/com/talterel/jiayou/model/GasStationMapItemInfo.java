/*
 * One gas-station marker for the map. It carries ids, name, address, fuel name and price, logo,
 * position, collaboration and price flags, order count and average rating. Values are stored
 * exactly as set, through get/set pairs, except OrgPrice.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class GasStationMapItemInfo implements Serializable {
	private long Id;
	/**
	 * RefId is a second id kept beside Id. This class does not relate the two.
	 */
	private long RefId;
	private int Type;
	private String Name;
	private String Address;
	private String PetrolName;
	/**
	 * Price defaults to 0.0. HasPrice is a separate flag, so a displayed price of 0 cannot be told
	 * apart from a missing price without checking HasPrice.
	 */
	private double Price;
	private String LogoUrl;
	/**
	 * The position is held as doubles here, unlike the string fields of the same names in
	 * GasDetailInfo.
	 */
	private double Longtitude;
	private double Latitude;
	private boolean IsCollaboration;
	private boolean HasPrice;
	private int OrderCount;
	private float AverageRate;

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		this.Id = id;
	}

	public long getRefId() {
		return RefId;
	}

	public void setRefId(long refId) {
		this.RefId = refId;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		this.Type = type;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		this.Address = address;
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

	public double getLongtitude() {
		return Longtitude;
	}

	public void setLongtitude(double longtitude) {
		this.Longtitude = longtitude;
	}

	public double getLatitude() {
		return Latitude;
	}

	public void setLatitude(double latitude) {
		this.Latitude = latitude;
	}

	public boolean isCollaboration() {
		return IsCollaboration;
	}

	/**
	 * The parameter name drops the Is prefix, but it sets IsCollaboration, which isCollaboration
	 * returns.
	 */
	public void setCollaboration(boolean collaboration) {
		this.IsCollaboration = collaboration;
	}

	public String getLogoUrl() {
		return LogoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.LogoUrl = logoUrl;
	}

	public boolean isHasPrice() {
		return HasPrice;
	}

	public void setHasPrice(boolean hasPrice) {
		this.HasPrice = hasPrice;
	}

	public int getOrderCount() {
		return OrderCount;
	}

	public void setOrderCount(int orderCount) {
		this.OrderCount = orderCount;
	}

	public float getAverageRate() {
		return AverageRate;
	}

	public void setAverageRate(float averageRate) {
		this.AverageRate = averageRate;
	}
	
	/**
	 * OrgPrice is a public field with no accessor. Nothing here relates it to Price, so a caller
	 * must set each one.
	 */
	public double OrgPrice;
}

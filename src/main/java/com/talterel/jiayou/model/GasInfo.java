/*
 * Serializable holder for one station: its coordinates next to the driver's, a distance, a
 * platform price with a flag saying whether the station has one, the listed price in the public
 * OrgPrice field, and plain getters and setters. Being Serializable lets a whole station travel in
 * an Intent extra, as SearchAdapter does under "gasInfo".
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

/**
 * 地图上的一个加油站或加气站，带着司机自己的位置，用于导航和支付
 */
public class GasInfo implements Serializable {
	private long id;
	private String name;
	private String address;
	private String logoUrl;
	private int type;
	private boolean collaboration;
	/**
	 * lat and lng locate the station, while myLat and myLng hold the driver's position.
	 */
	private double lat;
	private double lng;
	private double myLat;
	private double myLng;
	/**
	 * Boxed so it can be null. SearchAdapter's distance sort calls compareTo on it, which needs a
	 * value on both stations.
	 */
	private Long distance;
	/**
	 * Also boxed. SearchAdapter shows it only when hasPrice is true, but its price sort compares
	 * it whenever two stations have the same hasPrice flag.
	 */
	private Double price;
	/**
	 * 挂牌价，price 是平台价
	 */
	public Double OrgPrice;
	/**
	 * A separate flag, not a null check on price, decides whether a price is shown and whether the
	 * station sorts among the priced ones.
	 */
	private boolean hasPrice;
	private float averageRate;
	private int orderCount;
	private String petrolName;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isCollaboration() {
		return collaboration;
	}

	public void setCollaboration(boolean collaboration) {
		this.collaboration = collaboration;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public double getMyLat() {
		return myLat;
	}

	public void setMyLat(double myLat) {
		this.myLat = myLat;
	}

	public double getMyLng() {
		return myLng;
	}

	public void setMyLng(double myLng) {
		this.myLng = myLng;
	}

	public Long getDistance() {
		return distance;
	}

	public void setDistance(Long distance) {
		this.distance = distance;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public boolean isHasPrice() {
		return hasPrice;
	}

	public void setHasPrice(boolean hasPrice) {
		this.hasPrice = hasPrice;
	}

	public float getAverageRate() {
		return averageRate;
	}

	public void setAverageRate(float averageRate) {
		this.averageRate = averageRate;
	}

	public int getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	public String getPetrolName() {
		return petrolName;
	}

	public void setPetrolName(String petrolName) {
		this.petrolName = petrolName;
	}
}

/*
 * Holds the detail view data for one gas station: logo, name, address, rating, sales volume, price
 * list, type, coordinate, comment count, promotion and recent orders. The class is not
 * Serializable. No field is computed from another, so each must be filled by whoever builds the
 * object.
 */
package com.talterel.jiayou.model;

import java.util.List;

public class GasDetailInfo {
	private long Id;
	private FileInfo Logo;
	private String Name;
	private String Address;
	/**
	 * The rating is a float, while sales volume is a long and the comment count an int. Each
	 * defaults to 0 until set.
	 */
	private float Rate;
	private long SalesVolume;
	private List<CurrentPriceInfo> Prices;
	private GasType Type;
	/**
	 * The station's position is held twice: in this CoordinateInfo, and as the public string
	 * fields Longtitude and Latitude below. Nothing keeps the two in sync.
	 */
	private CoordinateInfo Coordinate;
	private int CommentCount;
	private SalePromotionProfileInfo SalePromotion;

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		this.Id = id;
	}

	public FileInfo getLogo() {
		return Logo;
	}

	public void setLogo(FileInfo logo) {
		this.Logo = logo;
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

	public float getRate() {
		return Rate;
	}

	public void setRate(float rate) {
		this.Rate = rate;
	}

	public long getSalesVolume() {
		return SalesVolume;
	}

	public void setSalesVolume(long salesVolume) {
		this.SalesVolume = salesVolume;
	}

	public List<CurrentPriceInfo> getPrices() {
		return Prices;
	}

	public void setPrices(List<CurrentPriceInfo> prices) {
		this.Prices = prices;
	}

	public GasType getType() {
		return Type;
	}

	public void setType(GasType type) {
		this.Type = type;
	}

	public CoordinateInfo getCoordinate() {
		return Coordinate;
	}

	public void setCoordinate(CoordinateInfo coordinate) {
		this.Coordinate = coordinate;
	}

	public int getCommentCount() {
		return CommentCount;
	}

	public void setCommentCount(int commentCount) {
		this.CommentCount = commentCount;
	}

	public SalePromotionProfileInfo getSalePromotion() {
		return SalePromotion;
	}

	public void setSalePromotion(SalePromotionProfileInfo salePromotion) {
		this.SalePromotion = salePromotion;
	}

	/**
	 * These public fields have no accessors. The two position strings are text, unlike the doubles
	 * in GasStationMapItemInfo, so numeric use needs parsing.
	 */
	public List<GasStationOrder> GasStationOrderList;
	public String Longtitude;
	public String Latitude;
}

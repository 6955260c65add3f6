/*
 * A price item for one station, used inside FoundData next to the map search item. It holds id,
 * type, petrol name, price, logo URL and two portal flags.
 */
package com.talterel.jiayou.model;

public class GasItemWithPriceInfo {
	private long Id;
	private int Type;
	private String PetrolName;
	private double Price;
	private String LogoUrl;
	/**
	 * IsPortalMatched and IsPrimaryPortal are independent booleans. Either can be true without the
	 * other, since no code here links them.
	 */
	private boolean IsPortalMatched;
	private boolean IsPrimaryPortal;

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		this.Id = id;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		this.Type = type;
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

	public String getLogoUrl() {
		return LogoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.LogoUrl = logoUrl;
	}

	public boolean isPortalMatched() {
		return IsPortalMatched;
	}

	public void setPortalMatched(boolean isPortalMatched) {
		this.IsPortalMatched = isPortalMatched;
	}

	public boolean isPrimaryPortal() {
		return IsPrimaryPortal;
	}

	public void setPrimaryPortal(boolean isPrimaryPortal) {
		this.IsPrimaryPortal = isPrimaryPortal;
	}

}

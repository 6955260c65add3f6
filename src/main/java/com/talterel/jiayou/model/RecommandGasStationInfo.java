/*
 * Holds a suggested gas station's name, address, contact person and phone, map coordinate, and
 * province, city and district names. Every value is stored exactly as passed to its setter.
 */
package com.talterel.jiayou.model;

public class RecommandGasStationInfo {
	private String Name;
	private String Address;
	private String ContactName;
	private String ContactPhone;
	/**
	 * Null until setCoordinate runs; no check ties it to the address or region fields.
	 */
	private CoordinateInfo Coordinate;
	/**
	 * Province, City and District are free strings, not codes, and are not checked against each
	 * other.
	 */
	private String Province;
	private String City;
	private String District;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getContactName() {
		return ContactName;
	}

	public void setContactName(String contactName) {
		ContactName = contactName;
	}

	public String getContactPhone() {
		return ContactPhone;
	}

	public void setContactPhone(String contactPhone) {
		ContactPhone = contactPhone;
	}

	public CoordinateInfo getCoordinate() {
		return Coordinate;
	}

	public void setCoordinate(CoordinateInfo coordinate) {
		Coordinate = coordinate;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getDistrict() {
		return District;
	}

	public void setDistrict(String district) {
		District = district;
	}
}

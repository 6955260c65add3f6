/*
 * Holds one user's profile and account summary as a plain mutable bean. Every field is private and
 * exposed only through its paired getter and setter. Nothing here validates input, fills in
 * defaults or computes totals, balance or flags; whatever code fills the object sets each value on
 * its own. Because the class implements Serializable, serializing an instance also serializes its
 * FileInfo, CurrentLocationCode and CertificationInfo fields, so those types must be serializable
 * whenever the fields are non-null.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class MyInfo implements Serializable {
	/**
	 * Kept apart from InvitationCode below: setting one never changes the other, so callers must
	 * pick the field they mean.
	 */
	private String InviterCode;

	public String getInviterCode() {
		return InviterCode;
	}

	public void setInviterCode(String inviterCode) {
		InviterCode = inviterCode;
	}

	/**
	 * Reference fields such as Avatar start as null, and primitives start as 0 or false, until a
	 * setter runs, so readers must handle unset values.
	 */
	private FileInfo Avatar;
	private String RealName;
	private String Mobile;
	private String LocationDescription;
	private String InvoiceTitle;
	private String PlateNO;
	private int Gender;
	private String Location;
	private String PetrolId;
	/**
	 * Its accessors are isCarInfoConsummate and setCarInfoConsummate, so under JavaBeans naming
	 * the property is carInfoConsummate rather than the field name.
	 */
	private boolean IsCarInfoConsummate;
	private CurrentLocationCode LocationCode;
	/**
	 * The lifetime and month figures are four unrelated doubles; the month values are not derived
	 * from, or checked against, the totals.
	 */
	private double TotalLiter;
	private double TotalDiscountAmount;
	private double MonthTotalLiter;
	private double MonthTotalDiscountAmount;
	private int TotalIntegral;
	private double Balance;
	private int Level;
	/**
	 * Held as long here, while RebatePagination keeps a field of the same name as int, so copying
	 * between them needs a narrowing cast.
	 */
	private long RecommendUserCount;
	private boolean HasCertification;
	private boolean HasInitTradePassword;

	public int getDriverType() {
		return DriverType;
	}

	public void setDriverType(int driverType) {
		DriverType = driverType;
	}

	/**
	 * A plain int with no range check; any value passed to setDriverType is stored as is.
	 */
	private int DriverType;
	private CertificationInfo Certification;
	private String InvitationCode;

	public FileInfo getAvatar() {
		return Avatar;
	}

	public void setAvatar(FileInfo avatar) {
		Avatar = avatar;
	}

	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getLocationDescription() {
		return LocationDescription;
	}

	public void setLocationDescription(String locationDescription) {
		LocationDescription = locationDescription;
	}

	public String getInvoiceTitle() {
		return InvoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		InvoiceTitle = invoiceTitle;
	}

	public String getPlateNO() {
		return PlateNO;
	}

	public void setPlateNO(String plateNO) {
		PlateNO = plateNO;
	}

	public int getGender() {
		return Gender;
	}

	public void setGender(int gender) {
		Gender = gender;
	}

	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		Location = location;
	}

	public String getPetrolId() {
		return PetrolId;
	}

	public void setPetrolId(String petrolId) {
		PetrolId = petrolId;
	}

	public boolean isCarInfoConsummate() {
		return IsCarInfoConsummate;
	}

	public void setCarInfoConsummate(boolean carInfoConsummate) {
		IsCarInfoConsummate = carInfoConsummate;
	}

	public CurrentLocationCode getLocationCode() {
		return LocationCode;
	}

	public void setLocationCode(CurrentLocationCode locationCode) {
		LocationCode = locationCode;
	}

	public double getTotalLiter() {
		return TotalLiter;
	}

	public void setTotalLiter(double totalLiter) {
		TotalLiter = totalLiter;
	}

	public double getTotalDiscountAmount() {
		return TotalDiscountAmount;
	}

	public void setTotalDiscountAmount(double totalDiscountAmount) {
		TotalDiscountAmount = totalDiscountAmount;
	}

	public double getMonthTotalLiter() {
		return MonthTotalLiter;
	}

	public void setMonthTotalLiter(double monthTotalLiter) {
		MonthTotalLiter = monthTotalLiter;
	}

	public double getMonthTotalDiscountAmount() {
		return MonthTotalDiscountAmount;
	}

	public void setMonthTotalDiscountAmount(double monthTotalDiscountAmount) {
		MonthTotalDiscountAmount = monthTotalDiscountAmount;
	}

	public int getTotalIntegral() {
		return TotalIntegral;
	}

	public void setTotalIntegral(int totalIntegral) {
		TotalIntegral = totalIntegral;
	}

	public double getBalance() {
		return Balance;
	}

	public void setBalance(double balance) {
		Balance = balance;
	}

	public int getLevel() {
		return Level;
	}

	public void setLevel(int level) {
		Level = level;
	}

	public long getRecommendUserCount() {
		return RecommendUserCount;
	}

	public void setRecommendUserCount(long recommendUserCount) {
		RecommendUserCount = recommendUserCount;
	}

	/**
	 * The getter is isHasCertification, so the JavaBeans property name is hasCertification; the
	 * same pattern holds for isHasInitTradePassword.
	 */
	public boolean isHasCertification() {
		return HasCertification;
	}

	public void setHasCertification(boolean hasCertification) {
		HasCertification = hasCertification;
	}

	public boolean isHasInitTradePassword() {
		return HasInitTradePassword;
	}

	public void setHasInitTradePassword(boolean hasInitTradePassword) {
		HasInitTradePassword = hasInitTradePassword;
	}

	public CertificationInfo getCertification() {
		return Certification;
	}

	public void setCertification(CertificationInfo certification) {
		Certification = certification;
	}

	public String getInvitationCode() {
		return InvitationCode;
	}

	public void setInvitationCode(String invitationCode) {
		InvitationCode = invitationCode;
	}
}

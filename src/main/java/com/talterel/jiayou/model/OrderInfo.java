/*
 * Describes one fuel order: station, point, gun and fuel identifiers with their names, the buyer,
 * the money and volume figures, the payment method, and flags about the buyer's payment setup. The
 * class only stores values. The amounts, discount and litres are independent fields, and nothing
 * here checks that they agree. Implementing Serializable means a serialized order also carries its
 * OrderStatus and PaymentType values, which must then be serializable types.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class OrderInfo implements Serializable {
	private long Id;
	/**
	 * Like PaymentType below, this field has the same name as its type, so within the class that
	 * simple name in an expression means the field, not the type.
	 */
	private OrderStatus Status;
	private long GasStationId;
	private String GasStationName;
	private long GasPointId;
	private String GasPointName;
	private long PetrolId;
	private long CarId;
	private String PetrolName;
	private String PetrolTypeName;
	private long GasGunId;
	private String GasGunNumber;
	private long UserId;
	private String UserName;
	private String OrderNo;
	/**
	 * OrginalAmout, Amout and DiscountAmount are separate doubles, and setting one never adjusts
	 * the others. As binary doubles, decimal amounts such as 0.1 are held only approximately.
	 */
	private double OrginalAmout;
	private double Amout;
	private double DiscountAmount;
	private double Liter;
	private String PlateNumber;
	/**
	 * Kept as text; no parsing or format check happens here.
	 */
	private String CreateTime;
	private PaymentType PaymentType;
	private String PaymentTypeDescription;
	/**
	 * Held as long, while MyInfo keeps its TotalIntegral as int.
	 */
	private long Integral;
	private String BankReservedMobile;
	private String CardNo;

	/**
	 * The three Has flags default to false until set, so an order read before they are filled
	 * reports no trade password, account or card.
	 */
	public boolean isHasTradePassword() {
		return HasTradePassword;
	}

	public void setHasTradePassword(boolean hasTradePassword) {
		HasTradePassword = hasTradePassword;
	}

	public boolean isHasPaymentAccount() {
		return HasPaymentAccount;
	}

	public void setHasPaymentAccount(boolean hasPaymentAccount) {
		HasPaymentAccount = hasPaymentAccount;
	}

	private boolean HasPaymentAccount;
	private boolean HasTradePassword;

	public boolean isHasPaymentCard() {
		return HasPaymentCard;
	}

	public void setHasPaymentCard(boolean hasPaymentCard) {
		HasPaymentCard = hasPaymentCard;
	}

	private boolean HasPaymentCard;

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}

	public OrderStatus getStatus() {
		return Status;
	}

	public void setStatus(OrderStatus status) {
		Status = status;
	}

	public long getGasStationId() {
		return GasStationId;
	}

	public void setGasStationId(long gasStationId) {
		GasStationId = gasStationId;
	}

	public String getGasStationName() {
		return GasStationName;
	}

	public void setGasStationName(String gasStationName) {
		GasStationName = gasStationName;
	}

	public long getGasPointId() {
		return GasPointId;
	}

	public void setGasPointId(long gasPointId) {
		GasPointId = gasPointId;
	}

	public String getGasPointName() {
		return GasPointName;
	}

	public void setGasPointName(String gasPointName) {
		GasPointName = gasPointName;
	}

	public long getPetrolId() {
		return PetrolId;
	}

	public void setPetrolId(long petrolId) {
		PetrolId = petrolId;
	}

	public long getCarId() {
		return CarId;
	}

	public void setCarId(long carId) {
		CarId = carId;
	}

	public String getPetrolName() {
		return PetrolName;
	}

	public void setPetrolName(String petrolName) {
		PetrolName = petrolName;
	}

	public String getPetrolTypeName() {
		return PetrolTypeName;
	}

	public void setPetrolTypeName(String petrolTypeName) {
		PetrolTypeName = petrolTypeName;
	}

	public long getGasGunId() {
		return GasGunId;
	}

	public void setGasGunId(long gasGunId) {
		GasGunId = gasGunId;
	}

	public String getGasGunNumber() {
		return GasGunNumber;
	}

	public void setGasGunNumber(String gasGunNumber) {
		GasGunNumber = gasGunNumber;
	}

	public long getUserId() {
		return UserId;
	}

	public void setUserId(long userId) {
		UserId = userId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getOrderNo() {
		return OrderNo;
	}

	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}

	public double getOrginalAmout() {
		return OrginalAmout;
	}

	public void setOrginalAmout(double orginalAmout) {
		OrginalAmout = orginalAmout;
	}

	public double getAmout() {
		return Amout;
	}

	public void setAmout(double amout) {
		Amout = amout;
	}

	public double getDiscountAmount() {
		return DiscountAmount;
	}

	public void setDiscountAmount(double discountAmount) {
		DiscountAmount = discountAmount;
	}

	public double getLiter() {
		return Liter;
	}

	public void setLiter(double liter) {
		Liter = liter;
	}

	public String getPlateNumber() {
		return PlateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		PlateNumber = plateNumber;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public PaymentType getPaymentType() {
		return PaymentType;
	}

	public void setPaymentType(PaymentType paymentType) {
		PaymentType = paymentType;
	}

	public String getPaymentTypeDescription() {
		return PaymentTypeDescription;
	}

	public void setPaymentTypeDescription(String paymentTypeDescription) {
		PaymentTypeDescription = paymentTypeDescription;
	}

	public long getIntegral() {
		return Integral;
	}

	public void setIntegral(long integral) {
		Integral = integral;
	}

	public String getBankReservedMobile() {
		return BankReservedMobile;
	}

	public void setBankReservedMobile(String bankReservedMobile) {
		BankReservedMobile = bankReservedMobile;
	}

	public String getCardNo() {
		return CardNo;
	}

	public void setCardNo(String cardNo) {
		CardNo = cardNo;
	}
}

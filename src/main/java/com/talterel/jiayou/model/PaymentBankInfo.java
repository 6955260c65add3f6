/*
 * Stores one bank card entry for payments: the card number and its masked form, the holder and
 * identity details, a phone number, the bank name, and whether it is the default card. All fields
 * are plain values set through accessors.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class PaymentBankInfo implements Serializable {
	private long Id;
	private String BankCode;
	private String BankNo;
	/**
	 * Not derived from BankNo; setting BankNo leaves the mask as it was.
	 */
	private String BankNoMask;
	private String IdHolder;
	private String IdCard;
	private String Mobile;
	private String BankName;
	/**
	 * The accessors are isDefault and setDefault, so the JavaBeans property is named default.
	 */
	private boolean IsDefault;

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}

	public String getBankCode() {
		return BankCode;
	}

	public void setBankCode(String bankCode) {
		BankCode = bankCode;
	}

	public String getBankNo() {
		return BankNo;
	}

	public void setBankNo(String bankNo) {
		BankNo = bankNo;
	}

	public String getBankNoMask() {
		return BankNoMask;
	}

	public void setBankNoMask(String bankNoMask) {
		BankNoMask = bankNoMask;
	}

	public String getIdHolder() {
		return IdHolder;
	}

	public void setIdHolder(String idHolder) {
		IdHolder = idHolder;
	}

	public String getIdCard() {
		return IdCard;
	}

	public void setIdCard(String idCard) {
		IdCard = idCard;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getBankName() {
		return BankName;
	}

	public void setBankName(String bankName) {
		BankName = bankName;
	}

	public boolean isDefault() {
		return IsDefault;
	}

	public void setDefault(boolean aDefault) {
		IsDefault = aDefault;
	}
}

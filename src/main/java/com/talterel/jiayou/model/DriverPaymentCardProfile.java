/*
 * Holds one payment card record for a driver as plain get/set pairs. No setter validates its
 * input, so any value, including a null or empty string, is stored as given.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class DriverPaymentCardProfile implements Serializable{
	
	private long CardId;
	private String CardNo;
	private String BankName;
	private String BankReservedMobile;
	/**
	 * CardType and CardStatus are bare ints. Nothing in this class limits them to a range or gives
	 * their values a meaning.
	 */
	private int CardType;
	private int CardStatus;
	
	public long getCardId() {
		return CardId;
	}
	public void setCardId(long cardId) {
		this.CardId = cardId;
	}
	public String getCardNo() {
		return CardNo;
	}
	public void setCardNo(String cardNo) {
		this.CardNo = cardNo;
	}
	public String getBankName() {
		return BankName;
	}
	public void setBankName(String bankName) {
		this.BankName = bankName;
	}
	public String getBankReservedMobile() {
		return BankReservedMobile;
	}
	public void setBankReservedMobile(String bankReservedMobile) {
		this.BankReservedMobile = bankReservedMobile;
	}
	public int getCardType() {
		return CardType;
	}
	public void setCardType(int cardType) {
		this.CardType = cardType;
	}
	public int getCardStatus() {
		return CardStatus;
	}
	public void setCardStatus(int cardStatus) {
		this.CardStatus = cardStatus;
	}
}

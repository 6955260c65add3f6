/*
 * Carries the result of a payment attempt: order and transaction identifiers, method, bank,
 * amount, time, status, a message and a form string. It only stores values; nothing here
 * interprets the status or type codes.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class PaymentResponseInfo implements Serializable {
	private String Title;
	private long OrderId;
	private String OrderNo;
	private String TransactionNo;
	private String ThirdPartTradeNo;
	/**
	 * An int here, while OrderInfo holds a PaymentType-typed field of the same name, so moving a
	 * value between the two needs a mapping this class does not provide.
	 */
	private int PaymentType;
	private String PaymentBank;
	private double Amout;
	private String TradeTime;
	/**
	 * A plain int with no range check; its default of 0 cannot be told apart from an explicit 0.
	 */
	private int PaymentStatus;
	private String Message;
	/**
	 * Stored as opaque text; this class neither builds nor reads it.
	 */
	private String Form;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public long getOrderId() {
		return OrderId;
	}

	public void setOrderId(long orderId) {
		OrderId = orderId;
	}

	public String getOrderNo() {
		return OrderNo;
	}

	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}

	public String getTransactionNo() {
		return TransactionNo;
	}

	public void setTransactionNo(String transactionNo) {
		TransactionNo = transactionNo;
	}

	public String getThirdPartTradeNo() {
		return ThirdPartTradeNo;
	}

	public void setThirdPartTradeNo(String thirdPartTradeNo) {
		ThirdPartTradeNo = thirdPartTradeNo;
	}

	public int getPaymentType() {
		return PaymentType;
	}

	public void setPaymentType(int paymentType) {
		PaymentType = paymentType;
	}

	public String getPaymentBank() {
		return PaymentBank;
	}

	public void setPaymentBank(String paymentBank) {
		PaymentBank = paymentBank;
	}

	public double getAmout() {
		return Amout;
	}

	public void setAmout(double amout) {
		Amout = amout;
	}

	public String getTradeTime() {
		return TradeTime;
	}

	public void setTradeTime(String tradeTime) {
		TradeTime = tradeTime;
	}

	public int getPaymentStatus() {
		return PaymentStatus;
	}

	public void setPaymentStatus(int paymentStatus) {
		PaymentStatus = paymentStatus;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getForm() {
		return Form;
	}

	public void setForm(String form) {
		Form = form;
	}
}

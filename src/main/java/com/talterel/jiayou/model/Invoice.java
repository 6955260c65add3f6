/*
 * One invoice title entry with an id and a default marker.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class Invoice implements Serializable {
	/**
	 * This id is an int, while most ids in these models are long.
	 */
	private int Id;
	/**
	 * Nothing here keeps at most one Invoice marked default.
	 */
	private boolean IsDefault;
	private String InvoiceTitle;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public String getInvoiceTitle() {
		return InvoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.InvoiceTitle = invoiceTitle;
	}

	public boolean isDefault() {
		return IsDefault;
	}

	public void setDefault(boolean isDefault) {
		this.IsDefault = isDefault;
	}
}

/*
 * Holds one recent order shown for a station, as public fields only.
 */
package com.talterel.jiayou.model;

public class GasStationOrder {
	public long OrderId;
	public double DiscountAmount;
	public double Amount;
	public String DriverNameText;
	public String CreateDateText;
	public String DriverFilePosition;
}

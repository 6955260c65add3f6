/*
 * Holds litres and two amounts for a price calculation. The fields are package-private, so code in
 * this package can bypass the setters.
 */
package com.talterel.jiayou.model;

public class OrderPriceCalculationInfo {
	double Liter;
	double OrginalAmout;
	double Amount;

	public double getLiter() {
		return Liter;
	}

	public void setLiter(double liter) {
		Liter = liter;
	}

	public double getOrginalAmout() {
		return OrginalAmout;
	}

	public void setOrginalAmout(double orginalAmout) {
		OrginalAmout = orginalAmout;
	}

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}
}

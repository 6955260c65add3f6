/*
 * Records which payment setup steps a driver has finished, as four independent flags. isComplete
 * combines two of those flags into a single readiness check.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class DriverPaymentProfileInfo implements Serializable {

	private boolean HasCertification;
	private boolean HasInitTradePassword;
	private boolean HasPaymentBankCard;
	private boolean HasWithdrawBankCard;

	public boolean isHasCertification() {
		return HasCertification;
	}

	public void setHasCertification(boolean hasCertification) {
		this.HasCertification = hasCertification;
	}

	public boolean isHasInitTradePassword() {
		return HasInitTradePassword;
	}

	public void setHasInitTradePassword(boolean hasInitTradePassword) {
		this.HasInitTradePassword = hasInitTradePassword;
	}

	public boolean isHasPaymentBankCard() {
		return HasPaymentBankCard;
	}

	public void setHasPaymentBankCard(boolean HasPaymentBankCard) {
		this.HasPaymentBankCard = HasPaymentBankCard;
	}

	/**
	 * Returns true only when both the certification flag and the trade-password flag are set. The
	 * two bank-card flags are ignored. For example, certified plus password set with no cards
	 * gives true, while certified without a password gives false.
	 */
	public boolean isComplete() {
		return this.HasCertification && this.HasInitTradePassword;
	}

	public boolean isHasWithdrawBankCard() {
		return HasWithdrawBankCard;
	}

	public void setHasWithdrawBankCard(boolean hasWithdrawBankCard) {
		this.HasWithdrawBankCard = hasWithdrawBankCard;
	}
}

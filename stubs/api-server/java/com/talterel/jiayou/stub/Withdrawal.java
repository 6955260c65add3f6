// Stand-in for the app's own HTTP API: one withdrawal of a driver's balance as the server keeps it.
package com.talterel.jiayou.stub;

/**
 * The fields of the app's WithDrawInfo (so its JSON is a WithDrawInfo), plus T: "T0" (same day) or
 * "T1" (next working day), which WithDrawInfo does not carry.
 */
public class Withdrawal {
    public long Id;
    public String TradeNo;
    public String DriverId;
    public String DriverUserName;
    public double Amount;
    /** The withdrawal card's number, masked. */
    public String CardNo;
    public String CreateTime;
    public String WithdrawStatus;
    public String T;
}

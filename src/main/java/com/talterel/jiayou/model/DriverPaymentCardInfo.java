/*
 * Collects payment card details: a long driver id and seven strings for a code, card number, bank
 * name and code, a mobile number, and province and city ids. The class is Serializable, and every
 * field is a String or a long, so an instance serializes without depending on other classes.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class DriverPaymentCardInfo implements Serializable {
    private long DriverId;
    private String AuthCode;
    private String CardNo;
    private String BankName;
    /**
     * A free string; nothing here checks it against a BankCodeInfo value.
     */
    private String BankCode;
    private String BankReservedMobile;
    /**
     * Province and city are held as string ids rather than BankCardProvince or BankCardCity
     * objects, with the same String type as those classes' Id fields; the two are set
     * independently, so nothing here checks that the city belongs to the province.
     */
    private String BankCardProvinceId;
    private String BankCardCityId;

    public long getDriverId() {
        return DriverId;
    }

    public void setDriverId(long driverId) {
        DriverId = driverId;
    }

    public String getAuthCode() {
        return AuthCode;
    }

    public void setAuthCode(String authCode) {
        AuthCode = authCode;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String bankCode) {
        BankCode = bankCode;
    }

    public String getBankReservedMobile() {
        return BankReservedMobile;
    }

    public void setBankReservedMobile(String bankReservedMobile) {
        BankReservedMobile = bankReservedMobile;
    }

    public String getBankCardProvinceId() {
        return BankCardProvinceId;
    }

    public void setBankCardProvinceId(String bankCardProvinceId) {
        BankCardProvinceId = bankCardProvinceId;
    }

    public String getBankCardCityId() {
        return BankCardCityId;
    }

    public void setBankCardCityId(String bankCardCityId) {
        BankCardCityId = bankCardCityId;
    }
}

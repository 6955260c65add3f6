/*
 * Holds the answer to a bank card check: the bank's id and name plus a numeric card type.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

/**
 * 认证银行卡返回信息
 */
public class VerifyBankCardResponse implements Serializable {

    public String getBankId() {
        return BankId;
    }

    public void setBankId(String value) {
        this.BankId = value;
    }
    private String BankId;

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String value) {
        this.BankName = value;
    }
    private String BankName;

    public int getBankCardType() {
        return BankCardType;
    }

    public void setBankCardType(int value) {
        this.BankCardType = value;
    }

    /**
     * A primitive int, so an absent value reads as 0; the meaning of each card type code is not
     * defined here.
     */
    private int BankCardType;
}

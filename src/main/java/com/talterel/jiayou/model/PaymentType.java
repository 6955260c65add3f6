/*
 * How an order was paid: bank card, account balance or WeChat.
 */
package com.talterel.jiayou.model;

/**
 * 订单的支付方式
 */
public enum PaymentType {
    BankCard,
    Balance,
    WeChat
}

package com.talterel.jiayou.api;

import com.talterel.jiayou.model.AccountBalanceInfo;
import com.talterel.jiayou.model.BankCardProvince;
import com.talterel.jiayou.model.PaymentResponseInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.model.VerifyBankCardResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * ApiService
 */

public interface ApiService {

    //获取汇付绑卡短信
    @FormUrlEncoded
    @POST("SendHuiFuBindCardSMS")
    Flowable<ResponseModel<String>> getHuifuBindCardSms(@Field("BankId") String bankId, @Field("BankReservedMobile") String BankReservedMobile, @Field("CardNo") String CardNo, @Field("Province") String Province, @Field("Area") String Area);

    //开户行省市
    @POST("GetHuiFuArea")
    Flowable<ResponseModel<List<BankCardProvince>>> getBankArea();
    //验证银行卡
    @FormUrlEncoded
    @POST("VerifyBindingBankCard")
    Flowable<ResponseModel<VerifyBankCardResponse>> verifyBankCard(@Field("CardNo") String CardNo, @Field("PaymentCardType") int paymentCardType);

    //把验证码发送给用户的手机
    @FormUrlEncoded
    @POST("SendHuiFuUnbindCardSMS")
    Flowable<ResponseModel<Long>> getUnbindCardSms(@Field("CardId") long CardId, @Field("BankReservedMobile") String BankReservedMobile);

    //解绑银行卡
    @FormUrlEncoded
    @POST("UnbindCard")
    Flowable<ResponseModel<String>> unbindCard(@Field("CardId") long CardId, @Field("AuthCode") String AuthCode, @Field("AuthTradeId") long AuthTradeId);

    //获取账户余额
    @POST("GetAccountBalance")
    Flowable<ResponseModel<AccountBalanceInfo>> getBalance();

    //微信支付
    @FormUrlEncoded
    @POST("QuickPay")
    Flowable<ResponseModel<PaymentResponseInfo>> wechatPay(@Field("orderNo") String orderNo, @Field("paymentType") int paymentType);

    //获取发送汇付支付验证短信验证码
    @FormUrlEncoded
    @POST("SendHuiFuPaymentSMS")
    Flowable<ResponseModel<String>> getHuifuPaySms(@Field("orderNo") String orderNo);

    //汇付支付  [quickPay]
    @FormUrlEncoded
    @POST("QuickPay")
    Flowable<ResponseModel<PaymentResponseInfo>> quickPay(@Field("orderNo")  String orderNo, @Field("AuthCode") String AuthCode, @Field("Password") String Password);

}

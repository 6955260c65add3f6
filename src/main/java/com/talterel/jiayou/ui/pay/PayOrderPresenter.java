/*
 * Drives WeChat payment for an order. getWeChatInfo asks ApiService for a payment form for the
 * order number, stores the response, and turns its JSON form into a PayReq sent through the WeChat
 * SDK. checkOrder later opens CheckPayActivity with the stored response and order, and does
 * nothing until a response has arrived. takeView and dropView attach and detach the view, which is
 * used only to report that WeChat is not installed.
 */
package com.talterel.jiayou.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talterel.jiayou.api.Api;
import com.talterel.jiayou.api.ApiService;
import com.talterel.jiayou.model.OrderInfo;
import com.talterel.jiayou.model.PaymentResponseInfo;
import com.talterel.jiayou.model.WeChatRequest;
import com.talterel.jiayou.ui.activities.found.CheckPayActivity;
import com.talterel.jiayou.view.OperationResultDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class PayOrderPresenter implements PayOrderContract.Presenter {

	@Inject
	ApiService mApiService;
	@Inject
	Context mContext;
	@Inject
	OrderInfo mOrderInfo;

	private PayOrderContract.View mPayOrderView;
	/**
	 * Set only by a successful wechatPay response and kept afterwards, so every later checkOrder
	 * call can open the pay-check screen.
	 */
	private PaymentResponseInfo mPaymentResponseInfo;

	@Inject
	PayOrderPresenter() {

	}

	@Override
	public void getWeChatInfo(OrderInfo info) {
		// The 3 is passed to wechatPay unchanged along with the order number; on an error, the
		// throwable's message is shown in a failure dialog.
		Api.toSubscribe(mApiService.wechatPay(info.getOrderNo(),3), new Consumer<PaymentResponseInfo>() {
			@Override
			public void accept(PaymentResponseInfo paymentInfo) throws Exception {
				mPaymentResponseInfo = paymentInfo;
				weChatPay(paymentInfo.getForm());
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				OperationResultDialog.show(mContext, false, throwable.getMessage());
			}
		}, mContext);
	}

	@Override
	public void checkOrder() {
		// This early return covers a check fired by onResume, a new intent or a broadcast before
		// any payment response exists.
		if (mPaymentResponseInfo == null || mOrderInfo == null)
			return;
		MobclickAgent.onEvent(mContext,"PayTheBill");
		Intent intent = new Intent(mContext, CheckPayActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("paymentInfo", mPaymentResponseInfo);
		bundle.putSerializable("orderInfo", mOrderInfo);
		intent.putExtras(bundle);
		// The order id is sent as its own extra, in addition to the serialized OrderInfo in the
		// bundle.
		intent.putExtra("orderId", mOrderInfo.getId());
		mContext.startActivity(intent);
	}

	private void weChatPay(String form) {
		Gson gson = new Gson();
		// The form must be JSON whose fields map onto WeChatRequest, which supplies every PayReq
		// field set below.
		WeChatRequest weChatRequest = gson.fromJson(form, WeChatRequest.class);
		IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");// 第二个参数为填写开放平台申请到的AppId
		api.registerApp(weChatRequest.getAppid());
		// The not-installed notice is shown only while a view is attached, that is, after takeView
		// and before dropView.
		if (api.isWXAppInstalled()) {
			try {
				PayReq req = new PayReq();
				req.appId = weChatRequest.getAppid();
				req.partnerId = weChatRequest.getPartnerid();
				req.prepayId = weChatRequest.getPrepayid();
				req.packageValue = weChatRequest.getPackageStr();
				req.nonceStr = weChatRequest.getNoncestr();
				req.timeStamp = weChatRequest.getTimestamp();
				req.sign = weChatRequest.getSign();
				// Only an exception thrown while building or sending the request is caught here,
				// and it is just printed; the payment result reaches the app outside this method.
				api.sendReq(req);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (mPayOrderView != null) {
			mPayOrderView.showNoWeChatPay();
		}

	}

	@Override
	public void takeView(PayOrderContract.View view) {
		mPayOrderView = view;
	}

	@Override
	public void dropView() {
		mPayOrderView = null;
	}
}

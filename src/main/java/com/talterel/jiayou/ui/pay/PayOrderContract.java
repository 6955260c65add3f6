/*
 * Pairs the payment screen's view, which can report that WeChat pay is unavailable, with a
 * presenter that starts WeChat payment and checks the order.
 */
package com.talterel.jiayou.ui.pay;

import com.talterel.jiayou.BasePresenter;
import com.talterel.jiayou.model.OrderInfo;

interface PayOrderContract {

	interface View  {
		void showNoWeChatPay();
	}

	interface Presenter extends BasePresenter<View> {
		void getWeChatInfo(OrderInfo paymentRequestInfo);

		void checkOrder();
	} 
}

/*
 * Hosts the order-payment screen: it sets the layout, title and up-navigating toolbar, and places
 * the injected fragment into the container unless one is already there. When the activity receives
 * a new intent, it asks the presenter to check the order.
 */
package com.talterel.jiayou.ui.pay;

import android.content.Intent;
import android.os.Bundle;

import com.talterel.jiayou.BaseActivity;
import com.talterel.jiayou.R;
import com.talterel.jiayou.utils.ActivityUtils;

import javax.inject.Inject;

public class PayOrderActivity extends BaseActivity {

	@Inject
	PayOrderFragment mPayOrderFragment;

	@Inject
	PayOrderPresenter mPresenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_order_act);
		setTitle("支付订单");
		setToolbarAsUp();
		// Looking up the container first reuses a fragment restored after recreation, so a second
		// copy is never added; only when the container is empty is the injected fragment added.
		PayOrderFragment payOrderFragment = (PayOrderFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		if ( payOrderFragment == null) {
			payOrderFragment = this.mPayOrderFragment;
			ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), payOrderFragment,R.id.container);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// checkOrder returns without doing anything until the presenter holds a WeChat payment
		// response, so a new intent before that point has no effect.
		mPresenter.checkOrder();
	}
}

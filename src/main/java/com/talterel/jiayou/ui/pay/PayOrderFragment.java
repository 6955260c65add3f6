/*
 * Shows an order's station name, litres, original and actual amounts, coupon saving and points,
 * and lets the user choose WeChat or bank-card payment. The choice is kept in SharedPreferences
 * under EXTRA_PAY_TYPE. On submit, a bank payment goes to card binding or to the SMS check, and a
 * WeChat payment goes to the presenter and sets isWxPaid. Two local broadcast receivers live from
 * onCreateView to onDestroyView: one reacts to WeChat pay results and the other updates card
 * details on OrderInfo. The presenter holds this view from onResume until onDestroy.
 */
package com.talterel.jiayou.ui.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.talterel.jiayou.R;
import com.talterel.jiayou.model.GasType;
import com.talterel.jiayou.model.OrderInfo;
import com.talterel.jiayou.ui.activities.mine.MineCardsActivity;
import com.talterel.jiayou.ui.checksms.CheckSmsActivity;
import com.talterel.jiayou.ui.checksms.CheckSmsFragment;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.CustomDialog;
import com.talterel.jiayou.view.OperationResultDialog;

import dagger.android.support.DaggerFragment;

import javax.inject.Inject;

public class PayOrderFragment extends DaggerFragment implements PayOrderContract.View {
	@BindView(R.id.tv_oil_mass)
	TextView mTvOilMass;
	@BindView(R.id.tv_should_pay)
	TextView mTvShouldPay;
	@BindView(R.id.tv_actual_pay)
	TextView mTvActualPay;
	@BindView(R.id.tv_coupon)
	TextView mTvCoupon;
	@BindView(R.id.tv_point)
	TextView mTvPoint;
	@BindView(R.id.cb_wechat)
	AppCompatCheckBox mCbWechat;
	@BindView(R.id.ll_wechat)
	LinearLayout mLlWechat;
	@BindView(R.id.cb_bank)
	AppCompatCheckBox mCbBank;
	@BindView(R.id.ll_bank)
	LinearLayout mLlBank;
	@BindView(R.id.tv_gas_name)
	TextView mTvGasName;
	Unbinder unbinder;

	private LocalBroadcastManager broadcastManager;
	private IWXAPI api;

	/**
	 * Compared with the GasType station and point codes to choose which name to show; any other
	 * value leaves the name view as the layout defines it.
	 */
	@Inject
	int mGasType;
	@Inject
	PayOrderPresenter mPresenter;
	@Inject
	OrderInfo mOrderInfo;
	@Inject
	SharedPreferences mPreferences;

	@Inject
	public PayOrderFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.pay_order_frag, container, false);
		unbinder = ButterKnife.bind(this, root);
		if (mGasType == GasType.GasStation.getType()) {
			mTvGasName.setText(mOrderInfo.getGasStationName());
		} else if (mGasType == GasType.GasPoint.getType()) {
			mTvGasName.setText(mOrderInfo.getGasPointName());
		}
		mTvOilMass.setText(Utils.formatDouble(mOrderInfo.getLiter(), 2));
		mTvActualPay.setText(Utils.formatDouble(mOrderInfo.getAmout(), 2));
		mTvShouldPay.setText(Utils.formatDouble(mOrderInfo.getOrginalAmout(), 2));
		mTvPoint.setText(String.valueOf(mOrderInfo.getIntegral()));
		// The coupon saving is derived rather than read from the order: for example, an original
		// 200.00 minus an actual 185.50 shows 14.50.
		double couponPrice = mOrderInfo.getOrginalAmout() - mOrderInfo.getAmout();
		mTvCoupon.setText(Utils.formatDouble(couponPrice, 2));

		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		// Registration runs each time the view is created and is matched by the unregister calls
		// in onDestroyView, so the receivers are live only while a view exists.
		broadcastManager.registerReceiver(wechatReceiver, new IntentFilter("action_wechat_pay"));
		broadcastManager.registerReceiver(payCardReceiver, new IntentFilter("action_payment_card"));

		// The default of 0 selects WeChat when nothing has been saved; a stored value other than 0
		// or 1 leaves both boxes as the layout defines them.
		int payType = mPreferences.getInt("EXTRA_PAY_TYPE", 0);
		if (payType == 0) {
			mCbWechat.setChecked(true);
			mCbBank.setChecked(false);
		} else if (payType == 1) {
			mCbWechat.setChecked(false);
			mCbBank.setChecked(true);
		}
		return root;
	}

	private BroadcastReceiver wechatReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// An absent extra yields -2; codes that match neither case below are ignored.
			int errCode = intent.getIntExtra("whchat_pay", -2);
			switch (errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// On success the presenter takes over, and it opens the pay-check screen only if
				// it already holds a payment response.
				mPresenter.checkOrder();
				break;
			case BaseResp.ErrCode.ERR_COMM:
				OperationResultDialog.show(getActivity(), false, "支付失败");
				break;
			}
		}
	};

	private BroadcastReceiver payCardReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			boolean hasPaymentCard = intent.getBooleanExtra("hasPaymentCard", false);
			String phoneNum = intent.getStringExtra("phoneNum");
			String cardNo = intent.getStringExtra("CardNo");
			// Masks the middle four digits of an eleven-digit run, so 13812345678 becomes
			// 138****5678; text with no such run is left unchanged.
			String regex = "(\\d{3})\\d{4}(\\d{4})";
			String replacement = "$1****$2";
			String phone = phoneNum.replaceAll(regex, replacement);
			// Keeps the first and last four digits of a nineteen-digit run: 6222021234567890123
			// becomes 6222***********0123, while a sixteen-digit number does not match and stays
			// unchanged.
			String regex2 = "(\\d{4})\\d{11}(\\d{4})";
			String replacement2 = "$1***********$2";
			String no = cardNo.replaceAll(regex2, replacement2);

			// The submit handler reads hasPaymentCard from this OrderInfo to decide whether a bank
			// payment asks for card binding or goes to the SMS check.
			mOrderInfo.setHasPaymentCard(hasPaymentCard);
			mOrderInfo.setCardNo(no);
			mOrderInfo.setBankReservedMobile(phone);
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Attaching here lets the presenter show the not-installed notice. Once a WeChat submit
		// has stored isWxPaid, every resume triggers an order check, because nothing in this class
		// clears the flag.
		mPresenter.takeView(this);
		boolean isWxPaid = mPreferences.getBoolean("isWxPaid", false);
		if (isWxPaid) {
			mPresenter.checkOrder();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		broadcastManager.unregisterReceiver(wechatReceiver);
		broadcastManager.unregisterReceiver(payCardReceiver);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The view is dropped in onDestroy rather than in onDestroyView, so the presenter still
		// holds it between those two callbacks.
		mPresenter.dropView();
	}

	@OnClick({ R.id.ll_wechat, R.id.ll_bank, R.id.btn_submit })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.ll_wechat:
			mCbWechat.setChecked(true);
			mCbBank.setChecked(false);
			// The saved type restores this selection the next time the view is created.
			mPreferences.edit().putInt("EXTRA_PAY_TYPE", 0).apply();
			break;
		case R.id.ll_bank:
			mCbWechat.setChecked(false);
			mCbBank.setChecked(true);
			mPreferences.edit().putInt("EXTRA_PAY_TYPE", 1).apply();
			break;
		case R.id.btn_submit:
			// Bank takes precedence over WeChat; if neither box is checked, submit does nothing.
			if (mCbBank.isChecked()) {
				if (!mOrderInfo.isHasPaymentCard()) {
					// Without a bound card, the user is offered the card screen, and the dialog's
					// cancel button has no listener.
					CustomDialog.show(getActivity(), "请绑定快捷支付卡", "去绑卡", "取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							Intent intent = new Intent(getActivity(), MineCardsActivity.class);
							startActivityForResult(intent, 1000);
						}
					}, null);
				} else {
					Intent intent = new Intent(getActivity(), CheckSmsActivity.class);
					intent.putExtra("type", CheckSmsFragment.TYPE_PAY);
					// The order travels as an intent extra, so OrderInfo must be Serializable, as
					// the presenter's putSerializable also requires.
					intent.putExtra("orderInfo", mOrderInfo);
					startActivity(intent);
				}
			} else if (mCbWechat.isChecked()) {
				mPresenter.getWeChatInfo(mOrderInfo);
				// The flag is stored as soon as the request is started, before any payment result
				// is known; onResume relies on it to call checkOrder.
				mPreferences.edit().putBoolean("isWxPaid", true).apply();
			}
			break;
		}
	}

	@Override
	public void showNoWeChatPay() {
		OperationResultDialog.show(getActivity(),false,"您尚未安装微信或者安装的微信版本不支持");
	}

}

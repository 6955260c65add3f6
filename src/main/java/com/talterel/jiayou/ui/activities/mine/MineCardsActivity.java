/*
 * Shows the driver's bound payment card and withdrawal card on two radio-selected tabs and offers
 * unbind or rebind actions. onResume calls initData, which fetches all bound card profiles, sorts
 * them into payCard (type 1) and withdrawCard (type 2), and calls setLayout to draw the tab named
 * by checked. The radio listener updates checked and, once the first load has finished, redraws.
 * Adding or rebinding goes through PaymentProfileCheckUtils with the card type, and unbinding a
 * bound card first opens CheckSmsActivity.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.BaseActivity;
import com.talterel.jiayou.R;
import com.talterel.jiayou.model.DriverPaymentCardProfile;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.ui.checksms.CheckSmsActivity;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.PaymentProfileCheckUtils;
import com.talterel.jiayou.view.OperationResultDialog;

import java.util.ArrayList;

/**
 * 银行卡管理
 * 
 */
public class MineCardsActivity extends BaseActivity implements
		View.OnClickListener {

	private RadioButton payRadio, withdrawRadio;
	private View payLayout, withdrawLayout, addPayCard, addWithdraw;
	private Context mContext;
	/**
	 * Selected tab: 1 for payment, 2 for withdrawal. It stays 0 until a radio is checked, and
	 * setLayout draws nothing for 0.
	 */
	private int checked;
	/**
	 * True until the first successful load. While it is true, radio changes only record checked
	 * and draw nothing, because the cards are not known yet.
	 */
	private boolean isInit = true;
	// 支付
	private View hasPayCardLayout, payCardEmpty;
	private TextView paycardnameTv, paycardnumTv;
	// 提现
	private View hasWithdrawLayout, withdrawEmpty;
	private TextView withdrawnameTv, withdrawnumTv;
	@BindView(R.id.btn_unbind_pay)
	Button mBtnUnbindPay;
	@BindView(R.id.btn_unbind_withdraw)
	Button mBtnUnbindWithdraw;
	@BindView(R.id.tv_pay_card_status)
	TextView mTvPayCardStatus;
	@BindView(R.id.tv_withdraw_card_status)
	TextView mTvWithdrawCardStatus;

	private ArrayList<DriverPaymentCardProfile> cards;
	private DriverPaymentCardProfile payCard, withdrawCard;

	//处理中
	private static final int STATUS_IN_PROGRESS = 1;
	//成功
	private static final int STATUS_SUCCEED = 2;
	//失败
	private static final int STATUS_FAIL = 3;

	/**
	 * Status of the card last drawn on each tab; onViewClicked chooses unbind or rebind from it.
	 * Each one is refreshed only when its tab is drawn with a card.
	 */
	private int currPayStatus = 0, currWithdrawStatus = 0;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_cards);
		// Binding must follow setContentView so the annotated views and the onViewClicked handler
		// can be found.
		ButterKnife.bind(this);
		setTitle("绑卡信息");
		setToolbarAsUp();
		mContext = this;
		initView();
	}

	private void initView() {
		payLayout = findViewById(R.id.mine_cards_paylayout);
		hasPayCardLayout = findViewById(R.id.mine_cards_haspaycard);
		payCardEmpty = findViewById(R.id.mine_cards_paycard_empty);
		paycardnameTv = (TextView) findViewById(R.id.mine_cards_paycardname);
		paycardnumTv = (TextView) findViewById(R.id.mine_cards_paycardnum);
		addPayCard = findViewById(R.id.mine_cards_paycard_add);
		withdrawLayout = findViewById(R.id.mine_cards_withdrawlayout);
		hasWithdrawLayout = findViewById(R.id.mine_cards_haswithdraw);
		withdrawEmpty = findViewById(R.id.mine_cards_withdraw_empty);
		withdrawnameTv = (TextView) findViewById(R.id.mine_cards_withdrawname);
		withdrawnumTv = (TextView) findViewById(R.id.mine_cards_withdrawnum);
		addWithdraw = findViewById(R.id.mine_cards_withdraw_add);
		payRadio = (RadioButton) findViewById(R.id.mine_cards_pay);
		payRadio.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());
		withdrawRadio = (RadioButton) findViewById(R.id.mine_cards_withdraw);
		withdrawRadio
				.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());
		addPayCard.setOnClickListener(this);
		addWithdraw.setOnClickListener(this);
		// Called after the listeners are attached, so a change runs the listener, which sets
		// checked to 2 while isInit is still true. The withdraw tab is then drawn when the first
		// response arrives.
		withdrawRadio.setChecked(true);
	}

	private void initData() {
		// Both cards are cleared when the answer comes, so a card no longer returned disappears
		// after reload. Until then, or if the request fails, the old cards and views remain.
		JiaYouClient.post(
				"GetBindCardProfiles",
				new JiaYouHttpResponseHandler<ArrayList<DriverPaymentCardProfile>>(
						mContext,
						new TypeToken<ResponseModel<ArrayList<DriverPaymentCardProfile>>>() {
						}) {
					@Override
					public void onSuccess(
							ResponseModel<ArrayList<DriverPaymentCardProfile>> model) {
						if (model.isSuccess()) {
							cards = model.getData();
							payCard = null;
							withdrawCard = null;
							if (cards != null && cards.size() > 0) {
								// If several profiles share a type, the last one in the list wins;
								// profiles of any other type are ignored.
								for (int i = 0; i < cards.size(); i++) {
									DriverPaymentCardProfile item = cards
											.get(i);
									if (item.getCardType() == 1) {
										payCard = item;
									} else if (item.getCardType() == 2) {
										withdrawCard = item;
									}
								}
							}
							setLayout();
							// From here on, switching tabs redraws at once from the stored cards.
							isInit = false;
						} else {
							// isInit stays true after a failed answer, so if the first load fails,
							// tab switches draw nothing until a later resume succeeds.
							OperationResultDialog.show(mContext, model);
						}
					}
				});
	}

	private void setLayout() {
		switch (checked) {
		case 1:
			payRadio.setTextColor(getResources().getColor(R.color.yellow2));
			payLayout.setVisibility(View.VISIBLE);
			withdrawRadio.setTextColor(getResources().getColor(R.color.white));
			withdrawLayout.setVisibility(View.GONE);
			if (payCard == null) {
				hasPayCardLayout.setVisibility(View.GONE);
				payCardEmpty.setVisibility(View.VISIBLE);
			} else {
				hasPayCardLayout.setVisibility(View.VISIBLE);
				payCardEmpty.setVisibility(View.GONE);
				paycardnameTv.setText(payCard.getBankName());
				paycardnumTv.setText(payCard.getCardNo());

				//设置支付银行卡的状态
				currPayStatus = payCard.getCardStatus();
				// A status outside the three constants leaves the status text and button as they
				// were last set. The in-progress case hides the button so no action is offered
				// while binding is pending.
				switch (currPayStatus){
					case STATUS_IN_PROGRESS:
						mTvPayCardStatus.setText("处理中");
						mBtnUnbindPay.setVisibility(View.GONE);
						break;
					case STATUS_SUCCEED:
						mTvPayCardStatus.setText("已绑定");
						mBtnUnbindPay.setVisibility(View.VISIBLE);
						mBtnUnbindPay.setText("解绑支付卡");
						break;
					case STATUS_FAIL:
						mTvPayCardStatus.setText("绑定失败");
						mBtnUnbindPay.setVisibility(View.VISIBLE);
						mBtnUnbindPay.setText("重新绑定");
						break;
					default:
						break;
				}
			}
			break;
		case 2:
			withdrawRadio.setTextColor(getResources().getColor(R.color.yellow2));
			withdrawLayout.setVisibility(View.VISIBLE);
			payRadio.setTextColor(getResources().getColor(R.color.white));
			payLayout.setVisibility(View.GONE);
			if (withdrawCard == null) {
				hasWithdrawLayout.setVisibility(View.GONE);
				withdrawEmpty.setVisibility(View.VISIBLE);
			} else {
				hasWithdrawLayout.setVisibility(View.VISIBLE);
				withdrawEmpty.setVisibility(View.GONE);
				withdrawnameTv.setText(withdrawCard.getBankName());
				withdrawnumTv.setText(withdrawCard.getCardNo());
				currWithdrawStatus = withdrawCard.getCardStatus();
				//设置提现银行的状态
				switch (currWithdrawStatus){
					case STATUS_IN_PROGRESS:
						mTvWithdrawCardStatus.setText("处理中");
						mBtnUnbindWithdraw.setVisibility(View.GONE);
						break;
					case STATUS_SUCCEED:
						mTvWithdrawCardStatus.setText("已绑定");
						mBtnUnbindWithdraw.setVisibility(View.VISIBLE);
						mBtnUnbindWithdraw.setText("解绑提现卡");
						break;
					case STATUS_FAIL:
						mTvWithdrawCardStatus.setText("绑定失败");
						mBtnUnbindWithdraw.setVisibility(View.VISIBLE);
						mBtnUnbindWithdraw.setText("重新绑定");
						break;
					default:
						break;
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_cards_paycard_add:
			// The number passed is the card type, matching getCardType: 1 for payment, 2 for
			// withdrawal.
			PaymentProfileCheckUtils.CheckPaymentProfile(mContext, 1);
			break;
		case R.id.mine_cards_withdraw_add:
			PaymentProfileCheckUtils.CheckPaymentProfile(mContext, 2);
			break;
		}
	}

	@OnClick({ R.id.btn_unbind_pay, R.id.btn_unbind_withdraw })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.btn_unbind_pay:
			// Only bound or failed cards act here; any other status does nothing.
			if (currPayStatus == STATUS_SUCCEED){
				// 解绑支付卡前先进行短信验证
				Intent intent = new Intent(this, CheckSmsActivity.class);
				// The type and id identify the card to CheckSmsActivity. Returning here triggers
				// onResume, which reloads the list.
				intent.putExtra("CardType", payCard.getCardType());
				intent.putExtra("CardId", payCard.getCardId());
				startActivity(intent);
			}else if (currPayStatus == STATUS_FAIL){
				//重新绑定支付卡
				PaymentProfileCheckUtils.CheckPaymentProfile(mContext, 1);
			}
			break;
		case R.id.btn_unbind_withdraw:
			if (currWithdrawStatus == STATUS_SUCCEED){
				Intent intent = new Intent(this, CheckSmsActivity.class);
				intent.putExtra("CardType", withdrawCard.getCardType());
				intent.putExtra("CardId", withdrawCard.getCardId());
				startActivity(intent);
			}else if (currWithdrawStatus == STATUS_FAIL){
				//重新绑定提现卡
				PaymentProfileCheckUtils.CheckPaymentProfile(mContext, 2);
			}
			break;
		}
	}

	private class OnCheckedChangeListenerImpl implements
			CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Both radios share this listener and the view id tells them apart. Only the newly
			// checked button acts, because unchecking the other one also arrives here with
			// isChecked false.
			if (buttonView.getId() == R.id.mine_cards_pay) {
				if (isChecked) {
					checked = 1;
					if (!isInit) {
						setLayout();
					}
				}
			} else if (buttonView.getId() == R.id.mine_cards_withdraw) {
				if (isChecked) {
					checked = 2;
					if (!isInit) {
						setLayout();
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume picks up cards bound, rebound or unbound in screens opened
		// from here.
		initData();
	}
}

/*
 * Offers two password actions: changing the pay password and recovering a forgotten one. Data
 * comes from two asynchronous sources, loaded by initData on creation and again on every resume.
 * One is the MyInfo profile through MyInfoCache; the other is the bound-card list from
 * GetBindCardProfiles, whose card with type 1 becomes payCard. The forget action picks its target
 * from that state. In turn, it goes to real-name verification, to binding a card, or to the card
 * check screen, each started with startActivityForResult under request codes 1000, 1001 and 1002.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.DriverPaymentCardProfile;
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.share.MyInfoCache;
import com.talterel.jiayou.utils.ICallBack;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.view.CustomDialog;
import com.talterel.jiayou.view.OperationResultDialog;

import java.util.ArrayList;

/**
 * 密码管理
 */
public class PasswordManagerActivity extends BaseToolBarActivity implements View.OnClickListener {
	private static final String TAG = "PasswordManagerActivity";
	private Context mContext;
	private MyInfo myInfo;
	private MyInfoCache myInfoCache;
	private ArrayList<DriverPaymentCardProfile> cards; 
	/**
	 * Card from GetBindCardProfiles whose type is 1. It stays null until that response arrives, or
	 * when no card matches.
	 */
	private DriverPaymentCardProfile payCard;
	private View changePassword;
	private View forgetPassword;
	/**
	 * Shared by every navigation branch; each branch replaces it before starting an activity.
	 */
	private Intent intent;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_wallet_pwdmanager);
		mContext = this;
		myInfoCache = new MyInfoCache(this);
		initView();
		initData();
	}
	/**
	 * onResume also calls this, so the profile and card list are fetched again each time the
	 * screen comes back to the front.
	 */
	private void initData() {
		loadMineInfo();
		JiaYouClient.post("GetBindCardProfiles", new JiaYouHttpResponseHandler<ArrayList<DriverPaymentCardProfile>>(
				mContext, new TypeToken<ResponseModel<ArrayList<DriverPaymentCardProfile>>>() {}) {
			@Override
			public void onSuccess(ResponseModel<ArrayList<DriverPaymentCardProfile>> model) {
				if (model.isSuccess()) {
					cards = model.getData();
					if (cards != null && cards.size() > 0) {
						for (int i = 0; i < cards.size(); i++) {
							DriverPaymentCardProfile card = cards.get(i);
							// The loop does not stop at a match, so if several cards have type 1
							// the last one in the list is kept.
							if (card.getCardType() == 1) {
								payCard = card;
							}
						}
					}
				} else {
					OperationResultDialog.show(mContext, model);
				}

			}
		});
	}
	private void initView() {
		changePassword = findViewById(R.id.mine_passwordmanager_change);
		forgetPassword = findViewById(R.id.mine_passwordmanager_forget);
		changePassword.setOnClickListener(this);
		forgetPassword.setOnClickListener(this);
	}
	
	@Override
	public void onCreateCustomToolBar(Toolbar toolbar) {
		super.onCreateCustomToolBar(toolbar);
		TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
		title.setText("密码管理");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_passwordmanager_change:
			intent = new Intent(this, ChangePayPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.mine_passwordmanager_forget:
			// Relies on myInfo having been loaded by loadMineInfo; until then, tapping does nothing.
			if (myInfo == null) {
				break;
			}
			// Checks run in order: real-name certification first, then a type-1 card. Only when
			// both pass does the card check screen open.
			if (!myInfo.isHasCertification()) {
				CustomDialog.show(mContext, "还未实名认证", "实名认证", "取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						intent = new Intent(mContext, MineSetRrealNameActivity.class);
						startActivityForResult(intent, 1000);
					}
				}, null);
			} else if (payCard == null) {
				CustomDialog.show(mContext, "请绑定银行卡找回交易密码", "确定", "取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						intent = new Intent(mContext, AddPayCardActivity.class);
						startActivityForResult(intent, 1001);
					}
				}, null);
			}else {
				intent = new Intent(mContext, CheckPayCardInfoActivity.class);
				startActivityForResult(intent, 1002);
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}
	/**
	 * Only a callback result of 1 updates myInfo. Other results keep the previous value, which is
	 * null before any load succeeds.
	 */
	public void loadMineInfo() {
		myInfoCache.load(new ICallBack() {
			@Override
			public void doCallBack(int result) {
				if (result == 1) {
					myInfo = myInfoCache.get();
				}
			}
		});
	}
}

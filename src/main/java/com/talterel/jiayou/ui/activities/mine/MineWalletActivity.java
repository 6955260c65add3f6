/*
 * Shows the driver's wallet: the balance, a hint when no trade password exists, and entry rows for
 * rebates, cards, password management, withdrawal and withdrawal records. onCreate only wires the
 * views, and onResume reloads the profile, balance and card list each time the screen comes to the
 * front, so results from the screens launched here show up on return. The three loads run
 * independently and fill myInfo, accountInfo and withdrawCard, which the click handler checks
 * before it decides where to go. Withdrawal is gated in this order: network, loaded data,
 * real-name certification, a bound withdrawal card, then a trade password.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.App;
import com.talterel.jiayou.BaseActivity;
import com.talterel.jiayou.R;
import com.talterel.jiayou.api.Api;
import com.talterel.jiayou.api.ApiService;
import com.talterel.jiayou.model.AccountBalanceInfo;
import com.talterel.jiayou.model.DriverPaymentCardProfile;
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.share.MyInfoCache;
import com.talterel.jiayou.utils.ICallBack;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.NetworkUtils;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.CustomDialog;
import com.talterel.jiayou.view.OperationResultDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import javax.inject.Inject;

public class MineWalletActivity extends BaseActivity implements View.OnClickListener {

  private View accumulation;//账户累计
  private View card;//卡
  private View pwdManagerLayout;//密码管理
  private TextView balanceTv;//余额的值
  private Button withdraw;//余额提现

  private Context mContext;
  private Intent intent;
  private TextView setPwdHint;
  /**
   * Null until the cached profile loads, and the card, password and withdraw clicks do nothing
   * while it is null.
   */
  private MyInfo myInfo;
  private MyInfoCache myInfoCache;
  private ArrayList<DriverPaymentCardProfile> cards;
  /**
   * The card used for withdrawal: the last entry with card type 2 in the latest card list, or null
   * if there is none.
   */
  private DriverPaymentCardProfile withdrawCard;
  /**
   * Assigned by MineWalletActivity_MembersInjector and must be set before onResume, because
   * getAccountBalance uses it.
   */
  @Inject ApiService mApiService;
  /**
   * Null until the balance request succeeds, and withdraw waits for it because the balance is
   * passed on to the withdrawal screen.
   */
  private AccountBalanceInfo accountInfo;
  private View withdrawrecord;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mine_wallet);
    setTitle("钱包");
    setToolbarAsUpWhite();
    mContext = this;
    myInfoCache = new MyInfoCache(mContext);
    initView();
  }

  /**
   * Called from onResume, so each return to this screen refreshes all three values; the requests
   * are not ordered, and each one updates its own field when it finishes.
   */
  private void initData() {
    getMyInfo();
    getAccountBalance();
    getCardsInfo();
  }

  /**
   * 获取账户余额
   */
  private void getAccountBalance() {
    // On success the balance is stored for the withdraw click and shown; on error the throwable's
    // message appears in a failure dialog and accountInfo keeps its previous value.
    Api.toSubscribe(mApiService.getBalance(), new Consumer<AccountBalanceInfo>() {
      @Override
      public void accept(AccountBalanceInfo response) throws Exception {
        accountInfo = response;
        //执行成功
        balanceTv.setText(Utils.formatDouble(accountInfo.getBalance(), 2));
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        OperationResultDialog.show(mContext, false, throwable.getMessage());
      }
    }, this);
  }

  private void getMyInfo() {
    // The hint asking for a trade password shows only when the loaded profile says none is set,
    // and any other state leaves myInfo and the hint unchanged.
    myInfoCache.load(new ICallBack() {
      @Override
      public void doCallBack(int state) {
        // 1 means the info was loaded
        if (state == 1) {
          myInfo = myInfoCache.get();
          if (myInfo.isHasInitTradePassword()) {
            setPwdHint.setVisibility(View.GONE);
          } else {
            setPwdHint.setVisibility(View.VISIBLE);
          }
        }
      }
    });
  }

  private void initView() {
    setPwdHint = (TextView) findViewById(R.id.mine_wallet_setpwdhint);
    accumulation = findViewById(R.id.mine_wallet_accumulation);
    card = findViewById(R.id.mine_wallet_card);
    pwdManagerLayout = findViewById(R.id.mine_wallet_passwordmanager);
    balanceTv = (TextView) findViewById(R.id.mine_wallet_balance);
    withdraw = (Button) findViewById(R.id.mine_wallet_withdraw);
    withdrawrecord = findViewById(R.id.mine_wallet_withdraw_record);
    accumulation.setOnClickListener(this);
    card.setOnClickListener(this);
    pwdManagerLayout.setOnClickListener(this);
    withdraw.setOnClickListener(this);
    withdrawrecord.setOnClickListener(this);
  }


  /**
   * Each branch either starts a screen or shows a dialog; the request codes used are 1000 for real
   * name, 1001 for adding a card, 1002 for setting a password and 1003 for withdrawal.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.mine_wallet_accumulation:
        intent = new Intent(mContext, RebateActivity.class);
        startActivity(intent);
        break;

      case R.id.mine_wallet_card:
        if (myInfo != null) {
          if (myInfo.isHasCertification()) {
            //已实名
            intent = new Intent(mContext, MineCardsActivity.class);
            startActivity(intent);
          } else {
            //未实名
            CustomDialog.show(mContext, "还未实名认证", "实名认证", "取消",
                new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialog, int which) {
                    intent = new Intent(mContext, MineSetRrealNameActivity.class);
                    startActivityForResult(intent, 1000);
                  }
                }, null);
          }
        }

        break;
      case R.id.mine_wallet_passwordmanager:
        // Until myInfo has loaded, tapping the password row does nothing.
        if (myInfo == null) {
          break;
        }
        if (myInfo.isHasInitTradePassword()) {
          intent = new Intent(mContext, PasswordManagerActivity.class);
          startActivity(intent);
        } else {
          intent = new Intent(mContext, SetPayPasswordActivity.class);
          // The same type extra "set" is passed when the withdraw branch sends the user to set a
          // password.
          intent.putExtra("type", "set");
          startActivity(intent);
        }
        break;
      case R.id.mine_wallet_withdraw:
        // Returns at once when there is no network, so no dialog or screen appears.
        if (!NetworkUtils.isNetworkAvailable(App.getInstance())) {
          ToastUtils.showShort(App.getInstance(), "请打开网络");
          return;
        }
        // Until myInfo and the balance have loaded, tapping withdraw does nothing.
        if (myInfo == null || accountInfo == null) {
          break;
        }
        if (myInfo.isHasCertification()) {
          //已实名
          if (withdrawCard == null) {
            //绑定银行卡
            CustomDialog.show(mContext, "还未绑定银行卡，请先添加", "确定", "取消",
                new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialog, int which) {
                    intent = new Intent(mContext, AddWithdrawCardActivity.class);
                    startActivityForResult(intent, 1001);
                  }
                }, null);
          } else {
            if (myInfo.isHasInitTradePassword()) {
              //设置了密码
              //跳转到提现
              MobclickAgent.onEvent(mContext, "WithdrawCount");
              intent = new Intent(mContext, BalanceWithdrawActivity.class);
              // The withdrawal screen receives the chosen card and the balance from the last
              // successful load.
              Bundle bundle = new Bundle();
              bundle.putSerializable("withdrawCard", withdrawCard);
              bundle.putDouble("balance", accountInfo.getBalance());
              intent.putExtras(bundle);
              startActivityForResult(intent, 1003);
            } else {
              //未设置交易密码
              CustomDialog.show(mContext, "还未设置交易密码，请先设置", "确定", "取消",
                  new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                      intent = new Intent(mContext, SetPayPasswordActivity.class);
                      intent.putExtra("type", "set");
                      startActivityForResult(intent, 1002);
                    }
                  }, null);
            }
          }
        } else {
          //未实名
          CustomDialog.show(mContext, "还未实名认证", "实名认证", "取消",
              new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  intent = new Intent(mContext, MineSetRrealNameActivity.class);
                  startActivityForResult(intent, 1000);
                }
              }, null);
        }
        break;

      case R.id.mine_wallet_withdraw_record:
        intent = new Intent(mContext, MineWithdrawRecordActivity.class);
        startActivity(intent);
        break;
    }
  }

  /**
   * Reloading here rather than in onCreate also refreshes the data after any screen launched from
   * this one closes.
   */
  @Override protected void onResume() {
    super.onResume();
    initData();
  }

  /**
   * 获取银行卡列表信息
   */
  private void getCardsInfo() {
    // Posts GetBindCardProfiles and parses the reply as a list of card profiles; a failed reply is
    // shown in a dialog and leaves cards and withdrawCard untouched.
    JiaYouClient.post("GetBindCardProfiles",
        new JiaYouHttpResponseHandler<ArrayList<DriverPaymentCardProfile>>(mContext,
            new TypeToken<ResponseModel<ArrayList<DriverPaymentCardProfile>>>() {
            }) {
          @Override public void onSuccess(ResponseModel<ArrayList<DriverPaymentCardProfile>> model) {
            if (model.isSuccess()) {
              cards = model.getData();
              // Cleared first, so a card no longer returned (unbound) is gone after the reload.
              withdrawCard = null;
              if (cards != null && cards.size() > 0) {
                // The loop does not stop at a match, so the last type-2 card wins: for types [2,
                // 1, 2] the third card is chosen, and with no type-2 card withdrawCard stays null.
                for (int i = 0; i < cards.size(); i++) {
                  DriverPaymentCardProfile dto = cards.get(i);
                  if (dto.getCardType() == 2) {
                    withdrawCard = dto;
                  }
                }
              }
            } else {
              OperationResultDialog.show(mContext, model);
            }
          }
        });
  }
}

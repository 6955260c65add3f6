/*
 * Shows the bank, the last four digits of the card number and the amount of a withdrawal taken
 * from the launching intent, and closes with RESULT_OK when the user taps OK. Views are found
 * before the intent is read, since initData writes into them.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.DriverPaymentCardProfile;
import com.talterel.jiayou.utils.Utils;

public class MineWithdrawDetailActivity extends BaseToolBarActivity {


  private TextView bankName;
  private TextView bankNum;
  private TextView moneyTv;
  private Button ok;
  private DriverPaymentCardProfile withdrawCard;
  private String money;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mine_wallet_withdrawdetail);
    initView();
    initData();
  }

  private void initData() {
    // Expects both the withdrawCard and money extras, and money must be a numeric string because
    // Double.valueOf parses it.
    withdrawCard = (DriverPaymentCardProfile) getIntent().getSerializableExtra("withdrawCard");
    bankName.setText(withdrawCard.getBankName());
    String bankCardNo = withdrawCard.getCardNo();
    // Takes the last four characters, so a card number "12345678" shows as "(5678)"; the number
    // needs at least four characters.
    bankNum.setText("(" + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + ")");
    money = getIntent().getStringExtra("money");
    moneyTv.setText("￥" + Utils.formatDouble(Double.valueOf(money), 2));
  }

  private void initView() {
    bankName = (TextView) findViewById(R.id.mine_wallet_withdrawdetail_bankname);
    bankNum = (TextView) findViewById(R.id.mine_wallet_withdrawdetail_banknum);
    moneyTv = (TextView) findViewById(R.id.mine_wallet_withdrawdetail_money);
    ok = (Button) findViewById(R.id.mine_wallet_withdrawdetail_ok);
    ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Only the OK button reports success, so leaving with back gives the caller no OK result.
        setResult(RESULT_OK);
        finish();
      }
    });
  }

  @Override public void onCreateCustomToolBar(Toolbar toolbar) {
    super.onCreateCustomToolBar(toolbar);
    TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
    title.setText("提现详情");
  }
}

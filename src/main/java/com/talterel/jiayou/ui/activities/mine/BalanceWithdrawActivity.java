/*
 * Lets the driver move account balance to a bank card. onCreate builds the views, then reads the
 * balance and card from the launching intent. A watcher on the amount field enables the withdraw
 * button only for a non-empty amount no larger than the balance, and setPricePoint trims input to
 * two decimals. Tapping withdraw opens a six-digit password dialog. Once six digits are typed, the
 * MD5 of the password, the amount and the T option are posted to "Withdraw", and success opens a
 * detail screen whose RESULT_OK makes this screen return RESULT_OK and finish.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.DriverPaymentCardProfile;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.utils.PasswordInputView;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.Dialog;
import com.talterel.jiayou.view.OperationResultDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 余额提现
 */
public class BalanceWithdrawActivity extends BaseToolBarActivity implements View.OnClickListener {
    private static final String TAG = "BalanceWithdrawActivity";
    private Context mContext;
    private EditText moneyEt;
    private TextView bankName;
    private TextView cardNum;
    private Button withdraw;
    /**
     * Card read from the "withdrawCard" intent extra; it may be null, and it is forwarded
     * unchanged to the detail screen after a successful withdrawal.
     */
    private DriverPaymentCardProfile withdrawCard;
    /**
     * Amount captured when withdraw is tapped; the dialog, the request and the detail intent all
     * read this value rather than the live field.
     */
    private String money;
    /**
     * Taken from the "balance" extra with 0 as default, so without that extra every positive
     * amount is treated as over the limit.
     */
    private double balance;
    private TextView tvAll;
    private TextView tvTip;
    private LinearLayout layoutTipAll;
    private LinearLayout layoutError;
    /**
     * Value sent as the "T" request parameter; the radio group listener switches it between "T0"
     * and "T1", and initView checks the T1 button so the UI matches this default.
     */
    private String T = "T1";
    private RadioGroup radioGroupT;
    private Dialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_wallet_balancewithdraw);
        mContext = this;
        initView();
        // initData writes into tvTip, bankName and cardNum, so it must run after initView has
        // looked them up.
        initData();
    }

    private void initView() {
        bankName = (TextView) findViewById(R.id.balancewithdraw_bankname);
        cardNum = (TextView) findViewById(R.id.balancewithdraw_cardno);
        withdraw = (Button) findViewById(R.id.balancewithdraw_withdraw);
        //先显示灰色,待初始化完成余额，再判断按钮的可用
        withdraw.setEnabled(false);
        withdraw.getBackground().setAlpha(100);//0~255透明度值
        withdraw.setOnClickListener(this);
        moneyEt = (EditText) findViewById(R.id.balancewithdraw_money);
        // Registered before the enable watcher below, so each edit first gets its decimals trimmed
        // and then the button state is recomputed.
        setPricePoint(moneyEt);
        moneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = moneyEt.getText().toString();
                if (TextUtils.isEmpty(money)) {// 为空禁止使用按钮，显示正常提示
                    // layoutTipAll and layoutError are only assigned at the end of initView, so
                    // this watcher relies on no text change happening before that point.
                    layoutTipAll.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                    withdraw.setEnabled(false);
                    withdraw.getBackground().setAlpha(100);
                } else if (Double.valueOf(money) > balance) {// 提现金额大于可用余额，不能提交，并显示错误提示
                    layoutError.setVisibility(View.VISIBLE);
                    layoutTipAll.setVisibility(View.GONE);
                    withdraw.setEnabled(false);
                    withdraw.getBackground().setAlpha(100);
                } else {
                    layoutTipAll.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                    withdraw.setEnabled(true);
                    withdraw.getBackground().setAlpha(255);
                }

            }
        });

        tvTip = (TextView) findViewById(R.id.tv_balance_withdraw_tip);
        tvAll = (TextView) findViewById(R.id.tv_balance_withdraw_all);
        tvAll.setOnClickListener(this);

        radioGroupT = (RadioGroup) findViewById(R.id.radio_group_t);
        radioGroupT.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_t_0:
                        T = "T0";
                        break;
                    case R.id.rbtn_t_1:
                        T = "T1";
                        break;
                    default:
                        break;
                }
            }
        });
        ((RadioButton) findViewById(R.id.rbtn_t_1)).setChecked(true);

        layoutTipAll = (LinearLayout) findViewById(R.id.layout_tip_all);
        layoutError = (LinearLayout) findViewById(R.id.layout_error);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("余额提现");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_balance_withdraw_all:
                // setText triggers both watchers, so the filled-in balance is trimmed and the
                // button state refreshed; the cursor is then moved to the end.
                moneyEt.setText(Utils.formatDouble(balance, 2));
                moneyEt.setSelection(moneyEt.getText().toString().length());
                break;
            case R.id.balancewithdraw_withdraw:
                money = moneyEt.getText().toString();
                // The watcher allows any amount up to the balance, including "0" or "0.00", so
                // zero is rejected here before the password dialog is shown.
                if (Double.valueOf(money) == 0) {
                    ToastUtils.showShort(mContext, "交易金额不能为0");
                    return;
                } else {
                    payPasswordDialog();
                }
                break;
        }

    }

    private void payPasswordDialog() {
        // A new dialog is built on every tap, and the field is reassigned so the cancel and
        // password listeners dismiss the current one.
        dialog = new Dialog(this, R.style.Dialog, R.layout.dialog_paypassword);
        dialog.show();
        dialog.findViewById(R.id.dialog_paypwd_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView payTypeTv = (TextView) dialog.findViewById(R.id.dialog_pay_type);
        payTypeTv.setText("提现");
        TextView moneyTv = (TextView) dialog.findViewById(R.id.dialog_paypwd_money);
        moneyTv.setText("￥" + Utils.formatDouble(Double.valueOf(money), 2));
        moneyTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_medium));
        // The card-number row and its divider are hidden for withdrawals.
        dialog.findViewById(R.id.dialog_paypwd_cardNo).setVisibility(View.GONE);
        dialog.findViewById(R.id.dialog_paypwd_line2).setVisibility(View.GONE);

        PasswordInputView passwordInputView = (PasswordInputView) dialog.findViewById(R.id.dialog_paypwd_editpwd);
        passwordInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Submission fires automatically once the sixth digit is entered; the dialog is
                // closed first, and only the MD5 of the password is sent.
                if (s.length() == 6) {
                    dialog.dismiss();
                    RequestParams params = new RequestParams();
                    params.put("tradePassword", MD5Util.MD5(s.toString()));
                    params.put("amount", money);
                    params.put("T", T);
                    JiaYouClient.post("Withdraw", params, new JiaYouHttpResponseHandler<String>(mContext, new TypeToken<ResponseModel<String>>() {
                    }) {
                        @Override
                        public void onSuccess(ResponseModel<String> response) {
                            //将事件发送至友盟
                            if (response.isSuccess()) {
                                Map<String, String> value = new HashMap<>();
                                value.put("amount", moneyEt.getText().toString());
                                MobclickAgent.onEvent(mContext, "WithDraw_Successed", value);
                                Intent intent = new Intent(BalanceWithdrawActivity.this, MineWithdrawDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("withdrawCard", withdrawCard);
                                intent.putExtras(bundle);
                                intent.putExtra("money", money);
                                // Request code 1000 is the one onActivityResult checks to close
                                // this screen.
                                startActivityForResult(intent, 1000);
                            } else {
                                OperationResultDialog.show(mContext, response);
                            }
                        }
                    });
                }

            }
        });
    }

    private void initData() {
        balance = getIntent().getDoubleExtra("balance", 0);
        String text = getResources().getString(R.string.balance_withdraw_tip);
        tvTip.setText(String.format(text, Utils.formatDouble(balance, 2)));

        withdrawCard = (DriverPaymentCardProfile) getIntent().getSerializableExtra("withdrawCard");
        if (withdrawCard != null) {
            bankName.setText(withdrawCard.getBankName());
            String cardNo = withdrawCard.getCardNo();
            // Shows only the last four digits, so a card number ending in 1234 appears as
            // "(1234)"; the substring assumes at least four characters.
            cardNum.setText("(" + cardNo.substring(cardNo.length() - 4, cardNo.length()) + ")");
        }

        // 检验是否是第一次提现
        JiaYouClient.post("CheckIsFirstWithdraw", new JiaYouHttpResponseHandler<Boolean>(mContext, new TypeToken<ResponseModel<Boolean>>() {
        }) {
            @Override
            public void onSuccess(ResponseModel<Boolean> responseModel) {

                if (responseModel.isSuccess()) {
                    if (responseModel.getData()) {
                    }
                } else {
                    OperationResultDialog.show(mContext, responseModel);
                }

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result from the detail screen leaves this screen open for another attempt.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 限制EditText输入的金额
     */
    private void setPricePoint(final EditText price) {
        price.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.toString().contains(".")) {
                    // Counts the digits after the point: for "12.345" the point is at index 2, and
                    // 6 - 1 - 2 = 3 > 2, so the text is cut to indexOf + 3, giving "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {

                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        price.setText(s);
                        price.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", with the cursor placed after the point at position 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    price.setText(s);
                    price.setSelection(2);
                }

                // A leading zero not followed by a point is cut back to "0", so "05" becomes "0"
                // while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        price.setText(s.subSequence(0, 1));
                        price.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}

/*
 * Runs a two-step entry of a trade password on one PasswordInputView and then sends its MD5 hash
 * to the server, either as a first-time set or as a reset. The text watcher and the OK handler
 * share isFirst and pwd1: the watcher captures the first full-length entry and switches the screen
 * to confirmation, and the OK handler compares the second entry against it. The intent extra
 * "type" picks the path: "set" also updates the cached MyInfo and, when present, the payment
 * profile, while "reset" sends the identity and bank fields read from the intent.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.DriverPaymentProfileInfo;
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.share.MyInfoCache;
import com.talterel.jiayou.utils.ICallBack;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.utils.PasswordInputView;
import com.talterel.jiayou.utils.PaymentProfileCheckUtils;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.view.OperationResultDialog;

public class SetPayPasswordActivity2 extends BaseToolBarActivity implements View.OnClickListener {
    private Context mContext;
    private PasswordInputView passwordInputView;
    private TextView hint;
    private Button ok;
    /**
     * First entry, captured once it reaches full length; cleared to null when the confirmation
     * does not match.
     */
    private String pwd1;
    /**
     * True while the first entry is being typed, false during confirmation, and true again after a
     * mismatch.
     */
    private boolean isFirst = true;

    private MyInfo myInfo;
    private MyInfoCache myInfoCache;

    private String name;
    private String idNo;
    private String cardNo;
    private String mobile;
    private String validationCode;
    private String type;
    /**
     * Optional. When present, a successful set continues into PaymentProfileCheckUtils instead of
     * returning RESULT_OK.
     */
    private DriverPaymentProfileInfo paymentProfileInfo;
    /**
     * Defaults to 1 when the intent lacks the extra; it is only passed through to
     * PaymentProfileCheckUtils.
     */
    private int bindCardType=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_wallet_pwdmanager_setpwd2);
        mContext = this;
        myInfoCache = new MyInfoCache(this);

        paymentProfileInfo = (DriverPaymentProfileInfo) getIntent().getSerializableExtra("paymentProfile");
        bindCardType=getIntent().getIntExtra("bindCardType",1);
        initView();
        initData();
    }

    private void initData() {
        validationCode = getIntent().getStringExtra("validationCode");
        type = getIntent().getStringExtra("type");
        // Only the reset request sends these four fields, so they are read only for "reset".
        if (type.equals("reset")) {
            name = getIntent().getStringExtra("name");
            idNo = getIntent().getStringExtra("idNo");
            cardNo = getIntent().getStringExtra("cardNo");
            mobile = getIntent().getStringExtra("mobile");
        }

        // Loading is asynchronous, and myInfo is assigned only when the callback reports
        // resultCode 1; the set success handler later writes to this object.
        myInfoCache.load(new ICallBack() {
            @Override
            public void doCallBack(int resultCode) {
                if (resultCode == 1) {
                    myInfo = myInfoCache.get();
                }
            }
        });
    }

    private void initView() {
        hint = findViewById(R.id.mine_wallet_pwdmanager_setpwd2_hint);
        ok = findViewById(R.id.mine_wallet_pwdmanager_setpwd2_ok);

        ok.setOnClickListener(this);

        passwordInputView = findViewById(R.id.mine_wallet_pwdmanager_setpwd2_edit);


        passwordInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the first entry is captured, later edits, including the confirmation
                // typing, are ignored here.
                if (isFirst) {
                    pwd1 = passwordInputView.getText().toString();
                    if (pwd1.length() == PasswordInputView.PASSWORD_LENGTH) {
                        // This must flip before setText("") below, because clearing the field
                        // fires this watcher again and would otherwise overwrite pwd1 with the
                        // empty text.
                        isFirst = false;
                        hint.setText("请再次填写确认");
                        passwordInputView.setText("");
                        // OK is shown only in the confirmation phase, so onClick always runs with
                        // pwd1 already captured.
                        ok.setVisibility(View.VISIBLE);

                    }
                }
            }
        });
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        TextView title = findViewById(R.id.toolbar_title);
        title.setText("设置交易密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_wallet_pwdmanager_setpwd2_ok:
                String pwd2 = passwordInputView.getText().toString();
                // Only a confirmation exactly equal to the first entry reaches the network;
                // anything else falls to the reset branch at the end.
                if (pwd2.equals(pwd1)) {
                    if (type.equals("set")) {
                        RequestParams params = new RequestParams();
                        params.put("validationCode", validationCode);
                        // Only the MD5 hash of the password is sent, never the plain digits.
                        params.put("password", MD5Util.MD5(pwd2));
                        JiaYouClient.post("SetTradePassword", params, new JiaYouHttpResponseHandler<String>(mContext,
                                new TypeToken<ResponseModel<String>>() {
                                }) {
                            @Override
                            public void onSuccess(ResponseModel<String> responseModel) {
                                if (responseModel.isSuccess()) {
                                    // Marks the cached profile as having a trade password, so
                                    // later reads of MyInfoCache reflect the change.
                                    myInfo.setHasInitTradePassword(true);
                                    myInfoCache.save(myInfo);

                                    // Without a payment profile the caller just gets RESULT_OK;
                                    // with one, the profile is updated and handed on with
                                    // bindCardType.
                                    if(paymentProfileInfo==null){
                                        ToastUtils.showShort(mContext,"密码设置成功");
                                        setResult(RESULT_OK);
                                    }else{
                                        paymentProfileInfo.setHasInitTradePassword(true);
                                        PaymentProfileCheckUtils.CheckPaymentProfile(_context,bindCardType,paymentProfileInfo);
                                    }

                                    finish();
                                } else {
                                    // On server failure the dialog is shown and the screen stays
                                    // open with the confirmation text kept.
                                    OperationResultDialog.show(mContext, responseModel);
                                }
                            }
                        });

                    } else if (type.equals("reset")) {
                        // Unlike "set", a reset also carries the name, ID number, card number and
                        // bank-reserved mobile from the intent.
                        RequestParams params = new RequestParams();
                        params.put("name", name);
                        params.put("idNo", idNo);
                        params.put("cardNo", cardNo);
                        params.put("bankReservedMobile", mobile);

                        params.put("validationCode", validationCode);

                        params.put("password", MD5Util.MD5(pwd2));

                        JiaYouClient.post("ResetTradePassword", params, new JiaYouHttpResponseHandler<String>(mContext,
                                new TypeToken<ResponseModel<String>>() {
                                }) {
                            @Override
                            public void onSuccess(ResponseModel<String> responseModel) {
                                if (responseModel.isSuccess()) {
                                    ToastUtils.showShort(mContext,"密码重置成功");
                                    // Reset returns no result code; it only toasts and closes.
                                    finish();
                                } else {
                                    OperationResultDialog.show(mContext, responseModel);
                                }
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(mContext, "两次密码不一致，请重新输入");
                    // isFirst is set before clearing the field, so the watcher fired by
                    // setText("") treats the empty text as a fresh first entry and does not
                    // advance.
                    isFirst = true;
                    hint.setText("请设置交易密码");
                    ok.setVisibility(View.GONE);
                    // The following setText("") makes the watcher store "" here, which is shorter
                    // than the required length, so the screen stays in the first phase.
                    pwd1 = null;
                    passwordInputView.setText("");
                }
                break;
        }
    }
}

/*
 * First step of setting or resetting the payment password. It sends an SMS code to the user's
 * cached mobile number, then checks the code the user types before opening
 * SetPayPasswordActivity2. The intent's type extra, "set" by default, chooses the validation code
 * type for both requests. For "reset", the name, idNo, cardNo and mobile extras are carried
 * through to the next screen. The number loaded from MyInfoCache is used by both requests, and
 * isGetCode, set only after a code was sent, gates the check request.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.DriverPaymentProfileInfo;
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.model.ValidationCodeType;
import com.talterel.jiayou.share.MyInfoCache;
import com.talterel.jiayou.utils.ICallBack;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.OperationResultDialog;
import com.talterel.jiayou.view.ValidationCodeTimerCount;

public class SetPayPasswordActivity extends BaseToolBarActivity implements View.OnClickListener {
    private static final String TAG = SetPayPasswordActivity.class.getSimpleName();
    private Context mContext;
    private Button ok, getCode;
    private DriverPaymentProfileInfo paymentProfileInfo;
    private MyInfo myInfo;
    private String validationCode, phone, type, maskedPhone;
    private String name, idNo, cardNo, mobile;
    private MyInfoCache myInfoCache;
    private TextView hint;
    private EditText codeEt;
    private boolean isGetCode;
    /**
     * Passed on to the next screen together with paymentProfile; it defaults to 1 when the intent
     * omits it.
     */
    private int bindCardType = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_wallet_pwdmanager_setpwd);
        mContext = this;
        myInfoCache = new MyInfoCache(mContext);
        paymentProfileInfo = (DriverPaymentProfileInfo) getIntent().getSerializableExtra("paymentProfile");
        bindCardType = getIntent().getIntExtra("bindCardType", 1);
        // initView runs first because the cache callback in initData writes to hint.
        initView();
        initData();
    }

    /**
     * type is read here, and onClick later uses it to pick the code type and the extras to
     * forward.
     */
    private void initData() {
        type = getIntent().getStringExtra("type");
        type = type == null ? "set" : type;
        if (type.equals("reset")) {
            name = getIntent().getStringExtra("name");
            idNo = getIntent().getStringExtra("idNo");
            cardNo = getIntent().getStringExtra("cardNo");
            mobile = getIntent().getStringExtra("mobile");
        }
        myInfoCache.load(new ICallBack() {
            @Override
            public void doCallBack(int state) {
                // phone stays null until the cache reports state 1. Any other state leaves phone
                // and the hint unchanged.
                if (state == 1) {
                    myInfo = myInfoCache.get();
                    phone = myInfo.getMobile();
                    // Keeps the first three characters and everything from index 7 on. For
                    // example, 12345678901 becomes 123****8901.
                    maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                    hint.setText("请输入" + maskedPhone + "手机短信中的验证码");
                }
            }
        });
    }

    private void initView() {
        ok = (Button) findViewById(R.id.mine_wallet_pwdmanager_setpwd_ok);
        getCode = (Button) findViewById(R.id.mine_wallet_pwdmanager_setpwd_getcode);
        hint = (TextView) findViewById(R.id.mine_wallet_pwdmanager_setpwd_hint);
        codeEt = (EditText) findViewById(R.id.mine_wallet_pwdmanager_setpwd_code);
        ok.setOnClickListener(this);
        getCode.setOnClickListener(this);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("填写验证密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_wallet_pwdmanager_setpwd_getcode:
                RequestParams sendParams = new RequestParams();
                sendParams.put("phone", phone);
                // A type other than set or reset sends the request without a validationCodeType.
                if (type.equals("set")) {
                    sendParams.put("validationCodeType", ValidationCodeType.SetTradePassword);
                } else if (type.equals("reset")) {
                    sendParams.put("validationCodeType", ValidationCodeType.ResetTradePassword);
                }
                JiaYouClient.post("GenerateValidationCode", sendParams, new JiaYouHttpResponseHandler<String>(mContext, new TypeToken<ResponseModel<String>>() {}) {
                    @Override
                    public void onSuccess(ResponseModel<String> model) {
                        if (model.isSuccess()) {
                            isGetCode=true;
                            // A countdown of 60000 ms in 1000 ms ticks on the getCode button,
                            // started only after the server accepted the send.
                            new ValidationCodeTimerCount(60000, 1000, getCode).start();
                            ToastUtils.showShort(mContext,"验证码发送成功");
                        } else {
                            OperationResultDialog.show(mContext, model);
                        }
                    }
                });
                break;
            case R.id.mine_wallet_pwdmanager_setpwd_ok:
                validationCode = codeEt.getText().toString();
                // isGetCode is never reset, so after one successful send the only remaining
                // requirement is a non-empty code.
                if (!isGetCode){
                    ToastUtils.showShort(mContext,"请先获取验证码");
                } else if (Utils.isEmpty(validationCode)) {
                    ToastUtils.showShort(mContext,"请输入验证码");
                } else {
                    RequestParams checkParams = new RequestParams();
                    // The number is sent as username here, while the send request above named it
                    // phone.
                    checkParams.put("username", phone);
                    checkParams.put("validationCode", validationCode);
                    if (type.equals("set")) {
                        checkParams.put("validationCodeType", ValidationCodeType.SetTradePassword);
                    } else if (type.equals("reset")) {
                        checkParams.put("validationCodeType", ValidationCodeType.ResetTradePassword);
                    }
                    JiaYouClient.post("CheckValidationCode", checkParams, new JiaYouHttpResponseHandler(mContext) {
                        @Override
                        public void onSuccess(boolean success, String code, String message) {
                            if (success) {
                                Intent intent = new Intent(SetPayPasswordActivity.this, SetPayPasswordActivity2.class);
                                intent.putExtra("validationCode", validationCode);
                                intent.putExtra("type", type);
                                // paymentProfile and bindCardType are forwarded only when a
                                // profile arrived with this screen's intent.
                                if (paymentProfileInfo != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("paymentProfile", paymentProfileInfo);
                                    intent.putExtras(bundle);
                                    intent.putExtra("bindCardType", bindCardType);
                                }
                                if(type.equals("reset")){
                                    intent.putExtra("name", name);
                                    intent.putExtra("idNo", idNo);
                                    intent.putExtra("cardNo", cardNo);
                                    intent.putExtra("mobile", mobile);
                                }
                                startActivity(intent);
                                // finish removes this screen, so going back from the next screen
                                // does not return to code entry.
                                finish();
                            } else {
                                // A rejected code shows the server's message and keeps the user on
                                // this screen to try again.
                                OperationResultDialog.show(mContext,success,message);
                            }
                        }
                    });
                }
                break;
        }
    }
}

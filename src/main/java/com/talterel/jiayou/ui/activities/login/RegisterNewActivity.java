/*
 * Handles the first registration step: requesting an SMS validation code for a phone number, then
 * registering with phone, code, password and an optional inviter. The get-code button checks the
 * number and posts GenerateValidationCode, starting a countdown on that button when the server
 * accepts. The next button checks the form and posts CheckValidationCode. Only after a successful
 * check does it call register(), which posts Register2 and on success opens LoginActivity with the
 * phone and password. Both buttons write the phone field, so the last one pressed decides its
 * value.
 */
package com.talterel.jiayou.ui.activities.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talterel.jiayou.App;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.model.ValidationCodeType;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.OperationResultDialog;
import com.talterel.jiayou.view.ValidationCodeTimerCount;

import java.util.regex.Pattern;

public class RegisterNewActivity extends BaseToolBarActivity implements
        View.OnClickListener {

    private final static String TAG = RegisterNewActivity.class.getSimpleName();
    private Button next, getCode;
    /**
     * Values read from the inputs on each click; register() reads them later from inside the check
     * callback.
     */
    private String phone, code, pwd, inviter;
    private EditText phoneEditText, codeEditText, pwdEditText, inviterEdittext;
    private Intent intent;
    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_new);
        App.getInstance().addActivity(this);
        this.mContext = this;
        initView();
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        TextView tv = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tv.setText("注册");
    }

    private void initView() {
        next = (Button) findViewById(R.id.register_next);
        next.setOnClickListener(this);
        getCode = (Button) findViewById(R.id.register_get_code);
        getCode.setOnClickListener(this);
        phoneEditText = (EditText) findViewById(R.id.register_phone);
        codeEditText = (EditText) findViewById(R.id.register_code);
        pwdEditText = (EditText) findViewById(R.id.register_pwd);
        inviterEdittext = (EditText) findViewById(R.id.register_inviter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_get_code:
                phone = phoneEditText.getText().toString().trim();
                if (Utils.isEmpty(phone)) {
                    ToastUtils.showShort(mContext, "手机号不能为空");
                } else if (Pattern.matches("^1\\d{10}$", phone)) {
                    RequestParams params = new RequestParams();
                    params.put("phone", phone);
                    params.put("validationCodeType", ValidationCodeType.DriverRegister);
                    JiaYouClient.post("GenerateValidationCode", params, new JiaYouHttpResponseHandler<String>(mContext, new TypeToken<ResponseModel<String>>() {
                    }, null, "获取验证码") {
                        @Override
                        public void onSuccess(ResponseModel<String> model) {
                            if (model.isSuccess()) {
                                LogUtil.d(TAG, model.toString());
                                // The timer gets 60000 and 1000 with the button it controls, and
                                // it is started only when the server reports success.
                                new ValidationCodeTimerCount(60000, 1000, getCode).start();
                                // On success the server message is replaced before display. The
                                // dialog is shown for both outcomes, so a failure shows the
                                // server's own message.
                                model.setMessage("验证码发送成功");
                            }
                            OperationResultDialog.show(mContext, model);
                        }

                    });
                } else {
                    ToastUtils.showShort(mContext, "请输入正确的手机号");
                }
                break;
            case R.id.register_next:
                phone = phoneEditText.getText().toString().trim();
                code = codeEditText.getText().toString().trim();
                // The password and inviter are not trimmed, unlike phone and code, so surrounding
                // spaces stay part of them.
                pwd = pwdEditText.getText().toString();
                inviter = inviterEdittext.getText().toString();
                if (Utils.isEmpty(phone)) {
                    ToastUtils.showShort(mContext, "手机号不能为空");
                } else if (!Utils.isPhoneNum(phone)) {
                    ToastUtils.showShort(mContext, "请输入正确的手机号");
                } else if (Utils.isEmpty(code)) {
                    ToastUtils.showShort(mContext, "验证码不能为空");
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort(mContext, "密码不能为空");
                } else {
                    RequestParams params = new RequestParams();
                    params.put("username", phone);
                    params.put("validationCode", code);
                    // Uses the same DriverRegister type as the code request.
                    params.put("validationCodeType", ValidationCodeType.DriverRegister);
                    JiaYouClient.post("CheckValidationCode", params, new JiaYouHttpResponseHandler<String>(mContext, new TypeToken<ResponseModel<String>>() {
                    }) {
                        @Override
                        public void onSuccess(ResponseModel<String> model) {
                            LogUtil.d(TAG, model.toString());
                            // Registration starts only after the server accepts the code; a
                            // rejected code shows the server response and sends nothing further.
                            if (model.isSuccess()) {
                                register();
                            } else {
                                OperationResultDialog.show(mContext, model);
                            }
                        }

                    });
                }
                break;

            default:
                break;
        }
    }

    /**
     * 注册成功后跳转到登录页
     */
    private void register() {

        // Only account fields are sent here: no real name, plate or fuel.
        RequestParams params = new RequestParams();
        params.put("UserName", phone);
        // Only the MD5 digest is sent, while the raw pwd is forwarded to the login screen on
        // success.
        params.put("Password", MD5Util.MD5(pwd));
        params.put("validationCode", code);
        params.put("InvitationCode",
                Utils.isEmpty(inviter) ? phone : inviter);
        JiaYouClient.post("Register2", params, new JiaYouHttpResponseHandler<String>(mContext, new TypeToken<ResponseModel<String>>() {
        }, null, "注册中") {
            @Override
            public void onSuccess(ResponseModel<String> model) {
                boolean result = model.isSuccess();
                LogUtil.d(TAG, model.toString());
                if (result) {
                    Intent intent = new Intent(RegisterNewActivity.this, LoginActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("password", pwd);
                    startActivity(intent);
                } else {
                    OperationResultDialog.show(mContext, model);
                }
            }

        });

    }
}

/*
 * Collects the first step of registration: phone, verification code, password and an optional
 * inviter. The get-code button validates the phone and asks the server for a DriverRegister code,
 * starting a countdown on the button when the request succeeds. The next button validates the
 * fields and has the server check the code. When the check passes, it passes phone, password, code
 * and inviter as extras to RegisterInfoActivity. That screen gets the raw values, and nothing is
 * returned from it to this one.
 */
package com.talterel.jiayou.ui.activities.login;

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
import com.talterel.jiayou.App;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.model.ValidationCodeType;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.OperationResultDialog;
import com.talterel.jiayou.view.ValidationCodeTimerCount;

import java.util.regex.Pattern;

/**
 * 注册第一步。
 */
public class RegisterActivity extends BaseToolBarActivity implements View.OnClickListener {
    private static final String TAG = "RegisterActivity";
    private Context mContext;
    private Button next;//下一步
    private Button getCode;//获取验证码
    private EditText phoneEditText;
    private EditText codeEditText;
    private EditText pwdEditText;
    private EditText inviterEdittext;
    private Intent intent;
    /**
     * These are set on each click and read by the check callback when the response arrives, so the
     * extras carry the values of the latest click.
     */
    private String phone;
    private String code;
    private String pwd;
    private String inviter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        App.getInstance().addActivity(this);
        mContext = this;
        initView();
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("注册");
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
                // The code request checks the phone with the regex ^1\d{10}$ (eleven digits
                // starting with 1), while the next button uses Utils.isPhoneNum instead.
                phone = phoneEditText.getText().toString().trim();
                if (Utils.isEmpty(phone))
                    ToastUtils.showShort(mContext, "手机号不能为空");
                else if (!Pattern.matches("^1\\d{10}$",phone))
                    ToastUtils.showShort(mContext, "请输入正确的手机号");
                else {
                    RequestParams params = new RequestParams();
                    params.put("phone", phone);
                    // The purpose is DriverRegister here and in the check below, so the server
                    // matches the code against the same kind.
                    params.put("validationCodeType", ValidationCodeType.DriverRegister);
                    JiaYouClient.post("GenerateValidationCode", params, new JiaYouHttpResponseHandler<String>(mContext, new TypeToken<ResponseModel<String>>() {
                    }, null, "获取验证码") {
                        @Override
                        public void onSuccess(ResponseModel<String> response) {
                            if (response.isSuccess()) {
                                // Only a successful request starts a 60 * 1000 = 60000 ms
                                // countdown with 1000 ms ticks on the get-code button, and
                                // replaces the message so the dialog reports the send.
                                LogUtil.d(TAG, response.toString());
                                //开始验证码计时
                                new ValidationCodeTimerCount(60 * 1000, 1000, getCode).start();
                                response.setMessage("验证码发送成功");
                            }
                            // The dialog is shown for both outcomes; a failed request keeps the
                            // server's message.
                            OperationResultDialog.show(RegisterActivity.this.mContext, response);
                        }
                    });
                }
                break;
            case R.id.register_next:
                phone = phoneEditText.getText().toString().trim();
                code = codeEditText.getText().toString().trim();
                // Phone and code are trimmed, but the password and inviter are kept as typed.
                // Spaces in the password therefore count toward its length and are passed on.
                pwd = pwdEditText.getText().toString();
                inviter = inviterEdittext.getText().toString();
                // Checks run in order and the first failure shows a toast. The length test comes
                // before Utils.isPwd, so a 5-character password is rejected whatever isPwd would
                // say. The inviter is never checked and may be empty.
                if (Utils.isEmpty(phone))
                    ToastUtils.showShort(mContext, "手机号不能为空");
                else if (!Utils.isPhoneNum(phone))
                    ToastUtils.showShort(mContext, "请输入正确的手机号");
                else if (Utils.isEmpty(code))
                    ToastUtils.showShort(mContext, "验证码不能为空");
                else if (Utils.isEmpty(pwd))
                    ToastUtils.showShort(mContext, "密码不能为空");
                else if (pwd.length()<6||!Utils.isPwd(pwd))
                    ToastUtils.showShort(mContext,"密码为数字或字母开头的6-20位字符");
                else {
                    RequestParams params = new RequestParams();
                    // The phone number is sent under "username" with the typed code.
                    params.put("username", phone);
                    params.put("validationCode", code);
                    params.put("validationCodeType", ValidationCodeType.DriverRegister);
                    JiaYouClient.post("CheckValidationCode", params, new JiaYouHttpResponseHandler<String>(mContext, new TypeToken<ResponseModel<String>>() {
                    }) {
                        @Override
                        public void onSuccess(ResponseModel<String> response) {
                            LogUtil.d(TAG, response.toString());
                            // On success all four values go to RegisterInfoActivity, with the
                            // password as typed, and this activity is left open. On failure only
                            // the dialog is shown.
                            if (response.isSuccess()) {
                                intent = new Intent(RegisterActivity.this.mContext, RegisterInfoActivity.class);
                                intent.putExtra("phone", phone);
                                intent.putExtra("password", pwd);
                                intent.putExtra("code", code);
                                intent.putExtra("inviter", inviter);
                                startActivity(intent);
                            } else
                                OperationResultDialog.show(RegisterActivity.this.mContext, response);
                        }
                    });
                }
                break;
        }
    }
}

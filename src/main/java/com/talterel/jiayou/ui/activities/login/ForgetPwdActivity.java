/*
 * Runs the first step of a password reset: the user enters a phone number, asks the server for a
 * verification code, then submits that code for checking. Both buttons go through onClick, which
 * reads and validates the fields, posts to JiaYouClient, and handles the parsed ResponseModel in
 * an anonymous JiaYouHttpResponseHandler. The check sends back the code the server generated, so a
 * code request has to succeed before a check is useful. A passing check opens ResetPwdActivity
 * with the phone and code as extras, and that screen handles the new password.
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

/**
 * 密码重置。
 */
public class ForgetPwdActivity extends BaseToolBarActivity implements View.OnClickListener {
    private static final String TAG = "ForgetPwdActivity";
    private EditText phoneEdit;
    private EditText codeEdit;
    private Button getCode;
    private Button reset;
    private Intent intent;
    private Context mContext;
    /**
     * Set on each click and read again inside the check callback when the response arrives, so the
     * extras carry the values from the most recent click at that moment.
     */
    private String phone;
    private String code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgetpwd);
        App.getInstance().addActivity(this);
        mContext = this;
        initView();
    }

    /**
     * 初始化。
     */
    private void initView() {
        phoneEdit = (EditText) findViewById(R.id.forgetpwd_phone);
        codeEdit = (EditText) findViewById(R.id.forgetpwd_code);
        getCode = (Button) findViewById(R.id.forgetpwd_get_code);
        getCode.setOnClickListener(this);
        reset = (Button) findViewById(R.id.forgetpwd_reset);
        reset.setOnClickListener(this);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("密码重置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetpwd_get_code:
                // The number is trimmed so surrounding spaces do not fail validation; the first
                // failing check shows a toast and nothing is sent.
                phone = phoneEdit.getText().toString().trim();
                if (Utils.isEmpty(phone))
                    ToastUtils.showShort(_context, "手机号不能为空");
                else if (!Utils.isPhoneNum(phone))
                    ToastUtils.showShort(mContext, "请输入正确的手机号");
                else {
                    RequestParams params = new RequestParams();
                    params.put("phone", phone);
                    // The reset purpose is sent as ValidationCodeType.DriverResetPassword, and the
                    // check below sends the same type, so the two requests refer to the same kind
                    // of code.
                    params.put("validationCodeType", ValidationCodeType.DriverResetPassword);
                    // The anonymous TypeToken subclass keeps the generic type
                    // ResponseModel<String> at runtime, so Gson can parse the reply into it.
                    JiaYouClient.post("GenerateValidationCode", params, new JiaYouHttpResponseHandler<String>(_context, new TypeToken<ResponseModel<String>>() {
                    }, null, "获取验证码") {
                        @Override
                        public void onSuccess(ResponseModel<String> response) {
                            if (response.isSuccess()) {
                                // Only a successful request starts the countdown, built with 60 *
                                // 1000 = 60000 ms in total and 1000 ms ticks on the get-code
                                // button, and replaces the message so the dialog reports the send.
                                LogUtil.d(TAG, response.toString());
                                //开始验证码计时
                                new ValidationCodeTimerCount(60 * 1000, 1000, getCode).start();
                                response.setMessage("验证码发送成功");
                            }
                            // The dialog appears for both outcomes; on failure it shows the
                            // server's response unchanged.
                            OperationResultDialog.show(ForgetPwdActivity.this._context, response);
                        }
                    });
                }
                break;
            case R.id.forgetpwd_reset:
                // The phone is read again rather than reused from the code request, so a number
                // edited after requesting a code is the one checked.
                phone = phoneEdit.getText().toString().trim();
                code = codeEdit.getText().toString().trim();
                if (Utils.isEmpty(phone))
                    ToastUtils.showShort(mContext, "手机号不能为空");
                else if (!Utils.isPhoneNum(phone))
                    ToastUtils.showShort(mContext, "请输入正确的手机号");
                else if (Utils.isEmpty(code))
                    ToastUtils.showShort(mContext, "验证码不能为空");
                else {
                    RequestParams params = new RequestParams();
                    // The same phone value goes under "username" here, while the code request sent
                    // it under "phone".
                    params.put("username", phone);
                    params.put("validationCode", code);
                    params.put("validationCodeType", ValidationCodeType.DriverResetPassword);
                    JiaYouClient.post("CheckValidationCode", params, new JiaYouHttpResponseHandler<String>(mContext, new TypeToken<ResponseModel<String>>() {
                    }) {
                        @Override
                        public void onSuccess(ResponseModel<String> response) {
                            LogUtil.d(TAG, response.toString());
                            // On success this activity is not finished, so back returns here from
                            // ResetPwdActivity; on failure only the dialog is shown.
                            if (response.isSuccess()) {
                                intent = new Intent(ForgetPwdActivity.this.mContext, ResetPwdActivity.class);
                                intent.putExtra("phone", phone);
                                intent.putExtra("code", code);
                                startActivity(intent);
                            } else {
                                OperationResultDialog.show(ForgetPwdActivity.this.mContext, response);
                            }
                        }
                    });
                }
                break;
        }
    }
}

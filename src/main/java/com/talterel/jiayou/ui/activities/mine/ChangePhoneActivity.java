/*
 * Lets the user move the account to a new phone number in two steps: first request a validation
 * code for the new number, then confirm with that code and the account password. The code request
 * posts to GenerateValidationCode. If it succeeds, isGetCode is set and a countdown starts on the
 * request button, and the confirm step is refused until that flag is set. A successful
 * UpdateUserName call closes the app's activities, clears the saved token, and opens the login
 * screen.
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

import com.loopj.android.http.RequestParams;
import com.talterel.jiayou.App;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.ValidationCodeType;
import com.talterel.jiayou.share.ShareTokenCache;
import com.talterel.jiayou.ui.activities.login.LoginActivity;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.OperationResultDialog;
import com.talterel.jiayou.view.ValidationCodeTimerCount;

import java.util.regex.Pattern;

/**
 * 更换手机号
 */

public class ChangePhoneActivity extends BaseToolBarActivity implements View.OnClickListener {
    private static final String TAG = "ChangePhoneActivity";

    private Context mContext;

    private EditText phoneEdit;
    private EditText codeEdit;
    private Button getCode;
    private EditText pwdEdit;
    private Button ok;
    /**
     * Number passed in by the caller under the "phone" extra. If it is null,
     * phone.equals(oldPhone) is false, so no number is rejected as unchanged.
     */
    private String oldPhone;
    /**
     * These three are filled from the inputs at click time. phone is re-read by both buttons,
     * while code and pwd are read only on confirm.
     */
    private String phone;
    private String pwd;
    private String code;
    /**
     * Becomes true only after the server reports the code was sent. Nothing in this class resets
     * it, so confirms stay allowed after the countdown ends.
     */
    private boolean isGetCode;

    /**
     * Cleared with clearConfig once the number has changed.
     */
    private ShareTokenCache tokenCache;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_changephone);
        mContext = this;
        initView();
        initData();
    }

    private void initData() {
        tokenCache = new ShareTokenCache(mContext);
        oldPhone = getIntent().getStringExtra("phone");
    }

    private void initView() {
        phoneEdit = (EditText) findViewById(R.id.mine_changephone_phone);
        codeEdit = (EditText) findViewById(R.id.mine_changephone_code);
        pwdEdit = (EditText) findViewById(R.id.mine_changephone_pwd);
        ok = (Button) findViewById(R.id.mine_changephone_ok);
        ok.setOnClickListener(this);
        getCode = (Button) findViewById(R.id.mine_changephone_get_code);
        getCode.setOnClickListener(this);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("更换手机号");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 获取验证码
            case R.id.mine_changephone_get_code:
                phone = phoneEdit.getText().toString().trim();
                if (Utils.isEmpty(phone)) {
                    ToastUtils.showShort(_context, "手机号不能为空");
                } else {
                    // Checks run in this order: a blank field first, then an unchanged number, and
                    // only then the format check in Utils.isPhoneNum.
                    if (phone.equals(oldPhone)) {
                        ToastUtils.showShort(mContext, "请输入新的手机号");
                    } else if (Utils.isPhoneNum(phone)) {
                        RequestParams params = new RequestParams();
                        params.put("phone", phone);
                        params.put("validationCodeType", ValidationCodeType.DriverUsernameUpdate);
                        JiaYouClient.post("GenerateValidationCode", params, new JiaYouHttpResponseHandler(_context, null, "获取验证码") {
                            @Override
                            public void onSuccess(boolean success, String data, String message) {
                                if (success) {
                                    //获取验证码成功
                                    isGetCode = true;
                                    // 启动倒计时器
                                    new ValidationCodeTimerCount(60000, 1000, getCode).start();
                                    // The countdown started just above runs 60000 ms in 1000 ms
                                    // steps on getCode, so the button counts down from 60 seconds.
                                    OperationResultDialog.show(_context, true, "验证码发送成功");
                                } else {
                                    OperationResultDialog.show(_context, false, message);
                                }
                            }
                        });
                    } else {
                        ToastUtils.showShort(_context, "请输入正确的手机号");
                    }
                }
                break;
            // 确认
            case R.id.mine_changephone_ok:
                phone = phoneEdit.getText().toString().trim();
                code = codeEdit.getText().toString().trim();
                // The password is not trimmed, so leading or trailing spaces count toward both its
                // length and its content.
                pwd = pwdEdit.getText().toString();
                // The flag is checked before any field, so even an empty form gets the get-code
                // prompt first.
                if (!isGetCode) {
                    ToastUtils.showShort(_context, "请先获取验证码");
                } else {
                    if (Utils.isEmpty(phone)) {
                        ToastUtils.showShort(_context, "手机号不能为空");
                    } else if (!Pattern.matches("^1\\d{10}$", phone)) {
                        ToastUtils.showShort(_context, "请输入正确的手机号");
                    } else if (Utils.isEmpty(code)) {
                        ToastUtils.showShort(_context, "验证码不能为空");
                    } else if (Utils.isEmpty(pwd)) {
                        ToastUtils.showShort(_context, "密码不能为空");
                    } else {
                        // A password shorter than six characters fails without calling
                        // Utils.isPwd; otherwise isPwd decides. The message says 6 to 20
                        // characters starting with a digit or letter.
                        if (pwd.length() < 6 || !Utils.isPwd(pwd)) {
                            ToastUtils.showShort(mContext, "密码为数字或字母开头的6-20位字符");
                        } else {
                            RequestParams params = new RequestParams();
                            params.put("newUserName", phone);
                            // The password is sent only as its MD5 digest, while the new number
                            // and the code go as entered.
                            params.put("password", MD5Util.MD5(pwd));
                            params.put("validationCode", code);
                            JiaYouClient.post("UpdateUserName", params, new JiaYouHttpResponseHandler(_context) {
                                @Override
                                public void onSuccess(boolean success, String data, String message) {
                                    if (success) {
                                        ToastUtils.showShort(_context, "手机号修改成功");
                                        // 退出重新登录
                                        App.getInstance().finishAllActivity();
                                        tokenCache.clearConfig();
                                        Intent intent = new Intent(_context, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        OperationResultDialog.show(_context, false, message);
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}

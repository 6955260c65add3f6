/*
 * Signs a user in with phone and password, and also routes to registration and password reset.
 * onCreate stops push delivery, calls finishAllActivity on the App singleton before adding itself,
 * then fills the fields from any phone and password extras on the starting intent. The login click
 * validates input, posts the MD5 of the password, and on success stores the returned login info in
 * ShareTokenCache before opening MainActivity and finishing.
 */
package com.talterel.jiayou.ui.activities.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talterel.jiayou.App;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseActivity;
import com.talterel.jiayou.model.APIUserLoginInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.share.ShareTokenCache;
import com.talterel.jiayou.ui.activities.home.MainActivity;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.OperationResultDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

/**
 * 登录界面。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private Button login;
    private TextView register;
    private View forget;
    private Intent intent;
    private String phone;
    private String pwd;
    private Context mContext;
    private EditText phoneEditText;
    private EditText pwdEditText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Push delivery is stopped whenever this screen is created; nothing in this class restarts
        // it.
        JPushInterface.stopPush(getApplicationContext());
        App.getInstance().finishAllActivity();
        App.getInstance().addActivity(this);
        mContext = this;
        initView();
        initData();
    }


    /**
     * Lets a caller prefill the form through the "phone" and "password" extras; with no extras
     * both are null, and setText(null) leaves the field empty.
     */
    private void initData() {
        intent = getIntent();
        pwd = intent.getStringExtra("password");
        phone = intent.getStringExtra("phone");
        phoneEditText.setText(phone);
        // The cursor moves to the end only for a non-empty phone; an 11-character number puts the
        // selection at 11.
        if (!Utils.isEmpty(phone))
            phoneEditText.setSelection(phone.length());
        pwdEditText.setText(pwd);
    }

    /**
     * 初始化。
     */
    private void initView() {
        forget = findViewById(R.id.login_forget);
        forget.setOnClickListener(this);
        login = (Button) findViewById(R.id.login_button);
        login.setOnClickListener(this);
        register = (TextView) findViewById(R.id.login_register);
        register.setOnClickListener(this);
        phoneEditText = (EditText) findViewById(R.id.login_phone);
        pwdEditText = (EditText) findViewById(R.id.login_pwd);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_button:
                phone = phoneEditText.getText().toString().trim();
                // The password is trimmed before the length check and before hashing, so leading
                // or trailing spaces are never part of it.
                pwd = pwdEditText.getText().toString().trim();
                // Checks run in order and the first failure shows a toast. The phone must match
                // ^1\d{10}$, so a 1 followed by ten digits passes and a 10-digit number fails. The
                // password must be 6 to 20 characters inclusive, so 5 or 21 characters fail.
                if (Utils.isEmpty(phone))
                    ToastUtils.showShort(mContext, "手机号不能为空");
                else if(!Pattern.matches("^1\\d{10}$",phone))
                    ToastUtils.showShort(mContext,"请输入正确的手机号");
                else if (Utils.isEmpty(pwd))
                    ToastUtils.showShort(mContext, "密码不能为空");
                else if (pwd.length()<6||pwd.length()>20)
                    ToastUtils.showShort(mContext,"请输入6-20位密码");
                else {
                    RequestParams params = new RequestParams();
                    params.put("username", phone);
                    // Only MD5Util.MD5(pwd) goes in the request; the typed text is not sent.
                    params.put("password", MD5Util.MD5(pwd));
                    JiaYouClient.post("Login", params, new JiaYouHttpResponseHandler<APIUserLoginInfo>(mContext, new TypeToken<ResponseModel<APIUserLoginInfo>>() {
                    }, null, "登录中") {
                        @Override
                        public void onSuccess(ResponseModel<APIUserLoginInfo> response) {
                            // dismissDialog runs first in the callback, before either outcome is
                            // handled.
                            LoginActivity.this.dismissDialog();
                            if (response.isSuccess()) {
                                // The login data is saved before MainActivity starts.
                                new ShareTokenCache(LoginActivity.this).save(response.getData());
                                intent = new Intent(LoginActivity.this.mContext, MainActivity.class);
                                startActivity(intent);
                                // MobclickAgent records the sign-in with "phone" as the provider.
                                MobclickAgent.onProfileSignIn("phone");
                                // finish removes the login screen, so back from MainActivity does
                                // not return to it.
                                finish();
                            } else
                                OperationResultDialog.show(LoginActivity.this.mContext, response);
                        }
                    });
                }
                break;
            case R.id.login_register:
                // Registration opens RegisterNewActivity, and this screen stays open beneath it.
                intent = new Intent(mContext, RegisterNewActivity.class);
                startActivity(intent);
                break;
            case R.id.login_forget:
                intent = new Intent(mContext, ForgetPwdActivity.class);
                startActivity(intent);
                break;
        }
    }
}

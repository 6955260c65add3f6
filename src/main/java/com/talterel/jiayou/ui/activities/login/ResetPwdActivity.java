/*
 * Final step of a password reset. It takes the phone and validation code from intent extras, has
 * the user type the new password twice, and posts ResetPassword with the MD5 digest of that
 * password. A successful response shows a toast and opens ResetPwdOkActivity, while a failure
 * shows the server response in a dialog.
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
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.OperationResultDialog;

public class ResetPwdActivity extends BaseToolBarActivity implements
        View.OnClickListener {

    private Button reset;
    /**
     * Holds the incoming intent first, and is later replaced by the one that opens the success
     * screen.
     */
    private Intent intent;
    /**
     * Typed passwords plus the phone and code extras; phone and code are sent as username and
     * validationCode.
     */
    private String pwd, pwd2, phone, code;
    private EditText pwdEdit, pwdEdit2;
    private Context mContext;

    private final static String TAG = ResetPwdActivity.class.getSimpleName();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resetpwd);
        App.getInstance().addActivity(this);
        this.mContext = this;
        initView();
        initData();
    }

    private void initData() {
        intent = getIntent();
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");
    }

    private void initView() {
        pwdEdit = (EditText) findViewById(R.id.resetpwd_pwd);
        pwdEdit2 = (EditText) findViewById(R.id.resetpwd_pwd2);
        reset = (Button) findViewById(R.id.resetpwd_reset);
        reset.setOnClickListener(this);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        TextView tv = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tv.setText("密码重置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resetpwd_reset:
                // Neither entry is trimmed, so leading or trailing spaces count toward the format
                // check and the comparison.
                pwd = pwdEdit.getText().toString();
                pwd2 = pwdEdit2.getText().toString();
                // A failed check on either entry shows the same toast, and the method returns
                // before any request is built.
                if (Utils.isEmpty(pwd) || !Utils.isPwd(pwd) || Utils.isEmpty(pwd2) || !Utils.isPwd(pwd2)) { // 判断密码长度
                    ToastUtils.showShort(mContext, "密码为数字或字母开头的6-20位字符");
                    return;
                } else if (!pwd.equals(pwd2)) { // 判断两次输入密码是否一致
                    ToastUtils.showShort(mContext, "两次密码不一致");
                    return;
                }
                RequestParams params = new RequestParams();
                // Both entries are equal by now, so hashing pwd covers both; only the digest is
                // sent.
                params.put("newPassword", MD5Util.MD5(pwd));
                params.put("validationCode", code);
                params.put("username", phone);
                LogUtil.d(TAG, "username:"+phone);
                JiaYouClient.post("ResetPassword", params,new JiaYouHttpResponseHandler<String>(mContext, new TypeToken<ResponseModel<String>>(){}) {
                    @Override
                    public void onSuccess(ResponseModel<String> model) {
                        LogUtil.d(TAG,model.toString());
                        // On success the toast and the move to the success screen happen together;
                        // on failure the user stays here to retry with the same code.
                        if (model.isSuccess()) {
                            ToastUtils.showShort(mContext, "密码重置成功");
                            intent = new Intent(mContext, ResetPwdOkActivity.class);
                            startActivity(intent);
                        } else {
                            OperationResultDialog.show(mContext, model);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
}

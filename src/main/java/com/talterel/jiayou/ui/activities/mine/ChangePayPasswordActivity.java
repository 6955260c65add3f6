/*
 * Changes the trade password through a single six-digit input used three times: old password, new
 * password, then confirmation. The isOldPwd and isFirst flags choose which stage the text watcher
 * handles. Reaching six digits stores the entry, advances the stage and clears the field, and the
 * ok button appears only after the new password is entered. onClick compares the confirmation with
 * the new password and posts both MD5 hashes to "ChangeTradePassword". A server failure resets to
 * the first stage, while a mismatch resets only to the new-password stage.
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
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.utils.PasswordInputView;
import com.talterel.jiayou.utils.ToastUtils;

public class ChangePayPasswordActivity extends BaseToolBarActivity implements View.OnClickListener {
    private static final String TAG = "ChangePayPasswordActivity";
    private Context mContext;
    private TextView title;
    private TextView hint;
    private PasswordInputView passwordInputView;
    private Button ok;
    private String oldPwd;
    private String newPwd1;
    /**
     * The stages are old (isOldPwd true), new (isOldPwd false, isFirst true), and confirm (both
     * false). In the confirm stage the watcher does nothing and only the ok button acts.
     */
    private boolean isOldPwd = true;
    private boolean isFirst = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_wallet_pwdmanager_changepwd);
        mContext = this;
        initView();
    }

    private void initView() {
        hint = (TextView) findViewById(R.id.mine_wallet_pwdmanager_changegpwd_hint);
        ok = (Button) findViewById(R.id.mine_wallet_pwdmanager_changegpwd_ok);
        ok.setOnClickListener(this);
        passwordInputView = (PasswordInputView) findViewById(R.id.mine_wallet_pwdmanager_changegpwd_edit);
        passwordInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isOldPwd) {//输入旧密码框 isOldPwd == true
                    oldPwd = passwordInputView.getText().toString();
                    if (oldPwd.length() == 6) {
                        isOldPwd = false;
                        hint.setText("请设置新的交易密码");
                        // Clearing the field re-enters this watcher with isOldPwd already false,
                        // so the new-password branch reads an empty string and does not advance.
                        passwordInputView.setText("");
                    }
                } else if (isFirst) {//输入新密码框第一次输入 isFirst == true
                    newPwd1 = passwordInputView.getText().toString();
                    if (newPwd1.length() == 6) {
                        isFirst = false;
                        hint.setText("请再次填写确认");
                        passwordInputView.setText("");
                        // The ok button stays hidden until both the old and new passwords are
                        // captured, so onClick can rely on both being set.
                        ok.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText("修改交易密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_wallet_pwdmanager_changegpwd_ok:
                // The confirmation is read as is, without a length check; any entry that differs
                // from newPwd1 falls into the mismatch branch.
                String newPwd2 = passwordInputView.getText().toString();
                if (newPwd2.equals(newPwd1)) {
                    RequestParams params = new RequestParams();
                    params.put("oldPassword", MD5Util.MD5(oldPwd));
                    params.put("password", MD5Util.MD5(newPwd1));
                    JiaYouClient.post("ChangeTradePassword", params, new JiaYouHttpResponseHandler<String>(mContext, new TypeToken<ResponseModel<String>>() {
                    }) {
                        @Override
                        public void onSuccess(ResponseModel<String> response) {
                            if (response.isSuccess()) {
                                ToastUtils.showShort(mContext, "密码修改成功");
                                ChangePayPasswordActivity.this.finish();
                            } else {
                                ToastUtils.showShort(mContext, response.getMessage());
                                //恢复初始状态
                                isOldPwd = true;
                                isFirst = true;
                                hint.setText("请输入旧的交易密码");
                                ok.setVisibility(View.GONE);
                                newPwd1 = null;
                                oldPwd = null;
                                passwordInputView.setText("");
                            }
                        }
                    });
                } else {//两次密码不一致，恢复到二次输入初始状态
                    ToastUtils.showShort(mContext, "两次密码不一致，请重新输入");
                    // Only the new and confirm stages are redone; oldPwd is kept, so the user does
                    // not re-enter the old password.
                    isFirst = true;
                    hint.setText("请设置新的交易密码");
                    ok.setVisibility(View.GONE);
                    newPwd1 = null;
                    passwordInputView.setText("");
                }

                break;
        }
    }

}

/*
 * Changes the login password after checking the old password and two copies of the new one on the
 * device. Validation runs in a fixed order, and only the first failing check produces a toast.
 * When all checks pass, both the old and new passwords are hashed with MD5Util and posted to
 * "ChangePassword". A success closes the screen, and a failure shows a result dialog.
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

public class MineEditPwdActivity extends BaseToolBarActivity implements View.OnClickListener {

    private Context mContext;
    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private EditText newPwd2Edit;
    private Button ok;
    private String oldPwd;
    private String newPwd;
    private String newPwd2;
    private Intent intent;
    private static final String TAG = "MineEditPwdActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_editpwd);
        // Registers this screen with the application-wide App instance. Of the screens shown, this
        // is the only one that does so.
        App.getInstance().addActivity(this);
        mContext = this;
        initView();
    }

    private void initView() {
        oldPwdEdit = (EditText) findViewById(R.id.mine_editpwd_old);
        newPwdEdit = (EditText) findViewById(R.id.mine_editpwd_new);
        newPwd2Edit = (EditText) findViewById(R.id.mine_editpwd_new2);
        ok = (Button) findViewById(R.id.mine_editpwd_ok);
        ok.setOnClickListener(this);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        TextView center_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        center_title.setText("登录密码修改");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.mine_editpwd_ok:
                // The passwords are read untrimmed, so leading or trailing spaces count as
                // characters and are checked by isPwd.
                oldPwd = oldPwdEdit.getText().toString();
                newPwd = newPwdEdit.getText().toString();
                newPwd2 = newPwd2Edit.getText().toString();
                if (Utils.isEmpty(oldPwd)) {
                    ToastUtils.showShort(mContext, "原始密码不能为空");
                } else if (oldPwd.length() < 6 || !Utils.isPwd(oldPwd)) {
                    ToastUtils.showShort(mContext, "密码为数字或字母开头的6-20位字符");
                } else if (Utils.isEmpty(newPwd) || Utils.isEmpty(newPwd2)) {
                    ToastUtils.showShort(mContext, "新密码不能为空");
                } else if (newPwd.length() < 6 || newPwd2.length() < 6 || !Utils.isPwd(newPwd) || !Utils.isPwd(newPwd2)) {
                    ToastUtils.showShort(mContext, "密码为数字或字母开头的6-20位字符");
                } else if (!newPwd.equals(newPwd2)) {
                    ToastUtils.showShort(mContext, "两次新密码不一致");
                } else {
                    RequestParams params = new RequestParams();
                    // Only MD5 hashes of the two passwords are sent, under oldPassword and
                    // newPassword. The plain text never goes into the request parameters.
                    params.put("oldPassword", MD5Util.MD5(oldPwd));
                    params.put("newPassword", MD5Util.MD5(newPwd));
                    JiaYouClient.post("ChangePassword", params, new JiaYouHttpResponseHandler<String>(mContext, new TypeToken<ResponseModel<String>>() {
                    }) {
                        @Override
                        public void onSuccess(ResponseModel result) {
                            // Logs the whole response model under this activity's tag before it is
                            // interpreted.
                            LogUtil.d(TAG, result.toString());
                            if (result.isSuccess()) {
                                ToastUtils.showShort(mContext, "密码修改成功");
                                // On success the screen closes without returning a result, so the
                                // caller gets only the default result.
                                finish();
                            } else {
                                // A failure shows the server's result in a dialog, and the entered
                                // fields stay filled for another attempt.
                                OperationResultDialog.show(_context,result);
                            }
                        }
                    });
                }
                break;
        }
    }
}

/*
 * Lets the user edit their real name and returns the new name to the calling screen. The old name
 * arrives as the "name" extra, is placed in the edit box, and is compared against the trimmed
 * input when the toolbar's OK button is pressed. Empty or invalid names only show a toast. An
 * unchanged name closes the screen with no request. A changed name is posted to "UpdateProfile",
 * and on success it goes back as the "name" extra with RESULT_OK.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.app.Activity;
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
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.OperationResultDialog;

public class MineEditNameActivity extends BaseToolBarActivity implements View.OnClickListener {

    private static final String TAG = "MineEditNameActivity";
    private EditText nameEdit;
    private Context mContext;
    /**
     * Holds the launching intent at first, and is later replaced by the result intent sent back to
     * the caller.
     */
    private Intent intent;
    /**
     * The name passed in by the caller. It is compared with the new input to decide whether a
     * request is needed at all.
     */
    private String oldName;
    private String newName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_editname);
        mContext = this;
        // initView must run first, because initData writes into nameEdit.
        initView();
        initData();
    }


    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        TextView center_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        center_title.setText("姓名");
        // The OK button on the toolbar is hidden by default, so this screen makes it visible and
        // handles its click itself.
        Button ok = (Button) toolbar.findViewById(R.id.toobar_ok);
        ok.setVisibility(View.VISIBLE);
        ok.setOnClickListener(this);
    }

    private void initData() {
        intent = getIntent();
        // The caller must supply a "name" extra, because the next two lines use it directly,
        // including its length.
        oldName = intent.getStringExtra("name");
        nameEdit.setText(oldName);
        // Puts the cursor after the last character, for example position 3 for "Tom", so typing
        // continues at the end.
        nameEdit.setSelection(oldName.length());
    }

    private void initView() {
        nameEdit = (EditText) findViewById(R.id.mine_editname_edittext);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.toobar_ok:
                // Trimming first means input such as "  " is caught as empty, and surrounding
                // spaces never reach the validity check or the server.
                newName = nameEdit.getText().toString().trim();
                if (Utils.isEmpty(newName)) {
                    ToastUtils.showShort(mContext, "姓名不能为空");
                } else if (!Utils.isName(newName)) {
                    ToastUtils.showShort(mContext, "请输入合法的姓名");
                } else {
                    // If the trimmed text equals the original, no request is sent. The screen just
                    // finishes without setting a result, so the caller receives the default
                    // cancelled result.
                    if (!newName.equals(oldName)) {
                        RequestParams params=new RequestParams();
                        // The server receives the new name under the RealName parameter.
                        params.put("RealName",newName);
                        JiaYouClient.post("UpdateProfile", params,new JiaYouHttpResponseHandler<MyInfo>(mContext, new TypeToken<ResponseModel<MyInfo>>() {
                        }, null, null){
                            @Override
                            public void onSuccess(ResponseModel result) {
                                if (result.isSuccess()){
                                    // A fresh intent carries only the new name back to the caller
                                    // under the same "name" key that was used as input.
                                    intent = new Intent();
                                    intent.putExtra("name", newName);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }else {
                                    // On a server-side failure a dialog shows the result, and the
                                    // screen stays open so the user can correct the name.
                                    OperationResultDialog.show(_context,result);
                                }
                            }
                        });
                    }else {
                        finish();
                    }
                }
                break;
        }
    }
}

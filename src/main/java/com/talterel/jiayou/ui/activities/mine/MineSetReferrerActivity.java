/*
 * Lets the user edit an invite code and save it to the server, then returns the saved code to the
 * caller. The current code arrives in the "code" extra and prefills the field once ButterKnife has
 * bound it. The toolbar's OK button, made visible here, trims the input and rejects an empty
 * value. Otherwise it posts "SaveInviter"; on success it returns RESULT_OK with the new code under
 * the same "code" key and finishes, and on failure it shows the server result in a dialog.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.OperationResultDialog;

public class MineSetReferrerActivity extends BaseToolBarActivity implements View.OnClickListener {
    @BindView(R.id.et_referrer)
    EditText mEtReferrer;

    private Intent intent;
    /**
     * The code received from the caller, used only to prefill the field.
     */
    private String oldCode;
    /**
     * Set on each OK tap and read again inside the async success handler to build the result.
     */
    private String newCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_set_referrer_act);
        // Binding has to come before initData, which writes to mEtReferrer.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText("邀请码");
        Button ok = (Button) toolbar.findViewById(R.id.toobar_ok);
        // The OK button is shown and wired here, so it only works once the toolbar callback has
        // run.
        ok.setVisibility(View.VISIBLE);
        ok.setOnClickListener(this);
    }

    private void initData() {
        intent = getIntent();
        oldCode = intent.getStringExtra("code");
        mEtReferrer.setText(oldCode);
        // Puts the cursor after the prefilled text, e.g. at 6 for a six-character code.
        mEtReferrer.setSelection(oldCode.length());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toobar_ok) {
            // Trimming means input of only spaces counts as empty, and "  AB12 " is sent as
            // "AB12".
            newCode = mEtReferrer.getText().toString().trim();
            if (Utils.isEmpty(newCode)) {
                ToastUtils.showShort(this, "邀请码不能为空");
            } else {
                RequestParams params = new RequestParams();
                params.put("code", newCode);
                TypeToken<ResponseModel<String>> typeToken = new TypeToken<ResponseModel<String>>() {
                };
                // The two null arguments are passed as given; only onSuccess is overridden here.
                JiaYouHttpResponseHandler<String> handler = new JiaYouHttpResponseHandler<String>(this, typeToken, null, null) {
                    @Override
                    public void onSuccess(ResponseModel model) {
                        if (model.isSuccess()) {
                            intent = new Intent();
                            // The caller reads the result under the same "code" key it used to
                            // pass the old code in.
                            intent.putExtra("code", newCode);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            OperationResultDialog.show(_context, model);
                        }
                    }
                };
                JiaYouClient.post("SaveInviter", params, handler);
            }
        }
    }
}

/*
 * Collects the cardholder's name, ID card number and phone for a bank card passed in by the
 * caller, and submits them to add that card. The PaymentBankInfo received under the
 * "paymentBankInfo" extra is shown as the bank name plus a masked number. On OK it is filled with
 * the three inputs and posted as JSON to AddDriverBankCard. On success the server's returned copy
 * replaces it and goes back to the caller as an OK result; on failure a result dialog shows the
 * response.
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
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.PaymentBankInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.OperationResultDialog;

/**
 * 验证银行卡
 */

public class CheckCardActivity extends BaseToolBarActivity {
    private static final String TAG = CheckCardActivity.class.getSimpleName();

    private Context mContext;

    private TextView bankTv;
    private TextView endTv;
    private EditText nameEt;
    private EditText identitycardEt;
    private EditText phoneEt;
    private Button ok;

    /**
     * Result holder, built only in the success callback.
     */
    private Intent intent;
    /**
     * The same object is displayed, then changed by the inputs, then swapped for the server's
     * copy.
     */
    private PaymentBankInfo paymentBankInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_check_card);
        mContext = this;
        initView();
        initData();
    }

    private void initData() {
        paymentBankInfo = (PaymentBankInfo) getIntent().getSerializableExtra("paymentBankInfo");
        // Without the extra, the bank labels stay as the layout set them.
        if (paymentBankInfo != null) {
            bankTv.setText(paymentBankInfo.getBankName());
            // The masked number is wrapped in parentheses, so a mask value of 1234 shows as
            // (1234).
            endTv.setText("(" + paymentBankInfo.getBankNoMask() + ")");
        }
    }

    private void initView() {
        bankTv = (TextView) findViewById(R.id.mine_checkcard_bank);
        endTv = (TextView) findViewById(R.id.mine_checkcard_cardend);
        nameEt = (EditText) findViewById(R.id.mine_checkcard_name);
        identitycardEt = (EditText) findViewById(R.id.mine_checkcard_identitycard);
        phoneEt = (EditText) findViewById(R.id.mine_checkcard_phone);
        ok = (Button) findViewById(R.id.mine_checkcard_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEt.getText().toString().trim();
                String identitycard = identitycardEt.getText().toString().trim();
                String phone = phoneEt.getText().toString().trim();
                // Fields are checked in screen order and only the first empty one is reported.
                // Their format is not checked here.
                if (Utils.isEmpty(name)) {
                    ToastUtils.showShort(mContext, "姓名不能为空");
                } else if (Utils.isEmpty(identitycard)) {
                    ToastUtils.showShort(mContext, "身份证不能为空");
                } else if (Utils.isEmpty(phone)) {
                    ToastUtils.showShort(mContext, "手机号不能为空");
                } else {
                    // The inputs are written straight into the object received from the caller
                    // before it is posted.
                    paymentBankInfo.setIdHolder(name);
                    paymentBankInfo.setIdCard(identitycard);
                    paymentBankInfo.setMobile(phone);
                    JiaYouClient.postJson("AddDriverBankCard", paymentBankInfo, new JiaYouHttpResponseHandler<PaymentBankInfo>(mContext, new TypeToken<ResponseModel<PaymentBankInfo>>() {
                    }) {
                        @Override
                        public void onSuccess(ResponseModel<PaymentBankInfo> model) {
                            LogUtil.e(TAG, model.toString());
                            if (model.isSuccess()) {
                                // The server's data replaces the local object, so the caller gets
                                // what the server returned rather than the edited input.
                                paymentBankInfo = model.getData();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("paymentBankInfo", paymentBankInfo);
                                intent = new Intent();
                                intent.putExtras(bundle);
                                // The result is read from the bundle under "paymentBankInfo".
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                OperationResultDialog.show(_context, model);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("验证银行卡");
    }
}

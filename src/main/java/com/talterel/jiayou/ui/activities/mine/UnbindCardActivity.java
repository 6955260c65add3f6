/*
 * Shows one bank card passed in the intent and, when the button is pressed, asks the server to
 * deactivate it by id. On success the same PaymentBankInfo is returned to the caller under
 * "paymentBankInfo" with RESULT_OK; on failure a dialog is shown and the screen stays open.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.PaymentBankInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.view.OperationResultDialog;

public class UnbindCardActivity extends BaseToolBarActivity {

    private Context mContext;
    private PaymentBankInfo paymentBankInfo;
    private ImageView img;
    private TextView nameTv;
    private TextView endTv;
    private Button unbind;
    /**
     * Result intent, built only after a successful deactivation.
     */
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_unbindbank);

        mContext = this;

        // initView must come first, because initData writes into the views it looks up.
        initView();
        initData();
    }

    private void initData() {

        paymentBankInfo = (PaymentBankInfo) getIntent().getSerializableExtra("paymentBankInfo");

        // Without the extra, the views keep their layout defaults.
        if (paymentBankInfo != null) {

            nameTv.setText(paymentBankInfo.getBankName());
            endTv.setText(paymentBankInfo.getBankNoMask());

            // The lowercased bank code is used as a mipmap resource name; getIdentifier returns 0
            // when no resource has that name.
            String bankCode = paymentBankInfo.getBankCode().toLowerCase();
            img.setImageResource(getResources().getIdentifier(bankCode, "mipmap", getPackageName()));
        }
    }

    private void initView() {
        img = findViewById(R.id.mine_unbindbank_img);
        nameTv = findViewById(R.id.mine_unbindbank_name);
        endTv = findViewById(R.id.mine_unbindbank_end);
        unbind = findViewById(R.id.mine_unbindbank_unbind);

        unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestParams params = new RequestParams();
                // The card id comes from the PaymentBankInfo read in initData.
                params.put("id", paymentBankInfo.getId());

                JiaYouClient.post("DeactiveDriverBankCard", params, new JiaYouHttpResponseHandler<String>(mContext,
                        new TypeToken<ResponseModel<String>>() {
                        }) {
                    @Override
                    public void onSuccess(ResponseModel<String> responseModel) {
                        LogUtil.d("---", responseModel.toString());
                        if (responseModel.isSuccess()) {
                            intent = new Intent();
                            Bundle bundle = new Bundle();
                            // The caller receives the same card object it passed in, under the
                            // same key.
                            bundle.putSerializable("paymentBankInfo", paymentBankInfo);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);

                            finish();
                        } else {
                            // On failure the activity stays open and the server response is shown
                            // in a dialog.
                            OperationResultDialog.show(_context, responseModel);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // The title is looked up through the toolbar view rather than the activity.
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText("银行卡详情");
    }
}

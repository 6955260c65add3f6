/*
 * Asks the server for the status of a quick payment, using the transaction number from the
 * paymentInfo extra, and routes the user by the answer. On create, a non-cancelable loading dialog
 * shows. A message posted 2000 ms later dismisses it and sends the first CheckQuickPay query, and
 * the check button sends the same query again. A paid status opens PayOkActivity and returns
 * RESULT_OK, a failed one opens PayFailureActivity, and some statuses only toast, leaving the user
 * here to retry.
 */
package com.talterel.jiayou.ui.activities.found;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.OrderInfo;
import com.talterel.jiayou.model.PaymentResponseInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.view.LoadingDialog;
import com.talterel.jiayou.view.OperationResultDialog;

/**
 * 支付处理中页面
 */
public class CheckPayActivity extends BaseToolBarActivity {
    private static final String TAG = "CheckPayActivity";
    private TextView orderNoTv;
    private Button check;

    private Intent intent;
    private PaymentResponseInfo paymentInfo;
    private OrderInfo orderInfo;
    private long orderId;
    private Context mContext;
    private LoadingDialog progressDialog;
    /**
     * Only what == 100 is acted on; the delayed message arrives after onCreate has returned, so
     * initData has already set paymentInfo.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                progressDialog.dismiss();
                checkQuickPay();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_checkpay);

        mContext = this;
        // initView must run first, because initData writes to orderNoTv, which initView looks up.
        initView();
        initData();
    }

    private void initData() {
        intent = getIntent();
        paymentInfo = (PaymentResponseInfo) intent.getSerializableExtra("paymentInfo");
        orderInfo = (OrderInfo) intent.getSerializableExtra("orderInfo");
        // The paymentInfo extra must be present, since its order number is read here and its
        // transaction number by every query.
        orderNoTv.setText(paymentInfo.getOrderNo());
        // Defaults to -1 when the caller passes no orderId; the value is only passed on to
        // PayOkActivity.
        orderId = intent.getLongExtra("orderId", -1);
    }

    private void initView() {
        orderNoTv = (TextView) findViewById(R.id.found_checkpay_orderNo);
        check = (Button) findViewById(R.id.found_checkpay_check);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkQuickPay();
            }
        });

        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("请稍候");
        progressDialog.show();
        mHandler.sendEmptyMessageDelayed(100, 2000);
    }

    private void checkQuickPay() {
        RequestParams params = new RequestParams();
        // 交易流水号
        params.put("tranNo", paymentInfo.getTransactionNo());
        JiaYouClient.post("CheckQuickPay", params, new JiaYouHttpResponseHandler<PaymentResponseInfo>(mContext, new TypeToken<ResponseModel<PaymentResponseInfo>>() {
        }) {
            @Override
            public void onSuccess(ResponseModel<PaymentResponseInfo> model) {
                LogUtil.e(TAG, model.toString());
                if (model.isSuccess()) {
                    // The reply replaces paymentInfo, so a later retry uses the transaction number
                    // from the latest reply.
                    paymentInfo = model.getData();
                    int status = paymentInfo.getPaymentStatus();
                    // Statuses 0 and 2 go to the failure page, 1 to the success page, and 3 and 4
                    // only toast; any other value does nothing.
                    switch (status) {
                        case 0:
                        case 2:
                            intent = new Intent(mContext, PayFailureActivity.class);
                            intent.putExtra("message", paymentInfo.getMessage());
                            startActivity(intent);
                            // Finishes without setResult, so the caller gets the default
                            // RESULT_CANCELED.
                            finish();
                            break;
                        case 1:
                            intent = new Intent(mContext, PayOkActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("paymentInfo", paymentInfo);
                            bundle.putSerializable("orderInfo", orderInfo);
                            intent.putExtras(bundle);
                            intent.putExtra("orderId", orderId);
                            startActivity(intent);
                            setResult(RESULT_OK);
                            finish();
                            break;
                        case 3:
                        case 4:
                            ToastUtils.showShort(mContext, "查询失败");
                            break;
                    }
                } else {
                    // A reply that is not a success is shown in a result dialog, and the page
                    // stays open.
                    OperationResultDialog.show(mContext, model);
                }
            }
        });
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText("支付处理中");
    }
}

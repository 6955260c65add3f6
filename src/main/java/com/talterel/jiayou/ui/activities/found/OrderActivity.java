/*
 * Shows a fuel order passed in by the launching intent and walks the user through paying it:
 * request an SMS verification code, enter that code, type a six-digit payment password in a
 * dialog, then post QuickPay. On success it opens CheckPayActivity and closes itself once that
 * screen returns RESULT_OK. The click handler, the password dialog and the two network callbacks
 * share orderInfo, isGetCode, timer and pwd. The pay button only opens the password dialog after a
 * code request has succeeded.
 */
package com.talterel.jiayou.ui.activities.found;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.GasType;
import com.talterel.jiayou.model.OrderInfo;
import com.talterel.jiayou.model.PaymentResponseInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.utils.PasswordInputView;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.Dialog;
import com.talterel.jiayou.view.OperationResultDialog;
import com.talterel.jiayou.view.ValidationCodeTimerCount;
import com.umeng.analytics.MobclickAgent;

//支付订单
public class OrderActivity extends BaseToolBarActivity implements View.OnClickListener {

    private TextView gasName;
    private TextView fuelCapacity;
    private TextView yingfu;
    private TextView shifu;
    private TextView con;
    private Button ok;
    private EditText mobileEt;
    private EditText codeEt;
    private Button getCode;
    private ValidationCodeTimerCount timer;
    private Context mContext;
    /**
     * Matched against GasType values to choose which name the header shows; it falls back to 0
     * when the extra is absent.
     */
    private int gasType;
    private OrderInfo orderInfo;
    private PasswordInputView editPwd;
    private Dialog dialog;
    /**
     * Raw password typed in the dialog; quickPay sends only its MD5 digest.
     */
    private String pwd;
    private TextView integralTv;
    private static final String TAG = "OrderActivity";
    /**
     * Set true only after the SMS request reports success and reset to false after a successful
     * payment, so each payment needs a freshly requested code.
     */
    private boolean isGetCode;
    /**
     * Holds the launching intent at first, then is replaced by the intent that opens
     * CheckPayActivity.
     */
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_order);
        mContext = this;
        initView();
        // initView must run first, because initData writes into the views that initView looks up.
        initData();
    }

    private void initData() {
        intent = getIntent();
        gasType = intent.getIntExtra("gasType", 0);
        orderInfo = (OrderInfo) intent.getSerializableExtra("orderInfo");
        // If gasType matches neither type, gasName keeps whatever text the layout gives it.
        if (gasType == GasType.GasStation.getType()) {
            gasName.setText(orderInfo.getGasStationName());
        } else if (gasType == GasType.GasPoint.getType()) {
            gasName.setText(orderInfo.getGasPointName());
        }
        fuelCapacity.setText(Utils.formatDouble(orderInfo.getLiter(), 2) + "(升)");
        shifu.setText(Utils.formatDouble(orderInfo.getAmout(), 2) + "元");
        yingfu.setText(Utils.formatDouble(orderInfo.getOrginalAmout(), 2) + "元");
        ok.setText("确认支付" + Utils.formatDouble(orderInfo.getAmout(), 2) + "元");
        integralTv.setText(orderInfo.getIntegral() + "");

        // Only a display: the code request below reads the mobile number from orderInfo, so edits
        // to this field are not sent.
        mobileEt.setText(orderInfo.getBankReservedMobile());

        // Discount shown is the original amount minus the amount paid, e.g. 200.00 original and
        // 185.50 paid displays "14.50元".
        con.setText(Utils.formatDouble(orderInfo.getOrginalAmout() - orderInfo.getAmout(), 2) + "元");
    }

    private void initView() {
        gasName = (TextView) findViewById(R.id.found_order_gasname);
        fuelCapacity = (TextView) findViewById(R.id.found_order_fuelcapacity);
        yingfu = (TextView) findViewById(R.id.found_order_yingfu);
        shifu = (TextView) findViewById(R.id.found_order_shifu);
        con = (TextView) findViewById(R.id.found_order_con);
        ok = (Button) findViewById(R.id.found_order_ok);
        ok.setOnClickListener(this);

        integralTv = (TextView) findViewById(R.id.found_order_integral);

        mobileEt = (EditText) findViewById(R.id.found_order_mobile);
        codeEt = (EditText) findViewById(R.id.found_order_code);
        getCode = (Button) findViewById(R.id.found_order_getCode);
        getCode.setOnClickListener(this);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText("支付订单");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.found_order_getCode://获取验证码

                // Clears any previously typed code so an old one is not submitted with the new
                // request.
                codeEt.setText("");
                RequestParams params = new RequestParams();
                params.put("mobile", orderInfo.getBankReservedMobile());
                params.put("orderNo", orderInfo.getOrderNo());
                JiaYouClient.post(
                        "SendHuiFuPaymentSMS",
                        params,
                        new JiaYouHttpResponseHandler<String>(mContext, new TypeToken<ResponseModel<String>>() {
                                }
                        ) {
                            @Override
                            public void onSuccess(ResponseModel<String> r) {
                                LogUtil.e(TAG, r.toString());
                                if (r.isSuccess()) {
                                    isGetCode = true;
                                    // Counts down 60000 ms in 1000 ms ticks, driving the getCode
                                    // button through 60 steps.
                                    timer = new ValidationCodeTimerCount(
                                            60000, 1000, getCode);
                                    timer.start();
                                    ToastUtils.showShort(mContext, "验证码发送成功");
                                } else {
                                    // A failed request shows the server's result in a dialog and
                                    // leaves isGetCode unchanged.
                                    OperationResultDialog.show(mContext, r);
                                }
                            }
                        }
                );
                break;
            case R.id.found_order_ok://立即支付

                // Checks run in order: a code must have been requested, then the code field must
                // be non-empty, and only then does the password dialog open.
                if (!isGetCode) {
                    ToastUtils.showShort(mContext, "请先获取验证码");
                } else if (Utils.isEmpty(codeEt.getText().toString())) {
                    ToastUtils.showShort(mContext, "验证码不能为空");
                } else {
                    payPasswordDialog();
                }

                break;
        }
    }

    private void payPasswordDialog() {
        // Each pay click builds a new dialog and overwrites the field, which the text watcher and
        // close button then dismiss.
        dialog = new Dialog(this, R.style.Dialog, R.layout.dialog_paypassword);
        dialog.show();
        View passPwd_close = dialog.findViewById(R.id.dialog_paypwd_cancel);

        TextView money = (TextView) dialog.findViewById(R.id.dialog_paypwd_money);
        money.setText("￥ " + Utils.formatDouble(orderInfo.getAmout(), 2));

        TextView cardNo = (TextView) dialog.findViewById(R.id.dialog_paypwd_cardNo);
        cardNo.setText("支付卡：" + orderInfo.getCardNo());

        editPwd = (PasswordInputView) dialog.findViewById(R.id.dialog_paypwd_editpwd);
        //密码text变化监听
        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pwd = editPwd.getText().toString();
                // Payment starts automatically once the sixth character is entered; the dialog is
                // dismissed first, and there is no separate confirm button.
                if (pwd.length() == 6) {
                    dialog.dismiss();
                    quickPay();
                }
            }
        });

        passPwd_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void quickPay() {
        RequestParams params = new RequestParams();

        params.put("orderNo", orderInfo.getOrderNo());
        // The verification code is sent exactly as typed, without trimming.
        params.put("authCode", codeEt.getText().toString());
        params.put("password", MD5Util.MD5(pwd));

        JiaYouClient.post(
                "QuickPay",
                params,
                new JiaYouHttpResponseHandler<PaymentResponseInfo>(mContext,
                        new TypeToken<ResponseModel<PaymentResponseInfo>>() {
                        }) {
                    @Override
                    public void onSuccess(ResponseModel<PaymentResponseInfo> r) {
                        LogUtil.e(TAG, r.toString());
                        if (r.isSuccess()) {
                            // After success the code is treated as spent, so a new one must be
                            // requested before the pay button works again.
                            isGetCode = false;
                            // Stops the 60-second countdown that the SMS request started before
                            // replacing it.
                            timer.cancel();
                            // a one-second countdown resets the code button
                            timer = new ValidationCodeTimerCount(
                                    1000, 1000, getCode);
                            timer.start();
                            // Records a Umeng analytics event for a completed payment.
                            MobclickAgent.onEvent(mContext, "PayTheBill");
                            PaymentResponseInfo paymentInfo = r.getData();
                            intent = new Intent(mContext, CheckPayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("paymentInfo", paymentInfo);
                            bundle.putSerializable("orderInfo", orderInfo);
                            intent.putExtras(bundle);
                            // The order id travels as a separate extra alongside the serialized
                            // order in the bundle.
                            intent.putExtra("orderId", orderInfo.getId());
                            // Request code 1000 is the value onActivityResult checks to decide
                            // whether to close this screen.
                            startActivityForResult(intent, 1000);
                            // Clears the used code so it cannot be resubmitted for a later
                            // attempt.
                            codeEt.setText("");
                        } else {
                            // A failed payment leaves isGetCode true, so the user can retry with
                            // the same code without requesting another.
                            OperationResultDialog.show(mContext, r);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the request started with code 1000 finishes this activity; any
        // other result keeps the order screen open for another attempt.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            this.finish();
        }
    }
}

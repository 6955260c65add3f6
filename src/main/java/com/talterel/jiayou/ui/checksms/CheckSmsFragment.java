/*
 * Drives an SMS-code screen in one of two modes, chosen by the "type" extra on the host activity's
 * intent: paying an order (TYPE_PAY) or unbinding a card. onCreate reads either the order or the
 * card id from that intent. onCreateView binds the views, registers an SMS content observer whose
 * messages reach mHandler and fill the code field, and asks for SMS permissions. The get-code
 * button starts a 60-second countdown and requests a code. Submit is allowed only after that, and
 * then either opens a six-digit password dialog that leads to quickPay, or calls unBindCard.
 */
package com.talterel.jiayou.ui.checksms;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talterel.jiayou.R;
import com.talterel.jiayou.api.Api;
import com.talterel.jiayou.api.ApiService;
import com.talterel.jiayou.model.OrderInfo;
import com.talterel.jiayou.model.PaymentResponseInfo;
import com.talterel.jiayou.ui.activities.found.CheckPayActivity;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.utils.PasswordInputView;
import com.talterel.jiayou.utils.ReadSmsObserver;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.Dialog;
import com.talterel.jiayou.view.OperationResultDialog;
import com.talterel.jiayou.view.ValidationCodeTimerCount;
import com.umeng.analytics.MobclickAgent;

import dagger.android.support.DaggerFragment;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

public class CheckSmsFragment extends DaggerFragment{

    private static final int RC_SMS = 123;      //短信读取权限
    /**
     * Value of the "type" extra that selects payment mode; any other value, including the default
     * 0 when the extra is absent, selects card unbinding.
     */
    public static final int TYPE_PAY = 1;

    @Inject
    ApiService mApiService;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.found_order_getCode)
    Button mFoundOrderGetCode;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * 观察者对象
     */
    private ReadSmsObserver smsObserver;
    private ValidationCodeTimerCount timer;
    /**
     * Read from the intent only in unbind mode; it stays 0 if the "CardId" extra is missing.
     */
    private long mCardId;                                          //卡号id
    private int mCardType;                                      //卡号类型

    /**
     * Set by the success callback of getUnbindSmsCode and sent back by unBindCard; it is still 0
     * if submit runs before that response arrives.
     */
    private long mAuthTradeId;                                      //解绑验证码请求ID
    private Dialog dialog;
    private PasswordInputView editPwd;
    private PaymentResponseInfo mPaymentResponseInfo;           //支付返回信息
    /**
     * A new instance is made for each returned form; the old one is destroyed first in
     * payingProgress, and the last one in onDestroyView.
     */
    private WebView mWeb;                                       //加载支付表单
    @Inject
    public CheckSmsFragment() {}
    Unbinder unbinder;
    /**
     * Only ever set to true, so once any code request has been made, later submits are no longer
     * blocked by this check.
     */
    private boolean isGetCode = false;          //是否发送了验证码

    /**
     * Set only in pay mode, and the pay-mode paths use it without null checks, so a TYPE_PAY
     * intent must carry "orderInfo".
     */
    private OrderInfo mOrderInfo;
    private int mType;
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ReadSmsObserver.MSG_CODE) {
                //拦截到验证码后的操作
                mEtCode.setText(msg.obj.toString());
                Timber.d("msg.obj: " + msg.obj);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras come from the host activity's intent, not from fragment arguments, so the
        // activity must be started with "type" plus either "orderInfo" or "CardType"/"CardId".
        Intent intent = getActivity().getIntent();
        mType = intent.getIntExtra("type",0);
        if (mType == TYPE_PAY){
            mOrderInfo = (OrderInfo) intent.getSerializableExtra("orderInfo");
        }else {
            mCardType = intent.getIntExtra("CardType",0);
            mCardId = intent.getLongExtra("CardId",0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, 
                             ViewGroup container, 
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.check_sms_frag,container,false);
        unbinder = ButterKnife.bind(this,view);
        // In pay mode the phone field shows the bank-reserved mobile and is locked, and the submit
        // label shows the amount formatted to two decimals.
        if (mType == TYPE_PAY){
            mEtPhoneNum.setText(mOrderInfo.getBankReservedMobile());
            mEtPhoneNum.setEnabled(false);
            mBtnSubmit.setText("确认支付" + Utils.formatDouble(mOrderInfo.getAmout(),2) + "元");
        }
        // 实例化短信观察者
        smsObserver = new ReadSmsObserver(getActivity(), mHandler);
        // 注册观察者
        getActivity().getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
        //短信读取动态权限申请
        String[] sms = {Manifest.permission.READ_SMS,Manifest.permission.RECEIVE_SMS};
        // The observer is registered whether or not permission is held, and the request is only
        // made when permission is missing. Nothing waits for the result, so the code can still be
        // typed by hand.
        if (!EasyPermissions.hasPermissions(getActivity(),sms)){
                    EasyPermissions.requestPermissions(this,getString(R.string.sms_rationale),
                            RC_SMS,sms);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Fragment销毁，取消注册
        getActivity().getContentResolver().unregisterContentObserver(smsObserver);
        if (mWeb != null){
            mWeb.destroy();
        }

    }

    @OnClick({R.id.found_order_getCode, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.found_order_getCode:
                // Pay mode sets the flag and starts the countdown before the request, with no
                // input check because the phone is fixed. Unbind mode does the same only after
                // validating the phone in getUnbindSmsCode.
                if (mType == TYPE_PAY){
                    isGetCode = true;
                    // 倒计时操作,每秒回调一次onTick
                    timer = new ValidationCodeTimerCount(60000, 1000, mFoundOrderGetCode);
                    timer.start();      //开始计时

                    //获取支付验证码
                    getPaySmsCode();

                }else {
                    //获取解绑验证码
                    getUnbindSmsCode();
                }

                break;
            case R.id.btn_submit:
                if (isGetCode){
                    if (mType == TYPE_PAY){
                        //获取支付密码弹窗
                        payPasswordDialog();
                    }else {

                        //解绑卡请求接口
                        unBindCard();
                    }
                }else {
                    ToastUtils.showShort(getActivity(),"请先获取验证码");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 支付密码弹窗
     */
    private void payPasswordDialog() {

        // The code is read once here and captured by the watcher below, so editing the code field
        // while the dialog is open has no effect on the payment.
        String code = mEtCode.getText().toString();
        if (Utils.isEmpty(code)){
            ToastUtils.showShort(getActivity(),"短信验证码不能为空");
            return;
        }
        // Exactly six characters are required: both "12345" and "1234567" are rejected with the
        // same message.
        if (code.length() != 6){
            ToastUtils.showShort(getActivity(),"验证码不足6位");
            return;
        }

        //获取支付密码
        dialog = new Dialog(getActivity(),R.style.Dialog, R.layout.dialog_paypassword);
        dialog.show();
        //关闭
        View mCancel = dialog.findViewById(R.id.dialog_paypwd_cancel);

        //金额
        TextView mMoney = dialog.findViewById(R.id.dialog_paypwd_money);
        mMoney.setText("￥ " + Utils.formatDouble(mOrderInfo.getAmout(),2));
        //支付卡
        TextView mCard = dialog.findViewById(R.id.dialog_paypwd_cardNo);
        mCard.setText("支付卡：" + mOrderInfo.getCardNo());
        //密码输入框
        editPwd = dialog.findViewById(R.id.dialog_paypwd_editpwd);
        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String pwd = editPwd.getText().toString();
                // There is no confirm button: as soon as the sixth character is entered, the
                // dialog closes and payment starts.
                if (pwd.length() == 6){

                    dialog.dismiss();
                    //请求快捷支付接口
                    quickPay(mOrderInfo.getOrderNo(),code,pwd);
                }
            }
        });
        // Cancel only closes the dialog; nothing is sent.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * quickPay.
     * 快捷支付
     *
     * @param orderNo               支付流水号
     * @param securityCode          短信验证码
     * @param cardPassword          支付密码
     */
    private void quickPay(String orderNo,String securityCode,
                          String cardPassword){
        // The password is passed through MD5Util before it reaches the API call, so the plain
        // value is never handed to mApiService.
        Api.toSubscribe(mApiService.quickPay(orderNo,securityCode,
                MD5Util.MD5(cardPassword)), new Consumer<PaymentResponseInfo>() {
            @Override
            public void accept(PaymentResponseInfo paymentResponseInfo) throws Exception {

                //将返回信息赋值
                mPaymentResponseInfo = paymentResponseInfo;

                // Status 0 means a form must be rendered, and 1 to 4 go straight to the order
                // page. Any other status is stored but gets no UI response.
                switch (paymentResponseInfo.getPaymentStatus()) {

                    case 0:
                        //加载返回的支付表单
                        payingProgress(paymentResponseInfo);
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:

                        //进行查看订单
                        checkOrder(paymentResponseInfo);
                        break;
                    default:
                        break;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any request failure is shown in a failure dialog with the throwable's message.
                OperationResultDialog.show(getActivity(), false, throwable.getMessage());
            }
        }, getActivity());
    }

    /**
     *
     * 查看订单页面
     */
    private void checkOrder(PaymentResponseInfo paymentResponseInfo) {

        //埋点
        MobclickAgent.onEvent(getActivity(),"PayTheBill");

        Intent intent = new Intent(getActivity(), CheckPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("paymentInfo", paymentResponseInfo);
        bundle.putSerializable("orderInfo", mOrderInfo);
        intent.putExtras(bundle);
        intent.putExtra("orderId", mOrderInfo.getId());
        // Started for result with request code 1000; the response and order travel as serializable
        // extras, with the order id as a separate extra.
        startActivityForResult(intent, 1000);

        // isGetCode stays true, so the next submit reopens the flow and is stopped only by the
        // empty-code check.
        mEtCode.setText("");        //清空短信验证码

    }

    /**
     *
     * 加载支付表单页面
     */
    private void payingProgress(PaymentResponseInfo paymentResponseInfo){

        /**
         * WebView加载HTML页面
         */
        if (mWeb != null){
            // Destroying the previous instance means repeated status-0 responses never leave more
            // than one WebView alive.
            mWeb.destroy();
        }
        mWeb = new WebView(getActivity());
        WebSettings webSettings = mWeb.getSettings();
        /**
         * 启用JavaScript
         */
        webSettings.setJavaScriptEnabled(true);

        String data = paymentResponseInfo.getForm();

        // With a null form nothing is loaded, but the client below is still attached.
        if (data != null) {

            // The encoding argument is null; the charset is carried in the MIME type string
            // instead.
            mWeb.loadData(data,"text/html; charset=UTF-8", null);
        }
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Timber.d("shouldOverrideUrlLoading: " + url);
                // The loaded page signals completion by navigating to exactly
                // "js-call:checkPayment", which opens the order page. The default super call
                // returns false, so the WebView itself still handles that URL.
                if (url.equals("js-call:checkPayment")) {
                    checkOrder(paymentResponseInfo);
                }
                return super.shouldOverrideUrlLoading(webView,url);
            }
        });


    }

    /**
     * 获取支付短信
     */
    private void getPaySmsCode() {

        // Success only shows a toast; the countdown was already started by the caller, so it keeps
        // running even if this request fails.
        Api.toSubscribe(mApiService.getHuifuPaySms(mOrderInfo.getOrderNo()), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {

                ToastUtils.showShort(getActivity(),"验证码发送成功");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                OperationResultDialog.show(getActivity(), false, throwable.getMessage());
            }
        });
    }

    /**
     * 解绑卡
     */
    private void unBindCard() {

        // Unlike pay mode there is no length check here; the auth trade id from the earlier code
        // request goes along with the code.
        String code = mEtCode.getText().toString();
        if (Utils.isEmpty(code)){
            ToastUtils.showShort(getActivity(),"短信验证码不能为空");
            return;
        }
        Api.toSubscribe(mApiService.unbindCard(mCardId,code,mAuthTradeId),
                new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {

                ToastUtils.showShort(getActivity(), "解绑成功");
                // On success the host activity is closed, which ends this screen.
                getActivity().finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                OperationResultDialog.show(getActivity(), false, throwable.getMessage());
            }
        });
    }

    /**
     * 获取解绑验证码
     */
    private void getUnbindSmsCode() {

        String phoneNum = mEtPhoneNum.getText().toString();
        // Both checks come before the flag and the timer, so an empty or invalid number neither
        // starts the countdown nor unlocks submit.
        if (Utils.isEmpty(phoneNum)){
            ToastUtils.showShort(getActivity(),"手机号为空");
            return;
        }
        if (!Utils.isPhoneNum(phoneNum)){
            ToastUtils.showShort(getActivity(),"请输入正确手机号");
            return;
        }
        isGetCode = true;

        // 倒计时操作,每秒回调一次onTick
        timer = new ValidationCodeTimerCount(60000, 1000,
                mFoundOrderGetCode);
        timer.start();      //开始计时

        Api.toSubscribe(mApiService.getUnbindCardSms(mCardId,phoneNum),
                new Consumer<Long>() {
                    @Override
                    public void accept(Long authTradeId) throws Exception {
                        // Stored for unBindCard; if this response never arrives, the unbind
                        // request is sent with 0.
                        mAuthTradeId = authTradeId;
                        ToastUtils.showShort(getActivity(),"验证码发送成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        OperationResultDialog.show(getActivity(), false, throwable.getMessage());
                    }
                });
    }
}

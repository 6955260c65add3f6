/*
 * Collects a bank card number, a bank-opening province and city, a reserved phone number and an
 * SMS code, then binds the card as a payment card. Typing a card number of 16 to 19 characters
 * triggers a bank lookup, and the returned bank id, name and type are held in fields for the later
 * requests. Confirming the address popup stores provinceCode and cityCode, which are also held for
 * those requests. The expected order is lookup and address choice, then getSmsCode, then
 * bindPayCard, and the last two each re-read and re-validate every input. A successful bind
 * broadcasts locally that a payment card exists, opens AddCardsSecondActivity with the returned
 * data and closes this screen.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talterel.jiayou.BaseActivity;
import com.talterel.jiayou.R;
import com.talterel.jiayou.api.Api;
import com.talterel.jiayou.api.ApiService;
import com.talterel.jiayou.model.BankCardCity;
import com.talterel.jiayou.model.BankCardProvince;
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.model.VerifyBankCardResponse;
import com.talterel.jiayou.share.MyInfoCache;
import com.talterel.jiayou.utils.ICallBack;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.OperationResultDialog;
import com.talterel.jiayou.view.Popup;
import com.talterel.jiayou.view.ValidationCodeTimerCount;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 绑定支付卡---汇付
 */
public class AddPayCardActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AddPayCardActivity";
    /**
     * Filled by AddPayCardActivity_MembersInjector.injectMembers. It serves the card lookup, the
     * area list and the SMS request, while the final bind goes through JiaYouClient instead.
     */
    @Inject
    ApiService apiService;

    /**
     * Bound by ButterKnife in onCreate. Its text both shows the chosen province and city and is
     * the value that getSmsCode and bindPayCard check for emptiness.
     */
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    private Context mContext;
    private TextView txtName, txtIdentity, bankTv;
    private EditText mEtCardNum, mEtPhoneNum, mEtSmsCode;
    private Button mBtnGetSmsCode;

    /**
     * Refreshed from the inputs at the start of getSmsCode and bindPayCard. The bind success
     * callback reads cardnum and phonenum for its broadcast.
     */
    private String cardnum, phonenum, address;
    /**
     * 省 城市 选择器
     */
    private Popup addressPopup;

    private WheelView provinceWheel;
    private WheelView cityWheel;
    private ArrayWheelAdapter<String> provinceWheelAdapter;
    private ArrayWheelAdapter<String> cityWheelAdapter;
    /**
     * Null until getBankArea succeeds. Once it is non-empty, later address taps reuse it without
     * another request.
     */
    private List<BankCardProvince> mBankCardProvinces;
    /**
     * 银行卡bankId
     */
    private String mBankId;
    /**
     * 银行卡名称
     */
    private String mBankName;
    /**
     * 银行卡类型
     */
    private int mBankCardType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind and initView, since both look up views
        // in that layout. initView must run before initData, because the cache callback writes
        // into txtName and txtIdentity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_add_paycard);
        ButterKnife.bind(this);
        mContext = this;
        setTitle("绑定支付卡");
        setToolbarAsUp();
        initView();
        initData();
    }

    private MyInfoCache myInfoCache;
    private MyInfo myInfo;


    /**
     * The certified name and ID number are shown only when the load callback reports 1 and the
     * cached info has a certification. In every other case both fields keep their layout text.
     */
    private void initData() {
        myInfoCache = new MyInfoCache(mContext);
        myInfoCache.load(new ICallBack() {
            @Override
            public void doCallBack(int result) {
                if (result == 1) {
                    myInfo = myInfoCache.get();
                    if (myInfo.getCertification() != null) {
                        txtName.setText(myInfo.getCertification().getName());
                        txtIdentity.setText(myInfo.getCertification().getIdNo());
                    }
                }
            }
        });
    }

    /**
     * Views are found by id by hand here, while mTvAddress and the three click handlers are wired
     * by ButterKnife.
     */
    private void initView() {
        txtName = (TextView) findViewById(R.id.mine_add_cards_name);
        txtIdentity = (TextView) findViewById(R.id.mine_add_cards_identity);
        bankTv = (TextView) findViewById(R.id.mine_add_withdrawcard_bank);
        mEtCardNum = (EditText) findViewById(R.id.mine_add_cards_cards_num);
        mEtPhoneNum = (EditText) findViewById(R.id.mine_add_card_edit_phone);
        mEtSmsCode = (EditText) findViewById(R.id.mine_add_cards_code);
        mBtnGetSmsCode = (Button) findViewById(R.id.mine_add_cards_get_code);

//        银行卡输入框文字变化监听
        mEtCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The lookup fires at 16 to 19 characters. Below 16 only the label is cleared, and
            // mBankId, mBankName and mBankCardType keep their last values.
            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means only leading and trailing spaces are dropped from the count. Each
                // edit that leaves 16 to 19 characters sends its own lookup, so typing digits 16
                // through 19 sends four. Above 19 nothing happens, and the label keeps whatever it
                // last showed.
                String cardNo = mEtCardNum.getText().toString().trim();
                if (cardNo.length() < 16) {
                    bankTv.setText("");
                }
                if (cardNo.length() >= 16 && cardNo.length() <= 19) {
                    getCardInfo(cardNo);
                }

            }
        });
    }


    /**
     * 根据卡号查询银行卡信息
     *
     * @param cardNo 银行卡号
     */
    private void getCardInfo(String cardNo) {
        // On success this stores the bank id, name and type that getSmsCode and bindPayCard send.
        // On error it clears them and the label, so no earlier card's bank goes out.
        Api.toSubscribe(apiService.verifyBankCard(cardNo, 1),
                new Consumer<VerifyBankCardResponse>() {
                    @Override
                    public void accept(VerifyBankCardResponse bankCardInfo) throws Exception {
                        mBankName = bankCardInfo.getBankName();
                        mBankId = bankCardInfo.getBankId();
                        mBankCardType = bankCardInfo.getBankCardType();
                        bankTv.setText(mBankName);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        OperationResultDialog.show(mContext, false, throwable.getMessage());
                        mBankName = "";
                        mBankId = null;
                        mBankCardType = 0;
                        bankTv.setText("");
                    }
                });


    }

    /**
     * Handles the three ButterKnife-bound clicks. The popup's OK and cancel buttons are handled in
     * onClick instead.
     */
    @OnClick({R.id.tv_address, R.id.mine_add_cards_get_code, R.id.mine_add_cards_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                hideIme();
                // When the area list has not been loaded yet, this tap fetches it and returns.
                // getBankArea opens the popup itself on success, so one tap is enough.
                if (mBankCardProvinces == null || mBankCardProvinces.isEmpty()) {
                    getBankArea();
                    return;
                }
                showAddressPopup();
                break;
            case R.id.mine_add_cards_get_code:
                //获取短信验证码
                getSmsCode();


                break;
            case R.id.mine_add_cards_bind:
                //绑定支付卡
                bindPayCard();

                break;


        }
    }

    /**
     * 获取开户地区
     */
    private void getBankArea() {
        // On success the list is stored and the popup opens. On failure a dialog is shown and the
        // list stays null, so the next address tap retries the request.
        Api.toSubscribe(apiService.getBankArea(), new Consumer<List<BankCardProvince>>() {
            @Override
            public void accept(List<BankCardProvince> bankCardProvinces) throws Exception {
                mBankCardProvinces = bankCardProvinces;
                showAddressPopup();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                OperationResultDialog.show(mContext, false, throwable.getMessage());
            }
        }, this);
    }

    /**
     * Wheel positions kept across popup openings, since showAddressPopup does not reset them and
     * reopening starts at the last selection. The codes stay null until OK is pressed, and they
     * are sent with the SMS and bind requests.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private String provinceCode;
    private String cityCode;

    private void showAddressPopup() {
        // A new Popup is built on every call. The activity is passed in, and the popup's OK and
        // cancel ids are handled in this class's onClick.
        addressPopup = new Popup(this, this, R.layout.popup_address);
        addressPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        addressPopup.showAtLocation(findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        View areaView = addressPopup.getContentView().findViewById(R.id.popup_address_area);
        // The layout's area column is hidden, leaving only the province and city wheels.
        areaView.setVisibility(View.GONE);

        provinceWheel = (WheelView) addressPopup.getContentView().findViewById(R.id.popup_address_province);
        provinceWheel.setCyclic(false);
        provinceWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                provinceIndex = provinceWheel.getCurrentItem();

                // The city position is reset before the city wheel is refilled, because the old
                // index may not exist in the new province. For example, index 12 is out of range
                // for a province with 5 cities.
                cityIndex = 0;
                setCityData();
            }
        });
        cityWheel = (WheelView) addressPopup.getContentView().findViewById(R.id.popup_address_city);
        cityWheel.setCyclic(false);
        cityWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                cityIndex = cityWheel.getCurrentItem();
            }
        });

        // The province wheel is filled first. setCityData then reads the city list of
        // mBankCardProvinces.get(provinceIndex).
        setProvinceData();
        setCityData();
    }

    private void setProvinceData() {
        // Names are copied in list order, so wheel position i maps to mBankCardProvinces.get(i).
        // onClick relies on that mapping when it resolves ids.
        String[] provinces = new String[mBankCardProvinces.size()];
        for (int i = 0; i < mBankCardProvinces.size(); i++) {
            provinces[i] = mBankCardProvinces.get(i).getName();
        }
        provinceWheelAdapter = new ArrayWheelAdapter<>(Arrays.asList(provinces));
        provinceWheel.setAdapter(provinceWheelAdapter);
        provinceWheel.setCurrentItem(provinceIndex);
    }

    private void setCityData() {
        // provinceIndex must be a valid position in the current list. The city wheel always shows
        // the cities of that one province.
        BankCardProvince province = mBankCardProvinces.get(provinceIndex);
        ArrayList<BankCardCity> cityList = province.getCities();
        String[] cities = new String[cityList.size()];
        for (int i = 0; i < cityList.size(); i++) {
            cities[i] = cityList.get(i).getName();
        }
        cityWheelAdapter = new ArrayWheelAdapter<String>(Arrays.asList(cities));
        cityWheel.setAdapter(cityWheelAdapter);
        cityWheel.setCurrentItem(cityIndex);
    }


    @Override
    public void onClick(View view) {
        // Only the popup's buttons arrive here. Both cases return early when no popup exists or it
        // is no longer showing.
        switch (view.getId()) {
            case R.id.popup_button_cancel: {
                if (addressPopup == null || !addressPopup.isShowing()) {
                    return;
                }
                addressPopup.dismiss();
                break;
            }
            case R.id.popup_button_ok: {
                if (addressPopup == null || !addressPopup.isShowing()) {
                    return;
                }
                addressPopup.dismiss();

                // The two positions are turned into ids for the requests and names for display.
                // For example, province index 2 with city index 0 stores that province's id and
                // its first city's id, and shows the two names joined with no separator.
                BankCardProvince province = mBankCardProvinces.get(provinceIndex);
                provinceCode = province.getId();
                cityCode = province.getCities().get(cityIndex).getId();
                String provinceName = province.getName();
                String cityName = province.getCities().get(cityIndex).getName();
                mTvAddress.setText(String.format("%s%s", provinceName, cityName));
                break;
            }
        }
    }


    //获取短信验证码
    private void getSmsCode() {
        // The checks run in order, and only the first failing one shows a toast; no request is
        // sent in that case. For example, a 15-character card with an empty address reports only
        // the card number error.
        cardnum = mEtCardNum.getText().toString().trim();
        phonenum = mEtPhoneNum.getText().toString().trim();
        address = mTvAddress.getText().toString();
        //校验各项输入
        if (Utils.isEmpty(cardnum)) {
            ToastUtils.showShort(mContext, "银行卡号不能为空");
        } else if (cardnum.length() < 16 || cardnum.length() > 19) {
            ToastUtils.showShort(mContext, "请输入正确银行卡号");
        } else if (Utils.isEmpty(address)) {
            ToastUtils.showShort(mContext, "开户地址不能为空");
        } else if (Utils.isEmpty(phonenum)) {
            ToastUtils.showShort(mContext, "手机号不能为空");
        } else if (!Utils.isPhoneNum(phonenum)) {
            ToastUtils.showShort(mContext, "请输入正确的手机号");
        } else {
            // Sends the bank id from the last lookup, the entered phone and card number, and the
            // codes stored by the popup's OK. On success the get-code button starts a 60000 ms
            // countdown with 1000 ms ticks.
            Api.toSubscribe(apiService.getHuifuBindCardSms(mBankId, phonenum, cardnum, provinceCode, cityCode),
                    new Consumer<String>() {
                        @Override
                        public void accept(String message) throws Exception {
                            //60s倒计时
                            new ValidationCodeTimerCount(60000L, 1000L, mBtnGetSmsCode).start();
                            ToastUtils.showShort(mContext, "验证码发送成功");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            OperationResultDialog.show(mContext, false, throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * 绑定支付卡
     */
    private void bindPayCard() {
        // Applies the same checks in the same order as getSmsCode, then adds a final check that
        // the SMS code is not empty.
        cardnum = mEtCardNum.getText().toString().trim();
        phonenum = mEtPhoneNum.getText().toString().trim();
        String smsCode = mEtSmsCode.getText().toString().trim();
        address = mTvAddress.getText().toString();

        if (Utils.isEmpty(cardnum)) {
            ToastUtils.showShort(mContext, "银行卡号不能为空");
        } else if (cardnum.length() < 16 || cardnum.length() > 19) {
            ToastUtils.showShort(mContext, "请输入正确银行卡号");
        } else if (Utils.isEmpty(address)) {
            ToastUtils.showShort(mContext, "开户地址不能为空");
        } else if (Utils.isEmpty(phonenum)) {
            ToastUtils.showShort(mContext, "手机号不能为空");
        } else if (!Utils.isPhoneNum(phonenum)) {
            ToastUtils.showShort(mContext, "请输入正确的手机号");
        } else if (Utils.isEmpty(smsCode)) {
            ToastUtils.showShort(mContext, "验证码不能为空");
        } else {
            // The keys are the request field names. The bank fields come from getCardInfo, and
            // Province and Area come from the popup's OK.
            RequestParams params = new RequestParams();
            params.put("BankId", mBankId);
            params.put("BankName", mBankName);
            params.put("BankCardType", mBankCardType);
            params.put("BankReservedMobile", phonenum);
            params.put("CardNo", cardnum);
            params.put("Province", provinceCode);
            params.put("Area", cityCode);
            params.put("AuthCode", smsCode);
            // The TypeToken tells the handler to parse the reply as ResponseModel<String> before
            // onSuccess runs.
            JiaYouClient.post("BindPaymentCard", params, new JiaYouHttpResponseHandler<String>(mContext, new TypeToken<ResponseModel<String>>() {
            }) {
                @Override
                public void onSuccess(ResponseModel<String> model) {
                    LogUtil.d(TAG, model.toString());
                    // A reply that arrives but reports failure goes to the dialog. The screen
                    // stays open so the user can correct the input and retry.
                    if (model.isSuccess()) {
                        //通知 有支付卡了
                        Intent intent = new Intent("action_payment_card");
                        intent.putExtra("hasPaymentCard", true);
                        intent.putExtra("phoneNum", phonenum);
                        intent.putExtra("CardNo", cardnum);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        Timber.d("onSuccess: 通知有支付卡了");
                        // The returned data string is handed on as "urlContent". finish() then
                        // removes this screen, so going back does not return to the filled-in
                        // form.
                        String urlContent = model.getData();
                        Intent startIntent = new Intent(mContext, AddCardsSecondActivity.class);
                        startIntent.putExtra("urlContent", urlContent);
                        startActivity(startIntent);
                        finish();

                    } else {
                        OperationResultDialog.show(mContext, model);
                    }
                }
            });
        }


    }
}

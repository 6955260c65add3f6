/*
 * Real-name certification form that collects a name, ID card number, phone number and a
 * province/city, then registers a payment account. The province/city pair comes from a two-wheel
 * popup filled by apiService.getBankArea; the list is fetched on first use and kept for later
 * taps. The selected wheel positions are shared fields that link the wheels, the popup's OK button
 * and the request. After a successful submit, the cached MyInfo is updated if it has loaded. Then
 * either RESULT_OK is set, or a passed-in payment profile is marked certified and handed to
 * PaymentProfileCheckUtils, and the screen finishes.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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
import com.talterel.jiayou.model.CertificationInfo;
import com.talterel.jiayou.model.DriverPaymentProfileInfo;
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.share.MyInfoCache;
import com.talterel.jiayou.utils.ICallBack;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.PaymentProfileCheckUtils;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.OperationResultDialog;
import com.talterel.jiayou.view.Popup;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 设置实名认证
 */

public class MineSetRrealNameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These two fields are found with findViewById in initView, while the other inputs are bound
     * by ButterKnife.
     */
    private EditText nameEdit, idCardEdit;
    @BindView(R.id.et_area)
    TextView mEtArea;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    private Context mContext;
    private MyInfoCache myInfoCache;
    private MyInfo myInfo;
    private DriverPaymentProfileInfo paymentProfileInfo;
    // 绑卡类型
    private int bindCardType = 1;
    private Popup addressPopup;
    /**
     * Null until getBankArea succeeds; once it holds a non-empty list, tapping the area row opens
     * the popup without another request.
     */
    private List<BankCardProvince> mBankCardProvinces;
    private WheelView provinceWheel;
    private ArrayWheelAdapter<String> provinceWheelAdapter;
    private WheelView cityWheel;
    private ArrayWheelAdapter<String> cityWheelAdapter;
    /**
     * Wheel positions that persist across popup openings: scrolling updates them even if the popup
     * is later cancelled, and showAddressPopup restores both wheels to them.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    /**
     * Set only by the popup's OK button and sent as the "province" and "area" request parameters.
     */
    private String provinceCode;
    private String cityCode;
    /**
     * Assigned by MineSetRrealNameActivity_MembersInjector; getBankArea depends on it being set.
     */
    @Inject
    ApiService apiService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_set_setrealname);
        // ButterKnife.bind needs the layout from setContentView before it can bind mEtArea and
        // mEtPhoneNum.
        ButterKnife.bind(this);
        setTitle("实名认证");
        setToolbarAsUp();
        mContext = this;
        myInfoCache = new MyInfoCache(mContext);
        // 此处需要从上个界面传递实名认证的信息，用于认证成功后使用
        paymentProfileInfo = (DriverPaymentProfileInfo) getIntent().getSerializableExtra("paymentProfile");
        // When the extra is absent, the default of 1 matches the field's initial value.
        bindCardType = getIntent().getIntExtra("bindCardType", 1);
        initView();
        initData();
    }

    private void initData() {
        // myInfo is assigned only when the load reports 1. The submit success handler below
        // updates the cached profile through this field once it has loaded.
        myInfoCache.load(new ICallBack() {
            @Override
            public void doCallBack(int result) {
                if (result == 1) {
                    myInfo = myInfoCache.get();
                }
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        nameEdit = (EditText) findViewById(R.id.mine_set_setrealname_editname);
        idCardEdit = (EditText) findViewById(R.id.mine_set_setrealname_editidcard);
    }

    @OnClick({R.id.mine_set_setrealname_nowrealname, R.id.rl_area})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.mine_set_setrealname_nowrealname:
                // The checks run in order and stop at the first failure, which shows only that
                // toast and sends nothing.
                String username = nameEdit.getText().toString();
                String idcard = idCardEdit.getText().toString();
                String phone = mEtPhoneNum.getText().toString();
                String area = mEtArea.getText().toString();
                if (!Utils.isName(username)) {
                    ToastUtils.showShort(mContext, "请填写真实姓名");
                } else if (!Utils.isIdentity(idcard)) {
                    ToastUtils.showShort(mContext, "请填写正确身份证号");
                } else if (!Utils.isPhoneNum(phone)) {
                    ToastUtils.showShort(mContext, "请填写正确手机号");
                } else if (TextUtils.isEmpty(area)) {
                    ToastUtils.showShort(mContext, "请选择地址");
                } else {
                    // 可以开始认证
                    RequestParams params = new RequestParams();
                    params.put("name", username);
                    params.put("idCardNo", idcard);
                    params.put("mobile", phone);
                    // These are the ids of the chosen province and city, not the display names
                    // shown in mEtArea.
                    params.put("province", provinceCode);
                    params.put("area", cityCode);
                    TypeToken<ResponseModel<CertificationInfo>> typeToken = new
                            TypeToken<ResponseModel<CertificationInfo>>() {
                            };
                    JiaYouHttpResponseHandler<CertificationInfo> handler = new
                            JiaYouHttpResponseHandler<CertificationInfo>(mContext, typeToken) {
                                @Override
                                public void onSuccess(ResponseModel model) {
                                    if (model.isSuccess()) {
                                        CertificationInfo result = (CertificationInfo) model.getData();
                                        // 加载成功
                                        if (myInfo != null) {
                                            myInfo.setHasCertification(true);
                                            myInfo.setCertification(result);
                                            myInfoCache.save(myInfo);
                                        }
                                        // Without a payment profile the caller just gets
                                        // RESULT_OK; with one, the caller gets nothing from this
                                        // branch, which marks the profile certified and passes it
                                        // on.
                                        if (paymentProfileInfo == null) {
                                            ToastUtils.show(mContext, "认证成功", Toast.LENGTH_SHORT);
                                            setResult(RESULT_OK);
                                        } else {
                                            paymentProfileInfo.setHasCertification(true);
                                            // 检测是否到了去告诉前一个界面的时候
                                            PaymentProfileCheckUtils.CheckPaymentProfile(mContext, bindCardType,
                                                    paymentProfileInfo);
                                        }
                                        // Runs after either success branch, so the form closes
                                        // only when the server reports success.
                                        finish();
                                    } else {
                                        OperationResultDialog.show(mContext, model);
                                    }
                                }
                            };
                    JiaYouClient.post("RegisterPaymentAccount", params, handler);
                }
                break;
            case R.id.rl_area:
                // The keyboard is hidden before either path opens the popup.
                hideIme();
                // An empty list is treated like a missing one and triggers another fetch.
                if (mBankCardProvinces == null || mBankCardProvinces.isEmpty()) {
                    getBankArea();
                } else {
                    showAddressPopup();
                }
                break;
        }
    }

    private void getBankArea() {
        // The success consumer stores the list and opens the popup; the failure consumer shows the
        // throwable's message in a result dialog.
        Api.toSubscribe(apiService.getBankArea(),
                // 成功的回调
                new Consumer<List<BankCardProvince>>() {
                    @Override
                    public void accept(List<BankCardProvince> bankCardProvinces) throws Exception {
                        mBankCardProvinces = bankCardProvinces;
                        showAddressPopup();
                    }
                },
                // 失败的回调
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        OperationResultDialog.show(mContext, false, throwable.getMessage());
                    }
                }, MineSetRrealNameActivity.this );
    }

    private void showAddressPopup() {
        // A new Popup is built on each opening; this activity, as the click listener, handles
        // popup_button_cancel and popup_button_ok in onClick.
        addressPopup = new Popup(this, this, R.layout.popup_address);
        addressPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        addressPopup.showAtLocation(findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The third column is hidden, so only the province and city wheels are shown.
        addressPopup.getContentView().findViewById(R.id.popup_address_area).setVisibility(View.GONE);

        provinceWheel = ((WheelView) addressPopup.getContentView().findViewById(R.id
                .popup_address_province));
        provinceWheel.setCyclic(false);// 是否可循环滑动
        provinceWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                provinceIndex = provinceWheel.getCurrentItem();
                // The city resets to 0 because the old position may not exist in the new province;
                // city 7 of a 10-city province has no match in a 3-city one.
                cityIndex = 0;
                setCityData();
                // 左右联动
            }
        });// 选择监听
        cityWheel = ((WheelView) addressPopup.getContentView().findViewById(R.id
                .popup_address_city));
        cityWheel.setCyclic(false);// 是否可循环滑动
        cityWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                cityIndex = cityWheel.getCurrentItem();
            }
        });// 选择监听

        // Provinces are set first because setCityData uses provinceIndex to pick which province's
        // cities to list.
        setProvinceData();
        setCityData();
    }

    private void setProvinceData() {
        // Names are copied in list order, so wheel position i is list index i, which the OK
        // handler relies on to map positions back to provinces.
        String[] names = new String[mBankCardProvinces.size()];
        for (int i = 0; i < mBankCardProvinces.size(); i++) {
            names[i] = mBankCardProvinces.get(i).getName();
        }
        provinceWheelAdapter = new ArrayWheelAdapter<>(Arrays.asList(names));
        provinceWheel.setAdapter(provinceWheelAdapter);
        provinceWheel.setCurrentItem(provinceIndex);
    }

    private void setCityData() {
        // An out-of-range provinceIndex would throw here, which is why both indexes start at 0 and
        // the city resets on each province change.
        ArrayList<BankCardCity> cities = mBankCardProvinces.get(provinceIndex).getCities();
        String[] names = new String[cities.size()];
        for (int i = 0; i < cities.size(); i++) {
            names[i] = cities.get(i).getName();
        }
        cityWheelAdapter = new ArrayWheelAdapter<>(Arrays.asList(names));
        cityWheel.setAdapter(cityWheelAdapter);
        cityWheel.setCurrentItem(cityIndex);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_button_cancel:
                // 取消地址选择
                if (addressPopup != null && addressPopup.isShowing()) {
                    addressPopup.dismiss();
                }
                break;
            case R.id.popup_button_ok:
                // 确认地址选择
                if (addressPopup != null && addressPopup.isShowing()) {
                    addressPopup.dismiss();
                    // 获取地址
                    BankCardProvince selectedProvince = mBankCardProvinces.get(this.provinceIndex);
                    provinceCode = selectedProvince.getId();
                    cityCode = selectedProvince.getCities().get(this.cityIndex).getId();
                    Timber.d("onClick provinceCode: " + provinceCode);
                    Timber.d("onClick cityCode: " + cityCode);
                    String province = selectedProvince.getName();
                    String city = selectedProvince.getCities().get(this.cityIndex).getName();
                    mEtArea.setText(province + city);
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Binds a withdrawal bank card. The screen shows the cached holder's name and ID number, looks up
 * the bank while the card number is typed, and lets the user pick an account-opening province and
 * city from a two-wheel popup. The ok button then posts everything to BindWithdrawCard. The bank
 * lookup writes mBankId and mBankName, and the popup's confirm writes provinceCode and cityCode;
 * the ok button reads all four. The area list is fetched on the first address tap and kept in
 * mBankCardProvinces for later taps, and the wheel indexes persist between openings.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.OperationResultDialog;
import com.talterel.jiayou.view.Popup;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the click listener both for its own views and for the address popup's buttons, because
 * it passes itself to Popup; onClick dispatches on the view id.
 */
public class AddWithdrawCardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by AddWithdrawCardActivity_MembersInjector and used for the bank-card lookup and the
     * area list.
     */
    @Inject
    ApiService apiService;
    private Context mContext;

    private MyInfoCache myInfoCache;
    private MyInfo myInfo;
    private TextView nameTv;
    private TextView identityTv;
    private TextView bankTv;
    private TextView addressTv;
    private EditText cardnumEt;
    private Button ok;
    private View addresslayout;

    //开户地址
    private View banklayout;
    /**
     * Rebuilt on every showAddressPopup call; the cancel and ok cases check that it is non-null
     * and showing before acting.
     */
    private Popup addressPopup;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private ArrayWheelAdapter<String> provinceWheelAdapter;
    private ArrayWheelAdapter<String> cityWheelAdapter;
    private String[] provinceData;
    private String[] cityData;
    /**
     * Ids of the confirmed province and city, sent as Province and Area; they stay null until the
     * popup's ok is pressed.
     */
    private String provinceCode;
    private String cityCode;


    private ArrayList<BankCardProvince> provinces;
    private ArrayList<BankCardCity> cities;
    /**
     * Wheel positions kept across popup openings: setProvinceData and setCityData restore them,
     * and confirming reads mBankCardProvinces at these indexes. Picking a new province resets
     * cityIndex to 0, so the city wheel starts at the first city of that province.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;

    //银行区域
    private List<BankCardProvince> mBankCardProvinces;

    /**
     * 卡类型
     */
    private int mBankCardType;

    /**
     * Only getCardInfo's success handler sets this to a value from the server.
     */
    private String mBankId;

    private String mBankName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_add_withdrawcard);
        setTitle("绑定银行卡");
        setToolbarAsUp();
        mContext = this;
        initView();
        initData();
    }

    /**
     * Loads the user's info through MyInfoCache. Only a callback code of 1 fills the name and ID
     * number, and a null certification leaves both views as laid out.
     */
    private void initData() {
        myInfoCache = new MyInfoCache(mContext);
        myInfoCache.load(new ICallBack() {
            @Override
            public void doCallBack(int code) {
                if (code == 1) {
                    myInfo = myInfoCache.get();
                    if (myInfo.getCertification() != null) {
                        nameTv.setText(myInfo.getCertification().getName());
                        identityTv.setText(myInfo.getCertification().getIdNo());
                    }
                }
            }
        });
    }


    /**
     * bankTv gets no listener because its text is filled only by the card lookup.
     */
    private void initView() {
        nameTv = (TextView) findViewById(R.id.mine_add_withdrawcard_name);
        identityTv = (TextView) findViewById(R.id.mine_add_withdrawcard_identity);
        bankTv = (TextView) findViewById(R.id.mine_add_withdrawcard_bank);
        addressTv = (TextView) findViewById(R.id.mine_add_withdrawcard_address);
        cardnumEt = (EditText) findViewById(R.id.mine_add_withdrawcard_cardnum);
        addresslayout = findViewById(R.id.mine_add_withdrawcard_addresslayout);
        addresslayout.setOnClickListener(this);
        ok = (Button) findViewById(R.id.mine_add_withdrawcard_ok);
        ok.setOnClickListener(this);

        cardnumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole field, trimmed, rather than s. For example, typing the 16th
                // digit gives length 16 and starts a lookup, while a 20th digit clears the bank.
                String cardNo = cardnumEt.getText().toString().trim();
                // Outside 16 to 19 characters the bank is cleared, shown name, mBankId and
                // mBankName alike, so no earlier card's bank is sent with this number.
                if (cardNo.length() < 16 || cardNo.length() > 19) {
                    bankTv.setText("");
                    mBankId = null;
                    mBankName = "";
                }
                // The lookup fires at 16 to 19 characters. Each edit that lands there sends a new
                // request.
                if (cardNo.length() >= 16 && cardNo.length() <= 19) {
                    getCardInfo(cardNo);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_add_withdrawcard_addresslayout:
                // The keyboard is hidden first so it does not sit over the popup. A null or empty
                // area list triggers a fetch, which opens the popup when it succeeds.
                hideIme();
                if (mBankCardProvinces != null && !mBankCardProvinces.isEmpty()) {
                    showAddressPopup();
                } else {
                    getBankArea();
                }
                break;
            case R.id.mine_add_withdrawcard_ok:
                // BankId and BankName are sent from the lookup of this number, not read from
                // bankTv; a failed or missing lookup leaves them empty.
                String cardNum = cardnumEt.getText().toString();
                String bankName = bankTv.getText().toString();
                String bankAddress = addressTv.getText().toString();
                // Only the card number and the address are checked here; the address text is
                // non-empty only after the popup's ok has set provinceCode and cityCode.
                if (Utils.isEmpty(cardNum)) {
                    ToastUtils.showShort(mContext, "银行卡不能为空");
                } else if (Utils.isEmpty(bankAddress)) {
                    ToastUtils.showShort(mContext, "开户地址不能为空");
                } else {
                    RequestParams params = new RequestParams();
                    params.put("BankId", mBankId);
                    params.put("BankName", mBankName);
                    params.put("CardNo", cardNum);
                    params.put("Province", provinceCode);
                    params.put("Area", cityCode);
                    // When the success flag is set, the screen closes; otherwise the server's
                    // response is shown in a dialog and the form stays open for editing.
                    JiaYouClient.post("BindWithdrawCard", params, new JiaYouHttpResponseHandler<String>(mContext, new TypeToken<ResponseModel<String>>() {
                    }) {
                        @Override
                        public void onSuccess(ResponseModel<String> response) {
                            if (response.isSuccess()) {
                                ToastUtils.showShort(mContext, "添加成功");
                                finish();
                            } else {
                                OperationResultDialog.show(mContext, response);
                            }
                        }
                    });
                }
                break;
            // Reached through the popup's cancel button; the chosen indexes stay, so the next
            // opening resumes at them.
            case R.id.popup_button_cancel:
                if (addressPopup != null && addressPopup.isShowing()) {
                    addressPopup.dismiss();
                }
                break;
            case R.id.popup_button_ok:
                if (addressPopup != null && addressPopup.isShowing()) {
                    addressPopup.dismiss();

                    // The city is taken from the province at provinceIndex. For example,
                    // provinceIndex 2 with cityIndex 0 picks the first city of the third province,
                    // and its id and name go to cityCode and the address text.
                    BankCardProvince province = mBankCardProvinces.get(provinceIndex);
                    provinceCode = province.getId();
                    cityCode = province.getCities().get(cityIndex).getId();

                    String provinceName = province.getName();
                    String cityName = province.getCities().get(cityIndex).getName();

                    // The names are joined with no separator: province "A" and city "B" show as
                    // "AB".
                    addressTv.setText(String.format("%s%s", provinceName, cityName));
                }
                break;
        }
    }

    /**
     * 获取卡对应的信息
     *
     * @param cardNo
     */
    private void getCardInfo(String cardNo) {
        // Each call starts its own request, and each response sets the bank fields when it
        // arrives, so the response that arrives last decides what is shown and sent.
        Api.toSubscribe(apiService.verifyBankCard(cardNo, 2),
                new Consumer<VerifyBankCardResponse>() {
                    @Override
                    public void accept(VerifyBankCardResponse verifyBankCardResponse) throws Exception {
                        // Name, id and type are stored together from one response, so bankTv shows
                        // the same name that submission sends.
                        mBankName = verifyBankCardResponse.getBankName();
                        mBankId = verifyBankCardResponse.getBankId();
                        mBankCardType = verifyBankCardResponse.getBankCardType();
                        bankTv.setText(mBankName);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        OperationResultDialog.show(mContext, false, throwable.getMessage());
                        // The name, id and text are cleared, so the earlier card's bank is not sent.
                        mBankName = "";
                        mBankId = null;
                        bankTv.setText("");
                    }
                }
        );
    }

    /**
     * 获取所有的银行卡开户区域
     */
    private void getBankArea() {

        // A successful list is kept for later taps and the popup opens right away. A failure shows
        // the error message and leaves the held list unchanged, so the next tap fetches again.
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
     * 显示选择开户地址的弹窗
     */
    private void showAddressPopup() {
        // A new popup each time, with this activity as its listener so its buttons reach onClick.
        // INPUT_METHOD_NOT_NEEDED marks the popup as not needing the keyboard.
        addressPopup = new Popup(this, this, R.layout.popup_address);
        addressPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        addressPopup.showAtLocation(findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The layout's area wheel is hidden because only a province and a city are chosen.
        addressPopup.getContentView().findViewById(R.id.popup_address_area).setVisibility(View.GONE);

        provinceWheel = (WheelView) addressPopup.getContentView().findViewById(R.id.popup_address_province);
        provinceWheel.setCyclic(false);
        // Changing the province rebuilds the city wheel from that province's cities and moves it
        // back to the first entry.
        provinceWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                provinceIndex = provinceWheel.getCurrentItem();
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
        // The province wheel is filled first, matching setCityData, which reads the cities of
        // mBankCardProvinces at provinceIndex.
        setProvinceData();
        setCityData();
    }


    /**
     * Builds the wheel from province names in list order, so a wheel position equals an index into
     * mBankCardProvinces.
     */
    private void setProvinceData() {
        String[] data = new String[mBankCardProvinces.size()];
        for (int i = 0; i < mBankCardProvinces.size(); i++) {
            data[i] = mBankCardProvinces.get(i).getName();
        }
        provinceWheelAdapter = new ArrayWheelAdapter<>(Arrays.asList(data));
        provinceWheel.setAdapter(provinceWheelAdapter);
        provinceWheel.setCurrentItem(provinceIndex);
    }

    /**
     * Does the same for the cities of the current province; the local list hides the cities field.
     */
    private void setCityData() {
        ArrayList<BankCardCity> cities = mBankCardProvinces.get(provinceIndex).getCities();
        String[] data = new String[cities.size()];
        for (int i = 0; i < cities.size(); i++) {
            data[i] = cities.get(i).getName();
        }
        cityWheelAdapter = new ArrayWheelAdapter<>(Arrays.asList(data));
        cityWheel.setAdapter(cityWheelAdapter);
        cityWheel.setCurrentItem(cityIndex);
    }
}

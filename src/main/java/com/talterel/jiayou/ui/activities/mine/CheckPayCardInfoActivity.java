/*
 * Checks the driver's pay card details before a payment password can be reset. At start it loads
 * the cached profile and the bound card list, and uses them only to show hints: the last character
 * of the real name and the last four digits of the pay card. Pressing OK posts the typed name, ID
 * number, card number and bank-reserved mobile to VerifyBankCard. When the server accepts them,
 * SetPayPasswordActivity opens with type "reset" and the same four values, and this screen closes.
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
import com.loopj.android.http.RequestParams;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.DriverPaymentCardProfile;
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.share.MyInfoCache;
import com.talterel.jiayou.utils.ICallBack;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.view.OperationResultDialog;

import java.util.ArrayList;

/**
 * 校验支付卡信息
 */

public class CheckPayCardInfoActivity extends BaseToolBarActivity implements
        View.OnClickListener {
    private final static String TAG = CheckPayCardInfoActivity.class
            .getSimpleName();
    private Context mContext;

    private EditText cardNoEt;
    private EditText nameEt;
    private EditText idNoEt;
    private EditText mobileEt;
    private Button ok;

    /**
     * Bound cards from GetBindCardProfiles, used only to pick out the pay card.
     */
    private ArrayList<DriverPaymentCardProfile> cards;
    /**
     * The last card in the list whose type is 1, or null if none matches.
     */
    private DriverPaymentCardProfile payCard;
    private MyInfo myInfo;
    private MyInfoCache myInfoCache;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view ids come from the wallet password manager's forget-password layout.
        setContentView(R.layout.mine_wallet_pwdmanager_forgetpwd);
        mContext = this;
        myInfoCache = new MyInfoCache(this);
        initView();
        initData();
    }

    private void initData() {
        // Both loads only fill in hints, and the OK handler does not wait for either of them.
        getMyInfo();
        getCardsInfo();
    }

    private void initView() {
        ok = (Button) findViewById(R.id.pwdmanager_forgetpwd_ok);
        cardNoEt = (EditText) findViewById(R.id.pwdmanager_forgetpwd_carno);
        nameEt = (EditText) findViewById(R.id.pwdmanager_forgetpwd_name);
        idNoEt = (EditText) findViewById(R.id.pwdmanager_forgetpwd_idno);
        mobileEt = (EditText) findViewById(R.id.pwdmanager_forgetpwd_mobile);
        ok.setOnClickListener(this);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("填写银行卡信息");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pwdmanager_forgetpwd_ok:
                // Values are sent exactly as typed, with no trimming or empty checks. They are
                // held as finals so the callback can pass them on.
                final String name = nameEt.getText().toString();
                final String idNo = idNoEt.getText().toString();
                final String cardNo = cardNoEt.getText().toString();
                final String bankReservedMobile = mobileEt.getText().toString();
                // 校验支付卡信息
                RequestParams params = new RequestParams();
                params.put("name", name);
                params.put("idNo", idNo);
                params.put("cardNo", cardNo);
                params.put("bankReservedMobile", bankReservedMobile);
                JiaYouClient.post("VerifyBankCard", params, new JiaYouHttpResponseHandler<String>(mContext, new TypeToken<ResponseModel<String>>() {
                }) {
                    @Override
                    public void onSuccess(ResponseModel<String> response) {
                        boolean success = response.isSuccess();
                        LogUtil.d(TAG, response.toString());
                        if (success) {
                            Intent intent = new Intent(CheckPayCardInfoActivity.this, SetPayPasswordActivity.class);
                            // Hands the next screen the four values the server just accepted,
                            // marked as a reset.
                            intent.putExtra("type", "reset");
                            intent.putExtra("name", name);
                            intent.putExtra("idNo", idNo);
                            intent.putExtra("cardNo", cardNo);
                            intent.putExtra("mobile", bankReservedMobile);
                            startActivity(intent);
                            // Finishing here means that going back from the password screen skips
                            // this one.
                            finish();
                        } else {
                            ToastUtils.showShort(mContext, response.getMessage());
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 获取信息
     */
    private void getMyInfo() {
        myInfoCache.load(new ICallBack() {

            @Override
            public void doCallBack(int result) {
                // Any other result leaves the name hint as it was.
                if (result == 1) {// 获取成功
                    myInfo = myInfoCache.get();
                    if (myInfo.getCertification() != null) {
                        String realname = myInfo.getCertification().getName();
                        // Only the last character is shown after two asterisks. For example, a
                        // real name ending in 明 gives the hint **明(请输入完整姓名).
                        nameEt.setHint("**" + realname.substring(realname.length() - 1, realname.length()) + "(请输入完整姓名)");
                    }
                }
            }
        });
    }

    /**
     * 获取银行卡信息
     */
    private void getCardsInfo() {
        JiaYouClient.post("GetBindCardProfiles", new JiaYouHttpResponseHandler<ArrayList<DriverPaymentCardProfile>>(mContext, new TypeToken<ResponseModel<ArrayList<DriverPaymentCardProfile>>>() {
        }) {
            @Override
            public void onSuccess(ResponseModel<ArrayList<DriverPaymentCardProfile>> response) {
                if (response.isSuccess()) {
                    cards = response.getData();
                    // A null or empty list leaves the card hint as the layout set it.
                    if (cards != null && cards.size() > 0) {
                        for (int i = 0; i < cards.size(); i++) {
                            DriverPaymentCardProfile card = cards.get(i);
                            // Each match overwrites payCard and the hint, so with several such
                            // cards the last one wins.
                            if (card.getCardType() == 1) {
                                // 支付卡
                                payCard = card;
                                String cardno = payCard.getCardNo();
                                // Shows the last four characters after two asterisks. For example,
                                // a card number ending 6789 gives **6789(请输入完整卡号).
                                cardNoEt.setHint("**" + cardno.substring(cardno.length() - 4, cardno.length()) + "(请输入完整卡号)");
                            }
                        }
                    }
                } else {
                    OperationResultDialog.show(mContext, response);
                }
            }
        });
    }

}

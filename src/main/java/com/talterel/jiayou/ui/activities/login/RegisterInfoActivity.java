/*
 * Collects the remaining registration details (real name, plate number and fuel type) after the
 * phone, validation code, password and optional inviter have arrived as intent extras. Tapping the
 * fuel row loads cached basic data, builds matching lists of PetrolInfo entries and their names,
 * and shows an options picker. The picker's selection fills the fuel label and stores the chosen
 * index. The next button checks the fields in order, posts them with the extras to Register2, and
 * on success opens RegisterOkActivity carrying the phone and password.
 */
package com.talterel.jiayou.ui.activities.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talterel.jiayou.App;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.BasicCacheData;
import com.talterel.jiayou.model.PetrolInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.share.ShareBasicCache;
import com.talterel.jiayou.utils.ICallBack;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.OperationResultDialog;
import com.talterel.jiayou.view.Popup;

import java.util.ArrayList;
import java.util.List;

public class RegisterInfoActivity extends BaseToolBarActivity implements
        View.OnClickListener {

    private final static String TAG = RegisterInfoActivity.class.getSimpleName();
    private TextView fuelTextView, phoneTextView;
    private EditText plateNumEditText, nameEditText;
    private View fuelLayout;
    private Button next;
    private Intent intent;
    private OptionsPickerView pickView;
    private Popup menuWindow;
    private List<String> names;
    private Context mContext;
    /**
     * Position chosen in the picker; it stays 0 until a selection is made. It indexes petrolInfos
     * because names and petrolInfos are filled in the same loop, so picker row i is petrolInfos
     * entry i.
     */
    private int mWheelViewIndex;
    /**
     * PetrolInfo entries behind the picker rows; cleared and refilled on each fuel-row click, so
     * it never keeps entries from an earlier load.
     */
    private ArrayList<PetrolInfo> petrolInfos = new ArrayList<>();
    private ShareBasicCache basicCache; // 缓存使用
    /**
     * Form values read at click time; code, pwd and inviter come only from the intent extras,
     * while phone is read back from its label.
     */
    private String name, phone, code, pwd, plateNum, fuel, inviter;
    /**
     * Id of the chosen PetrolInfo, sent as PetrolId.
     */
    private long fuelValue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_info);
        App.getInstance().addActivity(this);
        this.mContext = this;
        basicCache = new ShareBasicCache(this);

        // initView must run first because initData writes the phone extra into phoneTextView,
        // which initView looks up.
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        pwd = intent.getStringExtra("password");
        phone = intent.getStringExtra("phone");
        inviter = intent.getStringExtra("inviter");
        // The phone is display-only here; the value sent later is read back from this label.
        phoneTextView.setText(phone);
    }

    private void initView() {
        next = (Button) findViewById(R.id.register_info_next);
        next.setOnClickListener(this);
        nameEditText = (EditText) findViewById(R.id.register_info_name);
        phoneTextView = (TextView) findViewById(R.id.register_info_phone);
        plateNumEditText = (EditText) findViewById(R.id.register_info_plate_number);
        fuelLayout = findViewById(R.id.register_info_fuelLayout);
        fuelLayout.setOnClickListener(this);
        fuelTextView = (TextView) findViewById(R.id.register_info_fuel);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        TextView tv = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tv.setText("注册");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_info_fuelLayout:
                // The callback ignores its result code and reads whatever basicCache.get()
                // returns; when that is null, no lists are built and no picker appears.
                basicCache.load(new ICallBack() {
                    @Override
                    public void doCallBack(int result) {
                        BasicCacheData basicData = basicCache.get();
                        if (null != basicData) {
                            // names gets a fresh list while petrolInfos is cleared in place; both
                            // grow in the same loop so their indexes match, e.g. three entries
                            // give names 0..2 paired with petrolInfos 0..2.
                            names = new ArrayList<String>();
                            petrolInfos.clear();
                            for (int i = 0; i < basicData.getPetrolInfo().size(); i++) {
                                petrolInfos.add(basicData.getPetrolInfo().get(i));
                                names.add(basicData.getPetrolInfo().get(i)
                                        .getName());
                            }
                            showPopup();
                        }
                    }
                }, true);
                break;
            case R.id.register_info_next:
                name = nameEditText.getText().toString().trim();
                phone = phoneTextView.getText().toString().trim();
                // Upper-casing happens before the format check, so a plate typed in lower case is
                // validated and sent in upper case.
                plateNum = plateNumEditText.getText().toString().trim().toUpperCase();
                fuel = fuelTextView.getText().toString();
                // The fuel label is set by the picker's select callback, which also sets
                // mWheelViewIndex, so the index points into the list loaded for that picker.
                // Example: choosing the second row stores index 1, and PetrolId becomes
                // petrolInfos.get(1).getId().
                if (!Utils.isEmpty(fuel)) {
                    fuelValue = petrolInfos.get(mWheelViewIndex).getId();
                }
                // Checks run in this order and stop at the first failure with a toast: name,
                // phone, empty plate, plate format, fuel. No request is sent until all of them
                // pass.
                if (Utils.isEmpty(name)) {
                    ToastUtils.showShort(mContext, "姓名不能为空");
                } else if (Utils.isEmpty(phone)) {
                    ToastUtils.showShort(mContext, "手机号不能为空");
                } else if (Utils.isEmpty(plateNum)) {
                    ToastUtils.showShort(mContext, "车牌号不能为空");
                } else if (!Utils.isPlateNum(plateNum)) {
                    ToastUtils.showShort(mContext, "请输入正确的车牌号");
                } else if (Utils.isEmpty(fuel)) {
                    ToastUtils.showShort(mContext, "油号不能为空");
                } else {
                    RequestParams params = new RequestParams();
                    params.put("UserName", phone);
                    // The password is sent as its MD5 digest, while the raw value stays in pwd for
                    // the next screen.
                    params.put("Password", MD5Util.MD5(pwd));
                    params.put("validationCode", code);
                    params.put("RealName", name);
                    params.put("PlateNO", plateNum);
                    params.put("PetrolId", fuelValue);
                    // With no inviter, the user's own phone number is sent as the invitation code.
                    params.put("InvitationCode", Utils.isEmpty(inviter) ? phone : inviter);
                    JiaYouClient.post("Register2", params, new JiaYouHttpResponseHandler<String>(mContext, new TypeToken<ResponseModel<String>>() {
                    }, null, "注册中") {
                        @Override
                        public void onSuccess(ResponseModel<String> model) {
                            boolean result = model.isSuccess();
                            LogUtil.d(TAG, model.toString());
                            // On failure the server's response model is shown in a dialog, and the
                            // user stays on this screen to try again.
                            if (result) {
                                intent = new Intent(mContext, RegisterOkActivity.class);
                                intent.putExtra("phone", phone);
                                intent.putExtra("password", pwd);
                                startActivity(intent);
                            } else {
                                OperationResultDialog.show(mContext, model);
                            }
                        }

                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new picker over the current names list on each call. pickView is a field so that
     * the custom layout's buttons can reach the instance being built.
     */
    private void showPopup() {
        //条件选择器
        pickView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row index in names; the other two wheel indexes go unused
                // because only one list is set.
                fuelTextView.setText(names.get(options1));
                mWheelViewIndex = options1;
            }
        }).setLayoutRes(R.layout.popup, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.popup_button_ok);
                TextView tvCancel = (TextView) v.findViewById(R.id.popup_button_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData reports the current wheel position to the select listener
                        // above, which updates the label and index. Cancel only dismisses, keeping
                        // any earlier choice.
                        pickView.returnData();
                        pickView.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickView.dismiss();
                    }
                });

            }
        })
                .setTextColorCenter(ContextCompat.getColor(this, R.color.orange)) //设置选中项文字颜色

                .build();
        // A single list gives a one-wheel picker.
        pickView.setPicker(names);
        pickView.show();

    }
}

/*
 * Collects a gas station recommendation. Name, contact person and phone come from edit texts. The
 * location comes from MapActivity, which opens when the address view is tapped once fine-location
 * permission is held. The map's result fills the coordinates and is split into province, city,
 * district and a remainder shown in the address view. Submit checks the fields in a fixed order,
 * builds a RecommandGasStationInfo, posts it as JSON to "RecommandGasStation" and closes the host
 * activity on success.
 */
package com.talterel.jiayou.ui.activities.event;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseFragment;
import com.talterel.jiayou.model.CoordinateInfo;
import com.talterel.jiayou.model.RecommandGasStationInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 推荐加油站
 */
public class StationFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "StationFragment";
    private EditText nameEditText;
    private EditText personEditText;
    private EditText phoneEditText;
    private Button submit;
    private TextView addressTextView; // 地址

    /**
     * Read from the inputs only when submit is tapped; lng, lat, province, city and district stay
     * null until a map result sets them.
     */
    private String name;
    private String person;
    private String phone;
    private String lng;
    private String lat;
    private String province;
    private String city;
    private String district;
    private String speAddress;
    private Context mContext;
    private Intent intent;
    private View view;

    private static final int RC_LOCATION = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is kept in a field because initView finds every child through it, so it must be
        // set before initView runs.
        view = inflater.inflate(R.layout.recommend_station, null);
        mContext = getActivity();
        initView();
        return view;
    }

    private void initView() {
        nameEditText = (EditText) view.findViewById(R.id.recommend_station_name);
        addressTextView = (TextView) view.findViewById(R.id.recommend_station_address);
        addressTextView.setOnClickListener(this);

        personEditText = (EditText) view.findViewById(R.id.recommend_station_person);
        phoneEditText = (EditText) view.findViewById(R.id.recommend_station_phone);
        submit = (Button) view.findViewById(R.id.recommend_station_submit);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recommend_station_address:
                recommandStation();
                break;
            case R.id.recommend_station_submit:
                // speAddress is the text shown in the view, which after a map pick is only the
                // part after the district, not the full address.
                name = nameEditText.getText().toString().trim();
                person = personEditText.getText().toString().trim();
                phone = phoneEditText.getText().toString().trim();
                speAddress = addressTextView.getText().toString();
                // Checks run in order and only the first failure is toasted; an empty name plus a
                // bad phone shows only the name message.
                if (Utils.isEmpty(name)) {
                    ToastUtils.showShort(mContext, "名称不能为空");
                } else if (Utils.isEmpty(speAddress)) {
                    ToastUtils.showShort(mContext, "地址不能为空");
                } else if (Utils.isEmpty(person)) {
                    ToastUtils.showShort(mContext, "负责人不能为空");
                } else if (!Utils.isName(person)) {
                    ToastUtils.showShort(mContext, "请输入合法负责人姓名");
                } else if (Utils.isEmpty(phone)) {
                    ToastUtils.showShort(mContext, "负责人电话不能为空");
                } else if (!Utils.isPhoneNum(phone)) {
                    ToastUtils.showShort(mContext, "请输入正确的手机号");
                } else {
                    RecommandGasStationInfo info = new RecommandGasStationInfo();
                    info.setName(name);
                    info.setContactName(person);
                    info.setContactPhone(phone);

                    // The coordinate uses the strings from the last map result; a missing extra
                    // falls back to 0 and reads "0.0".
                    CoordinateInfo coordinate = new CoordinateInfo();
                    coordinate.setLatitude(lat);
                    coordinate.setLongtitude(lng);

                    info.setCoordinate(coordinate);
                    info.setProvince(province);
                    info.setCity(city);
                    info.setDistrict(district);
                    info.setAddress(speAddress);


                    // The TypeToken lets the handler parse the reply as
                    // ResponseModel<RecommandGasStationInfo>; only onSuccess is overridden here.
                    JiaYouClient.postJson("RecommandGasStation", info, new JiaYouHttpResponseHandler<RecommandGasStationInfo>(mContext, new TypeToken<ResponseModel<RecommandGasStationInfo>>() {
                    }, null, "提交审核中") {

                        @Override
                        public void onSuccess(ResponseModel<RecommandGasStationInfo> model) {
                            StationFragment.this.dismissDialog();
                            LogUtil.d(TAG, model.toString());
                            ToastUtils.showShort(mContext, "推荐成功");
                            getActivity().finish();
                        }
                    });
                }
                break;
        }
    }

    @AfterPermissionGranted(RC_LOCATION)
    private void recommandStation() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        // With the permission, the map opens with request code 100. Without it, EasyPermissions
        // shows the location rationale and asks, and a grant re-enters this method through the
        // annotation.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            intent = new Intent(mContext, MapActivity.class);
            startActivityForResult(intent, 100);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.location_rationale), RC_LOCATION, perms);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 如果是返回键,直接返回到原界面
        if (resultCode == Activity.RESULT_OK) {
            // 100 must match the code used in recommandStation; a cancelled pick or null data
            // leaves the earlier location fields as they were.
            if (requestCode == 100) {
                if (null == data) {
                    return;
                }
                lng = String.valueOf(data.getDoubleExtra("lng", 0));
                lat = String.valueOf(data.getDoubleExtra("lat", 0));
                String address = data.getStringExtra("address");
                // An empty address keeps the old province, city and district, although lng and lat
                // were already overwritten above.
                if (!Utils.isEmpty(address)) {
                    separationAddress(address);
                    LogUtil.e(TAG, "province: " + province);
                    LogUtil.e(TAG, "city: " + city);
                    LogUtil.e(TAG, "district: " + district);
                }
            }
        }
    }

    /**
     * Splits the address at the first 省, then 市, then 区, keeping each marker with its part. For
     * 广东省深圳市南山区科技园 this gives 广东省, 深圳市 and 南山区, and the view shows 科技园. A marker at index 0 is not
     * taken, because the index must be greater than 0.
     */
    private void separationAddress(String address) {
        // Cleared first so parts from an earlier pick don't survive when the new address lacks
        // them.
        province = null;
        city = null;
        district = null;
        if (Utils.isEmpty(address)) {
            return;
        }
        int index = address.indexOf("省");
        if (index > 0) {
            province = address.substring(0, index + 1);
            address = address.substring(index + 1);
        }

        index = address.indexOf("市");
        if (index > 0) {
            city = address.substring(0, index + 1);
            address = address.substring(index + 1);
        }

        index = address.indexOf("区");
        if (index > 0) {
            district = address.substring(0, index + 1);
            addressTextView.setText(address.substring(index + 1));
        } else {
            // With no "区" (a county, say) the view shows all that follows the city.
            addressTextView.setText(address);
        }
        // An address without 省, such as 北京市朝阳区, leaves province empty, so it takes the city value
        // 北京市.
        if (Utils.isEmpty(province) && !Utils.isEmpty(city)) {
            province = city;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to EasyPermissions so it can run the @AfterPermissionGranted method
        // for RC_LOCATION.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}

/*
 * Shows one promotion passed in by PromotionActivity: it loads the promotion's URL in a WebView
 * with JavaScript on, shows the station name, and fills a GasInfo from the promotion's station
 * fields. initView also starts a single high-accuracy AMap location fix. When the fix arrives,
 * onLocationChanged stores the straight-line distance from the device to the station in that
 * GasInfo. The button opens GasDetailsActivity with the GasInfo, so the distance is only set if
 * the fix came before the tap. onDestroy releases the location client through deactivate.
 */
package com.talterel.jiayou.ui.activities.event;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseActivity;
import com.talterel.jiayou.model.GasInfo;
import com.talterel.jiayou.model.GasType;
import com.talterel.jiayou.model.SalePromotionProfileInfo;
import com.talterel.jiayou.ui.activities.found.GasDetailsActivity;
import com.talterel.jiayou.utils.LogUtil;

public class PromotionDetailActivity extends BaseActivity implements LocationSource, AMapLocationListener {

    private WebView webView;
    private TextView nameTv;
    private Button btn;

    private SalePromotionProfileInfo spp;
    /**
     * The object the button passes on; getWebData fills its station fields and onLocationChanged
     * adds the distance.
     */
    private GasInfo gasInfo = new GasInfo();

    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Device position from the latest successful fix.
     */
    private LatLng mLatLng;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_promotion_detail);
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        initView();
        getWebData();
    }

    private void initView() {
        webView = (WebView) findViewById(R.id.event_promotion_detail_webview);
        // 设置为true,支持js
        webView.getSettings().setJavaScriptEnabled(true);
        nameTv = (TextView) findViewById(R.id.event_promotion_detail_name);
        btn = (Button) findViewById(R.id.event_promotion_detail_button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GasDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("gasInfo", gasInfo);
                intent.putExtras(bundle);
                intent.putExtra("from", "PromotionDetailActivity");
                startActivity(intent);
            }
        });

        mlocationClient = new AMapLocationClient(mContext);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(0);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    private void getWebData() {
        // Expects the promotion under the same key PromotionActivity uses when it starts this
        // screen.
        spp = (SalePromotionProfileInfo) getIntent().getSerializableExtra("salePromotionProfileInfo");
        webView.loadUrl(spp.getUrl());
        nameTv.setText(spp.getGasStationName());
        // The station id arrives as a string; a non-numeric value makes parseLong throw a
        // NumberFormatException here.
        gasInfo.setId(Long.parseLong(spp.getGasStationId()));
        gasInfo.setName(spp.getGasStationName());
        gasInfo.setType(GasType.GasStation.getType());
        gasInfo.setCollaboration(true);
        gasInfo.setLat(spp.getGasStationLatitude());
        gasInfo.setLng(spp.getGasStationLongtitude());
    }

    /**
     * Left empty because location is started directly in initView, not through this LocationSource
     * callback.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    /**
     * Releases the client and clears the field, so a second call does nothing.
     */
    @Override
    public void deactivate() {
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // AMap reports a successful fix with error code 0; any other code takes the logging
            // branch below.
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // calculateLineDistance gives metres as a float, and the cast truncates, so for
                // example 1234.7 m is stored as 1234.
                long distance = (long) AMapUtils.calculateLineDistance(new LatLng(spp.getGasStationLatitude(), spp.getGasStationLongtitude()), mLatLng);
                gasInfo.setDistance(distance);
                LogUtil.e(TAG, "加油站距离： " + gasInfo.getDistance());
            } else {
                // A failed fix is only logged, and gasInfo keeps no distance.
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                LogUtil.e(TAG, errText);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is released here because the once-only fix may still be pending when
        // the screen closes.
        deactivate();
    }
}

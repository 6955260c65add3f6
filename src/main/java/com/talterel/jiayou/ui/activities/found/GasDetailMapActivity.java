/*
 * Shows one gas station on an AMap map, with an info panel below it that links to the station's
 * details, navigation and payment screens. onCreate reads a serialized GasInfo and an optional
 * "from" string from the launching intent. initView then centers the camera on the station, adds
 * its marker, and has showGasInfo fill and toggle the panel. The lifecycle overrides forward each
 * callback to the MapView. Each click target starts its next activity with the same GasInfo under
 * the "gasInfo" key.
 */
package com.talterel.jiayou.ui.activities.found;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseActivity;
import com.talterel.jiayou.model.GasInfo;
import com.talterel.jiayou.view.AMapDescriptorFactory;

import java.text.DecimalFormat;

/**
 * 类描述：在地图上显示加油站详情 类名称：com.talterel.jiayou.ui.activities.found. GasDetailMapActivity
 */
public class GasDetailMapActivity extends BaseActivity implements View.OnClickListener {

    private MapView mapView;
    private AMap aMap;
    /**
     * Station shown on this page, read once from the intent in onCreate; initView and showGasInfo
     * dereference it without a null check.
     */
    private GasInfo mGasInfo;
    private ImageView img;
    private View right, fuel, gps, line;
    private LinearLayout mPushContent;
    private TextView gasNameText, distanceText, addressText;
    private RelativeLayout gasTitleLayout;
    private Intent intent;
    /**
     * Caller tag read from the "from" extra; only the value "gasDetails" changes the title click,
     * and a missing extra is null and takes the default path.
     */
    private String from;
    private Context mContext;

    /**
     * 加油站地图页面，在地图上标出加油站并显示其信息
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_gasdetail_map);
        mContext = this;

        //标题栏
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        //获取地图控件引用
        mapView = (MapView) findViewById(R.id.found_gasdetail_map_mapview);
        // MapView needs its own onCreate, with the saved state, before initView calls getMap on
        // it.
        mapView.onCreate(savedInstanceState);

        // The intent must carry "gasInfo", because initView is called next and reads its
        // coordinates right away.
        mGasInfo = (GasInfo) getIntent().getSerializableExtra("gasInfo");
        from = getIntent().getStringExtra("from");
        initView();


    }

    /** 
     * 初始化控件界面UI
     */
    private void initView() {
        img = (ImageView) findViewById(R.id.found_gasdetail_map_content_img);
        line = findViewById(R.id.found_gasdetail_map_content_line);
        right = findViewById(R.id.found_gasdetail_map_content_gastitle_right);
        mPushContent = (LinearLayout) findViewById(R.id.found_gasdetail_map_content);
        gasNameText = (TextView) findViewById(R.id.found_gasdetail_map_content_gasName);
        distanceText = (TextView) findViewById(R.id.found_gasdetail_map_content_distance);
        addressText = (TextView) findViewById(R.id.found_gasdetail_map_content_address);
        gasTitleLayout = (RelativeLayout) findViewById(R.id.found_gasdetail_map_content_gastitlelayout);
        gasTitleLayout.setOnClickListener(this);

        gps = findViewById(R.id.found_gasdetail_map_content_gps);
        gps.setOnClickListener(this);
        fuel = findViewById(R.id.found_gasdetail_map_content_fuel);
        fuel.setOnClickListener(this);

        // aMap is null on the first pass, so the camera is always placed here, at zoom 15 over the
        // station, before the marker is added.
        if (aMap == null) {
            aMap = mapView.getMap();
            // 给地图一个初始化的显示区域
            CameraUpdate cameraUpdate =
                    CameraUpdateFactory.newLatLngZoom(new LatLng(mGasInfo.getLat(), mGasInfo.getLng()),
                            15);
            aMap.moveCamera(cameraUpdate);
        }

        // 选中的站点
        BitmapDescriptor markerIcon = AMapDescriptorFactory.getBitmapDescriptor(mContext, mGasInfo
                , true);
        // The marker reuses the station coordinates, so it sits at the camera center, and its icon
        // comes from AMapDescriptorFactory with the flag set to true.
        aMap.addMarker(new MarkerOptions().position(new LatLng(mGasInfo.getLat(),
                mGasInfo.getLng())).title(mGasInfo.getName())
                .snippet(mGasInfo.getAddress()).icon(markerIcon)
                .draggable(true));

        // 显示
        showGasInfo();
        // The panel is only made visible after showGasInfo has filled its texts and set which
        // parts of it are shown.
        mPushContent.setVisibility(View.VISIBLE);


    }


    /**************************GaoDe地图***********************************/
    /**
     * 同步地图生命周期
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 同步地图生命周期
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 同步地图生命周期
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 同步地图生命周期
     */
    @Override
    public void onDestroy() {
        // The MapView is destroyed after the activity's own teardown, matching the order used in
        // the other lifecycle forwards.
        super.onDestroy();
        mapView.onDestroy();
    }

    /**************************GaoDe地图***********************************/

    /**
     * 根据加油站是否协作，做对应的状态显示与隐藏
     */
    private void showGasInfo() {
        // 加油站名称
        gasNameText.setText(mGasInfo.getName());

        // 距离
        long distance = mGasInfo.getDistance();
        // The pattern always gives one decimal place, so 1500 m becomes "1.5公里" and exactly 1000 m
        // becomes "1.0公里", while 999 m falls through to "999米".
        DecimalFormat df = new DecimalFormat("######0.0");
        String disText = "";
        if (distance >= 1000) {
            disText = df.format((float) distance / 1000.0) + "公里";
        } else {
            disText = distance + "米";
        }
        distanceText.setText(disText);

        // 地址
        addressText.setText(mGasInfo.getAddress());

        // 判断开展协作
        if (mGasInfo.isCollaboration()) {
            // A collaborating station gets the fuel button and a clickable title. Otherwise both
            // are hidden or disabled, so onClick can then only receive the gps case.
            right.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            fuel.setVisibility(View.VISIBLE);
            gasTitleLayout.setClickable(true);
            img.setVisibility(View.VISIBLE);
        } else {
            right.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            fuel.setVisibility(View.GONE);
            gasTitleLayout.setClickable(false);
            img.setVisibility(View.GONE);
        }
    }

    /**
     * 根据不同的ID执行不同的动作，from为"gasDetails"时点击标题直接关闭本页，不再打开GasDetailsActivity
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.found_gasdetail_map_content_gastitlelayout:
                // When this page was opened from the details screen, closing it goes back there
                // instead of stacking a second details page on top.
                if ("gasDetails".equals(from)) {
                    finish();
                } else {
                    intent = new Intent(this, GasDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("gasInfo", mGasInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.found_gasdetail_map_content_gps:
                // The gps view is never hidden in showGasInfo, so navigation is offered for every
                // station.
                intent = new Intent(mContext, GasNavigationActivity.class);
                Bundle bundles = new Bundle();
                bundles.putSerializable("gasInfo", mGasInfo);
                intent.putExtras(bundles);
                startActivity(intent);
                break;
            case R.id.found_gasdetail_map_content_fuel:
                // This case is reachable only for collaborating stations, because showGasInfo
                // hides the fuel view for all others.
                intent = new Intent(mContext, PayDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("gasInfo", mGasInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}

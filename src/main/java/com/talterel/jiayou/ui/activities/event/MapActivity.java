/*
 * Lets the driver pick a place on an AMap map. One high-accuracy location fix moves the camera to
 * the driver. Each time the camera stops, its centre becomes picked, the old address is cleared
 * and a reverse-geocode request runs; its reply fills address and the label. The OK button returns
 * picked and address as they stand at that moment. MapView lifecycle calls are forwarded from the
 * activity's own callbacks.
 */
package com.talterel.jiayou.ui.activities.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.utils.LogUtil;

/**
 * 在地图上选一个地点：地图先移到司机所在位置，地图中心就是选中的点，其地址由逆地理编码得到。
 * 确定后返回 lng、lat、address。
 */
public class MapActivity extends BaseToolBarActivity implements AMapLocationListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    private static final String TAG = MapActivity.class.getSimpleName();
    private MapView mapView;
    private AMap aMap;
    private TextView addressTv;
    private AMapLocationClient mlocationClient;
    private GeocodeSearch geocodeSearch;
    /**
     * Set only in onCameraChangeFinish; stays null until the camera has stopped at least once.
     */
    private LatLng picked;
    /**
     * Null from the moment a new point is picked until its reverse-geocode reply arrives, and
     * stays null if that lookup fails.
     */
    private String address;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_map);
        mapView = (MapView) findViewById(R.id.event_map_mapview);
        // MapView needs this forwarded before getMap() is used, along with the resume, pause, save
        // and destroy calls below.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnCameraChangeListener(this);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        addressTv = (TextView) findViewById(R.id.event_map_address);
        findViewById(R.id.event_map_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // If the camera has never stopped, lng and lat are left out of the result, so a
                // caller reading them gets its own default.
                if (picked != null) {
                    data.putExtra("lng", picked.longitude);
                    data.putExtra("lat", picked.latitude);
                }
                // Put even when null, so pressing OK before the lookup returns sends a null
                // address with valid coordinates.
                data.putExtra("address", address);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        // 定位一次，把地图移到司机所在位置
        mlocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A single fix: the listener fires once and the map does not follow the driver afterwards.
        option.setOnceLocation(true);
        mlocationClient.setLocationListener(this);
        mlocationClient.setLocationOption(option);
        mlocationClient.startLocation();
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("选择地址");
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // Zoom level 16 around the fix; moving the camera leads to onCameraChangeFinish, which
            // picks that point and looks up its address.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 16));
        } else if (aMapLocation != null) {
            // On a failed fix only a log entry is written; the map stays where it was and the
            // driver can still drag it.
            LogUtil.e(TAG, "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /** 地图停下后，中心点就是选中的点，查它的地址 */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        picked = cameraPosition.target;
        // Cleared first so a stale address from the previous point cannot be returned while the
        // new lookup is pending.
        address = null;
        addressTv.setText("");
        LatLonPoint point = new LatLonPoint(picked.latitude, picked.longitude);
        // Asynchronous lookup with a 200 search radius in the AMAP coordinate system; the reply
        // comes back in onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(point, 200, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only rCode 1000 with a non-null address counts as a result; anything else is logged and
        // address stays null from onCameraChangeFinish.
        if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null) {
            address = result.getRegeocodeAddress().getFormatAddress();
            addressTv.setText(address);
        } else {
            LogUtil.e(TAG, "失败： " + rCode);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client created in onCreate; without this the client could keep its
        // resources after the activity is gone.
        mlocationClient.onDestroy();
        mapView.onDestroy();
    }
}

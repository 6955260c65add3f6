/*
 * Shows fuel stations on a map around the user's position, with a detail panel for one selected
 * station. onCreateView inflates once and initView wires the map, and setUpMap makes this fragment
 * the location source, so activate requests a single high-accuracy fix. onLocationChanged stores
 * mLatLng, places the location marker and sets isCanLoad. From then on, each finished camera move
 * reverse-geocodes the centre into the toolbar title and, unless a request is pending, posts the
 * visible bounds to searchGas, which rebuilds the markers and fills the panel through showGasInfo.
 * Marker taps change the selection, and the GasInfo tagged on distanceText is what onClick hands
 * to the detail, navigation and payment screens.
 */
package com.talterel.jiayou.ui.activities.found;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseFragment;
import com.talterel.jiayou.model.CoordinateInfo;
import com.talterel.jiayou.model.GasInfo;
import com.talterel.jiayou.model.GasStationMapItemInfo;
import com.talterel.jiayou.model.GetGasStationsOnMapRequest;
import com.talterel.jiayou.model.JiaYouHelper;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.ui.activities.event.SensorEventHelper;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.MapUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.AMapDescriptorFactory;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FoundFragment extends BaseFragment implements LocationSource, AMapLocationListener, AMap.OnMarkerClickListener, View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Request code for ChooseProvinceActivity; onActivityResult only acts on results carrying it.
     */
    private static final int REQUEST_PROVINCE = 2000;
    /**
     * Root view, inflated once and kept across onCreateView calls, so the map and listeners are
     * wired only on the first inflate.
     */
    private View view;
    private Toolbar toolbar;
    private TextView title;
    private TextView tvAddoil;
    private View search;
    private View titleLayout;
    private ImageView img;
    private View line;
    private LinearLayout mPushContent, line_Rating, line_price;
    private TextView rating_volue;
    private RatingBar found_ratingBar;
    private TextView gasNameText;
    private TextView petrolName;
    private TextView priceText;
    private TextView realPriceText;
    private TextView distanceText;
    private TextView addressText;
    private TextView discountText;
    private TextView order_volue;
    private LinearLayout gasTitleLayout;
    private View gps;
    private ImageView add;
    private ImageView sub;
    private AMap aMap;
    private MapView mapView;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores every fix while it is
     * null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private Marker mLocMarker;
    private SensorEventHelper mSensorHelper;
    private LatLng mLatLng;
    private UiSettings mUiSettings;
    private ImageView mIconGps;

    /**
     * Rebuilt on each successful search and handed to JiaYouHelper, where the search button checks
     * it is non-empty before opening SearchActivity.
     */
    private ArrayList<GasInfo> gasInfos = new ArrayList<>();
    /**
     * Marker whose station fills the panel; searchGas and onMarkerClick replace it, and
     * onMarkerClick redraws the previous one unselected.
     */
    private Marker selectMarker;
    /**
     * Every station marker currently on the map, so clearMarkers can remove them before a new
     * result is drawn.
     */
    private List<Marker> markers = new ArrayList<>();
    private LatLngBounds mMapBounds;
    /**
     * Shared zoom level: read back after each camera move, stepped and clamped to 3..19 by the
     * zoom buttons, reset to 12 by the location button, and used when the camera animates to a fix
     * or a geocoded city.
     */
    private float zoom = 12;
    /**
     * South-west and north-east corners of the visible area, stored as strings and sent as the
     * bounds of the station request.
     */
    private CoordinateInfo leftLow;
    private CoordinateInfo rightUp;
    private Intent intent;
    private GeocodeSearch geocodeSearch;
    private String city;
    /**
     * True from the start of searchGas until the response handler clears it; while true, camera
     * moves do not start another search.
     */
    private boolean isLoading;
    /**
     * False until the first successful location fix, so neither the search nor the reverse geocode
     * runs before mLatLng exists; searchGas and showGasInfo both measure distances from mLatLng.
     */
    private boolean isCanLoad;
    /**
     * Straight-line metres from mLatLng to the station last shown in the panel.
     */
    private float distance;
    private View fuel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == view) {
            view = inflater.inflate(R.layout.main_found, null);
            toolbar = view.findViewById(R.id.toolbar);
            // The built-in title is blanked because the toolbar_title view shows the city instead.
            toolbar.setTitle("");
            title = toolbar.findViewById(R.id.toolbar_title);
            search = toolbar.findViewById(R.id.toolbar_search);
            search.setOnClickListener(this);
            titleLayout = toolbar.findViewById(R.id.toolbar_title_layout);
            titleLayout.setOnClickListener(this);
            mapView = view.findViewById(R.id.found_mapview);
            // MapView needs onCreate before initView calls getMap; the remaining lifecycle calls
            // are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
            mapView.onCreate(savedInstanceState);
            initView();
        }
        return view;
    }

    private void initView() {
        img = (ImageView) view.findViewById(R.id.found_img);
        line = view.findViewById(R.id.found_line);
        mPushContent = view.findViewById(R.id.found_push_content);
        // Invisible rather than gone, so the layout keeps its space until a search returns at
        // least one station.
        mPushContent.setVisibility(View.INVISIBLE);
        line_Rating = view.findViewById(R.id.line_Rating);
        line_price = view.findViewById(R.id.line_price);
        rating_volue = view.findViewById(R.id.rating_volue);
        found_ratingBar = view.findViewById(R.id.found_ratingBar);
        gasNameText = view.findViewById(R.id.found_gasName);
        petrolName = view.findViewById(R.id.found_petrolName_tv);
        priceText = view.findViewById(R.id.found_price_tv);
        realPriceText = view.findViewById(R.id.found_real_price_tv);
        order_volue = view.findViewById(R.id.order_volue);
        discountText = view.findViewById(R.id.found_discount_tv);
        distanceText = view.findViewById(R.id.found_distance);
        addressText = view.findViewById(R.id.found_address);
        gasTitleLayout = view.findViewById(R.id.found_gasTitle);
        gasTitleLayout.setClickable(true);
        gasTitleLayout.setOnClickListener(this);

        gps = view.findViewById(R.id.found_gps);
        gps.setOnClickListener(this);

        add = view.findViewById(R.id.found_add);
        add.setOnClickListener(this);

        sub = view.findViewById(R.id.found_sub);
        sub.setOnClickListener(this);

        fuel = view.findViewById(R.id.found_fuel);
        fuel.setOnClickListener(this);

        mIconGps = view.findViewById(R.id.icon_gps);
        tvAddoil = view.findViewById(R.id.tv_add_oil);
        mIconGps.setOnClickListener(this);
        mIconGps.setAlpha(0.8f);

        // The map is configured and the camera listener attached only once, when no AMap has been
        // obtained yet.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
            mUiSettings.setZoomControlsEnabled(false);//设置是否显示自带的放大缩小按钮
            mUiSettings.setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
            setUpMap();
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    // Each finished camera move, whether a pan, pinch, zoom button or fix
                    // animation, leads here; nothing is loaded before the first fix.
                    LogUtil.e(TAG, "isCanLoad: " + isCanLoad);
                    if (isCanLoad) {
                        // Reading the zoom back keeps the zoom buttons stepping from the level a
                        // pinch left, not from a stale value.
                        zoom = aMap.getCameraPosition().zoom;
                        // The visible bounds are computed from the new centre and zoom; their
                        // corners become the search rectangle.
                        mMapBounds = aMap.getProjection().getMapBounds(new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude), zoom);
                        leftLow = new CoordinateInfo();
                        leftLow.setLatitude(String.valueOf(mMapBounds.southwest.latitude));
                        leftLow.setLongtitude(String.valueOf(mMapBounds.southwest.longitude));

                        rightUp = new CoordinateInfo();
                        rightUp.setLatitude(String.valueOf(mMapBounds.northeast.latitude));
                        rightUp.setLongtitude(String.valueOf(mMapBounds.northeast.longitude));

                        LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                        // Reverse geocode of the camera centre within 200 metres using AMap
                        // coordinates; onRegeocodeSearched puts the resulting city in the title.
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                        geocodeSearch.getFromLocationAsyn(query);

                        // Camera moves that finish while a request is pending start no second one.
                        // isLoading is cleared in onFinish, once the request has any answer.
                        if (!isLoading) {
                            searchGas();
                        }
                    }
                }
            });
        }
        aMap.setOnMarkerClickListener(this);
        // The camera callback uses geocodeSearch but only runs its body after a fix sets
        // isCanLoad, which comes after this assignment.
        geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * Asks the server for stations inside leftLow/rightUp. A successful answer replaces the
     * markers, gasInfos and the panel. selectMarker is cleared first so that the response picks
     * its own selection.
     */
    private synchronized void searchGas() {
        isLoading = true;
        selectMarker = null;
        GetGasStationsOnMapRequest request = new GetGasStationsOnMapRequest();
        request.setLeftBottomCoordinate(leftLow);
        request.setRightTopCoordinate(rightUp);
        // The TypeToken tells the handler to parse the body as a ResponseModel wrapping a list of
        // GasStationMapItemInfo.
        JiaYouClient.postJson("GetGasStationsOnMap", request, new JiaYouHttpResponseHandler<List<GasStationMapItemInfo>>(getActivity(), new TypeToken<ResponseModel<List<GasStationMapItemInfo>>>() {
        }) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseModel<List<GasStationMapItemInfo>> responseModel) {
                // A response that reports failure leaves the previous markers, list and panel
                // untouched.
                if (!responseModel.isSuccess()) {
                    return;
                }
                // The old stations and markers go before the new ones are added, so results from
                // different areas never mix.
                gasInfos.clear();
                clearMarkers();
                // The zoom buttons only appear once a search has succeeded.
                add.setVisibility(View.VISIBLE);
                sub.setVisibility(View.VISIBLE);
                List<GasStationMapItemInfo> gasStationMapItemInfos = responseModel.getData();
                for (int i = 0; i < gasStationMapItemInfos.size(); i++) {
                    GasInfo gasInfo = new GasInfo();
                    gasInfo.setCollaboration(gasStationMapItemInfos.get(i).isCollaboration());
                    gasInfo.setId(gasStationMapItemInfos.get(i).getRefId());
                    gasInfo.setName(gasStationMapItemInfos.get(i).getName());
                    gasInfo.setAddress(gasStationMapItemInfos.get(i).getAddress());
                    gasInfo.setLogoUrl(gasStationMapItemInfos.get(i).getLogoUrl());
                    gasInfo.setPrice(gasStationMapItemInfos.get(i).getPrice());
                    gasInfo.OrgPrice = gasStationMapItemInfos.get(i).OrgPrice;
                    gasInfo.setPetrolName(gasStationMapItemInfos.get(i).getPetrolName());
                    gasInfo.setType(gasStationMapItemInfos.get(i).getType());
                    gasInfo.setLat(gasStationMapItemInfos.get(i).getLatitude());
                    gasInfo.setLng(gasStationMapItemInfos.get(i).getLongtitude());
                    // Distance is the straight line from the last fix in metres, truncated by the
                    // long cast, for example 1234.9 gives 1234.
                    gasInfo.setMyLat(mLatLng.latitude);
                    gasInfo.setMyLng(mLatLng.longitude);
                    gasInfo.setDistance((long) AMapUtils.calculateLineDistance(new LatLng(gasInfo.getLat(), gasInfo.getLng()), mLatLng));
                    gasInfo.setHasPrice(gasStationMapItemInfos.get(i).isHasPrice());
                    gasInfo.setAverageRate(gasStationMapItemInfos.get(i).getAverageRate());
                    gasInfo.setOrderCount(gasStationMapItemInfos.get(i).getOrderCount());
                    gasInfos.add(gasInfo);

                    BitmapDescriptor bitmapDescriptor;
                    // The first station in the response is drawn with the selected-style icon,
                    // matching the selection made further down.
                    if (i == 0) {
                        bitmapDescriptor = AMapDescriptorFactory.getBitmapDescriptor(getContext(), gasInfo, true);
                    } else {
                        bitmapDescriptor = AMapDescriptorFactory.getBitmapDescriptor(getContext(), gasInfo, false);
                    }

                    Marker marker = aMap.addMarker(new MarkerOptions().position(new LatLng(gasInfo.getLat(), gasInfo.getLng())).title(gasInfo.getName()).snippet(gasInfo.getAddress()).icon(bitmapDescriptor).draggable(true));
                    marker.setObject(gasInfo);
                    // Collaboration stations sit above others (8888 over 0) so they are not hidden
                    // where markers overlap.
                    if (gasInfo.isCollaboration()) {
                        marker.setZIndex(8888);
                    } else {
                        marker.setZIndex(0);
                    }

                    markers.add(marker);
                    // With selectMarker cleared when the request started, the first marker added
                    // becomes the selection, raised to 9999 above every other marker.
                    if (selectMarker == null) {
                        selectMarker = marker;
                        selectMarker.setZIndex(9999);
                    }
                }
                // The shared copy is the same list object, so it changes whenever the next search
                // clears and refills gasInfos.
                JiaYouHelper.getInstance().setGasInfos(gasInfos);
                if (null != selectMarker) {
                    showGasInfo((GasInfo) selectMarker.getObject());
                }
                // The panel is shown only when the response produced at least one marker. An empty
                // result hides it and leaves the map without station markers.
                if (markers == null || markers.size() == 0) {
                    mPushContent.setVisibility(View.INVISIBLE);
                } else {
                    mPushContent.setVisibility(View.VISIBLE);
                }
                isLoading = false;
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onFinish() {
                // Clearing the flag here as well lets the next camera move search again after a
                // failed request.
                isLoading = false;
            }
        });
    }

    /**
     * Removes each marker from the map and then empties the list; an empty list leaves both
     * untouched.
     */
    private void clearMarkers() {
        int size = markers.size();
        for (int i = 0; i < size; i++) {
            markers.get(i).remove();
        }
        if (size > 0) {
            markers.clear();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.navi_map_gps_locked));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        // Registering this fragment as the location source makes the map call activate and
        // deactivate, which start and stop the location client.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getContext());
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置为单次定位
            mLocationOption.setOnceLocation(true);
            mLocationOption.setInterval(0L);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        if (mListener != null && amapLocation != null) {
            // An error code of 0 marks a usable fix; any other code is only logged, and isCanLoad
            // and mLatLng keep their earlier values.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                addMarker(latLng);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
                // Paused, there is no sensor helper; onResume gives the marker to the next one.
                if (mSensorHelper != null) {
                    mSensorHelper.setCurrentMarker(mLocMarker);
                }
                mLatLng = latLng;
                // Setting this lets every later camera move, including the one just started, load
                // stations for the new area.
                isCanLoad = true;

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * 添加定位的小图标
     */
    private void addMarker(LatLng latlng) {
        // Only one location marker is ever created. Later fixes move it to their position.
        if (null != mLocMarker) {
            mLocMarker.setPosition(latlng);
            return;
        }
        Bitmap bMap = BitmapFactory.decodeResource(this.getResources(), R.drawable.navi_map_gps_locked);

        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);

        MarkerOptions options = new MarkerOptions();
        options.icon(des);
        // Anchoring at the centre puts the middle of the icon, not its bottom edge, on the fix.
        options.anchor(0.5f, 0.5f);
        options.position(latlng);
        mLocMarker = aMap.addMarker(options);

    }

    /**
     * marker点击事件 回调
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        GasInfo gasInfo = (GasInfo) marker.getObject();
        if (null == gasInfo) {
            return false;
        }
        LogUtil.e(TAG, gasInfo.getName());
        LogUtil.e(TAG, gasInfo.getAddress());
        LogUtil.e(TAG, gasInfo.isCollaboration() + "");
        if (null != selectMarker) {
            GasInfo info = (GasInfo) selectMarker.getObject();
            BitmapDescriptor bitmap = AMapDescriptorFactory.getBitmapDescriptor(getContext(), info, false);
            selectMarker.setIcon(bitmap);
        }
        selectMarker = marker;
        showGasInfo(gasInfo);
        BitmapDescriptor bitmap = AMapDescriptorFactory.getBitmapDescriptor(getContext(), gasInfo, true);
        marker.setIcon(bitmap);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // A new sensor helper is made on each resume and dropped on pause. Before the first fix
        // mLocMarker is null, so the helper gets no marker until onLocationChanged supplies one.
        if (mSensorHelper == null) {
            mSensorHelper = new SensorEventHelper(getActivity());
            mSensorHelper.registerSensorListener();

        }
        mSensorHelper.setCurrentMarker(mLocMarker);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client is stopped before the map view is destroyed.
        deactivate();
        mapView.onDestroy();
    }

    /**
     * Fills the panel for one station. Non-collaboration stations hide the fuel button, divider,
     * image, price and rating rows and disable the title, so tapping it does not open the detail
     * screen.
     */
    private void showGasInfo(GasInfo gasInfo) {
        if (gasInfo.isCollaboration()) {
            gasTitleLayout.setEnabled(true);
            fuel.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
            line_price.setVisibility(View.VISIBLE);
            line_Rating.setVisibility(View.VISIBLE);
        } else {
            gasTitleLayout.setEnabled(false);
            fuel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
            line_price.setVisibility(View.GONE);
            line_Rating.setVisibility(View.GONE);
        }

        gasNameText.setText(gasInfo.getName());
        // A station whose name contains 气 gets the 加气 label, any other station 加油.
        tvAddoil.setText(gasInfo.getName().contains("气")?"加气":"加油");
        petrolName.setText(gasInfo.getPetrolName());
        order_volue.setText("累计" + gasInfo.getOrderCount() + "单");
        found_ratingBar.setRating(gasInfo.getAverageRate());
        // One decimal place, e.g. 4.36 gives "4.4" and 0.5 gives "0.5".
        DecimalFormat df = new DecimalFormat("########0.0");
        rating_volue.setText(df.format(gasInfo.getAverageRate()));
        // Distance is measured again from the current mLatLng, so it can differ from the value
        // stored in gasInfo at search time.
        distance = AMapUtils.calculateLineDistance(new LatLng(gasInfo.getLat(), gasInfo.getLng()), mLatLng);
        String Distance = "";
        // Example: 2345 metres gives 2.345, formatted "2.3公里"; 850.7 metres is truncated to
        // "850米".
        if (distance >= 1000) {
            Distance = df.format(distance / 1000.0) + "公里";
        } else {
            Distance = (int)distance + "米";
        }
        // The tag is how onClick later finds the selected station, so the detail, navigation and
        // fuel buttons need showGasInfo to have run first.
        distanceText.setTag(gasInfo);
        distanceText.setText(Distance);
        addressText.setText(gasInfo.getAddress());
        // With a price, the original price and the subsidy are shown, for example OrgPrice 7.50
        // and price 7.20 give "平台补贴0.30元". The real-price text is set but stays hidden.
        if (gasInfo.isHasPrice()) {
            petrolName.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.VISIBLE);
            discountText.setVisibility(View.VISIBLE);
            realPriceText.setVisibility(View.GONE);
            DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
            priceText.setText("¥" + decimalFormat.format(gasInfo.OrgPrice) + "元");
            discountText.setText("平台补贴" + (decimalFormat.format(gasInfo.OrgPrice.doubleValue() - gasInfo.getPrice().doubleValue())) + "元");
            realPriceText.setText("¥" + decimalFormat.format(gasInfo.getPrice()) + "元");
        } else {
            // Without a price, all price texts are blanked and hidden, so values from the previous
            // station cannot stay on screen.
            priceText.setText("");
            discountText.setText("");
            realPriceText.setText("");
            petrolName.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);
            discountText.setVisibility(View.GONE);
            realPriceText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_title_layout:
                intent = new Intent(getActivity(), ChooseProvinceActivity.class);
                startActivityForResult(intent, REQUEST_PROVINCE);
                break;
            case R.id.toolbar_search:
                // The search screen only opens once a search has shared a non-empty station list.
                if (JiaYouHelper.getInstance().getGasInfos() != null && JiaYouHelper.getInstance().getGasInfos().size() > 0) {
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                }
                break;
            case R.id.found_gasTitle:
                intent = new Intent(getContext(), GasDetailsActivity.class);
                // This reads the station tagged by the last showGasInfo call and passes it as the
                // serialized "gasInfo" extra.
                GasInfo gasInfo = (GasInfo) distanceText.getTag();
                Bundle bundle = new Bundle();
                bundle.putSerializable("gasInfo", gasInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.found_gps:
                gasInfo = (GasInfo) distanceText.getTag();
                intent = new Intent(getContext(), GasNavigationActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("gasInfo", gasInfo);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.found_fuel:
                MobclickAgent.onEvent(getContext(), "LookFor_AddOil");
                GasInfo info = (GasInfo) distanceText.getTag();
                intent = new Intent(getContext(), PayDetailsActivity.class);
                Bundle bund = new Bundle();
                bund.putSerializable("gasInfo", info);
                intent.putExtras(bund);
                startActivity(intent);
                break;
            case R.id.found_add:
                // Zoom is clamped at 19, for example 18.6 plus 1 gives 19.6, which is set to 19.
                zoom += 1;
                if (zoom >= 19) {
                    zoom = 19;
                }
                aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
                break;
            case R.id.found_sub:
                // Zoom is clamped at 3, for example 3.4 minus 1 gives 2.4, which is set to 3.
                zoom -= 1;
                if (zoom <= 3) {
                    zoom = 3;
                }
                aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
                break;
            case R.id.icon_gps:
                // Resets zoom to 12 and jumps to the last fix, if there is one. A new single fix
                // is then requested, and onLocationChanged animates to it. Without a location
                // client the button only resets the stored zoom.
                zoom = 12;
                if (mlocationClient != null) {
                    if (mLatLng != null) {
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(mLatLng));
                    }
                    mlocationClient.startLocation();
                }
                break;
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is the search service's success code; any other code is only logged.
        if (rCode == 1000) {
            if (null != result && null != result.getRegeocodeAddress()) {
                city = result.getRegeocodeAddress().getCity();
                // When the address has no city, the province is shown in the title.
                if (Utils.isEmpty(city)) {
                    city = result.getRegeocodeAddress().getProvince();
                }
                title.setText(city);
            } else {
                LogUtil.e(TAG, "查询失败");
            }
        } else {
            LogUtil.e(TAG, "失败： " + rCode);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Answers the city lookup from onActivityResult by animating to the first match at the
        // current zoom. The resulting camera move runs a new search and a reverse geocode, which
        // sets the title.
        if (rCode == 1000) {
            if (null != result && null != result.getGeocodeAddressList() && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(MapUtils.convertToLatLng(address.getLatLonPoint()), zoom));
            } else {
                LogUtil.e(TAG, "查询失败");
            }

        } else {
            LogUtil.e(TAG, "失败： " + rCode);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PROVINCE) {
            if (resultCode == Activity.RESULT_OK) {
                // An empty city name from the chooser is ignored. A non-empty name is stored and
                // geocoded with no city restriction.
                String cityName = data.getStringExtra("city");
                if (!Utils.isEmpty(cityName)) {
                    city = cityName;
                    GeocodeQuery geocodeQuery = new GeocodeQuery(city, null);
                    geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
                }

            }

        }
    }
}

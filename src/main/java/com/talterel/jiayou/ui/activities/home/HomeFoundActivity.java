/*
 * Shows nearby partner gas stations on an AMap map and in a list sorted by distance. The activity
 * is the map's location source: enabling the location layer starts a one-shot high-accuracy fix. A
 * successful fix centres the camera at level zoom, stores the user's position in mLatLng and sets
 * isCanLoad. When the camera settles, the visible bounds become corner coordinates, and searchGas
 * posts them to the GetGasStationsOnMap endpoint. Each returned station becomes a GasInfo with its
 * distance from mLatLng, a map marker carrying that GasInfo, and a list row; tapping a row or a
 * marker opens that station's details.
 */
package com.talterel.jiayou.ui.activities.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.R;
import com.talterel.jiayou.adapter.HomeFoundAdapter;
import com.talterel.jiayou.adapter.OnItemClickListener;
import com.talterel.jiayou.base.BaseActivity;
import com.talterel.jiayou.model.CoordinateInfo;
import com.talterel.jiayou.model.GasInfo;
import com.talterel.jiayou.model.GasStationMapItemInfo;
import com.talterel.jiayou.model.GetGasStationsOnMapRequest;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.ui.activities.found.GasDetailMapActivity;
import com.talterel.jiayou.ui.activities.found.GasDetailsActivity;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.view.AMapDescriptorFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeFoundActivity extends BaseActivity implements LocationSource, AMapLocationListener, View.OnClickListener,AMap.OnMarkerClickListener{
    private Intent intent;
    private MapView mapView;
    private AMap aMap;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Holds a marker for every station returned; each marker keeps its GasInfo as the marker
     * object.
     */
    private List<Marker> markers=new ArrayList<>();
    /**
     * Backs the list rows. A row position indexes into this list, so it must stay in the same
     * order as the data given to the adapter.
     */
    private List<GasInfo> mGasInfos=new ArrayList<>();
    private LatLng mLatLng;
    private LatLngBounds mMapBounds;
    private CoordinateInfo leftLow;
    private CoordinateInfo rightUp;
    /**
     * Map zoom level used both when centring on the user's fix and when computing the bounds to
     * search.
     */
    private int zoom=9;
    /**
     * Set only after a successful location fix, at the same point mLatLng is set, and cleared
     * after a successful search. searchGas reads mLatLng, so this gate keeps a search from running
     * before a position exists and stops later camera moves from searching again.
     */
    private boolean isCanLoad;
    /**
     * True while a request is in flight, so a camera change during it does not start a second
     * request.
     */
    private boolean isLoading;
    private HomeFoundAdapter adapter;
    private View empty;
    private Button find;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_found);
        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        mContext=this;
        mapView= (MapView)findViewById(R.id.found_mapview);
        // The MapView must receive onCreate before getMap is called in initView.
        mapView.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {
       empty=findViewById(R.id.home_found_empty);
        find= (Button) findViewById(R.id.home_found_find);
        find.setOnClickListener(this);
        recyclerView= (RecyclerView) findViewById(R.id.home_found_recyclerView);
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter=new HomeFoundAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                intent=new Intent(HomeFoundActivity.this,GasDetailsActivity.class);
                Bundle data=new Bundle();
                // Relies on mGasInfos having been sorted before it was handed to the adapter, so
                // that position matches the row the user tapped.
                data.putSerializable("gasInfo",mGasInfos.get(position));
                intent.putExtras(data);
                startActivity(intent);
            }
        });
        if (aMap==null) {
            aMap = mapView.getMap();
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                }
                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    if (isCanLoad) {
                        // Asks for the bounds around the settled camera target at level zoom, not
                        // at the camera's current zoom, so the search area has the same size
                        // whatever the user has zoomed to.
                        mMapBounds = aMap.getProjection().getMapBounds(new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude), zoom);
                        leftLow = new CoordinateInfo();
                        // Corner coordinates are sent as strings: southwest becomes the
                        // left-bottom corner of the request and northeast the right-top corner.
                        leftLow.setLatitude(String.valueOf(mMapBounds.southwest.latitude));
                        leftLow.setLongtitude(String.valueOf(mMapBounds.southwest.longitude));
                        rightUp = new CoordinateInfo();
                        rightUp.setLatitude(String.valueOf(mMapBounds.northeast.latitude));
                        rightUp.setLongtitude(String.valueOf(mMapBounds.northeast.longitude));
                        if (!isLoading) {
                            searchGas();
                        }
                    }
                }
            });
            // Runs only when aMap is first obtained; setUpMap turns on the location layer, which
            // drives the first fix.
            setUpMap();
        }
        aMap.setOnMarkerClickListener(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Only station markers are given a GasInfo object. For any other marker this returns
        // false, so the map applies its default tap handling; returning true marks the tap as
        // consumed.
        GasInfo gasInfo= (GasInfo) marker.getObject();
        if (gasInfo==null) {
            return false;
        }
        intent=new Intent(mContext,GasDetailMapActivity.class);
        Bundle data=new Bundle();
        data.putSerializable("gasInfo",gasInfo);
        intent.putExtras(data);
        startActivity(intent);
        return true;
    }
    private void setUpMap(){
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker));
        myLocationStyle.strokeColor(Color.BLACK);
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        myLocationStyle.strokeWidth(1.0f);
        aMap.setMyLocationStyle(myLocationStyle);
        // With this activity registered as the location source, the map calls activate when the
        // location layer is enabled below and deactivate when the layer is turned off.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);
    }
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // Creates the client only once; a second activate while a client exists just replaces the
        // listener.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();     //初始化定位参数
            mlocationClient.setLocationListener(this);           //设置定位监听
            mlocationClient.startAssistantLocation();           //设置辅助定位
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One-shot mode delivers a single fix, so the camera is centred once and the user can
            // pan freely afterwards.
            mLocationOption.setOnceLocation(true);             //设置一次定位
            mLocationOption.setInterval(0);
            mlocationClient.setLocationOption(mLocationOption);// 设置定位参数
            mlocationClient.startLocation();
        }
    }
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.onDestroy();//销毁定位客户端
        }
        // Clearing the field lets a later activate build a fresh client.
        mlocationClient = null;
    }
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A fix that arrives after deactivate has cleared mListener is ignored.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                // The zoom is applied before moving to the fix; both are immediate camera moves,
                // not animations.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));//移动到缩放级zoom
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude())));//移动到指定位置
                mLatLng = new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude());
                isCanLoad=true;
            } else {
                // Errors are only logged. isCanLoad stays false, so no station search runs without
                // a fix.
                String errText = "定位失败," + amapLocation.getErrorCode()+ ": " + amapLocation.getErrorInfo();
                Log.e(TAG,errText);
            }
        }
    }

    private void searchGas() {
        // Set before the request so overlapping camera events skip searchGas; it is cleared in
        // onSuccess and in onFinish.
        isLoading=true;
        GetGasStationsOnMapRequest request=new GetGasStationsOnMapRequest();
        request.setLeftBottomCoordinate(leftLow);
        request.setRightTopCoordinate(rightUp);
        // Limits results to collaborating stations.
        request.setSearchCollaborationOnly(true);
        JiaYouClient.postJson("GetGasStationsOnMap", request, new JiaYouHttpResponseHandler<List<GasStationMapItemInfo>>(this,new TypeToken<ResponseModel<List<GasStationMapItemInfo>>>(){},null,"获取数据中...") {
            @Override
            public void onSuccess(ResponseModel<List<GasStationMapItemInfo>> responseModel) {
                if (!responseModel.isSuccess()){
                    return;
                }
                // Only a successful response stops further loading. A failed response leaves
                // isCanLoad set, so the next camera settle tries again.
                isCanLoad=false;

                List<GasStationMapItemInfo> itemInfos= responseModel.getData();
                for (int i=0;i<itemInfos.size();i++) {
                    GasInfo gasInfo=new GasInfo();
                    gasInfo.setCollaboration(itemInfos.get(i).isCollaboration());
                    gasInfo.setId(itemInfos.get(i).getRefId());
                    gasInfo.setName(itemInfos.get(i).getName());
                    gasInfo.setAddress(itemInfos.get(i).getAddress());
                    gasInfo.setLogoUrl(itemInfos.get(i).getLogoUrl());
					gasInfo.OrgPrice = itemInfos.get(i).OrgPrice;
                    gasInfo.setPrice(itemInfos.get(i).getPrice());
                    gasInfo.setPetrolName(itemInfos.get(i).getPetrolName());
                    gasInfo.setType(itemInfos.get(i).getType());
                    gasInfo.setLat(itemInfos.get(i).getLatitude());
                    gasInfo.setLng(itemInfos.get(i).getLongtitude());
                    gasInfo.setHasPrice(itemInfos.get(i).isHasPrice());
                    // Every station records the same user position, mLatLng, taken from the single
                    // location fix.
                    gasInfo.setMyLat(mLatLng.latitude);
                    gasInfo.setMyLng(mLatLng.longitude);
                    // Straight-line distance in metres, truncated to a whole number by the cast;
                    // for example, 1532.8 m is stored as 1532.
                    gasInfo.setDistance((long) AMapUtils.calculateLineDistance(new LatLng(gasInfo.getLat(),gasInfo.getLng()), mLatLng));
                    // Stations are appended, so any earlier results stay in the list.
                    mGasInfos.add(gasInfo);

                    //为加油站添加地图标记
                    BitmapDescriptor descriptor = AMapDescriptorFactory.getBitmapDescriptor(mContext, gasInfo, false);
                    Marker marker=aMap.addMarker(new MarkerOptions()
                            .position(new LatLng(gasInfo.getLat(), gasInfo.getLng()))
                            .title(gasInfo.getName()).snippet(gasInfo.getAddress())
                            .icon(descriptor)
                            .draggable(true));
                    // Attaching the GasInfo lets onMarkerClick open the right station without a
                    // lookup.
                    marker.setObject(gasInfo);
                    markers.add(marker);
                }
                // The empty view is shown only when no stations have been collected.
                if (mGasInfos==null||mGasInfos.size()==0){
                    empty.setVisibility(View.VISIBLE);
                }
                // Sorts nearest first: distances 800, 120 and 450 become 120, 450, 800. Stations
                // with equal distances keep their insertion order because Collections.sort is
                // stable.
                Collections.sort(mGasInfos, new Comparator<GasInfo>() {
                    @Override
                    public int compare(GasInfo lhs, GasInfo rhs) {
                        if (lhs.getDistance()>rhs.getDistance()){
                            return 1;
                        }
                        else if (lhs.getDistance()==rhs.getDistance()){
                            return 0;
                        }
                        else {
                            return -1;
                        }
                    }
                });
                // The whole sorted list is handed to the adapter, so row positions match mGasInfos
                // indexes.
                adapter.addData(mGasInfos);
                isLoading=false;
            }

            @Override
            public void onFailure() {
                // Only the dialog is dismissed on failure; isLoading is cleared in onFinish.
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
                isLoading=false;
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and destroys the location client before the MapView itself is destroyed.
        deactivate();
        mapView.onDestroy();
    }
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.home_found_find){
            intent=new Intent(mContext,MainActivity.class);
            // Tells MainActivity which screen launched it.
            intent.putExtra("from",HomeFoundActivity.class.getSimpleName());
            startActivity(intent);
        }
    }
}

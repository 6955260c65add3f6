/*
 * Base activity that runs AMap navigation in emulator mode, using the protected start, end and
 * waypoint lists, which must be filled before the navigator finishes initializing. onCreate
 * registers this activity and the TTS controller as navigation listeners and binds the
 * AMapNaviView. When the SDK reports that it is ready, onInitNaviSuccess calculates a driving
 * route, onCalculateRouteSuccess starts emulated navigation, and cancelling navigation finishes
 * the activity. Lifecycle calls are passed on to the navigation view and to the MobclickAgent page
 * statistics, and onDestroy stops and releases the navigator and the speech controller. Most of
 * the other listener callbacks are left empty.
 */
package com.talterel.jiayou.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.talterel.jiayou.R;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NaviBaseActivity extends Activity implements AMapNaviListener, AMapNaviViewListener {

    /**
     * Added as a second navigator listener so that guidance events are spoken; it is initialized
     * in onCreate, silenced in onPause and destroyed in onDestroy.
     */
    TTSController mTtsManager;

    protected AMapNaviView mAMapNaviView;
    protected AMapNavi mAMapNavi;

    protected List<NaviLatLng> mStartList = new ArrayList<NaviLatLng>();
    protected List<NaviLatLng> mEndList = new ArrayList<NaviLatLng>();
    /**
     * Unlike the start and end lists, this one is not created here, so it is null unless it is
     * assigned before route calculation.
     */
    protected List<NaviLatLng> mWayPointList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
         * 设置无标题
         */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mTtsManager = TTSController.getInstance(getApplicationContext());// 初始化语音引擎
        mTtsManager.init();
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
        mAMapNavi.addAMapNaviListener(mTtsManager); // 设置语音模块播报
        // Sets the speed used by the emulated navigation that onCalculateRouteSuccess starts.
        mAMapNavi.setEmulatorNaviSpeed(150);

        mAMapNavi.setUseInnerVoice(true);

        setContentView(R.layout.map_navi);
        mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
        // The navigation view needs the activity lifecycle forwarded to it. onCreate is forwarded
        // here, and onResume, onPause and onDestroy are forwarded below.
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        mAMapNaviView.getViewOptions().setReCalculateRouteForYaw(true);//开启偏航重算
        // 设置摄像头更新增强
        mAMapNaviView.getViewOptions().setCameraInfoUpdateEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
        MobclickAgent.onPageStart(this.getClass().getName()); // 统计页面
        MobclickAgent.onResume(this);          // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
        //  停止语音，如果不调用stopSpeaking则会在当前tts播报完毕后停止。
        mTtsManager.stopSpeaking();
        MobclickAgent.onPageEnd(this.getClass().getName()); // 保证 onPageEnd 在 onPause 之前调用,因为 onPause 中会保存信息。
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Navigation is stopped before destroy releases the navigator, and the speech controller
        // that was listening to it is released after that.
        super.onDestroy();
        mAMapNaviView.onDestroy();
        mAMapNavi.stopNavi();
        mAMapNavi.destroy();
        mTtsManager.destroy();
    }

    @Override
    public void onInitNaviFailure() {
        ToastUtils.showShort(this, "导航初始化失败");
    }

    /**
     * Route calculation waits for this callback, so the start, end and waypoint lists must be
     * filled in by the time initialization succeeds.
     */
    @Override
    public void onInitNaviSuccess() {
        //初始化成功之后开始算路
        mAMapNavi.calculateDriveRoute(mStartList, mEndList, mWayPointList, 0);
    }

    /**
     * Starts emulated navigation rather than GPS navigation, so the route is driven at the speed
     * set in onCreate.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        //路线计算成功
        mAMapNavi.startNavi(AMapNavi.EmulatorNaviMode);
    }

    /**
     * A failed calculation is ignored: no message is shown and the activity stays open.
     */
    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        //路线计算失败
    }

    /**
     * Cancelling navigation closes the activity, and onDestroy then stops and releases the
     * navigator.
     */
    @Override
    public void onNaviCancel() {
        finish();
    }

    /**
     * Most of the listener callbacks from here on are empty, so those navigation events are
     * ignored unless a subclass overrides them.
     */
    @Override
    public void notifyParallelRoad(int parallelRoadType) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(
            AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo,
                             byte[] laneRecommendedInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    /**
     * Route outcomes are acted on only in the int-based overloads above; these AMapCalcRouteResult
     * overloads are left empty.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
    }

    @Deprecated
    @Override
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
    }

    @Override
    public void onGetNavigationText(String s) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int wayID) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
    }

    @Override
    public void onNaviSetting() {
    }

    /**
     * Returning false does not mark the back click as handled by this activity.
     */
    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int isLock) {
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }

    /**
     * 当地图加载完成后，回调此函数。
     */
    @Override
    public void onNaviViewLoaded() {
        LogUtil.d("wlx", "导航页面加载成功");
        LogUtil.d("wlx", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
        // 更新巡航模式的数据
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo congestionInfo) {
        // 更新巡航模式的拥堵信息
    }

    /**
     * 导航过程中发生的事件
     */
    @Override
    public void onPlayRing(int type) {

    }

    /**
     * Service-area, map-type, camera and map-lock updates below are ignored as well.
     */
    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {

    }

    @Override
    public void onMapTypeChanged(int mapTypeIndex) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] amapCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo amapCameraInfo, AMapNaviCameraInfo amapCameraInfo1, int type) {

    }

    @Override
    public void onLockMap(boolean isLock) {
    }
}

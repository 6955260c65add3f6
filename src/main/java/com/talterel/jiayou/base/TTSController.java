/*
 * Holds a lazily created static instance whose mTts field is null until init() runs and again
 * after destroy(). stopSpeaking, destroy and onGetNavigationText(String) all dereference mTts, so
 * init() has to run first. After destroy(), a new controller from getInstance needs init() again.
 */
package com.talterel.jiayou.base;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNaviListener;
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
import com.autonavi.tbt.TrafficFacilityInfo;

import java.util.Locale;

/**
 * Speaks the navigation guidance with the platform text-to-speech engine. Registered on AMapNavi as
 * a listener, it speaks each guidance text it hears and ignores the other navigation events.
 * One instance at a time: destroy() releases the engine and the next getInstance makes a new one.
 */
public class TTSController implements AMapNaviListener {
    private static TTSController instance;

    private Context mContext;
    private TextToSpeech mTts;

    private TTSController(Context context) {
        mContext = context;
    }

    /**
     * The context is used only on the first call. Later calls return the existing controller and
     * ignore their argument, and that first context stays referenced until destroy().
     */
    public static TTSController getInstance(Context context) {
        if (instance == null) {
            instance = new TTSController(context);
        }
        return instance;
    }

    /**
     * Starts the engine; texts sent before it is ready are dropped by the engine.
     */
    public void init() {
        // The engine starts asynchronously and reports back in onInit. The Chinese locale is set
        // only when the status is SUCCESS.
        mTts = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    mTts.setLanguage(Locale.CHINA);
                }
            }
        });
    }

    /**
     * Stops the text being spoken and drops the queued ones.
     */
    public void stopSpeaking() {
        // Throws NullPointerException if init() has not run or destroy() already has.
        mTts.stop();
    }

    public void destroy() {
        // Shuts the engine down and clears the static field, so an old reference to this
        // controller is left with a null mTts.
        mTts.shutdown();
        mTts = null;
        instance = null;
    }

    @Override
    public void onGetNavigationText(String text) {
        // QUEUE_ADD appends to the engine's queue, so a new guidance line waits for the current
        // one instead of cutting it off. This four-argument speak exists from API level 21.
        mTts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
    }

    /**
     * The older form of the guidance text; the text is spoken from onGetNavigationText(String).
     */
    @Override
    public void onGetNavigationText(int type, String text) {
    }

    /**
     * This callback and every one below it are empty; the controller only acts on guidance text.
     */
    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    /**
     * Neither route-result overload does anything, so a failed route calculation gets no spoken
     * message from this class.
     */
    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int wayId) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Deprecated
    @Override
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] cameraInfos) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo start, AMapNaviCameraInfo end, int type) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {
    }

    /**
     * Crossing, lane, camera and traffic-facility callbacks are dropped as well, so nothing but
     * guidance text reaches the engine.
     */
    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross modelCross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
    }

    /**
     * Empty, so this class plays no prompt tone for any type value.
     */
    @Override
    public void onPlayRing(int type) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData data) {
    }
}

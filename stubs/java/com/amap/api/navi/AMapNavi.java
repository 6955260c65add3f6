// Stand-in for the AMap navigation SDK (com.amap.api.navi.AMapNavi): accepts a drive route, reports it calculated and, once navigation starts, reports arrival, all on the main looper (no route is driven or drawn).
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {

    public static final int GPSNaviMode = 1;
    public static final int EmulatorNaviMode = 2;

    /** Route calculation error codes of the SDK. */
    private static final int ERROR_START_POINT = 3;
    private static final int ERROR_END_POINT = 6;

    private static AMapNavi instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private int emulatorNaviSpeed = 60;
    private boolean useInnerVoice;
    private int routeId;
    /** The id of the last route calculated, 0 for none. */
    private int calculatedRoute;
    private boolean navigating;
    private boolean destroyed;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    /** The listener hears on the main looper that navigation is ready. */
    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void setEmulatorNaviSpeed(int speed) {
        emulatorNaviSpeed = speed;
    }

    public void setUseInnerVoice(boolean useInnerVoice) {
        this.useInnerVoice = useInnerVoice;
    }

    /** The device position is always known here. */
    public boolean isGpsReady() {
        return true;
    }

    /** A drive route from the first start point through the way points (may be null) to the first end point. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty()) {
            reportRouteFailure(ERROR_START_POINT);
            return false;
        }
        return calculateDriveRoute(to, wayPoints, strategy);
    }

    /** A drive route from the device position through the way points (may be null) to the first end point. */
    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (to == null || to.isEmpty()) {
            reportRouteFailure(ERROR_END_POINT);
            return false;
        }
        final int id = ++routeId;
        calculatedRoute = id;
        post(new Event() {
            @Override
            public void to(AMapNaviListener listener) {
                listener.onCalculateRouteSuccess(new int[]{id});
                listener.onCalculateRouteSuccess(new AMapCalcRouteResult(0, new int[]{id}));
            }
        });
        return true;
    }

    private void reportRouteFailure(final int errorCode) {
        calculatedRoute = 0;
        post(new Event() {
            @Override
            public void to(AMapNaviListener listener) {
                listener.onCalculateRouteFailure(errorCode);
                listener.onCalculateRouteFailure(new AMapCalcRouteResult(errorCode, null));
            }
        });
    }

    /**
     * Starts navigating the calculated route: the listeners hear the start and then the arrival
     * (and, in emulator mode, the end of the emulation). False when no route is calculated.
     */
    public boolean startNavi(final int naviType) {
        if (calculatedRoute == 0) {
            return false;
        }
        navigating = true;
        post(new Event() {
            @Override
            public void to(AMapNaviListener listener) {
                listener.onStartNavi(naviType);
            }
        });
        post(new Event() {
            @Override
            public void to(AMapNaviListener listener) {
                if (navigating) {
                    listener.onArriveDestination();
                }
            }
        });
        post(new Event() {
            @Override
            public void to(AMapNaviListener listener) {
                if (navigating && naviType == EmulatorNaviMode) {
                    listener.onEndEmulatorNavi();
                }
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                navigating = false;
            }
        });
        return true;
    }

    /** Stops navigating; an arrival not yet reported is not reported. */
    public void stopNavi() {
        navigating = false;
    }

    /** Releases the instance: no more events, and getInstance makes a new one. */
    public void destroy() {
        navigating = false;
        destroyed = true;
        listeners.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private interface Event {
        void to(AMapNaviListener listener);
    }

    /** Sends the event to every listener on the main looper. */
    private void post(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    event.to(listener);
                }
            }
        });
    }
}

/*
 * Runs turn-by-turn driving navigation from the user's position stored in GasInfo to the station's
 * coordinates, and tells the server that a refuelling request is coming. onCreate loads the start
 * and end points into the base class lists, then posts SendRefuelingRequest. When a route is
 * calculated, GPS navigation starts. When the destination is reached or emulated navigation ends,
 * the screen closes and, if the GasInfo is marked as collaboration, opens payment with the same
 * GasInfo.
 */
package com.talterel.jiayou.ui.activities.found;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.loopj.android.http.RequestParams;
import com.talterel.jiayou.base.NaviBaseActivity;
import com.talterel.jiayou.model.GasInfo;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONObject;

public class GasNavigationActivity extends NaviBaseActivity {
    private long id;
    private String name;
    private int type;
    private double mLat;
    private double mLng;
    private double gasLat;
    private double gasLng;
    private GasInfo gasInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        gasInfo = (GasInfo) getIntent().getSerializableExtra("gasInfo");
        mLat = gasInfo.getMyLat();
        mLng = gasInfo.getMyLng();
        gasLat = gasInfo.getLat();
        gasLng = gasInfo.getLng();

        // The start and end lists are filled before super.onCreate, so they are already set when
        // the base class's creation code runs.
        mEndList.clear();
        mEndList.add(new NaviLatLng(gasLat, gasLng));
        mStartList.clear();
        mStartList.add(new NaviLatLng(mLat, mLng));
        super.onCreate(savedInstanceState);
        type = gasInfo.getType();
        id = gasInfo.getId();
        name = gasInfo.getName();
        postRefuelRequest(id, type);
    }


    private void noStartCalculate() {
        if (mAMapNavi.isGpsReady()) {
            // Passes only the end list and the waypoints, with strategy 0; nothing happens when
            // GPS is not ready.
            mAMapNavi.calculateDriveRoute(mEndList, mWayPointList, 0);
        }
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        // Starts real GPS navigation, not emulation, on the calculated route.
        mAMapNavi.startNavi(AMapNavi.GPSNaviMode);
    }


    /**
     * 通知后台
     */
    private void postRefuelRequest(long id, int type) {
        MobclickAgent.onEvent(this, "GasNavigation");
        // The analytics event is counted before this check, so it is logged even when id is -1 or
        // type is 0 and no request is sent.
        if (id == -1 || type == 0) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);
        JiaYouClient.post("SendRefuelingRequest", params, new JiaYouHttpResponseHandler(this,null,null) {

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

            }

        });
    }

    @Override
    public void onArriveDestination() {
        super.onArriveDestination();
        // finish() only schedules the close, so the startActivity below still runs; payment opens
        // only when the collaboration flag was set, as GasDetailsActivity does before launching.
        finish();
        if (gasInfo.isCollaboration()) {
            Intent intent = new Intent(this, PayDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("gasInfo", gasInfo);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onEndEmulatorNavi() {
        super.onEndEmulatorNavi();
        finish();
        if (gasInfo.isCollaboration()) {
            Intent intent = new Intent(this, PayDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("gasInfo", gasInfo);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}

/*
 * Drives the events screens against the in-process ApiServer as a logged-in driver. It covers the
 * promotions list with reload and paging, and a promotion's detail leading on to its station page.
 * It also covers the recommend screen's invite code, posters and station form, whose address comes
 * from a map picker, and the poster share screen when no share app is installed. The server starts
 * once per class, so state one test adds can be seen by tests that run after it.
 */
package com.talterel.jiayou.ui.activities.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talterel.jiayou.JobTest;
import com.talterel.jiayou.R;
import com.talterel.jiayou.model.GasInfo;
import com.talterel.jiayou.model.OrderCommentInfo;
import com.talterel.jiayou.model.RecommandGasStationInfo;
import com.talterel.jiayou.model.SalePromotionProfileInfo;
import com.talterel.jiayou.stub.State;
import com.talterel.jiayou.ui.activities.found.GasDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class EventsTest extends JobTest {

    /**
     * Saves a login for PHONE before every test, so each screen opens as that driver.
     */
    @Before
    public void login() {
        loggedIn();
    }

    /**
     * Grants the permissions on the application, so a screen's permission check finds them held.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void promotionsPageAndOneOpensItsStation() {
        PromotionActivity promotions = open(PromotionActivity.class, null);
        PullToRefreshListView list = promotions.findViewById(R.id.event_promotion_listview);
        // The first load shows the three promotions the server starts with; texts() puts each
        // row's texts one per line, title first and station name next.
        waitFor(() -> rows(list).size() == 3);
        assertTrue(rows(list).get(0).startsWith("东单站95#汽油每升立减0.3元\n中国石化北京东单加油站\n"));
        synchronized (server.state()) {
            // Ten older promotions make 13 in all, more than the first page holds.
            for (int i = 0; i < 10; i++) {
                SalePromotionProfileInfo older = new SalePromotionProfileInfo();
                older.setTitle("旧活动" + i);
                // i % 9 + 1 keeps the day between 1 and 9, so the zero-padded day stays two
                // digits: i = 0 gives 01, and i = 9 gives 01 again.
                older.setPublishTime("2020-01-0" + (i % 9 + 1) + " 10:00:00");
                server.state().promotions.add(older);
            }
        }
        // A reload shows 10 rows, not 13, so a page holds 10; pulling up fetches the remaining 3
        // and appends them.
        pull(list, true);
        waitFor(() -> rows(list).size() == 10);
        pull(list, false);
        waitFor(() -> rows(list).size() == 13);

        // Row 0 is the station 1 promotion, whose detail page loads that promotion's content URL
        // from the server.
        clickRow(list, 0);
        PromotionDetailActivity detail = open(PromotionDetailActivity.class, started(PromotionDetailActivity.class));
        WebView web = detail.findViewById(R.id.event_promotion_detail_webview);
        assertEquals(server.baseUrl() + "SalePromotionContent/83", shadowOf(web).getLastLoadedUrl());
        assertEquals("中国石化北京东单加油站", text(detail, R.id.event_promotion_detail_name));
        click(detail, R.id.event_promotion_detail_button);
        Intent station = started(GasDetailsActivity.class);
        GasInfo gasInfo = (GasInfo) station.getSerializableExtra("gasInfo");
        assertEquals(1, gasInfo.getId());
        // The expected distance comes from the same AMap line-distance function over the two
        // coordinates, and both sides are cut to whole metres before comparing.
        long distance = (long) AMapUtils.calculateLineDistance(new LatLng(39.9146, 116.4178), new LatLng(39.9087, 116.3975));
        assertEquals(distance, (long) gasInfo.getDistance());
    }

    @Test
    public void aReloadAsksAgainFromTheNewest() {
        PromotionActivity promotions = open(PromotionActivity.class, null);
        PullToRefreshListView list = promotions.findViewById(R.id.event_promotion_listview);
        // The check is at least 3 because promotions an earlier test in the class added may still
        // be on the server.
        waitFor(() -> rows(list).size() >= 3);
        SalePromotionProfileInfo newer = new SalePromotionProfileInfo();
        newer.setTitle("新活动");
        // Published now, it is the newest, so after a reload it must come first.
        newer.setPublishTime(State.now());
        OrderCommentInfo comment = new OrderCommentInfo();
        comment.setContent("新评价");
        // nextId() is read under the server's lock, as every other state access in these tests is.
        synchronized (server.state()) {
            server.state().promotions.add(newer);
            comment.setId(server.state().nextId());
        }
        pull(list, true);
        waitFor(() -> rows(list).get(0).startsWith("新活动\n"));

        // Row 1 is the promotion that was on top before the new one, and it leads on to a station
        // page.
        clickRow(list, 1);
        PromotionDetailActivity detail = open(PromotionDetailActivity.class, started(PromotionDetailActivity.class));
        click(detail, R.id.event_promotion_detail_button);
        GasDetailsActivity page = open(GasDetailsActivity.class, started(GasDetailsActivity.class));
        // The right tab lists the station's comments, and its label carries their count, 3 at
        // first.
        click(page, R.id.gasStation_radio_right);
        waitFor(() -> text(page, R.id.gasStation_radio_right).equals("评价(3)"));
        synchronized (server.state()) {
            // A comment added on the server shows only after leaving the tab and coming back,
            // which fetches again: the count goes from 3 to 4.
            server.state().station(1).Comments.add(comment);
        }
        click(page, R.id.gasStation_radio_left);
        click(page, R.id.gasStation_radio_right);
        waitFor(() -> text(page, R.id.gasStation_radio_right).equals("评价(4)"));
        // Both additions are removed, so later tests in the class find the server's own promotions
        // and comments.
        synchronized (server.state()) {
            server.state().promotions.remove(newer);
            server.state().station(1).Comments.remove(comment);
        }
    }

    @Test
    public void recommendADriverThenAStation() {
        // Location permission is granted up front for the map pages this test opens.
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        RecommendActivity recommend = open(RecommendActivity.class, null);
        assertEquals("推荐司机", text(recommend, R.id.toolbar_title));
        TextView code = recommend.findViewById(R.id.recommend_driver_code);
        GridView posters = recommend.findViewById(R.id.recommend_driver_posters);
        // The invite code and the three posters both arrive from the server, so the test waits for
        // both.
        waitFor(() -> code.getText().length() > 0 && posters.getCount() == 3);
        assertEquals("我的邀请码：13800138000", code.getText().toString());
        // Position 1 is the second poster, and its share page gets that poster's small-image URL.
        posters.performItemClick(null, 1, 1);
        assertEquals("http://img.example/poster/2_s.jpg", started(SharePosterActivity.class).getStringExtra("imgUrl"));

        ((RadioButton) recommend.findViewById(R.id.recommend_radio_left)).setChecked(true);
        // setChecked is not a click, so settle() is called by hand to let the tab switch finish.
        settle();
        assertEquals("推荐加油站", text(recommend, R.id.toolbar_title));
        View submit = recommend.findViewById(R.id.recommend_station_submit);
        // Submit checks the fields in order and stops at the first bad one: name, then address,
        // then phone.
        click(submit);
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        type(recommend, R.id.recommend_station_name, "中国石化上海南京路加油站");
        click(submit);
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());

        // a county has no 区: the address is what follows the city
        click(recommend, R.id.recommend_station_address);
        // The address row opens the map picker for a result, and its intent is kept to hand that
        // result back.
        Intent county = started(MapActivity.class);
        MapActivity countyMap = open(MapActivity.class, county);
        ((MapView) countyMap.findViewById(R.id.event_map_mapview)).getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30.6383, 119.6817)));
        // Moving the camera makes the map look up its new centre's address; the wait ends when
        // that text arrives.
        waitFor(() -> text(countyMap, R.id.event_map_address).equals("浙江省湖州市安吉县递铺街道"));
        click(countyMap, R.id.event_map_ok);
        // returnTo waits for the picker to finish and gives its result code and intent to the
        // recommend screen.
        returnTo(recommend, county, countyMap);
        assertEquals("安吉县递铺街道", text(recommend, R.id.recommend_station_address));

        click(recommend, R.id.recommend_station_address);
        Intent pick = started(MapActivity.class);
        MapActivity map = open(MapActivity.class, pick);
        TextView address = map.findViewById(R.id.event_map_address);
        // The map first shows the address where it starts; waiting for that first means the next
        // wait can only match the dragged position's answer.
        waitFor(() -> address.getText().toString().equals("北京市东城区东华门街道"));
        // the driver drags the map to the station's place
        ((MapView) map.findViewById(R.id.event_map_mapview)).getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(31.2350, 121.4800)));
        waitFor(() -> address.getText().toString().equals("上海市黄浦区南京东路街道"));
        click(map, R.id.event_map_ok);
        // Confirming finishes the picker at once, before its result is delivered.
        assertTrue(map.isFinishing());
        returnTo(recommend, pick, map);
        // For a place with a district, only what follows the district is kept: 上海市黄浦区南京东路街道
        // becomes 南京东路街道.
        assertEquals("南京东路街道", text(recommend, R.id.recommend_station_address));

        type(recommend, R.id.recommend_station_person, "李明");
        // Ten digits is one short of a mobile number and is refused; the eleven-digit number below
        // passes.
        type(recommend, R.id.recommend_station_phone, "1391234567");
        click(submit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(recommend, R.id.recommend_station_phone, "13912345678");
        click(submit);
        waitFor(recommend::isFinishing);
        assertEquals("推荐成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.state()) {
            List<RecommandGasStationInfo> stored = server.state().driverByMobile(PHONE).RecommendedStations;
            // Taking the last stored entry keeps the check right even if the list already held
            // some.
            RecommandGasStationInfo station = stored.get(stored.size() - 1);
            // Province and city are both the municipality's name, and the coordinates are stored
            // as strings without trailing zeros: 31.2350 becomes 31.235 and 121.4800 becomes
            // 121.48.
            assertEquals("中国石化上海南京路加油站|上海市|上海市|黄浦区|南京东路街道|李明|13912345678|31.235|121.48",
                    String.join("|", station.getName(), station.getProvince(), station.getCity(), station.getDistrict(),
                            station.getAddress(), station.getContactName(), station.getContactPhone(),
                            station.getCoordinate().getLatitude(), station.getCoordinate().getLongtitude()));
        }
    }

    @Test
    public void sharingAPosterReportsThatNothingWasShared() {
        SharePosterActivity share = open(SharePosterActivity.class,
                new Intent().putExtra("imgUrl", "http://img.example/poster/1_s.jpg"));
        // the first tap asks for the permissions; the share goes on once they are granted
        click(share, R.id.event_shareposter_weixin);
        ShadowActivity.PermissionsRequest asked = shadowOf(share).getLastRequestedPermission();
        grant(asked.requestedPermissions);
        // new int[n] is filled with 0, which is PackageManager.PERMISSION_GRANTED, so every asked
        // permission reads as granted.
        share.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        settle();
        assertEquals("分享失败：没有安装微信", ShadowToast.getTextOfLatestToast());
        // Later taps find the permissions held and answer at once with each app's not-installed
        // toast.
        click(share, R.id.event_shareposter_weixin);
        assertEquals("分享失败：没有安装微信", ShadowToast.getTextOfLatestToast());
        click(share, R.id.event_shareposter_pengyouquan);
        assertEquals("分享失败：没有安装微信", ShadowToast.getTextOfLatestToast());
        click(share, R.id.event_shareposter_qq);
        assertEquals("分享失败：没有安装QQ", ShadowToast.getTextOfLatestToast());
        // This is the toast count before the first Weibo tap, which answers only once its share
        // info arrives, so the test waits for exactly one new toast.
        int shares = ShadowToast.shownToastCount();
        click(share, R.id.event_shareposter_weibo);
        waitFor(() -> ShadowToast.shownToastCount() == shares + 1);
        assertEquals("分享失败：没有安装微博", ShadowToast.getTextOfLatestToast());
        // with the share info cached, a second tap shares once, at once
        share.findViewById(R.id.event_shareposter_weibo).performClick();
        // This is checked before settle(): the cached tap shows its toast synchronously, and the
        // count after settle() shows that no late answer adds another.
        assertEquals(shares + 2, ShadowToast.shownToastCount());
        settle();
        assertEquals(shares + 2, ShadowToast.shownToastCount());
    }
}

/*
 * Drives the station-finding screens end to end with Robolectric against the base class's test
 * server: the home fuel button, the found tab's map and panel, city choice, search, a station's
 * page and map, and navigation. Each test logs a driver in, opens an activity, acts through
 * clicks, marker taps and typing, then checks the texts shown, the titles of markers on the AMap
 * and the station carried by the next started intent. Small helpers flatten lists into text and
 * find markers by title, so checks compare whole strings. One test changes shared server state
 * under its lock and sets it back before finishing.
 */
package com.talterel.jiayou.ui.activities.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.talterel.jiayou.JobTest;
import com.talterel.jiayou.R;
import com.talterel.jiayou.model.GasInfo;
import com.talterel.jiayou.model.SalePromotionProfileInfo;
import com.talterel.jiayou.ui.activities.event.PromotionDetailActivity;
import com.talterel.jiayou.ui.activities.home.HomeFoundActivity;
import com.talterel.jiayou.ui.activities.home.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class StationsTest extends JobTest {

    /**
     * A missing extra gives null, and an extra of another type throws ClassCastException.
     */
    private static GasInfo station(Intent intent) {
        return (GasInfo) intent.getSerializableExtra("gasInfo");
    }

    /** The rows of a list as it shows them, one line per row. */
    private static String lines(ListView list) {
        // The adapter null check sits in the loop condition, so a list with no adapter yields an
        // empty string rather than throwing.
        StringBuilder out = new StringBuilder();
        // Each row is built fresh with no recycled view. Its newline-separated texts are joined by
        // spaces and trimmed, giving one line such as "壳牌北京前门加油站 北京市东城区前门东大街6号 1.5公里 ¥7.98元".
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            out.append(texts(list.getAdapter().getView(i, null, list)).replace('\n', ' ').trim()).append('\n');
        return out.toString();
    }

    /** The station names of a recycler's rows, in its order. */
    private static String names(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // Rows are created and bound through the adapter itself rather than read from laid-out
        // children, so rows off screen are named too.
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            // Each name is followed by a space, hence the trailing space in the expected strings.
            out.append(text(row.itemView, R.id.home_found_item_name)).append(' ');
        }
        return out.toString();
    }

    private static AMap map(View root, int id) {
        // The cast is unchecked: the id must name a MapView under root, or this throws.
        return ((MapView) root.findViewById(id)).getMap();
    }

    /**
     * Only markers with an attached object are counted, so markers without one are left out.
     * Titles keep the order that getMapScreenMarkers returns.
     */
    private static List<String> markers(AMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers())
            if (marker.getObject() != null)
                titles.add(marker.getTitle());
        return titles;
    }

    private static void tap(AMap map, String title) {
        for (Marker marker : map.getMapScreenMarkers())
            if (title.equals(marker.getTitle())) {
                map.performMarkerClick(marker);
                // Settles before returning, so the click's effects are in place before the caller
                // asserts.
                settle();
                return;
            }
        throw new AssertionError("no marker " + title);
    }

    /** The found tab of a logged-in driver, once its first stations are on the map. */
    private static View foundTab(MainActivity main) {
        ((RadioButton) main.findViewById(R.id.main_tab_found)).setChecked(true);
        // The fragment is looked up with its class name as the tag. If no such fragment is
        // attached, getView is called on null and this throws.
        View tab = main.getSupportFragmentManager().findFragmentByTag(FoundFragment.class.getName()).getView();
        // Both conditions must hold: a visible panel and a filled toolbar title mark the first
        // load as done.
        waitFor(() -> tab.findViewById(R.id.found_push_content).isShown() && text(tab, R.id.toolbar_title).length() > 0);
        return tab;
    }

    private static MainActivity main() {
        // The login is stored before the activity opens; LoginTest shows that MainActivity sends
        // the driver to login without one.
        loggedIn();
        return open(MainActivity.class, null);
    }

    @Test
    public void homeFuelButtonListsNearbyCollaboratingStations() {
        MainActivity main = main();
        click(main, R.id.home_fuel);
        // The fuel button must ask for fine location first.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant is set at app level and then handed back by hand, because Robolectric does not
        // call onRequestPermissionsResult itself.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent toHome = started(HomeFoundActivity.class);
        // the first request fails: the next move of the map asks again
        HomeFoundActivity home = failing(() -> open(HomeFoundActivity.class, toHome));
        assertEquals("服务器异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        // Zooming to 9 is the map move that sends the second request.
        map(home.getWindow().getDecorView(), R.id.found_mapview).moveCamera(CameraUpdateFactory.zoomTo(9));
        RecyclerView list = home.findViewById(R.id.home_found_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        // The list has four stations, and the markers on this map hold the same four names in the
        // same order. 壳牌北京前门加油站, which the found tab shows, is not among them.
        assertEquals(4, list.getAdapter().getItemCount());
        String first = texts(list.getChildAt(0));
        assertTrue(first, first.startsWith("中国石化北京东单加油站\n北京市东城区东单北大街118号\n1.9公里\n95#汽油\n¥7.88元\n平台补贴0.33元"));
        assertEquals("中国石化北京东单加油站 中国石油北京西单加油站 中国石化北京建国门加油加气站 北京南苑天然气加气点 ", names(list));
        assertEquals(List.of("中国石化北京东单加油站", "中国石油北京西单加油站", "中国石化北京建国门加油加气站", "北京南苑天然气加气点"),
                markers(map(home.getWindow().getDecorView(), R.id.found_mapview)));

        // A row click opens the details of station 1, and a marker tap opens the station map of
        // station 5, each read back from the started intent.
        click(list.getChildAt(0));
        assertEquals(1, station(started(GasDetailsActivity.class)).getId());
        tap(map(home.getWindow().getDecorView(), R.id.found_mapview), "北京南苑天然气加气点");
        assertEquals(5, station(started(GasDetailMapActivity.class)).getId());
        click(home, R.id.home_found_find);
        // The find button starts MainActivity again, and the instance opened from that intent
        // shows the found map.
        MainActivity found = open(MainActivity.class, started(MainActivity.class));
        assertTrue(found.findViewById(R.id.found_mapview).isShown());
    }

    @Test
    public void foundTabShowsTheStationsInViewAndTheFirstInThePanel() {
        loggedIn();
        // A controller rather than a plain activity, so the test can pause and resume it at the
        // end.
        ActivityController<MainActivity> controller = controller(MainActivity.class, null);
        View tab = foundTab(controller.get());
        AMap map = map(tab, R.id.found_mapview);
        assertEquals("北京市", text(tab, R.id.toolbar_title));
        assertEquals(List.of("中国石化北京东单加油站", "中国石油北京西单加油站", "中国石化北京建国门加油加气站", "壳牌北京前门加油站",
                "北京南苑天然气加气点"), markers(map));
        assertEquals("中国石化北京东单加油站\n4.6\n累计1286单\n95#汽油\n¥7.88元\n平台补贴0.33元\n1.9公里\n北京市东城区东单北大街118号\n导航\n加油\n",
                texts(tab.findViewById(R.id.found_push_content)));

        tap(map, "壳牌北京前门加油站");
        // This station's panel has no fuel, price or fuel-button rows, and its rating view reads
        // 0.0.
        assertEquals("壳牌北京前门加油站\n1.5公里\n北京市东城区前门东大街6号\n导航\n", texts(tab.findViewById(R.id.found_push_content)));
        assertEquals("0.0", text(tab, R.id.rating_volue));
        click(tab.findViewById(R.id.found_gps));
        assertEquals(4, station(started(GasNavigationActivity.class)).getId());

        tap(map, "中国石化北京建国门加油加气站");
        click(tab.findViewById(R.id.found_gasTitle));
        assertEquals(3, station(started(GasDetailsActivity.class)).getId());
        click(tab.findViewById(R.id.found_fuel));
        assertEquals("中国石化北京建国门加油加气站", station(started(PayDetailsActivity.class)).getName());

        // Zoom moves one step at a time. found_add takes it to 13, where three stations stay in
        // view. icon_gps recentres at 12, where all five show. found_sub lowers it to 11.
        click(tab.findViewById(R.id.found_add));
        waitFor(() -> markers(map).size() == 3);
        assertEquals(13, map.getCameraPosition().zoom, 0);
        click(tab.findViewById(R.id.icon_gps));
        waitFor(() -> markers(map).size() == 5);
        assertEquals(12, map.getCameraPosition().zoom, 0);
        click(tab.findViewById(R.id.found_sub));
        assertEquals(11, map.getCameraPosition().zoom, 0);

        // the new fix comes after the driver has left the screen
        tab.findViewById(R.id.icon_gps).performClick();
        controller.pause();
        settle();
        controller.resume();
        waitFor(() -> markers(map).size() == 5);
    }

    /** Clicks the list's row that shows the text: the row's own listener, else the list's. */
    private static void clickRow(ListView list, String shown) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built with getView, not taken from the list's children, so a row outside
            // the visible area can still match.
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(shown)) {
                // performClick returns false when the row has no click listener, and only then is
                // the list's item click fired, with the position also used as the id.
                if (!row.performClick())
                    list.performItemClick(row, i, i);
                settle();
                return;
            }
        }
        // The failure message lists every row, to show what was there.
        throw new AssertionError("no row " + shown + " in\n" + lines(list));
    }

    @Test
    public void chosenCityMovesTheMapToItsStations() {
        MainActivity main = main();
        View tab = foundTab(main);
        // a request that fails keeps no later move from asking
        assertEquals("服务器异常，请稍后重试", failing(() -> {
            click(tab.findViewById(R.id.found_sub));
            return ShadowToast.getTextOfLatestToast();
        }));
        click(tab.findViewById(R.id.toolbar_title_layout));
        Intent toProvinces = started(ChooseProvinceActivity.class);
        ChooseProvinceActivity provinces = open(ChooseProvinceActivity.class, toProvinces);
        assertEquals("选择省份", text(provinces.getWindow().getDecorView(), R.id.toolbar_title));
        ListView list = provinces.findViewById(R.id.found_chooseprovince_listview);
        // The province list must have 33 rows before a choice is made.
        assertEquals(33, list.getAdapter().getCount());
        clickRow(list, "上海市");
        Intent toCities = started(ChooseCityActivity.class);
        ChooseCityActivity cities = open(ChooseCityActivity.class, toCities);
        // 上海市 is picked both as the province and as the city. The pick finishes the city screen.
        clickRow(cities.findViewById(R.id.found_choosecity_listview), "上海市");
        assertTrue(cities.isFinishing());

        // Results go back innermost first: city to provinces, which then finishes, then provinces
        // to main, which moves the found map.
        returnTo(provinces, toCities, cities);
        assertTrue(provinces.isFinishing());
        returnTo(main, toProvinces, provinces);
        AMap map = map(tab, R.id.found_mapview);
        // Two Shanghai stations replace the Beijing markers, and the panel switches to the first
        // of them.
        waitFor(() -> markers(map).size() == 2);
        assertEquals(List.of("中国石化上海人民广场加油站", "中国石油上海徐家汇加油站"), markers(map));
        assertEquals("上海市", text(tab, R.id.toolbar_title));
        assertEquals("中国石化上海人民广场加油站", text(tab, R.id.found_gasName));
    }

    @Test
    public void searchFiltersTheLoadedStationsAndSortsThem() {
        View tab = foundTab(main());
        click(tab.findViewById(R.id.toolbar_search));
        SearchActivity search = open(SearchActivity.class, started(SearchActivity.class));
        ListView list = search.findViewById(R.id.found_search_content);
        // Opening search lists the loaded stations by distance, nearest first: 1.5 km, then 1.9
        // km, and so on.
        assertTrue(lines(list), lines(list).startsWith("壳牌北京前门加油站 北京市东城区前门东大街6号 1.5公里 ¥7.98元\n"
                + "中国石化北京东单加油站 北京市东城区东单北大街118号 1.9公里 ¥7.55元\n中国石油北京西单加油站"));
        type(search, R.id.found_search_search, "东城区");
        // 东城区 keeps the three stations whose address contains it, still nearest first.
        assertEquals("壳牌北京前门加油站 北京市东城区前门东大街6号 1.5公里 ¥7.98元\n"
                + "中国石化北京东单加油站 北京市东城区东单北大街118号 1.9公里 ¥7.55元\n"
                + "中国石化北京建国门加油加气站 北京市东城区建国门内大街20号 2.9公里 ¥7.58元\n", lines(list));
        type(search, R.id.found_search_search, "北京");
        click(search, R.id.found_search_right);
        // After found_search_right the nearest station, at 1.5 km, is last and 北京南苑天然气加气点 leads.
        assertTrue(lines(list), lines(list).startsWith("北京南苑天然气加气点"));
        assertTrue(lines(list), lines(list).endsWith("壳牌北京前门加油站 北京市东城区前门东大街6号 1.5公里 ¥7.98元\n"));
        clickRow(list, "中国石油北京西单加油站");
        assertEquals(2, station(started(GasDetailsActivity.class)).getId());
    }

    @Test
    public void stationPageShowsPricesOrdersAndComments() {
        View tab = foundTab(main());
        click(tab.findViewById(R.id.found_gasTitle));
        GasDetailsActivity page = open(GasDetailsActivity.class, started(GasDetailsActivity.class));
        View root = page.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.gasName).length() > 0);
        assertTrue(texts(root), texts(root).startsWith("中国石化北京东单加油站\n北京市东城区东单北大街118号\n1.9公里\n4.6\n"
                + "   累计1286单\n东单站95#汽油每升立减0.3元\n详情\n汽油\n"));
        assertEquals("92#汽油 ¥7.10元/升 0.35元 0.30元\n95#汽油 ¥7.55元/升 0.38元 0.33元\n",
                lines(page.findViewById(R.id.found_gasdetails_price)));
        assertFalse(page.findViewById(R.id.tv_oil_title).isShown());
        assertEquals("加油", text(root, R.id.found_gasdetails_fuel));
        String orders = lines(page.findViewById(R.id.found_gasdetails_listview));
        // Driver names are masked. The middle row is matched only on its first character.
        assertTrue(orders, orders.matches("张\\*\\* \\S+ 消费250.00元 优惠10.44元\n刘.*\n张\\*\\* \\S+ 消费300.00元 优惠12.57元\n"));
        // A row used again for an order whose driver has no avatar shows the default one, not the last one shown in it.
        ListView orderList = page.findViewById(R.id.found_gasdetails_listview);
        View row = orderList.getAdapter().getView(0, null, orderList);
        ImageView head = row.findViewById(R.id.found_order_head);
        head.setImageResource(R.mipmap.icon_pic); // as the avatar loaded for the first driver would (the stand-in serves none)
        // Row 0's view is passed back as the convertView for row 1, which takes the adapter's
        // reuse path.
        orderList.getAdapter().getView(1, row, orderList);
        assertEquals(R.mipmap.icon_touxiang, shadowOf(head.getDrawable()).getCreatedFromResId());

        click(page, R.id.gasStation_radio_right);
        // The comment count appears in the tab's label once the comments have loaded.
        waitFor(() -> text(root, R.id.gasStation_radio_right).equals("评价(3)"));
        String comments = lines(page.findViewById(R.id.found_gasdetails_listview));
        assertTrue(comments, comments.matches("138\\*\\*\\*\\*8000 .* 加油速度快，服务态度很好，平台优惠实在。 \\[追加评价\\]：第二次来了，还是很满意。 .*\n"
                + "139.*位置方便，就是高峰期要排队。\n137.*员工很热情，还帮忙擦了车窗。\n"));

        click(page, R.id.gasdetails_youhui_layout);
        Intent promotion = started(PromotionDetailActivity.class);
        assertEquals("东单站95#汽油每升立减0.3元", ((SalePromotionProfileInfo) promotion.getSerializableExtra("salePromotionProfileInfo")).getTitle());
        click(page, R.id.found_gasdetails_address);
        assertEquals("gasDetails", started(GasDetailMapActivity.class).getStringExtra("from"));
        click(page, R.id.found_gasdetails_navigation);
        assertTrue(station(started(GasNavigationActivity.class)).isCollaboration());

        // The shared server state is changed under its lock.
        synchronized (server.state()) {
            server.state().station(1).SalesVolume++;
        }
        click(page, R.id.gasStation_radio_left);
        // A pull on the scroll view reloads the page, and the new count of 1287 shows the reload
        // reached the server.
        pull(page.findViewById(R.id.found_gasdetails_scrollview), true);
        waitFor(() -> text(root, R.id.sales_volue).equals("   累计1287单"));
        synchronized (server.state()) {
            // The change is undone so other tests still see 1286 orders.
            server.state().station(1).SalesVolume--;
        }
    }

    @Test
    public void stationMapShowsTheStationAndItsPanel() {
        View tab = foundTab(main());
        click(tab.findViewById(R.id.found_gasTitle));
        Intent fromFound = started(GasDetailsActivity.class);
        GasDetailMapActivity stationMap = open(GasDetailMapActivity.class, fromFound);
        View panel = stationMap.findViewById(R.id.found_gasdetail_map_content);
        assertTrue(panel.isShown());
        assertEquals("中国石化北京东单加油站\n详情\n1.9公里\n北京市东城区东单北大街118号\n导航\n加油\n", texts(panel));
        AMap map = map(stationMap.getWindow().getDecorView(), R.id.found_gasdetail_map_mapview);
        // The map holds only this station's marker, at zoom 15.
        assertEquals(1, map.getMapScreenMarkers().size());
        assertEquals(15, map.getCameraPosition().zoom, 0);

        click(stationMap, R.id.found_gasdetail_map_content_gastitlelayout);
        assertEquals(1, station(started(GasDetailsActivity.class)).getId());
        click(stationMap, R.id.found_gasdetail_map_content_gps);
        assertEquals(1, station(started(GasNavigationActivity.class)).getId());
        click(stationMap, R.id.found_gasdetail_map_content_fuel);
        assertEquals(1, station(started(PayDetailsActivity.class)).getId());

        // The same station is opened with from set to gasDetails. Tapping the title then finishes
        // the map screen.
        stationMap = open(GasDetailMapActivity.class, new Intent(fromFound).putExtra("from", "gasDetails"));
        click(stationMap, R.id.found_gasdetail_map_content_gastitlelayout);
        assertTrue(stationMap.isFinishing());
    }

    /** The stations the driver sent refuelling requests to. */
    private static List<Long> refuelingRequests() {
        // The list is copied, so a snapshot does not change as the server's list grows.
        return read(PHONE, driver -> new ArrayList<>(driver.RefuelingRequests));
    }

    @Test
    public void navigationTellsTheServerAndOpensPaymentOnArrival() {
        View tab = foundTab(main());
        // A snapshot from before navigation. Each trip should add exactly one station id, in
        // order.
        List<Long> requests = refuelingRequests();
        click(tab.findViewById(R.id.found_gps));
        ActivityController<GasNavigationActivity> navigation =
                controller(GasNavigationActivity.class, started(GasNavigationActivity.class));
        Intent pay = started(PayDetailsActivity.class);
        assertEquals("中国石化北京东单加油站", station(pay).getName());
        // For station 1, the payment screen starts and navigation finishes on its own.
        assertTrue(navigation.get().isFinishing());
        requests.add(1L);
        // Checked by polling, since the server's list only matches some time after navigation
        // starts.
        waitFor(() -> refuelingRequests().equals(requests));
        navigation.destroy();

        // A station that takes no payments: navigation only ends.
        AMap map = map(tab, R.id.found_mapview);
        tap(map, "壳牌北京前门加油站");
        click(tab.findViewById(R.id.found_gps));
        navigation = controller(GasNavigationActivity.class, started(GasNavigationActivity.class));
        waitFor(navigation.get()::isFinishing);
        requests.add(4L);
        waitFor(() -> refuelingRequests().equals(requests));
        // For station 4 no activity follows, so no payment screen opens.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        navigation.destroy();
    }
}

/*
 * Robolectric tests for the consumption, comment, rebate, referral and agent screens, each
 * starting logged in as the default driver. The lists load asynchronously, so tests wait on the
 * texts of their rows via rows(...), and they switch the day, month and year filters by checking
 * radio buttons. The pays and comment helpers act on the stub server's state under its lock, to
 * add new paid orders and to find a station's comment for an order. Paging checks use new records
 * so that a refresh fills the first page of 20 and a pull from the end loads the rest.
 */
package com.talterel.jiayou.ui.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talterel.jiayou.JobTest;
import com.talterel.jiayou.R;
import com.talterel.jiayou.model.DriverRebateInfo;
import com.talterel.jiayou.model.OrderCommentInfo;
import com.talterel.jiayou.model.OrderInfo;
import com.talterel.jiayou.model.OrderStatus;
import com.talterel.jiayou.model.RebateStatus;
import com.talterel.jiayou.stub.State;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class RecordsTest extends JobTest {

    /**
     * Runs before each test, so every test starts logged in as the default driver.
     */
    @Before
    public void login() {
        loggedIn();
    }

    /** The driver pays an order at the Dongdan station now, as the pay screens would. */
    private static OrderInfo pays(double amount) {
        // The server state is the lock its data is guarded by, so the new order is built and
        // appended while holding it. This makes a Paid order at station 1 with an order number of
        // "JY" plus its new id, dated now so that it falls in every filter's range; the order is
        // returned for the caller's use.
        synchronized (server.state()) {
            OrderInfo order = new OrderInfo();
            order.setId(server.state().nextId());
            order.setStatus(OrderStatus.Paid);
            order.setGasStationId(1);
            order.setGasStationName("中国石化北京东单加油站");
            order.setGasGunId(12);
            order.setOrderNo("JY" + order.getId());
            order.setAmout(amount);
            order.setCreateTime(State.now());
            server.state().driverByMobile(PHONE).Orders.add(order);
            return order;
        }
    }

    /**
     * Scans station stationId's comment list under the server lock for the comment on orderId and
     * returns the first match, or null if the order has none.
     */
    private static OrderCommentInfo comment(long stationId, long orderId) {
        synchronized (server.state()) {
            for (OrderCommentInfo comment : server.state().station(stationId).Comments)
                if (comment.getOrderId() == orderId)
                    return comment;
            return null;
        }
    }

    @Test
    public void consumptionRecordsFilterPageAndOpenOne() {
        ConsumptionActivity records = open(ConsumptionActivity.class, null);
        PullToRefreshListView list = records.findViewById(R.id.mine_consumption_listview);
        // Each entry from rows(...) is one row's texts joined, each followed by a newline; the
        // default filter shows a single order.
        waitFor(() -> rows(list).size() == 1);
        assertTrue(rows(list).get(0).startsWith("加油\n"));
        assertTrue(rows(list).get(0).endsWith("239.56元\n"));
        ((RadioButton) records.findViewById(R.id.mine_consumption_month)).setChecked(true);
        // Widening the filter to month and then year shows 2 and then 4 orders.
        waitFor(() -> rows(list).size() == 2);
        ((RadioButton) records.findViewById(R.id.mine_consumption_year)).setChecked(true);
        waitFor(() -> rows(list).size() == 4);

        clickRow(list, 0);
        ConsumptionDetailsActivity details = open(ConsumptionDetailsActivity.class, started(ConsumptionDetailsActivity.class));
        TextView orderNo = details.findViewById(R.id.mine_consumption_details_ordernum);
        waitFor(() -> orderNo.getText().length() > 0);
        // The first row opens the details of order JY0000000105, whose amount and discount are
        // shown with two decimals.
        assertEquals("JY0000000105", orderNo.getText().toString());
        assertEquals("239.56", ((TextView) details.findViewById(R.id.mine_consumption_details_amout)).getText().toString());
        assertEquals("10.44", ((TextView) details.findViewById(R.id.mine_consumption_details_discountAmount)).getText().toString());

        // 21 new orders plus the 4 in the year filter make 25: a refresh shows the first 20 and
        // enables loading more, and the next pull brings 25 and turns paging off again.
        for (int i = 0; i < 21; i++)
            pays(100);
        pull(list, true);
        waitFor(() -> rows(list).size() == 20);
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());
        pull(list, false);
        waitFor(() -> rows(list).size() == 25);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
        pays(88.88);
        pull(list, true);
        // An order paid after the last load must appear first after a refresh, because the list is
        // newest first.
        waitFor(() -> rows(list).size() == 20 && rows(list).get(0).endsWith("88.88元\n"));
    }

    @Test
    public void commentOnAnOrderThenAppendOnce() {
        ConsumptionDetailsActivity details = open(ConsumptionDetailsActivity.class, new Intent().putExtra("orderId", 103L));
        click(details, R.id.mine_consumption_details_comment);
        Intent first = started(AddCommentActivity.class);
        // Status 0 tells the comment screen that the order has no comment yet, so the first
        // comment form is shown and the append section is hidden.
        assertEquals(0, first.getIntExtra("status", -1));
        AddCommentActivity add = open(AddCommentActivity.class, first);
        assertFalse(add.findViewById(R.id.mine_addcomment_commentlayout).isShown());
        ((RatingBar) add.findViewById(R.id.mine_addcomment_notcommentlayout_attitude)).setRating(4);
        ((RatingBar) add.findViewById(R.id.mine_addcomment_notcommentlayout_environment)).setRating(5);
        type(add, R.id.mine_addcomment_notcommentlayout_edit, " 好 ");
        click(add, R.id.mine_addcomment_commit);
        // " 好 " is refused as too short, so the surrounding blanks are not counted toward the
        // two-character minimum.
        assertEquals("评价字数最少2位", ShadowToast.getTextOfLatestToast());
        type(add, R.id.mine_addcomment_notcommentlayout_edit, "加气加油都方便");
        // refused (he logged in elsewhere), then sent again as a first comment
        driver(PHONE, driver -> server.state().issueToken(driver));
        click(add, R.id.mine_addcomment_commit);
        // The refused send shows the expired-login toast and keeps the screen open; after logging
        // in again, the same send goes through.
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        loggedIn();
        click(add, R.id.mine_addcomment_commit);
        waitFor(add::isFinishing);
        // the station's comments hold it, as its page lists them
        OrderCommentInfo master = comment(3, 103);
        assertEquals("加气加油都方便", master.getContent());
        // The average rate is the mean of the two ratings: (4 + 5) / 2 = 4.5.
        assertEquals(4.5f, master.getAverageRate(), 0);

        click(details, R.id.mine_consumption_details_comment);
        Intent second = started(AddCommentActivity.class);
        // Status 1 opens the append form, which shows the first comment's content above it.
        assertEquals(1, second.getIntExtra("status", -1));
        add = open(AddCommentActivity.class, second);
        assertTrue(texts(add.findViewById(R.id.mine_addcomment_commentlayout)).contains("加气加油都方便"));
        type(add, R.id.mine_addcomment_commentlayout_edit, "又来了一次，还是很快");
        click(add, R.id.mine_addcomment_commit);
        waitFor(add::isFinishing);
        // An append is kept as a child of the first comment, which sets hasChild on it.
        assertTrue(comment(3, 103).isHasChild());

        // After an append, a third attempt brings a dialog, and confirming opens a read-only view
        // with the commit button hidden.
        assertEquals("您已追评过，不可再次追评", clickForDialog(details, R.id.mine_consumption_details_comment));
        confirm();
        AddCommentActivity view = open(AddCommentActivity.class, started(AddCommentActivity.class));
        assertTrue(texts(view.findViewById(android.R.id.content)).contains("又来了一次，还是很快"));
        assertFalse(view.findViewById(R.id.mine_addcomment_commit).isShown());
    }

    @Test
    public void rebatesWithTotalsFiltersAndPaging() {
        RebateActivity rebates = open(RebateActivity.class, null);
        PullToRefreshListView list = rebates.findViewById(R.id.mine_wallet_rebate_listview);
        TextView money = rebates.findViewById(R.id.mine_wallet_rebate_money);
        waitFor(() -> rows(list).size() == 1);
        // Under the default filter the total matches the single pending rebate of 0.90.
        assertEquals("0.90", money.getText().toString());
        assertEquals("2", ((TextView) rebates.findViewById(R.id.mine_wallet_rebate_person)).getText().toString());
        assertTrue(rows(list).get(0).contains("好友陈刚加油返利\n+0.90\n"));
        assertTrue(rows(list).get(0).endsWith("未到账\n"));
        ((RadioButton) rebates.findViewById(R.id.mine_wallet_rebate_month)).setChecked(true);
        waitFor(() -> rows(list).size() == 2);
        // The total and its hint follow the filter: 2.70 for a month and 9.60 for the year's 5
        // rows.
        assertEquals("2.70", money.getText().toString());
        assertEquals("最近一个月共收获的返现金额", ((TextView) rebates.findViewById(R.id.mine_wallet_rebate_hint)).getText().toString());
        ((RadioButton) rebates.findViewById(R.id.mine_wallet_rebate_year)).setChecked(true);
        waitFor(() -> rows(list).size() == 5);
        assertEquals("9.60", money.getText().toString());

        // Adds 20 completed rebates of 1 each, dated now, under the server lock.
        driver(PHONE, driver -> {
            for (int i = 0; i < 20; i++) {
                DriverRebateInfo rebate = new DriverRebateInfo();
                rebate.setId(server.state().nextId());
                rebate.setAdjustedRebate(1);
                rebate.setStatus(RebateStatus.CompleteTransfer.getIndex());
                rebate.setCreateTime(State.now());
                driver.Rebates.add(rebate);
            }
        });
        pull(list, true);
        waitFor(() -> rows(list).size() == 20);
        // 29.60 is 9.60 plus 20 × 1, so the total covers every rebate in the range and not just
        // the 20 rows on the first page.
        assertEquals("29.60", money.getText().toString());
        pull(list, false);
        waitFor(() -> rows(list).size() == 25);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
    }

    @Test
    public void referralsInTwoLevels() {
        ReferrerActivity referrer = open(ReferrerActivity.class, null);
        TextView count = referrer.findViewById(R.id.tv_refCount);
        waitFor(() -> count.getText().length() > 0);
        // 4 invitees, 2 direct and 2 indirect.
        assertEquals("4", count.getText().toString());
        assertEquals("您已成功邀请4位好友", ((TextView) referrer.findViewById(R.id.tv_refInfo)).getText().toString());
        assertEquals("(直接邀请2位，间接邀请2位)", ((TextView) referrer.findViewById(R.id.tv_refInfo2)).getText().toString());
        List<String> rows = rows(referrer.findViewById(R.id.mine_referrer_listview));
        assertEquals(4, rows.size());
        // Each indirect invitee is listed right after a direct one.
        assertTrue(rows.get(0).startsWith("李娜\n13900139001\n直接邀请\n"));
        assertTrue(rows.get(1).startsWith("赵敏\n13600136003\n间接邀请\n"));
        assertTrue(rows.get(2).startsWith("王强\n13700137002\n直接邀请\n"));
        assertTrue(rows.get(3).startsWith("陈刚\n13500135004\n间接邀请\n"));
    }

    @Test
    public void agentStations() {
        AgentActivity agent = open(AgentActivity.class, null);
        PullToRefreshListView list = agent.findViewById(R.id.mine_agent_lv);
        // Each agent row shows the station name and its settled amount with two decimals.
        waitFor(() -> rows(list).size() == 2);
        assertEquals("中国石油北京西单加油站\n126.40元已到账\n", rows(list).get(0));
        assertEquals("中国石化北京建国门加油加气站\n58.75元已到账\n", rows(list).get(1));
    }
}

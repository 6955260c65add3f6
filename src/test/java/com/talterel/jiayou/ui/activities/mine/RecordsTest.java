package com.talterel.jiayou.ui.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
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
import com.talterel.jiayou.stub.Driver;
import com.talterel.jiayou.stub.State;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RecordsTest extends JobTest {

    @Before
    public void login() {
        loggedIn();
    }

    public static <T extends Activity> T open(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Waits for the next activity started and checks which. */
    public static Intent started(Class<?> activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(activity.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The rows the list shows, each as its texts. */
    public static List<String> rows(PullToRefreshListView list) {
        ListView view = list.getRefreshableView();
        List<String> rows = new ArrayList<>();
        if (!list.isShown())
            return rows;
        ListAdapter adapter = view.getAdapter();
        for (int i = view.getHeaderViewsCount(); i < adapter.getCount() - view.getFooterViewsCount(); i++)
            rows.add(texts(adapter.getView(i, null, view)));
        return rows;
    }

    /** A pull down (reload) or up (next page), as the list reports it to the screen's listener. */
    @SuppressWarnings("unchecked")
    public static void pull(PullToRefreshListView list, boolean down) throws Exception {
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> listener = (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(list);
        if (down)
            listener.onPullDownToRefresh(list);
        else
            listener.onPullUpToRefresh(list);
    }

    public static void clickRow(PullToRefreshListView list, int row) {
        ListView view = list.getRefreshableView();
        view.performItemClick(null, view.getHeaderViewsCount() + row, 0);
    }

    private static Driver driver() {
        return server.state().driverByMobile(PHONE);
    }

    /** The driver pays an order at the Dongdan station now, as the pay screens would. */
    private static OrderInfo pays(double amount) {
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
            driver().Orders.add(order);
            return order;
        }
    }

    private static OrderCommentInfo comment(long stationId, long orderId) {
        synchronized (server.state()) {
            for (OrderCommentInfo comment : server.state().station(stationId).Comments)
                if (comment.getOrderId() == orderId)
                    return comment;
            return null;
        }
    }

    @Test
    public void consumptionRecordsFilterPageAndOpenOne() throws Exception {
        ConsumptionActivity records = open(ConsumptionActivity.class, null);
        PullToRefreshListView list = records.findViewById(R.id.mine_consumption_listview);
        waitFor(() -> rows(list).size() == 1);
        assertTrue(rows(list).get(0).startsWith("加油\n"));
        assertTrue(rows(list).get(0).endsWith("239.56元\n"));
        ((RadioButton) records.findViewById(R.id.mine_consumption_month)).setChecked(true);
        waitFor(() -> rows(list).size() == 2);
        ((RadioButton) records.findViewById(R.id.mine_consumption_year)).setChecked(true);
        waitFor(() -> rows(list).size() == 4);

        clickRow(list, 0);
        ConsumptionDetailsActivity details = open(ConsumptionDetailsActivity.class, started(ConsumptionDetailsActivity.class));
        TextView orderNo = details.findViewById(R.id.mine_consumption_details_ordernum);
        waitFor(() -> orderNo.getText().length() > 0);
        assertEquals("JY0000000105", orderNo.getText().toString());
        assertEquals("239.56", ((TextView) details.findViewById(R.id.mine_consumption_details_amout)).getText().toString());
        assertEquals("10.44", ((TextView) details.findViewById(R.id.mine_consumption_details_discountAmount)).getText().toString());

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
        waitFor(() -> rows(list).size() == 20 && rows(list).get(0).endsWith("88.88元\n"));
    }

    @Test
    public void commentOnAnOrderThenAppendOnce() {
        ConsumptionDetailsActivity details = open(ConsumptionDetailsActivity.class, new Intent().putExtra("orderId", 103L));
        details.findViewById(R.id.mine_consumption_details_comment).performClick();
        Intent first = started(AddCommentActivity.class);
        assertEquals(0, first.getIntExtra("status", -1));
        AddCommentActivity add = open(AddCommentActivity.class, first);
        assertFalse(add.findViewById(R.id.mine_addcomment_commentlayout).isShown());
        ((RatingBar) add.findViewById(R.id.mine_addcomment_notcommentlayout_attitude)).setRating(4);
        ((RatingBar) add.findViewById(R.id.mine_addcomment_notcommentlayout_environment)).setRating(5);
        EditText text = add.findViewById(R.id.mine_addcomment_notcommentlayout_edit);
        text.setText(" 好 ");
        add.findViewById(R.id.mine_addcomment_commit).performClick();
        assertEquals("评价字数最少2位", ShadowToast.getTextOfLatestToast());
        text.setText("加气加油都方便");
        add.findViewById(R.id.mine_addcomment_commit).performClick();
        waitFor(add::isFinishing);
        // the station's comments hold it, as its page lists them
        OrderCommentInfo master = comment(3, 103);
        assertEquals("加气加油都方便", master.getContent());
        assertEquals(4.5f, master.getAverageRate(), 0);

        details.findViewById(R.id.mine_consumption_details_comment).performClick();
        Intent second = started(AddCommentActivity.class);
        assertEquals(1, second.getIntExtra("status", -1));
        add = open(AddCommentActivity.class, second);
        assertTrue(texts(add.findViewById(R.id.mine_addcomment_commentlayout)).contains("加气加油都方便"));
        ((EditText) add.findViewById(R.id.mine_addcomment_commentlayout_edit)).setText("又来了一次，还是很快");
        add.findViewById(R.id.mine_addcomment_commit).performClick();
        waitFor(add::isFinishing);
        assertTrue(comment(3, 103).isHasChild());

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        details.findViewById(R.id.mine_consumption_details_comment).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您已追评过，不可再次追评", shadowOf(refused).getMessage().toString());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AddCommentActivity view = open(AddCommentActivity.class, started(AddCommentActivity.class));
        assertTrue(texts(view.findViewById(android.R.id.content)).contains("又来了一次，还是很快"));
        assertFalse(view.findViewById(R.id.mine_addcomment_commit).isShown());
    }

    @Test
    public void rebatesWithTotalsFiltersAndPaging() throws Exception {
        RebateActivity rebates = open(RebateActivity.class, null);
        PullToRefreshListView list = rebates.findViewById(R.id.mine_wallet_rebate_listview);
        TextView money = rebates.findViewById(R.id.mine_wallet_rebate_money);
        waitFor(() -> rows(list).size() == 1);
        assertEquals("0.90", money.getText().toString());
        assertEquals("2", ((TextView) rebates.findViewById(R.id.mine_wallet_rebate_person)).getText().toString());
        assertTrue(rows(list).get(0).contains("好友陈刚加油返利\n+0.90\n"));
        assertTrue(rows(list).get(0).endsWith("未到账\n"));
        ((RadioButton) rebates.findViewById(R.id.mine_wallet_rebate_month)).setChecked(true);
        waitFor(() -> rows(list).size() == 2);
        assertEquals("2.70", money.getText().toString());
        assertEquals("最近一个月共收获的返现金额", ((TextView) rebates.findViewById(R.id.mine_wallet_rebate_hint)).getText().toString());
        ((RadioButton) rebates.findViewById(R.id.mine_wallet_rebate_year)).setChecked(true);
        waitFor(() -> rows(list).size() == 5);
        assertEquals("9.60", money.getText().toString());

        synchronized (server.state()) {
            for (int i = 0; i < 20; i++) {
                DriverRebateInfo rebate = new DriverRebateInfo();
                rebate.setId(server.state().nextId());
                rebate.setAdjustedRebate(1);
                rebate.setStatus(4);
                rebate.setCreateTime(State.now());
                driver().Rebates.add(rebate);
            }
        }
        pull(list, true);
        waitFor(() -> rows(list).size() == 20);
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
        assertEquals("4", count.getText().toString());
        assertEquals("您已成功邀请4位好友", ((TextView) referrer.findViewById(R.id.tv_refInfo)).getText().toString());
        assertEquals("(直接邀请2位，间接邀请2位)", ((TextView) referrer.findViewById(R.id.tv_refInfo2)).getText().toString());
        List<String> rows = rows(referrer.findViewById(R.id.mine_referrer_listview));
        assertEquals(4, rows.size());
        assertTrue(rows.get(0).startsWith("李娜\n13900139001\n直接邀请\n"));
        assertTrue(rows.get(1).startsWith("赵敏\n13600136003\n间接邀请\n"));
        assertTrue(rows.get(2).startsWith("王强\n13700137002\n直接邀请\n"));
        assertTrue(rows.get(3).startsWith("陈刚\n13500135004\n间接邀请\n"));
    }

    @Test
    public void agentStations() {
        AgentActivity agent = open(AgentActivity.class, null);
        PullToRefreshListView list = agent.findViewById(R.id.mine_agent_lv);
        waitFor(() -> rows(list).size() == 2);
        assertEquals("中国石油北京西单加油站\n126.40元已到账\n", rows(list).get(0));
        assertEquals("中国石化北京建国门加油加气站\n58.75元已到账\n", rows(list).get(1));
    }
}

/*
 * Shows the user's rebate records for a chosen recent period, along with the total amount and the
 * recommended-user count sent by the server. Each period radio button resets paging, stores a
 * CreateStartTime condition in the shared search map and calls searchRebate(true). Pull-down also
 * reloads the first page, and pull-up fetches the next one. searchRebate posts a
 * PaginationCondition built from that map and the paging fields. Its response handler replaces or
 * appends list rows, advances pageIndex and switches the pull mode, so pull-up is offered only
 * while more pages remain.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talterel.jiayou.R;
import com.talterel.jiayou.adapter.RebateAdapter;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.PaginationCondition;
import com.talterel.jiayou.model.RebatePagination;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.model.SortOrder;
import com.talterel.jiayou.utils.DateUtils;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.OperationResultDialog;

import java.util.HashMap;

/**
 * 返现记录
 */
public class RebateActivity extends BaseToolBarActivity {
    private static final String TAG = RebateActivity.class.getSimpleName();
    private Context mContext;
    private TextView moneyTv,  hint;
    private TextView  personTv ;
    private PullToRefreshListView mListView;
    private RebateAdapter adapter;
    /**
     * pageIndex is the next page to request after a successful load. It becomes -1 once the last
     * page has arrived, and that value is never sent because pull-up is disabled at that point.
     */
    private int pageIndex = 0, pageSize = 20;
    /**
     * Together with sortOrder, this is sent unchanged as the ordering of every request.
     */
    private String orderName = "Id";
    private SortOrder sortOrder = SortOrder.Desc;
    private RadioButton weekRadio, monthRadio, yearRadio;
    private long maxId = 0;
    /**
     * Conditions map shared by all requests. The period buttons set CreateStartTime in it. maxId
     * is added after a non-empty first page and removed on every reload.
     */
    private HashMap<String, Object> search = new HashMap<String, Object>();
    private  View empty;
    private  RebatePagination rebatePagination;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_wallet_rebate);
        mContext = this;
        initView();
        initData();
    }

    private void initData() {
        adapter = new RebateAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setEmptyView(empty);
    }

    private void initView() {
        personTv = (TextView) findViewById(R.id.mine_wallet_rebate_person);
        moneyTv = (TextView) findViewById(R.id.mine_wallet_rebate_money);
        mListView = (PullToRefreshListView) findViewById(R.id.mine_wallet_rebate_listview);
        empty=  findViewById(R.id.mine_wallet_rebate_empty);
        hint = (TextView)findViewById(R.id.mine_wallet_rebate_hint);

        //配置下拉刷新属性
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // getLoadingLayoutProxy(false, true) addresses the footer used by pull-up, and (true,
        // false) below addresses the header used by pull-down. The start-only mode set above keeps
        // the footer out of use until a response reports more pages.
        mListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pulltorefresh_load_label));
        mListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pulltorefresh_load_releaselabel));
        mListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pulltorefresh_load_refreshinglabel));

        mListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pulltorefresh_pull_label));
        mListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.pulltorefresh_pull_releaselabel));
        mListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pulltorefresh_pull_refreshinglabel));

        // Pull-down reloads page 0 without maxId, and pull-up requests the page held in pageIndex.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                searchRebate(true);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                searchRebate(false);
            }
        });
        weekRadio = (RadioButton) findViewById(R.id.mine_wallet_rebate_week);
        weekRadio.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());
        monthRadio = (RadioButton) findViewById(R.id.mine_wallet_rebate_month);
        monthRadio.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());
        yearRadio = (RadioButton) findViewById(R.id.mine_wallet_rebate_year);
        yearRadio.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());
        // When this changes the button's state, it fires the listener's week branch, which starts
        // the first search. initData has not yet created the adapter at that point, which is why
        // the listener tests adapter for null.
        weekRadio.setChecked(true);
    }
    /**
     * Each of the three buttons gets its own instance. The button being checked turns yellow and
     * reloads the list for its period, and the button being unchecked turns back to white.
     */
    private class OnCheckedChangeListenerImpl implements RadioButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == R.id.mine_wallet_rebate_week) {
                if (isChecked) {
                    pageIndex = 0;
                    hint.setText("最近一周共收获的返现金额");
                    // Rows are cleared at once so the previous period's records are not shown
                    // while the request runs; onSuccess clears again when the first page arrives.
                    if (adapter != null && adapter.getCount() > 0) adapter.clear();
                    weekRadio.setTextColor(getResources().getColor(R.color.yellow2));
                    String createStartTime = DateUtils.getAddDayDate(-6);
                    search.remove("maxId");
                    search.put("CreateStartTime", createStartTime);
                    searchRebate(true);
                } else
                    weekRadio.setTextColor(getResources().getColor(R.color.white));
            } else if (buttonView.getId() == R.id.mine_wallet_rebate_month) {
                if (isChecked) {
                    pageIndex = 0;
                    hint.setText("最近一个月共收获的返现金额");
                    if (adapter != null && adapter.getCount() > 0) adapter.clear();
                    monthRadio.setTextColor(getResources().getColor(R.color.yellow2));
                    String createStartTime = DateUtils.getAddMonthDate(-1);
                    search.remove("maxId");
                    search.put("CreateStartTime", createStartTime);
                    searchRebate(true);
                } else
                    monthRadio.setTextColor(getResources().getColor(R.color.white));
            } else if (buttonView.getId() == R.id.mine_wallet_rebate_year) {
                if (isChecked) {
                    pageIndex = 0;
                    hint.setText("最近半年共收获的返现金额");
                    if (adapter != null && adapter.getCount() > 0) adapter.clear();
                    yearRadio.setTextColor(getResources().getColor(R.color.yellow2));
                    // The year button starts six months back, which matches its hint text rather
                    // than a full year.
                    String createStartTime = DateUtils.getAddMonthDate(-6);
                    search.remove("maxId");
                    search.put("CreateStartTime", createStartTime);
                    searchRebate(true);
                } else
                    yearRadio.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("返现记录");
    }



    /**
     * isInit asks for page 0 without maxId, and the rows that come back replace the list.
     * Otherwise the page held in pageIndex is requested and its rows are appended.
     */
    private void searchRebate(final boolean isInit) {
        if (isInit) {
            search.remove("maxId");
        }
        //初始化查询条件
        PaginationCondition condition = new PaginationCondition();
        condition.setConditions(search);
        condition.setPageIndex(isInit ? 0 : pageIndex);
        condition.setPageSize(pageSize);
        condition.setOrderName(orderName);
        condition.setSortOrder(sortOrder);
        JiaYouClient.postJson("SearchRebate", condition, new JiaYouHttpResponseHandler<RebatePagination>(mContext, new TypeToken<ResponseModel<RebatePagination>>() {}) {
            @Override
            public void onSuccess(ResponseModel<RebatePagination> model) {
                if (model.isSuccess()) {
                    if (isInit) {
                        pageIndex = 0;
                        adapter.clear();
                    }
                   rebatePagination = model.getData();
                    // The amount and recommended-user count come with every page and overwrite the
                    // values shown before.
                    moneyTv.setText(Utils.formatDouble(rebatePagination.getAmount(),2));
                    personTv.setText(""+rebatePagination.getRecommendUserCount());
                    adapter.addItems(rebatePagination.getSource());
                    // After a non-empty first page its first row's id is stored in search as
                    // "maxId", so the later pages send it; a pull-down refresh drops it first. With
                    // Id sorted descending, the first page's first row holds the largest id.
                    if(isInit && model.getData().getSource().size()>0){
                        maxId = model.getData().getSource().get(0).getId();
                        search.put("maxId", maxId);
                    }
                    // Compares the number of rows covered so far with the total. Example with
                    // pageSize 20 and a total of 45: page 0 gives 20 < 45, so pageIndex becomes 1
                    // and pull-up is enabled. Page 1 gives 40 < 45, so pageIndex becomes 2. Page 2
                    // gives 60 >= 45, so pageIndex becomes -1 and only pull-down remains.
                    if (pageSize * (pageIndex + 1) >= model.getData().getTotalNumber()) {
                        pageIndex = -1;
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        ++pageIndex;
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                } else {
                    // A failed result shows a dialog and leaves the list and the paging state
                    // unchanged.
                    OperationResultDialog.show(mContext, model);
                }
            }

            @Override
            public void onStart() {

            }
            @Override
            public void onFinish() {
                // Runs after both success and failure, so the pull indicator always stops,
                // including for loads started by the radio buttons.
                mListView.onRefreshComplete();
                super.onFinish();
            }
        });
    }
}

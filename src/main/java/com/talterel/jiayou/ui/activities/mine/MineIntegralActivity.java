/*
 * Shows the driver's points history as a paged list from the "SearchIntegral" API, sorted by Id
 * descending, 20 rows per page. onCreate and pull-down call searchIntegral(true), which asks for
 * page 0 and clears the adapter only once an answer succeeds. Pull-up calls searchIntegral(false),
 * which asks for the page held in pageIndex and appends its rows. The success handler owns both
 * pageIndex and the list's mode: while rows remain it advances pageIndex and enables pull-up,
 * otherwise it allows pull-down only. A toolbar button opens IntegralRuleContentActivity.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talterel.jiayou.R;
import com.talterel.jiayou.adapter.IntegralAdapter;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.IntegralPagination;
import com.talterel.jiayou.model.PaginationCondition;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.model.SortOrder;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.view.OperationResultDialog;

/**
 * 积分明细：下拉刷新，上拉加载下一页；工具栏按钮打开积分规则
 */
public class MineIntegralActivity extends BaseToolBarActivity {
    private Context mContext;
    private TextView remindTv;
    private PullToRefreshListView mListView;
    private IntegralAdapter adapter;
    /**
     * pageIndex is the next page a pull-up requests. It changes only in a successful answer, so a
     * failed load leaves it unchanged and the same page is asked for again.
     */
    private int pageIndex = 0, pageSize = 20;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_integral);
        mContext = this;
        initView();
        searchIntegral(true);
    }

    private void initView() {
        remindTv = (TextView) findViewById(R.id.mine_integral_remind);
        mListView = (PullToRefreshListView) findViewById(R.id.mine_integral_listview);
        // Pull-up starts disabled; only a successful page with more rows behind it switches the
        // list to Mode.BOTH.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The (false, true) proxy is the pull-up footer, so these three labels read as "load
        // more".
        mListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pulltorefresh_load_label));
        mListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pulltorefresh_load_releaselabel));
        mListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pulltorefresh_load_refreshinglabel));
        // The (true, false) proxy is the pull-down header, which gets the refresh labels.
        mListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pulltorefresh_pull_label));
        mListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.pulltorefresh_pull_releaselabel));
        mListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pulltorefresh_pull_refreshinglabel));
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                searchIntegral(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                searchIntegral(false);
            }
        });
        adapter = new IntegralAdapter(this);
        mListView.setAdapter(adapter);
        // The list shows this view whenever the adapter holds no rows, including before the first
        // answer arrives.
        mListView.setEmptyView(findViewById(R.id.mine_integral_empty));
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("积分明细");
        Button rule = (Button) toolbar.findViewById(R.id.toobar_ok);
        rule.setText("积分规则");
        rule.setVisibility(View.VISIBLE);
        rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, IntegralRuleContentActivity.class));
            }
        });
    }

    /**
     * isInit: 从第一页重新加载；否则加载 pageIndex 页并接在后面
     */
    private void searchIntegral(final boolean isInit) {
        PaginationCondition condition = new PaginationCondition();
        // A refresh always asks for page 0 whatever pageIndex holds; pageIndex is reset only in
        // the success handler, so a failed refresh keeps the old rows and position.
        condition.setPageIndex(isInit ? 0 : pageIndex);
        condition.setPageSize(pageSize);
        condition.setOrderName("Id");
        condition.setSortOrder(SortOrder.Desc);
        JiaYouClient.postJson("SearchIntegral", condition, new JiaYouHttpResponseHandler<IntegralPagination>(mContext, new TypeToken<ResponseModel<IntegralPagination>>() {
        }) {
            @Override
            public void onSuccess(ResponseModel<IntegralPagination> model) {
                if (model.isSuccess()) {
                    // Clearing here, not before the request, keeps the old rows on screen until
                    // their replacement has arrived.
                    if (isInit) {
                        pageIndex = 0;
                        adapter.clear();
                    }
                    IntegralPagination page = model.getData();
                    remindTv.setText(page.getIntegralClearRemindMessage());
                    adapter.addItems(page.getSource());
                    // Example with pageSize 20 and 45 rows in total: page 0 gives 20 < 45, so
                    // pageIndex becomes 1 and the mode is BOTH; page 1 gives 40 < 45, so pageIndex
                    // becomes 2; page 2 gives 60 >= 45, so only pull-down remains. A total of 0 or
                    // 20 ends paging after the first page.
                    if (pageSize * (pageIndex + 1) >= page.getTotalNumber()) {
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        ++pageIndex;
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                } else {
                    // A server-side rejection leaves both the rows and pageIndex as they were.
                    OperationResultDialog.show(mContext, model);
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Runs after success and failure alike, so the pull indicator never stays
                // spinning.
                mListView.onRefreshComplete();
                super.onFinish();
            }
        });
    }
}

/*
 * Shows a paged list of sale promotions from the SearchSalePromotion request, with pull-down to
 * reload and pull-up to fetch the next page. onCreate sets up the list and its listeners, then
 * initData attaches the adapter and runs the first search. searchPromotion builds a
 * PaginationCondition from the shared search map and pageIndex. Its response handler appends the
 * rows, stores the newest publish time as a MaxPublishTime condition for later pages, and either
 * advances pageIndex or sets it to -1 when no pages remain. Tapping a row opens
 * PromotionDetailActivity with that promotion.
 */
package com.talterel.jiayou.ui.activities.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talterel.jiayou.R;
import com.talterel.jiayou.adapter.PromotionAdapter;
import com.talterel.jiayou.base.BaseActivity;
import com.talterel.jiayou.model.PaginationCondition;
import com.talterel.jiayou.model.PromotionPagination;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.model.SalePromotionProfileInfo;
import com.talterel.jiayou.model.SortOrder;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.view.OperationResultDialog;

import java.util.HashMap;

public class PromotionActivity extends BaseActivity {
    private Context mContext;
    private View empty;
    private PullToRefreshListView mListView;
    private PromotionAdapter adapter;
    /**
     * Publish time of the first item from the latest reload; it is also put into search, so every
     * later page request carries it.
     */
    private String maxPublishTime;
    /**
     * Conditions sent with every request; in this class only the MaxPublishTime entry is ever
     * added or removed.
     */
    private HashMap<String, Object> search = new HashMap<>();

    /**
     * Next page to request; -1 marks that the last page has been loaded and that pull-up requests
     * are to be ignored.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private String orderName = "PublishTime";
    private SortOrder sortOrder = SortOrder.Desc;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_promotion);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        mContext = this;
        initView();
        initData();
    }

    private void initView() {
        empty = findViewById(R.id.event_promotion_empty);
        mListView = (PullToRefreshListView) findViewById(R.id.event_promotion_listview);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's positions run one ahead of the adapter's items, so position 1 maps to
                // adapter item 0.
                SalePromotionProfileInfo promotion = (SalePromotionProfileInfo) adapter.getItem(position - 1);
                Intent intent = new Intent(mContext, PromotionDetailActivity.class);
                intent.putExtra("salePromotionProfileInfo", promotion);
                startActivity(intent);
            }
        });
        // Starts with pull-down only; the success handler switches to BOTH once it knows more
        // pages exist.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The (false, true) proxy holds the labels shown at the list end for pull-up loading; the
        // (true, false) proxy below holds the labels for pull-down at the start.
        mListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pulltorefresh_load_label));
        mListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pulltorefresh_load_releaselabel));
        mListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pulltorefresh_load_refreshinglabel));
        mListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pulltorefresh_pull_label));
        mListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.pulltorefresh_pull_releaselabel));
        mListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pulltorefresh_pull_refreshinglabel));
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                searchPromotion(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                searchPromotion(false);
            }
        });
    }

    private void initData() {
        adapter = new PromotionAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setEmptyView(empty);
        // The empty view stays hidden until the first response decides whether the list is really
        // empty, so it does not flash during the initial load.
        empty.setVisibility(View.INVISIBLE);
        searchPromotion(true);
    }

    /**
     * 查询数据
     *
     */
    private void searchPromotion(final boolean isInit) {

        // A pull-up after the last page sends no request and only resets the mode, which ends the
        // pull gesture; a pull-down always goes through.
        if (!isInit && pageIndex < 0) {
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            return;
        }
        if (isInit) {
            // A reload drops the previous cutoff so the first page can include newer promotions;
            // the success handler sets it again from the new first item.
            search.remove("MaxPublishTime");
        }
        PaginationCondition condition = new PaginationCondition();
        condition.setConditions(search);
        // A reload always asks for page 0, whatever pageIndex holds, because pageIndex may be -1
        // after the last page.
        condition.setPageIndex(isInit ? 0 : pageIndex);
        condition.setPageSize(pageSize);
        condition.setOrderName(orderName);
        condition.setSortOrder(sortOrder);

        JiaYouClient.postJson("SearchSalePromotion", condition, new JiaYouHttpResponseHandler<PromotionPagination>(mContext, new TypeToken<ResponseModel<PromotionPagination>>() {
        }) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Ends the refresh indicator on every completion, including failures, where
                // onSuccess's own call is skipped.
                mListView.onRefreshComplete();
                super.onFinish();
            }

            @Override
            public void onSuccess(ResponseModel<PromotionPagination> response) {
                boolean success = response.isSuccess();
                mListView.onRefreshComplete();
                if (success) {
                    if (isInit) {
                        // Resetting to 0 before the page arithmetic below makes a reload count
                        // pages from the first one again.
                        pageIndex = 0;
                        adapter.clear();
                    }
                    adapter.addItems(response.getData().getSource());
                    if (adapter.getCount() > 0) {
                        empty.setVisibility(View.GONE);
                    } else {
                        empty.setVisibility(View.VISIBLE);
                    }

                    // Item 0 is the newest only because results are sorted by PublishTime
                    // descending. A reload drops the previous value before it asks, then sets it
                    // here.
                    if (response.getData().getSource().size() > 0 && isInit) {
                        maxPublishTime = response.getData().getSource().get(0).getPublishTime();
                        LogUtil.e("maxPublishTime" + maxPublishTime);
                        search.put("MaxPublishTime", maxPublishTime);
                    }
                    LogUtil.e("response.getData().getTotalNumber()" + response.getData().getTotalNumber());
                    // Example with pageSize 10 and 25 results in total: after page 0, 10 < 25, so
                    // pageIndex becomes 1 and pull-up is enabled; after page 1, 20 < 25 gives 2;
                    // after page 2, 30 < 25 fails, so pageIndex becomes -1 and only pull-down
                    // remains.
                    if (pageSize * (pageIndex + 1) < response.getData().getTotalNumber()) {
                        pageIndex++;
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        pageIndex = -1;
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    LogUtil.e("pageIndex" + pageIndex);

                } else {
                    // On a failed response the list and pageIndex stay as they were, and the
                    // response is shown in a dialog.
                    OperationResultDialog.show(mContext, response);
                }


            }
        });
    }
}

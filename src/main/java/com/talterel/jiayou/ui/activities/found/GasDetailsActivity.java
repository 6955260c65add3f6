/*
 * Shows one gas station's details: it reads a GasInfo extra, fetches the full details by id and
 * type, and fills in the name, address, distance, rating, sales, price lists, promotion and logo.
 * The detail response drives everything else. It splits prices into two lists for two adapters,
 * sets the fuel button label, and fills gasDetailInfo and the shared search map, which the order
 * list and the comment search both read. Two radio buttons switch the bottom list between recent
 * orders taken from the detail response and paged comments from a separate request, and pulling
 * down reloads the details. Buttons pass the same GasInfo on to the payment, navigation, map and
 * promotion screens.
 */
package com.talterel.jiayou.ui.activities.found;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.talterel.jiayou.R;
import com.talterel.jiayou.adapter.GasDetailsGridViewAdapter;
import com.talterel.jiayou.adapter.LastOrderAdapter;
import com.talterel.jiayou.adapter.OilDetailsGridViewAdapter;
import com.talterel.jiayou.adapter.SearchListViewAdapter;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.CommentPagination;
import com.talterel.jiayou.model.CurrentPriceInfo;
import com.talterel.jiayou.model.GasDetailInfo;
import com.talterel.jiayou.model.GasInfo;
import com.talterel.jiayou.model.PaginationCondition;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.model.SortOrder;
import com.talterel.jiayou.ui.activities.event.PromotionDetailActivity;
import com.talterel.jiayou.utils.ImageLoader;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.ListViewForScrollView;
import com.talterel.jiayou.view.OperationResultDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GasDetailsActivity extends BaseToolBarActivity implements View.OnClickListener {
    private static final String TAG = GasDetailsActivity.class.getSimpleName();

    /**
     * Station id from the GasInfo extra; initData sends no request when it is zero or negative.
     */
    private long mId;
    private int mType;
    private TextView gasNameTv;
    private TextView addressTv;
    private Button fuelButton;
    private Button btnNavi;
    private GasDetailInfo gasDetailInfo;
    private GasInfo gasInfo;
    /**
     * Prices whose petrol type name is exactly 汽油; replaced by a new list on every successful
     * detail load and given to mGridViewAdapter.
     */
    private List<CurrentPriceInfo> currentPriceInfos = new ArrayList<>();
    /**
     * Prices whose petrol type name is exactly 天然气, shown through mOilGridViewAdapter in
     * mOilPriceList.
     */
    private List<CurrentPriceInfo> currentOilPriceInfos = new ArrayList<>();
    private GasDetailsGridViewAdapter mGridViewAdapter;
    private OilDetailsGridViewAdapter mOilGridViewAdapter;
    private ListView mPriceList;
    private ListView mOilPriceList;
    private RadioButton commentCountRB;
    private RadioButton OrderRB;
    private TextView salesVolueTv;
    private TextView ratingVolue;
    private ImageView imageView;
    private RatingBar ratingBar;
    private TextView salePromotionTv;
    private ListViewForScrollView mListView;
    private SearchListViewAdapter mListViewAdapter;
    private LastOrderAdapter mOrderAdapter;
    private CommentPagination commentPagination;
    private Intent intent;
    /**
     * Next comment page to request; searchComment sets it to -1 once the last page has arrived.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    private String orderName = "Id";
    private SortOrder sortOrder = SortOrder.Desc;
    private int maxId = 0;
    /**
     * Conditions sent with every comment search: GasStationId and Type after details load, plus
     * maxId after a comment page that had items.
     */
    private HashMap<String, Object> search = new HashMap<>();
    private Context mContext;
    private View youhuiRight, youhuiLayout;
    private PullToRefreshScrollView scrollview;
    private TextView tvGasTitle;
    private TextView tvOilTitle;
    private TextView distanceText;

    /**
     * Name of the launching screen; onClick compares it with "PromotionDetailActivity" to decide
     * whether to go back or open a new promotion screen.
     */
    private String from;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_gasdetails);
        mContext = this;
        // The GasInfo extra is required: if it is absent, getSerializableExtra returns null and
        // the next line throws.
        gasInfo = (GasInfo) getIntent().getSerializableExtra("gasInfo");
        from = getIntent().getStringExtra("from");
        mId = this.gasInfo.getId();
        mType = this.gasInfo.getType();
        // initView must run first, because the callback in initData writes into the views that
        // initView looks up.
        initView();
        initData();
    }

    /**
     * Builds new adapters on every call, so a reload replaces the earlier price rows instead of
     * appending to them.
     */
    private void setGridView() {
        mGridViewAdapter = new GasDetailsGridViewAdapter(this);
        mOilGridViewAdapter = new OilDetailsGridViewAdapter(this);
        mGridViewAdapter.addItems(currentPriceInfos);
        mOilGridViewAdapter.addItems(currentOilPriceInfos);
        mPriceList.setAdapter(mGridViewAdapter);
        mOilPriceList.setAdapter(mOilGridViewAdapter);
    }

    private void initView() {
        gasNameTv = (TextView) findViewById(R.id.gasName);
        gasNameTv.requestFocus();
        gasNameTv.setFocusable(true);
        gasNameTv.setFocusableInTouchMode(true);
        addressTv = (TextView) findViewById(R.id.found_gasdetails_address);
        addressTv.setOnClickListener(this);
        distanceText = (TextView) findViewById(R.id.found_gasdetail_distanceText);
        // Distance is taken as metres. Values of 1000 and up are shown in kilometres with one
        // decimal, e.g. 1530 gives 1.53 and then "1.5公里"; smaller values drop the fraction, so
        // 850.7 shows "850米".
        DecimalFormat formatter = new DecimalFormat("######0.0");
        String text = "";
        if (gasInfo.getDistance() >= 1000) {
            text = formatter.format(gasInfo.getDistance() / 1000.0) + "公里";
        } else {
            text = gasInfo.getDistance().intValue() + "米";
        }
        distanceText.setText(text);

        salesVolueTv = (TextView) findViewById(R.id.sales_volue);
        ratingVolue = (TextView) findViewById(R.id.rating_volue);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        imageView = (ImageView) findViewById(R.id.gas_logo);
        mPriceList = (ListView) findViewById(R.id.found_gasdetails_price);
        mOilPriceList = (ListView) findViewById(R.id.found_oildetails_price);
        /**用setFocusable方法，上层布局ListView点击事件可以响应**/
        mPriceList.setFocusable(false);
        mOilPriceList.setFocusable(false);
        fuelButton = (Button) findViewById(R.id.found_gasdetails_fuel);
        fuelButton.setOnClickListener(this);
        btnNavi = (Button) findViewById(R.id.found_gasdetails_navigation);
        // Sets the collaboration flag on the shared GasInfo before passing it, which makes
        // GasNavigationActivity open payment when navigation ends.
        btnNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(_context, GasNavigationActivity.class);
                Bundle bundle = new Bundle();
                gasInfo.setCollaboration(true);
                bundle.putSerializable("gasInfo", gasInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        commentCountRB = (RadioButton) findViewById(R.id.gasStation_radio_right);
        commentCountRB.setOnClickListener(this);
        OrderRB = (RadioButton) findViewById(R.id.gasStation_radio_left);
        OrderRB.setOnClickListener(this);
        salePromotionTv = (TextView) findViewById(R.id.gasdetails_head_salePromotion);
        salePromotionTv.setOnClickListener(this);

        youhuiLayout = findViewById(R.id.gasdetails_youhui_layout);
        youhuiLayout.setOnClickListener(this);
        youhuiRight = findViewById(R.id.gasdetails_youhui_right);

        mListView = (ListViewForScrollView) findViewById(R.id.found_gasdetails_listview);
        scrollview = (PullToRefreshScrollView) findViewById(R.id.found_gasdetails_scrollview);
        // Pulling from the top reloads the details; the comment tab switches this to DISABLED and
        // the order tab restores it.
        scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollview.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pulltorefresh_load_label));
        scrollview.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pulltorefresh_load_releaselabel));
        scrollview.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pulltorefresh_load_refreshinglabel));

        scrollview.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pulltorefresh_pull_label));
        scrollview.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.pulltorefresh_pull_releaselabel));
        scrollview.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pulltorefresh_pull_refreshinglabel));

        tvGasTitle = (TextView) findViewById(R.id.tv_gas_title);
        tvOilTitle = (TextView) findViewById(R.id.tv_oil_title);
        //下拉刷新
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // initData only starts an asynchronous request, so the refresh indicator is closed
                // on a timer rather than when the response arrives.
                initData();
                refreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
    }

    /**
     * 结束刷新状态
     */
    public void refreshComplete() {
        // The Handler is created on the UI thread, so onRefreshComplete runs on that thread 100 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollview.onRefreshComplete();
            }
        }, 100);
    }

    private void initData() {
        // Without a positive id nothing is fetched, and the views keep their layout defaults.
        if (mId <= 0) {
            return;
        }
        RequestParams params = new RequestParams();
        params.add("id", mId + "");
        params.add("type", mType + "");
        // Posts id and type as form fields to GetGasStation; the TypeToken lets the handler parse
        // the reply into ResponseModel<GasDetailInfo>.
        JiaYouClient.post("GetGasStation", params, new JiaYouHttpResponseHandler<GasDetailInfo>(this, new TypeToken<ResponseModel<GasDetailInfo>>() {
        }) {

            @Override
            public void onSuccess(ResponseModel<GasDetailInfo> model) {
                if (model.isSuccess()) {
                    LogUtil.d(TAG, model.toString());
                    gasDetailInfo = model.getData();
                    // Copies the server address into the shared GasInfo, so the payment, map and
                    // navigation screens receive it.
                    gasInfo.setAddress(gasDetailInfo.getAddress());
                    currentPriceInfos = new ArrayList<>();
                    currentOilPriceInfos = new ArrayList<>();
                    if (gasDetailInfo.getPrices() != null) {
                        for (CurrentPriceInfo priceInfo : gasDetailInfo.getPrices()) {
                            // Matching is by exact type name, so a price with any other type name
                            // ends up in neither list; getPetrol() must be non-null for each
                            // price.
                            if (priceInfo.getPetrol().getTypeName().equals("汽油")) {
                                currentPriceInfos.add(priceInfo);
                            }
                            if (priceInfo.getPetrol().getTypeName().equals("天然气")) {
                                currentOilPriceInfos.add(priceInfo);
                            }
                        }
                    }
                    // The label starts as both. An empty petrol list gives "加气" and an empty
                    // natural-gas list gives "加油"; when both are empty, the second check runs last
                    // and "加油" stays.
                    fuelButton.setText("加油/加气");
                    if (currentPriceInfos.isEmpty()) {
                        tvGasTitle.setVisibility(View.GONE);
                        fuelButton.setText("加气");
                    }
                    if (currentOilPriceInfos.isEmpty()) {
                        tvOilTitle.setVisibility(View.GONE);
                        fuelButton.setText("加油");
                    }
                    setGridView();
                    gasNameTv.setText(gasDetailInfo.getName());
                    addressTv.setText(gasDetailInfo.getAddress());
                    salesVolueTv.setText("   累计" + gasDetailInfo.getSalesVolume() + "单");
                    ratingVolue.setText(gasDetailInfo.getRate() + "");
                    ratingBar.setRating(gasDetailInfo.getRate());
                    // Without a promotion the banner cannot be clicked and its arrow is hidden;
                    // INVISIBLE keeps the arrow's space in the layout.
                    if (gasDetailInfo.getSalePromotion() != null) {
                        salePromotionTv.setText(gasDetailInfo.getSalePromotion().getTitle());
                        youhuiLayout.setClickable(true);
                        youhuiRight.setVisibility(View.VISIBLE);
                    } else {
                        youhuiLayout.setClickable(false);
                        youhuiRight.setVisibility(View.INVISIBLE);
                        salePromotionTv.setText("暂无优惠消息");
                    }

                    // Signs the logo URL. It joins "url=<url>appid=<id>appsecret=<secret>" with no
                    // separators, uppercases the whole string, hashes it with MD5Util.MD5 and
                    // appends the result as the sign query parameter. icon_pic is shown while
                    // loading and on error.
                    if (gasDetailInfo.getLogo() != null && !Utils.isEmpty(gasDetailInfo.getLogo().getUrl())) {
                        final String appId = "YOUR_APP_ID";
                        final String appsecret = "YOUR_APP_SECRET";
                        StringBuilder buffer = new StringBuilder();
                        buffer.append("url").append("=").append(gasDetailInfo.getLogo().getUrl());
                        buffer.append("appid").append("=").append(appId);
                        buffer.append("appsecret").append("=").append(appsecret);
                        String sign = MD5Util.MD5(buffer.toString().toUpperCase());
                        final String logoUrl = gasDetailInfo.getLogo().getUrl() + "?sign=" + sign;
                        ImageLoader.displayImage(_context, imageView, logoUrl, R.mipmap.icon_pic, R.mipmap.icon_pic);
                    }
                    // Station keys go into the shared search map only here, so a comment search
                    // sends them only after details have loaded.
                    search.put("GasStationId", mId);
                    search.put("Type", mType);
                    // Fills the bottom list with the orders delivered in this same response.
                    searchLastOrder();
                } else {
                    // On a failed response only the dialog appears; the views keep their earlier
                    // content.
                    OperationResultDialog.show(_context, model);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 自定义Toolbar
     */
    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        textView.setText("加油站详情");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.found_gasdetails_fuel:
                MobclickAgent.onEvent(mContext, "StationDetail_AddOil");
                intent = new Intent(mContext, PayDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("gasInfo", gasInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.found_gasdetails_address:
                gasInfo.setCollaboration(true);//协同导航
                intent = new Intent(mContext, GasDetailMapActivity.class);
                intent.putExtra("from", "gasDetails");
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("gasInfo", gasInfo);
                intent.putExtras(bundle1);
                // Opens the map with request code 1000 and "from" set to gasDetails, passing the
                // GasInfo with its collaboration flag set.
                startActivityForResult(intent, 1000);
                break;
            case R.id.gasStation_radio_left:
                // The order tab turns pull-to-refresh back on; the comment tab below turns it off,
                // so a pull cannot reload details while comments are shown.
                scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                searchLastOrder();
                break;
            case R.id.gasStation_radio_right:
                scrollview.setMode(PullToRefreshBase.Mode.DISABLED);
                // Always starts from the first page.
                searchComment(true);
                break;
            case R.id.gasdetails_youhui_layout:
            case R.id.gasdetails_head_salePromotion:
                if (gasDetailInfo != null && gasDetailInfo.getSalePromotion() != null) {
                    // When this screen was opened from the promotion screen, it closes to go back
                    // there instead of stacking another copy.
                    if (!Utils.isEmpty(from) && from.equals("PromotionDetailActivity")) {
                        finish();
                    } else {
                        // Writes the station name, id and coordinates into the promotion object
                        // before it is put into the extra; the coordinates are converted with
                        // Double.valueOf.
                        gasDetailInfo.getSalePromotion().setGasStationName(gasDetailInfo.getName());
                        gasDetailInfo.getSalePromotion().setGasStationId(String.valueOf(gasDetailInfo.getId()));
                        gasDetailInfo.getSalePromotion().setGasStationLatitude(Double.valueOf(gasDetailInfo.getCoordinate().getLatitude()));
                        gasDetailInfo.getSalePromotion().setGasStationLongtitude(Double.valueOf(gasDetailInfo.getCoordinate().getLongtitude()));
                        intent = new Intent(mContext, PromotionDetailActivity.class);
                        intent.putExtra("salePromotionProfileInfo", gasDetailInfo.getSalePromotion());
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reuses one adapter and clears it before adding, so switching tabs repeatedly never
     * duplicates rows; the list is disabled, so its rows do not respond to clicks.
     */
    private void searchLastOrder() {
        if (mOrderAdapter == null) {
            mOrderAdapter = new LastOrderAdapter(this);
        }
        mListView.setAdapter(mOrderAdapter);
        mListView.setEnabled(false);
        mOrderAdapter.clear();
        // station details may not be loaded yet
        if (gasDetailInfo == null) {
            return;
        }
        mOrderAdapter.addItems(gasDetailInfo.GasStationOrderList);
    }

    /**
     * 查询评价
     */
    private void searchComment(final boolean isInit) {
        // A first-page search drops the maxId kept from an earlier search, so that value is not
        // sent again.
        if (isInit) {
            search.remove("maxId");
        }
        PaginationCondition condition = new PaginationCondition();
        condition.setConditions(search);
        // isInit forces page 0 whatever pageIndex holds.
        condition.setPageIndex(isInit ? 0 : pageIndex);
        condition.setPageSize(pageSize);
        condition.setOrderName(orderName);
        condition.setSortOrder(sortOrder);

        JiaYouClient.postJson("SearchComment", condition, new JiaYouHttpResponseHandler<CommentPagination>(mContext, new TypeToken<ResponseModel<CommentPagination>>() {
        }) {

            @Override
            public void onSuccess(ResponseModel<CommentPagination> model) {
                LogUtil.d(TAG, model.toString());
                if (model.isSuccess()) {
                    if (isInit) {
                        pageIndex = 0;
                    }
                    // Makes a new adapter for each response, so each page replaces the rows on
                    // screen rather than adding to them.
                    mListViewAdapter = new SearchListViewAdapter(GasDetailsActivity.this);
                    mListView.setAdapter(mListViewAdapter);
                    mListView.setEnabled(false);
                    commentPagination = model.getData();
                    // The tab label shows the server's total, e.g. "评价(45)".
                    commentCountRB.setText("评价(" + commentPagination.getTotalNumber() + ")");
                    mListViewAdapter.addItems(commentPagination.getSource());
                    if (commentPagination.getSource().size() > 0) {
                        // Comments are sorted by Id descending, so the first item has the largest
                        // id. It is stored as maxId in the search conditions and sent with later
                        // pages; a reload drops it first.
                        maxId = (int) commentPagination.getSource().get(0).getId();
                        search.put("maxId", maxId);
                    }
                    // Moves to the next page only while more remain. With pageSize 20 and a total
                    // of 45: page 0 gives 20 < 45, so the next page is 1; page 1 gives 40 < 45, so
                    // it is 2; page 2 gives 60 ≥ 45, so pageIndex becomes -1.
                    if (pageSize * (pageIndex + 1) < model.getData().getTotalNumber()) {
                        pageIndex += 1;
                    } else {
                        pageIndex = -1;
                    }
                } else {
                    OperationResultDialog.show(mContext, model);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onStart() {
            }
        });
    }
}

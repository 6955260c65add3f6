/*
 * Shows consumption records as a paged pull-to-refresh list fetched from the SearchConsumption
 * endpoint. Checking the week, month or year radio button writes a CreateStartTime into the shared
 * search map and reloads from page 0. Pulling down also reloads, while pulling up fetches the page
 * held in pageIndex. Each successful response either replaces the rows (on reload) or extends
 * them. It pins maxId from the first record of a reloaded page, then advances pageIndex or sets it
 * to -1 once the total is reached, switching the list's pull mode to match. Tapping a row opens
 * ConsumptionDetailsActivity with that record's related id as orderId.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talterel.jiayou.R;
import com.talterel.jiayou.adapter.ConsumptionAdapter;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.ConsumptionPagination;
import com.talterel.jiayou.model.DriverConsumptionInfo;
import com.talterel.jiayou.model.PaginationCondition;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.model.SortOrder;
import com.talterel.jiayou.utils.DateUtils;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.view.OperationResultDialog;

import java.util.HashMap;

/**
 * 消费记录
 * 
 */
public class ConsumptionActivity extends BaseToolBarActivity {
	private final static String TAG = ConsumptionActivity.class.getSimpleName();
	private Context mContext;
	private Intent intent;
	private ConsumptionAdapter adapter;
	private ConsumptionPagination consumptionPagination;
	private RadioButton weekRadio, monthRadio, yearRadio;
	private PopupWindow mPopupWindow;
	private View empty;
	/**
	 * Index of the next page a pull-up will request. A reload sets it back to 0, and it becomes -1
	 * once every record has been loaded, at which point pull-up is switched off so that value is
	 * not sent.
	 */
	private int pageIndex = 0;
	private int pageSize = 20;
	private String orderName = "Id";
	private SortOrder sortOrder = SortOrder.Desc;
	private PullToRefreshListView mListView;
	/**
	 * Holds the id of the first record of the first page. It is also stored in search under
	 * "maxId", so the later pages come from the same records; a reload drops it and takes a new one.
	 */
	private long maxId=0;
	/**
	 * Conditions sent with every request: CreateStartTime from the checked radio button and, after
	 * a reloaded page that had records, maxId.
	 */
	private HashMap<String, Object> search = new HashMap<String, Object>();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_consumption);
		mContext = this;
		// initView must run first because it finds mListView and empty, which initData and the
		// response handler use; its final setChecked starts the first search before initData
		// creates the adapter, hence the adapter null checks in the radio listener.
		initView();
		initData();
	}

	private void initData() {
		adapter = new ConsumptionAdapter(this);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new OnItemClickListenerImpl());
	}

	private void initView() {
		empty = findViewById(R.id.mine_consumption_empty);
		weekRadio = (RadioButton) findViewById(R.id.mine_consumption_week);
		weekRadio.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());
		monthRadio = (RadioButton) findViewById(R.id.mine_consumption_month);
		monthRadio.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());
		yearRadio = (RadioButton) findViewById(R.id.mine_consumption_year);
		yearRadio.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());

		mListView = (PullToRefreshListView) findViewById(R.id.mine_consumption_listview);
		// Starts with pull-down only; pull-up is enabled only after a response shows that more
		// pages remain.
		mListView.setMode(Mode.PULL_FROM_START);
		// The (false, true) proxy sets the labels of the bottom load-more indicator, and the
		// (true, false) proxy below sets those of the top refresh indicator.
		mListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pulltorefresh_load_label));
		mListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pulltorefresh_load_releaselabel));
		mListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pulltorefresh_load_refreshinglabel));
		mListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pulltorefresh_pull_label));
		mListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.pulltorefresh_pull_releaselabel));
		mListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pulltorefresh_pull_refreshinglabel));
		mListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				searchConsumption(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				searchConsumption(false);
			}

		});

		// Checking week runs its listener, which performs the first load covering the last seven
		// days; it must come after mListView and the refresh listener are set up.
		weekRadio.setChecked(true);
	}
	@Override
	public void onCreateCustomToolBar(final Toolbar toolbar) {
		super.onCreateCustomToolBar(toolbar);
		((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("消费记录");
		View filterView = toolbar.findViewById(R.id.toobar_filter);
		filterView.setVisibility(View.VISIBLE);
		filterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// A popup is built only when none is showing, so repeated taps on the filter do
				// not stack popups.
				if (mPopupWindow == null || !mPopupWindow.isShowing()) {
					View popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_filter, null);
					mPopupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					mPopupWindow.setTouchable(true);
					mPopupWindow.setFocusable(true);
					mPopupWindow.setOutsideTouchable(true);
					// A non-null background is what lets the outside-touch setting dismiss the
					// popup on older platform versions.
					mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

					// 这个地方需要注意; 默认显示在toolbar下面，需要设置X轴向坐标，来设置其显示在右侧
					WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
					int xOffset = windowManager.getDefaultDisplay().getWidth() - mPopupWindow.getWidth();
					mPopupWindow.showAsDropDown(toolbar, xOffset, 0);
					popupView.findViewById(R.id.popup_filter_oil).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mPopupWindow.dismiss();
						}
					});
				}
			}
		});
	}

	private void searchConsumption(boolean reload) {
		if (reload) {
			search.remove("maxId");
		}
		PaginationCondition condition = new PaginationCondition();
		condition.setConditions(search);
		// A reload always asks for page 0; otherwise the page recorded by the previous response is
		// requested.
		condition.setPageIndex(reload ? 0 : pageIndex);
		condition.setPageSize(pageSize);
		condition.setOrderName(orderName);
		condition.setSortOrder(sortOrder);
		JiaYouClient.postJson("SearchConsumption", condition,
				new JiaYouHttpResponseHandler<ConsumptionPagination>(mContext, new TypeToken<ResponseModel<ConsumptionPagination>>() {
				}) {
					@Override
					public void onSuccess(ResponseModel<ConsumptionPagination> model) {
						LogUtil.d(TAG, model.toString());
						if (model.isSuccess()) {
							// The reset happens only on success, so a failed reload leaves the
							// rows and paging state as they were; pageIndex must be 0 here for the
							// page check below.
							if (reload) {
								pageIndex = 0;
								adapter.clear();
							}
							consumptionPagination = model.getData();
							adapter.addItems(consumptionPagination.getSource());
							// The empty view replaces the list only when the adapter holds no rows
							// at all, not when one appended page comes back empty.
							if (adapter.getCount() > 0) {
								mListView.setVisibility(View.VISIBLE);
								empty.setVisibility(View.GONE);
							} else {
								mListView.setVisibility(View.GONE);
								empty.setVisibility(View.VISIBLE);
							}
							// Only a reloaded first page sets maxId; appended pages keep it.
							if (reload && model.getData().getSource().size() > 0) {
								maxId = model.getData().getSource().get(0).getId();
								search.put("maxId", maxId);
							}
							// Example with pageSize 20 and 45 records: after page 0, 20 < 45 so
							// pageIndex becomes 1 and pull-up is enabled; after page 1, 40 < 45
							// gives 2; after page 2, 60 is not below 45, so pageIndex becomes -1
							// and only pull-down remains.
							if (pageSize * (pageIndex + 1) < model.getData().getTotalNumber()) {
								pageIndex++;
								mListView.setMode(Mode.BOTH);
							} else {
								pageIndex = -1;
								mListView.setMode(Mode.PULL_FROM_START);
							}
						} else {
							OperationResultDialog.show(mContext, model);
						}
					}

					@Override
					public void onStart() {

					}

					@Override
					public void onFinish() {
						// Ends the refresh indicator when the request finishes, before the base
						// handler's own finishing step, so the list can be pulled again.
						mListView.onRefreshComplete();
						super.onFinish();
					}
				});
	}
	private class OnItemClickListenerImpl implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			intent = new Intent(mContext, ConsumptionDetailsActivity.class);
			// The position is shifted by one because the pull-to-refresh list counts its header
			// row before the adapter's first item.
			DriverConsumptionInfo consumptionInfo = (DriverConsumptionInfo) adapter.getItem(position-1);
			intent.putExtra("orderId", consumptionInfo.getRelatedId());
			startActivity(intent);
		}

	}
	private class OnCheckedChangeListenerImpl implements OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// All three buttons share this logic through separate listener instances: a newly
			// checked button turns yellow, clears the old rows, replaces CreateStartTime, drops
			// maxId and reloads, while a button being unchecked only turns white.
			if (buttonView.getId() == R.id.mine_consumption_week) {
				if (isChecked) {
					pageIndex = 0;
					weekRadio.setTextColor(getResources().getColor(R.color.yellow2));
					if (adapter != null && adapter.getCount() > 0) {
						adapter.clear();
					}
					String createStartTime = DateUtils.getAddDayDate(-7);
					search.remove("maxId");
					search.put("CreateStartTime", createStartTime);
					searchConsumption(true);
				} else {
					weekRadio.setTextColor(getResources().getColor(R.color.white));
				}
			} else if (buttonView.getId() == R.id.mine_consumption_month) {
				if (isChecked) {
					pageIndex = 0;
					monthRadio.setTextColor(getResources().getColor(R.color.yellow2));
					if (adapter != null && adapter.getCount() > 0) {
						adapter.clear();
					}
					String createStartTime = DateUtils.getAddMonthDate(-1);
					search.remove("maxId");
					search.put("CreateStartTime", createStartTime);
					searchConsumption(true);
				} else {
					monthRadio.setTextColor(getResources().getColor(R.color.white));
				}
			} else if (buttonView.getId() == R.id.mine_consumption_year) {
				if (isChecked) {
					pageIndex = 0;
					yearRadio.setTextColor(getResources().getColor(R.color.yellow2));
					if (adapter != null && adapter.getCount() > 0) {
						adapter.clear();
					}
					// The year button sets a start time six months back, not twelve.
					String createStartTime = DateUtils.getAddMonthDate(-6);
					search.remove("maxId");
					search.put("CreateStartTime", createStartTime);
					searchConsumption(true);
				} else {
					yearRadio.setTextColor(getResources().getColor(R.color.white));
				}
			}
		}
	}
}

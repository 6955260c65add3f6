/*
 * Shows the user's withdrawal records as a list of month headers, each with its records listed
 * beneath it. On creation it finds the list and empty views, then posts a SearchWithdraw request.
 * The success handler splits the returned records into WithDrawGroup entries, one for each run of
 * records with the same month label, and stores them in withDrawGroups. It then attaches the inner
 * adapter and expands every group. The adapter reads withDrawGroups directly, so that list must be
 * filled before the adapter is set. When no group results, the empty view is shown; a failed
 * response opens OperationResultDialog instead.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.model.WithDrawGroup;
import com.talterel.jiayou.model.WithDrawInfo;
import com.talterel.jiayou.model.WithDrawPagination;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.OperationResultDialog;

import java.util.ArrayList;

public class MineWithdrawRecordActivity extends BaseToolBarActivity {
	private static final String TAG = MineWithdrawRecordActivity.class.getSimpleName();
	private Context mContext;
	private LayoutInflater mInflater;
	private ExpandableListView mListView;
	private View empty_view;
	private ArrayList<WithDrawInfo> withDrawInfos;
	/**
	 * Filled only by the SearchWithdraw handler and read on every adapter call. It is created up
	 * front so getGroupCount never sees null.
	 */
	private ArrayList<WithDrawGroup> withDrawGroups = new ArrayList<WithDrawGroup>();
	/**
	 * Month label of the most recently created group; starting empty means the first record always
	 * opens a new group.
	 */
	private String date = "";
	private MyExpandableListViewAdapter adapter;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_withdrawrecord);
		mContext = this;
		mInflater = LayoutInflater.from(mContext);
		initView();
		initData();
	}
	private void initData() {
		JiaYouClient.post("SearchWithdraw", new JiaYouHttpResponseHandler<WithDrawPagination>(mContext,
				new TypeToken<ResponseModel<WithDrawPagination>>() {}) {
			@Override
			public void onSuccess(ResponseModel<WithDrawPagination> model) {
				LogUtil.e(TAG, model.toString());
				if (model.isSuccess()) {
					// Records come from the pagination's source list. A null or empty list skips
					// grouping and falls through to the empty view.
					withDrawInfos = model.getData().getSource();
					if (withDrawInfos != null && withDrawInfos.size() > 0) {
						WithDrawGroup item=null;
						for (int i = 0; i < withDrawInfos.size(); i++) {
							WithDrawInfo info = withDrawInfos.get(i);
							String time = info.getCreateTime();
							// Builds the label from fixed positions of createTime. For the form
							// 'yyyy-MM-dd HH:mm:ss', characters 0–3 give the year and 5–6 give the
							// month, so the label reads 'yyyy年MM月'. A string shorter than seven
							// characters throws here.
							String month = time.substring(0, 4) + "年" + time.substring(5, 7) + "月";
							
							// Only consecutive records are merged, so the list must arrive ordered
							// by time. Otherwise one month shows up as several groups. item is
							// always set before the else branch runs, because date only ever holds
							// a value taken from month.
							if (!date.equals(month)) {
								item = new WithDrawGroup();
								item.setDate(month);
								item.setWithDrawInfos(new ArrayList<WithDrawInfo>());
								item.getWithDrawInfos().add(info);
								withDrawGroups.add(item);
								date = month;
							} else {
								item.getWithDrawInfos().add(info);
							}
						}
					}
					// The adapter is attached even when there are no groups, so the list always
					// has one after a successful response.
					adapter = new MyExpandableListViewAdapter();
					mListView.setAdapter(adapter);
					if (withDrawGroups.size() > 0) {
						// Group clicks are consumed in initView, so the user cannot expand a
						// group; expanding each one here is what makes the records visible.
						for (int i = 0; i < withDrawGroups.size(); i++) {
							mListView.expandGroup(i);
						}
					} else {
						// setEmptyView hands the placeholder to the list, which shows it while the
						// adapter reports no groups.
						empty_view.setVisibility(View.VISIBLE);
						mListView.setEmptyView(empty_view);
					}
				} else {
					OperationResultDialog.show(mContext, model);
				}

			}
		});
	}
	private void initView() {
		mListView = (ExpandableListView) findViewById(R.id.mine_wallet_withdraw_record_list);
		// Removes the expand and collapse arrow, since groups stay expanded.
		mListView.setGroupIndicator(null);
		mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;// 点击不会会收缩
			}
		});
		empty_view = findViewById(R.id.mine_withdraw_empty);
	}
	@Override
	public void onCreateCustomToolBar(Toolbar toolbar) {
		super.onCreateCustomToolBar(toolbar);
		TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
		title.setText("提现记录");
	}
	
	private class MyExpandableListViewAdapter extends BaseExpandableListAdapter{
		@Override
		public int getGroupCount() {
			return withDrawGroups.size();
		}
		@Override
		public int getChildrenCount(int groupPosition) {
			return withDrawGroups.get(groupPosition).getWithDrawInfos().size();
		}
		@Override
		public Object getGroup(int groupPosition) {
			return withDrawGroups.get(groupPosition);
		}
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return withDrawGroups.get(groupPosition).getWithDrawInfos().get(childPosition);
		}
		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}
		@Override
		public boolean hasStableIds() {
			return true;
		}
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			GroupHolder groupHolder;
			// The list passes back recycled rows. A new holder is built only when a fresh row is
			// inflated; otherwise the one stored in the tag is reused, which avoids repeated
			// findViewById calls.
			if (convertView == null) {
				groupHolder = new GroupHolder();
				convertView = mInflater.inflate(R.layout.mine_wallet_withdraw_record_list_group, null);
				groupHolder.dateTv=(TextView) convertView.findViewById(R.id.withdraw_record_list_group_date);
				convertView.setTag(groupHolder);
			} else {
				groupHolder = (GroupHolder) convertView.getTag();
			}
			WithDrawGroup group=withDrawGroups.get(groupPosition);
			groupHolder.dateTv.setText(group.getDate());
			return convertView;
		}
		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			ItemHolder itemHolder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.mine_wallet_withdraw_record_list_item, null);
				itemHolder = new ItemHolder();
				itemHolder.timeTv=(TextView) convertView.findViewById(R.id.withdraw_record_list_item_time);
				itemHolder.moneyTv=(TextView) convertView.findViewById(R.id.withdraw_record_list_item_money);
				convertView.setTag(itemHolder);
			} else {
				itemHolder = (ItemHolder) convertView.getTag();
			}
			WithDrawInfo record=withDrawGroups.get(groupPosition).getWithDrawInfos().get(childPosition);
			String dateTime=record.getCreateTime();
			// Shows characters 5–15 of createTime. For 'yyyy-MM-dd HH:mm:ss' that gives 'MM-dd
			// HH:mm', dropping the year, which is already in the group header, and the seconds.
			// Needs at least 16 characters.
			itemHolder.timeTv.setText(dateTime.substring(5, 16));
			// The amount gets the yuan sign in front and is passed to Utils.formatDouble with 2 as
			// its second argument.
			itemHolder.moneyTv.setText("￥"+Utils.formatDouble(record.getAmount(), 2));
			return convertView;
		}
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		
		/**
		 * Holders keep a row's TextViews and live in that row view's tag.
		 */
		class GroupHolder{
			public TextView dateTv;
		}
		
		class ItemHolder{
			public TextView timeTv;
			public TextView moneyTv;
		}
		
	}
}

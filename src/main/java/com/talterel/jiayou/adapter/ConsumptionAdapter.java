/*
 * Lists the driver's consumption records, each row showing the category with a 加 prefix, the
 * creation time and the amount. Records are appended with addItems and removed all at once with
 * clear, and each call redraws the list.
 */
package com.talterel.jiayou.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talterel.jiayou.R;
import com.talterel.jiayou.model.DriverConsumptionInfo;
import com.talterel.jiayou.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionAdapter extends BaseAdapter {

	private Intent intent;
	private List<DriverConsumptionInfo> mList;
	private LayoutInflater mInflater;
	private Activity activity;

	public ConsumptionAdapter(Activity activity) {
		this.activity = activity;
		mList = new ArrayList<>();
		this.mInflater = LayoutInflater.from(activity);
	}

	/**
	 * Appends after the existing rows. An empty list still triggers a redraw, and a null list
	 * throws.
	 */
	public void addItems(List<DriverConsumptionInfo> items) {
		for (int i = 0; i < items.size(); i++) {
				mList.add(items.get(i));
		}
		notifyDataSetChanged();
	}
	
	public void clear() {
		mList.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is given. The holder stored as its tag
		// avoids repeated findViewById calls.
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.mine_consumption_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.mine_consumption_item_title);
			holder.date = (TextView) convertView.findViewById(R.id.mine_consumption_item_date);
			holder.money = (TextView) convertView.findViewById(R.id.mine_consumption_item_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DriverConsumptionInfo info = mList.get(position);
		// The category text is shown exactly as stored, only prefixed with 加.
		holder.title.setText("加"+info.Category);
		holder.date.setText(info.getCreateTime());
		// The amount goes through Utils.formatDouble with 2 as its second argument before the 元
		// suffix is added.
		holder.money.setText(Utils.formatDouble(info.getAmount(), 2)+"元");

		return convertView;

	}

	private class ViewHolder{
		TextView title, date, money;
	}

}

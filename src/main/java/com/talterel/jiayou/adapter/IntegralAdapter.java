/*
 * Shows DriverIntegralHistoryInfo rows in an AdapterView through the BaseAdapter contract.
 * addItems appends a batch and clear empties the list, and each then calls notifyDataSetChanged so
 * the view asks again for the count and the rows. getView inflates mine_integral_item only when no
 * row is recycled, keeps its four TextViews in a ViewHolder stored as the row's tag, and refills
 * them from the item at that position.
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
import com.talterel.jiayou.model.DriverIntegralHistoryInfo;
import com.talterel.jiayou.model.IntegralChangeType;
import com.talterel.jiayou.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class IntegralAdapter extends BaseAdapter {
	private Activity activity;
	private List<DriverIntegralHistoryInfo> mList;
	private LayoutInflater mInflater;
    private Intent intent;
	public IntegralAdapter(Activity activity) {
		this.activity = activity;
		mList = new ArrayList<DriverIntegralHistoryInfo>();
		mInflater = LayoutInflater.from(activity);
	}
	
	public void addItems(List<DriverIntegralHistoryInfo> list) {
		for (int i = 0; i < list.size(); i++) {
			mList.add(list.get(i));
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
		// Ids are just positions, so they are not stable across clear or newly added items.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		// A recycled convertView already carries its ViewHolder as the tag, so the id lookups
		// happen once per inflated row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.mine_integral_item, null);
			holder.description = (TextView) convertView.findViewById(R.id.mine_integral_item_description);
			holder.value = (TextView) convertView.findViewById(R.id.mine_integral_item_value);
            holder.date = (TextView) convertView.findViewById(R.id.mine_integral_item_date);
            holder.status = (TextView) convertView.findViewById(R.id.mine_integral_item_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DriverIntegralHistoryInfo info = mList.get(position);
		holder.description.setText(info.getDescription());
		// Points go through Utils.formatDouble with 0 as the second argument, and the numeric type
		// is turned into text by IntegralChangeType.getDescription.
		holder.value.setText(Utils.formatDouble(info.getIntegral(), 0));
        holder.date.setText(info.getCreateTime());
        holder.status.setText(IntegralChangeType.getDescription(info.getType()));
		return convertView;
	}

	private class ViewHolder {
		TextView description;
		TextView value;
        TextView date;
        TextView status;
	}

}

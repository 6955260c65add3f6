/*
 * Shows a driver's rebate records in a ListView. Records only accumulate through addItems until
 * clear() empties them, and each change triggers a redraw. getView recycles rows through a tagged
 * ViewHolder and fills description, signed amount, creation time and status text for the record at
 * that position.
 */
package com.talterel.jiayou.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talterel.jiayou.R;
import com.talterel.jiayou.model.DriverRebateInfo;
import com.talterel.jiayou.model.RebateStatus;
import com.talterel.jiayou.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for the rebate records: description, amount, date and status.
 */
public class RebateAdapter extends BaseAdapter {
	private Activity activity;
	private List<DriverRebateInfo> mList;
	private LayoutInflater mInflater;

	public RebateAdapter(Activity activity) {
		this.activity = activity;
		mList = new ArrayList<DriverRebateInfo>();
		mInflater = LayoutInflater.from(activity);
	}

	/**
	 * Appends to the existing rows. Call clear() first to replace them.
	 */
	public void addItems(List<DriverRebateInfo> list) {
		// Copies each record into the adapter's own list, after any rows already there. An empty
		// list adds nothing but still triggers a redraw, and a null list throws
		// NullPointerException.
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
		// Positions double as ids, so ids shift whenever rows before them are cleared and
		// reloaded.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Inflation happens only for a fresh row. Recycled rows bring their holder back through
		// getTag, so the views are looked up once per row, not once per bind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.mine_wallet_rebate_item, null);
			holder.description = (TextView) convertView.findViewById(R.id.mine_wallet_rebate_item_description);
			holder.value = (TextView) convertView.findViewById(R.id.mine_wallet_rebate_item_value);
			holder.date = (TextView) convertView.findViewById(R.id.mine_wallet_rebate_item_date);
			holder.status = (TextView) convertView.findViewById(R.id.mine_wallet_rebate_item_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every bind overwrites all four fields, so a recycled row keeps nothing from the record
		// it showed before.
		DriverRebateInfo info = mList.get(position);
		holder.description.setText(info.getDescription());
		// The adjusted amount is the one paid out.
		holder.value.setText("+" + Utils.formatDouble(info.getAdjustedRebate(), 2));
		holder.date.setText(info.getCreateTime());
		// The status integer is turned into text by RebateStatus.getDescription, and whatever it
		// returns is shown as is.
		holder.status.setText(RebateStatus.getDescription(info.getStatus()));
		return convertView;
	}

	private class ViewHolder {
		TextView description;
		TextView value;
		TextView date;
		TextView status;
	}

}

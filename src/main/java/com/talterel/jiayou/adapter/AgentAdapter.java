/*
 * Feeds a list view with agent gas stations, one row per station, showing its name and its rebate
 * amount as a formatted sum. Items are appended through addItems or emptied through clear, and
 * both calls redraw the list at once.
 */
package com.talterel.jiayou.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talterel.jiayou.R;
import com.talterel.jiayou.model.AgentGasStation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AgentAdapter extends BaseAdapter {

	private List<AgentGasStation> mList;
	private LayoutInflater mInflater;
	private Activity activity;

	public AgentAdapter(Activity activity) {
		this.activity = activity;
		mList = new ArrayList<>();
		this.mInflater = LayoutInflater.from(activity);
	}

	/**
	 * Appends in the given order and keeps earlier rows, so call clear first to replace the
	 * contents. An empty list still triggers a redraw, and a null list throws on items.size().
	 */
	public void addItems(List<AgentGasStation> items) {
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
		ViewHolder holder;
		// A row is inflated only when no recycled view is handed in. The holder is kept as the
		// view's tag so later binds skip the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.mine_agent_item, null);
			holder.mine_GasStation_description = (TextView) convertView.findViewById(R.id.mine_GasStation_description);
			holder.mine_rebate_value = (TextView) convertView.findViewById(R.id.mine_rebate_value);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AgentGasStation gasStation = mList.get(position);
		holder.mine_GasStation_description.setText(gasStation.GasstationName);
		// For example, 1234.5 becomes 1,234.50 when the default locale groups with commas, and 3
		// becomes 3.00.
		DecimalFormat decimalFormat=new DecimalFormat("#,##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
		holder.mine_rebate_value.setText(decimalFormat.format(gasStation.RebateAmount)+"元已到账");

		return convertView;

	}

	private class ViewHolder{
       TextView mine_GasStation_description;
		TextView mine_rebate_value;
	}

}

/*
 * Shows recent gas station orders as list rows, each with the driver's avatar, name, date, amount
 * spent and the saving. addItems appends to the adapter's list and clear empties it, both followed
 * by notifyDataSetChanged. getView reuses a ViewHolder kept as the row tag and rebinds every field
 * from the GasStationOrder at that position. It loads the avatar through ImageLoader from a URL
 * signed with the same MD5 scheme the station logos use.
 */
package com.talterel.jiayou.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talterel.jiayou.App;
import com.talterel.jiayou.R;
import com.talterel.jiayou.model.GasStationOrder;
import com.talterel.jiayou.utils.ImageLoader;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.RoundImageViewByXfermode;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LastOrderAdapter extends BaseAdapter {
	private Activity activity;
	private List<GasStationOrder> mList;
	private LayoutInflater mInflater;

	public LastOrderAdapter(Activity activity){

		this.activity = activity;

		mList = new ArrayList<GasStationOrder>();

		mInflater = LayoutInflater.from(activity);

	}


	public void addItems(List<GasStationOrder> list) {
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.found_gasdetails_listview_itemorder, null);
			holder.last_tv_user = (TextView) convertView.findViewById(R.id.last_tv_user);
			holder.last_tv_consumption = (TextView) convertView.findViewById(R.id.last_tv_consumption);
			holder.last_tv_date = (TextView) convertView.findViewById(R.id.last_tv_date);
			holder.last_tv_discounts = (TextView) convertView.findViewById(R.id.last_tv_discounts);
			holder.head  = (RoundImageViewByXfermode) convertView.findViewById(R.id.found_order_head);


			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GasStationOrder info = mList.get(position);
		// Reset to the default avatar first, so a recycled row with no file path does not keep the
		// previous order's avatar.
		holder.head.setImageResource(R.mipmap.icon_touxiang);
		// Only an order with a non-empty DriverFilePosition starts a download. The sign is the MD5
		// of the upper-cased join of the path and the credentials, appended as the sign query
		// parameter, and icon_touxiang is passed for both fallback images.
		if(!Utils.isEmpty(info.DriverFilePosition)){
			String url = "url=" + info.DriverFilePosition
					+ "appid=" + "YOUR_APP_ID"
					+ "appsecret=" + "YOUR_APP_SECRET";
			String sign = MD5Util.MD5(url.toUpperCase());

			ImageLoader.displayImage(activity,holder.head,info.DriverFilePosition+"?sign="+sign,R.mipmap.icon_touxiang,R.mipmap.icon_touxiang);
		}
		holder.last_tv_user.setText(info.DriverNameText);
		holder.last_tv_date.setText(info.CreateDateText);
		DecimalFormat df = new DecimalFormat("#,##0.00");
		// Consumption shows the full Amount, and the saving is Amount minus DiscountAmount: Amount
		// 300 with DiscountAmount 285 shows "优惠15.00元".
		holder.last_tv_consumption.setText("消费"+df.format(info.Amount)+"元");
		holder.last_tv_discounts.setText("优惠"+df.format(info.Amount-info.DiscountAmount)+"元");
		// The colour is set again on every bind and is resolved from the application context, not
		// the activity.
		holder.last_tv_discounts.setTextColor(ContextCompat.getColor(App.getInstance(),R.color.oil_coupon));
		return convertView;
	}

	private class ViewHolder {
		TextView last_tv_user,last_tv_consumption,last_tv_date,last_tv_discounts;
		RoundImageViewByXfermode head;
	}

}

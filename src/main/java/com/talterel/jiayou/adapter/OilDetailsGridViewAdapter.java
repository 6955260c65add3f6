/*
 * Shows per-fuel prices in grid cells built from CurrentPriceInfo records: the fuel name, the
 * record's price and two savings measured against it. addItems appends with addAll and clear
 * empties the list, each notifying the view. getView reuses a ViewHolder kept as the cell tag and
 * recomputes both savings on every bind.
 */
package com.talterel.jiayou.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterel.jiayou.R;
import com.talterel.jiayou.model.CurrentPriceInfo;
import com.talterel.jiayou.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OilDetailsGridViewAdapter extends BaseAdapter {
	private List<CurrentPriceInfo> mList;
	private LayoutInflater mInflater;

	public OilDetailsGridViewAdapter(Activity activity) {
		mList = new ArrayList<CurrentPriceInfo>();
		mInflater = LayoutInflater.from(activity);
	}
	
	public void addItems(List<CurrentPriceInfo> list) {
		mList.addAll(list);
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
			convertView = mInflater.inflate(R.layout.oils_item, null);
			holder.tvOilName = (TextView) convertView
					.findViewById(R.id.tv_oil_name);
			holder.tv56Price = (TextView) convertView
					.findViewById(R.id.tv_56_price);
			holder.tvMarketCoupon = (TextView) convertView
					.findViewById(R.id.tv_MarketCoupon);
			holder.tvStationCoupon = (TextView) convertView
					.findViewById(R.id.tv_StationCoupon);
			holder.llOil = (LinearLayout) convertView.findViewById(R.id.ll_oil);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Clears the container background on each bind so a recycled cell starts without one.
		holder.llOil.setBackground(null);
		CurrentPriceInfo info = mList.get(position);
		holder.tvOilName.setText(info.getPetrol().getName());
		double marketPrice = info.getMarketPrice();
		double currentPrice = info.getCurrentPrice();
		double price = info.getPrice();
		holder.tv56Price.setText("¥" + Utils.formatDouble(price, 2) + "元/方");
		// The station saving is currentPrice minus price only when that is positive, otherwise a
		// fixed "0.00元". For example, currentPrice 4.2 and price 3.9 give 0.3, passed to
		// Utils.formatDouble with 2, and a price above currentPrice never shows a negative saving.
		if (currentPrice > price) {
			holder.tvStationCoupon.setText(Utils.formatDouble(currentPrice
					- price, 2)
					+ "元");
		} else {
			holder.tvStationCoupon.setText("0.00" + "元");
		}
		// The coupon icon goes in the right-hand drawable slot and is set again on each bind.
		holder.tvStationCoupon.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.ic_coupon, 0);
		// The market saving follows the same rule, measured against marketPrice.
		if (marketPrice > price) {
			holder.tvMarketCoupon.setText(Utils.formatDouble(
					marketPrice - price, 2)
					+ "元");
		} else {
			holder.tvMarketCoupon.setText("0.00" + "元");
		}
		holder.tvMarketCoupon.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.ic_coupon, 0);

		return convertView;
	}

	private class ViewHolder {
		TextView tvOilName, tv56Price, tvStationCoupon, tvMarketCoupon;
		LinearLayout llOil;
	}

}

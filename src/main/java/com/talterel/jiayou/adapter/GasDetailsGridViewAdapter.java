/*
 * Fills a grid with a station's fuel prices. Each cell shows the fuel name, its price and two
 * savings computed from that price: one against the current price and one against the market
 * price. Each saving is the difference from the price, replaced by 0.00元 when it would not be
 * positive, so no cell shows a negative saving.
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

public class GasDetailsGridViewAdapter extends BaseAdapter {
    /**
     * Starts empty, so the grid shows nothing until addItems is called.
     */
    private List<CurrentPriceInfo> mList = new ArrayList<>();
    private LayoutInflater mInflater;


    public GasDetailsGridViewAdapter(Activity activity) {
        mInflater = LayoutInflater.from(activity);
    }


    /**
     * Appends rather than replaces; call clear first to swap in a new set.
     */
    public void addItems(List<CurrentPriceInfo> items) {
        mList.addAll(items);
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.oils_item, null);
            holder.tvOilName = (TextView) convertView.findViewById(R.id.tv_oil_name);
            holder.tv56Price = (TextView) convertView.findViewById(R.id.tv_56_price);
            holder.tvMarketCoupon = (TextView) convertView.findViewById(R.id.tv_MarketCoupon);
            holder.tvStationCoupon = (TextView) convertView.findViewById(R.id.tv_StationCoupon);
            holder.llOil = (LinearLayout) convertView.findViewById(R.id.ll_oil);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Cleared on every bind so a recycled cell starts with no background.
        holder.llOil.setBackground(null);
        CurrentPriceInfo currentPriceInfo = mList.get(position);
        // getPetrol must not return null, or this line throws.
        holder.tvOilName.setText(currentPriceInfo.getPetrol().getName());
        double marketPrice = currentPriceInfo.getMarketPrice();
        double currentPrice = currentPriceInfo.getCurrentPrice();
        double price = currentPriceInfo.getPrice();
        holder.tv56Price.setText("¥" + Utils.formatDouble(price, 2) + "元/升");
        // Example: a current price of 7.50 and a price of 7.20 give a station saving of 0.30. A
        // current price of 7.20 or lower shows the fixed text 0.00元 instead.
        if (currentPrice > price) {
            double stationCoupon = currentPrice - price;
            holder.tvStationCoupon.setText(Utils.formatDouble(stationCoupon, 2) + "元");
        } else {
            holder.tvStationCoupon.setText("0.00元");
        }
        // The coupon icon is placed on the right of the text after either branch.
        holder.tvStationCoupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_coupon, 0);
        // Same rule against the market price: a market price of 8.00 and a price of 7.20 give
        // 0.80.
        if (marketPrice > price) {
            double marketCoupon = marketPrice - price;
            holder.tvMarketCoupon.setText(Utils.formatDouble(marketCoupon, 2) + "元");

        } else {
            holder.tvMarketCoupon.setText("0.00元");
        }
        holder.tvMarketCoupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_coupon, 0);


        return convertView;

    }

    private class ViewHolder {
        TextView tvOilName;
        TextView tv56Price;
        TextView tvStationCoupon;
        LinearLayout llOil;
        TextView tvMarketCoupon;

    }
}

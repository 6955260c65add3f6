/*
 * Holds promotion rows in a list that grows through addItems and empties through clear, and calls
 * notifyDataSetChanged after each change so the ListView redraws. getView reuses recycled rows
 * through a ViewHolder kept in the row's tag and fills the text fields. It then loads the cover
 * through ImageLoader, with a sign parameter computed from the cover URL added to the request URL.
 */
package com.talterel.jiayou.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterel.jiayou.R;
import com.talterel.jiayou.model.SalePromotionProfileInfo;
import com.talterel.jiayou.utils.ImageLoader;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for the sale promotions: cover, title, station name and publish time.
 */
public class PromotionAdapter extends BaseAdapter {
	private Activity activity;
	private List<SalePromotionProfileInfo> mList;
	private LayoutInflater mInflater;

	public PromotionAdapter(Activity activity) {
		this.activity = activity;
		mList = new ArrayList<SalePromotionProfileInfo>();
		mInflater = LayoutInflater.from(activity);
	}

	/**
	 * Appends to the existing rows. Call clear() first to replace them.
	 */
	public void addItems(List<SalePromotionProfileInfo> list) {
		// Items are copied into the adapter's own list, so later adds or removes on the passed
		// list do not change the rows. A null list throws NullPointerException at list.size().
		for (int i = 0; i < list.size(); i++) {
			mList.add(list.get(i));
		}
		// Called once after the loop, so the ListView redraws once per batch rather than once per
		// item.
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
		// The id is just the position, so the same promotion gets a different id after clear() and
		// a new load in another order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A row is inflated only when the ListView has none to recycle. The holder stored in the
		// tag spares the four findViewById calls on each reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.event_promotion_item, null);
			holder.cover = (ImageView) convertView.findViewById(R.id.event_promotion_item_cover);
			holder.title = (TextView) convertView.findViewById(R.id.event_promotion_item_title);
			holder.gasName = (TextView) convertView.findViewById(R.id.event_promotion_item_gasName);
			holder.time = (TextView) convertView.findViewById(R.id.event_promotion_item_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SalePromotionProfileInfo info = mList.get(position);
		holder.title.setText(info.getTitle());
		holder.gasName.setText(info.getGasStationName());
		holder.time.setText(info.getPublishTime());
		// Reset first, so a recycled row without a cover does not keep the previous image. The
		// cover URL is signed like the other image requests.
		holder.cover.setImageResource(R.mipmap.icon_pic);
		if (!Utils.isEmpty(info.getCoverUrl())) {
			// The cover URL is followed by the appid and appsecret parameters, the whole string is
			// upper-cased and passed to MD5Util.MD5, and the result is appended as ?sign= to the
			// cover URL in its original case.
			String url = "url=" + info.getCoverUrl()
					+ "appid=" + "YOUR_APP_ID"
					+ "appsecret=" + "YOUR_APP_SECRET";
			String sign = MD5Util.MD5(url.toUpperCase());
			ImageLoader.displayImage(activity, holder.cover, info.getCoverUrl() + "?sign=" + sign, R.mipmap.icon_pic, R.mipmap.icon_pic);
		}
		return convertView;
	}

	private class ViewHolder {
		ImageView cover;
		TextView title;
		TextView gasName;
		TextView time;
	}

}

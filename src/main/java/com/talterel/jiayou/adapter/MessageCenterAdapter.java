/*
 * Renders system notice summaries in a list: title, summary, publish time and an optional cover
 * image. addItems appends a batch and logs its size, clear empties the list, and both notify the
 * view. getView reuses a ViewHolder stored as the row tag, clears every field, then fills only
 * what the SystemNoticeProfileInfo at that position provides.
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
import com.talterel.jiayou.model.SystemNoticeProfileInfo;
import com.talterel.jiayou.utils.ImageLoader;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterAdapter extends BaseAdapter{

	private Activity activity;//上下文对象
	private LayoutInflater mInflater;//布局Inflater

	/**
	 * 集合
	 */
	private List<SystemNoticeProfileInfo> list;

	public MessageCenterAdapter(Activity activity) {
		this.activity = activity;
		mInflater = LayoutInflater.from(activity);
		list=new ArrayList<SystemNoticeProfileInfo>();
	}

	public void addItems(List<SystemNoticeProfileInfo> newlist) {
		LogUtil.d("---", "addItems   list size: " + newlist.size());
		for (int i = 0; i < newlist.size(); i++) {
			list.add(newlist.get(i));
		}
		notifyDataSetChanged();
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they do not identify a notice once the list is cleared and
		// refilled.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.event_messagecenter_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.mine_messagecenter_name);
			holder.adverttext = (TextView) convertView.findViewById(R.id.mine_messagecenter_advert);
			holder.image = (ImageView) convertView.findViewById(R.id.mine_messagecenter_logo);
			holder.time = (TextView) convertView.findViewById(R.id.mine_messagecenter_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Resets the texts and the placeholder first, so a recycled row without a title, summary,
		// time or cover URL does not keep the previous notice's.
		holder.image.setImageResource(R.mipmap.icon_pic);
		holder.name.setText(null);
		holder.adverttext.setText(null);
		holder.time.setText(null);
		SystemNoticeProfileInfo info =list.get(position);
		if(info.getTitle()!=null){
			holder.name.setText(info.getTitle());
		}
		if(info.getSummary()!=null){
			holder.adverttext.setText(info.getSummary());
		}

		// A cover loads only for a non-empty URL. It is signed with the MD5 of the upper-cased URL
		// plus credentials and passed as the sign query parameter, with icon_pic used for both
		// fallback images.
		if(!Utils.isEmpty(info.getCoverUrl())) {
			String url = "url=" + info.getCoverUrl()
					+ "appid=" + "YOUR_APP_ID"
					+ "appsecret=" + "YOUR_APP_SECRET";
			String sign = MD5Util.MD5(url.toUpperCase());
			ImageLoader.displayImage(activity, holder.image, info.getCoverUrl()+"?sign="+sign, R.mipmap.icon_pic, R.mipmap.icon_pic);
		}

		if(info.getPublishTime()!=null){
			// Keeps the first 16 characters of the publish time, so the string needs at least 16
			// characters or substring throws. A 19-character value loses its last 3.
			holder.time.setText(info.getPublishTime().substring(0,16));
		}


		return convertView;
	}

	private class ViewHolder {
		TextView name;
		TextView adverttext;
		TextView time;
		ImageView image;
	}


}

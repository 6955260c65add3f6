/*
 * Flattens a two-level invitation tree into a single list of rows. Each level-1 invitee is
 * directly followed by its own level-2 invitees, and every row shows name, mobile, invitation
 * level and creation time. Rows are recycled through a tagged ViewHolder, and each bind refills
 * every field from the entry at that position.
 */
package com.talterel.jiayou.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talterel.jiayou.R;
import com.talterel.jiayou.model.ReferrerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for the invited drivers: each level-1 invitee (直接邀请) is followed by the
 * level-2 invitees attached to it (间接邀请).
 */
public class ReferrerAdapter extends BaseAdapter {
	private Activity activity;
	private List<ReferrerInfo> mList;
	private LayoutInflater mInflater;

	public ReferrerAdapter(Activity activity) {
		this.activity = activity;
		mList = new ArrayList<ReferrerInfo>();
		mInflater = LayoutInflater.from(activity);
	}

	/**
	 * Appends each level-1 entry and then its level-2 entries (GetLevel2) as rows.
	 */
	public void addItems(List<ReferrerInfo> list) {
		// For an input of A with level-2 [A1, A2] and B with none, the rows become A, A1, A2, B.
		for (int i = 0; i < list.size(); i++) {
			mList.add(list.get(i));
			// GetLevel2() must return a list, possibly empty, because addAll throws on null.
			// Level-2 entries are not expanded further.
			mList.addAll(list.get(i).GetLevel2());
		}
		notifyDataSetChanged();
	}

	/**
	 * This adapter has no clear(), so each addItems call appends, and passing the same list twice
	 * shows every row twice.
	 */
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.mine_referrer_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.mine_referrer_item_name);
			holder.mobile = (TextView) convertView.findViewById(R.id.mine_referrer_item_mobile);
			holder.level = (TextView) convertView.findViewById(R.id.mine_referrer_item_level);
			holder.date = (TextView) convertView.findViewById(R.id.mine_referrer_item_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ReferrerInfo info = mList.get(position);
		holder.name.setText(info.GetRealName());
		holder.mobile.setText(info.GetMobile());
		// Only level 1 reads 直接邀请; every other value, including 0 or 3, reads 间接邀请.
		holder.level.setText(info.GetInvitationLevel() == 1 ? "直接邀请" : "间接邀请");
		holder.date.setText(info.GetCreateTimeText());
		return convertView;
	}

	private class ViewHolder {
		TextView name;
		TextView mobile;
		TextView level;
		TextView date;
	}

}

/*
 * Lists banks to choose from, each row with an icon and a name. The row at the position last
 * passed to setSelectItem is shaded. Items are appended with addItems and emptied with clear, and
 * getItems exposes the live list.
 */
package com.talterel.jiayou.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterel.jiayou.R;
import com.talterel.jiayou.model.BankCodeInfo;

import java.util.ArrayList;
import java.util.List;

public class ChooseBankAdapter extends BaseAdapter {

	private Intent intent;
	private List<BankCodeInfo> mList;
	private LayoutInflater mInflater;
	private Activity activity;

	public ChooseBankAdapter(Activity activity) {
		this.activity = activity;
		mList = new ArrayList<>();
		this.mInflater = LayoutInflater.from(activity);
	}

	public void addItems(List<BankCodeInfo> items) {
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
	
	public List<BankCodeInfo> getItems() {
		return mList;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Position of the highlighted row. -1 matches no position, so no row is highlighted at first.
	 */
	private int selectItem = -1;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.mine_choosebank_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.mine_choosebank_item_img);
			holder.name = (TextView) convertView.findViewById(R.id.mine_choosebank_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BankCodeInfo bankCodeInfo = mList.get(position);
		// Icon names here carry an x prefix, so value ABC looks up mipmap xabc. A null value
		// throws.
		String bankCode = bankCodeInfo.getValue().toLowerCase();
		holder.img.setImageResource(activity.getResources().getIdentifier("x"+bankCode, "mipmap", activity.getPackageName()));
		holder.name.setText(bankCodeInfo.getName());
		
		// Both branches set a color because a recycled row keeps the background of the row it last
		// showed.
		if (position == selectItem) {
			convertView.setBackgroundColor(activity.getResources().getColor(R.color.background_gray));
		} else {
			convertView.setBackgroundColor(activity.getResources().getColor(R.color.white));
		}
		return convertView;

	}
	
	/**
	 * Only stores the position, so the caller must call notifyDataSetChanged for the shading to
	 * move. The highlight follows the index, not the bank, so after clear or addItems it stays on
	 * whichever bank now sits at that index.
	 */
	public void setSelectItem(int position) {
		selectItem = position;
	}

	private class ViewHolder{
		ImageView img;
		TextView name;
	}

}

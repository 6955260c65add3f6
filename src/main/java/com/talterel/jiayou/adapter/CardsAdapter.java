/*
 * Lists the user's bank cards, one row per card, showing a bank icon, the bank name and the masked
 * card number. The adapter keeps the caller's list object rather than copying it, so a caller that
 * changes the list must call notifyDataSetChanged itself.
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
import com.talterel.jiayou.model.PaymentBankInfo;

import java.util.ArrayList;
import java.util.List;

public class CardsAdapter extends BaseAdapter {
	
	private List<PaymentBankInfo> mList;
	private LayoutInflater mInflater;
	private Activity activity;

	public CardsAdapter(Activity activity, ArrayList<PaymentBankInfo> list) {
		this.activity = activity;
		this.mList = list;
		this.mInflater = LayoutInflater.from(activity);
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
			convertView = mInflater.inflate(R.layout.mine_cards_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.mine_cards_item_img);
			holder.name = (TextView) convertView.findViewById(R.id.mine_cards_item_name);
			holder.end = (TextView) convertView.findViewById(R.id.mine_cards_item_end);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PaymentBankInfo card = mList.get(position);
		// The icon is found by name: the lower-cased bank code must match a mipmap resource name,
		// so code ABC looks for mipmap abc. getIdentifier returns 0 when no such resource exists,
		// and a null bank code throws here.
		String iconName = card.getBankCode().toLowerCase();
		holder.img.setImageResource(activity.getResources().getIdentifier(iconName, "mipmap", activity.getPackageName()));
		holder.name.setText(card.getBankName());
		holder.end.setText(card.getBankNoMask());

		return convertView;

	}

	private class ViewHolder{
		ImageView img;
		TextView name, end;
	}

}

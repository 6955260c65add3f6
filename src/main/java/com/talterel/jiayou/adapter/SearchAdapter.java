/*
 * Filters a station list by a search text, sorts the matches and appends them to the rows shown in
 * the ListView. Rows are recycled through a tagged ViewHolder. On each bind the row gets name,
 * address, formatted distance, a price when the station has one, and a click listener. The click
 * passes the whole GasInfo to GasDetailsActivity.
 */
package com.talterel.jiayou.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talterel.jiayou.R;
import com.talterel.jiayou.model.GasInfo;
import com.talterel.jiayou.ui.activities.found.GasDetailsActivity;
import com.talterel.jiayou.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * ListView adapter for the station search: keeps the stations whose name or address contains the
 * search text, sorted by distance or by price. A row click opens the station page.
 */
public class SearchAdapter extends BaseAdapter {
	private static final int SORT_BY_DISTANCE = 1;
	private static final int SORT_BY_PRICE = 2;

	private Activity activity;
	private List<GasInfo> mList;
	private LayoutInflater mInflater;

	public SearchAdapter(Activity activity) {
		this.activity = activity;
		mList = new ArrayList<GasInfo>();
		mInflater = LayoutInflater.from(activity);
	}

	/**
	 * Appends the stations of source matching keyword (an empty keyword matches all), sorted by
	 * sortBy (1 distance, 2 price; stations without a price go last), ascending unless desc.
	 * Call clear() first to replace the rows.
	 */
	public void addItems(List<GasInfo> source, String keyword, int sortBy, boolean desc) {
		List<GasInfo> found = new ArrayList<GasInfo>();
		for (GasInfo info : source) {
			// String.contains is case-sensitive and needs a non-null keyword, name and address; a
			// null one throws NullPointerException.
			if (info.getName().contains(keyword) || info.getAddress().contains(keyword)) {
				found.add(info);
			}
		}
		Comparator<GasInfo> comparator;
		// Any sortBy other than SORT_BY_PRICE sorts by distance, not only SORT_BY_DISTANCE; 0 or 3
		// behave like 1.
		if (sortBy == SORT_BY_PRICE) {
			comparator = new Comparator<GasInfo>() {
				@Override
				public int compare(GasInfo a, GasInfo b) {
					// Priced stations come before unpriced ones. When the two hasPrice flags
					// match, the Double prices are compared with compareTo.
					if (a.isHasPrice() != b.isHasPrice()) {
						return a.isHasPrice() ? -1 : 1;
					}
					return a.getPrice().compareTo(b.getPrice());
				}
			};
		} else {
			comparator = new Comparator<GasInfo>() {
				@Override
				public int compare(GasInfo a, GasInfo b) {
					// Needs a non-null distance on both stations; a smaller Long sorts first.
					return a.getDistance().compareTo(b.getDistance());
				}
			};
		}
		// reverseOrder flips the whole comparator, including the hasPrice rule. For A at 6.5, B
		// without a price and C at 6.2, ascending gives C, A, B and desc gives B, A, C.
		if (desc) {
			comparator = Collections.reverseOrder(comparator);
		}
		// Collections.sort is stable, so stations with equal keys keep their order from source,
		// also under the reversed comparator.
		Collections.sort(found, comparator);
		// Only this call's matches are sorted. They go after any existing rows, so rows from
		// separate calls are not merged into one order.
		mList.addAll(found);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.found_search_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.found_search_item_name);
			holder.address = (TextView) convertView.findViewById(R.id.found_search_item_address);
			holder.distance = (TextView) convertView.findViewById(R.id.found_search_item_distance);
			holder.price = (TextView) convertView.findViewById(R.id.found_search_item_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final GasInfo info = mList.get(position);
		holder.name.setText(info.getName());
		holder.address.setText(info.getAddress());
		holder.distance.setText(Utils.formatDistance(info.getDistance()));
		// Without a price the field gets empty text, so a recycled row does not keep another
		// station's price.
		if (info.isHasPrice()) {
			holder.price.setText("¥" + Utils.formatDouble(info.getPrice(), 2) + "元");
		} else {
			holder.price.setText("");
		}
		// The listener is set on every bind and replaces the one for the row's previous item, so a
		// recycled row opens the station it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, GasDetailsActivity.class);
				Bundle bundle = new Bundle();
				// GasInfo is Serializable, so the whole station, with its coordinates and price,
				// travels in the extras under the key "gasInfo".
				bundle.putSerializable("gasInfo", info);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		TextView name;
		TextView address;
		TextView distance;
		TextView price;
	}

}

/*
 * Lists help topics by title only. The adapter uses the list passed to its constructor directly,
 * and getItems returns that same list, so the caller and the adapter always see the same entries.
 * After changing the list, the caller must call notifyDataSetChanged.
 */
package com.talterel.jiayou.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talterel.jiayou.R;
import com.talterel.jiayou.model.HelpItemInfo;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterAdapter extends BaseAdapter {

    private Intent intent;
    private List<HelpItemInfo> mList;
    private LayoutInflater mInflater;
    private Activity activity;

    public HelpCenterAdapter(Activity activity, ArrayList<HelpItemInfo> list) {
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
        // The position is used as the id, so ids stay valid only while the list order is
        // unchanged.
        return position;
    }

    public List<HelpItemInfo> getItems() {
        return mList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row only when no recycled view is given, and stores the holder as its tag for
        // reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.mine_about_helpcenter_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.mine_about_helpcenter_item_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HelpItemInfo item = mList.get(position);
        holder.title.setText(item.getTitle());

        return convertView;

    }

    private class ViewHolder {
        TextView title;
    }

}

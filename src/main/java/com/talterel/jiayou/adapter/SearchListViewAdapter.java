/*
 * Feeds a ListView with comment rows built from OrderCommentInfo records held in an in-memory
 * list. Callers append pages with addItems or empty the list with clear, and each call notifies
 * the list so it asks again for getCount and getView. getView reuses recycled rows through a
 * ViewHolder stored as the row's tag. It then fills in the avatar, mobile number, rating, time and
 * text, and shows a highlighted follow-up comment block only when the record has a child comment.
 */
package com.talterel.jiayou.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talterel.jiayou.R;
import com.talterel.jiayou.model.OrderCommentInfo;
import com.talterel.jiayou.utils.ImageLoader;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.RoundImageViewByXfermode;

import java.util.ArrayList;
import java.util.List;

public class SearchListViewAdapter extends BaseAdapter {
    /**
     * This list only grows by appending or is emptied whole, so an index here is also the row
     * position shown, which is why getItemId can return the position itself.
     */
    private List<OrderCommentInfo> mList;
    private LayoutInflater mInflater;

    /**
     * Kept for the image loader and the colour lookup in getView, not only for inflation.
     */
    private Activity activity;

    public SearchListViewAdapter(Activity activity) {
        this.activity = activity;
        mList = new ArrayList<>();
        mInflater = LayoutInflater.from(activity);
    }

    /**
     * Items go after the existing ones, so repeated calls add pages in order; an empty list still
     * triggers a refresh, and a null list throws at list.size().
     */
    public void addItems(List<OrderCommentInfo> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are looked up once; recycled rows take the holder back from their tag
        // instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.found_gasdetails_listview_item, null);
            holder.head = (RoundImageViewByXfermode) convertView
                    .findViewById(R.id.found_gasdetails_item_head);
            holder.phone = (TextView) convertView
                    .findViewById(R.id.found_gasdetails_item_phone);
            holder.ratingBar = (RatingBar) convertView
                    .findViewById(R.id.found_gasdetails_item_ratingBar);
            holder.date = (TextView) convertView
                    .findViewById(R.id.found_gasdetails_item_date);
            holder.comment = (TextView) convertView
                    .findViewById(R.id.found_gasdetails_item_comment);
            holder.commentChild = (TextView) convertView
                    .findViewById(R.id.found_gasdetails_item_commentchild);
            holder.commentChildDate = (TextView) convertView
                    .findViewById(R.id.found_gasdetails_item_commentchild_date);
            holder.rLayout = convertView.findViewById(R.id.found_gasdetails_item_commentchild_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderCommentInfo commentInfo = mList.get(position);
        // The default avatar is set first because a recycled row may still show the previous
        // record's picture, and it stays in place when the record has no avatar URL.
        holder.head.setImageResource(R.mipmap.icon_touxiang);
        if(!Utils.isEmpty(commentInfo.getDriverAvator())){
            // The image request is signed: the avatar URL is joined with the app id and app secret
            // fields, upper-cased and hashed with MD5Util, and the hash is appended to the URL as
            // the sign query parameter.
            String url = "url=" + commentInfo.getDriverAvator() + "appid=" + "YOUR_APP_ID" + "appsecret=" + "YOUR_APP_SECRET";
            String sign = MD5Util.MD5(url.toUpperCase());
            ImageLoader.displayImage(activity, holder.head, commentInfo.getDriverAvator()+"?sign="+sign, R.mipmap.icon_touxiang, R.mipmap.icon_touxiang);
        }
        holder.phone.setText(commentInfo.getMobile());
        holder.ratingBar.setRating(commentInfo.getAverageRate());
        holder.date.setText(commentInfo.getCreateTime());
        holder.comment.setText(commentInfo.getContent());

        // Both branches set the visibility, so a recycled row never keeps the follow-up block of a
        // different record.
        if (commentInfo.isHasChild()) {
            holder.rLayout.setVisibility(View.VISIBLE);

            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append("[追加评价]：" + commentInfo.getChild().getContent());
            // Colours characters 0 up to 7 (end exclusive), which is exactly the seven-character
            // bracketed label with its full-width colon, so only the prefix is tinted and the
            // follow-up text keeps the default colour.
            style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.yellow2)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.commentChild.setText(style);
            holder.commentChildDate.setText(commentInfo.getChild().getCreateTime());
        } else {
            holder.rLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs only when that row is first inflated.
     */
    private class ViewHolder {
        RoundImageViewByXfermode head;
        TextView phone;
        RatingBar ratingBar;
        TextView date;
        TextView comment;

        TextView commentChild;
        TextView commentChildDate;
        View rLayout;
    }

}

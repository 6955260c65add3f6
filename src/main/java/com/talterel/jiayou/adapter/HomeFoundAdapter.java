/*
 * Feeds a RecyclerView with gas station cards built from GasInfo records. Callers append batches
 * through addData, which grows the adapter's own list and redraws every row. onCreateViewHolder
 * inflates home_found_item, MyViewHolder caches its seven child views, and onBindViewHolder then
 * fills them by position. Each logo is fetched through Picasso from a URL that carries an MD5 sign
 * computed from the logo address and the app credentials. Row clicks reach the OnItemClickListener
 * passed to setOnItemClickListener, but only for rows bound after it was set.
 */
package com.talterel.jiayou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talterel.jiayou.R;
import com.talterel.jiayou.model.GasInfo;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeFoundAdapter extends RecyclerView.Adapter<HomeFoundAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<GasInfo> mList;
    private OnItemClickListener mOnItemClickListener;


    public HomeFoundAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Appends rather than replaces, so earlier items stay; an empty list adds nothing but still
     * redraws every row.
     */
    public void addData(List<GasInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            mList.add(list.get(i));
        }
        this.notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_found_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.name.setText(mList.get(position).getName());
        holder.address.setText(mList.get(position).getAddress());
        // The sign input joins the logo URL and both credentials with no separators and is
        // upper-cased before hashing, so the same logo URL always yields the same sign query
        // parameter.
        String url = "url=" + mList.get(position).getLogoUrl()
                + "appid=" + "YOUR_APP_ID"
                + "appsecret=" + "YOUR_APP_SECRET";
        String sign = MD5Util.MD5(url.toUpperCase());
        String logoUrl = mList.get(position).getLogoUrl() + "?" + "sign=" + sign;
        Picasso.with(mContext).load(logoUrl).error(R.mipmap.icon_pic).into(holder.logoImg);
        // getDistance returns a boxed number that is unboxed here, so a record must carry a
        // non-null distance to be bound.
        holder.distance.setText(Utils.formatDistance(mList.get(position).getDistance().longValue()));
        holder.petrolName.setText(mList.get(position).getPetrolName());
        // The price shows OrgPrice, and the subsidy is OrgPrice minus getPrice: OrgPrice 6.5 and
        // price 6.2 give "平台补贴0.30元". The pattern groups thousands, so 1234.5 shows as 1,234.50.
        DecimalFormat df = new DecimalFormat("#,##0.00");
        holder.price.setText("¥" + df.format(mList.get(position).OrgPrice) + "元");
        holder.discount.setText("平台补贴" + df.format(mList.get(position).OrgPrice - mList.get(position).getPrice()) + "元");
        // The listener field is read at bind time, and a click reports the position captured at
        // that bind.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name, address, distance, petrolName, price, discount;
        ImageView logoImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.home_found_item_name);
            address = (TextView) itemView.findViewById(R.id.home_found_item_address);
            logoImg = (ImageView) itemView.findViewById(R.id.home_found_item_logo);
            distance = (TextView) itemView.findViewById(R.id.home_found_item_distance);
            petrolName = (TextView) itemView.findViewById(R.id.home_found_item_petrolName);
            price = (TextView) itemView.findViewById(R.id.home_found_item_price);
            discount = (TextView) itemView.findViewById(R.id.home_found_item_discount);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}

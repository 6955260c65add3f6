/*
 * Shows the driver's invitation code and a grid of share posters. On creation it starts two
 * independent loads: the code from MyInfoCache and the poster list from the SearchPoster request,
 * which fills the shared PosterAdapter. Neither load waits for the other. Tapping a poster opens
 * SharePosterActivity with that poster's unsigned preview URL.
 */
package com.talterel.jiayou.ui.activities.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseFragment;
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.model.PosterInfo;
import com.talterel.jiayou.model.PosterListInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.share.MyInfoCache;
import com.talterel.jiayou.utils.ICallBack;
import com.talterel.jiayou.utils.ImageLoader;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.view.OperationResultDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐司机：邀请码和分享海报，点海报进入分享
 */
public class DriverFragment extends BaseFragment {
    private View view;
    private Context mContext;
    private TextView codeTv;
    /**
     * Created with the fragment so the grid, the click listener and loadPosters all use this one
     * instance; it is empty until SearchPoster succeeds.
     */
    private PosterAdapter adapter = new PosterAdapter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root layout's own layout params are not applied by a
        // container.
        view = inflater.inflate(R.layout.recommend_driver, null);
        mContext = getActivity();
        codeTv = (TextView) view.findViewById(R.id.recommend_driver_code);
        GridView posters = (GridView) view.findViewById(R.id.recommend_driver_posters);
        posters.setAdapter(adapter);
        posters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(mContext, SharePosterActivity.class);
                // Passes the raw preview URL; the sign parameter is added only in getView when the
                // thumbnail is drawn.
                intent.putExtra("imgUrl", adapter.getItem(position).getPreviewUrl());
                startActivity(intent);
            }
        });
        // Both loads start here and finish in any order; each touches only its own view, codeTv or
        // the adapter.
        loadCode();
        loadPosters();
        return view;
    }

    private void loadCode() {
        // The callback ignores the result code and reads the cache directly, so the text is set
        // whenever a MyInfo is cached, and left unchanged when none is.
        final MyInfoCache myInfoCache = new MyInfoCache(mContext);
        myInfoCache.load(new ICallBack() {
            @Override
            public void doCallBack(int result) {
                MyInfo myInfo = myInfoCache.get();
                if (myInfo != null) {
                    codeTv.setText("我的邀请码：" + myInfo.getInvitationCode());
                }
            }
        });
    }

    private void loadPosters() {
        JiaYouClient.post("SearchPoster", new JiaYouHttpResponseHandler<PosterListInfo>(mContext, new TypeToken<ResponseModel<PosterListInfo>>() {
        }) {
            @Override
            public void onSuccess(ResponseModel<PosterListInfo> model) {
                // On success the poster list replaces the adapter's items; on a failed result the
                // server's message is shown in a dialog and the grid keeps what it had.
                if (model.isSuccess()) {
                    adapter.setItems(model.getData().getSource());
                } else {
                    OperationResultDialog.show(mContext, model);
                }
            }
        });
    }

    private class PosterAdapter extends BaseAdapter {
        /**
         * Starts as an empty list so getCount is 0 before any response arrives.
         */
        private List<PosterInfo> mList = new ArrayList<>();

        void setItems(List<PosterInfo> items) {
            // Keeps the caller's list itself rather than a copy, then redraws the grid.
            mList = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public PosterInfo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the position; no stable ids are used.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when the grid has none to recycle; a recycled row gets its
            // name and image overwritten below.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.recommend_driver_item, null);
            }
            PosterInfo poster = mList.get(position);
            ((TextView) convertView.findViewById(R.id.recommend_driver_item_name)).setText(poster.getTemplateName());
            // 图片地址带签名，和其他图片一样
            String sign = MD5Util.MD5(("url=" + poster.getPreviewUrl() + "appid=YOUR_APP_IDappsecret=YOUR_APP_SECRET").toUpperCase());
            // The sign is the MD5 of the uppercased text built from the preview URL plus the app
            // id and secret parameters. It is appended as the sign query parameter, and
            // R.mipmap.icon_pic is passed for both image fallbacks.
            ImageLoader.displayImage(mContext, (ImageView) convertView.findViewById(R.id.recommend_driver_item_img),
                    poster.getPreviewUrl() + "?sign=" + sign, R.mipmap.icon_pic, R.mipmap.icon_pic);
            return convertView;
        }
    }
}

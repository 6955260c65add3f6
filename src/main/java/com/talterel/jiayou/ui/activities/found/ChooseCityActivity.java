/*
 * Lists the cities of the GaodeProvice passed in the intent and returns the tapped city's name as
 * the "city" extra with RESULT_OK. initData hands the province's city list to an inner adapter,
 * which draws each name into a recycled row. The click listener looks up the same list by
 * position.
 */
package com.talterel.jiayou.ui.activities.found;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseActivity;
import com.talterel.jiayou.model.GaodeCity;
import com.talterel.jiayou.model.GaodeProvice;

import java.util.List;

/**
 * 选择城市
 */
public class ChooseCityActivity extends BaseActivity {

    private LayoutInflater mInflater;
    private ListView listView;
    private ChooseCityAdapter adapter;
    /**
     * Shared by the adapter and the click listener, so a tapped position always matches the row
     * drawn there.
     */
    private List<GaodeCity> list;
    private GaodeProvice gaodeProvice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_choosecity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        mContext = this;
        mInflater = LayoutInflater.from(mContext);
        initView();
        initData();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.found_choosecity_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String cityName = list.get(position).getName();
                Intent intent = new Intent();
                intent.putExtra("city", cityName);
                // The caller reads the name under the key "city"; finishing at once delivers it.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initData() {
        // 获取省份下的城市
        Intent intent = getIntent();
        gaodeProvice = (GaodeProvice) intent.getSerializableExtra("gaodeProvice");
        // A null or empty list sets no adapter, so the list stays blank and no click can fire.
        list = gaodeProvice.getCities();
        if (null != list && list.size() > 0) {
            adapter = new ChooseCityAdapter();
            listView.setAdapter(adapter);
        }
    }

    private class ChooseCityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts straight from the shared list, which initData checked is non-empty before
            // creating the adapter.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is offered; the holder kept in its tag
            // saves repeated findViewById calls on reuse.
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.choosecity_item, null);
                holder.name = (TextView) convertView.findViewById(R.id.choosecity_item_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(list.get(position).getName());
            return convertView;
        }

        /**
         * Caches the name view of one row.
         */
        private class ViewHolder {
            TextView name;
        }
    }
}

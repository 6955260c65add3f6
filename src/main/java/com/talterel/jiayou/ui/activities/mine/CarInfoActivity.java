/*
 * Shows the driver's vehicles and offers a button to add one. initView creates the list adapter
 * once. Every onResume posts "SearchDriverCar" and replaces the adapter contents, so coming back
 * from EditCarActivity shows the updated list. Each finish clears the MyInfoCache config.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.R;
import com.talterel.jiayou.adapter.CarInfoAdapter;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.CarInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.share.MyInfoCache;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.view.OperationResultDialog;

import java.util.List;

/**
 * 车辆信息页面
 */
public class CarInfoActivity extends BaseToolBarActivity implements View.OnClickListener {
    private CarInfoAdapter adapter;
    private Button add;
    private ListView mListView;
    private MyInfoCache myInfoCache;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_carinfo);
        initView();
        // The cache is created after initView, and it is used only when the screen finishes.
        myInfoCache = new MyInfoCache(this);
    }

    private void initView() {
        add = (Button) findViewById(R.id.mine_carinfo_add);
        add.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.mine_carinfo_listview);
        adapter = new CarInfoAdapter(this);
        mListView.setAdapter(adapter);
    }

    /**
     * Called from onResume rather than onCreate, so the list is refetched on every return to this
     * screen.
     */
    private void initData() {
        JiaYouClient.post("SearchDriverCar", null, new JiaYouHttpResponseHandler<List<CarInfo>>(this, new TypeToken<ResponseModel<List<CarInfo>>>() {
        }) {
            @Override
            public void onSuccess(ResponseModel<List<CarInfo>> response) {
                LogUtil.e("response.getData()" + response.getData());
                if (response.isSuccess()) {
                    // Clearing before adding replaces the list instead of appending duplicates on
                    // each resume.
                    adapter.clear();
                    adapter.addItems(response.getData());
                } else {
                    OperationResultDialog.show(_context, response);
                }
            }
        });
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("车辆信息");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_carinfo_add:
                Intent intent = new Intent(this, EditCarActivity.class);
                // The "type" extra "add" tells EditCarActivity to open in add mode rather than
                // edit mode.
                intent.putExtra("type", "add");
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void finish() {
        // Runs on every exit path that calls finish, so the cached config does not outlive this
        // screen.
        myInfoCache.clearConfig();
        super.finish();
    }

}

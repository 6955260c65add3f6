/*
 * Lists agent gas stations fetched from GetAgentGasStationListByDriverId. onCreate attaches an
 * AgentAdapter to the pull-to-refresh list and posts the request with no parameters. A successful
 * response passes its data to the adapter, while an unsuccessful one leaves the list as it was.
 * The toolbar title is set in onCreateCustomToolBar.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talterel.jiayou.R;
import com.talterel.jiayou.adapter.AgentAdapter;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.AgentGasStation;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;

import java.util.List;

public class AgentActivity extends BaseToolBarActivity {
    private PullToRefreshListView mListView;
    private Context mContext;
    private AgentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_agent);
        mListView = (PullToRefreshListView) findViewById(R.id.mine_agent_lv);
        mContext = this;
        adapter = new AgentAdapter(this);
        mListView.setAdapter(adapter);
        // The request is sent once per onCreate, and only a response whose success flag is set
        // reaches the adapter.
        JiaYouClient.post("GetAgentGasStationListByDriverId", new JiaYouHttpResponseHandler<List<AgentGasStation>>(mContext, new TypeToken<ResponseModel<List<AgentGasStation>>>() {
        }) {
            @Override
            public void onSuccess(ResponseModel<List<AgentGasStation>> listResponseModel) {
                if (listResponseModel.isSuccess()) {
                    adapter.addItems(listResponseModel.getData());
                }
            }
        });

    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("我的代理");

    }
}

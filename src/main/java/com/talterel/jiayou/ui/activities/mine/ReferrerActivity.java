/*
 * Loads the driver's invitation list once, on creation, and shows first-level invitees, each
 * carrying its matching second-level invitees. The response handler fills three summary texts from
 * the server's counts and hands only the first-level entries to the adapter. When the result is
 * not successful, nothing is shown.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talterel.jiayou.R;
import com.talterel.jiayou.adapter.ReferrerAdapter;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.DriverAgentInfo;
import com.talterel.jiayou.model.ReferrerInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的邀请
 */
public class ReferrerActivity extends BaseToolBarActivity {
    private PullToRefreshListView mListView;
    private Context mContext;
    private ReferrerAdapter adapter;
    private TextView tv_refCount,tv_refInfo,tv_refInfo2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_referrer);
        mListView = (PullToRefreshListView) findViewById(R.id.mine_referrer_listview);
        tv_refCount = (TextView) findViewById(R.id.tv_refCount);
        tv_refInfo = (TextView) findViewById(R.id.tv_refInfo);
        tv_refInfo2 = (TextView) findViewById(R.id.tv_refInfo2);
        mContext = this;
        adapter = new ReferrerAdapter(ReferrerActivity.this);
        mListView.setAdapter(adapter);
        // A single request with no parameters. No refresh listener is set, so the list is filled
        // only when the activity is created.
        JiaYouClient.post("GetDriverInvitationList", new JiaYouHttpResponseHandler<DriverAgentInfo>(mContext, new TypeToken<ResponseModel<DriverAgentInfo>>() {
        }) {
            @Override
            public void onSuccess(ResponseModel<DriverAgentInfo> model) {
                if (model.isSuccess()) {
                    DriverAgentInfo driverAgentInfo = model.getData();
                    // 取出一级邀请，再把邀请码为其手机号的二级邀请挂到其下
                    List<ReferrerInfo> referrers = driverAgentInfo.DriverAgentList;
                    List<ReferrerInfo> level1Referrers = new ArrayList<>();
                    // Entries whose invitation level is neither 1 nor 2 are dropped. A level-2
                    // entry whose invitation code matches no level-1 mobile never appears in the
                    // list.
                    for (int k = 0; k < referrers.size(); k++) {
                        if (referrers.get(k).GetInvitationLevel() == 1) {
                            level1Referrers.add(referrers.get(k));
                        }
                    }
                    // Every entry is scanned for each level-1 entry. A level-2 entry is therefore
                    // attached under every level-1 entry whose mobile equals its invitation code,
                    // so it is attached more than once if mobiles repeat.
                    for (int i = 0; i < level1Referrers.size(); i++) {
                        for (int j = 0; j < referrers.size(); j++) {
                            if (level1Referrers.get(i).GetMobile().equals(referrers.get(j).GetInvitationCode())) {
                                if (referrers.get(j).GetInvitationLevel() == 2) {
                                    level1Referrers.get(i).AddLevel2(referrers.get(j));
                                }
                            }
                        }
                    }
                    // These counts are the server's totals, not sizes of the lists built above, so
                    // they can differ from the rows shown.
                    tv_refCount.setText(Integer.toString(driverAgentInfo.AgentTotalCount));
                    tv_refInfo.setText("您已成功邀请" + Integer.toString(driverAgentInfo.AgentTotalCount) + "位好友");
                    tv_refInfo2.setText("(直接邀请" +  Integer.toString(driverAgentInfo.FirstAgentCount) + "位，间接邀请"+Integer.toString(driverAgentInfo.SecondAgentCount)+"位)");
                    adapter.addItems(level1Referrers);
                }
            }

        });
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("我的邀请");
    }
}

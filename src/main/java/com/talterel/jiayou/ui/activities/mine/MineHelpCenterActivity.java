/*
 * Lists help items. onCreate binds the list view, then posts a HelpItems request. On success, the
 * returned page's source list becomes both mList and the adapter's data. A tapped row sends the
 * matching HelpItemInfo to HelpCenterDetailsActivity. A failed response is shown through
 * OperationResultDialog.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.R;
import com.talterel.jiayou.adapter.HelpCenterAdapter;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.HelpCenterPagination;
import com.talterel.jiayou.model.HelpItemInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.view.OperationResultDialog;

import java.util.ArrayList;

/*
 * 帮助中心界面
 */
public class MineHelpCenterActivity extends BaseToolBarActivity{
	private static final String TAG = "MineHelpCenterActivity";
	private ListView mListView;
	private Context mContext;
	/**
	 * Null until the request succeeds. Row positions index into it directly, which holds because
	 * the adapter is built on this same list.
	 */
	private ArrayList<HelpItemInfo> mList;
	private HelpCenterAdapter mAdapter;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_about_helpcenter);
		mContext = this;
		initView();
		initData();
	}

	private void initData() {
		JiaYouClient.post("HelpItems", new JiaYouHttpResponseHandler<HelpCenterPagination>(this,
				new TypeToken<ResponseModel<HelpCenterPagination>>(){}) {
			@Override
			public void onSuccess(ResponseModel<HelpCenterPagination> result) {
				// Called before the success check, so it runs for both outcomes.
				dismissDialog();
				LogUtil.d(TAG, result.toString());
				if(result.isSuccess()){
					mList = result.getData().getSource();
					// A fresh adapter replaces any earlier one on each successful response.
					mAdapter = new HelpCenterAdapter(MineHelpCenterActivity.this, mList);
					mListView.setAdapter(mAdapter);
				}else{
					OperationResultDialog.show(mContext, result);
				}
			}
		});
		
	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.mine_about_helpcenter_listview);
		// Clicks need mList set; no rows exist before the adapter is attached, so no click can
		// arrive earlier.
		mListView.setOnItemClickListener(new OnItemClickListenerImpl());
		
	}
	
	@Override
	public void onCreateCustomToolBar(Toolbar toolbar) {
		super.onCreateCustomToolBar(toolbar);
		((TextView)toolbar.findViewById(R.id.toolbar_title)).setText("帮助中心");
	}
	
	private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			HelpItemInfo helpItemInfo = mList.get(position);
			Intent intent = new Intent(mContext, HelpCenterDetailsActivity.class);
			Bundle bundle = new Bundle();
			// Passed as a Serializable under the key "helpItemInfo", so HelpItemInfo must
			// implement Serializable for this call to compile.
			bundle.putSerializable("helpItemInfo", helpItemInfo);
			intent.putExtras(bundle);
			startActivity(intent);
		}
		
	}
}

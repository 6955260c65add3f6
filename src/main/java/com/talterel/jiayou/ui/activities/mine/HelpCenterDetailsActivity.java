/*
 * Shows one help article in a WebView with JavaScript enabled. The caller passes a serialized
 * HelpItemInfo as the "helpItemInfo" extra, and initData logs its URL, puts its title in the
 * toolbar and loads the URL. Without that extra the page stays empty under the default "帮助中心"
 * title. The toolbar callback must run before initData, because initData writes to title.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.HelpItemInfo;
import com.talterel.jiayou.utils.LogUtil;

public class HelpCenterDetailsActivity extends BaseToolBarActivity {

	private TextView title;
	private Context mContext;
	private WebView webView;
	private HelpItemInfo helpItemInfo;
	private static final String TAG = HelpCenterDetailsActivity.class.getSimpleName();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_about_helpcenter_details);
		mContext = this;
		initView();
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		helpItemInfo = (HelpItemInfo) getIntent().getSerializableExtra("helpItemInfo");
		if (helpItemInfo != null) {
			LogUtil.d(TAG,helpItemInfo.getUrl());
			title.setText(helpItemInfo.getTitle());
			webView.loadUrl(helpItemInfo.getUrl());
		}
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		webView = (WebView) findViewById(R.id.mine_about_helpcenter_details_webview);
		// JavaScript is turned on here in initView, before initData loads any page.
		webView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	public void onCreateCustomToolBar(Toolbar toolbar) {
		super.onCreateCustomToolBar(toolbar);
		title = (TextView) toolbar.findViewById(R.id.toolbar_title);
		title.setText("帮助中心");
	}
}

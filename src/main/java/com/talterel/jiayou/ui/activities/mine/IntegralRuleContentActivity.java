/*
 * Shows the points-rule page in a WebView with JavaScript turned off, reusing the help-center
 * details layout. The toolbar title is fixed. The page address comes from the system property
 * "jiayou.integralRule", with a built-in address used when the property is unset.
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

public class IntegralRuleContentActivity extends BaseToolBarActivity {

	private TextView title;
	private Context mContext;
	private WebView webView;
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
		webView.loadUrl(System.getProperty("jiayou.integralRule", "http://manage.fuel-service.example/API/Driver/IntegralRuleContent"));
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		webView = (WebView) findViewById(R.id.mine_about_helpcenter_details_webview);
		// Settings are applied in initView, before initData loads the page.
		webView.getSettings().setJavaScriptEnabled(false);
	}

	@Override
	public void onCreateCustomToolBar(Toolbar toolbar) {
		super.onCreateCustomToolBar(toolbar);
		title = (TextView) toolbar.findViewById(R.id.toolbar_title);
		title.setText("积分规则");
	}
}

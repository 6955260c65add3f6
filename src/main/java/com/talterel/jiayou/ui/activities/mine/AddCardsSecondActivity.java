/*
 * Sets the toolbar title for binding a payment card and shows the HTML text passed in the
 * "urlContent" intent extra inside a WebView with JavaScript turned on.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.utils.LogUtil;

public class AddCardsSecondActivity extends BaseToolBarActivity {

	private static final String TAG = AddCardsSecondActivity.class.getSimpleName();

	@Override
	public void onCreateCustomToolBar(Toolbar toolbar) {
		super.onCreateCustomToolBar(toolbar);
		TextView titleTv = (TextView) toolbar.findViewById(R.id.toolbar_title);
		titleTv.setText("绑定支付卡");
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_add_cards_second);

		// JavaScript is enabled before any content is loaded so scripts in the passed HTML can
		// run.
		WebView wv = (WebView) findViewById(R.id.mine_add_cards_second_webview);
		wv.getSettings().setJavaScriptEnabled(true);
		String urlContent = getIntent().getStringExtra("urlContent");
		LogUtil.e(TAG, "urlContent : " + urlContent);
		// Without the extra, the WebView stays blank.
		if (urlContent != null) {
			// The value is treated as the page's markup itself, not as a URL to fetch, and a null
			// encoding means it is not decoded as base64.
			wv.loadData(urlContent, "text/html; charset=UTF-8", null);
		}
	}
}

/*
 * Shows a list of gas stations that is filtered by the search box text and sorted by distance or
 * price. The station list is read once from the JiaYouHelper singleton at start. Every edit of the
 * search box and every sort-button change calls searchService, which clears the SearchAdapter and
 * refills it from that list using the current text and mSortBy. Checking the distance button at
 * the end of setup triggers the first fill.
 */
package com.talterel.jiayou.ui.activities.found;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.talterel.jiayou.R;
import com.talterel.jiayou.adapter.SearchAdapter;
import com.talterel.jiayou.base.BaseActivity;
import com.talterel.jiayou.model.GasInfo;
import com.talterel.jiayou.model.JiaYouHelper;

import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener{
	private EditText search;//搜索框
	private View back;//返回
	private RadioButton distanceRadio;//距离/价格排序
	private RadioButton priceRadio;
	private List<GasInfo> mGasInfos;//内部数据集
	/**
	 * 1 sorts by distance and 2 by price; it is set from whichever radio button was last checked.
	 */
	private int mSortBy;//排序标记
	private ListView mListView;
	private SearchAdapter adapter;
	private View empty;
	private View distance;//距离按钮

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.found_search);
		mSortBy=1;
		initView();
		initData();
	}

	private void initData() {
		mGasInfos = JiaYouHelper.getInstance().getGasInfos();
		adapter=new SearchAdapter(this);
		mListView.setAdapter(adapter);
		// Must come after the adapter is attached. Checking the button fires
		// OnCheckedChangeListenerImpl, which sets mSortBy to 1 and calls searchService, so the
		// first list shown is unfiltered and sorted by distance.
		distanceRadio.setChecked(true);
	}

	private void initView() {
		back=findViewById(R.id.found_search_back);
		back.setOnClickListener(this);
		distance=findViewById(R.id.found_search_top_right);
		distance.setOnClickListener(this);
		search= (EditText) findViewById(R.id.found_search_search);
		search.addTextChangedListener(new MyTextWatcher());
		distanceRadio= (RadioButton) findViewById(R.id.found_search_left);
		priceRadio= (RadioButton) findViewById(R.id.found_search_right);
		distanceRadio.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());
		priceRadio.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());
		mListView= (ListView) findViewById(R.id.found_search_content);
		empty=findViewById(R.id.found_search_empty);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.found_search_back: finish();
				break;
		}
	}
	//搜索
	private void searchService() {
		adapter.clear();
		// An empty search box passes an empty string. Because the adapter was just cleared, the
		// list is rebuilt from scratch each time rather than appended to.
		adapter.addItems(mGasInfos,search.getText().toString(),mSortBy,false);
	}

	private class OnCheckedChangeListenerImpl implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked){
				// Only the price button maps to 2; any other button id, including the distance
				// one, maps to 1.
				mSortBy=buttonView.getId()==R.id.found_search_right?2:1;
				buttonView.setTextColor(getResources().getColor(R.color.orange));
				searchService();
			}
			else{
				buttonView.setTextColor(getResources().getColor(R.color.text_title_color));

			}
		}
	}

	private class MyTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Runs after every edit, so typing five characters rebuilds the list five times.
			searchService();
		}
	}

}

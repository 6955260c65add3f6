/*
 * Lets the user edit one car field passed in by the caller and returns the edited text as the
 * "value" result extra. onCreate inflates the layout, initView hides all three editors, and
 * initData reads the "type" extra to show exactly one of them with a matching title and input
 * limits. The toolbar callback must have set title and ok before initData runs, because initData
 * writes to both. On confirm, onClick reads the visible editor, checks plate and phone input, and
 * finishes with RESULT_OK.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;

public class EditCarDetailActivity extends BaseToolBarActivity implements
		View.OnClickListener {

	private TextView title;// 标题
	private Button ok;// 确定按钮
	private Intent intent;
	/**
	 * Field key taken from the "type" extra; it selects the editor in initData and the validation
	 * in onClick.
	 */
	private String type;
	private EditText editText1;
	private EditText editText2;
	private TextView hint;
	private View editText2Layout;
	private ListView listview;
	private Context mContext;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_editcar_details);
		mContext = this;
		initView();
		initData();
	}

	/**
	 * 数据填充
	 */
	private void initData() {
		intent = getIntent();
		// The equals calls below need this extra to be present.
		type = intent.getStringExtra("type");

		// 接受传来的数据根据type设置数据
		if (type.equals("plantnum") || type.equals("brand")
				|| type.equals("color") ||type.equals("owner")|| type.equals("ownerphone")) {
			editText1.setVisibility(View.VISIBLE);
			editText1.setText(getIntent().getStringExtra("value"));
			// Places the cursor after the prefilled value, or at 0 when no "value" extra was
			// passed.
			editText1.setSelection(getIntent().getStringExtra("value") == null ? 0
					: getIntent().getStringExtra("value").length());
			// Holds at most one filter. It stays null for brand, and plantnum sets its own length
			// filter directly, so only color, owner and ownerphone reach the check below.
			InputFilter[] filterList = new InputFilter[1];
			if (type.equals("plantnum")) {
				title.setText("车牌号");
				// setFilters replaces any existing filters, so a plate is capped at 7 characters
				// and nothing else.
				InputFilter[] filters = { new InputFilter.LengthFilter(7) };
				editText1.setFilters(filters);
			} else if (type.equals("brand")) {
				title.setText("品牌");
			} else if (type.equals("color")) {
				title.setText("车辆颜色");
				// The pattern allows 1 to 4 characters from the CJK ideograph range; owner below
				// allows 1 to 10.
				filterList[0] = Utils.getRegexInputFilter("^[\\u4e00-\\u9fa5]{1,4}$");
			} else if (type.equals("owner")) {
				title.setText("车主");
				filterList[0] = Utils.getRegexInputFilter("^[\\u4e00-\\u9fa5]{1,10}$");
			} else if (type.equals("ownerphone")) {
				title.setText("车主手机号");
				filterList[0] = new InputFilter.LengthFilter(11);
				editText1.setInputType(InputType.TYPE_CLASS_PHONE);
			}
			if (filterList[0] != null) {
				editText1.setFilters(filterList);
				editText1.setFilterTouchesWhenObscured(false);
			}
		} else if (type.equals("cartype")) {
			// Car type is chosen from the list, so the confirm button is hidden and onClick is not
			// reached for this type.
			listview.setVisibility(View.VISIBLE);
			ok.setVisibility(View.INVISIBLE);
			title.setText("车辆类型");
		} else if (type.equals("remark")) {
			editText2.setText(getIntent().getStringExtra("value"));
			editText2.setSelection(getIntent().getStringExtra("value") == null ? 0
					: getIntent().getStringExtra("value").length());
			editText2Layout.setVisibility(View.VISIBLE);
			// The watcher keeps the counter in step with typing; for example, 37 characters shows
			// "37/100".
			editText2.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					hint.setText(editText2.getText().length() + "/" + 100);
				}
			});
			// The prefilled text was set before the watcher was attached, so the counter is filled
			// once here.
			hint.setText(editText2.getText().length() + "/" + 100);
			title.setText("备注");
		}
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		// All editors start hidden. initData makes only the one for the current type visible, and
		// onClick relies on that visibility to know which one to read.
		editText1 = (EditText) findViewById(R.id.mine_editcar_details_edittext);
		editText1.setVisibility(View.GONE);
		editText2 = (EditText) findViewById(R.id.mine_editcar_details_edittext2);
		hint = (TextView) findViewById(R.id.mine_editcar_details_edittext2_hint);
		editText2Layout = findViewById(R.id.mine_editcar_details_edittext2_layout);
		editText2Layout.setVisibility(View.GONE);
		listview = (ListView) findViewById(R.id.mine_editcar_details_listview);
		listview.setVisibility(View.GONE);
	}

	@Override
	public void onCreateCustomToolBar(Toolbar toolbar) {
		super.onCreateCustomToolBar(toolbar);
		title = (TextView) toolbar.findViewById(R.id.toolbar_title);
		ok = (Button) toolbar.findViewById(R.id.toobar_ok);
		ok.setVisibility(View.VISIBLE);
		ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// 判断按钮id
		switch (v.getId()) {
		// 确定按钮
		case R.id.toobar_ok:
			String value = "";
			Intent intent = new Intent();
			// Visibility tells the editors apart: editText1 serves the single-line types, and
			// otherwise the remark box is read.
			if (editText1.getVisibility() == View.VISIBLE) {
				value = editText1.getText().toString();
				if (type.equals("plantnum")) {
					// Plates are checked in upper case, so "abc" becomes "ABC" both before the
					// check and in the returned value.
					value = value.toUpperCase();
					if (!Utils.isPlateNum(value)) {
						ToastUtils.showShort(mContext, "请输入正确的车牌号");
						return;
					}
				}
			} else {
				value = editText2.getText().toString();
			}
			if(type.equals("ownerphone")){
				// An empty phone is accepted so the field can be cleared; only non-empty text must
				// pass Utils.isPhoneNum.
				if (!TextUtils.isEmpty(value) && !Utils.isPhoneNum(value)) {
					ToastUtils.showShort(mContext, "请输入正确的手机号");
					return;
				}
			}
			// The result goes in a new local intent, separate from the intent field that holds the
			// launch extras.
			intent.putExtra("value", value);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

}

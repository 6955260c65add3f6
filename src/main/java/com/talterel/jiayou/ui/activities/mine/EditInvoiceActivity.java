/*
 * Edits or adds one invoice title and submits it to the server before closing. The "type" extra
 * picks the mode: "edit" prefills from a serialized Invoice, while "add" and "add_order" start
 * empty. initData writes to title, so the toolbar callback must have assigned it first. onClick
 * checks the trimmed text, skips the request when an edit changed nothing, and otherwise posts the
 * invoice as JSON, finishing only when the server reports success.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.Invoice;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.share.MyInfoCache;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.OperationResultDialog;

public class EditInvoiceActivity extends BaseToolBarActivity implements
		View.OnClickListener {
	private TextView title;
	private EditText edit;
	private Context mContext;
	private String type;
	private Intent intent;
	/**
	 * Set only in "edit" mode; onClick treats null here as the signal to add instead of update.
	 */
	private Invoice invoice;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_editinvoice);
		mContext = this;
		initView();
		initData();
	}

	private void initView() {
		edit = (EditText) findViewById(R.id.mine_editinvoice_edittext);
	}

	private void initData() {
		intent = getIntent();
		type = intent.getStringExtra("type");

		if (type.equals("edit")) {
			title.setText("修改发票");
			Bundle bundle = intent.getExtras();
			invoice = (Invoice) bundle.getSerializable("invoice");
			edit.setText(invoice.getInvoiceTitle());
			edit.setSelection(invoice.getInvoiceTitle().length());
		} else if (type.equals("add") || type.equals("add_order")) {
			title.setText("添加发票");
		}
	}

	@Override
	public void onCreateCustomToolBar(Toolbar toolbar) {
		super.onCreateCustomToolBar(toolbar);
		title = (TextView) toolbar.findViewById(R.id.toolbar_title);
		// Default heading; initData overwrites it for each known type.
		title.setText("修改发票");
		Button ok = (Button) toolbar.findViewById(R.id.toobar_ok);
		ok.setVisibility(View.VISIBLE);
		ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toobar_ok:
			final String content = edit.getText().toString().trim();
			if (Utils.isEmpty(content)) {
				ToastUtils.showShort(mContext, "发票不能为空");
			} else {
				// An unchanged title in edit mode closes the screen without sending a request.
				if (type.equals("edit") && content.equals(invoice.getInvoiceTitle())) {
					finish();
				} else {
					// The passed-in invoice object itself receives the new title before the
					// request is sent.
					Invoice item = invoice;
					String url = "UpdateDriverInvoice";
					if (item == null) {
						item = new Invoice();
						url = "AddDriverInvoice";
					}
					item.setInvoiceTitle(content);
					JiaYouClient.postJson(url, item,
							new JiaYouHttpResponseHandler<Invoice>(this,
									new TypeToken<ResponseModel<Invoice>>() {
									}, null, "数据提交中") {
								@Override
								public void onSuccess(
										ResponseModel<Invoice> responseModel) {
									if (responseModel.isSuccess()) {
										// For "add_order" the MyInfoCache config is cleared, and
										// only after the server reports success.
										if(type.equals("add_order")){
											new MyInfoCache(mContext).clearConfig();
										}
										finish();
									} else {
										// When the server reports failure, the screen stays open
										// and the response is shown in a dialog.
										OperationResultDialog.show(_context,
												responseModel);
									}
								}
							});
				}
			}
			break;
		}
	}
}

/*
 * Lets the user type feedback and send it with the toolbar's button. The text is trimmed and
 * checked with Utils.isEmpty. Blank input only shows a toast; otherwise the text is posted as the
 * feedback parameter of AddFeedback. On a successful response the screen closes and a toast
 * confirms. On failure, OperationResultDialog shows the server's result.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.FeedbackInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.OperationResultDialog;

/**
 * 意见反馈
 */
public class OpinionActivity extends BaseToolBarActivity {
	private static final String TAG = OpinionActivity.class.getSimpleName();
	private Context mContext;
	private EditText opinionEt;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_opinion);
		mContext = this;
		// Looked up once here; the send button's click handler reads it later.
		opinionEt=(EditText) findViewById(R.id.mine_opinion_edit);
	}
	
	@Override
	public void onCreateCustomToolBar(Toolbar toolbar) {
		super.onCreateCustomToolBar(toolbar);
		TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
		title.setText("意见反馈");
		// Reuses the toolbar's confirm button as the send button for this screen.
		Button right = (Button) toolbar.findViewById(R.id.toobar_ok);
		right.setText("发送");
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming first means input made only of whitespace is rejected as empty.
				String opinion=opinionEt.getText().toString().trim();
				if (Utils.isEmpty(opinion)) {
					ToastUtils.showShort(mContext, "意见不能为空");
				} else {
					RequestParams params=new RequestParams();
					params.put("feedback", opinion);
					JiaYouClient.post("AddFeedback", params, new JiaYouHttpResponseHandler<FeedbackInfo>(mContext,
							new TypeToken<ResponseModel<FeedbackInfo>>() {}) {
						@Override
						public void onSuccess(ResponseModel<FeedbackInfo> model) {
							LogUtil.d(TAG, model.toString());
							if (model.isSuccess()) {
								// The screen closes on success before the confirmation toast is
								// requested.
								finish();
								ToastUtils.showShort(mContext, "意见反馈成功");
							} else {
								OperationResultDialog.show(mContext, model);
							}
						}
					});
				}
			}
		});
	}
}

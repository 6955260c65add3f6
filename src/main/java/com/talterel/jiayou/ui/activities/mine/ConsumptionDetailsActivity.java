/*
 * Shows one consumption order's details and routes the user to its comment screen. onCreate reads
 * the orderId extra, which is -1 when absent, and if present requests GetOrderDetail and copies
 * the returned fields into the text views. Tapping the comment view requests GetComment for the
 * same order. When no comment exists it opens AddCommentActivity with status 0, and when the
 * comment has no follow-up it opens it with status 1 plus the comment. When a follow-up already
 * exists it shows a dialog whose positive button opens the screen with status 2. No request is
 * sent while orderId is -1.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.OrderCommentInfo;
import com.talterel.jiayou.model.OrderInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.CustomDialog;
import com.talterel.jiayou.view.OperationResultDialog;

/**
 * 消费详情
 * 
 */
public class ConsumptionDetailsActivity extends BaseToolBarActivity {
	private final static String TAG = ConsumptionDetailsActivity.class.getSimpleName();
	private Context mContext;
	private Intent intent;
	/**
	 * Set from the orderId extra in initData; -1 marks a missing extra and blocks both requests.
	 */
	private long orderId;
	private TextView gasNameTv,orderNumTv,amountTv,discountAmountTv,dateTv,petrolNameTv,gunNumTv,plateNumTv;
	private TextView comment;
	private OrderInfo orderInfo;
	private OrderCommentInfo orderCommentInfo;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_consumption_details);
		mContext = this;
		initView();
		// initView runs before initData assigns orderId, which works because the comment click
		// reads orderId only when tapped; the text views must be found before the detail response
		// fills them.
		initData();
	}

	private void initData() {
		orderId = getIntent().getLongExtra("orderId", -1);
		if(orderId!=-1){
			RequestParams params=new RequestParams();
			params.put("orderId", orderId);
			JiaYouClient.post("GetOrderDetail", params, new JiaYouHttpResponseHandler<OrderInfo>(mContext, new TypeToken<ResponseModel<OrderInfo>>() {
			}) {
				
				@Override
				public void onSuccess(ResponseModel<OrderInfo> model) {
					dismissDialog();
					LogUtil.d(TAG, model.toString());
					if (model.isSuccess()) {
						orderInfo=model.getData();
						// The station name takes precedence and the point name is the fallback; if
						// both are null the field keeps its layout text.
						if(orderInfo.getGasStationName()!=null){
							gasNameTv.setText(orderInfo.getGasStationName());
						}else if(orderInfo.getGasPointName()!=null){
							gasNameTv.setText(orderInfo.getGasPointName());
						}
						orderNumTv.setText(orderInfo.getOrderNo());
						// Both amounts are shown with two decimal places through
						// Utils.formatDouble.
						amountTv.setText(Utils.formatDouble(orderInfo.getAmout(), 2));
						discountAmountTv.setText(Utils.formatDouble(orderInfo.getDiscountAmount(), 2));
						dateTv.setText(orderInfo.getCreateTime());
						petrolNameTv.setText(orderInfo.getPetrolName());
						gunNumTv.setText(orderInfo.getGasGunNumber());
						plateNumTv.setText(orderInfo.getPlateNumber());
					} else {
						OperationResultDialog.show(mContext, model);
					}
				}

			});
		}
	}

	private void initView() {
		comment=(TextView) findViewById(R.id.mine_consumption_details_comment);
		comment.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(orderId!=-1){
					RequestParams params=new RequestParams();
					params.put("orderId", orderId);
					JiaYouClient.post("GetComment", params, new JiaYouHttpResponseHandler<OrderCommentInfo>(mContext, new TypeToken<ResponseModel<OrderCommentInfo>>() {
					}) {
						
						@Override
						public void onSuccess(ResponseModel<OrderCommentInfo> model) {
							dismissDialog();
							LogUtil.d(TAG, model.toString());
							if (model.isSuccess()) {
								orderCommentInfo=model.getData();
								// A successful response with no data means the order has no
								// comment yet, so status 0 is sent without a comment object.
								if(orderCommentInfo==null){
									intent=new Intent(mContext, AddCommentActivity.class);
									intent.putExtra("status", 0);
									intent.putExtra("orderId", orderId);
									startActivity(intent);
								}else{
									// A child comment means a follow-up already exists; the dialog
									// refuses another one but lets the user view it with status 2.
									if(orderCommentInfo.isHasChild()){
										CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
										builder.setMessage("您已追评过，不可再次追评");
										builder.setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										});
										builder.setPositiveButton("查看追评", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
												intent=new Intent(mContext, AddCommentActivity.class);
												intent.putExtra("status", 2);
												intent.putExtra("orderId", orderId);
												Bundle bundle=new Bundle();
												bundle.putSerializable("orderCommentInfo", orderCommentInfo);
												intent.putExtras(bundle);
												startActivity(intent);
											}
										});
										builder.create(Gravity.CENTER).show();	
									}else{
										// A comment without a follow-up opens with status 1 and
										// passes the comment as a Serializable extra.
										intent=new Intent(mContext, AddCommentActivity.class);
										intent.putExtra("status", 1);
										intent.putExtra("orderId", orderId);
										Bundle bundle=new Bundle();
										bundle.putSerializable("orderCommentInfo", orderCommentInfo);
										intent.putExtras(bundle);
										startActivity(intent);
									}
								}
								
							} else {
								OperationResultDialog.show(mContext, model);
							}
						}
					});
				}
			}
		});
		orderNumTv=(TextView) findViewById(R.id.mine_consumption_details_ordernum);
		amountTv=(TextView) findViewById(R.id.mine_consumption_details_amout);
		discountAmountTv=(TextView) findViewById(R.id.mine_consumption_details_discountAmount);
		dateTv=(TextView) findViewById(R.id.mine_consumption_details_date);
		gasNameTv=(TextView) findViewById(R.id.mine_consumption_details_gasname);
		petrolNameTv=(TextView) findViewById(R.id.mine_consumption_details_petrolName);
		gunNumTv=(TextView) findViewById(R.id.mine_consumption_details_gunNum);
		plateNumTv=(TextView) findViewById(R.id.mine_consumption_details_plateNum);
	}
	@Override
	public void onCreateCustomToolBar(final Toolbar toolbar) {
		super.onCreateCustomToolBar(toolbar);
		((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("消费详情");
	}

}

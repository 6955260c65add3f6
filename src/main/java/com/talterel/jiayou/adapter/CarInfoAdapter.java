/*
 * Shows the driver's cars in a list and lets each row set the default car, open the edit screen or
 * delete the car. Each change goes to the server first through JiaYouClient. The local list is
 * changed and redrawn only when the reply reports success, so the rows follow the server's state.
 * The adapter creates its own list, but getItems hands out that same instance.
 */
package com.talterel.jiayou.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talterel.jiayou.R;
import com.talterel.jiayou.model.CarInfo;
import com.talterel.jiayou.ui.activities.mine.EditCarActivity;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.CustomDialog;
import com.talterel.jiayou.view.OperationResultDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 我的爱车
 * 
 */
public class CarInfoAdapter extends BaseAdapter {

	/**
	 * Shared by every edit click; each click replaces it with a fresh intent.
	 */
	private Intent intent;
	private List<CarInfo> mList;
	private LayoutInflater mInflater;
	private Activity activity;

	public CarInfoAdapter(Activity activity) {
		this.activity = activity;
		mList = new ArrayList<>();
		this.mInflater = LayoutInflater.from(activity);
	}

	public void addItems(List<CarInfo> items) {
		for (int i = 0; i < items.size(); i++) {
				mList.add(items.get(i));
		}
		notifyDataSetChanged();
	}
	
	public void clear() {
		mList.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}
	
	/**
	 * Returns the live backing list, not a copy.
	 */
	public List<CarInfo> getItems() {
		return mList;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LogUtil.e("ViewHolder" + (convertView == null) + position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.mine_carinfo_item, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.mine_carinfo_item_owner);
			holder.phone = (TextView) convertView
					.findViewById(R.id.mine_carinfo_item_ownerphone);
			holder.carInfo = (TextView) convertView
					.findViewById(R.id.mine_carinfo_item_carinfo);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.mine_carinfo_item_checkbox);
			holder.edit = convertView
					.findViewById(R.id.mine_carinfo_item_edit);
			holder.delete = convertView
					.findViewById(R.id.mine_carinfo_item_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CarInfo car = mList.get(position);
		holder.name.setText(car.getCarOwner());
		holder.phone.setText(car.getOwnerMobile());

		// Joins the parts that are present with slashes. A plate "A1" and a category "Sedan" with
		// nothing else give "A1/Sedan". Plate and color are skipped when empty, the other parts
		// only when null. So an empty plate with a category gives a leading slash, and an empty
		// remark still adds a trailing slash.
		StringBuilder sb = new StringBuilder();

		if (!Utils.isEmpty(car.getPlateNO())) {
			sb.append(car.getPlateNO());
		}
		if (car.getCarCategoryInfo() != null) {
			sb.append("/" + car.getCarCategoryInfo().getCategoryName());
		}
		if (!Utils.isEmpty(car.getCarColor())) {
			sb.append("/" + car.getCarColor());
		}
		if (car.getPetrolInfo() != null) {
			sb.append("/" + car.getPetrolInfo().getName());
		}
		if (car.getPurchaseDateStr() != null) {
			sb.append("/" + car.getPurchaseDateStr());
		}
		if (car.getRemark() != null) {
			sb.append("/" + car.getRemark());
		}

		holder.carInfo.setText(sb.toString());
		// The default car hides its delete button. INVISIBLE keeps the button's space, so the row
		// keeps the same layout as rows that can be deleted.
		if (car.isDefault()) {
			holder.checkBox.setText("默认");
			holder.checkBox.setTextColor(activity.getResources().getColor(R.color.yellow));
			holder.delete.setVisibility(View.INVISIBLE);
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setText("设为默认");
			holder.checkBox.setTextColor(activity.getResources().getColor(R.color.text_hint_color));
			holder.delete.setVisibility(View.VISIBLE);
			holder.checkBox.setChecked(false);
		}
		// Listeners are set again on every bind because the row may be recycled from another car,
		// and each listener must capture this row's car.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				CheckBox carbox = (CheckBox) view;
				// The click has already toggled the box. The new state is read, then the box is
				// reset to the car's stored flag, so the tick moves only after the server
				// confirms. Unchecking the current default sends nothing and simply restores the
				// tick.
				boolean isChecked = carbox.isChecked();
				carbox.setChecked(car.isDefault());
				if (isChecked) {
					RequestParams params = new RequestParams();
					params.add("id", ""+car.getId());
					JiaYouClient.post("SetDriverCarDefault", params,  new JiaYouHttpResponseHandler(activity, null, "数据提交中"){
						@Override
						public void onSuccess(boolean success, String data, String message) {
							if (success) {
								// The entry equal to this car becomes the default, and every other
								// entry in the list loses the flag.
								for (CarInfo driverCarInfo : mList) {
									if (driverCarInfo.equals(car)) {
										driverCarInfo.setDefault(true);
									}else{
										driverCarInfo.setDefault(false);
										}
								}
							} else {
								OperationResultDialog.show(activity, false,
										message);
							}
							// Redraws in both outcomes so each checkbox matches its car's flag
							// again.
							notifyDataSetChanged();				
						}
						
						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable,
									errorResponse);
							// After the base handler's failure handling, redraws so the box
							// returns to the unchanged flag.
							notifyDataSetChanged();
						}
					});
				}
			}
		});
		holder.edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				intent = new Intent(activity, EditCarActivity.class);
				Bundle bundle = new Bundle();  
                // The car is read by position when the click happens.
                bundle.putSerializable("car", mList.get(position));    
                intent.putExtras(bundle);
                intent.putExtra("type", "edit");
				activity.startActivity(intent);
				
			}
		});
		holder.delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The server call runs inside the listener handed to the confirmation dialog, so
				// nothing is sent until the user confirms there.
				CustomDialog.show(activity, "确定删除?", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						RequestParams params = new RequestParams();
						params.add("id", ""+car.getId());
						JiaYouClient.post("DeactiveDriverCar", params, new JiaYouHttpResponseHandler(activity){
							@Override
							public void onSuccess(boolean success, String data, String message) {
								if (success) {
									OperationResultDialog.show(activity, true, "删除成功");
									// Removes by object, not by position, since the position
									// captured at bind time may no longer point at this car when
									// the reply arrives.
									mList.remove(car);
									notifyDataSetChanged();					
								} else {
									OperationResultDialog.show(activity, false, message);
								}		
							}
						});
					}
				}, null);
			}
		});

		return convertView;

	}

	private class ViewHolder{
		TextView name, phone, carInfo;
		CheckBox checkBox;
		View edit, delete;
	}

}

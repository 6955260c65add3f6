/*
 * Lists a driver's invoice titles and lets the user set the default one, edit one or delete one
 * from each row. Rows are BaseAdapter views that reuse a ViewHolder through the view tag, and
 * every getView rebinds the text, the default marker and three click listeners for the item at
 * that position. Setting the default and deleting both post to the server through JiaYouClient.
 * They change the adapter's list only after the response reports success, then call
 * notifyDataSetChanged to redraw. Editing opens EditInvoiceActivity with the invoice passed in the
 * intent.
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
import com.talterel.jiayou.model.Invoice;
import com.talterel.jiayou.ui.activities.mine.EditInvoiceActivity;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.view.CustomDialog;
import com.talterel.jiayou.view.OperationResultDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class InvoiceAdapter extends BaseAdapter {
	private Activity activity;
	private List<Invoice> mList;
	private LayoutInflater mInflater;
    private Intent intent;
	public InvoiceAdapter(Activity activity) {
		this.activity = activity;
		mList = new ArrayList<Invoice>();
		mInflater = LayoutInflater.from(activity);
	}
	
	public void addItems(List<Invoice> list) {
		for (int i = 0; i < list.size(); i++) {
			mList.add(list.get(i));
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
     * Returns the live backing list, not a copy, so a caller's changes are not shown until
     * something calls notifyDataSetChanged.
     */
    public List<Invoice> getItems() {
        return mList;
    }

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.mine_invoice_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.mine_invoice_item_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.mine_invoice_item_checkbox);
			holder.edit = convertView.findViewById(R.id.mine_invoice_item_edit);
			holder.delete = convertView.findViewById(R.id.mine_invoice_item_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        final Invoice invoice = mList.get(position);
        holder.name.setText(invoice.getInvoiceTitle());
        // The default invoice shows a checked box labelled 默认 and hides its delete button;
        // INVISIBLE keeps the button's space so the row layout does not shift. Both branches set
        // all four properties, which a recycled row needs.
        if (invoice.isDefault()) {
            holder.checkBox.setText("默认");
			holder.checkBox.setTextColor(activity.getResources().getColor(R.color.yellow));
			holder.checkBox.setChecked(true);
            holder.delete.setVisibility(View.INVISIBLE);
        } else  {
			holder.checkBox.setText("设为默认");
			holder.checkBox.setTextColor(activity.getResources().getColor(R.color.text_hint_color));
			holder.checkBox.setChecked(false);
			holder.delete.setVisibility(View.VISIBLE);
		}
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                // The click has already toggled the box. Its new state is read as the user's
                // intent, then the box is put back to the invoice's current flag, so it only
                // changes once the server agrees and the list redraws. Unchecking the current
                // default therefore sends nothing and leaves it checked.
                boolean willDefault = cb.isChecked();
                cb.setChecked(invoice.isDefault());
                if (willDefault) {
                    RequestParams params = new RequestParams();
                    params.add("id", "" + invoice.getId());
                    JiaYouClient.post("SetDriverInvoiceDefault", params, new JiaYouHttpResponseHandler(activity, null, "数据提交中") {
                        @Override
                        public void onSuccess(boolean success, String data, String message) {
                            if (success) {
                                // Sets the flag on the one invoice matched by equals and clears it
                                // on all others, so a single default remains.
                                for(Invoice info: mList) {
                                    if(info.equals(invoice)) {
                                        info.setDefault(true);
                                    } else {
                                        info.setDefault(false);
                                    }
                                }
                            } else{
                                OperationResultDialog.show(activity, false, message);
                            }
                            // Redraws whether the server accepted the change or not, so every
                            // row's box and delete button follow the model flags.
                            InvoiceAdapter.this.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            // A transport failure also redraws, after the base handler has run.
                            InvoiceAdapter.this.notifyDataSetChanged();
                        }
                    });

                }
            }
        });
		holder.edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reuses the adapter's intent field. The item is taken by the position captured
				// when this row was bound, and the type extra is set to edit.
				intent = new Intent(activity, EditInvoiceActivity.class);
				Bundle bundle=new Bundle();
				// The editor reads it under the key "invoice".
				bundle.putSerializable("invoice", mList.get(position));
				intent.putExtras(bundle);
				intent.putExtra("type", "edit");
				activity.startActivity(intent);
			}
		});
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion asks for confirmation first; the network call is made only from the
                // listener handed to CustomDialog.
                CustomDialog.show(activity, "确定删除?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RequestParams params = new RequestParams();
                        params.add("id", "" + invoice.getId());
                        JiaYouClient.post("DeactiveDriverInvoice", params, new JiaYouHttpResponseHandler(activity) {
                            @Override
                            public void onSuccess(boolean success, String data, String message) {
                                if (success) {
                                    OperationResultDialog.show(activity, true, "删除成功");
                                    // Removes by object equality rather than by position, so
                                    // positions that shifted since this row was bound cannot
                                    // remove the wrong invoice.
                                    mList.remove(invoice);
                                    InvoiceAdapter.this.notifyDataSetChanged();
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

	private class ViewHolder {
		TextView name;
        CheckBox checkBox;
		View edit;
		View delete;
	}

}

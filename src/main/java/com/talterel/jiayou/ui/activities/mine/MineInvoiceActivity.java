/*
 * Lists the driver's invoice headers from "SearchDriverInvoice". Loading happens in onResume
 * rather than onCreate, so the list is fetched on first display and again each time the driver
 * returns, for example from EditInvoiceActivity, which the add button opens with type "add". Each
 * successful answer replaces all the adapter's rows; a rejection shows OperationResultDialog and
 * keeps the current rows.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.R;
import com.talterel.jiayou.adapter.InvoiceAdapter;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.Invoice;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.view.OperationResultDialog;

import java.util.List;

/**
 * 发票抬头：列表在每次回到本页时重新加载，默认、编辑、删除在 InvoiceAdapter 的行上
 */
public class MineInvoiceActivity extends BaseToolBarActivity implements View.OnClickListener {
    private InvoiceAdapter adapter;
    private ListView mListView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_invoice);
        initView();
    }

    private void initView() {
        findViewById(R.id.mine_invoice_add).setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.mine_invoice_listview);
        adapter = new InvoiceAdapter(this);
        mListView.setAdapter(adapter);
    }

    private void initData() {
        // No parameters go with this request, so the body is empty. The default onStart shows the
        // loading dialog on every reload.
        JiaYouClient.post("SearchDriverInvoice", null, new JiaYouHttpResponseHandler<List<Invoice>>(this, new TypeToken<ResponseModel<List<Invoice>>>() {
        }) {
            @Override
            public void onSuccess(ResponseModel<List<Invoice>> response) {
                if (response.isSuccess()) {
                    // Clearing before adding keeps rows from doubling up across repeated resumes.
                    adapter.clear();
                    adapter.addItems(response.getData());
                } else {
                    OperationResultDialog.show(_context, response);
                }
            }
        });
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("发票抬头");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mine_invoice_add) {
            Intent intent = new Intent(this, EditInvoiceActivity.class);
            intent.putExtra("type", "add");
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up any header that was added, edited or deleted while this screen
        // was covered.
        initData();
    }
}

/*
 * Lists the banks from the cached basic data and returns the one the user picks. The list is
 * filled from a ShareBasicCache load callback. Tapping a row records its position and item and
 * highlights it. The toolbar's OK button returns the chosen BankCodeInfo as an OK result.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talterel.jiayou.R;
import com.talterel.jiayou.adapter.ChooseBankAdapter;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.BankCodeInfo;
import com.talterel.jiayou.share.ShareBasicCache;
import com.talterel.jiayou.utils.ICallBack;
import com.talterel.jiayou.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 选择银行卡
 */

public class ChooseBankActivity extends BaseToolBarActivity {
    private Context mContext;
    private ListView mListView;
    private ShareBasicCache shareBasicCache;
    private ArrayList<BankCodeInfo> bankCodeInfos;
    private ChooseBankAdapter adapter;
    /**
     * -1 means nothing has been picked yet; the OK button checks this before returning.
     */
    private int index = -1;
    private Intent intent;
    /**
     * The item at index, kept in step with it by the row click handler.
     */
    private BankCodeInfo bankCodeInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_choosebank);
        mContext = this;
        shareBasicCache = new ShareBasicCache(this);
        initView();
        initData();
    }

    private void initData() {
        shareBasicCache.load(new ICallBack() {
            @Override
            public void doCallBack(int result) {
                // Only a result of 1 fills the list. Otherwise, or when there are no banks, no
                // adapter is set and the list stays empty.
                if (result == 1) {
                    bankCodeInfos = (ArrayList<BankCodeInfo>) shareBasicCache.get().getBankCodeInfo();
                    if (bankCodeInfos != null && bankCodeInfos.size() > 0) {
                        adapter = new ChooseBankAdapter(ChooseBankActivity.this);
                        adapter.addItems(bankCodeInfos);
                        mListView.setAdapter(adapter);
                    }
                }
            }
        });
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.mine_choosebank_listview);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after the adapter is set, so bankCodeInfos and adapter are
                // non-null whenever this runs.
                index = position;
                bankCodeInfo = bankCodeInfos.get(position);
                adapter.setSelectItem(position);
                // setSelectItem changes only the adapter's state; notifyDataSetChanged redraws the
                // rows so the highlight moves to the tapped one.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("选择银行卡");
        Button button = (Button) toolbar.findViewById(R.id.toobar_ok);
        // The toolbar's OK button is shown on this screen and wired to return the choice.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index < 0) {
                    ToastUtils.showShort(mContext, "请选择银行");
                } else {
                    intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bankCodeInfo", bankCodeInfo);
                    intent.putExtras(bundle);
                    // The caller reads the choice under "bankCodeInfo".
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
}

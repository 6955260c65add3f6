/*
 * Reads an amount from a text field and, when the toolbar OK button is tapped, returns it as the
 * double extra money. Input that is empty, unparsable or not above zero shows a toast and keeps
 * the screen open.
 */
package com.talterel.jiayou.ui.activities.found;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;

/**
 * 输入加油金额，返回 money
 */
public class EditMoneyActivity extends BaseToolBarActivity implements View.OnClickListener {
    private EditText moneyEt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_editmoney);
        moneyEt = (EditText) findViewById(R.id.found_editmoney_money);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("应付金额");
        Button ok = (Button) toolbar.findViewById(R.id.toobar_ok);
        ok.setVisibility(View.VISIBLE);
        // The toolbar OK button is the only trigger for onClick here.
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String text = moneyEt.getText().toString().trim();
        if (Utils.isEmpty(text)) {
            ToastUtils.showShort(_context, "应付金额不能为空");
            return;
        }
        double money;
        try {
            money = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            // Unparsable text becomes 0 so the positive check below rejects it with one message;
            // for example "abc" gives 0 and is refused.
            money = 0;
        }
        // Written as !(money > 0) so NaN is rejected too: "NaN" parses to NaN, NaN > 0 is false,
        // so it is refused, while "12.5" passes and is returned as 12.5.
        if (!(money > 0)) {
            ToastUtils.showShort(_context, "请输入正确的金额");
            return;
        }
        Intent data = new Intent();
        data.putExtra("money", money);
        setResult(RESULT_OK, data);
        finish();
    }
}

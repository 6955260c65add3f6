/*
 * Shows a payment failure message taken from the "message" extra. Its button stores false under
 * "isWxPaid" in the injected preferences and closes the screen, returning to the previous one.
 */
package com.talterel.jiayou.ui.activities.found;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.talterel.jiayou.BaseActivity;
import com.talterel.jiayou.R;

import javax.inject.Inject;

/**
 * 支付失败页面，提供重新支付选项
 */

public class PayFailureActivity extends BaseActivity {

    @Inject
    SharedPreferences mPreferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_payfailure);
        findViewById(R.id.found_payfailure_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the flag is stored before finish closes the
                // screen.
                mPreferences.edit().putBoolean("isWxPaid", false).commit();
                finish();
            }
        });
        ((TextView)findViewById(R.id.found_payfailure_message)).setText(getIntent().getStringExtra("message"));
    }
}

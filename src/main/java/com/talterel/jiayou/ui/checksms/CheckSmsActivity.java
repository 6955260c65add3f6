/*
 * Hosts a CheckSmsFragment in R.id.container under a titled toolbar with up navigation. The
 * injected fragment is added only when the fragment manager has none in the container, so a
 * fragment restored after recreation is kept and no duplicate is stacked.
 */
package com.talterel.jiayou.ui.checksms;

import android.os.Bundle;

import com.talterel.jiayou.BaseActivity;
import com.talterel.jiayou.R;
import com.talterel.jiayou.utils.ActivityUtils;

import javax.inject.Inject;

public class CheckSmsActivity extends BaseActivity {

    @Inject
    CheckSmsFragment mCheckSmsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_order_act);
        setTitle("获取验证码");
        setToolbarAsUp();
        CheckSmsFragment checkSmsFragment =
                (CheckSmsFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (checkSmsFragment == null) {
            checkSmsFragment = mCheckSmsFragment;
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    checkSmsFragment, R.id.container);
        }
    }
}

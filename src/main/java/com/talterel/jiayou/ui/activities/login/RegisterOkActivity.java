/*
 * Shown after registration with the real-name details. It keeps the phone and password extras it
 * received, and when the login button is pressed it opens LoginActivity, passing them on
 * unchanged.
 */
package com.talterel.jiayou.ui.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talterel.jiayou.App;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;

public class RegisterOkActivity extends BaseToolBarActivity implements
        View.OnClickListener {

    private String phone, pwd;
    private Button login;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_ok);
        App.getInstance().addActivity(this);
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // These extras are only forwarded, never shown on this screen. If they are absent they are
        // null, and are passed on as null extras.
        pwd = intent.getStringExtra("password");
        phone = intent.getStringExtra("phone");
    }

    private void initView() {
        login = (Button) findViewById(R.id.registerok_login);
        login.setOnClickListener(this);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        TextView tv = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // The title is set on the toolbar view that the base class hands in, not taken from the
        // layout.
        tv.setText("司机审核");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registerok_login:
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("password", pwd);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}

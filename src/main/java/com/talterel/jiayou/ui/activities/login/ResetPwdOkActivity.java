/*
 * Confirms a finished password reset with a toolbar title and one login button. The button opens
 * LoginActivity without any extras, so unlike the registration screens no phone or password is
 * carried to the login form.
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

public class ResetPwdOkActivity extends BaseToolBarActivity{

	private Button login;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resetpwd_ok);
		App.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		login = (Button) findViewById(R.id.resetpwdok_login);
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ResetPwdOkActivity.this, LoginActivity.class);
				startActivity(intent);
			}
		});
	}
	
	@Override
	public void onCreateCustomToolBar(Toolbar toolbar) {
		super.onCreateCustomToolBar(toolbar);
	    TextView tv = (TextView) toolbar.findViewById(R.id.toolbar_title);
	    tv.setText("密码重置成功");
	}
	
}

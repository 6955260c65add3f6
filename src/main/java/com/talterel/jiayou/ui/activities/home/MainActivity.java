/*
 * Hosts the tab bar and delegates each tab change to the injected NavigationController, which
 * swaps fragments. It first shows the tab asked for by the intent, then checks the stored token.
 * onNewIntent reuses the same path, so a new intent can switch tabs without recreating the screen.
 */
package com.talterel.jiayou.ui.activities.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.talterel.jiayou.App;
import com.talterel.jiayou.BaseActivity;
import com.talterel.jiayou.R;
import com.talterel.jiayou.share.ShareTokenCache;
import com.talterel.jiayou.utils.ICallBack;

import javax.inject.Inject;

/**
 * 主界面：首页、发现、我的三个标签页；没有有效登录时 checkToken 打开登录界面，本界面关闭
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Inject
    NavigationController mNavigationController;

    private RadioGroup tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 退出登录时与其他界面一起关闭
        App.getInstance().addActivity(this);
        setContentView(R.layout.main);
        tabs = findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        // Runs before the token check, so a tab is already shown while the check is pending.
        showTab(getIntent());
        new ShareTokenCache(this).checkToken(new ICallBack() {
            @Override
            public void doCallBack(int result) {
                // Any other result keeps the screen open; 0 closes it.
                if (result == 0) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent() calls see the newest intent rather than the one that created
        // the activity.
        setIntent(intent);
        showTab(intent);
    }

    /**
     * 从 HomeFoundActivity 来时打开发现页，否则打开首页
     */
    private void showTab(Intent intent) {
        if (HomeFoundActivity.class.getSimpleName().equals(intent.getStringExtra("from"))) {
            // Checking a button fires onCheckedChanged, which does the actual fragment switch.
            tabs.check(R.id.main_tab_found);
        } else if (tabs.getCheckedRadioButtonId() == -1) {
            tabs.check(R.id.main_tab_home);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A tab id not listed here changes nothing.
        switch (checkedId) {
            case R.id.main_tab_home:
                mNavigationController.navigateToHome();
                break;
            case R.id.main_tab_found:
                mNavigationController.navigateToFound();
                break;
            case R.id.main_tab_mine:
                mNavigationController.navigateToMine();
                break;
        }
    }
}

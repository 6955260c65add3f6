/*
 * Settings screen for the signed-in user's profile, routing each row tap to its own sub-screen.
 * onCreate wires the rows before it creates the two caches, so the certification label exists
 * before any load tries to write to it. Each onResume reloads the profile through MyInfoCache,
 * refreshes the real-name label and fills myInfo, which the real-name row reads to pick its
 * target. Exit asks for confirmation, then finishes every activity registered with App, stops
 * push, clears both caches and opens the login screen.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.talterel.jiayou.App;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.share.MyInfoCache;
import com.talterel.jiayou.share.ShareTokenCache;
import com.talterel.jiayou.ui.activities.login.LoginActivity;
import com.talterel.jiayou.utils.ICallBack;
import com.talterel.jiayou.view.CustomDialog;

/**
 * 设置
 */

public class MineSetActivity extends BaseToolBarActivity implements View.OnClickListener {
    private static final String TAG = "MineSetActivity";
    /**
     * Reused for every navigation, so it holds only the most recently started Intent.
     */
    private Intent intent;

    private View info;
    private View car, editpwd,invoicelayout, realname;
    private Button exit;
    private TextView authentication;
    /**
     * Created in initData; onResume and the exit dialog both rely on it being non-null, which
     * holds because onCreate runs before onResume.
     */
    private MyInfoCache myInfoCache;
    /**
     * Stays null until a load reports 1; after that it holds the last loaded profile and is read
     * by the real-name row.
     */
    private MyInfo myInfo;
    private Context mContext;
    private ShareTokenCache shareTokenCache;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_set);
        // Registering here lets App.getInstance().finishAllActivity() in the exit dialog close
        // this screen along with the rest.
        App.getInstance().addActivity(this);
        mContext = this;
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Kept as a field so the exit dialog can clear the stored token through the same instance.
        shareTokenCache = new ShareTokenCache(mContext);
        myInfoCache = new MyInfoCache(mContext);
    }

    /**
     * 加载用户信息
     */
    private void loadMineInfo() {
        // The callback changes the label only when result is 1; for any other result the label and
        // myInfo keep their previous values.
        myInfoCache.load(new ICallBack() {
            @Override
            public void doCallBack(int result) {
                if (result == 1) {
                    myInfo = myInfoCache.get();
                    // The label shows "已实名" for certified users and "立即认证" otherwise, matching the
                    // two targets of the real-name row.
                    if(myInfo.isHasCertification()){
                        authentication.setText("已实名");
                    }else{
                        authentication.setText("立即认证");
                    }
                }
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        // The certification label is looked up first because loadMineInfo's callback writes to it.
        authentication = (TextView) findViewById(R.id.mine_set_authentication);
        info = findViewById(R.id.mine_set_info);
        info.setOnClickListener(this);
        realname = findViewById(R.id.mine_set_realname);
        realname.setOnClickListener(this);
        car = findViewById(R.id.mine_set_car);
        car.setOnClickListener(this);
        editpwd = findViewById(R.id.mine_set_editpwd);
        editpwd.setOnClickListener(this);
        // Every clickable row and the exit button share this activity as their listener, and
        // onClick switches on the view id.
        exit = (Button) findViewById(R.id.mine_set_exit);
        exit.setOnClickListener(this);
        invoicelayout =findViewById(R.id.mine_set_invoicelayout);
        invoicelayout.setOnClickListener(this);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText("信息设置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_set_car:
                intent = new Intent(mContext, CarInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_set_editpwd:
                intent = new Intent(mContext, MineEditPwdActivity.class);
                // The password screen is opened for a result under request code 1000.
                startActivityForResult(intent,1000);
                break;
            case R.id.mine_set_exit:
                // The logout steps run only from the dialog's positive listener, so dismissing the
                // dialog leaves the session untouched.
                CustomDialog.show(mContext, "确定退出?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // All registered activities are finished before the caches are cleared and
                        // LoginActivity is started, so no screen from the session stays on the
                        // back stack.
                        App.getInstance().finishAllActivity();
                        JPushInterface.stopPush(getApplicationContext());//极光推送
                        myInfoCache.clearConfig();
                        shareTokenCache.clearConfig();
                        intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    }
                }, null);
                break;
            case R.id.mine_set_info:
                intent = new Intent(mContext, MineInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_set_invoicelayout: //开发票信息
               intent  = new Intent(mContext, MineInvoiceActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_set_realname://实名认证
                // Certified users go to the read-only certification screen (request 3000).
                // Everyone else goes to the certification form (request 2000). Until myInfo has
                // loaded, tapping the row does nothing.
                if (myInfo == null) {
                    break;
                }
                if (myInfo.isHasCertification()){
                    intent = new Intent(mContext, MineRealNameActivity.class);
                    startActivityForResult(intent,3000);
                }else {
                    intent = new Intent(mContext, MineSetRrealNameActivity.class);
                    startActivityForResult(intent, 2000);
                }
                break;
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // clearConfig runs before load on each resume, so the label and myInfo come from this load
        // rather than from data left by an earlier screen.
        myInfoCache.clearConfig();
        loadMineInfo();
    }
}

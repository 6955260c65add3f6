/*
 * Shows the driver's avatar, name, phone and inviter code from MyInfoCache, and opens an editor
 * for each of them. The name and code editors are started for a result, and a successful result
 * updates the label here directly. The phone editor is started without one. The avatar URL gets
 * the same MD5 sign parameter as other signed images before loading.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.talterel.jiayou.App;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.share.MyInfoCache;
import com.talterel.jiayou.utils.ICallBack;
import com.talterel.jiayou.utils.ImageLoader;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人信息：头像、姓名、手机号、邀请码；姓名和邀请码改完带回结果，换手机号后要重新登录
 */
public class MineInfoActivity extends BaseToolBarActivity implements View.OnClickListener {
    private Context mContext;
    private CircleImageView head;
    private TextView nameTv, phoneTv, referrerTv;
    private MyInfoCache myInfoCache;
    /**
     * Shared by all three branches of onClick; it holds only the latest intent built.
     */
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_info);
        // A changed phone logs the driver out: finishAllActivity() then closes this screen too.
        App.getInstance().addActivity(this);
        mContext = this;
        initView();
        initData();
    }

    private void initView() {
        head = (CircleImageView) findViewById(R.id.mine_info_head);
        nameTv = (TextView) findViewById(R.id.mine_info_name);
        phoneTv = (TextView) findViewById(R.id.mine_info_phone);
        referrerTv = (TextView) findViewById(R.id.mine_info_referrer);
        findViewById(R.id.mine_info_namelayout).setOnClickListener(this);
        findViewById(R.id.mine_info_phonelayout).setOnClickListener(this);
        findViewById(R.id.mine_info_referrerlayout).setOnClickListener(this);
    }

    private void initData() {
        myInfoCache = new MyInfoCache(mContext);
        myInfoCache.load(new ICallBack() {
            @Override
            public void doCallBack(int status) {
                MyInfo myInfo = myInfoCache.get();
                // Views are filled only when load reports 1 and a MyInfo is cached; otherwise they
                // stay empty.
                if (status == 1 && myInfo != null) {
                    nameTv.setText(myInfo.getRealName());
                    phoneTv.setText(myInfo.getMobile());
                    referrerTv.setText(myInfo.getInviterCode());
                    // A missing avatar object or an empty URL leaves the default head image in
                    // place.
                    String url = myInfo.getAvatar() == null ? null : myInfo.getAvatar().getUrl();
                    if (!Utils.isEmpty(url)) {
                        // The sign is the MD5 of the uppercased text built from the avatar URL
                        // plus the app id and secret parameters, appended as the sign query
                        // parameter.
                        String sign = MD5Util.MD5(("url=" + url + "appid=YOUR_APP_IDappsecret=YOUR_APP_SECRET").toUpperCase());
                        ImageLoader.displayImage(mContext, head, url + "?sign=" + sign);
                    }
                }
            }
        });
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("个人信息");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_info_namelayout:
                intent = new Intent(mContext, MineEditNameActivity.class);
                intent.putExtra("name", nameTv.getText().toString());
                // Request code 1000 marks the name edit; onActivityResult reads the name extra for
                // it.
                startActivityForResult(intent, 1000);
                break;
            case R.id.mine_info_phonelayout:
                intent = new Intent(mContext, ChangePhoneActivity.class);
                intent.putExtra("phone", phoneTv.getText().toString());
                // No result is expected here, so the phone label is not updated on return.
                startActivity(intent);
                break;
            case R.id.mine_info_referrerlayout:
                intent = new Intent(mContext, MineSetReferrerActivity.class);
                intent.putExtra("code", referrerTv.getText().toString());
                // Request code 1001 marks the inviter code edit; onActivityResult reads the code
                // extra for it.
                startActivityForResult(intent, 1001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves the labels as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only the label is updated; the cached MyInfo is not reloaded here.
        if (requestCode == 1000) {
            nameTv.setText(data.getStringExtra("name"));
        } else if (requestCode == 1001) {
            referrerTv.setText(data.getStringExtra("code"));
        }
    }
}

/*
 * Shows the driver's verified name and ID number, read-only. MyInfoCache.load reports a status
 * through ICallBack. The two text views are filled only when that status is 1 and the cached
 * MyInfo carries certification data; in every other case they keep their layout text.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.CertificationInfo;
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.share.MyInfoCache;
import com.talterel.jiayou.utils.ICallBack;

/**
 * 实名认证信息：已认证的姓名和身份证号，只读
 */
public class MineRealNameActivity extends BaseToolBarActivity {
    private TextView nameTv, idNoTv;
    private MyInfoCache myInfoCache;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_realname);
        nameTv = (TextView) findViewById(R.id.mine_realname_name);
        idNoTv = (TextView) findViewById(R.id.mine_realname_idno);
        myInfoCache = new MyInfoCache(this);
        myInfoCache.load(new ICallBack() {
            @Override
            public void doCallBack(int status) {
                MyInfo myInfo = myInfoCache.get();
                // Each nullable link is checked before the certification is read, so a failed load
                // or a driver without certification leaves the screen unchanged.
                if (status == 1 && myInfo != null && myInfo.getCertification() != null) {
                    CertificationInfo certification = myInfo.getCertification();
                    nameTv.setText(certification.getName());
                    idNoTv.setText(certification.getIdNo());
                }
            }
        });
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("实名认证");
    }
}

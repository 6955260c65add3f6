/*
 * Shows the app's name and version, asks the server for the latest version, and fills in the
 * update row from the reply. If the server's version code is higher than the installed one, a
 * new-version marker appears and tapping the row opens the download URL. Otherwise, if the reply
 * carries an upgrade description, tapping the row shows that text in a dialog. The help-center and
 * contact-us rows share the activity's own click handler, which starts the matching screen.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.App;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.AppVersionInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.utils.CheckVersionUtils;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.CustomDialog;

/**
 * The activity is the click listener for the help-center and contact-us rows only; the update row
 * gets its own listener inside the version-check callback.
 */
public class AboutActivity extends BaseToolBarActivity implements View.OnClickListener {

    private Context mContext;
    private View update;
    private View helpcenter;
    private View contactus;
    /**
     * Reused by every navigation click; it only holds the last intent built in onClick.
     */
    private Intent intent;
    private TextView versionnameTv;
    private TextView appNameTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_about);
        mContext = this;
        // init runs after setContentView because every findViewById inside it needs the inflated
        // layout.
        init();
    }

    @SuppressWarnings("ResourceType")
    private void init() {
        appNameTv = (TextView) findViewById(R.id.app_name);
        update = findViewById(R.id.mine_about_update);
        helpcenter = findViewById(R.id.mine_about_helpcenter);
        // The update row gets no listener here, so until the version reply arrives, or if neither
        // branch in onSuccess matches, tapping it does nothing.
        helpcenter.setOnClickListener(this);
        contactus = findViewById(R.id.mine_about_contactus);
        contactus.setOnClickListener(this);
        versionnameTv = (TextView) findViewById(R.id.mine_about_versionname);
        // The label joins the app name, a literal "V" and the version name with no spaces, so a
        // name "N" with version name "1.2" reads "NV1.2".
        appNameTv.setText(getResources().getString(R.string.app_name)+"V"+App.getInstance().getAppVersionName());
        // The TypeToken keeps the generic type so the handler can parse the reply into
        // ResponseModel<AppVersionInfo> despite type erasure.
        CheckVersionUtils.checkAppVersion(new JiaYouHttpResponseHandler<AppVersionInfo>(mContext,new TypeToken<ResponseModel<AppVersionInfo>>(){}){
            @Override
            public void onSuccess(final ResponseModel<AppVersionInfo> response) {
                // Requires a successful reply with data, and a server version code strictly
                // greater than the installed one. An equal or lower code falls through to the
                // description branch.
                if (response.isSuccess() && response.getData()!=null && response.getData().getVersionCode()>App.getInstance().getAppVersion()){
                    findViewById(R.id.version_new_icon).setVisibility(View.VISIBLE);
                    versionnameTv.setText("发现新版本");
                    update.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL is read from the captured response at tap time, not when the
                            // listener is set.
                            Uri uri = Uri.parse(response.getData().getDownloadUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                            // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task instead of
                            // on top of this activity's stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    });
                }else if (response.isSuccess() && response.getData()!=null && !Utils.isEmpty(response.getData().getUpgradeDesciption())){
                    // Reached when no newer version exists but the reply has a non-empty upgrade
                    // description. The version text keeps whatever the layout set.
                    update.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The description is shown left-aligned and vertically centered, with
                            // only a close button labelled "关闭".
                            CustomDialog.show(mContext,response.getData().getUpgradeDesciption(),null,"关闭",null,null,Gravity.LEFT|Gravity.CENTER_VERTICAL);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        TextView titleTv = (TextView) toolbar.findViewById(R.id.toolbar_title);
        titleTv.setText("关于");
    }

    @Override
    public void onClick(View v) {
        // Only the two registered row ids are handled; any other id falls through the switch and
        // is ignored.
        switch (v.getId()) {
            case R.id.mine_about_helpcenter:
                intent = new Intent(mContext,MineHelpCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_about_contactus:
                intent = new Intent(mContext,MineContactUsActivity.class);
                startActivity(intent);
                break;
        }
    }
}

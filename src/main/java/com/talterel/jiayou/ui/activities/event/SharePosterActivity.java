/*
 * Lets the user share a poster image, whose path comes in the "imgUrl" extra, to WeChat, WeChat
 * Moments, QQ or Sina Weibo through UMengUtils, or close the screen with the "once more" button.
 * Every share first checks a fixed set of permissions. If any of them is missing, the target is
 * remembered in requestedMedia and EasyPermissions asks for them; on grant it calls
 * shareRequested, which retries the same target. Weibo shares also need a title and text from
 * GetShareThirdPartInfo, which is fetched once and cached. Activity results are forwarded to
 * UMShareAPI.
 */
package com.talterel.jiayou.ui.activities.event;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.model.ShareThirdPartInfo;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.UMengUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.GET_ACCOUNTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SharePosterActivity extends BaseToolBarActivity implements View.OnClickListener {

    /**
     * Request code that ties the permission request in navToShareDialog to the shareRequested
     * method.
     */
    private static final int RC_SHARE = 2;

    private Button onceMore;
    private LinearLayout layoutWeixin;
    private LinearLayout layoutFriendCircle;
    private LinearLayout layoutQQ;
    private LinearLayout layoutSina;

    /**
     * Null if the starting intent has no "imgUrl" extra.
     */
    private String PreviewUrl;//图片全路径

    private ShareThirdPartInfo shareThirdPartInfo;//分享信息

    /**
     * Set only when permissions are missing, and read back by shareRequested after they are
     * granted.
     */
    private SHARE_MEDIA requestedMedia;//等待权限的分享目标


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_shareposter);
        PreviewUrl = getIntent().getStringExtra("imgUrl");
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText("分享/保存");
    }

    private void initView() {
        onceMore = (Button) findViewById(R.id.event_shareposter_oncemore);
        onceMore.setOnClickListener(this);
        layoutWeixin = (LinearLayout) findViewById(R.id.event_shareposter_weixin);
        layoutWeixin.setOnClickListener(this);
        layoutFriendCircle = (LinearLayout) findViewById(R.id.event_shareposter_pengyouquan);
        layoutFriendCircle.setOnClickListener(this);
        layoutQQ = (LinearLayout) findViewById(R.id.event_shareposter_qq);
        layoutQQ.setOnClickListener(this);
        layoutSina = (LinearLayout) findViewById(R.id.event_shareposter_weibo);
        layoutSina.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.event_shareposter_oncemore:
                // Closes this screen and returns to the previous one.
                finish();
                break;
            case R.id.event_shareposter_weixin:
                navToShareDialog(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.event_shareposter_pengyouquan:
                navToShareDialog(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.event_shareposter_qq:
                navToShareDialog(SHARE_MEDIA.QQ);
                break;
            case R.id.event_shareposter_weibo:
                navToShareDialog(SHARE_MEDIA.SINA);
                break;
            default:
                break;
        }
    }

    private void shareWeibo() {
        // Weibo shares carry a title and text from GetShareThirdPartInfo. Cached info is used at
        // once; the request below runs only while nothing is cached.
        if (shareThirdPartInfo != null) {
            UMengUtils.shareImage(this, shareThirdPartInfo.getTitle(), shareThirdPartInfo.getContent(), PreviewUrl, SHARE_MEDIA.SINA);
            return;
        }
        JiaYouClient.post("GetShareThirdPartInfo", new JiaYouHttpResponseHandler<ShareThirdPartInfo>(this, new TypeToken<ResponseModel<ShareThirdPartInfo>>() {
        }) {

            @Override
            public void onSuccess(ResponseModel<ShareThirdPartInfo> response) {
                // On a failed response nothing is shared or cached, so the next Weibo tap sends
                // the request again.
                if (response.isSuccess()) {
                    shareThirdPartInfo = response.getData();
                    // The activity is named explicitly because, inside the anonymous handler, this
                    // refers to the handler.
                    UMengUtils.shareImage(SharePosterActivity.this, shareThirdPartInfo.getTitle(), shareThirdPartInfo.getContent(), PreviewUrl, SHARE_MEDIA.SINA);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /** Runs the share the driver asked for once the permissions are granted. */
    @AfterPermissionGranted(RC_SHARE)
    private void shareRequested() {
        // Goes back through navToShareDialog, which checks every permission again before sharing.
        navToShareDialog(requestedMedia);
    }

    private void navToShareDialog(SHARE_MEDIA mediaType) {
        // The share goes ahead only when all six permissions are held; if any one is missing, the
        // whole array is passed to the request.
        String[] perms = {WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, CALL_PHONE, READ_PHONE_STATE, READ_EXTERNAL_STORAGE, GET_ACCOUNTS};
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (mediaType == SHARE_MEDIA.SINA) {
                shareWeibo();
            } else {
                // Passing null title and text means targets other than Weibo share the image
                // alone.
                UMengUtils.shareImage(this, null, null, PreviewUrl, mediaType);
            }
        } else {
            requestedMedia = mediaType;
            EasyPermissions.requestPermissions(this, "分享操作需要额外的权限", RC_SHARE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed on to EasyPermissions so it can match them against RC_SHARE and
        // its annotated method, shareRequested.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}

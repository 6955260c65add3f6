/*
 * Keeps the logged-in user's APIUserLoginInfo and checks it against the server. checkToken reads
 * the stored token; with none it reports 0 and opens LoginActivity, and otherwise it posts the
 * token to VerifyToken. A confirmed token replaces the stored info with the server's copy and
 * reports 1, while a refused token or a failed request reports 0 and opens the login screen. save
 * also registers a push alias after storing.
 */
package com.talterel.jiayou.share;

import android.content.Context;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talterel.jiayou.model.APIUserLoginInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.ui.activities.login.LoginActivity;
import com.talterel.jiayou.utils.ICallBack;
import com.talterel.jiayou.utils.JPushUtils;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.Utils;

import org.apache.http.Header;
import org.json.JSONObject;

public class ShareTokenCache extends ShareCache<APIUserLoginInfo> {

    public ShareTokenCache(Context context){
        super(context);
    }
    @Override
    protected String getCacheKey() {
        return "token_cache";
    }

    private String key = "token";

    @Override
    public APIUserLoginInfo get() {
        return readObject(key);
    }

    @Override
    public void save(APIUserLoginInfo value) {
        super.saveObject(this.key,value);
        JPushUtils.setAlias(this.context);
    }

    public void checkToken(final ICallBack callBack,final boolean...params)
    {
        APIUserLoginInfo userLoginInfo=get();
        // A null entry and an empty token are treated the same, and no request is sent.
        if(userLoginInfo==null || Utils.isEmpty(userLoginInfo.getToken()))
        {
            // In each of the three failure paths the callback runs before the login screen is
            // started.
            callBack.doCallBack(0);
            startLoginActivity();
            return;
        }
        RequestParams requestParams=new RequestParams();
        requestParams.put("token",userLoginInfo.getToken());
        String uri="VerifyToken";
        JiaYouClient.post(uri,requestParams,new JiaYouHttpResponseHandler<APIUserLoginInfo>(this.context, new TypeToken<ResponseModel<APIUserLoginInfo>>(){},null,"正在获取内容") {
            @Override
            public void onStart() {
                // the progress display only runs when explicitly requested
                boolean showProgress=false;
                // With no argument, or with false, the request stays silent.
                if(params.length>0)
                {
                    showProgress=params[0];
                }
                if(showProgress)
                    super.onStart();
            }

            @Override
            public void onSuccess(ResponseModel<APIUserLoginInfo> result) {
                if(result.isSuccess())
                {
                    // The server's returned info overwrites the stored copy, so a refreshed token
                    // replaces the old one.
                    save(result.getData());
                    callBack.doCallBack(1);
                }else {
                    // clearConfig runs before both the callback and the login screen.
                    clearConfig();
                    callBack.doCallBack(0);
                    startLoginActivity();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                // Unlike a refused token, a failed request leaves the stored info in place.
                callBack.doCallBack(0);
                startLoginActivity();
            }
        });
    }

    private void startLoginActivity()
    {
        Intent intent= new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}

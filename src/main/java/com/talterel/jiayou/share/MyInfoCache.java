package com.talterel.jiayou.share;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.model.APIUserLoginInfo;
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.utils.ICallBack;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;

public class MyInfoCache extends ShareCache<MyInfo> {

    public MyInfoCache(Context ctx)
    {
        super(ctx);
    }
    /**
     * get and save use this fixed key, not the per-user key from getCacheKey.
     */
    private String key = "myinfo_data";

    @Override
    protected String getCacheKey() {
        // Reads the stored login on every call; a stored login must exist, since its Id is read
        // with no null check.
        ShareTokenCache shareTokenCache = new ShareTokenCache(this.context);
        APIUserLoginInfo loginInfo = shareTokenCache.get();
        return String.format("myinfo_data_%s", loginInfo.getId());
    }

    @Override
    public MyInfo get() {

        return readObject(this.key);
    }

    @Override
    public void save(MyInfo value) {

        saveObject(this.key,value);
    }

    /**
     * A cached copy skips the request entirely; the callback gets 1 when a profile is cached, and 0
     * when the request fails or the server refuses it.
     */
    public void load(final ICallBack callBack)
    {
        MyInfo myInfo=get();
        if(myInfo==null)
        {
            String uri="GetProfile";
            JiaYouClient.post(uri,new JiaYouHttpResponseHandler<MyInfo>(this.context, new TypeToken<ResponseModel<MyInfo>>(){}){

                // Empty override keeps the base handler's start behaviour from running.
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseModel<MyInfo> result) {
                    LogUtil.d("MyInfoCache", result.toString());
                    boolean success = result.isSuccess();
                    MyInfo myInfo = result.getData();
                    // Only a successful response is cached, so a failed one is fetched again on
                    // the next load.
                    if(success)
                    {
                        save(myInfo);
                    }
                    // A refused answer caches nothing, so it reports 0 as a failure does.
                    callBack.doCallBack(success ? 1 : 0);
                }

                // Runs after the base failure handling, so the caller is not left waiting.
                @Override
                public void onFailure() {
                    callBack.doCallBack(0);
                }
            });
        }else {
            callBack.doCallBack(1);
        }
    }
}

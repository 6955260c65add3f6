/*
 * Caches a BasicCacheData object under a fixed key and fetches it from the server only when none
 * is stored. load reads the cache first; on a miss it posts GetCacheData, saves the payload when
 * the reply reports success, and reports 1 or 0 through an ICallBack. An optional first boolean
 * argument decides whether the request shows the base handler's progress display.
 */
package com.talterel.jiayou.share;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.model.BasicCacheData;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.utils.ICallBack;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;

import org.apache.http.Header;
import org.json.JSONObject;

public class ShareBasicCache extends ShareCache<BasicCacheData> {

    public ShareBasicCache(Context ctx)
    {
        super(ctx);
    }
    private String key = "basic_data";

    @Override
    public BasicCacheData get() {
        return readObject(this.key);
    }

    @Override
    public void save(BasicCacheData value) {
        saveObject(this.key,value);
    }

    /**
     * Passes a callback that ignores the result, for callers that only want the cache filled.
     */
    public void load(final boolean... params)
    {
        load(new ICallBack() {
            @Override
            public void doCallBack(int result) {

            }
        },params);
    }
    public void load(final ICallBack callBack,final boolean... params)
    {
        // A stored value short-circuits the request, so once saved it is never refreshed here.
        BasicCacheData basicCacheData=get();
        if(basicCacheData==null) {
            String uri="GetCacheData";
            JiaYouClient.post(uri,new JiaYouHttpResponseHandler<BasicCacheData>(this.context, new TypeToken<ResponseModel<BasicCacheData>>(){}) {
                @Override
                public void onStart() {
                    // the progress display only runs when explicitly requested
                    boolean showProgress=false;
                    if(params.length>0)
                        showProgress=params[0];
                    if(showProgress)
                        super.onStart();
                }

                @Override
                public void onSuccess(ResponseModel<BasicCacheData> result) {
                    LogUtil.d(ShareBasicCache.class.getName(), result.toString());
                    boolean success = result.isSuccess();
                    BasicCacheData data = result.getData();
                    if(success)
                    {
                        save(data);
                    }
                    // Reports 1 for any parsed reply, including one whose IsSuccess is false, in
                    // which case nothing was saved.
                    callBack.doCallBack(1);
                }
                @Override
                public void onFailure(int statusCode,Header[] headers,Throwable throwable,JSONObject object)
                {
                    // The base failure handling runs first, and only then is the caller told 0.
                    super.onFailure(statusCode,headers,throwable,object);
                    callBack.doCallBack(0);
                }
            });
        }else {
            callBack.doCallBack(1);
        }
    }

    @Override
    protected String getCacheKey() {
        return "basic_cache";
    }
}

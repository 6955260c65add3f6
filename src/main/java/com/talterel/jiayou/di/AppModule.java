/*
 * Supplies the app-wide HTTP stack and preferences: one OkHttpClient that stamps every request
 * with an app type, a random nonce, the cached token and an MD5 signature, and logs traffic only
 * in debuggable builds; a Retrofit ApiService built on that client; and the default
 * SharedPreferences of the Application. Each provider is singleton-scoped, so the component
 * creates each object once and shares it with every screen it injects.
 */
package com.talterel.jiayou.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.talterel.jiayou.App;
import com.talterel.jiayou.api.ApiService;
import com.talterel.jiayou.model.APIUserLoginInfo;
import com.talterel.jiayou.share.ShareTokenCache;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.utils.Utils;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
class AppModule {
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        /** 添加日志拦截器 */
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // The logging level follows the installed build: full bodies when the manifest marks the
        // app debuggable, nothing otherwise. App.getInstance() must already return the running App
        // when the client is first provided.
        boolean debuggable = (App.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        httpLoggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                // Nonce, token and signature are made fresh on every call. The signature is the
                // MD5 of the uppercased concatenation, so a nonce "ab12cd34" enters the hash as
                // "NONCE=AB12CD34". header() replaces any existing nonce or token value, while
                // addHeader() appends AppType and sign.
                Request originalRequest = chain.request();

                /** 生成随机数 */
                String nonce = Utils.getRandomString(8);
                /** 从缓存中拿token */
                APIUserLoginInfo apiUserLoginInfo = new ShareTokenCache(App.getInstance()).get();
                // The token is read from the cache on every request rather than once when the
                // client is built, and stays empty when the cache holds no login info.
                String token = "";
                if (apiUserLoginInfo != null) token = apiUserLoginInfo.getToken();
                /** 拼接 appid、appsecret、nonce */
                String sign = "appid=YOUR_APP_ID" + "appsecret=YOUR_APP_SECRET" + "nonce=" + nonce;
                /** sign md5签名 */
                sign =  MD5Util.MD5(sign.toUpperCase());
                /** 创建request */
                Request request = originalRequest.newBuilder()
                        .addHeader("AppType", "Android")
                        .header("nonce", nonce)
                        .header("token", token)
                        .addHeader("sign", sign)
                        .build();

                // Continues with the stamped request. Because the logging interceptor is added
                // after this one, its log shows the added headers.
                return chain.proceed(request);
            }
        };

        // Interceptors run in the order they are added. Read and connect timeouts are 15 seconds
        // each, and the write timeout keeps OkHttp's default.
        return new OkHttpClient.Builder().addInterceptor(headerInterceptor).addInterceptor(httpLoggingInterceptor)
                .readTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    ApiService provideApiService(OkHttpClient okHttpClient) {
        // The base URL comes from the jiayou.api system property when it is set, otherwise from a
        // built-in default, and Retrofit rejects a base URL that does not end in '/'. Gson maps
        // the bodies, and the RxJava2 adapter lets ApiService methods return RxJava2 types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("jiayou.api", "http://api.example/API/Driver/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        return retrofit.create(ApiService.class);
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Application application) {
        // Uses the Application bound through the component builder.
        return PreferenceManager.getDefaultSharedPreferences(application);
    }
}

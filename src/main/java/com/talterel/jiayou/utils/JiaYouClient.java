package com.talterel.jiayou.utils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.talterel.jiayou.App;
import com.talterel.jiayou.model.APIUserLoginInfo;
import com.talterel.jiayou.share.ShareTokenCache;

import org.apache.http.Header;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;

import java.nio.charset.StandardCharsets;

/**
 * Posts to the driver API (loopj). The base URL is the system property "jiayou.api", read on every
 * call; the relative name (e.g. "Login") is appended to it. Every request carries the same headers
 * as the Retrofit client (see AppModule): AppType, nonce, token and sign.
 */
public class JiaYouClient {
    public static final String DEFAULT_BASE_URL = "http://api.example/API/Driver/";
    private static final String JSON_CONTENT_TYPE = "application/json; charset=UTF-8";

    private static final AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setTimeout(15 * 1000);
    }

    public static String getAbsoluteUrl(String relativeUrl) {
        return System.getProperty("jiayou.api", DEFAULT_BASE_URL) + relativeUrl;
    }

    /** Post without parameters. */
    public static void post(String relativeUrl, ResponseHandlerInterface handler) {
        post(relativeUrl, null, handler);
    }

    /** Form post; params may be null (empty body). */
    public static void post(String relativeUrl, RequestParams params, ResponseHandlerInterface handler) {
        client.post(null, getAbsoluteUrl(relativeUrl), getHeaders(), params, null, handler);
    }

    /** Posts the Gson JSON of body. */
    public static void postJson(String relativeUrl, Object body, ResponseHandlerInterface handler) {
        ByteArrayEntity entity = new ByteArrayEntity(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        entity.setContentType(JSON_CONTENT_TYPE);
        client.post(null, getAbsoluteUrl(relativeUrl), getHeaders(), entity, JSON_CONTENT_TYPE, handler);
    }

    /**
     * The API headers, built as AppModule's interceptor builds them: a random 8-character nonce,
     * the stored login token ("" when not logged in) and sign = MD5 of the upper-cased
     * "appid=…appsecret=…nonce=…".
     */
    private static Header[] getHeaders() {
        String nonce = Utils.getRandomString(8);
        APIUserLoginInfo apiUserLoginInfo = new ShareTokenCache(App.getInstance()).get();
        String token = "";
        if (apiUserLoginInfo != null && apiUserLoginInfo.getToken() != null) token = apiUserLoginInfo.getToken();
        String sign = "appid=YOUR_APP_ID" + "appsecret=YOUR_APP_SECRET" + "nonce=" + nonce;
        sign = MD5Util.MD5(sign.toUpperCase());
        return new Header[]{
                new BasicHeader("AppType", "Android"),
                new BasicHeader("nonce", nonce),
                new BasicHeader("token", token),
                new BasicHeader("sign", sign)
        };
    }
}

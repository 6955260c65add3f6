package com.talterel.jiayou.utils;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.view.LoadingDialog;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the API's JSON envelope {Data, IsSuccess, Code, Message} into callbacks on the thread that
 * made the request: onSuccess(ResponseModel) with Data parsed through the type token (a raw
 * ResponseModel without one), and onSuccess(IsSuccess, Data as text, Message). Shows a loading
 * dialog from onStart to onFinish and a toast on a failed request.
 * All fields are private so that unqualified names inside the anonymous subclasses still reach
 * the enclosing screen.
 */
public class JiaYouHttpResponseHandler<T> extends JsonHttpResponseHandler {
    private final Context context;
    private final TypeToken<ResponseModel<T>> typeToken;
    private final String loadingText;
    private LoadingDialog loadingDialog;

    public JiaYouHttpResponseHandler(Context context) {
        this(context, null, null, null);
    }

    public JiaYouHttpResponseHandler(Context context, TypeToken<ResponseModel<T>> typeToken) {
        this(context, typeToken, null, null);
    }

    public JiaYouHttpResponseHandler(Context context, TypeToken<ResponseModel<T>> typeToken, String loadingText) {
        this(context, typeToken, null, loadingText);
    }

    /**
     * @param encoding    response charset, null for UTF-8
     * @param loadingText text of the loading dialog, null for none
     */
    public JiaYouHttpResponseHandler(Context context, TypeToken<ResponseModel<T>> typeToken, String encoding, String loadingText) {
        super(encoding);
        this.context = context;
        this.typeToken = typeToken;
        this.loadingText = loadingText;
    }

    /** Parsed answer. */
    public void onSuccess(ResponseModel<T> response) {
    }

    /** Parsed answer as IsSuccess, Data (JSON text, or the string itself; null when absent) and Message. */
    public void onSuccess(boolean success, String data, String message) {
    }

    /** Called after the default handling of any failed request. */
    public void onFailure() {
    }

    @Override
    public void onStart() {
        // A dialog needs a live activity window.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        dismissDialog();
        loadingDialog = new LoadingDialog(context);
        if (loadingText != null) {
            loadingDialog.setTitle(loadingText);
        }
        loadingDialog.show();
    }

    @Override
    public void onFinish() {
        dismissDialog();
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        if (response == null) {
            onFailure(statusCode, headers, new JSONException("Empty response"), (JSONObject) null);
            return;
        }
        ResponseModel<T> model;
        try {
            if (typeToken != null) {
                model = new Gson().fromJson(response.toString(), typeToken.getType());
            } else {
                model = new Gson().fromJson(response.toString(), ResponseModel.class);
            }
        } catch (JsonParseException e) {
            onFailure(statusCode, headers, e, response);
            return;
        }
        Object data = response.opt("Data");
        String dataText = data == null || data == JSONObject.NULL ? null : data.toString();
        onSuccess(model);
        onSuccess(model.isSuccess(), dataText, model.getMessage());
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        onFailure(statusCode, headers, new JSONException("Unexpected response: " + response), (JSONObject) null);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        onFailure(statusCode, headers, new JSONException("Unexpected response: " + responseString), (JSONObject) null);
    }

    /** All failures end here: tells the driver, then calls onFailure(). */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        LogUtil.e("JiaYouHttpResponseHandler", statusCode + " " + throwable);
        if (statusCode == 0) {
            ToastUtils.showShort(context, "网络连接失败，请检查网络");
        } else {
            ToastUtils.showShort(context, "服务器异常，请稍后重试");
        }
        onFailure();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }
}

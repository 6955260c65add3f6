// Stand-in for the app's own HTTP API: one call of it, and the answers every call gives.
package com.talterel.jiayou.stub;

import com.talterel.jiayou.model.ResponseModel;

public interface Endpoint {
    /** Codes of the answer; the app reads only IsSuccess and Message, never Code. */
    String OK = "200";
    String REFUSED = "400";
    String TOKEN_INVALID = "401";

    ResponseModel<?> handle(Request request);

    static <T> ResponseModel<T> ok(T data) {
        ResponseModel<T> answer = new ResponseModel<>();
        answer.setSuccess(true);
        answer.setCode(OK);
        answer.setData(data);
        return answer;
    }

    static ResponseModel<Object> fail(String message) {
        return fail(REFUSED, message);
    }

    static ResponseModel<Object> fail(String code, String message) {
        ResponseModel<Object> answer = new ResponseModel<>();
        answer.setSuccess(false);
        answer.setCode(code);
        answer.setMessage(message);
        return answer;
    }

    static ResponseModel<Object> tokenInvalid() {
        return fail(TOKEN_INVALID, "登录已失效，请重新登录");
    }
}

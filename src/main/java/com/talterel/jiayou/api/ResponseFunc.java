/*
 * Unwraps a ResponseModel into its data, throwing a RuntimeException that carries the server
 * message when isSuccess is false.
 */
package com.talterel.jiayou.api;

import com.talterel.jiayou.model.ResponseModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 服务器返回数据的统一转化，成功时返回剥壳后的数据，数据为空时返回"success"
 *
 * @param <T>
 */
public class ResponseFunc<T> implements Function<ResponseModel<T>, T> {
    @Override
    public T apply(@NonNull ResponseModel<T> responseModel) {
        //请求失败时抛出服务器返回的错误信息
        if (!responseModel.isSuccess()) {
            throw new RuntimeException(responseModel.getMessage());
        }
        T data = responseModel.getData();
        // Null data becomes the string "success" because an RxJava 2 map function may not return
        // null.
        return data == null ? (T) "success" : data;
    }
}

/*
 * Wraps Retrofit Flowable calls that return ResponseModel so the request runs on the IO scheduler
 * and results arrive on the main thread. On the way, ResponseFunc unwraps the payload or turns a
 * failed response into an exception. The two-argument overload hands off to the three-argument one
 * with no error handler, and the four-argument overload also shows a LoadingDialog while the call
 * runs. When an error's cause is a ConnectException, it is replaced with a network-error
 * RuntimeException before it reaches the caller's handler.
 */
package com.talterel.jiayou.api;

import android.content.Context;

import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.view.LoadingDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;

import timber.log.Timber;

public class Api {

    /**
     * 封装线程调度，和自定义异常
     */
    public static <T> void toSubscribe(Flowable<ResponseModel<T>> flowable, Consumer<T> consumer) {
        toSubscribe(flowable, consumer, null);
    }

    public static <T> void toSubscribe(Flowable<ResponseModel<T>> flowable, Consumer<T> consumer, Consumer<Throwable> throwableConsumer) {
        // Because map comes after observeOn, both ResponseFunc and the consumer run on the main
        // thread.
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<T>())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //未传入异常处理时忽略
                        if (throwableConsumer == null) {
                            // With no handler, every error is dropped here, including the server
                            // failure messages thrown by ResponseFunc, and the caller never hears
                            // of them.
                            return;
                        }
                        //自定义异常处理
                        //网络异常
                        if (throwable.getCause() instanceof ConnectException) {
                            throwableConsumer.accept(new RuntimeException("网络异常"));
                        } else {
                            throwableConsumer.accept(throwable);
                        }
                    }
                });
    }

    public static <T> void toSubscribe(Flowable<ResponseModel<T>> flowable, Consumer<T> consumer, Consumer<Throwable> throwableConsumer, Context context) {

        // The dialog is shown before subscribing and is dismissed only in the error callback or
        // the completion action, so it stays up until the stream ends.
        final LoadingDialog progressDialog = new LoadingDialog(context);
        progressDialog.show();
        flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<T>())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //自定义异常处理
                        Timber.d("accept: 异常: " + throwable.getCause());
                        progressDialog.dismiss();
                        //网络异常
                        if (throwable.getCause() instanceof ConnectException) {
                            // This overload calls throwableConsumer without a null check, so
                            // callers must pass a non-null handler.
                            throwableConsumer.accept(new RuntimeException("网络异常"));
                        } else {
                            throwableConsumer.accept(throwable);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        progressDialog.dismiss();
                    }
                });
    }


}

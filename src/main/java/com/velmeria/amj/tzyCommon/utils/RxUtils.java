/*
 * Reusable RxJava transformers for scheduling and for logging errors.
 */
package com.velmeria.amj.tzyCommon.utils;

import com.velmeria.amj.tzyCommon.global.RecordBugEngine;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * io 线程请求，主线程回调
     */
    public static <T> ObservableTransformer<T, T> observableToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 记录错误，错误仍交给订阅者
     */
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        // doOnError only observes the error, so subscribers must still supply their own error
        // handler.
        return upstream -> upstream.doOnError(RecordBugEngine::recordBug);
    }
}

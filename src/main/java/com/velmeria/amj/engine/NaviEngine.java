/*
 * Runs the unified search request and relays its outcome to a callback supplied by the caller.
 * unifiedSearchRequest gets the shared service and builds the searchUnified observable. It applies
 * two RxUtils transformers and subscribes an observer that forwards each event to the callback.
 * The callback may be null, and any exception it throws is handed to RecordBugEngine instead of
 * escaping.
 */
package com.velmeria.amj.engine;

import com.velmeria.amj.tzyCommon.bean.AmjDetailListBean;
import com.velmeria.amj.tzyCommon.bean.BaseResponse;
import com.velmeria.amj.tzyCommon.global.RecordBugEngine;
import com.velmeria.amj.tzyCommon.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class NaviEngine {

    /**
     * Receives onResponse for each emitted envelope, then at most one terminal call: onComplete on
     * success or onError on failure, following RxJava's event order.
     */
    public interface UnifiedSearchResponse {
        void onResponse(BaseResponse<AmjDetailListBean> amjListBean);

        void onError(Throwable throwable);

        void onComplete();
    }

    public static void unifiedSearchRequest(HashMap<String, Object> map, final UnifiedSearchResponse unifiedSearchResponse) {
        IHttpUrlService httpUrlService = IHttpServiceInstance.getRestAPIService();
        Observable<BaseResponse<AmjDetailListBean>> observable = httpUrlService.searchUnified(map);
        // Both transformers are applied in the written order before subscribing.
        observable.compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Observer<BaseResponse<AmjDetailListBean>>() {
                    // The Disposable is not kept, so this request cannot be cancelled from here;
                    // it runs to its end and holds the callback until then.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<AmjDetailListBean> mediaListBean) {
                        // Guarding the callback keeps a failure inside the caller's handler from
                        // breaking the observer; the exception is recorded and the stream carries
                        // on.
                        try {
                            if (unifiedSearchResponse != null) {
                                unifiedSearchResponse.onResponse(mediaListBean);
                            }
                        } catch (Exception e) {
                            RecordBugEngine.recordBug(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request, including one surfaced after exceptionTransformer,
                        // reaches the callback here; a throw from that handler is only recorded.
                        try {
                            if (unifiedSearchResponse != null) {
                                unifiedSearchResponse.onError(e);
                            }
                        } catch (Exception e1) {
                            RecordBugEngine.recordBug(e1);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Called only after a successful stream; callers doing cleanup should also
                        // handle onError, since only one of the two runs.
                        try {
                            if (unifiedSearchResponse != null) {
                                unifiedSearchResponse.onComplete();
                            }
                        } catch (Exception e) {
                            RecordBugEngine.recordBug(e);
                        }
                    }
                });
    }
}

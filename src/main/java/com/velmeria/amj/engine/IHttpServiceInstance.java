/*
 * Builds the single Retrofit client for IHttpUrlService on first use and returns the same instance
 * afterwards. Requests time out after 8 s to connect and 10 s to read or write. Bodies go through
 * the fastjson2 converter, and calls are adapted to RxJava 2 types. BaseUtils.init must have run
 * before the first call, because the base URL comes from a string resource.
 */
package com.velmeria.amj.engine;

import com.alibaba.fastjson2.support.retrofit.Retrofit2ConverterFactory;
import com.velmeria.amj.R;
import com.velmeria.amj.tzyCommon.engine.BaseUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit 服务单例，服务器地址取自字符串资源 api_base_url
 */
public class IHttpServiceInstance {
    /**
     * volatile so a thread that skips the lock still sees a fully built service.
     */
    private static volatile IHttpUrlService sService;

    public static IHttpUrlService getRestAPIService() {
        // Double-checked: only the first callers take the lock, and the second null test stops two
        // racing threads from building two clients.
        if (sService == null) {
            synchronized (IHttpServiceInstance.class) {
                if (sService == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(8, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .build();
                    // Retrofit rejects a base URL that does not end with a slash, so api_base_url
                    // must keep its trailing slash.
                    sService = new Retrofit.Builder()
                            .baseUrl(BaseUtils.getContext().getString(R.string.api_base_url))
                            .client(client)
                            .addConverterFactory(Retrofit2ConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build()
                            .create(IHttpUrlService.class);
                }
            }
        }
        return sService;
    }
}

/*
 * Lazily builds one Retrofit instance on the first getInstance and hands out the ApiService proxy
 * made from it. The base URL is read once, in the constructor. Setting chufang.url after that
 * first call therefore has no effect until instance is replaced, which the tests do by reflection.
 */
package com.melsabex.chufang.net;

import com.melsabex.chufang.Config;
import com.melsabex.chufang.net.api.ApiService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client. The base URL is Config.URL unless the system property chufang.url names
 * another server.
 */
public class RetrofitUtil {

    private static RetrofitUtil instance;
    private final ApiService apiService;

    private RetrofitUtil() {
        Retrofit retrofit = new Retrofit.Builder()
                // Config.URL is kept without a trailing slash, which Retrofit needs.
                .baseUrl(System.getProperty("chufang.url", Config.URL) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * synchronized so that two threads making the first call cannot build two clients.
     */
    public static synchronized RetrofitUtil getInstance() {
        if (instance == null) {
            instance = new RetrofitUtil();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}

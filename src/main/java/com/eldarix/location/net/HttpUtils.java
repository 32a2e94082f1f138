/*
 * Builds one OkHttp client and one Retrofit instance in a static initializer when the class is
 * first used, and hands out service proxies backed by them.
 */
package com.eldarix.location.net;

import com.eldarix.location.net.data.CommonCallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {
    /**
     * The value is in milliseconds, so both the connect and read timeouts are 10 seconds.
     */
    private static final int DEFAULT_TIMEOUT = 10 * 1000;
    public static final String BASE_URL = "https://app.location-api.example";
    public static final String API_PREFIX = "/egg/";

    static OkHttpClient httpClient;
    static Retrofit retrofit;

    static {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        // Clearing first leaves HttpInterceptor as the only application interceptor.
        httpClientBuilder.interceptors().clear();
        httpClientBuilder.addInterceptor(new HttpInterceptor());
        httpClient = httpClientBuilder.build();

        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(System.getProperty("location.api.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new CommonCallAdapterFactory())
                .build();
    }

    public static <T> T getService(Class<T> clazz) {
        // Each call builds a new proxy, and all proxies share the same client and interceptor.
        return retrofit.create(clazz);
    }
}

/*
 * Holds one OkHttp client and Retrofit per timeout and hands out service proxies from it.
 * getInstance builds the 30-second instance lazily under a lock. Subclasses pass their own timeout
 * to the protected constructor and keep a singleton of their own. The base URL is read only when
 * an instance is built, so changing the property later does not affect existing instances.
 */
package com.alrovan.swplus.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * 网络请求: builds the RetrofitService proxies against the app's backend. The base URL is one
 * setting, the system property "swplus.base.url", by default the app's own host.
 */
public class HttpUtil {

    public static final String BASE_URL = "https://app.example/";

    private static HttpUtil instance;

    private final Retrofit retrofit;

    /**
     * The timeout limits connecting, each read and each write separately, not the whole call. No
     * converter factory is added, so only Retrofit's built-in body types apply.
     */
    protected HttpUtil(long timeoutSeconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder().client(client).baseUrl(baseUrl()).build();
    }

    /**
     * Retrofit rejects a base URL that does not end in a slash, so the property must keep one.
     */
    public static String baseUrl() {
        return System.getProperty("swplus.base.url", BASE_URL);
    }

    public static synchronized HttpUtil getInstance() {
        if (instance == null) {
            instance = new HttpUtil(30);
        }
        return instance;
    }

    public <T> T createReq(Class<T> service) {
        return retrofit.create(service);
    }
}

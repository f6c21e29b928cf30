/*
 * Keeps a separate singleton client whose connect, read and write timeouts are each 10 seconds,
 * created lazily on the first getInstance() call.
 */
package com.alrovan.swplus.http;

/**
 * 首页跳转: the start's short requests, with a short timeout so the splash is not held up. Same backend and base URL as {@link HttpUtil}.
 */
public class HttpUtil3 extends HttpUtil {

    private static HttpUtil3 instance;

    private HttpUtil3() {
        super(10);
    }

    public static synchronized HttpUtil3 getInstance() {
        if (instance == null) {
            instance = new HttpUtil3();
        }
        return instance;
    }
}

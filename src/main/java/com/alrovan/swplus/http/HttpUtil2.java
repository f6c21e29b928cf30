/*
 * Keeps its own singleton client with 300-second connect, read and write timeouts, built on the
 * first getInstance() call and shared after that.
 */
package com.alrovan.swplus.http;

/**
 * 文件上传: uploads of files and videos, with long timeouts. Same backend and base URL as {@link HttpUtil}.
 */
public class HttpUtil2 extends HttpUtil {

    private static HttpUtil2 instance;

    private HttpUtil2() {
        super(300);
    }

    public static synchronized HttpUtil2 getInstance() {
        if (instance == null) {
            instance = new HttpUtil2();
        }
        return instance;
    }
}

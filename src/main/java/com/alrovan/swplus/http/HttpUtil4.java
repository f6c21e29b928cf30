/*
 * Keeps its own lazily built singleton with 120-second timeouts. Its static getInstance hides
 * HttpUtil's, so callers get this client by naming this class.
 */
package com.alrovan.swplus.http;

/**
 * AI 问答: questions to the chat model, whose answers take long. Same backend and base URL as {@link HttpUtil}.
 */
public class HttpUtil4 extends HttpUtil {

    private static HttpUtil4 instance;

    private HttpUtil4() {
        super(120);
    }

    public static synchronized HttpUtil4 getInstance() {
        if (instance == null) {
            instance = new HttpUtil4();
        }
        return instance;
    }
}

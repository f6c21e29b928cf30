/*
 * Decorates a RequestBody so that the upload's bytes pass through a counting sink on their way to
 * the network. writeTo wraps the given sink, lets the wrapped body write into a buffer laid over
 * it, and then flushes. Each chunk that reaches the counting sink adds to a running total, which
 * is posted to the callback on the main thread. Content type and length are taken straight from
 * the wrapped body.
 */
package com.alrovan.swplus.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps the body of an upload and tells the callback, on the main thread, how many of its bytes
 * have been sent.
 */
public class FileRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final RetrofitCallback<?> callback;
    /**
     * Bound to the main looper, so onLoading runs on the UI thread even though writeTo runs on
     * OkHttp's thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FileRequestBody(RequestBody requestBody, RetrofitCallback<?> callback) {
        this.requestBody = requestBody;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once per write. It is -1 when the wrapped body does not know its length, and the
        // callback receives it unchanged.
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Counted only after super.write returns, so a chunk that failed to send is not
                // reported. Example: chunks of 8192 and 1808 bytes of a 10000-byte body report
                // 8192, then 10000.
                written += byteCount;
                // Copied to a final local because the Runnable runs later, by which time written
                // may already have grown.
                final long progress = written;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoading(total, progress);
                    }
                });
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        requestBody.writeTo(buffered);
        // The flush pushes the buffered tail through the counting sink. Without it, the last bytes
        // would not be counted when writeTo returns.
        buffered.flush();
    }
}

/*
 * A single static slot in which each call replaces the trace id held before.
 */
package com.alivc.live.base;

/**
 * The trace id of the latest room init, kept for the whole process.
 */
public class TraceIdHolder {
    private static String sTraceId;

    public static void setTraceId(String traceId) {
        sTraceId = traceId;
    }
}

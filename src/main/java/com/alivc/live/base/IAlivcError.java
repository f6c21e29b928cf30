/*
 * A read-only view of an error: a numeric code and its text.
 */
package com.alivc.live.base;

/**
 * An error by its code and message.
 */
public interface IAlivcError {
    int getErrorCode();

    String getErrorMessage();
}

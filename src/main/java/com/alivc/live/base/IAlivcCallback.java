/*
 * A generic two-outcome callback, whose success and failure types are chosen per call.
 */
package com.alivc.live.base;

/**
 * The answer to an asynchronous call: a result of type T, or an error of type E.
 */
public interface IAlivcCallback<T, E> {
    void onSuccess(T result);

    void onFailure(E error);
}

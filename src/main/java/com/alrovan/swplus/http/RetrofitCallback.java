/*
 * Error statuses arrive in onSuccess too, so subclasses must check the response code themselves.
 * onLoading does nothing unless it is overridden.
 */
package com.alrovan.swplus.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A request callback that is also told how far an upload has got (through FileRequestBody):
 * every answer goes to onSuccess, a failed call to onFailure.
 */
public abstract class RetrofitCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onSuccess(call, response);
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    /** Bytes sent so far of total, on the main thread. */
    public void onLoading(long total, long progress) {
    }
}

package com.Bralenor.rest;

import retrofit2.Call;

/**
 * ResponseCallback under the name the order widget uses: one retry on a transport failure, and
 * HTTP errors reported as a BaseResponseModel.
 */
public abstract class ApiCallback<T> extends ResponseCallback<T> {

    public ApiCallback(Call<T> call) {
        super(call);
    }
}

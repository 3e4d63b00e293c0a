package com.Bralenor.rest;

import retrofit2.Call;

/**
 * ErrorAwareResponseCallback under the name the offers repository uses: errors, also those inside
 * a successful body, are reported as an ErrorResponseModel.
 */
public abstract class OffersCallback<T> extends ErrorAwareResponseCallback<T> {

    public OffersCallback(Call<T> call) {
        super(call);
    }
}

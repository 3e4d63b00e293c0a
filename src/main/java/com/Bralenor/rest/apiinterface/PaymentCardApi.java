/*
 * Retrofit service for saved payment cards and their terms. Unlike most services, the URL comes
 * first and the header map second.
 */
package com.Bralenor.rest.apiinterface;

import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.TncBaseResponse;
import com.Bralenor.models.payment.SavedCardBaseResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

public interface PaymentCardApi {
    @GET
    Call<SavedCardBaseResponse> fetchSavedCards(@Url String s, @HeaderMap Map<String, String> header);

    /**
     * Deletion is sent as an HTTP DELETE to the given URL, with no body.
     */
    @DELETE
    Call<BaseResponseModel> deleteSavedCard(@Url String s, @HeaderMap Map<String, String> header);

    @GET
    Call<TncBaseResponse> fetchTnc(@Url String s, @HeaderMap Map<String, String> header);

}

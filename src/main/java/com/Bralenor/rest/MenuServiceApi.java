package com.Bralenor.rest;

import com.Bralenor.models.BaseStoreResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

/**
 * Store details from the store details service (StoreController.fetchStoreDetails). The URL comes
 * first, the headers second.
 */
public interface MenuServiceApi {
    @GET
    Call<BaseStoreResponse> getStoreDetails(@Url String url, @HeaderMap Map<String, String> headers);
}

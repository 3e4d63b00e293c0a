/*
 * Retrofit service for store searches, both POST with a JSON body and GET, returning either
 * BaseStoreResponse or PickUpStoreResponse. It also inherits every method of StationApi.
 */
package com.Bralenor.rest.apiinterface;

import com.Bralenor.models.BaseStoreResponse;
import com.Bralenor.models.PickUpStoreResponse;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface StoreApi2 extends StationApi {
    @POST
    Call<BaseStoreResponse> postStores(@Body JsonObject body, @HeaderMap Map<String, String> map, @Url String url);

    @POST
    Call<PickUpStoreResponse> postPickUpStores(@Body JsonObject body, @HeaderMap Map<String, String> map, @Url String url);

    /**
     * Despite the similar names, this returns BaseStoreResponse, while fetchPickUpStoresList
     * returns PickUpStoreResponse.
     */
    @GET
    Call<BaseStoreResponse> fetchPickUpStoreList(@HeaderMap Map<String, String> map, @Url String url);

    @GET
    Call<PickUpStoreResponse> fetchPickUpStoresList(@HeaderMap Map<String, String> map, @Url String url);

    /**
     * Returns the body type directly instead of a Call. It therefore relies on the Retrofit
     * instance having a call adapter that supports that return type.
     */
    @GET
    BaseStoreResponse fetchStoreNow(@HeaderMap Map<String, String> headerMap, @Url String url);


}

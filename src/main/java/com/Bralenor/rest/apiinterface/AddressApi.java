/*
 * Retrofit service for saved addresses: list, update and create. Each call gets its full URL
 * through @Url and its headers through @HeaderMap.
 */
package com.Bralenor.rest.apiinterface;

import com.Bralenor.models.BaseAddressResponse;
import com.Bralenor.models.BaseSaveAddressResponse;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface AddressApi {
    @GET
    Call<BaseAddressResponse> fetchAddresses(@HeaderMap Map<String, String> map, @Url String url);

    /**
     * Update uses PUT and create uses POST. Both send a Gson JsonObject body, serialised by the
     * Retrofit instance's converter, and both return a BaseSaveAddressResponse.
     */
    @PUT
    Call<BaseSaveAddressResponse> updateAddress(@Body JsonObject body, @HeaderMap Map<String, String> map, @Url String url);

    @POST
    Call<BaseSaveAddressResponse> createAddress(@Body JsonObject body, @HeaderMap Map<String, String> map, @Url String url);
}

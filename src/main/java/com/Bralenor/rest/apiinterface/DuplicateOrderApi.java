/*
 * Retrofit service that fetches a duplicate-order response from a caller-supplied URL with
 * headers.
 */
package com.Bralenor.rest.apiinterface;

import com.Bralenor.models.cart.DuplicateOrderResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

public interface DuplicateOrderApi {
    @GET
    Call<DuplicateOrderResponse> fetchDuplicateOrder(@HeaderMap Map<String, String> map, @Url String url);
}

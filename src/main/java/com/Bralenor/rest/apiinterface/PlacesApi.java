/*
 * Retrofit service for place autocomplete searches. The query map entries are appended as URL
 * query parameters to the caller-supplied URL.
 */
package com.Bralenor.rest.apiinterface;

import com.Bralenor.models.autosuggestsearch.PlacePredictions;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface PlacesApi {
    @GET
    Call<PlacePredictions> searchPlaces(@HeaderMap Map<String, String> headers,
                                        @Url String url,
                                        @QueryMap HashMap<String, String> params);

    /**
     * Takes Object values, which are turned into query strings by the Retrofit instance's string
     * conversion, usually toString.
     */
    @GET
    Call<PlacePredictions> searchPlacesExtended(
            @HeaderMap Map<String, String> headers,
            @Url String url,
            @QueryMap HashMap<String, Object> params
    );
}

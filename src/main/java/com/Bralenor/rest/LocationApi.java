/*
 * Retrofit service for location lookups. Each call takes a full endpoint URL through @Url and
 * per-call headers, and returns a Call for the caller to execute or enqueue.
 */
package com.Bralenor.rest;

import com.Bralenor.models.BasePickUpStoreResponse;
import com.Bralenor.models.BaseStoreResponse;
import com.Bralenor.models.IpLocationModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LocationApi {
    /**
     * A POST with no body; only the URL and headers are sent.
     */
    @POST
    Call<IpLocationModel> fetchIpLocation(@Url String url, @HeaderMap Map<String, String> map);

    @GET
    Call<BaseStoreResponse> fetchStores(@Url String url, @HeaderMap Map<String, String> map);

    /**
     * The parameter order is reversed here: headers first, then URL.
     */
    @GET
    Call<BasePickUpStoreResponse> fetchPickUpStores(@HeaderMap Map<String, String> map, @Url String url);
}

/*
 * Retrofit service for app configuration, deeplink resolution, personalised home data, anonymous
 * authentication and previous orders. Each call takes its full endpoint through @Url and its
 * headers through @HeaderMap, so the caller builds every URL.
 */
package com.Bralenor.rest.apiinterface;

import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.DeeplinkModel;
import com.Bralenor.models.PreviousOrderModel;
import com.Bralenor.models.login.BaseAnonymsAuthResponse;
import com.Bralenor.models.next_gen_home.PersonalizedDataResponse;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ConfigApi {
    @GET
    Call<BaseConfigResponse> fetchConfig(@HeaderMap Map<String, String> map, @Url String url);
    @GET
    Call<DeeplinkModel> fetchDeeplink(@HeaderMap Map<String, String> map, @Url String url);

    @GET
    Call<PersonalizedDataResponse> fetchPersonalizedData(@HeaderMap Map<String, String> map, @Url String url);

    /**
     * The only POST here; its JsonObject body is serialised by the configured converter.
     */
    @POST
    Call<BaseAnonymsAuthResponse> anonymousAuth(@Body JsonObject body, @HeaderMap Map<String, String> map, @Url String url);

    @GET
    Call<PreviousOrderModel> fetchPreviousOrders(@HeaderMap Map<String, String> map, @Url String url);
}

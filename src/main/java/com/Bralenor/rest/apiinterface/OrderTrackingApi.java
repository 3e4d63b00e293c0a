/*
 * Retrofit service for fetching order tracking and posting feedback, each against a
 * caller-supplied URL with headers.
 */
package com.Bralenor.rest.apiinterface;

import com.Bralenor.models.BaseFeedbackModel;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface OrderTrackingApi {
    @GET
    Call<TrackOrderResponse> fetchOrderTracking(@HeaderMap Map<String, String> map, @Url String url);
    /**
     * Feedback is sent as a Gson JsonObject body.
     */
    @POST
    Call<BaseFeedbackModel> submitFeedback(@Body JsonObject body, @HeaderMap Map<String, String> map, @Url String url);
}

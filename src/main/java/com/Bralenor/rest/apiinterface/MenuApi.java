/*
 * Retrofit service for the menu, favourites, topping map and the three Edv lookups. Each call
 * takes a full URL and headers. fetchMenu and fetchToppingMap also take a string tag, which
 * interceptors can read through tag(String.class); with CartResponseInterceptor,
 * "force_cache_response" permits stale cache.
 */
package com.Bralenor.rest.apiinterface;

import com.Bralenor.models.BaseFavResponse;
import com.Bralenor.models.BaseMenuModel;
import com.Bralenor.models.BaseToppingMapResponse;
import com.Bralenor.models.edv.BaseEdvCategoryResponse;
import com.Bralenor.models.edv.BaseEdvListResponse;
import com.Bralenor.models.edv.EdvMixMatchList;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Tag;
import retrofit2.http.Url;

public interface MenuApi {
    @GET
    Call<BaseMenuModel> fetchMenu(@HeaderMap Map<String, String> map, @Url String url, @Tag String tag);
    @GET
    Call<BaseFavResponse> fetchFavourites(@HeaderMap Map<String, String> map, @Url String url);
    /**
     * Adding a favourite posts a JsonObject and returns the same response type as fetchFavourites.
     */
    @POST
    Call<BaseFavResponse> addFavourite(@Body JsonObject body, @HeaderMap Map<String, String> map, @Url String url);

    @GET
    Call<BaseToppingMapResponse> fetchToppingMap(@HeaderMap Map<String, String> map, @Url String url, @Tag String tag);

    @GET
    Call<BaseEdvCategoryResponse> fetchEdvCategories(@HeaderMap Map<String, String> map, @Url String url);

    @GET
    Call<BaseEdvListResponse> fetchEdvList(@HeaderMap Map<String, String> map, @Url String url);

    @GET
    Call<EdvMixMatchList> fetchEdvMixMatchMenu(@HeaderMap Map<String, String> map, @Url String url);
}

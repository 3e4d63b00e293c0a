/*
 * Retrofit service for home widgets, widget data, offers and menu categories, each fetched by GET
 * from a caller-supplied URL with headers.
 */
package com.Bralenor.rest.apiinterface;

import com.Bralenor.models.BaseWidgetDataResponse;
import com.Bralenor.models.BaseWidgetResponse;
import com.Bralenor.models.GenericOffersMoodel;
import com.Bralenor.models.MenuCategory;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Tag;
import retrofit2.http.Url;

public interface WidgetApi {
    @GET
    Call<BaseWidgetResponse> fetchWidgets(@HeaderMap Map<String, String> map, @Url String url);

    /**
     * Only this call carries a string tag, which interceptors can read from the request to pick a
     * cache policy.
     */
    @GET
    Call<BaseWidgetDataResponse> fetchWidgetData(@HeaderMap Map<String, String> map, @Url String url, @Tag String tag);

    @GET
    Call<GenericOffersMoodel> fetchOffers(@HeaderMap Map<String, String> map, @Url String url);

    @GET
    Call<MenuCategory> fetchMenuCategory(@HeaderMap Map<String, String> map, @Url String url);
}

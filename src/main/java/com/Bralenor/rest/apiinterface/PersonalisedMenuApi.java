/*
 * Retrofit service that fetches a personalised menu and performs anonymous authentication. The
 * auth call has the same signature as the one in ConfigApi.
 */
package com.Bralenor.rest.apiinterface;

import com.Bralenor.models.MenuPersonalised;
import com.Bralenor.models.login.BaseAnonymsAuthResponse;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PersonalisedMenuApi {
    @GET
    Call<MenuPersonalised> fetchPersonalisedMenu(@HeaderMap Map<String, String> map, @Url String url);

    @POST
    Call<BaseAnonymsAuthResponse> anonymousAuth(@Body JsonObject body, @HeaderMap Map<String, String> map, @Url String url);
}

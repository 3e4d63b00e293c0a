/*
 * Retrofit service for listing languages and downloading language files, each from a full
 * caller-supplied URL.
 */
package com.Bralenor.rest.apiinterface;

import com.Bralenor.models.BaseLanguageFileModel;
import com.Bralenor.models.BaseLanguageModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Tag;
import retrofit2.http.Url;

public interface LanguageApi {
    @GET
    Call<BaseLanguageModel> fetchLanguages(@HeaderMap Map<String, String> map, @Url String url);

    @GET
    Call<BaseLanguageFileModel> fetchLanguageFile(@HeaderMap Map<String, String> map, @Url String url, @Tag String tag);

    @GET
    Call<BaseLanguageFileModel> fetchDefaultLanguageFile(@HeaderMap Map<String, String> map, @Url String defaultFileUrl);
}

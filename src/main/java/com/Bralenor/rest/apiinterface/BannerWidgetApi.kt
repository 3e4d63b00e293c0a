package com.Bralenor.rest.apiinterface

import com.Bralenor.models.widgetStaticData.BannerWidgetDataResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

/**
 * url replaces the base URL when absolute and resolves against it when relative; a non-2xx reply
 * throws HttpException.
 */
interface BannerWidgetApi {

    /**
     * this will apply the header and url on api
     */
    @GET
    suspend fun getBannerWidgetData(
        @HeaderMap header: Map<String, String>,
        @Url url:String
    ): BannerWidgetDataResponse
}

/*
 * Declares two GET calls, one for a PNR status and one for a banner, each read from a full caller
 * URL with caller-built headers.
 */
package com.Bralenor.rest.apiinterface

import com.Bralenor.models.IrctcBannerResponse
import com.Bralenor.models.PnrResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface IrctcApi {

    @GET
    suspend fun getPnrStatus(
        @HeaderMap headers: Map<String, String>,
        @Url url: String?
    ): PnrResponse

    @GET
    suspend fun getIrctcBanner(
        @HeaderMap header: Map<String?, String?>?,
        @Url mUrl: String?
    ): IrctcBannerResponse
}

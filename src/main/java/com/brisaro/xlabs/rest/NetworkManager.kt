/*
 * Turns an XLabsConfig into one variations request and hands the outcome to a ResultCallback.
 * fetchVariant builds the request, reuses the VariationApi that RetrofitClient keeps (creating it
 * on first use), then enqueues or executes the call; both paths end in deliver, which alone
 * decides between success and failure.
 */
package com.brisaro.xlabs.rest

import com.brisaro.xlabs.configrations.XLabsConfig
import com.brisaro.xlabs.model.MainAccountInfo
import com.brisaro.xlabs.model.TenantInfo
import com.brisaro.xlabs.model.XlabsRequest
import com.brisaro.xlabs.model.XlabsResponse
import com.brisaro.xlabs.utils.CampaignHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fetches the variations for a configuration, on a background thread when isAsync, else on the
 * calling thread. A failed call, an error status or an empty body all reach onFailure.
 */
object NetworkManager {

    interface ResultCallback<T> {
        fun onSuccess(response: T)
        fun onFailure(error: String)
    }

    fun fetchVariant(
        configuration: XLabsConfig,
        isAsync: Boolean,
        deviceInfo: String,
        deviceId: String,
        userId: String?,
        callback: ResultCallback<XlabsResponse>
    ) {
        // createService stores a VariationApi in variationApi, so later calls skip building
        // Retrofit again.
        val api = RetrofitClient.variationApi ?: RetrofitClient.createService(VariationApi::class.java)
        val request = XlabsRequest(
            TenantInfo(configuration.tenantId),
            CampaignHelper.toWorkspaceInfoMap(configuration.workspaceIdAndIdentifierMap),
            MainAccountInfo(configuration.mainAccountId)
        )
        // A null userId leaves the userId query parameter out, as Retrofit drops null query
        // values.
        val call = api.fetchVariations(deviceInfo, deviceId, userId, request)
        if (isAsync) {
            call.enqueue(object : Callback<XlabsResponse> {
                override fun onResponse(call: Call<XlabsResponse>, response: Response<XlabsResponse>) =
                    deliver(response, callback)

                // A throwable with no message is reported by its toString, so onFailure never gets
                // a null text.
                override fun onFailure(call: Call<XlabsResponse>, t: Throwable) =
                    callback.onFailure(t.message ?: t.toString())
            })
        } else {
            try {
                deliver(call.execute(), callback)
            } catch (e: Exception) {
                callback.onFailure(e.message ?: e.toString())
            }
        }
    }

    private fun deliver(response: Response<XlabsResponse>, callback: ResultCallback<XlabsResponse>) {
        val body = response.body()
        // A 2xx reply with no body fails too, reported as "HTTP 200"; a 404 reply gives "HTTP
        // 404".
        if (response.isSuccessful && body != null) callback.onSuccess(body)
        else callback.onFailure("HTTP " + response.code())
    }
}

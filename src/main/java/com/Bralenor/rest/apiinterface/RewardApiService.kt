/*
 * Declares the reward endpoints as a Retrofit interface. Each call takes its full URL and headers
 * from the caller, and the suspend methods return the decoded body or throw on a non-2xx response.
 */
package com.Bralenor.rest.apiinterface

import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.models.reward.FreeMenuResponse
import com.Bralenor.models.reward.FreqAskedQuesResponse
import com.Bralenor.models.reward.HistoryResponse
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.models.reward.TermsConditionResponse
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url
import java.util.HashMap

interface RewardApiService {
    /**
     * Each query map entry is added to the given URL as a query parameter, after any query already
     * in the url string. Retrofit URL-encodes keys and values.
     */
    @GET
    suspend fun getFreeMenu(
        @HeaderMap header: MutableMap<String, String>,
        @Url url: String,
        @retrofit2.http.QueryMap queryMap: HashMap<String, String>
    ):FreeMenuResponse

    /**
     * The GET and POST enrolment calls decode into the same PotpEnrollResponse.
     */
    @GET
    suspend fun getPotpEnroll(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ):PotpEnrollResponse

    @POST
    suspend fun postPotpEnroll(
        @Body jsonObject: JsonObject,
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ):PotpEnrollResponse

    @GET
    suspend fun getTermsCondition(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ):TermsConditionResponse

    /**
     * Sends no body and decodes the reply as a ServerCartItem, so the id of the offer to remove
     * must be in the URL.
     */
    @DELETE
    suspend fun deleteOfferApi(@HeaderMap header: Map<String, String>,
                                   @Url url: String
    ):ServerCartItem

    @GET
    suspend fun getFaq(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ):FreqAskedQuesResponse

    @GET
    suspend fun getRewardHistory(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ):HistoryResponse


    /**
     * Same request shape and response type as getTermsCondition.
     */
    @GET
    suspend fun getTermsConditionDetails(
        @HeaderMap header: Map<String, String>,
        @Url url: String
    ):TermsConditionResponse
}

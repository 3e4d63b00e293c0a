/*
 * Groups reward-service calls that take headers from the caller. Each method wraps those headers
 * with Util.buildRequestHeaders(…, false) and forwards them to API.rewardService(false, false),
 * together with either a fixed constant URL or one the caller passes. The parsed response is
 * returned as is, and nothing here catches exceptions, so service failures reach the caller.
 */
package com.Bralenor.repository.reward

import com.Bralenor.Constants
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.models.reward.FreqAskedQuesResponse
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.models.reward.TermsConditionResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

object RewardRepository {

    /**
     * url is used exactly as given; nothing is appended to it.
     */
    suspend fun deleteOffer(requestHeaders: Map<String, String>, url: String): ServerCartItem {
        return API.rewardService(false, false).deleteOfferApi(Util.buildRequestHeaders(requestHeaders, false), url)
    }

    suspend fun getFaqs(requestHeaders: Map<String, String>): FreqAskedQuesResponse {
        return API.rewardService(false, false).getFaq(Util.buildRequestHeaders(requestHeaders, false), Constants.POTP_FAQ_URL)
    }

    suspend fun enrollPotp(requestHeaders: Map<String, String>, jsonPayload: JsonObject): PotpEnrollResponse {
        // Unlike the other calls, the JSON payload is the first argument, ahead of the headers.
        // "?enroll=true" is appended directly, so LOYALTY_REGISTER_URL must not already carry a
        // query string.
        return API.rewardService(false, false).postPotpEnroll(
            jsonPayload,
            Util.buildRequestHeaders(requestHeaders, false),
            "${Constants.LOYALTY_REGISTER_URL}?enroll=true"
        )
    }

    /**
     * This always reads the fixed POTP_INFO_URL through getTermsCondition. getTermsConditionsFromUrl
     * below calls getTermsConditions with a URL the caller picks.
     */
    suspend fun getTermsConditions(requestHeaders: Map<String, String>): TermsConditionResponse {
        return API.rewardService(false, false).getTermsCondition(
            Util.buildRequestHeaders(requestHeaders, false),
            Constants.POTP_INFO_URL
        )
    }

    suspend fun getTermsConditionsFromUrl(
        url: String,
        requestHeaders: Map<String, String>
    ): TermsConditionResponse {
        // Goes through getTermsConditionDetails rather than getTermsCondition, and passes the
        // caller's url unchanged.
        return API.rewardService(false, false).getTermsConditionDetails(
            Util.buildRequestHeaders(requestHeaders, false),
            url
        )
    }
}

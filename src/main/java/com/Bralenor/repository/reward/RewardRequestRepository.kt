/*
 * Offers reward-service calls, most of which need no headers from the caller. Most start from an
 * empty HashMap passed through Util.buildRequestHeaders(…, false), then call
 * API.rewardService(false, false) with a fixed or built URL. getFreeMenu instead takes its
 * headers, URL and query params from the caller. Exceptions are left to the caller.
 */
package com.Bralenor.repository.reward

import com.Bralenor.Constants
import com.Bralenor.models.reward.FreeMenuResponse
import com.Bralenor.models.reward.FreqAskedQuesResponse
import com.Bralenor.models.reward.HistoryResponse
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.models.reward.TermsConditionResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

object RewardRequestRepository {

    suspend fun getFreeMenu(
        headers: MutableMap<String, String>,
        body: JsonObject,
        url: String,
        params: HashMap<String, String>
    ): FreeMenuResponse {
        // params reach getFreeMenu as a separate argument; they are not appended to url here.
        return API.rewardService(false, false).getFreeMenu(Util.buildRequestHeaders(headers, false), url, params)
    }

    suspend fun getDefaultFaqs(): FreqAskedQuesResponse {
        // Uses the same FAQ URL as RewardRepository.getFaqs, but the headers start from an empty
        // map instead of the caller's.
        return API.rewardService(false, false).getFaq(Util.buildRequestHeaders(HashMap<String, String>(), false), Constants.POTP_FAQ_URL)
    }

    suspend fun getLoyaltyHistory(
        programCode: String
    ): HistoryResponse {
        val header = HashMap<String, String>()
        // programCode is inserted as is, with no URL encoding, so it must already be query-safe.
        // For example, "ABC" yields LOYALTY_STATEMENTS_URL + "/1?loyaltyProgramCode=ABC".
        val url = "${Constants.LOYALTY_STATEMENTS_URL}/1?loyaltyProgramCode=${programCode}"
        return API.rewardService(false, false).getRewardHistory(Util.buildRequestHeaders(header, false), url)
    }

    /**
     * Despite the name, this calls getPotpEnroll on LOYALTY_OPT_OUT_URL.
     */
    suspend fun getPotpEnrollment(): PotpEnrollResponse {
        return API.rewardService(false, false).getPotpEnroll(
            Util.buildRequestHeaders(HashMap<String, String>(), false),
            Constants.LOYALTY_OPT_OUT_URL
        )
    }

    suspend fun getDefaultTermsConditions(): TermsConditionResponse {
        return API.rewardService(false, false).getTermsCondition(Util.buildRequestHeaders(HashMap<String, String>(), false), Constants.POTP_INFO_URL)
    }

}

/*
 * Sends a POTP enrollment request, passing the JSON body and the referral-code flag to the home
 * repository and returning its PotpEnrollResponse.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.repository.homenextgen.HomeNextGenRepository
import com.google.gson.JsonObject

suspend fun potpPostStatusCoroutine(
    obj: JsonObject,
    isDPReferralCode: Boolean
): PotpEnrollResponse {
    return HomeNextGenRepository.enrollPotp(obj, isDPReferralCode)
}

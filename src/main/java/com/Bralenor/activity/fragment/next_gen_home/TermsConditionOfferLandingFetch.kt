/*
 * Fetches offer-landing terms through RewardRepository.getTermsConditionsFromUrl and sends an
 * empty string when couponCode is null.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.repository.reward.RewardRepository

internal suspend fun TermsConditionOfferLandingFetch(couponCode: String?, query: Map<String, String>) =
    RewardRepository.getTermsConditionsFromUrl(couponCode ?: "", query)

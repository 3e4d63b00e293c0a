/*
 * Passes url and query unchanged to RewardRepository.getTermsConditionsFromUrl, and url cannot be
 * null here.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.repository.reward.RewardRepository

internal suspend fun TermsConditionPaymentOfferFetch(url: String, query: Map<String, String>) =
    RewardRepository.getTermsConditionsFromUrl(url, query)

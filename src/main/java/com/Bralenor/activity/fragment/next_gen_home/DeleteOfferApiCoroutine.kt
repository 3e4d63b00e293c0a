/*
 * Suspend wrapper that deletes an offer through the reward repository, sending an empty hub id
 * when none is given.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.repository.reward.RewardRepository

internal suspend fun deleteOfferApi(queryParams: Map<String, String>, hubId: String?): ServerCartItem? {
    return RewardRepository.deleteOffer(queryParams, hubId.orEmpty())
}

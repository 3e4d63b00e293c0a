/*
 * Passes the map and JSON body to the reward repository's enrollment call and returns its
 * response.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.repository.reward.RewardRepository
import com.google.gson.JsonObject

suspend fun potpRegistrationCoroutine(
    map: Map<String, String>, obj: JsonObject
): PotpEnrollResponse = RewardRepository.enrollPotp(map, obj)

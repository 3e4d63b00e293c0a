/*
 * Suspends to fetch the cross-sell response for a store and a cohort through the repository. A
 * null store id is sent as an empty string.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.next_gen_home.DsCrossSellResponse
import com.Bralenor.repository.homenextgen.HomeNextGenRepository

suspend fun fetchDsCrossSellResponse(
    dominosStoreId: String?, cohortId: String
): DsCrossSellResponse? = HomeNextGenRepository.getCrossSell(
    dominosStoreId ?: "", cohortId
)

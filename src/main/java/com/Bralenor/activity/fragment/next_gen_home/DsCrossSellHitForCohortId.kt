/*
 * Suspends to fetch the cross-sell response for a cohort id, by sequence, through the repository.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.next_gen_home.DsCrossSellResponse
import com.Bralenor.repository.homenextgen.HomeNextGenRepository

suspend fun dsCrossSellHitForCohortId(cohortId: String): DsCrossSellResponse? =
    HomeNextGenRepository.getCrossSellBySequence(cohortId)

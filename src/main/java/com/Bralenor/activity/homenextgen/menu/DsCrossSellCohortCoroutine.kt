/*
 * Suspends on the repository's cohort cross-sell lookup and returns its response unchanged to the
 * caller.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.models.next_gen_home.DsCrossSellResponse
import com.Bralenor.repository.homenextgen.HomeNextGenRepository

suspend fun dsCrossSellCohortCoroutine(cohortId: String):
        DsCrossSellResponse = HomeNextGenRepository.getCrossSellBySequence(cohortId)

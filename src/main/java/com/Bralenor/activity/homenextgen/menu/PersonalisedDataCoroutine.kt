/*
 * Suspends on the repository's personalized data request and hands its response straight back to
 * the caller.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.models.next_gen_home.PersonalizedDataResponse
import com.Bralenor.repository.homenextgen.HomeNextGenRepository

suspend fun personalisedDataCoroutine(): PersonalizedDataResponse =
        HomeNextGenRepository.getPersonalizedData()

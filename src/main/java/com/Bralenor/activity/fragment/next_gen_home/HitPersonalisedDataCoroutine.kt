/*
 * Suspends while the home repository fetches personalized data, then returns that response
 * unchanged.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.next_gen_home.PersonalizedDataResponse
import com.Bralenor.repository.homenextgen.HomeNextGenRepository

suspend fun hitPersonalisedDataCoroutine(): PersonalizedDataResponse {
    return HomeNextGenRepository.getPersonalizedData()
}

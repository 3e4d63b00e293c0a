/*
 * Suspends on HomeNextGenRepository.fetchPotpEnrollment and returns its result unchanged.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.repository.homenextgen.HomeNextGenRepository

internal suspend fun CheesyRewardStatusFetch() =
    HomeNextGenRepository.fetchPotpEnrollment()

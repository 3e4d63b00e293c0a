/*
 * Suspending view-model extension that returns the repository's feedback widget result unchanged.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.repository.homenextgen.HomeNextGenRepository

internal suspend fun NextGenHomeViewModel.fetchFeedbackStatusCall() = HomeNextGenRepository.getFeedbackWidget()

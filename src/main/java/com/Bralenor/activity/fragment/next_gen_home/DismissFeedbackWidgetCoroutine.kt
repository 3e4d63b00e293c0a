/*
 * Suspend wrapper that deletes a feedback widget through the repository, sending an empty id when
 * none is given.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.repository.homenextgen.HomeNextGenRepository
import retrofit2.Response

internal suspend fun dismissFeedbackWidget(id: String?): Response<Void>? = HomeNextGenRepository.deleteFeedbackWidget(id ?: "")

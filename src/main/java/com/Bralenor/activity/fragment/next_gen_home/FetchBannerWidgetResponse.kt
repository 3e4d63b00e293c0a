/*
 * Suspends to fetch home banner widgets through the repository. It sends a mutable copy of the
 * request map and the loyalty offer API URL, or an empty string if that URL is null.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.repository.homenextgen.HomeNextGenRepository

suspend fun fetchBannerWidgetResponse(
    reqModel: Map<String, String>, viewModel: NextGenHomeViewModel
): HashMap<String, ArrayList<BannerWidgetItem>>? = HomeNextGenRepository.getBannerWidgets(
    reqModel.toMutableMap(), "home", viewModel.loyaltyOfferData.apiUrl ?: ""
)

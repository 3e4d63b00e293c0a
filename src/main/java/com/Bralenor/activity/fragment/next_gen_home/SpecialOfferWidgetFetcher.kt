/*
 * Fetches the deal offer banner widgets for the home page through the repository's cached call,
 * returning a map of item lists or null.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.models.next_gen_home.DealOfferData
import com.Bralenor.repository.homenextgen.HomeNextGenRepository

import java.util.ArrayList
import java.util.HashMap

internal class SpecialOfferWidgetFetcher(
    private val params: Map<String, String>,
    private val data: DealOfferData
) {
    suspend fun fetch(): HashMap<String, ArrayList<BannerWidgetItem>>? {
        return HomeNextGenRepository.getWidgetDataDealOfferWithCache(
            params.toMutableMap(),
            "home",
            data.apiUrl ?: ""
        )
    }
}

/*
 * Fetches deal-offer widget data under the "home" key, copying the map into a HashMap and using an
 * empty URL or empty result in place of null.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.models.next_gen_home.DealOfferData
import com.Bralenor.repository.homenextgen.HomeNextGenRepository

suspend fun fetchSpecialOfferCoroutine(
    map: Map<String, String>, data: DealOfferData
): HashMap<String, ArrayList<BannerWidgetItem>> {
    return HomeNextGenRepository.getWidgetDataDealOfferWithCache(HashMap(map), "home", data.apiUrl ?: "") ?: HashMap()
}

/*
 * Loads menu banner widgets with the API key, giving an empty map for a null result.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.Constants
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.repository.homenextgen.HomeNextGenRepository

suspend fun hitBannerCoroutine(viewModel: NextGenMenuViewModel): HashMap<String, ArrayList<BannerWidgetItem>> {
    val map: HashMap<String, String> = HashMap()
    map["api_key"] = Constants.API_VALUE
    // The !! throws when the loyalty offer has no API URL.
    return HomeNextGenRepository.getBannerWidgets(
        map, "menu", viewModel.loyaltyOffer.apiUrl!!
    ) ?: HashMap()
}

/*
 * Builds the one-click eligible orders URL and fetches its data through the home repository.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.Constants
import com.Bralenor.repository.homenextgen.HomeNextGenRepository
import com.Bralenor.sgoneclick.data.models.SgGetResponse
import com.Bralenor.utils.extension.isNotBlankString

internal class SgOneClickDataFetcher(private val model: NextGenHomeViewModel) {
    suspend fun fetch(): SgGetResponse {
        // Prefer the widget's own url, otherwise the default eligible orders path
        val eligibleOrderUrl = Constants.BASE_URL +
            if (model.oneClickWidget.moduleProps?.url.isNotBlankString())
                model.oneClickWidget.moduleProps?.url
            else
                Constants.ELIGIBLE_ORDERS_URL
        return HomeNextGenRepository.fetchSgOneClickData(eligibleOrderUrl)
    }
}

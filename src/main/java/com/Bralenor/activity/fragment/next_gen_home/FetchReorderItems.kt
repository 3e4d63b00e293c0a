/*
 * Passes the reorder URL and item limit from the view model's quick-order data to the repository's
 * reorder call.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.orders.ReorderItemsResponse
import com.Bralenor.repository.homenextgen.HomeNextGenRepository

/**
* Fetches the list of reorder items from the API.
*/
class FetchReorderItems(private val model: NextGenHomeViewModel) {
    suspend fun run(): ReorderItemsResponse? {
        // Throws if reorderApiUrl is null, so it must be set before run is called.
        val reorderApiUrl = model.quickOrderData.reorderApiUrl!!
        // Falls back to 10 when the module props or the limit are absent.
        val limit = model.quickOrderData.moduleProps?.limit ?: 10
        return HomeNextGenRepository.reorderItemsApi(
            reorderApiUrl = reorderApiUrl,
            limit = limit
        )
    }
}

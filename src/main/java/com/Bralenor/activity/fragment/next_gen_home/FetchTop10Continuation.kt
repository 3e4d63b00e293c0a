/*
 * Captures the store, module props and order type so the top-10 reorder fetch can run later as a
 * no-argument suspend function.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.orders.ReorderItemsResponse
import com.Bralenor.repository.homenextgen.HomeNextGenRepository

internal class FetchTop10Continuation(
    private val storeId: String,
    private val moduleProps: ModuleProps?,
    private val orderType: String,
) : suspend () -> ReorderItemsResponse {

    override suspend fun invoke(): ReorderItemsResponse {
        // A new empty map is passed on every call.
        return HomeNextGenRepository.fetchTop10Data(storeId, moduleProps, orderType, HashMap())
    }
}

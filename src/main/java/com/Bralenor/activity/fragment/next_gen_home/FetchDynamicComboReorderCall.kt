/*
 * Suspending view-model extension that fetches reorder combos from the quick-order data. A null
 * reorderApiUrl throws, and a missing limit defaults to 10.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.repository.homenextgen.HomeNextGenRepository

internal suspend fun NextGenHomeViewModel.fetchDynamicComboReorderCall() =
    HomeNextGenRepository.getDynamicComboReorderApi(
        quickOrderData.reorderApiUrl!!,
        quickOrderData.moduleProps?.limit ?: 10
    )

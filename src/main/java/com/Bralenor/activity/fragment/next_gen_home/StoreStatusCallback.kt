/*
 * Relays StoreController store-status callbacks to the home view model. Each path posts a type-114
 * HomeViewModule to moduleEvent only when a STORE_MESSAGE position is registered. It then calls
 * viewModel.notifyOrderTypeTab in every case, even when no store message slot exists.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.Controllers.StoreController
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.storestatus.StoreMessageModel

class StoreStatusCallback(private val viewModel: NextGenHomeViewModel) : StoreController.StoreStatusCallback {

    override fun onStoreUnavailable() {
        val position = viewModel.moduleIndexes["STORE_MESSAGE"] as Int?
        // 114 is the module type of the store message section
        position?.let { viewModel.moduleEvent.value = HomeViewModule(null, 114, it) }
        viewModel.notifyOrderTypeTab()
    }

    override fun onStoreStatus(openTime: String?, isTakeAwayFound: Boolean?, isDineInFound: Boolean?) {
        // The non-null assertions throw NullPointerException if either flag arrives null, while
        // openTime may stay null.
        notifyStoreStatus(openTime, isTakeAwayFound!!, isDineInFound!!)
    }

    fun notifyStoreStatus(openTime: String?, isTakeAwayFound: Boolean, isDineInFound: Boolean) {
        val position = viewModel.moduleIndexes["STORE_MESSAGE"] as Int?
        position?.let {
            val storeMessageModel = StoreMessageModel(false, openTime, isTakeAwayFound, isDineInFound)
            viewModel.moduleEvent.value = HomeViewModule(storeMessageModel, 114, it)
        }
        viewModel.notifyOrderTypeTab()
    }
}

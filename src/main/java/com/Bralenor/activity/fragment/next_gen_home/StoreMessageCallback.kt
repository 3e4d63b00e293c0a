/*
 * Turns StoreController online and offline notices into store-message updates on the home view
 * model. Each path looks up the STORE_MESSAGE position in moduleIndexes and posts a type-114
 * HomeViewModule to moduleEvent only when that position exists.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.Controllers.StoreController
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.storestatus.StoreMessageModel

class StoreMessageCallback(private val viewModel: NextGenHomeViewModel) : StoreController.OnlineStatusCallback {

    override fun onOffline() {
        val position = viewModel.moduleIndexes["STORE_MESSAGE"] as Int?
        position?.let { viewModel.moduleEvent.value = HomeViewModule(null, 114, it) }
    }

    override fun onOnline() {
        val position = viewModel.moduleIndexes["STORE_MESSAGE"] as Int?
        position?.let {
            // Online posts a model with empty text and every flag false, while onOffline posts a
            // null payload.
            viewModel.moduleEvent.value = HomeViewModule(StoreMessageModel(false, "", false, false), 114, it)
        }
    }
}

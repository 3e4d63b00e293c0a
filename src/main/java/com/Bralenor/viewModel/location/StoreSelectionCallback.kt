/*
 * Maps store-fetch results onto FindStoreMapViewModel: found stores are published and kept as
 * mSelectedStore, no stores posts to noNetworkLiveData, and errors post to addressFailureLiveData
 * without their details.
 */
package com.Bralenor.viewModel.location

import com.Bralenor.Controllers.StoreController
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.ErrorResponseModel

class StoreSelectionCallback(private val viewModel: FindStoreMapViewModel) :
    StoreController.StoreFetchListener {
    override fun onNoStores() {
        viewModel.noNetworkLiveData.postValue(null)
    }

    override fun onStoresFound(storeResponse: BaseStoreResponse) {
        // updateView is cleared on the response before it is published.
        storeResponse.updateView = false
        viewModel.storeLiveData.value = storeResponse
        viewModel.mSelectedStore = storeResponse
    }

    override fun onStoresError(error: ErrorResponseModel?) {
        viewModel.addressFailureLiveData.postValue(null)
    }

}

/*
 * Turns address-save results into FindStoreMapViewModel state: every outcome first clears
 * loaderCall, then signals no network, passes on the error response, or publishes the saved
 * address to savedAddressLiveData.
 */
package com.Bralenor.viewModel.location

import com.Bralenor.Controllers.AddressController
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.MyAddress

class AddressCallback(private val viewModel: FindStoreMapViewModel) :
    AddressController.SaveAddressListener {
    override fun onNoNetwork() {
        viewModel.loaderCall.value = false
        viewModel.noNetworkLiveData.postValue(null)
    }

    override fun onError(response: ErrorResponseModel?) {
        viewModel.loaderCall.value = false
        viewModel.errorLiveData.value = response
    }

    override fun onSuccess(address: MyAddress?) {
        // Store and address go to preferences only when requireSaveStoreAndAddress is set; the
        // published address is asserted non-null below.
        if (viewModel.requireSaveStoreAndAddress) {
            viewModel.storeController.saveAddressPreferences(
                viewModel.selectedStore,
                address
            )
        }
        viewModel.loaderCall.value = false
        viewModel.savedAddressLiveData.value = address!!
    }
}

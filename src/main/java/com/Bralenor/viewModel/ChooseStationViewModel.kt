/*
 * Loads details for one store. fetchStoreDetails fills a URL template with storeId, calls the
 * repository off the main thread, and routes the result to one of several LiveData channels that
 * the screen observes. storeId must be set before the call. loading is raised before the request
 * and cleared once a result or an exception arrives.
 */
package com.Bralenor.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.repository.IrctcRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.getLoyaltyEnabledFlag
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChooseStationViewModel : NetworkingBaseViewModel() {



    val storeDetails = MutableLiveData<BaseStoreResponse>()
    val failure = SingleLiveEvent<Boolean>()
    val loading = SingleLiveEvent<Boolean>()
    val error = SingleLiveEvent<ErrorResponseModel>()
    /**
     * Must be set before fetchStoreDetails. While it is null, no URL is built, the repository is
     * not called, and the outcome reaches failure through the else branch.
     */
    var storeId : String ?= null


    fun fetchStoreDetails() {
        // Set synchronously because this line runs on the caller's thread. The coroutine below
        // runs on IO, so it must use postValue instead.
        loading.value = true
        val url = storeId?.let {
            Constants.REQUEST_URL_API_STORE_DETAILS.replace("xxx", it)
        }
        // Query parameters sent with the request: the API key and the loyalty flag.
        val map = HashMap<String, String>().apply {
            put("api_key", Constants.API_VALUE)
            put("getStoreLoyaltyProgramCode", getLoyaltyEnabledFlag())
        }
        viewModelScope.launch(Dispatchers.IO) {
            val resource = url?.let {
                IrctcRepository.getSelectStationData(map, it)
            }
            try {
                loading.postValue(false)
                val status = resource?.status
                val data = resource?.data
                val isError = resource?.error

                // A null status (no storeId) falls to else. A SUCCESS without a body counts as
                // failure. NO_NETWORK forwards the resource's error model, which may be null.
                when (status) {
                    ResourceStatus.SUCCESS -> {
                        data?.let {
                            storeDetails.postValue(it)
                        }?: failure.postValue(true)
                    }
                    ResourceStatus.FAILURE -> failure.postValue(true)
                    ResourceStatus.NO_NETWORK -> error.postValue(isError)
                    else -> failure.postValue(true)
                }
            } catch (e: Exception) {
                loading.postValue(false)
                AppLogger.logError(
                    tag,
                    throwable = e
                )
            }
        }
    }

    companion object {
        private val TAG = ChooseStationViewModel::class.java.simpleName
        val tag: String
            get() = TAG
    }
}

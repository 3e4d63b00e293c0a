/*
 * Fetches banner widget data for a page and reports the outcome to observers through one-shot
 * events. getWidgetData builds the query parameters and runs the repository call through
 * makeAPICall on viewModelScope. It then maps the returned status to widgetData, failureEvent or
 * noNetworkEvent.
 */
package com.Bralenor.viewModel

import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.widgetStaticData.BannerWidgetDataResponse
import com.Bralenor.repository.BannerWidgetRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import kotlinx.coroutines.launch

class BannerWidgetViewModel : NetworkingBaseViewModel() {

    val widgetData = SingleLiveEvent<BannerWidgetDataResponse>()
    private val errorEvent = SingleLiveEvent<ErrorResponseModel>()
    val failureEvent = SingleLiveEvent<Void>()
    private val boolEvent = SingleLiveEvent<Boolean>()
    val noNetworkEvent = SingleLiveEvent<Void>()

    /**
     * page is passed to the repository alongside the api_key parameter. Each call launches its own
     * coroutine, so overlapping calls each deliver a result.
     */
    fun getWidgetData(page: String) {
        val params = hashMapOf<String?, String?>()
        params["api_key"] = Constants.API_VALUE
        viewModelScope.launch {
            val result = makeAPICall(ApiEndpoint.BANNER_WIDGET_API) {
                BannerWidgetRepository.fetchBannerWidgetData(params, page)
            }
            try {
                when (result.status) {
                    ResourceStatus.SUCCESS -> {
                        // A SUCCESS with null data posts nothing. Assigning value directly works
                        // here because viewModelScope launches on the main dispatcher.
                        result.data?.let { fetchedData ->
                            widgetData.value = fetchedData
                        }
                    }
                    ResourceStatus.FAILURE -> {
                        failureEvent.postValue(null)
                    }
                    ResourceStatus.NO_NETWORK -> {
                        noNetworkEvent.postValue(null)
                    }
                    else -> {
                    }
                }
            } catch (ex: Exception) {
                // An exception while dispatching the result is reported the same way as a FAILURE
                // status.
                failureEvent.postValue(null)
            }
        }
    }
}

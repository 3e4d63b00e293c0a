/*
 * Fetches an order's tracking status. getOrderStatus passes the caller's URL to the tracking
 * repository through the base class's doApiCall. That call writes into a private LiveData, which
 * is exposed read-only as orderStatusResponse.
 */
package com.Bralenor.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.repository.TrackOrderRepository2
import com.Bralenor.rest.Resource
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.dravato.androidnetworking.ApiEndpoint

class ThankYouViewModelNew : NetworkingBaseViewModel() {
    /**
     * Kept private and mutable so that only this class, through doApiCall, can post to it.
     */
    private val mutableOrderStatusResponse = MutableLiveData<Resource<TrackOrderResponse>>()
    val orderStatusResponse: LiveData<Resource<TrackOrderResponse>>
        get() = mutableOrderStatusResponse

    fun getOrderStatus(url: String) {
        doApiCall(mutableOrderStatusResponse, ApiEndpoint.REQUEST_ORDER_STATUS_URL) {
            TrackOrderRepository2.trackOrder(url)
        }
    }

}

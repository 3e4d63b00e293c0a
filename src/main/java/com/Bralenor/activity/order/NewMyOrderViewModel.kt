/*
 * Loads a user's order data through NewOrderRepository, wrapping each request in makeAPICall, and
 * publishes the outcome to one-shot SingleLiveEvent fields that the UI observes. Each public
 * method sets loaderCall to true synchronously, then launches a coroutine in viewModelScope, and
 * clears loaderCall once the resource returns. fetchFavOrder loads the tracked order and then
 * chains into fetchMyOrders. fetchMyOrders loads the first page of history and stores nextLink,
 * which fetchNextOrders then follows page by page. setFavouriteOrder re-runs fetchFavOrder after
 * it succeeds, and cancelOrder records which order and position it acted on.
 */
package com.Bralenor.activity.order

import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.Link
import com.Bralenor.models.orders.IrctcOrderResponse
import com.Bralenor.models.orders.OrderHistoryResponse
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap

class NewMyOrderViewModel : NetworkingBaseViewModel() {

    companion object {
        /**
         * Tag passed to DominosLog.logError whenever a request coroutine catches an exception.
         */
        val TAG: String = NewMyOrderViewModel::class.java.simpleName
    }

    /**
     * Goes true before each request and false as soon as makeAPICall returns, before the status is
     * examined, so every status branch sees the loader already hidden.
     */
    val loaderCall = SingleLiveEvent<Boolean>()
    val exceptionEvent = SingleLiveEvent<Void>()
    val noNetworkEvent = SingleLiveEvent<Void>()
    val trackOrderEvent = SingleLiveEvent<TrackOrderResponse>()
    /**
     * Holds the first page of order history, and getOrdersList reads it back. A null value is
     * posted for a missing body, an error model, an empty list or a failed request, and the IRCTC
     * failure branch posts null too.
     */
    val ordersEvent = SingleLiveEvent<ArrayList<OrderResponse>?>()
    /**
     * Carries only the page just fetched by fetchNextOrders, not the accumulated list, so any
     * merging is left to the observer.
     */
    val nextOrdersEvent = SingleLiveEvent<ArrayList<OrderResponse>>()
    val irctcOrdersEvent = SingleLiveEvent<IrctcOrderResponse>()
    val emptyEvent = SingleLiveEvent<Void>()
    val noDataEvent = SingleLiveEvent<Void>()
    val irctcErrorEvent = SingleLiveEvent<ErrorResponseModel>()
    val cancelResponseEvent = SingleLiveEvent<BaseResponseModel>()
    val cancelFailureEvent = SingleLiveEvent<Void>()
    val errorEvent = SingleLiveEvent<ErrorResponseModel?>()

    // Link to the next page of the order history; null when no further page is known.
    var nextLink: Link? = null
    var canLoadMore = false
    /**
     * Stays -1 until cancelOrder stores the position of the order being cancelled.
     */
    var selectedPosition: Int = -1
    /**
     * Assigned only in cancelOrder, so reading it before the first cancel throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedOrder: OrderResponse


    /**
     * Reads the last value posted to trackOrderEvent, which is null whenever fetchFavOrder found
     * no usable summary.
     */
    fun getOrderSummary(): OrderResponse? {
        return trackOrderEvent.value?.orderSummary
    }

    fun getOrdersList(): ArrayList<OrderResponse>? {
        return ordersEvent.value
    }

    /**
     * On SUCCESS, FAILURE or a caught exception this always goes on to fetchMyOrders, so the
     * history reloads even when tracking fails. On NO_NETWORK it fires only noNetworkEvent and the
     * history is not requested.
     */
    fun fetchFavOrder() {
        loaderCall.value = true
        // Each method builds a fresh, empty map and hands it to the repository call.
        val c: HashMap<String, String> = HashMap()
        viewModelScope.launch {
            val requestOrderResource = makeAPICall(ApiEndpoint.REQUEST_TRACK_ORDER) {
                NewOrderRepository.getTrackOrders(c)
            }
            loaderCall.value = false

            try {
                when (requestOrderResource.status) {
                    ResourceStatus.SUCCESS -> {
                        val trackOrderResponse = requestOrderResource.data
                        // A response is published only when it has no error model and a non-null
                        // orderSummary. Otherwise null is posted so observers clear the
                        // tracked-order view.
                        if (trackOrderResponse != null && trackOrderResponse.errorResponseModel == null && trackOrderResponse.orderSummary != null) {
                            trackOrderEvent.value = trackOrderResponse
                        } else {
                            trackOrderEvent.value = null
                        }
                        fetchMyOrders()
                    }

                    ResourceStatus.FAILURE -> {
                        fetchMyOrders()
                        trackOrderEvent.value = null
                    }

                    ResourceStatus.NO_NETWORK -> {
                        noNetworkEvent.call()
                    }

                    else -> {

                    }
                }
            } catch (e: Exception) {
                // Clears the tracked order, falls back to loading history, logs the message and
                // then signals the exception.
                trackOrderEvent.value = null
                fetchMyOrders()
                DominosLog.logError(TAG, e.message)
                exceptionEvent.call()
            }
        }
    }

    /**
     * Loads IRCTC orders and routes them to irctcOrdersEvent instead of ordersEvent. The empty and
     * failure branches still reset the history pagination state.
     */
    fun fetchIrctcOrders() {
        loaderCall.value = true
        val c: HashMap<String, String> = HashMap()
        viewModelScope.launch {
            val requestOrderResource = makeAPICall(ApiEndpoint.REQUEST_TRCTC_ORDER) {
                NewOrderRepository.getIrctcOrders(c)
            }
            loaderCall.value = false

            try {
                when (requestOrderResource.status) {
                    ResourceStatus.SUCCESS -> {
                        val irctcOrderResponse = requestOrderResource.data
                        // A missing body counts as no orders: it resets nextLink and ordersEvent
                        // and fires both emptyEvent and noDataEvent.
                        if (irctcOrderResponse == null) {
                            nextLink = null
                            ordersEvent.value = null
                            emptyEvent.call()
                            noDataEvent.call()
                        } else {
                            if (irctcOrderResponse.errorResponseModel == null) {
                                val trackOrderResponses = irctcOrderResponse.result
                                // The status check ignores case, so "success" and "Success" both
                                // pass. A successful status with an empty result list still goes
                                // to the empty branch.
                                if ("SUCCESS".equals(irctcOrderResponse.status, ignoreCase = true) && trackOrderResponses != null && trackOrderResponses.size > 0) {
                                    irctcOrdersEvent.value = irctcOrderResponse
                                } else {
                                    emptyEvent.call()
                                    noDataEvent.call()
                                }
                            } else {
                                // Posts the resource's error to both the IRCTC-specific event and
                                // the general errorEvent.
                                irctcErrorEvent.value = requestOrderResource.error
                                errorEvent.value = requestOrderResource.error
                            }
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        nextLink = null
                        ordersEvent.value = null
                        errorEvent.value = requestOrderResource.error
                    }

                    ResourceStatus.NO_NETWORK -> {
                        noNetworkEvent.call()
                    }

                    else -> {

                    }
                }
            } catch (e: Exception) {
                exceptionEvent.call()
                DominosLog.logError(TAG, e.message)
            }
        }
    }

    /**
     * Always requests the first page from REQUEST_MY_ORDERS_URL, so calling it restarts pagination
     * from scratch.
     */
    fun fetchMyOrders() {
        loaderCall.value = true
        val c: HashMap<String, String> = HashMap()
        viewModelScope.launch {
            val requestOrderResource = makeAPICall(ApiEndpoint.REQUEST_ORDER_HISTORY) {
                NewOrderRepository.getOrderHistory(c, Constants.REQUEST_MY_ORDERS_URL)
            }
            loaderCall.value = false

            try {
                when (requestOrderResource.status) {
                    ResourceStatus.SUCCESS -> {
                        val orderResponse = requestOrderResource.data
                        if (orderResponse == null) {
                            nextLink = null
                            ordersEvent.value = null
                        } else {
                            if (orderResponse.errorResponseModel == null) {
                                val orderResponses = orderResponse.orders
                                // Example: a page with 10 orders and a link stores that link and
                                // posts the 10 orders. A page with 0 orders or a null list sets
                                // nextLink to null and posts null.
                                if (orderResponses != null && orderResponses.size > 0) {
                                    nextLink = orderResponse.link
                                    ordersEvent.value = orderResponses
                                } else {
                                    nextLink = null
                                    ordersEvent.value = null
                                }
                            } else {
                                nextLink = null
                                ordersEvent.value = null
                            }
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        nextLink = null
                        ordersEvent.value = null
                        // Only a transport failure reaches errorEvent here; an error model inside
                        // a successful body just clears the list silently.
                        errorEvent.value = requestOrderResource.error
                    }

                    ResourceStatus.NO_NETWORK -> {
                        noNetworkEvent.call()
                    }

                    else -> {

                    }
                }
            } catch (e: Exception) {
                exceptionEvent.call()
                DominosLog.logError(TAG, e.message)
            }
        }
    }

    /**
     * Requires nextLink to be non-null before it is called, because href is read with !! inside
     * the request lambda. The new page goes only to nextOrdersEvent and ordersEvent is left
     * untouched.
     */
    fun fetchNextOrders() {
        loaderCall.value = true
        val c: HashMap<String, String> = HashMap()
        viewModelScope.launch {
            val requestOrderResource = makeAPICall(ApiEndpoint.REQUEST_ORDER_HISTORY) {
                NewOrderRepository.getOrderHistory(c, nextLink!!.href)
            }
            loaderCall.value = false

            try {
                when (requestOrderResource.status) {
                    ResourceStatus.SUCCESS -> {
                        val orderResponse = requestOrderResource.data
                        if (orderResponse == null) {
                            // Every unsuccessful outcome, including an empty page, ends pagination
                            // by nulling nextLink without raising an error event.
                            nextLink = null
                        } else {
                            if (orderResponse.errorResponseModel == null) {
                                val orderResponses = orderResponse.orders
                                if (orderResponses != null && orderResponses.size > 0) {
                                    nextLink = orderResponse.link
                                    nextOrdersEvent.value = orderResponses
                                } else {
                                    nextLink = null
                                }
                            } else {
                                nextLink = null
                            }
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        nextLink = null
                    }

                    ResourceStatus.NO_NETWORK -> {
                        noNetworkEvent.call()
                    }

                    else -> {

                    }
                }
            } catch (e: Exception) {
                // Unlike the other fetches, an exception while loading a later page is only logged
                // and fires no exceptionEvent.
                DominosLog.logError(TAG, e.message)
            }
        }
    }

    /**
     * Stores the order and its list position before the request, so both stay readable when
     * cancelResponseEvent or cancelFailureEvent fires.
     */
    fun cancelOrder(orderResponse: OrderResponse, position: Int) {
        selectedOrder = orderResponse
        selectedPosition = position
        loaderCall.value = true
        val c: HashMap<String, String> = HashMap()
        viewModelScope.launch {
            val cancelOrderResource = makeAPICall(ApiEndpoint.REQUEST_ORDER_CANCEL) {
                NewOrderRepository.requestOrderCancel(c, orderResponse)
            }
            loaderCall.value = false

            try {
                when (cancelOrderResource.status) {
                    ResourceStatus.SUCCESS -> {
                        val baseResponseModel = cancelOrderResource.data
                        // A body whose status is not "SUCCESS" (compared ignoring case) fires
                        // cancelFailureEvent. A missing body or one carrying an error model posts
                        // the resource's error instead.
                        if (baseResponseModel != null && baseResponseModel.errorResponseModel == null) {
                            if ("SUCCESS".equals(baseResponseModel.status, ignoreCase = true)) {
                                cancelResponseEvent.value = baseResponseModel
                            } else {
                                cancelFailureEvent.call()
                            }
                        } else {
                            errorEvent.value = cancelOrderResource.error
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        errorEvent.value = cancelOrderResource.error
                    }

                    ResourceStatus.NO_NETWORK -> {
                        noNetworkEvent.call()
                    }

                    else -> {

                    }
                }
            } catch (e: Exception) {
                exceptionEvent.call()
                DominosLog.logError(TAG, e.message)
            }
        }
    }

    /**
     * After a successful call it runs fetchFavOrder, which then runs fetchMyOrders, so one call
     * issues three requests in sequence.
     */
    fun setFavouriteOrder(orderId: String) {
        loaderCall.value = true
        val c: HashMap<String, String> = HashMap()
        viewModelScope.launch {
            val requestOrderResource = makeAPICall(ApiEndpoint.REQUEST_SET_ORDER) {
                NewOrderRepository.trackOrderWithHeaders(c, orderId)
            }
            loaderCall.value = false

            try {
                when (requestOrderResource.status) {
                    ResourceStatus.SUCCESS -> {
                        val trackOrderResponse = requestOrderResource.data
                        // A null body with SUCCESS status is reported as an exception rather than
                        // an error.
                        if (trackOrderResponse != null) {
                            if (trackOrderResponse.errorResponseModel == null) {
                                fetchFavOrder()
                            } else {
                                // Unlike the other methods, this posts the error model taken from
                                // the response body, not the resource's error.
                                errorEvent.value = trackOrderResponse.errorResponseModel
                            }
                        } else {
                            exceptionEvent.call()
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        errorEvent.value = requestOrderResource.error

                    }

                    // NO_NETWORK only fires noNetworkEvent and leaves the stored orders and
                    // tracking state as they were.
                    ResourceStatus.NO_NETWORK -> {
                        noNetworkEvent.call()
                    }

                    else -> {

                    }
                }
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
                exceptionEvent.call()
            }
        }
    }
}

/*
 * Runs an order history screen. fetchOrders loads the first page for an optional filter, and
 * loadNextOrders appends later pages. Both build the request URL from a page template plus the
 * filter query, then publish their results through one-shot live events. They share pageNumber,
 * hasNext and selectedFilter: fetchOrders resets the paging and records the filter, and every
 * successful page with more to come advances pageNumber. As a lifecycle observer, each resume logs
 * a screen view, fires the pending page-view goal on the first resume only, and refetches with the
 * current filter when needsReload is set. The remaining methods fire click analytics or fetch the
 * status of a single order.
 */
package com.Bralenor.myorderhistory.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.activity.order.NewMyOrderViewModel
import com.Bralenor.activity.order.NewOrderRepository
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.orders.MyOrderModel
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.myorderhistory.data.FilterData
import com.Bralenor.repository.TrackOrderRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.MoengageUtils
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.extension.getOrderStatusText
import com.Bralenor.utils.extension.getOrderTypeLabel
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class MyOrderHistoryViewModel : NetworkingBaseViewModel(), LifecycleObserver {

    private var selectedFilter: FilterData? = null
    /**
     * Assigned only by fetchOrders, so it stays uninitialised until the first fetch; cancelJobs
     * depends on catching that case.
     */
    private lateinit var fetchOrderJob: Job
    private lateinit var fetchOrderPagingJob: Job

    /**
     * Consumed by the next resume, which clears it before refetching, so one set causes at most
     * one reload.
     */
    var needsReload: Boolean = false
    /**
     * Read only on the first resume, so setting it after that point has no effect.
     */
    var pageViewPending: Boolean = false
    private var firstResume = true

    /**
     * True while a paging request is in flight; cleared once its response is handled.
     */
    var loadingMore = false
    /**
     * The page the next request will ask for; it starts at 1 and is reset to 1 by each fetchOrders
     * call.
     */
    var pageNumber = 1
    /**
     * Copied from the last successful response; fetchOrders sets it to false until the new first
     * page arrives.
     */
    var hasNext = false

    /**
     * A server error model from a FAILURE status, delivered once to the observer.
     */
    val errorResponse = SingleLiveEvent<ErrorResponseModel>()
    val genericErrorEvent = SingleLiveEvent<Void>()
    val loaderCall = SingleLiveEvent<Boolean>()
    val noNetworkEvent = SingleLiveEvent<Void>()

    val loadingEvent = SingleLiveEvent<Boolean>()
    val filterLoadingEvent = SingleLiveEvent<Boolean>()
    val filters = SingleLiveEvent<ArrayList<FilterData>>()

    /**
     * The first page of results replaces the list, while nextOrders carries only the newly
     * appended page.
     */
    val orders = SingleLiveEvent<ArrayList<MyOrderModel>>()
    val loadMoreEvent = SingleLiveEvent<Boolean>()
    val nextOrders = SingleLiveEvent<ArrayList<MyOrderModel>>()
    val emptyOrdersEvent = SingleLiveEvent<Boolean>()
    val emptyFilteredEvent = SingleLiveEvent<Boolean>()


    val trackOrderResult = SingleLiveEvent<TrackOrderResponse?>()


    private fun trackPageView() {
        VwoImplementation.getInstance().trackGoal("order_history_pageview")
    }

    /**
     * Reading either lateinit job before assignment throws, and the catch logs it. If
     * fetchOrderJob is unassigned, the throw also skips cancelling the paging job.
     */
    private fun cancelJobs() {
        try {
            fetchOrderJob.cancel()
            fetchOrderPagingJob.cancel()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }

    }

    /**
     * Yields "&key=value" only when a filter exists and its value is non-empty; for example, key
     * "type" with value "2" gives "&type=2", and a null filter or empty value gives "".
     */
    private val filterQuery: String
        get() = if (selectedFilter != null && StringUtils.isNotEmpty(selectedFilter!!.filterValue)) {
            "&" + selectedFilter!!.filterKey + "=" + selectedFilter!!.filterValue
        } else {
            ""
        }

    /**
     * Cancels both jobs before refetching, so a request still running for the previous filter or
     * page is stopped, and hides the load-more indicator.
     */
    fun applyFilter(filter: FilterData?) {
        cancelJobs()
        loadMoreEvent.setValue(false)
        fetchOrders(filter)
    }

    /**
     * Adapter positions are zero-based, so position 0 is reported as "1"; any exception while
     * building the event is logged rather than thrown.
     */
    fun onOrderCardClicked(order: MyOrderModel, position: Int) {
        try {
            JFlEvents.instance.generalEvents
                .setAction("Card clicked")
                .setCategory("Recent order")
                .setLabel("View Detail")
                .setScreenName("My Order Page")
                .setPosition((position + 1).toString())
                .setOrderType(order.getOrderTypeLabel(MyApplication.getInstance()))
                .setOrderStatus(order.getOrderStatusText(MyApplication.getInstance()))
                .setPageName("My Orders Screen")
                .setAddressId(MyApplication.getInstance().selectedAddressId)
                .setInteractionType("Click")
                .fireEventByName("Click")
        } catch (e: Exception) {
            DominosLog.logError(NewMyOrderViewModel.TAG, e.message)
        }

    }

    /**
     * Unlike the other card events this has no try block, so an exception here reaches the caller.
     */
    fun onReorderClicked(order: MyOrderModel, position: Int) {
        JFlEvents.instance.generalEvents
            .setAction("My orders")
            .setCategory("Reorder")
            .setLabel("All orders")
            .setScreenName("Order Card")
            .setPosition((position + 1).toString())
            .setOrderType(order.getOrderTypeLabel(MyApplication.getInstance()))
            .setOrderStatus(order.getOrderStatusText(MyApplication.getInstance()))
            .setPageName("My Orders Screen")
            .setAddressId(MyApplication.getInstance().selectedAddressId)
            .setInteractionType("Click")
            .fireEventByName("Click")
    }

    fun trackScreenView() {
        JFlEvents.instance.screenViewEvents
            .setScreenName("My Orders Screen")
            .trackScreenView()
    }

    fun setCurrentScreen() {
        MyApplication.getInstance().selectedAddressId = "My Orders Screen"
    }

    /**
     * Shows the loader, queries the status of one order, and publishes the response only when it
     * is usable.
     */
    fun trackOrder(id: String) {
        loaderCall.value = true
        viewModelScope.launch {
            val response = makeAPICall(ApiEndpoint.REQUEST_ORDER_HISTORY) {
                com.Bralenor.repository.OrderRepository2.getTrackOrderStatus(id)
            }
            try {
                // The loader is hidden before the status is examined, so it closes for every
                // outcome.
                loaderCall.value = false
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        val successResponse = response.data
                        // A success without data, with an embedded error model, or with no order
                        // summary is reported as a generic error.
                        if (successResponse == null || successResponse.errorResponseModel != null || successResponse.orderSummary == null) {
                            genericErrorEvent.postValue(null)
                        } else {
                            trackOrderResult.setValue(successResponse)
                        }
                    }
                    ResourceStatus.FAILURE -> errorResponse.value = response.error
                    ResourceStatus.NO_NETWORK -> noNetworkEvent.postValue(null)
                    else -> {}
                }
            } catch (e: Exception) {
                genericErrorEvent.postValue(null)
                DominosLog.logError(NewMyOrderViewModel.TAG, e.message)
            }
        }
    }

    fun onTrackOrderClicked(order: MyOrderModel, position: Int) {
        try {
            JFlEvents.instance.generalEvents
                .setAction("Track Order")
                .setCategory("Recent order")
                .setLabel("View Detail")
                .setScreenName("Order Card")
                .setPosition((position + 1).toString())
                .setOrderType(order.getOrderTypeLabel(MyApplication.getInstance()))
                .setOrderStatus(order.getOrderStatusText(MyApplication.getInstance()))
                .setPageName("My Orders Screen")
                .setAddressId(MyApplication.getInstance().selectedAddressId)
                .setInteractionType("Click")
                .fireEventByName("Click")
        } catch (e: Exception) {
            DominosLog.logError(NewMyOrderViewModel.TAG, e.message)
        }

    }

    /**
     * Reports a back click with the physical flag passed through.
     */
    fun trackDeliveryType(physical: Boolean) {
        JFlEvents.instance.generalEvents
            .setPageName("My Orders Screen")
            .setPhysicalBack(physical)
            .fireBackClick()
    }

    fun onExploreMenuClicked() {
        JFlEvents.instance
            .generalEvents
            .setScreenName("Empty Order History Page")
            .setAction("Explore menu button")
            .setPageName("My Orders Screen")
            .setAddressId(MyApplication.getInstance().selectedAddressId)
            .setInteractionType("Click")
            .fireEventByName("Click")
    }

    fun onFilterClicked(filter: FilterData, position: Int) {
        JFlEvents.instance
            .generalEvents
            .setAction("Filter Clicked")
            .setCategory(filter.displayText)
            .setScreenName("Filters")
            .setPosition((position + 1).toString())
            .setPageName("My Orders Screen")
            .setAddressId(MyApplication.getInstance().selectedAddressId)
            .setInteractionType("Click")
            .fireEventByName("Click")
    }

    /**
     * Runs on every resume of the observed lifecycle; the screen view is logged every time, the
     * page-view goal at most once.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected fun onLifeCycleResume() {
        trackScreenView()
        if (firstResume) {
            firstResume = false
            if (pageViewPending) {
                trackPageView()
            }
        }

        if (needsReload) {
            needsReload = false
            // Reloads with the last selected filter, which also resets paging to page 1.
            fetchOrders(selectedFilter)
        }
    }

    /**
     * Requests the current pageNumber with the current filterQuery; after a first page that
     * reported more results, this asks for page 2.
     */
    fun loadNextOrders() {
        loadMoreEvent.value = true
        loadingMore = true
        fetchOrderPagingJob = viewModelScope.launch {
            // The history URL holds "xxx" as the page number placeholder
            val url =
                Constants.REQUEST_MY_ORDERS_HISTORY_URL.replace("xxx", pageNumber.toString()) + filterQuery
            val response = makeAPICall(ApiEndpoint.REQUEST_ORDER_HISTORY) {
                NewOrderRepository.getMyOrderHistory(url)
            }
            // Result handling is moved to the main thread, where loadingMore is cleared before the
            // status is checked.
            withContext(Dispatchers.Main) {
                try {
                    loadingMore = false
                    loadMoreEvent.postValue(false)
                    when (response.status) {
                        ResourceStatus.SUCCESS -> {
                            val successResponse = response.data
                            if (successResponse == null || successResponse.errorResponseModel != null) {
                                genericErrorEvent.postValue(null)
                            } else {
                                val myOrderModel = successResponse.orders
                                // An empty page counts as a generic error and leaves hasNext and
                                // pageNumber unchanged.
                                if (myOrderModel == null || myOrderModel.size <= 0) {
                                    genericErrorEvent.postValue(null)
                                } else {
                                    hasNext = successResponse.hasNext
                                    nextOrders.postValue(response.data?.orders)
                                    // When pageNumber is 2 and the response has more results, it
                                    // becomes 3; when there are none, it stays at 2 and hasNext
                                    // becomes false.
                                    if (hasNext) pageNumber++
                                }
                            }
                        }
                        ResourceStatus.FAILURE -> errorResponse.postValue(response.error)
                        ResourceStatus.NO_NETWORK -> noNetworkEvent.postValue(null)
                        else -> {}
                    }
                } catch (e: Exception) {
                    DominosLog.logError(NewMyOrderViewModel.TAG, e.message)
                }
            }
        }
    }

    /**
     * The paging state is reset synchronously, before the request starts, so loadNextOrders cannot
     * resume from an older page once the new fetch begins.
     */
    fun fetchOrders(filter: FilterData?) {
        pageNumber = 1
        selectedFilter = filter
        hasNext = false
        // The filter loader is shown only while no filter list has been received yet.
        if (filters.value == null || filters.value!!.isEmpty())
            filterLoadingEvent.value = true
        emptyOrdersEvent.value = false
        emptyFilteredEvent.value = false
        loadingEvent.value = true

        fetchOrderJob = viewModelScope.launch {
            val url =
                Constants.REQUEST_MY_ORDERS_HISTORY_URL.replace("xxx", pageNumber.toString()) + filterQuery
            val response = makeAPICall(ApiEndpoint.REQUEST_ORDER_HISTORY) {
                NewOrderRepository.getMyOrderHistory(url)
            }
            try {
                // Both loaders are cleared first, so they close whatever the status turns out to
                // be.
                loadingEvent.value = false
                filterLoadingEvent.value = false
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        loadingEvent.value = false
                        val successResponse = response.data
                        if (successResponse != null && successResponse.errorResponseModel == null) {
                            // The filter list is taken only from the first response that has one;
                            // its first entry is marked selected, and later responses never
                            // replace it.
                            if (successResponse.filter != null && filters.value.isNullOrEmpty()) {
                                successResponse.filter?.firstOrNull()?.selected = true
                                filters.value = successResponse.filter
                                filterLoadingEvent.value = false
                            }
                            hasNext = successResponse.hasNext
                            if (successResponse.orders != null && successResponse.orders!!.size > 0) {
                                loadingEvent.value = false
                                orders.value = response.data?.orders
                                // After the first page, pageNumber becomes 2 only if the server
                                // reported more pages.
                                if (hasNext) pageNumber++
                            } else {
                                // Emptiness is judged by filterQuery, so a filter whose value is
                                // empty counts as unfiltered and raises the plain empty-orders
                                // event.
                                if (filterQuery.isEmpty())
                                    emptyOrdersEvent.value = true
                                else
                                    emptyFilteredEvent.value = true
                            }
                            // Any non-empty analytics attributes in the response are forwarded to
                            // the attribute utility with the application context.
                            successResponse.analyticsResponse?.let {
                                if (it.isNotEmpty()) {
                                    MoengageUtils.addAttributes(
                                        MyApplication.getInstance(),
                                        successResponse.analyticsResponse
                                    )
                                }
                            }
                        } else {
                            // This branch chooses by selectedFilter itself, so any non-null
                            // filter, even one with an empty value, raises the filtered-empty
                            // event.
                            if (selectedFilter == null)
                                emptyOrdersEvent.value = true
                            else
                                emptyFilteredEvent.value = true
                        }
                    }
                    ResourceStatus.FAILURE -> errorResponse.value = response.error
                    ResourceStatus.NO_NETWORK -> noNetworkEvent.postValue(null)
                    else -> {}
                }
            } catch (e: Exception) {
                // Any exception during result handling becomes a generic error event and is
                // logged.
                genericErrorEvent.postValue(null)
                DominosLog.logError(NewMyOrderViewModel.TAG, e.message)
            }
        }
    }

    companion object {

        /**
         * Used only by cancelJobs; the other error logs in this class use NewMyOrderViewModel.TAG.
         */
        private val TAG = MyOrderHistoryViewModel::class.java.simpleName
    }
}

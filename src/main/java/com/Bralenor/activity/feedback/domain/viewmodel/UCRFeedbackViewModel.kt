/*
 * Loads the user's order history one page at a time, keeps only orders inside a configured recency
 * window, fetches issue categories and IRCTC orders, and submits feedback. After a submission, it
 * polls a status endpoint while the server answers PROCESSING. Every request runs in
 * viewModelScope on the main dispatcher and raises loadingLive (or processingLive) around the
 * repository call. The resource status is then routed to a SingleLiveEvent: the result stream on
 * SUCCESS, errorLiveData on FAILURE, noNetworkLiveData on NO_NETWORK. Paging state (nextPageUrl,
 * hasMoreOrders) and polling state (lastSubmitTime, retryCount) live on the instance and carry
 * over between calls, so getMyOrders has to run before getNextOrders.
 */
package com.Bralenor.activity.feedback.domain.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.activity.feedback.data.FeedbackSubmitResponse
import com.Bralenor.activity.feedback.data.IssueCategoriesCategory
import com.Bralenor.activity.feedback.data.IssueCategoriesGroup
import com.Bralenor.activity.feedback.data.IssueCategoriesResponse
import com.Bralenor.activity.feedback.data.actions.UCRFeedbackClickActions
import com.Bralenor.activity.feedback.domain.repo.UCRFeedbackRepo
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.orders.IrctcOrderResponse
import com.Bralenor.models.orders.OrderHistoryResponse
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UCRFeedbackViewModel : NetworkingBaseViewModel() {

    // Tag for managing logs
    companion object {
        /**
         * Log tag passed to AppLogger in every catch block below.
         */
        val TAG: String = UCRFeedbackViewModel::class.java.simpleName
    }

    /**
     * clearOrderSelection clears isFeedbackSelected on each entry of this list.
     */
    internal val orders = ArrayList<OrderResponse>()

    var currentPage: Int = 0
    /**
     * Absolute URL of the next page, built as BASE_URL plus "/" plus the response link's href.
     * getNextOrders dereferences it with !!, so it must be non-null when that method is called.
     */
    var nextPageUrl: String? = null
    /**
     * Starts true and is only ever set to false, so once a page loses orders to the age filter, no
     * further page link is offered for the life of this instance.
     */
    private var hasMoreOrders = true
    var isFeedbackEnabled = true
    /**
     * Counts status polls across the instance. The value posted is the one before the increment,
     * so the first poll posts 0.
     */
    private var retryCount = 0
    /**
     * Wall-clock time of the PROCESSING submit response. handleProcessingFeedback measures its
     * 30-second polling window from here.
     */
    private var lastSubmitTime = 0L
    var selectedCategory: IssueCategoriesCategory? = null
    var selectedOrder: OrderResponse? = null

    // Live data to broadcast when an error has occurred.
    internal val errorLiveData = SingleLiveEvent<ErrorResponseModel>()

    //  Live data to broadcast when no internet.
    internal val noNetworkLiveData = SingleLiveEvent<ErrorResponseModel>()

    /**
     * True when a further page of orders can be requested via getNextOrders.
     */
    internal val linkAvailableLive = SingleLiveEvent<Boolean>()

    /**
     * First page of filtered orders. Later pages go to nextOrdersLive instead, so the UI can
     * append them.
     */
    internal val ordersLive = SingleLiveEvent<ArrayList<OrderResponse>>()

    internal val nextOrdersLive = SingleLiveEvent<ArrayList<OrderResponse>>()

    internal val issueCategoriesLive = SingleLiveEvent<ArrayList<IssueCategoriesGroup>>()

    internal val loadingLive = SingleLiveEvent<Boolean>()

    /**
     * True when the first page yields nothing to show, whether it was empty, had an error body, or
     * was fully filtered out.
     */
    internal val noOrdersLive = SingleLiveEvent<Boolean>()

    /**
     * Result of a submission that finished without entering the PROCESSING state.
     */
    internal val feedbackResultLive = SingleLiveEvent<FeedbackSubmitResponse>()

    /**
     * Final SUCCESS response reached through status polling.
     */
    internal val processedResultLive = SingleLiveEvent<FeedbackSubmitResponse>()

    /**
     * True while status polling is running; each exit path of handleProcessingFeedback sets it
     * back to false.
     */
    internal val processingLive = SingleLiveEvent<Boolean>()

    /**
     * Emits the current poll index each time another status request is scheduled.
     */
    internal val retryCountLive = SingleLiveEvent<Int>()

    //live data for irctc orders
    internal val irctcOrdersLive = SingleLiveEvent<IrctcOrderResponse>()

    //live data to show empty view for IRCTC
    internal val emptyIrctcLive = SingleLiveEvent<Boolean>()

    // Mutable for live data holding click actions
    private val mutableActions = MutableLiveData<UCRFeedbackClickActions>()

    // non-mutable live data to receive actions from the Ui
    internal val actions: LiveData<UCRFeedbackClickActions> = mutableActions

    /**
     * LiveData.value is set directly, so this must be called on the main thread.
     */
    fun postClickAction(actions: UCRFeedbackClickActions) {
        mutableActions.value = actions
    }

    /**
     * Returns null for a null or empty input. It returns the same list untouched when no positive
     * limit is configured. Otherwise it returns a new list holding only orders whose timestamp is
     * strictly after the cutoff. Example: 10 orders of which 7 are newer than the cutoff gives a
     * 7-item list, and the caller then sees 7 != 10.
     */
    private fun filterRecentOrders(newOrders: ArrayList<OrderResponse>?): ArrayList<OrderResponse>? {
        if (newOrders == null || newOrders.size <= 0) return null
        val config = Util.loadConfigResponse()
        val latestOrders = ArrayList<OrderResponse>()
        // The -1 fallback covers a missing config or field and sends control to the no-filtering
        // branch.
        val consideredOrdersTime = config?.feedbackOrderShownLimitInSec ?: -1
        if (consideredOrdersTime > 0) {
            val timeStampFilter = Util.secondsAgoToMillis(consideredOrdersTime)
            newOrders.forEach {
                if (it.orderTimeStamp > timeStampFilter) {
                    latestOrders.add(it)
                }
            }
        } else {
            // The caller receives the original list, not a copy.
            return newOrders
        }
        return latestOrders
    }

    /**
     * Loads the first page. It never resets hasMoreOrders, so a false left by an earlier load
     * still suppresses the link.
     */
    fun getMyOrders() {
        // The link is hidden before the request so no stale link stays visible while loading.
        linkAvailableLive.value = false
        loadingLive.value = true
        val url = Constants.ORDERS_URL
        viewModelScope.launch(Dispatchers.Main) {
            val resource = UCRFeedbackRepo.getMyOrderHistory(null, url)
            try {
                // Loading is cleared before branching, so every status, including the empty else
                // branch, hides the spinner.
                loadingLive.value = false
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val response = resource.data as OrderHistoryResponse?
                        if (response != null) {
                            if (response.errorResponseModel == null) {
                                if (response.orders != null && response.orders.size > 0) {
                                    noOrdersLive.value = false
                                    val filterList = filterRecentOrders(response.orders)
                                    if (filterList != null && filterList.isNotEmpty()) {
                                        ordersLive.value = filterList
                                        // Filtering dropped at least one order, so paging stops.
                                        // Example: 10 received, 7 kept, and hasMoreOrders becomes
                                        // false, which hides the link below.
                                        if (filterList.size != response.orders.size) hasMoreOrders =
                                            false
                                    } else
                                        noOrdersLive.value = true
                                } else
                                    noOrdersLive.value = true
                                // A link is offered only when href is non-blank and paging has not
                                // been stopped by the age filter.
                                if (response.link != null && isNotBlankString(response.link.href) && hasMoreOrders) {
                                    linkAvailableLive.value = true
                                    nextPageUrl = "${Constants.BASE_URL}/${response.link.href}"
                                } else {
                                    // In this branch nextPageUrl keeps whatever value it had
                                    // before.
                                    linkAvailableLive.value = false
                                }
                            } else
                                noOrdersLive.value = true
                        } else
                            noOrdersLive.value = true
                    }
                    // The cast allows null, so observers may receive a null error.
                    ResourceStatus.FAILURE -> {
                        errorLiveData.value =
                            resource.error as ErrorResponseModel?
                    }
                    ResourceStatus.NO_NETWORK -> {
                        noNetworkLiveData.value =
                            resource.error as ErrorResponseModel?
                    }
                    else -> {

                    }
                }
            } catch (e: Exception) {
                AppLogger.logError(TAG, throwable = e)
            }
        }
    }

    /**
     * Appends the next page. Unlike getMyOrders, it never touches noOrdersLive. A page whose
     * orders are all filtered out also ends paging.
     */
    fun getNextOrders() {
        loadingLive.value = true
        viewModelScope.launch(Dispatchers.Main) {
            // Throws if nextPageUrl is null; that happens before getMyOrders has stored a link and
            // after a previous page cleared it.
            val resource = UCRFeedbackRepo.getMyOrderHistory(null, nextPageUrl!!)
            try {
                loadingLive.value = false
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val response = resource.data as OrderHistoryResponse?
                        if (response != null) {
                            if (response.errorResponseModel == null) {
                                if (response.orders != null && response.orders.size > 0) {
                                    val filterList = filterRecentOrders(response.orders)
                                    // A non-empty filtered page is posted. A page filtered down to
                                    // nothing skips posting and sets hasMoreOrders to false.
                                    if (filterList != null && filterList.isNotEmpty()) {
                                        nextOrdersLive.value = filterList
                                        if (filterList.size != response.orders.size) hasMoreOrders =
                                            false
                                    } else
                                        hasMoreOrders = false
                                    // Same link rule as the first page, evaluated after
                                    // hasMoreOrders may have just been set to false by this page.
                                    if (response.link != null
                                        && isNotBlankString(response.link.href)
                                        && hasMoreOrders
                                    ) {
                                        linkAvailableLive.value = true
                                        nextPageUrl = "${Constants.BASE_URL}/${response.link.href}"
                                    } else {
                                        // nextPageUrl is cleared once the last page is reached, so
                                        // it cannot be requested again.
                                        nextPageUrl = null
                                        linkAvailableLive.value = false
                                    }
                                } else {
                                    // A page with no orders hides the link but leaves nextPageUrl
                                    // unchanged.
                                    linkAvailableLive.value = false
                                }
                            } else {
                                linkAvailableLive.value = false
                            }
                        } else {
                            linkAvailableLive.value = false
                        }
                    }
                    ResourceStatus.FAILURE -> {
                        errorLiveData.value =
                            resource.error as ErrorResponseModel?
                    }
                    ResourceStatus.NO_NETWORK -> {
                        noNetworkLiveData.value =
                            resource.error as ErrorResponseModel?
                    }
                    else -> {

                    }
                }
            } catch (e: Exception) {
                AppLogger.logError(TAG, throwable = e)
            }
        }
    }

    /**
     * Reads the stored user id and sends it as the userId query parameter.
     */
    fun getIssueCategories() {
        val userId = PrefUtil.getString(MyApplication.getInstance(), "user_id", "")
        val url = "${Constants.ISSUE_CATEGORIES_V2_URL}?userId=$userId"
        loadingLive.value = true
        viewModelScope.launch(Dispatchers.Main) {
            val resource = UCRFeedbackRepo.getFeedbackIssues(null, url)
            try {
                loadingLive.value = false
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val response = resource.data as IssueCategoriesResponse?
                        if (response != null && response.errorResponseModel == null) {
                            // Posts the groups list, which is null when the response has no data.
                            issueCategoriesLive.value = response.data?.groups
                        } else
                            errorLiveData.value =
                                response?.errorResponseModel
                    }
                    ResourceStatus.FAILURE -> {
                        errorLiveData.value =
                            resource.error as ErrorResponseModel?
                    }
                    ResourceStatus.NO_NETWORK -> {
                        noNetworkLiveData.value =
                            resource.error as ErrorResponseModel?
                    }
                    else -> {

                    }
                }
            } catch (e: Exception) {
                AppLogger.logError(TAG, throwable = e)
            }
        }
    }

    /**
     * A response with status PROCESSING (case-insensitive) and an eventId starts status polling.
     * Any other successful response is posted directly to feedbackResultLive.
     */
    fun submitFeedback(feedbackJson: JsonObject?) {
        val url = Constants.FEEDBACKS_V3_URL
        loadingLive.value = true
        viewModelScope.launch(Dispatchers.Main) {
            val resource = UCRFeedbackRepo.submitFeedbackResponse(feedbackJson, null, url)
            try {
                loadingLive.value = false
                // The response is cast before the status check and is only used in the SUCCESS
                // branch.
                val response = resource.data as FeedbackSubmitResponse?
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        if (response != null && response.errorResponseModel == null) {
                            if (response.status.equals(
                                    "PROCESSING",
                                    ignoreCase = true
                                ) && response.eventId != null
                            ) {
                                // The time is recorded before polling so the 30-second window
                                // starts at this response.
                                lastSubmitTime = System.currentTimeMillis()
                                handleProcessingFeedback(response)
                            } else
                                feedbackResultLive.value = response
                        } else
                            errorLiveData.value = response?.errorResponseModel
                    }
                    ResourceStatus.FAILURE -> {
                        errorLiveData.value =
                            resource.error as ErrorResponseModel?
                    }
                    ResourceStatus.NO_NETWORK -> {
                        noNetworkLiveData.value =
                            resource.error as ErrorResponseModel?
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                AppLogger.logError(TAG, throwable = e)
            }
        }
    }

    /**
     * Polls by recursion: each call launches a new coroutine, requests the status URL for the
     * eventId, and on PROCESSING waits 3 s and calls itself with the new response. Traced with
     * instant responses from lastSubmitTime: polls run at 0, 3, …, 27 s; the poll at 30 s fails
     * the < 30000 check and ends with an error. That is eleven requests in total.
     */
    private fun handleProcessingFeedback(response: FeedbackSubmitResponse) {
        // The eventId is concatenated directly onto the status URL.
        val url = Constants.TSG_STATUS_URL + response.eventId
        // Set again on each poll, so it stays true for the whole retry chain.
        processingLive.value = true
        viewModelScope.launch(Dispatchers.Main) {
            val resource = UCRFeedbackRepo.getTGSResponse(null, url)
            try {
                val responseModel = resource.data as FeedbackSubmitResponse?
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        if (responseModel != null && responseModel.errorResponseModel == null) {
                            if (responseModel.status.equals(
                                    "PROCESSING",
                                    ignoreCase = true
                                )
                            ) {
                                // Poll again every 3 seconds while within 30 seconds of the submission
                                if (responseModel.eventId != null && System.currentTimeMillis() - lastSubmitTime < 30000L) {
                                    // The delay runs inside viewModelScope, so clearing the view
                                    // model cancels any pending poll.
                                    retryCountLive.value = retryCount++
                                    delay(3000)
                                    // Uses the eventId from the latest status response, not the
                                    // one from the original submission.
                                    handleProcessingFeedback(responseModel)
                                } else {
                                    processingLive.value = false
                                    // On timeout, or when a PROCESSING response lacks an eventId,
                                    // a blank ErrorResponseModel is posted, since the server gave
                                    // no error body.
                                    errorLiveData.value = ErrorResponseModel()
                                }
                            } else if (responseModel.status.equals(
                                    "SUCCESS",
                                    ignoreCase = true
                                )
                            ) {
                                processingLive.value = false
                                // Only a SUCCESS status ends polling with a result.
                                processedResultLive.value = responseModel
                            } else {
                                processingLive.value = false
                                // Any status other than PROCESSING or SUCCESS is treated as a
                                // failure.
                                errorLiveData.value = ErrorResponseModel()
                            }
                        } else {
                            processingLive.value = false
                            errorLiveData.value =
                                responseModel?.errorResponseModel
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        processingLive.value = false
                        errorLiveData.value =
                            resource.error as ErrorResponseModel?
                    }
                    ResourceStatus.NO_NETWORK -> {
                        processingLive.value = false
                        noNetworkLiveData.value =
                            resource.error as ErrorResponseModel?
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                AppLogger.logError(TAG, throwable = e)
            }
        }
    }

    /**
     * Resets the selection flag on every order in the list.
     */
    internal fun clearOrderSelection() {
        orders.forEach {
            it.isFeedbackSelected = false
        }
    }

    fun getIrctcResp() {
        // Fills the "xxx" placeholder in the URL template with the stored user id.
        val irctcUrl: String = Constants.REQUEST_MY_IRCTC_ORDERS_URL.replace("xxx",PrefUtil.getString(MyApplication.getInstance(), "user_id", ""))
        loadingLive.value = true
        viewModelScope.launch(Dispatchers.Main) {
            val resource = UCRFeedbackRepo.getIrctcResponse(null, irctcUrl)
            try {
                loadingLive.value = false
                val response = resource.data as IrctcOrderResponse?
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        // A null response also enters this branch, and because its result is null,
                        // it shows the empty view.
                        if (response?.errorResponseModel == null) {
                            if (!response?.result.isNullOrEmpty())
                                irctcOrdersLive.value = response
                            else
                                emptyIrctcLive.value = true
                        } else
                            response?.let {
                                // A response that carries an error body posts that error instead
                                // of the empty view.
                                errorLiveData.value = response.errorResponseModel
                            }?: run {
                                emptyIrctcLive.value = true
                            }
                    }
                    ResourceStatus.FAILURE -> {
                        errorLiveData.value = resource.error as ErrorResponseModel?
                    }
                    ResourceStatus.NO_NETWORK -> {
                        noNetworkLiveData.value = resource.error as ErrorResponseModel?
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                AppLogger.logError(TAG, throwable = e)
            }
        }
    }
}

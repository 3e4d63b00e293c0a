/*
 * Serves an order-status screen in two ways: it loads tracking, map, cancellation, milestone and
 * status-log data from OrderRepository2 into LiveData through the base class's doApiCall, and it
 * polls two payment-status sources until they settle. Unified polling needs an action from
 * setAction, which applyActionTiming can retime, and repeats until SUCCESS, FAILED or the attempt
 * limit. Razorpay polling needs orderTransactionId and razorPayPaymentTransactionId set first, and
 * repeats every nextCallInterval seconds until success or cancelStatusJob. Outcomes go out as
 * single-shot events, and errorModel and errorResponse hold the last error for the failure paths.
 */
package com.Bralenor.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.MileStoneTrackerCounponResponse
import com.Bralenor.models.TrackOrderMapResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.models.orders.cancel.CancelOrderResponse
import com.Bralenor.models.orders.cancel.CancellationPolicyResponse
import com.Bralenor.models.payment.UnifiedInitiateModel
import com.Bralenor.models.payment.UnifiedWebResponse
import com.Bralenor.models.payment_nex_gen.RazorPayResponseModel
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.getPaymentId
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.getErrorResponseForPayment
import com.Bralenor.paymentnexgen.util.setOrderTransactionId
import com.Bralenor.repository.OrderRepository2
import com.Bralenor.rest.Resource
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isAcceptedResponse
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.isSuccessfulResponse
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OrderStatusViewModel : NetworkingBaseViewModel() {

    /**
     * Read once at construction; init takes Razorpay timing from it, and a null config keeps the
     * defaults below.
     */
    private val config: BaseConfigResponse? = Util.loadConfigResponse()

    private var paymentPending = false

    /**
     * Last Razorpay error: set from result.error on FAILURE or NO_NETWORK, cleared on unrecognised
     * responses and exceptions.
     */
    private var errorResponse: ErrorResponseModel? = null

    /**
     * Posted by the unified poll when the status is FAILED or when attempts run out.
     */
    private val errorEvent = SingleLiveEvent<ErrorParams>()
    /**
     * Reassigned on every Razorpay attempt, including each retry, so it always holds the newest
     * launch; cancelStatusJob before the first getRazorPayPaymentStatus call throws because it is
     * lateinit.
     */
    lateinit var mRazorPayStatusJob: Job
    /**
     * Must be assigned before either poll runs, since both post it on success and the Razorpay
     * request sends it.
     */
    lateinit var orderTransactionId: String

    /**
     * Seconds, default 30, replaced by a positive configured value; exposed only through
     * getTotalTime.
     */
    private var totalTime = 30

    /**
     * Seconds between Razorpay attempts, turned into milliseconds at each delay.
     */
    private var nextCallInterval = 3

    /**
     * Signals a finished payment: unified SUCCESS, or Razorpay success with action THANKYOU.
     */
    private val orderTransactionIdEvent = SingleLiveEvent<String>()

    lateinit var razorPayPaymentTransactionId: String

    /**
     * Posted true when Razorpay reports success with any action other than THANKYOU.
     */
    private val paymentStatusEvent = SingleLiveEvent<Boolean>()

    private val _trackOrderResult = MutableLiveData<Resource<TrackOrderResponse>>()
    private val trackOrderMapResult = MutableLiveData<Resource<TrackOrderMapResponse>>()
    private val orderLogResult = MutableLiveData<Resource<BaseResponseModel>>()
    private val cancellationPolicyResult = MutableLiveData<Resource<CancellationPolicyResponse>>()
    private val cancelOrderResult = MutableLiveData<Resource<CancelOrderResponse>>()
    private val milestoneResult = MutableLiveData<Resource<MileStoneTrackerCounponResponse>>()
    private var pollTimestamp: Long = 0
    private var action: UnifiedInitiateModel.Action? = null
    /**
     * With the defaults, 24 attempts 5000 ms apart give about two minutes of unified polling.
     */
    private var maxPollCount: Int = 24
    private var pollIntervalMs: Long = 5000L
    /**
     * Counts launched unified attempts; once it reaches maxPollCount the next call reports failure
     * instead of launching.
     */
    private var pollCount = 0
    /**
     * Taken from a SUCCESS response's additionalDetails and sent with the status event.
     */
    private var paymentNetwork: String? = null
    /**
     * Error reported when unified attempts run out: FAILURE stores a generic in-progress model,
     * NO_NETWORK keeps the result's error, and pending statuses or exceptions clear it.
     */
    private var errorModel: ErrorResponseModel? = null


    /**
     * Only positive values override; for example totalTime 0 and nextCallTime 5 leave 30 seconds
     * total and a 5-second interval.
     */
    init {
        config?.razorpayTxStatusTime?.let {
            if (it.totalTime > 0) totalTime = it.totalTime
            if (it.nextCallTime > 0) nextCallInterval = it.nextCallTime
        }
    }

    /**
     * Forwards to the shared event manager together with whatever paymentNetwork was last
     * recorded.
     */
    private fun sendPaymentStatusEvent(paymentId: String?, status: Boolean) {
        NexGenPaymentEventManager.getInstance().sendPaymentStatusEvent(
            status, paymentNetwork = paymentNetwork, paymentId = paymentId
        )
    }

    fun getErrorEvent(): SingleLiveEvent<ErrorParams> {
        return errorEvent
    }

    fun getAction(): UnifiedInitiateModel.Action? {
        return action
    }

    /**
     * Each call launches one IO coroutine for one attempt; a pending result waits pollIntervalMs
     * and calls this method again, which rechecks the count. Requires action to be non-null.
     */
    fun pollUnifiedPaymentStatus() {
        if (pollCount < maxPollCount) {
            pollCount++
            viewModelScope.launch(Dispatchers.IO) {
                val result = NexGenPaymentRepository.unifiedCall(
                    action!!.method, action!!.url, customHeaders = action!!.headers
                )
                try {
                    // A ResourceStatus other than the three handled ends polling with no event.
                    when (result.status) {
                        ResourceStatus.SUCCESS -> {
                            val unifiedWebResponse = result.data as UnifiedWebResponse?
                            when {
                                // Status is compared ignoring case, so "success" also matches; a
                                // null or blank status falls to the retry branch.
                                unifiedWebResponse != null
                                        && isNotBlankString(unifiedWebResponse!!.transactionStatus)
                                        && unifiedWebResponse!!.transactionStatus
                                    .equals("SUCCESS", true) -> {
                                    unifiedWebResponse.additionalDetails?.let {
                                        paymentNetwork = it.paymentNetwork
                                    }
                                    // Success reports the payment id and posts orderTransactionId
                                    // so the screen can move on.
                                    sendPaymentStatusEvent(action.getPaymentId(), true)
                                    orderTransactionIdEvent.postValue(orderTransactionId)
                                }

                                unifiedWebResponse != null
                                        && isNotBlankString(unifiedWebResponse!!.transactionStatus)
                                        && unifiedWebResponse!!.transactionStatus.equals(
                                    "FAILED",
                                    true
                                ) -> {
                                    // FAILED ends polling at once, with the error built from the
                                    // response.
                                    sendPaymentStatusEvent(action.getPaymentId(), false)
                                    errorEvent.postValue(
                                        ErrorParams(
                                            action.getPaymentId(),
                                            unifiedWebResponse.getErrorResponseForPayment()
                                        )
                                    )
                                }

                                else -> {
                                    // Pending or unknown status: clearing errorModel means a
                                    // timeout right after this reports no specific error.
                                    errorModel = null
                                    delay(pollIntervalMs)
                                    pollUnifiedPaymentStatus() // Recurse
                                }
                            }
                        }

                        ResourceStatus.FAILURE -> {
                            // A request failure is retried, and the generic model is kept in case
                            // attempts run out next.
                            errorModel = NexGenPaymentUtil.getSLProgressPaymentErrorModel()
                            delay(pollIntervalMs)
                            pollUnifiedPaymentStatus() // Recurse
                        }
                        ResourceStatus.NO_NETWORK -> {
                            errorModel = result.error
                            delay(pollIntervalMs)
                            pollUnifiedPaymentStatus() // Recurse
                        }
                        else -> {}
                    }
                } catch (e: Exception) {
                    // Exceptions while handling the result are treated like a pending status and
                    // retried.
                    errorModel = null
                    delay(pollIntervalMs)
                    pollUnifiedPaymentStatus() // Recurse
                }
            }
            // Returns at once; the launched coroutine carries on with the attempt and any retries.
            return
        } else {
            // Attempts used up: reports failure with the last recorded errorModel, which may be
            // null.
            sendPaymentStatusEvent(action.getPaymentId(), false)
            errorEvent.postValue(
                ErrorParams(action!!.paymentId, errorModel)
            )
        }
    }


    fun isPaymentPending(): Boolean {
        return paymentPending
    }

    fun setPaymentPending(value: Boolean) {
        this.paymentPending = value
    }

    fun setErrorResponse(value: ErrorResponseModel?) {
        this.errorResponse = value
    }

    fun setErrorModel(value: ErrorResponseModel?) {
        this.errorModel = value
    }

    fun setPollTimestamp(value: Long) {
        this.pollTimestamp = value
    }

    fun setAction(action: UnifiedInitiateModel.Action?) {
        this.action = action
    }

    /**
     * Takes the poll timing from the payment action when it gives one (milliseconds, as the
     * defaults): attempts interval apart, for at most duration in all.
     */
    fun applyActionTiming() {
        // A null action leaves the current timing untouched.
        val current = action ?: return
        if (current.interval > 0) pollIntervalMs = current.interval
        // Divides by the interval just set, so the order of these two lines matters: interval 2000
        // with duration 9000 gives 4 attempts, and duration 1000 with interval 5000 gives 0,
        // raised to 1.
        if (current.duration > 0) maxPollCount = (current.duration / pollIntervalMs).toInt().coerceAtLeast(1)
    }


    /**
     * Cancels only the newest Razorpay job, which is the one running or waiting to retry.
     */
    fun cancelStatusJob() {
        if (mRazorPayStatusJob.isActive) {
            mRazorPayStatusJob.cancel()
        }
    }


    /**
     * Like the calls below, doApiCall delivers the repository result into its LiveData under the
     * given request id.
     */
    fun doCancelOrderApiCall(orderId: String) {
        doApiCall(
            liveData = cancelOrderResult,
            requestIdEnum = ApiEndpoint.REQUEST_CANCEL_ORDER_ORDER_STATUS,
        ) { OrderRepository2.cancelOrder(orderId) }
    }


    fun doCancellationPolicyApiCall(orderId: String) {
        doApiCall(
            liveData = cancellationPolicyResult,
            requestIdEnum = ApiEndpoint.REQUEST_CANCELLATION_POLICY_ORDER_STATUS,
        ) { OrderRepository2.getCancellationPolicy(orderId) }
    }

    fun doLogStatusApiCall(storeId: String, orderId: String, status: String) {
        doApiCall(
            liveData = orderLogResult,
            requestIdEnum = ApiEndpoint.REQUEST_ORDER_LOG_STATUS,
        ) { OrderRepository2.updateOrderStatus(storeId, orderId, status) }
    }

    fun doMilestoneStatusApiCall(orderId: String) {
        doApiCall(
            liveData = milestoneResult,
            requestIdEnum = ApiEndpoint.REQUEST_MILE_STONE_OFFER_STATUS,
        ) { OrderRepository2.getMilestoneTrackerCoupon(orderId) }
    }


    fun doOrderMapUrlApiCall(storeId: String, orderId: String, orderTime: Long) {
        doApiCall(
            liveData = trackOrderMapResult,
            requestIdEnum = ApiEndpoint.REQUEST_ORDER_MAP_URL,
        ) { OrderRepository2.getTrackOrderMap(storeId, orderId, orderTime) }
    }

    /**
     * The caller chooses the request id, so several request ids can feed the same tracking
     * LiveData.
     */
    fun doOrderStatusApiCall(id: String, requestIdEnum: ApiEndpoint) {

        doApiCall(
            liveData = _trackOrderResult,
            requestIdEnum = requestIdEnum,
        ) { OrderRepository2.getTrackOrderStatus(id) }
    }


    fun getCancelOrderResult(): LiveData<Resource<CancelOrderResponse>> = cancelOrderResult

    fun getCancellationPolicyResult(): LiveData<Resource<CancellationPolicyResponse>> =
        cancellationPolicyResult

    fun getPaymentStatusEvent(): SingleLiveEvent<Boolean> = paymentStatusEvent

    fun getErrorResponse(): ErrorResponseModel? = errorResponse

    fun getMilestoneResult() = milestoneResult

    fun getOrderTransactionIdEvent(): SingleLiveEvent<String> = orderTransactionIdEvent

    fun getTrackOrderMapResult(): LiveData<Resource<TrackOrderMapResponse>> = trackOrderMapResult

    /**
     * Read-only view so observers cannot post tracking results.
     */
    val trackOrderResult: LiveData<Resource<TrackOrderResponse>> get() = _trackOrderResult

    fun getTotalTime(): Int = totalTime

    /**
     * One attempt per launch; while the result is pending or failed, it waits nextCallInterval
     * seconds and launches the next attempt itself.
     */
    fun getRazorPayPaymentStatus() {
        mRazorPayStatusJob = viewModelScope.launch(Dispatchers.IO) {
            val result = NexGenPaymentRepository.getPaymentStatusRazorPay(
                orderTransactionId,
                razorPayPaymentTransactionId
            )
            try {
                when (result.status) {
                    ResourceStatus.SUCCESS -> {
                        val razorPayResponse = result.data as RazorPayResponseModel?
                        when {
                            razorPayResponse != null && razorPayResponse.isSuccessfulResponse() -> {
                                // Case-insensitive check that decides between the transaction-id
                                // event and the boolean status event.
                                if (razorPayResponse.action.equals("THANKYOU", true)) {
                                    orderTransactionIdEvent.postValue(orderTransactionId)
                                } else {
                                    errorResponse = null
                                    paymentStatusEvent.postValue(true)
                                }
                            }

                            // Accepted means still in progress, so this retries without changing
                            // errorResponse.
                            razorPayResponse != null && razorPayResponse.isAcceptedResponse() -> {
                                delay((nextCallInterval * 1000).toLong())
                                getRazorPayPaymentStatus() // Recurse
                            }

                            else -> {
                                errorResponse = null
                                delay((nextCallInterval * 1000).toLong())
                                getRazorPayPaymentStatus() // Recurse
                            }
                        }
                    }

                    ResourceStatus.FAILURE, ResourceStatus.NO_NETWORK -> {
                        // Attaches the order transaction id to the error before storing it, so
                        // getErrorResponse readers can link the two.
                        result.error.setOrderTransactionId(orderTransactionId)
                        errorResponse = result.error
                        delay((nextCallInterval * 1000).toLong())
                        getRazorPayPaymentStatus() // Recurse
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                // Exceptions clear the stored error and retry after the usual interval.
                errorResponse = null
                delay((nextCallInterval * 1000).toLong())
                getRazorPayPaymentStatus() // Recurse
            }
        }
    }
}

package com.Bralenor.nextGenPostOrderTracking.domain.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.nextGenCart.data.models.ExtremeDelayDismissPrefs
import com.Bralenor.nextGenCart.data.models.ExtremeDelayEvaluator
import com.Bralenor.nextGenCart.presentation.ToolbarState
import com.Bralenor.nextGenCart.repository.PotpEnrollmentRepository
import com.Bralenor.nextGenCart.util.getEffectiveNetPrice
import com.Bralenor.nextGenPostOrderTracking.data.MapRouteDetails
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCMSResponse
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryFor
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderInfoParams
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderDeliveryInstructionsUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderCmsDataSource
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderTrackingUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PreparePostOrderModulesUseCase
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingActionEvent
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingUIEvent
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingUIState
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.PrefUtil
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class NextGenOrderTrackingViewModel(
    private val cmsUseCase: PostOrderCmsDataSource,
    private val alternateNumberUseCase: PostOrderTrackingUseCase,
    private val prepareModulesUseCase: PreparePostOrderModulesUseCase,
    private val deliveryInstructionsUseCase: NextGenPostOrderDeliveryInstructionsUseCase,
    private val cartRepository: PotpEnrollmentRepository,
) : NetworkingBaseViewModel() {
    companion object {
        private val TAG: String = NextGenOrderTrackingViewModel::class.java.simpleName
    }

    private var entrySource: String? = null
    val uiState = MutableStateFlow(OrderTrackingUIState())

    /**
     * With replay = 1 a collector that subscribes late, such as after a configuration change,
     * still receives the most recent event.
     */
    private val uiEvents = MutableSharedFlow<OrderTrackingUIEvent>(replay = 1)
    private val postOrderObjectLiveData: MutableLiveData<NextGenPostOrderObject> = MutableLiveData()
    var orderId: String? = null
    private val cmsResponseLiveData: MutableLiveData<PostOrderCMSResponse> = MutableLiveData()
    private val apiDataLive = MutableLiveData<NextGenOrderTrackingApiData>()
    private val detailOrderLiveData: MutableLiveData<NextGenPostOrderObject> = MutableLiveData()
    private val postOrderLiveData: MutableLiveData<NextGenPostOrderObject> = MutableLiveData()
    var postOrderInfoParams: PostOrderInfoParams? = null
    var postOrderDeliveryFor: PostOrderDeliveryFor? = null
    private val mapRouteDetails: MutableLiveData<MapRouteDetails> = MutableLiveData()
    /**
     * Reading extremeDelayEvaluator before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _extremeDelayEvaluator: ExtremeDelayEvaluator
    var reviewManager: ReviewManager? = null
    private val ratingFlag: MutableLiveData<Boolean?> = MutableLiveData()
    private val mutableTrackOrderResponse = MutableLiveData<TrackOrderResponse?>()
    private val trackOrderLiveData: MutableLiveData<TrackOrderResponse?> = MutableLiveData()
    private val isLoyaltyEvent = SingleLiveEvent<Boolean>()
    val apiDataEventHolder = SingleLiveEvent<NextGenOrderTrackingApiData>()
    var carouselItems: Map<String, ArrayList<String>> = mapOf()
    private val statusMessage = MutableLiveData<String>()
    private val reviewInfo: MutableLiveData<ReviewInfo> = MutableLiveData()
    private var isPolling = false
    private var isDelivered = false
    private var pollAttempts = 0

    private val booleanLiveEvent = SingleLiveEvent<Boolean>()
    private val delayWidgetLiveEvent = SingleLiveEvent<Boolean>()

    private var hasSummaryLoaded = false
    private var animatedOrderId: String? = null
    val isReviewShown: Boolean
        get() = isPolling

    fun setReviewShown(shown: Boolean) {
        isPolling = shown
    }

    private var isExtremeDelay: Boolean? = null
    var trackOrderResponse: TrackOrderResponse? = null
    private var toolbarState: MutableLiveData<ToolbarState> = MutableLiveData()


    val toolbarTitleLiveData: MutableLiveData<String>
        get() = statusMessage

    val nextGenPostOrderLiveData: MutableLiveData<NextGenPostOrderObject>
        get() = postOrderLiveData

    val nextGenPostOrderState: MutableLiveData<NextGenPostOrderObject>
        get() = postOrderObjectLiveData

    val mapRouteDetailsLiveData: MutableLiveData<MapRouteDetails>
        get() = mapRouteDetails

    val extremeDelayEvaluator: ExtremeDelayEvaluator
        get() = _extremeDelayEvaluator

    fun setDeliveredViewShown(shown: Boolean) {
        hasSummaryLoaded = shown
    }

    fun setAnimatedOrderId(id: String?) {
        animatedOrderId = id
    }

    fun setEntrySource(source: String?) {
        entrySource = source
    }

    fun markOrderAnimationCompleted(orderStatusCode: String?) {
        try {
            isExtremeDelay = true
            // The preference holds every order id whose animation has finished. An empty list is
            // the default when nothing is stored yet.
            val completedOrders = PrefUtil.getStringList(
                MyApplication.getInstance(), "pref_order_animation_completed", ArrayList()
            )

            // The contains check keeps the same order id from being appended again on repeated
            // calls.
            if (!completedOrders.contains(animatedOrderId)) {
                completedOrders.add(animatedOrderId ?: "")
            }
            // The whole list is written back, because the preference stores it as a single value.
            PrefUtil.setStringList(
                MyApplication.getInstance(), "pref_order_animation_completed", completedOrders
            )

            // The video stage only advances when a status code is supplied.
            orderStatusCode?.let {
                handleActionEvent(OrderTrackingActionEvent.ChangeVideoStage(it))
            }
        } catch (ex: Exception) {
            AppLogger.instance.logError(TAG, throwable = ex)
        }
    }

    val reviewInfoLiveData: LiveData<ReviewInfo>
        get() = reviewInfo

    fun requestInAppReview() {
        try {
            // A fresh ReviewManager is created on each call, and the result arrives asynchronously
            // in handleReviewTask.
            reviewManager = ReviewManagerFactory.create(MyApplication.getInstance())
            val req = reviewManager?.requestReviewFlow()
            req?.addOnCompleteListener { task -> handleReviewTask(task) }
        } catch (ex: java.lang.Exception) {
            // If building the request throws, observers receive null instead of a ReviewInfo.
            reviewInfo.value = null
            AppLogger.instance.logError(TAG, throwable = ex)
        }
    }

    val delayWidgetEvent: SingleLiveEvent<Boolean>
        get() = delayWidgetLiveEvent

    val extremeDelayEvent: SingleLiveEvent<Boolean>
        get() = isLoyaltyEvent

    // Fills postOrderInfoParams from the current tracking data.
    fun updateOrderParams() {
        // Any exception is logged, and postOrderInfoParams keeps whatever fields were already
        // assigned.
        try {
            // The reason stays "NA" when there is no tracking data or no messages. Otherwise each
            // message gets a trailing ';', so ["Rain", "Traffic"] becomes "Rain;Traffic;".
            var delayReason = "NA"
            if (apiDataLive.value != null) {
                if (apiDataLive.value?.etaWidget?.orderTrackingMessages?.messages.isNullOrEmpty()) {
                    delayReason = "NA"
                } else {
                    delayReason = ""
                    apiDataLive.value?.etaWidget?.orderTrackingMessages?.messages?.forEach {
                        delayReason += "$it;"
                    }
                }
            }
            // This counts units rather than lines. Two lines with quantities 3 and 1 give 4.
            var totalItems = 0
            trackOrderLiveData.value?.orderSummary?.items?.forEach {
                totalItems += it.quantity
            }
            // This maps the status code to a loader label. A null or unlisted code gives
            // "Unknown".
            val tcsLoadTimeData = when (apiDataLive.value?.orderStatusCode) {
                "1", "2", "4" -> "Arriving in"

                "5" -> "Cancelled"

                "9", "11" -> "Arrived in"

                else -> "Unknown"
            }

            // This is the store-to-address distance as a string. It falls back to "NA" when there
            // is no summary or getDistance returns null.
            val deliveryFrom = trackOrderLiveData.value?.orderSummary?.let { summary ->
                NextGenOrderTrackingUtil.getDistance(
                    summary.store?.latitude?.toDouble(),
                    summary.store?.longitude?.toDouble(),
                    summary.deliveryAddress?.latitude?.toDouble(),
                    summary.deliveryAddress?.longitude?.toDouble()
                )?.toFloat()?.toString()
            } ?: "NA"

            // Nothing is filled when postOrderInfoParams is null, so it must be assigned before
            // this call.
            postOrderInfoParams?.apply {
                // The short tracking message is preferred. Without one, code "9" reads "Delivered"
                // and any other code reads "unknown".
                orderStatus = apiDataLive.value?.etaWidget?.orderTrackingMessages?.shortMessage ?: if(apiDataLive.value?.orderStatusCode.equals("9")) "Delivered" else "unknown"
                orderId = trackOrderLiveData.value?.orderSummary?.orderId ?: "order id not available"
                // A missing summary reports an amount of 0.0f.
                amount = trackOrderLiveData.value?.orderSummary?.getEffectiveNetPrice() ?: 0.0f
                items = totalItems
                // The value is "no" only for an exact "ON_TIME" match. A null timeStatus counts as
                // delayed and gives "yes".
                delayStatus =
                    if (apiDataLive.value?.etaWidget?.eta?.timeStatus.equals("ON_TIME")) "no" else "yes"
                state = apiDataLive.value?.orderStatusCode
                sgMetTag = apiDataLive.value?.sgFulfilled?.toString() ?: "NA"
                delaySlightDelay = apiDataLive.value?.etaWidget?.eta?.timeStatus
                this.delayReason = delayReason
                serviceGuaranteeMins = trackOrderLiveData.value?.timeServiceGuarantee?.type
                timeLoaderStatus = tcsLoadTimeData
                // A null eta becomes the literal string "null" through Kotlin's nullable toString.
                etaDeliveryTime = apiDataLive.value?.etaWidget?.eta?.eta.toString()
                cancelOrFailReason = trackOrderResponse?.orderFailure?.failureReason
                this.deliveryFrom = deliveryFrom
                category = null
                enrollStatus = cartRepository.isPotpEligible().toString()
                sGRefundAmount = trackOrderLiveData.value?.timeServiceGuarantee?.amount
                // The qualified this is needed because the params object has its own entrySource
                // property. It copies the view model's value into it.
                this.entrySource = this@NextGenOrderTrackingViewModel.entrySource
            }
        } catch (ex: Exception) {
            AppLogger.instance.logError(TAG, throwable = ex)
        }
    }

    fun showHideExtremeDelayWidget(isEnable: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            handleOrderReceivedUseCase.showHideExtremeDelayWidget(orders, isEnable)
            refreshStatus()
            // The dismissal is persisted only when the widget is being hidden, and only after the
            // status has been refreshed.
            if (!isEnable) {
                ExtremeDelayDismissPrefs.markExtremeDelayDismissed(dismissKey())
            }
        }
    }

    fun removeCarouselItem() {
        viewModelScope.launch(Dispatchers.Main) {
            adConfigUseCase.removeCarouselItem(orders)
            refreshStatus()
        }
    }


}

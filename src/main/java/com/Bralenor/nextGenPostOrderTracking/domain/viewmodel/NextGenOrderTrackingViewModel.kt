/*
 * Drives the post-order tracking screen from a shared list of page modules, orderObjects, which
 * CMS data fills and API responses update. inIt fetches the CMS layout and the order summary side
 * by side; the CMS result builds orderObjects and moduleIndexMap, and the summary lands in
 * trackOrderLiveData. Handling UpdatePageWithApiResponse then refreshes the modules from the
 * summary and, for a SUCCESS order, starts the status poll, the delivery instructions and the ad
 * banners. getOrderStatus polls every apiDelay milliseconds until status 9 or 5 or an error ends
 * it, retrying up to retryCount bad responses in a row. After each change showData rebuilds the
 * displayed list into _uiState, while one-off actions leave through uiEvents and the many LiveData
 * fields.
 */
package com.Bralenor.nextGenPostOrderTracking.domain.viewmodel

import com.Bralenor.Constants
import com.Bralenor.Controllers.AddressController
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.MyAddress
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingActionEvent
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingUIEvent
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.webrtc.presentation.util.WebRtcCallHelper
import com.Bralenor.webrtc.presentation.util.WebRtcUrlRepository
import kotlinx.coroutines.delay
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.models.widgetStaticData.BannerWidgetDataResponse
import com.Bralenor.nextGenCart.data.models.ExtremeDelayEvaluator
import com.Bralenor.nextGenCart.presentation.ToolbarState
import com.Bralenor.nextGenCart.repository.PotpEnrollmentRepository
import com.Bralenor.nextGenPostOrderTracking.data.MapRouteDetails
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCMSResponse
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryFor
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderInfoParams
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderAdvertisementUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderDeliveryInstructionsUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderPrepareNonWidgetDataUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderShowDataUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderCmsDataSource
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderTrackingUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PreparePostOrderCmsModulePosUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PreparePostOrderModulesUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PreparePostOrderModulesUseCase2
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.SaveNumberUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.UpdatePostOrderModulesUseCase
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingUIState
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.utils.Util
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.google.android.gms.tasks.Task
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import com.Bralenor.MyApplication
import com.Bralenor.elasticDB.ElasticApiUtil
import com.Bralenor.elasticDB.ElasticTable
import com.Bralenor.nextGenPostOrderTracking.events.NextGenOrderTrackingEventManager
import com.Bralenor.nextGenPostOrderTracking.util.TrackingPrefManager
import com.Bralenor.utils.extension.StringExtensions
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.livenotifications.presentation.util.FcmTokenApiUtil
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.rest.Resource
import com.Bralenor.activity.order.NewMyOrderViewModel
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryOrderSummary
import com.Bralenor.utils.DominosLog
import com.Bralenor.nextGenCart.data.models.ExtremeDelayDismissPrefs
import com.Bralenor.nextGenCart.util.getEffectiveNetPrice
import com.Bralenor.utils.PrefUtil
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * No-op listener for AddressController callbacks.
 */
class EmptyAddressListener : AddressController.SaveAddressListener {
    override fun onNoNetwork() {}
    override fun onError(response: ErrorResponseModel?) {}
    override fun onSuccess(myAddress: MyAddress?) {}
}
/**
 * Two constructor parameters, getStaticWidgetDataUseCase and alternateNumberUseCase, share the
 * type PostOrderTrackingUseCase, and the class reaches the tracking, route, banner, summary, CMS
 * and alternate-number endpoints through them. refreshUseCase, handleOrderReceivedUseCase and
 * pollUseCase are created or referenced in the body rather than injected.
 */
@HiltViewModel
class NextGenOrderTrackingViewModel @Inject constructor(
    private val cartRepository: PotpEnrollmentRepository,
    private val prepareModulesUseCase: PreparePostOrderModulesUseCase,
    private val cmsModulePosUseCase: PreparePostOrderCmsModulePosUseCase,
    private val nonWidgetDataUseCase: NextGenPostOrderPrepareNonWidgetDataUseCase,
    private val deliveryInstructionsUseCase: NextGenPostOrderDeliveryInstructionsUseCase,
    private val cmsUseCase: PostOrderCmsDataSource,
    private val getStaticWidgetDataUseCase: PostOrderTrackingUseCase,
    private val showDataUseCase: NextGenPostOrderShowDataUseCase,
    private val alternateNumberUseCase: PostOrderTrackingUseCase,
    private val adConfigUseCase: NextGenPostOrderAdvertisementUseCase,
) : NetworkingBaseViewModel() {
    /**
     * TAG is the simple class name; getTAG returns the same string, and both serve as the log tag.
     */
    companion object {
        @JvmField
        val TAG: String = NextGenOrderTrackingViewModel::class.java.simpleName

        fun getTAG(): String {
            return TAG
        }
    }

    /**
     * Most writers replace the value with a copy of the current one; showData alone uses update,
     * which retries its copy if another write lands in between.
     */
    private val _uiState = MutableStateFlow(OrderTrackingUIState())
    val uiState: StateFlow<OrderTrackingUIState> = _uiState.asStateFlow()

    /**
     * With no replay, a collector that subscribes late, such as after a configuration change,
     * does not receive events emitted before it subscribed.
     */
    private val uiEvents = MutableSharedFlow<OrderTrackingUIEvent>()
    /**
     * toolbarStateLive starts as the same object as toolbarState, viewed as LiveData, so a value
     * set on one shows on the other; both setters are private.
     */
    var toolbarState: MutableLiveData<ToolbarState> = MutableLiveData()
        private set
    var toolbarStateLive: LiveData<ToolbarState> = toolbarState
        private set
    /**
     * Holds the last CMS response from hitPostOrderCMSApi, including null when a success carries
     * no data; handleOrderSummarySuccessEvent reads it for the extreme-delay widget data. It is
     * written with postValue, so a read can still see the previous value until the main thread
     * applies the post.
     */
    private val cmsResponseLiveData: MutableLiveData<PostOrderCMSResponse?> = MutableLiveData(null)
    /**
     * These four are filled by handlePostOrderCMSResponse with the toolbar, map, SG and video
     * parts of the CMS response; postOrderObjectLiveData is also exposed as nextGenPostOrderState
     * and statusMessage as toolbarTitleLiveData.
     */
    val cmsOrderLiveData: MutableLiveData<NextGenPostOrderObject> = MutableLiveData()
    val postOrderObjectLiveData: MutableLiveData<NextGenPostOrderObject> = MutableLiveData()
    val statusMessage: MutableLiveData<String> = MutableLiveData()
    val detailOrderLiveData: MutableLiveData<NextGenPostOrderObject> = MutableLiveData()
    /**
     * Exposed as nextGenPostOrderLiveData; handleOrderSummarySuccessEvent sets it to the
     * extreme-delay widget CMS data, or to null when no CMS response is held yet, and reads the
     * multipliers back from it.
     */
    val postOrderLiveData: MutableLiveData<NextGenPostOrderObject> = MutableLiveData()
    val mutableTrackOrderResponse: MutableLiveData<TrackOrderResponse> = MutableLiveData()
    private val isSheetVisible = SingleLiveEvent<Boolean>()
    private val errorEvent = SingleLiveEvent<ErrorParams>()

    // LiveData API
    val trackOrderLiveData: MutableLiveData<TrackOrderResponse> = MutableLiveData()
    /**
     * Posted by getMapRouteCoroutine only when the route call succeeds with data;
     * mapRouteDetailsLiveData returns this same object.
     */
    val mapRouteDetails: MutableLiveData<MapRouteDetails> = MutableLiveData()

    /**
     * Also exposed as extremeDelayEvent. The map route code posts true on a route error, on no
     * network or on an exception, and posts false after a later good route only if the value was
     * true.
     */
    val isLoyaltyEvent = SingleLiveEvent<Boolean>()
    /**
     * Holds the previous good tracking response while getOrderStatus compares the new one against
     * it; its status code also decides whether failures post visibilityEvent, and isOrderActive
     * reads it.
     */
    val apiDataEvent = SingleLiveEvent<NextGenOrderTrackingApiData>()
    /**
     * Posted with each good tracking response before the comparisons. The FAILURE branch of
     * getOrderStatus treats a null value as nothing shown yet and fails without retrying;
     * updateOrderParams and isOrderStatusAvailable also read it.
     */
    val apiDataLive: MutableLiveData<NextGenOrderTrackingApiData> = MutableLiveData()
    /**
     * Posted by publishOrderId with the order id from the summary's store block.
     */
    val orderIdEvent: SingleLiveEvent<String> = SingleLiveEvent()

    /**
     * The page's module list, shared by every method: handlePostOrderCMSResponse clears and
     * refills it, the use cases edit it in place from Main, Default and IO coroutines, and
     * showData turns it into the state's modulesList. Edits reach the screen only when showData
     * runs.
     */
    val orderObjects : ArrayList<NextGenPostOrderObject> = ArrayList()
    /**
     * Maps CMS module keys to positions; each CMS response replaces the whole map, and
     * trackAdBannerModules only checks which keys exist.
     */
    private var moduleIndexMap = ConcurrentHashMap<String, Int>()

    /**
     * Analytics parameters that updateOrderParams fills in place; onCleared replaces them with a
     * fresh instance.
     */
    var postOrderInfoParams: PostOrderInfoParams = PostOrderInfoParams()

    /**
     * Posted true once the CMS modules, positions, widget data and saved copy are in place.
     */
    val cmsModulesReadyEvent = SingleLiveEvent<Boolean>()
    /**
     * Posted true right after the summary response is posted to trackOrderLiveData.
     */
    val orderSummaryReadyEvent = SingleLiveEvent<Boolean>()

    val isEventU = SingleLiveEvent<Boolean>()

    val addressController: AddressController = AddressController()

    /**
     * Posted only when the tracking status message changes: "horizontal" for status code 4 and
     * "vertical" for any other code.
     */
    val directionEvent: SingleLiveEvent<String> = SingleLiveEvent()

    val isEventZ = SingleLiveEvent<Boolean>()
    val messageEvent: SingleLiveEvent<String> = SingleLiveEvent()

    /**
     * Set when the banner widget call succeeds; trackAdBannerModules skips its request while this
     * holds a value.
     */
    var bannerData: MutableLiveData<BannerWidgetDataResponse> = MutableLiveData()

    /**
     * Replaced by the summary's videoUrlMap when one is present; reset to an empty map in
     * onCleared.
     */
    var carouselItems: Map<String, ArrayList<String>> = HashMap()

    /**
     * Set through setValue by handleReviewTask and requestInAppReview, and set to null when the
     * review request fails; exposed as reviewInfoLiveData.
     */
    private val reviewInfo = MutableLiveData<ReviewInfo>()
    /**
     * Set by requestInAppReview; the screen launches the review flow with it.
     */
    var reviewManager: ReviewManager? = null

    private var orderStatus: String? = null

    /**
     * Set by setDeliveredViewShown and passed to the use cases as hasSummaryLoaded or
     * isFromShareOrder when they update modules.
     */
    private var hasSummaryLoaded = false

    /**
     * Holds the coroutine of the latest getOrderStatus call, and each poll replaces it. Cancelling
     * viewModelScope when the view model is cleared stops the chain.
     */
    var currentJob: Job? = null

    /**
     * Reads the lateinit field set in handleOrderSummarySuccessEvent; reading it before that
     * assignment throws UninitializedPropertyAccessException.
     */
    val extremeDelayEvaluator: ExtremeDelayEvaluator
        get() = _extremeDelayEvaluator
    // Cached result of the "order animation completed" preference lookup
    private var isExtremeDelay: Boolean? = null
    var trackOrderResponse: TrackOrderResponse? = null

    private var isPollingActive = false
    private var isMapLoaded = false
    private var retryAttempt = 0
    private var deliveryFor: PostOrderDeliveryFor? = null
    var orderId: String? = null

    // Use the configured retry count when present and non-negative
    private val retryCount = try {
        // Util.loadConfigResponse() is called up to four times here, and any exception falls back
        // to 12. A configured value of -1 also gives 12, while 0 sends the first bad poll straight
        // to the error sheet, because 0 < 0 fails.
        if (Util.loadConfigResponse() != null && Util.loadConfigResponse().nextGenPostOrderStatusRetryLogic != null && Util.loadConfigResponse().nextGenPostOrderStatusRetryLogic.retryCount >= 0){
            Util.loadConfigResponse().nextGenPostOrderStatusRetryLogic.retryCount
        } else {
            12
        }
    } catch (e: Exception) {
        12
    }

    /**
     * Pause in milliseconds between polls and before each retry, 15000 (15 s) by default. With the
     * default 12 retries, a run of bad responses keeps retrying for about 12 × 15 = 180 s plus
     * request time before the error sheet appears.
     */
    private val apiDelay = try {
        // Use the configured delay when present and non-negative
        if (Util.loadConfigResponse() != null && Util.loadConfigResponse().nextGenPostOrderStatusRetryLogic != null && Util.loadConfigResponse().nextGenPostOrderStatusRetryLogic.apiDelay >= 0){
            Util.loadConfigResponse().nextGenPostOrderStatusRetryLogic.apiDelay
        } else {
            15000L
        }
    } catch (e: Exception) {
        15000L  // Default value in case of exception
    }

    /**
     * As in the other methods that emit UI events, the try covers only starting the coroutine; an
     * exception thrown inside the launched block is not caught here. With no subscriber on
     * uiEvents, emit returns at once and the event is lost.
     */
    private fun openLoyaltyInfoSheet() {
        try {
            viewModelScope.launch {
                uiEvents.emit(OrderTrackingUIEvent.OpenLoyaltyInfoBottomSheet)
            }
        } catch (e: Exception) {
            AppLogger.d(TAG, throwable = e)
        }
    }

    /**
     * Waits 300 ms, rebuilds the page, then starts the status poll, the delivery instructions call
     * and the banner check. The async body does little more than start other coroutines, so it
     * completes almost at once, and its result is never awaited.
     */
    private fun callStandAloneApis() {
        try {
            viewModelScope.launch {
                delay(300L)
                showData()
                async {
                    callStandAloneApisCoroutine()
                }
            }
        } catch (e: Exception) {
            AppLogger.d(TAG, throwable = e)
        }
    }
    private val booleanEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    // Internal State
    private var isPolling: Boolean = false

    // --------------------------------------------------
    // POTP ENROLLMENT
    // --------------------------------------------------

    /**
     * Enrolls user in POTP and refreshes order modules.
     */
    private fun enrollUserForLoyalty() {

        // Runs on Dispatchers.IO, so UI updates leave through uiEvents and _uiState rather than
        // through LiveData setValue.
        viewModelScope.launch(Dispatchers.IO) {
            try {

                uiEvents.emit(
                    OrderTrackingUIEvent.ShowLoyaltyEnrolling
                )

                val result = cartRepository.enrollInPotp(
                )

                when (result.status) {

                    ResourceStatus.SUCCESS -> {

                        delay(500)

                        // The response is saved only when it has data; the success event and the
                        // module refresh below happen either way.
                        result.data?.let { cartRepository.saveEnrollmentResponse(it) }

                        uiEvents.emit(
                            OrderTrackingUIEvent.ShowLoyaltyEnrollmentSuccess
                        )

                        // The loyalty module in orderObjects is updated before showData, because
                        // showData builds the displayed list from orderObjects as it stands.
                        handleOrderReceivedUseCase.updateCheesyRewardModule(
                            orderObjects,
                            trackOrderLiveData.value,
                            hasSummaryLoaded
                        )

                        showData()
                    }

                    ResourceStatus.FAILURE ->
                        uiEvents.emit(
                            OrderTrackingUIEvent.ShowLoyaltyEnrollmentError
                        )

                    // Unlike the other calls here, no network only sets the state flag, and no
                    // error sheet is shown.
                    ResourceStatus.NO_NETWORK -> {
                        _uiState.value = _uiState.value.copy(
                            noNetworkAvailable = true
                        )
                    }

                    else -> {}
                }

            } catch (e: Exception) {
                uiEvents.emit(
                    OrderTrackingUIEvent.ShowErrorBottomSheet()
                )
                AppLogger.instance.logError(TAG, throwable = e)
            }
        }
    }

    // --------------------------------------------------
    // Alternate Number
    // --------------------------------------------------

    /**
     * Removes alternate number from server.
     */
    private fun removeAlternateNumber() {

        // Sends an empty body to the alternate-number endpoint, with the order id and a remove
        // marker in the URL; the third argument is the text "number remove", where
        // saveAlternateNumber passes the number itself. A null response ends the coroutine with no
        // UI change.
        viewModelScope.launch(Dispatchers.IO) {

            val response = alternateNumberUseCase
                .postBaseResponse(
                    HashMap(),
                    "${Constants.BASE_URL}/tracker-service/ve2/orders/alternateNumber/$orderId?=remove",
                    "number remove"
                ) ?: return@launch

            try {

                when (response.status) {

                    ResourceStatus.SUCCESS -> {

                        response.data?.let {
                            // The number module changes only when the response has data, but
                            // showData runs in both cases.
                            pollUseCase.removeNumberSuccess(
                                orderObjects,
                                trackOrderLiveData.value
                            )
                        }

                        showData()
                    }

                    ResourceStatus.FAILURE -> {

                        // A failed removal uses the same failure update as a failed save.
                        pollUseCase.saveNumberFailure(
                            orderObjects,
                            trackOrderLiveData.value
                        )

                        uiEvents.emit(
                            OrderTrackingUIEvent.ShowErrorBottomSheet()
                        )
                    }

                    ResourceStatus.NO_NETWORK -> {

                        // Every no-network error sheet in this class follows the same 300 ms
                        // pause.
                        delay(300)

                        uiEvents.emit(
                            OrderTrackingUIEvent.ShowErrorBottomSheet(
                                isNoNetworkError = true
                            )
                        )
                    }

                    else -> {}
                }

            } catch (e: Exception) {

                AppLogger.instance.logError(TAG, throwable = e)

                uiEvents.emit(
                    OrderTrackingUIEvent.ShowErrorBottomSheet()
                )
            }
        }
    }

    // --------------------------------------------------
// IN-APP REVIEW
// --------------------------------------------------

    /**
     * Handles review task.
     */
    private fun handleReviewTask(
        task: Task<ReviewInfo>
    ) {

        // Success stores the ReviewInfo, and failure stores null, which reviewInfoLiveData
        // observers also receive. A complete listener added without an executor runs on the main
        // thread, which setValue requires.
        if (task.isSuccessful) {
            reviewInfo.value = task.result
        } else {
            reviewInfo.value = null
        }
    }

    // --------------------------------------------------
    // Save Alternate Number
    // --------------------------------------------------

    /**
     * Saves alternate number on server.
     */
    private fun saveAlternateNumber() {

        // Sends postOrderDeliveryFor's altNumber, or an empty string when none is set. The number
        // is read when the coroutine runs, so postOrderDeliveryFor has to be set before
        // SaveAlternateNumber is handled.
        viewModelScope.launch(Dispatchers.IO) {

            val response = alternateNumberUseCase
                .postBaseResponse(
                    HashMap(),
                    "${Constants.BASE_URL}/tracker-service/ve2/orders/alternateNumber/$orderId",
                    postOrderDeliveryFor?.altNumber.orEmpty()
                ) ?: return@launch

            try {

                when (response.status) {

                    ResourceStatus.SUCCESS -> {

                        response.data?.let {
                            // Only a response with data updates the number module, using
                            // postOrderDeliveryFor; showData runs either way.
                            pollUseCase.saveNumberSuccess(
                                orderObjects,
                                postOrderDeliveryFor,
                                trackOrderLiveData.value
                            )
                        }

                        showData()
                    }

                    ResourceStatus.FAILURE -> {

                        pollUseCase.saveNumberFailure(
                            orderObjects,
                            trackOrderLiveData.value
                        )

                        uiEvents.emit(
                            OrderTrackingUIEvent.ShowErrorBottomSheet()
                        )
                    }

                    ResourceStatus.NO_NETWORK -> {

                        delay(300)

                        uiEvents.emit(
                            OrderTrackingUIEvent.ShowErrorBottomSheet(
                                isNoNetworkError = true
                            )
                        )
                    }

                    else -> {}
                }

            } catch (e: Exception) {

                AppLogger.instance.logError(TAG, throwable = e)

                uiEvents.emit(
                    OrderTrackingUIEvent.ShowErrorBottomSheet()
                )
            }
        }
    }

    // --------------------------------------------------
    // Map Route Loading
    // --------------------------------------------------

    /**
     * Loads map route coroutine.
     */
    private fun loadRouteOrder(routeOrderId: String?) {

        // Route loading runs on IO; a null id returns at once inside getMapRouteCoroutine.
        viewModelScope.launch(Dispatchers.IO) {
            getMapRouteCoroutine(
                routeOrderId
            )
        }
    }
    private val secondaryFlagEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Polls the tracking status as a chain. Each call sends one request and, when the order is
     * neither delivered (9) nor cancelled (5), waits apiDelay and calls itself, which launches a
     * fresh coroutine. The chain also ends on a null id or response, no network, an exception, a
     * failure before any good response, or when the retries run out. Each separate call starts its
     * own chain.
     */
    private fun getOrderStatus() {
        this.currentJob = viewModelScope.launch(Dispatchers.IO) {
            val id: String? = orderId
            val resource = if (id != null) {
                // String.replace swaps every "xxx" in the template for the order id.
                val url: String = Constants.NG_POST_ORDER_URL_ETA.replace("xxx", id)
                getStaticWidgetDataUseCase.getTrackingData(HashMap(), url)
            } else {
                null
            }
            // A missing id or a null response ends the chain quietly, with no retry and no sheet.
            if (resource == null) {
                return@launch
            }

            try {
                showProgressEvent.postValue(true)
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        // The cast throws ClassCastException if the data has another type; the
                        // catch below then shows the exception sheet, and the chain ends.
                        val trackingData: NextGenOrderTrackingApiData? = resource.data as NextGenOrderTrackingApiData?
                        if (trackingData != null) {
                            // Check if API responded with an error
                            val errorResponseModel: ErrorResponseModel? = trackingData.errorResponseModel
                            // A response that carries errorResponseModel counts as a bad poll even
                            // though the call itself succeeded.
                            if (errorResponseModel == null) {
                                // A good response resets the counter, so retryCount limits only
                                // consecutive failures. With a limit of 3, two failures followed
                                // by a success leave the next failure run with three fresh
                                // retries.
                                pollAttempts = 0
                                _uiState.value = _uiState.value.copy(showFloatingShimmer = false)
                                // Clears the flag that the failure branches raise when the last
                                // good status was 4 or 11; false is posted only if the flag is
                                // currently true.
                                if (visibilityEvent.getValue() == true) {
                                    visibilityEvent.postValue(false)
                                }
                                // apiDataLive gets the new data now, but apiDataEvent is posted
                                // only after the checks below, so those checks compare against the
                                // previous good response.
                                apiDataLive.postValue(trackingData)

                                // A missing or non-numeric code gives -1, which skips the WebRTC
                                // fetch; "4" gives 4.
                                val rawStatus: Int =
                                    trackingData.orderStatusCode?.toIntOrNull()
                                        ?: -1

                                // This local shadows the orderId property for the rest of the
                                // block, and an unset id becomes an empty string.
                                val orderId = orderId ?: ""
                                val riderOrderTrackingId =
                                    trackingData.orderTracker?.riderInfo?.orderTrackingId ?: ""

                                // From status 4 upward, every poll with no call in progress for
                                // this order fetches the WebRTC URL again, in a child coroutine on
                                // the main dispatcher. Codes 4, 9 and 11 qualify; -1 does not.
                                if (rawStatus >= 4 &&
                                    !WebRtcCallHelper.isCallInProgress(orderId)
                                ) {
                                    // status 4 and above, give webrtc api a try
                                    viewModelScope.launch {
                                        // fetchWebRtcUrlCoroutine takes the rider's tracking id as
                                        // its first argument and uses the order id as the cache
                                        // key.
                                        fetchWebRtcUrlCoroutine(riderOrderTrackingId, orderId, rawStatus)
                                    }
                                }
                                // On the first poll the previous response is null, so any non-null
                                // status message counts as a change and posts a direction.
                                if (trackingData.etaWidget?.orderTrackingMessages?.statusMessage != (apiDataEvent.getValue())?.etaWidget?.orderTrackingMessages?.statusMessage) {
                                    if (trackingData.orderStatusCode == "4") {
                                        directionEvent.postValue("horizontal")
                                    } else {
                                        directionEvent.postValue("vertical")
                                    }
                                }
                                // Likewise, the first non-null status code starts
                                // startMapAnimation; after that, only a change of code does.
                                if (trackingData.orderStatusCode != (apiDataEvent.getValue())?.orderStatusCode) {
                                    startMapAnimation(trackingData.orderStatusCode)
                                }
                                apiDataEvent.postValue(trackingData)

                                // With rider info present, the list is rebuilt and scrolled to the
                                // top on every poll, even when nothing changed; the rider module
                                // is updated only when both the name and the number are non-blank.
                                val riderInfo = trackingData.orderTracker?.riderInfo
                                riderInfo?.let { ri ->
                                    if (StringExtensions.isNotBlankString(ri.riderName) && StringExtensions.isNotBlankString(ri.riderContactNumber)) {
                                        handleOrderReceivedUseCase.updateRiderProfileModule(orderObjects, trackingData,
                                            true
                                        )
                                    }
                                    showData()
                                    moveToTop()
                                }

                                // Status 9, delivered: shows the post-delivered module, calls
                                // updateRiderProfileModule with false, rebuilds, scrolls up, and
                                // sends the index event and the saved tracking map for this order.
                                // No further poll is scheduled.
                                if (trackingData.orderStatusCode.equals("9", ignoreCase = true)) {
                                    val trackPayResponse = trackOrderLiveData.getValue()
                                    handleOrderReceivedUseCase.updatePostDeliveredModule(
                                        orderObjects,
                                        trackPayResponse, trackingData, hasSummaryLoaded
                                    )
                                    handleOrderReceivedUseCase.updateRiderProfileModule(orderObjects, trackingData, false)
                                    showData()
                                    moveToTop()
                                    val deliveredOrderId = orderId
                                    if (deliveredOrderId != null) {
                                        NextGenOrderTrackingEventManager.getInstance().sendOrderIndexInfoEvent(
                                            MyApplication.getInstance().previousScreenName,
                                            "nextgen order success screen",
                                            TrackingPrefManager.getRouteIdToApiIndexJson(deliveredOrderId)
                                        )
                                        // Stores this order's saved tracking map in the
                                        // NG_POST_ORDER elastic table.
                                        ElasticApiUtil.saveInDB(
                                            MyApplication.getInstance(),
                                            ElasticTable.NG_POST_ORDER.tableName,
                                            TrackingPrefManager.getTrackingMapByOrderId(MyApplication.getInstance(), deliveredOrderId)
                                        )
                                    }
                                } else if (trackingData.orderStatusCode.equals("5", ignoreCase = true)) {
                                    // Status 5, cancelled: the use case sets the canceled state
                                    // and returns the summary used to open the summary page;
                                    // polling stops.
                                    val summaryData = handleOrderReceivedUseCase.updateCanceledState(
                                        orderObjects,
                                        trackingData
                                    )

                                    openSummaryPage(summaryData)
                                } else {
                                    // Any other status, null included, waits apiDelay and polls
                                    // again; with the default, that is one request about every 15
                                    // s plus request time.
                                    delay(apiDelay)
                                    getOrderStatus()
                                }
                            } else {
                                // visibilityEvent goes true only when the last good response had
                                // status 4 or 11; the same check repeats in the data-null and
                                // FAILURE branches.
                                if (!apiDataEvent.getValue()?.orderStatusCode.equals("4")) {
                                    if (apiDataEvent.getValue()?.orderStatusCode.equals("11")) {
                                        visibilityEvent.postValue(true)
                                    }
                                } else {
                                    visibilityEvent.postValue(true)
                                }
                                AppLogger.d(
                                    getTAG(),
                                    "data error"
                                )
                                // Reports the bad poll as an analytics event with the previous and
                                // current screen names.
                                NextGenOrderTrackingEventManager.getInstance().sendOrderStatusErrorEvent(
                                    MyApplication.getInstance().previousScreenName,
                                    MyApplication.getInstance().currentScreenName,
                                    "data error"
                                )
                                // While retries remain, the user gets a toast and the next poll is
                                // delayed. Once pollAttempts reaches retryCount, the status
                                // error sheet is shown and no poll follows. If resource.error is
                                // null, the fallback text and code 0 fill the model.
                                if (pollAttempts < retryCount) {
                                    uiEvents.emit(OrderTrackingUIEvent.ShowStatusToast())
                                    pollAttempts += 1
                                    delay(apiDelay)
                                    getOrderStatus()
                                } else {
                                    uiEvents.emit(
                                        OrderTrackingUIEvent.ShowStatusErrorBottomSheet(
                                            error = ErrorResponseModel(
                                                resource.error?.message ?: "status api error",
                                                resource.error?.responseStatusCode ?: 0,
                                                resource.error?.displayMsg ?: "status api error"
                                            )
                                        )
                                    )
                                }
                            }
                        } else {
                            // A success with no data follows the same rules as an error response:
                            // the visibility check, the analytics event, then a retry or the
                            // sheet.
                            if (!apiDataEvent.getValue()?.orderStatusCode.equals("4")) {
                                if (apiDataEvent.getValue()?.orderStatusCode.equals("11")) {
                                    visibilityEvent.postValue(true)
                                }
                            } else {
                                visibilityEvent.postValue(true)
                            }
                            AppLogger.d(
                                getTAG(),
                                "data null"
                            )
                            NextGenOrderTrackingEventManager.getInstance().sendOrderStatusErrorEvent(
                                MyApplication.getInstance().previousScreenName,
                                MyApplication.getInstance().currentScreenName,
                                "data null"
                            )
                            // Same limit, written the other way round: with retryCount 12,
                            // pollAttempts 0 to 11 retry, and the 13th bad response in a row shows
                            // the sheet.
                            if (pollAttempts >= retryCount) {
                                uiEvents.emit(
                                    OrderTrackingUIEvent.ShowStatusErrorBottomSheet(
                                        error = ErrorResponseModel(
                                            resource.error?.message ?: "status api data null",
                                            resource.error?.responseStatusCode ?: 0,
                                            resource.error?.displayMsg ?: "status api data null"
                                        )
                                    )
                                )
                            } else {
                                uiEvents.emit(OrderTrackingUIEvent.ShowStatusToast())
                                pollAttempts += 1
                                delay(apiDelay)
                                getOrderStatus()
                            }
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        if (!apiDataEvent.getValue()?.orderStatusCode.equals("4")) {
                            if (apiDataEvent.getValue()?.orderStatusCode.equals("11")) {
                                visibilityEvent.postValue(true)
                            }
                        } else {
                            visibilityEvent.postValue(true)
                        }
                        AppLogger.d(
                            getTAG(),
                            "in failure"
                        )
                        // If no good response has been posted yet, a failure shows the plain error
                        // sheet at once and never retries; once data exists, failures use the
                        // toast-and-retry scheme.
                        val data = apiDataLive.getValue()
                        if (data == null) {
                            uiEvents.emit(
                                OrderTrackingUIEvent.ShowErrorBottomSheet(
                                    error = ErrorResponseModel(
                                        resource.error?.message ?: "status api failure",
                                        resource.error?.responseStatusCode ?: 0,
                                        resource.error?.displayMsg ?: "status api failure"
                                    )
                                )
                            )
                        } else if (pollAttempts >= retryCount) {
                            uiEvents.emit(
                                OrderTrackingUIEvent.ShowStatusErrorBottomSheet(
                                    error = ErrorResponseModel(
                                        resource.error?.message ?: "status api failure",
                                        resource.error?.responseStatusCode ?: 0,
                                        resource.error?.displayMsg ?: "status api failure"
                                    )
                                )
                            )
                        } else {
                            uiEvents.emit(OrderTrackingUIEvent.ShowStatusToast())
                            pollAttempts += 1
                            delay(apiDelay)
                            getOrderStatus()
                        }
                    }

                    // No network ends the chain after the sheet; polling starts again only through
                    // a new getOrderStatus call.
                    ResourceStatus.NO_NETWORK -> {
                        delay(300L)
                        uiEvents.emit(OrderTrackingUIEvent.ShowErrorBottomSheet(isNoNetworkError = true))
                        AppLogger.d(getTAG(), "in no network")
                    }

                    else -> {
                    }
                }
            } catch (ex: Exception) {
                // CancellationException is also an Exception, so cancelling the scope while this
                // coroutine waits in delay lands here as well.
                AppLogger.d(getTAG(), throwable = ex)
                uiEvents.emit(
                    OrderTrackingUIEvent.ShowErrorBottomSheet(
                        error = ErrorResponseModel(
                            "status api exception",
                            0,
                            "status api exception"
                        )
                    )
                )
                AppLogger.d(getTAG(), "in catch")
            }
        }
    }

    // Set once a static widget request has been started; cleared only if starting it fails.
    private var isDelivered: Boolean = false

    /**
     * Hides the toolbar shimmer and posts the summary's store order id; before any summary
     * arrives, only the shimmer changes.
     */
    private fun publishOrderId() {
        try {
            _uiState.value = _uiState.value.copy(
                showToolbarShimmer = false
            )

            trackOrderLiveData.value?.let { model ->
                orderIdEvent.postValue(model.orderSummary?.store?.orderId)
            }

        } catch (exe: Exception) {
            AppLogger.logError(TAG, exception = exe)
        }
    }

    /**
     * Fetches the order summary; a null id or a null response ends it with no UI change. On a
     * success with data, the summary goes to trackOrderLiveData and the coroutine returns before
     * the error handling below.
     */
    private fun getOrderSummary() {
        viewModelScope.launch(Dispatchers.IO) {

            val orderId = orderId ?: return@launch
            val url =
                Constants.NG_POST_ORDER_URL_SUMMARY.replace(oldValue = "xxx", newValue = orderId)
            val resource = alternateNumberUseCase.getTrackOrder(HashMap(), url)
                ?: return@launch
            try {

                when (resource.status) {
                    ResourceStatus.SUCCESS -> {

                        resource.data?.let {
                            trackOrderLiveData.postValue(it)

                            orderSummaryReadyEvent.postValue(true)
                            try {
                                // carouselItems keeps its old map when the summary has no
                                // videoUrlMap.
                                it.videoUrlMap?.let { urlMap ->
                                    carouselItems = urlMap
                                }
                            } catch (e: Exception) {
                                AppLogger.logError(TAG, exception = e)

                            }
                            return@launch
                        }

                        // Reached only for a success without data, which is shown as a generic
                        // error.
                        _uiState.value = _uiState.value.copy(
                            showProgress = false,
                            errorReason = resource.error?.displayMsg
                        )
                        uiEvents.emit(
                            OrderTrackingUIEvent.ShowErrorBottomSheet(
                                message = "Something went wrong"
                            )
                        )
                    }

                    ResourceStatus.FAILURE -> {
                        _uiState.value = _uiState.value.copy(
                            showProgress = false,
                            errorReason = resource.error?.displayMsg
                        )
                        // The message comes from resource.data, so it is null when the failure
                        // carries no body.
                        uiEvents.emit(
                            OrderTrackingUIEvent.ShowErrorBottomSheet(
                                message = resource.data?.message
                            )
                        )
                    }

                    ResourceStatus.NO_NETWORK -> {
                        delay(300)
                        uiEvents.emit(
                            OrderTrackingUIEvent.ShowErrorBottomSheet(
                                isNoNetworkError = true
                            )
                        )
                    }

                    else -> {}
                }


            } catch (exe: Exception) {
                uiEvents.emit(
                    OrderTrackingUIEvent.ShowErrorBottomSheet()
                )
                AppLogger.logError(TAG, exception = exe)
            }
        }
    }

    /**
     * Builds the display list on Dispatchers.Default from the current orderObjects, so callers
     * edit orderObjects first and call this afterwards. Each call also hides the progress
     * indicator and both shimmers.
     */
    private fun showData() {
        try {
            viewModelScope.launch(Dispatchers.Default) {

                // The state is read when the result is written, so the copy starts from the latest value
                val showData = showDataUseCase
                    .buildShowData(orderObjects)

                // StateFlow drops a value equal to the current one, so flipping stateChange makes
                // each call emit even when the module list is unchanged.
                _uiState.update {
                    it.copy(
                        modulesList = showData,
                        showProgress = false,
                        stateChange = !it.stateChange,
                        showShimmerProgress = false
                    )
                }
            }
        } catch (exe: Exception) {
            AppLogger.logError(TAG, exception = exe)
        }
    }

    /**
     * Decides whether the map animation should run for a new status code; every other path marks
     * the order's animation as done, which stores it in preferences and posts the video stage.
     */
    private fun startMapAnimation(orderStatusCode: String?) {
        try {
            viewModelScope.launch {


                // Once the animation is done for this order, later status changes only mark it
                // again, which posts the new video stage.
                if (isOrderAnimationCompleted()) {
                    markOrderAnimationCompleted(orderStatusCode)
                    return@launch
                }

                // A null or blank code is marked as done as well.
                if (!orderStatusCode.isNotBlankString()) {
                    markOrderAnimationCompleted(orderStatusCode)
                    return@launch
                }

                // Only status codes up to 4, or 11, go on to the map animation
                if (orderStatusCode!!.toInt() > 4 && orderStatusCode.toInt() != 11) {
                    // Codes above 4 other than 11 stop here, such as 5 and 9; codes 1 to 4 and 11
                    // continue.
                    markOrderAnimationCompleted(orderStatusCode)
                    return@launch
                }


                // setReviewShown stores into isPolling, which isReviewShown reads back for
                // delayWidgetEvent. The value is true when the code is below 4, map tracking is
                // off, or there is no rider tracking id; code 4 with map tracking on and a
                // tracking id gives false.
                setReviewShown(
                    orderStatusCode.toInt() < 4 || apiDataLive.value?.trackOnMap == false
                            || apiDataLive.value?.orderTracker?.riderInfo?.orderTrackingId.isNullOrEmpty()
                )
                delayWidgetEvent.postValue(isReviewShown)

            }
        } catch (exe: Exception) {
            AppLogger.logError(TAG, exception = exe)
        }
    }

    /**
     * Marks the delivery instruction with id clickTime as selected in orderObjects, using the
     * summary, then rebuilds the page.
     */
    private fun updateDeliveryInstruction(clickTime: Long?) {
        try {
            viewModelScope.launch(Dispatchers.Default) {
                deliveryInstructionsUseCase.updateSelection(
                    orderObjects,
                    trackOrderLiveData.value,
                    id = clickTime
                )
                showData()
            }

        } catch (exe: Exception) {
            AppLogger.logError(TAG, exception = exe)
        }
    }

    /**
     * Starts at most one banner request per call, and only while no banner data is held and a
     * single-image, video or carousel ad module exists in the CMS positions. The page name comes
     * from config, or is "ngpostorder"; getStaticWidgetData then refuses repeats for the life of
     * the view model.
     */
    private fun trackAdBannerModules() {

        try {

            var isBannerApiCalled = false
            for (entry in moduleIndexMap.entries) {
                if (
                    (entry.key == "MODULE_AD_BANNERS_SINGLE_IMAGE" ||
                            entry.key == "MODULE_AD_BANNERS_VIDEO" ||
                            entry.key == "MODULE_AD_BANNERS_CAROUSEL") && !isBannerApiCalled && // To avoid calling api multiple times
                    bannerData.value == null // To avoid calling api if banner data is already fetched
                ) {
                    val configData = Util.loadConfigResponse()
                    val status = configData?.ad_page_name ?: "ngpostorder"
                    getStaticWidgetData(status)
                    isBannerApiCalled = true
                }
            }

        } catch (exe: Exception) {
            AppLogger.logError(TAG, exception = exe)
        }
    }

    /**
     * Built here from the injected CMS source, the cart repository and the application instead of
     * being injected.
     */
    private val refreshUseCase : PreparePostOrderModulesUseCase2 = PreparePostOrderModulesUseCase2(cmsUseCase, cartRepository, MyApplication.getInstance())

    /**
     * These two refer to one shared object rather than a per-view-model instance, and every module
     * update and number result below goes through them.
     */
    private val handleOrderReceivedUseCase : UpdatePostOrderModulesUseCase = UpdatePostOrderModulesUseCase

    private val pollUseCase : SaveNumberUseCase = SaveNumberUseCase

    private val maxPollAttempts = 50

    /**
     * Counts bad polls in a row; a good response resets it to 0, and getOrderStatus compares it
     * with retryCount.
     */
    private var pollAttempts = 0

    /**
     * Requests banner widget data at most once. isDelivered is set before the launch, so a second
     * call is refused even before the first response arrives; the flag is cleared only when
     * starting the coroutine throws, or in onCleared. An empty id returns without setting the
     * flag.
     */
    private fun getStaticWidgetData(widgetId : String?) {
        if(isDelivered)
            return
        if(widgetId.isNullOrEmpty())
            return
        isDelivered = true
        try {
            viewModelScope.launch(Dispatchers.IO) {
                val response = alternateNumberUseCase.getBannerWidget(HashMap(), widgetId)
                // Every branch ends by calling isPollingActive = true, so tracking resumes
                // whatever the response status is, including a null response.
                when (response?.status) {
                    ResourceStatus.SUCCESS -> {
                        // On success, the banner data is stored, the ads are inserted into
                        // orderObjects, and the page is rebuilt.
                        bannerData.postValue(response.data)
                        (response.data as? BannerWidgetDataResponse)?.let { adConfigUseCase.addAdvertisementToModules(orderObjects, it, true) }
                        showData()
                        isPollingActive = true
                    }
                    ResourceStatus.NO_NETWORK -> {
                        delay(300)
                        uiEvents.emit(OrderTrackingUIEvent.ShowErrorBottomSheet(isNoNetworkError = true))
                        isPollingActive = true
                    }
                    else -> {
                        isPollingActive = true
                    }
                }
            }
        } catch (e : Exception) {
            AppLogger.logError(exception = e)
            isDelivered = false
        }
    }

    /**
     * The use case marks the order as received in orderObjects, and the page is then rebuilt.
     */
    private fun handleOrderReceived() {
        viewModelScope.launch(Dispatchers.Default) {
            handleOrderReceivedUseCase.updateHandleOrderReceived(orderObjects)
            showData()
        }
    }

    /**
     * No UI event is replayed, so a collector that subscribes later, such as after a
     * configuration change, does not receive the last error sheet again.
     */
    val uiEventFlow: SharedFlow<OrderTrackingUIEvent> = uiEvents.asSharedFlow()
    private val statusEvent = SingleLiveEvent<Boolean>()
    /**
     * Raised by getOrderStatus failures when the last good status was 4 or 11, and cleared by the
     * next good response.
     */
    private val visibilityEvent = SingleLiveEvent<Boolean>()
    private val completionEvent = SingleLiveEvent<Boolean>()

    /**
     * Runs once the summary is in trackOrderLiveData. It refreshes the modules from the summary,
     * prepares the extreme-delay data, publishes the order id and fills the analytics params. It
     * then either starts the standalone calls for a SUCCESS order or opens the summary page with
     * the failed state. Neither launch is awaited by the steps after it.
     */
    private fun handleOrderSummarySuccessEvent() {
        try {
            viewModelScope.launch {
                refreshUseCase.prepareModules(
                    modulesList = orderObjects,
                    apiResponse = trackOrderLiveData.value,
                    isFromShareOrder = hasSummaryLoaded
                )
            }
            viewModelScope.launch {
                // setValue is synchronous, so the evaluator below reads the widget data just set;
                // the value is null when no CMS response is held.
                nextGenPostOrderLiveData.value =
                    cmsResponseLiveData.value?.let {
                        nonWidgetDataUseCase.getExtremeDelayWidgetCMSData(
                            cmsModulesResponse = it,
                            value = trackOrderLiveData.value
                        )
                    }

                // The multipliers come as text from the first widget item's props, for example "2"
                // becomes 2.0; a missing or non-numeric value gives the defaults 1.5 and 1.3.
                _extremeDelayEvaluator =
                    ExtremeDelayEvaluator(
                        orderPlacedAtMillis = trackOrderLiveData.value?.orderSummary?.orderTimeStamp,
                        sgTimeInMillisRaw = trackOrderLiveData.value?.timeServiceGuarantee?.type,
                        deliveredTimestamp = trackOrderLiveData.value?.orderSummary?.orderDeliveredTimestamp,
                        orderId = orderId,
                        isABEnabled = NextGenOrderTrackingUtil.nGPostOrderExtremeDelayVariant,
                        multiplierUnderOrEqual30 = nextGenPostOrderLiveData.value?.data?.get(0)?.moduleProps?.multiplierUnderOrEqual30?.toDoubleOrNull()
                            ?: 1.5,
                        multiplierAbove30 = nextGenPostOrderLiveData.value?.data?.get(0)?.moduleProps?.multiplierAbove30?.toDoubleOrNull()
                            ?: 1.3
                    )
            }
            handleOrderTrackingAction(OrderTrackingActionEvent.UpdateToolbarState(null))
            updateOrderParams()
            val orderSummaryResult = trackOrderLiveData.value
            orderSummaryResult?.let {
                // A case-insensitive "SUCCESS" state starts polling and the other calls, and any
                // other state shows the failed summary; a missing summary does neither.
                if (it.orderSummary?.orderState.equals("SUCCESS", true)) {
                    callStandAloneApis()
                } else {
                    viewModelScope.launch {
                        handleOrderReceivedUseCase.updateFailedState(
                            orderObjects,
                            it
                        ).let(::openSummaryPage)
                    }
                }
            }
            orderSummaryResult?.orderSummary?.let { orderSummary ->
                orderSummary.orderId?.let { orderID ->
                    if (orderSummary.liveNotificationEnable) {
                        // Live notifications start only when the summary enables them and has an
                        // order id.
                        FcmTokenApiUtil.startStopNotification(true, orderID)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }

    /**
     * Falls back in order: the cached CMS, then a fresh fetch, then an error. The first response
     * found is handled as a normal CMS response, and the method returns.
     */
    private suspend fun handlePostOrderCMSAPIErrorCase(response: Resource<PostOrderCMSResponse>) {
        try {
            cmsUseCase.getCachedCms()?.let {
                handlePostOrderCMSResponse(it)
                return
            }
            cmsUseCase.fetchCms()?.let {
                handlePostOrderCMSResponse(it)
                return
            }
            // On the success-without-data path, response.data is null, so the sheet gets a null
            // message.
            _uiState.value =
                _uiState.value.copy(showProgress = false, errorReason = response.error?.displayMsg)
            uiEvents.emit(OrderTrackingUIEvent.ShowErrorBottomSheet(message = response.data?.message))
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }
    private val _trackOrderLiveData = MutableLiveData<TrackOrderResponse>()
    private val secondBooleanEvent = SingleLiveEvent<Boolean>()
    private val thirdBooleanEvent = SingleLiveEvent<Boolean>()

    /**
     * orderObjects is emptied first, so an exception in any later step leaves the list in whatever
     * state it had reached.
     */
    private suspend fun handlePostOrderCMSResponse(response: PostOrderCMSResponse) {
        try {
            orderObjects.clear()

            // Order items
            val moduleObjects = prepareModulesUseCase.prepareModules(response)
            orderObjects.addAll(moduleObjects)

            // Module positions
            moduleIndexMap = cmsModulePosUseCase.buildModulePositions(response)
            // Non-widget CMS data
            cmsOrderLiveData.postValue(nonWidgetDataUseCase.getToolBarCMSData(response))
            postOrderObjectLiveData.postValue(nonWidgetDataUseCase.getMapCMSData(response))
            statusMessage.postValue(nonWidgetDataUseCase.getSgCMSData(response))
            detailOrderLiveData.postValue(nonWidgetDataUseCase.getVideoCMSData(response))

            // Save CMS data
            cmsUseCase.saveCms(response)
            // Posted last, after the modules, positions, widget data and saved copy are in place.
            cmsModulesReadyEvent.postValue(true)
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }

    // Loads the delivery instructions and shows an error sheet when the call does not succeed
    private fun hitDeliveryInstructions() {
        viewModelScope.launch(Dispatchers.IO) {
            val baseWidgetServerUrl =
                Constants.BASE_URL + "/tracker-service/ve2/orders/getDeliveryInstructions/" + orderId

            // A null response ends the call with no UI change; the URL uses orderId as it is when
            // the coroutine runs.
            val resource = getStaticWidgetDataUseCase.getBaseResponse(HashMap(), baseWidgetServerUrl)
                ?: return@launch
            try {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val baseResponseModel = resource.data
                        if (baseResponseModel != null) {
                            // Fills the delivery-instruction module from the response, then
                            // rebuilds the page.
                            deliveryInstructionsUseCase.getDeliveryInstructions(
                                orderObjects,
                                trackOrderLiveData.value,
                                baseResponseModel
                            )
                            showData()
                        } else {
                            _uiState.value = _uiState.value.copy(
                                showProgress = false,
                                errorReason = resource.error?.displayMsg,
                            )
                            uiEvents.emit(OrderTrackingUIEvent.ShowErrorBottomSheet(
                                message = "Something went wrong"
                            ))
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        _uiState.value = _uiState.value.copy(
                            showProgress = false,
                            errorReason = resource.error?.displayMsg
                        )
                        uiEvents.emit(OrderTrackingUIEvent.ShowErrorBottomSheet(
                            message = resource.data?.message
                        ))
                    }

                    ResourceStatus.NO_NETWORK -> {
                        delay(300)
                        uiEvents.emit(OrderTrackingUIEvent.ShowErrorBottomSheet(
                            isNoNetworkError = true
                        ))
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                uiEvents.emit(OrderTrackingUIEvent.ShowErrorBottomSheet())
                AppLogger.logError(TAG, exception = e)
            }
        }
    }
    /**
     * Posted true by getOrderStatus for every result it handles.
     */
    val showProgressEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val flagEvent = SingleLiveEvent<Boolean>()

    /**
     * Set by setEntrySource and copied into postOrderInfoParams by updateOrderParams.
     */
    private var entrySource: String? = null

    /**
     * Loads the CMS layout on Dispatchers.Default. The try sits inside the coroutine, so a null
     * LOAD_DATA_MOBILE_SHORT_URL, which makes the !! throw, is only logged.
     */
    private fun hitPostOrderCMSApi() {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val resource = alternateNumberUseCase.getPostOrderCms(
                    HashMap(),
                    Constants.LOAD_DATA_MOBILE_SHORT_URL!!
                ) ?: return@launch

                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val response = resource.data
                        // Posted even when null, so cmsResponseLiveData reflects the latest
                        // success.
                        cmsResponseLiveData.postValue(response)

                        // A successful response without data is handled like a failure
                        response?.let {
                            handlePostOrderCMSResponse(it)
                        } ?: run {
                            handlePostOrderCMSAPIErrorCase(resource)
                        }
                    }

                    ResourceStatus.FAILURE -> handlePostOrderCMSAPIErrorCase(resource)
                    ResourceStatus.NO_NETWORK -> {
                        delay(300)
                        uiEvents.emit(
                            OrderTrackingUIEvent.ShowErrorBottomSheet(
                                isNoNetworkError = true
                            )
                        )
                    }

                    else -> Unit
                }

            } catch (e: Exception) {
                AppLogger.instance.logError(TAG, exception = e)
            }
        }
    }

    /**
     * Scrolls to the first module by emitting index 0.
     */
    fun moveToTop() {
        try {
            viewModelScope.launch(Dispatchers.Default) {
                uiEvents.emit(OrderTrackingUIEvent.ScrollToAModule(0))
            }
        } catch (e: Exception) {
            AppLogger.instance.logError(TAG, exception = e)
        }
    }

    fun openAlternateNumberBottomSheet(
        disclaimerText: String?,
        phoneNumber: String?,
        fragmentTagSource: String?
    ) {
        try {
            viewModelScope.launch {
                uiEvents.emit(
                    OrderTrackingUIEvent.ShowAlternateNumberFragment(
                        disclaimerText,
                        phoneNumber,
                        fragmentTagSource
                    )
                )
            }
        } catch (e: Exception) {
            AppLogger.instance.logError(TAG, exception = e)
        }
    }

    fun openFreePizzaMenu() {
        try {
            viewModelScope.launch {
                uiEvents.emit(OrderTrackingUIEvent.OpenFreePizzaChooserActivity)
            }
        } catch (e: Exception) {
            AppLogger.instance.logError(TAG, exception = e)
        }
    }

    /**
     * Saves the chosen address through AddressController with a listener that ignores every
     * result; errors are logged under NewMyOrderViewModel's tag.
     */
    fun onAddressSelected(selectedAddress: MyAddress) {
        try {
            addressController.updateAddress(
                selectedAddress,
                EmptyAddressListener()
            )
        } catch (e: Exception) {
            DominosLog.logError(
                NewMyOrderViewModel.TAG,
                e.message
            )
        }
    }

    fun openRemoveNumberFragment(title: String?) {
        try {
            viewModelScope.launch {
                uiEvents.emit(
                    OrderTrackingUIEvent.ShowRemoveNumberFragment()
                )
            }
        } catch (e: Exception) {
            AppLogger.instance.logError(TAG, exception = e)
        }
    }

    fun openSGLandingPage(title: String?, subtitle: String?) {
        try {
            viewModelScope.launch {
                uiEvents.emit(OrderTrackingUIEvent.OpenSGLandingPage(title, subtitle))
            }
        } catch (e: Exception) {
            AppLogger.instance.logError(TAG, exception = e)
        }
    }

    /**
     * A null summary is passed through unchanged in the event.
     */
    fun openSummaryPage(summary: PostOrderDeliveryOrderSummary?) {
        try {
            viewModelScope.launch {
                uiEvents.emit(OrderTrackingUIEvent.OpenSummaryPage(summary))
            }
        } catch (e: Exception) {
            AppLogger.instance.logError(TAG, exception = e)
        }
    }

    /**
     * Read-only view of the CMS response holder.
     */
    fun getCmsResponseLiveData(): LiveData<PostOrderCMSResponse?> = cmsResponseLiveData

    /**
     * Supplies the number that saveAlternateNumber sends and passes to the success update.
     */
    var postOrderDeliveryFor: PostOrderDeliveryFor? = null
    private lateinit var _extremeDelayEvaluator: ExtremeDelayEvaluator
    private val ratingFlag: MutableLiveData<Boolean?> = MutableLiveData()
    val apiDataEventHolder = SingleLiveEvent<NextGenOrderTrackingApiData>()

    private val booleanLiveEvent = SingleLiveEvent<Boolean>()
    private val delayWidgetLiveEvent = SingleLiveEvent<Boolean>()
    /**
     * isReviewShown reads isPolling, which only setReviewShown and onCleared write.
     */
    val isReviewShown: Boolean
        get() = isPolling

    fun setReviewShown(shown: Boolean) {
        isPolling = shown
    }

    /**
     * toolbarTitleLiveData, nextGenPostOrderLiveData, nextGenPostOrderState and
     * mapRouteDetailsLiveData return the same objects as statusMessage, postOrderLiveData,
     * postOrderObjectLiveData and mapRouteDetails, so a value set through either name shows on
     * both.
     */
    val toolbarTitleLiveData: MutableLiveData<String>
        get() = statusMessage

    val nextGenPostOrderLiveData: MutableLiveData<NextGenPostOrderObject>
        get() = postOrderLiveData

    val nextGenPostOrderState: MutableLiveData<NextGenPostOrderObject>
        get() = postOrderObjectLiveData

    val mapRouteDetailsLiveData: MutableLiveData<MapRouteDetails>
        get() = mapRouteDetails

    /** Marks tracking as running when the screen starts; polling itself follows the summary. */
    fun startTracking() {
        isPollingActive = true
    }

    /** True once a tracking response with a status code has arrived. */
    fun isOrderStatusAvailable(): Boolean = apiDataLive.value?.orderStatusCode != null

    /** The order is in a stage that has a stage image (codes 1 to 3). */
    val isOrderActive: Boolean
        get() = listOf("1", "2", "3").contains(apiDataEvent.value?.orderStatusCode)

    fun setDeliveredViewShown(shown: Boolean) {
        hasSummaryLoaded = shown
    }

    /**
     * Call this before inIt: the summary and status requests return without doing anything while
     * orderId is null.
     */
    fun setAnimatedOrderId(id: String?) {
        orderId = id
    }

    fun setEntrySource(source: String?) {
        entrySource = source
    }

    /**
     * Sets the cached flag to true, so isOrderAnimationCompleted then answers true without reading
     * preferences. It also adds orderId to the stored list unless it is already there, so [A] with
     * B gives [A, B], and posts a non-null status as the video stage.
     */
    fun markOrderAnimationCompleted(orderStatusCode: String?) {
        try {
            isExtremeDelay = true
            val completedOrders = PrefUtil.getStringList(
                MyApplication.getInstance(), "pref_order_animation_completed", ArrayList()
            )

            if (!completedOrders.contains(orderId)) {
                completedOrders.add(orderId ?: "")
            }
            PrefUtil.setStringList(
                MyApplication.getInstance(), "pref_order_animation_completed", completedOrders
            )

            orderStatusCode?.let {
                handleOrderTrackingAction(OrderTrackingActionEvent.ChangeVideoStage(it))
            }
        } catch (ex: Exception) {
            AppLogger.instance.logError(TAG, throwable = ex)
        }
    }

    val reviewInfoLiveData: LiveData<ReviewInfo>
        get() = reviewInfo

    /**
     * Creates a ReviewManager and requests review info; the result arrives later through
     * handleReviewTask. A thrown exception sets reviewInfo to null at once.
     */
    fun requestInAppReview() {
        try {
            reviewManager = ReviewManagerFactory.create(MyApplication.getInstance())
            val req = reviewManager?.requestReviewFlow()
            req?.addOnCompleteListener { task -> handleReviewTask(task) }
        } catch (ex: java.lang.Exception) {
            reviewInfo.value = null
            AppLogger.instance.logError(TAG, throwable = ex)
        }
    }

    /**
     * delayWidgetEvent and extremeDelayEvent are other names for delayWidgetLiveEvent and
     * isLoyaltyEvent.
     */
    val delayWidgetEvent: SingleLiveEvent<Boolean>
        get() = delayWidgetLiveEvent

    val extremeDelayEvent: SingleLiveEvent<Boolean>
        get() = isLoyaltyEvent

    // Fills postOrderInfoParams from the current tracking data.
    fun updateOrderParams() {
        try {
            // delayReason is "NA" with no tracking data or no messages; otherwise it is each
            // message followed by a semicolon, so [Rain, Traffic] gives "Rain;Traffic;".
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
            // Adds up the item quantities, so quantities 2 and 1 give 3; the total is 0 when there
            // is no summary.
            var totalItems = 0
            trackOrderLiveData.value?.orderSummary?.items?.forEach {
                totalItems += it.quantity
            }
            // Codes 1, 2 and 4 map to "Arriving in", 5 to "Cancelled", 9 and 11 to "Arrived in",
            // and anything else, including 3 and null, to "Unknown".
            val tcsLoadTimeData = when (apiDataLive.value?.orderStatusCode) {
                "1", "2", "4" -> "Arriving in"

                "5" -> "Cancelled"

                "9", "11" -> "Arrived in"

                else -> "Unknown"
            }

            // Distance between the store and delivery coordinates as float text, or "NA" with no
            // summary or no distance. A non-numeric coordinate throws, and the catch then leaves
            // every field below unchanged.
            val deliveryFrom = trackOrderLiveData.value?.orderSummary?.let { summary ->
                NextGenOrderTrackingUtil.getDistance(
                    summary.store?.latitude?.toDouble(),
                    summary.store?.longitude?.toDouble(),
                    summary.deliveryAddress?.latitude?.toDouble(),
                    summary.deliveryAddress?.longitude?.toDouble()
                )?.toFloat()?.toString()
            } ?: "NA"

            postOrderInfoParams?.apply {
                // Inside apply, bare names such as orderStatus and orderId resolve to the params'
                // own fields before this class's fields. The short message wins; without it, code
                // 9 gives "Delivered" and anything else "unknown".
                orderStatus = apiDataLive.value?.etaWidget?.orderTrackingMessages?.shortMessage ?: if(apiDataLive.value?.orderStatusCode.equals("9")) "Delivered" else "unknown"
                orderId = trackOrderLiveData.value?.orderSummary?.orderId ?: "order id not available"
                amount = trackOrderLiveData.value?.orderSummary?.getEffectiveNetPrice() ?: 0.0f
                items = totalItems
                // Only the exact, case-sensitive text ON_TIME gives "no"; any other value,
                // including null, gives "yes".
                delayStatus =
                    if (apiDataLive.value?.etaWidget?.eta?.timeStatus.equals("ON_TIME")) "no" else "yes"
                state = apiDataLive.value?.orderStatusCode
                sgMetTag = apiDataLive.value?.sgFulfilled?.toString() ?: "NA"
                delaySlightDelay = apiDataLive.value?.etaWidget?.eta?.timeStatus
                // Local variables outrank the receiver's members, so delayReason and deliveryFrom
                // need this.; entrySource needs the outer this because the bare name would mean
                // the params field.
                this.delayReason = delayReason
                serviceGuaranteeMins = trackOrderLiveData.value?.timeServiceGuarantee?.type
                timeLoaderStatus = tcsLoadTimeData
                // toString on a missing eta gives the text "null".
                etaDeliveryTime = apiDataLive.value?.etaWidget?.eta?.eta.toString()
                cancelOrFailReason = trackOrderResponse?.orderFailure?.failureReason
                this.deliveryFrom = deliveryFrom
                category = null
                enrollStatus = cartRepository.isPotpEligible().toString()
                sGRefundAmount = trackOrderLiveData.value?.timeServiceGuarantee?.amount
                this.entrySource = this@NextGenOrderTrackingViewModel.entrySource
            }
        } catch (ex: Exception) {
            AppLogger.instance.logError(TAG, throwable = ex)
        }
    }

    /**
     * Shows or hides the extreme-delay widget on the main thread; hiding also records the
     * dismissal for this order in preferences.
     */
    fun showHideExtremeDelayWidget(isEnable: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            handleOrderReceivedUseCase.showHideExtremeDelayWidget(orderObjects, isEnable)
            showData()
            if (!isEnable) {
                ExtremeDelayDismissPrefs.markExtremeDelayDismissed(orderId)
            }
        }
    }

    /**
     * Removes a carousel item from orderObjects, then rebuilds the page.
     */
    fun removeCarouselItem() {
        viewModelScope.launch(Dispatchers.Main) {
            adConfigUseCase.removeCarouselItem(orderObjects)
            showData()
        }
    }
    val trackOrderResponseLiveData: LiveData<TrackOrderResponse>
        get() = trackOrderLiveData
    val loaderCall = SingleLiveEvent<Boolean>()
    val onErrorAction = SingleLiveEvent<ErrorParams>()
    /**
     * Posted with the stage text by the ChangeVideoStage action, which markOrderAnimationCompleted
     * sends.
     */
    val videoStageEvent = SingleLiveEvent<String>()
    var bannerWidgetData = MutableLiveData<BannerWidgetDataResponse>()

    /**
     * Runs on Dispatchers.Default, so the orderObjects list is mutated off the main thread;
     * refreshStatus must follow the update so observers see the new message.
     */
    fun updateWebRtcMessage(orderId: String, message: String?) {
        viewModelScope.launch(Dispatchers.Default) {
            handleOrderReceivedUseCase.updateWebRtcMessage(orderObjects, orderId, message)
            showData()
        }
    }

    /**
     * Resets local fields; cancelling viewModelScope on clear stops any polling chain and any
     * pending request.
     */
    override fun onCleared() {
        super.onCleared()
        trackOrderResponse = null
        orderObjects.clear()
        deliveryFor = null
        postOrderInfoParams = PostOrderInfoParams()
        carouselItems = hashMapOf()
        currentJob = null
        trackOrderResponse = null
        orderId = null
        isPolling = false
        entrySource = null
        orderId = null
        isDelivered = false
    }

    /**
     * Single entry point for page actions; any action type not listed falls to the else branch and
     * does nothing.
     */
    fun handleOrderTrackingAction(orderTrackingActionEvent: OrderTrackingActionEvent) {
        when (orderTrackingActionEvent) {
            is OrderTrackingActionEvent.RefreshPageWithCMSApiCall -> hitPostOrderCMSApi()
            is OrderTrackingActionEvent.RefreshPageWithPostApiCall -> getOrderSummary()
            is OrderTrackingActionEvent.UpdatePageWithApiResponse -> handleOrderSummarySuccessEvent()
            is OrderTrackingActionEvent.UpdateToolbarState -> publishOrderId()
            is OrderTrackingActionEvent.HitDeliveryInstructions -> hitDeliveryInstructions()
            is OrderTrackingActionEvent.UpdateDeliveryInstructions -> updateDeliveryInstruction(
                orderTrackingActionEvent.id
            )
            is OrderTrackingActionEvent.ShowDataOnPostOrderTrackingPage -> showData()
            is OrderTrackingActionEvent.EnrollForLoyalty -> enrollUserForLoyalty()
            is OrderTrackingActionEvent.OpenLoyaltyBottomSheet -> openLoyaltyInfoSheet()
            is OrderTrackingActionEvent.RemoveAlternateNumber -> removeAlternateNumber()
            is OrderTrackingActionEvent.SaveAlternateNumber -> saveAlternateNumber()
            is OrderTrackingActionEvent.GetMapRoute -> loadRouteOrder(orderTrackingActionEvent.routeOrderId)
            is OrderTrackingActionEvent.ChangeVideoStage -> videoStageEvent.postValue(
                orderTrackingActionEvent.stage
            )

            is OrderTrackingActionEvent.HandleOrderReceived -> handleOrderReceived()
            is OrderTrackingActionEvent.GetOrderStatus -> getOrderStatus()
            else -> {}
        }
    }

    /**
     * Starts the CMS load and the summary load together. Each call launches its own coroutine, so
     * both async blocks finish at once and the two requests can complete in either order; orderId
     * must be set first.
     */
    fun inIt() {
        viewModelScope.launch {
            async { initRefreshCmsCoroutine() }
            async {
                initRefreshPostCoroutine()
            }
        }
    }

    /**
     * Evaluated only on the first call. Later changes to orderId or to the stored list do
     * not change the answer for the life of this view model.
     */
    fun isOrderAnimationCompleted(): Boolean {
        // markOrderAnimationCompleted sets the cache to true directly, so after it runs this
        // returns true without reading preferences.
        if (isExtremeDelay == null) {
            isExtremeDelay = PrefUtil.getStringList(
                MyApplication.getInstance(), "pref_order_animation_completed", arrayListOf()
            ).contains(orderId)
        }
        return isExtremeDelay ?: false
    }

/**
 * Refreshes the tracking data, then processes the pending order.
 */
private fun callStandAloneApisCoroutine() {
    // getOrderStatus starts first, but each of these calls launches its own coroutine, so the
    // poll, the delivery instructions and the banner check run side by side.
    getOrderStatus()
    processPendingOrder()
}

/**
 * The standalone calls that wait for the order summary: delivery instructions and ad banners.
 */
private fun processPendingOrder() {
    hitDeliveryInstructions()
    // The banner check reads moduleIndexMap, so if the CMS response has not arrived yet, no banner
    // request is made.
    trackAdBannerModules()
}

/**
 * Fetches the map route and handles the success, error, or no-network states.
 */
private suspend fun getMapRouteCoroutine(url: String?) {
    // A null id returns with no UI change.
    val mapRouteUrl = url ?: return
    // The route URL replaces every "xxx" in the template with the route order id.
    val resultResource = getStaticWidgetDataUseCase.getMapRoute(
        HashMap(),
        Constants.NG_POST_ORDER_URL_ROUTE.replace("xxx", mapRouteUrl)
    )
    
    try {
        when (resultResource.status) {
            ResourceStatus.SUCCESS -> {
                val mapRouteData = resultResource.data
                if (mapRouteData != null) {
                    // A good route clears the error flag, posting false only if it was true;
                    // errors, no network and exceptions post true.
                    if (extremeDelayEvent.value == true) {
                        extremeDelayEvent.postValue(false)
                    }
                    mapRouteDetails.postValue(mapRouteData)
                } else {
                    showMapRouteError(resultResource.error)
                }
            }
            ResourceStatus.FAILURE -> {
                showMapRouteError(resultResource.error)
            }
            ResourceStatus.NO_NETWORK -> {
                delay(300)
                extremeDelayEvent.postValue(true)
                uiEvents.emit(OrderTrackingUIEvent.ShowErrorBottomSheet(isNoNetworkError = true))
            }
        }
    } catch (e: Exception) {
        extremeDelayEvent.postValue(true)
        AppLogger.logError(TAG, exception = e)
    }
}

/**
 * Raises the route error flag, hides the floating shimmer and stores the display message, which is
 * null when no error model came back.
 */
private fun showMapRouteError(errorResponse: ErrorResponseModel?) {
    extremeDelayEvent.postValue(true)
    _uiState.value = _uiState.value.copy(
        showFloatingShimmer = false,
        errorReason = errorResponse?.displayMsg
    )
}

/**
 * The first parameter receives the rider's tracking id from getOrderStatus, and callKey receives
 * the order id. A non-empty URL is cached under that key; a null or empty one is stored as null
 * with false, and both outcomes are logged.
 */
private suspend fun fetchWebRtcUrlCoroutine(orderId: String?, callKey: String, stage: Int) {
    val webRtcUrl = WebRtcUrlRepository.fetchWebrtcUrl(orderId)
    
    if (!webRtcUrl.isNullOrEmpty()) {
        WebRtcCallHelper.saveUrl(callKey, webRtcUrl)
        AppLogger.logInfo(TAG, "✅ WebRTC URL fetched & cached at stage $stage for $callKey")
    } else {
        WebRtcCallHelper.saveUrl(callKey, null, false)
        AppLogger.logInfo(TAG, "❌ WebRTC URL fetch failed at stage $stage for $callKey — marked unusable")
    }
}

/**
 * These two helpers send the initial loads through handleOrderTrackingAction, so the initial loads
 * and later refresh actions share one path.
 */
private fun initRefreshCmsCoroutine() {
    handleOrderTrackingAction(OrderTrackingActionEvent.RefreshPageWithCMSApiCall)
}

private fun initRefreshPostCoroutine() {
    handleOrderTrackingAction(OrderTrackingActionEvent.RefreshPageWithPostApiCall)
}
}

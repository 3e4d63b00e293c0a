package com.Bralenor.nextGenPostOrderTracking.domain.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.AddressController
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
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingUIEvent
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingUIState
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.utils.AppLogger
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NextGenOrderTrackingViewModel(
    private val nextGenOrderTrackingUtilUseCase: PostOrderCmsDataSource,
    private val nextGenOrderTrackingNetworkUseCase: PostOrderTrackingUseCase,
    private val preparePostOrderModulesUseCase: PreparePostOrderModulesUseCase,
    private val preparePostOrderCmsModulePosUseCase: PreparePostOrderCmsModulePosUseCase,
    private val prepareNextGenPostOrderPrepareNonWidgetDataUseCase: NextGenPostOrderPrepareNonWidgetDataUseCase,
    private val preparePostOrderModulesFromOrderSummaryApiResponseUseCase: PreparePostOrderModulesUseCase2,
    private val updateModulesUseCase: UpdatePostOrderModulesUseCase,
    private val saveNumberUseCase: SaveNumberUseCase,
    private val deliveryInstructionsUseCase: NextGenPostOrderDeliveryInstructionsUseCase,
    private val advertisementUseCase: NextGenPostOrderAdvertisementUseCase,
    private val showDataUseCase: NextGenPostOrderShowDataUseCase,
    private val loyaltyRepository: PotpEnrollmentRepository
) : NetworkingBaseViewModel() {
    companion object {
        private val TAG: String = NextGenOrderTrackingViewModel::class.java.simpleName

        /**
         * This is the class's simple name, for use as a log tag.
         */
        fun getTAG(): String {
            return TAG
        }
    }

    private val _uiState = MutableStateFlow(OrderTrackingUIState())
    /**
     * This is a read-only view of _uiState, so only this class can replace the state.
     */
    val uiState: StateFlow<OrderTrackingUIState> = _uiState.asStateFlow()

    /**
     * This flow has no replay and no extra buffer. An event emitted while nothing is collecting is
     * dropped, and emit suspends until every active collector has taken it.
     */
    private val _uiEvents = MutableSharedFlow<OrderTrackingUIEvent>()
    val uiEvents: SharedFlow<OrderTrackingUIEvent> = _uiEvents.asSharedFlow()
    var toolbarState: MutableLiveData<ToolbarState> = MutableLiveData()
        /**
         * Outside code can post to the LiveData but cannot swap the instance observers hold.
         */
        private set
    /**
     * This exposes the same object as toolbarState, so a value posted to one is seen through the
     * other.
     */
    var toolbarStateLive: LiveData<ToolbarState> = toolbarState
        private set
    val cmsResponseLiveData: MutableLiveData<PostOrderCMSResponse> = MutableLiveData()
    val cmsOrderLiveData: MutableLiveData<NextGenPostOrderObject> = MutableLiveData()
    val postOrderObjectLiveData: MutableLiveData<NextGenPostOrderObject> = MutableLiveData()
    val statusMessage: MutableLiveData<String> = MutableLiveData()
    val detailOrderLiveData: MutableLiveData<NextGenPostOrderObject> = MutableLiveData()
    val postOrderLiveData: MutableLiveData<NextGenPostOrderObject> = MutableLiveData()
    val mutableTrackOrderResponse: MutableLiveData<TrackOrderResponse> = MutableLiveData()
    private val isSheetVisible = SingleLiveEvent<Boolean>()
    private val errorEvent = SingleLiveEvent<ErrorParams>()


    val trackOrderLiveData: MutableLiveData<TrackOrderResponse> = MutableLiveData()
    val mapRouteDetails: MutableLiveData<MapRouteDetails> = MutableLiveData()

    val isLoyaltyEvent = SingleLiveEvent<Boolean>()
    val apiDataEvent = SingleLiveEvent<NextGenOrderTrackingApiData>()
    val apiDataLive: MutableLiveData<NextGenOrderTrackingApiData> = MutableLiveData()
    val messageEvent2: SingleLiveEvent<String> = SingleLiveEvent()


    val orderObjects : ArrayList<NextGenPostOrderObject> = ArrayList()

    // Map to track the first occurrence index of each module type
    private var moduleIndexMap: ConcurrentHashMap<String, Int> =
        ConcurrentHashMap()

    private var postOrderInfoParams: PostOrderInfoParams = PostOrderInfoParams()


    val isEventS = SingleLiveEvent<Boolean>()

    val dismissEvent = SingleLiveEvent<Boolean>()

    val isEventU = SingleLiveEvent<Boolean>()


    val addressController: AddressController = AddressController()

    val messageEvent3: SingleLiveEvent<String> = SingleLiveEvent()


    val isEventZ = SingleLiveEvent<Boolean>()

    var messageEvent: SingleLiveEvent<String> = SingleLiveEvent()

    var bannerData: MutableLiveData<BannerWidgetDataResponse> = MutableLiveData()

    var carouselItems: Map<String, ArrayList<String>> = HashMap()


    private val reviewInfo = MutableLiveData<ReviewInfo>()
    private var reviewManager: ReviewManager? = null

    /**
     * Reading this before it is first assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var animatedOrderId: String

    private var orderStatus: String? = null

    private var hasSummaryLoaded = false

    var currentJob: Job? = null
    private var extremeDelayEvaluator: ExtremeDelayEvaluator? = null
    var isExtremeDelay: Boolean? = null
    var trackOrderResponse: TrackOrderResponse? = null

    private var isPollingActive = false
    private var isMapLoaded = false
    private var retryAttempt = 0
    private var deliveryFor: PostOrderDeliveryFor? = null
    private var orderId: String? = null

    // Use the configured retry count when present and non-negative
    private val retryCount = try {
        // Both the config and its retry block are null-checked before reading the count. A
        // configured 0 passes the check and is used as is. Only negative values fall back to 12.
        if (Util.loadConfigResponse() != null && Util.loadConfigResponse().nextGenPostOrderStatusRetryLogic != null && Util.loadConfigResponse().nextGenPostOrderStatusRetryLogic.retryCount >= 0){
            Util.loadConfigResponse().nextGenPostOrderStatusRetryLogic.retryCount
        } else {
            12
        }
    } catch (e: Exception) {
        // This is the same fallback used when loadConfigResponse or the nested reads throw, so the
        // property always gets a value.
        12
    }

    private val apiDelay = try {
        // Use the configured delay when present and non-negative
        if (Util.loadConfigResponse() != null && Util.loadConfigResponse().nextGenPostOrderStatusRetryLogic != null && Util.loadConfigResponse().nextGenPostOrderStatusRetryLogic.apiDelay >= 0){
            Util.loadConfigResponse().nextGenPostOrderStatusRetryLogic.apiDelay
        } else {
            15000L
        }
    } catch (e: Exception) {
        // Here apiDelay is 15000 whether the config is absent or reading it throws.
        15000L  // Default value in case of exception
    }

    private fun openLoyaltyInfoSheet() {
        try {
            viewModelScope.launch {
                // Because of that, the bottom-sheet event only reaches the screen if a collector
                // is subscribed when this runs.
                _uiEvents.emit(OrderTrackingUIEvent.OpenLoyaltyInfoBottomSheet)
            }
        } catch (e: Exception) {
            AppLogger.d(TAG, throwable = e)
        }
    }

    /**
     * The catch only covers starting the coroutine. A failure inside the launched block is not
     * caught here and goes to the scope's handler instead.
     */
    private fun callStandAloneApis() {
        try {
            viewModelScope.launch {
                // showData runs 300 ms after launch, and always before the standalone API work
                // starts.
                delay(300L)
                showData()
                // The Deferred is never awaited. The enclosing launch still finishes only after
                // this child does, and a failure here cancels that launch.
                async {
                    CallStandAloneApisCoroutine(this@NextGenOrderTrackingViewModel)
                }
            }
        } catch (e: Exception) {
            AppLogger.d(TAG, throwable = e)
        }
    }


}

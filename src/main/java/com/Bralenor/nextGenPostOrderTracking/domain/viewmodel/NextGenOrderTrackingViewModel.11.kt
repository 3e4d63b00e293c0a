package com.Bralenor.nextGenPostOrderTracking.domain.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.AddressController
import com.Bralenor.MyApplication
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.models.widgetStaticData.BannerWidgetDataResponse
import com.Bralenor.nextGenCart.presentation.ToolbarState
import com.Bralenor.nextGenPostOrderTracking.data.MapRouteDetails
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryFor
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderInfoParams
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderDeliveryInstructionsUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderCmsDataSource
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderTrackingUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PreparePostOrderModulesUseCase
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingActionEvent
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingUIEvent
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.utils.PrefUtil
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.android.play.core.review.ReviewInfo
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class NextGenOrderTrackingViewModel(
    private val cmsUseCase: PostOrderCmsDataSource,
    private val alternateNumberUseCase: PostOrderTrackingUseCase,
    private val prepareModulesUseCase: PreparePostOrderModulesUseCase,
    private val deliveryInstructionsUseCase: NextGenPostOrderDeliveryInstructionsUseCase
) : NetworkingBaseViewModel() {
    /**
     * Shared across coroutines (see updateWebRtcMessage) and emptied in onCleared.
     */
    private val orders = arrayListOf<NextGenPostOrderObject>()
    private var trackOrderResponse: TrackOrderResponse? = null

    var animatedOrderId: String? = null
    private var isPolling = false
    private var deliveryFor: PostOrderDeliveryFor? = null
    private var entrySource: String? = null
    private var orderId: String? = null
    private var isDelivered = false

    /**
     * Default MutableSharedFlow has no replay and no buffer, so events emitted while nothing is
     * collecting are lost and emit suspends until collectors take them.
     */
    val uiEvents = MutableSharedFlow<OrderTrackingUIEvent>()


    var toolbarStateLive: LiveData<ToolbarState> = MutableLiveData()
    var hasSummaryLoaded = false
    var currentJob: Job? = null
    val cmsOrderLiveData = MutableLiveData<NextGenPostOrderObject>()
    val statusMessage = MutableLiveData<String>()
    val detailOrderLiveData = MutableLiveData<NextGenPostOrderObject>()
    val mutableTrackOrderResponse = MutableLiveData<TrackOrderResponse>()
    /**
     * Read-only view of mutableTrackOrderResponse for observers.
     */
    val trackOrderResponseLiveData: LiveData<TrackOrderResponse>
        get() = mutableTrackOrderResponse
    val loaderCall = SingleLiveEvent<Boolean>()
    val onErrorAction = SingleLiveEvent<ErrorParams>()
    val trackOrderLiveData = MutableLiveData<TrackOrderResponse>()
    val mapRouteDetails = MutableLiveData<MapRouteDetails>()
    val isLoyaltyEvent = SingleLiveEvent<Boolean>()
    val apiDataEvent = SingleLiveEvent<NextGenOrderTrackingApiData>()
    val apiDataLive = MutableLiveData<NextGenOrderTrackingApiData>()
    val messageEvent = SingleLiveEvent<String>()
    /**
     * Must be assigned before first read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var moduleIndexMap: ConcurrentHashMap<String, Int>
    private var postOrderInfoParams = PostOrderInfoParams()
    val isEventS = SingleLiveEvent<Boolean>()
    val dismissEvent = SingleLiveEvent<Boolean>()
    val isEventU = SingleLiveEvent<Boolean>()
    private val addressController = AddressController()
    val videoStageEvent = SingleLiveEvent<String>()
    val isEventZ = SingleLiveEvent<Boolean>()
    var bannerWidgetData = MutableLiveData<BannerWidgetDataResponse>()
    var carouselItems: Map<String, ArrayList<String>> = hashMapOf()
    val reviewInfoLiveData = MutableLiveData<ReviewInfo>()
    // Cached result of the "order animation completed" preference lookup
    private var isExtremeDelay: Boolean? = null

    companion object {
        val TAG = ""
    }

    /**
     * Runs on Dispatchers.Default, so the orders list is mutated off the main thread;
     * refreshStatus must follow the update so observers see the new message.
     */
    fun updateWebRtcMessage(orderId: String, message: String?) {
        viewModelScope.launch(Dispatchers.Default) {
            handleOrderReceivedUseCase.updateWebRtcMessage(orders, orderId, message)
            refreshStatus()
        }
    }

    /**
     * Drops cached responses and per-order state so nothing from this screen outlives the view
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        trackOrderResponse = null
        orders.clear()
        deliveryFor = null
        postOrderInfoParams = PostOrderInfoParams()
        carouselItems = hashMapOf()
        currentJob = null
        trackOrderResponse = null
        animatedOrderId = null
        isPolling = false
        entrySource = null
        orderId = null
        isDelivered = false
    }

    /**
     * Single entry point for screen actions; event types not listed here are ignored.
     */
    fun handleOrderTrackingAction(orderTrackingActionEvent: OrderTrackingActionEvent) {
        when (orderTrackingActionEvent) {
            is OrderTrackingActionEvent.RefreshPageWithCMSApiCall -> hitPostOrderCmsApi()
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
     * Both refreshes run concurrently inside one coroutine and neither result is awaited. If
     * either throws, structured concurrency cancels the enclosing launch and with it the other
     * refresh.
     */
    fun inIt() {
        viewModelScope.launch {
            async { initRefreshCms() }
            async {
                initRefreshPost()
            }
        }
    }

    /**
     * Evaluated only on the first call. Later changes to animatedOrderId or to the stored list do
     * not change the answer for the life of this view model.
     */
    fun isOrderAnimationCompleted(): Boolean {
        if (isExtremeDelay == null) {
            isExtremeDelay = PrefUtil.getStringList(
                MyApplication.getInstance(), "pref_order_animation_completed", arrayListOf()
            ).contains(animatedOrderId)
        }
        return isExtremeDelay ?: false
    }


}

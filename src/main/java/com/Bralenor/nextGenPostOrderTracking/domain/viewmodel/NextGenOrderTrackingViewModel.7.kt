package com.Bralenor.nextGenPostOrderTracking.domain.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.livenotifications.presentation.util.FcmTokenApiUtil
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.nextGenCart.data.models.ExtremeDelayEvaluator
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCMSResponse
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderInfoParams
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderDeliveryInstructionsUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderShowDataUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderCmsDataSource
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderTrackingUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PreparePostOrderModulesUseCase
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingActionEvent
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingUIEvent
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingUIState
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.rest.Resource
import com.Bralenor.utils.AppLogger
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class NextGenOrderTrackingViewModel(
    private val cmsUseCase: PostOrderCmsDataSource,
    private val alternateNumberUseCase: PostOrderTrackingUseCase,
    private val prepareModulesUseCase: PreparePostOrderModulesUseCase,
    private val deliveryInstructionsUseCase: NextGenPostOrderDeliveryInstructionsUseCase,
    private val showDataUseCase: NextGenPostOrderShowDataUseCase
) : NetworkingBaseViewModel() {

    companion object {
        val TAG: String = NextGenOrderTrackingViewModel::class.java.simpleName
    }

    private var hasSummaryLoaded = false
    private val uiStateFlow: MutableStateFlow<OrderTrackingUIState> =
        MutableStateFlow(OrderTrackingUIState())
    val uiState: StateFlow<OrderTrackingUIState> = uiStateFlow
    private val uiEventFlow: MutableSharedFlow<OrderTrackingUIEvent> = MutableSharedFlow()
    private val cmsResponseLiveData: MutableLiveData<PostOrderCMSResponse?> = MutableLiveData(null)
    private val mutableTrackOrderResponse = MutableLiveData<TrackOrderResponse?>()
    private val trackOrderLiveData: MutableLiveData<TrackOrderResponse?> = mutableTrackOrderResponse
    val isLoyaltyEvent = SingleLiveEvent<Boolean>()
    private lateinit var postOrderInfoParams: PostOrderInfoParams
    private val statusEvent = SingleLiveEvent<Boolean>()
    private val dismissEvent = SingleLiveEvent<Boolean>()
    private val visibilityEvent = SingleLiveEvent<Boolean>()
    private val completionEvent = SingleLiveEvent<Boolean>()
    private val maxPollAttempts = 0

    /**
     * Runs once the order summary is available. The two launches below are independent coroutines;
     * no ordering between them is enforced here.
     */
    private fun handleOrderSummarySuccessEvent() {
        try {
            viewModelScope.launch {
                getRefreshUseCase().prepareModules(
                    postOrderModuleList = getOrders(),
                    trackOrderResult = getTrackOrderResponse().value,
                    shouldRefresh = shouldRefreshModules()
                )
            }
            viewModelScope.launch {
                // Stays null when no CMS response has been stored yet.
                this@NextGenOrderTrackingViewModel.getNextGenPostOrderLiveData().value =
                    cmsResponseLiveData.value?.let {
                        getOrderStatusUseCase().getExtremeDelayWidgetCMSData(
                            cmsResponse = it,
                            trackOrderResult = getTrackOrderResponse().value
                        )
                    }

                this@NextGenOrderTrackingViewModel.setExtremeDelayEvaluator(
                    ExtremeDelayEvaluator(
                        orderTimeStamp = getTrackOrderResponse().value?.orderSummary?.orderTimeStamp,
                        orderPromisedDeliveryTimeServiceGuaranteeType = getTrackOrderResponse().value?.timeServiceGuarantee?.type,
                        orderDeliveredTimestamp = getTrackOrderResponse().value?.orderSummary?.orderDeliveredTimestamp,
                        orderPromisedDeliveryTime = getOrderStatusText(),
                        nGPostOrderExtremeDelayVariant = NextGenOrderTrackingUtil.getNGPostOrderExtremeDelayVariant(),
                        multiplierUnderOrEqual30 = getNextGenPostOrderLiveData().value?.data?.get(0)?.moduleProps?.multiplierUnderOrEqual30?.toDoubleOrNull()
                            ?: 1.5,
                        multiplierAbove30 = getNextGenPostOrderLiveData().value?.data?.get(0)?.moduleProps?.multiplierAbove30?.toDoubleOrNull()
                            ?: 1.3
                    )
                )
            }
            handleActionEvent(OrderTrackingActionEvent.UpdateToolbarState(null))
            updateOrderParams()
            // Read once. A null response skips both the success/failure handling and the
            // notification start.
            val orderSummaryResult = getTrackOrderResponse().value
            orderSummaryResult?.let {
                // Case-insensitive match. A null orderState counts as not "SUCCESS", so that order
                // is marked failed and the summary page opens.
                if (it.orderSummary?.orderState.equals("SUCCESS", true)) {
                    callStandAloneApis()
                } else {
                    viewModelScope.launch {
                        getHandleOrderReceivedUseCase().updateFailedState(
                            getOrders(),
                            it
                        ).let(::openSummaryPage)
                    }
                }
            }
            // Live notifications start only when an orderId is present and the summary enables
            // them.
            orderSummaryResult?.orderSummary?.let { orderSummary ->
                orderSummary.orderId?.let { orderID ->
                    if (orderSummary.liveNotificationEnable) {
                        FcmTokenApiUtil.startStopNotification(true, orderID)
                    }
                }
            }
        } catch (e: Exception) {
            // Only catches synchronous failures. Exceptions thrown inside the launched coroutines
            // do not reach this block.
            AppLogger.logError(TAG, throwable = e)
        }
    }

    /**
     * Fallback order is the cached CMS first, then a fresh fetch. Each return stops at the first
     * non-null result.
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
            // Reached only when both cache and fetch yield null. The state error uses displayMsg,
            // while the bottom sheet uses the response data's message.
            uiStateFlow.value =
                uiStateFlow.value.copy(isLoading = false, error = response.error?.displayMsg)
            uiEventFlow.emit(OrderTrackingUIEvent.ShowErrorBottomSheet(errorMessage = response.data?.message))
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }

}

package com.Bralenor.nextGenPostOrderTracking.domain.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.models.widgetStaticData.BannerWidgetDataResponse
import com.Bralenor.nextGenPostOrderTracking.data.MapRouteDetails
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderAdvertisementUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderDeliveryInstructionsUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderShowDataUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderCmsDataSource
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderTrackingUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PreparePostOrderModulesUseCase
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingUIEvent
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingUIState
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class NextGenOrderTrackingViewModel(
    private val cmsUseCase: PostOrderCmsDataSource,
    private val alternateNumberUseCase: PostOrderTrackingUseCase,
    private val prepareModulesUseCase: PreparePostOrderModulesUseCase,
    private val deliveryInstructionsUseCase: NextGenPostOrderDeliveryInstructionsUseCase,
    private val adConfigUseCase: NextGenPostOrderAdvertisementUseCase,
    private val showDataUseCase: NextGenPostOrderShowDataUseCase
) : NetworkingBaseViewModel() {


    companion object {
        val TAG: String = NextGenOrderTrackingViewModel::class.java.simpleName
    }

    private val uiStateFlow: MutableStateFlow<OrderTrackingUIState> = MutableStateFlow(OrderTrackingUIState())
    private var isDelivered: Boolean = false

    private val postOrderLiveData = MutableLiveData<NextGenPostOrderObject>()

    private val trackOrderLiveData = MutableLiveData<TrackOrderResponse>()

    private val mapRouteDetails = MutableLiveData<MapRouteDetails>()

    private val isLoyaltyEvent = SingleLiveEvent<Boolean>()
    private val messageEvent2 = SingleLiveEvent<String>()
    /**
     * Iterating a ConcurrentHashMap is weakly consistent, so entries changed during the loop do
     * not throw ConcurrentModificationException.
     */
    private var moduleIndexMap = ConcurrentHashMap<String, Int>()
    private val apiDelay: Long = 0


    private fun publishOrderId() {
        try {
            // The loader is hidden even when there is no track data to publish.
            uiStateFlow.value = uiStateFlow.value.copy(
                isLoaderShown = false
            )

            // Publishes only when track data is present; the order id itself may still be null.
            getTrackOrderLiveData().value?.let { model ->
                messageEvent2.m(model.orderSummary?.store?.orderId)
            }

        } catch (exe: Exception) {
            AppLogger.logError(TAG, exception = exe)
        }
    }

    private fun getOrderSummary() {
        viewModelScope.launch(Dispatchers.b()) {

            // Without an order id nothing is fetched and no state or event is emitted.
            val orderId = getOrderId() ?: return@launch
            val url =
                Constants.NG_POST_ORDER_URL_SUMMARY.replace(oldValue = "xxx", newValue = orderId)
            // A null resource ends the fetch without touching the loading state or emitting an
            // error.
            val resource = alternateNumberUseCase.getTrackOrder(null, url)
                ?: return@launch
            try {

                when (resource.status) {
                    ResourceStatus.SUCCESS -> {

                        resource.data?.let {
                            trackOrderLiveData.m(it)

                            getDismissEvent().m(true)
                            // The inner try keeps a carousel failure from reaching the outer
                            // catch, which would show an error sheet after a successful fetch.
                            try {
                                it.videoUrlMap?.let { urlMap ->
                                    setCarouselItems(urlMap)
                                }
                            } catch (e: Exception) {
                                AppLogger.logError(TAG, exception = e)

                            }
                            return@launch
                        }

                        // Reached only when SUCCESS carries null data, which is then handled as an
                        // error.
                        uiStateFlow.value = uiStateFlow.value.copy(
                            isLoading = false,
                            errorMessage = resource.error?.displayMsg
                        )
                        uiEvents.emit(
                            OrderTrackingUIEvent.ShowErrorBottomSheet(
                                errorMessage = "Something went wrong"
                            )
                        )
                    }

                    ResourceStatus.FAILURE -> {
                        uiStateFlow.value = uiStateFlow.value.copy(
                            isLoading = false,
                            errorMessage = resource.error?.displayMsg
                        )
                        uiEvents.emit(
                            OrderTrackingUIEvent.ShowErrorBottomSheet(
                                errorMessage = resource.data?.message
                            )
                        )
                    }

                    ResourceStatus.NO_NETWORK -> {
                        delay(300)
                        uiEvents.emit(
                            OrderTrackingUIEvent.ShowErrorBottomSheet(
                                showErrorLottie = true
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


    private fun showData() {
        try {
            // The surrounding try covers only starting the coroutine; exceptions thrown inside the
            // block are not caught by it.
            viewModelScope.launch(Dispatchers.a()) {

                // The state is taken before the data is built; only stateChange reads the latest value
                val currentState = uiStateFlow.value
                val showData = showDataUseCase
                    .buildShowData(orders)

                uiStateFlow.value = currentState.copy(
                    showData = showData,
                    isLoading = false,
                    stateChange = !uiStateFlow.value.stateChange,
                    isNextAnimPending = false
                )
            }
        } catch (exe: Exception) {
            AppLogger.logError(TAG, exception = exe)
        }
    }

    private val messageEvent3 = SingleLiveEvent<String>()
    private var bannerData = MutableLiveData<BannerWidgetDataResponse>()

    private fun startMapAnimation(orderStatusCode: String?) {
        try {
            viewModelScope.launch {


                // Every early exit still marks the animation completed, so a skipped animation is
                // recorded as finished.
                if (isMapRoutingBlocked()) {
                    markOrderAnimationCompleted(orderStatusCode)
                    return@launch
                }

                if (!orderStatusCode.isNotBlankString()) {
                    markOrderAnimationCompleted(orderStatusCode)
                    return@launch
                }

                // Only status codes up to 4, or 11, go on to the map animation
                if (orderStatusCode!!.toInt() > 4 && orderStatusCode.toInt() != 11) {
                    markOrderAnimationCompleted(orderStatusCode)
                    return@launch
                }


                // The review is shown for status codes below 4, when tracking on map is off, or
                // when there is no rider tracking id; status 4 with tracking on and an id present
                // gives false.
                setReviewShown(
                    orderStatusCode.toInt() < 4 || getNextGenApiDataLiveData().value?.trackOnMap == false
                            || getNextGenApiDataLiveData().value?.orderTracker?.riderInfo?.orderTrackingId.isNullOrEmpty()
                )
                getDelayWidgetEvent().m(isReviewShown())

            }
        } catch (exe: Exception) {
            AppLogger.logError(TAG, exception = exe)
        }
    }

    private fun updateDeliveryInstruction(clickTime: Long?) {
        try {
            viewModelScope.launch(Dispatchers.a()) {
                deliveryInstructionsUseCase.updateSelection(
                    orders,
                    getTrackOrderLiveData().value,
                    clickTime = clickTime
                )
                // Refreshes after the selection update, on the same coroutine, so the refresh
                // follows the update.
                refreshStatus()
            }

        } catch (exe: Exception) {
            AppLogger.logError(TAG, exception = exe)
        }
    }

    private fun trackAdBannerModules() {

        try {

            var isBannerApiCalled = false
            // Any of the three ad module keys leads to at most one banner fetch per call.
            for (entry in moduleIndexMap.entries) {
                if (
                    (entry.key == "MODULE_AD_BANNERS_SINGLE_IMAGE" ||
                            entry.key == "MODULE_AD_BANNERS_VIDEO" ||
                            entry.key == "MODULE_AD_BANNERS_CAROUSEL") && !isBannerApiCalled && // To avoid calling api multiple times
                    bannerData.value == null // To avoid calling api if banner data is already fetched
                ) {
                    val configData = Util.loadConfigResponse()
                    // Falls back to the default page name when the config or its field is null.
                    val status = configData?.ad_page_name ?: "ngpostorder"
                    fetchStaticWidgetData(status)
                    isBannerApiCalled = true
                }
            }

        } catch (exe: Exception) {
            AppLogger.logError(TAG, exception = exe)
        }
    }

}

package com.Bralenor.nextGenPostOrderTracking.domain.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.nextGenCart.repository.PotpEnrollmentRepository
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCMSResponse
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryFor
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderDeliveryInstructionsUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderPrepareNonWidgetDataUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderShowDataUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderCmsDataSource
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderTrackingUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PreparePostOrderCmsModulePosUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PreparePostOrderModulesUseCase
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingUIEvent
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Holds the post-order module list and its CMS positions, and exposes the CMS sections and
 * delivery-instruction results to the tracking screen.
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
) : NetworkingBaseViewModel() {

    companion object {
        val TAG: String = NextGenOrderTrackingViewModel::class.java.simpleName
    }

    /**
     * replay = 1 keeps the latest UI event, so a collector that subscribes later, such as after a
     * configuration change, still receives the last error sheet.
     */
    private val uiEventFlow = MutableSharedFlow<OrderTrackingUIEvent>(replay = 1)
    private val postOrderObjectLiveData = MutableLiveData<NextGenPostOrderObject>()
    private val cmsOrderLiveData = MutableLiveData<NextGenPostOrderObject>()
    private val detailOrderLiveData = MutableLiveData<NextGenPostOrderObject>()
    private val statusMessage = MutableLiveData<String>()
    private val orderObjects = ArrayList<NextGenPostOrderObject>()
    private var moduleIndexMap = ConcurrentHashMap<String, Int>()
    private val _trackOrderLiveData = MutableLiveData<TrackOrderResponse>()
    private val isEventS = SingleLiveEvent<Boolean>()
    private val secondBooleanEvent = SingleLiveEvent<Boolean>()
    private val thirdBooleanEvent = SingleLiveEvent<Boolean>()
    private var deliveryFor: PostOrderDeliveryFor? = null

    private suspend fun handlePostOrderCMSResponse(response: PostOrderCMSResponse) {
        try {
            // The list is cleared first so that a repeated CMS response replaces the modules
            // instead of appending duplicates.
            orderObjects.clear()

            // Order items
            val moduleObjects = prepareModulesUseCase.prepareModules(response)
            orderObjects.addAll(moduleObjects)

            // Module positions
            moduleIndexMap = cmsModulePosUseCase.buildModulePositions(response)
            // Non-widget CMS data
            cmsOrderLiveData.value = nonWidgetDataUseCase.getToolBarCMSData(response)
            postOrderObjectLiveData.value = nonWidgetDataUseCase.getMapCMSData(response)
            statusMessage.value = nonWidgetDataUseCase.getSgCMSData(response)
            detailOrderLiveData.value = nonWidgetDataUseCase.getVideoCMSData(response)

            // Save CMS data
            cmsUseCase.saveCms(response)
            // This is set only after every step above, including saving the CMS data, has
            // finished; any exception skips it and is only logged.
            isEventS.value = true
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }

    // Loads the delivery instructions and shows an error sheet when the call does not succeed
    private fun hitDeliveryInstructions() {
        viewModelScope.launch(Dispatchers.IO) {
            val baseWidgetServerUrl =
                Constants.BASE_URL + "/tracker-service/ve2/orders/getDeliveryInstructions/123456"

            // A null resource ends the coroutine without any UI event or state change.
            val resource = getStaticWidgetDataUseCase.getBaseResponse(null, baseWidgetServerUrl)
                ?: return@launch
            try {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val baseResponseModel = resource.data
                        if (baseResponseModel != null) {
                            // This gets the module list built by handlePostOrderCMSResponse, which
                            // is empty if no CMS response has been handled yet.
                            deliveryInstructionsUseCase.getDeliveryInstructions(
                                orderObjects,
                                trackOrderLiveData.value,
                                baseResponseModel
                            )
                            // The status is refreshed only after a successful call that returned
                            // data.
                            refreshStatus()
                        } else {
                            // A success without a body is treated as an error, and the sheet shows
                            // fixed text instead of a server message.
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                message = resource.error?.displayMsg,
                            )
                            uiEventFlow.emit(OrderTrackingUIEvent.ShowErrorBottomSheet(
                                description = "Something went wrong"
                            ))
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            message = resource.error?.displayMsg
                        )
                        // The description comes from the failed response's data and is null when
                        // no body came back.
                        uiEventFlow.emit(OrderTrackingUIEvent.ShowErrorBottomSheet(
                            description = resource.data?.message
                        ))
                    }

                    ResourceStatus.NO_NETWORK -> {
                        delay(300)
                        uiEventFlow.emit(OrderTrackingUIEvent.ShowErrorBottomSheet(
                            isConnected = true
                        ))
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                // An exception while handling the result still shows the default error sheet, so
                // the screen does not stay silent.
                uiEventFlow.emit(OrderTrackingUIEvent.ShowErrorBottomSheet())
                AppLogger.logError(TAG, exception = e)
            }
        }
    }
}

package com.Bralenor.nextGenPostOrderTracking.domain.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderDeliveryInstructionsUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderShowDataUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderCmsDataSource
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderTrackingUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PreparePostOrderModulesUseCase
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingUIEvent
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class NextGenOrderTrackingViewModel @Inject constructor(
    // Use cases
    private val prepareModulesUseCase: PreparePostOrderModulesUseCase,
    private val showDataUseCase: NextGenPostOrderShowDataUseCase,
    private val deliveryInstructionsUseCase: NextGenPostOrderDeliveryInstructionsUseCase,
    private val alternateNumberUseCase: PostOrderTrackingUseCase,
    private val cmsUseCase: PostOrderCmsDataSource
) : NetworkingBaseViewModel() {


    // LiveData API
    private val trackOrderLiveData: MutableLiveData<TrackOrderResponse> = MutableLiveData()
    private val cmsOrderLiveData: MutableLiveData<NextGenPostOrderObject> = MutableLiveData()
    private val booleanEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val reviewInfo: MutableLiveData<ReviewInfo> = MutableLiveData()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var reviewManager: ReviewManager

    // Internal State
    private var isPolling: Boolean = false
    private var trackOrderResponse: TrackOrderResponse? = null
    private var animatedOrderId: String? = null
    private var currentJob: Job? = null


    // --------------------------------------------------
    // POTP ENROLLMENT
    // --------------------------------------------------

    /**
     * Enrolls user in POTP and refreshes order modules.
     */
    private fun enrollUserForLoyalty() {

        // Runs on Dispatchers.IO, so UI updates leave through uiEvents and uiStateFlow rather than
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

                        // Steps run in a fixed order: save the response, emit success, update the
                        // reward module, then refresh. A throw at any step skips the steps after
                        // it.
                        cartRepository.saveEnrollmentResponse(
                            result.data
                        )

                        uiEvents.emit(
                            OrderTrackingUIEvent.ShowLoyaltyEnrollmentSuccess
                        )

                        handleOrderReceivedUseCase.updateCheesyRewardModule(
                            orders,
                            trackOrderData.value,
                            isCheesyRewardEnabled()
                        )

                        refreshStatus()
                    }

                    ResourceStatus.FAILURE ->
                        uiEvents.emit(
                            OrderTrackingUIEvent.ShowLoyaltyEnrollmentError
                        )

                    ResourceStatus.NO_NETWORK -> {
                        // Unlike FAILURE, no network sets a lasting flag in the UI state rather
                        // than sending a one-shot event. The flag stays set after this coroutine
                        // ends.
                        uiStateFlow.value = uiStateFlow.value.copy(
                            isNoNetwork = true
                        )
                    }

                    else -> {}
                }

            } catch (e: Exception) {
                // Any exception thrown inside the try, including one from saving or refreshing, is
                // shown as the generic error sheet and then logged.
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

        viewModelScope.launch(Dispatchers.IO) {

            // A null response ends the coroutine at once. No event is emitted, no module is
            // updated and the status is not refreshed.
            val response = alternateNumberUseCase
                .postBaseResponse(
                    null,
                    "${Constants.BASE_URL}/tracker-service/ve2/orders/alternateNumber/123456?=remove",
                    "number remove"
                ) ?: return@launch

            try {

                when (response.status) {

                    ResourceStatus.SUCCESS -> {

                        // The module update runs only when the response carries data, but
                        // refreshStatus runs on every SUCCESS, even when the data is null.
                        response.data?.let {
                            pollUseCase.removeNumberSuccess(
                                orders,
                                trackOrderData.value
                            )
                        }

                        refreshStatus()
                    }

                    ResourceStatus.FAILURE -> {

                        pollUseCase.saveNumberFailure(
                            orders,
                            trackOrderData.value
                        )

                        uiEvents.emit(
                            OrderTrackingUIEvent.ShowErrorBottomSheet()
                        )
                    }

                    ResourceStatus.NO_NETWORK -> {

                        delay(300)

                        uiEvents.emit(
                            OrderTrackingUIEvent.ShowErrorBottomSheet(
                                isNoNetwork = true
                            )
                        )
                    }

                    else -> {}
                }

            } catch (e: Exception) {

                AppLogger.instance.logError(TAG, throwable = e)

                uiEvents.emit(
                    OrderTrackingUIEvent.ShowLoyaltyEnrollmentError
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

        // A failed task sets null, so observers see the cleared value instead of an earlier
        // ReviewInfo. LiveData.value must be set on the main thread, so this method must be called
        // there.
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

        viewModelScope.launch(Dispatchers.IO) {

            // A null response ends the coroutine at once. No event is emitted, no module is
            // updated and the status is not refreshed.
            val response = alternateNumberUseCase
                .postBaseResponse(
                    null,
                    "${Constants.BASE_URL}/tracker-service/ve2/orders/alternateNumber/123456",
                    postOrderDeliveryFor?.altNumber
                ) ?: return@launch

            try {

                when (response.status) {

                    ResourceStatus.SUCCESS -> {

                        // The module update runs only when the response carries data, but
                        // refreshStatus runs on every SUCCESS, even when the data is null.
                        response.data?.let {
                            // Unlike removal, a successful save also passes postOrderDeliveryFor
                            // to the use case.
                            pollUseCase.saveNumberSuccess(
                                orders,
                                postOrderDeliveryFor,
                                trackOrderData.value
                            )
                        }

                        refreshStatus()
                    }

                    ResourceStatus.FAILURE -> {

                        pollUseCase.saveNumberFailure(
                            orders,
                            trackOrderData.value
                        )

                        uiEvents.emit(
                            OrderTrackingUIEvent.ShowErrorBottomSheet()
                        )
                    }

                    // Both number calls emit the same no-network sheet after a 300 ms pause.
                    // FAILURE emits its sheet without any pause.
                    ResourceStatus.NO_NETWORK -> {

                        delay(300)

                        uiEvents.emit(
                            OrderTrackingUIEvent.ShowErrorBottomSheet(
                                isNoNetwork = true
                            )
                        )
                    }

                    else -> {}
                }

            } catch (e: Exception) {

                AppLogger.instance.logError(TAG, throwable = e)

                uiEvents.emit(
                    OrderTrackingUIEvent.ShowLoyaltyEnrollmentError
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
    private fun loadRouteOrder(routeOrderId: String) {

        viewModelScope.launch(Dispatchers.IO) {
            GetMapRouteCoroutine(
                routeOrderId,
                this@NextGenOrderTrackingViewModel
            )
        }
    }


}

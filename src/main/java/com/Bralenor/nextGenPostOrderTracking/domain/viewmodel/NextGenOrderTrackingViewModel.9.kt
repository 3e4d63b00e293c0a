package com.Bralenor.nextGenPostOrderTracking.domain.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.Controllers.AddressController
import com.Bralenor.activity.order.NewMyOrderViewModel
import com.Bralenor.models.MyAddress
import com.Bralenor.models.widgetStaticData.BannerWidgetDataResponse
import com.Bralenor.nextGenCart.repository.PotpEnrollmentRepository
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCMSResponse
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryOrderSummary
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderDeliveryInstructionsUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderShowDataUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderCmsDataSource
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderTrackingUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PreparePostOrderModulesUseCase
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingUIEvent
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosLog
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.android.play.core.review.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ViewModel for post-order tracking. It holds screen state in LiveData and sends one-off UI
 * actions through uiEvents.
 */
class NextGenOrderTrackingViewModel(
    private val cmsUseCase: PostOrderCmsDataSource,
    private val alternateNumberUseCase: PostOrderTrackingUseCase,
    private val prepareModulesUseCase: PreparePostOrderModulesUseCase,
    private val deliveryInstructionsUseCase: NextGenPostOrderDeliveryInstructionsUseCase,
    private val showDataUseCase: NextGenPostOrderShowDataUseCase,
    private val cartRepository: PotpEnrollmentRepository,
    private val addressController: AddressController,
) : NetworkingBaseViewModel() {

    private val cmsResponseLiveData = MutableLiveData<PostOrderCMSResponse>()
    private val showProgressEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val dismissEvent = SingleLiveEvent<Boolean>()
    private val flagEvent = SingleLiveEvent<Boolean>()
    private var messageEvent: SingleLiveEvent<String>? = null
    private var bannerData: MutableLiveData<BannerWidgetDataResponse>? = null

    private var isDelivered = false
    private var hasSummaryLoaded = false
    private var reviewManager: b_2? = null

    private var entrySource: String? = null

    private var carouselItems: Map<String, ArrayList<String>>? = null

    private var pollAttempts = 0

    private var orderId: String? = null

    companion object {
        val TAG: String = NextGenOrderTrackingViewModel::class.java.simpleName
    }

    /**
     * Loads the post-order CMS data. Data goes to cmsResponseLiveData and
     * handlePostOrderCMSResponse, while failures go to processResponse.
     */
    private fun hitPostOrderCMSApi() {
        // Runs off the main thread, so LiveData updates below must use postValue, not setValue.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // A null result ends the coroutine without posting or emitting anything. If the
                // URL constant is null, the !! throws and the catch below only logs it.
                val resource = alternateNumberUseCase.getPostOrderCms(
                    null,
                    Constants.LOAD_DATA_MOBILE_SHORT_URL!!
                ) ?: return@launch

                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val response = resource.data
                        // This posts before the null check, so observers can receive null on
                        // SUCCESS when the response has no data.
                        cmsResponseLiveData.postValue(response)

                        // A successful response without data is handled like a failure
                        response?.let {
                            handlePostOrderCMSResponse(it)
                        } ?: run {
                            processResponse(resource)
                        }
                    }

                    ResourceStatus.FAILURE -> processResponse(resource)
                    ResourceStatus.NO_NETWORK -> {
                        // The error sheet is emitted only after 300 ms; if viewModelScope is
                        // cancelled during this delay, the event is dropped.
                        delay(300)
                        uiEvents.emit(
                            OrderTrackingUIEvent.ShowErrorBottomSheet(
                                isNetworkUnavailable = true
                            )
                        )
                    }

                    else -> Unit
                }

            } catch (e: Exception) {
                // Failures are logged and not rethrown, so the screen gets no error event for
                // them.
                AppLogger.instance.logError(TAG, exception = e)
            }
        }
    }

    fun moveToTop() {
        // This try only covers starting the coroutine; an exception thrown later by emit inside it
        // is not caught here.
        try {
            viewModelScope.launch(Dispatchers.Default) {
                // Index 0 is the first module, which scrolls the list to the top.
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

    fun onAddressSelected(selectedAddress: MyAddress) {
        try {
            addressController.updateAddress(
                selectedAddress,
                EmptyAddressListener()
            )
        } catch (e: Exception) {
            // Logged under NewMyOrderViewModel's tag, not this class's TAG.
            DominosLog.logError(
                NewMyOrderViewModel.getTag(),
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

    /**
     * Returns null until messageEvent is assigned, so callers must handle null.
     */
    fun getMessageEvent(): SingleLiveEvent<String>? {
        return messageEvent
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


    fun getDismissEvent(): SingleLiveEvent<Boolean> {
        return dismissEvent
    }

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
     * Exposed as read-only LiveData so that only this ViewModel can post values.
     */
    fun getCmsResponseLiveData(): LiveData<PostOrderCMSResponse> = cmsResponseLiveData

    fun getShowProgressEvent(): SingleLiveEvent<Boolean> = showProgressEvent
}

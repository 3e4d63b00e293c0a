package com.Bralenor.nextGenPostOrderTracking.domain.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.elasticDB.ElasticApiUtil
import com.Bralenor.elasticDB.ElasticTable
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.nextGenPostOrderTracking.data.MapRouteDetails
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCMSResponse
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderDeliveryInstructionsUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderShowDataUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderCmsDataSource
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderTrackingUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PreparePostOrderModulesUseCase
import com.Bralenor.nextGenPostOrderTracking.events.NextGenOrderTrackingEventManager
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingUIEvent
import com.Bralenor.nextGenPostOrderTracking.util.TrackingPrefManager
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.extension.StringExtensions
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.Bralenor.webrtc.presentation.util.WebRtcCallHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.a0
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Drives order tracking by polling the status API. Each response either schedules another poll
 * after pollInterval or ends polling: codes "9" and "5", the error sheet after retries run out, no
 * network, or an exception.
 */
class NextGenOrderTrackingViewModel: NetworkingBaseViewModel() {

    private var hasSummaryLoaded: Boolean = false
    private var currentJob: Job? = null

    private val cmsUseCase: PostOrderCmsDataSource
    private val staticDataUseCase: PostOrderTrackingUseCase

    private val prepareModulesUseCase: PreparePostOrderModulesUseCase

    private val deliveryInstructionsUseCase: NextGenPostOrderDeliveryInstructionsUseCase
    private val showDataUseCase: NextGenPostOrderShowDataUseCase

    private val cmsResponseLiveData: MutableLiveData<PostOrderCMSResponse>
    private val postOrderObjectLiveData: MutableLiveData<NextGenPostOrderObject?>
    private val statusMessage: MutableLiveData<String?>
    private val isSheetVisible: SingleLiveEvent<Boolean>
    private val errorEvent: SingleLiveEvent<ErrorParams?>
    private val trackOrderLiveData: MutableLiveData<TrackOrderResponse?>
    private val mapRouteDetails: MutableLiveData<MapRouteDetails?>
    private val isLoyaltyEvent: SingleLiveEvent<Boolean>
    private val secondaryFlagEvent: SingleLiveEvent<Boolean>
    private var messageEvent: SingleLiveEvent<String?>

    companion object {
        private val TAG: String = NextGenOrderTrackingViewModel::class.java.getSimpleName()
        fun getTAG(): String{
            return TAG
        }
    }

    /**
     * Runs one poll cycle and keeps its Job in currentJob. It returns without scheduling a retry
     * when there is no order id or the use case gives null, so polling stops there.
     */
    private fun getOrderStatus() {
        this.currentJob = viewModelScope.launch(a0.b()) {
            val id: String? = getOrderId()
            val resource = if (id != null) {
                // String.replace swaps every "xxx" in the URL template for the order id.
                val url: String = Constants.NG_POST_ORDER_URL_ETA.replace("xxx", id)
                staticDataUseCase.getTrackingData(null, url)
            } else {
                null
            }
            if (resource == null) {
                return@launch
            }

            try {
                getIsStatusLoaded().m(true)
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        // If resource.data has any other type, the cast throws, and the catch
                        // below handles it with the generic error sheet.
                        val data1: NextGenOrderTrackingApiData? = resource.data as NextGenOrderTrackingApiData?
                        if (data1 != null) {
                            // Check if API responded with an error
                            val errorResponseModel: ErrorResponseModel? = data1.errorResponseModel
                            if (errorResponseModel == null) {
                                // A good response resets the counter, so maxRetryCount limits only
                                // consecutive failures. With a limit of 3, two failures followed
                                // by a success leave the next failure run with three fresh
                                // retries.
                                pollAttempts = 0
                                uiStateFlow.value = uiStateFlow.value.copy(isLoading = false)
                                if (getIsStatusError().f() == true) {
                                    getIsStatusError().m(false)
                                }
                                getLatestTrackingData().m(data1)

                                // A missing or non-numeric code becomes -1, which is below the
                                // threshold of 4, so no RTC config is requested.
                                val rawStatus: Int =
                                    data1.orderStatusCode?.toIntOrNull()
                                        ?: -1

                                val orderId = getOrderId() ?: ""
                                val riderOrderTrackingId =
                                    data1.orderTracker?.riderInfo?.orderTrackingId ?: ""

                                // This is skipped while a call for this order is in progress. The
                                // RTC config request runs in its own coroutine so this poll cycle
                                // does not wait for it.
                                if (rawStatus >= 4 &&
                                    !WebRtcCallHelper.isCallInProgress(orderId)
                                ) {
                                    // status 4 and above, give webrtc api a try
                                    viewModelScope.launch {
                                        getRtcConfig(riderOrderTrackingId, orderId, rawStatus)
                                    }
                                }
                                // This must run before getOrderTrackingData is overwritten below.
                                // The tab is reset only when the status message differs from the
                                // stored one, so polls with an unchanged message keep the user's
                                // current tab.
                                if (data1.etaWidget?.orderTrackingMessages?.statusMessage != (getOrderTrackingData().f())?.etaWidget?.orderTrackingMessages?.statusMessage) {
                                    if (data1.orderStatusCode == "4") {
                                        getCurrentTab().m("horizontal")
                                    } else {
                                        getCurrentTab().m("vertical")
                                    }
                                }
                                // handleStatusUpdate runs only when the code differs from the
                                // stored one. The first response counts as a change, since the
                                // stored data is null, unless the new code is null too.
                                if (data1.orderStatusCode != (getOrderTrackingData().f())?.orderStatusCode) {
                                    handleStatusUpdate(data1.orderStatusCode)
                                }
                                // From here on, the error branches treat this response as the last
                                // known status.
                                getOrderTrackingData().m(data1)

                                val riderInfo = data1.orderTracker?.riderInfo
                                riderInfo?.let { ri ->
                                    if (StringExtensions.isNotBlankString(ri.riderName) && StringExtensions.isNotBlankString(ri.riderContactNumber)) {
                                        handleOrderReceivedUseCase.updateModules(_orderTrackHolderList, data1,
                                            true
                                        )
                                    }
                                    refreshStatus()
                                    moveToTop()
                                }

                                // Code "9" schedules no further poll. The screen-view event and
                                // the Elastic insert need a non-null order id. A null code gives
                                // false here rather than throwing.
                                if (data1.orderStatusCode.equals("9", ignoreCase = true)) {
                                    val trackPayResponse = getTrackOrderResponse().f()
                                    handleOrderReceivedUseCase.updateDeliveredModules(
                                        _orderTrackHolderList,
                                        trackPayResponse, data1, getTrackOrderOpen()
                                    )
                                    handleOrderReceivedUseCase.updateModules(_orderTrackHolderList, data1, false)
                                    refreshStatus()
                                    moveToTop()
                                    val deliveredOrderId = getOrderId()
                                    if (deliveredOrderId != null) {
                                        NextGenOrderTrackingEventManager.getInstance().sendScreenViewEvent(
                                            MyApplication.getInstance().previousScreenName,
                                            "nextgen order success screen",
                                            TrackingPrefManager.getRouteIdToApiIndexJson(deliveredOrderId)
                                        )
                                        ElasticApiUtil.insertData(
                                            MyApplication.getInstance(),
                                            ElasticTable.NG_POST_ORDER.tableName,
                                            TrackingPrefManager.getTrackingMapByOrderId(MyApplication.getInstance(), deliveredOrderId)
                                        )
                                    }
                                } else if (data1.orderStatusCode.equals("5", ignoreCase = true)) {
                                    // Code "5" also ends polling and opens the summary instead.
                                    val summaryData = handleOrderReceivedUseCase.prepareOrderSummary(
                                        _orderTrackHolderList,
                                        data1
                                    )

                                    openSummaryPage(summaryData)
                                } else {
                                    // Every other code waits pollInterval and then calls
                                    // refreshTracking.
                                    delay(pollInterval)
                                    refreshTracking()
                                }
                            } else if (errorResponseModel.errors != null) {
                                // The status-error flag is raised only when the last stored code
                                // is "4" or "11". When nothing is stored yet, both checks fail and
                                // the flag is left as it is.
                                if (!getOrderTrackingData().f()?.orderStatusCode.equals("4")) {
                                    if (getOrderTrackingData().f()?.orderStatusCode.equals("11")) {
                                        getIsStatusError().m(true)
                                    }
                                } else {
                                    getIsStatusError().m(true)
                                }
                                AppLogger.d(
                                    getTAG(),
                                    "data error"
                                )
                                NextGenOrderTrackingEventManager.getInstance().sendStatusApiErrorEvent(
                                    MyApplication.getInstance().previousScreenName,
                                    MyApplication.getInstance().currentScreenName,
                                    "data error"
                                )
                                // While retries remain, the user gets a toast and the next poll is
                                // delayed. Once pollAttempts reaches maxRetryCount, the status
                                // error sheet is shown and no poll follows. If resource.error is
                                // null, the fallback text and code 0 fill the model.
                                if (pollAttempts < maxRetryCount) {
                                    uiEvents.emit(OrderTrackingUIEvent.ShowStatusToast())
                                    pollAttempts += 1
                                    delay(pollInterval)
                                    refreshTracking()
                                } else {
                                    uiEvents.emit(
                                        OrderTrackingUIEvent.ShowStatusErrorBottomSheet(
                                            errorResponseModel = ErrorResponseModel(
                                                resource.error?.message ?: "status api error",
                                                resource.error?.responseStatusCode ?: 0,
                                                resource.error?.displayMsg ?: "status api error"
                                            )
                                        )
                                    )
                                }
                            }
                        } else {
                            if (!getOrderTrackingData().f()?.orderStatusCode.equals("4")) {
                                if (getOrderTrackingData().f()?.orderStatusCode.equals("11")) {
                                    getIsStatusError().m(true)
                                }
                            } else {
                                getIsStatusError().m(true)
                            }
                            AppLogger.d(
                                getTAG(),
                                "data null"
                            )
                            NextGenOrderTrackingEventManager.getInstance().sendStatusApiErrorEvent(
                                MyApplication.getInstance().previousScreenName,
                                MyApplication.getInstance().currentScreenName,
                                "data null"
                            )
                            // This shares the retry budget with the error-model branch. The
                            // condition is written the other way round but has the same effect.
                            if (pollAttempts >= maxRetryCount) {
                                uiEvents.emit(
                                    OrderTrackingUIEvent.ShowStatusErrorBottomSheet(
                                        errorResponseModel = ErrorResponseModel(
                                            resource.error?.message ?: "status api data null",
                                            resource.error?.responseStatusCode ?: 0,
                                            resource.error?.displayMsg ?: "status api data null"
                                        )
                                    )
                                )
                            } else {
                                uiEvents.emit(OrderTrackingUIEvent.ShowStatusToast())
                                pollAttempts += 1
                                delay(pollInterval)
                                refreshTracking()
                            }
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        if (!getOrderTrackingData().f()?.orderStatusCode.equals("4")) {
                            if (getOrderTrackingData().f()?.orderStatusCode.equals("11")) {
                                getIsStatusError().m(true)
                            }
                        } else {
                            getIsStatusError().m(true)
                        }
                        AppLogger.d(
                            getTAG(),
                            "in failure"
                        )
                        // Latest tracking data is set only on a successful response. Until one
                        // arrives, a failure shows the general error sheet immediately with no
                        // retries. Retries start only after the first success.
                        val data = getLatestTrackingData().f()
                        if (data == null) {
                            uiEvents.emit(
                                OrderTrackingUIEvent.ShowErrorBottomSheet(
                                    errorResponseModel = ErrorResponseModel(
                                        resource.error?.message ?: "status api failure",
                                        resource.error?.responseStatusCode ?: 0,
                                        resource.error?.displayMsg ?: "status api failure"
                                    )
                                )
                            )
                        } else if (pollAttempts >= maxRetryCount) {
                            uiEvents.emit(
                                OrderTrackingUIEvent.ShowStatusErrorBottomSheet(
                                    errorResponseModel = ErrorResponseModel(
                                        resource.error?.message ?: "status api failure",
                                        resource.error?.responseStatusCode ?: 0,
                                        resource.error?.displayMsg ?: "status api failure"
                                    )
                                )
                            )
                        } else {
                            uiEvents.emit(OrderTrackingUIEvent.ShowStatusToast())
                            pollAttempts += 1
                            delay(pollInterval)
                            refreshTracking()
                        }
                    }

                    ResourceStatus.NO_NETWORK -> {
                        // No poll is scheduled on this path. The error sheet is emitted 300 ms
                        // after this branch is entered.
                        delay(300L)
                        uiEvents.emit(OrderTrackingUIEvent.ShowErrorBottomSheet(isNoInternet = true))
                        AppLogger.d(getTAG(), "in no network")
                    }

                    else -> {
                    }
                }
            } catch (ex: Exception) {
                // Any exception thrown while handling the response ends this cycle with the
                // generic error sheet and schedules no retry.
                AppLogger.d(getTAG(), throwable = ex)
                uiEvents.emit(
                    OrderTrackingUIEvent.ShowErrorBottomSheet(
                        errorResponseModel = ErrorResponseModel(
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

}

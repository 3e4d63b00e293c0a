package com.Bralenor.nextGenPostOrderTracking.domain.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.models.widgetStaticData.BannerWidgetDataResponse
import com.Bralenor.nextGenCart.repository.PotpEnrollmentRepository
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderDeliveryInstructionsUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderPrepareNonWidgetDataUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderShowDataUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderCmsDataSource
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderTrackingUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PreparePostOrderModulesUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PreparePostOrderModulesUseCase2
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.SaveNumberUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.UpdatePostOrderModulesUseCase
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingUIEvent
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NextGenOrderTrackingViewModel : NetworkingBaseViewModel() {

    // Set once a static widget request has been started; cleared only if starting it fails.
    private var isDelivered: Boolean = false

    private val cmsUseCase : PostOrderCmsDataSource =
        PostOrderCmsDataSource()
    private val alternateNumberUseCase : PostOrderTrackingUseCase =
        PostOrderTrackingUseCase()

    private val prepareModulesUseCase : PreparePostOrderModulesUseCase =
        PreparePostOrderModulesUseCase(NextGenPostOrderUIModule())

    private val nonWidgetDataUseCase : NextGenPostOrderPrepareNonWidgetDataUseCase = NextGenPostOrderPrepareNonWidgetDataUseCase()

    private val refreshUseCase : PreparePostOrderModulesUseCase2 = PreparePostOrderModulesUseCase2()

    private val handleOrderReceivedUseCase : UpdatePostOrderModulesUseCase = UpdatePostOrderModulesUseCase()

    private val pollUseCase : SaveNumberUseCase = SaveNumberUseCase()

    private val deliveryInstructionsUseCase : NextGenPostOrderDeliveryInstructionsUseCase = NextGenPostOrderDeliveryInstructionsUseCase()

    private val showDataUseCase : NextGenPostOrderShowDataUseCase = NextGenPostOrderShowDataUseCase()

    private val cartRepository : PotpEnrollmentRepository = PotpEnrollmentRepository()
    private val statusMessage = MutableLiveData<String>()

    private val orderObjects = ArrayList<NextGenPostOrderObject>()

    private var moduleIndexMap : ConcurrentHashMap<String,Int> = ConcurrentHashMap<String,Int>()

    companion object {
        val TAG: String = NextGenOrderTrackingViewModel::class.java.simpleName
    }

    private val maxPollAttempts = 50

    private var pollAttempts = 0

    private fun getStaticWidgetData(widgetId : String?) {
        if(isDelivered)
            return
        // A null or empty id returns before the flag is set, so a later call with a real id can
        // still start the request.
        if(widgetId.isNullOrEmpty())
            return
        // The flag is set before the coroutine launches, so a second call made while the request
        // is still running returns early and at most one banner request starts.
        isDelivered = true
        try {
            viewModelScope.launch(Dispatchers.IO) {
                val response = alternateNumberUseCase.getBannerWidget(null, widgetId)
                // Every branch ends by calling setTrackingPaused(false), so tracking resumes
                // whatever the response status is, including a null response.
                when (response?.status) {
                    ResourceStatus.SUCCESS -> {
                        d0().postValue(response.data)
                        // The banner is added to orderObjects before refreshStatus runs, so the
                        // refresh sees the updated module list.
                        adConfigUseCase.addAdvertisementToModules(orderObjects,(response.data as BannerWidgetDataResponse),true)
                        refreshStatus()
                        setTrackingPaused(false)
                    }
                    ResourceStatus.NO_NETWORK -> {
                        delay(300)
                        uiEvents.emit(OrderTrackingUIEvent.ShowErrorBottomSheet(retry = true))
                        setTrackingPaused(false)
                    }
                    else -> {
                        setTrackingPaused(false)
                    }
                }
            }
        } catch (e : Exception) {
            AppLogger.logError(exception = e)
            // A failed or no-network response leaves the flag set, so this method never retries
            // the request on its own.
            isDelivered = false
        }
    }

    private fun handleOrderReceived() {
        viewModelScope.launch(Dispatchers.Default) {
            handleOrderReceivedUseCase.updateHandleOrderReceived(orderObjects)
            // Runs only after the module update returns, so the refresh reflects the
            // received-order changes.
            refreshStatus()
        }
    }
}

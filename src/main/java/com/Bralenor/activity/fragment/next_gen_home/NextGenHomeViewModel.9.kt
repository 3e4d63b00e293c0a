package com.Bralenor.activity.fragment.next_gen_home

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.CollectionsData
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeBottomNavData
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.storestatus.StoreMessageModel
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.UtilKt
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

// Part of the NextGenHomeViewModel class. It holds the home view model's
// loading, logging and store-message helpers.
// Members used here that are declared in other parts of the class:
//   val loadingLiveData: MutableLiveData<Boolean>
//   val errorResponseEvent: SingleLiveEvent<ErrorResponseModel>
//   val sectionEvent: SingleLiveEvent<Void>
//   val backEvent: SingleLiveEvent<Void>
//   val serviceGuaranteeDetails: MutableLiveData<ServiceGuaranteeDetailsData>
//   val cartRepository: StoreController
//   val moduleEvent: SingleLiveEvent<HomeViewModule>
//   val cartCounts: ConcurrentHashMap<String, Int>
//   fun fetchCollectionData(apiUrl: String, alias: String, moduleProps: ModuleProps)
//   fun isStoreSelected(): Boolean
//   fun isFlagSet(): Boolean
//   fun getRewardsLoaded(): Boolean
//   fun setOffersRefreshNeeded(value: Boolean)
//   fun setHomeRefreshNeeded(value: Boolean)
//   fun setOffersLoaded(value: Boolean)
//   fun setWalletLoaded(value: Boolean)
class NextGenHomeViewModel : NetworkingBaseViewModel(), q {

    private var storeResponse: BaseStoreResponse? = null

    private var filterTypeResponse: FilterTypeResponse? = null
    private val cartController = StoreController(MyApplication.getInstance())
    private val addressController = StoreLocationHelper(MyApplication.getInstance())
    private val pickUpLocationRepository = SelectPickUpLocationRepository()
    private val locationEvent = SingleLiveEvent<LocationData>()
    private val refreshEvent = MutableLiveData<Boolean>()

    private val collectionsMap = ConcurrentHashMap<String, CollectionsData>()
    private val dismissEvent2 = SingleLiveEvent<Void>()
    private val homeModuleLiveData2 = MutableLiveData<HomeViewModule>()

    private val homeBottomNavData = HomeBottomNavData(null, null)

    private val productTagData = HomeProductTagData(null, null)
    private var categoryDetailsMap = ConcurrentHashMap<String, CategoryDetails>()

    private val booleanEvent = SingleLiveEvent<Boolean>()

    private var currentCategoryId : String = ""

    private val flagEvent: SingleLiveEvent<Boolean>
    private val flagLiveData: MutableLiveData<Boolean>
    private val handler: Handler

    private fun getSgDetailsInfoForBottomSheet() {
        // The outer try only catches failures in starting the coroutine. Errors thrown inside the
        // coroutine never reach it.
        try {
            viewModelScope.launch {
                loadingLiveData.postValue(true)
                val resource = makeAPICall(ApiEndpoint.SG_DETAILS_API) { getSgDetailsInfo() }
                // This try covers only the status handling. An exception here clears the loading
                // flag and is logged.
                try {
                    when (resource.status) {
                        ResourceStatus.SUCCESS -> {
                            // Details are published only when data is present, sgDataInfo is
                            // non-empty and analyticsMap is non-null. Anything less is reported
                            // through sectionEvent.
                            if (resource.data != null && StringUtils.isNotEmpty(
                                    resource.data.sgDataInfo
                                ) && (resource.data.analyticsMap != null)
                            ) {
                                loadingLiveData.postValue(false)

                                serviceGuaranteeDetails.postValue(resource.data)
                            } else {
                                loadingLiveData.postValue(false)
                                sectionEvent.postValue(null)
                            }
                        }

                        ResourceStatus.FAILURE -> {
                            loadingLiveData.postValue(false)
                            errorResponseEvent.postValue(resource.error)
                        }

                        // With no network, this goes back through backEvent instead of showing an
                        // error.
                        ResourceStatus.NO_NETWORK -> {
                            loadingLiveData.postValue(false)
                            backEvent.postValue(null)
                        }

                        else -> {}
                    }
                } catch (ex: Exception) {
                    loadingLiveData.postValue(false)

                    AppLogger.logError(TAG, throwable = ex)
                }
            }
        } catch (ex: Exception) {
            refreshEvent.postValue(false)

            AppLogger.logError(TAG, throwable = ex)
        }
    }

    private fun logOfferLandingApiSuccess(message: String?) {
        try {
            // A null message is sent as an empty label. Analytics failures are only logged, so
            // they never break the caller.
            JFlEvents.getInstance().getGeneralEvents().setEventLabel(message?: "").sendEvent("Offer Landing API Success")
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
    }

    private fun updateStoreOfflineMessageInCaseOfTakeAwayDineIn() {
        // The store-online check runs on the IO dispatcher. Its result comes back through
        // StoreMessageCallback, not as a return value.
        viewModelScope.launch(Dispatchers.IO) {
            cartRepository.checkStoreOnline(StoreMessageCallback(this@NextGenHomeViewModel))
        }
    }

    private fun fetchAllCollections() {
        if (UtilKt.shouldSkipCategoryTracking()) {
            // ConcurrentHashMap iteration is weakly consistent, so entries added or removed during
            // this loop may or may not be fetched, and no exception is thrown.
            collectionsMap.forEach { it ->
                val collectionData = it.value
                // A collection without an apiUrl is still fetched, with an empty URL.
                fetchCollectionData(collectionData.apiUrl ?: "", collectionData.alias, collectionData.moduleProps)
            }
        }
    }

    private fun logOfferLandingMethodCall(message: String) {
        try {
            JFlEvents.getInstance().getGeneralEvents().setEventLabel(message).sendEvent("Offer Landing Method Call")
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
    }

    private fun updateTakeAwayDineInDetailsMessageInCaseOfNoDelivery() {
        viewModelScope.launch(Dispatchers.IO) {
            // Both pick-up flags must be non-null when the callback fires, or the non-null
            // assertions throw.
            cartRepository.checkPickUpOptions { isGoToSt, isDineIn ->
                // The store message is only shown when the home layout has a slot for it
                val index = cartCounts["STORE_MESSAGE"]
                if (index != null) {
                    moduleEvent.postValue(
                        HomeViewModule(StoreMessageModel(true, "", isGoToSt!!, isDineIn!!), 114, index)
                    )
                }
            }
        }

    }

    /**
     * Returns false when RuleEngineResponseWait does not finish within timeoutMillis. withTimeout
     * cancels the wait and throws TimeoutCancellationException, which is caught here. Other
     * exceptions propagate.
     */
    private suspend fun waitForRuleEngineResponse(timeoutMillis: Long): Boolean {
        return try {
            withTimeout(timeoutMillis) {
                RuleEngineResponseWait()
            }
        } catch (e: TimeoutCancellationException) {
            false
        }
    }

    companion object {

        private var flagYes: Boolean = false

        val TAG: String = NextGenHomeViewModel::class.java.simpleName

        fun hasRewardsLoaded(): Boolean {
            return getRewardsLoaded()
        }

        fun hasStoreSelected(): Boolean {
            return isStoreSelected()
        }

        fun hasFlagSet(): Boolean {
            return isFlagSet()
        }

        /**
         * Clears the home-refresh, offers-loaded and wallet-loaded flags. The
         * offers-refresh-needed flag is left unchanged.
         */
        fun resetFlags() {
            updateHomeRefreshNeeded(flagYes = false)
            updateOffersLoaded(flagYes = false)
            updateWalletLoaded(flagYes = false)
        }

        fun updateOffersRefreshNeeded(flagYes: Boolean) {
            setOffersRefreshNeeded(flagYes)
        }

        fun updateHomeRefreshNeeded(flagYes: Boolean) {
            setHomeRefreshNeeded(flagYes)
        }

        fun updateOffersLoaded(flagYes: Boolean) {
            setOffersLoaded(flagYes)
        }

        fun updateWalletLoaded(flagYes: Boolean) {
            setWalletLoaded(flagYes)
        }
    }


}

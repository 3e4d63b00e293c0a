package com.Bralenor.activity.fragment.next_gen_home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.DealOfferData
import com.Bralenor.models.next_gen_home.DynamicComboProductsData
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.next_gen_home.OfferLandingData
import com.Bralenor.models.next_gen_home.Top10ProductsData
import com.Bralenor.models.next_gen_home.BpgData
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.nexgencoupons.data.models.BaseNextGenCouponsModelV2
import com.Bralenor.nexgencoupons.presentation.util.CouponsUtil
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isSuccessResponse
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.gson.JsonObject
import com.dravato.androidnetworking.ApiEndpoint
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NextGenHomeViewModel : NetworkingBaseViewModel(), q {

    companion object {
        /**
         * These flags live in the companion, so they are shared by every instance for the life of
         * the process.
         */
        private var homeRefreshNeeded = false
        private var offersLoaded = false
        private var walletLoaded = false

        fun setOffersRefreshNeeded(value: Boolean) {
            offersRefreshNeeded = value
        }

        fun setHomeRefreshNeeded(b: Boolean) {
            homeRefreshNeeded = b
        }

        fun setOffersLoaded(b: Boolean) {
            offersLoaded = b
        }

        fun setWalletLoaded(b: Boolean) {
            walletLoaded = b
        }

        /**
         * This clears the home, offers-loaded and wallet flags but leaves the offers-refresh flag
         * unchanged.
         */
        fun resetFlags() {
            setHomeRefreshNeeded(false)
            setOffersLoaded(false)
            setWalletLoaded(false)
        }

        fun isOffersRefreshNeeded(): Boolean {
            return offersRefreshNeeded
        }

        fun getTag(): String {
            return TAG
        }

        fun isOffersLoaded(): Boolean {
            return offersLoaded
        }

        fun isHomeRefreshNeeded(): Boolean {
            return homeRefreshNeeded
        }
    }

    private val loadingLiveData: MutableLiveData<Boolean>

    private val cartController = StoreController(
        MyApplication.getInstance()
    )

    private val addressController = StoreLocationHelper(
        MyApplication.getInstance()
    )
    private val pickUpLocationRepository = SelectPickUpLocationRepository()
    private val locationEvent = SingleLiveEvent<LocationData>()

    private val pairEvent: SingleLiveEvent<Pair<String, Int>>

    private val refreshEvent = SingleLiveEvent<Void>()

    private var offerLandingData = OfferLandingData(null)

    /**
     * ConcurrentHashMap rejects null keys and values, so an entry can be stored only when both are
     * present.
     */
    private val top10ProductsMap = ConcurrentHashMap<String, Top10ProductsData>()
    private val dynamicComboProducts = HashMap<String, DynamicComboProductsData>()
    private val bpgDataMap = ConcurrentHashMap<String, BpgData>()

    private var categoryIdsMap = HashMap<String, List<String>>()


    private val loadingLiveData2: MutableLiveData<Triple<Int, String, String>>
    private val menuItemsEvent3: SingleLiveEvent<Triple<List<MenuItemModel>, String, Int>>

    private fun fetchSpecialOfferWidgetData(dealOfferData: DealOfferData) {
        try {
            viewModelScope.launch {
                val params = HashMap<String, String>()
                val resource =
                    makeAPICallWithDynamicType(ApiEndpoint.REQUEST_LOYALTY_WIDGET) {
                        SpecialOfferWidgetFetcher(params, dealOfferData)
                    }
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        // The safe cast checks only that the payload is a HashMap at runtime. Key
                        // and value types are not verified, and any other payload type becomes
                        // null.
                        val list = resource.data as? HashMap<String, ArrayList<DealOfferData>>?
                        if (list.isNullOrEmpty()) {
                            getBoolEvent().value = true
                        } else {
                            var found = false
                            // Only the entry keyed by this module's subtype is shown
                            for (key in list.keys) {
                                // Map keys are unique, so at most one entry matches. An entry
                                // whose value is null is treated as absent.
                                if (key == dealOfferData.moduleProps?.subType && list[key] != null) {
                                    dealOfferData.dealOfferDataList = list[key]
                                    getHomeModules().value =
                                        HomeViewModule(
                                            dealOfferData,
                                            130,
                                            moduleProps = dealOfferData.moduleProps
                                        )
                                    // False is set only here, after a module has been posted.
                                    // Every other outcome sets true.
                                    getBoolEvent().value = false
                                    found = true
                                }
                            }
                            if (!found) {
                                getBoolEvent().value = true
                            }
                        }
                    }
                    ResourceStatus.FAILURE -> {
                        getBoolEvent().value = true
                        failureEvent().value = null
                    }
                    ResourceStatus.NO_NETWORK -> {
                        getBoolEvent().value = true
                        getNoNetworkEvent().value = null
                    }

                    // Loading states are ignored, so no event fires until a final status arrives.
                    ResourceStatus.LOADING -> {
                    }
                }
            }
        } catch (e: Exception) {
            dismissEvent2.value = null
        }
    }

    private var isCohortPending: Boolean = false
    private var filterTypeResponse: FilterTypeResponse? = null

    private var storeResponse: BaseStoreResponse? = null
    private var menuSequenceResponse: MenuSequenceResponse? = null
    private val dismissEvent2 = SingleLiveEvent<Void?>()
    private var filterTags: MutableList<String?>? =
        null

    private val productTagData = HomeProductTagData(null, null)
    private var lastLoadTime: Long = 0
    private var fetchPosition: Int? = null
    private var isInitialized = false

    private var categoryDetailsMap = ConcurrentHashMap<String, CategoryDetails>()
    private val positionEvent2 = SingleLiveEvent<Int>()

    private var currentCategoryId: String = ""

    private fun showErrorMessage(errorMessage: String) {
        viewModelScope.launch {
            PushMenuPopUpFailureEvent(errorMessage)
        }
    }

    private fun processOffers(offers: ArrayList<OffersResponseData>) {
        // This runs on Dispatchers.Default, off the main thread. LiveData values touched from here
        // must be posted rather than set, because setValue requires the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            PushMilestoneOfferEvent(offers)
        }
    }

    private fun hitCheesyRewardStatusAPI() {
        val dp = DominosPreferences.getInstance()
        // Logged-out users get no call and no event.
        if (!dp.getBoolean("is_login", false)) return
//------------------Cheesy Reward LOGIC-----------------------
        viewModelScope.launch {
            val resource = makeAPICall(ApiEndpoint.HOME_NEXTGEN_CHESSYREWARD_STATUS) {
                ApiFetcherFactory.getFetcher(CheesyRewardStatusFetch::class.java)
            }
            try {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val response = resource.data as? PotpEnrollResponse
                        if (response != null) {
                            try {
                                val dp = DominosPreferences.getInstance()
                                // The full response is stored as JSON, and its enrollment status
                                // under a separate key, before the loyalty status event is sent.
                                val potpEnrollStr = Util.createGson().toJson(response)
                                dp.putString("pref_user_loyalty_response", potpEnrollStr)
                                dp.putString("pref_user_loyalty_status", response.enrollmentStatus)
                                JFlEvents.getInstance().getEventBuilder().setLoyaltyStatusEvent().send()
                                handlePotpEnrollResponse(response)
                                // With no card code, the address value is cleared first. If the
                                // program list contains "POTP2", a response carrying that code is
                                // forwarded and the address value becomes "POTP2". Otherwise, when
                                // a card code is present, a refresh is triggered.
                                if (StringUtils.isNullOrEmpty(response.loyaltyCardCode)) {
                                    getAddressLiveData().value = ""
                                    if (getLoyaltyProgramList().contains("POTP2")) {
                                        val jsonObject = JsonObject()
                                        jsonObject.addProperty("loyaltyCardCode", "POTP2")
                                        forwardJsonResponse(jsonObject, false)
                                        getAddressLiveData().value = "POTP2"
                                    }
                                } else {
                                    triggerRefresh()
                                }
                            } catch (e: Exception) {
                                DominosLog.logError(TAG, e.message)
                            }
                            getCheesyReward().potpEnrollResponse = response
                            getTertiaryModuleData().setValue(
                                HomeViewModule(
                                    getCheesyReward(),
                                    106,
                                    getCartCounts().get("CHEESY_REWARDS")
                                )
                            )
                        } else {
                            // A null payload, or one that is not a PotpEnrollResponse, counts as a
                            // failure.
                            failureEvent().value = null
                        }
                    }

                    ResourceStatus.FAILURE -> failureEvent().value = null
                    ResourceStatus.NO_NETWORK -> getNoNetworkEvent().value = null
                    ResourceStatus.LOADING -> {}
                }
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
                failureEvent().value = null
            }
        }
    }

    //------------------COUPONS LOGIC-----------------------
    private fun hitHomeOfferRailApi() {
        viewModelScope.launch {
            val resource = makeAPICall(ApiEndpoint.HOME_NEXTGEN_CHESSYREWARD_STATUS) {
                ApiFetcherFactory.getFetcher(HomeOfferRailFetch::class.java)
            }
            try {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val allOffers = ArrayList<OffersResponseData>()
                        val milestoneOffers = ArrayList<OffersResponseData>()
                        val baseModel = resource.data as? BaseNextGenCouponsModelV2
                        baseModel?.coupons?.forEach { offersDatamodels ->
                            if (offersDatamodels.category != "PAYMENT_OFFERS") {
                                offersDatamodels.data.forEach {
                                    if (it.applicable) {  // show applicable offers in this list
                                        val offerResponseData = CouponsUtil.mapToOffersResponse(it, resource.data?.timestamp)
                                        // Offset of the offer's timestamp from the device clock at
                                        // parse time: a timestamp 5,000 ms ahead of the device
                                        // gives 5000, and one behind it gives a negative value.
                                        offerResponseData.serverSystemTimeDiff =
                                            offerResponseData.timestamp - System.currentTimeMillis()
                                        allOffers.add(offerResponseData)
                                        // The label match is an exact, case-sensitive comparison
                                        // with "General_Milestone".
                                        if (offerResponseData.labelType.equals("General_Milestone")) milestoneOffers.add(
                                            offerResponseData
                                        )
                                    }
                                }
                            }
                        }

                        // Both lists are built before this check, but they are published only when
                        // the payload's own status is a success; otherwise they are dropped and a
                        // failure event fires.
                        if (resource.data != null && resource.data?.status.isSuccessResponse()) {
                            setAllOffers(allOffers)
                            forwardOffersList(milestoneOffers)
                            // The milestone module gets every applicable offer, while
                            // forwardOffersList above gets only the "General_Milestone" subset.
                            getMilestoneOffers2().milestoneOffers = allOffers
                            getModuleLiveData().value =
                                HomeViewModule(
                                    getMilestoneOffers2(),
                                    107,
                                    getCartCounts().get("OFFERS"),
                                )
                        } else {
                            failureEvent().value = null
                        }
                    }

                    ResourceStatus.FAILURE -> failureEvent().value = null
                    ResourceStatus.NO_NETWORK -> getNoNetworkEvent().value = null
                    // Loading states are ignored here as well.
                    ResourceStatus.LOADING -> {}
                }
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
                failureEvent().value = null
            }
        }
    }

    private fun fetchAliasedModule(jsonUrl: String, aliasName: String, module: ModuleProps?) {
        // This runs on Dispatchers.Default and hands this view model to the coroutine, so work on
        // the view model's state from there happens off the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            FetchTop10DataCoroutine(module, this@NextGenHomeViewModel, aliasName, jsonUrl)
        }
    }

    private fun loadMenuSequence() {
        menuSequenceResponse = UtilKt.getMenuSequenceResponse()
    }
}

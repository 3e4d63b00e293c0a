package com.Bralenor.activity.fragment.next_gen_home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.DynamicComboProductsData
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeBottomNavData
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.MilestoneOffersData
import com.Bralenor.models.next_gen_home.ServiceGuaranteeDetailsData
import com.Bralenor.models.reward.TermsConditionResponse
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StoreConfig
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NextGenHomeViewModel : NetworkingBaseViewModel(), q {

    private val cartItemLiveData = MutableLiveData<ServerCartItem>()

    private val baseResponse = MutableLiveData<BaseResponseModel>()

    private val storeController = StoreController(MyApplication.getInstance())
    private val addrController = StoreLocationHelper(MyApplication.getInstance())
    private val pickupLocationRepository = SelectPickUpLocationRepository()

    private val locationLiveData = SingleLiveEvent<LocationData?>()

    private val refreshLiveData = SingleLiveEvent<Void?>()

    private val homeModulesData = MutableLiveData<HomeViewModule?>()

    private val secondaryModulesData = MutableLiveData<HomeViewModule?>()

    private val termsresponse = MutableLiveData<TermsConditionResponse?>()

    private val termsConditionResponse = MutableLiveData<TermsConditionResponse?>()
    private val offerApiLoadedLiveData = MutableLiveData<Boolean>()


    private val serviceGuaranteeLiveData = MutableLiveData<ServiceGuaranteeDetailsData>()

    private val milestoneOffersData = MilestoneOffersData(mutableListOf(), null)
    private val tempDynamicComboData = hashMapOf<String, DynamicComboProductsData>()

    private val failureLiveData = SingleLiveEvent<Void?>()
    private val sectionEvent = SingleLiveEvent<Void?>()
    private val backEvent = SingleLiveEvent<Void?>()
    private val loaderEvent = SingleLiveEvent<Boolean?>()
    private val moduleEvent = SingleLiveEvent<HomeViewModule?>()
    private val moduleRefreshLiveData = MutableLiveData<HomeViewModule?>()
    private val menuUpdateLiveData = MutableLiveData<HomeViewModule?>()
    private val scrollToPositionLiveData = SingleLiveEvent<Pair<Float?, Boolean?>?>()

    private val homeProductTagLiveData = HomeProductTagData(null, null)
    private var categoryDetailsMap = ConcurrentHashMap<String, CategoryDetails>()


    private val addToCartEvent = SingleLiveEvent<Boolean?>()

    private val scrollStateEvent = SingleLiveEvent<Int?>()

    private var isFirstLoad = false

    private val _menuItemsEvent = SingleLiveEvent<Triple<List<MenuItemModel>, String, Int>>()

    private val _errorState = MutableLiveData<Triple<Int, String, String>?>()


    private var _bottomNavData = MutableLiveData<HomeBottomNavData?>()


    private val productModules = MutableLiveData<HomeViewModule?>()

    private val dsCrossSellTimerMap: MutableMap<String, Pair<Long, Boolean>> = mutableMapOf()
    private var dynamicComboResp: DynamicComboReorder? = null

    private var isCartSynced = false
    private var hasFetchedNghHome = false
    var isEnable = false

    companion object {
        val TAG: String = NextGenHomeViewModel::class.java.simpleName

        /**
         * These flags live in the companion object, so they are shared by every instance and
         * outlive any single view model.
         */
        var irctcStoreFlag = false
        var irctcSessionFlag = false
        var irctcFlag = false
        var offersRefreshNeeded = false

        /**
         * Clears only the three train-related flags. offersRefreshNeeded is left as it is.
         */
        fun resetIrctcFlags() {
            irctcStoreFlag = false
            irctcSessionFlag = false
            irctcFlag = false
        }
    }

    var storeTimingsMap: BaseStoreResponse? = null

    private var filterResponse: FilterTypeResponse? = null

    private var menuSequenceResponse: MenuSequenceResponse? = null

    /**
     * Fires the "nghLocationControl" event with the location type, timings, GPS state
     * and the saved address details. An empty [type] is treated as "previous store".
     */
    fun trackLocationControl(time: Long, type: String, gpsPopUpVisible: String, loadTime: Long, gpsEnable: String) {
        try {
            // Case matters here: an empty type is reported as "previous store", and only that
            // type, in any letter case, marks the cart as synced.
            val locationType = type.ifEmpty { "previous store" }
            if (locationType.equals("previous store", ignoreCase = true)) {
                isCartSynced = true
            }

            saveLocationType(locationType)
            val locPrefsCtrl = DominosPreferences.getInstance()
            val eventName = "nghLocationControl"
            val addressTag = locPrefsCtrl.getString("pref_nex_gen_address_tag", "")
            // Prefers the next-gen address tag and falls back to the stored customer address name,
            // defaulting to "Home".
            val addressName = if (addressTag.isNullOrEmpty()) locPrefsCtrl.getString("customer_address_name", "Home") else addressTag

            val savedDisplayAddress = locPrefsCtrl.getString("pref_nex_gen_display_address", "")
            // Prefers the next-gen display address and falls back to the plain stored address.
            val displayAddress = if (savedDisplayAddress.isNullOrEmpty()) locPrefsCtrl.getString("address", "") else savedDisplayAddress

            val events = JFlEvents.getInstance().generalEvents
                .setEventCategory(eventName)
                .setLoadingTime(loadTime.toString())
                .setLoadingStatus(time.toString())
                .setCustomerAddress(locationType)
                .setGpsPopUpVisible(gpsPopUpVisible)
                .setCustomerAddressName(addressName)
                .setCustomerDisplayAddress(displayAddress)
                .setGpsEnable(gpsEnable)
                .setGpsLocationTime(if (type == "gps") time.toString() else "-1")
                .setIpLocationTime(if (type == "ip") time.toString() else "-1")
            // Falls back to the configured store id when no store id preference is saved.
            val storeId = locPrefsCtrl.getString("pref_store_id", StoreConfig.getStoreId()) as String
            events.setStoreId(storeId).fireEventByName(eventName)

        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }

    }

    fun getHomeModules(): MutableLiveData<HomeViewModule?> {
        return homeModulesData
    }

    fun getSectionEvent(): SingleLiveEvent<Void?> {
        return sectionEvent
    }

    fun resetIrctcStateIfNeeded() {
        // Clears train state only when the store flag is set. The preferences and the disabled
        // event are touched only if delivery-on-train was on, so the event fires once per
        // switch-off.
        if (irctcStoreFlag) {
            clearTrainState()
            val prefs = DominosPreferences.getInstance()
            if (prefs.getBoolean("isDeliverOnTrain", false)) {
                prefs.putBoolean("isDeliverOnTrain", false)
                prefs.putString("irctc_store_id", "")
                JFlEvents.getInstance().irctcEvents.setIrctcDetails(null).trackIrctcDisabled()
            }
        }
    }

    fun getServerCartItem(): MutableLiveData<ServerCartItem> {
        return cartItemLiveData
    }

    fun getBackEvent(): SingleLiveEvent<Void?> {
        return backEvent
    }

    fun trackOrderStatus(storeId: String, orderId: String, status: String) {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    fun getServiceGuaranteeDetails(): MutableLiveData<ServiceGuaranteeDetailsData> {
        return serviceGuaranteeLiveData
    }

    /**
     * Returns the position of the first home module with view type 131, or -1 if none.
     */
    fun getViewType131ModulePosition(): Int {
        // Returns at the first match, so with duplicate modules of this view type only the lowest
        // index is reported.
        getHomeInfo().moduleItems.forEachIndexed { index, module ->
            if (module.viewType == 131) {
                return index
            }
        }
        return -1
    }

    fun trackSectionView(sectionName: String) {
        viewModelScope.launch {
        }
    }

    fun getMenuItemsEvent(): SingleLiveEvent<Triple<List<MenuItemModel>, String, Int>> {
        return _menuItemsEvent
    }

    fun getModuleUpdate(): MutableLiveData<HomeViewModule?> {
        return menuUpdateLiveData
    }

    fun trackOfferStripClick(stripText: String, offerData: OffersResponseData) {
        var redeemedCount = 0
        offerData.milestonesCouponDTOList?.forEach { detail ->
            if (detail.redeemed) {
                redeemedCount++
            }
        }
        // A non-null milestone list counts as "milestone" even when it is empty. Other offers map
        // two known template prefixes and pass any other prefix through as is, possibly null.
        val offerType = if (offerData.milestonesCouponDTOList != null) {
            "milestone"
        } else {
            when (offerData.couponDetail?.templatePrefix) {
                "percentDiscount" -> "percentage discount"
                "fixDiscount" -> "flat discount"
                else -> offerData.couponDetail?.templatePrefix
            }
        }
        // The offer counts as applied only when the saved selected deal id equals this offer's
        // coupon code.
        val isApplied = DominosPreferences.getInstance().getString("pref_selected_deal_id", "") == offerData.couponCode
        val events = JFlEvents.getInstance().generalEvents
        events.setEventAction("Click")
        events.setSectionName("offer section")
        // The strip has no list position, so position and sub-position are always sent as "-1".
        events.setOfferPosition("-1")
        events.setOfferSubPosition("-1")
        events.setOfferText(stripText)
        events.setOfferType(offerType)
        events.setOfferPlacement("bottom strip")
        // The redeemed count is attached only to milestone offers.
        if (offerType.equals("milestone")) {
            events.setRedeemedCount(redeemedCount.toString())
        }
        events.setOfferStatus(if (isApplied) "applied" else "not applied")
        events.setScreenName("nextgen home screen")
        events.setReferrerScreen(MyApplication.getInstance().previousScreenName)
        events.fireEventByName("Click")
    }

    /**
     * Starts a background timer that ticks at once and then every 2000 ms, posting (position,
     * productId, count) with counts 1, 2, 3… to the error state. After 5 s the observer has seen
     * counts 1, 2 and 3.
     */
    fun fetchDsCrossSellData(requestPayload: String?, productId: String, position: Int, source: String?) {
        val timer = Timer()
        var pollCount = 1
        timer.schedule(object : TimerTask() {
            // Runs on the timer's own thread, so it has to use postValue rather than setValue.
            override fun run() {
                getErrorState().postValue(Triple(position, productId, pollCount.toString()))
                pollCount++
            }
        }, 0L, 2000L)
        viewModelScope.launch {
            val startTime = System.currentTimeMillis()
            val algo = UtilKt.getDsCrossSellAlgo(Util.getBaseConfig()?.dsCrossSellVariant)
            val result = makeAPICall(ApiEndpoint.DS_CROSS_SELL_API) { apiService ->
                apiService.getDsCrossSellData(requestPayload, algo)
            }
            // Both branches cancel the timer before posting "COMPLETED", so no further counts are
            // scheduled after the terminal value.
            when (result.status) {
                ResourceStatus.SUCCESS -> {
                    timer.cancel()
                    getErrorState().postValue(Triple(position, productId, "COMPLETED"))
                    DominosPreferences.getInstance().putString("pref_ds_cross_sell_algo", algo)
                    // A missing cohort id is stored as an empty string, which overwrites any
                    // earlier id.
                    DominosPreferences.getInstance().putString("pref_cohort_id", result.data?.meta?.cohortId ?: "")
                    handleCrossSellResponse(result.data, productId, position)
                }
                else -> {
                    timer.cancel()
                    getErrorState().postValue(Triple(position, productId, "COMPLETED"))
                    // On any non-success status the stored algorithm becomes "static", and the
                    // cross-sell event is posted with the product id and position.
                    DominosPreferences.getInstance().putString("pref_ds_cross_sell_algo", "static")
                    getCrossSellEvent().postValue(Pair(productId, position))
                    val endTime = System.currentTimeMillis()
                    val errorMessage = result.error?.displayMsg.toString()
                    // Latency runs from the start of the coroutine to the failure. A response
                    // after 1200 ms reports "1200".
                    val latency = endTime - startTime
                    forwardToG4(errorMessage, latency.toString(), requestPayload, source)
                    sendCohortFailureAnalytics(errorMessage, latency.toString(), requestPayload, source)
                }
            }
        }
    }

    fun getErrorState(): MutableLiveData<Triple<Int, String, String>?> {
        return _errorState
    }

    fun isEnable(): Boolean = isEnable

    fun trackBpgHomeScreenEvent(bpgHomeScreenEvents: HomePageAction.BpgHomeScreenEvents) {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    fun trackEventData(data: String?) {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    fun getBottomNavData(): MutableLiveData<HomeBottomNavData?> {
        return _bottomNavData
    }

    fun getCartRepository(): StoreController {
        return storeController
    }

    fun trackBpgBannerVisibility(bpgBannerAlias: String?, visible: String) {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    fun fetchTempDynamicComboData() {
        if (UtilKt.isDynamicComboEnabled()) {
            // Runs only when dynamic combo is enabled and issues one fetch per stored entry. A
            // null URL or alias is passed as an empty string.
            for ((_, value) in tempDynamicComboData) {
                fetchDynamicComboData(value.apiUrl ?: "", value.alias ?: "", value.moduleProps)
            }
        }
    }

    fun getProductModules(): MutableLiveData<HomeViewModule?> {
        return productModules
    }


    fun getModuleEvent(): SingleLiveEvent<HomeViewModule?> {
        return moduleEvent
    }

    fun trackCollectionsEvent(collectionsEvents: HomePageAction.CollectionsEvents) {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }


    fun getDynamicComboReorder(): DynamicComboReorder? {
        return dynamicComboResp
    }

    fun getTermsResponse(): MutableLiveData<TermsConditionResponse?> {
        return termsresponse
    }

    fun trackOfferCategoryClick(category: OffersResponseData?) {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    fun getRefreshEvent(): SingleLiveEvent<Void?> {
        return refreshLiveData
    }

    fun getTermsResponseAlt(): MutableLiveData<TermsConditionResponse?> {
        return termsConditionResponse
    }

    fun getModuleRefresh(): MutableLiveData<HomeViewModule?> {
        return moduleRefreshLiveData
    }

    fun getSecondaryModules(): MutableLiveData<HomeViewModule?> {
        return secondaryModulesData
    }

    fun getLoaderCall(): SingleLiveEvent<Boolean?> {
        return loaderEvent
    }

    fun failureEvent(): SingleLiveEvent<Void?> {
        return failureLiveData
    }

    fun getScrollPositionEvent(): SingleLiveEvent<Pair<Float?, Boolean?>?> {
        return scrollToPositionLiveData
    }

}

package com.Bralenor.activity.fragment.next_gen_home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.CatalogHelper
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.Product
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.BpgData
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.ModulesItem
import com.Bralenor.models.next_gen_home.QuickOrderData
import com.Bralenor.models.next_gen_home.Top10ProductsData
import com.Bralenor.models.orders.OrderHistoryResponse
import com.Bralenor.nextGenCart.data.repository.CartSgInfoRepository
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.storestatus.StoreMessageStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.LocationUtil
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StoreConfig
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class NextGenHomeViewModel : NetworkingBaseViewModel(), q {

    private var isCartSynced: Boolean = false
    private var storeResponse: BaseStoreResponse? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var filterTypeResponse: FilterTypeResponse
    var isInitialized: Boolean = false

    private val cartController = StoreController(MyApplication.getInstance())
    val addressController = StoreLocationHelper(MyApplication.getInstance())
    val pickUpLocationRepository = SelectPickUpLocationRepository()
    val locationEvent: SingleLiveEvent<LocationData> = SingleLiveEvent<LocationData>()

    private var moduleIndexes = ConcurrentHashMap<String, Int>()

    private val quickOrderData =
        QuickOrderData(
            null,
            OrderHistoryResponse(),
            null,
            null,
            null
        )
    private val top10ProductsMap = ConcurrentHashMap<String, Top10ProductsData>()

    private val bpgDataMap = ConcurrentHashMap<String, BpgData>()

    private val homeModulesLiveData = MutableLiveData<List<HomeViewModule>>()

    val refreshEvent2: SingleLiveEvent<Void> = SingleLiveEvent<Void>()

    val modulesItemEvent: SingleLiveEvent<ModulesItem> = SingleLiveEvent<ModulesItem>()
    private val positionEvent = SingleLiveEvent<Int>()
    val boolEvent = SingleLiveEvent<Boolean>()
    private val productTagData = HomeProductTagData(null, null)

    private var categoryDetailsMap =
        ConcurrentHashMap<String, CategoryDetails>()

    private val positionEvent2 = SingleLiveEvent<Int>()
    private var defaultFilterType = FilterTypeResponse()
    private var personalizedData =
        MyApplication.getInstance().personalizedData
    private var currentCategoryId: String = ""
    private var hasLoadedHome = false
    private val boolEvent2 = SingleLiveEvent<Boolean>()
    private val boolLiveData = MutableLiveData<Boolean>()
    private val boolLiveData2 = MutableLiveData<Boolean>()
    private val menuItemsEvent = SingleLiveEvent<Triple<List<MenuItemModel>, String, Int>>()
    val offersLiveData = MutableLiveData<OfferLandingModel>()
    private val menuItems = ArrayList<MenuItemModel>()

    private fun isLowFrequencyUser(): Boolean {
        if (!DominosPreferences.getInstance().getBooleanFromSharedPreferences("is_login", false)) return true

        val frequency = DominosPreferences.getInstance().getStringFromSharedPreferences(
            "pref_user_frequency",
            ""
        )

        // A user who is not logged in, or has no stored frequency, counts as low frequency.
        return frequency.equals("N", true) ||
                frequency.equals("L", true) ||
                frequency.equals("S", true) ||
                frequency == ""
    }

    /**
     * There is no login check here, and an empty frequency returns false.
     */
    private fun isMediumOrHighFrequency(): Boolean {
        val frequency = DominosPreferences.getInstance().getStringFromSharedPreferences(
            "pref_user_frequency",
            ""
        )

        return frequency.equals("M", true) ||
                frequency.equals("H", true)
    }

    private fun sendLocationAccurateEvents() {
        val context = MyApplication.getInstance()

        // Both start from the discovery source. Later checks override them in order: GPS or a
        // synced cart first, then an IP default store for source only, then the default store for
        // accuracy only.
        var source = UtilKt.getDiscoverySource()
        var accuracy = UtilKt.getDiscoverySource()
        if (LocationUtil.hasLocationPermission(context) && LocationUtil.isGpsEnabled(context)) {
            source = "gps"
            accuracy = if (isCartSynced) "previous store" else "gps"
        } else {
            if (isCartSynced) {
                source = "previous store"
                accuracy = "previous store"
            }
        }
        if (DominosPreferences.getInstance().getBooleanFromSharedPreferences("is_ip_default_store", false)) {
            source = "ip"
        }
        // When pref_store_id is absent, the default argument is the configured store id itself, so
        // a missing store id also reports accuracy "default".
        if (DominosPreferences.getInstance().getStringFromSharedPreferences(
                "pref_store_id",
                StoreConfig.getStoreId()
            )?.equals(StoreConfig.getStoreId(), true) == true
        ) {
            accuracy = "default"
        }
        // These are separate try blocks so a failure setting the user property still lets the
        // event fire.
        try {
            JFlEvents.getInstance()
                .userPropertyBuilder
                .setCustomerLocation(source)
                .submit()
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
        try {
            JFlEvents.getInstance()
                .generalEvents
                .setUserAction("nghLocationAccurate")
                .setSource(source)
                .setAccuracy(accuracy)
                .setStoreId(
                    DominosPreferences.getInstance()
                        .getStringFromSharedPreferences("pref_store_id", StoreConfig.getStoreId()) as String
                )
                .setScreenName("nextgen home screen")
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .fireEventByName("nghLocationAccurate")
        } catch (ex: Exception) {
            DominosLog.logError("", ex.message)
        }
    }

    private fun sendNghLocationEvents() {
        val source = UtilKt.getDiscoverySource()
        try {
            JFlEvents.getInstance()
                .userPropertyBuilder
                .setCustomerLocation(source)
                .submit()
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
        try {
            JFlEvents.getInstance()
                .generalEvents
                .setUserAction("nghLocation")
                .setSource(source)
                .setStoreId(
                    DominosPreferences.getInstance()
                        .getStringFromSharedPreferences("pref_store_id", StoreConfig.getStoreId()) as String
                )
                .setScreenName("nextgen home screen")
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .fireEventByName("nghLocation")
        } catch (ex: Exception) {
            DominosLog.logError("", ex.message)
        }
    }

    private fun showAlert() {
        viewModelScope.launch(Dispatchers.Default) {
            // The 750 ms wait delays the first alert. distinctUntilChanged skips an alert that
            // repeats the one just shown. Collection runs until the view model is cleared.
            delay(750)
            CatalogHelper
                .getAlertMessageFlow()
                .distinctUntilChanged()
                .collect {
                    showAlertMessage(it)
                }
        }
    }

    private fun showDeliveryEtaProgress() {
            viewModelScope.launch(Dispatchers.Default) {
                // The in-progress flag is set and the widget refreshed only when the repository
                // reports that SG delivery info should be used.
                if (CartSgInfoRepository.doGetDeliveryInfoFromSgAPI()) {
                    CartSgInfoRepository.setPrefDeliveryTimeFromSgInProgress(true)
                    refreshOrderTypeWidget()
                }
            }
    }

    /**
     * Every failure path does the same three things: load home content without fallback data, post
     * false on boolEvent, and fire refreshEvent2. The outer catch only covers errors thrown before
     * the coroutine starts.
     */
    private fun callDiscoveryFallbackApi() {
        try {
            val cachedResponse = Util.getCachedConfigResponse(MyApplication.getInstance())
            if(cachedResponse != null && cachedResponse.disableNextgenFallbackAPI){
                loadHomeContent(false)
                boolEvent.value = false
                refreshEvent2.postValue(null)
                return;
            }
            // viewModelScope runs on the main dispatcher, which is why boolEvent.value can be set
            // directly inside this block.
            viewModelScope.launch {
                val resource = makeAPICall(
                    ApiEndpoint.NEXTGEN_FALLBACK_API,
                    cacheKey = 0,
                    call = discoveryFallbackResponseCall()
                )

                try {
                    // Statuses other than SUCCESS, FAILURE and NO_NETWORK change nothing, so the
                    // screen waits for a later emission.
                    when (resource.status) {
                        ResourceStatus.SUCCESS -> handleResponse(resource)
                        ResourceStatus.FAILURE -> {
                            loadHomeContent(false)
                            boolEvent.value = false
                            refreshEvent2.postValue(null)
                        }

                        ResourceStatus.NO_NETWORK -> {
                            loadHomeContent(false)
                            boolEvent.value = false
                            refreshEvent2.postValue(null)
                        }

                        else -> {}
                    }
                } catch (e: Exception) {
                    loadHomeContent(false)
                    boolEvent.value = false
                    refreshEvent2.postValue(null)
                }

            }
        } catch (e: Exception) {
            loadHomeContent(false)
            boolEvent.value = false
            refreshEvent2.postValue(null)
        }
    }

    /**
     * A null product, or one with no disabled order types, is never treated as disabled.
     */
    private fun isProductDisabledForOrderType(product: Product?): Boolean {
            // Check if we have any disabled order types
            if (product?.disabledOrderTypes == null || product.disabledOrderTypes!!.isEmpty()) {
                return false
            }

            // Get the current order type
            val isDeliverySelected =
                DominosPreferences.getInstance().getBooleanFromSharedPreferences("pref_is_delivery", false)

            if (isDeliverySelected) {
                // Delivery selected: check if DELIVERY is disabled
                return product.disabledOrderTypes?.containsOrderType("DELIVERY") ?: false
            } else {
                try {
                    val orderType = DominosPreferences.getInstance().getStringFromSharedPreferences(
                        "order_type",
                        ""
                    )

                    // An empty or unknown order_type makes valueOf throw IllegalArgumentException,
                    // so the catch below falls back to checking DELIVERY.
                    val currentOrderType =
                        DeliveryType.valueOf(orderType ?: "")

                    when (currentOrderType) {
                        // Curbside shares the PICKUP restriction with takeaway.
                        DeliveryType.P, DeliveryType.CURBSIDE -> {
                            return product.disabledOrderTypes?.containsOrderType("PICKUP")
                                ?: false
                        }

                        DeliveryType.DINEIN -> {
                            return product.disabledOrderTypes?.containsOrderType("DINE_IN")
                                ?: false
                        }
                    }
                } catch (e: Exception) {
                    return product.disabledOrderTypes?.containsOrderType("DELIVERY") ?: false
                }
            }
        }


    private fun sendAlgoEvent(algo: String, isError: Boolean = false) {
        try {
            val cohortId = DominosPreferences.getInstance().getStringFromSharedPreferences(
                "pref_cohort_id",
                ""
            ).toString()
            // On error, the cohort is sent as "-1" instead of the stored cohort id.
            JFlEvents.getInstance()
                .userPropertyBuilder
                .setCohort(if (isError) "-1" else cohortId)
                .setAlgo(algo)
                .submit()
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
    }
    /**
     * These flags live in the companion object, so they are shared by every instance for the life
     * of the process.
     */
    companion object Statics {
        val TAG: String = NextGenHomeViewModel::class.java.simpleName
        var autoFetchPaused: Boolean = false
        var isHomeRefreshed: Boolean = false
        var isStoreRefreshed: Boolean = false
        var isMenuRefreshed: Boolean = false

        fun resetRefreshFlags() {
            isHomeRefreshed = false
            isStoreRefreshed = false
            isMenuRefreshed = false
        }
    }
    private fun loadModules() {
        // Loyalty data is requested before any module fetch whenever the cached config enables it.
        // A missing config counts as disabled.
        val nghPlpInCartEnabled = Util.getCachedConfigResponse(MyApplication.getInstance())?.isLoyaltyEnable ?: false
        if (nghPlpInCartEnabled) {
            fetchLoyaltyData()
        }

        // Iteration order over the ConcurrentHashMap is not defined, so these fetches start in no
        // fixed order. Keys not listed below are ignored.
        moduleIndexes.forEach { (key, value) ->
            when (key) {
                "OFFERS" -> {
                    fetchOffers()
                }

                "MODULE_SG_ONE_CLICK" -> {
                    fetchSgOneClickModule()
                }

                "MODULE_OFFER_LANDING_COUPON_POPUP" -> {
                    prepareModule("MODULE_OFFER_LANDING_COUPON_POPUP")
                    fetchOfferLandingCouponPopup()
                }

                "REORDER_ITEMS_WISE" -> {
                    if (UtilKt.isLegacyFlowEnabled()) {
                        fetchLegacyReorderItems()
                    } else {
                        fetchReorderItems()
                    }
                }

                "STORE_MESSAGE" -> {
                    // In delivery mode the message depends on the store's NO_DELIVERY status.
                    // Takeaway and dine-in always use the offline message.
                    if (PrefUtil.getBoolean(MyApplication.getInstance(), "pref_is_delivery", false)) {
                        if (StoreMessageStatus.getInstanceLazy().getStatus() == StoreMessageStatus.StoreOnlineStatus.NO_DELIVERY
                        ){
                            updateNoDeliveryStoreMessage()
                        } else {
                            updateDeliveryStoreMessage()
                        }
                    } else {
                        updateStoreOfflineMessageInCaseOfTakeAwayDineIn()
                    }
                }

                "TRACK_ORDER" -> {
                    fetchTrackOrder()
                }

                "MODULE_NPS_FEEDBACK" -> {
                    fetchNpsFeedback()
                }

                "MODULE_NG_TRACK_ORDER" -> {
                    // The new tracking module loads only when the post-order variant is on and a
                    // temporary order id is stored.
                    if (NextGenOrderTrackingUtil.getNGPostOrderVariant() && DominosPreferences.getInstance()
                            .getStringFromSharedPreferences(
                                "pref_track_order_id_temp",
                                ""
                            ).isNotBlankString()
                    ) {
                        fetchNgTrackOrder()
                    }
                }
            }
        }

        // The URL passed is dataHandler when set, else apiUrl, else an empty string. For example,
        // a null dataHandler with apiUrl "x" passes "x", and both null passes "". A missing alias
        // passes "" as its alias.
        top10ProductsMap.forEach { (alias, _) ->
            fetchAliasedModule(
                top10ProductsMap[alias]?.dataHandler
                    ?: if (top10ProductsMap[alias]?.apiUrl != null) top10ProductsMap[alias]?.apiUrl
                        ?: "" else "",
                top10ProductsMap[alias]?.alias
                    ?: "", top10ProductsMap[alias]?.moduleProps
            )
        }

        val iterator = bpgDataMap.iterator()

        // LiveData.setValue must run on the main thread, so loadModules has to be called from it.
        // The list is cleared before the BPG fetches start.
        homeModulesLiveData.value = emptyList()

        while (iterator.hasNext()) {
            val next = iterator.next()
            // With BPG disabled, an entry is neither fetched nor tracked as hidden.
            if (UtilKt.isBpgEnabled()) {
                UtilKt.findModuleAliasPair(next.value.alias.orEmpty())?.let { keyPair ->
                    fetchHomeBpgData(next.value.alias, keyPair.first, keyPair.second)
                } ?: run {
                    // agar key pair null hai to vo alias kahi pe display nahi hoga
                    trackBpgBannerVisibility(
                        bpgBannerAlias = next.value.alias,
                        visible = false.toString()
                    )
                }
            }
        }
        
        refreshDynamicCombos()

        fetchAllCollections()
    }

}

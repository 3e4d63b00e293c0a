package com.Bralenor.activity.fragment.next_gen_home

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.next_gen_home.utils.SheetAction
import com.Bralenor.analytics.GeneralEvents
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.iplocation.IpLocationHelper
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.MyAddress
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.MilestoneOffersData
import com.Bralenor.models.next_gen_home.QuickOrderData
import com.Bralenor.models.next_gen_home.ServiceGuaranteeDetailsData
import com.Bralenor.models.orders.OrderHistoryResponse
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.sgoneclick.presentation.extentions.hasItems
import com.Bralenor.storestatus.StoreMessageStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.MoengageUtils
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isTrueOrNull
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Home screen state. The flags in the companion object are static, so they outlive any single
 * instance of this ViewModel and are shared by all of them.
 */
class NextGenHomeViewModel : NetworkingBaseViewModel(), q {

    companion object {
        val TAG: String = NextGenHomeViewModel::class.java.simpleName
        var isLaunchHandled = false
        var isLocationHandled = false
        var isStoreHandled = false
        var isPopupHandled = false

        /**
         * isLaunchHandled is left as it is here; only the location, store and popup flags are
         * cleared.
         */
        fun resetHandledFlags() {
            isLocationHandled = false
            isStoreHandled = false
            isPopupHandled = false
        }
    }

    private lateinit var defaultStore: BaseStoreResponse
    private var filterTypeResponse: FilterTypeResponse? = null
    private var isProcessing = false
    private val storeController = StoreController(MyApplication.getInstance())
    private val storeLocationHelper = StoreLocationHelper(MyApplication.getInstance())
    private val selectPickUpLocationRepository = SelectPickUpLocationRepository()
    private val locationEvent = SingleLiveEvent<LocationData>()
    private val homeSignalEvent = SingleLiveEvent<Void>()
    val homeModuleLiveData = MutableLiveData<HomeViewModule>()
    private val serviceGuaranteeDetails = MutableLiveData<ServiceGuaranteeDetailsData>()
    private val milestoneOffersData = MilestoneOffersData(ArrayList(), null)
    private val quickOrderData = QuickOrderData(null, OrderHistoryResponse(), null, null, null)
    val sheetActionEvent = SingleLiveEvent<SheetAction>()
    private val homeProductTagData = HomeProductTagData(null, null)
    private var categoryDetailsMap = ConcurrentHashMap<String, CategoryDetails>()
    private var currentKey = ""
    private var isInitialized = false
    private val booleanState = MutableLiveData<Boolean>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val handler = Handler(Looper.getMainLooper())
    private val countDownTimers = ArrayList<CountDownTimer>()
    var productDefinitions: ArrayList<ProductDefinition> = ArrayList()
    var addons: ArrayList<Addon> = ArrayList()

    fun fetchSgOneClickData() {
        try {
            val isUserLoggedIn =
                DominosPreferences.getInstance()
                    .getBoolean("is_login", false)
            // The widget is fetched only for logged-in users. Otherwise nothing is posted at all.
            if (isUserLoggedIn) {
                // This runs on IO, so results go out through postValue. Calling setValue off the
                // main thread would throw.
                viewModelScope.launch(Dispatchers.IO) {
                    val response = makeAPICall(ApiEndpoint.SG_ONE_CLICK_API) {
                        fetchSgOneClickWidget()
                    }
                    try {
                        when (response.status) {
                            ResourceStatus.SUCCESS -> {
                                val responseData = response.data
                                if (responseData != null) {
                                    if (responseData.errorResponseModel == null) {
                                        // The response is cached even when it has no items. The
                                        // module is posted only when it does.
                                        sgOneClickWidgetData.sgOneClickWidgetResponse =
                                            responseData
                                        if (hasItems(sgOneClickWidgetData.sgOneClickWidgetResponse)) {
                                            moduleUpdate.postValue(
                                                HomeViewModule(
                                                    sgOneClickWidgetData,
                                                    129,
                                                    cartCounts["MODULE_SG_ONE_CLICK"]
                                                )
                                            )
                                        }
                                        // Add Attributes
                                        if (responseData.analyticsResponse != null &&
                                            responseData.analyticsResponse.isNotEmpty()
                                        ) {
                                            MoengageUtils.addAttributes(
                                                MyApplication.getInstance(),
                                                responseData.analyticsResponse
                                            )
                                        }
                                    } else {
                                        // An error model in a successful response is reported the
                                        // same way as a FAILURE status.
                                        failureEvent.postValue(null)
                                    }
                                } else {
                                    failureEvent.postValue(null)
                                }
                            }

                            ResourceStatus.FAILURE -> {
                                failureEvent.postValue(null)
                            }

                            ResourceStatus.NO_NETWORK -> {
                                noNetworkEvent.postValue(null)
                            }

                            else -> {}
                        }
                    } catch (ex: Exception) {
                        AppLogger.logError(TAG, null, ex)
                    }
                }
            }
        } catch (ex: Exception) {
            AppLogger.logError(TAG, null, ex)
        }
    }

    /**
     * Fetches the store for the last saved coordinates; for a logged-in user the
     * coordinates of a matching saved address are used instead.
     **/
    fun fetchStoreForCurrentLocation() {
        // With nothing saved, this defaults to 0.0, so the string "0.0" is passed on.
        var latitude =
            PrefUtil.getDouble(MyApplication.getInstance(), "lat", 0.0).toString()
        var longitude =
            PrefUtil.getDouble(MyApplication.getInstance(), "long", 0.0).toString()

        val isUserLoggedIn =
            DominosPreferences.getInstance()
                .getBoolean("is_login", false)

        if (isUserLoggedIn) {
            val savedAddresses: List<MyAddress> =
                MyApplication.getInstance().mMyAddressList
            if (savedAddresses.isNotEmpty()) {
                // There is no break, so when several saved addresses match, the last one wins.
                // Later checks compare against coordinates already replaced by an earlier match.
                for (address: MyAddress in savedAddresses) {
                    if (StringUtils.isNotEmpty(address.latitude) &&
                        StringUtils.isNotEmpty(address.longitude) && !BaseActivity.checkIfNewLocationNotMatchesSavedAddress(
                            latitude,
                            longitude, address
                        )
                    ) {
                        latitude = address.latitude
                        longitude = address.longitude
                    }
                }
            }
        }
        fetchStoreFromLocationReturningUser(
            latitude,
            longitude,
            false,
            0L,
            true
        )
    }

    fun updateJflLocation(latitude: Double, longitude: Double) {
        // postValue lets this be called from any thread. The store message is then set to
        // no-delivery status.
        locationEvent.postValue(LocationData(latitude, longitude))
        StoreMessageStatus.getInstance().setNoDeliveryStatus()
    }

    fun pushMenuAmpEvent() {
        viewModelScope.launch {
            try {
                // Menu Click
                val events: GeneralEvents = JFlEvents.getInstance().getGeneralEvents()
                events.setSectionName("bottom menu")
                    .setItemName("menu")
                    .setPosition("-1")
                events.setUserAction("Click")
                    .setScreenName("nextgen home screen")
                    .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                    .fireEventByName("Click")
            } catch (ex: Exception) {
                DominosLog.log(TAG, ex.message)
            }
            // This is a separate try block, so a failure in the click event does not stop the
            // impression event.
            try {
                // The impression event is skipped for the control group.
                if (!UtilKt.isControlGroup()) {
                    // For example, Pizza with 12 products and Sides with 5 give an item count of
                    // "2" and an item list of "[Pizza (12), Sides (5)]".
                    val categoryNames = productCategories.map {
                        "${it.name} (${it.productCount})"
                    }
                    // Menu Impression
                    val events: GeneralEvents = JFlEvents.getInstance().getGeneralEvents()
                    events.setSectionName("bottom menu")
                        .setItemName("menu")
                        .setPosition("-1")
                    events.setUserAction("Impression")
                        .setItemCount(categoryNames.size.toString())
                        .setItemList(categoryNames.toString())
                        .setScreenName("nextgen home screen")
                        .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                        .fireEventByName("Impression")
                }
            } catch (ex: Exception) {
                DominosLog.log(TAG, ex.message)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancel all active timers
        countDownTimers?.let {
            if (it.isNotEmpty()) {
                for (timer in it) {
                    timer.cancel()
                }
                it.clear()
            }
        }
        // Removes every pending callback on both main-looper handlers, so none runs after the
        // ViewModel is cleared.
        mainHandler?.removeCallbacksAndMessages(null)
        handler?.removeCallbacksAndMessages(null)
    }

    fun onLocationPermissionDenied(isPermanentlyDenied: Boolean, isCallFromPreviousLatLong: Boolean?) {
        // IP lookup comes first. Next, a previous lat/long call falls back to the default store.
        // Only then are the saved coordinates used.
        if (shouldFetchIpLocation()) {
            StoreMessageStatus.getInstance().setNoLocationStatus()
            fetchStoreFromIpLocation { _, _ -> }
            return
        }
        // Any non-null value takes this path, so false behaves the same as true.
        if (isCallFromPreviousLatLong != null) {
            val response = IpLocationHelper.getInstance().getDefaultStore()
            val data = response.data
            handleStoreResponse(response, data.latitude, data.longitude, isDefaultStore = true)
            return
        }
        fetchStoreForCurrentLocation()
    }

    fun refreshHomeData(isMenuLoad: Boolean) {
        // Modules and state are reset and re-initialised before the background load starts, so the
        // load never works on stale modules.
        resetHomeModules()
        resetHomeState()
        initHomeModules()
        viewModelScope.launch(Dispatchers.Default) {
            loadHomeData(isMenuLoad)
        }
    }

    fun fetchStoreFromIpLocation(ipLoadTime: (Long, Long) -> Unit) {
        // The start time is taken before launch, so the reported load time includes coroutine
        // scheduling.
        val startTime = System.currentTimeMillis()
        viewModelScope.launch {
            // defaultStore is lateinit. Reading it before this assignment throws
            // UninitializedPropertyAccessException.
            defaultStore = IpLocationHelper.getInstance().getDefaultStore()
            val configResponse: BaseConfigResponse? = Util.getConfigResponse()
            // A null config gives a null ipEnb. The default store is used only when isTrueOrNull
            // returns false for it.
            if (!(configResponse?.ipEnb).isTrueOrNull()) {
                // Only the default store lookup and the config read are timed here, before the
                // response is handled.
                val loadTime = System.currentTimeMillis() - startTime
                handleStoreResponse(
                    defaultStore,
                    defaultStore.data.latitude,
                    defaultStore.data.longitude,
                    isDefaultStore = true
                )
                onDefaultStoreLoaded()
                // The second value is -1L because no IP lookup ran on this path.
                ipLoadTime(loadTime, -1L)
            } else {
                // Look up the store from the device's IP location
                selectPickUpLocationRepository.fetchIpLocation {
                    onIpLocationResponse(it, startTime, ipLoadTime)
                }
            }
        }
    }
}

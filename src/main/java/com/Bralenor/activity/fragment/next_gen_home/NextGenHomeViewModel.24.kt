package com.Bralenor.activity.fragment.next_gen_home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.QuickOrderData
import com.Bralenor.models.orders.OrderHistoryResponse
import com.Bralenor.models.productcategory.ProductCategory
import com.Bralenor.nextGenPostOrderTracking.util.setVisibleData
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.repository.homenextgen.HomeNextGenRepository
import com.Bralenor.transitions.TitleSubtitle
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.logCrashlytics
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.Bralenor.webrtc.presentation.util.WebRtcCallHelper
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NextGenHomeViewModel : NetworkingBaseViewModel(), q {
    private val cartController: StoreController = StoreController(MyApplication.getInstance())
    private val addressController: StoreLocationHelper = StoreLocationHelper(MyApplication.getInstance())
    private val pickUpLocationRepository: SelectPickUpLocationRepository = SelectPickUpLocationRepository()
    val locationEvent: SingleLiveEvent<LocationData> = SingleLiveEvent()
    private val navigationEvent: SingleLiveEvent<TitleSubtitle> = SingleLiveEvent()
    private val refreshEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    private val locationEvent2: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val quickOrderData: QuickOrderData =
        QuickOrderData(null, OrderHistoryResponse(), null, null, null)
    private val homeInfoEvent: SingleLiveEvent<HomeInfoApiAdapterData> = SingleLiveEvent()
    private val boolEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val productTagData: HomeProductTagData = HomeProductTagData(null, null)
    private var storeResponse: BaseStoreResponse? = null
    /**
     * The setter is private, so callers can change entries but cannot replace the map.
     */
    var categoryDetailsMap: ConcurrentHashMap<String, CategoryDetails> =
        ConcurrentHashMap<String, CategoryDetails>()
        private set
    private val positionEvent: SingleLiveEvent<Int?> = SingleLiveEvent()
    private val booleanEvent: SingleLiveEvent<Boolean?> = SingleLiveEvent()

    val boolEventA: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val positionEvent2: SingleLiveEvent<Int> = SingleLiveEvent()

    val loadingLiveData2 = MutableLiveData<Boolean>()
    private var filterTypeResponse: FilterTypeResponse? = null
    private var menuSequenceResponse: MenuSequenceResponse? = null
    private var isStoreDataLoaded = false

    var currentCategoryId: String = ""
    var currentCategoryTitle: String = ""
    private var isCategorySelected = false

    val menuItemsEvent3: SingleLiveEvent<Triple<List<MenuItemModel>, String, Int>> = SingleLiveEvent()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var addOnGroups: ArrayList<AddOnGroupDefinition>

    /**
     * Fetches the order status for the post-order item at [position], fetches the WebRTC URL
     * for orders at status 4 or above, and notifies the UI about the updated item.
     */
    fun fetchNGPostOrderLevelData(position: Int) {
        viewModelScope.launch(Dispatchers.b()) {
            // getOrNull returns null for a position outside the list instead of throwing, so a
            // stale position ends the job quietly.
            val currentOrderDetails =
                getNgPostOrderData().ngPostOrderWidgetResponse?.data?.getOrNull(position)
            // Nothing to fetch when there is no order at this position
            if (currentOrderDetails == null) {
                AppLogger.logInfo("API_DEBUG", "❌ fetchNGPostOrderLevelData skipped for position: $position (Already fetched)")
                return@launch
            }
            try {
                // The spinner shows only while this order has never received status data, so a
                // later refresh keeps the previous status on screen instead of a loading state.
                currentOrderDetails.loading = currentOrderDetails.orderStatusData == null
                val orderStatusData = currentOrderDetails.orderData?.let {
                    HomeNextGenRepository.fetchOrderStatus(it.id)
                }
                if (orderStatusData != null) {
                    //sticthing the data to same object
                    val oId = currentOrderDetails.orderData?.id ?: ""
                    // This records the fetch time for this order id and pairs it with false.
                    dsCrossSellTimers[oId] = System.currentTimeMillis() to false
                    AppLogger.logInfo("API_DEBUG", "✅ Updating lastFetchedTime for position: $position at ${System.currentTimeMillis()}")
                    currentOrderDetails.loading = false
                    currentOrderDetails.orderStatusData = orderStatusData
                    // A "FAILED" status (any case) always maps to view type 5. Otherwise the
                    // numeric code is used, and a missing or non-numeric code falls back to 0: "3"
                    // gives 3, "abc" gives 0.
                    val orderStatus = if (orderStatusData.orderStatus.equals("FAILED", true)) 5 else orderStatusData.orderStatusCode?.toIntOrNull() ?: 0
                    currentOrderDetails.viewType = orderStatus
                    setVisibleData(
                        currentOrderDetails,
                        getNgPostOrderData()
                    )

                    ////// fetch webrtc url here.... only if the order status is 4 or above
                    if ((orderStatusData.orderStatusCode?.toIntOrNull() ?: 0) >= 4) {
                        val orderId =
                            currentOrderDetails.orderData?.id ?: ""
                        val trackingId =
                            orderStatusData.orderTracker?.riderInfo?.orderTrackingId.orEmpty()
                        // An empty or failed fetch below saves the order with usable = false.
                        // Orders the helper reports as unusable are skipped here, so they are not
                        // requested again.
                        if (!WebRtcCallHelper.isUnusable(orderId)) {
                            val url = withContext(Dispatchers.b()) {
                                fetchWebrtcUrl(trackingId, orderId)
                            }
                            // A null or empty URL is treated the same as a failed fetch.
                            if (!url.isNullOrEmpty()) {
                                WebRtcCallHelper.saveUrl(orderId, url, usable = true)
                                AppLogger.logInfo("API_DEBUG", "🌐 WebRTC URL saved for $orderId: $url")
                            } else {
                                WebRtcCallHelper.saveUrl(orderId, null, usable = false)
                                AppLogger.logInfo("API_DEBUG", "🚫 WebRTC URL fetch failed for $orderId — marked unusable")
                            }
                        }
                    }

                } else {
                    // When no status came back, earlier status data is kept and loading stays on
                    // only if there never was any.
                    currentOrderDetails.loading = currentOrderDetails.orderStatusData == null
                }
            } catch (e: Exception) {
                // Errors are swallowed here. The item keeps any earlier status, and the finally
                // block still updates the UI.
                currentOrderDetails.loading = currentOrderDetails.orderStatusData == null
            } finally {
                // show bottom bar for valid order status
                val couponShowStatusList = arrayOf("1", "2", "4", "11")

                // The finally block runs after a success, a null response or an exception. The bar
                // is shown only for codes 1, 2, 4 or 11 on an order that has not failed. The code
                // is compared as text, so a missing status becomes "null" and hides the bar.
                if (currentOrderDetails.orderStatusData?.orderStatusCode.toString() in couponShowStatusList && !currentOrderDetails.isFailedOrder) {
                    currentOrderDetails.showBottomBar = true
                    toggleBottomBar(show = true)
                } else {
                    currentOrderDetails.showBottomBar = false
                    toggleBottomBar(show = false)
                }
                // The UI is notified for this position on every path past the null check,
                // including errors.
                logCrashlytics("ngpo update", "notify called from viewmodel")
                // Notify UI for this specific item
                getSortEvent().m(position)
            }
        }
    }

    /**
     * This returns the same event object as boolEventA.
     */
    val bottomBarEvent: SingleLiveEvent<Boolean>
        get() = boolEventA

    /**
     * The progress event is backed by locationEvent2.
     */
    fun getProgressEvent(): SingleLiveEvent<Boolean> {
        return locationEvent2
    }

    fun handlePageAction(action: HomePageAction.ActionFilter) {
        viewModelScope.launch(Dispatchers.b()) {
            PushFilterAppliedEventCoroutine(action)
        }
    }


    fun getRefreshEvent3(): SingleLiveEvent<Boolean> {
        return boolEvent
    }

    fun getNavigationEvent(): SingleLiveEvent<TitleSubtitle> {
        return navigationEvent
    }

    fun handleProductCategories(productCategoryData: ArrayList<ProductCategory>) {
        viewModelScope.launch(Dispatchers.b()) {
            ProductCategoriesCoroutine(productCategoryData)
        }
    }

    fun getHomeInfoEvent(): SingleLiveEvent<HomeInfoApiAdapterData> {
        return homeInfoEvent
    }

    fun handleHomeAction(action: HomePageAction.ActionIngredientsScroll) {
        viewModelScope.launch(Dispatchers.b()) {
            HomeActionCoroutine(action, this@NextGenHomeViewModel)
        }
    }


    fun sendJflEvents() {
        try {
            JFlEvents.getInstance()
                .getUserPropertyBuilder()
                .setPageName(null)
                .setSectionName(null)
                .sendEvent()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }




    companion object {
        /**
         * These flags live in the companion, so every instance of this view model shares them, and
         * they outlive each instance.
         */
        private var isRefreshNeededP = false
        private var isRefreshNeededQ = false
        private var isRefreshNeededO = false
        private var isRefreshNeededU = false

        val TAG: String = this::class.java.simpleName

        fun getisFlagP() = isRefreshNeededP
        fun setFlagP(value: Boolean) { isRefreshNeededP = value }

        fun getisFlagQ() = isRefreshNeededQ
        fun setFlagQ(value: Boolean) { isRefreshNeededQ = value }

        fun getisFlagO() = isRefreshNeededO
        fun setFlagO(value: Boolean) { isRefreshNeededO = value }

        fun setFlagU(value: Boolean) { isRefreshNeededU = value }

        /**
         * Only P, Q and U are cleared; flag O keeps its value.
         */
        fun resetFlags(){
            setFlagP(false)
            setFlagQ(false)
            setFlagU(false)
        }
    }

    val dsCrossSellTimers: MutableMap<String, Pair<Long, Boolean>> = mutableMapOf()
}

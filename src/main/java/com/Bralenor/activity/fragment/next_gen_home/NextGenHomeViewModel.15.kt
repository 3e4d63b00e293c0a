package com.Bralenor.activity.fragment.next_gen_home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.collections.Collection
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.DealOfferData
import com.Bralenor.models.next_gen_home.FeedbackwidgetData
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.PersonalizedDataResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.rest.Resource
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch

class NextGenHomeViewModel : NetworkingBaseViewModel(), q {
    private var storeResponse: BaseStoreResponse? = null
    private var filterTypeResponse: FilterTypeResponse? = null
    private var menuSequenceResponse: MenuSequenceResponse? = null
    private var isInitialized = false
    private var excludedCategoryIds: List<String>? = null

    private val cartController = StoreController(MyApplication.getInstance())
    private val addressController = StoreLocationHelper(MyApplication.getInstance())
    private val pickUpLocationRepository = SelectPickUpLocationRepository()
    private val locationEvent = SingleLiveEvent<LocationData>()

    private val refreshEvent: SingleLiveEvent<Void> = SingleLiveEvent<Void>()
    private val homeViewModuleLiveData = MutableLiveData<HomeViewModule>()
    private val dealOfferData = DealOfferData(null, null, null)

    private var categoryIdsMap = hashMapOf<String, List<String>>()

    private val homeInfo = HomeInfoApiAdapterData()

    private val homeModuleLiveData3 = MutableLiveData<HomeViewModule>()

    private val scrollPositionEvent = SingleLiveEvent<Pair<Float, Boolean>>()
    private val feedbackWidgetData = FeedbackwidgetData(null, null)
    private val productTagData = HomeProductTagData(null, null)
    private var categoryDetailsMap = ConcurrentHashMap<String, CategoryDetails>()
    private val booleanEvent = SingleLiveEvent<Boolean>()
    private val positionEvent2 = SingleLiveEvent<Int>()

    private var personalizedData = MyApplication.getInstance().personalizedData
    private var selectedIndex = -1
    private var currentCategoryId = ""

    private var hasLoadedHome = false

    private val loadingLiveData: MutableLiveData<Boolean>
    private val loadingLiveData2: MutableLiveData<Boolean>
    private val pairEvent: SingleLiveEvent<Pair<String, Int?>>

    private fun trackOrderTypeAnalytics() {
        var takeAwayOrderSubType: String? = ""
        var timeDistance = ""
        var distance = ""
        var orderType = ""
        if (DominosPreferences.getInstance().getBoolean("pref_is_delivery", false)) {
            orderType = "Delivery"
            // The same preference holds the travel time for delivery and the distance otherwise.
            // An empty delivery value is reported as "---".
            timeDistance = if (DominosPreferences.getInstance().getString("pref_store_time_distance", "").orEmpty().isNotEmpty()) DominosPreferences.getInstance().getString("pref_store_time_distance", "") + " MIN" else "---"
            distance = ""
        } else {
            distance = DominosPreferences.getInstance().getString("pref_store_time_distance", "") ?: ""
            val deliveryTypeStr = DominosPreferences.getInstance().getString("order_type", "") ?: ""
            // The stored order type must be the exact name of a DeliveryType constant. Other
            // constants leave orderType and the sub-type unchanged.
            when (DeliveryType.valueOf(deliveryTypeStr)) {
                DeliveryType.P -> {
                    orderType = "Takeaway"
                    takeAwayOrderSubType = "Restaurant"
                }

                DeliveryType.CURBSIDE -> {
                    orderType = "Takeaway"
                    takeAwayOrderSubType = "Drive and Pick"
                }

                DeliveryType.DINEIN -> {
                    orderType = "Dinein"
                    takeAwayOrderSubType = ""
                }

                else -> {}
            }
        }

        try {
            val splashToHomeTs = PrefUtil.getLong(MyApplication.getInstance(), "pref_splash_to_home", 0L)
            val launchedFromSplash = PrefUtil.getBoolean(MyApplication.getInstance(), "pref_launch_from_splash", false)
            val endTs = System.currentTimeMillis()
            // Elapsed time from the stored splash timestamp. It is sent only when home was reached
            // from splash, otherwise "Invalid".
            val diff = endTs - splashToHomeTs
            EventBuilder.createNamed("Type Of Order")
                .withStoreDetails()
                .withObjectAttribute("Order Type", orderType)
                .withObjectAttribute("Takeaway Sub Type", takeAwayOrderSubType)
                .withObjectAttribute("Delivery time", timeDistance)
                .withObjectAttribute("Distance", distance)
                .withObjectAttribute("SPLASH_TO_HOME_TS", if (launchedFromSplash) diff.toString() else "Invalid")
                .withScreenName("nextgen home screen")
                .build()
            // Clearing the flag means only the first home arrival after splash reports a timing.
            PrefUtil.setBoolean(MyApplication.getInstance(), "pref_launch_from_splash", false)
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    private fun filterAndSortChildren(modal: Collection?, name: String?, data: String?): Collection? {
        var colMazCount: Int? = null
        // Entries look like "<name>@<maxCount>" separated by "#"
        val collectionlist = if (name.isNotBlankString()) UtilKt.collectionMaxCount?.split("#") else null
        if (collectionlist != null) {
            for (collection in collectionlist) {
                // An entry matches when it contains the name anywhere. A later matching entry
                // overwrites the count taken from an earlier one.
                if (collection.contains(name!!)) {
                    val maxCount = collection.split("@")
                    if (maxCount.size > 1) {
                        colMazCount = maxCount[1].toInt()
                    }
                }
            }
        }

        // The legacy exclusion compares only the first menuCategoryId value. Children without one
        // are kept.
        if (UtilKt.isLegacyMode && DominosPreferences.getInstance().getBoolean("pref_use_category_exclusion_in_current_session", false)) {
            val excludedCategoryIds = UtilKt.getExcludedCategoryIds()
            modal?.data?.children = modal?.data?.children?.filterNot { child ->
                child.metadataMap?.menuCategoryId?.values?.get(0)?.let {
                    containsValueIgnoreCase(excludedCategoryIds, it)
                } ?: false
            }
        }


        // Children whose lower-cased nodeName equals an excluded id (case ignored) are dropped.
        // The rest are ordered by their position in categoryIdsMap[name]. Names not in that list
        // sort last with Integer.MAX_VALUE, and since sortedWith is stable they keep their
        // relative order.
        modal?.data?.children = modal?.data?.children?.filterNot { child ->
            child.nodeName?.lowercase(Locale.ROOT) == excludedCategoryIds?.find { child.nodeName?.lowercase(Locale.ROOT) == it.lowercase(Locale.ROOT) }
        }?.sortedWith { first, second ->
            val maxValueIndex = Integer.MAX_VALUE
            val menuSequenceIndexFirst = categoryIdsMap[name]?.indexOf(first.nodeName?.lowercase(Locale.ROOT))?.takeIf { it >= 0 } ?: maxValueIndex
            val menuSequenceIndexSecond = categoryIdsMap[name]?.indexOf(second.nodeName?.lowercase(Locale.ROOT))?.takeIf { it >= 0 } ?: maxValueIndex
            compareValues(menuSequenceIndexFirst, menuSequenceIndexSecond)
        }?.take(
            (colMazCount ?: if (data != null) data.toIntOrNull() else null).let {
                it ?: Integer.MAX_VALUE
            }
        )

        return modal
    }


    private fun hitOrderStatusAPI() {
        viewModelScope.launch {
            val orderTrackId = PrefUtil.getString(MyApplication.getInstance().applicationContext, "pref_track_order_id", "")
            // Polling happens only while a track-order id is stored.
            if (orderTrackId!!.length > 0) {
                val responseHit: Resource<TrackOrderResponse?> = makeAPICall(ApiEndpoint.ORDER_STATUS_API, OrderStatusFetch(orderTrackId))

                try {
                    when (responseHit.status) {
                        ResourceStatus.SUCCESS -> {
                            val trackOrderResponse = responseHit.data

                            if (trackOrderResponse == null) {
                                // A successful call with no body is reported the same way as a
                                // failure.
                                failureEvent.value = null
                            } else if (trackOrderResponse.errorResponseModel == null) {
                                val dominosPreferences = DominosPreferences.getInstance()

                                // Delivery orders shown by the next-gen tracking module only drop the stored id
                                if (trackOrderResponse.orderSummary.deliveryType.equals("D") && !trackOrderResponse.orderSummary.irctcOrder &&
                                    !trackOrderResponse.orderSummary.advanceOrder && NextGenOrderTrackingUtil.getNGPostOrderVariant() &&
                                    cartCounts.containsKey("MODULE_NG_TRACK_ORDER")
                                ) {
                                    // Returning here skips setting the order status and posting
                                    // the track-order module for this response.
                                    dominosPreferences.remove("pref_track_order_id")
                                    return@launch
                                }

                                orderStatus.setTrackOrderResponse(trackOrderResponse)

                                if (trackOrderResponse.tracker.trackOnMap) {
                                    handleTrackOrder(trackOrderResponse)
                                }

                                // At stage 5 both stored ids are cleared so later calls stop
                                // polling. The module below is still posted with this final
                                // response.
                                if (trackOrderResponse.tracker.stage == 5) {
                                    dominosPreferences.remove("pref_track_order_id")
                                    dominosPreferences.remove("pref_track_order_id_temp")
                                }

                                homeViewModuleUpdates.value = HomeViewModule(orderStatus, 109, cartCounts["TRACK_ORDER"])
                                handleTrackOrder2(trackOrderResponse)
                            } else if (trackOrderResponse.errorResponseModel.errors != null) {
                                val dominosPreferences = DominosPreferences.getInstance()
                                dominosPreferences.remove("pref_track_order_id")
                                dominosPreferences.remove("pref_track_order_id_temp")
                            }
                        }
                        ResourceStatus.FAILURE -> failureEvent.value = null
                        ResourceStatus.NO_NETWORK -> noNetworkEvent.value = null
                        else -> {}
                    }
                } catch (e: Exception) {
                    DominosLog.logError(TAG, e.message)
                    failureEvent.value = null
                }
            }
        }
    }


    private suspend fun hitPersonalisedDataAPI() {
        try {
            // Skip the API call when recommended items are already cached on the application
            if (MyApplication.getInstance().personalizedData != null && MyApplication.getInstance().personalizedData.recommendedItems != null) {
                val recommendedItems = MyApplication.getInstance().personalizedData.recommendedItems
                if (!recommendedItems?.data.isNullOrEmpty()) {
                    return
                }
            }

            val response: Resource<PersonalizedDataResponse?> = makeAPICall(ApiEndpoint.USER_PERSONALIZED_DATA_API, HitPersonalisedDataCoroutine())

            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        // Cache the response on the application
                        val data: PersonalizedDataResponse? = response.data
                        // The application-wide value is replaced even when the body is null. The
                        // local copy is then re-read so both stay the same.
                        MyApplication.getInstance().personalizedData = data
                        personalizedData = MyApplication.getInstance().personalizedData
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }


    private fun updateStickyIndex() {
        if (homeInfo.moduleItems.isNotEmpty()) {
            // Becomes -1 when no item is sticky. An empty list leaves the previous selectedIndex
            // untouched.
            val index = homeInfo.moduleItems.indexOfFirst { it.isSticky }
            selectedIndex = index
        }
    }


    companion object {
        private val TAG = NextGenHomeViewModel::class.java.simpleName

        fun isRewardsLoaded(): Boolean {
            return rewardsLoaded
        }

        fun isStoreSelected(): Boolean {
            return storeSelected
        }

        fun getTag(): String {
            return TAG
        }

        fun isFlagSet(): Boolean {
            return flagSet
        }

        /**
         * Clears home refresh, offers loaded and wallet loaded. offersRefreshNeeded is left as it
         * is.
         */
        fun resetFlags() {
            setHomeRefreshNeeded(false)
            setOffersLoaded(false)
            setWalletLoaded(false)
        }

        fun setOffersRefreshNeeded(value: Boolean) {
            offersRefreshNeeded = value
        }

        fun setHomeRefreshNeeded(value: Boolean) {
            homeRefreshNeeded = value
        }

        fun setOffersLoaded(value: Boolean) {
            offersLoaded = value
        }

        fun setWalletLoaded(value: Boolean) {
            walletLoaded = value
        }
    }
}

package com.Bralenor.activity.fragment.next_gen_home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.CheesyRewardData
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.MilestoneOffersData
import com.Bralenor.models.next_gen_home.OfferLandingData
import com.Bralenor.models.next_gen_home.QuickOrderData
import com.Bralenor.models.orders.OrderHistoryResponse
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StoreConfig
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.gson.Gson
import com.dravato.androidnetworking.ApiEndpoint
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NextGenHomeViewModel : NetworkingBaseViewModel(), q {
    private var isStoreChecked = false
    private var storeResponse: BaseStoreResponse? = null
    private var filterTypeResponse: FilterTypeResponse? = null
    private var selectedFilters: List<String>? = null
    private var isDataLoaded = false
    private val storeLocationHelper = StoreLocationHelper(MyApplication.getInstance())
    private val storeController = StoreController(MyApplication.getInstance())
    private val selectPickUpLocationRepository = SelectPickUpLocationRepository()
    private val locationDataEvent = SingleLiveEvent<LocationData>()
    private val cheesyRewardData = CheesyRewardData(null, null, null)
    private val milestoneOffersData = MilestoneOffersData(ArrayList(), null)
    private val quickOrderData = QuickOrderData(null, OrderHistoryResponse(), null, null, null)
    private var offerLandingData: OfferLandingData? = OfferLandingData(null)
    private val homeViewModuleLiveData = MutableLiveData<HomeViewModule>()
    private val homeProductTagData = HomeProductTagData(null, null)
    private var categoryDetailsMap = ConcurrentHashMap<String, CategoryDetails>()
    private val positionEvent = SingleLiveEvent<Int>()
    private var selectedCategoryId = ""
    private var isFirstLoad = false
    private val loaderEvent: SingleLiveEvent<Boolean>
    private val refreshLiveData: MutableLiveData<Boolean>
    private val isFromCache: Boolean
    private var attributes: ArrayList<Attribute>? = null

    /**
     * Track the unserviceable event
     */
    private fun trackUnservicableEvent() {
        // Preference reads and event building sit inside the try, so a cast failure on a stored
        // value is caught as well.
        try {
            val prefManager = DominosPreferences.getInstance7()
            val nearbyStore =
                if (prefManager.getBoolean("pref_is_default_store", false)) "default store" else "previous store"
            val events = JFlEvents.getInstance().generalEvents
                .setUserAction("Unservicable_Events")
                .setEventType("Unservicable")
                .setEventLocation("Near by Stores")
                .setScreenName("next gen home")
                .setLocationType("previous location")
                .setStoreLabel(nearbyStore)
                .setStoreType(nearbyStore)
                .setCount(1)
                .setSource("nextgen home screen")
            // Locale.ROOT keeps lowercasing independent of the device locale, for example Turkish
            // dotted and dotless i.
            events.setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                .fireEventByName("Unservicable_Events")
            val singularEventList: MutableMap<String, Any> = HashMap()
            // userId is added only for logged-in users, so the Singular event may go out with an
            // empty map.
            if (prefManager.getBoolean("is_login", false)) singularEventList["userId"] =
                prefManager.getString("user_id", "") as String
            AnalyticsTracker.trackSingularEvent(
                MyApplication.getInstance(),
                singularEventList,
                "OODA"
            )
        } catch (e: Exception) {
            DominosLog.logError("", e.message)
        }
    }

    /**
     * Track the undetectable location event with the nearby store type
     */
    private fun saveLocationType(storeType: String) {
        try {
            val prefManager = DominosPreferences.getInstance7()
            val defaultStoreId = prefManager.getString(
                "pref_store_id",
                StoreConfig.getStoreId()
            ) as String
            //get default location event
            val events = JFlEvents.getInstance().generalEvents
                .setUserAction("Undetectable_Events")
                .setEventType("UnDetectable")
                .setEventLocation("Near by Stores")
                .setScreenName("next gen home")
                .setStoreType(if ((defaultStoreId == StoreConfig.getStoreId())) "default" else storeType)
                .setCount(1)
                .setSource("nextgen home screen")
            events.setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                .fireEventByName("Undetectable_Events")
            val singularEventList: MutableMap<String, Any> = HashMap()
            if (prefManager.getBoolean("is_login", false)) singularEventList["userId"] =
                prefManager.getString("user_id", "") as String
            AnalyticsTracker.trackSingularEvent(
                MyApplication.getInstance(),
                singularEventList,
                "OODA")
        } catch (e: Exception) {
            DominosLog.logError("", e.message)
        }
    }

    /**
     * Check the conditions to show the offer landing popup
     */
    private fun showOfferLandingPopup() {
        val disableOfferLandingPopup = Util.getCachedConfigResponse(MyApplication.getInstance())?.disableOfferLandingPopup ?: false
        // Null module props give an empty list, which places no delivery restriction. Entries are
        // split on commas and not trimmed, so "A, B" yields "A" and " B".
        val deliveryStores: List<String?> = (offerLandingData?.moduleProps?.deliveryType?.split(",") ?: ArrayList())
        val deliveryType = UtilKt.getDeliveryCode()
        val disableStores = offerLandingData?.moduleProps?.disableForStores?.split(",") ?: ArrayList()
        val prefManager = DominosPreferences.getInstance7()
        // When no store id is saved, the configured store id is used, so the store check still has
        // a value to compare.
        val defaultStoreId = prefManager.getString("pref_store_id", StoreConfig.getStoreId()) as String
        // The popup runs only when every check holds: data came from cache, the user is logged in,
        // a coupon code is saved, the shown flag is false, and config does not disable it. The
        // current delivery code must also be listed or the list empty, and the saved store must
        // not be listed in disableForStores. A missing shown flag defaults to true, so the popup
        // is treated as already shown.
        if (isFromCache && prefManager.getBoolean("is_login", false) && StringUtils.isNotNullOrEmpty(
                prefManager.getString(
                    "pref_offer_landing_popup_coupon_code",
                    ""
                )
            ) && !prefManager.getBoolean(
                "pref_is_offer_landing_popup_shown",
                true
            ) && !disableOfferLandingPopup && (deliveryStores.isEmpty() || deliveryStores.contains(
                deliveryType
            )) && (disableStores.isEmpty() || !disableStores.contains(defaultStoreId))
        ) {
            logOfferMethodCheckPass(prefManager.getString("pref_offer_landing_popup_coupon_code", ""))
            checkOfferLandingCoupon(prefManager.getString("pref_offer_landing_popup_coupon_code", ""))
        } else {
            // On any failed check, the raw inputs are logged rather than the failing condition, so
            // the cause must be worked out from these values.
            logOfferMethodCheckFail(
                "MODULE_OFFER_LANDING_COUPON_POPUP",
                isFromCache,
                disableOfferLandingPopup,
                prefManager.getBoolean("is_login", false),
                prefManager.getString(
                    "pref_user_frequency", ""
                ),
                UtilKt.getDeliveryCode(),
                prefManager.getString("pref_store_id", StoreConfig.getStoreId()),
                prefManager.getString("pref_offer_landing_popup_coupon_code", ""),
                offerLandingData?.moduleProps?.deliveryType,
                offerLandingData?.moduleProps?.disableForStores
            )

            // The popup state is reset on every failed check, not only when the coupon is missing.
            resetOfferLandingPopup()
        }
    }

    /**
     * Fetch the upgrade pizza data and save into local storage
     */
    private fun fetchPizzaUpgradeData() {
        viewModelScope.launch {
            val response = makeAPICall(ApiEndpoint.PIZZA_UPGRADE) { FetchPizzaUpgrade() }
            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    // The upgrade data is saved only on SUCCESS with non-null data. Otherwise the
                    // previously stored JSON stays in place.
                    response.data?.let {
                        val json = Gson().toJson(it)
                        DominosPreferences.getInstance7().putString("pref_upgrade_pizza_data", json)
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Call the offer landing coupon valid check for the pending exclusive coupon tagging.
     */
    private fun handleExclusiveCouponPendingTagging(couponCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = makeAPICall(ApiEndpoint.OFFER_LANDING_PAGE_COUPON_VALID_CHECK) { ExclusiveCouponTaggingFetch(couponCode) }
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> Unit
                    else -> Unit
                }
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
            }
        }
    }

    /**
     * These flags live in the companion, so they are shared by every instance and outlive any
     * single view model.
     */
    companion object {
        val TAG: String = NextGenHomeViewModel::class.java.simpleName
        private var refreshPending = false
        private var scrollPostion = false
        private var updatePending = false
        private var reloadPending = false

        fun setRefreshPending(refreshPending: Boolean) {
            NextGenHomeViewModel.refreshPending = refreshPending
        }

        fun getScrollPostion(): Boolean {
            return scrollPostion
        }

        fun setScrollPostion(scrollPostion: Boolean) {
            NextGenHomeViewModel.scrollPostion = scrollPostion
        }

        fun isUpdatePending(): Boolean {
            return updatePending
        }

        fun setUpdatePending(updatePending: Boolean) {
            NextGenHomeViewModel.updatePending = updatePending
        }

        fun isReloadPending(): Boolean {
            return reloadPending
        }

        fun setReloadPending(reloadPending: Boolean) {
            NextGenHomeViewModel.reloadPending = reloadPending
        }

        @JvmStatic
        fun resetFlags() {
            setScrollPostion(false)
            setUpdatePending(false)
            setReloadPending(false)
        }
    }
}

package com.Bralenor.activity.fragment.next_gen_home

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.SavedAddressORM
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.MyAddress
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.DataItem
import com.Bralenor.models.next_gen_home.DeliveryGuaranteeData
import com.Bralenor.models.next_gen_home.DsCrossSellResponse
import com.Bralenor.models.next_gen_home.FeedbackwidgetData
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeBottomNavData
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.MilestoneOffersData
import com.Bralenor.models.next_gen_home.ServiceGuaranteeDetailsData
import com.Bralenor.models.next_gen_home.TwentyMinDeliveryData
import com.Bralenor.models.reward.TermsConditionResponse
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.MoengageUtils
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravato.androidnetworking.ApiEndpoint
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NextGenHomeViewModel : NetworkingBaseViewModel(), q {

    /**
     * These flags live in the companion object, so every instance shares them and they last for
     * the life of the process, across ViewModel recreation.
     */
    companion object {
        private var rewardsLoaded = false
        private var storeSelected = false
        private var flagSet = false
        private var offersRefreshNeeded = false
        private var homeRefreshNeeded = false
        private var offersLoaded = false
        private var walletLoaded = false

        val TAG: String = NextGenHomeViewModel::class.java.simpleName

        fun getRewardsLoaded(): Boolean = rewardsLoaded

        fun isStoreSelected(): Boolean = storeSelected

        fun isFlagSet(): Boolean = flagSet

        /**
         * Clears only the home-refresh, offers and wallet flags. rewardsLoaded, storeSelected,
         * flagSet and offersRefreshNeeded keep their values.
         */
        fun resetFlags() {
            setHomeRefreshNeeded(false)
            setOffersLoaded(false)
            setWalletLoaded(false)
        }

        fun setOffersRefreshNeeded(z1: Boolean) {
            offersRefreshNeeded = z1
        }

        fun setHomeRefreshNeeded(z1: Boolean) {
            homeRefreshNeeded = z1
        }

        fun setOffersLoaded(z1: Boolean) {
            offersLoaded = z1
        }

        fun setWalletLoaded(z1: Boolean) {
            walletLoaded = z1
        }
    }

    private var prepareJob: Job? = null

    private var isFirstLoad = false

    private var storeResponse: BaseStoreResponse? = null

    private var selectedFilterType: FilterTypeResponse? = null

    private var isInitialized = false

    private val storeController = StoreController(MyApplication.instance)

    private val storeLocationHelper = StoreLocationHelper(MyApplication.instance)

    private val pickUpLocationRepository = SelectPickUpLocationRepository()

    private val locationEvent = SingleLiveEvent<LocationData>()

    private val refreshEvent = SingleLiveEvent<Void>()

    private val termsConditionLiveData = MutableLiveData<TermsConditionResponse>()

    private val cartItemLiveData = MutableLiveData<ServerCartItem>()

    private val baseResponseLiveData = MutableLiveData<BaseResponseModel>()

    private val addressLiveData = MutableLiveData<String>()

    private val visibilityLiveData = MutableLiveData<Boolean>()

    private val serviceGuaranteeLiveData = MutableLiveData<ServiceGuaranteeDetailsData>()

    private val milestoneOffersData = MilestoneOffersData(ArrayList(), null)

    private var categoryIdsMap = HashMap<String, List<String>>()


    private val homeInfo = HomeInfoApiAdapterData()

    private val feedbackWidgetData = FeedbackwidgetData(null, null)

    private val productTagData = HomeProductTagData(null, null)

    private var categoryDetailsMap = ConcurrentHashMap<String, CategoryDetails>()

    private val positionEvent2 = SingleLiveEvent<Int>()

    private var defaultFilterType = FilterTypeResponse()

    private var currentCategoryId = ""

    private var hasLoadedHome = false

    private val loadingLiveData = MutableLiveData<Boolean>()

    private val loadingLiveData2 = MutableLiveData<Boolean>()

    private val mainHandler = Handler(Looper.getMainLooper())

    private val menuItemsEvent3 = SingleLiveEvent<Triple<List<MenuItemModel>, String, Int>>()

    private var bottomNavLiveData = MutableLiveData<HomeBottomNavData>()

    /**
     * Parses "categoryId@tag1,tag2#categoryId@tag3". For example, "12@Veg,New#7@Best" adds 12 ->
     * [veg, new] and 7 -> [best]. Tags are lowercased but keys are not. Segments without "@" are
     * skipped, and text after a second "@" is ignored. Entries are added to the existing map
     * without clearing it, so a repeated key overwrites the earlier one.
     */
    private fun applyTagFilters() {
        if (isLowFrequencyUser()) {
            val tagData = UtilKt.getNewUserSortingLabel()
            val split = tagData?.split("#")
            split?.forEach { categoryIds ->
                val find = categoryIds.split("@")
                if (find.size > 1) {
                    categoryIdsMap[find[0]] = find[1].lowercase().split(",")
                }
            }
        } else if (isMediumOrHighFrequency()) {
            val tagData = UtilKt.getRepeatUserSortingLabel()
            val split = tagData?.split("#")
            split?.forEach { categoryIds ->
                val find = categoryIds.split("@")
                if (find.size > 1) {
                    categoryIdsMap[find[0]] = find[1].lowercase().split(",")
                }
            }
        }
    }

    /**
     * A null list never contains anything, so the result is false.
     */
    private fun List<String>?.containsIgnoreCase(value: String): Boolean {
        this?.forEach {
            if (it.equals(value, true)) {
                return true
            }
        }
        return false
    }

    private fun updateBottomNavData(data: HomeBottomNavData) {
        bottomNavLiveData.m(data)
    }

    private fun termsConditionAPIOfferLanding(code: String) {
        viewModelScope.launch {
            val fields = HashMap<String, String>()
            val mUtmSource = PrefUtil.getString(MyApplication.instance, "pref_utm_source", "")
            fields["utm_source"] = mUtmSource
            val storeId = PrefUtil.getString(MyApplication.instance, "pref_store_id", "")
            fields["storeId"] = if (storeId.isEmpty()) "" else storeId
            val userId = PrefUtil.getString(MyApplication.instance, "user_id", "")
            fields["userId"] = if (userId.isEmpty()) "" else userId
            val pref_user_frequency = PrefUtil.getString(MyApplication.instance, "pref_user_frequency", "")
            fields["userFrequency"] = if (pref_user_frequency.isEmpty()) "" else pref_user_frequency
            fields["tenantKey"] = "YOUR_TENANT_KEY"
            fields["channelId"] = Constants.API_VALUE
            fields["orderType"] = CartUtil.getOrderType()
            val res = makeAPICall(ApiEndpoint.TERMS_AND_CONDITION_API_OFFER_LANDING) {
                storeController.getTermsConditionOfferLanding(code, fields)
            }
            // Only the status dispatch is guarded. An exception thrown inside makeAPICall is not
            // caught here. Statuses other than success, failure and no-network are ignored.
            try {
                when (res.status) {
                    ResourceStatus.SUCCESS -> {
                        if (res.data != null) {
                            (termsResponseEventAlt as MutableLiveData<Any?>).m(res.data)
                        } else {
                            failureEvent.m(null)
                        }
                    }

                    ResourceStatus.FAILURE -> failureEvent.m(null)
                    ResourceStatus.NO_NETWORK -> noNetworkEvent.m(null)
                    else -> {
                    }
                }
            } catch (ex : Exception) {
                DominosLog.logError(TAG, ex.message)
                failureEvent.m(null)
            }
        }
    }

    private fun getSavedAddress(): MyAddress? {
        val isUserNotLoggedIn =
            !PrefUtil.getBoolean(MyApplication.instance, "is_login", false)

        // The second argument is the inverse of is_login. A missing preference counts as not
        // logged in.
        return SavedAddressORM.getSavedAddress(
            MyApplication.instance,
            isUserNotLoggedIn,
            PrefUtil.getString(
                MyApplication.instance.applicationContext,
                "address_id", ""
            )
        )
    }

    private fun trackWalletAndLoyalty(refreshedWalletBalance: Double, mPointsInWallet: Int) {
        try {
            // The loyalty balance is tracked only when a loyalty card code is stored. Points are
            // sent either way.
            if (!StringUtils.isEmptyString(
                    PrefUtil.getString(
                        MyApplication.instance.applicationContext,
                        "pref_loyality_card_code", ""
                    )
                )
            ) {
                MoengageUtils.trackLoyaltyBalance(
                    MyApplication.instance.applicationContext,
                    refreshedWalletBalance
                )
            }
            JFlEvents.getInstance()
                .getUserPropertyBuilder()
                .setLoyaltyPoints(mPointsInWallet)
                .send()

        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
    }

    private fun playBannerAnimations(banner: ArrayList<DataItem>) {
        try {
            // The try wraps the whole loop, so one failing item stops the animations for the items
            // after it.
            for (item in banner) {
                if (item.animationJsonDroid != null)
                    com.airbnb.lottie.p.A(
                        MyApplication.instance.applicationContext,
                        item.animationJsonDroid
                    )
            }
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
    }

    private fun updateEmUserProperties(emCount: String, emVisible: String, gridType: String) {
        try {
            JFlEvents.getInstance()
                .getUserPropertyBuilder()
                .setEmCount(emCount)
                .setEmVisible(emVisible)
                .setGridType(gridType)
                .send()
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
    }

    private fun topDeliveryGuaranteeBannerTimerHandler() {
        try {
            // Only the first module with view type 131 is used. Its module is cast to
            // TwentyMinDeliveryData below, so a module of another type throws and ends in the
            // catch with no timer set.
            val twentyModVi = homeInfo.moduleItems.filter { vi -> vi.viewType == 131 }.firstOrNull()

            if (twentyModVi != null) {
                if (UtilKt.getRatingsEnabled()) {
                    val twentyMinModel = twentyModVi.module as TwentyMinDeliveryData
                    val moduleProps = twentyMinModel.moduleProps

                    val gson = Gson()
                    val type = object : TypeToken<Map<String?, DeliveryGuaranteeData?>>() {
                    }.type
                    // A null or malformed deliveryGuaranteeMap throws here and lands in the catch,
                    // so no banner timer is started.
                    val map: Map<String, DeliveryGuaranteeData> =
                        gson.fromJson(moduleProps?.deliveryGuaranteeMap, type)

                    // The map is keyed by the store distance string. A distance with no entry
                    // leaves the banner flags and any running timer untouched.
                    if (map[UtilKt.getStoreDistance()] != null) {
                        UtilKt.setTopBannerEnabled(false)
                        // The timer fires only if UtilKt.getRatingsEnabled() is true. The banner
                        // is turned off first; the callback later marks it timed out and signals
                        // loadingLiveData.
                        var time: String =
                            map[UtilKt.getStoreDistance()]?.topBannerVisibilityTime.toString()
                        // Clears every pending callback on this handler, so only one banner timer
                        // is ever pending and a repeat call restarts the countdown. This runs
                        // before time.toLong() is evaluated, so a non-numeric time (including
                        // "null") drops the old timer and then throws.
                        mainHandler.removeCallbacksAndMessages(null)
                        mainHandler.postDelayed(
                            {
                                mainHandler.removeCallbacksAndMessages(null)
                                UtilKt.setTopBannerTimedOut(true)
                                loadingLiveData.m(true)
                            },
                            time.toLong()
                        )
                    }
                }
            }
        } catch (ex : Exception) {
            DominosLog.logError(TAG, ex.message)
        }

    }

    /**
     * For each code in the response, in response order, it picks one type-105 module with that
     * code. A single match is used as is. With several matches, it uses the one in category "4" if
     * exactly one exists, otherwise the first match. For example, codes [A, B] with modules A(cat
     * 4), A(cat 2), B(cat 3) gives [A(cat 4), B]. Codes with no module are skipped, and a
     * duplicate code adds a duplicate entry.
     */
    private fun fillCrossSellItems(
        crossSellItems: DsCrossSellResponse?,
        productId: String,
        productPos: Int
    ) {
        val fullMenuList = mutableListOf<MenuItemModel>()
        val moduleList = homeInfo.moduleItems
        val crossSellModuleList = moduleList
            .filter { it.viewType == 105 }
            .map { it.module as MenuItemModel }
        if (crossSellItems?.items?.isNotEmpty() == true && crossSellModuleList.isNotEmpty()) {
            crossSellItems.items?.forEach { item ->
                val groupProducts = mutableListOf<MenuItemModel>()
                for (menuItem in crossSellModuleList) {
                    if (menuItem.code == item) {
                        groupProducts.add(menuItem)
                    }
                }

                if (groupProducts.isNotEmpty()) {
                    if (groupProducts.size == 1) {
                        fullMenuList.add(groupProducts[0])
                    } else if (groupProducts.size > 1) {
                        val crossSellItems = mutableListOf<MenuItemModel>()
                        for (menuItem in groupProducts) {
                            if (menuItem.categoryId  == "4") {
                                crossSellItems.add(menuItem)
                            }
                        }

                        if (crossSellItems.size == 1) {
                            fullMenuList.add(crossSellItems[0])
                        } else {
                            fullMenuList.add(groupProducts[0])
                        }
                    }
                }
            }
        }
        // Emitted on every call, including with an empty list when the response or the modules are
        // empty.
        menuItemsEvent3.m(Triple(fullMenuList, productId, productPos))
    }

    /**
     * Runs only when DS cross-sell is enabled. A new cohort is requested only after the stored one
     * expires; otherwise the stored cohort is reused.
     */
    private fun dsCrossSellHitForCohortID() {
        val utilKt = UtilKt
        if (utilKt.isDsCrossSellEnabled()) {
            val configResponse = Util.loadConfigResponse()
            val variant = utilKt.resolveCrossSellVariant(configResponse?.dsCrossSellVariant)
            if (utilKt.isCohortIdExpired()) {
                viewModelScope.launch(Dispatchers.IO) {
                    val startTime = System.currentTimeMillis()
                    val res = makeAPICall(ApiEndpoint.DS_CROSS_SELL_API) {
                        storeController.getDsCrossSell(variant)
                    }
                    when (res.status) {
                        ResourceStatus.SUCCESS -> {
                            // Elapsed request time in milliseconds, reported as a string in the
                            // load events.
                            val requestEndTime = System.currentTimeMillis() - startTime
                            DominosPreferences.getInstance().putString(
                                "pref_cohort_id",
                                (res.data as DsCrossSellResponse?)?.meta?.cohortId ?: ""
                            )
                            // The timestamp is taken after the response arrives, so expiry is
                            // measured from response time rather than request time.
                            DominosPreferences.getInstance().putString(
                                "pref_cohort_id_call_timestamp",
                                System.currentTimeMillis().toString()
                            )

                            sendLoadEventWithCohort(requestEndTime.toString())

                            sendLoadEvent(requestEndTime.toString())

                            // In this branch the fetch runs on the IO dispatcher. In the
                            // non-expired branch it runs on the caller's thread.
                            fetchCohortCrossSell(variant)
                        }

                        ResourceStatus.FAILURE -> {
                            val requestEndFailureTime = (System.currentTimeMillis() - startTime)
                            val toString = res.error?.displayMsg.toString()
                            trackCohortFailure(
                                toString,
                                requestEndFailureTime.toString(),
                                "-1",
                                "-1"
                            )
                            // A failed request records "-1" as the cohort; "-1" is also passed for
                            // the fields the failure events cannot fill.
                            applyCohortId("-1", true)
                            sendErrorEvent(
                                toString,
                                requestEndFailureTime.toString(),
                                "-1",
                                "-1"
                            )
                        }

                        else -> {

                        }
                    }
                }
            } else {
                // "-1" stands in for the duration because no request was made.
                sendLoadEventWithCohort("-1")

                sendLoadEvent("-1")

                fetchCohortCrossSell(variant)
            }
        }
    }

}

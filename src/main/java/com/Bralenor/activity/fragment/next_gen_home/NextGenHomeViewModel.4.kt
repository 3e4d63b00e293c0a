package com.Bralenor.activity.fragment.next_gen_home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.Controllers.StoreController
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.modules.SortingBottomSheet
import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingModel
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.ModulesItem
import com.Bralenor.models.next_gen_home.OrderStatusData
import com.Bralenor.models.next_gen_home.Top10ProductsData
import com.Bralenor.models.reward.TermsConditionResponse
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.StringExtensions
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.bralenor.srilanka.R
import com.dravato.androidnetworking.ApiEndpoint
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.a0
import kotlinx.coroutines.launch

class NextGenHomeViewModel : NetworkingBaseViewModel(), q {

    private var storeResponse: BaseStoreResponse? = null
    private var filterTypeResponse: FilterTypeResponse? = null
    private var hasPendingRequest: Boolean = false
    lateinit var categoryIds: ArrayList<String>
    private var isInitialized: Boolean = false
    private val cartController: StoreController =
        StoreController(MyApplication.getInstance())
    private val addressController: StoreLocationHelper =
        StoreLocationHelper(MyApplication.getInstance())
    private val pickUpLocationRepository: SelectPickUpLocationRepository =
        SelectPickUpLocationRepository()
    private val locationEvent: SingleLiveEvent<LocationData> = SingleLiveEvent()
    private val refreshEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    private val homeViewModuleLiveData: MutableLiveData<HomeViewModule> = MutableLiveData()
    private val termsResponse: MutableLiveData<TermsConditionResponse> = MutableLiveData()

    private val flagLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private var moduleIndexes:ConcurrentHashMap<String, Int> = ConcurrentHashMap()
    private val top10ProductsMap: ConcurrentHashMap<String, Top10ProductsData> =
        ConcurrentHashMap()
    private var categoryTitles: HashMap<String, String> = HashMap()

    /**
     * Read once at construction, so later cart changes are not reflected in this value.
     */
    private var cachedCount: Int = MyApplication.getInstance().cartQuantity

    val orderStatus: OrderStatusData = OrderStatusData(null, null)
    private val homeModuleLiveData2 = MutableLiveData<HomeViewModule>()
    val feedbackModuleLiveData: MutableLiveData<HomeViewModule> = MutableLiveData()
    private val productTagData: HomeProductTagData = HomeProductTagData(null, null)
    private var categoryDetailsMap: ConcurrentHashMap<String, CategoryDetails> =
        ConcurrentHashMap()

    private val booleanEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private val positionEvent2: SingleLiveEvent<Int> = SingleLiveEvent()
    var currentCategoryId: String = ""
    private val loadingLiveData2: MutableLiveData<Boolean> = MutableLiveData()

    val offersLiveData: MutableLiveData<OfferLandingModel> = MutableLiveData()

    private fun addModuleItem(
        modulesItem: ModulesItem,
        tempHomeInfoData: HomeInfoApiAdapterData,
        modulePos: Int
    ) {
        // && binds tighter than ||, so a module with an apiUrl qualifies even when its alias or
        // dataHandler is null; with no apiUrl, both alias and dataHandler must be present.
        if (modulesItem.alias != null && modulesItem.dataHandler != null || modulesItem.apiUrl != null) {
            val isVisible =
                isModuleVisible(StringExtensions.nonBlankOrEmpty(modulesItem.alias), modulesItem.moduleProps)
            if (isVisible) {
                val top10ProductsData = Top10ProductsData(
                    modulesItem.dataHandler,
                    modulesItem.alias,
                    modulesItem.apiUrl,
                    modulesItem.moduleProps,
                    null
                )
                // ConcurrentHashMap rejects null keys, so a null alias is stored under the
                // empty-string key. A later module with the same alias, or also without one,
                // replaces the earlier map entry, while both are still added to moduleItems.
                top10ProductsMap[modulesItem.alias ?: ""] = top10ProductsData
                tempHomeInfoData.moduleItems.add(
                    HomeViewModule(
                        top10ProductsData,
                        125, modulePos, false,
                        modulesItem.moduleProps
                    )
                )
            } else {
                // Hidden modules are tracked but never added to moduleItems or top10ProductsMap.
                trackNghModule(StringExtensions.nonBlankOrEmpty(modulesItem.alias), "not visible")
            }
        }
    }
    private fun trackDeliveryGuaranteeClick(action: HomePageAction.DeliveryGuaranteeBottomSheetClicksEvent) {
        // Analytics failures are only logged, so tracking never breaks the caller.
        try {
            JFlEvents.factory.create().getGeneralEvents()
                .setUserAction(action.userAction)
                .setSectionName(action.sectionName).setSectionPosition(action.sectionPos)
                .setSgTime(action.sgTime).setCategory(action.category)
                .setSubCategory(action.subCategory).setDeliveryTime(action.deliveryTime)
                .setWidgetName(action.widgetName).setRefundAmount(action.refundAmount)
                .setPositionWithinSection(action.positionWithinSection)
                .setDelTimeOverall(action.delTimeOverall)
                .setCurrentScreen(action.currentScreenName)
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .setTimestamp(System.currentTimeMillis().toString())
                .sendEvent(action.eventName)
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }
    private fun sortHomeViewModules(
        sort: @JvmSuppressWildcards SortingBottomSheet.SortType?,
        listToBeSorted: @JvmSuppressWildcards ArrayList<HomeViewModule>
    ) {
        // A null or any other sort type leaves the list in its current order. Collections.sort is
        // stable, so equal prices keep their relative order.
        when (sort) {
            SortingBottomSheet.SortType.LOW_TO_HIGH_PRICE ->
                Collections.sort(listToBeSorted, HomeInfoApiAdapterData().SortByLowToHighPrice())
            SortingBottomSheet.SortType.HIGH_TO_LOW_PRICE ->
                Collections.sort(listToBeSorted, HomeInfoApiAdapterData().SortByHighToLowPrice())
            else -> {}
        }

    }
    private fun matchesApplicableCategory(applicableCategories: String?): Boolean {
        if (applicableCategories != null) {
            // Parts are not trimmed, so "5, 6" yields " 6", which will not equal "6". Matching
            // ignores case.
            val categories: List<String> = applicableCategories.split(",")
            for (category in categories) {
                // forEach is inline, so this return exits matchesApplicableCategory with true. A
                // null id list skips the loop.
                UtilKt.instance.getUserCategoryIds()?.forEach { if(category.equals(it, ignoreCase = true)) return true}
            }
        }
        return false
    }
    private fun trackDeliveryFloaterClick() {
        try {
            var delArea = ""
            if (StringUtils.isNotEmpty(UtilKt.instance.getDeliveryTimeEstimate())) {
                val estTime = UtilKt.instance.getDeliveryTimeEstimate()
                // For example, "30-35mins" gives "30-35 min delivery", and "30" gives "30 min
                // delivery guarantee". An empty estimate leaves the category empty.
                delArea = if (UtilKt.instance.getDeliveryTimeEstimate().contains("mins")) {
                    estTime.substringBefore("mins") + " min delivery"
                } else {
                    "$estTime min delivery guarantee"
                }
            }
            JFlEvents.factory.create().getGeneralEvents()
                .setUserAction("Click".lowercase())
                .setSectionName("delivery floater icon".lowercase()).setSectionPosition("-1").setSgTime("-1")
                .setCategory(delArea.lowercase())
                .setCurrentScreen("nextgen home screen".lowercase())
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .setTimestamp(System.currentTimeMillis().toString())
                .sendEvent("Click")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    // Moves the personalised items stored under the given key to the top of the menu list.
    private fun applyPersonalisedItems(
        menuItems: ArrayList<MenuItemModel>,
        key: String
    ) {
        val tempList: ArrayList<MenuItemModel> = ArrayList()

        // The !! throws if the key is absent, so callers must first check containsKey on
        // menuItemsByCategory, as markBestSellersAndPrevious does.
        val listPI: ArrayList<MenuItemModel> =
            MyApplication.getInstance().menuItemsByCategory[key]!!

        for (pi in listPI) {
            val i = menuItems.listIterator()
            while (i.hasNext()) {
                val menuItem = i.next()
                // Items with crusts stop at the first code match, so one personalised entry moves
                // at most one of them. Items without crusts have no break, so every matching size
                // variant is moved.
                if (menuItem.crust != null && menuItem.crust!!.size > 0) {
                    if (menuItem.code != null && menuItem.code.equals(
                            pi.menuCode,
                            ignoreCase = true
                        )
                    ) {
                        menuItem.isPersonalised = true
                        tempList.add(menuItem)
                        // Removing through the iterator avoids a ConcurrentModificationException.
                        // A moved item also can't match a duplicate personalised entry later.
                        i.remove()
                        break
                    }
                } else {
                    if (menuItem.code != null && menuItem.code.equals(
                            pi.menuCode,
                            ignoreCase = true
                        )
                    ) {
                        // When either size code is null, a code match alone is enough to move the
                        // item.
                        if (menuItem.sizeCode != null && pi.sizeCode != null) {
                            if (menuItem.sizeCode.equals(pi.sizeCode, ignoreCase = true)) {
                                menuItem.isPersonalised = true
                                tempList.add(menuItem)
                                i.remove()
                            }
                        } else {
                            menuItem.isPersonalised = true
                            tempList.add(menuItem)
                            i.remove()
                        }
                    }
                }
            }
        }
        if (tempList.size > 0) {
            // Inserting at index 0 keeps tempList's order, which follows the personalised list
            // rather than the original menu order.
            menuItems.addAll(0, tempList)
            tempList.clear()
        }
    }




    private fun containsApplicableCategoryId(applicableCategories: ArrayList<Int>?): Boolean {
        if (applicableCategories != null) {
            for (category in applicableCategories) {
                // Ids are compared as strings, exactly: category 12 matches "12" but not "012".
                UtilKt.instance.getUserCategoryIds()?.forEach { if(category.toString() == it) return true}
            }
        }
        return false
    }



    private fun trackDeliveryUserProperties() {
        try {
            val dominosPreferences = DominosPreferences.instance
            // Delivery properties are sent only when delivery mode is stored as true.
            if (dominosPreferences.getBoolean("pref_is_delivery", false)) {
                JFlEvents.factory.create().getUserPropertyBuilder()
                    .setNghDeliveryTime(
                        dominosPreferences.getString(
                            "pref_store_time_distance",
                            ""
                        )
                    )
                    .setNghTakeawayDistance("-1")
                    .setNghDineInDistance("-1")
                    .setNghSgTime(MyApplication.getInstance().currentCouponCode)
                    .setNghDg(
                        dominosPreferences.getString(
                            "pref_store_time_est_distance",
                            ""
                        )?.substringBefore("mins")
                    )
                    .sendAmplitudeEvent()
                JFlEvents.factory.create().getGeneralEvents()
                    .setNghSgTime(MyApplication.getInstance().currentCouponCode)
                    .setCurrentScreen(MyApplication.getInstance().selectedOutletName)
                    .sendEvent("ngh_Rain_SG")
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }




    private fun markBestSellersAndPrevious(
        categoryId: String, menuItems: ArrayList<MenuItemModel>,
        bestSellerIds: List<String>?
    ) {

        for (menuItem in menuItems) {
            // For category "1", isBestSeller is left as it was, not reset to false. A null
            // bestSellerIds marks every item as not a best seller.
            if (categoryId != "1") menuItem.isBestSeller =
                bestSellerIds?.contains(menuItem.id) ?: false
            menuItem.isPreviousOrder =
                GenericApiController.previousOrderProductIds?.contains(menuItem.id)
                    ?: false
        }

        // Personalised reordering runs only while the cart is syncing. The "-1" list takes
        // priority over a category-specific one.
        if (MyApplication.getInstance().isCartSyncing) {
            if (MyApplication.getInstance().menuItemsByCategory != null && !MyApplication.getInstance().menuItemsByCategory.isEmpty()) {

                if (MyApplication.getInstance().menuItemsByCategory.containsKey("-1")) {
                    applyPersonalisedItems(
                        menuItems,
                        "-1"
                    )
                } else if (MyApplication.getInstance().menuItemsByCategory.containsKey(
                        categoryId
                    )
                ) {
                    applyPersonalisedItems(menuItems, categoryId)
                }
            }
        }
    }

    private fun offerLandingPageCouponValidCheck(couponCode: String) {
        viewModelScope.launch(a0.b()) {

            val response =
                makeAPICall(
                    ApiEndpoint.OFFER_LANDING_PAGE_COUPON_VALID_CHECK,
                    params = OfferLandingCouponCheckCoroutine(couponCode)
                )

            // Only the response handling is inside the try. Every handled path ends in
            // onOfferLandingCheckComplete, whether the check succeeds, fails or throws.
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        if (response.data != null) {
                            // postValue can be called from any thread.
                            offersLiveData.postValue(response.data)

                            // Loads the terms linked from the offer's T&C popup link
                            response.data?.offerData?.tnc?.links?.find { it.action == "tncpopup" }
                                ?.let {
                                    setSelectedCategory(
                                        Util.parseTncUrl(
                                            (it.href)
                                        )
                                    )}
                        }
                        // Success is logged even when response.data is null.
                        logOfferLandingSuccess(response.data?.toString() ?: "")
                        onOfferLandingCheckComplete()
                    }
                    else -> {
                        logOfferLandingFailure(response.toString())
                        onOfferLandingCheckComplete()
                    }
                }
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
                logOfferLandingError(e.message.toString())
                onOfferLandingCheckComplete()
            }
        }
    }
    private fun trackDeliveryGuaranteeImpression(action: HomePageAction.DeliveryGuaranteeWidgetImpression) {
        try {
            JFlEvents.factory.create().getGeneralEvents()
                .setUserAction(action.userAction?.lowercase())
                .setSectionName(action.currentScreenName?.lowercase())
                .setSectionPosition(action.sectionPos)
                .setCurrentScreen(action.sectionName?.lowercase())
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .setTimestamp(System.currentTimeMillis().toString())
                .sendEvent(action.eventName)
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }
    private fun isFrequencyMatch(frequency: String?): Boolean {
        var isVisible = true
        // A null or blank frequency keeps the module visible. Otherwise the comma list must
        // contain the user's frequency, ignoring case, so "new,LOYAL" matches "loyal".
        if (StringExtensions.isNotNullOrBlank(frequency)) {
            val splitFreq = frequency?.split(",")
            val userFreq = if (PrefUtil.getBoolean2(
                    MyApplication.getInstance(),
                    "is_login",
                    false
                )
            ) {
                DominosPreferences.instance.getString(
                    "pref_user_frequency",
                    ""
                ) as String
            } else {
                // Logged-out users are matched against a fixed resource string instead of the
                // stored frequency.
                MyApplication.getInstance().resources.getString(R.string.frequency_not_logged_in)
            }
            val isMatched: Boolean =
                splitFreq?.any { it.equals(userFreq, ignoreCase = true) } == true
            isVisible = isMatched
        }
        return isVisible
    }


    // Parses "title@coupon" pairs separated by '#'.
    private fun parseCouponMap() {
        UtilKt.instance.getOfferCouponTitles()?.split("#")?.forEach {
            val titleCouponPair = it.split("@")
            // For example, "Title A@CODE1#Title B@CODE2" maps Title A to CODE1 and Title B to
            // CODE2. Entries without '@' are skipped, text after a second '@' is dropped, and a
            // repeated title keeps the last coupon.
            if (titleCouponPair.size > 1) {
                categoryTitles[titleCouponPair[0]] = titleCouponPair[1]
            }
        }
    }

    private fun resetOfferLandingPopup() {
        // After this, the preferences report the popup as already shown and hold no pending coupon
        // code.
        DominosPreferences.instance.putBoolean("pref_is_offer_landing_popup_shown", true)
        DominosPreferences.instance.putString("pref_offer_landing_popup_coupon_code", "")
    }


    /**
     * These flags are shared by every instance and outlive any single view model.
     */
    companion object {
        val TAG: String = NextGenHomeViewModel::class.java.simpleName
        var offersRefreshNeeded: Boolean = false
        var homeRefreshNeeded: Boolean = false
        var deliveryTimeFlag: Boolean = false
        var offersLoaded: Boolean = false
        var walletLoaded: Boolean = false

        /**
         * offersRefreshNeeded and deliveryTimeFlag are not cleared here.
         */
        fun resetHomeFlags() {
            homeRefreshNeeded = false
            offersLoaded = false
            walletLoaded = false
        }
    }
}

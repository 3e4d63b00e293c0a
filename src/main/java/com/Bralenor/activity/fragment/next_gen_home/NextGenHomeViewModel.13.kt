package com.Bralenor.activity.fragment.next_gen_home

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.database.MenuORM
import com.Bralenor.database.menuroom.MenuRoomRepository
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.CheesyRewardData
import com.Bralenor.models.next_gen_home.DealOfferData
import com.Bralenor.models.next_gen_home.FeedbackwidgetData
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.LoyaltyOfferData
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.MilestoneOffersData
import com.Bralenor.models.orders.ReorderItemsResponse
import com.Bralenor.models.reward.TermsConditionResponse
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.repository.homenextgen.HomeNextGenRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * Home screen state holder. Background work runs on viewModelScope with Dispatchers.IO, so it is
 * cancelled when the ViewModel is cleared and results reach the UI through postValue.
 */
class NextGenHomeViewModel : NetworkingBaseViewModel(), LifecycleObserver {

    // Dependencies
    private val cartController = StoreController(MyApplication.getInstance())
    private val addressController = StoreLocationHelper(MyApplication.getInstance())
    private val pickUpLocationRepository = SelectPickUpLocationRepository()
    private val booleanEvent = SingleLiveEvent<Boolean>()
    private val positionEvent2 = SingleLiveEvent<Int>()

    private val locationEvent = SingleLiveEvent<LocationData>()

    //Home Module Data
    private val homeModuleLiveData = MutableLiveData<HomeViewModule>()

    // Terms And Condition data
    private val termsConditionLiveData = MutableLiveData<TermsConditionResponse>()

    private var storeResponse: BaseStoreResponse? = null

    // filter list
    private var filterTypeResponse: FilterTypeResponse? = null

    // Menu Sequence
    private var menuSequenceResponse: MenuSequenceResponse? = null

    // Home Data
    private var moduleIndexes = ConcurrentHashMap<String, Int>()

    /**
     * These holders are created once and kept as val, so later updates change the same instance
     * rather than replacing it.
     */
    private val cheesyReward = CheesyRewardData(null, null, null)
    private val milestoneOffers = MilestoneOffersData(ArrayList(), null)
    private val loyaltyOfferData = LoyaltyOfferData(null, null, null)
    private val dealOfferData = DealOfferData(null, null, null)

    private var categoryTitles = HashMap<String, String>()

    //Feedback Widget
    private val feedbackModuleLiveData = MutableLiveData<HomeViewModule>()
    private val feedbackWidgetData = FeedbackwidgetData(null, null)
    private val productTagData = HomeProductTagData(null, null)

    //Category Details
    private var categoryDetailsMap = ConcurrentHashMap<String, CategoryDetails>()

    private var isInitialized = false

    private var defaultFilterType = FilterTypeResponse()

    private var currentCategoryId = ""

    private var hasLoadedHome = false

    private val booleanStateEvent: SingleLiveEvent<Boolean>
    private val booleanState: MutableLiveData<Boolean>
    private val secondaryBooleanState: MutableLiveData<Boolean>


    /**
     * Runs on the IO dispatcher. It ends without posting anything when the user is not logged in
     * or the reorder URL is null or empty.
     */
    private fun fetchReorderData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Reorder items are only fetched for logged-in users
            val isLoggedIn = DominosPreferences.getInstance()
                .getBoolean("is_login", false)

            if (!isLoggedIn) {
                return@launch
            }
            val reorderUrl = quickOrderData.reorderApiUrl
            if (reorderUrl.isNullOrEmpty()) {
                return@launch
            }
            val reorderItemsApiResponse = makeAPICall(ApiEndpoint.REQUEST_ORDER_HISTORY_V2) {
                HomeNextGenRepository.fetchReorderItems(
                    this@NextGenHomeViewModel
                )
            }
            // Stored before the status is checked, so it is updated on every outcome, including a
            // null response.
            val reorderItemsData = reorderItemsApiResponse.data as ReorderItemsResponse?
            HomeNextGenRepository.setReorderItemsResponse(reorderItemsData)
            // Any exception in the processing below, including a failed cast of a module, is only
            // logged, and no reorder module is posted.
            try {
                when (reorderItemsApiResponse.status) {
                    ResourceStatus.SUCCESS -> {
                        val reorderItems = ArrayList<CustomizedMenuItemORM?>()
                        val homeViewModuleList = homeInfoApiAdapterData.moduleItems

                        // Modules with view type 105 hold menu items
                        val reorderModules = homeViewModuleList.filter { it.viewType == 105 }

                        // Each type-105 module is cast to MenuItemModel. A module of another type
                        // throws here and lands in the catch.
                        val reorderModuleData = reorderModules.map { it.module as MenuItemModel }

                        val pizzaList = reorderModuleData.filter { it.isItemPizza }
                        val reorderItemsResp = reorderItemsApiResponse.data as ReorderItemsResponse?
                        val items = reorderItemsResp?.items
                        if (items != null) {
                            for (item in items) {
                                val productRating = UtilKt.getProductRating(item)
                                item.productRating = UtilKt.formatRating(productRating.first ?: -1.0)
                                item.productRatingType = productRating.second
                                // Category lookup order: a pizza module on the home screen with
                                // the same id, then the stored menu (Room or ORM, chosen by flag).
                                // If both miss, the id stays null or empty.
                                if (StringUtils.isEmpty(item.categoryId)) {
                                    var categoryId = pizzaList.filter { pizzaItem -> pizzaItem.id == item.id }
                                        .map { it.categoryId }.firstOrNull()
                                    if (StringUtils.isEmpty(categoryId)) {
                                        // Fall back to the stored menu for the category
                                        val menuItem = if (UtilKt.isMenuRoomEnabled()) {
                                            MenuRoomRepository.getMenuItem(item.id)
                                        } else {
                                            MenuORM.getMenuItem(
                                                MyApplication.getInstance().applicationContext,
                                                item.id
                                            )
                                        }
                                        categoryId = menuItem?.categoryId
                                    }
                                    item.categoryId = categoryId
                                }
                                // An item is dropped only when both exclusion switches are on and
                                // its category set is excluded. Dropped items never reach
                                // reorderItems.
                                if (UtilKt.isCategoryExclusionEnabled() &&
                                    DominosPreferences.getInstance().getBoolean(
                                        "pref_use_category_exclusion_in_current_session",
                                        false
                                    ) &&
                                    isCategoryExcluded(item.categoryIdSet)
                                ) {
                                    continue
                                }
                                // Taken only from the home pizza modules, so non-pizza items get a
                                // null name.
                                item.categoryName = pizzaList.filter { pizzaItem -> pizzaItem.id == item.id }
                                    .map { it.categoryName }.firstOrNull()
                                val bestSellers = bestSellerIds
                                // A null best-seller list marks nothing as a best seller.
                                item.isBestSeller = bestSellers != null && bestSellers.contains(item.id)
                                // The defaults are copied before the ordered crust and size
                                // overwrite the selection, so they keep the item's own defaults.
                                item.defaultselectedCrustId = item.selectedCrustId
                                item.defaultselectedSizeId = item.selectedSizeId
                                // Preselect the crust and size that were ordered
                                if (!item.orderedCrustId.isNullOrEmpty()) {
                                    item.selectedCrustId = item.orderedCrustId
                                }
                                if (!item.orderedSizeId.isNullOrEmpty()) {
                                    item.selectedSizeId = item.orderedSizeId
                                }
                                // The SearchProductV1 image wins. Without a media path, item.image
                                // is replaced by its resolved URL instead.
                                val searchImage = item.images?.firstOrNull { it.mediaSize == "SearchProductV1" }
                                if (searchImage?.mediaPath != null) {
                                    item.productImageMediaPath =
                                        Util.getImageUrl(searchImage.mediaPath, MyApplication.getInstance())
                                } else {
                                    item.image = Util.getImageUrl(item.image, MyApplication.getInstance())
                                }
                                if (item.isItemPizza) {
                                    // When both size flags are on, the size-7 branch wins and the
                                    // size-6 branch is skipped. The default size changes only if
                                    // the selected crust offers that size.
                                    if (UtilKt.isDefaultSizeSevenEnabled()) {
                                        // If a selected crust came from the order, it is kept, and
                                        // the default crust is filled only when still empty.
                                        if (StringUtils.isEmpty(item.selectedCrustId)) {
                                            item.selectedCrustId = "1"
                                            item.defaultselectedCrustId = "1"
                                        }
                                        if (StringUtils.isEmpty(item.defaultselectedCrustId)) {
                                            item.defaultselectedCrustId = item.selectedCrustId
                                        }
                                        if (item.getSizeByCrustId(item.selectedCrustId, true).any { it.sizeId == "7" }) {
                                            item.defaultselectedSizeId = "7"
                                        }
                                    } else if (UtilKt.isDefaultSizeSixEnabled()) {
                                        if (StringUtils.isEmpty(item.selectedCrustId)) {
                                            item.selectedCrustId = "1"
                                            item.defaultselectedCrustId = "1"
                                        }
                                        if (StringUtils.isEmpty(item.defaultselectedCrustId)) {
                                            item.defaultselectedCrustId = item.selectedCrustId
                                        }
                                        if (item.getSizeByCrustId(item.selectedCrustId, true).any { it.sizeId == "6" }) {
                                            item.defaultselectedSizeId = "6"
                                        }
                                    }
                                }
                                reorderItems.add(
                                    CustomizedMenuItemORM.fromMenuItem(
                                        MyApplication.getInstance(),
                                        item,
                                        false
                                    )
                                )
                            }
                        }
                        // Set even when empty, for example when the response has no items or every
                        // item was excluded, so an empty reorder module is still posted.
                        quickOrderData.setReorderItems(reorderItems)
                        val reorderLayoutModule = HomeViewModule(
                            quickOrderData,
                            121,
                            getModuleIndexes()["REORDER_ITEMS_WISE"]
                        )
                        moduleUpdateLiveData().postValue(reorderLayoutModule)
                    }

                    // Failure and no-network post null as the event value. Other statuses post
                    // nothing.
                    ResourceStatus.FAILURE -> {
                        failureEvent().postValue(null)
                    }

                    ResourceStatus.NO_NETWORK -> {
                        getNoNetworkEvent().postValue(null)
                    }

                    else -> {

                    }
                }


            } catch (e: java.lang.Exception) {
                DominosLog.log(Companion.getTag(), e.message)
            }
        }
    }

    /**
     * Type "NPS" (any case) selects view type 123, anything else 122. Both use the
     * MODULE_NPS_FEEDBACK index.
     */
    private fun showFeedbackWidget(isComeFromError: Boolean) {
        val size = if (feedbackWidgetData.feedbackWidgetResponse != null && feedbackWidgetData.feedbackWidgetResponse?.type
                .equals(
                    "NPS",
                    ignoreCase = true
                )
        ) {
            // On error, the response is cleared after the NPS/CSAT choice, so the view type still
            // follows the old response but no impression is sent.
            if (isComeFromError) {
                feedbackWidgetData.feedbackWidgetResponse = null
            }
            if (feedbackWidgetData.feedbackWidgetResponse != null) sendCsatNpsImpression(
                "NPS"
            )
            HomeViewModule(
                feedbackWidgetData,
                123,
                moduleIndexes["MODULE_NPS_FEEDBACK"]
            )
        } else {
            if (isComeFromError) {
                feedbackWidgetData.feedbackWidgetResponse = null
            }
            if (feedbackWidgetData.feedbackWidgetResponse != null) sendCsatNpsImpression(
                "CSAT"
            )
            HomeViewModule(
                feedbackWidgetData,
                122,
                moduleIndexes["MODULE_NPS_FEEDBACK"]
            )
        }
        feedbackModuleLiveData.postValue(size)
    }

    /**
     * Processes the offers list on a background thread.
     */
    private fun processOffersList(mAllOffersList: ArrayList<OffersResponseData>) {
        viewModelScope.launch(Dispatchers.IO) {
            processOffersListCoroutine(mAllOffersList)
        }
    }


companion object Companion {

        /**
         * Companion state lives for the whole process, so it is shared across ViewModel instances
         * and survives a recreated screen.
         */
        private var flagP: Boolean = false
        private var flagQ: Boolean = false

        private var deliveryTimeFlag = false

        fun isFlagP(): Boolean {
            return flagP
        }

        fun isFlagQ(): Boolean {
            return flagQ
        }

        fun getTag(): String {
            return TAG
        }

        fun isFlagU(): Boolean {
            return flagU
        }

        /**
         * Resets the P, Q and U flags.
         */
        fun resetFlags() {
            setFlagP(false)
            setFlagQ(false)
            setFlagU(false)
        }

        fun setOffersRefreshNeeded(_deliveryTimeFlag: Boolean) {
            deliveryTimeFlag = _deliveryTimeFlag
        }

        fun setFlagP(value: Boolean) {
            flagP = value
        }

        fun setFlagQ(value: Boolean) {
            flagQ = value
        }

        fun setFlagU(value: Boolean) {
            flagU = value
        }
    }

}

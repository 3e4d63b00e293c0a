package com.Bralenor.activity.fragment.next_gen_home

import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.activity.fragment.next_gen_home.offers.OffersState
import com.Bralenor.analytics.GeneralEvents
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.models.next_gen_home.BannerData
import com.Bralenor.models.next_gen_home.BpgData
import com.Bralenor.models.next_gen_home.CategoryData
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.CategoryTitleData
import com.Bralenor.models.next_gen_home.CheesyRewardData
import com.Bralenor.models.next_gen_home.CollectionsData
import com.Bralenor.models.next_gen_home.Cta
import com.Bralenor.models.next_gen_home.DataItem
import com.Bralenor.models.next_gen_home.DealOfferData
import com.Bralenor.models.next_gen_home.DynamicComboProductsData
import com.Bralenor.models.next_gen_home.FeedbackwidgetData
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.FiltersData
import com.Bralenor.models.next_gen_home.HomeBottomNavData
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeResponseV2
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.HorizontalProductsData
import com.Bralenor.models.next_gen_home.LoyaltyOfferData
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.MilestoneOffersData
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.next_gen_home.ModulesItem
import com.Bralenor.models.next_gen_home.OfferLandingData
import com.Bralenor.models.next_gen_home.OrderStatusData
import com.Bralenor.models.next_gen_home.PaymentOffersData
import com.Bralenor.models.next_gen_home.ProductTagsResponse
import com.Bralenor.models.next_gen_home.QuickOrderData
import com.Bralenor.models.next_gen_home.ServiceGuaranteeDetailsData
import com.Bralenor.models.next_gen_home.SgOneClickWidgetData
import com.Bralenor.models.next_gen_home.Top10ProductsData
import com.Bralenor.models.orders.OrderHistoryResponse
import com.Bralenor.models.productcategory.ProductCategory
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderWidgetData
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.storestatus.StoreMessageStatus
import com.Bralenor.storestatus.StoreMessageStatus.StoreOnlineStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.EventHelper
import com.Bralenor.utils.LocationUtil
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isNotNullOrEmpty
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.bralenor.srilanka.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Turns the home response into the ordered rows the home adapter shows. It also keeps side tables
 * of module positions, product categories and per-category details used to locate rows.
 */
class NextGenHomeViewModel : NetworkingBaseViewModel(), q {

    companion object {
        var isHomeRefreshRequired = false
        var isMenuRefreshRequired = false
        val TAG: String = NextGenHomeViewModel::class.java.simpleName
        var isOfferRefreshRequired = false
        var isCartRefreshRequired = false

        /**
         * isHomeRefreshRequired is left untouched here.
         */
        fun resetRefreshFlags() {
            isMenuRefreshRequired = false
            isOfferRefreshRequired = false
            isCartRefreshRequired = false
        }
    }

    /**
     * True once a hero banner has been accepted in the current load.
     */
    private var isFirstLoad = false
    private var storeResponse: BaseStoreResponse? = null
    private var selectedFilter: FilterTypeResponse? = null
    private var menuSequenceResponse: MenuSequenceResponse? = null
    lateinit var categoryIds: ArrayList<String>
    private var filterTags: List<String?>? = null
    private var autoFetchPaused = false
    private var excludedCategoryIds: List<String>? = null
    private var lastRefreshTime: Long = 0
    private val storeLocationHelper = StoreLocationHelper(MyApplication.getInstance())
    private val storeController = StoreController(MyApplication.getInstance())
    private val pickUpLocationRepository = SelectPickUpLocationRepository()
    private val locationEvent = SingleLiveEvent<LocationData>()
    private val refreshEvent = SingleLiveEvent<Void>()
    private val homeModuleLiveData = MutableLiveData<HomeViewModule>()
    private val serverCartItemLiveData = MutableLiveData<ServerCartItem>()
    private val baseResponseLiveData = MutableLiveData<BaseResponseModel>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val serviceGuaranteeLiveData = MutableLiveData<ServiceGuaranteeDetailsData>()
    /**
     * Holders shared across loads and changed in place; rows refer to these same objects.
     */
    private val cheesyReward = CheesyRewardData(null, null, null)
    private val milestoneOffers = MilestoneOffersData(ArrayList(), null)
    private val quickOrderData = QuickOrderData(null, OrderHistoryResponse(), null, null, null)
    private val loyaltyOfferData = LoyaltyOfferData(null, null, null)
    private val dealOfferData = DealOfferData(null, null, null)
    private var offerLandingData = OfferLandingData(null)
    private val top10ProductsMap = ConcurrentHashMap<String, Top10ProductsData>()
    private val dynamicComboProducts = HashMap<String, DynamicComboProductsData>()
    private val collectionsMap = ConcurrentHashMap<String, CollectionsData>()
    private val bpgDataMap = ConcurrentHashMap<String, BpgData>()
    private var categoryIdsMap = HashMap<String, List<String>?>()
    private var categoryTitles = HashMap<String, String>()
    private val homeRefreshEvent = SingleLiveEvent<Void>()
    private val cartRefreshEvent = SingleLiveEvent<Void>()
    private val modulesItemEvent = SingleLiveEvent<ModulesItem>()
    private var userFrequency = MyApplication.getInstance().userFrequency
    private val orderStatus = OrderStatusData(null, null)
    private val secondaryModuleLiveData = MutableLiveData<HomeViewModule>()
    private val feedbackWidgetData = FeedbackwidgetData(null, null)
    private val oneClickWidget = SgOneClickWidgetData(null, null)
    private val postOrderWidgetData = NextGenPostOrderWidgetData(null, null, null)
    private val homeBottomNavData = HomeBottomNavData(null, null)
    private val productTagData = HomeProductTagData(null, null)
    private var categoryDetailsMap = ConcurrentHashMap<String, CategoryDetails>()
    private val showLoaderEvent = SingleLiveEvent<Boolean>()
    private val scrollPositionEvent = SingleLiveEvent<Int>()
    private var selectedPosition = -1
    private var selectedCategoryId = ""
    private var hasLoadedHome = false
    private val locationWarningEvent = SingleLiveEvent<Boolean>()
    private val cartUpdateLiveData = MutableLiveData<Boolean>()
    private val scrollToCategoryEvent = SingleLiveEvent<Pair<String, Int>>()
    private val noDealOfferEvent = SingleLiveEvent<Boolean>()
    private val offersStateLiveData = MutableLiveData<OffersState>()
    private var addOnGroupDefinitions: ArrayList<AddOnGroupDefinition>? = null

    /**
     * Rebuilds every home row and side table from one response. Helper state is reset first, rows
     * are added in response order, and everything is published together on the main thread.
     */
    private suspend fun prepareModulesData(
        homeApiResponse: HomeResponseV2?
    ) {
        try {
            val mainModuleItem = HomeInfoApiAdapterData()
            val indexes = ConcurrentHashMap<String?, Int>()
            val productCategories: ArrayList<ProductCategory> = ArrayList<ProductCategory>()
            val categoryDetails: ConcurrentHashMap<String, CategoryDetails> =
                ConcurrentHashMap<String, CategoryDetails>()
            var themeModule: ModulesItem? = null
            var locationWarning = false
            // Per-load maps are emptied before rebuilding. The collection, category-id and title
            // maps are reset only when category tracking is skipped.
            top10ProductsMap.clear()
            if (UtilKt.shouldSkipCategoryTracking()) {
                collectionsMap.clear()
                categoryIdsMap.clear()
                categoryTitles.clear()
                // Exclusions are lowercased and split on commas.
                excludedCategoryIds = UtilKt.getCollectionExclude()?.lowercase(Locale.ROOT)
                    ?.split(",")
                applyTagFilters()
                parseCouponMap()
            }

            dynamicComboProducts.clear()
            bpgDataMap.clear()
            // These holders are shared objects reused across loads, and rows hold references to
            // them. Anything one load sets must be cleared here, or it leaks into the next load.
            homeBottomNavData.bottomNavData = null
            homeBottomNavData.moduleProps = null
            MyApplication.getInstance().isCouponApplied = false
            // Clearing this reopens the single hero-banner slot that isBannerEligible hands out.
            isFirstLoad = false

            // This flag and "pref_deal_offer" below start false on every load. The APP_THEMES and
            // DEAL_OFFER branches set them true, and "pref_deal_offer" is read back after the
            // loop.
            PrefUtil.setBoolean(
                MyApplication.getInstance().applicationContext,
                "home_theme",
                false
            )

            PrefUtil.setBoolean(
                MyApplication.getInstance().applicationContext,
                "pref_deal_offer",
                false
            )

            // The cheesy-reward row is always the first row, whatever the response holds.
            mainModuleItem.moduleItems.add(
                HomeViewModule(
                    cheesyReward,
                    101,
                    null
                )
            )

            // Added when permission is missing or GPS is off. locationWarning then hides the login
            // row and is passed inverted to the filters row.
            if (!LocationUtil.hasLocationPermission(MyApplication.getInstance()) ||
                !LocationUtil.isGpsEnabled(MyApplication.getInstance())) {

                mainModuleItem.moduleItems.add(
                    HomeViewModule(null, 113, null, true)
                )
                indexes["MODULE_CURRENT_LOCATION"] = mainModuleItem.moduleItems.size - 1
                locationWarning = true
            }

            if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
                updateExactAddressFromGps()
            }

            sendOfferLandingPrepare(UtilKt.getNghCategory())

            // Delivery: an online store shows the message row unless the location came from IP,
            // and an offline or no-delivery store always shows it. A previous-location store adds
            // no row and raises the unservicable and location-warning events instead. Pickup shows
            // the row only for online or offline stores.
            if (DominosPreferences.getInstance().getBoolean("pref_is_delivery", false)) {
                when (StoreMessageStatus.getInstance().getStatus()) {
                    StoreOnlineStatus.STORE_ONLINE -> {
                        if (!DominosPreferences.getInstance().getBoolean("location_from_ip", false)) {
                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    null,
                                    114
                                )
                            )
                            indexes["STORE_MESSAGE"] = mainModuleItem.moduleItems.size - 1
                        }
                    }

                    StoreOnlineStatus.STORE_OFFLINE,
                    StoreOnlineStatus.NO_DELIVERY -> {
                        mainModuleItem.moduleItems.add(
                            HomeViewModule(
                                null,
                                114
                            )
                        )
                        indexes["STORE_MESSAGE"] = mainModuleItem.moduleItems.size - 1
                    }

                    StoreOnlineStatus.PREVIOUS_LOCATION_SET -> {
                        showUnservicableEvent()
                        showLocationWarning()
                        hasLoadedHome = true
                    }

                    else -> {}
                }
            } else {
                val status = StoreMessageStatus.getInstance().getStatus()
                if (status == StoreOnlineStatus.STORE_ONLINE || status == StoreOnlineStatus.STORE_OFFLINE) {
                    mainModuleItem.moduleItems.add(
                        HomeViewModule(
                            null,
                            114
                        )
                    )
                    indexes["STORE_MESSAGE"] = mainModuleItem.moduleItems.size - 1
                }
            }

            // ids of the products in the first "VERTICAL_PRODUCT_SCROLL" module of category "1"
            filterTags = homeApiResponse?.meta?.theme?.hooks?.get(0)?.modules?.firstOrNull { module ->
                module?.moduleProps?.type == "VERTICAL_PRODUCT_SCROLL" &&
                        module.data?.get(0)?.categoryId == "1"
            }?.data?.get(0)?.data?.map { it?.id }

            // Only the first hook's modules are read, and their order in the response is the row
            // order.
            homeApiResponse?.meta?.theme?.hooks?.get(0)?.modules?.forEachIndexed { index, _item ->
                val item = _item ?: return@forEachIndexed
                // i is the row count before this module adds anything, so it is the position of
                // the module's first row. It is still written into indexes when the branch adds no
                // row, and then it equals the position of whatever row comes next.
                val i = mainModuleItem.moduleItems.size
                // The cta string is parsed once here so later readers use ctaJsonObj.
                if (!item.moduleProps?.cta.isNullOrEmpty()) {
                    item.moduleProps.ctaJsonObj = UtilKt.getGson().fromJson(
                        item.moduleProps.cta, Cta::class.java
                    )
                }
                when (item.moduleProps?.type) {

                    "OFFERS" -> {
                        milestoneOffers.moduleProps = item.moduleProps
                        mainModuleItem.moduleItems.add(
                            HomeViewModule(
                                milestoneOffers,
                                107
                            )
                        )
                    }

                    "SEARCH" -> mainModuleItem.moduleItems.add(
                        HomeViewModule(item.moduleProps, 104, i, false, item.moduleProps)
                    )

                    "DEAL_OFFER" -> {
                        dealOfferData.moduleProps = item.moduleProps
                        dealOfferData.apiUrl = item.apiUrl as String?
                        fetchSpecialOfferWidgetData(dealOfferData)
                        PrefUtil.setBoolean(
                            MyApplication.getInstance().applicationContext,
                            "pref_deal_offer",
                            true
                        )
                    }

                    "FESTIVE_OFFERS_V4" -> if (!item.data.isNullOrEmpty()) {
                        // isBannerEligible goes last on purpose. It changes isFirstLoad, and the
                        // short-circuit means only a banner that already passed visibility and
                        // frequency can claim the hero slot.
                        val canShowModule = UtilKt.isVisible(item.moduleProps) &&
                                isFrequencyAllowed(item.moduleProps.frequency) &&
                                isBannerEligible(item.moduleProps)

                        if (canShowModule) {
                            // The untyped data is round-tripped through JSON to get a typed
                            // DataItem list.
                            val bannerList = UtilKt.getGson().fromJson<ArrayList<DataItem>>(
                                Gson().toJson(
                                    item.data
                                ),
                                object :
                                    TypeToken<ArrayList<DataItem>>() {
                                }.getType()
                            )
                            addBannerItems(bannerList)

                            if (!item.moduleProps.deliveryType.isNullOrEmpty()) {
                                val orderCode = UtilKt.getDeliveryCode()
                                val deliveryTypes =
                                    item.moduleProps.deliveryType?.split(",")

                                // Every matching entry in the comma list adds a row, so a delivery
                                // code listed twice adds the banner twice. Codes are compared
                                // without trimming.
                                deliveryTypes?.forEach { deliveryType ->
                                    if (deliveryType.equals(orderCode, ignoreCase = true)) {

                                        mainModuleItem.moduleItems.add(
                                            HomeViewModule(
                                                BannerData(
                                                    bannerList,
                                                    item.moduleProps
                                                ),
                                                128
                                            )
                                        )
                                    }
                                }
                            } else {
                                mainModuleItem.moduleItems.add(
                                    HomeViewModule(
                                        BannerData(
                                            bannerList,
                                            item.moduleProps
                                        ),
                                        128
                                    )
                                )
                            }

                            // Lottie repeat counts are reset per animation key. Banners sharing
                            // one animation share one counter.
                            for (dataItem in bannerList) {
                                MyApplication.getInstance()
                                    .festiveBannerLottieRepeatCount[dataItem.animationJsonDroid] = 0
                            }
                        }
                    }

                    "HORIZONTAL_BANNER_WITH_TEXT" -> if (item.data != null) {
                        val categoryList = UtilKt.getGson().fromJson<ArrayList<DataItem>>(
                            Gson().toJson(item.data),
                            object : TypeToken<ArrayList<DataItem>>() {
                            }.getType()
                        )
                        mainModuleItem.moduleItems.add(
                            HomeViewModule(
                                CategoryData(categoryList, item.moduleProps),
                                103
                            )
                        )
                    }

                    "MODULE_DELIVERY_TIME_MAP" -> {
                        val preferences = DominosPreferences.getInstance()
                        val previousStore: CharSequence? = preferences.getString("pref_previous_store", "")
                        val storeId = preferences.getString("pref_store_id", "")
                        val deliveryTimeValue = UtilKt.getDeliveryTimeMapValue()
                        // On delivery, a missing or different previous store triggers
                        // onStoreChanged. On pickup the current store is saved as the previous
                        // one, so the next delivery load compares against it.
                        if (preferences.getBoolean("pref_is_delivery", false)) {
                            if (previousStore.isNullOrEmpty() || previousStore != storeId) {
                                onStoreChanged(storeId)
                            }
                            // Only when both the feature and its variant are on does the value go
                            // to the delivery tab instead of a separate module.
                            if (UtilKt.isDeliveryTimeMapEnabled() && UtilKt.isDeliveryTimeMapVariant()) {
                                setDeliveryTabValue(item.moduleProps, deliveryTimeValue)
                            } else {
                                addDeliveryTimeModule(item.moduleProps, deliveryTimeValue, mainModuleItem)
                            }
                        } else {
                            if (storeId != null) {
                                preferences.putString("pref_previous_store", storeId)
                            }
                            setDeliveryTabValue(item.moduleProps, deliveryTimeValue)
                        }
                    }

                    "ORDER_TYPE_TABS" -> {
                        if (item.data != null) {
                            val itemsList = UtilKt.getGson().fromJson<ArrayList<DataItem>>(
                                Gson().toJson(item.data),
                                object : TypeToken<ArrayList<DataItem>>() {
                                }.getType()
                            )

                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    itemsList,
                                    102,
                                    i,
                                    false,
                                    item.moduleProps
                                )
                            )

                            // An empty string is stored when the module has no background colour.
                            DominosPreferences.getInstance().putString(
                                "pref_store_message_background_color",
                                item.moduleProps?.backgroundColor ?: ""
                            )

                            updateBottomNavModule()
                            updateOrderTypeTabs(item.moduleProps?.type ?: "")
                        }
                    }

                    "MODULE_SG_ONE_CLICK" -> {
                        oneClickWidget.moduleProps = item.moduleProps
                        mainModuleItem.moduleItems.add(
                            HomeViewModule(
                                oneClickWidget,
                                129
                            )
                        )
                    }

                    "MODULE_PRODUCT_TAGS" -> {
                        if (item.data != null) {
                            // Tags are applied to products inside this same loop, so they reach
                            // only product modules that come after this one in the response.
                            // productTagData is never reset at the start of a load, so tags from
                            // an earlier load stay until a new tag module replaces them.
                            productTagData.productTagsArr =
                                UtilKt.getGson().fromJson<ArrayList<ProductTagsResponse>>(
                                    Gson().toJson(item.data),
                                    object : TypeToken<ArrayList<ProductTagsResponse>>() {
                                    }.getType()
                                )

                            productTagData.moduleProps = item.moduleProps
                        }
                    }

                    "MODULE_OFFER_LANDING_COUPON_POPUP" -> {
                        offerLandingData.moduleProps = item.moduleProps
                        showOfferLandingCoupon(item.moduleProps?.type ?: "")
                    }

                    "PAYMENT_OFFERS" -> {
                        if (item.data != null) {

                            val data = UtilKt.getGson().fromJson<ArrayList<DataItem>>(
                                Gson().toJson(item.data),
                                object : TypeToken<ArrayList<DataItem>>() {
                                }.getType()
                            )

                            val paymentOffersData = PaymentOffersData(data, item.moduleProps)
                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    paymentOffersData,
                                    119,
                                    i
                                )
                            )
                        }
                    }

                    "REORDER_ITEMS_WISE" -> {
                        if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
                            // With dynamic combos on, the reorder URL comes from the module props
                            // instead of the module's api URL.
                            quickOrderData.reorderApiUrl = if (UtilKt.isDynamicComboEnabled())
                                item.moduleProps?.reorderDynamicComboUrl else item.apiUrl?.toString()
                            quickOrderData.moduleProps = item.moduleProps
                            item.apiUrl?.let {
                                PrefUtil.setString(
                                    MyApplication.getInstance().applicationContext,
                                    "pref_ngh_reorder_itemwise_api_url",
                                    it.toString()
                                )
                            }
                            quickOrderData.comboExp = UtilKt.isDynamicComboEnabled()
                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    quickOrderData,
                                    121,
                                    i
                                )
                            )
                        }
                    }

                    "MODULE_COLLECTIONS" -> {

                        // Collections are built only when category tracking is skipped, matching
                        // the clearing of their maps at the start.
                        if (UtilKt.shouldSkipCategoryTracking()) {

                            val collection = filterAndSortChildren(
                                item.data?.get(0)?.collection,
                                item.alias,
                                item.moduleProps.collectionsDefaultMaxCount
                            )

                            val collectionsData = CollectionsData(
                                collection,
                                item.moduleProps,
                                item.apiUrl as String?,
                                item.alias
                            )

                            // For each child, the first media entry that has a URL for the chosen
                            // variant wins. The variant is the stored category title for this
                            // alias, else the module default, else "CollectionsV1". If no entry
                            // matches, the field keeps the last lookup result.
                            collectionsData.collection?.data?.children?.forEach { child ->
                                if (!child.mediaList.isNullOrEmpty()) {
                                    val count = child.mediaList.size
                                    for (mediaIndex in 0 until count) {
                                        child.selectedUrlBasisXLabs =
                                            child.mediaList[mediaIndex].mediaUrls?.get(
                                                categoryTitles[item.alias]
                                                    ?: item.moduleProps.collectionsDefaultMediaVariant
                                                    ?: "CollectionsV1"
                                            )
                                        if (child.selectedUrlBasisXLabs.isNotNullOrEmpty()) {
                                            break
                                        }
                                    }
                                }
                            }

                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    collectionsData,
                                    134,
                                    i
                                )
                            )

                            // Only "ServiceLater" collections are kept for later lookup by alias.
                            if (item.dataType == "ServiceLater") {
                                collectionsMap[item.alias ?: ""] = collectionsData
                            }

                            // Default sort orders are stored lowercased and split on commas.
                            // Low-frequency users get the new-user order and the rest get the
                            // repeat-user order. An order already stored for the alias is never
                            // replaced.
                            val alias = item.alias
                            if (alias != null && isLowFrequencyUser) {
                                if (categoryIdsMap[alias].isNullOrEmpty()) {
                                    categoryIdsMap[alias] =
                                        item.moduleProps.collectionsNewUserDefaultSorting
                                            ?.lowercase(Locale.ROOT)
                                            ?.split(",")
                                }
                            }

                            if (alias != null && isMediumOrHighFrequency) {
                                if (categoryIdsMap[alias].isNullOrEmpty()) {
                                    categoryIdsMap[alias] =
                                        item.moduleProps.collectionsRepeatUserDefaultSorting
                                            ?.lowercase(Locale.ROOT)
                                            ?.split(",")
                                }
                            }
                        }
                    }

                    "PRODUCT_TOP_10" -> addModuleItem(
                        item,
                        mainModuleItem,
                        i
                    )

                    "PRODUCT_BD_TOP_10" -> addModuleItem(
                        item,
                        mainModuleItem,
                        i
                    )

                    "PRODUCT_SL_TOP_10" -> addModuleItem(
                        item,
                        mainModuleItem,
                        i
                    )

                    "HORIZONTAL_BANNERS" -> {
                        if (item.data != null) {
                            val bannerList = UtilKt.getGson().fromJson<ArrayList<DataItem>>(
                                Gson().toJson(item.data),
                                object : TypeToken<ArrayList<DataItem>>() {}.type
                            )

                            // An explicit iterator lets EDV banners be removed during the walk.
                            // position counts every original banner, removed ones included, so
                            // queryData logos line up with the banners' original order.
                            val qIterator = bannerList.iterator()
                            var position = 0
                            while (qIterator.hasNext()) {
                                val banner = qIterator.next()
                                if (item.alias == "MODULE_BANNERS" &&
                                    !DominosPreferences.getInstance().getBoolean(
                                        "PREF_EDV_ENABLE", true
                                    )
                                ) {
                                    val containsEdv = (banner.links ?: ArrayList()).any { link ->
                                        link?.action.equals("edv", ignoreCase = true)
                                    }
                                    if (containsEdv) {
                                        qIterator.remove()
                                    }
                                } else {
                                    // Banner at original position p takes the logo of
                                    // queryData[p]. Banners past the end of queryData get no logo.
                                    val matches = item.queryData
                                    if (matches != null && position < matches.size) {
                                        banner.edvImageUrl = item.queryData[position]?.logo
                                    }
                                }
                                position++
                            }
                            // The EDV banner module is dropped entirely when EDV is off; the
                            // setting defaults to on.
                            if (item.alias != "MODULE_EDV_BANNERS" || DominosPreferences.getInstance().getBoolean(
                                    "PREF_EDV_ENABLE", true
                                )) {
                                mainModuleItem.moduleItems.add(
                                    HomeViewModule(
                                        BannerData(bannerList, item.moduleProps),
                                        108
                                    )
                                )
                            }
                        }
                    }

                    "FILTERS" -> {
                        val filtersJson = Gson().toJson(item.data)
                        val filters = UtilKt.getGson().fromJson<ArrayList<FilterTypeResponse>>(
                            filtersJson,
                            object : TypeToken<ArrayList<FilterTypeResponse>>() {
                            }.getType()
                        )
                        val filterList = ArrayList<FilterTypeResponse>()
                        val sortList = ArrayList<String?>()
                        for (filterType in filters) {
                            if (filterType.viewType == "toggle") {
                                filterList.add(filterType)
                            } else if (filterType.viewType == "sort") {
                                sortList.add(filterType.title)
                            }
                        }
                        // Sort options are folded into one synthetic "sort" filter appended after
                        // the toggles. Its second argument is filterList.size + 1, so 3 toggles
                        // give 4. View types other than toggle and sort are dropped.
                        if (sortList.isNotEmpty()) filterList.add(
                            FilterTypeResponse(
                                "sort",
                                filterList.size + 1,
                                "Sort by",
                                null,
                                null,
                                false,
                                null,
                                sortList
                            )
                        )
                        mainModuleItem.moduleItems.add(
                            HomeViewModule(
                                FiltersData(filterList, item.moduleProps),
                                111,
                                i,
                                !locationWarning,
                                item.moduleProps
                            )
                        )
                    }

                    "LOGIN" -> {
                        // The login prompt appears only for logged-out users without a location
                        // warning.
                        if (!DominosPreferences.getInstance().getBoolean("is_login", false)) {
                            if (!locationWarning) {
                                mainModuleItem.moduleItems.add(
                                    HomeViewModule(
                                        null,
                                        112, i, false, item.moduleProps
                                    )
                                )
                            }
                        }
                    }

                    "APP_THEMES" -> {
                        PrefUtil.setBoolean(
                            MyApplication.getInstance().applicationContext,
                            "home_theme",
                            true
                        )
                        // The last APP_THEMES module wins. The event is sent after the loop even
                        // when it is null.
                        themeModule = item
                    }

                    "HORIZONTAL_PRODUCT_SCROLL" -> {
                        val horizontalProducts = HorizontalProductsData(
                            item.data?.get(0)?.categoryName,
                            item.moduleProps,
                            ArrayList<MenuItemModel>()
                        )
                        // This row records the position of the row before it (i - 1) rather than
                        // i, as do the category title and product rows below.
                        mainModuleItem.moduleItems.add(
                            HomeViewModule(
                                horizontalProducts,
                                110,
                                mainModuleItem.moduleItems.size - 1
                            )
                        )
                    }

                    "MODULE_HOME_BPG_DATA" -> if (item.alias != null) {
                        val bpgData = BpgData(null, item.moduleProps, item.alias)
                        // The branch only runs with a non-null alias, so the empty-key fallback is
                        // never used here.
                        bpgDataMap[item.alias ?: ""] = bpgData
                        mainModuleItem.moduleItems.add(
                            HomeViewModule(
                                bpgData,
                                137,
                                i,
                                false,
                                item.moduleProps
                            )
                        )
                    }

                    "TRACK_ORDER" -> {
                        val trackOrderId: CharSequence? =
                            DominosPreferences.getInstance().getString("pref_track_order_id", "")
                        // The tracking row needs a stored track-order id.
                        if (!trackOrderId.isNullOrEmpty()) {
                            orderStatus.moduleProps = item.moduleProps
                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    orderStatus,
                                    109
                                )
                            )
                        }
                    }

                    "CHEESY_REWARDS" -> if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
                        cheesyReward.moduleProps = item.moduleProps
                        mainModuleItem.moduleItems.add(
                            HomeViewModule(
                                cheesyReward,
                                106,
                                i,
                                false,
                                item.moduleProps
                            )
                        )
                    } else cheesyReward.moduleProps = null

                    "MODULE_NPS_FEEDBACK" -> {
                        feedbackWidgetData.moduleProps = item.moduleProps
                        // An NPS response gets its own view type; any other or missing response
                        // uses the other one.
                        if (feedbackWidgetData.feedbackWidgetResponse != null &&
                            feedbackWidgetData.feedbackWidgetResponse?.type.equals("NPS")
                        ) {
                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    feedbackWidgetData,
                                    123
                                )
                            )
                        } else {
                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    feedbackWidgetData,
                                    122
                                )
                            )
                        }
                    }

                    "MODULE_NG_TRACK_ORDER" -> {
                        postOrderWidgetData.apiUrl = item.apiUrl as String?
                        postOrderWidgetData.moduleProps = item.moduleProps
                        // Widget props are always updated, but the row appears only for the
                        // post-order variant.
                        if (NextGenOrderTrackingUtil.getNGPostOrderVariant()) {
                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    postOrderWidgetData,
                                    135
                                )
                            )
                        }
                    }

                    "MODULE_MENU_POPUP" -> {
                        if (UtilKt.isMenuPopupEnabled()) {
                            try {
                                // A missing api URL or unparsable tag list throws inside this
                                // local catch, so only the popup is skipped and the rest of the
                                // home still builds.
                                val apiUrl = item.apiUrl as String
                                val mapType = object : TypeToken<MutableMap<String?, String?>>() {
                                }.type
                                val settingsMap: MutableMap<String?, String?> =
                                    Gson().fromJson(
                                        item.moduleProps.categoryTagList,
                                        mapType
                                    )
                                fetchHomeMenuBottomSheetData(apiUrl, settingsMap)
                            } catch (e: Exception) {
                                DominosLog.logError(
                                    TAG,
                                    e.message)
                            }
                        }
                    }

                    "MODULE_BOTTOM_NAV_V2" -> if (item.data != null) {
                        homeBottomNavData.bottomNavData = UtilKt.getGson().fromJson<ArrayList<DataItem>>(
                            Gson().toJson(item.data),
                            object : TypeToken<ArrayList<DataItem>>() {
                            }.getType()
                        )
                        homeBottomNavData.moduleProps = item.moduleProps
                    }

                    "VERTICAL_PRODUCT_SCROLL" -> {
                        if (item.data != null) {

                            val products = UtilKt.getGson().fromJson<ArrayList<MenuItemModel>>(
                                UtilKt.getGson().toJson(item.data[0].data),
                                object : TypeToken<ArrayList<MenuItemModel>>() {}.type
                            )

                            // Sorting happens before rows are built, so product rows follow the
                            // sorted order.
                            if (products != null && products.isNotEmpty()) {
                                sortMenuItemsByCategory(
                                    item.data[0].categoryId,
                                    products,
                                    filterTags
                                )

                                var isCategoryHeaderAdded = 0
                                var isMenuNameAdded = 0 // the category title goes once, before the first product
                                for (menuItem in products) {

                                    // A missing rating is formatted as -1.0.
                                    val rating = UtilKt.getBestRating(menuItem)
                                    if (isMenuNameAdded == 0) {
                                        mainModuleItem.moduleItems.add(HomeViewModule(
                                            CategoryTitleData(item.data[0].categoryId, item.data[0].categoryName, item.moduleProps),
                                            115, mainModuleItem.moduleItems.size - 1
                                        ))
                                        productCategories.add(
                                            ProductCategory(
                                                item.data[0].categoryId,
                                                item.data[0].categoryName,
                                                item.data[0]
                                                    .categoryImages
                                                    ?.firstOrNull { "MenuV1" == it?.mediaSize }?.mediaPath,
                                                item.data[0].data?.size
                                            )
                                        )
                                        isMenuNameAdded = 1
                                    }
                                    if (!productTagData.productTagsArr.isNullOrEmpty()) {

                                        // A missing sku is looked up as "-1". Only the top-left
                                        // tag considers whether the item was ordered before.
                                        menuItem.topLeftTag = UtilKt.getProductTag(
                                            menuItem.skuId ?: "-1",
                                            productTagData.productTagsArr ?: ArrayList(),
                                            "top_left",
                                            menuItem.isPreviousOrder
                                        )

                                        menuItem.topRightTag = UtilKt.getProductTag(
                                            menuItem.skuId ?: "-1",
                                            productTagData.productTagsArr ?: ArrayList(),
                                            "top_right"
                                        )

                                        menuItem.bottomLeftTag = UtilKt.getProductTag(
                                            menuItem.skuId ?: "-1",
                                            productTagData.productTagsArr ?: ArrayList(),
                                            "bottom_left"
                                        )
                                    }
                                    menuItem.productRating = UtilKt.formatRating(rating.first ?: -1.0)
                                    menuItem.productRatingType = rating.second
                                    UtilKt.applyDefaultPizzaSelection(menuItem)

                                    // pizza customization changes
                                    val product: MenuItemModel = if (menuItem.isItemPizza) {
                                        if (StringUtils.isEmptyOrNull(menuItem.defaultselectedCrustId)) {
                                            menuItem.defaultselectedCrustId = menuItem.selectedCrustId
                                            menuItem.defaultselectedSizeId = menuItem.selectedSizeId
                                        }
                                        if (StringUtils.isEmptyOrNull(menuItem.defaultselectedSizeId)) {
                                            menuItem.defaultselectedSizeId = menuItem.selectedSizeId
                                        }
                                        CustomizedMenuItemORM.getItemByProduct(
                                            MyApplication.getInstance(), menuItem, false
                                        )
                                    } else {
                                        menuItem
                                    }

                                    // The HomeProductV1 image is preferred. Without it, the plain
                                    // image field is resolved against the CDN instead.
                                    val homeImagePath = product.images
                                        ?.firstOrNull { "HomeProductV1" == it.mediaSize }
                                        ?.mediaPath
                                    if (homeImagePath != null) {
                                        product.productImageMediaPath = Util.resolveCdnUrl(
                                            homeImagePath,
                                            MyApplication.getInstance()
                                        )
                                    } else {
                                        product.image = Util.resolveCdnUrl(
                                            product.image,
                                            MyApplication.getInstance()
                                        )
                                    }

                                    product.categoryId = item.data[0].categoryId
                                    product.categoryName = item.data[0].categoryName

                                    // The product may be a different object from menuItem once the
                                    // stored copy is looked up, so the seeded defaults are copied
                                    // onto it.
                                    product.defaultselectedCrustId = menuItem.defaultselectedCrustId
                                    product.defaultselectedSizeId = menuItem.defaultselectedSizeId
                                    product.moduleProps = item.moduleProps

                                    if (product.isCustomizable) {
                                        product.toppingInfoCount = SpannableCache.addSpannable(
                                            UtilKt.describeToppingChanges(product, MyApplication.getInstance()).first as SpannableStringBuilder?
                                        )
                                    }

                                    mainModuleItem.moduleItems.add(
                                        HomeViewModule(
                                            product,
                                            105,
                                            mainModuleItem.moduleItems.size - 1,
                                            false,
                                            item.moduleProps
                                        )
                                    )

                                    isCategoryHeaderAdded = 1
                                }
                                if (isCategoryHeaderAdded != 0) {
                                    categoryDetails[item.data[0].categoryId] =
                                        CategoryDetails(
                                            item.data[0].categoryId,
                                            item.data[0].categoryName,
                                            products.size
                                        )
                                }
                            } else {
                                // Returning here also skips the index bookkeeping at the bottom of
                                // the loop, so a product module with no products gets no entry in
                                // indexes.
                                return@forEachIndexed
                            }
                        }
                    }

                    "loyalty2x" -> {
                        loyaltyOfferData.moduleProps = item.moduleProps
                        loyaltyOfferData.apiUrl = item.apiUrl as String?
                        if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    loyaltyOfferData,
                                    127,
                                    i
                                )
                            )
                        }
                    }

                    "MODULE_DYNAMIC_VALUE_COMBOS" -> {
                        // A combo needs either an alias together with a data handler, or an api
                        // URL. Combos without an alias share the empty key, so the last one wins.
                        if ((item.alias != null && item.dataHandler as String? != null) ||
                            item.apiUrl as String? != null
                        ) {

                            val dynamicCombo = item.dataHandler as String?
                            val comboApiUrl = item.apiUrl as String?
                            val comboAlias = item.alias
                            val dynamicComboProductsData = DynamicComboProductsData(
                                dynamicCombo,
                                comboAlias,
                                comboApiUrl,
                                item.moduleProps,
                                null
                            )
                            dynamicComboProducts[item.alias ?: ""] = dynamicComboProductsData
                            mainModuleItem.moduleItems.add(
                                HomeViewModule(
                                    dynamicComboProductsData,
                                    132,
                                    i,
                                    false,
                                    item.moduleProps
                                )
                            )
                        }
                    }

                    "MENU_GRID" -> if (item.data != null &&
                        item.data.size == 1 && item.data[0].meta != null) {

                        val products = UtilKt.getGson()
                            .fromJson<ArrayList<DataItem>>(
                                Gson().toJson(item.data[0].data),
                                object : TypeToken<ArrayList<DataItem>>() {
                                }.getType()
                            )

                        // In a legacy session with category exclusion, an item is kept only if its
                        // first link's href is not in the excluded list. A null excluded list
                        // keeps nothing, which leaves the grid empty.
                        if (UtilKt.isLegacyMode() && DominosPreferences.getInstance()
                                .getBoolean("pref_use_category_exclusion_in_current_session", false)) {
                            val filteredProducts = ArrayList<DataItem>()
                            for (dataItem in products) {
                                val excludedCategories = UtilKt.getExcludedCategoryList()
                                if (excludedCategories != null) {
                                    if (!excludedCategories.contains(dataItem.links?.get(0)?.href)) {
                                        filteredProducts.add(dataItem)
                                    }
                                }
                            }
                            // The count is capped at what survived exclusion. For example, "6"
                            // with 4 items left shows 4, and "3" with 4 left shows 3. A count that
                            // does not parse keeps every surviving item.
                            if (item.moduleProps?.afterExclusionItemCount?.toIntOrNull() != null) {
                                products.clear()
                                val moduleCount =
                                    item.moduleProps.afterExclusionItemCount.toInt()
                                val capCount = if (moduleCount > filteredProducts.size) filteredProducts.size else moduleCount
                                for (productIndex in 0 until capCount) {
                                    products.add(filteredProducts[productIndex])
                                }
                            } else {
                                products.clear()
                                products.addAll(filteredProducts)
                            }
                        }
                        mainModuleItem.moduleItems.add(
                            HomeViewModule(
                                CategoryData(products, item.moduleProps, item.data[0].meta),
                                103
                            )
                        )
                        // Set whenever the grid row is added.
                        MyApplication.getInstance().isAddressVerified = true

                        // Reports how many grid items were actually shown after exclusion.
                        fetchDsCrossSellData(
                            products.size.toString(),
                            "Yes",
                            item.data[0].meta?.menuType ?: "menuType"
                        )
                    } else {
                        fetchDsCrossSellData("0", "No", "not visible")
                    }

                    "FILTER_MENU" -> {
                        val filtersJson = Gson().toJson(item.data)
                        val filters = UtilKt.getGson().fromJson<ArrayList<FilterTypeResponse>>(
                            filtersJson,
                            object : TypeToken<ArrayList<FilterTypeResponse>>() {
                            }.getType()
                        )
                        val filterList = ArrayList<FilterTypeResponse>()
                        val sortList = ArrayList<String?>()
                        for (filterType in filters) {
                            if (filterType.viewType == "toggle") {
                                filterList.add(filterType)
                            } else if (filterType.viewType == "sort") {
                                sortList.add(filterType.title)
                            }
                        }
                        if (sortList.isNotEmpty()) filterList.add(
                            FilterTypeResponse(
                                "sort",
                                filterList.size + 1,
                                "Sort by",
                                null,
                                null,
                                false,
                                null,
                                sortList
                            )
                        )
                    }

                    "UPGRADE_PRODUCT" -> {
                        // The upgrade props are stored as a JSON string for later reads.
                        val upgradeProductData = Gson().toJson(item.moduleProps)
                        DominosPreferences.getInstance().putString(
                            "pref_pm_core_upgrade_props",
                            upgradeProductData
                        )
                    }
                }
                // top-10, collection, combo and BPG modules are indexed by alias, all others by type
                if (item.moduleProps?.type != null) {
                    // Types that can occur several times are keyed by alias so each copy keeps its
                    // own position. Every other type is keyed by type, and a later module of the
                    // same type overwrites the earlier position.
                    if (item.moduleProps?.type != "PRODUCT_TOP_10"
                        && item.moduleProps?.type != "PRODUCT_SL_TOP_10"
                        && item.moduleProps?.type != "MODULE_COLLECTIONS"
                        && item.moduleProps?.type != "MODULE_DYNAMIC_VALUE_COMBOS"
                        && item.moduleProps?.type != "MODULE_HOME_BPG_DATA"
                        && item.moduleProps?.type != "PRODUCT_BD_TOP_10"
                    ) {
                        indexes[item.moduleProps?.type] = i
                    } else {
                        indexes[item.alias] = i
                    }
                }
            }
            // Rows are built off the main thread. All adapter-facing tables are cleared and
            // replaced together here, so observers never see a half-built mix of old and new
            // tables.
            withContext(Dispatchers.Main) {
                homeInfoApiAdapterData.moduleItems.clear()
                secondaryHomeInfo.moduleItems.clear()
                getProductCategories().clear()
                getCategoryDetailsById().clear()
                getModuleIndexes().clear()
                homeInfoApiAdapterData.moduleItems = mainModuleItem.moduleItems
                setProductCategories(productCategories)
                setCategoryDetails(categoryDetails)
                setModuleIndexes(indexes)
                refreshWidgets()
                fetchAutoApplyCoupons()
                loadHomeData()
                prepareRewardsData()
            }
            updateBottomNav(homeBottomNavData)
            modulesItemEvent.m(themeModule)

            // This is a duration, not a timestamp. It is the milliseconds since the stored
            // "home_load_time_stamp". For example, a stored 1,000,000 and a current time of
            // 1,060,000 give 60,000. With nothing stored it falls back to 0 and so holds the whole
            // epoch time.
            lastRefreshTime =
                System.currentTimeMillis() - DominosPreferences.getInstance().getLong("home_load_time_stamp", 0L)

            // Fires only when no DEAL_OFFER module appeared in this response.
            if (!PrefUtil.getBoolean(
                    MyApplication.getInstance().applicationContext,
                    "pref_deal_offer",
                    false
                )
            ) {
                noDealOfferEvent.m(true)
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    private fun showLocationWarning() {
        try {
            val preferences = DominosPreferences.getInstance()
            val addressTag = preferences.getString("pref_nex_gen_address_tag", "")
            val message = MyApplication.getInstance().resources
                .getString(R.string.your_location_is_set_to_home, addressTag)
            val addressType = UtilKt.getAddressType()
            // Tells apart a default store from a previously chosen one for analytics.
            val storeType = if (preferences.getBoolean("pref_is_default_store", false)) "default store" else "previous store"
            val events: GeneralEvents = JFlEvents.getInstance().getGeneralEvents()
                .setEventCategory("nghOODA")
                .setEventAction("location warning")
                .setEventPosition("-1")
                .setEventLabel(message)
                .setCtaText("use current location anyway")
                .setPopupType("ooda")
                .setErrorMessage(
                    if (MyApplication.getInstance().isLocationUndetected) "We were unable to detect your location."
                    else "Your current location is unservicable"
                )
                .setAddressType(addressType)
                .setStoreType(storeType)
                .setScreenName("nextgen home screen")
            // The screen name is lowercased with the root locale so results do not vary by device
            // language.
            val previousScreen = MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT)
            events.setPreviousScreenName(previousScreen).sendEvent("nghOODA")
            val map: MutableMap<String, Any> = HashMap()
            if (preferences.getBoolean("is_login", false)) {
                val userId = preferences.getString("user_id", "")
                // When logged in, the user id is attached. A null id fails the cast and is caught
                // below, so no event is tracked.
                map["userId"] = userId as String
            }
            EventHelper.trackEvent(MyApplication.getInstance(), map, "OODA")
        } catch (e: Exception) {
            DominosLog.logError("", e.message)
        }
    }

    /**
     * At most one hero banner passes per load, and isFirstLoad records that one has. Non-hero
     * banners always pass. In a legacy session with category exclusion, a hero banner whose
     * applicable categories are excluded is refused without taking the slot, so a later hero
     * banner can still claim it.
     */
    private fun isBannerEligible(moduleProps: ModuleProps): Boolean {
        if (moduleProps.isHeroBanner.equals("true", ignoreCase = true) && !isFirstLoad) {
            if (UtilKt.isLegacyMode() && DominosPreferences.getInstance()
                    .getBoolean("pref_use_category_exclusion_in_current_session", false)) {
                if (isCategoryExcluded(moduleProps.applicableCategories)) {
                    return false
                }
                isFirstLoad = true
                return true
            }
            isFirstLoad = true
            return true
        }
        // Reached when the banner is not a hero, or a hero banner has already been accepted this
        // load; only the first case returns true.
        return !moduleProps.isHeroBanner.equals("true", ignoreCase = true)
    }
}

package com.Bralenor.activity.homenextgen.menu

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import com.Bralenor.Controllers.NewCatalogController
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.modules.SortingBottomSheet
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.models.BpgHeaderData
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.AppThemeData
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.CategoryTitleData
import com.Bralenor.models.next_gen_home.Cta
import com.Bralenor.models.next_gen_home.DealOfferData
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.FiltersData
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeResponseV2
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.LoyaltyOfferData
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.next_gen_home.ProductTagsResponse
import com.Bralenor.models.productcategory.ProductCategory
import com.Bralenor.nextGenCart.domain.DeliveryTimeStateProvider
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Builds menu categories, filters, theme and combo data from a HomeResponseV2 and publishes them
 * through events and LiveData.
 */
class NextGenMenuViewModel(
    app: Application,
    private val cartHelper: DeliveryTimeStateProvider,
) : NetworkingBaseViewModel(app), q {

    private val displayedModules: ArrayList<HomeInfoApiAdapterData> = ArrayList()
    private val homeInfoList: ArrayList<HomeInfoApiAdapterData> = ArrayList()
    private val productCategories: ArrayList<ProductCategory> = ArrayList()
    private var categoryDetailsMap: HashMap<String?, CategoryDetails> = HashMap()

    private val loyaltyOffer = LoyaltyOfferData(null, null, null)
    val addToCartEvent = SingleLiveEvent<Pair<Boolean, Boolean>>()
    var lastCohortCallTime: Long = 0L
    private val dealOfferData = DealOfferData(null, null, null)
    val dismissEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val filtersEvent = SingleLiveEvent<FiltersData>()
    private val appThemeEvent = SingleLiveEvent<AppThemeData>()

    private val productDefinitions: ArrayList<ProductDefinition> = ArrayList()
    private val addOnGroups: ArrayList<AddOnGroupDefinition> = ArrayList()
    private val addons: ArrayList<Addon> = ArrayList()
    private val attributes: ArrayList<Attribute> = ArrayList()

    private val productTagData = HomeProductTagData(null, null)

    /**
     * Reset on every prepare call and set only by an enabled combo nudge.
     */
    private var discoveryLoaded = false
    /**
     * Sort direction matched against "HighToLow" and "LowToHigh"; any other value means no
     * sorting.
     */
    private var cohortIdLoadTime: String? = null
    val comboNudgeProps = MutableLiveData<ModuleProps>()
    /**
     * Category ids whose product lists are sorted by the stored direction.
     */
    private var selectedKeys: MutableSet<String>? = LinkedHashSet()


    private fun prepareModulesData(homeResponse: HomeResponseV2?) {
        try {
            // All per-response lists are cleared. The combo, addon and attribute lists are cleared
            // only when their own module arrives with data, so otherwise they keep earlier
            // contents.
            productCategories.clear()
            categoryDetailsMap.clear()
            displayedModules.clear()
            homeInfoList.clear()


            // Both flags are reset before the loop, so they are true only if this response sets
            // them again.
            PrefUtil.setBoolean(
                MyApplication.getInstance().applicationContext,
                "menu_theme",
                false,
            )

            PrefUtil.setBoolean(
                MyApplication.getInstance().applicationContext,
                "pref_deal_offer_menu",
                false,
            )
            discoveryLoaded = false

            // Ids of the products listed in the vertical scroll of category "1"
            val defaultModuleId = if (UtilKt.isLocationValid()) {
                // Only the first hook is read. An empty hooks list throws, and the outer catch
                // then ends the whole preparation.
                homeResponse?.meta?.theme?.hooks?.get(0)
                    ?.modules?.find { it?.moduleProps?.type == "VERTICAL_PRODUCT_SCROLL" && it.data?.get(0)?.metadataMap?.categoryId?.values?.get(0) == "1" }?.data?.get(
                        0,
                    )?.skuIdList?.map {
                        it.skuId
                    } as ArrayList<String>?
            } else {
                homeResponse?.meta?.theme?.hooks?.get(0)
                    ?.modules?.find { it?.moduleProps?.type == "VERTICAL_PRODUCT_SCROLL" && it.data?.get(0)?.categoryId == "1" }?.data?.get(
                        0,
                    )?.data?.map {
                        it?.id
                    } as ArrayList<String>?
            }


            // Placeholder header row, view type 136, always placed first in homeInfoList.
            val dummyHomeViewModule = HomeInfoApiAdapterData()
            dummyHomeViewModule.moduleItems.add(
                HomeViewModule(
                    BpgHeaderData(),
                    136,
                ),
            )

            homeInfoList.add(dummyHomeViewModule)
            // Modules are handled in response order, and state set by one module is read by later
            // ones. Product tags are applied to a category only if MODULE_PRODUCT_TAGS came
            // earlier in this list, or was left in productTagData by an earlier call, since
            // productTagData is never cleared here.
            homeResponse?.meta?.theme?.hooks?.get(0)?.modules?.forEachIndexed { _, module ->
                module?.moduleProps?.apply {
                    // The CTA JSON is parsed once, before dispatch, so every branch sees
                    // ctaJsonObj.
                    if (!this.cta.isNullOrEmpty()) {
                        this.ctaJsonObj = UtilKt.getGson().fromJson(
                            module.moduleProps.cta,
                            Cta::class.java,
                        )
                    }
                }

                when (module?.moduleProps?.type) {
                    "APP_MENU_THEMES" -> {
                        PrefUtil.setBoolean(
                            MyApplication.getInstance().applicationContext,
                            "menu_theme",
                            true,
                        )
                        appThemeEvent.value = AppThemeData(
                            aliasName = module.alias,
                            moduleProps = module.moduleProps,
                        )
                    }

                    "SEARCH" -> {
                        dismissEvent.value = true
                    }

                    "FILTERS" -> {
                        // Module data is serialised back to JSON and parsed again to get typed
                        // FilterTypeResponse objects.
                        val json = Gson().toJson(module.data)
                        val filtersDefinition = UtilKt.getGson().fromJson<ArrayList<FilterTypeResponse>>(
                            json,
                            object :
                                TypeToken<ArrayList<FilterTypeResponse>>() {}.type,
                        )
                        val toggleFilters = mutableListOf<FilterTypeResponse>()
                        val sortOptions = ArrayList<String?>()

                        // Only "toggle" and "sort" view types are kept. Other types are dropped.
                        filtersDefinition.forEach { defn ->
                            if (defn.viewType == "toggle") {
                                toggleFilters.add(defn)
                            } else if (defn.viewType == "sort") {
                                sortOptions.add(defn.title)
                            }
                        }

                        // All sort entries are folded into one "Sort by" filter, added after the
                        // toggles with id = toggle count + 1. For example, 3 toggles and 2 sort
                        // titles give 4 filters, the last with id 4 and those 2 titles as
                        // children.
                        if (sortOptions.isNotEmpty()) {
                            val sortFilter = FilterTypeResponse(
                                viewType = "sort",
                                id = toggleFilters.size + 1,
                                title = "Sort by",
                                children = sortOptions,
                            )
                            toggleFilters.add(sortFilter)
                        }

                        val moduleProps = module.moduleProps
                        filtersEvent.value = FiltersData(
                            filtersList = toggleFilters,
                            moduleProps = moduleProps,
                        )
                    }

                    "COMBO_NUDGE" -> {
                        // The combo nudge is shown only when it is enabled and ordering is not
                        // allowed. discoveryLoaded is what addToCartEvent later reports.
                        if (UtilKt.isComboNudgeEnabled() && !cartHelper.isOrderingAllowed()) {
                            discoveryLoaded = true
                            comboNudgeProps.value = module.moduleProps
                        }
                    }

                    "MENU_BPG_DATA" -> {
                        if (UtilKt.isBpgEnabled()) {
                            val bpgPageData = UtilKt.getBpgPageData("MENU")
                            // The BPG fetch runs only when both parts are non-blank, so the ""
                            // fallbacks are never passed.
                            if (isNotBlankString(bpgPageData?.first) && isNotBlankString(bpgPageData?.second)) {
                                fetchBpgData(
                                    bpgPageData?.first ?: "",
                                    bpgPageData?.second ?: "",
                                    module.moduleProps,
                                )
                            }
                        }
                    }

                    "VERTICAL_PRODUCT_SCROLL" -> {
                        // This returns from the current module only; the loop continues with the
                        // next one.
                        if (module.data == null) {
                            return@forEachIndexed
                        }
                        var menuItemsList: ArrayList<MenuItemModel>? = null
                        var categoryName: String? = null
                        var categoryId: String? = null
                        // Two data shapes. With a valid location, products are listed as SKU ids
                        // and resolved through the catalog from earlier modules. Otherwise, the
                        // products are embedded in the module and re-parsed from JSON.
                        if (UtilKt.isLocationValid()) {
                            val metadataModule =
                                NewCatalogController.getPriorFewModulesData(homeResponse)
                            menuItemsList =
                                NewCatalogController.getMenuItemsFromChildren(
                                    metadataModule,
                                    module.data[0].skuIdList,
                                )
                            categoryName = module.data[0].nodeName
                            // Only the first category id value is used. If any part is missing,
                            // categoryId stays null and the map entry is keyed by null.
                            if (module.data[0].metadataMap != null && module.data[0].metadataMap?.categoryId != null && module.data[0].metadataMap?.categoryId?.values != null)
                                categoryId = module.data[0].metadataMap?.categoryId?.values?.get(0)
                        } else {
                            categoryName = module.data[0].categoryName
                            categoryId = module.data[0].categoryId
                            val menuJson =
                                UtilKt.getGson().toJson(module.data[0].data)
                            menuItemsList =
                                UtilKt.getGson().fromJson<ArrayList<MenuItemModel>>(
                                    menuJson,
                                    object :
                                        TypeToken<ArrayList<MenuItemModel>>() {}.type,
                                )
                        }

                        // A null or empty product list adds no title, no map entry and no category
                        // card.
                        if (menuItemsList != null && menuItemsList.isNotEmpty()) {
                            if (UtilKt.isLegacyMode()) {
                                // Category exclusion is applied only in legacy mode, and only
                                // while the session flag is set.
                                if (DominosPreferences.getInstance().getBoolean("pref_use_category_exclusion_in_current_session", false)) {
                                    val excludedCategories = UtilKt.categoryExclusionMockData
                                    if (excludedCategories != null && excludedCategories.contains(categoryId)) return@forEachIndexed
                                }
                            }
                            groupMenuItemsBySequence(categoryId, menuItemsList, defaultModuleId)
                            // A later module with the same categoryId replaces the earlier entry.
                            categoryDetailsMap[categoryId] =
                                CategoryDetails(categoryId, categoryName, menuItemsList.size)

                            // The title row takes position size - 1 taken before each add, so it
                            // gets -1. Each product then gets its own index among the products:
                            // the first gets 0 and the second gets 1.
                            val houseInfo = HomeInfoApiAdapterData()
                            houseInfo.moduleItems.add(
                                HomeViewModule(
                                    CategoryTitleData(
                                        categoryId,
                                        categoryName,
                                        module.moduleProps,
                                    ),
                                    115,
                                    houseInfo.moduleItems.size - 1,
                                ),
                            )

                            var isValidData = false
                            menuItemsList.forEachIndexed { innerIndex, menuItem ->
                                isValidData = true
                                val bestRating = UtilKt.getBestRating(menuItem)
                                menuItem.productRating =
                                    UtilKt.formatRating(bestRating.first ?: -1.0)
                                menuItem.productRatingType =
                                    bestRating.second
                                UtilKt.applyDefaultPizzaSelection(menuItem)

                                if (productTagData?.productTagsArr?.isNullOrEmpty() == false) {
                                    // A product without skuId is matched against tags as "-1".
                                    val skuId = menuItem.skuId ?: "-1"
                                    val productTagsArr =
                                        productTagData.productTagsArr ?: ArrayList()
                                    // Only the top-left tag takes previous-order status into
                                    // account.
                                    menuItem.topLeftTag = UtilKt.resolveProductTag(
                                        skuId,
                                        productTagsArr,
                                        "top_left",
                                        menuItem.isPreviousOrder,
                                    )
                                    menuItem.topRightTag =
                                        UtilKt.resolveProductTag(
                                            skuId,
                                            productTagData.productTagsArr ?: ArrayList(),
                                            "top_right",
                                        )
                                    menuItem.bottomLeftTag =
                                        UtilKt.resolveProductTag(
                                            skuId,
                                            productTagData.productTagsArr ?: ArrayList(),
                                            "bottom_left",
                                        )
                                }
                                // For pizzas, empty default crust and size are filled from the
                                // current selection. The item shown is then the stored customised
                                // copy from CustomizedMenuItemORM, which may be a different object
                                // from menuItem. Other items are shown as they are.
                                val defaultItem = if (menuItem.isItemPizza) {
                                    if (StringUtils.isEmptyValue(menuItem.defaultselectedCrustId)) {
                                        menuItem.defaultselectedCrustId =
                                            menuItem.selectedCrustId
                                        menuItem.defaultselectedSizeId = menuItem.selectedSizeId
                                    }
                                    if (StringUtils.isEmptyValue(menuItem.defaultselectedSizeId)) {
                                        menuItem.defaultselectedSizeId = menuItem.selectedSizeId
                                    }
                                    CustomizedMenuItemORM.getItemByProduct(
                                        MyApplication.getInstance(),
                                        menuItem,
                                        false,
                                    )
                                } else {
                                    menuItem
                                }
                                // Category, defaults and props are copied onto defaultItem because
                                // it may be a different object from menuItem, and the copy would
                                // otherwise lack them.
                                defaultItem.categoryId = categoryId
                                defaultItem.categoryName = categoryName
                                defaultItem.defaultselectedCrustId =
                                    menuItem.defaultselectedCrustId
                                defaultItem.defaultselectedSizeId = menuItem.defaultselectedSizeId
                                defaultItem.moduleProps = module.moduleProps

                                run {
                                    // The HomeProductV1 image is preferred. Without it, the plain
                                    // image URL is resolved instead.
                                    val mediaPath: String? = (defaultItem.images?.find { "HomeProductV1" == it.mediaSize })?.mediaPath

                                    if (mediaPath != null) {
                                        defaultItem.productImageMediaPath = com.Bralenor.utils.Util.resolveCdnUrl(mediaPath, MyApplication.getInstance())
                                    } else {
                                        defaultItem.image = com.Bralenor.utils.Util.resolveCdnUrl(defaultItem.image, MyApplication.getInstance())
                                    }

                                    if (homeInfoList.size == 0 && innerIndex == 0) {
                                        val urlToMeasure = defaultItem.productImageMediaPath ?: defaultItem.image
                                        com.Bralenor.utils.Util.measureDownloadSpeed(urlToMeasure)
                                    }
                                }

                                // Only the HomeVideoV1 video is used; the field is left untouched
                                // if none matches.
                                defaultItem.videos?.find { "HomeVideoV1" == it.mediaSize }?.mediaPath?.let { path ->
                                    defaultItem.productVideoMediaPath = com.Bralenor.utils.Util.resolveAbsoluteUrl(path)
                                }

                                // The topping description is stored in SpannableCache, and the
                                // returned value is kept on the item.
                                if (defaultItem.isCustomizable) {
                                    defaultItem.toppingInfoCount = SpannableCache.addSpannable(
                                        UtilKt.describeToppingChanges(defaultItem, MyApplication.getInstance()).first)
                                }
                                houseInfo.moduleItems.add(
                                    HomeViewModule(
                                        defaultItem,
                                        105,
                                        houseInfo.moduleItems.size - 1,
                                        false,
                                        module.moduleProps,
                                    ),
                                )
                            }

                            // Sorting applies only when selectedKeys is non-empty, a direction is
                            // stored and this category is selected. Any other value of
                            // cohortIdLoadTime leaves the list order unchanged. A failure here is
                            // only logged, so the category is still added.
                            try {
                                if (!selectedKeys.isNullOrEmpty() && isNotBlankString(cohortIdLoadTime)) {
                                    // The cast relies on the title row always being at index 0 of
                                    // houseInfo.
                                    if (!houseInfo.moduleItems.isNullOrEmpty() && selectedKeys?.contains((houseInfo.moduleItems[0].module as CategoryTitleData).categoryId) == true) {
                                        if (cohortIdLoadTime == "HighToLow") {
                                            sortListBy(SortingBottomSheet.SortType.HighToLow, houseInfo.moduleItems)
                                        } else if (cohortIdLoadTime == "LowToHigh") {
                                            sortListBy(SortingBottomSheet.SortType.LowToHigh, houseInfo.moduleItems)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                AppLogger.error(TAG, throwable = e)
                            }

                            if (isValidData) {
                                homeInfoList.add(houseInfo)
                                productCategories.add(
                                    ProductCategory(
                                        menuCardCategoryId = categoryId,
                                        menuCardCategoryTitle = categoryName,
                                        menuCardCategoryImage = module.data[0].categoryImages?.find { "MenuV1" == it?.mediaSize }?.mediaPath,
                                        menuCardProductCount = if (UtilKt.isLocationValid()) module.data[0].skuIdList?.size else module.data[0].data?.size,
                                        menuCardTagImageUrl = module.moduleProps?.verticalMenuListingTagImageUrl,
                                        menuCardTagImageHeight = module.moduleProps?.verticalMenuListingTagImageHeight,
                                        menuCardTagImageWidth = module.moduleProps?.verticalMenuListingTagImageWidth,
                                    ),
                                )
                            }
                        }
                    }

                    "bannerWidget" -> {
                        // The loyalty banner's URL and props are only stored here; nothing is
                        // fetched in this method.
                        if (module.apiUrl != null) {
                            loyaltyOffer.apiUrl = module.apiUrl as String
                            loyaltyOffer.moduleProps = module.moduleProps
                        }
                    }

                    "MODULE_COMBO_PRODUCT_ATTRIBUTES" -> {
                        // The list is replaced only when data is present. A module without data
                        // keeps the earlier contents.
                        if (module.data != null) {
                            attributes.clear()
                            val modJson = Gson().toJson(module.data)
                            val modules = UtilKt.getGson().fromJson<ArrayList<Attribute>>(
                                modJson,
                                object :
                                    TypeToken<ArrayList<Attribute?>?>() {}.type,
                            )
                            attributes.addAll(modules)
                        }
                    }

                    "MODULE_ADD_ON" -> {
                        if (module.data != null) {
                            addons.clear()
                            val modJson = Gson().toJson(module.data)
                            val modules = UtilKt.getGson().fromJson<ArrayList<Addon>>(
                                modJson,
                                object :
                                    TypeToken<ArrayList<Addon?>?>() {}.type,
                            )
                            addons.addAll(modules)
                        }
                    }

                    "MODULE_PRODUCT_DEFINITION" -> {
                        if (module.data != null) {
                            productDefinitions.clear()
                            val modJson = Gson().toJson(module.data)
                            val modules = UtilKt.getGson().fromJson<ArrayList<ProductDefinition>>(
                                modJson,
                                object :
                                    TypeToken<ArrayList<ProductDefinition?>?>() {}.type,
                            )
                            productDefinitions.addAll(modules)
                        }
                    }

                    "MODULE_ADD_ON_GROUP_DEFINITION" -> {
                        if (module.data == null) {
                            return@forEachIndexed
                        }
                        addOnGroups.clear()
                        val modJson = Gson().toJson(module.data)
                        val modules = UtilKt.getGson().fromJson<ArrayList<AddOnGroupDefinition>>(
                            modJson,
                            object :
                                TypeToken<ArrayList<AddOnGroupDefinition?>?>() {}.type,
                        )
                        addOnGroups.addAll(modules)
                    }

                    "MODULE_PRODUCT_TAGS" -> {
                        if (module.data == null) {
                            return@forEachIndexed
                        }

                        val json = Gson().toJson(module.data)
                        productTagData.productTagsArr = UtilKt.getGson().fromJson<ArrayList<ProductTagsResponse>>(
                            json,
                            object :
                                TypeToken<ArrayList<ProductTagsResponse?>?>() {}.type,
                        )
                        productTagData.moduleProps = module.moduleProps
                    }

                    "DEAL_OFFER" -> {
                        // When ordering is allowed, the flag is set to false and the module is
                        // skipped, so no deal offer is fetched for it.
                        if (cartHelper.isOrderingAllowed()) {
                            PrefUtil.setBoolean(
                                MyApplication.getInstance().applicationContext,
                                "pref_deal_offer_menu",
                                false,
                            )
                            return@forEachIndexed
                        }
                        if (module.apiUrl != null) {
                            dealOfferData.moduleProps = module.moduleProps
                            dealOfferData.apiUrl = module.apiUrl as String
                            fetchSpecialOfferWidgetData(dealOfferData)
                            PrefUtil.setBoolean(
                                MyApplication.getInstance().applicationContext,
                                "pref_deal_offer_menu",
                                true,
                            )
                        }
                        // Whenever DEAL_OFFER is reached and ordering is not allowed, the flag
                        // ends up true, even if apiUrl is null.
                        PrefUtil.setBoolean(
                            MyApplication.getInstance().applicationContext,
                            "pref_deal_offer_menu",
                            true,
                        )
                    }

                    "MODULE_DYNAMIC_COMBOS" -> {
                        if (module.data != null && !cartHelper.isOrderingAllowed()) {
                            val modJson = Gson().toJson(module.data)
                            val comboDefinition = UtilKt.getGson().fromJson<ArrayList<ComboDefinition>>(
                                modJson,
                                object :
                                    TypeToken<ArrayList<ComboDefinition?>?>() {}.type,
                            )
                            // Only the first combo definition supplies the category title and
                            // card. Every entry is still listed as a row.
                            val comboData = if (comboDefinition.isNotEmpty()) comboDefinition[0] else null
                            comboData?.let { definition ->

                                var dynamicComboAdded = false
                                val combosHomeInfoApiData = HomeInfoApiAdapterData()
                                if (definition.categoryInfo.isNullOrEmpty().not()) {
                                    combosHomeInfoApiData.moduleItems.add(
                                        HomeViewModule(
                                            CategoryTitleData(
                                                categoryId = if (definition.categoryInfo?.get(0)?.metadataMap?.categoryId?.values.isNullOrEmpty().not()) {
                                                    definition.categoryInfo?.get(0)?.metadataMap?.categoryId?.values?.get(0)
                                                } else {
                                                    ""
                                                },
                                                categoryTitleName = definition.categoryInfo?.get(0)?.categoryName,
                                                moduleProps = module.moduleProps,
                                            ),
                                            115,
                                            combosHomeInfoApiData.moduleItems.size - 1,
                                        ),
                                    )
                                }

                                comboDefinition.forEach { comboItem ->
                                    if (comboItem != null) {
                                        dynamicComboAdded = true
                                    }
                                    combosHomeInfoApiData.moduleItems.add(
                                        HomeViewModule(
                                            comboItem,
                                            133,
                                            moduleProps = module.moduleProps,
                                        ),
                                    )
                                }
                                // A category is added only if at least one combo entry is non-null
                                // and category info exists. Its product count is the number of raw
                                // module entries.
                                if (dynamicComboAdded && !definition.categoryInfo.isNullOrEmpty()) {
                                    homeInfoList.add(combosHomeInfoApiData)
                                    productCategories.add(
                                        ProductCategory(
                                            menuCardCategoryId = if (definition.categoryInfo?.get(0)?.metadataMap?.categoryId?.values.isNullOrEmpty().not()) {
                                                definition.categoryInfo?.get(
                                                    0,
                                                )?.metadataMap?.categoryId?.values?.get(0)
                                            } else {
                                                ""
                                            },
                                            menuCardCategoryTitle = definition.categoryInfo?.get(
                                                0,
                                            )?.categoryName,
                                            menuCardCategoryImage = null,
                                            menuCardProductCount = module.data.size,
                                        ),
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // These steps run after all modules are read, because they depend on the lists built
            // above.
            preparePersonalizationData()
            if (!cartHelper.isOrderingAllowed()) {
                loadCohortIds()
            }
            loadComboDefinitions()

            val homePageModifiedTs = DominosPreferences.getInstance().getLong("menu_load_time_stamp", 0L)
            val currentTime = System.currentTimeMillis()
            // Milliseconds since the stored menu timestamp. With 1_000 stored and a current time
            // of 61_000, this is 60_000. If nothing is stored, the default 0 makes it the full
            // current epoch time.
            lastCohortCallTime = (currentTime - homePageModifiedTs)

            // When ordering is not allowed, a deal-offer flag left false emits addToCartEvent,
            // carrying whether a combo nudge was loaded. If the flag is true, the deal offer is
            // fetched instead.
            if (!cartHelper.isOrderingAllowed()) {
                if (PrefUtil.getBoolean(MyApplication.getInstance().applicationContext, "pref_deal_offer_menu", false).not()) {
                    addToCartEvent.value = Pair(true, discoveryLoaded)
                } else {
                    fetchSpecialOfferWidgetData(dealOfferData)
                }
            }
        } catch (e: Exception) {
            DominosLog.e(TAG, e.message)
        }
    }

    companion object {
        /**
         * Inside the companion, this is the companion object itself, so the tag is its simple
         * name.
         */
        private val TAG = this::class.java.simpleName
    }

}

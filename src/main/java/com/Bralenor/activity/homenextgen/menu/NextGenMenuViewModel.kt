/*
 * Drives the next-gen menu screen: fetchMenuInfo loads personalised data, the menu sequence, the
 * topping map for some stores and the home response, and falls back to a discovery call when that
 * response fails or has no modules. prepareModulesData turns the first hook's modules into
 * homeInfoList, a list of blocks that starts with a BPG header placeholder and continues with
 * category blocks of a title and products or combos, and fills filters, addons, tags and
 * definitions on the way. Filtering, sorting and position lookups then read homeInfoList and
 * displayedModules, while screen code observes the event fields and most user actions only fire
 * analytics.
 */
package com.Bralenor.activity.homenextgen.menu

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.bpg.BpgPageData
import com.Bralenor.models.next_gen_home.AppThemeData
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.DealOfferData
import com.Bralenor.models.next_gen_home.DsCrossSellResponse
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.FiltersData
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.LoyaltyOfferData
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.next_gen_home.PersonalizedDataResponse
import com.Bralenor.models.productcategory.ProductCategory
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.nextGenCart.domain.DeliveryTimeStateProvider
import com.Bralenor.nextGenCart.repository.UserPreferencesRepositoryImpl
import com.Bralenor.rest.Resource
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.UtilKt
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.Bralenor.utils.Util
import com.dravato.androidnetworking.ApiEndpoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.ab.VwoState
import com.Bralenor.models.next_gen_home.HomeResponseV2
import com.Bralenor.models.next_gen_home.MenuCategoriesSortingData
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.extension.isNotBlankString
import com.google.gson.Gson
import android.app.Application
import com.Bralenor.Controllers.NewCatalogController
import com.Bralenor.activity.fragment.next_gen_home.modules.SortingBottomSheet
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.models.BpgHeaderData
import com.Bralenor.models.next_gen_home.CategoryTitleData
import com.Bralenor.models.next_gen_home.Cta
import com.Bralenor.models.next_gen_home.ProductTagsResponse
import com.Bralenor.utils.StringUtils
import com.google.gson.reflect.TypeToken
import com.Bralenor.analytics.JFlEvents
import java.util.Collections
import java.util.Locale
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.next_gen_home.SequenceItem
import com.Bralenor.models.BaseToppingMapResponse
import com.Bralenor.models.CrustModel
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import java.util.Timer
import java.util.TimerTask
import com.Bralenor.Constants
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.next_gen_home.HorizontalProductsData
import com.google.gson.JsonObject
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.GeneralEvents
import com.Bralenor.models.PizzaGroup
import com.Bralenor.models.PizzaUpgradeData
import java.util.ArrayList
import java.util.HashMap
import com.Bralenor.dynamiccombo.repository.DynamicComboRepository

/**
 * All menu state lives in the fields below and is rebuilt on each successful home load. Only
 * cartHelper is fixed at construction. Lists such as homeInfoList, productCategories and addons
 * are returned to callers as the live instances, so outside code sees every later clear and
 * refill.
 */
class NextGenMenuViewModel : NetworkingBaseViewModel(), LifecycleObserver {

    /**
     * Carries two signals on one event: fetchMenuInfo and setShimmer drive the shimmer through it,
     * and maintainCategoryCountMap posts true once the category counts are rebuilt. Observers
     * cannot tell the two apart by value alone.
     */
    private val loadingEvent = SingleLiveEvent<Boolean>()
    /**
     * Only showShimmerVisibility writes this, and it uses postValue, so the caller may be on any
     * thread.
     */
    private val errorEvent = SingleLiveEvent<Boolean>()
    /**
     * Set to false whenever loading ends without usable data: a null home body, a disabled or
     * failed fallback call, or an exception around that call. setMenuRefreshing can set either
     * value, on the main thread only.
     */
    internal val refreshEvent = SingleLiveEvent<Boolean>()
    private val cohortEvent = SingleLiveEvent<Boolean>()
    /**
     * Receives homeInfoList itself rather than a copy, so the observer holds the same list that
     * later loads clear and rebuild.
     */
    private val homeInfoEvent = SingleLiveEvent<ArrayList<HomeInfoApiAdapterData>>()
    private val potpEnrollLiveData = MutableLiveData<Resource<PotpEnrollResponse>>()
    private val homeModuleLiveData = MutableLiveData<HomeViewModule>()
    private val homeModuleUpdateLiveData = MutableLiveData<HomeViewModule>()
    /**
     * A single instance reused across loads. The DEAL_OFFER branch writes its props and api url,
     * and fetchSpecialOfferWidgetData later writes the matching banner list into it before posting
     * it inside a view type 130 module.
     */
    private val dealOfferData = DealOfferData(null, null, null)
    /**
     * Holds the milliseconds elapsed since the stored "menu_load_time_stamp", computed at the end
     * of prepareModulesData. It is reported as the cohort call time in both load events and
     * exposed as cacheTimestamp.
     */
    private var lastCohortCallTime: Long = 0
    private val menuItemsEvent = SingleLiveEvent<List<MenuItemModel>>()
    private val categoryImageEvent = SingleLiveEvent<Pair<String, Int>>()
    /**
     * The triple is (cross-sell items, product id, position), posted by updateCrossSellProducts
     * once per finished cross-sell request, even when the item list is empty.
     */
    private val categoryMenuEvent = SingleLiveEvent<Triple<List<MenuItemModel>, String, Int>>()
    private val codeMessageLiveData = MutableLiveData<Triple<Int, String, String>>()

    private val cartPriceEvent = SingleLiveEvent<Float>()
    private val booleanEvent = SingleLiveEvent<Boolean>()
    private val filtersEvent = SingleLiveEvent<FiltersData>()
    internal val dismissEvent = SingleLiveEvent<Boolean>()
    private val appThemeEvent = SingleLiveEvent<AppThemeData>()

    /**
     * Replaced on each fetchMenuInfo before the home request is made, so groupMenuItemsBySequence
     * reads the current sequence. While it is null, product order is left as the response gives
     * it.
     */
    private var menuSequenceResponse: MenuSequenceResponse? = null
    /**
     * Filled in two steps: the bannerWidget module stores the api url and props, then hitBannerAPI
     * picks a banner item for the matching sub type and posts this instance on loyaltyOfferEvent.
     */
    internal val loyaltyOffer = LoyaltyOfferData(null, null, null)
    /**
     * Read from the application instance at construction. hitPersonalisedDataAPI refreshes it
     * after a successful call, and preparePersonalizationData reads it for recommendations and
     * upsells.
     */
    private var personalizedData = MyApplication.getInstance().personalizedData

    private var sectionTitle = ""
    private var lastProductId = ""

    /**
     * Cleared at the start of prepareModulesData and refilled from homeInfoList in
     * preparePersonalizationData, so it holds the unfiltered blocks of the last load. applyFilter
     * and findCategoryId use it as their baseline.
     */
    internal val displayedModules = ArrayList<HomeInfoApiAdapterData>()

    /**
     * Answers isOrderingAllowed, which switches off combo nudges, dynamic combos, deal offers, the
     * banner call and the final add-to-cart event when it returns true.
     */
    private val cartHelper: DeliveryTimeStateProvider

    /**
     * After each preparation, index 0 holds the BPG header placeholder (view type 136) and every
     * later entry is one category block. fetchBpgData may replace the placeholder's first module
     * when BPG data arrives.
     */
    private val homeInfoList = ArrayList<HomeInfoApiAdapterData>()
    private val productCategories = ArrayList<ProductCategory>()

    /**
     * Set only when applyFilter gets a filter whose view type is not "toggle". It is checked with
     * isInitialized, so once a sort has been chosen, every later applyFilter call also sorts.
     */
    private lateinit var appliedSort: FilterTypeResponse
    /**
     * Replaced by each "toggle" filter passed to applyFilter. Its isFilterApplied flag and its
     * type, where "VEG" means productType 0 and any other type means 1, drive applyFilter,
     * findProductSection and getFilteredProductCategories.
     */
    private var currentFilter = FilterTypeResponse()
    /**
     * Keyed by category id, and a null key is allowed. prepareModulesData stores each category's
     * loaded item count, and maintainCategoryCountMap later recomputes the counts from the
     * products in homeInfoList.
     */
    private var categoryDetailsMap = HashMap<String?, CategoryDetails>()

    private val loyaltyOfferEvent = SingleLiveEvent<LoyaltyOfferData>()
    /**
     * This is the instance that getLoyaltyOffer returns and publishLoyaltyOffer posts. It is
     * separate from loyaltyOffer, which the banner flow fills.
     */
    private var loyaltyOffer2 = LoyaltyOfferData(null, null, null)

    private val comboNudgeProps = MutableLiveData<ModuleProps>()
    /**
     * Public, and replaced from the MODULE_PRODUCT_DEFINITION module when a load carries one.
     * setComboDefinition passes it to applyComboSelections.
     */
    val productDefinitions = ArrayList<ProductDefinition>()

    private val _addOnGroups = ArrayList<AddOnGroupDefinition>()
    private val addons = ArrayList<Addon>()
    private val attributes = ArrayList<Attribute>()
    /**
     * Rebuilt by setComboDefinition from the dynamic combo modules of the latest load.
     */
    private val menuItems = ArrayList<MenuItemModel>()
    private val filteredMenuItemsEvent = SingleLiveEvent<ArrayList<MenuItemModel>>()
    /**
     * The pair is (no special offer shown, discoveryLoaded). The first value is false only when a
     * deal-offer banner matching the module sub type was posted. Every other outcome of the
     * deal-offer path sends true.
     */
    private val addToCartEvent = SingleLiveEvent<Pair<Boolean, Boolean>>()

    private var isLoadingProductCategory = false
    /**
     * Filled by the MODULE_PRODUCT_TAGS branch and never cleared between loads. Because modules
     * are handled in a single pass, products get tags only when that module comes before their
     * VERTICAL_PRODUCT_SCROLL module, or when an earlier load already set the tags.
     */
    private val productTagData = HomeProductTagData(null, null)

    private var lastLoadedProductCategoryId: String? = null

    /**
     * Category ids whose products are sorted by price automatically, chosen once in init by
     * loadMenuCategorySorting. It stays an empty set when the experiment is in a control variant,
     * which switches the auto sort off.
     */
    private var selectedKeys: Set<String>? = LinkedHashSet()

    companion object {
        val TAG: String = NextGenMenuViewModel::class.java.simpleName
        fun getTag(): String {
            return TAG
        }
    }

    /**
     * Holds the sorting order chosen with selectedKeys. Only "HighToLow" and "LowToHigh" have an
     * effect in prepareModulesData; any other value leaves the category order as loaded.
     */
    private  var cohortIdLoadTime: String?=null

    private val loaderEvent = SingleLiveEvent<Boolean>()

    /**
     * Reset to false at the start of each preparation and set to true only when a COMBO_NUDGE
     * module is accepted. It is passed on as the second value of addToCartEvent.
     */
    private var discoveryLoaded = false

    private var isLoading: Boolean = false


  private var selectedCategoryName: String? = null
  /**
   * Posted false when the home request reports no network.
   */
  val noNetworkEvent = SingleLiveEvent<Boolean>()
  /**
   * Posted false when handling the home response throws.
   */
  val menuErrorEvent = SingleLiveEvent<Boolean>()
  private val homeViewModule = MutableLiveData<HomeViewModule>()
  /**
   * The triple is (position, product id, tick). The tick is "1", "2" and so on while a cross-sell
   * request is pending, then "COMPLETED".
   */
  val crossSellStatus = MutableLiveData<Triple<Int, String, String>>()
  val crossSellErrorEvent = SingleLiveEvent<Pair<String, Int>>()
  private val progressEvent = SingleLiveEvent<Float>()
  private var currentPageName = ""
  var enrolledLoyaltyOffer = LoyaltyOfferData(null, null, null)
  private val toggleStateEvent = SingleLiveEvent<Pair<Boolean, Boolean>>()

    /**
     * Cleared by applyFilter whenever a filter is active.
     */
    private val productCategory: ArrayList<ProductCategory> = ArrayList<ProductCategory>()

    val addOnGroups: ArrayList<AddOnGroupDefinition>
        get() = _addOnGroups
    private var filterTypeResponse: FilterTypeResponse? = null
    private var loadStartTime: Long = 0


    val potpEnrollResult = MutableLiveData<Resource<PotpEnrollResponse>>()
    /**
     * Exposes the same cartHelper created in init.
     */
    val cartUseCase: DeliveryTimeStateProvider
        get() = cartHelper
    val cacheTimestamp: Long
        get() = lastCohortCallTime
    val loadingFinished = SingleLiveEvent<Boolean>()
    val appTheme = SingleLiveEvent<AppThemeData?>()
    val totalCartPrice: SingleLiveEvent<Float> = SingleLiveEvent<Float>()

    /**
     * Runs once per view model. The sorting experiment and the user-frequency preference are read
     * here only, so later changes to them take effect only in a new instance.
     */
    init {
        val mContext: Context = MyApplication.getInstance().applicationContext
        cartHelper = UserPreferencesRepositoryImpl(mContext)
        loadMenuCategorySorting()
    }

    /**
     * Runs after every successful home-response handling. When the stored cohort id has not
     * expired, it only logs the load events with "-1" as the load time. Otherwise it requests a
     * new cohort id on IO, stores it with the call time, and logs how long the call took; for
     * example, a 350 ms call sends "350" to both load events.
     */
    private fun dsCrossSellHitForCohortID() {
        if (!UtilKt.isDsCrossSellEnabled()) return

        val config = Util.loadConfigResponse()
        // The variant is resolved from the config's cross-sell variant for the user's frequency
        // and is reported as the algorithm in logAlgoEvent on both paths.
        val variant = UtilKt.resolveUserFrequencySequence(config?.dsCrossSellVariant)
        if (!UtilKt.isCohortIdExpired()) {
            logNghLoadWithCohort("-1")
            logNghLoad("-1")
            logAlgoEvent(variant)
            return
        }

        // The branches below only write preferences and fire analytics and touch no LiveData, so
        // running them on the IO dispatcher needs no thread switch.
        viewModelScope.launch(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            val resource = makeAPICall<DsCrossSellResponse>(
                ApiEndpoint.DS_CROSS_SELL_API
            ) { dsCrossSellCohortCoroutine(variant) }
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    val timeTaken = (System.currentTimeMillis() - startTime).toString()
                    // A response without meta stores an empty cohort id. logNghLoadWithCohort then
                    // reports "-1", while logNghLoad sends the blank value as it is.
                    DominosPreferences.getInstance().putString(
                        "pref_cohort_id",
                        resource.data?.meta?.cohortId ?: ""
                    )
                    // Stores the call time in epoch milliseconds as a string, next to the cohort
                    // id it belongs to.
                    DominosPreferences.getInstance().putString(
                        "pref_cohort_id_call_timestamp",
                        System.currentTimeMillis().toString()
                    )
                    logNghLoadWithCohort(timeTaken)
                    logNghLoad(timeTaken)
                    logAlgoEvent(variant)
                }

                // On failure both error events get "-1" for menu code and section. logAlgoEvent is
                // called with isError set, so the cohort user property becomes "-1" whatever id is
                // still stored.
                ResourceStatus.FAILURE -> {
                    val timeTaken = (System.currentTimeMillis() - startTime).toString()
                    logNghCsErrorAlt(resource.error?.displayMsg.toString(),
                        timeTaken,
                        "-1",
                        "-1"
                    )
                    logAlgoEvent("-1", true)
                    logNghCsError(resource.error?.displayMsg.toString(),
                        timeTaken,
                        "-1",
                        "-1"
                    )
                }

                else -> Unit
            }
        }
    }

    // Loads the menu sequence
    private fun loadMenuSequence() {
        // Must run before prepareModulesData, because groupMenuItemsBySequence reads
        // menuSequenceResponse while it builds each category.
        menuSequenceResponse = UtilKt.getMenuSequenceResponse()
    }

    // BPG (Best Price Guarantee) data fetch
    private fun fetchBpgData(pageId: String, sectionKey: String, moduleProps: ModuleProps) {

        // Launched on viewModelScope's main dispatcher, which the direct assignments to
        // homeModuleLiveData.value require, since LiveData.setValue must run on the main thread.
        viewModelScope.launch {
            val respToken = makeAPICall<BpgPageData>(
                ApiEndpoint.BEST_PRICE_GUARANTEE
            ) { fetchBpgDataCoroutine(pageId, sectionKey) }

            when (respToken.status) {
                ResourceStatus.SUCCESS -> {
                    val bpgData = buildBpgHeader(respToken.data as BpgPageData,
                        moduleProps,
                        sectionKey
                    )
                    // Built as a view type 136 module with position -1. It is posted on
                    // homeModuleLiveData whether or not it can also be placed into homeInfoList
                    // below.
                    val bpgModule = HomeViewModule(bpgData, 136, -1, false, moduleProps)
                    homeModuleLiveData.value = bpgModule

                    // The header is swapped in only when block 0 still starts with a view type 136
                    // module, which is the placeholder prepareModulesData adds. The strip
                    // impression event is reported as "true" only in that case, and as "false" on
                    // every other outcome.
                    if (!getHomeInfoList().isEmpty()
                        && !getHomeInfoList()[0].moduleItems.isEmpty()
                        && (getHomeInfoList()[0].moduleItems[0] as HomeViewModule).viewType == 136
                    ) {
                        getHomeInfoList()[0].moduleItems[0] = bpgModule
                        setStripVisibility("true")
                    } else {
                        setStripVisibility("false")
                    }
                }

                ResourceStatus.FAILURE -> {
                    setStripVisibility("false")
                }

                ResourceStatus.NO_NETWORK -> {
                    setStripVisibility("false")
                }

                else -> {}
            }

        }
    }

    /**
     * Suspends inside fetchMenuInfo, so it finishes before the home request is made. It is skipped
     * when recommended items are already loaded app-wide. A failure or missing network keeps the
     * previous data, and exceptions are only logged.
     */
    private suspend fun hitPersonalisedDataAPI() {
        try {
            if (MyApplication.getInstance().personalizedData.recommendedItems != null && !MyApplication.getInstance().personalizedData.recommendedItems?.data.isNullOrEmpty()) {
                return
            }

            val respToken = makeAPICall<PersonalizedDataResponse>(
                ApiEndpoint.USER_PERSONALIZED_DATA_API
            ) { personalisedDataCoroutine() }

            when (respToken.status) {
                ResourceStatus.SUCCESS -> {
                    MyApplication.getInstance().personalizedData = respToken.data
                    personalizedData = MyApplication.getInstance().personalizedData
                }

                ResourceStatus.FAILURE -> {
                    // Personalised data API failed
                }

                ResourceStatus.NO_NETWORK -> {
                    // No network for personalised data API
                }

                else -> {}
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }



    /**
     * Requests the banner map with an empty header map. Only the entry whose key equals the
     * module's sub type is used. For example, a response {"A": [...], "B": [...]} with sub type
     * "B" puts the "B" list into data, posts a view type 130 module and sends (false,
     * discoveryLoaded). Without a match, or on failure, it sends (true, discoveryLoaded).
     */
    private fun fetchSpecialOfferWidgetData(data: DealOfferData) {
        try {
            viewModelScope.launch {
                val hashMap: HashMap<String, String> = HashMap()

                val response = makeAPICallWithDynamicType(ApiEndpoint.REQUEST_LOYALTY_WIDGET, apiCall = { fetchSpecialOfferCoroutine(hashMap, data) })
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        if (!response.data.isNullOrEmpty()) {
                            var specialOfferLoad = false
                            val dealOffersResponse = response.data as HashMap<String, ArrayList<BannerWidgetItem>>
                            for (keySubType in dealOffersResponse.keys) {
                                if (keySubType == data.moduleProps?.subType && dealOffersResponse[keySubType] != null) {
                                    data.dealOfferDataList = dealOffersResponse[keySubType]
                                    specialOfferLoad = true
                                    homeModuleUpdateLiveData.value = HomeViewModule(

                                        data,
                                        130,
                                        moduleProps = data.moduleProps
                                    )
                                    addToCartEvent.value = Pair(false, discoveryLoaded)
                                }
                            }
                            if (!specialOfferLoad) addToCartEvent.value = Pair(true, discoveryLoaded)
                        } else {
                            addToCartEvent.value = Pair(true, discoveryLoaded)
                        }
                    }
                    ResourceStatus.FAILURE -> {
                        addToCartEvent.value = Pair(true, discoveryLoaded)
                    }
                    ResourceStatus.NO_NETWORK -> {
                        addToCartEvent.value = Pair(true, discoveryLoaded)
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.toString())
        }
    }



/**
 * A null body ends loading at once: shimmer off, refresh false, and menu load reported as false.
 * Otherwise the modules are built and the cohort check runs. The language id is then stored; when
 * meta or lang is missing, the id is null and "null" is stored, because null.toString() yields
 * that text.
 */
private fun handleHomeResponse(response: Resource<HomeResponseV2>){
        val data: HomeResponseV2? = response.data
        if (data == null) {
            setShimmer(false)
            refreshEvent.value = false
            setMenuLoading(false)
            return
        }
        prepareModulesData(data)
        dsCrossSellHitForCohortID()
        val context: Context = MyApplication.getInstance().getApplicationContext()
        val meta = data.meta
        val id = if (meta != null) meta.lang?.id else null
        PrefUtil.setString(context, "pref_selected_lang_id", id.toString())
        setShimmer(false)
        setMenuLoading(true)
    }



  /**
   * Gathers every product module (view type 105) in homeInfoList, then walks the response ids in
   * their order. An id with one matching code adds that item. An id with several matches prefers
   * the single one in category "4", and falls back to the first match. Repeated ids add repeated
   * items. The event is always posted, so the observer sees the request end.
   */
  private  fun updateCrossSellProducts(crossSellResponse: DsCrossSellResponse?,productId: String,productPos:Int=0) {
        val homeCrossSellItems: MutableList<MenuItemModel> = mutableListOf()
        val crossSellItems: MutableList<MenuItemModel> = mutableListOf()

        for (homeInfo in homeInfoList) {
            val modules: MutableList<HomeViewModule> = homeInfo.moduleItems
            // 105 is the view type of a home cross-sell product
            val items: List<HomeViewModule> = modules.filter { it.viewType == 105 }
            for (item in items) {
                val model = item.module as MenuItemModel
                crossSellItems.add(model)
            }

        }

        if (crossSellResponse != null && !crossSellResponse.items.isNullOrEmpty() && crossSellItems.isNotEmpty()) {
            val ids = crossSellResponse.items
            if (ids != null) {
                for (id in ids) {
                    val filtered = crossSellItems.filter { it.code == id }
                    if (filtered.isNotEmpty()) {
                        if (filtered.size == 1) {
                            homeCrossSellItems.add(filtered[0])
                        } else if (filtered.size > 1) {
                            val pizzas = filtered.filter { it.categoryId == "4" }
                            if (pizzas.size == 1) {
                                homeCrossSellItems.add(pizzas[0])
                            } else {
                                homeCrossSellItems.add(filtered[0])
                            }
                        }
                    }
                }
            }

            categoryMenuEvent.value= Triple(homeCrossSellItems, productId, productPos)
        }else{
            categoryMenuEvent.value= Triple(homeCrossSellItems, productId, productPos)
        }
    }



    /**
     * Reads the sorting experiment once. Control variants leave auto sort off. Users who are not
     * logged in use the "NL" bucket. Otherwise the stored frequency picks bucket N, L, M or H, and
     * any other value falls back to NL. For example, a logged-in user with frequency "M" gets
     * menuSortingData.M's category ids and sorting order. Any exception is logged and leaves the
     * defaults in place.
     */
    private fun loadMenuCategorySorting() {
        try {
            val vwoImplementation= VwoImplementation.getInstance()
            if (vwoImplementation.getMenuCategoriesSortingVariant() == VwoState.MenuCategoriesSortingVariant.CONTROL ||  vwoImplementation.getMenuCategoriesSortingVariant() == VwoState.MenuCategoriesSortingVariant.CONTROL_1)
                return
            var userFrequency = "NL"
            if (PrefUtil.getBoolean2(MyApplication.getInstance(), "is_login", false)) {
                    userFrequency = PrefUtil.getString2(MyApplication.getInstance(), "pref_user_frequency", "NL")!!
            }
            if (vwoImplementation.sortMapping.isNotBlankString()) {
                val menuSortingData = Gson().fromJson(vwoImplementation.sortMapping, MenuCategoriesSortingData::class.java)
                val frequencyData = when (userFrequency) {
                    "N" -> menuSortingData.N
                    "L" -> menuSortingData.L
                    "M" -> menuSortingData.M
                    "H" -> menuSortingData.H
                    else -> menuSortingData.NL // default to NL
                }
                selectedKeys = frequencyData?.categoryId
                cohortIdLoadTime = frequencyData?.sortingOrder
            }
        } catch (e: Exception) {
            AppLogger.instance.logError(TAG, null, e)
        }
    }


    /**
     * Rebuilds all menu state from one home response. It clears the lists, resets the flags, finds
     * the best-seller ids, adds the header placeholder, and then handles each module of the first
     * hook by type in one pass, so modules that feed others must come first. After the loop it
     * runs personalisation, the banner call, the combo selections, the elapsed-time value and the
     * deal-offer follow-up. Any exception is logged and leaves whatever was built so far.
     */
    private fun prepareModulesData(homeResponse: HomeResponseV2?) {
        try {
            productCategories.clear()
            categoryDetailsMap.clear()
            displayedModules.clear()
            homeInfoList.clear()


            // Both flags are reset here on each load, so they become true only when this response
            // carries the matching module.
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
                // These ids come from the first VERTICAL_PRODUCT_SCROLL module of category "1":
                // its sku ids when the location is valid, otherwise its item ids. They are passed
                // to groupMenuItemsBySequence as bestSellerIds, which flags items of other
                // categories found in this list.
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


            // This placeholder block with an empty BpgHeaderData is always homeInfoList[0] after a
            // load. fetchBpgData fills it, applyFilter and sortHomeModules copy the next title's
            // category id into it, and findCategoryIndex counts positions relative to it.
            val dummyHomeViewModule = HomeInfoApiAdapterData()
            dummyHomeViewModule.moduleItems.add(
                HomeViewModule(
                    BpgHeaderData(),
                    136,
                ),
            )

            homeInfoList.add(dummyHomeViewModule)
            // The index is unused, and return@forEachIndexed skips only the current module. A cta
            // string is parsed into ctaJsonObj for every module before the type switch.
            homeResponse?.meta?.theme?.hooks?.get(0)?.modules?.forEachIndexed { _, module ->
                module?.moduleProps?.apply {
                    if (!this.cta.isNullOrEmpty()) {
                        this.ctaJsonObj = UtilKt.getGson().fromJson(
                            module.moduleProps.cta,
                            Cta::class.java,
                        )
                    }
                }

                // Module types not listed below are ignored.
                when (module?.moduleProps?.type) {
                    "APP_MENU_THEMES" -> {
                        // Records that the menu theme came with this load and hands the theme to
                        // the screen through appThemeEvent.
                        PrefUtil.setBoolean(
                            MyApplication.getInstance().applicationContext,
                            "menu_theme",
                            true,
                        )
                        appThemeEvent.value = AppThemeData(
                            alias = module.alias,
                            moduleProps = module.moduleProps,
                        )
                    }

                    "SEARCH" -> {
                        // Posts true on dismissEvent.
                        dismissEvent.value = true
                    }

                    "FILTERS" -> {
                        // Toggle entries are kept in order. All "sort" entries are folded into one
                        // "Sort by" entry placed after them, with their titles as its options. For
                        // example, two toggles plus sorts titled "Low" and "High" give three
                        // filters, and the last has position 3 with options ["Low", "High"].
                        // Entries of any other view type are dropped.
                        val json = Gson().toJson(module.data)
                        val filtersDefinition = UtilKt.getGson().fromJson<ArrayList<FilterTypeResponse>>(
                            json,
                            object :
                                TypeToken<ArrayList<FilterTypeResponse>>() {}.type,
                        )
                        val toggleFilters = arrayListOf<FilterTypeResponse>()
                        val sortOptions = ArrayList<String>()

                        filtersDefinition.forEach { defn ->
                            if (defn.viewType == "toggle") {
                                toggleFilters.add(defn)
                            } else if (defn.viewType == "sort") {
                                sortOptions.add(defn.title.orEmpty())
                            }
                        }

                        if (sortOptions.isNotEmpty()) {
                            val sortFilter = FilterTypeResponse(
                                viewType = "sort",
                                position = toggleFilters.size + 1,
                                title = "Sort by",
                                sortingOption = sortOptions,
                            )
                            toggleFilters.add(sortFilter)
                        }

                        val moduleProps = module.moduleProps
                        filtersEvent.value = FiltersData(
                            filters = toggleFilters,
                            moduleProps = moduleProps,
                        )
                    }

                    "COMBO_NUDGE" -> {
                        // Accepted only when dynamic combos are enabled and ordering is not
                        // allowed. Accepting it also sets discoveryLoaded for the later
                        // add-to-cart event.
                        if (UtilKt.isDynamicComboEnabled() && !cartHelper.isOrderingAllowed()) {
                            discoveryLoaded = true
                            comboNudgeProps.value = module.moduleProps
                        }
                    }

                    "MENU_BPG_DATA" -> {
                        // Needs BPG enabled and both a non-blank page id and section key for
                        // "MENU". The fetch is asynchronous, so the placeholder header stays empty
                        // until it returns.
                        if (UtilKt.isBpgEnabled()) {
                            val bpgPageData = UtilKt.getBpgPageData("MENU")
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
                        // module.data[0] is read below without a size check, so the branch relies
                        // on a non-empty data list. With a valid location, the items are built
                        // from the catalog nodes and sku ids. Otherwise the raw item list is
                        // turned into MenuItemModel objects through a JSON round trip.
                        if (module.data == null) {
                            return@forEachIndexed
                        }
                        var menuItemsList: ArrayList<MenuItemModel>? = null
                        var categoryName: String? = null
                        var categoryId: String? = null
                        if (UtilKt.isLocationValid()) {
                            val metadataModule =
                                NewCatalogController.getPriorFewModulesData(homeResponse)
                            menuItemsList =
                                NewCatalogController.getMenuItemsFromChildren(
                                    metadataModule,
                                    module.data[0].skuIdList,
                                )
                            categoryName = module.data[0].nodeName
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

                        // An empty item list adds nothing, so such a category has no block, no
                        // count and no product-category card.
                        if (menuItemsList != null && menuItemsList.isNotEmpty()) {
                            if (UtilKt.isLegacyMode()) {
                                // Categories are excluded only in legacy mode and only when the
                                // session flag is set.
                                if (DominosPreferences.getInstance().getBoolean("pref_use_category_exclusion_in_current_session", false)) {
                                    val excludedCategories = UtilKt.getExcludedCategories()
                                    if (excludedCategories != null && excludedCategories.contains(categoryId)) return@forEachIndexed
                                }
                            }
                            // Reorders menuItemsList in place before the title and the products
                            // are built, so the sequence order is the order that gets displayed.
                            groupMenuItemsBySequence(categoryId, menuItemsList, defaultModuleId)
                            // This count is the loaded size. maintainCategoryCountMap may later
                            // overwrite it with counts taken from the products in homeInfoList.
                            categoryDetailsMap[categoryId] =
                                CategoryDetails(categoryId, categoryName, menuItemsList.size)

                            // Positions are taken from the list size before each add, so the title
                            // gets -1, the first product 0, the second 1, and so on.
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
                                // The best rating is formatted with -1.0 when no value exists, and
                                // its type is stored next to it.
                                val bestRating = UtilKt.getBestRating(menuItem)
                                menuItem.productRating =
                                    UtilKt.formatRating(bestRating.first ?: -1.0)
                                menuItem.productRatingType =
                                    bestRating.second
                                UtilKt.applyDefaultPizzaSelection(menuItem)

                                // Tags are resolved for three corners from the same tag list. Only
                                // the top-left lookup takes isPreviousOrder into account, and that
                                // flag is set by groupMenuItemsBySequence only for categories that
                                // have a sequence entry.
                                if (productTagData?.productTagsArr?.isNullOrEmpty() == false) {
                                    val skuId = menuItem.skuId ?: "-1"
                                    val productTagsArr =
                                        productTagData.productTagsArr ?: ArrayList()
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
                                // Empty default crust and size ids on pizzas are seeded from the
                                // current selection before fillCustomizedDetails runs. The
                                // defaults are then copied from menuItem to the returned item, so
                                // both carry them whether or not they are the same object.
                                val defaultItem = if (menuItem.isItemPizza) {
                                    if (StringUtils.isEmptyValue(menuItem.defaultselectedCrustId)) {
                                        menuItem.defaultselectedCrustId =
                                            menuItem.selectedCrustId
                                        menuItem.defaultselectedSizeId = menuItem.selectedSizeId
                                    }
                                    if (StringUtils.isEmptyValue(menuItem.defaultselectedSizeId)) {
                                        menuItem.defaultselectedSizeId = menuItem.selectedSizeId
                                    }
                                    CustomizedMenuItemORM.fillCustomizedDetails(
                                        MyApplication.getInstance(),
                                        menuItem,
                                        false,
                                    )
                                } else {
                                    menuItem
                                }
                                defaultItem.categoryId = categoryId
                                defaultItem.categoryName = categoryName
                                defaultItem.defaultselectedCrustId =
                                    menuItem.defaultselectedCrustId
                                defaultItem.defaultselectedSizeId = menuItem.defaultselectedSizeId
                                defaultItem.moduleProps = module.moduleProps

                                run {
                                    // The "HomeProductV1" media path is preferred and resolved
                                    // into productImageMediaPath. Without it, the plain image is
                                    // resolved in place.
                                    val mediaPath: String? = (defaultItem.images?.find { "HomeProductV1" == it.mediaSize })?.mediaPath

                                    if (mediaPath != null) {
                                        defaultItem.productImageMediaPath = com.Bralenor.utils.Util.resolveCdnUrl(mediaPath, MyApplication.getInstance())
                                    } else {
                                        defaultItem.image = com.Bralenor.utils.Util.resolveCdnUrl(defaultItem.image, MyApplication.getInstance())
                                    }

                                    // Download speed is measured once per load: on the first
                                    // product of the first category block, while homeInfoList
                                    // still holds only the placeholder.
                                    if (homeInfoList.size == 1 && innerIndex == 0) {
                                        val urlToMeasure = defaultItem.productImageMediaPath ?: defaultItem.image
                                        com.Bralenor.utils.Util.measureDownloadSpeed(urlToMeasure)
                                    }
                                }

                                defaultItem.videos?.find { "HomeVideoV1" == it.mediaSize }?.mediaPath?.let { path ->
                                    defaultItem.productVideoMediaPath = com.Bralenor.utils.Util.resolveAbsoluteUrl(path)
                                }

                                // Stores whatever SpannableCache.addSpannable returns for the
                                // topping-change text of a customizable product.
                                if (defaultItem.isCustomizable) {
                                    defaultItem.toppingInfoCount = SpannableCache.addSpannable(
                                        UtilKt.describeToppingChanges(defaultItem, MyApplication.getInstance()).first)
                                }
                                // Each product enters the block as view type 105 and carries the
                                // module's props.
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

                            try {
                                // Auto sort applies only when a bucket supplied category ids and a
                                // non-blank order, and this block's category is among the ids. For
                                // example, with ids {"2"} and "LowToHigh", the block of category
                                // "2" is sorted with SortByLowToHighPrice. Any error is logged and
                                // leaves the block in load order.
                                if (!selectedKeys.isNullOrEmpty() && isNotBlankString(cohortIdLoadTime)) {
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
                                // The card count is the size of the source list (sku ids or raw
                                // data), not the number of products added above.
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
                        // Stores only the url and props. hitBannerAPI, which runs after the loop,
                        // makes the call.
                        if (module.apiUrl != null) {
                            loyaltyOffer.apiUrl = module.apiUrl as String
                            loyaltyOffer.moduleProps = module.moduleProps
                        }
                    }

                    "MODULE_COMBO_PRODUCT_ATTRIBUTES" -> {
                        // This list and the addon, definition and group lists are cleared only
                        // when their module carries data. A load without that module keeps the
                        // previous load's entries.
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
                        _addOnGroups.clear()
                        val modJson = Gson().toJson(module.data)
                        val modules = UtilKt.getGson().fromJson<ArrayList<AddOnGroupDefinition>>(
                            modJson,
                            object :
                                TypeToken<ArrayList<AddOnGroupDefinition?>?>() {}.type,
                        )
                        _addOnGroups.addAll(modules)
                    }

                    "MODULE_PRODUCT_TAGS" -> {
                        if (module.data == null) {
                            return@forEachIndexed
                        }

                        val json = Gson().toJson(module.data)
                        // Replaces the tag list used by later VERTICAL_PRODUCT_SCROLL modules in
                        // this pass and by later loads.
                        productTagData.productTagsArr = UtilKt.getGson().fromJson<ArrayList<ProductTagsResponse>>(
                            json,
                            object :
                                TypeToken<ArrayList<ProductTagsResponse?>?>() {}.type,
                        )
                        productTagData.moduleProps = module.moduleProps
                    }

                    "DEAL_OFFER" -> {
                        // When ordering is allowed, the deal-offer flag stays false and nothing is
                        // fetched. Otherwise the flag ends up true even without an api url, which
                        // makes the end of prepareModulesData request the widget for
                        // dealOfferData.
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
                        PrefUtil.setBoolean(
                            MyApplication.getInstance().applicationContext,
                            "pref_deal_offer_menu",
                            true,
                        )
                    }

                    "MODULE_DYNAMIC_COMBOS" -> {
                        // The first definition supplies the category title and id, falling back to
                        // "" for the id. Every definition becomes a view type 133 module. The
                        // block and its card are added only when category info exists and at least
                        // one definition is non-null, and the card count is the raw module data
                        // size.
                        if (module.data != null && !cartHelper.isOrderingAllowed()) {
                            val modJson = Gson().toJson(module.data)
                            val comboDefinition = UtilKt.getGson().fromJson<ArrayList<ComboDefinition>>(
                                modJson,
                                object :
                                    TypeToken<ArrayList<ComboDefinition?>?>() {}.type,
                            )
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
                                                categoryName = definition.categoryInfo?.get(0)?.categoryName,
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
            // Runs once the loop has finished, so the upsell and recommendation passes see every
            // category block. It also posts homeInfoList and copies it into displayedModules.
            preparePersonalizationData()
            if (!cartHelper.isOrderingAllowed()) {
                hitBannerAPI()
            }
            // Launches on the main scope, so the combo menu items are built after this method
            // returns.
            setComboDefinition()

            val homePageModifiedTs = DominosPreferences.getInstance().getLong("menu_load_time_stamp", 0L)
            val currentTime = System.currentTimeMillis()
            // For example, a stored time of 1000000 and a current time of 1060000 give 60000. When
            // nothing is stored, the default 0 makes this the full current epoch time.
            lastCohortCallTime = (currentTime - homePageModifiedTs)

            if (!cartHelper.isOrderingAllowed()) {
                // Without the deal-offer flag, the add-to-cart event is sent at once as (true,
                // discoveryLoaded). With the flag set, the widget data is requested here. When the
                // DEAL_OFFER branch also had an api url, a request was already started there, and
                // each success posts its own update.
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

    /**
     * Recommended menu codes whose type is not "PIZZA" are matched against the non-pizza products
     * in homeInfoList. Duplicates are resolved as in updateCrossSellProducts: a single category
     * "4" match is preferred, otherwise the first match. The result is posted even when empty.
     * Upsell suggestions are then attached, and the finished list is published.
     */
    private fun preparePersonalizationData() {
        val recommendedProducts = ArrayList<MenuItemModel>()

        val recommendedMenuCodes = personalizedData?.recommendedItems?.data
            ?.filter { it?.type != "PIZZA" }
            ?.map { it?.menuCode }
        val nonPizzaProducts = ArrayList<MenuItemModel>().apply {
            for (it in homeInfoList) {
                // modules of view type 105 carry a MenuItemModel
                it.moduleItems.filter { it.viewType == 105 }.forEach {
                    val itemModel = it.module as MenuItemModel
                    if (!itemModel.isItemPizza()) {
                        add(itemModel)
                    }
                }
            }
        }
        if (!recommendedMenuCodes.isNullOrEmpty() && nonPizzaProducts.isNotEmpty()) {
            recommendedMenuCodes.forEach { code ->
                nonPizzaProducts.filter { it.code == code }
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        if (it.size == 1) {
                            recommendedProducts.add(it[0])
                        } else if (it.size > 1) {
                            val filtered = it.filter { it.categoryId == "4" }
                            if (filtered.size == 1) {
                                recommendedProducts.add(filtered[0])
                            } else {
                                recommendedProducts.add(it[0])
                            }
                        }
                    }
            }
        }
        menuItemsEvent.postValue(recommendedProducts)
        val upsellData = personalizedData?.upsell?.data
        for (homeInfoAdapterData in homeInfoList) {
            for (homeAdapterData in homeInfoAdapterData.moduleItems) {
                if (homeAdapterData.module is MenuItemModel) {
                    val productModel = homeAdapterData.module as MenuItemModel
                    // Kotlin's equals on a nullable receiver treats two nulls as equal, so an
                    // upsell entry with null crust and size matches products whose selections are
                    // null. A later matching entry replaces the suggestions of an earlier one,
                    // sorted by position.
                    upsellData?.forEach { upsellItem ->
                        if (
                            upsellItem?.crustId.equals(productModel.selectedCrustId) &&
                            upsellItem?.sizeId.equals(productModel.selectedSizeId)
                        ) {
                            productModel.upSellData = ArrayList()
                            upsellItem?.suggestions?.sortedBy { it?.position }?.let {
                                productModel.upSellData.addAll(it)
                            }
                        }
                    }
                }
            }
        }
        homeInfoEvent.postValue(homeInfoList)
        // displayedModules was cleared at the start of prepareModulesData, so after this it
        // mirrors homeInfoList block for block.
        displayedModules.addAll(homeInfoList)
    }

    /**
     * Called from every setMenuLoading. While a backup response code stays stored, the API-error
     * event is pushed on IO each time.
     */
    private fun loadBackupResponse() {
        val code = DominosPreferences.getInstance().getString("backup_response_code", "")
        if (code.isNotBlankString()) {
            viewModelScope.launch(Dispatchers.IO) {
                pushApiErrorAmpEvent(code)
            }
        }
    }

    /**
     * Each group whose label equals groupLabel overwrites the image and both lists, so the last
     * matching group wins. Subtitles and actions are collected separately, so the two lists differ
     * in length when some items lack one. Without a match, only the module props below are set.
     */
    private fun buildBpgHeader(
        bpgPageData: BpgPageData,
        moduleProps: ModuleProps,
        groupLabel: String
    ): BpgHeaderData {

        val headerData = BpgHeaderData()

        // Every group with the given label sets the header image and message lists
        bpgPageData.groups?.forEach { group ->
            if (group.groupLabel == groupLabel) {

                headerData.headerImageUrl = group.groupImage

                val itemMsgList = ArrayList<String>()
                val actionList = ArrayList<String>()

                // Extract messages
                group.items?.forEach { item ->
                    item.itemSubTitle?.let { itemMsgList.add(it) }
                    item.itemAction?.let { actionList.add(it) }
                }

                headerData.itemActionList = actionList
                headerData.messageList = itemMsgList
            }
        }

        // Module props
        headerData.messageStripLeftIcon = moduleProps.messageStripLeftIcon
        headerData.messageTextColor = moduleProps.messageTextColor
        headerData.messageStripBgColor = moduleProps.messageStripBgColor
        headerData.autoScroll = moduleProps.autoScroll
        headerData.imageHeight = moduleProps.headerImageHeight
        headerData.imageWidth = moduleProps.headerImageWidth
        // toString turns a null visibility into the text "null".
        headerData.indicatorVisibility = moduleProps.indicatorVisibility.toString()
        headerData.selectedIndicatorColor = moduleProps.indicatorSelectedColor
        headerData.unselectedIndicatorColor = moduleProps.indicatorDefaultColor
        headerData.headerBgColor = moduleProps.headerBgColor

        return headerData
    }

    /**
     * Fires "nghCSError" with the failure details. Callers pass the menu code and section, either
     * "-1" or, from fetchDsCrossSellData, the customer id and cart codes.
     */
    private fun logNghCsError(
        errorMessage: String,
        loadTime: String,
        menuCode: String?,
        sectionName: String?
    ) {
        val userFrequencyLabel = DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
        val previousScreen = MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT)
        JFlEvents.factory.getInstance().generalEvents.setLoadTime(loadTime)
            .setSelectedOutletName(MyApplication.getInstance().selectedOutletName)
            .setPreviousScreenName(previousScreen).setErrorMessage(errorMessage)
            .setStoreId(DominosPreferences.getInstance().getString("pref_store_id", ""))
            .setUserFrequency(userFrequencyLabel)
            .setMenuCode(menuCode)
            .setSectionName(sectionName)
            .fireEventByName("nghCSError")
    }

    /**
     * Sends the same fields as logNghCsError plus a fixed cohort id of "-1", under the event name
     * "nghCSError1".
     */
    private fun logNghCsErrorAlt(
        errorMessage: String,
        loadTime: String,
        menuCode: String?,
        sectionName: String?
    ) {
        val userFrequencyLabel = DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
        val previousScreen = MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT)
        JFlEvents.factory.getInstance().generalEvents.setLoadTime(loadTime)
            .setSelectedOutletName(MyApplication.getInstance().selectedOutletName)
            .setPreviousScreenName(previousScreen).setErrorMessage(errorMessage)
            .setStoreId(DominosPreferences.getInstance().getString("pref_store_id", ""))
            .setUserFrequency(userFrequencyLabel)
            .setMenuCode(menuCode)
            .setCohortId("-1")
            .setSectionName(sectionName)
            .fireEventByName("nghCSError1")
    }

    /**
     * Sends the stored cohort id as it is, while logNghLoadWithCohort replaces a blank one with
     * "-1". Both also carry lastCohortCallTime, which is still 0 if no load has reached the end of
     * prepareModulesData.
     */
    private fun logNghLoad(cohortIDLoadTime: String) {
        val cohortId = DominosPreferences.getInstance().getString("pref_cohort_id", "")
        val userFrequencyLabel = DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
        val previousScreen = MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT)
        JFlEvents.factory.getInstance().generalEvents
            .setSelectedOutletName(MyApplication.getInstance().selectedOutletName)
            .setPreviousScreenName(previousScreen).setCohortId(cohortId)
            .setCohortCallTime(lastCohortCallTime.toString())
            .setCohortIdLoadTime(cohortIDLoadTime)
            .setStoreId(DominosPreferences.getInstance().getString("pref_store_id", ""))
            .setUserFrequency(userFrequencyLabel)
            .fireEventByName("nghLoad")
    }

    private fun logNghLoadWithCohort(cohortIDLoadTime: String) {
        val cohortId = DominosPreferences.getInstance().getString("pref_cohort_id", "")
        val userFrequencyLabel = DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
        val previousScreen = MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT)
        JFlEvents.factory.getInstance().generalEvents
            .setSelectedOutletName(MyApplication.getInstance().selectedOutletName)
            .setPreviousScreenName(previousScreen)
            .setCohortId(if (cohortId.isNotBlankString()) cohortId else "-1")
            .setCohortCallTime(lastCohortCallTime.toString())
            .setCohortIdLoadTime(cohortIDLoadTime)
            .setStoreId(DominosPreferences.getInstance().getString("pref_store_id", ""))
            .setUserFrequency(userFrequencyLabel)
            .fireEventByName("nghLoad1")
    }

    /**
     * Looks up the first category card whose categoryId matches and returns its image url and
     * product count, or null when no card matches.
     */
    private fun findCategoryImage(categoryId: String?): Pair<String?, Int?>? {
        return productCategories.firstOrNull {
            it.categoryId == categoryId
        }?.run {
            Pair(this.imageUrl, this.productCount)
        }
    }

    /**
     * Sorts the list in place with a comparator from a fresh HomeInfoApiAdapterData. Reset or null
     * leaves it unchanged.
     */
    private fun sortListBy(
        sort: SortingBottomSheet.SortType?,
        listToBeSorted: ArrayList<HomeViewModule>
    ) {
        when (sort) {
            SortingBottomSheet.SortType.LowToHigh -> {
                Collections.sort(listToBeSorted, HomeInfoApiAdapterData().SortByLowToHighPrice())
            }

            SortingBottomSheet.SortType.HighToLow -> {
                Collections.sort(listToBeSorted, HomeInfoApiAdapterData().SortByHighToLowPrice())
            }

            else -> return // Do nothing
        }
    }

    /**
     * With isError set, the cohort user property is sent as "-1" whatever id is stored. The
     * algorithm value is pushed as given.
     */
    private fun logAlgoEvent(algo: String, isError: Boolean = false) {
        try {
            val cohortId = DominosPreferences.getInstance().getString("pref_cohort_id", "").toString()
            JFlEvents.factory.getInstance().userPropertyBuilder.setNghCohortId(if (isError) "-1" else cohortId)
                .setNghDsAlgo(algo).push()

        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }
    //endregion

    //region Private Methods
    private fun findCategoryId(
        filteredList: ArrayList<HomeInfoApiAdapterData>,
        selectedCatId: String
    ): String {
        // If the selected category heads a block of filteredList, whether as BPG header or title,
        // it is returned at once. Otherwise the search starts just after its block in
        // displayedModules, or after block 0 when it is absent, and returns the first later
        // displayed category that also heads a filtered block. For example, with displayed
        // [header, A, B, C], filtered [C] and B selected, the scan starts at index 3 and returns
        // C. It returns "" when nothing qualifies.
        for (data in filteredList) {
            if ((data.moduleItems[0] as HomeViewModule).module is BpgHeaderData) {
                if ((((data.moduleItems[0] as HomeViewModule).module as BpgHeaderData).categoryId == selectedCatId)) {
                    return selectedCatId
                }
            }

            if ((data.moduleItems[0] as HomeViewModule).module is CategoryTitleData) {
                if ((((data.moduleItems[0] as HomeViewModule).module as CategoryTitleData).categoryId == selectedCatId)) {
                    return selectedCatId
                }
            }
        }

        var index = 0
        var isSelectedDisplayed = false
        // Check if selected is present in Displayed Categories
        for (data in displayedModules) {
            if ((data.moduleItems[0] as HomeViewModule).module is BpgHeaderData) {
                if ((((data.moduleItems[0] as HomeViewModule).module as BpgHeaderData).categoryId == selectedCatId)) {
                    isSelectedDisplayed = true
                    break
                }
            }

            if ((data.moduleItems[0] as HomeViewModule).module is CategoryTitleData) {
                if (((data.moduleItems[0] as HomeViewModule).module as CategoryTitleData).categoryId == selectedCatId) {
                    isSelectedDisplayed = true
                    break
                }
            }

            index++
        }
        // Without a displayed match the search starts after the first module
        if (!isSelectedDisplayed) {
            index = 0
        }
        index++
        //Find category id which already present in list
        for (i in (index)..<(displayedModules.size)) {
            for (data in filteredList) {
                //Find if item Module is bpgHeaderData
                if ((displayedModules[i].moduleItems[0] as HomeViewModule).module is BpgHeaderData && (data.moduleItems[0] as HomeViewModule).module is BpgHeaderData) {
                    if (((displayedModules[i].moduleItems[0] as HomeViewModule).module as BpgHeaderData).categoryId == ((data.moduleItems[0] as HomeViewModule).module as BpgHeaderData).categoryId
                    ) {
                        return (((data.moduleItems[0] as HomeViewModule).module as BpgHeaderData).categoryId) ?: ""
                    }
                }

                //Find if item Module is CategoryTitleData
                if ((displayedModules[i].moduleItems[0] as HomeViewModule).module is CategoryTitleData &&
                    (data.moduleItems[0] as HomeViewModule).module is CategoryTitleData
                ) {
                    if (((displayedModules[i].moduleItems[0] as HomeViewModule).module as CategoryTitleData).categoryId == ((data.moduleItems[0] as HomeViewModule).module as CategoryTitleData).categoryId
                    ) {
                        return (((data.moduleItems[0] as HomeViewModule).module as CategoryTitleData).categoryId) ?: ""
                    }
                }
            }
        }
        return ""
    }

    /**
     * Only categories that have a sequence entry are touched. For each menu code in order, the
     * remaining items are scanned; matches move into filteredList, and the best-seller (outside
     * category "1") and previous-order flags are set on every item scanned. The moved items are
     * then put back at the front. For example, items [A, B, C, D] with codes matching C then A
     * become [C, A, B, D].
     */
    private fun groupMenuItemsBySequence(
        categoryId: String?,
        menuItems: ArrayList<MenuItemModel>,
        bestSellerIds: List<String?>?
    ) {
        var sequenceItem: SequenceItem? = null
        menuSequenceResponse?.sequence?.let {
            sequenceItem = it.find { it?.categoryId == categoryId }
        }
        val filteredList: ArrayList<MenuItemModel> = ArrayList()
        sequenceItem?.menuCodes?.let { menuCodes ->
            for (menuCode in menuCodes) {
                val iterator = menuItems.listIterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (categoryId != "1") {
                        item.isBestSeller = bestSellerIds?.contains(item.id) ?: false
                    }
                    item.isPreviousOrder = GenericApiController.previousOrderProductIds?.contains(item.id) ?: false
                    if (menuCode.contains(item.code)) {
                        filteredList.add(item)
                        iterator.remove()
                    }
                }
            }
        }

        if (filteredList.size > 0) {
            menuItems.addAll(0, filteredList)
            filteredList.clear()
        }
    }


    /**
     * Empties the list it is given and builds a new one. Products are regrouped into blocks by
     * runs of equal category id, each block gets a fresh title (view type 115), and each block is
     * sorted. Existing titles are dropped, a block holding the header (136) is copied whole, and
     * other modules join the block under construction. The last block is added even when empty.
     * Reset returns the input untouched.
     */
    private fun sortHomeModules(sort: SortingBottomSheet.SortType, homeInfoApiAdapterData: ArrayList<HomeInfoApiAdapterData>): ArrayList<HomeInfoApiAdapterData> {
        if (sort != SortingBottomSheet.SortType.Reset) {
            val formattedHomeModules = ArrayList<HomeInfoApiAdapterData>()
            val arrayList = ArrayList<HomeViewModule>()
            val list = ArrayList<HomeViewModule>()
            val adapterDataArrayList = ArrayList<HomeInfoApiAdapterData>()
            adapterDataArrayList.addAll(homeInfoApiAdapterData)
            homeInfoApiAdapterData.clear()
            var currentCategoryId = "-1"

            for (homeInfoApiAdapterData1 in adapterDataArrayList) {
                for ((_, it) in homeInfoApiAdapterData1.moduleItems.withIndex()) {
                    if ((it as HomeViewModule).viewType == 105) {
                        val menuItem = it.module as MenuItemModel
                        // For example, products of categories c1, c1, c2 give one block [title c1,
                        // two sorted c1 products] and then [title c2, one c2 product]. A category
                        // that appears again later opens a new block.
                        if (currentCategoryId != menuItem.categoryId) {
                            // Close the previous category block with its sorted items
                            if (list.isNotEmpty()) {
                                sortListBy(sort, list)
                                arrayList.addAll(list)
                                val categoryData = HomeInfoApiAdapterData()
                                categoryData.moduleItems.addAll(arrayList)
                                formattedHomeModules.add(categoryData)
                                list.clear()
                                arrayList.clear()
                            }
                            arrayList.add(
                                HomeViewModule(
                                    CategoryTitleData(
                                        menuItem.categoryId,
                                        menuItem.categoryName,
                                        menuItem.moduleProps
                                    ),
                                    115,
                                    it.modulePos
                                )
                            )
                            list.add(it)
                        } else {
                            list.add(it)
                        }
                        currentCategoryId = menuItem.categoryId
                    } else if (it.viewType == 115 || it.viewType == 136) {
                        if (it.viewType == 136) {
                            formattedHomeModules.add(homeInfoApiAdapterData1)
                        }
                    } else {
                        arrayList.add(it)
                    }
                }
            }
            sortListBy(sort, list)
            arrayList.addAll(list)
            val formattedData = HomeInfoApiAdapterData()
            formattedData.moduleItems.addAll(arrayList)
            formattedHomeModules.add(formattedData)
            // Copies the first title's category id onto the BPG header, so lookups by category id
            // also match the header block.
            if (formattedHomeModules.size > 1 && formattedHomeModules[0].moduleItems.size >= 1 && (formattedHomeModules[0].moduleItems[0] as HomeViewModule).viewType == 136
                && formattedHomeModules[1].moduleItems.size >= 1 && (formattedHomeModules[1].moduleItems[0] as HomeViewModule).module is CategoryTitleData
            ) {
                ((((formattedHomeModules[0].moduleItems[0] as HomeViewModule).module as BpgHeaderData))).categoryId = (((formattedHomeModules[1].moduleItems[0] as HomeViewModule).module as CategoryTitleData)).categoryId
            }
            return formattedHomeModules
        } else {
            return homeInfoApiAdapterData
        }
    }
    //endregion

    //region API Response Handling
    private fun callDiscoveryFallbackAPI() {
        // The fallback is skipped when the cached config disables it. It runs with retryCount 0,
        // and any success goes to handleHomeResponse without the empty-modules check fetchMenuInfo
        // applies. Every failure path resets shimmer, refresh and menu loading the same way.
        try {
            // Check disableNextgenFallbackAPI config
            val cachedConfig: BaseConfigResponse? = Util.getCachedConfigResponse(MyApplication.getInstance())
            if (cachedConfig != null && cachedConfig.disableNextgenFallbackAPI) {
                setMenuLoading(false)
                setShimmer(false)
                refreshEvent.value = false
                return
            }
            
            viewModelScope
                .launch {
                    val response = makeAPICall(
                        ApiEndpoint.NEXTGEN_FALLBACK_API,
                        retryCount = 0
                    ) {
                        fetchDiscoveryResponse()
                    }

                    try {
                        when (response.status) {
                            ResourceStatus.SUCCESS -> {
                                handleHomeResponse(response)
                            }

                            ResourceStatus.FAILURE -> {
                                // If Discovery also fails, hide shimmer and stop loading
                                setMenuLoading(false)
                                setShimmer(false)
                                refreshEvent.setValue(false)
                            }

                            ResourceStatus.NO_NETWORK -> {
                                setMenuLoading(false)
                                setShimmer(false)
                                refreshEvent.setValue(false)
                            }

                            else -> {}
                        }
                    } catch (ex: Exception) {
                        setMenuLoading(false)
                        setShimmer(false)
                        refreshEvent.setValue(false)
                    }
                }
        } catch (e: Exception) {
            setMenuLoading(false)
            setShimmer(false)
            refreshEvent.setValue(false)
        }
    }

  /**
   * The banner is requested only when the user is logged in, a banner url was stored, the stored
   * loyalty response parses, boostWeek is non-empty, and the card code is POTP1 or POTP2 in any
   * case. A null card code also passes, since the comparisons give null, not false. The home
   * screen must already be loaded.
   */
  private fun hitBannerAPI() {
    if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
      if (loyaltyOffer.apiUrl?.isNotEmpty() == true) {
        val loyaltyJson =
          DominosPreferences.getInstance().getString("pref_user_loyalty_response", "")

        val response =
          UtilKt.getGson().fromJson(loyaltyJson, PotpEnrollResponse::class.java) ?: return

        // only boost-week members on the POTP1 / POTP2 cards get the banner
        if (response.boostWeek.isNullOrEmpty() || (
            response.loyaltyCardCode?.equals("POTP1", ignoreCase = true) == false &&
              response.loyaltyCardCode?.equals("POTP2", ignoreCase = true) == false
          )
        ) {
          return
        }

        if (MyApplication.getInstance().isHomeLoaded) {
          try {
            viewModelScope.launch {
              val widgetResponse =
                makeAPICallWithDynamicType(
                  ApiEndpoint.REQUEST_LOYALTY_WIDGET
                ) { hitBannerCoroutine(this@NextGenMenuViewModel) }
              when (widgetResponse.status) {
                ResourceStatus.SUCCESS -> {
                  val bannersBySubType = widgetResponse.data as HashMap<String, ArrayList<BannerWidgetItem>>

                  val status =
                    DominosPreferences.getInstance()
                      .getString("pref_user_loyalty_status", "")
                  // For the matching sub type, every enrolled banner goes into
                  // enrolledLoyaltyOffer. Enrolled users then get enrolled banners and everyone
                  // else gets non-enrolled ones. Each qualifying item is posted, and since
                  // postValue keeps only the latest pending value, an observer may see just the
                  // last one.
                  for (key in bannersBySubType.keys) {
                    if (key == loyaltyOffer.moduleProps?.subType) {
                      val subTypeBanners = bannersBySubType[key]

                      subTypeBanners?.let {
                        for (offerBannerWidgetResItem in subTypeBanners) {
                          if (offerBannerWidgetResItem.props?.isEnrolled.toBoolean()) {
                            offerBannerWidgetResItem.title =
                              UtilKt.replaceLoyaltyPlaceholders(
                                offerBannerWidgetResItem.title ?: ""
                              )
                            enrolledLoyaltyOffer.loyaltyOfferItem = offerBannerWidgetResItem
                          }

                          if (status.equals("ENROLLED", ignoreCase = true)) {
                            if (offerBannerWidgetResItem.props?.isEnrolled.toBoolean()) {
                              offerBannerWidgetResItem.title =
                                UtilKt.replaceLoyaltyPlaceholders(
                                  offerBannerWidgetResItem.title ?: ""
                                )
                              loyaltyOffer.loyaltyOfferItem = offerBannerWidgetResItem
                              loyaltyOfferEvent.postValue(loyaltyOffer)
                            }
                            continue
                          }
                          if (!offerBannerWidgetResItem.props?.isEnrolled.toBoolean()) {
                            offerBannerWidgetResItem.title =
                              UtilKt.replaceLoyaltyPlaceholders(
                                offerBannerWidgetResItem.title ?: ""
                              )
                            loyaltyOffer.loyaltyOfferItem = offerBannerWidgetResItem
                            loyaltyOfferEvent.postValue(loyaltyOffer)
                          }
                        }
                      }
                    }
                  }
                }
                else -> {}
              }
            }
          } catch (e: Exception) {
            DominosLog.logError(TAG, e.toString())
          }
        }
      }
    }
  }

  /**
   * Starts a progress timer that fires at once and then every 2000 ms, and cancels it when the
   * request ends or the coroutine is cancelled. For example, a response after 4.5 s posts ticks
   * "1", "2" and "3", then "COMPLETED". Success stores the algorithm and cohort id and posts the
   * chosen items. Any other status stores "static", posts crossSellErrorEvent and logs both error
   * events.
   */
  fun fetchDsCrossSellData(
    customerId: String?,
    productId: String,
    position: Int,
    cartCodes: String?
  ) {
    val crossSellStatusTimer = Timer()
    var crossSellStatusTimerCount = 1
    // The TimerTask runs on the Timer's own thread, which is why the progress uses postValue.
    crossSellStatusTimer.schedule(
      object : TimerTask() {
        override fun run() {
          // report progress for the product while the cross-sell call is pending
          crossSellStatus.postValue(
            Triple(position, productId, crossSellStatusTimerCount.toString())
          )
          crossSellStatusTimerCount++
        }
      },
      0L,
      2000L
    )

    viewModelScope.launch {
      val startTime = System.currentTimeMillis()

      val algoVariant = UtilKt.resolveUserFrequencySequence(Util.loadConfigResponse()?.dsCrossSellVariant)

      // fire cross-sell api and wait for response
      val response =
        makeAPICall(
          ApiEndpoint.DS_CROSS_SELL_API
        ) {
            fetchDsCrossSellCoroutine(
              algoVariant,
              customerId ?: ""
            )
        }
      when (response.status) {
        ResourceStatus.SUCCESS -> {
          crossSellStatusTimer.cancel()
          crossSellStatus.postValue(
            Triple(position, productId, "COMPLETED")
          )
          DominosPreferences.getInstance().putString(
            "pref_ds_cross_sell_algo",
            algoVariant
          )
          DominosPreferences.getInstance().putString(
            "pref_cohort_id",
            (response.data as DsCrossSellResponse?)?.meta?.cohortId ?: ""
          )
          updateCrossSellProducts(
            response.data as DsCrossSellResponse?,
            productId,
            position
          )
        }
        else -> {
          // log the cross-sell failure
          crossSellStatusTimer.cancel()
          crossSellStatus.postValue(
            Triple(position, productId, "COMPLETED")
          )
          DominosPreferences.getInstance().putString(
            "pref_ds_cross_sell_algo",
            "static"
          )
          crossSellErrorEvent.postValue(Pair(productId, position))
          val endTime = System.currentTimeMillis()
          val errorMessage = response.error?.displayMsg.toString()
          val diff = endTime - startTime
          logNghCsError(
            errorMessage,
            diff.toString(),
            customerId,
            cartCodes
          )
          logNghCsErrorAlt(
            errorMessage,
            diff.toString(),
            customerId,
            cartCodes
          )
        }
      }
    }.invokeOnCompletion { crossSellStatusTimer.cancel() }
  }

  /**
   * Returns false for a null or empty crust list, and true only when some crust has exactly this
   * id.
   */
  fun hasCrust(product: MenuItemModel, crustId: String): Boolean {
    val crustList: ArrayList<CrustModel> = product.crust ?: return false
    if (crustList.isEmpty()) return false
    for (crust in crustList) if (crust.crustId == crustId) return true
    return false
  }

  /**
   * Steps run in order on one coroutine: personalised data, menu sequence, the topping map when
   * NXG is off for the store, then the home response. A response with no hooks or no modules in
   * the first hook, or a failure, goes to the discovery fallback. No network ends loading and
   * posts noNetworkEvent.
   */
  fun fetchMenuInfo() {
    loadingEvent.setValue(true)

    viewModelScope.launch {
      hitPersonalisedDataAPI()

      loadMenuSequence()

      // Fetch All Toppings
      if (!UtilKt.isNxgEnabledForStore()) {
        // A failed topping call keeps the previous map and does not stop the home request.
        val toppingResponse = makeAPICall(
          ApiEndpoint.ALL_TOPPINGS_API
        ) { fetchToppingMapCoroutine() }
        try {
          when (toppingResponse.status) {
            ResourceStatus.SUCCESS -> {
              MyApplication.getInstance().toppingMap =
                toppingResponse.data as BaseToppingMapResponse?
            }
            else -> {}
          }
        } catch (e: Exception) {
          DominosLog.logError(TAG, e.message)
        }
      }

      // Fetch Home Response
      val response =
        makeAPICall(
          ApiEndpoint.NEXTGEN_HOME_INFO_API
        ) { fetchHomeResponseCoroutine() }
      try {
        when (response.status) {
          ResourceStatus.SUCCESS -> {
            if (!(response.data as HomeResponseV2?)?.meta?.theme?.hooks.isNullOrEmpty() &&
              !(response.data as HomeResponseV2?)?.meta?.theme?.hooks?.get(0)?.modules
                .isNullOrEmpty()
            ) {
              handleHomeResponse(response)
            } else {
              callDiscoveryFallbackAPI()
            }
          }
          ResourceStatus.FAILURE -> {
            callDiscoveryFallbackAPI()
          }
          ResourceStatus.NO_NETWORK -> {
            setMenuLoading(false)
            noNetworkEvent.postValue(false)
            setShimmer(false)
          }
          else -> {}
        }
      } catch (e: Exception) {
        DominosLog.logError(TAG, e.message)
        setMenuLoading(false)
        setShimmer(false)
        menuErrorEvent.postValue(false)
      }
    }
  }

    /**
     * True only when the product has a crust with this id that lists the size id. A missing crust
     * list, crust or size list gives false.
     */
    fun isCrustSizeAvailable(product: MenuItemModel, crustId: String, sizeId: String): Boolean {
        product.crust?.let { crustList ->
            val crust = crustList.find { it.crustId == crustId }
            return crust?.sizes?.any { size -> size.sizeId == sizeId } ?: false
        }
        return false
    }

    // Counts consecutive products of each category and stores them in the category details map
    fun maintainCategoryCountMap() {
        // Runs on the Default dispatcher and rebuilds the counts from runs of consecutive products
        // (view type 105) across all blocks. When a run ends, its count is stored, and a later run
        // of the same category overwrites it. For example, categories c1, c1, c2, c1 give c1 = 1
        // and c2 = 1. The final run is always stored, and loadingEvent is then posted true.
        viewModelScope.launch(Dispatchers.Default) {
            if (getHomeInfoList().isNotEmpty()) {
                var currentProductCategoryId: String? = null
                var currentCategoryName: String? = null
                var currentCategoryCount = 0

                getCategoryDetailsMap().clear()
                for (module in getHomeInfoList()) {
                    for (item in module.moduleItems) {
                        // 105: product item
                        if (item.viewType == 105) {
                            val product = item.module as MenuItemModel
                            if (currentProductCategoryId != null && !currentProductCategoryId.isEmpty()) {
                                // The match uses equality, so only a product with the same
                                // category id extends the current run.
                                if (currentProductCategoryId == product.categoryId) {
                                    currentCategoryCount++
                                } else {
                                    getCategoryDetailsMap()[currentProductCategoryId] =
                                        CategoryDetails(
                                            currentProductCategoryId, currentCategoryName,
                                            currentCategoryCount
                                        )
                                    currentProductCategoryId = product.categoryId
                                    currentCategoryName = product.categoryName
                                    currentCategoryCount = 1
                                }
                            } else {
                                currentProductCategoryId = product.categoryId
                                currentCategoryName = product.categoryName
                                currentCategoryCount = 1
                            }
                        }
                    }
                }
                getCategoryDetailsMap()[currentProductCategoryId] = CategoryDetails(
                    currentProductCategoryId, currentCategoryName,
                    currentCategoryCount
                )
                getLoadingEvent().postValue(true)
            }
        }
    }

    /**
     * Walks homeInfoList block by block. A header match returns its own index, and a title match
     * returns its index minus one. For example, with [header], [title c1], [title c2], c2 gives 1.
     * It returns -1 when no block starts with the category.
     */
    fun findCategoryIndex(categoryId: String?): Int {
        var modulePos = 0
        for (module in this.getHomeInfoList()) {
            val firstModule = module.moduleItems.get(0).module
            if (firstModule is BpgHeaderData && firstModule.categoryId == categoryId) {
                return modulePos
            }
            if (firstModule is CategoryTitleData && firstModule.categoryId == categoryId) {
                return modulePos - 1
            }
            modulePos++
        }
        return -1
    }

    /**
     * Finds the first title (115) or BPG header (136) in data with this category id. When nothing
     * matches outside a deep link, it falls back to findFirstProductPosition, which scans
     * homeInfoList and returns an index inside a block rather than in data.
     */
    fun findCategoryPosition(
        data: ArrayList<HomeViewModule>, categoryId: String?,
        isFromDeepLink: Boolean
    ): Int {
        // 115: category title, 136: BPG header
        val modulePos = data.indexOfFirst { module ->
            if (module.viewType == 115 && (module.module as CategoryTitleData).categoryId == categoryId)
                true
            else module.viewType == 136 && (module.module as BpgHeaderData).categoryId == categoryId
        }
        if (!isFromDeepLink && modulePos == -1) {
            return findFirstProductPosition()
        } else
            return modulePos
    }

    /**
     * Sends the stored auth token, mobile number and loyalty card code. The result lands in
     * potpEnrollResult through doApiCall.
     */
    fun registerPotpUser() {
        val xAuthToken: MutableMap<String, String> = HashMap<String, String>()
        xAuthToken.put(
            "authToken",
            PrefUtil.getString(MyApplication.getInstance(), "auth_token", "")
        )
        xAuthToken.put("api_key", Constants.API_VALUE)
        xAuthToken.put(
            "mobile",
            PrefUtil.getString(MyApplication.getInstance(), "pref_user_mobile", "")
        )

        val potpRegRequest = JsonObject()
        try {
            potpRegRequest.addProperty(
                "loyaltyCardCode",
                PrefUtil.getString(
                    MyApplication.getInstance(),
                    "pref_loyality_card_code",
                    ""
                )
            )
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }

        doApiCall<PotpEnrollResponse>(
            potpEnrollResult,
            ApiEndpoint.POTP_USER_REG
        ) {
            potpRegistrationCoroutine(xAuthToken, potpRegRequest)
        }
    }

    /**
     * Returns the index within the first block that holds a product (view type 105), not a
     * position across blocks. For example, blocks [header] and [title, product] give 1. It returns
     * -1 when no block has a product.
     */
    fun findFirstProductPosition(): Int {
        for (module in homeInfoList) {
            module.moduleItems.forEachIndexed { index, item ->
                if (item.viewType == 105) {
                    return index
                }
            }
        }
        return -1
    }

    fun findProductPosition(data: ArrayList<HomeViewModule>, itemId: String): Int {
        data.forEachIndexed { index, homeViewModule ->
            if (homeViewModule.viewType == 105) {
                val product = homeViewModule.module as MenuItemModel
                if (product.id == itemId) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * Reports every match, not just the first: products placed directly in the list as (-1,
     * index), and products inside view type 110 modules as (parent index, child index).
     */
    fun forEachMatchingProduct(
        data: ArrayList<HomeViewModule>,
        itemId: String,
        notifyProductCallback: (parentPosition: Int, childPosition: Int) -> Unit
    ) {
        data.forEachIndexed { index, homeViewModule ->
            if (homeViewModule.viewType == 105) {
                val product = homeViewModule.module as MenuItemModel
                if (product.id == itemId) {
                    notifyProductCallback.invoke(-1, index)
                }
            }
            // 110: horizontal product list
            if (homeViewModule.viewType == 110) {
                val horizontalProductsData =
                    homeViewModule.module as HorizontalProductsData
                horizontalProductsData.menuItems.forEachIndexed { childIndex, menuItemModel ->
                    if (menuItemModel.id == itemId) {
                        notifyProductCallback.invoke(index, childIndex)
                    }
                }
            }
        }
    }

    /**
     * Returns the first product module (view type 105) with this id, or null when none matches.
     */
    fun findProductById(data: ArrayList<HomeViewModule>, itemId: String): MenuItemModel? {
        data.forEach {
            if (it.viewType == 105) {
                val product = it.module as MenuItemModel
                if (product.id == itemId)
                    return it.module as? MenuItemModel
            }
        }
        return null
    }

    /**
     * Calls position for every product module (view type 105) whose id matches, so repeated
     * products are reported more than once.
     */
    fun forEachProductPosition(
        data: ArrayList<HomeViewModule>,
        itemId: String?,
        position: (index: Int) -> Unit
    ) {
        data.forEachIndexed { index, homeViewModule ->
            if (homeViewModule.viewType == 105) {
                val product = homeViewModule.module as MenuItemModel
                if (product.id == itemId) {
                    position.invoke(index)
                }
            }
        }
    }

    /**
     * Returns the live list, which the next load may clear and refill.
     */
    fun getAddons(): ArrayList<Addon> {
        return addons
    }

    fun trackCategoryTap(
        categoryId: String?,
        categoryName: String,
        sectionPos: String,
        posWithInSection: String
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            pushAnchorLinkEvent(
                categoryId,
                categoryName,
                sectionPos,
                posWithInSection
            )
        }
    }

    fun getErrorEvent(): SingleLiveEvent<Boolean> {
        return errorEvent
    }

    /**
     * Only fires the back-click analytics event on the main scope.
     */
    fun loadMenuData() {
        viewModelScope.launch {
            pushBackClickEvent()
        }
    }

    fun getAttributes(): ArrayList<Attribute> {
        return attributes
    }

    /**
     * The milestone count is the number of redeemed entries; for example, three milestones with
     * two redeemed send "2", and the count is sent only for milestone offers. Other offers map the
     * prefixes "percentDiscount" and "fixDiscount" to readable names and pass any other prefix
     * through. The offer counts as applied when its coupon code equals the stored deal id.
     */
    fun trackOfferStripClick(stripText: String, offerData: OffersResponseData) {
        var milestoneCompleted = 0
        val milestonesCouponDTOList = offerData.milestonesCouponDTOList
        if (milestonesCouponDTOList != null) {
            for (detail in milestonesCouponDTOList) {
                if (detail.redeemed) milestoneCompleted++
            }
        }

        val offerType: String?
        when {
            offerData.milestonesCouponDTOList != null -> {
                offerType = "milestone"
            }
            offerData.couponDetail?.templatePrefix == "percentDiscount" -> {
                offerType = "percentage discount"
            }
            offerData.couponDetail?.templatePrefix == "fixDiscount" -> {
                offerType = "flat discount"
            }
            else -> {
                offerType = offerData.couponDetail?.templatePrefix
            }
        }

        val applied =
            DominosPreferences.getInstance().getString("pref_selected_deal_id", "") == offerData.couponCode

        val events = JFlEvents.getInstance().getGeneralEvents()
        events.setEventAction("Click")
        events.setEventCategory("offer section")
        events.setSectionPosition("-1")
        events.setPositionWithinSection("-1")
        events.setEventLabel(stripText)
        events.setOfferType(offerType)
        events.setPlacement("bottom strip")
        if (offerType != null && offerType.contains("milestone")) {
            events.setMilestoneCount(milestoneCompleted.toString())
        }
        events.setOfferStatus(if (applied) "applied" else "not applied")
        events.setScreenName("nextgen menu screen")
        events.setSelectedAddressId(MyApplication.getInstance().selectedAddressId)
        events.fireEventByName("Click")
    }

    /**
     * Only fires the BPG menu analytics event on IO.
     */
    fun updateOfferStrip(pos: Int, stripName: String?, bpgMessage: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            pushBpgMenuEvents(stripName, bpgMessage, pos)
        }
    }

    fun getHomeModuleUpdateLiveData(): MutableLiveData<HomeViewModule> {
        return homeModuleUpdateLiveData
    }

    /**
     * Only pushes the BPG strip impression event with the given text on IO. It changes no
     * visibility itself.
     */
    fun setStripVisibility(visible: String) {
        viewModelScope.launch(Dispatchers.IO) {
            pushBpgMenuImpressionEvents(visible)
        }
    }

    /**
     * For categories "26" and "5", or when a sort is applied, it returns the block whose header or
     * title matches, with the title position reduced by one as in findCategoryIndex. Otherwise it
     * resolves a category still present through findCategoryId and scans from its block for the
     * first block with a product of the current filter type. It returns null when nothing is found
     * or on error.
     */
    fun findProductSection(
        productMenu: ArrayList<HomeInfoApiAdapterData>,
        selectedCatId: String,
        isSortApplied: Boolean
    ): Pair<String?, Int>? {
        try {
            var titlePosition = 0
            var categoryId: String?
            if (selectedCatId == "26" || selectedCatId == "5" || isSortApplied) {
                for (homeInfoAdapterData: HomeInfoApiAdapterData in productMenu) {
                    val item = homeInfoAdapterData.moduleItems[0].module
                    if (item is BpgHeaderData) {
                        if (item.categoryId == selectedCatId) {
                            categoryId = item.categoryId
                            return Pair(categoryId, titlePosition)
                        }
                    }

                    if (item is CategoryTitleData) {
                        if (item.categoryId == selectedCatId) {
                            categoryId = item.categoryId
                            return Pair(categoryId, titlePosition - 1)
                        }
                    }
                    ++titlePosition
                }
            } else {
                val filterCategoryId = findCategoryId(productMenu, selectedCatId)

                var categoryStartPos = 0
                var isCategoryFound = false
                for (homeInfoAdapterData in productMenu) {
                    val item = homeInfoAdapterData.moduleItems[0].module
                    if (item is BpgHeaderData && item.categoryId == filterCategoryId) {
                        isCategoryFound = true
                        break
                    }
                    if (item is CategoryTitleData && item.categoryId == filterCategoryId) {
                        isCategoryFound = true
                        break
                    }
                    ++categoryStartPos
                }
                // Scan from the top when the category is not in the list
                if (!isCategoryFound) {
                    categoryStartPos = 0
                }

                // For example, with a "VEG" filter (productType 0), blocks [header], [c1, non-veg
                // only] and [c2, veg], and c1 selected, the scan starts at block 1, finds nothing
                // there, and returns (c2, 1).
                val filterProductType = if (currentFilter.type == "VEG") 0 else 1

                for (pos in categoryStartPos until productMenu.size) {
                    val homeInfoAdapterData = productMenu[pos]
                    var moduleItems = homeInfoAdapterData.moduleItems
                    for (j in moduleItems) {
                        val menuItem = j.module
                        if (menuItem is MenuItemModel && menuItem.productType == filterProductType) {
                            if (productMenu[pos].moduleItems[0].module is BpgHeaderData) {
                                val bpgHeaderData =
                                    productMenu[pos].moduleItems[0].module as BpgHeaderData
                                categoryId = bpgHeaderData.categoryId
                                return Pair(categoryId, pos)
                            }
                            if (productMenu[pos].moduleItems[0].module is CategoryTitleData) {
                                val categoryTitleData =
                                    productMenu[pos].moduleItems[0].module as CategoryTitleData
                                categoryId = categoryTitleData.categoryId
                                return Pair(categoryId, pos - 1)
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
        return null
    }

    fun trackCartClick() {
        viewModelScope.launch {
            pushCartClickEvent()
        }
    }

    fun getBooleanEvent(): SingleLiveEvent<Boolean> {
        return booleanEvent
    }

    fun getHomeInfoEvent(): SingleLiveEvent<ArrayList<HomeInfoApiAdapterData>> {
        return homeInfoEvent
    }

    fun getComboNudgeProps(): MutableLiveData<ModuleProps> {
        return comboNudgeProps
    }

    fun getMenuItemsEvent(): SingleLiveEvent<List<MenuItemModel>> {
        return menuItemsEvent
    }

    fun getCategoryImageEvent(): SingleLiveEvent<Pair<String, Int>> {
        return categoryImageEvent
    }

    fun applyFilterAction(action: HomePageAction.ActionFilter) {
        viewModelScope.launch(Dispatchers.IO) {
            pushFilterAppliedEvent(action)
        }
    }

    fun getAddToCartEvent(): SingleLiveEvent<Pair<Boolean, Boolean>> {
        return addToCartEvent
    }

    fun onScrollAction(action: HomePageAction.ActionIngredientsScroll) {
        viewModelScope.launch(Dispatchers.IO) {
            PushIngredientsScrollEvent(action, this@NextGenMenuViewModel).run()
        }
    }

    fun getHomeModuleLiveData(): MutableLiveData<HomeViewModule> {
        return homeModuleLiveData
    }

    fun setMenuRefreshing(isRefreshing: Boolean) {
        refreshEvent.value = isRefreshing
    }

    fun setMenuLoading(isMenuLoad: Boolean) {
        loadBackupResponse()
        viewModelScope.launch(Dispatchers.Default) {
            PushMenuLoadAmpEvent(isMenuLoad, this@NextGenMenuViewModel).run()
        }
    }

    fun getCategoryMenuEvent(): SingleLiveEvent<Triple<List<MenuItemModel>, String, Int>> {
        return categoryMenuEvent
    }

    /**
     * Uses the same offer-type mapping as trackOfferStripClick and fires the impression event on
     * the main scope.
     */
    fun trackOfferStrip(stripText: String, offerData: OffersResponseData) {
        if (offerData.milestonesCouponDTOList != null) {
            for (milestones in offerData.milestonesCouponDTOList) {
                val userDefinedFlag = milestones.redeemed
            }
        }

        val offerType: String?
        if (offerData.milestonesCouponDTOList != null) {
            offerType = "milestone"
        } else if (offerData.couponDetail?.templatePrefix == "percentDiscount") {
            offerType = "percentage discount"
        } else if (offerData.couponDetail?.templatePrefix == "fixDiscount") {
            offerType = "flat discount"
        } else {
            offerType = offerData.couponDetail?.templatePrefix
        }
        viewModelScope.launch {
            PushOfferImpressionEvent(stripText, offerType).run()
        }
    }

    fun getCodeMessageLiveData(): MutableLiveData<Triple<Int, String, String>> {
        return codeMessageLiveData
    }

    fun trackProductAddToCart(action: HomePageAction.ActionProductCartEvent) {
        viewModelScope.launch {
            pushProductClickAmpEvent(action, this@NextGenMenuViewModel)
        }
    }

    fun trackRemoveFromCart(action: HomePageAction.NavToCartActivity) {
        viewModelScope.launch(Dispatchers.IO) {
            pushRemoveFromCartPopUpAmpEvent(action)
        }
    }

    /**
     * Returns loyaltyOffer2, the same instance publishLoyaltyOffer posts.
     */
    fun getLoyaltyOffer(): LoyaltyOfferData {
        return loyaltyOffer2
    }

    fun getFiltersEvent(): SingleLiveEvent<FiltersData> {
        return filtersEvent
    }

    fun trackScrollToTop() {
        viewModelScope.launch(Dispatchers.Default) {
            pushScrollToTopAmpEvent()
        }
    }

    fun getLoyaltyOfferEvent(): SingleLiveEvent<LoyaltyOfferData> {
        return loyaltyOfferEvent
    }

    fun trackSearchClick() {
        viewModelScope.launch(Dispatchers.IO) {
            pushSearchClickEvent()
        }
    }

    fun getProductCategories(): ArrayList<ProductCategory> {
        return productCategories
    }

    fun trackSelectedCategory(
        categoryId: String,
        categoryTitle: String?,
        categoryPos: Int,
        isFloatingMenu: Boolean
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            pushSelectedCategoryEvent(
                categoryTitle,
                categoryId,
                categoryPos,
                isFloatingMenu
            )
        }
    }

    /**
     * With no active filter it returns the live productCategories list. Otherwise it builds a card
     * for each block of homeInfoList that holds a matching product (the filter's type, or category
     * "26" or "5") and has a title first, or second after a BPG header. Image and count come from
     * findCategoryImage. Any error returns an empty list.
     */
    fun getFilteredProductCategories(): ArrayList<ProductCategory> {
        try {
            if (!currentFilter.isFilterApplied) {
                return productCategories
            } else {

                val filterType = if (currentFilter.type == "VEG") 0 else 1

                val filteredProductCategories = ArrayList<ProductCategory>()

                for (homeInfoAdapterData in homeInfoList) {
                    var isHeaderCategory = false

                    val hasMatchingProduct = homeInfoAdapterData.moduleItems.any { module ->
                        val menuItem = module.module as? MenuItemModel
                        menuItem != null && (menuItem.productType == filterType || menuItem.categoryId == "26" || menuItem.categoryId == "5")
                    }

                    // Check if the first module is a header category
                    if (homeInfoAdapterData.moduleItems[0].module is BpgHeaderData) {
                        isHeaderCategory = true
                    }

                    if (hasMatchingProduct && homeInfoAdapterData.moduleItems.size > (if (isHeaderCategory) 1 else 0) &&
                        homeInfoAdapterData.moduleItems[if (isHeaderCategory) 1 else 0].module is CategoryTitleData
                    ) {
                        val categoryTitleData =
                            homeInfoAdapterData.moduleItems[if (isHeaderCategory) 1 else 0].module as CategoryTitleData

                        val verticalMenuListingTagImageUrl =
                            categoryTitleData.moduleProps?.verticalMenuListingTagImageUrl

                        val verticalMenuListingTagImageHeight =
                            categoryTitleData.moduleProps?.verticalMenuListingTagImageHeight

                        val verticalMenuListingTagImageWidth =
                            categoryTitleData.moduleProps?.verticalMenuListingTagImageWidth

                        val categoryDetails = findCategoryImage(categoryTitleData.categoryId)

                        val productCategory = ProductCategory(
                            categoryTitleData.categoryId,
                            categoryTitleData.categoryName,
                            categoryDetails?.first,
                            categoryDetails?.second,
                            false,
                            verticalMenuListingTagImageUrl,
                            verticalMenuListingTagImageHeight,
                            verticalMenuListingTagImageWidth
                        )
                        filteredProductCategories.add(productCategory)
                    }
                }
                return filteredProductCategories
            }
        } catch (ex: Exception) {
            return arrayListOf()
        }
    }

    /**
     * Returns the live list, which each load clears and refills.
     */
    fun getHomeInfoList(): ArrayList<HomeInfoApiAdapterData> {
        return homeInfoList
    }

    fun trackViewAllCategories(sectionPos: String, fromSection: String) {
        viewModelScope.launch(Dispatchers.IO) {
            pushViewAllCategoriesAmpEvent(fromSection, sectionPos)
        }
    }

    fun getFilteredMenuItemsEvent(): SingleLiveEvent<ArrayList<MenuItemModel>> {
        return filteredMenuItemsEvent
    }

    fun trackViewMore(action: HomePageAction.ActionViewMore) {
        viewModelScope.launch(Dispatchers.IO) {
            pushViewMoreEvent(action)
        }
    }

    fun getLoadingEvent(): SingleLiveEvent<Boolean> {
        return loadingEvent
    }

    fun getCategoryDetailsMap(): HashMap<String?, CategoryDetails> {
        return categoryDetailsMap
    }

    /**
     * Fires the rewards-strip click event. Failures are logged under NextGenHomeViewModel's tag.
     */
    fun trackCheesyRewardsClick() {
        try {
            JFlEvents.getInstance().getGeneralEvents()
                .setEventCategory("cheesy rewards").setEventAction("crosstap")
                .setAddressId(
                    MyApplication.getInstance().selectedAddressId
                ).setScreenName("nextgen menu screen")
                .setSectionName("menu enrollment strip").setEventLabel("Click")
                .fireEventByName("CR_Click")
        } catch (ex: Exception) {
            DominosLog.logError(NextGenHomeViewModel.getTag(), ex.message)
        }
    }

    fun getCohortEvent(): SingleLiveEvent<Boolean> {
        return cohortEvent
    }

    fun trackCheesyEnrollClick() {
        try {
            JFlEvents.getInstance().getGeneralEvents()
                .setClickType("ClickEnroll")
                .setLoyaltyCardCode(
                    PrefUtil.getString2(
                        MyApplication.getInstance(),
                        "pref_loyality_card_code",
                        ""
                    )
                ).setScreenName("nextgen menu screen")
                .setAddressId(
                    MyApplication.getInstance().selectedAddressId
                ).setEventCategory("cheesy rewards").addCommonAttributes()
                .fireEventByName("CR_Click")
        } catch (ex: Exception) {
            DominosLog.logError(NextGenHomeViewModel.getTag(), ex.message)
        }
    }

    /**
     * Looks up the stored upgrade data under the product code joined to the stored group name with
     * "_". For example, code "P1" and group "G" use the key "P1_G". It returns (false, null) when
     * no data is stored or no group matches.
     */
    fun getUpgradePizzaGroup(product: MenuItemModel): Pair<Boolean, PizzaGroup?> {
        val pizzaUpgradeDataJson: String? =
            DominosPreferences.getInstance().getString("pref_upgrade_pizza_data", "")
        val data = Gson().fromJson(pizzaUpgradeDataJson, PizzaUpgradeData::class.java)?.data
        data?.let {
            val pizzaGroup =
                it[product.code + "_" + DominosPreferences.getInstance()
                    .getString("pref_vwo_pm_core_upgrade_group_name", "")] as PizzaGroup?
            pizzaGroup?.let {
                return true to it
            }
        }
        return false to null
    }

    fun trackMenuScroll(previousSection: String, finalSection: String) {
        try {
            val generalEvents: GeneralEvents = JFlEvents.getInstance().getGeneralEvents()
            generalEvents.setEventName("menuScroll")
            generalEvents.setPreviousSection(previousSection.lowercase(Locale.ROOT))
            generalEvents.setFinalSection(finalSection.lowercase(Locale.ROOT))
            generalEvents.setScreenName("nextgen menu screen")
            generalEvents.fireEventByName("menuScroll")
        } catch (ex: Exception) {
            DominosLog.logError(NextGenHomeViewModel.getTag(), ex.message)
        }
    }

    fun setComboDefinition() {
        // menuItems is cleared and rebuilt on the main thread, where the home modules are also
        // refreshed. A failure, including a module under type 133 that is not a ComboDefinition,
        // is only logged and leaves the list partly filled.
        viewModelScope.launch {
            try {
                menuItems.clear()
                for (homeInfoApiAdapterData in homeInfoList) {
                    for (viewModule in homeInfoApiAdapterData.moduleItems) {
                        // 133: dynamic combo module
                        if (viewModule.viewType == 133) {
                            val comboDefinition: ComboDefinition = viewModule.module as ComboDefinition
                            // Each combo definition is turned into a menu item, which
                            // applyComboSelections receives together with every side list filled
                            // during the load.
                            val menuItem = DynamicComboRepository.getComboMenuItem(comboDefinition)
                            UtilKt.applyComboSelections(
                                comboDefinition,
                                productDefinitions,
                                _addOnGroups,
                                addons,
                                menuItems,
                                attributes,
                                menuItem
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                DominosLog.logError(getTag(), e.message)
            }
        }
    }


    /**
     * Returns an empty list when no toggle filter is active. Otherwise it re-runs applyFilter with
     * the stored filter, which also applies any stored sort.
     */
    fun getCurrentFilterResult(): ArrayList<HomeInfoApiAdapterData> {
        return if (currentFilter.isFilterApplied) {
            applyFilter(currentFilter = currentFilter)
        } else {
            ArrayList()
        }
    }

    // View types: 105 menu item, 110 category, 115 category title, 133 dynamic combo, 136 BPG header
    fun applyFilter(currentFilter: FilterTypeResponse): ArrayList<HomeInfoApiAdapterData> {
        // Toggle filters replace currentFilter, and any other filter becomes the stored sort. With
        // a filter active, blocks are rebuilt from displayedModules keeping products of the filter
        // type or category "26" or "5". A new title is added whenever the kept product's category
        // differs from the previous one, and that comparison carries across blocks. Original
        // titles and modules of view types 110 and 133 are dropped, the header block is copied
        // whole, and other modules are kept.
        val homeInfos = ArrayList<HomeInfoApiAdapterData>()
        val viewModules = ArrayList<HomeViewModule>()
        if (currentFilter.viewType=="toggle") {
            this.currentFilter = currentFilter
        } else
            this.appliedSort = currentFilter
        var isVeg = true
        if (this.currentFilter.type != "VEG") {
            isVeg = false
        }
        if (this.currentFilter.isFilterApplied) {
            productCategory.clear()
            val modules = ArrayList<HomeInfoApiAdapterData>()
            modules.addAll(displayedModules)
            var oldCategoryId = "-1"
            for (it in modules) {
                for (it1 in it.moduleItems) {
                    if (it1.viewType == 105 || it1.viewType == 110 || it1.viewType == 115
                        || it1.viewType == 133 ||it1.viewType== 136 ) {
                        if (it1.viewType==105) {
                            val categoryId = (it1.module as MenuItemModel).categoryId
                            if (categoryId==null || categoryId.toString().isEmpty()) {
                                continue
                            }
                            val menuItemModel = (it1.module as MenuItemModel)
                            if (menuItemModel.categoryId.equals("26") || menuItemModel.categoryId.equals("5") || menuItemModel.productType == if(isVeg)0 else 1 ) {
                                if (menuItemModel.categoryId != oldCategoryId) {
                                    viewModules.add(
                                        HomeViewModule(
                                            CategoryTitleData(
                                                menuItemModel.categoryId,
                                                menuItemModel.categoryName,
                                                menuItemModel.moduleProps
                                            ),
                                            115,
                                            it1.modulePos
                                        )
                                    )
                                }
                                oldCategoryId = (it1.module as MenuItemModel).categoryId
                                viewModules.add(it1)

                            }

                        } else {
                            if (it1.viewType == 136) {
                                homeInfos.add(it)
                            }

                        }
                    } else {
                        viewModules.add(it1)
                    }
                }
                // A block is closed only when it collected more than one module. A lone leftover
                // module is not cleared and moves into the next block.
                if (viewModules.size > 1) {
                    val tempHolder = HomeInfoApiAdapterData()
                    tempHolder.moduleItems.addAll(viewModules)
                    viewModules.clear()
                    homeInfos.add(tempHolder)
                }
            }
        } else {
            homeInfos.addAll(displayedModules)
        }

        // Once a sort exists, an empty filter result falls back to all displayed modules before
        // sorting. Without a sort, the first title's category id is copied onto the BPG header
        // here.
        if(::appliedSort.isInitialized){
            if(homeInfos.isEmpty()){
                homeInfos.addAll(displayedModules)
            }
            return sortHomeModules(appliedSort.sortType,homeInfos)
        }else {
            if ((homeInfos.size > 1) && (homeInfos[0].moduleItems.size >= 1) && (homeInfos[0].moduleItems[0].viewType == 136) &&
                (homeInfos[1].moduleItems.size >= 1) && (homeInfos[1].moduleItems[0].module is CategoryTitleData)
            ) {
                val bpgHeader = homeInfos[0].moduleItems[0].module as BpgHeaderData
                val categoryTitle = homeInfos[1].moduleItems[0].module as CategoryTitleData
                bpgHeader.categoryId = categoryTitle.categoryId
            }
            return homeInfos
        }
    }

    /**
     * Posts to errorEvent, so it can be called off the main thread.
     */
    fun showShimmerVisibility(showShimmer: Boolean) {
        errorEvent.postValue(showShimmer)
    }

     /**
      * Uses setValue, so it must be called on the main thread.
      */
     fun setShimmer(showShimmer:Boolean) {
        loadingEvent.setValue(showShimmer)
    }


    fun publishLoyaltyOffer() {
        loyaltyOfferEvent.postValue(loyaltyOffer2)
    }

    // Returns the 1-based position of the item's category heading and of the item among menu items
    fun findMenuItemPosition(menuItem: MenuItemModel): Pair<Int, Int> {
        // Every title passed raises headingCount. Products are counted only inside blocks whose
        // title matches the item's category, from that title to the end of the block. For example,
        // blocks [title c1, p1, p2] and [title c2, p3, p4] give (2, 2) for p4. Without a match, it
        // returns the totals counted.
        var headingCount = 0
        var itemPos=0
        for (homeInfo in homeInfoList) {
            for ((index, module) in homeInfo.moduleItems.withIndex()) {
                if (module.viewType == 115) {
                    headingCount++
                    val title = module.module as CategoryTitleData

                    if (title.categoryId == menuItem.categoryId) {
                        for (position in index until homeInfo.moduleItems.size) {
                            val pos = homeInfo.moduleItems[position]
                            if (pos.viewType == 105) {
                                itemPos++
                                if (pos.module is MenuItemModel) {
                                    val item = pos.module as MenuItemModel
                                    if (item.id == menuItem.id) {
                                        return Pair(headingCount, itemPos)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return Pair(headingCount, itemPos)

    }

    /**
     * Runs on the Default dispatcher and posts the cart total only when a deal is selected or the
     * deal-offer flag is set. Otherwise it posts 0.
     */
    fun calculateTotalCartPrice() {
        viewModelScope.launch(Dispatchers.Default) {
            val dealId = DominosPreferences.getInstance()
                .getString("pref_selected_deal_id",null )
            val cartAmount = if(!dealId.isNullOrEmpty() || PrefUtil.getBoolean2(MyApplication.getInstance().applicationContext,"pref_deal_offer_menu",false))Util.getCartTotal()  else 0F
            totalCartPrice.postValue(cartAmount)
        }
    }

}

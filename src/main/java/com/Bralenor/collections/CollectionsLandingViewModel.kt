/*
 * Loads a collection page from the home-info API, turns the modules of its first hook into product
 * rows plus banner and filter signals, and hands them to the screen through LiveData.
 * fetchCollectionsInfo starts the flow. A successful response goes to prepareListData, which
 * builds the rows. emitRecommendedListData then adds recommendations and upsells, copies the rows
 * into fullHomeData and reapplies the veg filter. fullHomeData keeps every product row, while
 * filteredHomeData holds the visible subset and is the object emitted each time;
 * applyVegNonVegFilter rebuilds filteredHomeData from fullHomeData, so fullHomeData must be filled
 * first. Position lookups, cross-sell fetching with timed scroll prompts, cart discount and
 * analytics calls work off the same row lists and preferences.
 */
package com.Bralenor.collections

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.database.MenuORM
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.CollectionsBanner
import com.Bralenor.models.next_gen_home.DataItem
import com.Bralenor.models.next_gen_home.DsCrossSellResponse
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeResponseV2
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.HorizontalProductsData
import com.Bralenor.repository.homenextgen.HomeNextGenRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StoreConfig
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravato.androidnetworking.ApiEndpoint
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Uses makeAPICall from NetworkingBaseViewModel. Writes through .value must run on the main
 * thread, so the paths that run on Dispatchers.IO or Dispatchers.Default use postValue instead.
 */
class CollectionsLandingViewModel : NetworkingBaseViewModel(), LifecycleObserver {
    private var homeResponse: HomeResponseV2? = null
    val homeInfoLiveData = SingleLiveEvent<HomeInfoApiAdapterData>()
    val loadingLiveData = SingleLiveEvent<Boolean>()
    val errorLiveData = SingleLiveEvent<String>()
    val noNetworkLiveData = SingleLiveEvent<Boolean>()
    val topBannerLiveData = SingleLiveEvent<CollectionsBanner>()
    val cartDiscountLiveData = SingleLiveEvent<Float>()
    /**
     * Holds the visible rows and is the same object emitted to homeInfoLiveData on every update.
     * Its moduleItems list is swapped for a new list rather than edited in place.
     */
    val filteredHomeData = HomeInfoApiAdapterData()
    /**
     * Holds all product rows of the current response. It is filled only at the end of
     * emitRecommendedListData, and the veg filter always rebuilds filteredHomeData from it.
     */
    val fullHomeData = HomeInfoApiAdapterData()
    val mixedVegNonVegLiveData = SingleLiveEvent<Boolean>()
    /**
     * Records the module types seen while parsing. Nothing in this class removes entries, so a
     * type seen in an earlier fetch still counts for checkFilterModule and
     * showFilterWidgetOnCustomization.
     */
    private val moduleTypes: HashSet<String> = hashSetOf()
    val emptyModulesLiveData = SingleLiveEvent<Boolean>()
    val categoryTitleLiveData = SingleLiveEvent<String>()
    val categoryNameLiveData = SingleLiveEvent<String?>()
    /**
     * The screen sets this and nonVegFilterEnabled before calling applyVegNonVegFilter. Both true
     * or both false means no filtering.
     */
    var vegFilterEnabled = false
    var nonVegFilterEnabled = false
    val recommendedProductsLiveData = SingleLiveEvent<List<MenuItemModel>>()
    val productPositionLiveData = SingleLiveEvent<Pair<String, Int>>()
    val crossSellLiveData = SingleLiveEvent<Triple<List<MenuItemModel>, String, Int>>()
    /**
     * A plain MutableLiveData, so a new observer gets its latest value again. fetchDsCrossSellData
     * cycles it through FETCH, HAVE and SERVE, then ends with COMPLETED.
     */
    val scrollToProductLiveData = MutableLiveData<Triple<Int, String, String>>()
    /**
     * Read once when the view model is created. Recommendations and upsells use this reference
     * rather than reading the application again.
     */
    private var personalizedData = MyApplication.getInstance().clientPersonalizedData
    /**
     * Builds product rows into a fresh container while emitting the category name, title and
     * banner along the way. It then swaps the rows into filteredHomeData and hands off to
     * emitRecommendedListData and checkFilterModule. If meta, theme, hooks or modules is null, no
     * module is read, and both lists still end up cleared and replaced with an empty list.
     */
    private fun prepareListData(homeResponse: HomeResponseV2) {
        val mHomeInfoApiAdapterData = HomeInfoApiAdapterData()
        homeResponse.meta?.theme?.hooks?.get(0)?.modules?.let { it ->
            it.forEachIndexed { index, moduleItem ->
                when (moduleItem?.moduleProps?.type) {
                    "MODULE_COLLECTION_LIST_DATA" -> {
                        moduleTypes.add("MODULE_COLLECTION_LIST_DATA")
                        if (!moduleItem.data.isNullOrEmpty()) {
                            // The module data arrives as an untyped list. Serialising it with Gson
                            // and parsing it back yields typed DataItem objects, and only the
                            // first DataItem is used below.
                            val listJson = moduleItem.data as ArrayList<*>
                            val itemData = Gson().toJson(listJson)
                            val myData = UtilKt.gson.fromJson(itemData, object : TypeToken<ArrayList<DataItem>>() {}.type) as ArrayList<DataItem>?
                            if (!myData.isNullOrEmpty()) {
                                val map = myData[0]?.productDefinitions
                                val addonGroupDefinitions = myData[0]?.addOnGroupDefinitions as ArrayList<*>?
                                val addonData = myData[0]?.addons
                                val productAttributeMap = myData[0].productAttributes
                                val menuItems = myData[0]?.categoryDetails
                                // Emitted even when null, because the LiveData is typed String?.
                                categoryNameLiveData.value = menuItems?.nodeName
                                // Each child becomes one product row, in child order. A child that
                                // no product definition resolves is skipped.
                                for (i in 0 until (menuItems?.children?.size ?: 0)) {
                                    val itemId = menuItems?.children?.get(i)?.itemId
                                    val variantId = menuItems?.children?.get(i)?.itemDefaultVariantId
                                    // The child's item id is its product definition's parentSkuId, as in
                                    // NewCatalogController.getMenuItemsFromChildren; the default
                                    // variant (variantId) is the one toMenuItemModel selects.
                                    var menuModel = UtilKt.toMenuItemModel(
                                        map?.find { it.parentSkuId.isNotBlankString() && it.parentSkuId == itemId },
                                        addonGroupDefinitions as ArrayList<AddOnGroupDefinition>?,
                                        addonData?.let { ArrayList(it) },
                                        productAttributeMap?.let { ArrayList(it) }
                                    )
                                    // A child whose parentSkuId matches no definition gives a null
                                    // model and adds no row.
                                    menuModel?.let { model ->
                                        val (ratings, rtype) = UtilKt.getBestRating(model)
                                        // When no rating exists, -1.0 is passed to formatRating.
                                        model.productRating = UtilKt.formatRating(ratings ?: -1.0)
                                        model.productRatingType = rtype
                                        UtilKt.applyDefaultPizzaSelection(model)

                                        // For a pizza with no default crust, the currently
                                        // selected crust and size become its defaults. The result
                                        // of fillCustomizedDetails then replaces menuModel for the
                                        // image and row steps below.
                                        if (model.isItemPizza) {
                                            if (StringUtils.isBlank(model.defaultselectedCrustId)) {
                                                model.defaultselectedCrustId = model.selectedCrustId
                                                model.defaultselectedSizeId = model.selectedSizeId
                                            }
                                            menuModel = CustomizedMenuItemORM.fillCustomizedDetails(MyApplication.getInstance(), model, false)
                                        }

                                        // An image of media size HomeProductV1 with a path sets
                                        // productImageMediaPath. Otherwise the existing image
                                        // field is rewritten through getCatalogImageUrl.
                                        val productImagePath = menuModel!!.images?.find { it.mediaSize == "HomeProductV1" }
                                        menuModel?.let {
                                            if (productImagePath?.mediaPath != null)
                                                it.productImageMediaPath = Util.getCatalogImageUrl(productImagePath.mediaPath, MyApplication.getInstance())
                                            else
                                                it.image = Util.getCatalogImageUrl(it.image, MyApplication.getInstance())

                                            if (it.isCustomizable) {
                                                // Stores whatever SpannableCache.addSpannable
                                                // returns for the first part of
                                                // describeToppingChanges' result.
                                                it.toppingInfoCount = SpannableCache.addSpannable(UtilKt.describeToppingChanges(it, MyApplication.getInstance()).first)
                                            }
                                            // Every row gets view type 105, which the lookup
                                            // methods below treat as a single MenuItemModel.
                                            mHomeInfoApiAdapterData.moduleItems.add(
                                                HomeViewModule(
                                                    module = it,
                                                    viewType = 105,
                                                    modulePos = mHomeInfoApiAdapterData.moduleItems.size - 1,
                                                    isSticky = false
                                                )
                                            )
                                        }
                                    }
                                }
                                // Each media entry with a non-blank CollectionCatTitle overwrites
                                // the previous one, so the last such entry wins. If no entry has
                                // one, no title is emitted.
                                menuItems?.mediaList?.forEach {
                                    if(it.mediaUrls?.get("CollectionCatTitle")?.isNotBlankString() == true) {
                                        categoryTitleLiveData.value = it.mediaUrls?.get("CollectionCatTitle")
                                    }
                                }
                            }
                        }
                    }
                    "MODULE_COLLECTION_TOP_BANNER" -> {
                        // The banner carries the whole moduleProps of its module, and show is
                        // always true.
                        topBannerLiveData.value = CollectionsBanner(moduleProps = moduleItem.moduleProps, show = true)
                        moduleTypes.add("MODULE_COLLECTION_TOP_BANNER")
                    }
                    "MODULE_COLLECTION_FILTER" -> {
                        moduleTypes.add("MODULE_COLLECTION_FILTER")
                    }
                }
            }
        }
        // Clearing empties the old list object itself, so anything still holding that list sees it
        // empty, before the field is pointed at the new list.
        filteredHomeData.moduleItems.clear()
        fullHomeData.moduleItems.clear()
        filteredHomeData.moduleItems = mHomeInfoApiAdapterData.moduleItems
        // This call fills fullHomeData, so the emptiness check below must come after it. The check
        // is true only when no product row was built.
        emitRecommendedListData()
        if(fullHomeData.moduleItems.isEmpty()) {
            emptyModulesLiveData.value = true
        }
        // Runs last so the mixed-veg check sees the finished rows.
        checkFilterModule()
    }
    /**
     * Emits recommended non-pizza items, attaches upsell suggestions to product rows, and then
     * publishes the rows. Because the rows are copied into fullHomeData here, applyVegNonVegFilter
     * at the end filters the fresh data under the current flag values.
     */
    private fun emitRecommendedListData() {
        val recommendedData = ArrayList<MenuItemModel>()
        val cacheMenuItems = ArrayList<MenuItemModel>()
        // Collects the menu codes of recommended entries whose type is not PIZZA, in server order.
        // It stays null when personalized data or its list is missing.
        val menucodes = personalizedData?.recommendedItems?.data?.filterNot {
            it?.type == "PIZZA"
        }?.let { pizzaList ->
            ArrayList(pizzaList.map {
                it?.menuCode
            })
        }
        if (cacheMenuItems.isNullOrEmpty()) {
            // The list is new and so always empty here. Every cached item with isItemPizza false
            // is therefore loaded.
            for (cacheModel in MenuORM.getAllMenuItems()) {
                if (cacheModel.isItemPizza.not()) {
                    cacheMenuItems.add(cacheModel)
                }
            }
        }

        if (menucodes.isNullOrEmpty().not() && cacheMenuItems.isNullOrEmpty().not()) {
            for (menuCode in menucodes ?: listOf()) {
                // One cached match is taken as is. With several matches, the single one with
                // categoryId "4" is preferred; otherwise the first match is used. Example: three
                // matches, of which one has categoryId "4", gives that one; two with "4" gives the
                // first of the three.
                val correspondingItemDataList = cacheMenuItems.filter { it.code == menuCode }
                if (correspondingItemDataList.isNullOrEmpty().not()) {
                    if (correspondingItemDataList.size == 1) {
                        recommendedData.add(correspondingItemDataList[0])
                    } else if (correspondingItemDataList.size > 1) {
                        val listPizzaOnly = correspondingItemDataList.filter { it.categoryId == "4" }
                        if (listPizzaOnly.size == 1) {
                            recommendedData.add(listPizzaOnly[0])
                        } else {
                            if (correspondingItemDataList.size > 0) {
                                recommendedData.add(correspondingItemDataList[0])
                            }
                        }
                    }
                }
            }
        }
        recommendedProductsLiveData.value = recommendedData
        // Prepare upsell data as well
        val upsells = personalizedData?.upsell?.data
        // A row takes the suggestions of an upsell entry whose crust and size ids equal the row's
        // selected ones, sorted by position.
        filteredHomeData.moduleItems.forEach { moduleV2 ->
            when(val mdl = moduleV2.module) {
                is MenuItemModel -> {
                    // Kotlin's nullable equals treats two nulls as equal, so a null crust or size
                    // id matches a null selection. A later matching entry replaces an earlier
                    // one's suggestions.
                    upsells?.forEach { upsellItem ->
                        if (upsellItem?.crustId.equals(mdl.selectedCrustId) &&
                            upsellItem?.sizeId.equals(mdl.selectedSizeId)) {
                            mdl.upSellData = arrayListOf()
                            mdl.upSellData.addAll(upsellItem?.suggestions?.sortedBy {
                                it?.position
                            } ?: listOf())
                        }
                    }
                }
            }
        }
        // The shimmer stops and the unfiltered rows are emitted before the filter runs and emits
        // again.
        loadingLiveData.value = false
        homeInfoLiveData.value = filteredHomeData
        fullHomeData.moduleItems.addAll(filteredHomeData.moduleItems)
        applyVegNonVegFilter()
    }

    /**
     * Sets the flag to true as soon as both a veg and a non-veg product row are seen. The return
     * leaves the whole method, not just the lambda, and this path never sets false.
     */
    private fun updateMixedVegFlag() {
        var hasVegItem = false
        var hasNonVegItem = false
        filteredHomeData.moduleItems.filter { itm ->
            itm.viewType == 105
        }.forEach { homeVmd ->
            val item = homeVmd.module as MenuItemModel
            if(item.isItemNonVeg) {
                hasNonVegItem = true
            } else {
                hasVegItem = true
            }
            if(hasVegItem && hasNonVegItem) {
                mixedVegNonVegLiveData.value = true
                return
            }
        }
    }

    /**
     * Like updateMixedVegFlag, but checks each item after fillCustomizedDetails and always ends
     * with true or false. It runs on Dispatchers.IO, which is why it uses postValue.
     */
    private fun updateMixedVegFlagWithCustomization() {
        var hasVegItem = false
        var hasNonVegItem = false
        filteredHomeData.moduleItems.filter { itm ->
            itm.viewType == 105
        }.forEach { homeVmd ->
            var item = homeVmd.module as MenuItemModel
            item = CustomizedMenuItemORM.fillCustomizedDetails(MyApplication.getInstance(), item, false)
            if (item.isItemNonVeg) {
                hasNonVegItem = true
            } else {
                hasVegItem = true
            }
            if (hasVegItem && hasNonVegItem) {
                mixedVegNonVegLiveData.postValue(true)
                return
            }
        }
        mixedVegNonVegLiveData.postValue(false)
    }

    /**
     * Runs the mixed-veg check only when a response contained a filter module.
     */
    private fun checkFilterModule() {
        moduleTypes.forEach { type ->
            when (type) {
                "MODULE_COLLECTION_FILTER" -> {
                    updateMixedVegFlag()
                }
            }
        }
    }

    /**
     * This and the next three methods only forward analytics data to CollectionEvents inside
     * viewModelScope, so they stop when the view model is cleared.
     */
    fun pushFilterClickEvent(filterEvent: CollectionFilterEventData) {
        viewModelScope.launch {
            CollectionEvents.trackFilterClick(filterEvent)
        }
    }
    fun pushMenuBtnClickEvent(menuBtnClickEvent: CollectionHeaderBtnClickData) {
        viewModelScope.launch {
            CollectionEvents.trackHeaderButtonClick(menuBtnClickEvent)
        }
    }
    fun pushProductClickAmpEvent(action: HomePageAction.ActionProductCartEvent, productSectionPosition: Pair<Int, Int>) {
        viewModelScope.launch {
            CollectionEvents.trackProductClick(action, productSectionPosition)
        }
    }
    fun pushScreenViewEvent(screenViewData: CollectionScreenViewData) {
        viewModelScope.launch {
            CollectionEvents.sendDeeplinkScreenView(screenViewData)
        }
    }

    /**
     * Rechecks the mix after customization, off the main thread, and only when a filter module was
     * seen.
     */
    fun showFilterWidgetOnCustomization() {
        moduleTypes.forEach { type ->
            when (type) {
                "MODULE_COLLECTION_FILTER" -> {
                    viewModelScope.launch(Dispatchers.IO) {
                        updateMixedVegFlagWithCustomization()
                    }
                }
            }
        }
    }

    /**
     * The discount value is the cart total only when a deal id is stored or the deal-offer-menu
     * preference is true; otherwise it is 0. It is computed on Dispatchers.Default and delivered
     * by postValue.
     */
    fun calculateTotalCartPrice() {
        viewModelScope.launch(Dispatchers.Default) {
            val totalPrice = if (!DominosPreferences.getInstance().getString("pref_selected_deal_id", null).isNullOrEmpty()
                || PrefUtil.getBoolean2(MyApplication.getInstance().applicationContext, "pref_deal_offer_menu", false)) {
                Util.getCartTotal()
            } else 0f
            cartDiscountLiveData.postValue(totalPrice)
        }
    }

    /**
     * Requests the collection-list page for hierarchy cid and node nid; a null id is sent as an
     * empty string. showShimmer is emitted to loadingLiveData before the call.
     */
    fun fetchCollectionsInfo(cid: String?, nid: String?, showShimmer: Boolean) {
        loadingLiveData.value = showShimmer
        viewModelScope.launch {
            val homeData =
                makeAPICall(ApiEndpoint.NEXTGEN_HOME_INFO_API) {
                    val map = HashMap<String, String>()
                    // Falls back to StoreConfig.getStoreId() when no store id is saved.
                    map["storeId"] = DominosPreferences.getInstance().getString("pref_store_id", StoreConfig.getStoreId()) as String
                    map["userFrequency"] = DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
                    map["lang"] = DominosPreferences.getInstance().getString("selected_language_code", "en") as String
                    map["category"] = "collection-list"
                    map["deliveryType"] = UtilKt.getDeliveryCode()
                    map["hierarchyId"] = cid ?: ""
                    map["nodeId"] = nid ?: ""
                    // The !! makes a null repository result throw inside the makeAPICall block.
                    HomeNextGenRepository.nextGenHomeInfoAPI(map)!!
                }
            // An exception while handling the result is logged, stops the shimmer and emits an
            // empty error string.
            try {
                when (homeData.status) {
                    ResourceStatus.SUCCESS -> {
                        if(homeData.data != null) {
                            homeResponse = homeData.data
                            // Building the list sets the page's LiveData, so it runs on the main
                            // thread, in the coroutine that received the response.
                            prepareListData(homeData.data)
                        } else {
                            // A success with no body is reported as an empty error string.
                            errorLiveData.value = ""
                        }
                    }
                    ResourceStatus.FAILURE -> {
                        // When the message is null, Kotlin's toString emits the text "null".
                        errorLiveData.value = homeData.error?.message.toString()
                    }
                    ResourceStatus.NO_NETWORK -> {
                        noNetworkLiveData.value = true
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
                loadingLiveData.value = false
                errorLiveData.value = ""
            }
        }
    }

    /**
     * Shows rotating scroll prompts for a product while a cross-sell request runs. The prompts
     * stop once the request ends. On success the cross-sell items are emitted; otherwise the
     * product position is emitted and the error is tracked.
     */
    fun fetchDsCrossSellData(itemCode: String?, productId: String, productPosition: Int, eventSource: String?) {
        // scroller ui
        val timer = Timer()
        // Only the main-looper handler reads and writes count, so its steps run in order. The
        // timer fires at once and then every 2000 ms. Count 1 gives FETCH, 2 gives HAVE and 3
        // gives SERVE, after which it resets to 0 and is incremented back to 1, so the cycle
        // repeats every 6 seconds.
        var count = 1
        timer.schedule(object : TimerTask() {
            override fun run() {
                Handler(Looper.getMainLooper()).post {
                    when (count) {
                        1 -> scrollToProductLiveData.value = Triple(productPosition, productId, "FETCH")
                        2 -> scrollToProductLiveData.value = Triple(productPosition, productId, "HAVE")
                        3 -> {
                            scrollToProductLiveData.value = Triple(productPosition, productId, "SERVE")
                            count = 0
                        }
                    }
                    count++
                }
            }
        }, 0, 2000)

        // invokeOnCompletion cancels the timer again when the coroutine ends by cancellation or an
        // exception, so the prompts stop on every path.
        viewModelScope.launch {
            val startTime = System.currentTimeMillis()
            // The algorithm chosen here is stored on success. Any other status stores "static" in
            // the same preference.
            val algo = UtilKt.resolveUserFrequencySequence(Util.loadConfigResponse()?.dsCrossSellVariant)
            val crossSellResponse = makeAPICall(ApiEndpoint.DS_CROSS_SELL_API) {
                HomeNextGenRepository.getCrossSell(itemCode ?: "", algo)
            }
            when (crossSellResponse.status) {
                ResourceStatus.SUCCESS -> {
                    timer.cancel()
                    scrollToProductLiveData.value = Triple(productPosition, productId, "COMPLETED")
                    DominosPreferences.getInstance().putString("pref_ds_cross_sell_algo", algo)
                    // A missing cohort id is stored as an empty string.
                    DominosPreferences.getInstance().putString("pref_cohort_id", crossSellResponse.data?.meta?.cohortId ?: "")
                    handleCrossSellResponse(crossSellResponse.data, productId, productPosition)
                }
                else -> {
                    timer.cancel()
                    scrollToProductLiveData.value = Triple(productPosition, productId, "COMPLETED")
                    DominosPreferences.getInstance().putString("pref_ds_cross_sell_algo", "static")
                    productPositionLiveData.value = Pair(productId, productPosition)
                    // Elapsed time covers the algorithm lookup and the request, measured in
                    // milliseconds from the launch of the coroutine.
                    val timeTaken = System.currentTimeMillis() - startTime
                    val errorMsg = crossSellResponse.error?.displayMsg.toString()
                    CollectionEvents.trackErrorEvent(errorMsg, timeTaken.toString(), itemCode, eventSource)
                    CollectionEvents.trackSecondaryErrorEvent(errorMsg, timeTaken.toString(), itemCode, eventSource)
                }
            }
        }.invokeOnCompletion { timer.cancel() }
    }
    /**
     * Maps the cross-sell codes to cached menu items with the same rule as
     * emitRecommendedListData. Pizza items are included here. The Triple is emitted even when the
     * response is null or nothing matches, in which case the list is empty.
     */
    private fun handleCrossSellResponse(crossSellResponse: DsCrossSellResponse?, productId: String, productPos: Int) {
        val csRecommendedData = ArrayList<MenuItemModel>()
        val cacheMenuItems: ArrayList<MenuItemModel> = ArrayList()
        cacheMenuItems.addAll(MenuORM.getAllMenuItems())
        crossSellResponse?.let { cs ->
            if (cs.items.isNullOrEmpty().not() && cacheMenuItems.isNullOrEmpty().not()) {
                for (menuCode in cs.items ?: listOf()) {
                    val correspondingItemDataList = cacheMenuItems.filter { it.code == menuCode }
                    if (correspondingItemDataList.isNullOrEmpty().not()) {
                        if (correspondingItemDataList.size == 1) {
                            csRecommendedData.add(correspondingItemDataList[0])
                        } else if (correspondingItemDataList.size > 1) {
                            val listPizzaOnly = correspondingItemDataList.filter { it.categoryId == "4" }
                            if (listPizzaOnly.size == 1) {
                                csRecommendedData.add(listPizzaOnly[0])
                            } else {
                                if (correspondingItemDataList.size > 0) {
                                    csRecommendedData.add(correspondingItemDataList[0])
                                }
                            }
                        }
                    }
                }
            }
        }
        crossSellLiveData.value = Triple(csRecommendedData, productId, productPos)
    }
    /**
     * Rebuilds filteredHomeData from fullHomeData under the current veg flags and emits it.
     */
    fun applyVegNonVegFilter() {
        val mfilteredHomeData = HomeInfoApiAdapterData()
        //If both filter selected or not seleceted
        if((vegFilterEnabled && nonVegFilterEnabled) || (!vegFilterEnabled && !nonVegFilterEnabled)) {
            // With no effective filter, every row is copied, whatever its view type.
            mfilteredHomeData.moduleItems.addAll(fullHomeData.moduleItems)
            filteredHomeData.moduleItems.clear()
            filteredHomeData.moduleItems = mfilteredHomeData.moduleItems
            //Emit filtered products list
            homeInfoLiveData.value = filteredHomeData
            return
        }

        // In filtered mode only view type 105 rows are kept. Each kept row is a new HomeViewModule
        // wrapping the same MenuItemModel.
        fullHomeData.moduleItems.forEach {
            when (it.viewType) {
                105 -> {
                    val item = it.module as MenuItemModel
                    // Exactly one flag is on here, so at most one of the two checks adds the item.
                    if (vegFilterEnabled && !item.isItemNonVeg)
                        mfilteredHomeData.moduleItems.add(
                            HomeViewModule(
                                module = item,
                                viewType = 105,
                                modulePos = mfilteredHomeData.moduleItems.size - 1,
                                isSticky = false
                            )
                        )
                    if(nonVegFilterEnabled && item.isItemNonVeg) {
                        mfilteredHomeData.moduleItems.add(
                            HomeViewModule(
                                module = item,
                                viewType = 105,
                                modulePos = mfilteredHomeData.moduleItems.size - 1,
                                isSticky = false
                            )
                        )
                    }
                }
            }
        }
        // Same swap as in prepareListData: the old list object is emptied before the field takes
        // the new one.
        filteredHomeData.moduleItems.clear()
        filteredHomeData.moduleItems = mfilteredHomeData.moduleItems
        //Emit filtered products list
        homeInfoLiveData.value = filteredHomeData
    }

    /**
     * Returns the index of the first view type 105 row whose id matches, or -2 when none does.
     */
    fun findProductPosition(itemId: String): Int {
        var index = 0
        // index counts every row, whatever its view type, so it matches the row's adapter
        // position.
        filteredHomeData.moduleItems.forEach {
            when (it.viewType) {
                105 -> {
                    val item = it.module as MenuItemModel
                    if(item.id == itemId)
                        return index
                }
            }
        index++
        }
        return -2
    }

    /**
     * Calls back for every matching product row, not only the first. The first argument is always
     * -1 and the second is the row index.
     */
    fun notifyProductUpdated(itemId: String, notifyProductCallback: (horizontalPosition: Int, verticalPosition: Int) -> Unit) {
        var index = 0
        filteredHomeData.moduleItems.forEach {
            when (it.viewType) {
                105 -> {
                    val item = it.module as MenuItemModel
                    if(item.id == itemId) {
                        notifyProductCallback.invoke(-1, index)
                    }
                }
            }
            index++
        }

    }

    /**
     * Like notifyProductUpdated, but works on a given list and also searches horizontal sections.
     */
    fun notifyProductInSections(data: ArrayList<HomeViewModule>, itemId: String, notifyProductCallback: (horizontalPosition: Int, verticalPosition: Int) -> Unit) {
        var index = 0
        data.forEach {
            when (it.viewType) {
                105 -> {
                    val item = it.module as MenuItemModel
                    if(item.id == itemId) {
                        notifyProductCallback.invoke(-1, index)
                    }
                }
                // For a view type 110 row, the callback gets the row index first and the item's
                // index inside menuItems second. Example: a product third in the section at row 4
                // gives (4, 2).
                110 -> {
                    val item = it.module as HorizontalProductsData
                    item.menuItems.forEachIndexed { i, mi ->
                        if(mi.id == itemId) {
                            notifyProductCallback.invoke(index, i)
                        }
                    }
                }
            }
            index++
        }
    }

    /**
     * Calls position with the row index of every view type 105 row whose id equals itemId. A null
     * itemId matches only a row whose id is null.
     */
    fun reportProductPosition(data: HomeInfoApiAdapterData, itemId: String?, position: (viewType: Int) -> Unit) {
        var index = 0
        data.moduleItems.forEach {
            when (it.viewType) {
                105 -> {
                    val item = it.module as MenuItemModel
                    if(item.id == itemId)
                        position.invoke(index)
                }
            }
            index++
        }
    }

    companion object {
        /**
         * Holds the class's simple name.
         */
        val TAG: String = CollectionsLandingViewModel::class.java.simpleName
    }
}

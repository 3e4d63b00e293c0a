/*
 * Loads the home-screen module payload and flattens every vertical product-scroll module into one
 * deduplicated list of menu items for the search screen, and also sends the analytics events for
 * that screen. fetchAllProducts calls the home-info API on the IO dispatcher. handleHomeResponse
 * then walks the first hook's modules in order: it takes the search module props and product tags,
 * and decorates each product with flags, default pizza crust and size, tags, image URLs and
 * topping text before publishing through allItems. Progress and failures go out through the
 * SingleLiveEvent fields. As a lifecycle observer it compares cart quantity between stop and
 * resume, and each push method fills the shared analytics event builder and sends one event.
 */
package com.Bralenor.activity.homenextgen.search

import android.text.SpannableStringBuilder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.Controllers.NewCatalogController
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.activity.homenextgen.menu.NextGenMenuViewModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeResponseV2
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.next_gen_home.ProductTagsResponse
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.StoreConfig
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.formatForEvent
import com.Bralenor.utils.extension.orDefaultValue
import com.Bralenor.utils.extension.toEventFlag
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravato.androidnetworking.ApiEndpoint
import com.Bralenor.repository.homenextgen.HomeNextGenRepository
import com.Bralenor.rest.ResourceStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Must be added as an observer to a lifecycle for onStateChanged to run; otherwise
 * cartChangedEvent never fires and lastCartQuantity stays at its construction-time value.
 */
class NextGenSearchViewModel : NetworkingBaseViewModel(), LifecycleEventObserver {

    /**
     * Snapshot of the cart quantity, first taken when the view model is created and then refreshed
     * on every ON_STOP, so that ON_RESUME can tell whether the cart changed while the screen was
     * hidden.
     */
    private var lastCartQuantity = MyApplication.getInstance().cartQuantity
    val cartChangedEvent = SingleLiveEvent<Boolean>()

    /**
     * Cleared and refilled on every successful fetch. Only the distinctBy on
     * publish keeps ids unique.
     */
    private val searchResults = ArrayList<MenuItemModel>()
    /**
     * Receives the deduplicated result of the latest successful fetch; it is posted from the IO
     * coroutine, so observers get it asynchronously.
     */
    val allItems = SingleLiveEvent<List<MenuItemModel>>()

    val isLoading = SingleLiveEvent<Boolean>()
    val searchModuleData = SingleLiveEvent<ModuleProps?>()
    val apiError = SingleLiveEvent<Boolean>()
    val apiNoNetwork = SingleLiveEvent<Boolean>()
    val observeTotalCartPrice = SingleLiveEvent<Float>()

    /**
     * Kept across fetches and only overwritten when a tags module is present, so a later payload
     * without a MODULE_PRODUCT_TAGS module still reuses the tags from an earlier one.
     */
    private val productTagsData = HomeProductTagData(null, null)
    fun fetchAllProducts() {
        // Set immediately, before the network call starts; every later status update comes from
        // the background coroutine through postValue.
        isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            // makeAPICall wraps the repository call, and its status decides the branch below; a
            // SUCCESS with null data publishes nothing, so allItems and isLoading stay unchanged.
            val response = makeAPICall(ApiEndpoint.NEXTGEN_HOME_INFO_API) {
                HomeNextGenRepository.nextGenHomeInfoAPI(buildHomeParams())
            }
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        response.data?.let {
                            handleHomeResponse(it)
                        }
                    }

                    ResourceStatus.FAILURE -> apiError.postValue(true)
                    ResourceStatus.NO_NETWORK -> apiNoNetwork.postValue(true)
                    else -> {}
                }
            } catch (e: Exception) {
                apiError.postValue(true)
            }
        }
    }

    /**
     * Builds the query parameters from saved preferences. The store id falls back to the
     * configured store, the user frequency falls back to an empty string, and the language falls
     * back to "en".
     */
    private fun buildHomeParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["storeId"] = DominosPreferences.getInstance().getString("pref_store_id", StoreConfig.getStoreId()) as String
        params["userFrequency"] = DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
        params["lang"] = DominosPreferences.getInstance().getString("selected_language_code", "en") as String
        // With the new catalog enabled, a null or empty configured category becomes
        // "menu-ngc-apps"; with it disabled the category is always "menu".
        params["category"] = if (UtilKt.isNewCatalogEnabled()) UtilKt.getCatalogCategory().orEmpty().ifEmpty { "menu-ngc-apps" } else "menu"
        params["deliveryType"] = UtilKt.getDeliveryType()
        return params
    }

    private fun handleHomeResponse(response: HomeResponseV2) {
        // Runs on the IO coroutine; clearing first means an item from an earlier fetch never
        // survives into this one.
        searchResults.clear()
        // Ids of the items in category "1", used to flag best sellers in the other categories
        var itemIds: List<String?>? = null
        // Only the first module that is a VERTICAL_PRODUCT_SCROLL and has category id "1" in the
        // first hook is used. If no module matches, itemIds stays null and markItemFlags then
        // marks no item as a best seller.
        if (UtilKt.isNewCatalogEnabled()) {
            itemIds =
                response.meta?.theme?.hooks?.get(0)?.modules?.find { module -> module?.moduleProps?.type == "VERTICAL_PRODUCT_SCROLL" && module.data?.get(0)?.metadataMap?.categoryId?.values?.get(0) == "1" }?.data?.get(0)?.skuIdList?.map { child ->
                        child.skuId
                    }
        } else {
            itemIds =
                response.meta?.theme?.hooks?.get(0)?.modules?.find { module -> module?.moduleProps?.type == "VERTICAL_PRODUCT_SCROLL" && module.data?.get(0)?.categoryId == "1" }?.data?.get(0)?.data?.map { it?.id }
        }
        // Modules are handled in payload order, and productTagsData is filled inside this same
        // loop. Tags therefore reach the products only when the tags module comes before the
        // product modules (or was kept from an earlier fetch).
        response.meta?.theme?.hooks?.get(0)?.modules?.forEach { item ->
            when {
                item?.moduleProps?.type == "SEARCH" -> searchModuleData.postValue(item.moduleProps)

                item?.moduleProps?.type == "MODULE_PRODUCT_TAGS" -> {
                    item.data?.let {
                        // The raw module data is serialised to JSON and parsed back as a typed
                        // list of ProductTagsResponse; a parse failure lands in the catch in
                        // fetchAllProducts.
                        productTagsData.productTagsArr = UtilKt.getGson().fromJson<ArrayList<ProductTagsResponse>>(Gson().toJson(item.data), object : TypeToken<ArrayList<ProductTagsResponse>>() {}.type)
                        productTagsData.moduleProps = item.moduleProps
                    }
                }

                // Only the first data entry of each product module is read; its category id and
                // name are copied onto every item built from it.
                item?.moduleProps?.type == "VERTICAL_PRODUCT_SCROLL" -> {
                    item.data?.let {
                        val homeResponse = NewCatalogController.getPriorFewModulesData(response)
                        val categoryName: String?
                        val categoryId: String?
                        val menuItems: ArrayList<MenuItemModel>?
                        if (UtilKt.isNewCatalogEnabled()) {
                            categoryName = it[0].nodeName
                            categoryId = it[0].metadataMap?.categoryId?.values?.get(0)
                            // In the new catalog the items are resolved from the first entry's sku
                            // id list, while the legacy path below re-parses the embedded data as
                            // MenuItemModel through a JSON round trip.
                            menuItems = NewCatalogController.getMenuItemsFromChildren(homeResponse, it[0].skuIdList)
                        } else {
                            categoryName = it[0].categoryName
                            categoryId = it[0].categoryId
                            menuItems = UtilKt.getGson().fromJson(UtilKt.getGson().toJson(it[0].data), object : TypeToken<ArrayList<MenuItemModel>>() {}.type)
                        }

                        if (!menuItems.isNullOrEmpty()) {
                            var excludeCategory = false
                            // A category is dropped only when all three hold: the exclusion
                            // feature is enabled, the session preference is true, and the excluded
                            // list contains this category id.
                            if (UtilKt.isCategoryExclusionEnabled() && DominosPreferences.getInstance().getBoolean("pref_use_category_exclusion_in_current_session", false)) {
                                if (!UtilKt.getExcludedCategories().isNullOrEmpty() && UtilKt.getExcludedCategories()?.contains(categoryId) == true) {
                                        excludeCategory = true
                                    }
                            }

                            if (!excludeCategory) {
                                // Runs before the loop because it can reorder menuItems in place,
                                // moving personalised items to the front before they are decorated
                                // and appended.
                                markItemFlags(categoryId, menuItems, itemIds)
                                for (menuItemModel in menuItems) {
                                    var menuItem = menuItemModel
                                    val productRatingPair = UtilKt.getProductRating(menuItem)
                                    // A missing rating is passed on as -1.0, and formatRating
                                    // decides how that sentinel is shown.
                                    menuItem.productRating = UtilKt.formatRating(productRatingPair.first?.toDouble()?:-1.0)
                                    menuItem.productRatingType = productRatingPair.second
                                    if (menuItem.isItemPizza) {
                                        // Default size for pizzas: size "7" is tried when that
                                        // flag is on, otherwise size "6", otherwise the current
                                        // selections become the defaults. An empty crust is first
                                        // set to "1".
                                        if(UtilKt.isSizeSevenDefaultEnabled()) {
                                        if (StringUtils.isNullOrEmpty(menuItem.selectedCrustId)) {
                                            menuItem.selectedCrustId = "1"
                                            menuItem.defaultselectedCrustId = "1"
                                        }
                                        if (StringUtils.isNullOrEmpty(menuItem.defaultselectedCrustId)) {
                                            menuItem.defaultselectedCrustId = menuItem.selectedCrustId
                                        }
                                        // The size is switched only if the selected crust offers a
                                        // size with that id. For example, if crust "1" has no size
                                        // "7", selectedSizeId keeps its old value and the check
                                        // after the tag block copies it into the default.
                                        val pizzaItem = menuItem.getSizeByCrustId(menuItem.selectedCrustId, true).firstOrNull { sizeModel -> sizeModel.getSizeId() == "7" }
                                        pizzaItem?.let {
                                            menuItem.selectedSizeId = "7"
                                            menuItem.defaultselectedSizeId = "7"
                                        }
                                    } else if(UtilKt.isSizeSixDefaultEnabled()) {
                                            if (StringUtils.isNullOrEmpty(menuItem.selectedCrustId)) {
                                                menuItem.selectedCrustId = "1"
                                                menuItem.defaultselectedCrustId = "1"
                                            }
                                            if (StringUtils.isNullOrEmpty(menuItem.defaultselectedCrustId)) {
                                                menuItem.defaultselectedCrustId = menuItem.selectedCrustId
                                            }
                                            val pizzaItem = menuItem.getSizeByCrustId(menuItem.selectedCrustId, true).firstOrNull { sizeModel -> sizeModel.getSizeId() == "6" }
                                            pizzaItem?.let {
                                                menuItem.selectedSizeId = "6"
                                                menuItem.defaultselectedSizeId = "6"
                                            }
                                        }
                                        else {
                                            menuItem.defaultselectedCrustId = menuItem.selectedCrustId
                                            menuItem.defaultselectedSizeId = menuItem.selectedSizeId
                                        }
                                    }
                                    // Each item can get up to three tags looked up by sku id (with
                                    // "-1" when the sku is null). Only the top-left lookup takes
                                    // the previous-order flag into account.
                                    if (productTagsData.productTagsArr != null && productTagsData.productTagsArr?.isNotEmpty() == true) {
                                        menuItem.topLeftTag = UtilKt.getProductTag(menuItem.skuId?: "-1", productTagsData.productTagsArr?: arrayListOf(), "top_left", menuItem.isPreviousOrder)
                                        menuItem.topRightTag = UtilKt.getProductTag(menuItem.skuId?:"-1",productTagsData.productTagsArr?: arrayListOf(),"top_right")
                                        menuItem.bottomLeftTag = UtilKt.getProductTag(menuItem.skuId?: "-1",productTagsData.productTagsArr?: arrayListOf(),"bottom_left")
                                    }
                                    if (menuItem.isItemPizza) {
                                        if (StringUtils.isNullOrEmpty(menuItem.defaultselectedSizeId)) {
                                            menuItem.defaultselectedSizeId = menuItem.selectedSizeId
                                        }
                                        // For pizzas the item is replaced by the object returned
                                        // from fillCustomizedDetails, so every later assignment
                                        // and the add to searchResults apply to that returned
                                        // instance.
                                        menuItem = CustomizedMenuItemORM.fillCustomizedDetails(MyApplication.getInstance(), menuItem, false)
                                    }
                                    // The "SearchProductV1" image is preferred and stored in
                                    // productImageMediaPath; only when it is missing is the
                                    // generic image field rewritten into a full URL instead.
                                    val searchImage = menuItem.images?.firstOrNull { "SearchProductV1" == it.mediaSize }
                                    if (searchImage?.mediaPath != null) {
                                        menuItem.productImageMediaPath = Util.getImageUrl(searchImage.mediaPath, MyApplication.getInstance())
                                    } else {
                                        menuItem.image = Util.getImageUrl(menuItem.image, MyApplication.getInstance())
                                    }
                                    menuItem.categoryId = categoryId
                                    menuItem.categoryName = categoryName
                                    menuItem.moduleProps = item.moduleProps
                                    if(menuItem.isCustomizable) {
                                        // The first element of describeToppingChanges is cast to
                                        // SpannableStringBuilder, and what addSpannable returns is
                                        // kept in toppingInfoCount; a failed cast ends the fetch
                                        // in the catch block.
                                        menuItem.toppingInfoCount = SpannableCache.addSpannable(UtilKt.describeToppingChanges(menuItem, MyApplication.getInstance()).first as SpannableStringBuilder)
                                    }
                                    searchResults.add(menuItem)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The same id can appear in several categories. distinctBy keeps the first occurrence, so
        // the item carries the category and module of whichever product module came first.
        val list = searchResults.distinctBy { menuItemModel -> menuItemModel.id }

        allItems.postValue(list)
        isLoading.postValue(false)
    }

    // Moves the personalised items of the given category to the front of the list
    private fun applyPersonalisedItems(menuItems: ArrayList<MenuItemModel>,
                                       categoryId: String?) {
        val personalisedModels = ArrayList<MenuItemModel>()
        // The caller checks only that the key is present, so the list stored under it is expected
        // to be non-null.
        val personalisedData = MyApplication.getInstance().personalisedItemMap[categoryId]!!
        // Personalised entries are applied in their own order, and the matched items are collected
        // in that order. For example, items [X, Y, Z] with personalised codes [Z, X] become [Z, X,
        // Y].
        for (personalisedItem in personalisedData) {
            val itemIterator = menuItems.listIterator()
            while (itemIterator.hasNext()) {
                val item = itemIterator.next()
                // Items with a crust are matched by code alone, and only the first matching item
                // is moved for each personalised entry, because of the break.
                if (item.crust != null && !item.crust.isEmpty()) {
                    if (item.code != null && item.code.equals(personalisedItem.menuCode, ignoreCase = true)) {
                        item.isPersonalised = true
                        personalisedModels.add(item)
                        itemIterator.remove()
                        break
                    }
                } else {
                    if (item.code != null && item.code.equals(personalisedItem.menuCode, ignoreCase = true)) {
                        // Items without a crust must also match on size when both sides have a
                        // size code. A code match with a different size is skipped, and scanning
                        // continues, so every qualifying item is moved, not just the first.
                        if (item.sizeCode != null && personalisedItem.sizeCode != null) {
                            if (item.sizeCode.equals(personalisedItem.sizeCode, ignoreCase = true)) {
                                item.isPersonalised = true
                                personalisedModels.add(item)
                                itemIterator.remove()
                            }
                            continue
                        }
                        // When either side lacks a size code, a code match alone is enough; there
                        // is no break, so all items with that code are moved.
                        item.isPersonalised = true
                        personalisedModels.add(item)
                        itemIterator.remove()
                    }
                }
            }
        }
        if (personalisedModels.size > 0) {
            // Prepending the whole batch keeps the personalised items in the order they were
            // collected, ahead of the untouched remaining items.
            menuItems.addAll(0, personalisedModels)
            personalisedModels.clear()
        }
    }

    private fun markItemFlags(categoryId: String?, menuItems: ArrayList<MenuItemModel>, itemIds: List<String?>?) {
        for (menuItemModel in menuItems) {
            // Items in category "1" are the best-seller source themselves, so their isBestSeller
            // flag is left as it was parsed. Items in other categories are flagged when their id
            // is in itemIds.
            if (categoryId != "1") {
                menuItemModel.isBestSeller = itemIds?.contains(menuItemModel.id)?: false
            }
            menuItemModel.isPreviousOrder = GenericApiController.previousOrderProductIds?.contains(menuItemModel.id) ?: false
        }
        if (MyApplication.getInstance().isPersonalisationEnabled && !MyApplication.getInstance().personalisedItemMap.isNullOrEmpty()) {
            // A "-1" entry takes precedence: when it exists, it is applied to every category, and
            // the category's own entry is ignored.
            if (MyApplication.getInstance().personalisedItemMap.containsKey("-1")) {
                applyPersonalisedItems(menuItems, "-1")
            } else {
                if (MyApplication.getInstance().personalisedItemMap.containsKey(categoryId)) {
                    applyPersonalisedItems(menuItems, categoryId)
                }
            }
        }
    }

    fun calculateTotalCartPrice() {
        viewModelScope.launch(Dispatchers.Default) {
            // With no selected deal id saved, the posted total is 0; otherwise the full cart total
            // is computed off the main thread on the Default dispatcher.
            val selectedDeal = DominosPreferences.getInstance().getString("pref_selected_deal_id", null)
            val totalPayablePrice = if (selectedDeal.isNullOrEmpty()) 0f else Util.getTotalCartPrice()
            observeTotalCartPrice.postValue(totalPayablePrice)
        }
    }

    fun pushCartClickEvent() {
        // Launched on the scope's default dispatcher; any exception from building or sending the
        // event is only logged.
        viewModelScope.launch {
            try {
                JFlEvents.getInstance().generalEvents.setEventAction("Click").setEventCategory("checkout").setSectionPosition("-1").setEventLabel("view cart").setScreenName("nextgen search screen")
                    .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase()).sendEvent("Click")
            } catch (e: java.lang.Exception) {
                DominosLog.log(NextGenMenuViewModel.TAG, e.message)
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Remembers the quantity on leaving, so ON_RESUME compares against what the cart held
            // when the screen was hidden.
            Lifecycle.Event.ON_STOP -> lastCartQuantity = MyApplication.getInstance().cartQuantity
            Lifecycle.Event.ON_RESUME -> {
                // Emits true when the quantity differs, for example stopping with 2 items and
                // resuming with 3. Emits false otherwise. The screen-view event is sent on every
                // resume.
                cartChangedEvent.value = lastCartQuantity != MyApplication.getInstance().cartQuantity
                BaseActivity.sendScreenViewEvent("nextgen search screen")
            }

            else -> {}
        }
    }

    fun pushOfferStripClickEvent(stripText: String, offerData: OffersResponseData) {
        // Counts redeemed milestone coupons; the count is only sent when the coupon type is a
        // milestone.
        var redeemedCount = 0
        offerData.milestonesCouponDTOList?.forEach {
            if (it.redeemed) redeemedCount++
        }

        // Any non-null milestone list, even an empty one, makes the type "milestone". Otherwise
        // "percentDiscount" maps to "percentage discount", "fixDiscount" maps to "flat discount",
        // and any other prefix, or null, is passed through.
        val offerType = if (offerData.milestonesCouponDTOList != null) "milestone"
        else {
            when (offerData.couponDetail?.templatePrefix) {
                "percentDiscount" -> "percentage discount"
                "fixDiscount" -> "flat discount"
                else -> offerData.couponDetail?.templatePrefix
            }
        }
        // Treated as applied only when the saved deal id equals this offer's coupon code; a
        // missing saved id compares as an empty string.
        val isCouponAlreadyApplied = DominosPreferences.getInstance().getString("pref_selected_deal_id", "") == offerData.couponCode

        // Runs synchronously on the caller's thread without a try block, so an exception from the
        // event builder reaches the caller. The previous screen is sent as stored here, not
        // lowercased.
        JFlEvents.getInstance().generalEvents.run {
            setInteractionType("Click").setEventCategory("offer section").setSectionPosition("-1").setItemPosition("-1").setEventLabel(stripText).setCouponType(offerType)
                .setSubCategory("bottom strip")
            if (offerType?.contains("milestone") == true) setRedeemedCount(redeemedCount.toString())
                // This chain is outside the if above, so coupon status, screen names and the send
                // happen for every offer type.
                setCouponStatus(if (isCouponAlreadyApplied) "applied" else "not applied").setScreenName("nextgen search screen").setPreviousScreen(MyApplication.getInstance().previousScreenName).sendEvent("Click")
        }
    }

    fun pushOfferImpressionEvent(stripText: String, offerData: OffersResponseData) {
        offerData.milestonesCouponDTOList?.forEach { it.redeemed }

        // Same type mapping as in pushOfferStripClickEvent; no redeemed count or coupon status is
        // attached to impressions.
        val couponType = if (offerData.milestonesCouponDTOList != null) "milestone"
        else {
            when (offerData.couponDetail?.templatePrefix) {
                "percentDiscount" -> "percentage discount"
                "fixDiscount" -> "flat discount"
                else -> offerData.couponDetail?.templatePrefix
            }
        }
        viewModelScope.launch {
            try {
                JFlEvents.getInstance().generalEvents.setEventCategory("offer section").setSectionPosition("-1").setItemPosition("-1").setEventLabel(stripText)
                    .setCouponType(couponType).setSubCategory("bottom strip").setEventAction("Impression").setScreenName("nextgen search screen")
                    .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase()).sendEvent("Impression")
            } catch (e: java.lang.Exception) {
                DominosLog.log(NextGenHomeViewModel.TAG, e.message)
            }
        }
    }

    fun pushViewMoreEvent(response: SearchNavAction.ActionSearchViewMore) {
        // Sent from the IO dispatcher. The item quantity comes from the cart count map and is "0"
        // when the item is not in the cart or the map is null.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val productTagPair = UtilKt.getProductTagLists(response.menuItem)
                val generalEvent = JFlEvents.getInstance().generalEvents
                generalEvent.setEventAction("Click").setFrequency(UtilKt.getOrderFrequency(response.menuItem)).setProductTagNames(productTagPair?.first).setProductTagTypes(productTagPair?.second)
                    .setEventLabel(response.menuItem.name.lowercase()).setScreenName("nextgen search screen")
                    .setEventCategory(response.sectionName.formatForEvent())
                    .setSectionPosition(response.sectionPos).setItemPosition(response.posWithinSection).setSubCategory("view more").setAdditionalInfo("na")
                    .setSecondaryInfo("na").setItemQuantity((MyApplication.getInstance().cartItemCountMap?.get(response.menuItem.id) ?: 0).toString()).setCustomizable(
                        response.menuItem.isCustomizable.toEventFlag()
                    )
                    .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase()).setProductRating(response.menuItem.productRating.orDefaultValue()).setProductRatingType(response.menuItem.productRatingType.orDefaultValue()).sendEvent("Click")
            } catch (e: java.lang.Exception) {
                DominosLog.log(NextGenHomeViewModel.TAG, e.message)
            }
        }
    }

    fun pushSearchEvent(keyword: CharSequence?) {
        // A null keyword is sent as the text "null", both in the Keyword attribute and inside the
        // deep link query.
        EventBuilder.create("Search").withAttribute("Keyword", keyword.toString()).withAttribute("Deeplink", "JBL://search?keyword=$keyword").track()
    }

    fun pushSearchItemAddEvent(
        pos: Int,
        menuItem: MenuItemModel,
        query: String,
        totalResultCount: String,
        searchResultCount: Int,
        numItemsInCart: Int,
    ) {
        // Runs on the caller's thread. The size, crust and topping fields are read from the item's
        // current selections at the time of the add; any exception is logged and the event is
        // dropped.
        try {
            JFlEvents.getInstance().generalEvents.setEventAction("Click").setEventCategory("search").setSearchType("search bar")
                .setSearchKeyword(query).setItemPosition(pos.toString()).setEventLabel(menuItem.name.lowercase()).setSubCategory("add-")
                .setItemQuantity((MyApplication.getInstance().cartItemCountMap?.get(menuItem.id)?:0).toString()).setAddedToCart("yes")
                .setScreenName("nextgen search screen")
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase()).setTopResult(totalResultCount.lowercase())
                .setResultCount(searchResultCount.toString()).setCustomisedCount(numItemsInCart.toString())
                .setSizeName(menuItem.getSelectedSizeName(menuItem.selectedSizeId).lowercase())
                .setCrustName(menuItem.getSelectedCrutName(menuItem.selectedCrustId).lowercase())
                .setToppings(Util.getToppingNames(menuItem.addToppings).toString().lowercase())
                .setToppingCategories(Util.getToppingCategories(menuItem.addToppings).toString().lowercase()).sendEvent("Click")
        } catch (e: java.lang.Exception) {
            DominosLog.log(NextGenHomeViewModel.TAG, e.message)
        }
    }

    fun pushPopularSearchEvent(
        keyStroke: String,
        value: String,
        position: Int,
        totalResultCount: String,
        searchResultCount: Int,
    ) {
        // The keystroke typed so far is sent as the keyword, and the chosen popular term is sent
        // as the label; unlike the other search events, the previous screen name is not
        // lowercased.
        try {
            JFlEvents.getInstance().generalEvents.setEventAction("Click").setEventCategory("search").setSearchType("popular search")
                .setSearchKeyword(keyStroke).setEventLabel(value).setItemPosition(position.toString())
                .setScreenName("nextgen search screen")
                .setPreviousScreen(MyApplication.getInstance().previousScreenName).setTopResult(totalResultCount).setResultCount(searchResultCount.toString()).sendEvent("Click")
        } catch (e: java.lang.Exception) {
            DominosLog.log("NextGenSearchViewModel", e.message)
        }
    }

    fun pushSearchCategoryEvent(
        searchKeyword: String,
        categoryName: String,
        subCategory: String,
        categoryPos: Int,
        totalResultCount: String,
        searchResultSize: Int,
        customizationCount: String,
    ) {
        // The customisation count is passed through unchanged as the item quantity, while the
        // label, sub category and top result are lowercased.
        try {
            JFlEvents.getInstance().generalEvents.setEventAction("Click").setEventCategory("search").setSearchType("search bar")
                .setSearchKeyword(searchKeyword).setEventLabel(categoryName.lowercase()).setSubCategory(subCategory.lowercase())
                .setItemPosition(categoryPos.toString()).setTopResult(totalResultCount.lowercase())
                .setResultCount(searchResultSize.toString()).setItemQuantity(customizationCount)
                .setScreenName("nextgen search screen")
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .sendEvent("Click")
        } catch (e: Exception) {
            DominosLog.log("NextGenSearchViewModel", e.message)
        }
    }

    fun pushIngredientsScrollEvent(action: SearchNavAction.ActionSearchIngredientsScroll) {
        // The screen name comes from the action rather than the fixed search-screen name. A null
        // menu item leaves the label null and the category as whatever formatForEvent returns for
        // null.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                JFlEvents.getInstance().generalEvents
                        .setEventAction("nghCardScroll")
                        .setEventCategory(action.menuItem?.categoryName.formatForEvent())
                        .setEventLabel(action.menuItem?.name?.lowercase())
                        .setCardPosition(action.pos.toString())
                        .setItemPosition(action.posWithinSection)
                        .setScrollSection(action.scrollSection)
                        .setScreenName(action.currentScreenName)
                        .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase()).sendEvent("nghCardScroll")
            } catch (e: java.lang.Exception) {
                DominosLog.log(NextGenHomeViewModel.TAG, e.message)
            }
        }    }

}

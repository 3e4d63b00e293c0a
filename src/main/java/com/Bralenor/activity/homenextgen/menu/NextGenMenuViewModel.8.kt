package com.Bralenor.activity.homenextgen.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.GeneralEvents
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.models.BpgHeaderData
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.PizzaGroup
import com.Bralenor.models.PizzaUpgradeData
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.CategoryTitleData
import com.Bralenor.models.next_gen_home.DealOfferData
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.FiltersData
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.LoyaltyOfferData
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.productcategory.ProductCategory
import com.Bralenor.utils.AppPreferences
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtils
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * Holds the menu-screen state: the filter, the menu rows and the categories. It also exposes the
 * UI events and sends menu analytics.
 */
class NextGenMenuViewModel : NetworkingBaseViewModel(), q {

    private val menuItemsEvent = SingleLiveEvent<List<MenuItemModel>>()
    private val filtersEvent = SingleLiveEvent<FiltersData>()
    private val categoryImageEvent = SingleLiveEvent<Pair<String, Int>>()
    private val filteredMenuItemsEvent = SingleLiveEvent<ArrayList<MenuItemModel>>()
    private var sectionTitle: String = ""
    private val booleanEvent = SingleLiveEvent<Boolean>()
    private val categoryMenuEvent = SingleLiveEvent<Triple<List<MenuItemModel>, String, Int>>()
    private val addToCartEvent = SingleLiveEvent<Pair<Boolean, Boolean>>()
    private val loadingEvent = SingleLiveEvent<Boolean>()
    private val errorEvent = SingleLiveEvent<Boolean>()
    private val cohortEvent = SingleLiveEvent<Boolean>()
    private val homeModuleLiveData = MutableLiveData<HomeViewModule>()
    private val codeMessageLiveData = MutableLiveData<Triple<Int, String, String>>()

    /**
     * A default filter until one is applied. It is read by findProductSection and
     * getFilteredProductCategories.
     */
    private var currentFilter = FilterTypeResponse()
    private var filterTypeResponse: FilterTypeResponse? = null
    private var lastProductId: String = ""

    private val displayedModules = ArrayList<HomeInfoApiAdapterData>()
    private val homeInfoList = ArrayList<HomeInfoApiAdapterData>()

    private val productCategories = arrayListOf<ProductCategory>()
    private var categoryDetailsMap: HashMap<String, CategoryDetails> = hashMapOf()
    private val homeInfoEvent = SingleLiveEvent<ArrayList<HomeInfoApiAdapterData>>()
    private var menuSequenceResponse: MenuSequenceResponse? = null
    private val dealOfferData = DealOfferData(null, null, null)
    private val loyaltyOfferEvent = SingleLiveEvent<LoyaltyOfferData?>()
    private var loyaltyOffer2: LoyaltyOfferData = LoyaltyOfferData(null, null, null)
    private var loadStartTime: Long = 0
    private var discoveryLoaded: Boolean = false
    private val comboNudgeProps = MutableLiveData<ModuleProps>()
    private val addOnGroups = ArrayList<AddOnGroupDefinition>()

    /**
     * Finds the category id and the adapter position for the selected category. It checks only
     * each row's first module.
     */
    fun findProductSection(
        productMenu: ArrayList<HomeInfoApiAdapterData>,
        selectedCatId: String,
        isSortApplied: Boolean
    ): Pair<String, Int>? {
        try {
            var titlePosition = 0
            var categoryId: String
            // Categories 26 and 5, or any sort, need an exact match on the row's first module. No
            // product-type check applies to them.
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
                            // A title row returns one position before its own index, so a title at
                            // index 4 gives 3. A header row returns its own index.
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

                // "VEG" maps to productType 0. Every other type maps to 1, including the default
                // filter's type.
                val filterProductType = if (currentFilter.type == "VEG") 0 else 1

                // The scan runs forward from the selected category. If that category has no
                // product of the filtered type, the first later row that has one is returned.
                for (pos in categoryStartPos until productMenu.size) {
                    val homeInfoAdapterData = productMenu[pos]
                    var moduleItems = homeInfoAdapterData.moduleItems
                    for (j in moduleItems) {
                        val menuItem = j.module
                        if (menuItem is MenuItemModel && menuItem.productType == filterProductType) {
                            // The category id and position come from the row's first module, not
                            // from the product that matched.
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
            // Any exception is logged and the method returns null, the same as when nothing
            // matches. An empty moduleItems list is one such case.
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
        viewModelScope.launch(Dispatchers.b()) {
            pushFilterAppliedEvent(action)
        }
    }

    fun getAddToCartEvent(): SingleLiveEvent<Pair<Boolean, Boolean>> {
        return addToCartEvent
    }

    fun onScrollAction(action: HomePageAction.ActionIngredientsScroll) {
        viewModelScope.launch(Dispatchers.b()) {
            pushIngredientsScrollEvent(action)
        }
    }

    fun getHomeModuleLiveData(): MutableLiveData<HomeViewModule> {
        return homeModuleLiveData
    }

    fun setMenuLoading(isMenuLoad: Boolean) {
        // The backup response loads on the calling thread before the analytics event is launched.
        loadBackupResponse()
        viewModelScope.launch(Dispatchers.a()) {
            pushMenuLoadAmpEvent(isMenuLoad)
        }
    }

    fun getCategoryMenuEvent(): SingleLiveEvent<Triple<List<MenuItemModel>, String, Int>> {
        return categoryMenuEvent
    }

    fun trackOfferStrip(stripText: String, offerData: OffersResponseData) {
        if (offerData.milestonesCouponDTOList != null) {
            for (milestones in offerData.milestonesCouponDTOList) {
                val userDefinedFlag = milestones.redeemed
            }
        }

        // A non-null milestone list decides the type even when it is empty. It wins over any
        // coupon template prefix.
        val offerType: String?
        if (offerData.milestonesCouponDTOList != null) {
            offerType = "milestone"
        } else if (offerData.couponDetail?.templatePrefix == "percentDiscount") {
            offerType = "percentage discount"
        } else if (offerData.couponDetail?.templatePrefix == "fixDiscount") {
            offerType = "flat discount"
        } else {
            // Other prefixes are sent as they are. If there is no coupon detail, the type is null.
            offerType = offerData.couponDetail?.templatePrefix
        }
        viewModelScope.launch {
            pushOfferImpressionEvent(stripText, offerType)
        }
    }

    fun getCodeMessageLiveData(): MutableLiveData<Triple<Int, String, String>> {
        return codeMessageLiveData
    }

    fun trackProductAddToCart(action: HomePageAction.ActionProductCartEvent) {
        viewModelScope.launch {
            pushProductClickAmpEvent(action)
        }
    }

    fun trackRemoveFromCart(action: HomePageAction.NavToCartActivity) {
        viewModelScope.launch(Dispatchers.b()) {
            pushRemoveFromCartAmpEvent(action)
        }
    }

    fun getLoyaltyOffer(): LoyaltyOfferData {
        return loyaltyOffer2
    }

    fun getFiltersEvent(): SingleLiveEvent<FiltersData> {
        return filtersEvent
    }

    fun trackScrollToTop() {
        viewModelScope.launch(Dispatchers.a()) {
            pushScrollToTopAmpEvent()
        }
    }

    fun getLoyaltyOfferEvent(): SingleLiveEvent<LoyaltyOfferData?> {
        return loyaltyOfferEvent
    }

    fun trackSearchClick() {
        viewModelScope.launch(Dispatchers.b()) {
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
        viewModelScope.launch(Dispatchers.a()) {
            pushSelectedCategoryEvent(
                categoryTitle,
                categoryId,
                categoryPos,
                isFloatingMenu
            )
        }
    }

    /**
     * Builds one ProductCategory for each homeInfoList row that has a product matching the current
     * filter and a title module.
     */
    fun getFilteredProductCategories(): ArrayList<ProductCategory> {
        try {
            // With no filter applied, the stored list itself is returned, so changes the caller
            // makes reach this ViewModel.
            if (!currentFilter.isFilterApplied) {
                return productCategories
            } else {

                val filterType = if (currentFilter.type == "VEG") 0 else 1

                val filteredProductCategories = ArrayList<ProductCategory>()

                // Rows are read in homeInfoList order, so the categories come out in menu order.
                for (homeInfoAdapterData in homeInfoList) {
                    var isHeaderCategory = false

                    val hasMatchingProduct = homeInfoAdapterData.moduleItems.any { module ->
                        val menuItem = module.module as? MenuItemModel
                        // Products in categories 26 and 5 keep their row whatever the filter type
                        // is.
                        menuItem != null && (menuItem.productType == filterType || menuItem.categoryId == "26" || menuItem.categoryId == "5")
                    }

                    // Check if the first module is a header category
                    if (homeInfoAdapterData.moduleItems[0].module is BpgHeaderData) {
                        isHeaderCategory = true
                    }

                    // The title sits at index 1 when the row starts with a header, and at index 0
                    // otherwise. The size check guards the index-1 read.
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

                        // The image fields stay null when findCategoryImage returns null for this
                        // id.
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
            // One failing row throws away the whole list built so far, and the caller gets an
            // empty list.
            return arrayListOf()
        }
    }

    fun getHomeInfoList(): ArrayList<HomeInfoApiAdapterData> {
        return homeInfoList
    }

    fun trackViewAllCategories(sectionPos: String, fromSection: String) {
        viewModelScope.launch(Dispatchers.b()) {
            pushViewAllCategoriesAmpEvent(fromSection, sectionPos)
        }
    }

    fun getFilteredMenuItemsEvent(): SingleLiveEvent<ArrayList<MenuItemModel>> {
        return filteredMenuItemsEvent
    }

    fun trackViewMore(action: HomePageAction.ActionViewMore) {
        viewModelScope.launch(Dispatchers.b()) {
            pushViewMoreEvent(action)
        }
    }

    fun getLoadingEvent(): SingleLiveEvent<Boolean> {
        return loadingEvent
    }

    fun getErrorEvent(): SingleLiveEvent<Boolean> {
        return errorEvent
    }

    fun getCategoryDetailsMap(): HashMap<String, CategoryDetails> {
        return categoryDetailsMap
    }

    fun trackCheesyRewardsClick() {
        // Exceptions from building or firing the event are logged, so a tap never fails because of
        // analytics.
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
            // If no loyalty card code is stored, the event carries an empty string.
            JFlEvents.getInstance().getGeneralEvents()
                .setClickType("ClickEnroll")
                .setLoyaltyCardCode(
                    PrefUtils.getString2(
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
     * The lookup key is the product code plus "_" plus the stored group name. Code "P1" and group
     * "G" give "P1_G".
     */
    fun getUpgradePizzaGroup(product: MenuItemModel): Pair<Boolean, PizzaGroup?> {
        val pizzaUpgradeDataJson: String =
            AppPreferences.getInstance().getString("pref_upgrade_pizza_data", "")
        // Gson returns null for the empty default string, so a missing preference gives (false,
        // null).
        val data = Gson().fromJson(pizzaUpgradeDataJson, PizzaUpgradeData::class.java)?.data
        data?.let {
            val pizzaGroup =
                it[product.code + "_" + AppPreferences.getInstance()
                    .getString("pref_vwo_pm_core_upgrade_group_name", "")] as PizzaGroup?
            pizzaGroup?.let {
                // This returns (true, group) only when the key is present in the stored data.
                return true to it
            }
        }
        return false to null
    }

    fun trackMenuScroll(previousSection: String, finalSection: String) {
        // Analytics failures are logged here and never reach the scroll handler.
        try {
            val generalEvents: GeneralEvents = JFlEvents.getInstance().getGeneralEvents()
            generalEvents.setEventName("menuScroll")
            // Locale.ROOT keeps the lowercased section names the same on every device locale. A
            // Turkish locale, for example, would otherwise change the dotted i.
            generalEvents.setPreviousSection(previousSection.lowercase(Locale.ROOT))
            generalEvents.setFinalSection(finalSection.lowercase(Locale.ROOT))
            generalEvents.setScreenName("nextgen menu screen")
            generalEvents.fireEventByName("menuScroll")
        } catch (ex: Exception) {
            DominosLog.logError(NextGenHomeViewModel.getTag(), ex.message)
        }
    }

    companion object {
        private val TAG = "NextGenMenuViewModel"
    }
}

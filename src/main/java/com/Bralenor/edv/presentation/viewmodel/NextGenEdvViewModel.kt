package com.Bralenor.edv.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.database.CartORM
import com.Bralenor.edv.data.models.BottomCardModel
import com.Bralenor.edv.data.models.FilterTypeResponse
import com.Bralenor.edv.data.models.FiltersData
import com.Bralenor.edv.data.models.Module
import com.Bralenor.edv.data.models.SortingModel
import com.Bralenor.edv.domain.usecases.EdvRepoUseCase
import com.Bralenor.edv.domain.usecases.NextGenEdvLocalUseCase
import com.Bralenor.edv.events.EdvEventManager
import com.Bralenor.edv.presentation.fragments.NextGenEdvSortingBottomSheet.EdvSort
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.PersonalizedDataResponse
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.UtilKt.buildItemKey
import com.Bralenor.utils.UtilKt.buildMenuItemKey
import com.Bralenor.utils.UtilKt.getGson
import com.Bralenor.utils.UtilKt.isNxgEnabledForStore
import com.Bralenor.utils.UtilKt.savePizzaCategorySection
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NextGenEdvViewModel(
    private val edvNetworkUseCase: EdvRepoUseCase,
    private val edvLocalUseCase: NextGenEdvLocalUseCase
) : ViewModel() {
    private var personalizedData: PersonalizedDataResponse? = null
    val refreshingLiveData = SingleLiveEvent<Boolean?>()
    val loadingLiveData = SingleLiveEvent<Boolean?>()
    val emptyLiveData = SingleLiveEvent<Boolean?>()
    val errorLiveData = SingleLiveEvent<ErrorResponseModel?>()
    val modulesLiveData = SingleLiveEvent<MutableMap<String?, Module?>?>()
    val filtersLiveData = SingleLiveEvent<FiltersData?>()
    val toggleLiveData = SingleLiveEvent<Boolean?>()
    val moduleLiveData = SingleLiveEvent<Module?>()
    val moduleIndexes: MutableMap<String?, Int?> = LinkedHashMap<String?, Int?>()
    val modulesByKey: MutableMap<String?, Module?> = LinkedHashMap<String?, Module?>()
    var sortingOption: EdvSort = EdvSort.Reset
    var initialised: Boolean = true
    var selectedKey: String? = null
    var selectedFilterType: String? = null
        private set
    var priceSortEnabled = false
    var discountSortEnabled = false
    private var allowOneItemFromCategory = false

    /** Set from the EDV module's props when the offer screen loads. */
    fun setAllowOneItemFromCategory(allow: Boolean) {
        allowOneItemFromCategory = allow
    }

    fun fetchEdvMixMatchInfo() {
        loadingLiveData.setValue(true)
        refreshingLiveData.setValue(true)
        // The three fetches run one after another. The toppings and personalised data are
        // therefore in place before the EDV response is handled, and loadMenuItems reads
        // personalizedData later.
        viewModelScope.launch(Dispatchers.Main) {
            if (!isNxgEnabledForStore()) fetchToppingsData()

            fetchPersonalisedUpSellData()

            // This call sits outside the try below, so an exception thrown here is not logged by
            // this method.
            val response = edvNetworkUseCase.getEdvInfo()
            try {
                // Both flags are cleared before the status is checked, so they reset for every
                // status, including unhandled ones.
                loadingLiveData.setValue(false)
                refreshingLiveData.setValue(false)
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        val edvResponse = response.data
                        if (edvResponse != null && edvResponse.errorResponseModel == null) {
                            // Only the modules of the first hook are read. Module types other than
                            // the three listed are ignored.
                            edvResponse.meta?.theme?.hooks?.get(0)?.modules?.forEachIndexed { index, module ->
                                when (module?.moduleProps?.type) {
                                    "VERTICAL_PRODUCT_SCROLL" -> edvLocalUseCase.addModuleIfNotEmpty(module, modulesByKey)
                                    "MODULE_HORIZONTAL_CARD_SCROLL" -> moduleLiveData.value = module
                                    "FILTERS" -> {
                                        // The untyped module data is serialised back to JSON so
                                        // Gson can rebuild it as a typed FilterTypeResponse list.
                                        val jsonElement = Gson().toJson(module.data)
                                        val type = object : TypeToken<ArrayList<FilterTypeResponse>>() {}.type
                                        val filterTypeResponse = getGson().fromJson<ArrayList<FilterTypeResponse>>(jsonElement, type)
                                        val arrayList = ArrayList<FilterTypeResponse>()
                                        val sortingList = ArrayList<SortingModel>()
                                        filterTypeResponse.forEach {
                                            // Toggle entries keep their original order. All sort
                                            // entries are merged into one synthetic entry that is
                                            // appended after them.
                                            if (it.viewType == "toggle") arrayList.add(it)
                                            if (it.viewType == "sort") {
                                                val sortingModel = SortingModel()
                                                it.title?.let { sortingModel.sortingTitle = it }
                                                it.type?.let { sortingModel.sortingKey = it }
                                                sortingList.add(sortingModel)
                                            }
                                        }
                                        // With no sort entries, no "Sort by" group is added at
                                        // all.
                                        if (sortingList.isNotEmpty()) {
                                            // position is one past the number of toggles. For
                                            // example, two toggles give the sort group the id 3.
                                            arrayList.add(
                                                FilterTypeResponse(
                                                    viewType = "sort",
                                                    position = arrayList.size.plus(1),
                                                    title = "Sort by",
                                                    type = module.moduleProps.sortingSectionName,
                                                    sortingOption = sortingList
                                                )
                                            )
                                        }
                                        filtersLiveData.value = FiltersData(arrayList, module.moduleProps)
                                    }
                                }
                            }
                            // Only vertical product scroll modules count toward emptiness. A
                            // response with just filters or a horizontal card still shows as
                            // empty.
                            if (modulesByKey.isEmpty()) emptyLiveData.value = true
                            else {
                                // modulesByKey keeps insertion order, so the first vertical module
                                // is selected by default.
                                selectedKey = modulesByKey.keys.first()
                                // The same map instance is published, so later changes to
                                // modulesByKey are visible through this value.
                                modulesLiveData.value = modulesByKey
                            }
                        } else errorLiveData.value = edvResponse?.errorResponseModel
                    }

                    ResourceStatus.FAILURE -> errorLiveData.value = response.error
                    ResourceStatus.NO_NETWORK -> errorLiveData.value = response.error
                    else -> {}
                }
            } catch (e: Exception) {
                AppLogger.logError(tag, e = e)
            }
        }
    }

    private suspend fun fetchPersonalisedUpSellData() {
        try {
            // The app-wide cache is reused only when it holds recommended items. Otherwise it is
            // fetched again.
            if (MyApplication.getInstance().personalizedData.recommendedItems == null || MyApplication.getInstance().personalizedData.recommendedItems?.data.isNullOrEmpty()) {
                val repo = edvNetworkUseCase.getUserPersonalisedData()
                when (repo.status) {
                    ResourceStatus.SUCCESS -> {
                        val response = repo.data
                        // On a non-success status, both the app-wide value and personalizedData
                        // stay as they were, which is null on a first failed load.
                        MyApplication.getInstance().personalizedData = response
                        personalizedData = MyApplication.getInstance().personalizedData
                    }

                    else -> {}
                }
            } else personalizedData = MyApplication.getInstance().personalizedData
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
    }

    private suspend fun fetchToppingsData() {
        val repo = edvNetworkUseCase.getAllToppings()
        try {
            when (repo.status) {
                ResourceStatus.SUCCESS -> {
                    val response = repo.data
                    // The toppings map is stored app-wide, not on this ViewModel.
                    MyApplication.getInstance().toppingMap = response
                }

                else -> {}
            }
        } catch (e: java.lang.Exception) {
            AppLogger.logError(TAG, e = e)
        }
    }

    /**
     * Applies the current filter and sorting options to the menu items.
     *
     * @param filterList List of filter options to be applied.
     * @return ArrayList of filtered and sorted MenuItemModel objects.
     */
    fun applyFilters(filterList: ArrayList<FilterTypeResponse>): ArrayList<MenuItemModel> {
        // Check if any filter is applied
        var isFilterApplied = false
        // If several toggles are applied, the last one in the list sets selectedFilterType.
        filterList.forEach { item ->
            if (item.viewType == "toggle" && item.isFilterApplied) {
                selectedFilterType = item.type
                isFilterApplied = true
            }
        }

        // Reset selected filter if none are applied
        if (!isFilterApplied) selectedFilterType = null

        // Load and return the filtered menu items
        return loadMenuItems()
    }

    /**
     * Loads menu items based on selected module and applies filters and sorting.
     *
     * @return ArrayList of processed MenuItemModel objects.
     */
    fun loadMenuItems(): ArrayList<MenuItemModel> {
        // An empty list is returned when there are no modules or when processing throws.
        val menuItem = ArrayList<MenuItemModel>()
        try {
            if (modulesByKey.isNotEmpty()) {
                // Update menu items from customized data source
                val menuItemModels = modulesByKey[selectedKey]?.data?.get(0)?.data
                // Menu items are updated from the customised data before filtering, so the filter
                // and sort see the updated values.
                edvLocalUseCase.updateMenuItemsFromCustomizedMenuORM(menuItemModels, personalizedData?.upsell?.data)

                // Get filtered menu items
                val filteredMenuItems = getFilteredMenuItems()

                // Apply sorting if price or discount sort is enabled
                return if (priceSortEnabled || discountSortEnabled) applySorting(filteredMenuItems)
                else filteredMenuItems
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
        return menuItem
    }

    /**
     * Filters the menu items based on the selected filter type.
     *
     * @return Filtered ArrayList of MenuItemModel
     */
    fun getFilteredMenuItems(): ArrayList<MenuItemModel> {
        try {
            // "VEG" uses filterNonPizzaItems. Any other non-blank type uses filterPizzaItems.
            if (selectedFilterType.isNotBlankString()) return if (selectedFilterType == "VEG") edvLocalUseCase.filterNonPizzaItems(modulesByKey[selectedKey]?.data?.get(0)?.data)
            else edvLocalUseCase.filterPizzaItems(modulesByKey[selectedKey]?.data?.get(0)?.data)
        } catch (e: java.lang.Exception) {
            AppLogger.logError(TAG, e = e)
        }
        // A blank filter type or a failed filter returns the module's own list, not a copy.
        return modulesByKey[selectedKey]?.data?.get(0)?.data ?: arrayListOf()
    }

    /**
     * Applies the current sorting option on the provided list of menu items.
     * Discount sorting takes precedence over price sorting.
     *
     * @param menuItem ArrayList of menu items to be sorted.
     */
    private fun applySorting(menuItem: ArrayList<MenuItemModel>): ArrayList<MenuItemModel> {
        // The flag passed in is true only when sortingOption matches the high-to-low option for
        // that sort.
        try {
            // If discount sort is enabled, sort by discount
            if (discountSortEnabled) return edvLocalUseCase.sortByHighToLowDiscount(sortingOption == EdvSort.HighToLowDiscount, menuItem)

            // If price sort is enabled, sort by price
            else if (priceSortEnabled) return edvLocalUseCase.sortByHighToLowPrice(sortingOption == EdvSort.HighToLow, menuItem)
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
        return menuItem
    }

    /**
     * Calculates the total discount for a list of pizza items.
     *
     * @param cardItems List of BottomCardModel objects.
     * @return Total discount of all pizza items in the list.
     */
    fun calculateTotalDiscount(cardItems: ArrayList<BottomCardModel>): Int {
        // Missing pizza items or discounts count as 0. For example, discounts 50, null and 30 give
        // 80. The sum is a plain Int and wraps on overflow.
        var totalCartDiscount = 0
        try {
            // Loop through each card item and sum up the discounts
            for (bottomCardModel in cardItems) totalCartDiscount += bottomCardModel.pizzaItem?.discount ?: 0
            return totalCartDiscount
        } catch (e: java.lang.Exception) {
            AppLogger.logError(TAG, e = e)
        }
        return totalCartDiscount
    }

    /** Returns the module whose first menu item has the given selected size id, or null if none matches. */
    fun findModuleBySize(sizeId: String): Module? {
        // The first match in insertion order wins. A null selectedSizeId never matches.
        for (item in modulesByKey.entries) if (item.value?.data?.getOrNull(0)?.data?.getOrNull(0)?.selectedSizeId.equals(sizeId)) return item.value
        return null
    }

    /** Finds the index and item of the product with the given productId in the module's first data group, or (-1, null) if absent. */

    fun findProductIndex(categoryModule: Module?, productId: String): Pair<Int, MenuItemModel?> {
        // The index is the item's position in the module's first data group. Only the first match
        // is returned.
        categoryModule?.data?.getOrNull(0)?.data?.forEachIndexed { index, item ->
            if (item?.id.equals(productId)) return Pair(index, item)
        }
        // A result of -1 with a null item means no match, including when the module or its data is
        // null.
        return Pair(-1, null)
    }

    /**
     * Checks if a crust is available for a given size.
     *
     * @param product The product to check.
     * @param crustId The ID of the crust to check.
     * @param sizeId The ID of the size to check.
     * @return True if the crust is available for the specified size, false otherwise.
     */
    fun isCrustAvailableForSize(product: MenuItemModel, crustId: String, sizeId: String): Boolean {
        // Get the list of crusts available for the specified size
        val crustBySizeId = product.getCrustBySizeId(sizeId) ?: return false

        // Check if the crustBySizeId list is empty
        if (crustBySizeId.isEmpty()) return false

        // Iterate through the crustBySizeId list to find the specified crustId
        for (crustBySizeModel in crustBySizeId) {
            if (crustBySizeModel.crustId == crustId) {
                return true
            }
        }
        return false
    }

    /**
     * Adds the selected pizzas to the cart.
     * Stores cart items in ORM (database) and syncs their item tokens to the active category section.
     * Does nothing if any card has no pizza selected.
     *
     * @param context The context used for cart ORM access and analytics.
     * @param cardItems List of selected pizzas as BottomCardModel objects.
     */
    fun addPizzasToCart(context: Context, cardItems: ArrayList<BottomCardModel>) {
        try {
            // Collect pizza items from all card models
            val addItemList = ArrayList<MenuItemModel>()
            for (bottomCardModel in cardItems) {
                // The return leaves the whole method, and it runs before any cart write, so a card
                // without a pizza stops the cart add, analytics and tokens from happening.
                bottomCardModel.pizzaItem?.let { addItemList.add(it) } ?: return
            }

            // Add items to cart ORM
            toggleLiveData.value = CartORM.addItemsToCart(context, addItemList, System.currentTimeMillis())

            // Track add-to-cart analytics event
            EdvEventManager.getInstance().trackAddToCart(context, cardItems)

            // Save item token for each pizza in the active category section
            addItemList.forEach { pizzaItem ->
                val itemToken = buildMenuItemKey(pizzaItem, true)
                // When both the category name and the outlet name are null, the !! throws. The
                // catch below takes that exception after the cart add and analytics have already
                // run, and the remaining tokens are skipped.
                val categoryName = pizzaItem.categoryName ?: MyApplication.getInstance().selectedOutletName
                savePizzaCategorySection(itemToken, categoryName!!, "edv")
            }
        } catch (e: java.lang.Exception) {
            AppLogger.logError(TAG, e = e)
        }
    }

    companion object {
        /**
         * tag exposes this private value, which is also used for logging.
         */
        private val TAG: String = NextGenEdvViewModel::class.java.simpleName
        val tag: String
            get() = TAG
    }
}

package com.Bralenor.activity.fragment.next_gen_home

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingModel
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.iplocation.IpLocationHelper
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.CategoryTitleData
import com.Bralenor.models.next_gen_home.DynamicComboProductsData
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.HorizontalProductsData
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.OfferLandingData
import com.Bralenor.models.next_gen_home.QuickOrderData
import com.Bralenor.models.next_gen_home.Top10ProductsData
import com.Bralenor.storestatus.StoreMessageStatus
import com.Bralenor.transitions.TitleSubtitle
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.UtilKt
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.bralenor.srilanka.R
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NextGenHomeViewModel : NetworkingBaseViewModel(), q {

    companion object {
        /**
         * Lives in the companion, so the value is shared by every instance and outlives any single
         * ViewModel.
         */
        private var transitionEnded = false
    }

    private var dynamicComboReorder: DynamicComboReorder? = null
    private var updateFlag = false
    private var store: BaseStoreResponse? = null
    private lateinit var appliedSort: FilterTypeResponse
    private var menuSequenceResponse: MenuSequenceResponse? = null
    private var statusFlag = false
    private val addressController = StoreLocationHelper(MyApplication.getInstance())
    private val navigationEvent: SingleLiveEvent<TitleSubtitle> = SingleLiveEvent()
    private val locationEvent2: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val heroModule = MutableLiveData<HomeViewModule>()
    private val BaseResponse: MutableLiveData<BaseResponseModel> = MutableLiveData()
    private var offerLanding = OfferLandingData(null)
    private val coachmarkEvent = SingleLiveEvent<Void>()
    private val noNetworkEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    private val menuItemsEvent: SingleLiveEvent<List<MenuItemModel>> = SingleLiveEvent()
    private val homeInfo: HomeInfoApiAdapterData = HomeInfoApiAdapterData()
    private val homeInfoCopy: HomeInfoApiAdapterData = HomeInfoApiAdapterData()
    private val showSortingShimmerAnimationEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var categoryDetailsMap = ConcurrentHashMap<String, CategoryDetails>()
    private val positionEvent2: SingleLiveEvent<Int> = SingleLiveEvent()
    private var defaultFilterType: FilterTypeResponse = FilterTypeResponse()
    private var loadFlag = false
    private val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Bound to the main looper, so delayed work posted here runs on the main thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val offersLiveData: MutableLiveData<OfferLandingModel?> = MutableLiveData()
    private val countDownTimers: ArrayList<CountDownTimer> = ArrayList()
    private val countdownModule: MutableLiveData<HomeViewModule> = MutableLiveData()
    private var productDefinitions: ArrayList<ProductDefinition> = ArrayList()
    private var addOnGroups: ArrayList<AddOnGroupDefinition> = ArrayList()
    private var addons: ArrayList<Addon> = ArrayList()
    var attributes: ArrayList<Attribute> = ArrayList()
    private val currentAddressLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * The callback gets (-1, index) for a top-level product and (module index, position inside it)
     * for a product nested in a row. It may fire several times when the id appears in more than
     * one module.
     */
    fun forEachProductPosition(itemId: String, notifyProductCallback: (position: Int, pos: Int) -> Unit) {
        homeInfo.moduleItems.forEachIndexed { index, it ->
            // 105: product item, 110: horizontal products, 121: quick reorder,
            // 125: top 10 products, 132: dynamic combo products
            if (it.viewType == 105 && (it.module as MenuItemModel).id == itemId) {
                notifyProductCallback(-1, index)
            }

            if (it.viewType == 110) {
                (it.module as HorizontalProductsData).menuItems.forEachIndexed { pos, item ->
                    if (item.id == itemId)
                        notifyProductCallback(index, pos)
                }
            } else if (it.viewType == 121) {
                // When the combo reorder list has items, reorderItems is not searched at all, even
                // if it also holds a match.
                if (!(it.module as QuickOrderData).reorderItemsCombo.isNullOrEmpty()) {
                    (it.module as QuickOrderData).reorderItemsCombo?.let { menuItemModel ->
                        menuItemModel.forEachIndexed { pos, item ->
                            if (item.menuType == "DYNAMIC_COMBO") {
                                // Dynamic combos are matched by parentId. Other combo entries are
                                // matched by id converted to a string.
                                if (item.parentId == itemId) {
                                    notifyProductCallback(index, pos)
                                }
                            } else if (item.id.toString() == itemId) {
                                notifyProductCallback(index, pos)
                            }
                        }
                    }
                } else if (!(it.module as QuickOrderData).reorderItems.isNullOrEmpty()) {
                    (it.module as QuickOrderData).reorderItems?.let { menuItemModel ->
                        menuItemModel.forEachIndexed { pos, item ->

                            if (item.id == itemId)
                                notifyProductCallback(index, pos)

                        }
                    }
                }
            } else if (it.viewType == 125) {
                (it.module as Top10ProductsData?)?.menuItems?.let { menuItemModel ->
                    menuItemModel.forEachIndexed { pos, item ->
                        if (item.id == itemId)
                            notifyProductCallback(index, pos)
                    }
                }
            } else if (it.viewType == 132) {

                (it.module as DynamicComboProductsData?)?.comboHomeItem?.forEachIndexed { pos, item ->
                    if (item is ComboDefinition && item.skuId == itemId)
                        notifyProductCallback(index, pos)
                }
            }
        }
    }

    fun getNoNetworkEvent(): SingleLiveEvent<Void> {
        return noNetworkEvent
    }

    fun isCoachmarkShownAtHome(): Boolean {
        return DominosPreferences.getInstance().getBoolean(
            "PREF_IS_COACHMARK_SHOWN_AT_HOME_AB",
            false
        )
    }

    fun loadCategoryDetails(categoryId: String, categoryTitle: String?, categoryPos: Int) {
        // Runs on the Default dispatcher, not the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            pushSelectedCategoryEvent(categoryTitle, categoryId, categoryPos)
        }
    }

    /**
     * A "toggle" filter replaces the stored type filter and anything else becomes the sort, so
     * each call changes one of them and keeps the other. Starts from homeInfoCopy rather than
     * homeInfo, so repeated calls re-filter the full list instead of narrowing an already filtered
     * one.
     */
    fun getFilteredModules(
        filter: FilterTypeResponse,
        showShimmerAnim: Boolean
    ): List<HomeViewModule> {
        if (showShimmerAnim)
            // postValue, so this may be called off the main thread; the shimmer is switched off
            // again on both return paths.
            showSortingShimmerAnimationEvent.postValue(true)
        val newHomeModules = ArrayList<HomeViewModule>()
        if (filter.viewType == "toggle") {
            defaultFilterType = filter
        } else {
            appliedSort = filter
        }
        // Product type to keep: 1 unless the toggle filter is "VEG"
        val isVeg = if (defaultFilterType.type != "VEG") 1 else 0
        if (defaultFilterType.isFilterApplied == true) {
            val tempHomeInfo = HomeInfoApiAdapterData()
            // Copies the list so that removing entries never alters homeInfoCopy; the module
            // objects themselves are shared.
            tempHomeInfo.moduleItems.addAll(homeInfoCopy.moduleItems)
            // Sentinel so that the first kept product always gets a category title.
            var lastCategoryId = "-1"
            for (item in tempHomeInfo.moduleItems) {
                // 105: product item, 110: horizontal products, 115: category title
                if (item.viewType != 105 && item.viewType != 110 && item.viewType != 115) {
                    newHomeModules.add(item)
                    continue
                }
                // A 105 item with no categoryId matches neither this branch nor the 110 branch
                // below, so it is dropped while the filter is on.
                if (item.viewType == 105 && !(item.module as MenuItemModel).categoryId.isNullOrEmpty()) {
                    val foundItem = item.module as MenuItemModel
                    // Categories 26 and 5 and products with a quantity are always kept
                    if (foundItem.categoryId != "26" && foundItem.categoryId != "5" &&
                        foundItem.productType != isVeg &&
                        MyApplication.getInstance().productQuantities[foundItem.id] == null
                    ) {
                        continue
                    }
                    // Titles (115) from the source are never copied; a fresh title is added
                    // whenever a kept product starts a new category. Two runs of the same category
                    // split by other modules get no second title, because lastCategoryId is only
                    // set by products.
                    if (foundItem.categoryId != lastCategoryId) {
                        newHomeModules.add(
                            HomeViewModule(
                                CategoryTitleData(
                                    foundItem.categoryId,
                                    foundItem.categoryName,
                                    foundItem.moduleProps
                                ),
                                115,
                                item.modulePos
                            )
                        )
                    }
                    lastCategoryId = (item.module as MenuItemModel).categoryId
                    newHomeModules.add(item)
                    continue
                }
                if (item.viewType == 110) {
                    val horizontalProductItem = (item.module as HorizontalProductsData)
                    val newHorizontalMenuItem = ArrayList<MenuItemModel>()
                    horizontalProductItem.menuItems.forEach {
                        // A product with an entry in productQuantities stays in the row whatever
                        // its type.
                        if (it.productType == isVeg || MyApplication.getInstance()
                                .productQuantities[it.id] != null
                        )
                            newHorizontalMenuItem.add(it)
                    }
                    // A row left with no matching products is dropped instead of being shown
                    // empty.
                    if (newHorizontalMenuItem.isNotEmpty())
                        newHomeModules.add(
                            HomeViewModule(
                                HorizontalProductsData(
                                    horizontalProductItem.categoryName,
                                    horizontalProductItem.moduleProps,
                                    newHorizontalMenuItem
                                ),
                                110,
                                item.modulePos
                            )
                        )
                }
            }
        } else {
            newHomeModules.addAll(homeInfoCopy.moduleItems)
        }

        if (::appliedSort.isInitialized) {
            showSortingShimmerAnimationEvent.postValue(false)
            // With a sort set, a filter that removed everything falls back to the unfiltered list
            // before sorting. Without a sort, an empty result is returned as is.
            if (newHomeModules.isEmpty()) {
                newHomeModules.addAll(homeInfoCopy.moduleItems)
            }
            return applySortToModules(appliedSort.sortType, newHomeModules)
        }
        showSortingShimmerAnimationEvent.postValue(false)
        return newHomeModules
    }

    fun forEachComboReorderPosition(
        itemId: String,
        notifyProductCallback: (position: Int, pos: Int) -> Unit
    ) {
        // Only dynamic combos in reorderItemsCombo are matched, by parentId.
        homeInfo.moduleItems.forEachIndexed { index, item ->
            if (item.viewType == 121) {
                (item.module as QuickOrderData).reorderItemsCombo?.let { menuItemModel ->
                    menuItemModel.forEachIndexed { pos, item ->
                        if (item.menuType == "DYNAMIC_COMBO" && item.parentId == itemId)
                            notifyProductCallback(index, pos)
                    }
                }
            }
        }
    }

    fun getMSortEvent(): SingleLiveEvent<Int> {
        return positionEvent2
    }

    fun isDefaultStore(): Boolean {
        return DominosPreferences.getInstance().getBoolean("pref_is_default_store", false)
    }

    /**
     * Index into homeInfoCopy, not homeInfo. Only the first top-10 module with one of the two
     * aliases counts; -1 when there is none.
     */
    fun findTop10ModuleIndex(): Int {
        homeInfoCopy.moduleItems.forEachIndexed { index, module ->
            if (module.viewType == 125) {
                val top10ProductsData = module.module as Top10ProductsData
                if (top10ProductsData.alias == "MODULE_BEST_SELLER_TOP_10" ||
                    top10ProductsData.alias == "MODULE_BEST_SELLER_TOP_10_NU"
                ) {
                    return index
                }
            }
        }
        return -1
    }

    fun getHeroModuleLiveData(): MutableLiveData<HomeViewModule> {
        return heroModule
    }

    fun forEachMenuItemPosition(
        itemId: String?,
        position: (position: Int) -> Unit
    ) {
        // Only top-level product items (105) are matched; products nested in rows are not. Every
        // match gets a callback.
        homeInfo.moduleItems.forEachIndexed { index, item ->
            if (item.viewType == 105 && (item.module as MenuItemModel).id == itemId)
                position(index)
        }
    }

    fun getBaseResponseLiveData(): MutableLiveData<BaseResponseModel> {
        return BaseResponse
    }

    fun getStatusFlag(): Boolean {
        return statusFlag
    }

    fun handleBackgroundAction(action: HomePageAction.BackgroundAction) {
        // Runs on the IO dispatcher, so onBackgroundAction never runs on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            onBackgroundAction(action)
        }
    }

    fun findMenuItemIndex(itemId: String?): Int {
        // Returns the first top-level 105 match only, or -1.
        homeInfo.moduleItems.forEachIndexed { index, item ->
            if (item.viewType == 105 && (item.module as MenuItemModel).id == itemId)
                return index
        }
        return -1
    }

    fun getOfferLandingLiveData(): MutableLiveData<OfferLandingModel?> {
        return offersLiveData
    }

    fun isLocationFromIp(): Boolean {
        return DominosPreferences.getInstance().getBoolean("location_from_ip", false)
    }

    fun setUpdateFlag(value: Boolean) {
        updateFlag = value
    }

    fun scheduleSortingReset(delayTime: Long?) {
        if (UtilKt.isRepeatUserSortingEnabled()) {
            UtilKt.resetRepeatUserSorting(false)
            if (delayTime != null) {
                // Passing null drops every pending callback on this handler, so only the latest
                // finishLoading is left scheduled. The sorting flag is reset even when no delay is
                // given and nothing is scheduled.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({ finishLoading(this) }, delayTime)
            }
        }
    }

    fun getCurrentAddressLiveData(): MutableLiveData<String> {
        return currentAddressLiveData
    }

    fun getOfferLandingData(): OfferLandingData {
        return offerLanding
    }

    fun applyStoreLocation(
        store: BaseStoreResponse,
        ipLatitude: Double?,
        ipLongitude: Double?,
        endTransition: Boolean,
        isDefaultStore: Boolean,
        isIpDefaultStore: Boolean
    ) {
        DominosPreferences.getInstance().putBoolean("PREF_EDV_ENABLE", store.data.edvEnable)
        showSortingShimmerAnimationEvent.postValue(true)
        val data = store.data
        trackStoreMatching(data?.id)
        // The store is saved with 0.0, 0.0 coordinates. IP coordinates are kept in their own
        // preferences below, and only when both are present.
        addressController.saveStoreResponse(
            store,
            0.0,
            0.0,
            IpLocationHelper.getInstance().getLocationProvider(),
            isIpDefaultStore,
            isDefaultStore
        )
        // setValue, so this method has to run on the main thread.
        locationEvent2.value = true
        if (ipLatitude != null && ipLongitude != null) {
            DominosPreferences.getInstance().putDouble("ip_latitude", ipLatitude)
            DominosPreferences.getInstance().putDouble("ip_longitude", ipLongitude)
        }
        StoreMessageStatus.getInstance().setStoreOnline()
        PrefUtil.setString(
            MyApplication.getInstance(),
            "pref_nex_gen_address_tag",
            store.data.city
        )
        PrefUtil.setString(
            MyApplication.getInstance(),
            "pref_nex_gen_display_address",
            MyApplication.getInstance().getString(R.string.exact_location_required)
        )
        PrefUtil.setString(
            MyApplication.getInstance(),
            "pref_top_10_city",
            store.data.city
        )

        DominosPreferences.getInstance().putBoolean("location_from_ip", true)

        // Reads back the address tag stored above, so the city must be written before this event
        // is built.
        navigationEvent.value = TitleSubtitle(
            if (isDefaultStore) MyApplication.getInstance()
                .getString(R.string.status_no_location) else
                DominosPreferences.getInstance()
                    .getString("pref_nex_gen_address_tag", "")!!,
            MyApplication.getInstance().getString(R.string.exact_location_required)
        )
        transitionEnded = endTransition
        clearTrainState()
    }

    fun resetFilteredModules(removeFilter: Boolean): List<HomeViewModule> {
        // Returns an empty list when no type filter is on. When removeFilter is true the filter is
        // turned off first, so the call returns the whole list (sorted if a sort is set) with the
        // shimmer shown.
        return if (defaultFilterType.isFilterApplied == true) {
            if (removeFilter) {
                defaultFilterType.isFilterApplied = false
            }
            getFilteredModules(defaultFilterType, removeFilter)
        } else {
            emptyList()
        }

    }
}

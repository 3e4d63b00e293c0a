package com.Bralenor.activity.homenextgen.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.dynamiccombo.repository.DynamicComboRepository
import com.Bralenor.models.BpgHeaderData
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.AppThemeData
import com.Bralenor.models.next_gen_home.CategoryTitleData
import com.Bralenor.models.next_gen_home.DealOfferData
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.LoyaltyOfferData
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.productcategory.ProductCategory
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.nextGenCart.domain.DeliveryTimeStateProvider
import com.Bralenor.rest.Resource
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NextGenMenuViewModel : NetworkingBaseViewModel(), q {

    val potpEnrollResult = MutableLiveData<Resource<PotpEnrollResponse>>()
    /**
     * May never be set; applyFilter checks isInitialized before reading it.
     */
    private lateinit var appliedSort: FilterTypeResponse
    private val cartHelper: DeliveryTimeStateProvider
    val cartUseCase: DeliveryTimeStateProvider
        get() = cartHelper
    /**
     * Stays 0 until lastCohortCallTime is set.
     */
    val cacheTimestamp: Long
        get() = lastCohortCallTime
    val loadingFinished = SingleLiveEvent<Boolean>()
    val appTheme = SingleLiveEvent<AppThemeData?>()
    val totalCartPrice: SingleLiveEvent<Float> = SingleLiveEvent<Float>()


    companion object {
        private val TAG = NextGenMenuViewModel::class.java.simpleName

        fun getTag(): String = TAG
    }

    fun setComboDefinition() {
        // menuItems3 is cleared and rebuilt off the main thread. A failure, including a module
        // under type 133 that is not a ComboDefinition, is only logged and leaves the list partly
        // filled.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                menuItems3.clear()
                for (homeInfoApiAdapterData in homeModules) {
                    for (viewModule in homeInfoApiAdapterData.moduleItems) {
                        // 133: dynamic combo module
                        if (viewModule.viewType == 133) {
                            val comboDefinition: ComboDefinition = viewModule.module as ComboDefinition
                            val menuItem = DynamicComboRepository.getComboMenuItem(comboDefinition)
                            UtilKt.applyComboSelections(
                                comboDefinition,
                                productDefinitions,
                                addOnGroups,
                                addons,
                                menuItems3,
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


    private val loadingEvent = SingleLiveEvent<Boolean>()
    private val errorEvent = SingleLiveEvent<Boolean>()
    private val refreshEvent = SingleLiveEvent<Boolean>()
    private val homeModuleLiveData = MutableLiveData<HomeViewModule?>()
    private val dealOfferData = DealOfferData(null, null, null)
    private val categoryMenuEvent = SingleLiveEvent<Triple<List<MenuItemModel?>, String, Int>>()
    private val codeMessageLiveData = MutableLiveData<Triple<Int, String, String>>()


    private val displayedModules = ArrayList<HomeInfoApiAdapterData>()
    private val homeInfoList = ArrayList<HomeInfoApiAdapterData>()
    private val productCategories = ArrayList<ProductCategory>()
    private var currentFilter = FilterTypeResponse()


    /**
     * Returns an empty list, not the displayed modules, when no filter is active.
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
        val homeInfos = ArrayList<HomeInfoApiAdapterData>()
        val viewModules = ArrayList<HomeViewModule>()
        // A "toggle" filter replaces the active filter; any other view type is stored as the sort
        // and leaves the active filter as it was.
        if (currentFilter.viewType=="toggle") {
            this.currentFilter = currentFilter
        } else
            this.appliedSort = currentFilter
        // Only the exact type "VEG" selects veg items; any other value, including none, selects
        // productType 1.
        var isVeg = true
        if (this.currentFilter.type != "VEG") {
            isVeg = false
        }
        if (this.currentFilter.isFilterApplied) {
            h0().clear()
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
                            // Items in category ids "26" and "5" are kept whatever the veg
                            // setting; other items must have productType 0 for veg or 1 otherwise.
                            if (menuItemModel.categoryId.equals("26") || menuItemModel.categoryId.equals("5") || menuItemModel.productType == if(isVeg)0 else 1 ) {
                                // A heading (115) is inserted whenever the category changes, so
                                // items of one category must be contiguous. oldCategoryId is not
                                // reset per module, so a category that carries on into the next
                                // module gets no second heading.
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
                            // A BPG header module is added whole, ahead of the filtered items of
                            // its module; existing 110, 115 and 133 entries are dropped.
                            if (it1.viewType == 136) {
                                homeInfos.add(it)
                            }

                        }
                    } else {
                        viewModules.add(it1)
                    }
                }
                // A lone collected entry is not flushed here. It stays in viewModules and goes out
                // with the next module's items, and anything left after the last module is lost.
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

        // Once any sort has been set, it is applied on every call. An empty filter result falls
        // back to the unfiltered modules before sorting.
        if(::appliedSort.isInitialized){
            if(homeInfos.isEmpty()){
                homeInfos.addAll(displayedModules)
            }
            return sortHomeModules(appliedSort.sortType,homeInfos)
        }else {
            // With no sort set, a leading BPG header takes the category of the first heading after
            // it. For example, header then heading "7" gives the header categoryId "7".
            if ((homeInfos.size > 1) && (homeInfos[0].moduleItems.size >= 1) && (homeInfos[0].moduleItems[0].viewType == 136) &&
                (homeInfos[1].moduleItems.size >= 1) && (homeInfos[1].moduleItems[0].module is CategoryTitleData)
            ) {
                val data1 = homeInfos[0].moduleItems[0].module as BpgHeaderData
                val data2 = homeInfos[1].moduleItems[0].module as CategoryTitleData
                data1.categoryId = data2.categoryId
            }
            return homeInfos
        }
    }

    fun showShimmerVisibility(showShimmer: Boolean) {
        errorEvent.postValue(showShimmer)
    }

    private var selectedKeys: Set<String?> = LinkedHashSet()

    public val comboNudgeProps=MutableLiveData<ModuleProps>()

     fun setShimmer(showShimmer:Boolean) {
        // setValue must run on the main thread, unlike the postValue calls here.
        loadingEvent.setValue(showShimmer)
    }
    private var loyaltyOffer2=LoyaltyOfferData(null,null,null)


    fun publishLoyaltyOffer() {
        loyaltyOfferEvent.postValue(loyaltyOffer2)
    }

    // Returns the 1-based position of the item's category heading and of the item among menu items
    fun findMenuItemPosition(menuItem: MenuItemModel): Pair<Int, Int> {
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

    fun calculateTotalCartPrice() {
        viewModelScope.launch(Dispatchers.Default) {
            val dealId = DominosPreferences.getInstance()
                .getString("pref_selected_deal_id",null )
            // The cart total is reported only when a deal id is stored or the deal-offer-menu flag
            // is set; otherwise 0 is posted.
            val cartAmount = if(!dealId.isNullOrEmpty() || PrefUtil.getBoolean2(MyApplication.getInstance().applicationContext,"pref_deal_offer_menu",false))Util.getCartTotal()  else 0F
            totalCartPrice.postValue(cartAmount)
        }
    }

    private var lastCohortCallTime = 0L
    private val loyaltyOfferEvent = SingleLiveEvent<LoyaltyOfferData>()
    val productDefinitions = ArrayList<ProductDefinition>()
    private val addons = ArrayList<Addon>()
    private val attributes = ArrayList<Attribute>()
    private val menuItems = ArrayList<MenuItemModel?>()
    private val menuItemsEvent = SingleLiveEvent<ArrayList<MenuItemModel>>()
    private val addToCartEvent = SingleLiveEvent<Pair<Boolean, Boolean>>()


    private val productTagData=HomeProductTagData(null,null)

}

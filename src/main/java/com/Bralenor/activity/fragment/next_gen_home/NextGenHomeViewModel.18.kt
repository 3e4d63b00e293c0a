package com.Bralenor.activity.fragment.next_gen_home

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.ab.VwoState
import com.Bralenor.activity.fragment.next_gen_home.utils.SheetAction
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.jfllocation.JflLocationData
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.BpgData
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.CategoryTitleData
import com.Bralenor.models.next_gen_home.CheesyRewardData
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.MilestoneOffersData
import com.Bralenor.models.next_gen_home.ModulesItem
import com.Bralenor.models.next_gen_home.OrderStatusData
import com.Bralenor.models.next_gen_home.QuickOrderData
import com.Bralenor.models.next_gen_home.Top10ProductsData
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.utils.AppPreferences
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefsHelper
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

// Members used here and declared elsewhere in the class:
//   fun fetchDynamicComboReorder()
//   fun handleExclusiveCouponPendingTagging(c: String)
//   fun fetchStoreFromLocation(c: String, d: String, e: Long)
//   fun fetchStoreFromLocationReturningUser(s1: String, s2: String, z1: Boolean, l1: Long, b1: Boolean?)
//   val scrollPositionEvent: SingleLiveEvent<Pair<Float, Boolean>>
//   val categoryDetailsById: ConcurrentHashMap<String, CategoryDetails>
//   fun getHomeInfoData(): HomeInfoApiAdapterData
class NextGenHomeViewModel : NetworkingBaseViewModel(), q {
    companion object {
        private lateinit var TAG: String
    }

    private var lastLoadTime: Long = 0L
    private var storeResponse: BaseStoreResponse? = null
    private var filterTypeResponse: FilterTypeResponse? = null
    private var menuSequenceResponse: MenuSequenceResponse? = null

    private var isInitialized = false

    private val cartController = StoreController(MyApplication.getInstance())
    private val addressController =
        StoreLocationHelper(MyApplication.getInstance())
    private val pickUpLocationRepository = SelectPickUpLocationRepository()
    private val bpgDataMap = ConcurrentHashMap<String, BpgData>()

    private val bannerModule = MutableLiveData<HomeViewModule>()
    private val couponModule = MutableLiveData<HomeViewModule>()
    private val tertiaryModuleData = MutableLiveData<HomeViewModule>()
    private val locationEvent = SingleLiveEvent<LocationData>()
    private val flagLiveData = MutableLiveData<Boolean>()


    private var moduleIndexes = ConcurrentHashMap<String, Int>()

    private val refreshEvent2 = SingleLiveEvent<Void>()
    private val dismissEvent = SingleLiveEvent<Void>()
    private val moduleEvent = SingleLiveEvent<HomeViewModule>()

    fun getProductDefinitions(): java.util.ArrayList<ProductDefinition>? {
        return productDefinitions
    }

    fun getAddOnGroups(): java.util.ArrayList<AddOnGroupDefinition>? {
        return addOnGroups
    }

    fun getAddons(): java.util.ArrayList<Addon>? {
        return addons
    }


    fun getAttributes(): java.util.ArrayList<Attribute>? {
        return attributes
    }

    private val categoryEvent: SingleLiveEvent<SheetAction> =
        SingleLiveEvent<SheetAction>()

    private val modulesItemEvent = SingleLiveEvent<ModulesItem>()


    /**
     * The subtotal is computed only when a deal is selected or the deal-offer flag is set;
     * otherwise 0f is posted. postValue is needed because this runs off the main thread.
     */
    fun calculateTotalCartPrice(flag: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            val dealSelected=AppPreferences.getInstance().getString("pref_selected_deal_id", null)
            var cartSubTotal=0f
            if(!dealSelected.isNullOrEmpty() || PrefsHelper.getBoolean(
                    MyApplication.getInstance().applicationContext,"pref_deal_offer",false
                )) cartSubTotal= Util.getCartTotal()
            scrollPositionEvent.postValue(Pair(cartSubTotal, flag))
        }
    }

    fun getRefreshEvent(): SingleLiveEvent<Void> = refreshEvent2
    fun getPrimaryModuleData(): MutableLiveData<HomeViewModule> = bannerModule
    /**
     * Only the presence of the REORDER_ITEMS_WISE key matters. The fetch also requires the
     * reorder-wise feature to be enabled.
     */
    fun checkReorderItems() {
        for (map in moduleIndexes) {
            if (map.key == "REORDER_ITEMS_WISE") {
                if (UtilKt.isReorderWiseEnabled()) fetchDynamicComboReorder()
                break
            }
        }
    }

    fun getModulesItemEvent(): SingleLiveEvent<ModulesItem> = modulesItemEvent
    fun getSecondaryModuleData(): MutableLiveData<HomeViewModule> = couponModule

    private val positionEvent = SingleLiveEvent<Int>()
    fun getCountEvent(): SingleLiveEvent<Int> {
        return positionEvent
    }

    fun postRefreshFlag() {
        boolEvent.postValue(true)

    }

    fun getTertiaryModuleData(): MutableLiveData<HomeViewModule> {
        return tertiaryModuleData
    }

    fun getFlagLiveData(): MutableLiveData<Boolean> {
        return flagLiveData
    }

    fun getDismissEvent(): SingleLiveEvent<Void> {
        return dismissEvent
    }

    /**
     * Delivery always opens the sheet. Otherwise dine-in closes it, pickup and curbside retry it,
     * and any other known type posts nothing.
     */
    fun updateDeliveryState() {
        val isDelivery = AppPreferences.getInstance().getBoolean("pref_is_delivery", false)
        if (isDelivery) {
            categoryEvent.value = SheetAction.OpenSheet
            return
        }
        try {
            // An empty or unknown stored order type makes valueOf throw IllegalArgumentException,
            // and that case falls back to opening the sheet.
            val orderType =
                DeliveryType.valueOf(AppPreferences.getInstance().getString("order_type", "") ?: "")
            when (orderType) {
                DeliveryType.DINEIN -> categoryEvent.value = SheetAction.CloseSheet
                DeliveryType.P,DeliveryType.CURBSIDE -> categoryEvent.value = SheetAction.RetrySheet
                else ->{}
            }
        } catch (e: IllegalArgumentException) {
            categoryEvent.value = SheetAction.OpenSheet
        }

    }

    /**
     * Timers are cancelled but stay in the list, so calling this again cancels them again. Any
     * exception is logged and not rethrown.
     */
    fun cancelTimers() {
        try {
            for (timer in countDownTimers) {
                timer.cancel()
            }
        } catch (e: Exception) {
            DominosLog.log(TAG, e.message)
        }
    }

    private val homeInfo = HomeInfoApiAdapterData()
    private val homeInfoCopy = HomeInfoApiAdapterData()
    /**
     * This reads the cart quantity once, when the view model is created.
     */
    private var cachedCount: Int = MyApplication.getInstance().cartQuantity


    private val boolEvent = SingleLiveEvent<Boolean>()
    private val booleanEvent = SingleLiveEvent<Boolean>()
    private val intEvent = SingleLiveEvent<Int>()
    private var defaultFilterType =
        FilterTypeResponse()


    private var currentCategoryId: String = ""

    private var hasLoadedHome = false
    private val loadingLiveData2 = MutableLiveData<Boolean>()


    /**
     * Posts to this handler run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val couponMessageLiveData = MutableLiveData<Triple<Int, String, String>>()
    private val countDownTimers = ArrayList<CountDownTimer>()

    private var productDefinitions: java.util.ArrayList<ProductDefinition>? = null
    private var addOnGroups: java.util.ArrayList<AddOnGroupDefinition>? = null
    private var addons: java.util.ArrayList<Addon>? = null
    private var attributes: java.util.ArrayList<Attribute>? = null
    private val menuItems = ArrayList<MenuItemModel>()

    private val menuItemsEvent2 = SingleLiveEvent<ArrayList<MenuItemModel>>()

    private val vwoVariant: VwoState.Variant
    private val isFeatureEnabled: Boolean

    /**
     * The pending flag and the stored code are cleared before tagging, so a coupon is tagged only
     * once. If the stored code is null, the flag stays set.
     */
    fun handleExclusiveOfferCoupon() = AppPreferences.getInstance().run {
        if (getBoolean("PREF_TAG_EXCLUSIVE_OFFER_PENDING", false)) {
            getString(
                "PREF_EXCLUSIVE_OFFER_COUPON_CODE",
                ""
            )?.also { coupon ->
                putBoolean(
                    "PREF_TAG_EXCLUSIVE_OFFER_PENDING",
                    false
                )
                putString("PREF_EXCLUSIVE_OFFER_COUPON_CODE", "")
                handleExclusiveCouponPendingTagging(coupon)
            }
        }
    }

    fun getBpgDataMap(): ConcurrentHashMap<String, BpgData> {
        return bpgDataMap
    }

    /**
     * Returns (modules shown up to and including the title of menuItem's category, menu items from
     * that title down to menuItem). For example, modules [banner, title X, item a, item b] with
     * menuItem b give (2, 2). Once the item is found, the outer scan stops. If the category
     * matches but the item is never found, every later menu item is counted and the scan goes on.
     */
    fun countVisibleModules(menuItem: MenuItemModel): Pair<Int,Int> {
        var visibleModuleCount = 0
        var visibleMenuItemCount = 0


        var categoryPosition = 0
        loop@ for (homeModule in getHomeInfoData().moduleItems) {
            // position is the index of the current module, because the increment happens after the
            // value is read.
            val position = categoryPosition++
            when (homeModule.viewType) {
                // order status
                109 -> {
                    if ((homeModule.module as OrderStatusData).trackOrderResponse != null) {
                        visibleModuleCount++
                    }
                }

                // cheesy rewards banner
                106 -> {
                    val data = homeModule.module as CheesyRewardData
                    if (data.potpEnrollResponse != null) {
                        visibleModuleCount++
                    }
                }

                // milestone offers banner
                107->{
                    val milestoneOffers=(homeModule.module as MilestoneOffersData).milestoneOffers
                    if(milestoneOffers!=null && milestoneOffers.isNotEmpty()) visibleModuleCount++
                }

                // menu items are counted under their category title
                105 -> {}

                // category title
                115 -> {
                    visibleModuleCount++
                    if ((homeModule.module as CategoryTitleData).categoryId == menuItem.categoryId) {
                        // The scan starts at the title itself, so the title is skipped by the
                        // view-type check and counting begins with the items after it.
                        for (index in position until getHomeInfoData().moduleItems.size) {
                            val menuModule = getHomeInfoData().moduleItems[index]
                            if (menuModule.viewType == 105) {
                                visibleMenuItemCount++
                                if (menuModule.module is MenuItemModel) {
                                    val menuItem2 = menuModule.module as MenuItemModel

                                    if (menuItem2.id == menuItem.id) {
                                        // Stops the outer loop as well, so modules below the
                                        // matched item are not counted.
                                        break@loop
                                    }
                                }
                            }
                        }
                    }
                }

                // quick reorder
                121 -> {
                    val reorderModuleData = (homeModule.module as QuickOrderData)
                    if(reorderModuleData.orderHistoryData!=null || reorderModuleData.reorderItems!=null){
                        visibleModuleCount++
                    }
                }

                // top 10 products
                125 -> {
                    val productData = homeModule.module as Top10ProductsData?
                    if (productData?.menuItems != null) {
                        visibleModuleCount++
                    }
                }

                // bpg
                137 -> {
                    val bpgData = homeModule.module as BpgData?
                    val pageData = bpgData?.pageData
                    if (pageData != null) {
                        visibleModuleCount++
                    }
                }

                114 -> {
                    if (homeModule.module != null) {
                        visibleModuleCount++
                    }
                }

                else -> {
                    visibleModuleCount++
                }
            }
        }

        return Pair(visibleModuleCount, visibleMenuItemCount)
    }

    /**
     * Returns the launched Job on success, or Unit when launching throws. The fallback path then
     * fetches the store directly.
     */
    fun handleLocationResult(
        locationData: JflLocationData,
        isFromCurrentLocation: Boolean?,
        locationSuccessTime: Long
    ): Any {
        return try {
            viewModelScope.launch(Dispatchers.Default) {
                com.Bralenor.activity.fragment.next_gen_home.CheckNewLocationCoroutine(
                    locationData,
                    isFromCurrentLocation,
                    viewModelScope,
                    locationSuccessTime
                )

            }

        } catch (e: java.lang.Exception) {
            // A non-null isFromCurrentLocation selects the returning-user lookup. Null selects the
            // plain lookup, which uses the location's own fetch time. A missing location turns
            // into the text "null" for both coordinates.
            if (isFromCurrentLocation != null) {
                fetchStoreFromLocationReturningUser(
                    locationData.location?.latitude.toString(),
                    locationData.location?.longitude.toString(),
                    isFromCurrentLocation,
                    locationSuccessTime
                )
            } else {
                fetchStoreFromLocation(
                    locationData.location?.latitude.toString(),
                    locationData.location?.longitude.toString(),
                    locationData.locationFetchTime
                )
            }
            Unit
        }
    }

    private val homeModules = MutableLiveData<List<HomeViewModule>>()
    /**
     * Exposes the module list as read-only LiveData, so only this class can post to it.
     */
    private val moduleList: LiveData<List<HomeViewModule>> = homeModules

    fun getModuleList(): LiveData<List<HomeViewModule>> {
        return moduleList
    }


    fun getCategoryLoadedEvent(): SingleLiveEvent<Boolean> {
        return booleanEvent
    }


    private val categoryLive = MutableLiveData<String>()

    /**
     * Groups consecutive menu items (view type 105) into one count per category and ignores every
     * other module. For example, items in categories A, A, B give A = 2 and B = 1. If a category
     * shows up again after another one, its later run overwrites the earlier entry. When
     * moduleItems is empty, the map is left untouched and no loaded event is posted.
     */
    fun maintainCategoryCountMap() {
        viewModelScope.launch(Dispatchers.Default) {
            if (homeInfo.moduleItems.isNotEmpty()) {
                categoryDetailsById.clear()
                var count = 0
                var lastCategoryId: String? = null
                var lastCategoryName: String? = null
                for (model in homeInfo.moduleItems) {
                    if (model.viewType == 105) {
                        val menuItem = model.module as MenuItemModel
                        if (!lastCategoryId.isNullOrEmpty()) {
                            if (lastCategoryId.contains(menuItem.categoryId)) {
                                count++
                                continue
                            }
                            // A new category has started, so the previous run is stored before the
                            // counters are reset for the new one.
                            categoryDetailsById[lastCategoryId] = CategoryDetails(
                                lastCategoryId,
                                lastCategoryName,
                                count
                            )
                        }
                        lastCategoryId = menuItem.categoryId
                        lastCategoryName = menuItem.categoryName
                        count = 1
                    }
                }
                // add the last category
                if (lastCategoryId != null) {
                    categoryDetailsById[lastCategoryId] = CategoryDetails(
                        categoryId = lastCategoryId,
                        categoryName = lastCategoryName,
                        count = count
                    )
                }
                // This is posted even when no menu items were found, in which case the map is
                // simply empty.
                getCategoryLoadedEvent().postValue(true)
            }
        }
    }

}

package com.Bralenor.activity.fragment.next_gen_home

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.next_gen_home.modules.SortingBottomSheet
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.dynamiccombo.data.Item
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.TrackOrderMapResponse
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.CategoryTitleData
import com.Bralenor.models.next_gen_home.DeliveryGuaranteeData
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.HorizontalProductsData
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.next_gen_home.SgOneClickWidgetData
import com.Bralenor.models.next_gen_home.Top10ProductsData
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.UtilKt
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NextGenHomeViewModel : NetworkingBaseViewModel(), q {

    private var storeResponse: BaseStoreResponse? = null
    private var filterTypeResponse: FilterTypeResponse? = null
    private var menuSequenceResponse: MenuSequenceResponse? = null
    private var isInitialized: Boolean = false
    private val cartController = StoreController(MyApplication.getInstance())
    private val addressController = StoreLocationHelper(MyApplication.getInstance())
    private val pickUpLocationRepository = SelectPickUpLocationRepository()
    private val locationEvent = SingleLiveEvent<LocationData>()
    private var moduleIndexes = ConcurrentHashMap<String, Int>()
    private val top10ProductsMap = ConcurrentHashMap<String, Top10ProductsData>()
    private val dismissEvent = SingleLiveEvent<Void?>()
    private val menuItemsEvent = SingleLiveEvent<List<MenuItemModel>>()
    private val positionEvent = SingleLiveEvent<Int>()
    private val oneClickWidget = SgOneClickWidgetData(null, null)
    private val productTagData = HomeProductTagData(null, null)
    private var categoryDetailsMap = ConcurrentHashMap<String, CategoryDetails>()
    private val booleanEvent = SingleLiveEvent<Boolean>()
    private val positionEvent2 = SingleLiveEvent<Int>()
    private var currentCategoryId: String = ""
    private val loadingLiveData2: MutableLiveData<Boolean>
    private val handler: Handler
    private var attributes: ArrayList<Attribute>? = null

    companion object {

        private var homeRefreshNeeded = false
        private var walletLoaded = false
        private var offersRefreshNeeded = false

        private val TAG: String = NextGenHomeViewModel::class.java.simpleName

        fun isRewardsLoaded(): Boolean = getRewardsLoaded()

        fun isWalletLoaded(): Boolean = walletLoaded

        fun getTag(): String = TAG

        fun isFlagEnabled(): Boolean = isFlagSet()

        /**
         * offersRefreshNeeded is not reset here; only updateOffersRefreshNeeded changes it.
         */
        fun resetFlags() {
            updateHomeRefreshNeeded(false)
            updateOffersLoaded(false)
            updateWalletLoaded(false)
        }

        fun updateOffersRefreshNeeded(value: Boolean) {
            setOffersRefreshNeeded(value)
        }

        fun updateHomeRefreshNeeded(value: Boolean) {
            setHomeRefreshNeeded(value)
        }

        fun updateOffersLoaded(value: Boolean) {
            setOffersLoaded(value)
        }

        fun updateWalletLoaded(value: Boolean) {
            setWalletLoaded(value)
        }
    }

    private fun setOrderTypeDeliveryTabValue(moduleProps: ModuleProps, deliveryTime: String) {
        val deliveryTimeMap =
            UtilKt.getMapFromJson<String, DeliveryGuaranteeData>(moduleProps.deliveryGuaranteeMap)

        // A missing key or a blank value clears the delivery tab text rather than leaving the old
        // text.
        if (StringUtils.hasValue(deliveryTimeMap[deliveryTime]?.deliveryTabValue)) {
            UtilKt.setDeliveryTabText(deliveryTimeMap[deliveryTime]?.deliveryTabValue.toString())
        } else {
            UtilKt.setDeliveryTabText("")
        }
    }

    private fun sortMenuItemsByCategory(
        categoryId: String,
        homeMenuItems: ArrayList<MenuItemModel>,
        top10ProductIds: List<String>?
    ) {
        val seq = menuSequenceResponse?.sequence?.find { item ->
            item?.categoryId == categoryId
        }
        val itemCodes = ArrayList<MenuItemModel>()
        if (seq != null && seq.menuCodes != null) {
            // Each menu code in turn moves its matches, in list order, into itemCodes, and removes
            // them so later codes cannot take them. Example: codes [B, A] over items [A, B, C]
            // give [B, A, C]. The flags below are only set when a sequence exists for the
            // category.
            for (menuCode in seq.menuCodes!!) {
                val menuIterator: MutableListIterator<MenuItemModel> = homeMenuItems.listIterator()
                while (menuIterator.hasNext()) {
                    val productData: MenuItemModel = menuIterator.next()
                    if (categoryId != "1") {
                        // Category "1" keeps whatever best-seller flag the item already had.
                        productData.isBestSeller = top10ProductIds?.contains(productData.id) ?: false
                    }
                    productData.isPreviousOrder =
                        GenericApiController.previousOrderProductIds?.contains(productData.id) ?: false
                    // When menuCode is a String, this is a substring test, so one code can match
                    // several item codes.
                    if (menuCode.contains(productData.code)) {
                        itemCodes.add(productData)
                        menuIterator.remove()
                    }
                }
            }
        }
        if (itemCodes.size > 0) {
            homeMenuItems.addAll(0, itemCodes)
            itemCodes.clear()
        }
    }

    private fun applySortToModules(
        sort: SortingBottomSheet.SortType?,
        homeInfoApiAdapterData: ArrayList<HomeViewModule>
    ): ArrayList<HomeViewModule> {
        if (sort == SortingBottomSheet.SortType.Reset) {
            return homeInfoApiAdapterData
        } else {
            val moduleList: ArrayList<HomeViewModule> = ArrayList()
            val moduleItems: ArrayList<HomeViewModule> = ArrayList()
            var lastCategoryId = "-1"
            val homeInfoApiAdapterData1 = HomeInfoApiAdapterData()
            homeInfoApiAdapterData1.moduleItems.addAll(homeInfoApiAdapterData)
            // Reset returns the caller's list untouched; any other sort copies it and then clears
            // it, so afterwards the caller's list is empty and only the returned list holds the
            // modules.
            homeInfoApiAdapterData.clear()
            /*Extract Category Items*/
            homeInfoApiAdapterData1.moduleItems.forEachIndexed { index: Int, module: HomeViewModule ->
                when (module.viewType) {
                    105 -> {
                        val menuItem = module.module as MenuItemModel
                        if (lastCategoryId != menuItem.categoryId) {
                            //next category started, lets sort the category items if needed
                            if (moduleItems.isNotEmpty()) {
                                //sort the items
                                sortHomeViewModules(sort, moduleItems)
                                moduleList.addAll(moduleItems)
                                moduleItems.clear()
                            }
                            //add category title and Update the category id
                            moduleList.add(HomeViewModule(
                                CategoryTitleData(menuItem.categoryId, menuItem.categoryName, menuItem.moduleProps), 115, module.modulePos))
                            moduleItems.add(module)
                        } else {
                            //add module items
                            moduleItems.add(module)
                        }
                        lastCategoryId = menuItem.categoryId
                    }

                    110 -> {
                        val horizontalProductsData1 = module.module as HorizontalProductsData
                        val homeHorizontalItems = ArrayList<MenuItemModel>()
                        // Sorting a copy and wrapping it in a new HorizontalProductsData keeps the
                        // original row's list in its old order. Sort types other than the two
                        // price orders keep the items as they are.
                        homeHorizontalItems.addAll(horizontalProductsData1.menuItems)
                        if (homeHorizontalItems.isNotEmpty()) {
                            when (sort) {
                                SortingBottomSheet.SortType.High_to_Low -> {
                                    Collections.sort<MenuItemModel>(homeHorizontalItems, MenuItemModel.NGSortByHighToLowPrice())
                                }

                                SortingBottomSheet.SortType.Low_to_High -> {
                                    Collections.sort<MenuItemModel>(homeHorizontalItems, MenuItemModel.NGSortByLowToHighPrice())
                                }

                                else -> {}
                            }
                        }
                        moduleList.add(HomeViewModule(HorizontalProductsData(horizontalProductsData1.categoryName, horizontalProductsData1.moduleProps, homeHorizontalItems),
                            110, module.modulePos))
                    }
                    115 -> {

                    }
                    else -> {
                        moduleList.add(module)
                    }
                }
            }
            /*Sort the Last category items*/
            sortHomeViewModules(sort, moduleItems)
            moduleList.addAll(moduleItems)

            return moduleList
        }
    }

    private fun refreshHomeData2() {
        // The offers flag is cleared before the banner is scheduled and the dismiss event fires.
        offersRefreshNeeded = false
        scheduleDeliveryGuaranteeBanner()
        dismissEvent.value = null
    }

    private fun isItemDisabledForOrderType(item: Item?): Boolean {
        val disabledOrderTypes = item?.disabledOrderTypes
        if (disabledOrderTypes.isNullOrEmpty()) return false
        // The delivery preference wins over the stored order type.
        if (DominosPreferences.getInstance().getBoolean("pref_is_delivery", false)) {
            if (item != null) {
                return item.disabledOrderTypes?.containsValueIgnoreCase("DELIVERY") == true
            }
            return false
        }

        return try {
            // A missing or unknown order type makes valueOf throw, and the catch below then falls
            // back to the delivery check.
            val orderType =
                DeliveryType.valueOf(DominosPreferences.getInstance().getString("order_type", "") ?: "")
            // Used as an expression, this when must cover every DeliveryType, so adding a constant
            // needs a new branch here.
            return when (orderType) {
                DeliveryType.DINEIN -> {
                    if (item != null) {
                        return item.disabledOrderTypes?.containsValueIgnoreCase("DINE_IN") == true
                    }
                    return false
                }
                DeliveryType.CURBSIDE,
                DeliveryType.P -> {
                    if (item != null) {
                        return item.disabledOrderTypes?.containsValueIgnoreCase("PICKUP") == true
                    }
                    return false
                }
            }
        } catch (e: Exception) {
            if (item != null) {
                return item.disabledOrderTypes?.containsValueIgnoreCase("DELIVERY") == true
            }
            return false
        }
    }

    private fun notifyOrderTypeTab() {
        // A missing or negative index sends no event.
        moduleIndexes["ORDER_TYPE_TABS"]?.takeIf { it >= 0 }?.let { index ->
            positionEvent.value = index
        }
    }

    private fun finishLoading() {
        // A null token removes every pending callback and message on this handler, not just the
        // loading timeout.
        handler.removeCallbacksAndMessages(null)
        UtilKt.setPaginationEnabled(true)
        loadingLiveData2.value = true
    }

    private fun resolveCustomerAddressTag(): String {
        var addressTag = ""
        try {
            // Logged-out users never get a tag or an updated address id.
            if (!DominosPreferences.getInstance().getBoolean("is_login", false)) return ""
            // A missing coordinate reads as 0.0, which only matches an address saved at 0,0.
            val latitude = PrefUtil.getDouble(MyApplication.getInstance(), "lat", 0.0).toString()
            val longitude = PrefUtil.getDouble(MyApplication.getInstance(), "long", 0.0).toString()
            val savedAddresses = MyApplication.getInstance().mMyAddressList
            val addressHistory = MyApplication.getInstance().mLocalMyAddressList

            // Fall back to the locally stored addresses when no saved address is available
            val usesLocalAddresses = savedAddresses.isEmpty() && addressHistory.isNotEmpty()
            val addresses = if (usesLocalAddresses) addressHistory else savedAddresses

            // There is no break, so when several addresses match, the last one decides the stored
            // address id, tag and city.
            for (myAddress in addresses) {
                if (StringUtils.hasValue(myAddress.latitude) && StringUtils.hasValue(myAddress.longitude)) {
                    if (!BaseActivity.checkIfNewLocationNotMatchesSavedAddress(latitude, longitude, myAddress)) {
                        // The address id is stored even when the address has no name, but the tag
                        // is only set when there is one.
                        DominosPreferences.getInstance().putString("address_id", myAddress.address_id)
                        if (StringUtils.hasValue(myAddress.customer_address_name)) {
                            DominosPreferences.getInstance().putString("pref_nex_gen_address_tag", myAddress.customer_address_name)
                            DominosPreferences.getInstance().putString("pref_top_10_city", myAddress.city)
                            addressTag = myAddress.customer_address_name
                            // The analytics event is logged only when the match came from the
                            // local fallback list.
                            if (usesLocalAddresses) {
                                try {
                                    JFlEvents.getInstance().generalEvents()
                                        .setEventName("emptyAddressList")
                                        .setEventDescription("AddressList is Empty")
                                        .logEvent("emptyAddressList")
                                } catch (ex: Exception) {
                                    DominosLog.logError(TAG, ex.message)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
        return addressTag
    }

    private fun getOrderETA(recentOrder: TrackOrderResponse) {
        viewModelScope.launch(Dispatchers.Default) {
            val resource = makeAPICall(ApiEndpoint.REQUEST_TRACK_ORDER) {
                cartController.getTrackOrderMap(recentOrder)
            }
            try {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val response = resource.data as? TrackOrderMapResponse
                        // An empty ETA leaves the track-order module unchanged.
                        if (!response?.eta.isNullOrEmpty()) {
                            getOrderStatus().setOrderETA(response?.eta)
                            // View type 109 is the track-order module, placed at the index stored
                            // under "TRACK_ORDER".
                            getHomeViewModuleUpdates().value = HomeViewModule(getOrderStatus(), 109, getCartCounts().get("TRACK_ORDER"))
                        }
                    }
                    ResourceStatus.FAILURE -> failureEvent().value = null
                    ResourceStatus.NO_NETWORK -> getNoNetworkEvent().value = null
                    else -> {}
                }
            } catch (e: Exception) {
                DominosLog.logError(getTag(), e.message)
            }
        }
    }

    private fun isComboVegetarian(comboItem: DynamicComboReorder.Data): Boolean {
        // Any NON_VEG marker makes the combo non-vegetarian. A missing foodType counts as
        // vegetarian, and an empty combo returns true.
        if ("NON_VEG".equals(comboItem.product?.foodType, ignoreCase = true)) return false
        for (childItem in comboItem.childItems ?: ArrayList<DynamicComboReorder.Data.ChildItem>()) {
            if ("NON_VEG".equals(childItem?.product?.foodType, ignoreCase = true)) return false
            // Added and replaced toppings are only checked on children marked as pizza.
            if (childItem != null && childItem.pizza == true) {
                for (addTop in childItem.addTopngs ?: ArrayList<DynamicComboReorder.Data.ChildItem.Topping>()) {
                    if ("NON_VEG".equals(addTop?.foodType, ignoreCase = true)) return false
                }
                for (repTop in childItem.repTopngs ?: ArrayList<DynamicComboReorder.Data.ChildItem.Topping>()) {
                    if ("NON_VEG".equals(repTop?.foodType, ignoreCase = true)) return false
                }
            }
        }
        return true
    }
}

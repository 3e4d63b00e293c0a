package com.Bralenor.activity.fragment.next_gen_home

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.DynamicComboProductsModel
import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.DynamicComboProductsData
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.reward.TermsConditionResponse
import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingModel
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch

class NextGenHomeViewModel : NetworkingBaseViewModel(), q {

    companion object {

        private val TAG: String = NextGenHomeViewModel::class.java.simpleName

        /**
         * These flags live in the companion object, so every instance of this view model shares
         * them for the life of the process.
         */
        private var homeRefreshNeeded: Boolean = false
        private var storeSelected: Boolean = false
        private var offersRefreshNeeded :Boolean = false
        private var offersLoaded :Boolean = false
        private var rewardsLoaded :Boolean = false

        fun getTag():String{
            return TAG
        }


        fun setHomeRefreshNeeded(value: Boolean) {
            homeRefreshNeeded = value
        }

        fun setOffersRefreshNeeded(value: Boolean) {
            offersRefreshNeeded = value
        }

        fun isStoreSelected(): Boolean{
            return storeSelected
        }


        fun setOffersLoaded(value: Boolean) {
            offersLoaded = value
        }
        fun isOffersLoaded():Boolean{
            return offersLoaded
        }


        fun setRewardsLoaded(value: Boolean) {
            rewardsLoaded = value
        }

        fun isRewardsLoaded():Boolean{
            return rewardsLoaded
        }

        /**
         * Only the home-refresh, offers-loaded and rewards-loaded flags are cleared here;
         * offersRefreshNeeded and storeSelected keep their values.
         */
        fun resetFlags(){
            setHomeRefreshNeeded(false)
            setOffersLoaded(false)
            setRewardsLoaded(false)
        }

    }

    private var categoryDetailsMap: ConcurrentHashMap<String, CategoryDetails> = ConcurrentHashMap()
    private lateinit var handler: Handler
    private var isInitialized = false
    private var storeResponse: BaseStoreResponse? = null
    private var filterTypeResponse: FilterTypeResponse? = null
    private var currentCategoryId = ""
    private val cartController: StoreController = StoreController(MyApplication.getInstance())
    private val addressController: StoreLocationHelper = StoreLocationHelper(MyApplication.getInstance())
    private val pickUpLocationRepository: SelectPickUpLocationRepository = SelectPickUpLocationRepository()
    private val locationEvent: SingleLiveEvent<LocationData> = SingleLiveEvent()
    private val homeModuleLiveData = MutableLiveData<HomeViewModule>()
    private val termsConditionLiveData: MutableLiveData<TermsConditionResponse> =
        MutableLiveData()
    private val errorEvent: SingleLiveEvent<ErrorResponseModel> = SingleLiveEvent()
    private val productTagData = HomeProductTagData(null, null)
    private lateinit var loadingLiveData2: MutableLiveData<Boolean>
    private val booleanEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val positionEvent2: SingleLiveEvent<Int> = SingleLiveEvent()
    private lateinit var menuItemsEvent3: SingleLiveEvent<Triple<List<MenuItemModel>, String, Int>>
    private lateinit var offersLiveData: MutableLiveData<OfferLandingModel>
    private var productDefinitions: ArrayList<ProductDefinition>? = null
    private var addOnGroups: ArrayList<AddOnGroupDefinition>? = null
    private lateinit var homeModulesLiveData: MutableLiveData<List<HomeViewModule>>
    private lateinit var homeModules: LiveData<List<HomeViewModule>>
    private lateinit var categoryLive: MutableLiveData<String>


    private fun fetchDynamicComboData(menuType: String, title: String, dynamicComboProps: ModuleProps?) {
        // The definitions are emptied before the request starts, so they stay empty if the call
        // fails or returns no data.
        productDefinitions?.clear()
        addOnGroups?.clear()
        // Taken before the coroutine starts so the error event reports time from the moment the
        // request was issued.
        val startTime = System.currentTimeMillis()

        viewModelScope.launch {

            val apiResponse = makeAPICall(
                ApiEndpoint.REQUEST_DYNAMIC_COMBO,
                FetchDynamicComboDataCall(
                    menuType, dynamicComboProps
                )
            )
            when (apiResponse.status) {
                ResourceStatus.SUCCESS -> {
                    // A successful call with no data ends here, with no menu-item clear, no module
                    // posted and no error event.
                    if (apiResponse.data == null) return@launch
                    getMenuItems2().clear()
                    val data = apiResponse.data as DynamicComboProductsModel?
                    val responseData = data?.responseData
                    // Each list is copied into a new ArrayList, and a missing list becomes an
                    // empty one, so the setters never receive null.
                    setProductDefinitions(
                        ArrayList(
                            responseData?.productDefinitions ?: ArrayList()
                        )
                    )
                    setAddOnGroups(
                        ArrayList(
                            responseData?.addOnGroupDefinitions ?: ArrayList()
                        )
                    )
                    setAddons(ArrayList(responseData?.addons ?: ArrayList()))
                    setAttributes(
                        ArrayList(
                            responseData?.productAttributes ?: ArrayList()
                        )
                    )
                    val comboMap = responseData?.comboDefinitions

                    // Combos are ordered by the SKU order carried in dynamicComboProps before they
                    // are shown.
                    val itemCombos =
                        UtilKt.sortCombosBySkuOrder(comboMap, dynamicComboProps)

                    // The holder is looked up by title; if none is registered, the updates below
                    // do nothing, but a module is still posted with null data.
                    val comboData =
                        getDynamicComboProductsMap()[title] as DynamicComboProductsData?
                    for (combo in itemCombos ?: emptyList()) {
                        // Each combo is filled in from the definitions, add-ons and attributes
                        // just stored, before it is added to the home list.
                        updateComboItems(
                            combo,
                            getProductDefinitions(),
                            getAddOnGroups(),
                            getAddons(),
                            getAttributes()
                        )
                    }
                    // A fresh list each time, so repeated fetches replace the shown combos rather
                    // than append to them.
                    comboData?.comboHomeItem = ArrayList()
                    if (itemCombos?.isNotEmpty() == true) {
                        comboData?.comboHomeItem?.addAll(
                            itemCombos
                        )
                    }
                    // The props object itself is added last as the explore entry, and only when at
                    // least one combo exists.
                    if (dynamicComboProps?.comboExploreBtnVisible == true) {
                        if (itemCombos != null && itemCombos.size > 0) {
                            comboData?.comboHomeItem?.add(dynamicComboProps)
                        }
                    }
                    // Elvis binds tighter than the comparison, so this reads (size ?: 0) <= 0 and
                    // hides the view when the list is null or empty.
                    comboData?.hideView = itemCombos?.size?:0 <=0


                    // The cart count is looked up with the same title key used for the combo
                    // holder.
                    val homeModule = HomeViewModule(
                        comboData, 132, getCartCounts()[title]
                    )
                    val dynamicComboProductsLiveData = getProductModules()
                    dynamicComboProductsLiveData.m(
                        homeModule
                    )
                }

                else -> {
                    // Falls back to a fixed message when the error carries no display text.
                    ComboAnalytics.trackDynamicComboError(
                        apiResponse.error?.displayMsg ?: "Value Combos Error",
                        startTime
                    )
                }
            }
        }

    }

    private fun logOfferMethodCheckFail(
        screenName: String?,
        fetchOffersUsingXlabs: Boolean?,
        disableOfferFromConfig: Boolean?,
        isLoggedIn: Boolean,
        isFrequency: String,
        lastSelectedOrderType: String?,
        extractedStoreName: String?,
        appliedCouponCode: String?,
        disableForOrderType: String?,
        disabledForStores: String?
    ) {
        // Analytics failures are only logged, so a broken event never interrupts the offer flow.
        try {
            // Null inputs are sent as empty strings, except the store name, which is passed
            // through as is.
            JFlEvents.getInstance()
                .generalEvents
                .setFetchOfferModule(screenName ?: "")
                .setOrderType(lastSelectedOrderType ?: "")
                .setLoginStatus(if (isLoggedIn) "Logged In " else "Not Logged In")
                .setFrequency(isFrequency)
                .setXlabsImplementation(
                    if (fetchOffersUsingXlabs == true) "xlab"
                    else "na"
                )
                .setStoreName(extractedStoreName)
                .setCouponCode(appliedCouponCode ?: "")
                .setDisableForStores(disabledForStores ?: "")
                .setDisableForOrderType(disableForOrderType ?: "")
                .setDisableOfferFromConfig(
                    if (disableOfferFromConfig == true) "disabled"
                    else "not disabled"
                )
                .fireEventByName("Offer Landing Method Check Fail")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Sends the same module field as logOfferModuleName but under a different event name.
     */
    private fun logOfferMethodCheckPass(isFrequency: String?) {
        try {
            JFlEvents.getInstance().generalEvents.setFetchOfferModule(isFrequency ?: "")
                .fireEventByName("Offer Landing Method Check Pass")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Runs only for a logged-in user whose quick-order data has a reorder URL.
     */
    private fun fetchDynamicComboReorder() {
        viewModelScope.launch {
            if (!DominosPreferences.getInstance().getBoolean(
                    "is_login",
                    false
                )
            ) {
                return@launch
            }
            val endpoint = getQuickOrderData().reorderApiUrl
            // A null or empty URL skips the network call entirely.
            if (endpoint.isNullOrEmpty()) {
                return@launch
            }
            val apiResponse = makeAPICall(
                ApiEndpoint.REQUEST_REORDER_COMBO,
                FetchDynamicComboReorderCall(this@NextGenHomeViewModel)
            )
            when (apiResponse.status) {
                ResourceStatus.SUCCESS -> {
                    // Stored first; the loop below then edits the items returned by
                    // getDynamicComboReorder() in place.
                    setComboReorder(apiResponse.data as DynamicComboReorder?)
                    val dynamicComboReorderData1 = getDynamicComboReorder()
                    dynamicComboReorderData1?.data?.let { lis ->
                        for (data in lis) {
                            if (data?.menuType == "DYNAMIC_COMBO") {
                                val reorderData = (apiResponse.data as DynamicComboReorder?)
                                val comboItem =
                                    reorderData?.comboDefinitions?.firstOrNull { combo -> combo.skuId == data.parentId }
                                // Defaults to 0 when no quantity has been recorded for this SKU.
                                val appliedLimit =
                                    MyApplication.getInstance().productQuantities?.get(comboItem?.skuId)
                                        ?: 0

                                val result = calculateComboPrices(
                                    comboItem = comboItem,
                                    productDefinitions = reorderData?.productDefinitions as ArrayList<ProductDefinition>?,
                                    reorderComboData = data,
                                    appliedLimit = appliedLimit,
                                    addOnGroups = reorderData?.addOnGroupDefinitions as ArrayList<AddOnGroupDefinition>?,
                                    addOnItems = reorderData?.addOn as ArrayList<Addon>?

                                )
                                // The triple holds the regular price first, the current price
                                // second and the menu items third; a null result sets all three to
                                // null.
                                data.currentPrice = result?.second
                                data.regularPrice = result?.first
                                data.menuItems = result?.third
                                data.imageUrl = Util.resolveCdnUrl(
                                    data.product?.imageUrl,
                                    MyApplication.getInstance().applicationContext
                                )
                                // Veg status comes from the priced menu items when there are any,
                                // otherwise from the item itself.
                                data.itemVeg =
                                    if (result?.third?.isNotEmpty() == true) {
                                        !UtilKt.hasNonVegItems(result?.third!!)
                                    } else {
                                        isVegReorderItem(data)
                                    }
                            }
                        }
                    }

                    //Category level filtering
                    val filteredReorderComboData = ArrayList<DynamicComboReorder.Data>()
                    getDynamicComboReorder()?.data?.let { items ->
                        for (data in items) {
                            // Only non-combo items in legacy mode with session category exclusion
                            // on are filtered, and they are kept only when isApplicableCategory
                            // returns false. All other items are kept.
                            if (data.menuType != "DYNAMIC_COMBO" && UtilKt.isLegacyMode() && DominosPreferences.getInstance().getBoolean(
                                    "pref_use_category_exclusion_in_current_session",
                                    false
                                )
                            ) {
                                //do filtering for legacy only
                                val isCategoryAllowed =
                                    isApplicableCategory(data.categoryIdSet)
                                if (!isCategoryAllowed)
                                    filteredReorderComboData.add(data)
                            } else {
                                filteredReorderComboData.add(data)
                            }
                        }
                    }
                    // Always replaced, so a response with no data leaves an empty reorder list.
                    getQuickOrderData().reorderItemsCombo = filteredReorderComboData
                    val homeModule = HomeViewModule(
                        getQuickOrderData(),
                        121,
                        getCartCounts()["REORDER_ITEMS_WISE"]
                    )
                    // Posted to the secondary module stream, with the cart count read under the
                    // "REORDER_ITEMS_WISE" key.
                    getSecondaryModuleData().m(homeModule)
                }

                else -> {

                }
            }

        }
    }

    private fun logOfferModuleName(isFrequency: String?) {
        try {
            JFlEvents.getInstance().generalEvents.setFetchOfferModule(isFrequency ?: "")
                .fireEventByName("Offer Landing Module Name")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }
}

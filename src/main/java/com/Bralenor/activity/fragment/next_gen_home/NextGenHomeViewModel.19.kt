package com.Bralenor.activity.fragment.next_gen_home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.ComboOutOfStockModel
import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.dynamiccombo.data.Group
import com.Bralenor.dynamiccombo.data.Item
import com.Bralenor.dynamiccombo.data.Product
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.QuickOrderData
import com.Bralenor.models.orders.OrderHistoryResponse
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderWidgetData
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.UtilKt
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NextGenHomeViewModel : NetworkingBaseViewModel(), q {
    private val pickUpLocationRepository: SelectPickUpLocationRepository = SelectPickUpLocationRepository()
    private var fetchJob: Job? = null
    private var fetchPosition: Int? = null
    fun startFetchingForPosition(position: Int) {
        // Get the orderId for the current position
        val orderId = postOrderWidgetData.ngPostOrderWidgetResponse?.data?.getOrNull(position)?.orderData?.id

        // If we don't have an orderId, or if we're already fetching for this position, skip.
        if (orderId == null || fetchPosition == position) {
            AppLogger.logInfo("API_DEBUG", "⚠️ Skipping fetch: orderId is null or already fetching")
            return
        }

        // If current fetchJob is running, cancel it. This ensures only one job runs at a time.
        stopAutoFetching()

        AppLogger.logInfo("API_DEBUG", "🚀 Starting fetch loop for position: $position")

        // Save current position before starting job
        fetchPosition = position

        // fetchPosition is set before launching, so a repeated call for the same position returns
        // early instead of starting a second loop.
        fetchJob = viewModelScope.launch(Dispatchers.b()) {
            // Fetches when the order is flagged or its last fetch is at least a minute old
            while (isActive) {
                val now = System.currentTimeMillis()
                // An order with no stored record defaults to a zero timestamp with the flag set,
                // so the first pass for a new order always fetches.
                val fetchInfo = getOrderFetchTimes()[orderId] ?: Pair(0L, true)
                val (lastSuccessMS, boolA) = fetchInfo

                // The order is fetched when its flag is set or 60000 ms have passed since its last
                // success. For example, a last success at 10000 and now at 70000 gives exactly
                // 60000, so it fetches, while now at 69999 skips.
                if (boolA || now - lastSuccessMS >= 60000) {
                    // api hit
                    AppLogger.logInfo("API_DEBUG","in api hit block")
                    withContext(Dispatchers.b()) {
                        FetchDelayCoroutine(position, now)
                    }
                }
            }
        }
    }
    /**
     * This is a no-op on a null job. Clearing fetchPosition lets the same position be started
     * again afterwards.
     */
    fun stopAutoFetching() {
        fetchJob?.cancel()
        fetchJob = null
        fetchPosition = null // reset tracking
        AppLogger.logInfo("API_DEBUG", "🛑 Stopped auto-fetching.")
    }
    private var dynamicComboReorder: DynamicComboReorder? = null
    private var isFirstLoad = false
    private val cartController =
        StoreController(MyApplication.getInstance())
    private val addressController =
        StoreLocationHelper(MyApplication.getInstance())
    private var storeResponse: BaseStoreResponse? = null
    /**
     * Calling the getter before this is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var loadingLiveData: MutableLiveData<Boolean>
    /**
     * Calling getRefreshState before this is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var loadingLiveData2: MutableLiveData<Boolean>
    private val homeViewModuleLiveData = MutableLiveData<HomeViewModule?>()
    private val locationEvent = SingleLiveEvent<LocationData?>()
    private var filterTypeResponse: FilterTypeResponse? = null
    private var menuSequenceResponse: MenuSequenceResponse? = null
    private var isInitialized = false
    private val quickOrderData = QuickOrderData(null, OrderHistoryResponse(), null, null, null)
    private val postOrderWidgetData = NextGenPostOrderWidgetData(null, null, null)
    private val productTagData = HomeProductTagData(null, null)
    private var categoryDetailsMap = ConcurrentHashMap<String, CategoryDetails>()
    private val positionEvent2 = SingleLiveEvent<Int?>()
    private var isCartSynced = false
    private var currentCategoryId = ""

    private lateinit var boolEventA: SingleLiveEvent<Boolean>

    fun getHomeViewModuleData(): MutableLiveData<HomeViewModule?> {
        return homeViewModuleLiveData
    }

    fun getRefreshState(): MutableLiveData<Boolean> {
        return loadingLiveData2
    }

    fun sendLocationPermissionEvent(action: String, label: String) {
        try {
            JFlEvents.getInstance().generalEvents
                .setEventName("Location Permission On Home Screen")
                .setAction(action)
                .setLabel(label)
                .setScreen("nextgen home screen")
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                .fireEventByName("Location_Permission_On_Home")
        } catch (e: Exception) {
            // Analytics failures are logged and swallowed, so the permission flow is not
            // interrupted.
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * This returns empty lists and a null definition when dynamicComboReorder is null. imageUrls
     * and halfProductArray get one entry per inactive child. productItems, modifierItems and
     * itemCounts get entries only for default products that build a non-null combo item, so their
     * lengths can differ from the first two.
     */
    fun buildComboOutOfStockModel(comboData: DynamicComboReorder.Data): Pair<ComboOutOfStockModel, ArrayList<ArrayList<String>>> {
        var matchingComboDefinition: ComboDefinition? = null
        val productItems = ArrayList<MenuItemModel>()
        val imageUrls = ArrayList<Pair<String?, Any?>>()
        val modifierItems = ArrayList<String?>()
        val itemCounts = ArrayList<Int>()
        val halfProductArray = ArrayList<ArrayList<String>>()

        dynamicComboReorder?.let {
            matchingComboDefinition = it.comboDefinitions?.firstOrNull { def ->
                comboData.skuId == def.skuId
            }

            ComboAnalytics.setReorderData(comboData)

            comboData.childItems?.forEach { childItem ->
                childItem?.let {
                    // === Handle group/default/product state ===
                    val isComboDisabled = it.inactive == true
                    val isIndependentPizzaCrustDisabled = it.pizza == true && it.variantInactive == true

                    if (isComboDisabled || isIndependentPizzaCrustDisabled) {

                        // === pizzaCrustDisable ===
                        if (it.pizza == true && it.variantInactive == true && it.inactive == false) {
                            imageUrls.add(Pair(it.crust?.name, it.pricePerQty))
                            halfProductArray.add(arrayListOf("crust unavailable"))
                        } else {
                            imageUrls.add(Pair(it.product?.name, it.pricePerQty))
                            halfProductArray.add(arrayListOf("item out of stock"))
                        }

                        val defaultGroup: Group? = matchingComboDefinition?.groups?.firstOrNull { group ->
                            it.groupId == group?.groupUID
                        }

                        var defaultItemToUse: Item? = defaultGroup?.items?.firstOrNull { item ->
                            item?.default ?: false
                        }

                        // ✅ Control disable at items level in default items if true make false
                        val currentDefaultItem = defaultItemToUse
                        // This changes the default flag on the combo definition objects held by
                        // dynamicComboReorder, so later calls on the same data see the reassigned
                        // defaults.
                        if (currentDefaultItem != null && currentDefaultItem.default == true && isItemDisabledForOrderType(currentDefaultItem)) {
                            currentDefaultItem.default = false

                            val groupItems = defaultGroup?.items ?: ArrayList()
                            // indexOfFirst returns -1 when every item is disabled. The group is
                            // then left with no default, and defaultItemToUse still points at the
                            // disabled item.
                            val nextIndex = groupItems.indexOfFirst { item ->
                                !isItemDisabledForOrderType(item)
                            }
                            // ✅ If an available item was found, make it the default
                            if (nextIndex >= 0) {
                                val nextItem = groupItems[nextIndex]
                                nextItem?.default = true
                                defaultItemToUse = nextItem
                            }
                        }

                        val productDef: ProductDefinition? = dynamicComboReorder?.productDefinitions?.firstOrNull { prodDef ->
                            prodDef.productMasterUID == (defaultItemToUse?.productMasterId)
                        }

                        // === Product Disabe ===
                        val selectedProduct: Product? = defaultItemToUse?.products?.firstOrNull { it?.default == true }

                        // ✅ If  disable item, deselect it
                        if (selectedProduct != null && selectedProduct.default == true && isProductDisabledForOrderType(selectedProduct)) {
                            // Disable the currently selected item
                            selectedProduct.default = false
                            // Find the first available item to be the new default
                            defaultItemToUse?.products?.firstOrNull { product ->
                                !isProductDisabledForOrderType(product)
                            }?.default = true // ✅ Set the new default
                        }

                        val sizeElementProducts = HashMap<String?, HashMap<String?, Product?>>()

                        // === Section: Add-on Handling ===
                        val addOnGroupWithProduct = HashMap<String?, Group?>()
                        // Every group in the combo is scanned, keyed by the skuId of its default
                        // product, with a null skuId stored as "". When two groups share a default
                        // skuId, the later group overwrites the earlier one.
                        matchingComboDefinition?.groups?.forEach { cdGroup ->
                            var productMap = HashMap<String?, Product?>()

                            cdGroup?.items?.firstOrNull { itm -> itm?.default ?: false }?.let { selectedItem ->
                                selectedItem.products?.forEach { prodItem ->
                                    productMap[prodItem?.skuId ?: ""] = prodItem
                                }

                                selectedItem.products?.firstOrNull { it?.default ?: false }?.let { selectedProductItem ->
                                    addOnGroupWithProduct[selectedProductItem.skuId ?: ""] = cdGroup
                                    sizeElementProducts[selectedProductItem.skuId ?: ""] = productMap
                                }
                            }
                        }

                        // === Combo Item Construction ===
                        var quantity = MyApplication.getInstance().productQuantities?.get(matchingComboDefinition?.skuId) ?: 0

                        defaultItemToUse?.products?.forEach { currentProduct ->
                            if (currentProduct != null && currentProduct.default == true) {
                                val comboItem: MenuItemModel? = UtilKt.createDynamicComboItem(
                                    matchingComboDefinition?.skuId ?: "",
                                    productDef?.productMasterUID ?: "",
                                    currentProduct.skuId ?: "",
                                    sizeElementProducts[currentProduct.skuId] ?: HashMap(),
                                    addOnGroupWithProduct[currentProduct.skuId]?.groupUID ?: "",
                                    dynamicComboReorder?.productDefinitions as ArrayList<ProductDefinition?>?,
                                    dynamicComboReorder?.addOnGroupDefinitions as ArrayList?,
                                    dynamicComboReorder?.addOn as ArrayList?,
                                    dynamicComboReorder?.productAttributes as ArrayList?, quantity > 0
                                )

                                if (comboItem != null) {
                                    productItems.add(
                                        CustomizedMenuItemORM.fillCustomizedDetails(
                                            MyApplication.getInstance(),
                                            comboItem,
                                            false
                                        )
                                    )

                                    modifierItems.add(addOnGroupWithProduct[currentProduct.skuId]?.groupName ?: "")
                                    // This counts only the add-on items still available for the
                                    // order type. It is 0 when the product has no add-on group.
                                    itemCounts.add(addOnGroupWithProduct[currentProduct.skuId]?.items?.count { group -> !isItemDisabledForOrderType(group) } ?: 0)
                                }
                            }
                        }
                    }
                }
            }
        }

        return Pair(
            ComboOutOfStockModel(
                imageUrls,
                productItems,
                matchingComboDefinition,
                modifierItems,
                itemCounts
            ), halfProductArray
        )
    }

    fun getLoadingState(): MutableLiveData<Boolean> {
        return loadingLiveData
    }

    fun startBackgroundTask() {
        // Because this is launched in viewModelScope, the task is cancelled when the view model is
        // cleared.
        viewModelScope.launch(Dispatchers.b()) {
            runBackgroundTask()
        }
    }

    companion object {
        /**
         * Companion state is shared by every instance of this view model.
         */
        private var autoFetchPaused = false
        private lateinit var TAG: String
    }
}

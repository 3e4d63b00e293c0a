package com.Bralenor.activity.fragment.next_gen_home

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingEventModel
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.dynamiccombo.data.Group
import com.Bralenor.dynamiccombo.data.Product
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.jfllocation.LocationData
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.CategoryDetails
import com.Bralenor.models.next_gen_home.CategoryTagItem
import com.Bralenor.models.next_gen_home.HomeProductTagData
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.ProductCategoryResponse
import com.Bralenor.repository.SelectPickUpLocationRepository
import com.Bralenor.storestatus.StoreMessageStatus
import com.Bralenor.transitions.TitleSubtitle
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.UtilKt
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.a0
import kotlinx.coroutines.launch

class NextGenHomeViewModel :
    NetworkingBaseViewModel(),
    q {

    private var storeResponse2: BaseStoreResponse? = null
    private var menuSequenceResponse: MenuSequenceResponse? = null

    private val storeController = StoreController(MyApplication.getInstance())
    private val addressController = StoreLocationHelper(MyApplication.getInstance())

    private val pickUpLocationRepository = SelectPickUpLocationRepository()

    private val locationEvent = SingleLiveEvent<LocationData>()
    private val navigationEvent = SingleLiveEvent<TitleSubtitle>()
    private val locationEvent2 = SingleLiveEvent<Boolean?>()
    private val categoryTagsLiveData =
        MutableLiveData<Pair<ProductCategoryResponse, Map<String, CategoryTagItem>?>?>()
    private val boolEvent = SingleLiveEvent<Boolean>()
    private val homeProductTagData = HomeProductTagData(null, null)
    private var categoryDetailsMap = ConcurrentHashMap<String, CategoryDetails>()
    private val intEvent = SingleLiveEvent<Int>()
    private var selectedTag = ""
    lateinit var loyaltyProgramList: ArrayList<String>
    private var isInitialized = false
    private var resumedOnce = false
    private val loadingLiveData: MutableLiveData<Boolean>
    private val handler: Handler
    private var productAttributes: ArrayList<Attribute>? = null

    /**
     * These flags belong to the class, not to one instance. Every view model sees them, and they
     * keep their values after a view model is cleared.
     */
    companion object {
        private var isStoreUpdated = false
        private var isHomeDataRefreshed = false
    }

    fun calculateComboItems(
        comboDefinition: ComboDefinition?,
        productDefinitionArrayList: ArrayList<ProductDefinition>?,
        addOnGroupDefinitionArrayList: ArrayList<AddOnGroupDefinition?>?,
        addOnArrayList: ArrayList<Addon?>?,
        qty: Int,
        comboData: DynamicComboReorder.Data?,
        attributesArrayList: ArrayList<Attribute?>?,
    ): Triple<Double, Double, ArrayList<MenuItemModel>>? {
        try {
            UtilKt.fillEventDefaults(comboDefinition)
            // A quantity of zero means the combo is rebuilt from an earlier order. Each group's
            // default item and product are reset to match the sku stored for that group.
            if (qty == 0) {
                // Restore the previously ordered selection of every group
                val selectedDataMap: MutableMap<String?, DynamicComboReorder.Data.ChildItem?> = HashMap()
                comboData?.childItems?.forEach {
                    it?.groupId?.let { it1 ->
                        selectedDataMap[it1] = it
                    }
                }
                comboDefinition?.groups?.forEach { group ->
                    val selectedData = selectedDataMap[group?.groupUID]
                    // Groups with no stored sku keep their current defaults. In a group that has
                    // one, every item whose products do not include that sku loses its default
                    // flag.
                    if (selectedData?.skuId != null) {
                        group?.items?.let { items ->
                            for (item in items) {
                                var selectionFlag = false
                                item?.products?.forEach {
                                    if (selectedData.skuId == it?.skuId) {
                                        item.products.forEach { product -> product?.default = false }
                                        it.default = true
                                        selectionFlag = true
                                    }
                                }
                                if (selectionFlag) {
                                    item?.default = true
                                } else {
                                    item?.default = false
                                }
                            }
                        }
                    }
                }
            }
            val defaultProductsList: MutableList<String> = ArrayList()
            val defaultGroupMap: MutableMap<String, Group> = HashMap()
            val comboGeneratedCartObj: ArrayList<MenuItemModel> = ArrayList()
            if (qty > 0 && !UtilKt.getComboSelectedDataMap().isEmpty()) {
                currentComboDefinitionGroups@ comboDefinition?.groups?.forEach { group ->
                    group?.items?.forEach { item ->
                            val comboSessionSelectedData =
                                comboDefinition.skuId.let {
                                    // Session selections are keyed by
                                    // parentSkuId$comboSkuId$groupUID. If several items in a group
                                    // carry an isDefault selection, the last one handled ends up
                                    // as the group's default.
                                    UtilKt.getComboSelectedData(
                                        "${item?.parentSkuId}$${it}$${group.groupUID}"
                                    )
                                }
                            comboSessionSelectedData?.let {
                                if ((it.isDefault == true)) {
                                    group.items.forEach { item -> item?.default = false }
                                    item?.default = it.isDefault
                                    item?.products?.forEach { product ->
                                        if (product?.skuId == it.selectedSizeId + "#" + it.selectedCrustId + "#" + item.parentSkuId
                                        ) {
                                            item.products.forEach { product -> product?.default = false }
                                            product?.default = true
                                        }
                                    }
                                }
                            }
                        }
                }
            }
            val groupedDefaultProductSkuMap: MutableMap<String, HashMap<String, Product?>?> = HashMap()
            comboDefinition?.groups?.forEach {

                    // Only the first item flagged as default is used. Any later item that is also
                    // flagged is ignored.
                    var activeDefaultItem =
                        it?.items?.firstOrNull { defaultItem -> defaultItem?.default == true }
                    // The fallback for items disabled for the order type runs only when qty is
                    // positive. In the reorder path a disabled default is kept.
                    if (qty > 0 &&
                        activeDefaultItem?.default == true &&
                        isItemDisabledForOrderType(activeDefaultItem)
                    ) {
                        activeDefaultItem.default = false
                        // Switch to the first item that is not disabled; keep the current one if there is none
                        val candidateItems = it?.items ?: ArrayList()
                        val firstAvailableIndex =
                            candidateItems.indexOfFirst { item -> !isItemDisabledForOrderType(item) }
                        // If every item is disabled, the original item is still used for pricing
                        // even though its default flag is now false.
                        if (firstAvailableIndex >= 0) {
                            val firstAvailableItem = candidateItems[firstAvailableIndex]
                            firstAvailableItem?.default = true
                            activeDefaultItem = firstAvailableItem
                        }
                    }

                    // Maps the sku of every product of the active item to that product
                    val skuListMap: HashMap<String, Product?> = HashMap()

                    activeDefaultItem?.products
                        ?.forEach { product ->
                            skuListMap[product?.skuId ?: ""] = product
                        }
                    var selectedVariant =
                        activeDefaultItem
                            ?.products
                            ?.firstOrNull { product -> product?.default == true }

                    if (qty > 0 &&
                        selectedVariant?.default == true &&
                        isProductDisabledForOrderType(selectedVariant)
                    ) {
                        selectedVariant.default = false
                        // Switch to the first product that is not disabled; keep the current one if there is none
                        val candidateProducts = activeDefaultItem?.products ?: ArrayList()
                        val firstAvailableIndex =
                            candidateProducts.indexOfFirst { product -> !isProductDisabledForOrderType(product) }
                        // If every product is disabled, the original variant is still priced even
                        // though its default flag is now false.
                        if (firstAvailableIndex >= 0) {
                            val firstAvailableVariant = candidateProducts[firstAvailableIndex]
                            firstAvailableVariant?.default = true
                            selectedVariant = firstAvailableVariant
                        }
                    }
                    // A group with no chosen variant adds nothing to the cart or to either total.
                    if (selectedVariant != null) {
                        defaultGroupMap[selectedVariant.skuId ?: ""] = it!!
                        defaultProductsList.add(selectedVariant.skuId + "$" + it.groupUID)
                        groupedDefaultProductSkuMap[selectedVariant.skuId + "$" + it.groupUID] = skuListMap
                    }
                }
            var defaultComboCartTotalPrice = 0.0
            var defaultComboCartOldPrice = 0.0
            // Every variant in every product definition whose sku matches a chosen default adds
            // one cart item and its price. A sku listed under two product definitions is therefore
            // counted twice.
            defaultProductsList.forEach { defaultSkuIdWithGroupId ->
                productDefinitionArrayList?.forEach { productDefinition ->
                    productDefinition.variants?.forEach {
                        // Entries have the form sku$groupUID and are split at the first '$'. For
                        // example, "X1$G2" gives sku "X1" and group "G2".
                        val defaultSkuId =
                            defaultSkuIdWithGroupId.substring(0, defaultSkuIdWithGroupId.indexOf('$'))
                        val defaultGroupId =
                            defaultSkuIdWithGroupId.substring(
                                defaultSkuIdWithGroupId.indexOf('$') + 1,
                                defaultSkuIdWithGroupId.length
                            )
                        if (defaultSkuId == it?.skuId) {
                            val comboGeneratedCartItemModel: MenuItemModel? =
                                UtilKt.createDynamicComboItem(
                                    comboDefinition?.skuId ?: "",
                                    productDefinition.productMasterUID ?: "",
                                    it?.skuId,
                                    groupedDefaultProductSkuMap[defaultSkuIdWithGroupId] ?: HashMap(),
                                    defaultGroupId,
                                    productDefinitionArrayList,
                                    addOnGroupDefinitionArrayList,
                                    addOnArrayList,
                                    attributesArrayList,
                                    qty > 0
                                )
                            comboGeneratedCartItemModel?.let { tempGeneratedCartItemModel ->
                                DominosLog.logInfo("morgan", tempGeneratedCartItemModel.name)
                                val itemPrices =
                                    CustomizedMenuItemORM.fillCustomizedDetails(
                                        MyApplication.getInstance(),
                                        tempGeneratedCartItemModel,
                                        false
                                    )
                                // Pizzas are priced with their customised total. Other items use
                                // the default price, and a missing price counts as zero.
                                val totalPrice =
                                    if (itemPrices.isItemPizza) itemPrices.getTotalPrice(
                                        itemPrices
                                    ).toDouble()
                                    else itemPrices.defaultPrice?.toDouble() ?: 0.0
                                val totalOldPrice =
                                    if (itemPrices.isItemPizza) itemPrices.mOldPriceOfPizza
                                    else itemPrices.originalPrice?.toDouble() ?: 0.0
                                defaultComboCartTotalPrice += totalPrice
                                defaultComboCartOldPrice += totalOldPrice
                                comboGeneratedCartObj.add(itemPrices)
                            }
                        }
                    }
                }
            }
            DominosLog.logInfo("morgan", "$defaultComboCartTotalPrice, $defaultComboCartOldPrice")
            UtilKt.syncComboItemToppings(comboDefinition, comboGeneratedCartObj)
            // The triple is ordered old price, current price, then the cart items, which is not
            // the order the running totals are declared in. A combo with no groups gives (0.0,
            // 0.0, empty list).
            return Triple(
                defaultComboCartOldPrice,
                defaultComboCartTotalPrice,
                comboGeneratedCartObj
            )
        } catch (ex: Exception) {
            return null
        }
    }

    fun fetchStoreFromLocation(latitude: String, longitude: String, requestID:Long) {
        val startMillis = System.currentTimeMillis()
        viewModelScope.launch(a0.b()) {
            getCartRepository().fetchStoreByCoordinates(latitude, longitude,  object: StoreCallback {
                override fun onStoreFetched(store: BaseStoreResponse?) {
                    // A null store and an unavailable store are only logged. No event is sent, so
                    // observers keep the previous store.
                    if (store != null) {
                        applyStoreResponse(store, latitude, longitude)
                    } else {
                        DominosLog.logInfo("PLO", "Store Not Found")
                    }
                }

                override fun onStoreNotAvailable() {
                    DominosLog.logInfo("PLO", "Store Not Available")
                }

            })

        }
    }

    fun applyStoreResponse(data: BaseStoreResponse, latitude: String, longitude: String) {
        val preferences = DominosPreferences.getInstance()
        // The EDV flag is saved before listeners are told about the new store. This way anything
        // reacting to the event reads the flag for that store.
        preferences.putBoolean("PREF_EDV_ENABLE", data.data.edvEnable)
        boolEvent.p(true)
        trackStoreMatching(data.data?.id)
        // The coordinates are parsed here. A latitude or longitude that is not numeric throws
        // before the store is saved and before any later event is sent.
        addressController.saveStoreResponse(
            data, latitude.toDouble(),
            longitude.toDouble(), "GPS", false, false
        )
        locationEvent2.m(true)
        preferences.putBoolean("location_from_ip", false)
        StoreMessageStatus.getInstanceLazy().refreshStatus()
        var stringLoctionTag: String? =
            DominosPreferences.getInstance().getString("pref_nex_gen_address_tag", "")
        //Check if location tag is present
        val customerAddressTag: String? = resolveCustomerAddressTag()
        // A non-empty customer address tag replaces the tag stored in preferences.
        if (StringUtils.isNotEmpty(customerAddressTag)) {
            stringLoctionTag = customerAddressTag
        }
        navigationEvent.m(TitleSubtitle(stringLoctionTag!!, data.data.displayAddress))
        isStoreUpdated = true
        clearTrainState()
    }

    private val _addressLiveData = MutableLiveData<String>()
    val addressLiveData: MutableLiveData<String> get() = _addressLiveData

    fun fetchStoreFromLocationReturningUser(
        latitude: String, longitude: String, isCurrentLocation: Boolean, requestID:Long,argFromTextureView:Boolean?
    ) {
        val startMillis = System.currentTimeMillis()
        // The location is marked valid before the store lookup starts. The flag stays set even if
        // no store is found.
        MyApplication.getInstance().customerLocationValid = true
        viewModelScope.launch(a0.b()) {
            getCartRepository().fetchStoreByCoordinates(latitude, longitude,
                object : StoreCallback {

                    override fun onStoreFetched(store: BaseStoreResponse?) {
                        if (store != null) {
                            applyStoreResponse(store, latitude, longitude)
                        } else {
                            DominosLog.logInfo("PLO", "Store Not Found")
                        }
                    }

                    override fun onStoreNotAvailable() {
                        DominosLog.logInfo("PLO", "Store Not Available")
                    }

                })
        }
    }

    fun openOfferLanding(offerLandingEvent: OfferLandingEventModel) {
        viewModelScope.launch(a0.b()) {
            PushOfferLandingClickEvent(offerLandingEvent)
        }
    }

    fun updateComboItems(
        comboDefinition: ComboDefinition?,
        productDefinitionArrayList: ArrayList<ProductDefinition>?,
        addOnGroupDefinitionArrayList: ArrayList<AddOnGroupDefinition?>?,
        addOnArrayList: ArrayList<Addon?>?,
        listProductAttributes: ArrayList<Attribute?>?,
    ) {
        // This runs on the view model's scope, so the worker is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            SetComboDefinitionWorker(
                comboDefinition,
                this@NextGenHomeViewModel,
                productDefinitionArrayList,
                addOnGroupDefinitionArrayList,
                addOnArrayList,
                listProductAttributes
            )
        }
    }

    fun getCategoryTagsLiveData(): MutableLiveData<Pair<ProductCategoryResponse, Map<String, CategoryTagItem>?>?> {
        return categoryTagsLiveData
    }

    fun showOfferLanding(offerLandingEvent: OfferLandingEventModel) {
        viewModelScope.launch(a0.b()) {
            PushOfferLandingImpressionEvent(offerLandingEvent)
        }
    }
}

/*
 * Builds a dynamic combo's selection and publishes it through LiveData events for observers.
 * fetchItemsInfo and loadCombo take the same path: a group's default item, then that item's
 * default product, then a "<skuId>$<groupUID>" key, then the matching product-definition variant,
 * then UtilKt.createDynamicComboItem. fetchItemsInfo fetches the combo again when not every group
 * yields an item, and loadCombo fetches details when only a deep-link skuId is given.
 * fetchProductsList builds one group's alternatives into allMenuItems, and filterMenuItems narrows
 * that list by veg or non-veg. The prices field is shared by loadCombo, loadComboPrice and
 * publishGroupedItems, and cart writes run on the IO dispatcher through suspend extensions.
 */
package com.Bralenor.dynamiccombo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.Group
import com.Bralenor.dynamiccombo.data.Product
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.dynamiccombo.repository.DynamicComboRepository
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.UtilKt
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.launch
import android.content.Context
import android.text.SpannableStringBuilder
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.dynamiccombo.data.Item
import com.Bralenor.dynamiccombo.data.Pentruple
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.NextGenMediaType
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.Bralenor.models.productcategory.ProductCategory
import com.Bralenor.dynamiccombo.data.DynamicComboDetails
import com.bralenor.srilanka.R
import com.dravato.androidnetworking.ApiEndpoint
import kotlinx.coroutines.Dispatchers
import java.util.Locale

class NextGenDynamicComboBuilderViewModel : NetworkingBaseViewModel() {

    /**
     * For each product of each group that fetchItemsInfo walks, stores regular price minus current
     * price, floored at zero; e.g. 12.0 regular and 9.5 current adds 2.5.
     */
    private val pricesList = ArrayList<Double>()

    /**
     * Cleared by callFetchComboDetails before each re-fetch.
     */
    var categories = ArrayList<ProductCategory>()

    /**
     * Receives failures from callFetchComboDetails, covering both the request's error message and
     * exceptions while defaults are reset; getErrorLiveData exposes errorLiveData, not this one.
     */
    private val _errorLiveData = MutableLiveData<String?>()

    /**
     * Exposed by getErrorLiveData; fetchDynamicComboDetails posts an empty string for missing data
     * or no network, and the other paths post an exception or response message.
     */
    private val errorLiveData = SingleLiveEvent<String>()

    /**
     * Posted true by fetchItemsInfo (reordered combos only), fetchProductsList and
     * filterMenuItems, and posted false by callFetchComboDetails, publishProducts and
     * filterMenuItems.
     */
    private val loaderLiveData = SingleLiveEvent<Boolean>()

    /**
     * Both combo streams receive the same combo from callFetchComboDetails, with every item and
     * product default cleared.
     */
    private val _nextGenCombo = MutableLiveData<ComboDefinition?>()
    val nextGenCombo : LiveData<ComboDefinition?> = _nextGenCombo

    private val _nextGenCombo2 = MutableLiveData<ComboDefinition?>()
    val nextGenCombo2 : LiveData<ComboDefinition?> = _nextGenCombo2

    /**
     * Items built by fetchItemsInfo, one per matching variant of a group's default product; only
     * callFetchComboDetails clears it, and the completeness check compares its size with the group
     * count.
     */
    var selectedItems : ArrayList<MenuItemModel> = arrayListOf()

    /**
     * Builds the starting selection from definition and the catalogue lists, then publishes it.
     * The caller's groupIdsWithMoreThanOneItem and itemCountPerGroupName lists are filled in place
     * with one entry per built item: the group's name and how many of its items are enabled for
     * the current order type. When not every group yields an item, the combo is fetched again by
     * skuId. viewModelScope.launch uses the main dispatcher here.
     */
    fun fetchItemsInfo(
        isUpdate: Boolean,
        isComboReOrdered: Boolean,
        isSkippingFetchCall: Boolean,
        definition: ComboDefinition?,
        groupIdsWithMoreThanOneItem: ArrayList<String>,
        itemCountPerGroupName: ArrayList<Int>,
        skuId: String?,
        productDefinitions: ArrayList<ProductDefinition>?,
        addonGroupDefinitions: ArrayList<AddOnGroupDefinition>?,
        addons: ArrayList<Addon>?,
        attributes: ArrayList<Attribute>?
    ) {
        viewModelScope.launch {

            // The loader is shown only for a reordered combo that is not being updated.
            if(!isUpdate && isComboReOrdered) loaderLiveData.postValue(true)

            try {

                val uidList = ArrayList<String>()
                val groupsMap = HashMap<String,Group>()
                val comboResponse= definition;
                var isEditable = true

                // A skipped fetch counts as editable; otherwise the combo is editable only if
                // DynamicComboRepository returns a menu item for it that has a
                // dynamicComboDefinition.
                if (isSkippingFetchCall){
                    isEditable=true
                }else {
                    isEditable =  DynamicComboRepository.getComboMenuItem(definition)?.dynamicComboDefinition != null
                }

                // Saved slot choices are applied only on a first load, so an update keeps the
                // defaults already set in definition.
                if (!isUpdate && isEditable) applySavedSelections(comboResponse)

                // Replace disabled default items and products with the first enabled ones
                val itemProductMap = HashMap<String,HashMap<String, Product?>>()
                // These totals are summed from each built item's own prices below, not read from
                // the definition's price.
                var comboRegularPrice = 0.0
                var comboCurrentPrice = 0.0
                comboResponse?.groups?.forEach { group ->

                    var defaultItem = group?.items?.firstOrNull() { it?.default == true }
                    // If the default item is disabled for the current order type, the first
                    // enabled item becomes the default. When none is enabled, defaultItem stays
                    // the disabled item with its default flag cleared, and its products are still
                    // used below.
                    if(defaultItem != null && defaultItem.default == true && isItemDisabled(defaultItem)) {
                        defaultItem.default = false
                        for (candidate in group?.items ?: arrayListOf()) {
                            if (!isItemDisabled(candidate)) {
                                candidate?.default = true
                                defaultItem = candidate
                                break
                            }
                        }
                    }

                    group?.items?.forEach { pizza ->
                        pizza?.products?.forEach { product ->
                            val localRegularPrice = (product?.price?.regularPrice ?:0.0) - (product?.price?.currentPrice ?:0.0)
                            // A negative saving (current price above regular) is stored as 0.0,
                            // and missing prices count as 0.0.
                            pricesList.add(if (localRegularPrice > 0) localRegularPrice else 0.0)
                        }
                    }

                    // Maps every product of the default item by skuId, with a null skuId becoming
                    // an empty key; the map travels with the chosen product into
                    // createDynamicComboItem.
                    val prodHashMap = HashMap<String, Product?>()
                    var prod = defaultItem?.products?.firstOrNull() { it?.default == true }
                    defaultItem?.products?.forEach {
                        prodHashMap[it?.skuId ?: ""] = it
                    }
                    // The default product inside the default item is replaced the same way; if no
                    // product is enabled, the disabled one is kept with its default flag cleared.
                    // A group without any default product adds no key, which later sends the flow
                    // to the re-fetch.
                    if(prod != null && prod.default == true && isProductDisabled(prod)) {
                        prod.default = false
                        for (candidate in defaultItem?.products ?: arrayListOf()) {
                            if (!isProductDisabled(candidate)) {
                                candidate?.default = true
                                prod = candidate
                                break
                            }
                        }
                    }
                    val updateprod=prod
                    if (updateprod != null) {
                        groupsMap[group?.groupUID ?: ""] = group!!
                        // The key is skuId, a literal $, then groupUID, so sku P12 in group G1
                        // gives "P12$G1"; it indexes itemProductMap and is split again at its
                        // first $ below.
                        uidList.add("${updateprod.skuId}$${group.groupUID}")
                        itemProductMap["${updateprod.skuId}$${group.groupUID}"] = prodHashMap
                    }
                }

                // Build a menu item model for each default product and sum up the combo prices
                uidList.forEach{ finalSkuIdGrpId ->
                    productDefinitions?.forEach{ prodDef ->
                        prodDef.variants?.forEach loop@{ prod ->
                            val skuId = finalSkuIdGrpId.substring(0, finalSkuIdGrpId.indexOf('$'))
                            val groupUid = finalSkuIdGrpId.substring(finalSkuIdGrpId.indexOf('$') + 1, finalSkuIdGrpId.length)

                            // Every variant of every product definition is compared, so a skuId
                            // that appears as a variant in two definitions builds two items.
                            if (skuId == prod?.skuId) {

                                val mMenuItemModel = UtilKt.createDynamicComboItem(comboResponse?.skuId ?: "",
                                    prodDef.productMasterUID ?: "",
                                    prod?.skuId ?: "",itemProductMap[skuId + "$" + groupUid] ?: hashMapOf(),
                                    groupUid,
                                    productDefinitions, addonGroupDefinitions
                                    ?: arrayListOf(), addons ?: arrayListOf(),attributes ?: arrayListOf(), false)

                                // return@loop skips only this variant; a null item leaves its
                                // group without an entry, and the completeness check then fails.
                                if (mMenuItemModel == null)
                                    return@loop

                                // The prices read below come from this model after it is filled
                                // with the application instance.
                                val customizedMenuItem = CustomizedMenuItemORM.fillCustomizedDetails(
                                    MyApplication.getInstance(),mMenuItemModel, false
                                )
                                var currentPizzaPrice =0.0
                                var regularPizzaPrice =0.0

                                // Pizzas use their customised total and old price; other items use
                                // defaultPrice and originalPrice, with null as 0.0. E.g. items at
                                // 8.0/10.0 and 5.0/5.0 give current 13.0 and regular 15.0.
                                if (customizedMenuItem.isItemPizza()) {
                                    currentPizzaPrice = customizedMenuItem.getTotalPrice(customizedMenuItem).toDouble()
                                    regularPizzaPrice = customizedMenuItem.mOldPriceOfPizza.toDouble()
                                } else {
                                    currentPizzaPrice = customizedMenuItem.defaultPrice?.toDouble() ?: 0.0
                                    regularPizzaPrice = customizedMenuItem.originalPrice?.toDouble() ?: 0.0
                                }

                                comboCurrentPrice += currentPizzaPrice
                                comboRegularPrice += regularPizzaPrice

                                selectedItems.add(customizedMenuItem)
                                var count = 0;
                                // A group name and an enabled-item count are appended for each
                                // built item, so both caller lists stay parallel to selectedItems.
                                groupIdsWithMoreThanOneItem.add(groupsMap[groupUid]?.groupName ?: "")
                                groupsMap[groupUid]?.items?.forEach { item ->
                                    if(!isItemDisabled(item)) count++
                                }
                                itemCountPerGroupName.add(count)
                            }
                        }
                    }
                }

                //if all group has selected items then only go ahead
                if(selectedItems.size > 0 && (selectedItems.size == (definition?.groups?.size ?: 0))){
                    // Reached when selectedItems is non-empty and holds as many entries as
                    // definition has groups, e.g. three groups and three items; the summed prices
                    // then overwrite the definition's price.
                    definition?.price?.regularPrice = comboRegularPrice
                    definition?.price?.currentPrice = comboCurrentPrice

                    UtilKt.syncComboItemToppings(definition,selectedItems)
                    publishGroupedItems(selectedItems,groupIdsWithMoreThanOneItem,itemCountPerGroupName)
                    // This is posted after publishGroupedItems, which first posts prices.sum()
                    // from the prices field, so comboCurrentPrice is the later value.
                    priceLiveData.postValue(comboCurrentPrice)
                    // return before api call;
                    return@launch
                }

                // if not go to api call
                callFetchComboDetails(definition?.skuId ?: skuId ?: "-1")
            } catch (e: Exception) {
                // Exceptions from anywhere in the build end here as their message text, and a null
                // message becomes "null".
                errorLiveData.postValue(e.message.toString())
            }
        }
    }

    /** Makes each group's saved choice (pref_combo_selected_data) its default item and product. */
    private fun applySavedSelections(comboResponse: ComboDefinition?) {
        // Nothing changes when no selections are saved. Lookup keys join parentSkuId, the combo
        // skuId and groupUID with $, e.g. "P1$C9$G1".
        if (UtilKt.getComboSelectedDataMap().isNotEmpty()) {
            comboResponse?.let { combo ->
                combo.groups?.forEach { group ->
                    group?.items?.forEach { item ->
                        UtilKt.getComboSelectedData("${item?.parentSkuId}$${combo.skuId}$${group.groupUID}")?.let { comboData ->
                            if (comboData.isDefault == true) {
                                // Only a saved entry with isDefault true moves the default. Every
                                // item in the group is cleared first, so when several items have
                                // such entries, the last one in list order wins.
                                group.items.forEach { course ->
                                    course?.default = false
                                }
                                item?.default = comboData.isDefault
                                // The chosen product is the one whose skuId joins size, crust and
                                // parent with #, e.g. size S, crust T and parent P1 give "S#T#P1".
                                // If none matches, the item becomes the default but its product
                                // defaults stay as they were.
                                item?.products?.forEach { prod ->
                                    if (prod?.skuId == comboData.selectedSizeId + "#" + comboData.selectedCrustId + "#" + item.parentSkuId) {
                                        item.products.forEach { faqs ->
                                            faqs?.default = false
                                        }
                                        prod.default = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the locally built selection and requests the combo's details. The first returned
     * combo definition is posted with all defaults cleared, so no slot is preselected.
     */
    private fun callFetchComboDetails(skuId: String) {
        selectedItems.clear()
        categories.clear()
        // Both callbacks run on the IO dispatcher used by getComboDetails, so they post values
        // instead of setting them.
        getComboDetails(skuId, {
            try {
                // An empty or null result posts null to both combo streams.
                val dynamicComboMaster = it?.comboDefinitions?.firstOrNull()

                val globalResGroups = dynamicComboMaster?.groups ?: arrayListOf<Group>()
                globalResGroups.forEach { grp ->
                    grp?.items?.forEach { item ->
                        item?.default = false
                        item?.products?.forEach {
                            it?.default = false
                        }
                    }
                }

                _nextGenCombo.postValue(dynamicComboMaster)
                _nextGenCombo2.postValue(dynamicComboMaster)
            } catch (ex: java.lang.Exception) {
                _errorLiveData.postValue(ex.localizedMessage)
            } finally {
                // Runs after both success and an exception in this block.
                loaderLiveData.postValue(false)
            }
        }, {
            _errorLiveData.postValue(it)
        })
    }

    /** Fetches the combo's details off the main thread and hands them, or the failure message, on. */
    private fun getComboDetails(
        skuId: String,
        onSuccess: (DynamicComboDetails?) -> Unit,
        onError: (String?) -> Unit
    ) {
        // Only the fetch is guarded: if it throws, onError gets the message and onSuccess is
        // skipped, but an exception thrown inside onSuccess is not passed to onError.
        viewModelScope.launch(Dispatchers.IO) {
            val details = try {
                fetchComboDetailsCoroutine(skuId)
            } catch (e: Exception) {
                onError(e.message)
                return@launch
            }
            onSuccess(details)
        }
    }

    /** An item's price in the combo: its customised total when customisable, else its default price. */
    private val MenuItemModel.subProductPricett: Double
        get() = if (isCustomizable) getTotalPrice(this).toDoubleOrNull() ?: 0.0
        else defaultPrice?.toDoubleOrNull() ?: 0.0

    /**
     * Items built by loadCombo and returned by getSelectedItems; loadComboPrice sums their prices.
     */
    private val selectedMenuItems = ArrayList<MenuItemModel>()

    /**
     * Per-item prices in selectedMenuItems order, rebuilt by loadCombo and loadComboPrice;
     * publishGroupedItems posts their sum.
     */
    private val prices = ArrayList<Double>()

    /**
     * All choices for one group, rebuilt by fetchProductsList and narrowed by filterMenuItems.
     */
    private val allMenuItems = ArrayList<MenuItemModel>()

    /**
     * Combo total, posted by publishGroupedItems, fetchItemsInfo and loadComboPrice.
     */
    private val priceLiveData = SingleLiveEvent<Double>()

    /**
     * Holds the built items, their group names and a count list. fetchItemsInfo gives enabled
     * items per built item, while loadCombo gives total items per group.
     */
    private val groupedItemsLiveData = SingleLiveEvent<Triple<ArrayList<MenuItemModel>, ArrayList<String>, ArrayList<Int>>>()

    private val productsLiveData = SingleLiveEvent<ArrayList<MenuItemModel>>()

    private val filterStateLiveData = SingleLiveEvent<Boolean>()

    /**
     * Filled only by fetchDynamicComboDetails, in this order: combo definition, product
     * definitions, add-on group definitions, add-ons, attributes.
     */
    private val comboDetailsLiveData =
        SingleLiveEvent<Pentruple<ComboDefinition?, ArrayList<ProductDefinition>, ArrayList<AddOnGroupDefinition>, ArrayList<Addon>, ArrayList<Attribute>>>()
    /**
     * Posted true when fetchDynamicComboDetails starts, and false on SUCCESS, FAILURE, NO_NETWORK
     * or an exception.
     */
    private val detailsLoadingLiveData = SingleLiveEvent<Boolean>()

    @JvmName("getSelectedMenuItems") // the JVM's getSelectedItems is selectedItems' getter
    fun getSelectedItems(): ArrayList<MenuItemModel> {
        return selectedMenuItems
    }

    fun getPriceLiveData(): SingleLiveEvent<Double> {
        return priceLiveData
    }

    /**
     * An item is disabled only when its disabledOrderTypes names the current order type. If
     * pref_is_delivery is true, DELIVERY is checked. Otherwise order_type is read as a
     * DeliveryType: P and CURBSIDE check PICKUP, and DINEIN checks DINE_IN. A name that valueOf
     * cannot parse falls back to DELIVERY. Any other DeliveryType, or an empty or null list, gives
     * false.
     */
    private fun isItemDisabled(it: Item?): Boolean {
        if (it?.disabledOrderTypes?.isNotEmpty() == true) {
            val pickUp = DominosPreferences.getInstance()
                .getBoolean("pref_is_delivery", false)
            if (pickUp) {
                return (containsOrderType(it?.disabledOrderTypes, "DELIVERY"))
            } else {
                try {
                    val selectedOder = DeliveryType.valueOf(
                        DominosPreferences.getInstance()
                            .getString("order_type", "") ?: ""
                    )

                    when (selectedOder) {
                        DeliveryType.P, DeliveryType.CURBSIDE -> {
                            return (containsOrderType(it?.disabledOrderTypes, "PICKUP"))

                        }

                        DeliveryType.DINEIN -> {
                            return (containsOrderType(it?.disabledOrderTypes, "DINE_IN"))

                        }
                    }
                } catch (e: Exception) {
                    return (containsOrderType(it?.disabledOrderTypes, "DELIVERY"))

                }

            }
        }
        return false

    }

    /**
     * Applies the same order-type rules as isItemDisabled to a product's disabledOrderTypes.
     */
    private fun isProductDisabled(it: Product?): Boolean {
        if (it?.disabledOrderTypes?.isNotEmpty() == true) {
            val pickUp = DominosPreferences.getInstance()
                .getBoolean("pref_is_delivery", false)
            if (pickUp) {
                return (containsOrderType(it?.disabledOrderTypes, "DELIVERY"))
            } else {
                try {
                    val selectedOder = DeliveryType.valueOf(
                        DominosPreferences.getInstance()
                            .getString("order_type", "") ?: ""
                    )

                    when (selectedOder) {
                        DeliveryType.P, DeliveryType.CURBSIDE -> {
                            return (containsOrderType(it?.disabledOrderTypes, "PICKUP"))

                        }

                        DeliveryType.DINEIN -> {
                            return (containsOrderType(it?.disabledOrderTypes, "DINE_IN"))

                        }
                    }
                } catch (e: Exception) {
                    return (containsOrderType(it?.disabledOrderTypes, "DELIVERY"))
                }

            }
        }
        return false

    }

    // Case-insensitive check whether the order type is in the list
    private fun containsOrderType(orderTypes: List<String?>?, value: String): Boolean {
        // Matching ignores case, so "delivery" matches DELIVERY; null entries never match, and a
        // null list gives false.
        orderTypes?.forEach {
            if (it.equals(value, true)) {
                return true
            }
        }
        return false
    }

    /**
     * Requests the full combo details for skuId through makeAPICall and posts them on
     * comboDetailsLiveData; loadCombo calls it when a deep link supplies only a skuId.
     */
    private fun fetchDynamicComboDetails(skuId: String) {
        detailsLoadingLiveData.postValue(true)
        // This is a new coroutine on viewModelScope's default dispatcher, even when it is called
        // from loadCombo's IO coroutine.
        viewModelScope.launch {
            val response = makeAPICall(ApiEndpoint.COMBO_DEFINITION_DETAILS_API) {
                fetchComboDetailsCoroutine(skuId)
            }
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        var comboDefinition: ComboDefinition? = null
                        if (response.data != null) {
                            // An empty combo list leaves comboDefinition null, but the catalogue
                            // lists are still posted.
                            if (response.data?.comboDefinitions?.isNotEmpty() == true && response.data?.comboDefinitions != null) {
                                response.data?.comboDefinitions?.let {
                                    comboDefinition = it[0]
                                }
                            }

                            // Each list is copied into a new ArrayList, and a missing list becomes
                            // an empty one, so the Pentruple never carries null lists.
                            val productDefinitions =
                                ArrayList(response.data?.productMasterDefinitions ?: ArrayList())
                            val addOnGroupDefinitions =
                                ArrayList(response.data?.addOnGroupDefinitions ?: ArrayList())
                            val addOns = ArrayList(response.data?.addOn ?: ArrayList())
                            val attributes =
                                ArrayList(response.data?.productAttributes ?: ArrayList())
                            val data = Pentruple(
                                comboDefinition,
                                productDefinitions,
                                addOnGroupDefinitions,
                                addOns,
                                attributes
                            )
                            comboDetailsLiveData.postValue(data)
                        } else {
                            // A success without data is reported as an empty error message.
                            errorLiveData.postValue("")
                        }
                        detailsLoadingLiveData.postValue(false)
                    }

                    ResourceStatus.FAILURE -> {
                        detailsLoadingLiveData.postValue(false)
                        val e: ErrorResponseModel? = response.error
                        errorLiveData.postValue(e?.message.toString())
                    }

                    ResourceStatus.NO_NETWORK -> {
                        detailsLoadingLiveData.postValue(false)
                        errorLiveData.postValue("")
                    }

                    else -> {}
                }
            } catch (ex: Exception) {
                // Any exception while unpacking the response posts the localised
                // something_went_wrong string.
                detailsLoadingLiveData.postValue(false)
                errorLiveData.postValue(
                    MyApplication.getInstance()
                        .getString(R.string.something_went_wrong)
                )
            }
        }
    }

    /**
     * Returns at once; the cart write runs on the IO dispatcher, with screenName passed as
     * comboItemKey.
     */
    fun insertComboIntoCart(
        context: Context,
        comboDefinition: ComboDefinition?,
        menuArray: ArrayList<MenuItemModel>, screenName: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The named comboItemKey argument selects the suspend extension, so this does not
            // recurse into this method.
            insertComboIntoCart(
                context, comboDefinition, menuArray, comboItemKey = screenName
            )
        }
    }

    /**
     * Returns at once; on the IO dispatcher, the old items and combo are passed first and the new
     * ones after them, with context and screenName last.
     */
    fun updateExistingComboIntoCart(
        context: Context,
        oldComboDefinition: ComboDefinition?,
        oldMenuArray: ArrayList<MenuItemModel>,
        comboDefinition: ComboDefinition?,
        menuArray: ArrayList<MenuItemModel>, screenName: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // This call goes to the suspend extension, whose argument order differs, so it does
            // not recurse into this method.
            updateExistingComboIntoCart(
                oldMenuArray,
                oldComboDefinition,
                menuArray,
                comboDefinition, context, screenName
            )
        }
    }

    /**
     * With no filters this returns allMenuItems itself, not a copy, so a later fetchProductsList
     * changes the list the caller holds. Only the first filter counts: a VEG type in any case
     * keeps productType 0, and anything else, including a null type, keeps productType 1.
     */
    fun filterMenuItems(appliedFilters: List<FilterTypeResponse>): List<MenuItemModel> {
        // If no filters, return all items
        if (appliedFilters.isEmpty()) {

            return allMenuItems
        }
        loaderLiveData.postValue(true)
        val filteredItems = ArrayList<MenuItemModel>()
        // Only the first applied filter is used
        val filter = appliedFilters[0]

        val productType: Int = if (filter?.type?.lowercase(Locale.ROOT).equals("VEG", true)) 0 else 1
        val filteredList = allMenuItems.filter { item ->
            item.productType==productType
        }
        filteredItems.addAll(filteredList)
        loaderLiveData.postValue(false)
        return filteredItems
    }

    /** Drops the stored selection of this combo when it is not in the cart. */
    fun onBackPressedCleanup(comboDefinition: ComboDefinition?) {
        viewModelScope.launch(Dispatchers.IO) { clearComboCoroutine(comboDefinition) }
    }

    fun loadComboPrice(comboDefinition: ComboDefinition?) {
        viewModelScope.launch(Dispatchers.IO) {
            val list: MutableList<Double> = mutableListOf()

            selectedMenuItems.forEachIndexed { _, menuItemModel ->
                if (menuItemModel.isCustomizable) {
                    list.add(
                        menuItemModel?.subProductPricett ?: 0.0
                    )
                } else {
                    list.add(
                        menuItemModel?.subProductPricett ?: 0.0
                    )
                }
            }
            // prices is replaced only after the new list is complete; e.g. items at 8.0 and 5.5
            // leave prices [8.0, 5.5] and post 13.5.
            prices.clear()
            prices.addAll(list)

            priceLiveData.postValue(prices.sum())
        }
    }

    /**
     * Builds the selected items from the defaults in comboDefinition, prices them, and publishes
     * them with group names and per-group item counts.
     */
    fun loadCombo(
        comboDefinition: ComboDefinition?,
        productDefinitionArrayList: ArrayList<ProductDefinition>?,
        addOnGroupDefinitionArrayList: ArrayList<AddOnGroupDefinition>?,
        addOnArrayList: ArrayList<Addon>?,
        attributeArrayList: ArrayList<Attribute>?,
        showFetchingLoader: Boolean = false,
        isComboEdit: Boolean = false,
        comboDeepLinkSkuId: String? = null,
        isComboItemChanged: Boolean = false
    ) {
        // Cleared on the calling thread before the IO coroutine starts, so a getSelectedItems call
        // made in between sees an empty list.
        selectedMenuItems.clear()
        prices.clear()
        val groupNameArray = ArrayList<String>()
        val groupColors = ArrayList<Int>()
        viewModelScope.launch(Dispatchers.IO) {
            // Without a combo definition, a deep-linked combo is fetched first
            if (comboDefinition == null && !comboDeepLinkSkuId.isNullOrEmpty()) {
                // Results arrive through comboDetailsLiveData, and nothing is posted on
                // groupedItemsLiveData in this case.
                fetchDynamicComboDetails(comboDeepLinkSkuId)
                return@launch
            }
            // A slot's new choice, saved by the product list, becomes its group's default
            if (isComboItemChanged) applySavedSelections(comboDefinition)
            // Load the combo asynchronously and publish results
            val menuItemArray = buildComboMenuItems(
                comboDefinition,
                productDefinitionArrayList,
                addOnGroupDefinitionArrayList,
                addOnArrayList,
                attributeArrayList
            )
            selectedMenuItems.addAll(menuItemArray)
            // subProductPricett already falls back to 0.0, so each built item adds exactly one
            // price.
            menuItemArray.forEach { menuItemModel ->
                prices.add(menuItemModel.subProductPricett ?: 0.0)
            }
            // The changed combo is priced for its items, as fetchItemsInfo prices a full selection
            if (isComboItemChanged && menuItemArray.size == (comboDefinition?.groups?.size ?: 0)) {
                // E.g. a customisable pizza with total 10.0 and old price 12.0, plus a drink at
                // 2.0, gives currentPrice 12.0 and regularPrice 14.0.
                comboDefinition?.price?.currentPrice = prices.sum()
                comboDefinition?.price?.regularPrice = menuItemArray.sumOf {
                    if (it.isItemPizza) it.mOldPriceOfPizza.toDouble() else it.originalPrice?.toDoubleOrNull() ?: 0.0
                }
            }
            // Adds one name and one total item count per group in comboDefinition, disabled items
            // included; a group with no default product still gets an entry, so these lists can be
            // longer than menuItemArray.
            comboDefinition?.groups?.forEach { group ->
                groupNameArray.add(group?.groupName ?: "")
                groupColors.add(group?.items?.size ?: 0)
            }
            publishGroupedItems(menuItemArray, groupNameArray, groupColors)
        }
    }

    /**
     * Builds every choice of the first group named groupName into allMenuItems and posts the list
     * on productsLiveData. Each item contributes its default product, together with a map of all
     * that item's products by skuId; items without a default product are left out.
     */
    fun fetchProductsList(
        groupName: String,
        parentSkuId: String,
        comboDefinition: ComboDefinition?,
        productDefinitionArrayList: ArrayList<ProductDefinition>,
        addOnGroupDefinitionArrayList: ArrayList<AddOnGroupDefinition>,
        addOnArrayList: ArrayList<Addon>,
        attributeArrayList: ArrayList<Attribute>?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            loaderLiveData.postValue(true)
            try {
                // Cleared first, so filterMenuItems works only on this group's choices.
                allMenuItems.clear()
                val selectedp = ArrayList<Product>()
                val selectedGroup =
                    comboDefinition?.groups?.firstOrNull { it?.groupName == groupName }
                val selectedProducts =
                    HashMap<String?, HashMap<String, Product?>>()
                selectedGroup?.items?.forEach { it ->

                    val products = HashMap<String, Product?>()

                    it?.products?.forEach { products[it?.skuId?:""] =  it }

                    val defaultItem = it?.products?.firstOrNull { it?.default == true }
                    defaultItem?.let {
                        selectedp.add(defaultItem)
                        // The map is keyed by skuId alone, so two items sharing a default skuId
                        // would share the later item's product map.
                        selectedProducts[defaultItem.skuId?:""] = products
                    }


                }
                selectedp.forEach { product ->

                    productDefinitionArrayList.forEach { item ->

                        item?.let { item ->

                            item.variants?.forEach { variant ->
                                if (product.skuId == variant?.skuId) {

                                    // One item is built for each product-definition variant whose
                                    // skuId equals the default product's.
                                    val subProduct = UtilKt.createDynamicComboItem(
                                        comboDefinition?.skuId ?: "",
                                        item.productMasterUID ?: "",
                                        variant?.skuId ?: "",
                                        selectedProducts[product.skuId]?: HashMap(),
                                        selectedGroup?.groupUID ?: "",
                                        productDefinitionArrayList,
                                        addOnGroupDefinitionArrayList,
                                        addOnArrayList,
                                        attributeArrayList,
                                        false
                                    )
                                    if (subProduct != null) {
                                        var menuItem: MenuItemModel? = subProduct
                                        // Only pizzas have their default crust and size ids taken
                                        // from the selected ones when StringUtils.c holds for
                                        // them, and only pizzas are filled with customised
                                        // details; other items are used as built.
                                        if (subProduct.isItemPizza) {

                                            if(StringUtils.c(subProduct.defaultselectedCrustId))
                                            {
                                                subProduct.defaultselectedCrustId = subProduct.selectedCrustId
                                                subProduct.defaultselectedSizeId = subProduct.selectedSizeId
                                            }
                                            if(StringUtils.c(subProduct.defaultselectedSizeId))
                                            {  subProduct.defaultselectedSizeId = subProduct.selectedSizeId

                                            }
                                            menuItem =
                                                CustomizedMenuItemORM.fillCustomizedDetails(
                                                    MyApplication.getInstance(), subProduct, false
                                                )
                                        }
                                        if (menuItem != null) {
                                            // The path of the SearchProductV1 image, resolved
                                            // through Util.resolveCdnUrl, goes to
                                            // productImageMediaPath; without that image, the
                                            // existing image field is resolved in place.
                                            val img: NextGenMediaType? =
                                                menuItem.images?.firstOrNull {
                                                    "SearchProductV1" ==
                                                            it.mediaSize
                                                }

                                            if (img?.mediaPath != null) {
                                                menuItem.productImageMediaPath =
                                                    Util.resolveCdnUrl(
                                                        img?.mediaPath,
                                                        MyApplication.getInstance()
                                                    )
                                            } else {
                                                menuItem.image = Util.resolveCdnUrl(
                                                    menuItem.image,
                                                    MyApplication.getInstance()
                                                )
                                            }
                                            menuItem.defaultselectedCrustId = menuItem.defaultselectedCrustId
                                            menuItem.defaultselectedSizeId = menuItem.defaultselectedSizeId


                                            // Only customisable items get a topping summary. It
                                            // goes into SpannableCache, and the returned value is
                                            // stored in toppingInfoCount; a result that is not a
                                            // SpannableStringBuilder throws, and the catch below
                                            // reports it.
                                            if (menuItem.isCustomizable) {
                                                menuItem.toppingInfoCount = SpannableCache.addSpannable(
                                                    UtilKt.describeToppingChanges(
                                                        menuItem,
                                                        MyApplication.getInstance()
                                                    ).first as SpannableStringBuilder)

                                            }
                                            allMenuItems.add(menuItem)
                                        }
                                    }
                                }
                            }
                        }


                    }
                }
                // publishProducts hides the loader and posts this same allMenuItems list.
                publishProducts(allMenuItems)
            } catch (e: Exception) {
                errorLiveData.postValue(e.message.toString())
            }
        }

    }

    private fun publishProducts(productArrayList: ArrayList<MenuItemModel>) {
        loaderLiveData.postValue(false)
        productsLiveData.postValue(productArrayList)
    }

    /**
     * The posted sum comes from the prices field, not from menuItemArrayList, so it is whatever
     * prices holds at this moment.
     */
    private fun publishGroupedItems(
        menuItemArrayList: ArrayList<MenuItemModel>,
        groupNameArrayList: ArrayList<String>,
        changeOptionArrayList: ArrayList<Int>
    ) {
        priceLiveData.postValue(prices.sum())
        groupedItemsLiveData.postValue(
            Triple(
                menuItemArrayList,
                groupNameArrayList,
                changeOptionArrayList
            )
        )
    }

    fun getGroupedItemsLiveData(): SingleLiveEvent<Triple<ArrayList<MenuItemModel>, ArrayList<String>, ArrayList<Int>>> {
        return groupedItemsLiveData
    }

    fun getProductsLiveData(): SingleLiveEvent<ArrayList<MenuItemModel>> {
        return productsLiveData
    }

    fun getFilterStateLiveData(): SingleLiveEvent<Boolean> {
        return filterStateLiveData
    }

    fun getComboDetailsLiveData(): SingleLiveEvent<Pentruple<ComboDefinition?, ArrayList<ProductDefinition>, ArrayList<AddOnGroupDefinition>, ArrayList<Addon>, ArrayList<Attribute>>> {
        return comboDetailsLiveData
    }

    fun getErrorLiveData(): SingleLiveEvent<String> {
        return errorLiveData
    }

    /**
     * Two toggle options; filterMenuItems maps the VEG one to productType 0 and the NON-VEG one to
     * 1.
     */
    fun getFilterOptions(): ArrayList<FilterTypeResponse> {
        // Veg / non-veg toggle filter options
        val filterOptions = ArrayList<FilterTypeResponse>()

        // Veg filter
        val vegFilter = FilterTypeResponse("toggle", 2, "Veg", "VEG", "")

        // Non-veg filter
        val nonVegFilter = FilterTypeResponse("toggle", 2, "Non Veg", "NON-VEG", "")

        filterOptions.add(vegFilter)
        filterOptions.add(nonVegFilter)

        return filterOptions
    }

    fun getDetailsLoadingLiveData(): SingleLiveEvent<Boolean> {
        return detailsLoadingLiveData
    }

    fun getLoaderLiveData(): SingleLiveEvent<Boolean> {
        return loaderLiveData
    }

    /**
     * Builds one MenuItemModel per group whose default item has a default product, in group order.
     * Unlike fetchItemsInfo, it neither replaces disabled defaults nor fills customised details.
     * Any exception discards the items built so far and returns an empty list.
     */
    fun buildComboMenuItems(comboDefinition: ComboDefinition?,
                            productDefinitionArrayList: ArrayList<ProductDefinition>?,
                            addOnGroupDefinitionArrayList: ArrayList<AddOnGroupDefinition>?,
                            addOnArrayList: ArrayList<Addon>?,
                            attributeArrayList: ArrayList<Attribute>?): ArrayList<MenuItemModel> {
        // A local list, separate from the selectedMenuItems field.
        val selectedMenuItems = ArrayList<MenuItemModel>()

        try {
            val selectedp = ArrayList<String>()
            val selectedGroups = HashMap<String, Group>()
            val selectedProducts = HashMap<String, HashMap<String, Product?>>()
            comboDefinition?.groups?.forEach { group ->

             val defaultItem =   group?.items?.firstOrNull { it?.default == true }
                val products = HashMap<String, Product?>()

                // All of the default item's products keyed by skuId, passed with the chosen
                // product to createDynamicComboItem.
                defaultItem?.products?.forEach { products[it?.skuId?:""] = it }



                val defaultProduct = defaultItem?.products?.firstOrNull { it?.default == true }
                defaultProduct?.let {
                    selectedGroups[defaultProduct.skuId?:""] = group
                    // Key format: "<skuId>$<groupUID>"
                    selectedp.add("${defaultProduct.skuId}$${group.groupUID}")

                    selectedProducts[defaultProduct.skuId+"$"+group.groupUID] = products
                }

            }

            selectedp.forEach { product ->
                productDefinitionArrayList?.forEach { item ->

                    item?.let { item ->
                        item.variants?.forEach { variant ->


                            val groupUID = product.substring(product.indexOf('$') + 1)
                            // The key is split at its first $, so "P12$G1" gives skuId P12 and
                            // groupUID G1.
                            val skuId = product.substring(0, product.indexOf('$'))

                            if (skuId == variant?.skuId) {
                                val product = UtilKt.createDynamicComboItem(
                                    comboDefinition?.skuId ?: "",
                                    item.productMasterUID ?: "",
                                    variant?.skuId ?: "",
                                    selectedProducts[skuId+"$"+groupUID]?: HashMap(),
                                    groupUID,
                                    productDefinitionArrayList,
                                    addOnGroupDefinitionArrayList,
                                    addOnArrayList,
                                    attributeArrayList,
                                    false
                                )

                                // A null result from createDynamicComboItem skips this variant.
                                if (product != null) {
                                    selectedMenuItems.add(product)
                                }
                            }
                        }

                    }
                }
            }
            return selectedMenuItems
        } catch (_: Exception) {
            return ArrayList()
        }
    }
}

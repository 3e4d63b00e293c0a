/*
 * Loads, filters and edits dynamic combo offers for a listing screen. fetchDynamicListInfo calls
 * the home-info endpoint and hands a successful response to prepareListData, which parses its
 * modules on an IO coroutine into shared definition lists and combo view items, then publishes
 * them on the main thread. filterComboDefinitions narrows that published list in memory.
 * addRemoveComboItemFromCart builds default selections from the same definition lists before
 * writing to the cart. Results reach the UI through SingleLiveEvent fields, and removeResult
 * reports both add and remove outcomes.
 */
package com.Bralenor.dynamiccombo.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.database.CartORM
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.Group
import com.Bralenor.dynamiccombo.data.Product
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.dynamiccombo.data.RepeatComboModel
import com.Bralenor.dynamiccombo.repository.DynamicComboRepository
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.dynamiccombo.utils.ComboDefinitionData
import com.Bralenor.dynamiccombo.utils.DynamicComboInfoApiAdapterData
import com.Bralenor.dynamiccombo.utils.ModuleViewItem
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.FiltersData
import com.Bralenor.models.next_gen_home.HomeResponseV2
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.nextGenCart.NextGenCartActivity
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StoreConfig
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.containsAny
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import com.bralenor.srilanka.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shared state lives in the lists below, which prepareListData clears and refills on every load,
 * so other methods see the lists from the most recent load.
 */
class NextGenDynamicComboViewModel : NetworkingBaseViewModel() {

    /**
     * This single instance is kept for the whole ViewModel lifetime; each load replaces its items
     * list and re-emits the same object through comboInfoLiveData.
     */
    val comboInfoData: DynamicComboInfoApiAdapterData = DynamicComboInfoApiAdapterData()
    /**
     * The unfiltered module list; filterComboDefinitions always filters from this copy, so
     * clearing a filter restores the full listing.
     */
    private val comboDataList = ArrayList<ModuleViewItem>()
    /**
     * Filled from MODULE_PRODUCT_DEFINITION modules and passed, together with the three lists
     * below, to UtilKt.applyComboSelections for every combo.
     */
    val productDefinitions = ArrayList<ProductDefinition>()
    val addOnGroups = ArrayList<AddOnGroupDefinition>()
    val addOns = ArrayList<Addon>()
    val attributes = ArrayList<Attribute>()
    /**
     * Cleared at the start of each load and of fetchDynamicListInfo, passed into
     * applyComboSelections and emitted unchanged through menuItemsLiveData.
     */
    private val menuItems = ArrayList<MenuItemModel>()

    val loadingState = SingleLiveEvent<Boolean>()
    val errorMessage = SingleLiveEvent<String>()
    val noNetworkState = SingleLiveEvent<Boolean>()
    val filtersData = SingleLiveEvent<FiltersData>()
    val topBannerProps = SingleLiveEvent<ModuleProps>()
    val comboInfoLiveData = SingleLiveEvent<DynamicComboInfoApiAdapterData>()
    /**
     * The Boolean is the repository result and the String is the combo skuId it applies to;
     * insertComboIntoCart posts here too.
     */
    val removeResult = SingleLiveEvent<Pair<Boolean, String?>>()
    val totalCartPrice = SingleLiveEvent<Float>()
    val menuItemsLiveData = SingleLiveEvent<ArrayList<MenuItemModel>>()
    /**
     * Assigned only when a fetch succeeds with non-null data; the setter is private, so callers
     * can read it but cannot replace it.
     */
    var homeResponse: HomeResponseV2? = null
        private set

    /**
     * In this class it is only read, as an argument to the listing-load analytics events.
     */
    var selectedComboId: Long? = null

    companion object

    /**
     * Runs off the main thread; listReceived runs on the main thread after all LiveData fields
     * have been set, so it can read comboInfoData safely in order.
     */
    fun prepareListData(
        response: HomeResponseV2, listReceived: (() -> Unit)? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Combo modules are collected into a local holder so the visible lists change only in
            // the final main-thread post, not while parsing is in progress.
            val tempListData = DynamicComboInfoApiAdapterData()

            // All five definition lists are cleared before parsing, so repeated calls replace data
            // rather than appending duplicates.
            productDefinitions.clear()
            addOnGroups.clear()
            addOns.clear()
            menuItems.clear()
            attributes.clear()

            // Only the modules of the first hook are read; a missing meta, theme or hook list
            // leaves every list empty and still publishes an empty result below.
            response.meta?.theme?.hooks?.get(0)?.modules?.let { modules ->
                modules.filterNotNull().forEach { item ->
                    when (item.moduleProps?.type) {
                        "MODULE_COMBO_PRODUCT_ATTRIBUTES" -> {
                            // Each data branch turns the loosely typed module data back into JSON
                            // and parses it again with a TypeToken, which yields a list of the
                            // concrete model type; empty or null data is skipped.
                            item.data?.takeIf { it.isNotEmpty() }?.let { listOfProducts ->
                                val listOfProductsJsonFormat: String =
                                    Gson().toJson(listOfProducts)

                                val listProducts =
                                    UtilKt.getGson().fromJson<ArrayList<Attribute>>(
                                        listOfProductsJsonFormat,
                                        object : TypeToken<ArrayList<Attribute>>() {}.type,
                                    )
                                // Attributes are accumulated, so several attribute modules in one
                                // response are merged.
                                attributes.addAll(listProducts)
                            }

                        }

                        "MODULE_ADD_ON_GROUP_DEFINITION" -> {
                            item.data?.takeIf { it.isNotEmpty() }?.let { listOfProducts ->
                                val listOfProductsJsonFormat: String =
                                    Gson().toJson(listOfProducts)

                                val listProducts =
                                    UtilKt.getGson().fromJson<ArrayList<AddOnGroupDefinition>>(
                                        listOfProductsJsonFormat,
                                        object : TypeToken<ArrayList<AddOnGroupDefinition>>() {}.type,
                                    )
                                addOnGroups.addAll(listProducts)
                            }

                        }

                        "COMBO_FILTERS" -> {
                            item.data?.takeIf { it.isNotEmpty() }?.let { listOfProducts ->
                                val listOfProductsJsonFormat: String =
                                    Gson().toJson(listOfProducts)

                                val listProducts =
                                    UtilKt.getGson().fromJson<ArrayList<FilterTypeResponse>>(
                                        listOfProductsJsonFormat,
                                        object : TypeToken<ArrayList<FilterTypeResponse>>() {}.type,
                                    )
                                // Filters are not stored on the ViewModel; they are posted
                                // straight to the UI along with the module's props.
                                filtersData.postValue(FiltersData(listProducts, item.moduleProps))
                            }
                        }

                        "MODULE_ADD_ON" -> {
                            item.data?.takeIf { it.isNotEmpty() }?.let { listOfProducts ->
                                val listOfProductsJsonFormat: String =
                                    Gson().toJson(listOfProducts)

                                val listProducts =
                                    UtilKt.getGson().fromJson<ArrayList<Addon>>(
                                        listOfProductsJsonFormat,
                                        object : TypeToken<ArrayList<Addon>>() {}.type,
                                    )
                                addOns.addAll(listProducts)
                            }

                        }

                        "DYNAMIC_COMBO_TOP_BANNER" -> {
                             // Posted even when moduleProps is null, because this branch only runs
                             // when the type matched, which already needs non-null props.
                             topBannerProps.postValue(item.moduleProps)
                        }

                        "MODULE_PRODUCT_DEFINITION" -> {
                            // Product definitions from several modules are merged into one list
                            // that later combo selection lookups search.
                            item.data?.takeIf { it.isNotEmpty() }?.let { listOfProducts ->
                                val listOfProductsJsonFormat: String =
                                    Gson().toJson(listOfProducts)

                                val listProducts =
                                    UtilKt.getGson().fromJson<ArrayList<ProductDefinition>>(
                                        listOfProductsJsonFormat,
                                        object : TypeToken<ArrayList<ProductDefinition>>() {}.type,
                                    )
                                productDefinitions.addAll(listProducts)
                            }

                        }

                        "MODULE_DYNAMIC_COMBOS" -> {
                            // The flag is compared as the string "true"; any other value,
                            // including null, hides the whole combo module.
                            if (item.moduleProps?.comboCategoryVisibility == "true") {
                                item.data?.takeIf { it.isNotEmpty() }?.let { listOfProducts ->
                                    val listOfProductsJsonFormat: String =
                                        Gson().toJson(listOfProducts)

                                    val listProducts =
                                        UtilKt.getGson().fromJson<ArrayList<ComboDefinition>>(
                                            listOfProductsJsonFormat,
                                            object : TypeToken<ArrayList<ComboDefinition>>() {}.type,
                                        )

                                    // Combos are reordered with UtilKt.sortCombosBySkuOrder using
                                    // the module props, then wrapped with view type 1 and their
                                    // position in the listing, which equals the count of combo
                                    // modules already added (first one is 0).
                                    ComboDefinitionData(
                                        UtilKt.sortCombosBySkuOrder(listProducts, item.moduleProps),
                                        item.moduleProps                                    ).let { comboDefinitionData ->
                                        ModuleViewItem(
                                            comboDefinitionData,
                                            1,
                                            tempListData.items.size,
                                            item.moduleProps
                                        ).also { moduleViewItem ->
                                            tempListData.items.add(moduleViewItem)
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }

            // Selections are applied only after the whole module loop, so every combo sees the
            // complete product, add-on and attribute lists whatever order the modules arrived in;
            // the cast holds because only the combo branch adds items.
            tempListData.items.forEach { module ->
                (module.module as ComboDefinitionData).comboDefinitionList?.forEach { comboDefinition ->
                    val data = DynamicComboRepository.getComboMenuItem(comboDefinition)
                    // Called once per combo with that combo's repository menu item and the shared
                    // definition lists.
                    UtilKt.applyComboSelections(
                        comboDefinition,
                        productDefinitions,
                        addOnGroups,
                        addOns,
                        menuItems,
                        attributes,
                        data
                    )
                }
            }

            // A main-looper post is used because the assignments below set LiveData values
            // directly rather than posting them.
            Handler(Looper.getMainLooper()).post {
                comboDataList.clear()
                comboDataList.addAll(tempListData.items)
                comboInfoData.items.clear()
                // The holder's list object itself becomes comboInfoData.items, so comboDataList
                // and comboInfoData refer to the same item objects.
                comboInfoData.items = tempListData.items
                // Loading is turned off only here, so a failed parse leaves the loading flag as
                // fetchDynamicListInfo set it.
                loadingState.value = false
                comboInfoLiveData.value = comboInfoData
                menuItemsLiveData.value = menuItems
                listReceived?.invoke()
            }
        }
    }

     /**
      * Re-applies the current definition lists to a single combo, for example after one of its
      * selections changes; the callback runs on the main thread only when no exception was thrown,
      * otherwise the error is only logged and the callback never fires.
      */
     fun setComboDefinitionOnSetResultCallback(comboDefinition: ComboDefinition?, callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val comboDefinitionData = DynamicComboRepository.getComboMenuItem(comboDefinition)
                UtilKt.applyComboSelections(
                    comboDefinition,
                    productDefinitions,
                    addOnGroups,
                    addOns,
                    menuItems,
                    attributes,
                    comboDefinitionData
                )
                withContext(Dispatchers.Main) {
                    callback.invoke()
                }
            } catch (e: Exception) {
                DominosLog.logError("NextgenDynamicComboViewModel", e.message)
            }
        }
    }

    /**
     * With addToCart false it removes a combo, asking first when several copies are in the cart;
     * with addToCart true it builds the combo from each group's default item and product and
     * inserts it. context must be an Activity on the remove path because of the cast below.
     */
    fun addRemoveComboItemFromCart(
        context: Context,
        addToCart: Boolean,
        comboDefinition: ComboDefinition?,
        productDefinitionArrayList: ArrayList<ProductDefinition>?,
        addOnGroupDefinitionArrayList: ArrayList<AddOnGroupDefinition>?,
        addOnArrayList: ArrayList<Addon>?,
        attributeArrayList: ArrayList<Attribute>?,
        screenName: String,
        sectionName: String? = null,
        removeCartItemCallback: (() -> Unit)? = null
    ) {
        if (!addToCart) {
            // Counts cart rows sharing the combo's skuId; more than one means a plain removal
            // would be ambiguous, so the user is sent to the cart instead.
            val count = CartORM.countByProductId(context as Activity, comboDefinition?.skuId)
            if (count > 1) {
                // Answer index 0 is the yes button, which opens NextGenCartActivity; either answer
                // is tracked, and nothing is removed from here in both cases.
                DialogUtil.showDefaultDialog(context,
                    context.resources.getString(R.string.reduce_quantity_header),
                    context.resources.getString(R.string.reduce_quantity_message),
                    context.resources.getString(R.string.text_yes),
                    context.resources.getString(R.string.text_no),
                    { i: Int, i1: Int ->
                        if (i == 0) {
                            ComboAnalytics.sendReduceQuantityEvent(comboDefinition, sectionName, "yes")
                            context.startActivity(
                                Intent(
                                    context, NextGenCartActivity::class.java
                                )
                            )
                        } else {
                            ComboAnalytics.sendReduceQuantityEvent(comboDefinition, sectionName, "no")
                        }
                    },
                    0,
                    136);
                return
            }
            // The callback runs before removal starts, so the UI can react immediately; the
            // removal itself finishes asynchronously and reports through removeResult.
            removeCartItemCallback?.invoke()
            // The skuId used for removal is read from the stored cart item's own
            // dynamicComboDefinition, not taken from the passed definition.
            val dynamicComboDefinition =
                CartORM.getItemByProductId(comboDefinition?.skuId).dynamicComboDefinition
            removeComboFromCartByProductId(dynamicComboDefinition?.skuId)
            return
        }
        // Building and inserting the combo happens on an IO coroutine; any exception is logged and
        // nothing is inserted.
        viewModelScope.launch(Dispatchers.IO) {
            val dynamicComboProducts: ArrayList<MenuItemModel> = ArrayList()
            try {
                val groupName: ArrayList<String> = ArrayList()
                val variantCount: ArrayList<Int> = ArrayList()
                val defaultProductKeyArrayList: ArrayList<String> = ArrayList()

                val defaultGroups: HashMap<String, Group?> = HashMap()
                val productSelection: HashMap<String, HashMap<String, Product?>> = HashMap()

                // For each group the first item flagged default is chosen; groups without a
                // default item contribute nothing to the combo.
                comboDefinition?.groups?.forEach {

                    // groupSelection maps every product of the default item by skuId, with a null
                    // skuId stored under the empty string.
                    val groupSelection = HashMap<String, Product?>()
                    val defaultItem = it?.items?.firstOrNull { item ->
                        item?.default ?: false
                    }
                    val products = defaultItem?.products
                    products?.forEach { current ->
                        groupSelection[current?.skuId ?: ""] = current
                    }
                    // Only the item's first default product becomes the selected one; groups whose
                    // default item has no default product are skipped.
                    defaultItem?.products?.firstOrNull { item ->
                        item?.default ?: false
                    }?.let { product ->
                        defaultGroups[product.skuId ?: ""] = it
                        // The key joins product skuId and group UID with a dollar sign, e.g. skuId
                        // "P1" and groupUID "G2" give "P1$G2"; a null part becomes the text
                        // "null".
                        defaultProductKeyArrayList.add("${product.skuId}$${it?.groupUID}")
                        productSelection["${product.skuId}$${it?.groupUID}"] = groupSelection
                    }

                }

                // Every key is checked against every variant of every product definition, so the
                // work grows with keys times variants.
                for (key in defaultProductKeyArrayList) {
                    for (productDefinition in productDefinitionArrayList ?: listOf()) {
                        for (variant in productDefinition.variants ?: listOf()) {

                            // Splitting at the first dollar sign reverses the key: "P1$G2" gives
                            // "P1" and "G2"; a skuId containing a dollar sign would split early.
                            val productSkuId = key.substring(0, key.indexOf('$'))
                            val groupUID = key.substring(key.indexOf('$') + 1)

                            // Each variant whose skuId equals the default product yields one combo
                            // item built for that product's master UID and group.
                            if (productSkuId == variant?.skuId) {
                                UtilKt.createDynamicComboItem(
                                    comboDefinition?.skuId ?: "",
                                    productDefinition.productMasterUID ?: "",
                                    variant?.skuId ?: "",
                                    productSelection["${productSkuId}$${groupUID}"] ?: HashMap(),
                                    groupUID,
                                    productDefinitionArrayList,
                                    addOnGroupDefinitionArrayList,
                                    addOnArrayList,
                                    attributeArrayList,
                                    false
                                )?.let { dynamicComboProduct ->

                                    dynamicComboProducts.add(
                                        CustomizedMenuItemORM.fillCustomizedDetails(
                                            MyApplication.getInstance(), dynamicComboProduct, false
                                        )
                                    )
                                    // Group name and item count are looked up by product skuId in
                                    // defaultGroups, with empty text and 0 when the group is
                                    // missing.
                                    groupName.add(defaultGroups[productSkuId]?.groupName ?: "")
                                    variantCount.add(defaultGroups[productSkuId]?.items?.size ?: 0)
                                }
                            }
                        }
                    }
                }

                // Items are inserted in the order built above and then resorted by group inside
                // insertComboIntoCart.
                if (addToCart) {
                    insertComboIntoCart(
                        context,
                        comboDefinition,
                        dynamicComboProducts,
                        "nextgen combo listing screen"
                    )
                }

                if (addToCart) {
                    // The section key is derived from the combo skuId and the built products, and
                    // the section name is stored under the "dynamic combos" category.
                    val key = UtilKt.getSectionNameIdentifierDC(comboDefinition?.skuId, dynamicComboProducts)
                    UtilKt.savePizzaCategorySection(
                        key,
                        "dynamic combos",
                        sectionName ?: ""
                    )
                } else {
                    val key = UtilKt.getSectionNameIdentifierDC(comboDefinition?.skuId, dynamicComboProducts)
                    UtilKt.removePizzaCategorySection(
                        key,
                        "dynamic combos",
                        sectionName ?: ""
                    )
                }

            } catch (e: Exception) {
                DominosLog.logError("NextGenDynamicComboViewModel", e.message)
            }
        }
    }

    /**
     * Runs in its own IO coroutine, so the caller returns before the cart write completes; the
     * outcome arrives through removeResult.
     */
    private fun insertComboIntoCart(
        context: Context?, comboDefinition: ComboDefinition?, menuItems: ArrayList<MenuItemModel>, location :String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Sorting by dynamicComboGroupId stores combo items in group order regardless of the
            // order they were built in; a single item needs no sort.
            if (menuItems.size > 1) {
                menuItems.sortBy { it.dynamicComboGroupId }
            }
            // The current time is passed as the combo's add timestamp; one unit is added.
            val result = DynamicComboRepository.addComboToCart(
                context ?: MyApplication.getInstance(), comboDefinition, menuItems, System.currentTimeMillis(), screenName = location
            )
            // removeResult also reports the add outcome, paired with the combo skuId, on the main thread.
            removeResult.postValue(Pair(result, comboDefinition?.skuId))
        }
    }


    /**
     * A null skuId is replaced with the string "-1" before the repository call, and the call's
     * Boolean result is posted with the original skuId.
     */
    private fun removeComboFromCartByProductId(skuId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = DynamicComboRepository.isComboInCart(skuId ?: "-1")
            removeResult.postValue(Pair(result, skuId))
        }
    }

    /**
     * Returns the backing unfiltered list itself when no filters are applied; otherwise it builds
     * new module items holding only the matching combos.
     */
    fun filterComboDefinitions(appliedFilters: List<FilterTypeResponse>): List<ModuleViewItem> {
        if (appliedFilters.isEmpty()) {
            return comboDataList
        }

        // The loading flag is set and cleared within this same call, since the filtering runs
        // synchronously.
        loadingState.value = true
        val filteredModules = mutableListOf<ModuleViewItem>()

        // Prepare lists of filter types outside the loop
        val toggleFilterTypes = appliedFilters
            .filter { it.viewType?.equals("toggle", ignoreCase = true) == true }
            .map { it.type?.lowercase() }

        // Filter types are lowercased, as are combo filter keys below, so matching ignores case.
        val multipleFilterTypes = appliedFilters
            .filter { it.viewType?.equals("multiple", ignoreCase = true) == true }
            .map { it.type?.lowercase() }

        // Loop through each ModuleItem in comboDataList
        comboDataList.forEach { moduleItem ->
            val comboDefinitionData = moduleItem.module as ComboDefinitionData
            // Each module is filtered independently and keeps its original module props.
            val filteredDefinitions = ArrayList<ComboDefinition>()

            comboDefinitionData.comboDefinitionList?.forEach { comboDefinition ->
                val metadataMap = comboDefinition.metadataMap
                val filterKeys =
                    metadataMap?.filterKeys?.values?.map { it?.lowercase() }

                // If filterKeys is null or empty, skip this combo definition
                if (filterKeys.isNullOrEmpty()) {
                    // A combo with no filter keys never survives once any filter is applied.
                    return@forEach
                }

                // Exclude combos if toggleFilterTypes are applied but don't match
                if (toggleFilterTypes.isNotEmpty() && !filterKeys.containsAll(
                        toggleFilterTypes
                    )
                ) {
                    // Toggle filters need every selected type, e.g. toggles veg and spicy keep a
                    // combo whose keys are veg, spicy and large but drop one with only veg.
                    return@forEach
                }

                // Exclude combos if multipleFilterTypes are applied but none match
                if (multipleFilterTypes.isNotEmpty() && !filterKeys.containsAny(
                        multipleFilterTypes
                    )
                ) {
                    // Multiple-choice filters are checked with containsAny against the combo's
                    // lowercased keys.
                    return@forEach
                }

                // If all conditions pass, add to filteredDefinitions
                filteredDefinitions.add(comboDefinition)
            }

            // Add the filtered ModuleItem to the result list
            if (filteredDefinitions.isNotEmpty()) {
                // Modules left with no matching combos are dropped, and modulePos is renumbered
                // from 0 by the filtered count, so positions can differ from the unfiltered list.
                filteredModules.add(
                    ModuleViewItem(
                        ComboDefinitionData(
                            filteredDefinitions,
                            (moduleItem.module as ComboDefinitionData).moduleProps
                        ),
                        viewType = 1,
                        modulePos = filteredModules.size,
                        (moduleItem.module as ComboDefinitionData).moduleProps
                    )
                )
            }
        }
        loadingState.value = false
        return filteredModules
    }

    /**
     * Posts 0 unless a selected deal id is stored or the deal-offer-menu flag is true, in which
     * case it posts Util.getCartTotal().
     */
    fun calculateTotalCartPrice() {
        viewModelScope.launch(Dispatchers.Default) {
            val selectedDealId =
                DominosPreferences.getInstance().getString("pref_selected_deal_id", null)

            var currentDealPrice = 0F

            if (!selectedDealId.isNullOrEmpty() || PrefUtil.getBoolean2(
                    MyApplication.getInstance().applicationContext, "pref_deal_offer_menu", false
                )
            ) currentDealPrice = Util.getCartTotal()

            totalCartPrice.postValue(currentDealPrice)
        }
    }

    /**
     * Starts a fetch on the main-thread scope; the loading flag set here is cleared only after
     * prepareListData publishes results.
     */
    fun fetchDynamicListInfo() {
        menuItems.clear()
        // Kept so the error analytics events can be sent with the fetch start time.
        val startTime = System.currentTimeMillis()
        viewModelScope.launch {
            loadingState.value = true
            // The block builds request parameters from preferences and calls the repository;
            // makeAPICall returns a response whose status selects the branch below.
            val response = makeAPICall(ApiEndpoint.NEXTGEN_HOME_INFO_API) {

                var category = UtilKt.getDynamicComboCategory()

                // An empty or missing stored category falls back to "explore-dynamic-combo".
                if (StringUtils.isNullOrEmpty(category)) {
                    category = "explore-dynamic-combo"
                }

                val params = HashMap<String, String>()
                // Store id, user frequency and language come from preferences with their defaults:
                // the configured store id, empty text and "en".
                params["storeId"] = DominosPreferences.getInstance().getString("pref_store_id", StoreConfig.getStoreId()) as String
                params["userFrequency"] = DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
                params["lang"] = DominosPreferences.getInstance().getString("selected_language_code", "en") as String
                params["category"] = category
                DynamicComboRepository.getDynamicComboList(params)
            }
            try {
                when (response.status) {
                    // A successful response with data is stored and parsed; the listing-load event
                    // with status 1 is sent only after parsing has published the items.
                    ResourceStatus.SUCCESS -> {
                        if (response.data != null) {
                            homeResponse = response.data
                            response.data?.let {
                                prepareListData(it) {
                                    ComboAnalytics.trackListingLoad(
                                        1,
                                        selectedComboId,
                                        comboInfoData.items
                                    )
                                }
                            }
                        } else {
                            // An empty message still triggers the error observer; the error and a
                            // listing load with status 0 are tracked.
                            errorMessage.value = ""
                            ComboAnalytics.trackDynamicComboError(
                                "data empty", startTime
                            )
                            ComboAnalytics.trackListingLoad(
                                0, selectedComboId, null
                            )
                        }
                    }

                    // The analytics event gets the error's display message while the UI gets its
                    // message field; a null error yields the text "null".
                    ResourceStatus.FAILURE -> {
                        ComboAnalytics.trackDynamicComboError(
                            response.error?.displayMsg.toString(), startTime
                        )
                        errorMessage.value = response.error?.message.toString()
                        ComboAnalytics.trackListingLoad(
                            0, selectedComboId, null
                        )
                    }

                    // Only the no-network flag is set here; errorMessage is not emitted for this
                    // case.
                    ResourceStatus.NO_NETWORK -> {
                        noNetworkState.value = true
                        ComboAnalytics.trackListingLoad(
                            0, selectedComboId, null
                        )
                    }

                    else -> {

                    }
                }

            } catch (e: Exception) {
                // Exceptions thrown while handling the response are reported like a failure, using
                // the exception message.
                ComboAnalytics.trackDynamicComboError(e.message.toString(), startTime)
                errorMessage.value = e.message.toString()
                ComboAnalytics.trackListingLoad(
                    0, selectedComboId, null
                )
            }
        }
    }

    // Only informs UI about data change, does NOT update data
    fun notifyComboProductChanged(skuId: String?, notifyProductCallback: (Int, Int, Boolean) -> Unit) {
        // Positions count every module, including ones that are not combos, so they match indexes
        // in comboInfoData.items.
        var moduleItemPosition = 0
        comboInfoData.items.forEachIndexed { _, moduleItem ->
            if (moduleItem.viewType == 1) {
                val comboDefinition = moduleItem.module as ComboDefinitionData
                comboDefinition.comboDefinitionList?.forEachIndexed { index, combo ->
                    if (combo.skuId == skuId) {
                        if (moduleItemPosition == comboInfoData.items.size - 1) {
                            notifyProductCallback.invoke(moduleItemPosition, index, true)
                        } else notifyProductCallback.invoke(moduleItemPosition, index, false)
                    }
                }
            }
            moduleItemPosition += 1
        }
    }

    /**
     * Builds the repeat-combo summary from each group's default item and product, matched to
     * product definitions by master UID, plus the combo's name, prices and filter keys.
     */
    fun buildRepeatComboModel(
        comboDefinition: ComboDefinition?,
        listProductDefinition: ArrayList<ProductDefinition>
    ): RepeatComboModel {
            val productMasterId = ArrayList<String>()
            val defaultProductKeyArrayList = ArrayList<String>()
            val childItems = ArrayList<RepeatComboModel.ChildItem>()

            // Master ids and default product skuIds are added in pairs, one pair per group that
            // has both a default item and a default product.
            comboDefinition?.groups?.forEach { comboGroup ->
                val defaultItem = comboGroup?.items?.firstOrNull { item -> item?.default ?: false }
                defaultItem?.products?.firstOrNull { product -> product?.default ?: false }?.let { product ->
                    productMasterId.add(defaultItem?.productMasterId ?: "")
                    defaultProductKeyArrayList.add(product.skuId ?: "")
                }
            }

            // Each master id uses the first definition with that UID; every matching variant
            // removes one copy of its skuId, so two groups with the same default skuId produce two
            // child items over two passes instead of duplicates in one.
            for (masterId in productMasterId) {
                val productDefinition = listProductDefinition.firstOrNull { it.productMasterUID == masterId }
                productDefinition?.variants?.forEach { variant ->
                    if (defaultProductKeyArrayList.contains(variant?.skuId)) {
                        defaultProductKeyArrayList.remove(variant?.skuId)
                        val variantName = productDefinition.displayName ?: ""
                        // Serving and crust come from attributes named size and crust in any case,
                        // and become empty text when absent.
                        val serving : String? = variant?.attributes?.firstOrNull { it?.name?.lowercase() == "size" }?.value ?: ""
                        val crust = variant?.attributes?.firstOrNull { it?.name?.lowercase() == "crust" }?.value ?: "" // Handle cases where crust might be missing
                        childItems.add(RepeatComboModel.ChildItem(variantName, serving, crust))
                    }
                }
            }

            val repeatComboIdentifierName = comboDefinition?.displayName ?:""
            // Prices are stringified as given, and a missing price becomes "0".
            val totalAmount = comboDefinition?.price?.currentPrice?.toString() ?: "0"
            val totalRegularAmount = comboDefinition?.price?.regularPrice?.toString() ?: "0"
            // The filter key values are passed on as the food type list and may be null.
            val metaDataList = comboDefinition?.metadataMap?.filterKeys?.values

            return RepeatComboModel(
                productName = repeatComboIdentifierName,
                currentPrice = totalAmount,
                regularPrice = totalRegularAmount,
                foodType = metaDataList,
                childItems = childItems
            )
    }

}

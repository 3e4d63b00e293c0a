/*
 * Loads the menu catalog from a home-page response, stores its menu items in the local database,
 * rebuilds the in-memory topping map and then deletes saved customizations that no longer fit.
 * fetchMenuLoadData clears the stored menu and calls the info API; when that call fails, or
 * returns no hooks or modules, it calls a fallback API unless the cached config disables it.
 * saveMenuItemsInDB gathers typed definitions from the first hook's modules through
 * getPriorFewModulesData and turns each VERTICAL_PRODUCT_SCROLL module's SKU list into menu items.
 * cacheToppingsMap then builds the topping map and runs checkMenuToppings. All network and
 * database work runs in new IO-dispatcher coroutine scopes, and errors are logged rather than
 * rethrown.
 */
package com.Bralenor.Controllers

import com.Bralenor.MyApplication
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.database.menuroom.MenuDatabaseRepository
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.Children
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.models.BaseToppingMapResponse
import com.Bralenor.models.BaseToppings
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.HomeResponseV2
import com.Bralenor.repository.homenextgen.HomeNextGenRepository
import com.Bralenor.rest.NetworkManager
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StoreConfig
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt.getDeliveryCode
import com.Bralenor.utils.UtilKt.getGson
import com.Bralenor.utils.UtilKt.getNxgCategory
import com.Bralenor.utils.UtilKt.toMenuItemModel
import com.Bralenor.utils.extension.isNotBlankString
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Singleton that uses callNetwork from NetworkManager to wrap repository calls into a resource
 * carrying a status and data.
 */
object NewCatalogController : NetworkManager() {
    private val TAG: String = NewCatalogController::class.java.simpleName

    /**
     * Second chance at loading the catalog. It accepts the response when either the hook list or
     * the first hook's module list is non-empty, which is looser than the both-non-empty check in
     * fetchMenuLoadData.
     */
    private fun callDiscoveryFallbackAPINxgCatalog() {
       val configResponse =  Util.getCachedConfigResponse(MyApplication.getInstance())
        // A null cached config does not stop the call. Only an explicit true flag skips it, and it
        // returns before any coroutine is launched.
        if (configResponse?.disableNextgenFallbackAPI == true)return
        CoroutineScope(Dispatchers.IO).launch {
            val resource = callNetwork {
                // Falls back to the "menu-ngc-apps" category when getNxgCategory returns null or
                // an empty string.
                return@callNetwork HomeNextGenRepository.nextGenHomeFallbackAPI(
                    getNxgCategory().orEmpty().ifEmpty { "menu-ngc-apps" }
                )
            }

            // Statuses other than SUCCESS are ignored here, so a failed fallback leaves the menu
            // table as cleared by fetchMenuLoadData.
            when (resource.status) {
                ResourceStatus.SUCCESS -> {

                    val response = resource.data
                    val hooks = response?.meta?.theme?.hooks

                    val moduleList = response?.meta?.theme?.hooks?.getOrNull(0)?.modules

                    if (!hooks.isNullOrEmpty() || !moduleList.isNullOrEmpty()) {
                        saveMenuItemsInDB(resource.data)
                    }

                }

                else -> {}
            }
        }
    }

    /**
     * Checks each saved customization against the stored menu items and the current topping map.
     * It deletes a customization when its crust or size no longer resolves, or when any topping it
     * names is missing from the map. It must run after toppingMap is replaced, which
     * cacheToppingsMap ensures.
     */
    private fun checkMenuToppings() {
        try {
            CoroutineScope(Dispatchers.IO).launch {
              try {
                // No saved customizations ends the coroutine without reading the menu.
                val customisableItems = CustomizedMenuItemORM.getCustomizedItems(MyApplication.getInstance()) ?: return@launch
                // The async/await pair starts the database read and waits for it at once, so the
                // steps below always see the full item list.
                val items = async { MenuDatabaseRepository.getAllMenuItems() }.await()


                // A null list counts as valid, and so does an empty one because all() is true on
                // no elements. Each entry must equal some topping's toppingId or the string form
                // of its id, ignoring case; for example "12" matches a topping whose id prints as
                // 12.
                fun isItemValid(toppings: List<String>?): Boolean {
                    return toppings == null || toppings.all {
                        MyApplication.getInstance().toppingMap.data.any { baseToppings ->
                            it.equals(baseToppings.toppingId, true) ||
                                    it.equals(baseToppings.id.toString(), true)
                        }
                    }
                }

                customisableItems.forEach { customizedMenuItem ->
                    val item = items.find { it?.id.equals(customizedMenuItem.id, true) }

                    // A customization whose item is absent from the stored menu is kept, not
                    // deleted.
                    if (item == null) return@forEach

                    // The crust and size checks run before the topping checks, so an unknown size
                    // deletes the entry even when every topping is valid.
                    if (item.getSelectedCrutName(customizedMenuItem.selectedCrustId) == null ||
                        item.getSelectedSizeName(customizedMenuItem.selectedSizeId) == null
                    ) {
                        CustomizedMenuItemORM.deleteCustomized(customizedMenuItem.id)
                        return@forEach
                    }

                    // The && chain short-circuits, so later lists are not scanned once one list
                    // fails.
                    val validToppings = isItemValid(customizedMenuItem.addToppings)
                            && isItemValid(customizedMenuItem.replaceToppings)
                            && isItemValid(customizedMenuItem.deleteToppings)

                    if (!validToppings) {
                        CustomizedMenuItemORM.deleteCustomized(customizedMenuItem.id)
                    }
                }
              } catch (e: Exception) {
                  AppLogger.instance.logError(TAG, e)
              }
            }

        } catch (e: Exception) {
            // This outer catch only covers failures while launching the coroutine; errors inside
            // it are caught by the inner handler.
            AppLogger.instance.logError(TAG, e)
        }
    }


    /**
     * Public entry point that reloads the whole catalog in the background; it returns at once,
     * before any data is stored.
     */
    fun fetchMenuLoadData() {
        CoroutineScope(Dispatchers.IO).launch {


            // The stored menu is wiped before the request, so if both APIs fail or the fallback is
            // disabled, the table stays empty.
            MenuDatabaseRepository.deleteAllMenuItems()

            val resourceObj = callNetwork {
                return@callNetwork HomeNextGenRepository.nextGenHomeInfoAPI(HashMap<String, String>().apply {
                // Store id comes from preferences and falls back to StoreConfig; user frequency
                // defaults to an empty string and language to "en".
                this["storeId"] =
                    DominosPreferences.getInstance().getString("pref_store_id", StoreConfig.getStoreId()).orEmpty()
                this["userFrequency"] = DominosPreferences.getInstance().getString("pref_user_frequency", "").orEmpty()
                this["lang"] =DominosPreferences.getInstance()
                    .getString(
                        "selected_language_code",
                        "en").orEmpty()

                    this["category"] =   getNxgCategory().orEmpty().ifEmpty { "menu-ngc-apps" }
                    this["deliveryType"] = getDeliveryCode()
            })
            }


            when (resourceObj.status) {
                ResourceStatus.SUCCESS -> {
                    val response = resourceObj.data
                    val hooks = response?.meta?.theme?.hooks
                    val moduleList = response?.meta?.theme?.hooks?.getOrNull(0)?.modules
                    // Both the hooks and the first hook's modules must be non-empty here; anything
                    // less goes to the fallback.
                    if (!hooks.isNullOrEmpty() && !moduleList.isNullOrEmpty()) {
                        saveMenuItemsInDB(resourceObj.data)
                    } else {
                        callDiscoveryFallbackAPINxgCatalog()
                    }
                }

                // FAILURE also goes to the fallback, while any other status does nothing.
                ResourceStatus.FAILURE -> {
                    callDiscoveryFallbackAPINxgCatalog()
                }

                else -> {}
            }
        }
    }

    /**
     * Scans the groups in order and returns the current price of the first addon whose skuId
     * matches. A matching addon with no price returns null at once, without checking later groups;
     * null inputs or no match also give null.
     */
    private fun getAddOnPrice(addOnGroupDefinition: ArrayList<AddOnGroupDefinition>?, skuId: String?) : Double? {

        if(skuId == null || addOnGroupDefinition == null)return null

        addOnGroupDefinition.forEach{ addOnGroupDefinition ->

            val addon = addOnGroupDefinition.addons?.find { addon ->
                addon?.skuId == skuId
            }

            if (addon != null) {
               return addon.price?.currentPrice
            }
        }

        return null
    }

    /**
     * Maps a food label to a topping type code, ignoring case: VEG gives 0, NONVEG gives 1, CHEESE
     * gives 2 and any other label gives 3, so "nonveg" maps to 1.
     */
    private fun toToppingTypeCode(toppingType: String): Int {
        return if (toppingType.equals("VEG", ignoreCase = true)) {
            0
        } else if (toppingType.equals("NONVEG", ignoreCase = true)) {
            1
        } else if (toppingType.equals("CHEESE", ignoreCase = true)) {
            2
        } else {
            3
        }
    }

    /**
     * Groups priced addons by topping id into BaseToppings entries that map size to SKU and size
     * to price. For example, addons for topping T in sizes S and M produce one entry with two keys
     * in each map. Empty inputs return early, which leaves the old map in place and skips
     * checkMenuToppings.
     */
    private fun cacheToppingsMap(addOns : ArrayList<Addon>?, addOnGroupDefinition: ArrayList<AddOnGroupDefinition>?){
        try {
            // A LinkedHashMap keeps first-seen order, so the cached list follows the order in
            // which toppings were first accepted.
            val toppings = LinkedHashMap<String, BaseToppings>()

            if(addOnGroupDefinition.isNullOrEmpty())return

            if(addOns.isNullOrEmpty())return

             addOns?.forEach { addon ->
                 try {
                     // Only the first value of each metadata list is read.
                     val toppingId: String? = addon.metadataMap?.toppingId?.values?.getOrNull(0)
                     val toppingSize: String? = addon.metadataMap?.sizeId?.values?.getOrNull(0)

                     // Addons missing a topping id, size or SKU are skipped.
                     if(toppingId.isNullOrEmpty() || toppingSize.isNullOrEmpty() || addon.skuId.isNullOrEmpty())return@forEach

                     // Addons with no price in any group are skipped entirely.
                     getAddOnPrice(addOnGroupDefinition = addOnGroupDefinition, addon.skuId)?.let { price ->
                         if(toppings.containsKey(toppingId)){
                             // A later addon with the same id adds its size, and overwrites the
                             // SKU and price when the size repeats. Name, type and images stay as
                             // set by the first accepted addon.
                             toppings[toppingId]?.apply {
                                 this.toppingsSizeSkuIdMap[toppingSize] = addon.skuId
                                 // The price is stored as its Double text, so 199 becomes "199.0".
                                 this.price[toppingSize] = price.toString()
                             }
                         }else{
                             val toppingObj = BaseToppings()
                             toppingObj.toppingId = toppingId
                             val foodLabel: String? =
                                 addon.metadataMap.foodLabel?.values?.getOrNull(0)
                             // Toppings without a food label are not cached
                             if(!foodLabel.isNullOrEmpty()){
                                 toppingObj.type = toToppingTypeCode(foodLabel)
                                 toppingObj.name = addon.displayName
                                 toppingObj.description = addon.description
                                 toppingObj.custAttrField = addon.metadataMap.code?.values?.getOrNull(0)
                                 // The image is taken from the "toppings" key of the first media
                                 // entry's URL map.
                                 toppingObj.images = addon.mediaList?.getOrNull(0)?.mediaUrls?.get("toppings")
                                 toppingObj.toppingsSizeSkuIdMap = HashMap()
                                 toppingObj.toppingsSizeSkuIdMap[toppingSize] = addon.skuId
                                 toppingObj.price = HashMap()
                                 toppingObj.price[toppingSize] = price.toString()
                                 toppings.put(toppingId, toppingObj)
                             }
                         }
                     }
                 } catch (ex: java.lang.Exception) {
                     AppLogger.instance.logError(TAG, ex)
                 }
            }

            // Replaces the whole map, so toppings absent from this response no longer exist for
            // validation.
            MyApplication.getInstance().toppingMap = BaseToppingMapResponse().apply {
                data = ArrayList(toppings.values)
            }

            // Runs only after the new map is set, so saved customizations are checked against the
            // fresh toppings.
            checkMenuToppings()

        } catch (e: Exception) {
            AppLogger.instance.logError(TAG, e)
        }
    }

    /**
     * Inserts menu items from the response, then rebuilds toppings; the order matters because the
     * topping step starts the check against the stored menu.
     */
    private suspend fun saveMenuItemsInDB(baseResponse: HomeResponseV2?) {

        val data = getPriorFewModulesData(baseResponse)

        // Callers only pass responses with a non-empty hook list, so get(0) resolves. When the
        // first hook has no modules, the parsed data is empty, so the topping step returns early
        // and nothing changes.
        val moduleList = baseResponse?.meta?.theme?.hooks?.get(0)?.modules ?: run {
            cacheToppingsMap(data.addOns, data.addOnGroupDefinitions)
            return
        }

        moduleList.forEach { module ->
            val type = module?.moduleProps?.type

            // Only VERTICAL_PRODUCT_SCROLL modules supply menu items, using the SKU list of their
            // first data entry, and each such module is inserted on its own.
            if (type == "VERTICAL_PRODUCT_SCROLL") {
                val skuIdList = module.data?.getOrNull(0)?.skuIdList

                val menuDetails = getMenuItemsFromChildren(
                    data, skuIdList
                )
                if (menuDetails.isNotEmpty()) {
                    MenuDatabaseRepository.insertMenuItems(menuDetails)
                }
            }
        }
        // Toppings are cached after all inserts, so checkMenuToppings reads the newly stored
        // items.
        cacheToppingsMap(data.addOns, data.addOnGroupDefinitions)
    }

    /**
     * Resolves each child SKU to a definition: PRODUCT_MASTER entries match on parentSkuId and
     * COMBO entries match on skuId, and blank ids never match. Other item types are skipped, as
     * are null results from toMenuItemModel; output order follows the SKU list.
     */
    fun getMenuItemsFromChildren(
        productDefinitionData: ProductDefinitionData,
        skuIdList: ArrayList<Children>?,
    ): ArrayList<MenuItemModel> {

        val menuList = ArrayList<MenuItemModel>()

        skuIdList?.forEach { children ->
            var product: MenuItemModel? = null
            if (children.itemType == "PRODUCT_MASTER") {
                val definition = productDefinitionData.productDefinitions.find { definition ->
                    definition.parentSkuId.isNotBlankString() && definition.parentSkuId == children.skuId
                }

                product = toMenuItemModel(
                    definition,
                    productDefinitionData.addOnGroupDefinitions,
                    productDefinitionData.addOns,
                    productDefinitionData.productAttributes
                )

            } else if (children.itemType == "COMBO") {
                val definition = productDefinitionData.comboDefinitions.find { definition ->
                    definition.skuId.isNotBlankString() && definition.skuId == children.skuId

                }
                product = toMenuItemModel(definition)

            }

            product?.let {
                menuList.add(it)
            }
        }
        return menuList
    }

    /**
     * Reads only the first hook's modules and sorts each recognized module type into its typed
     * list; several modules of one type append to the same list. Unknown types are ignored, and a
     * null response gives five empty lists.
     */
    fun getPriorFewModulesData(response: HomeResponseV2?): ProductDefinitionData {

        val productDefinitions = ArrayList<ProductDefinition>()
        val comboDefinitions = ArrayList<ComboDefinition>()
        val addOnGroupDefinitions = ArrayList<AddOnGroupDefinition>()
        val addOns = ArrayList<Addon>()
        val productAttributes = ArrayList<Attribute>()


        // One try wraps the whole loop, so a parse failure stops the remaining modules but keeps
        // what was already collected.
        if (response != null) try {

            val moduleList = response.meta?.theme?.hooks?.get(0)?.modules
            moduleList?.forEach { module ->
                val type = module?.moduleProps?.type
                when (type) {

                    "MODULE_PRODUCT_DEFINITION" -> {
                        module.data?.let {
                            val gson = getGson()
                            // The untyped module data is serialized back to JSON and parsed with a
                            // TypeToken to get a typed list.
                            val jsonElement = gson.toJson(it)
                            productDefinitions.addAll(
                                getGson().fromJson(
                                    jsonElement,
                                    object : TypeToken<ArrayList<ProductDefinition>>() {}.type
                                )
                            )

                        }
                    }

                    "MODULE_COMBO_DEFINITION" -> {
                        module.data?.let {
                            val gson = getGson()
                            val jsonElement = gson.toJson(it)
                            comboDefinitions.addAll(
                                getGson().fromJson(
                                    jsonElement,
                                    object : TypeToken<ArrayList<ComboDefinition>>() {}.type
                                )
                            )
                        }
                    }

                    "MODULE_ADD_ON_GROUP_DEFINITION" -> {
                        module.data?.let {
                            val gson = getGson()
                            val jsonElement = gson.toJson(it)
                            addOnGroupDefinitions.addAll(
                                getGson().fromJson(
                                    jsonElement,
                                    object : TypeToken<ArrayList<AddOnGroupDefinition>>() {}.type
                                )
                            )
                        }
                    }

                    "MODULE_ADD_ON" -> {
                        module.data?.let {
                            val gson = getGson()
                            val jsonElement = gson.toJson(it)
                            addOns.addAll(
                                getGson().fromJson(
                                    jsonElement,
                                    object : TypeToken<ArrayList<Addon>>() {}.type
                                )
                            )
                        }
                    }


                    "MODULE_COMBO_PRODUCT_ATTRIBUTES" -> {
                        module.data?.let {
                            val gson = getGson()
                            val jsonElement = gson.toJson(it)
                            productAttributes.addAll(
                                getGson().fromJson(
                                    jsonElement,
                                    object : TypeToken<ArrayList<Attribute>>() {}.type
                                )
                            )
                        }
                    }

                }
            }


        } catch (ex: Exception) {
            AppLogger.instance.logError(TAG, ex)
        }
        // Always returns a result, even after an error, so callers never receive null.
        return ProductDefinitionData(
            productDefinitions,
            comboDefinitions,
            addOnGroupDefinitions,
            addOns,
            productAttributes
        )
    }
}

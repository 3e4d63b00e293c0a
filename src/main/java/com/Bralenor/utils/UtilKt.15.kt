package com.Bralenor.utils

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.ab.XLabsState
import com.Bralenor.activity.fragment.next_gen_home.modules.product.Top10ProductsViewHolder
import com.Bralenor.activity.homenextgen.NextGenModuleAdapter
import com.Bralenor.activity.homenextgen.search.SearchNavAction
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.customviews.languagecustom.CustomTextView
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.databinding.NextGenHomeFragmentBinding
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.ComboSelectedData
import com.Bralenor.dynamiccombo.data.Group
import com.Bralenor.dynamiccombo.data.Item
import com.Bralenor.dynamiccombo.data.Product
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.PizzaCategoryAndSectionName
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.Top10ProductsData
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.internal.LinkedTreeMap
import kotlinx.coroutines.CoroutineScope
import java.util.HashMap
import java.util.Locale

object UtilKt {
    private var flag: Boolean = false
    private var defaultAnswer: String = "no"
    private var enabledFlag = true
    private var cachedKey: String = ""

    fun buildComboMenuItems(
        scope: CoroutineScope,
        comboDefinition: ComboDefinition?,
        productDefinitionArrayList: ArrayList<ProductDefinition>,
        addOnGroupDefinitionArrayList: ArrayList<AddOnGroupDefinition>,
        addOnArrayList: ArrayList<Addon>,
        productAttributes: ArrayList<Attribute>?,
    ): Pair<ArrayList<MenuItemModel>, ArrayList<Int>> {
        var menuItemModels= ArrayList<MenuItemModel>()
        var sectionIds: ArrayList<Int> = ArrayList()
        try {
            // Entries are "skuId$groupUID" of each group's default product
            var sskuids: ArrayList<String> = arrayListOf()
            var groupToProduct: HashMap<String, Group> = HashMap()
            var productDetails: HashMap<String, HashMap<String, Product?>> =
                HashMap()

            comboDefinition?.groups?.let {
                for (group in it) {
                    // Only the group's default item is read, and only its default product is
                    // turned into a menu item. Groups with no default item or no default product
                    // add nothing.
                    var item: Item? = group?.items?.firstOrNull { it?.default == true }
                    var products: HashMap<String, Product?> = HashMap()
                    item?.products?.let {
                        for (product in it) {
                            var id: String = product?.skuId ?: ""
                            products.put(id, product)
                        }
                    }
                    var default: Product? =
                        item?.products?.firstOrNull { it?.default == true }
                    default?.let {
                        // Keyed by skuId alone, so when two groups share the same default skuId
                        // the later group replaces the earlier one, and both menu items then
                        // report that later group's item count.
                        groupToProduct.put(
                            default!!.skuId ?: "",
                            group
                        )
                        sskuids.add(default!!.skuId + "$" + group.groupUID)
                        productDetails.put(
                            default!!.skuId + "$" + group.groupUID,
                            products
                        )
                    }
                }
            }

            for (pair in sskuids) {
                for (productDefinition in productDefinitionArrayList) {
                    for (variant in productDefinition.variants ?: arrayListOf()) {
                        // The key is split at the first '$', so a skuId holding '$' would be cut
                        // short, while a groupUID holding '$' stays whole in sectionId.
                        var skuid: String = pair.substring(0, pair.indexOf('$'))
                        var sectionId: String =
                            pair.substring(pair.indexOf('$') + 1, pair.length)
                        // A skuId that matches variants in several product definitions adds one
                        // menu item for each match, not just one.
                        if (skuid == variant?.skuId) {
                            val menuItem: MenuItemModel? = getComboMenuItemND(
                                comboDefinition?.skuId ?: "",
                                productDefinition.productMasterUID ?: "",
                                variant.skuId,
                                productDetails[skuid + "$" + sectionId] ?: HashMap(),
                                sectionId,
                                productDefinitionArrayList,
                                addOnGroupDefinitionArrayList,
                                addOnArrayList,
                                productAttributes,
                                false
                            )
                            menuItem?.let {
                                menuItemModels.add(
                                    CustomizedMenuItemORM.fillCustomizedDetails(
                                        MyApplication.getInstance(),
                                        it,
                                        false
                                    )
                                )
                                // sectionIds runs parallel to menuItemModels: the entry at index i
                                // is the item count of the group that produced menu item i, or 0
                                // when that group has no items.
                                sectionIds.add(
                                    groupToProduct.get(skuid)?.items?.size ?: 0
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception stops the build, and the lists are returned with only what had been
            // added before the failure.
            DominosLog.logError(
                "UtilKt",
                e.message
            )
        }
        return Pair(menuItemModels, sectionIds)
    }

    fun isComboCustomisationAllowed(fromComboCustomisation: Boolean): Boolean {
        var configResponse = Util.getCachedConfigResponse(MyApplication.getInstance())
        val customizationDisabled = configResponse?.dcCustomizationDisabled
        // True only when all three hold: dynamic combo is enabled for this store, the call comes
        // from combo customisation, and the config flag dcCustomizationDisabled is explicitly
        // true. A missing flag gives false.
        return isDynamicComboEnabled() &&
                (fromComboCustomisation) &&
                customizationDisabled != null &&
                customizationDisabled == true
    }

    fun preloadTop10Images(
        ctx: Context,
        pos: Int,
        binding: NextGenHomeFragmentBinding,
        dataSource: ArrayList<HomeViewModule>
    ) {
        // Nothing is preloaded unless the holder at pos is a Top10ProductsViewHolder.
        val prevVH = binding.rvHome.Z(pos)
        if (prevVH is Top10ProductsViewHolder) {
            dataSource.forEach {
                // 125 is the view type of the top 10 products module
                if (it.viewType == 125) {
                    // Unlike preloadTop10ProductImages, nothing catches a failed cast here, so it
                    // reaches the caller.
                    val moduleData = it.module as Top10ProductsData
                    // Only the module whose alias matches the view holder's data is preloaded, and
                    // every item in it that has an image path is loaded, not just the first two.
                    if (moduleData.alias == prevVH.productsData.alias && moduleData.menuItems != null) {
                        moduleData.menuItems?.forEach { x ->
                            if (x.productImageMediaPath != null) {
                                Glide.with(ctx)
                                    .asDrawable()
                                    .load(x.productImageMediaPath)
                                    .priority(Priority.IMMEDIATE)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .preload()
                            }
                        }
                    }
                }
            }
        }
    }


    fun getComboSelectedData(key: String): ComboSelectedData? {
        try {
            var pair = getComboSelectedDataMap()
            if (!pair.isEmpty()) {
                // Gson stores the entries as LinkedTreeMap instead of ComboSelectedData
                var comboSelectedData = pair[key] as LinkedTreeMap<String, Any?>?
                if (comboSelectedData != null) {
                    return ComboSelectedData(
                        comboSelectedData["itemId"] as String?,
                        comboSelectedData["comboId"] as String?,
                        comboSelectedData["groupId"] as String?,
                        comboSelectedData["isDefault"] as Boolean?,
                        comboSelectedData["selectedSizeId"] as String?,
                        comboSelectedData["selectedCrustId"] as String?,
                        comboSelectedData["defaultCrustId"] as String?
                    )
                }
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }

    fun computeSectionAndCategoryNames(
        qty: Int,
        sectionNameIdentifier: String,
        itemQuantityUsedMap: HashMap<String, Int>,
        pizzaCategoryAndSectionName: PizzaCategoryAndSectionName?,
    ): Pair<ArrayList<String>, ArrayList<String>> {
        var sectionNameList = ArrayList<String>()
        var categoryNameList = ArrayList<String>()
        // The map remembers how many names each section has already used. For example, qty 2 takes
        // indices 0..1 and stores 2; a later qty 3 for the same key takes indices 2..4 and stores
        // 5.
        if (null == itemQuantityUsedMap[sectionNameIdentifier]) {
            pizzaCategoryAndSectionName?.sectionNameList?.forEachIndexed { index, option ->
                if (index in 0..<qty) sectionNameList.add(
                    option as String
                )
            }
            pizzaCategoryAndSectionName?.categoryNameList?.forEachIndexed { index, category ->
                if (index in 0..<qty) categoryNameList.add(
                    category as String
                )
            }
            itemQuantityUsedMap[sectionNameIdentifier] = qty
        } else {
            val previousQty: Int = itemQuantityUsedMap[sectionNameIdentifier] ?: 0
            pizzaCategoryAndSectionName?.sectionNameList?.forEachIndexed { index, option ->
                if (index >= previousQty && index < previousQty + qty) sectionNameList.add(
                    option as String
                )
            }
            pizzaCategoryAndSectionName?.categoryNameList?.forEachIndexed { index, category ->
                if (index >= previousQty && index < previousQty + qty) categoryNameList.add(
                    category as String
                )
            }
            itemQuantityUsedMap[sectionNameIdentifier] = previousQty + qty
        }
        return Pair(sectionNameList, categoryNameList)
    }

    fun isDynamicComboEnabled(): Boolean {
        var isDynamicComboEnabled: Boolean? = null
        var ccs = ArrayList<String>()
        var configResponse = Util.getCachedConfigResponse(MyApplication.getInstance())
        val dcEnabledStores = configResponse?.dcEnabledStores
        if (!dcEnabledStores.isNullOrEmpty()) {
            // "all" (any case) skips the store check, so only the XLabs variant decides.
            if (dcEnabledStores.equals("all", ignoreCase = true)) {
                return XLabsImplementation.getCurrentInstance().dynamicComboVariant ==
                        XLabsState.DynamicComboVariant.NGH_DYNAMIC_COMBO
            }
            // Entries are lowercased but not trimmed, so in "s1, s2" the second entry is " s2" and
            // never matches a plain store id.
            dcEnabledStores.split(",").forEach {
                ccs.add(it.lowercase(Locale.ROOT))
            }
            var storeId = PrefUtil.getString(
                MyApplication.getInstance(),
                "pref_store_id",
                StoreConfig.getStoreId()
            )
            // Throws NullPointerException if both the stored preference and the StoreConfig
            // default are null.
            if (ccs.isNotEmpty() && ccs.contains(storeId!!.lowercase(Locale.ROOT))) {
                isDynamicComboEnabled = XLabsImplementation.getCurrentInstance().dynamicComboVariant ==
                        XLabsState.DynamicComboVariant.NGH_DYNAMIC_COMBO
            }
        }
        // An empty or missing store list, or a store that is not listed, gives false.
        return isDynamicComboEnabled == true
    }

    fun preloadTop10ProductImages(ctx: Context, dataSource: ArrayList<HomeViewModule>) {
        try {
            dataSource.forEach {
                // 125 is the view type of the top 10 products module
                if (it.viewType == 125) {
                    // A module of view type 125 whose data is not Top10ProductsData throws here,
                    // and the empty catch below drops that error along with any other failure.
                    val moduleData = it.module as Top10ProductsData
                    moduleData.menuItems?.apply {
                        // Only the first two items are preloaded, and a list with fewer than two
                        // items preloads nothing.
                        if (this.size >= 2) {
                            var urls: ArrayList<MenuItemModel> = arrayListOf(
                                this[0],
                                this[1]
                            )
                            urls.forEach { x ->
                                if (x.productImageMediaPath != null) {
                                    Glide.with(ctx)
                                        .asDrawable()
                                        .load(x.productImageMediaPath)
                                        .priority(Priority.IMMEDIATE)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL).preload()
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Binds the appropriate ingredient UI (text or pills) to the given views
     * based on the current XLabs variant and the product's hero toppings.
     */
    fun bindIngredientsOrPills(
        tvIngredient: TextView,
        tvDescription: CustomTextView,
        rv1: RecyclerView,
        rv2: RecyclerView,
        fadingEdgeLayout: FadingEdgeLayout,
        product: MenuItemModel,
        currentScreenName: String,
        sectionPosition: String,
        positionWithinSection: String,
        sectionName: String,
        actionWidgetType: String,
        viewMore: Boolean,
        initialMaxLines: Int,
        clickListener: ((HomePageAction) -> Unit)?,
        searchClickListener: ((SearchNavAction) -> Unit)?
    ) {
        val ingredientsVariant = XLabsImplementation.getCurrentInstance().ingredientsHomeVariant

        // Helper to refresh visibilities using ViewUtils
        fun showIngredientsText() {
            // Show only the description and hide all ingredient views
            ViewUtils.showView(tvDescription)
            ViewUtils.hide(tvIngredient)
            ViewUtils.hide(rv1)
            ViewUtils.hide(rv2)
            ViewUtils.hide(fadingEdgeLayout)
        }

        // Decide based on main ingredients variant
        if (ingredientsVariant == XLabsState.IngredientsVariant.NGH_INGREDIENTS_TEXT) {
            // Do we have any heroToppings?
            if (!product.heroToppings.isNullOrEmpty()) {
                // The text variant returns here whenever heroToppings is non-empty, even if no
                // name can be built. In that case the description is shown instead.
                val heroList = UtilKt.getHeroToppingNames(product)
                val displayText: String? = heroList?.joinToString(" \u2022 ")
                if (!displayText.isNullOrEmpty() && displayText.isNotEmpty()) {
                    ResizableTextUtils.setResizableTextWithDefaults(
                        tvIngredient,
                        displayText,
                        initialMaxLines,
                        viewMore,
                        product,
                        clickListener,
                        searchClickListener,
                        currentScreenName,
                        sectionPosition,
                        positionWithinSection,
                        sectionName,
                        actionWidgetType,
                        null
                    )

                    ViewUtils.showView(tvIngredient)
                    ViewUtils.hide(tvDescription)
                } else {
                    ViewUtils.showView(tvDescription)
                    ViewUtils.hide(tvIngredient)
                }
                return
            }
        }
        if (ingredientsVariant == XLabsState.IngredientsVariant.NGH_INGREDIENTS_PILL) {
            // Do we have any heroToppings?
            if (!product.heroToppings.isNullOrEmpty()) {
                val toppingsDetails: Pair<ArrayList<String>?, ArrayList<String>?>? = UtilKt.getToppingNamesByType(product)
                val toppingsLabels: ArrayList<Pair<String, Int>>? = UtilKt.buildToppingLabels(toppingsDetails?.first)
                val sauceAndCheeseLabels: ArrayList<Pair<String, Int>>? = UtilKt.buildCheeseAndSauceLabels(toppingsDetails?.second)

                // Case 1: Both toppings and sauce+cheese labels exist
                if (!toppingsLabels.isNullOrEmpty() && !sauceAndCheeseLabels.isNullOrEmpty()) {
                    rv1.adapter = NextGenModuleAdapter(toppingsLabels)
                    rv2.adapter = NextGenModuleAdapter(sauceAndCheeseLabels)
                    ViewUtils.showView(fadingEdgeLayout)
                    ViewUtils.showView(rv1)
                    ViewUtils.showView(rv2)
                    ViewUtils.hide(tvDescription)
                }
                // Case 2: Only toppings present
                else if (!toppingsLabels.isNullOrEmpty()) {
                    rv1.adapter = NextGenModuleAdapter(toppingsLabels)
                    ViewUtils.showView(fadingEdgeLayout)
                    ViewUtils.showView(rv1)
                    ViewUtils.hide(rv2)
                    ViewUtils.hide(tvDescription)
                }
                // Case 3: Only sauce+cheese present
                else if (!sauceAndCheeseLabels.isNullOrEmpty()) {
                    rv2.adapter = NextGenModuleAdapter(sauceAndCheeseLabels)
                    ViewUtils.showView(fadingEdgeLayout)
                    ViewUtils.hide(rv1)
                    ViewUtils.showView(rv2)
                    ViewUtils.hide(tvDescription)
                }
                // Case 4: No data
                else {
                    ViewUtils.hide(fadingEdgeLayout)
                    ViewUtils.hide(rv1)
                    ViewUtils.hide(rv2)
                    ViewUtils.showView(tvDescription)
                }

                // The edges and 12dp lengths are set in all four cases, including case 4 where
                // fadingEdgeLayout is hidden.
                fadingEdgeLayout.setFadingEdges(false, true, false, true)
                fadingEdgeLayout.setFadingEdgeLengths(0, dpToPx(12), 0, dpToPx(12))
                return
            }
        }
        // Fallback to the plain description
        showIngredientsText()
    }

    /**
     * Picks the value for the stored user frequency key ("NL" when none is stored) from
     * [prefSequence], a comma-separated list of "key@value" entries. Falls back to the whole
     * string when no entry matches.
     *
     * @return The resolved sequence, or an empty string if it still contains "@" or parsing fails
     */
    fun resolveUserFrequencySequence(prefSequence: String?): String {
        try {
            // If the stored value is null, the cast throws and the method returns "".
            var userFrequencyKey = DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
            if (userFrequencyKey.isEmpty()) {
                userFrequencyKey = "NL"
            }
            // For example, with key "NL" and sequence "NL@A,RG@B" the result is "A". Values cannot
            // hold ',' because entries are split on it first.
            val sequenceToParse = prefSequence ?: ""
            val userFrequencySequenceToDisplay = sequenceToParse.split(",")
                .firstNotNullOfOrNull {
                    val kv = it.split("@")
                    // Only an entry with exactly one '@' can match.
                    if (kv.size == 2 && userFrequencyKey == kv.first()) kv.last() else null
                } ?: sequenceToParse //fallback

            // With no matching entry the whole string is used. "NL@A,RG@B" under key "XY" still
            // holds '@' and so gives "". A plain "A" is returned unchanged.
            return if (userFrequencySequenceToDisplay.contains("@")) {
                ""
            } else {
                userFrequencySequenceToDisplay
            }
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Checks if the dynamic splash is enabled.
     * @return true unless the dynamic splash has been disabled in preferences
     */
    fun isDynamicSplashEnabled(): Boolean {
        return !DominosPreferences.getInstance().getBoolean("pref_is_dynamic_splash_disabled", false)
    }
}

package com.Bralenor.utils

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.ab.XLabsState
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.databinding.ModuleCtaTitleBinding
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.Group
import com.Bralenor.dynamiccombo.data.Product
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.ModuleProps
import com.bralenor.srilanka.R

object UtilKt {
    fun applyProductListMargins(ctxActivity: Context, moduleProps: ModuleProps?, rvProducts: RecyclerView) {
        // Margins are applied only while the list has no item decorations. A list that already has
        // one keeps the margins it has.
        if (rvProducts.itemDecorationCount == 0) {
            // A null or empty value falls back to the margin12 dimension. Otherwise the string is
            // read as dp and converted to pixels, so a non-numeric value throws here.
            val leftMargin = if (moduleProps?.leftMargin.isNullOrEmpty()) {
                ctxActivity.resources.getDimensionPixelSize(R.dimen.margin12)
            } else {
                moduleProps?.leftMargin?.let { Util.dpToPx(it.toFloat(), ctxActivity) } ?: 0
            }

            // Calculate right margin
            val rightMargin = if (moduleProps?.rightMargin.isNullOrEmpty()) {
                ctxActivity.resources.getDimensionPixelSize(R.dimen.margin12)
            } else {
                moduleProps?.rightMargin?.let { Util.dpToPx(it.toFloat(), ctxActivity) } ?: 0
            }

            // This cast throws if the list's parent does not give it margin layout params.
            val layoutParams = rvProducts.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = leftMargin
            layoutParams.rightMargin = rightMargin
        }
    }

    fun applyComboSelections(
        comboDefinition: ComboDefinition?,
        productDefinitionArrayList: ArrayList<ProductDefinition>,
        addOnGroupDefinitionArrayList: ArrayList<AddOnGroupDefinition>,
        addOnArrayList: ArrayList<Addon>,

        menuItemArrayList: ArrayList<MenuItemModel>,
        listProductAttributes: ArrayList<Attribute>?,
        menuItemModelCart: MenuItemModel?,
    ) {
        val arrayGroupName: ArrayList<String> =
            ArrayList()
        val arrayGroupItemCount =
            ArrayList<Int>()

        try {

            val hashGroupData: HashMap<String, Group?> =
                HashMap<String, Group?>()

            val skus = java.util.ArrayList<String>()

            fillEventDefaults(comboDefinition)

            val lastSelectedItemsMap = menuItemModelCart?.dynamicComboDefinition

            if (!getComboSelectedDataMap().isEmpty()) {
                if (lastSelectedItemsMap != null) {
                    comboDefinition?.groups?.forEach { group ->
                        group?.items?.forEach { item ->
                            val selectedData = getComboSelectedData("${item?.parentSkuId}\$" +
                                    "${comboDefinition.skuId}\$" +
                                    "${group.groupUID}")
                            // A stored default selection makes this item the only default in its
                            // group.
                            if (selectedData?.isDefault == true) {
                                group.items?.forEach { it?.default = false }
                                item?.default = selectedData.isDefault
                                if (item != null) {
                                    item.products?.forEach { product ->
                                        if (product?.skuId == selectedData.selectedSizeId + "#" +
                                                selectedData.selectedCrustId + "#" + item.parentSkuId) {
                                            item.products?.forEach { it?.default = false }
                                            product?.default = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val groupToolsHashMap = HashMap<String?, HashMap<String, Product?>>()
            // Each group contributes at most one default product. A disabled default item or
            // product moves its default flag to the first enabled one. If none is enabled, nothing
            // in that list stays flagged default.
            comboDefinition?.groups?.forEach { group ->
                var item = group?.items?.firstOrNull { it?.default == true }

                // If the default item is disabled, fall back to the first enabled item
                // and move the default flag to it.
                if (item?.default == true && isItemDisabledForCurrentOrderType(item)) {
                    item.default = false
                    val groupItems = group?.items ?: ArrayList()
                    val visibleIndex = groupItems.indexOfFirst { child ->
                        !isItemDisabledForCurrentOrderType(child)
                    }
                    if (visibleIndex != -1) {
                        val visibleItem = groupItems[visibleIndex]
                        visibleItem?.default = true
                        item = visibleItem
                    }
                }
                val productHM =
                    HashMap<String, Product?>()
                item?.products?.forEach { product ->
                    productHM[product?.skuId.orEmpty()] = product
                }
                var defaultProduct = item?.products?.firstOrNull { it?.default == true }
                if (defaultProduct?.default == true && isProductDisabledForOrder(defaultProduct)) {
                    defaultProduct.default = false
                    val itemProducts = item?.products ?: ArrayList()
                    val fallbackIndex = itemProducts.indexOfFirst { p ->
                        !isProductDisabledForOrder(p)
                    }
                    if (fallbackIndex != -1) {
                        val fallbackProduct = itemProducts[fallbackIndex]
                        fallbackProduct?.default = true
                        defaultProduct = fallbackProduct
                    }
                }



                defaultProduct?.let {
                    // Keyed by sku alone, so a later group with the same default sku replaces the
                    // earlier entry.
                    hashGroupData[it.skuId.orEmpty()] = group!!
                    // The key is sku$groupUID. It is split at the first '$' below, so "S1$G2"
                    // gives sku "S1" and group "G2".
                    skus.add("${it.skuId}\$${group.groupUID}")
                    groupToolsHashMap["${it.skuId}\$${group.groupUID}"] = productHM
                }
            }
            var regularPrice = 0.0
            var currentPrice = 0.0

            // Every variant of every product definition is scanned for each key. Each variant with
            // a matching sku adds one item.
            skus.forEach { key ->
                productDefinitionArrayList.forEach {productDefinition->

                    productDefinition.variants?.forEach { pvd ->

                        val skuId = key.substring(0, key.indexOf('$'))
                        val groupId = key.substring(key.indexOf('$') + 1, key.length)

                        if (skuId == pvd?.skuId) {
                            val tempComboCloneItem =  buildComboItemModel(
                                comboDefinition?.skuId ?: "", productDefinition.productMasterUID.orEmpty(), pvd?.skuId,
                                groupToolsHashMap["$skuId\$$groupId"].takeIf { it != null } ?: HashMap(), groupId,
                                productDefinitionArrayList, addOnGroupDefinitionArrayList, addOnArrayList, listProductAttributes
                            )
                            if (tempComboCloneItem != null) {
                                val tempCID =
                                    CustomizedMenuItemORM.fillCustomizedDetails(
                                        MyApplication.getInstance(),
                                        tempComboCloneItem,
                                        false
                                    )
                                // Pizzas are priced by their customized total, and other items by
                                // defaultPrice. The regular price uses the pizza's old price or
                                // the item's original price.
                                currentPrice +=
                                    (if (tempCID.isItemPizza()) (tempCID.getTotalPrice(tempCID).toDouble()) else (tempCID.defaultPrice.toDouble()))

                                regularPrice +=
                                    (if (tempCID.isItemPizza()) tempCID.mOldPriceOfPizza else (tempCID.originalPrice.toDouble()))

                                menuItemArrayList.add(tempCID)

                                arrayGroupName.add(hashGroupData[skuId]?.groupName ?: "")
                                val count = (hashGroupData[skuId]?.items?.size)
                                arrayGroupItemCount.add(count ?: 0)
                            }
                        }
                    }
                }
            }
            // Combo prices are replaced by the sums of the built items, not added to.
            comboDefinition?.price?.regularPrice = regularPrice
            comboDefinition?.price?.currentPrice = currentPrice

            syncComboItemToppings(comboDefinition, menuItemArrayList)
        } catch (e: java.lang.Exception) {
            DominosLog.logMessage(
                "TAG",
                e.message
            )
        }
    }

    private var defaultAnswer = "no"

    private var flagD: Boolean = true


    /**
     * The control, NA and NGH variants read the category from the experiment, with "menu" as the
     * fallback. Other variants always get "menu".
     */
    fun getMenuCategory(): String = when (XLabsImplementation.getInstance().getHomeVariant()) {
        XLabsState.HomeVariant.CONTROL, XLabsState.HomeVariant.NA, XLabsState.HomeVariant.NGH_HOME_VARIANT -> {
            XLabsImplementation.getInstance()
                .getVariableValue(nghHomeExperiment, "nghMenuCategory")
                ?: menuKey

        }
        else -> menuKey
    }

    /**
     * Same variant split as getMenuCategory, but the fallback is an empty string.
     */
    fun getMenuCategoryNew(): String = when (XLabsImplementation.getInstance().getHomeVariant()) {
        XLabsState.HomeVariant.CONTROL, XLabsState.HomeVariant.NA, XLabsState.HomeVariant.NGH_HOME_VARIANT -> {
            XLabsImplementation.getInstance()
                .getVariableValue(nghHomeExperiment, "nghMenuCategoryNew")
                ?: ""

        }
        else -> ""
    }

    fun syncComboItemToppings(
        comboDefinition: ComboDefinition?,
        menuItemArrayList: ArrayList<MenuItemModel>
    ) {
        // Built items are indexed by id. A duplicate id keeps the last item.
        val modelMap = HashMap<String, MenuItemModel>()
        for (item in menuItemArrayList) {
            modelMap[item.id] = item
        }

        comboDefinition?.groups?.forEach { group ->
            group?.items?.forEach { item ->
                val key = "${item?.parentSkuId}\$${comboDefinition.skuId}\$${group.groupUID}"
                modelMap[key]?.let { src ->
                    item?.selectedSizeId = src.selectedSizeId
                    item?.selectedCrustId = src.selectedCrustId

                    // Topping lists are stored comma-joined. An empty or null list is stored as
                    // null, not an empty string.
                    item?.addToppingArr = if (!src.addToppings.isNullOrEmpty()) {
                        android.text.TextUtils.join(",", src.addToppings)
                    } else {
                        null
                    }

                    item?.deleteToppingsArr = if (!src.deleteToppings.isNullOrEmpty()) {
                        android.text.TextUtils.join(",", src.deleteToppings)
                    } else {
                        null
                    }

                    item?.replaceToppingsArr = if (!src.replaceToppings.isNullOrEmpty()) {
                        android.text.TextUtils.join(",", src.replaceToppings)
                    } else {
                        null
                    }
                }
            }
        }
    }

    private var flagF: Boolean = true

    private const val menuKey: String = "menu"
    private var cachedKey: String? = ""
    private var flagH: Boolean = false

    private const val nghHomeExperiment: String = "Conversion_home"


    fun bindModuleHeader(
        moduleProps: ModuleProps?,
        binding: ModuleCtaTitleBinding,
        clickListener: (HomePageAction) -> Unit
    ) {
        // With no title the whole header is hidden, and the CTA is left as it was.
        if (moduleProps?.title == null || moduleProps.title.isNullOrEmpty()) {
            ViewUtils.hide(binding.root)
            return
        }

        ViewUtils.showView(binding.root)
        binding.tvModuleTitle.text = moduleProps.title

        // The CTA shows when the cta string is non-empty. Its label comes from ctaJsonObj and may
        // be null.
        if (moduleProps.cta.isNullOrEmpty()) {
            ViewUtils.hide(binding.tvModuleCta)
        } else {
            ViewUtils.showView(binding.tvModuleCta)
            binding.tvModuleCta.text = moduleProps.ctaJsonObj?.label
            binding.tvModuleCta.setOnClickListener {
                handleModuleClick(moduleProps, clickListener, it)
            }
        }
    }

    /**
     * Two decimals in the default locale. 1534.0 meters gives "1.53", and some locales use a comma
     * as the separator.
     */
    fun formatDistanceInKm(distanceMeters: Double): String =
        String.format("%.2f",  (distanceMeters / 1000))

    /**
     * The meter value is passed unrounded to the string resource's format.
     */
    fun formatDistanceInMeters(distanceMeters: Double): String =
        MyApplication.getInstance().applicationContext.getString(R.string.distance_in_m, distanceMeters)
}

package com.Bralenor.dynamiccombo.utils

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.toCardNameIfNeeded
import com.bralenor.srilanka.R

/**
 * Holds combo state shared across screens, because trackAddToCart takes no arguments and reads
 * currentCombo, selectedProducts, changeOptions, category and comboDescription from here. Set them
 * before calling it, or the event fires with null or stale values.
 */
object ComboAnalytics {

    var currentCombo: ComboDefinition? = null
    var comboDescription: String? = null
    var comboProducts: ArrayList<ProductDefinition> = ArrayList()
    private var selectedProducts: ArrayList<MenuItemModel>? = ArrayList()
    private var sectionTitle: String = ""
    var selectedComboIndex: Int? = null
    var reorderData: DynamicComboReorder.Data? = null

    var changeOptions: ArrayList<Int>? = null
    var category: String? = null

    /**
     * Each track method catches every exception and logs it under "DynamicCombo", so a failed
     * analytics call never reaches the UI. The cost is that the whole event is dropped, not sent
     * partly filled.
     */
    fun trackScreenView() {
        try {
            JFlEvents.getInstance().generalEvents
                .utmSource(DominosPreferences.getInstance().getString("pref_utm_source", ""))
                .addressId(MyApplication.getInstance().selectedAddressId)
                .screenName(MyApplication.getInstance().selectedOutletName)
                .pageName(MyApplication.getInstance().resources.getString(R.string.combos))
                .fireEventByName("screenView")
        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }

    fun trackNamedScreenView(screenName: String?) {
        try {
            JFlEvents.getInstance().generalEvents
                .utmSource(DominosPreferences.getInstance().getString("pref_utm_source", ""))
                .addressId(MyApplication.getInstance().selectedAddressId)
                .screenName(screenName)
                .pageName(MyApplication.getInstance().resources.getString(R.string.combos))
                .fireEventByName("screenView")
        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }

    fun trackComboSelection(
        comboData: ComboDefinition?,
        productList: ArrayList<MenuItemModel>?,sectionName: String?,
        category: String?,
        subCategory: String?,
    ) {
        try {
            // The Triple's first, second and third hold default item names, ids and details. Only
            // the third part of the customization summary is sent here.
            val defaultSelected = buildDefaultSelections(comboData,productList)
            val selectedItemDetails = buildCustomizationSummary(productList)
            JFlEvents.getInstance().generalEvents
                .interactionType("Click")
                .addressId(MyApplication.getInstance().selectedAddressId)
                .screenName(MyApplication.getInstance().selectedOutletName)
                .sectionName(sectionName.toCardNameIfNeeded())
                .sectionPosition("-1")
                .positionWithinSection("-1")
                .pageName(MyApplication.getInstance().resources.getString(R.string.combos))
                .widgetName(MyApplication.getInstance().resources.getString(R.string.repeat_last_combo).lowercase())
                .subCategory(subCategory)
                .category(category)
                .serves(comboData?.metadataMap?.serves?.values?.get(0).toString().lowercase())
                .regularPrice(comboData?.price?.regularPrice)
                .currentPrice(comboData?.price?.currentPrice)
                .savingsAmount(comboData?.price?.currentPrice?.let { comboData.price?.regularPrice?.minus(it) })
                .comboName(comboData?.displayName?.lowercase())
                .comboItems(comboData?.description?.replace("\\n", ",")?.lowercase())
                .defaultItemNames(defaultSelected.first)
                .defaultItemIds(defaultSelected.second)
                .defaultItemDetails(defaultSelected.third)
                .customizationSummary(selectedItemDetails.third)
                .fireEventByName("Click")
        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }

    fun trackAddToCart() {
        try {
            // Collect rating info from all selected products
            var ratings = ""
            var ratingTypes = ""
            changeOptions?.forEach { pos -> }
            // Every rating gets a trailing comma, for example "4.5,4.0,". The result is then
            // passed through removeFirstComma.
            selectedProducts?.forEach { product ->
                ratings = ratings + product.productRating + ","
                ratingTypes = ratingTypes + product.productRatingType + ","
            }
            ratings = UtilKt.removeFirstComma(ratings)
            ratingTypes = UtilKt.removeFirstComma(ratingTypes)

            // Read the shared field into a local once, so every field of this event comes from the
            // same combo.
            val combo = currentCombo
            val defaultSelected = buildDefaultSelections(combo)
            val selectedItemDetails = buildCustomizationSummary(selectedProducts)

            JFlEvents.getInstance().generalEvents
                .productId(combo?.skuId)
                .productName(combo?.displayName)
                .quantity("1")
                .price(combo?.price?.currentPrice.toString())
                .cartId(DominosPreferences.getInstance().getString("pref_cart_id", ""))
                .eventCategory("ecommerce")
                .eventAction("Add To Cart")
                .screenName(MyApplication.getInstance().selectedOutletName)
                .itemName(combo?.displayName?.lowercase())
                .cartQuantity((MyApplication.getInstance().productQuantities?.get(combo?.skuId) ?: 0).toString())
                .cohortId(DominosPreferences.getInstance().getString("pref_cohort_id", ""))
                .addressId(MyApplication.getInstance().selectedAddressId)
                .userFrequency(DominosPreferences.getInstance().getString("pref_user_frequency", ""))
                .productRatings(ratings)
                .productRatingTypes(ratingTypes)
                .pageName(MyApplication.getInstance().resources.getString(R.string.combos))
                .sectionName(category)
                .serves(combo?.metadataMap?.serves?.values?.get(0).toString().lowercase())
                .regularPrice(combo?.price?.regularPrice)
                .currentPrice(combo?.price?.currentPrice)
                .savingsAmount(combo?.price?.currentPrice?.let { combo.price?.regularPrice?.minus(it) })
                .comboDescription(comboDescription?.replace("\n", " ")?.lowercase())
                .comboName(combo?.displayName?.lowercase())
                .comboItems(combo?.description?.replace("\\n", ",")?.lowercase())
                .defaultItemNames(defaultSelected.first)
                .defaultItemIds(defaultSelected.second)
                .defaultItemDetails(defaultSelected.third)
                .customizationSummary(selectedItemDetails.third)
                .changedItems(getEventChangedItems(combo).lowercase())
                .doubledProducts(getDoubledProductNames(selectedProducts,changeOptions).lowercase())
                .singleProducts(getSingleProductNames(selectedProducts,changeOptions).lowercase())
                .productCount(selectedProducts?.size.toString())
                .singleCount(countSingle(changeOptions).toString())
                .doubledCount(countDoubled(changeOptions).toString())
                .selectedItems(selectedItemDetails.first)
                .selectedItemDetails(selectedItemDetails.second)
                .fireEventByName("Add To Cart")

        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }
    var defaultProducts: ArrayList<MenuItemModel>? = ArrayList()

    /**
     * Same payload as trackAddToCart, but it uses the arguments instead of the shared fields. It
     * also adds widgetName and leaves out sectionName and comboDescription.
     */
    fun trackAddToCartWithOptions(
        changeOptions: ArrayList<Int>?,
        productList: ArrayList<MenuItemModel>?,
        comboData: ComboDefinition?,
    ) {
        try {
            var ratings = ""
            var ratingTypes = ""
            // The changeOptions argument shadows the field of the same name, so the field is never
            // read here.
            changeOptions?.forEach { pos -> }
            productList?.forEach { product ->
                ratings = ratings + product.productRating + ","
                ratingTypes = ratingTypes + product.productRatingType + ","
            }
            ratings = UtilKt.removeFirstComma(ratings)
            ratingTypes = UtilKt.removeFirstComma(ratingTypes)

            // Default selections come from comboData alone. The products the user picked feed only
            // the summary on the next line.
            val defaultSelected = buildDefaultSelections(comboData)
            val selectedItemDetails = buildCustomizationSummary(productList)

            JFlEvents.getInstance().generalEvents
                .productId(comboData?.skuId)
                .productName(comboData?.displayName)
                .quantity("1")
                .price(comboData?.price?.currentPrice.toString())
                .cartId(DominosPreferences.getInstance().getString("pref_cart_id", ""))
                .eventCategory("ecommerce")
                .eventAction("Add To Cart")
                .screenName(MyApplication.getInstance().selectedOutletName)
                .itemName(comboData?.displayName?.lowercase())
                .cohortId(DominosPreferences.getInstance().getString("pref_cohort_id", ""))
                .addressId(MyApplication.getInstance().selectedAddressId)
                .userFrequency(DominosPreferences.getInstance().getString("pref_user_frequency", ""))
                .productRatings(ratings)
                .productRatingTypes(ratingTypes)
                .pageName(MyApplication.getInstance().resources.getString(R.string.combos))
                .cartQuantity((MyApplication.getInstance().productQuantities?.get(comboData?.skuId) ?: 0).toString())
                .serves(comboData?.metadataMap?.serves?.values?.get(0).toString().lowercase())
                .regularPrice(comboData?.price?.regularPrice)
                .currentPrice(comboData?.price?.currentPrice)
                .savingsAmount(comboData?.price?.currentPrice?.let { comboData?.price?.regularPrice?.minus(it) })
                .comboName(comboData?.displayName?.lowercase())
                .comboItems(comboData?.description?.replace("\\n", ",")?.lowercase())
                .defaultItemNames(defaultSelected.first)
                .defaultItemIds(defaultSelected.second)
                .defaultItemDetails(defaultSelected.third)
                .customizationSummary(selectedItemDetails.third)
                .changedItems(getEventChangedItems(comboData).lowercase())
                .doubledProducts(getDoubledProductNames(productList,changeOptions).lowercase())
                .singleProducts(getSingleProductNames(productList,changeOptions).lowercase())
                .productCount(productList?.size.toString())
                .singleCount(countSingle(changeOptions).toString())
                .doubledCount(countDoubled(changeOptions).toString())
                .selectedItems(selectedItemDetails.first)
                .selectedItemDetails(selectedItemDetails.second)
                .widgetName(MyApplication.getInstance().resources.getString(R.string.repeat_last_combo).lowercase())
                .fireEventByName("Add To Cart")

        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }

    fun trackBackClick() {
        try {
            // Back clicks have no section index, so "-1" is sent as the position.
            JFlEvents.getInstance().generalEvents
                .clickText(MyApplication.getInstance().resources.getString(R.string.back_click))
                .sectionPosition("-1")
                .addressId(MyApplication.getInstance().selectedAddressId)
                .screenName(MyApplication.getInstance().selectedOutletName)
                .sectionName(MyApplication.getInstance().resources.getString(R.string.combo_back_click))
                .interactionType("Click")
                .pageName(MyApplication.getInstance().resources.getString(R.string.combos))
                .fireEventByName("Click")
        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }
}

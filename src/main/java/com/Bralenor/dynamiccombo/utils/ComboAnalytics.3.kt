package com.Bralenor.dynamiccombo.utils

import android.text.TextUtils
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.ComboOutOfStockModel
import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.UtilKt
import com.bralenor.srilanka.R
import java.util.ArrayList

/**
 * Process-wide state read by trackComboOutOfStock and trackComboItemAdded. Values persist between
 * calls until they are reassigned.
 */
object ComboAnalytics {
    private var selectedProducts: ArrayList<MenuItemModel>? = ArrayList()
    private var changeStatus: String = ""
    private var currentCombo: ComboDefinition? = null
    private var comboDescription:String? = null
    private var changeOptions: ArrayList<Int>? = null
    private var selectedIndex:Int? = null
    private var reorderData: DynamicComboReorder.Data? = null

    fun trackComboOutOfStock(
        comboOutOfStockModel: ComboOutOfStockModel?,
        category: String?,
        errorType: String
    ) {
        try {
            var singleItemCount = 0
            var multiItemCount = 0
            // A change option of 1 counts as single and anything above 1 as multi. Zero or
            // negative options are counted in neither.
            changeOptions?.forEach {
                if (it == 1) {
                    singleItemCount++
                } else if (it > 1) {
                    multiItemCount++
                }
            }
            // Each name is appended with a comma after it, so two products give "a,b,".
            var selectedNames = ""
            var multiItemSelectedNames = ""
            var singleItemSelectedNames = ""
            // Items whose change option allows more than one choice are listed separately
            selectedProducts?.forEachIndexed { index, item ->
                selectedNames = "$selectedNames${item.name},"
                // If changeOptions is null, the !! throws, the catch below logs it and no event is
                // sent.
                if (changeOptions?.size!! >= index && changeOptions!![index] > 1)
                    multiItemSelectedNames =
                        "$multiItemSelectedNames${item.name},"
                else if (changeOptions!!.size >= index)
                    singleItemSelectedNames =
                        "$singleItemSelectedNames${item.name},"
            }
            val allSelectedNames = UtilKt.removeFirstComma(selectedNames)
            val multiItemSelectedNamesWithoutFirstComma =
                UtilKt.removeFirstComma(multiItemSelectedNames)
            val singleItemSelectedNamesWithoutFirstComma =
                UtilKt.removeFirstComma(singleItemSelectedNames)
            val activeItems = ArrayList<String>()
            val inactiveItems = ArrayList<String>()
            val outOfStockItems = ArrayList<String>()
            // Default and customization results are triples. first, second and third map to names,
            // details and summary in the builder calls below.
            val default = buildDefaultSelections(currentCombo, selectedProducts)
            val customization = buildCustomizationSummary(selectedProducts)
            reorderData?.childItems?.forEach {
                // An item is inactive if it is inactive itself, or if it is a pizza whose variant
                // is inactive. A null child item goes to the else branch and adds nothing.
                if (it?.inactive == true || (it?.pizza == true && it.variantInactive == true)) {
                    it.product?.let { data -> data.name?.let { it1 -> inactiveItems.add(it1) } }
                } else {
                    it?.product?.let { data -> data.name?.let { it1 -> activeItems.add(it1) } }
                }

            }
            // Every default item in the out-of-stock model is listed, joined below as "a,b".
            comboOutOfStockModel?.listComboDefaultItem?.forEach {
                outOfStockItems.add(it.name)
            }
            // For meal serving, a null serves value becomes the text "null" through toString
            // before lowercasing. An empty values list throws, which the catch swallows.
            JFlEvents.getInstance().generalEvents
                .setEventAction("Impression")
               .setScreenName(MyApplication.getInstance().selectedOutletName)
               .setPreviousScreenName(MyApplication.getInstance().selectedAddressId)
               .setCategory(category?.lowercase())
               .setProductType(MyApplication.getInstance().resources.getString(R.string.combos))
               .setMealServing(currentCombo?.metadataMap?.serves?.values?.get(0).toString().lowercase())
               .setMealOriginalPrice(currentCombo?.price?.regularPrice)
               .setMealFinalPrice(currentCombo?.price?.currentPrice)
               .setMealSavings(currentCombo?.price?.currentPrice?.let {
                   // Savings are regular minus current price, so 1200 regular and 900 current give
                   // 300. The result is null if either price is null.
                   currentCombo!!.price?.regularPrice?.minus(
                       it
                   )
               })
               .setMealSavingsTag(comboDescription?.replace("\n", " ")?.lowercase())
               .setComboName(currentCombo?.displayName?.lowercase())
                .setOutOfStockItems(TextUtils.join(",",outOfStockItems))
               .setComboDescription(currentCombo?.description?.replace("\\n", ",")?.lowercase())
               .setSelectedItems(allSelectedNames.lowercase())
                .setChangedItems(getEventChangedItems(currentCombo).lowercase())
               .setMultiOptionItems(multiItemSelectedNamesWithoutFirstComma.lowercase())
               .setSingleOptionItems(singleItemSelectedNamesWithoutFirstComma.lowercase())
               .setSelectedItemCount(selectedProducts?.size.toString())
               .setSingleOptionCount(singleItemCount.toString())
               .setMultiOptionCount(multiItemCount.toString())
                .setErrorType(errorType)
                .setInactiveItems(inactiveItems.toString().lowercase())
                .setInactiveItemCount(if (inactiveItems.isEmpty()) "0" else inactiveItems.size.toString())
                .setActiveItems(activeItems.toString())
                .setCustomizationSummary(customization.third)
                .setDefaultItemNames(default.first)
                .setDefaultItemDetails(default.second)
                .setDefaultItemSummary(default.third)
                .fireEventByName("nghComboErrors")
        } catch (e: Exception) {
            // Any failure while building the event is only logged, so the caller never sees it and
            // no event is fired.
            DominosLog.logError("DynamicCombo", e.message)
        }
    }
    /**
     * Fires nghCombosImpression for the given combo.
     */
    fun trackComboImpression(
        eventAction: String?,
        sectionName: String?,
        previousScreenName: String?,
        screenName: String?,
        sectionPosition: String?,
        positionWithinSection: String?,
        category: String?,
        categoryDetail: String?,
        productTag: String?,
        mealServing: String?,
        mealOriginalPrice: Double?,
        mealFinalPrice: Double?,
        mealSavings: Double?,
        mealSavingsTag: String?,
        comboData: ComboDefinition?
    ) {
        try {
            val default = buildDefaultSelections(comboData)
            // Missing prices and savings are sent as -1.0 rather than null.
            JFlEvents.getInstance().generalEvents
                .setEventAction(eventAction)
                .setSectionName(sectionName)
                .setPreviousScreenName(previousScreenName)
                .setScreenName(screenName)
                .setSectionPosition(sectionPosition)
                .setPositionWithinSection(positionWithinSection)
                .setCategory(category?.lowercase())
                .setProductType(MyApplication.getInstance().resources.getString(R.string.combos))
                .setCategoryDetail(categoryDetail?.lowercase())
                .setMealOriginalPrice(mealOriginalPrice ?: -1.0)
                .setMealFinalPrice(mealFinalPrice ?: -1.0)
                .setMealSavings(mealSavings ?: -1.0)
                .setMealServing(mealServing?.lowercase())
                .setProductTag(productTag?.lowercase())
                .setMealSavingsTag(mealSavingsTag?.lowercase())
                .setDefaultItemNames(default.first)
                .setDefaultItemDetails(default.second)
                .setDefaultItemSummary(default.third)
                .fireEventByName("nghCombosImpression")
        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }

    /**
     * Fires nghComboItemAdded for the default combo selection.
     */
    fun trackComboItemAdded(
        comboData: ComboDefinition?,
        sectionName: String?,
        positionWithinSection: String?,
        itemName: String?
    ) {
        try {
            val default = buildDefaultSelections(comboData)
            val selection = buildCustomizationSummary(selectedProducts)
            // The section position is always "-1" for this event. Savings are computed as in
            // trackComboOutOfStock, and the savings tag comes from the shared comboDescription,
            // not from comboData.
            JFlEvents.getInstance().generalEvents
                .setEventAction("default combo")
               .setSectionName(sectionName?.lowercase())
               .setSectionPosition("-1")
                .setPositionWithinSection(positionWithinSection)
                .setPreviousScreenName(MyApplication.getInstance().selectedAddressId)
               .setScreenName(MyApplication.getInstance().selectedOutletName)
               .setItemName(itemName?.lowercase())
                .setCategory(itemName)
               .setProductType(MyApplication.getInstance().resources.getString(R.string.combos))
               .setMealServing(comboData?.metadataMap?.serves?.values?.get(0).toString().lowercase())
               .setMealOriginalPrice(comboData?.price?.regularPrice)
               .setMealFinalPrice(comboData?.price?.currentPrice)
                .setMealSavings(comboData?.price?.currentPrice?.let {
                    comboData?.price?.regularPrice?.minus(
                        it
                    )
                })
               .setMealSavingsTag(comboDescription?.replace("\n", " ")?.lowercase())
               .setComboName(comboData?.displayName?.lowercase())
               .setComboDescription(comboData?.description?.replace("\\n", ",")?.lowercase())
               .setDefaultItemNames(default.first)
               .setDefaultItemDetails(default.second)
               .setDefaultItemSummary(default.third)
               .setCustomizationSummary(selection.third)
               .setCustomizationNames(selection.first)
               .setCustomizationDetails(selection.second)
               .fireEventByName("nghComboItemAdded")
        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }

    /**
     * Fires nghDCError with the time elapsed since [time] and the error type.
     */

    fun trackDynamicComboError(errorType: String, time: Long) {
        try {
            // Response time is now minus the given start in milliseconds, so a start of 1000 and a
            // current time of 1450 give "450".
            val endTime: Long = System.currentTimeMillis()
            // When no store id is saved, the literal text "null" is sent.
            JFlEvents.getInstance().generalEvents
               .setResponseTime((endTime.minus(time)).toString())
               .setScreenName(MyApplication.getInstance().selectedOutletName)
                .setPreviousScreenName(MyApplication.getInstance().selectedAddressId)
               .setErrorType(errorType)
               .setStoreId(
                    DominosPreferences.getInstance()
                        .getString("pref_store_id", "null")
                )
               .fireEventByName("nghDCError")
        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }

    fun trackListingLoad(
        menuLoad: Int,
        screenLaunchTime: Long?,
        menuCategories: ArrayList<ModuleViewItem>?
    ) {
        try {
            val categoryNamesWithCount = ArrayList<String>()
            val comboNamesPerCategory = ArrayList<String>()
            var totalComboCount = 0

            // The `as ComboDefinitionData?` cast throws for a module of any other non-null type.
            // That aborts the whole event through the catch below.
            menuCategories?.forEach { categoryItem ->
                val categoryModule = categoryItem.getModule() as ComboDefinitionData?

                val categoryTitle = categoryModule?.moduleProps?.title
                // A missing combo list adds 0 to the total. The label on the next line uses the
                // raw size, though, so it shows "(null)", e.g. "Pizzas(3)" versus "Pizzas(null)".
                val comboListInThisCategory = categoryModule?.combos?.size ?: 0

                // Category title followed by its combo count
                categoryNamesWithCount.add("$categoryTitle(${categoryModule?.combos?.size})")

                // Add total combos across all categories
                totalComboCount += comboListInThisCategory

                // These are the combos in this specific category
                val combosInThisCategory = ArrayList<String>()
                // Combos without a name are skipped. Each category then contributes one entry such
                // as "[a, b]", or "[]" when empty.
                categoryModule?.combos?.forEach { comboDefinition ->
                    comboDefinition.comboName?.let { combosInThisCategory.add(it) }
                }

                // Store only combos belonging to this category
                comboNamesPerCategory.add(combosInThisCategory.toString())
            }

            // Screen load time is the elapsed milliseconds since screenLaunchTime, or "-1" when it
            // is null. Category count becomes "null" when menuCategories is null.
            JFlEvents.getInstance().generalEvents
                .setEventAction("nghDCListingLoad")
                .setScreenName(MyApplication.getInstance().selectedOutletName)
                .setPreviousScreenName(MyApplication.getInstance().selectedAddressId)
                .setCategoryCount(menuCategories?.size.toString())  // number of categories
                .setCategoryNames(categoryNamesWithCount.toString())  // category names + counts
                .setMenuLoad(menuLoad.toString())
                .setScreenLoadTime(screenLaunchTime?.let { (System.currentTimeMillis() - it).toString() } ?: "-1")
                .setComboCount(totalComboCount.toString())          // overall combos
                .setComboNames(comboNamesPerCategory.toString())    // combos per category
                .setProductType(MyApplication.getInstance().resources.getString(R.string.combos))
                .fireEventByName("nghDCListingLoad")

        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }
}

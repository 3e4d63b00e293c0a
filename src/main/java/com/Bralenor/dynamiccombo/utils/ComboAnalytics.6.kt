package com.Bralenor.dynamiccombo.utils

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.DominosLog
import com.bralenor.srilanka.R

/**
 * Single shared instance. trackShowHowClick and trackCoachmarkShown read the combo, description,
 * products, category and change options from these fields, not from parameters, so they report
 * whatever was stored last.
 */
object ComboAnalytics {
    private var currentCombo: ComboDefinition? = null
    private var comboDescription: String? = null
    /**
     * Starts as an empty list rather than null, so the product count reads "0" until a list is
     * stored. If it is set to null, the count becomes "null".
     */
    private var selectedProducts: ArrayList<MenuItemModel>? = arrayListOf()
    private var category: String? = null
    private var changeOptions: ArrayList<Int>? = null
    private var changeStatus = ""
    private var selectedIndex: Int? = null

    fun trackComboClick(
        comboData: ComboDefinition?,
        mealSavingsTag: String?,
        positionWithinSection: String?,
        subCategory: String?,
        sectionName: String?,
        sectionPosition: String?,
        edvPrice: String
    ) {
        // Any exception while building the event is logged and that event is not fired. This
        // includes get(0) on an empty serves or tags list, and the !! on currentPrice when a
        // regularPrice is present. Callers never see the exception.
        try {
            val (defaultCrustName, defaultSizeName, choicesChanged) = buildDefaultSelections(comboData)
            // Descriptions hold a literal backslash-n, which becomes a comma, and <price> is
            // filled with edvPrice. For example, "Pizza\nCoke <price>" with "999" becomes
            // "pizza,coke 999". The price difference is regular minus current, for example 1500 -
            // 1200 = 300.
            JFlEvents.getInstance().getGeneralEvents().setEventAction("Click")
                .setSectionName(sectionName)
                .setSelectedAddressId(MyApplication.getInstance().selectedAddressId)
                .setSelectedOutletName(MyApplication.getInstance().selectedOutletName)
                .setSectionPosition(sectionPosition) //position
                .setPositionWithinSection(positionWithinSection) //positionWithInSection
                .setEventLabel(comboData?.displayName?.lowercase() ?: "null") //combo name
                .setComboItems(comboData?.description?.replace("\\n", ",")?.replace("<price>", edvPrice)?.lowercase() ?: "null")
                .setSubCategory(subCategory)
                .setCategoryName(MyApplication.getInstance().resources.getString(R.string.combos))
                .setRegularPrice(comboData?.price?.regularPrice)
                .setCurrentPrice(comboData?.price?.currentPrice)
                .setPriceDifference(comboData?.price?.regularPrice?.minus(comboData.price!!.currentPrice!!))
                .setServes(comboData?.metadataMap?.serves?.values?.get(0).toString()) //serves
                .setTag(comboData?.metadataMap?.tags?.values?.get(0)?.lowercase() ?: "null") //tag
                .setMealSavingsTag(mealSavingsTag?.replace("\n", " ")?.lowercase() ?: "null")
                .setDefaultCrust(defaultCrustName)
                .setDefaultSize(defaultSizeName)
                .setChoicesChanged(choicesChanged)
                .fireEventByName("Click")

        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }

    fun trackShowHowClick(subCategory: String?) {
        try {
            // A null or empty changeOptions leaves the flag false, so the event reports "no".
            var flag = false
            changeOptions?.forEach { option ->
                if (option > 1) { // reported as "yes" when any change option is above 1
                    flag = true
                }
            }

            val (defaultCrustName, defaultSizeName, choicesChanged) = buildDefaultSelections(currentCombo)
            val (selectedSize, selectedCrust, sizeChangedStatus) = buildCustomizationSummary(selectedProducts)
            // Section and in-section positions are sent as "-1" because this event has no list
            // position. When the first serves value is null, toString() sends the text "null".
            JFlEvents.getInstance().getGeneralEvents()
                .setSelectedAddressId(MyApplication.getInstance().selectedAddressId)
                .setSelectedOutletName(MyApplication.getInstance().selectedOutletName)
                .setProductChanged(if (flag) "yes" else "no")
                .setSectionName(category?.lowercase())
                .setSectionPosition("-1")
                .setPositionWithinSection("-1")
                .setEventLabel("show how")
                .setSubCategory(subCategory?.lowercase())
                .setCategoryName(MyApplication.getInstance().resources.getString(R.string.combos))
                .setServes(currentCombo?.metadataMap?.serves?.values?.get(0).toString().lowercase())
                .setRegularPrice(currentCombo?.price?.regularPrice)
                .setCurrentPrice(currentCombo?.price?.currentPrice)
                .setPriceDifference(currentCombo?.price?.currentPrice?.let { currentCombo!!.price?.regularPrice?.minus(it) })
                .setMealSavingsTag(comboDescription?.replace("\n", " ")?.lowercase())
                .setComboName(currentCombo?.displayName?.lowercase())
                .setComboDescription(currentCombo?.description?.replace("\\n", ",")?.lowercase())
                .setDefaultCrust(defaultCrustName)
                .setDefaultSize(defaultSizeName)
                .setChoicesChanged(choicesChanged)
                .setSizeChangedStatus(sizeChangedStatus)
                .setChangedItems(getEventChangedItems(currentCombo).lowercase())
                .setDoubledProducts(getDoubledProductNames(selectedProducts, changeOptions).lowercase())
                .setSingleProducts(getSingleProductNames(selectedProducts, changeOptions).lowercase())
                .setProductCount(selectedProducts?.size.toString())
                .setSingleCount(countSingle(changeOptions).toString())
                .setDoubledCount(countDoubled(changeOptions).toString())
                .setSelectedSize(selectedSize)
                .setSelectedCrust(selectedCrust)
                .fireEventByName("Click")
        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }

    fun trackProductChange(
        comboData: ComboDefinition?,
        mealSavingsTag: String?,
        productList: ArrayList<MenuItemModel>?,
        changeOptions: ArrayList<Int>?,
        category: String?
    ) {
        try {
            var flag = false
            // This changeOptions is the parameter, which shadows the stored field. The counts and
            // product-name lists below use the parameter as well.
            changeOptions?.forEach { option ->
                if (option > 1) { // reported as "yes" when any change option is above 1
                    flag = true
                }
            }
            val (defaultCrustName, defaultSizeName, choicesChanged) = buildDefaultSelections(comboData)
            val (selectedSize, selectedCrust, sizeChangedStatus) = buildCustomizationSummary(productList)
            // The section name comes from the stored category field (this.category). The label and
            // subcategory come from the category argument, so the two can differ.
            JFlEvents.getInstance().getGeneralEvents()
                .setSelectedAddressId(MyApplication.getInstance().selectedAddressId)
                .setSelectedOutletName(MyApplication.getInstance().selectedOutletName)
                .setProductChanged(if (flag) "yes" else "no")
                .setSectionName(this.category)
                .setEventLabel(category?.lowercase())
                .setSubCategory(category?.lowercase())
                .setSectionPosition("-1")
                .setPositionWithinSection("-1")
                .setCategoryName(MyApplication.getInstance().resources.getString(R.string.combos))
                .setServes(comboData?.metadataMap?.serves?.values?.get(0).toString().lowercase())
                .setRegularPrice(comboData?.price?.regularPrice)
                .setCurrentPrice(comboData?.price?.currentPrice)
                .setPriceDifference(comboData?.price?.currentPrice?.let { comboData.price!!.regularPrice?.minus(it) })
                .setMealSavingsTag(mealSavingsTag?.replace("\n", " ")?.lowercase())
                .setComboName(comboData?.displayName?.lowercase())
                .setComboDescription(comboData?.description?.replace("\\n", ",")?.lowercase())
                .setDefaultCrust(defaultCrustName)
                .setDefaultSize(defaultSizeName)
                .setChoicesChanged(choicesChanged)
                .setSizeChangedStatus(sizeChangedStatus)
                .setChangedItems(getEventChangedItems(comboData).lowercase())
                .setDoubledProducts(getDoubledProductNames(productList, changeOptions).lowercase())
                .setSingleProducts(getSingleProductNames(productList, changeOptions).lowercase())
                .setProductCount(productList?.size.toString())
                .setSingleCount(countSingle(changeOptions).toString())
                .setDoubledCount(countDoubled(changeOptions).toString())
                .setSelectedSize(selectedSize)
                .setSelectedCrust(selectedCrust)
                .fireEventByName("Click")

        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }

    /**
     * Fires "comboCoachmark" rather than "Click", with a fixed section name. Serves and prices are
     * read from the stored combo, so they are null when no combo has been stored.
     */
    fun trackCoachmarkShown(category: String?, stepLevel: Int?) {
        try {
            JFlEvents.getInstance().getGeneralEvents()
                .setEventAction("Click")
                .setSelectedOutletName(MyApplication.getInstance().selectedOutletName)
                .setSelectedAddressId(MyApplication.getInstance().selectedAddressId)
                .setSectionName("dynamic combos")
                .setEventLabel(category?.lowercase())
                .setStepLevel(stepLevel)
                .setCategoryName(MyApplication.getInstance().resources.getString(R.string.combos))
                .setServes(currentCombo?.metadataMap?.serves?.values?.get(0).toString().lowercase())
                .setRegularPrice(currentCombo?.price?.regularPrice)
                .setCurrentPrice(currentCombo?.price?.currentPrice)
                .setPriceDifference(currentCombo?.price?.currentPrice?.let { currentCombo!!.price?.regularPrice?.minus(it) })
                .setMealSavingsTag(comboDescription?.replace("\n", " ")?.lowercase()).fireEventByName("comboCoachmark")
        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }
}

package com.Bralenor.dynamiccombo.utils

import com.Bralenor.MyApplication
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.models.MenuItemModel
import com.Bralenor.nextGenCart.util.formatDecimal
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.toCardName
import com.bralenor.srilanka.R
import java.util.Locale

// Sends dynamic combo analytics events.
class ComboAnalytics {
    companion object {
        /**
         * Shared by every instance for the life of the process. A value written by one call is
         * still seen by later calls on any instance.
         */
        private var changeStatus: String = ""
        private var selectedIndex: Int? = null
        private var category: String? = null
        private var changeOptions: ArrayList<Int>? = null
    }

    // Tracks a combo being added
    fun trackComboAdded(
        comboData: ComboDefinition?,
        menuItem: MenuItemModel,
        productList: ArrayList<MenuItemModel>?,
        sectionName: String?
    ) {
        try {
            // Assigned exactly once in each branch, so every discount type must set it before the
            // event is built.
            val mealSavingsTag: String?
            if (menuItem.dynamicComboDefinition != null && menuItem.dynamicComboDefinition?.comboAmountType != null && menuItem.dynamicComboDefinition?.comboAmountType.equals(
                    "PERCENTAGE_DISCOUNT",
                    ignoreCase = true
                )
            ) {
                // Percentage saved, truncated toward zero by toInt. For example, regular 500 and
                // current 400 give (100 / 500) * 100 = 20, shown as "20%". Regular 300 and current
                // 270.3 give 9.9, which becomes 9. A null regular price divides by 1.0 instead.
                val percentage = ((((menuItem.dynamicComboDefinition?.price?.regularPrice
                    ?: 0.0) - (menuItem.dynamicComboDefinition?.price?.currentPrice
                    ?: 0.0)) / (menuItem.dynamicComboDefinition?.price?.regularPrice
                    ?: 1.0)) * 100).toInt()

                // A custom discount text overrides the default string only when it is not blank.
                // Its "<price>" placeholder is replaced with the percentage, e.g. "20%".
                if (isNotBlankString(menuItem.moduleProps?.comboPercentageDiscountText)) {
                    mealSavingsTag =
                        menuItem.moduleProps?.comboPercentageDiscountText?.replace("<price>",
                            "$percentage%")
                } else {
                    mealSavingsTag =
                        MyApplication.getInstance().resources.getString(R.string.upto_percentage_off,
                            "$percentage%")
                }
            } else {
                //  absolute amount
                val savings =
                    ((menuItem.dynamicComboDefinition?.price?.regularPrice
                        ?: 0.0) - (menuItem.dynamicComboDefinition?.price?.currentPrice ?: 0.0))
                // Absolute saving goes through the currency string. For example, regular 500 and
                // current 400 give 100 formatted into rupees_balance before either tag template
                // sees it.
                val savingsAmount = MyApplication.getInstance().resources.getString(
                    R.string.rupees_balance,
                    savings.formatDecimal()
                )

                // Custom meal savings text replaces the default one when set
                if (isNotBlankString(menuItem.moduleProps?.comboAbsoluteDiscountText)) {
                    mealSavingsTag =
                        menuItem.moduleProps?.comboAbsoluteDiscountText?.replace("<price>",
                            savingsAmount)
                } else {
                    mealSavingsTag =
                        MyApplication.getInstance().resources.getString(R.string.get_rupee_off,
                            savingsAmount)
                }
            }
            val sectionData = getSectionData(comboData, productList)
            val carouselData = getCarouselData(productList)
            // An empty serves value list makes get(0) throw, and the catch below then drops the
            // whole event. A null serves value is sent as the text "null".
            val events = com.Bralenor.analytics.JFlEvents.getInstance().generalEvents
                .setComboType("default combo")
                .setAddressId(MyApplication.getInstance().selectedAddressId)
                .setOutletName(MyApplication.getInstance().selectedOutletName)
                .setSectionName(sectionName.toCardName())
                .setPosition("-1")
                .setCategoryName(
                    MyApplication.getInstance().resources.getString(R.string.combos)
                )
                .setProductQuantity(
                    (MyApplication.getInstance().productQuantities?.get(comboData?.skuId)
                        ?: 0).toString()
                )
                .setServes(
                    (comboData?.metadataMap?.serves?.values?.get(0)).toString().lowercase()
                )
                .setRegularPrice(comboData?.price?.regularPrice)
                .setCurrentPrice(comboData?.price?.currentPrice)
                .setSavings(comboData?.price?.currentPrice?.let { comboData.price?.regularPrice?.minus(it) })
                .setMealSavingsTag(mealSavingsTag?.replace("\n", " ")?.lowercase())
                .setComboName(comboData?.displayName?.lowercase())
                .setComboDescription(comboData?.description?.replace("\\n", ",")?.lowercase())
                .setSectionDataFirst(sectionData.first)
                .setSectionDataSecond(sectionData.second)
                .setSectionDataThird(sectionData.third)
                .setCarouselDataThird(carouselData.third)
            // Adding from the menu carries no option changes, so every change field is sent as
            // "NA" under the same event name as a repeat.
            events.setProductNames(buildProductNames(productList).lowercase())
                .setProductChangeList("NA")
                .setProductChangeDetails("NA")
                .setProductCount(productList?.size.toString())
                .setChangedOptionCount("NA")
                .setUnchangedOptionCount("NA")
                .fireEventByName("nghAddCombo")
        } catch (ex: Exception) {
            // Any failure while building or firing is only logged. No event is sent and the caller
            // is never told.
            DominosLog.logError("DynamicCombo", ex.message)
        }
    }


    /**
     * Fires "nghAddCombo" for a repeated combo. The CTA text is what tells it apart from a plain
     * add.
     */
    fun trackRepeatLastCombo(
        changeOptions: ArrayList<Int>?,
        comboData: ComboDefinition?,
        productList: ArrayList<MenuItemModel>?,
        sectionName: String?
    ) {
        try {
            var isChanged = false
            // The combo counts as changed when any entry is greater than 1. A null or empty list
            // reports "no".
            changeOptions?.forEach { if (it > 1) isChanged = true }

            // Unlike the other two events, section data here is built from the combo alone,
            // without the product list.
            val sectionData = getSectionData(comboData)
            val carouselData = getCarouselData(productList)

            val events = com.Bralenor.analytics.JFlEvents.getInstance().generalEvents
                .setComboType("default combo")
                .setAddressId(MyApplication.getInstance().selectedAddressId)
                .setOutletName(MyApplication.getInstance().selectedOutletName)
                .setComboChanged(if (isChanged) "yes" else "no")
                .setSectionName(sectionName)
                .setPosition("-1")
                .setCategoryName(MyApplication.getInstance().resources.getString(R.string.combos))
                .setProductQuantity((MyApplication.getInstance().productQuantities?.get(comboData?.skuId)
                    ?: 0).toString())
                .setServes(
                    (comboData?.metadataMap?.serves?.values?.get(0)).toString().lowercase()
                )
                .setRegularPrice(comboData?.price?.regularPrice)
                .setCurrentPrice(comboData?.price?.currentPrice)
                .setSavings(comboData?.price?.currentPrice?.let { comboData.price?.regularPrice?.minus(it) })
                .setComboName(comboData?.displayName?.lowercase())
                .setComboDescription(comboData?.description?.replace("\\n", ",")?.lowercase())
                .setSectionDataFirst(sectionData.first)
                .setSectionDataSecond(sectionData.second)
                .setSectionDataThird(sectionData.third)
                .setCarouselDataThird(carouselData.third)
                .setProductNames(
                    buildProductNames(productList).lowercase()
                )
                .setProductChangeList(buildProductChangeList(productList, changeOptions).lowercase())
                .setProductChangeDetails(buildProductChangeDetails(productList, changeOptions).lowercase())
                .setProductCount(productList?.size.toString())
                .setChangedOptionCount(countChangedOptions(changeOptions).toString())
                .setUnchangedOptionCount(countUnchangedOptions(changeOptions).toString())
                .setCarouselDataFirst(carouselData.first)
                .setCarouselDataSecond(carouselData.second)

            // Repeat events share the add event's name, so this CTA text is the field that
            // identifies them.
            events.setCtaText(MyApplication.getInstance().resources.getString(R.string.repeat_last_combo)
                .lowercase())
                .fireEventByName("nghAddCombo")
        } catch (ex: Exception) {
            DominosLog.logError("DynamicCombo", ex.message)
        }
    }

    /**
     * Fires "nghDefaultCombo" with a caller-supplied savings tag instead of deriving one from menu
     * prices.
     */
    fun trackDefaultCombo(
        comboData: ComboDefinition?,
        mealSavingsTag: String?,
        productList: ArrayList<MenuItemModel>?,
        changeOptions: ArrayList<Int>?,
    ) {
        try {
            var isChanged = false
            changeOptions?.forEach { if (it > 1) isChanged = true }
            // Written into shared companion state, so it persists after this call for any later
            // reader.
            changeStatus = "default"
            val sectionData = getSectionData(comboData, productList)
            val carouselData = getCarouselData(productList)

            // Section name comes from the shared category field rather than a parameter, so it
            // reflects whatever was last stored there.
            val events = com.Bralenor.analytics.JFlEvents.getInstance().generalEvents
                .setComboType("default combo")
                .setAddressId(MyApplication.getInstance().selectedAddressId)
                .setOutletName(MyApplication.getInstance().selectedOutletName)
                .setComboChanged(if (isChanged) "yes" else "no")
                .setSectionName(category)
                .setPosition("-1")
                .setSubPosition("-1")
                .setCategoryName(MyApplication.getInstance().resources.getString(R.string.combos))
                .setServes(
                    (comboData?.metadataMap?.serves?.values?.get(0)).toString().lowercase()
                )
                .setRegularPrice(comboData?.price?.regularPrice)
                .setCurrentPrice(comboData?.price?.currentPrice)
                .setSavings(comboData?.price?.currentPrice?.let { comboData.price?.regularPrice?.minus(it) })
                .setMealSavingsTag(mealSavingsTag?.replace("\n", " ")?.lowercase())
                .setComboName(comboData?.displayName?.lowercase())
                .setComboDescription(comboData?.description?.replace("\\n", ",")?.lowercase())
                .setSectionDataFirst(sectionData.first)
                .setSectionDataSecond(sectionData.second)
                .setSectionDataThird(sectionData.third)
                .setCarouselDataThird(carouselData.third)
                .setDefaultComboItems(getDefaultComboItems(comboData).lowercase())
                .setProductChangeList(buildProductChangeList(productList, changeOptions).lowercase())
                .setProductChangeDetails(buildProductChangeDetails(productList, changeOptions).lowercase())
                .setProductCount(productList?.size.toString())
                .setChangedOptionCount(countChangedOptions(changeOptions).toString())
                .setUnchangedOptionCount(countUnchangedOptions(changeOptions).toString())
                .setCarouselDataFirst(carouselData.first)
                .setCarouselDataSecond(carouselData.second)
            events.fireEventByName("nghDefaultCombo")
        } catch (ex: Exception) {
            DominosLog.logError("DynamicCombo", ex.message)
        }
    }

}

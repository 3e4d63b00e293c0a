/*
 * Builds and fires analytics events for the combo flows: listing and menu loads, impressions,
 * clicks, customisation, cart adds and removals, and errors. Shared state (current combo, selected
 * products, one change option per product, reorder data and labels) is filled through setters and
 * public fields, and methods without matching parameters read it, so those setters must run before
 * such calls. Each track method turns the combo and its products into strings through the private
 * helpers, chains them onto the JFlEvents general events builder and fires it by name. Event
 * building sits in try/catch blocks that log the message, so a failing event is dropped rather
 * than thrown.
 */
package com.Bralenor.dynamiccombo.utils

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.UtilKt.getToppingNamesFromIds
import com.Bralenor.utils.UtilKt.removeFirstComma
import com.bralenor.srilanka.R
import java.util.Locale
import com.Bralenor.nextGenCart.util.formatNumber
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.toCardName
import android.text.TextUtils
import com.Bralenor.dynamiccombo.data.ComboOutOfStockModel
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.UtilKt
import java.util.ArrayList
import com.Bralenor.dynamiccombo.data.RepeatComboModel
import com.Bralenor.utils.UtilKt.formatPrice as formatAmount
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.extension.toCardNameIfNeeded
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.utils.Util
import com.Bralenor.models.next_gen_home.FilterTypeResponse

/**
 * A Kotlin object, so there is one instance per process and every field below holds whatever the
 * last caller set; apart from changeStatus, fields change only when a setter or a caller assigns
 * them.
 */
object ComboAnalytics {

    /**
     * Combo described by the methods that take no combo parameter; set through setSelectedCombo
     * and used as the fallback when trackComboError gets no combo.
     */
    private var currentCombo: ComboDefinition? = null
        /**
         * Written only by getEventChangedItems and trackDefaultCombo, as "default" or "changed",
         * and read only by trackComboAnalytics, which must therefore run getEventChangedItems
         * before reading it.
         */
        private var changeStatus: String = ""
    /**
     * Free text sent, after newlines become spaces, as combo description, meal savings tag, offer
     * text or description text depending on the event; it is public and callers assign it
     * directly, since no setter here does.
     */
    var comboDescription: String? = null

    /**
     * One value per selected product, paired by index with the product list: the name and count
     * helpers treat exactly 1 as a single pick and anything above 1 as doubled. Set through
     * setSelectedIndex.
     */
    private var changeOptions: java.util.ArrayList<Int>? = null

    /**
     * Section the combo was opened from, set through setSectionName and sent as category or
     * section name.
     */
    private var category: String? = null
    /**
     * Sent as position within section through toString, so an unset value goes out as the text
     * "null".
     */
    var selectedIndex: Int? = null
    /**
     * Reorder response whose child items trackComboOutOfStock and trackComboError split into
     * active and inactive names.
     */
    var reorderData: DynamicComboReorder.Data? = null
    /**
     * Searched by productMasterUID in getEventChangedItems; with nothing loaded, every
     * event-default item is named "null".
     */
    var productDefinitions: java.util.ArrayList<ProductDefinition> = arrayListOf()
    /**
     * Products picked for the current combo, paired by index with changeOptions in the
     * shared-state events; used by every method that takes no product list.
     */
    var selectedProducts: ArrayList<MenuItemModel> = arrayListOf()
    /**
     * Fallback list for buildDefaultSelections when a caller passes no product list, or an empty
     * one; filled by setDefaultProducts.
     */
    private var defaultProducts: ArrayList<MenuItemModel>? = arrayListOf()

    /**
     * Fires nghAddCombo entirely from shared state: currentCombo, changeOptions, category,
     * comboDescription and selectedProducts must describe the same combo before the call.
     */
    fun trackComboAnalytics() {

        try {

            var doubledFlag = "no"

            // Any option above 1 flips the flag: options [1, 2, 1] give "yes", while a null or
            // all-1 list keeps "no".
            changeOptions?.forEach {
                if (it > 1)
                    doubledFlag = "yes"
            }

            // Build default selections automatically
            val defaultSelections = buildDefaultSelections(currentCombo)

            // Customized pizza summary
            val customizationSummary = buildCustomizationSummary(selectedProducts)


            // Each argument is evaluated when its call in the chain is reached, so
            // getEventChangedItems inside setEventDefaultItems resets and updates changeStatus
            // before setChangeStatus reads it; moving setChangeStatus above it would send the
            // status from the previous call. Savings are regular minus current price, for example
            // 1200.0 - 999.0 gives "201.0", and stay null when either price is missing. A combo
            // with no quantity entry is sent as "0", and missing serves as "null".
            JFlEvents.getInstance().generalEvents
                .setComboType("default combo")
                .setAddressId(MyApplication.getInstance().selectedAddressId)
                .setOutletName(MyApplication.getInstance().selectedOutletName)
                .setDoubledFlag(doubledFlag)
                .setCategory(category)
                .setPosition("-1")
                .setSectionName(MyApplication.getInstance().resources.getString(R.string.combos))
                .setQuantity((MyApplication.getInstance().productQuantities?.get(currentCombo?.skuId) ?: 0).toString())
                .setServes(currentCombo?.metadataMap?.serves?.values?.get(0)
                    .toString().lowercase(Locale.ROOT))
                .setRegularPrice(currentCombo?.price?.regularPrice)
                .setCurrentPrice(currentCombo?.price?.currentPrice)
                .setSavings(currentCombo?.price?.currentPrice?.let { currentPrice ->
                    currentCombo!!.price?.regularPrice?.minus(currentPrice)
                }?.toString())
                .setComboDescription(comboDescription?.replace("\n", " ")?.lowercase(Locale.ROOT))
                .setComboName(currentCombo?.displayName?.lowercase(Locale.ROOT))
                .setDescription(currentCombo?.description?.replace("\\n", ",")?.lowercase(Locale.ROOT))
                .setDefaultCrusts(defaultSelections.first)
                .setDefaultSizes(defaultSelections.second)
                .setDefaultToppings(defaultSelections.third)
                .setProductNameList(customizationSummary.third)
                .setProductNames(getProductNames(selectedProducts).lowercase(Locale.ROOT))
                .setEventDefaultItems(getEventChangedItems(currentCombo).lowercase(Locale.ROOT))
                .setChangeStatus(changeStatus)
                .setDoubledProducts(getDoubledProductNames(selectedProducts, changeOptions).lowercase(Locale.ROOT))
                .setSingleProducts(getSingleProductNames(selectedProducts, changeOptions).lowercase(Locale.ROOT))
                .setProductCount(selectedProducts?.size.toString())
                .setSingleCount(countSingle(changeOptions).toString())
                .setDoubledCount(countDoubled(changeOptions).toString())
                .setCustomizedFlag(customizationSummary.first)
                .setCustomizedProducts(customizationSummary.second)
                .fireEventByName("nghAddCombo")

        }catch (e:Exception){
            // Any exception while building the event is logged here and the event is not fired.
            DominosLog.logError("DynamicCombo", e.message)
        }

    }

    /**
     * Auto-build default selected attributes from combo definition
     * Returns Triple(defaultCrust, defaultSize, defaultToppings)
     */
    private fun buildDefaultSelections(
        comboData: ComboDefinition?,
        productList: ArrayList<MenuItemModel>? = null
    ): Triple<String, String, String> {

        // key → MenuItemModel
        val productMap = HashMap<String, MenuItemModel>()

        // A non-empty productList wins; a null or empty one falls back to defaultProducts, and if
        // that is null too the map stays empty and all three results are "[]".
        val list = if (!productList.isNullOrEmpty()) productList else defaultProducts

        // Index products by id
        list?.forEach { model ->
            val key = model.id
            // Lookups below use the composite group key, so only products whose id has that form
            // are found; a later product with an id already seen replaces the earlier one.
            productMap[key] = model
        }

        // Every default item that finds a model adds one entry to each of the three lists, so
        // entry n of crusts, sizes and toppings describes the same item.
        val defaultCrusts = ArrayList<String>()
        val defaultSizes = ArrayList<String>()
        val defaultToppings = ArrayList<String>()
        defaultCrusts.clear()
        defaultSizes.clear()
        defaultToppings.clear()

        // Output order follows the combo definition's group and item order, not the order of the
        // product list.
        comboData?.groups?.forEach { group ->
            group?.items?.forEach { item ->

                // UNIQUE KEY FOR MAPPING ITEM TO MODEL
                val key = "${item?.parentSkuId}\$" +
                        "${comboData.skuId}\$" +
                        "${group.groupUID}"

                // Example: parentSkuId P1, combo skuId C9 and groupUID G2 give the key P1$C9$G2.
                // An item with no matching product is skipped; the labelled return ends only this
                // item's lambda, so the loop goes on with the next item.
                val model = productMap[key] ?: return@forEach

                // Only items flagged default contribute; a null item or a false or null flag adds
                // nothing.
                if (item?.default == true) {
                    // A missing crust name is sent as the text "null"; crusts keep their case
                    // while sizes below are lowercased.
                    defaultCrusts.add(
                        model.getSelectedCrutName(model.selectedCrustId) ?: "null"
                    )
                    defaultSizes.add(
                        model.getSelectedSizeName(model.selectedSizeId)?.lowercase() ?: "null"
                    )
                    // Default topping ids come first, then added ones; the combined ids go through
                    // getToppingNamesFromIds and the text of that result becomes one entry.
                    defaultToppings.add(
                        ArrayList<String>().also {
                            if (!model.defaultToppings.isNullOrEmpty())
                                it.addAll(model.defaultToppings)

                            if (!model.addToppings.isNullOrEmpty())
                                it.addAll(model.addToppings)
                        }.let { UtilKt.getToppingNamesFromIds(it) }.toString()
                    )
                }
            }
        }

        // ArrayList.toString gives bracketed lists with a comma and space between entries, so two
        // default items yield crusts like "[Thin, Classic]" and sizes like "[medium, regular]";
        // with no default items each value is "[]".
        return Triple(defaultCrusts.toString(),
            defaultSizes.toString(),
            defaultToppings.toString())
    }

    /**
     * Return Triple(
     *   customizedPizzaFlag - true/false,
     *   customized product names as a list string,
     *   all product names as a list string
     * )
     */
    private fun buildCustomizationSummary(
        productList: ArrayList<MenuItemModel>?
    ): Triple<String, String, String> {

        // If list is empty or null → return default false + empty lists
        val customizedNames = ArrayList<String>()
        val defaultNames = ArrayList<String>()
        customizedNames.clear()
        defaultNames.clear()

        // Becomes true once any product reports isPizzaCustomized and is never reset within a
        // call.
        var customized = false

        productList?.forEach {model->
            if (model.isPizzaCustomized()) {
                customized = true
                customizedNames.add(model.name)
            }

           // Every product is added here, customised or not, so the third value lists the whole
           // selection.
           defaultNames.add(model.name)

        }

        // Example: products A (customised) and B give ("true", "[A]", "[A, B]"); a null or empty
        // list gives ("false", "[]", "[]").
        return Triple(
            customized.toString(),
            customizedNames.toString(),
            defaultNames.toString()
        )
    }

    /**
     * Lists the display names of items marked eventDefault, comma separated, and as a side effect
     * sets changeStatus for trackComboAnalytics.
     */
    private fun getEventChangedItems(
        comboData: ComboDefinition?
    ): String {

        var names = ""
        // Starts from "default" on every call, so the status reflects only the combo passed in
        // this call.
        changeStatus = "default"
        comboData?.groups?.forEach { group ->
            group?.items?.forEach { item ->

                if (item?.eventDefault == true) {
                    // The item's productMasterId is matched against productMasterUID; when nothing
                    // matches, the null name joins the string as "null,".
                    names += productDefinitions.find {
                        item.productMasterId == it.productMasterUID
                    }?.displayName + ","
                }

                // An item the combo marks default but whose eventDefault is false switches the
                // status to "changed"; one such item is enough, and an eventDefault of null counts
                // as no change.
                val isMarkedDefault = (item?.default == true)
                val didUserChangeFromEvent = (item?.eventDefault == false)

                if (isMarkedDefault && didUserChangeFromEvent) {
                    // Set to "changed" here. Each call starts again from "default".
                    changeStatus = "changed"
                }
            }
        }

        // With no event-default items the string passed on is empty.
        return names.removeFirstComma()
    }

    /**
     * Names are joined with a comma after each, for example "A,B," for two products, before
     * removeFirstComma; a null list passes an empty string.
     */
    private fun getProductNames(productList: java.util.ArrayList<MenuItemModel>?): String {
        var names = ""
        productList?.forEach { model ->
            names += model.name + ","
        }

        return names.removeFirstComma()
    }

    /**
     * Product i counts as single only when changeOptions has an index i holding exactly 1.
     * Example: products [A, B, C] with options [1, 2] give "A," here, "B," from
     * getDoubledProductNames, and C in neither because its missing option becomes -1.
     */
    private fun getSingleProductNames(productList: java.util.ArrayList<MenuItemModel>?, changeOptions: java.util.ArrayList<Int>?): String {
        var names = ""
        productList?.forEachIndexed { index, model ->
            val changeOptionVal = if (changeOptions != null && changeOptions.size > index) {
                changeOptions[index]
            } else {
                -1
            }
            if (changeOptionVal == 1) {
                names += model.name + ","
            }
        }

        return names.removeFirstComma()
    }

    /**
     * Counts options equal to 1 across the whole option list, independent of how many products
     * there are; a null list gives 0.
     */
    private fun countSingle(changeOptions : java.util.ArrayList<Int>?): Int {

        return changeOptions?.count {
            it == 1
        } ?: 0
    }

    /**
     * Same pairing by index as getSingleProductNames with the test above 1; zero, negative and
     * missing options fall in neither list.
     */
    private fun getDoubledProductNames(productList: java.util.ArrayList<MenuItemModel>?, changeOptions: java.util.ArrayList<Int>?): String {
        var names = ""
        productList?.forEachIndexed { index, model ->
            val changeOptionVal = if (changeOptions != null && changeOptions.size > index) {
                changeOptions[index]
            } else {
                -1
            }
            if (changeOptionVal > 1) {
                names += model.name + ","
            }
        }

        return names.removeFirstComma()
    }

    /**
     * Example: options [1, 2, 3, 0] count 2 doubled and 1 single, with the 0 in neither.
     */
    private fun countDoubled(changeOptions : java.util.ArrayList<Int>?): Int {

        return changeOptions?.count {
            it > 1
        } ?: 0
    }

    /**
     * Triple(combo tag, combo food label, "yes" when any product is a pizza else "no"). A missing
     * tag or label is sent as "NA".
     */
    private fun getOpenPizzaAndVeg(
        comboData: ComboDefinition?,
        productList: ArrayList<MenuItemModel>? = selectedProducts
    ): Triple<String, String, String> = Triple(
        comboData?.metadataMap?.tags?.values?.firstOrNull()?.lowercase() ?: "NA",
        comboData?.metadataMap?.foodLabel?.values?.firstOrNull()?.lowercase() ?: "NA",
        if (productList?.any { it.isItemPizza() } == true) "yes" else "no"
    )

    /** Triple(product names, product count, each product's veg / non veg label), lists as "a,b". */
    private fun getProductTags(productList: ArrayList<MenuItemModel>?): Triple<String, String, String> = Triple(
        getProductNames(productList),
        (productList?.size ?: 0).toString(),
        productList?.joinToString(",") { if (it.isItemNonVeg() == true) "non veg" else "veg" } ?: ""
    )

    /** Triple(current price, savings in whole rupees or "0", first serves value), as text. */
    private fun getComboDetails(comboData: ComboDefinition?): Triple<String, String, String> = Triple(
        (comboData?.price?.currentPrice ?: 0.0).formatAmount(),
        UtilKt.getComboDiscountValue(comboData) ?: "0",
        comboData?.metadataMap?.serves?.values?.firstOrNull().toString().lowercase()
    )

    /**
     * Triple(names of the customised products, "customised" or "default", their 1-based positions),
     * lists as "a,b".
     */
    private fun getChangedItemsSummary(productList: ArrayList<MenuItemModel>?): Triple<String, String, String> {
        // withIndex runs before filter so each position refers to the full list. Example: [A, B,
        // C] with B and C customised give ("B,C", "customised", "2,3"); nothing customised gives
        // ("", "default", "").
        val changed = productList?.withIndex()?.filter { it.value.isPizzaCustomized() } ?: emptyList()
        return Triple(
            changed.joinToString(",") { it.value.name },
            if (changed.isEmpty()) "default" else "customised",
            changed.joinToString(",") { (it.index + 1).toString() }
        )
    }

    /** Names of the combo's groups that offer more than one item, as "a,b". */
    private fun getBinsChange(comboData: ComboDefinition?): String =
        comboData?.groups?.filter { (it?.items?.size ?: 0) > 1 }?.mapNotNull { it?.groupName }?.joinToString(",") ?: ""

    // Tracks a combo being added
    fun trackComboAdded(
        comboData: ComboDefinition?,
        menuItem: MenuItemModel,
        productList: ArrayList<MenuItemModel>?,
        sectionName: String?
    ) {
        // Price fields come from comboData while the savings tag comes from
        // menuItem.dynamicComboDefinition; the two are read independently and the event mixes
        // both.
        try {
            val mealSavingsTag: String?
            if (menuItem.dynamicComboDefinition != null && menuItem.dynamicComboDefinition?.comboAmountType != null && menuItem.dynamicComboDefinition?.comboAmountType.equals(
                    "PERCENTAGE_DISCOUNT",
                    ignoreCase = true
                )
            ) {
                // Percentage saved, truncated by toInt: regular 1000.0 and current 750.0 give 25,
                // sent as "25%"; regular 999.0 and current 666.0 give 33.33 and then 33.
                val percentage = ((((menuItem.dynamicComboDefinition?.price?.regularPrice
                    ?: 0.0) - (menuItem.dynamicComboDefinition?.price?.currentPrice
                    ?: 0.0)) / (menuItem.dynamicComboDefinition?.price?.regularPrice
                    ?: 1.0)) * 100).toInt()

                // A non-blank custom text wins and has its <price> placeholder replaced by the
                // percentage; otherwise the upto_percentage_off string resource is formatted with
                // it.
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
                // Savings in the absolute branch are regular minus current price, for example
                // 500.0 - 400.0 = 100.0, formatted by formatNumber and wrapped in the
                // rupees_balance resource before any custom text sees it.
                val savingsAmount = MyApplication.getInstance().resources.getString(
                    R.string.rupees_balance,
                    savings.formatNumber()
                )

                // Custom meal savings text replaces the default one when set
                if (isNotBlankString(menuItem.moduleProps?.comboAbsoluteDiscountText)) {
                    // Same placeholder rule as the percentage branch, with the formatted rupee
                    // amount put in place of <price>.
                    mealSavingsTag =
                        menuItem.moduleProps?.comboAbsoluteDiscountText?.replace("<price>",
                            savingsAmount)
                } else {
                    mealSavingsTag =
                        MyApplication.getInstance().resources.getString(R.string.get_rupee_off,
                            savingsAmount)
                }
            }
            // Passing productList lets defaults resolve against these products; a null or empty
            // list falls back to defaultProducts.
            val sectionData = buildDefaultSelections(comboData, productList)
            // Only the third value, all product names, is sent by this method.
            val carouselData = buildCustomizationSummary(productList)
            // The section name goes through toCardName before sending; serves, savings and
            // quantity follow the same rules as in trackComboAnalytics.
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
                .setSavings(comboData?.price?.currentPrice?.let { comboData.price?.regularPrice?.minus(it) }?.toString())
                .setMealSavingsTag(mealSavingsTag?.replace("\n", " ")?.lowercase())
                .setComboName(comboData?.displayName?.lowercase())
                .setComboDescription(comboData?.description?.replace("\\n", ",")?.lowercase())
                .setSectionDataFirst(sectionData.first)
                .setSectionDataSecond(sectionData.second)
                .setSectionDataThird(sectionData.third)
                .setCarouselDataThird(carouselData.third)
            // Continues the same builder; the change-option fields are sent as "NA" because this
            // path has no change options.
            events.setProductNames(getProductNames(productList).lowercase())
                .setProductChangeList("NA")
                .setProductChangeDetails("NA")
                .setProductCount(productList?.size.toString())
                .setChangedOptionCount("NA")
                .setUnchangedOptionCount("NA")
                .fireEventByName("nghAddCombo")
        } catch (ex: Exception) {
            // An exception anywhere above, including while building the savings tag, drops the
            // whole event after logging.
            DominosLog.logError("DynamicCombo", ex.message)
        }
    }

    /**
     * Fires nghAddCombo for the repeat-last-combo action, describing changes through the options
     * passed in rather than the shared ones.
     */
    fun trackRepeatLastCombo(
        changeOptions: ArrayList<Int>?,
        comboData: ComboDefinition?,
        productList: ArrayList<MenuItemModel>?,
        sectionName: String?
    ) {
        try {
            var isChanged = false
            // comboChanged is "yes" when any option is above 1, for example [1, 3].
            changeOptions?.forEach { if (it > 1) isChanged = true }

            // No product list is passed, so defaults resolve only against defaultProducts, while
            // the other fields use productList.
            val sectionData = buildDefaultSelections(comboData)
            val carouselData = buildCustomizationSummary(productList)

            // The product change list comes from the doubled helper and the change details from
            // the single helper, so a product with option 2 appears in the first and one with
            // option 1 in the second.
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
                .setSavings(comboData?.price?.currentPrice?.let { comboData.price?.regularPrice?.minus(it) }?.toString())
                .setComboName(comboData?.displayName?.lowercase())
                .setComboDescription(comboData?.description?.replace("\\n", ",")?.lowercase())
                .setSectionDataFirst(sectionData.first)
                .setSectionDataSecond(sectionData.second)
                .setSectionDataThird(sectionData.third)
                .setCarouselDataThird(carouselData.third)
                .setProductNames(
                    getProductNames(productList).lowercase()
                )
                .setProductChangeList(getDoubledProductNames(productList, changeOptions).lowercase())
                .setProductChangeDetails(getSingleProductNames(productList, changeOptions).lowercase())
                .setProductCount(productList?.size.toString())
                .setChangedOptionCount(countDoubled(changeOptions).toString())
                .setUnchangedOptionCount(countSingle(changeOptions).toString())
                .setCarouselDataFirst(carouselData.first)
                .setCarouselDataSecond(carouselData.second)

            // The CTA text marks this as the repeat-last-combo variant; the event name is the same
            // nghAddCombo that trackComboAdded fires.
            events.setCtaText(MyApplication.getInstance().resources.getString(R.string.repeat_last_combo)
                .lowercase())
                .fireEventByName("nghAddCombo")
        } catch (ex: Exception) {
            DominosLog.logError("DynamicCombo", ex.message)
        }
    }

    /**
     * Fires nghDefaultCombo with the shared category as section name, so setSectionName must run
     * first; unlike the add events it sends no cart quantity.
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
            changeStatus = "default"
            // Defaults resolve against productList, or defaultProducts when it is null or empty.
            val sectionData = buildDefaultSelections(comboData, productList)
            val carouselData = buildCustomizationSummary(productList)

            // Position and sub position are fixed at "-1"; setDefaultComboItems runs
            // getEventChangedItems, which rewrites changeStatus as well.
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
                .setSavings(comboData?.price?.currentPrice?.let { comboData.price?.regularPrice?.minus(it) }?.toString())
                .setMealSavingsTag(mealSavingsTag?.replace("\n", " ")?.lowercase())
                .setComboName(comboData?.displayName?.lowercase())
                .setComboDescription(comboData?.description?.replace("\\n", ",")?.lowercase())
                .setSectionDataFirst(sectionData.first)
                .setSectionDataSecond(sectionData.second)
                .setSectionDataThird(sectionData.third)
                .setCarouselDataThird(carouselData.third)
                .setDefaultComboItems(getEventChangedItems(comboData).lowercase())
                .setProductChangeList(getDoubledProductNames(productList, changeOptions).lowercase())
                .setProductChangeDetails(getSingleProductNames(productList, changeOptions).lowercase())
                .setProductCount(productList?.size.toString())
                .setChangedOptionCount(countDoubled(changeOptions).toString())
                .setUnchangedOptionCount(countSingle(changeOptions).toString())
                .setCarouselDataFirst(carouselData.first)
                .setCarouselDataSecond(carouselData.second)
            events.fireEventByName("nghDefaultCombo")
        } catch (ex: Exception) {
            DominosLog.logError("DynamicCombo", ex.message)
        }
    }

    /**
     * Fires nghComboErrors from shared state plus the category and error type passed in;
     * changeOptions, selectedProducts, currentCombo and reorderData must already describe the
     * combo.
     */
    fun trackComboOutOfStock(
        comboOutOfStockModel: ComboOutOfStockModel?,
        category: String?,
        errorType: String
    ) {
        try {
            // Counts over all options: 1 is single, above 1 is multi, and 0 or negative values are
            // counted in neither.
            var singleItemCount = 0
            var multiItemCount = 0
            changeOptions?.forEach {
                if (it == 1) {
                    singleItemCount++
                } else if (it > 1) {
                    multiItemCount++
                }
            }
            var selectedNames = ""
            var multiItemSelectedNames = ""
            var singleItemSelectedNames = ""
            // Items whose change option allows more than one choice are listed separately
            selectedProducts?.forEachIndexed { index, item ->
                selectedNames = "$selectedNames${item.name},"
                // Unlike getSingleProductNames, any in-range option not above 1 counts as single
                // here. Example: products [A, B, C] with options [1, 0, 3] put A and B under
                // single and C under multi, while the counts above give 1 single and 1 multi.
                if (changeOptions?.size!! > index && changeOptions!![index] > 1)
                    multiItemSelectedNames =
                        "$multiItemSelectedNames${item.name},"
                else if (changeOptions!!.size > index)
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
            // Default selections resolve against selectedProducts, or defaultProducts when that
            // list is empty.
            val default = buildDefaultSelections(currentCombo, selectedProducts)
            val customization = buildCustomizationSummary(selectedProducts)
            reorderData?.childItems?.forEach {
                // A child counts as inactive when flagged inactive, or when it is a pizza whose
                // variant is inactive; a null child or a product without a name adds nothing to
                // either list.
                if (it?.inactive == true || (it?.pizza == true && it.variantInactive == true)) {
                    it.product?.let { data -> data.name?.let { name -> inactiveItems.add(name) } }
                } else {
                    it?.product?.let { data -> data.name?.let { name -> activeItems.add(name) } }
                }

            }
            // Out-of-stock names come only from the model's default item list; a null model leaves
            // the field empty.
            comboOutOfStockModel?.listComboDefaultItem?.forEach {
                outOfStockItems.add(it.name)
            }
            // Inactive names go out as lowercased list text such as "[a, b]" while active names
            // keep their case; the inactive count is "0" for an empty list, otherwise its size.
            JFlEvents.getInstance().generalEvents
                .setEventAction("Impression")
               .setScreenName(MyApplication.getInstance().selectedOutletName)
               .setPreviousScreenName(MyApplication.getInstance().selectedAddressId)
               .setCategory(category?.lowercase())
               .setProductType(MyApplication.getInstance().resources.getString(R.string.combos))
               .setMealServing(currentCombo?.metadataMap?.serves?.values?.get(0).toString().lowercase())
               .setMealOriginalPrice(currentCombo?.price?.regularPrice?.toString())
               .setMealFinalPrice(currentCombo?.price?.currentPrice?.toString())
               .setMealSavings(currentCombo?.price?.currentPrice?.let {
                   currentCombo!!.price?.regularPrice?.minus(
                       it
                   )
               }?.toString())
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
        // Impression event from caller values; missing prices are sent as "-1.0". Defaults resolve
        // against defaultProducts only, since no product list is passed.
        try {
            val default = buildDefaultSelections(comboData)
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
                .setMealOriginalPrice((mealOriginalPrice ?: -1.0).toString())
                .setMealFinalPrice((mealFinalPrice ?: -1.0).toString())
                .setMealSavings((mealSavings ?: -1.0).toString())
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
        // Defaults come from defaultProducts and the customisation summary from selectedProducts;
        // the customisation names field carries the "true"/"false" flag and the details field the
        // bracketed customised names.
        try {
            val default = buildDefaultSelections(comboData)
            val selection = buildCustomizationSummary(selectedProducts)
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
               .setMealOriginalPrice(comboData?.price?.regularPrice?.toString())
               .setMealFinalPrice(comboData?.price?.currentPrice?.toString())
                .setMealSavings(comboData?.price?.currentPrice?.let {
                    comboData?.price?.regularPrice?.minus(
                        it
                    )
                }?.toString())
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
        // Response time is the milliseconds between time and now, so time must come from
        // System.currentTimeMillis: a start taken 1500 ms earlier sends "1500". The store id
        // lookup passes "null" as its default text.
        try {
            val endTime: Long = System.currentTimeMillis()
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
        // Summarises the listing: each category's title with its combo count, the total combo
        // count, and each category's combo names.
        try {
            val categoryNamesWithCount = ArrayList<String>()
            val comboNamesPerCategory = ArrayList<String>()
            var totalComboCount = 0

            // Each module must be a ComboDefinitionData or null; any other type makes the cast
            // throw and the catch drops the whole event.
            menuCategories?.forEach { categoryItem ->
                val categoryModule = categoryItem.module as ComboDefinitionData?

                val categoryTitle = categoryModule?.moduleProps?.title
                // The total uses 0 for a missing list while the label below shows the raw size, so
                // a null list reads like "Pizzas(null)" but adds nothing to the total.
                val comboListInThisCategory = categoryModule?.comboDefinitionList?.size ?: 0

                // Category title followed by its combo count
                categoryNamesWithCount.add("$categoryTitle(${categoryModule?.comboDefinitionList?.size})")

                // Add total combos across all categories
                totalComboCount += comboListInThisCategory

                // These are the combos in this specific category
                val combosInThisCategory = ArrayList<String>()
                // Combos without a comboName are left out of the names but still counted in the
                // total.
                categoryModule?.comboDefinitionList?.forEach { comboDefinition ->
                    comboDefinition.comboName?.let { combosInThisCategory.add(it) }
                }

                // Store only combos belonging to this category
                comboNamesPerCategory.add(combosInThisCategory.toString())
            }

            // Lists are sent as their toString text: two categories give names like "[Pizzas(3),
            // Sides(1)]" and combos like "[[a, b, c], [d]]". A null category list sends category
            // count "null", and a null launch time sends load time "-1".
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

    fun trackComboCartEvent(comboData: ComboDefinition?, repeatComboModel: RepeatComboModel?, sectionPosition: String, positionWithinSection: String, subCategory: String, pushEcomEvent: Boolean, itemList: ArrayList<MenuItemModel>?, menuItem: MenuItemModel, sectionName: String?) {
        // Fires an ecommerce cart event only when pushEcomEvent is true and subCategory matches,
        // ignoring case, "Repeat Last Combo" (Add To Cart) or "add-" (Remove Item From Cart);
        // other inputs build the strings and send nothing.
        try {
            val defaults = buildDefaultSelections(comboData, itemList)


            // A null amount type fails the equals check and takes the absolute branch. Percentage
            // example: regular 800.0 and current 600.0 give "25%".
            var comboPriceMsg = if (menuItem.dynamicComboDefinition?.comboAmountType.equals("PERCENTAGE_DISCOUNT",true)){
                val comboDiscount = (menuItem.dynamicComboDefinition?.price?.regularPrice ?: 0.0) - (menuItem.dynamicComboDefinition?.price?.currentPrice ?: 0.0)
                val percentage = "${((comboDiscount/(menuItem.dynamicComboDefinition?.price?.regularPrice ?: 1.0))*100).toInt()}%"
                if (menuItem.moduleProps?.comboPercentageDiscountText.isNotBlankString())
                    menuItem.moduleProps?.comboPercentageDiscountText?.replace("<price>",percentage)
                else
                    MyApplication.getInstance().resources.getString(R.string.upto_percentage_off,percentage)
            } else {
                val savings = (menuItem.dynamicComboDefinition?.price?.regularPrice ?: 0.0) - (menuItem.dynamicComboDefinition?.price?.currentPrice ?: 0.0)
                // Same text rules as trackComboAdded, except the saved amount is formatted with
                // formatAmount instead of formatNumber.
                val string = MyApplication.getInstance().resources.getString(R.string.rupees_balance, savings.formatAmount())
                if (menuItem.moduleProps?.comboAbsoluteDiscountText.isNotBlankString())
                    menuItem.moduleProps?.comboAbsoluteDiscountText?.replace("<price>",string)
                else
                    MyApplication.getInstance().resources.getString(R.string.get_rupee_off,string)
            }

            var productRatingValues: String = ""
            var productRatingTypeValues: String = ""
            // Ratings and rating types are joined in product order with a comma after each; a null
            // rating appears as "null", so positions in both strings line up with the product
            // list.
            itemList?.forEach {
                productRatingValues += it.productRating.toString() + ","
                productRatingTypeValues += it.productRatingType.toString() + ","
            }
            productRatingValues = UtilKt.removeFirstComma(productRatingValues)
            productRatingTypeValues = UtilKt.removeFirstComma(productRatingTypeValues)

            val customization = buildCustomizationSummary(itemList)


                if (pushEcomEvent && (subCategory.equals("Repeat Last Combo",true) || subCategory.equals("add-",true))) {
                    val sharedPref =  DominosPreferences.getInstance()
                    val cohortId = sharedPref.getString("pref_cohort_id", "")
                    val userFrequency = sharedPref.getString("pref_user_frequency","") as String
                    val event = JFlEvents.getInstance().getGeneralEvents()
                    // The action set here and the name fired at the end use the same test, so they
                    // stay in step.
                    if (subCategory.equals("Repeat Last Combo",true))
                    event.setEventAction("Add To Cart")
                    else
                    event.setEventAction("Remove Item From Cart")
                    event.setEventCategory("ecommerce")
                    // Discount amount is regular minus current price and null when either is
                    // missing; cart quantity comes from the quantity map keyed by skuId, "0" when
                    // absent.
                    event.setScreenName("nextgen home screen").setPreviousScreenName(
                        MyApplication.getInstance().previousScreenName.lowercase()
                    )
                    .setProductId(comboData?.skuId)
                    .setProductName(comboData?.displayName)
                    .setQuantity("1")
                    .setPrice(repeatComboModel?.currentPrice)
                    .setCartId(PrefUtil.getCartPrefString(MyApplication.getInstance(), "pref_cart_id", ""))
                    .setItemName(comboData?.displayName)
                    .setCardName(sectionName.toCardName())
                    .setSectionPosition(sectionPosition)
                    .setPositionWithinSection(positionWithinSection)
                    .setTitle(comboData?.displayName)
                    .setRegularPrice(comboData?.price?.regularPrice)
                    .setCurrentPrice(comboData?.price?.currentPrice)
                    .setDiscountAmount(comboData?.price?.let {
                        it.currentPrice?.let { currentPrice ->
                            it.regularPrice?.minus(currentPrice)
                        }
                    })
                    .setMenuCategory(MyApplication.getInstance().resources.getString(R.string.combos))
                        .setCartQuantity((MyApplication.getInstance().productQuantities?.get(comboData?.skuId)?:0).toString())
                    .setComboName(comboData?.displayName)
                    .setComboDescription(comboData?.description)
                    .setDefaultSelectionsFirst(defaults.first)
                    .setDefaultSelectionsSecond(defaults.second)
                    .setDefaultSelectionsThird(defaults.third)
                        .setCustomizationSummaryThird(customization.third)
                        .setServes(comboData?.metadataMap?.serves?.values?.get(0).toString().lowercase())
                    .setComboOfferText(comboPriceMsg)
                    .setProductRatings(productRatingValues)
                    .setProductRatingTypes(productRatingTypeValues)
                    .setCohortId(cohortId)
                    .setUserFrequency(userFrequency)
                    if (subCategory.equals("Repeat Last Combo",true))
                        event.fireEventByName("Add To Cart")
                    else
                        event.fireEventByName("Remove Item From Cart")

                }
        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }

    /**
     * Fires nghDCSelectionLoad with per-list counts and names plus the current combo from shared
     * state.
     */
    fun trackMenuLoad(menuLoad: Int, screenLaunchTime: Long?, menuCategories:ArrayList<ArrayList<MenuItemModel>?>?) {
        try {
            var totalProducts = 0
            val productCategories = ArrayList<String>()
            val productCategoriesName = ArrayList<String>()

            // Only the first two lists get labels, from the todays_bestseller and
            // more_from_the_menu resources with the size appended, for example "(4)"; later lists
            // still count toward the total and the names.
            menuCategories?.forEachIndexed(action = { index, it ->
                if (index==0) {
                    productCategories.add(
                        MyApplication.getInstance().resources.getString(R.string.todays_bestseller)+"("+it?.size+")")
                } else   if (index==1) {

                    productCategories.add(
                        MyApplication.getInstance().resources.getString(R.string.more_from_the_menu)+"("+it?.size+")")
                }
                totalProducts += it?.size ?: 0
                val productName = ArrayList<String?>()
                it?.forEach {
                    productName.add(it.name)
                }
                productCategoriesName.add(productName.toString())
            })
            // Defaults resolve against defaultProducts; the customisation summary uses
            // selectedProducts.
            val defaults = buildDefaultSelections(currentCombo)
            val customization = buildCustomizationSummary(selectedProducts)


            // Example: lists [[a, b], [c]] give category count "2", product count "3" and names
            // "[[a, b], [c]]"; a null launch time sends load time "-1".
            JFlEvents.getInstance().getGeneralEvents().setEventName("nghDCSelectionLoad")
                .setScreenName(MyApplication.getInstance().selectedOutletName)
                .setPreviousScreenName(MyApplication.getInstance().previousScreenName)
                .setCategoryCount(menuCategories?.size.toString())
                .setCategories(productCategories.toString())
                .setMenuLoad(menuLoad.toString())
                .setLoadTime((if (screenLaunchTime!=null) (System.currentTimeMillis() - screenLaunchTime) else -1).toString())
                .setServes(currentCombo?.metadataMap?.serves?.values?.get(0).toString().lowercase())
                .setRegularPrice(currentCombo?.price?.regularPrice)
                .setCurrentPrice(currentCombo?.price?.currentPrice)
                .setDiscountAmount(currentCombo?.price?.let {
                    it.currentPrice?.let { currentPrice ->
                        it.regularPrice?.minus(currentPrice)
                    }
                })
                .setComboOfferText(comboDescription?.replace("\n", " ")?.lowercase())
                .setComboName(currentCombo?.displayName?.lowercase())
                .setComboDescription(
                    currentCombo?.description?.replace(
                        "\\n", ","
                    )
                        ?.lowercase()
                )
                .setDefaultSelectionsFirst(defaults.first)
                .setDefaultSelectionsSecond(defaults.second)
                .setDefaultSelectionsThird(defaults.third)
                .setCustomizationSummaryThird(customization.third)
                .setProductCount(totalProducts.toString())
                .setCategoryProductNames(productCategoriesName.toString())
                .setMenuCategory(MyApplication.getInstance().resources.getString(R.string.combos))
                .fireEventByName("nghDCSelectionLoad")
        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }

    /**
     * Fires Remove Item From Cart for a whole combo, using the product list and options passed in.
     */
    fun trackComboRemoval(comboData: ComboDefinition?, productList:ArrayList<MenuItemModel>?, changeOptions: ArrayList<Int>?)
    {
        try {
            changeOptions?.forEach { it.toInt() }

            // Same rating joining as trackComboCartEvent: one entry per product, "null" for a
            // missing rating.
            var productRatingValues: String = ""
            var productRatingTypeValues: String = ""
            productList?.forEach {
                productRatingValues += it.productRating.toString() + ","
                productRatingTypeValues += it.productRatingType.toString() + ","
            }
            productRatingValues = UtilKt.removeFirstComma(productRatingValues)
            productRatingTypeValues = UtilKt.removeFirstComma(productRatingTypeValues)

            // No product list is passed, so defaults resolve against defaultProducts.
            val defaults = buildDefaultSelections(comboData)
            val customization = buildCustomizationSummary(productList)

            // The price is the current price's text, "null" when missing; the changed items call
            // also rewrites changeStatus.
            JFlEvents.getInstance().getGeneralEvents()
                .setRemovedItemId(comboData?.skuId)
                .setRemovedItemName(comboData?.displayName)
                .setQuantity("1")
                .setPrice(comboData?.price?.currentPrice.toString())
                .setCartId(DominosPreferences.getInstance().getString("pref_cart_id", ""))
                .setEventCategory("ecommerce")
                .setEventAction("Remove Item From Cart")
                .setScreenName(MyApplication.getInstance().selectedOutletName)
                .setItemName(comboData?.displayName?.lowercase())
                .setCartQuantity((MyApplication.getInstance().productQuantities?.get(comboData?.skuId)?:0).toString())
                .setCohortId(DominosPreferences.getInstance().getString("pref_cohort_id", ""))
                .setPreviousScreenName(MyApplication.getInstance().previousScreenName)
                .setUserFrequency(DominosPreferences.getInstance().getString("pref_user_frequency",""))
                .setProductRatings(productRatingValues)
                .setProductRatingTypes(productRatingTypeValues)
                .setMenuCategory(MyApplication.getInstance().resources.getString(R.string.combos))
                .setServes(comboData?.metadataMap?.serves?.values?.get(0).toString().lowercase())
                .setRegularPrice(comboData?.price?.regularPrice)
                .setCurrentPrice(comboData?.price?.currentPrice)
                .setDiscountAmount(comboData?.price?.let {
                    it.currentPrice?.let { currentPrice ->
                        it.regularPrice?.minus(currentPrice)
                    }
                })
                .setComboName(comboData?.displayName?.lowercase())
                .setComboDescription(comboData?.description?.replace("\\n", ",")?.lowercase())
                .setDefaultSelectionsFirst(defaults.first)
                .setDefaultSelectionsSecond(defaults.second)
                .setDefaultSelectionsThird(defaults.third)
                .setCustomizationSummaryThird(customization.third)
                .setChangedItems(getEventChangedItems(comboData).lowercase())
                .setDoubledItems(getDoubledProductNames(productList, changeOptions).lowercase())
                .setSingleItems(getSingleProductNames(productList, changeOptions).lowercase())
                .setSelectedItemCount(productList?.size.toString())
                .setSingleItemCount(countSingle(changeOptions).toString())
                .setDoubledItemCount(countDoubled(changeOptions).toString())
                .setCustomizationSummaryFirst(customization.first)
                .setCustomizationSummarySecond(customization.second)
                .fireEventByName("Remove Item From Cart")
        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }
    var comboProducts: ArrayList<ProductDefinition> = ArrayList()
    private var sectionTitle: String = ""
    var selectedComboIndex: Int? = null

    /**
     * Screen view whose screen name is the selected outlet name; trackNamedScreenView below sends
     * the caller's name instead.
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

    /**
     * Click for picking a combo; defaults resolve against productList or, when it is null or
     * empty, defaultProducts.
     */
    fun trackComboSelection(
        comboData: ComboDefinition?,
        productList: ArrayList<MenuItemModel>?,sectionName: String?,
        category: String?,
        subCategory: String?,
    ) {
        try {
            val defaultSelected = buildDefaultSelections(comboData,productList)
            val selectedItemDetails = buildCustomizationSummary(productList)
            // Widget name is the lowercased repeat_last_combo resource; savings stay numeric here,
            // regular minus current price.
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

    /**
     * Add To Cart from shared state only: currentCombo, selectedProducts, changeOptions, category
     * and comboDescription must describe the combo being added.
     */
    fun trackAddToCart() {
        try {
            // Collect rating info from all selected products
            var ratings = ""
            var ratingTypes = ""
            changeOptions?.forEach { pos -> }
            // Ratings are appended in product order with a comma after each; a null rating joins
            // as "null".
            selectedProducts?.forEach { product ->
                ratings = ratings + product.productRating + ","
                ratingTypes = ratingTypes + product.productRatingType + ","
            }
            ratings = UtilKt.removeFirstComma(ratings)
            ratingTypes = UtilKt.removeFirstComma(ratingTypes)

            // Read once into a local, so every field below uses this one reference.
            val combo = currentCombo
            val defaultSelected = buildDefaultSelections(combo)
            val selectedItemDetails = buildCustomizationSummary(selectedProducts)

            // Selected items carries the customised flag and selected item details the bracketed
            // customised names from buildCustomizationSummary.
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

    /**
     * Add To Cart for the repeat-last-combo widget, taking options, products and combo as
     * parameters instead of shared state; unlike trackAddToCart it sends no section name and no
     * combo description text.
     */
    fun trackAddToCartWithOptions(
        changeOptions: ArrayList<Int>?,
        productList: ArrayList<MenuItemModel>?,
        comboData: ComboDefinition?,
    ) {
        try {
            var ratings = ""
            var ratingTypes = ""
            changeOptions?.forEach { pos -> }
            productList?.forEach { product ->
                ratings = ratings + product.productRating + ","
                ratingTypes = ratingTypes + product.productRatingType + ","
            }
            ratings = UtilKt.removeFirstComma(ratings)
            ratingTypes = UtilKt.removeFirstComma(ratingTypes)

            // Defaults resolve against defaultProducts because no product list is passed.
            val defaultSelected = buildDefaultSelections(comboData)
            val selectedItemDetails = buildCustomizationSummary(productList)

            // Cart quantity comes from the quantity map by skuId, "0" when missing.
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

    /**
     * Fixed back-button click; only the outlet and address come from app state.
     */
    fun trackBackClick() {
        try {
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

    /**
     * Click on a combo card. The third value of buildDefaultSelections is the default toppings
     * list, so choicesChanged carries toppings text, while crust and size carry the default crust
     * and size lists.
     */
    fun trackComboClick(
        comboData: ComboDefinition?,
        mealSavingsTag: String?,
        positionWithinSection: String?,
        subCategory: String?,
        sectionName: String?,
        sectionPosition: String?,
        edvPrice: String
    ) {
        try {
            val (defaultCrustName, defaultSizeName, choicesChanged) = buildDefaultSelections(comboData)
            // Combo items replace each literal backslash-n sequence in the description with a
            // comma and each <price> placeholder with edvPrice; a missing name, items text, tag or
            // savings tag goes out as "null".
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

    /**
     * Show-how click built from shared state, with the section name taken from category.
     */
    fun trackShowHowClick(subCategory: String?) {
        try {
            var flag = false
            changeOptions?.forEach { option ->
                if (option > 1) { // reported as "yes" when any change option is above 1
                    flag = true
                }
            }

            // From buildDefaultSelections the three names receive, in order, default crusts,
            // default sizes and default toppings.
            val (defaultCrustName, defaultSizeName, choicesChanged) = buildDefaultSelections(currentCombo)
            // From buildCustomizationSummary, selectedSize receives the "true"/"false" customised
            // flag, selectedCrust the bracketed customised names and sizeChangedStatus all product
            // names, and the setters below send them as such.
            val (selectedSize, selectedCrust, sizeChangedStatus) = buildCustomizationSummary(selectedProducts)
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

    /**
     * Product change click with parameters in place of shared state, except the section name,
     * which still comes from the shared category.
     */
    fun trackProductChange(
        comboData: ComboDefinition?,
        mealSavingsTag: String?,
        productList: ArrayList<MenuItemModel>?,
        changeOptions: ArrayList<Int>?,
        category: String?
    ) {
        try {
            var flag = false
            changeOptions?.forEach { option ->
                if (option > 1) { // reported as "yes" when any change option is above 1
                    flag = true
                }
            }
            // Same destructuring as trackShowHowClick: toppings go to choicesChanged, and the
            // customised flag, customised names and all names go to selectedSize, selectedCrust
            // and sizeChangedStatus.
            val (defaultCrustName, defaultSizeName, choicesChanged) = buildDefaultSelections(comboData)
            val (selectedSize, selectedCrust, sizeChangedStatus) = buildCustomizationSummary(productList)
            // this.category reads the object's field because the parameter category shadows it;
            // the parameter goes to event label and sub category.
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
     * Coachmark event with the caller's category and step plus the price details of currentCombo.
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

    // Context for combo change tracking
    var pendingComboId: String = ""

    /**
     * Track combo error events (OOS/Inactive)
     */
    fun trackComboError(
        comboDefinition: ComboDefinition? = null,
        productList: ArrayList<MenuItemModel>? = arrayListOf(),
        sectionName: String?,
        categoryDetail: String?,
        subCategory: String?,
        errorType: String
    ) {
        // Out-of-stock click: combo fields use the passed combo or currentCombo, product tags come
        // from productList, and active and inactive names from reorderData.
        try {

            // The passed combo wins; currentCombo fills in only when none is given.
            val combo = comboDefinition ?: currentCombo
            // Split the reorder child items into active and inactive product names
            val activeItems = arrayListOf<String>()
            val inactiveItems = arrayListOf<String>()

            // The when takes the first matching branch, so order matters. Any item flagged
            // inactive, or a pizza with an inactive variant, counts as inactive. A null child or a
            // product without a name adds nothing to either list.
            reorderData?.childItems?.forEach { childItem ->
                when {
                    // Inactive pizza item with inactive variant
                    childItem?.inactive == true && childItem.pizza == true && childItem.variantInactive == true -> {
                        childItem.product?.name?.let { inactiveItems.add(it) }
                    }

                    // Inactive item
                    childItem?.inactive == true -> {
                        childItem.product?.name?.let { inactiveItems.add(it) }
                    }

                    // Pizza item with inactive variant
                    childItem?.pizza == true && childItem.variantInactive == true -> {
                        childItem.product?.name?.let { inactiveItems.add(it) }
                    }

                    // Any other item counts as active
                    else -> {
                        childItem?.product?.name?.let { activeItems.add(it) }
                    }
                }
            }

            // Tags one and two are the combo's first tag and food label lowercased, "NA" when
            // absent; tag three is "yes" if any product is a pizza.
            val (tag1, tag2, isPizza) = getOpenPizzaAndVeg(combo, productList)

            // Only the veg / non veg labels are kept, for example "veg,non veg" for two products.
            val (_, _, productTag) = getProductTags(productList)

            // Inactive names are sent through productNames with their count through doubledCount,
            // and active names through singleProductNames.
            JFlEvents.getInstance().getGeneralEvents()
                .action("Click")
                .addressId(MyApplication.getInstance().selectedAddressId)
                .outletName(MyApplication.getInstance().selectedOutletName)
                .section(sectionName)
                .position("-1")
                .subPosition("-1")

                // category details
                .category(MyApplication.getInstance().resources.getString(R.string.combos))
                .stockStatus(MyApplication.getInstance().resources.getString(R.string.out_of_stock))
                .subCategory(subCategory)
                .categoryDetail(categoryDetail)
                .serves(combo?.metadataMap?.serves?.values?.get(0).toString().lowercase())
                .regularPrice(combo?.price?.regularPrice)
                .currentPrice(combo?.price?.currentPrice)
                .savings(combo?.price?.currentPrice?.toDouble()?.let { combo.price?.regularPrice?.minus(it) }?.toString())
                .tagOne(tag1)
                .tagTwo(tag2)
                .tagThree(isPizza)
                .tagFour(productTag)
                .errorType(errorType)
                .productNames(inactiveItems.toString().lowercase())
                .doubledCount(
                    if (inactiveItems.isNotEmpty()) {
                        inactiveItems.size.toString()
                    } else {
                        "0"
                    }
                )
                .singleProductNames(activeItems.toString())
                .fireEventByName("Click")
        } catch (e: Exception) {
            DominosLog.logError(
                "DynamicCombo",
                e.message
            )
        }
    }

    // Track Item Selection of the combos
    fun trackItemSelection(
        subCategory: String?,
        defaultItem: MenuItemModel?,
        finalItemModel: MenuItemModel?,
        subSectionName: String?,
        sectionName: String?,
        positionWithinSection: String?,
    ) {
        // Click on a product inside a combo step. A "cross tap" sub category, matched exactly,
        // sends placeholders and returns; otherwise the event carries the chosen item's details,
        // with price difference equal to its total minus the default item's, for example 450 - 400
        // giving "50.0", or "null" when finalItemModel is null.
        try {

            // Tags for the current combo
            val (tag1, tag2, isPizza) = getOpenPizzaAndVeg(currentCombo)

            // Tag for the selected products
            val (_, _, productTag) = getProductTags(selectedProducts)

            //Within the step if the item selected from the cross sell
            if (subCategory == "cross tap") {

                // Item-level fields are sent as "NA" or "-1" because no item was chosen on this
                // path.
                JFlEvents.getInstance().getGeneralEvents()

                    // location
                    .addressId(MyApplication.getInstance().selectedAddressId)
                    .outletName(MyApplication.getInstance().selectedOutletName)

                    // section/subtype/subposition
                    .productName("NA")
                    .subCategory(subCategory.lowercase())
                    .section(sectionName?.lowercase())
                    .comboName(currentCombo?.displayName?.lowercase())
                    .subSection("NA")

                    .position("-1")

                    // category
                    .category(MyApplication.getInstance().resources.getString(R.string.combos))

                    //jfl combo changes
                    .serves(currentCombo?.metadataMap?.serves?.values?.get(0).toString().lowercase())
                    .regularPrice(currentCombo?.price?.regularPrice)
                    .currentPrice(currentCombo?.price?.currentPrice)
                    .savings(currentCombo?.price?.currentPrice?.toDouble()
                        ?.let { currentCombo!!.price?.regularPrice?.minus(it) }?.toString())
                    .comboDescriptionText(comboDescription?.replace("\n", " ")?.lowercase())
                    .comboName(currentCombo?.displayName?.lowercase())
                    .comboDescription(currentCombo?.description?.replace("\\n", ",")?.lowercase())

                    // Default Item details
                    .defaultItemName(defaultItem?.name?.lowercase())

                    // item details
                    .itemName("NA")
                    .priceDifference("-1")
                    .productRating("NA")
                    .itemLabel("NA")
                    .totalPrice("-1")
                    .sizeName("NA")
                    .crustName("NA")
                    .toppings("NA")
                    .tagOne("NA")
                    .tagTwo("NA")
                    .tagThree("NA")
                    .tagFour("NA")
                    .toppingCount("-1")
                    .fireEventByName("Click")

                // Returns so the normal item event below is not also fired.
                return
            }

            // Default topping ids first, then added ones; this list gives both the topping names
            // and the count, so two default and one added topping send count "3".
            val changesToppingList = arrayListOf<String>()

            if (!finalItemModel?.defaultToppings.isNullOrEmpty()) {
                finalItemModel?.defaultToppings?.let { changesToppingList.addAll(it) }
            }

            if (!finalItemModel?.addToppings.isNullOrEmpty()) {
                finalItemModel?.addToppings?.let { changesToppingList.addAll(it) }
            }

            //jfl combo changes
            JFlEvents.getInstance().getGeneralEvents()

                // location
                .addressId(MyApplication.getInstance().selectedAddressId)
                .outletName(MyApplication.getInstance().selectedOutletName)

                // section/subtype/subposition
                .productName(finalItemModel?.name?.lowercase())
                .subCategory(subCategory?.lowercase())
                .section(sectionName?.lowercase())
                .comboName(currentCombo?.displayName?.lowercase())
                .subSection(subSectionName?.lowercase())
                .position("-1")
                .subPosition(positionWithinSection)

                // category
                .category(MyApplication.getInstance().resources.getString(R.string.combos))

                //jfl combo changes
                .serves(currentCombo?.metadataMap?.serves?.values?.get(0).toString().lowercase())
                .regularPrice(currentCombo?.price?.regularPrice)
                .currentPrice(currentCombo?.price?.currentPrice)
                .savings(currentCombo?.price?.currentPrice?.toDouble()
                    ?.let { currentCombo!!.price?.regularPrice?.minus(it) }?.toString())
                .comboDescriptionText(comboDescription?.replace("\n", " ")?.lowercase())
                .comboName(currentCombo?.displayName?.lowercase())
                .comboDescription(currentCombo?.description?.replace("\\n", ",")?.lowercase())

                // Default Item details
                .defaultItemName(defaultItem?.name?.lowercase())

                // item details
                .itemName(finalItemModel?.name?.lowercase())
                .priceDifference(
                    finalItemModel?.getTotalPrice(finalItemModel)?.toDouble()?.let { finalPrice ->
                        finalPrice.minus(defaultItem?.getTotalPrice(defaultItem)?.toDouble()!!)
                    }.toString()
                )
                .productRating(finalItemModel?.productRating ?: "")
                .itemLabel(finalItemModel?.name?.lowercase())
                .totalPrice(finalItemModel?.getTotalPrice(finalItemModel))
                .sizeName(finalItemModel?.getSelectedSizeName(finalItemModel.selectedSizeId)?.lowercase())
                .crustName(finalItemModel?.getSelectedCrutName(finalItemModel.selectedCrustId)?.lowercase())
                .toppings(UtilKt.getToppingNamesFromIds(changesToppingList).toString().lowercase())
                .tagOne(tag1)
                .tagTwo(tag2)
                .tagThree(isPizza)
                .tagFour(productTag)
                .toppingCount(changesToppingList.size.toString())
                .fireEventByName("Click")

        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }

    // ==================== PRODUCT CUSTOMISATION ANALYTICS ====================

    // Event for Product Tile Change in Cart
    fun trackProductCartChange(
        product: MenuItemModel,
        actionType: String,
        sectionName: String,
        sectionPosition: String,
        positionWithinSection: String,
        fromScreen: String,
        mediumToRegularCouponConfig: BaseConfigResponse.MediumToRegularCouponConfig?,
        isMediumCouponApplied: Boolean,
        isMediumCouponEligible: Boolean
    ) {
        // Cart change for one product inside the combo: an actionType starting with "add+",
        // ignoring case, is an add and anything else a remove.
        try {
            // Collect default and added toppings
            val selectedToppings = ArrayList<String>()
            if (!product.defaultToppings.isNullOrEmpty()) {
                product.defaultToppings?.let { selectedToppings.addAll(it) }
            }
            if (!product.addToppings.isNullOrEmpty()) {
                product.addToppings?.let { selectedToppings.addAll(it) }
            }
            // Cohort and frequency are read from preferences with empty defaults and copied onto
            // the event.
            val storedCohortId = DominosPreferences.getInstance()
                .getString("pref_cohort_id", "")
            val storedUserFrequency = DominosPreferences.getInstance()
                .getString("pref_user_frequency", "") as String
            // Combo-level fields below describe currentCombo and selectedProducts, not the product
            // argument.
            val defaultSelections = buildDefaultSelections(currentCombo)
            val customizationSummary = buildCustomizationSummary(selectedProducts)

            val events = JFlEvents.getInstance().generalEvents
            // apply runs the block with the builder as receiver, so setters and property
            // assignments both act on this one builder.
            events.apply {
                if (actionType.startsWith("add+", ignoreCase = true))
                    setEventAction("Add To Cart")
                else
                    setEventAction("Remove Item From Cart")
                eventCategory = "ecommerce"
                setItemName(product.name.lowercase())
                // this. targets the builder property; the parameter of the same name would
                // otherwise shadow it.
                this.sectionName = sectionName
                setFromScreen(fromScreen)
                setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                setItemId(product.id)
                productName = product.name
                quantity = "1"
                // Total price is sent as text here and unconverted as item price below.
                totalPrice = product.getTotalPrice(product).toString()
                cartId = PrefUtil.getString2(MyApplication.getInstance(), "pref_cart_id", "")
                productType = MyApplication.getInstance().resources.getString(R.string.combos)
                size = product.getSelectedSizeName(product.selectedSizeId)
                crust = product.getSelectedCrutName(product.selectedCrustId)
                this.sectionPosition = sectionPosition
                setPosition("-1")
                // The label makes this read the object's selectedIndex, "null" when unset.
                setPositionWithinSection(this@ComboAnalytics.selectedIndex.toString())
                // Coupon title, description and code are set only when eligible, each "" when the
                // config or field is missing; otherwise only the "no" flag is sent.
                if (isMediumCouponEligible) {
                    couponTitle = mediumToRegularCouponConfig?.couponTitle ?: ""
                    couponDescription = mediumToRegularCouponConfig?.couponDescription ?: ""
                    couponCode = mediumToRegularCouponConfig?.couponCode ?: ""
                    nghCustomisationCouponEligible("yes")
                } else {
                    nghCustomisationCouponEligible("no")
                }
                couponStatus = if (isMediumCouponApplied) "applied" else "not applied"
                productRating = product.productRating ?: ""
                productRatingType = product.productRatingType ?: ""
                cohortId = storedCohortId
                userFrequency = storedUserFrequency

                // Combo-specific properties
                setServes(currentCombo?.metadataMap?.serves?.values?.get(0).toString())
                setRegularPrice(currentCombo?.price?.regularPrice)
                setCurrentPrice(currentCombo?.price?.currentPrice)
                // Savings are regular minus current price of currentCombo, as text, null when
                // either is missing.
                savings = currentCombo?.price?.currentPrice?.let { currentPriceVal ->
                    currentCombo!!.price?.regularPrice?.toDouble()?.minus(
                        currentPriceVal.toDouble()
                    )
                }?.toString()
                comboDescriptionText(this@ComboAnalytics.comboDescription?.replace(
                    "\n",
                    " "
                ))  // Remove new line for analytics
                // Quantity in cart is the combo's quantity keyed by skuId, not the product's.
                setQuantityInCart((MyApplication.getInstance().productQuantities
                    ?.get(currentCombo?.skuId)
                    ?: 0)
                    .toString())
                setComboName(currentCombo?.displayName)
                setComboDescription(currentCombo?.description?.replace("\\n", ","))
                setDefaultSelectionsFirst(defaultSelections.first)
                setDefaultSelectionsSecond(defaultSelections.second)
                setDefaultSelectionsThird(defaultSelections.third)
                setCustomizationSummaryThird(customizationSummary.third)
                setItemLabel(product.name)
                itemPrice = product.getTotalPrice(product)
                setSizeName(product.getSelectedSizeName(product.selectedSizeId)
                    .lowercase())
                setCrustName(product.getSelectedCrutName(product.selectedCrustId))
                setToppingNames(UtilKt.getToppingNamesFromIds(
                    selectedToppings
                ).toString())
                setToppingCount(selectedToppings.size.toString())

            }
            // Fired under the same name chosen for the event action above, by the same prefix
            // test.
            if (actionType.startsWith("add+", ignoreCase = true))
                events.fireEventByName("Add To Cart")
            else
                events.fireEventByName("Remove Item From Cart")

        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }

    //Event for Combo Customisation Click
    fun trackCustomisationClick(
        subCategory: String,
        query: String,
        actionType: String,
        customisedCount: Int,
        positionWithinSection: String,
        sectionPosition: String,
        isExtraCheeseAdded: Boolean,
        menuItem: MenuItemModel,
        fromScreen: String,
        mediumToRegularCouponConfig: BaseConfigResponse.MediumToRegularCouponConfig?,
        isMediumCouponApplied: Boolean,
        isMediumCouponEligible: Boolean,
        sectionName: String?
    ) {
        // Click inside the customisation screen for one combo product; product fields come from
        // menuItem, combo fields from currentCombo and selectedProducts.
        try {
            val selectedToppings = ArrayList<String>()
            if (!menuItem.defaultToppings.isNullOrEmpty()) {
                menuItem.defaultToppings?.let { selectedToppings.addAll(it) }
            }
            if (!menuItem.addToppings.isNullOrEmpty()) {
                menuItem.addToppings?.let { selectedToppings.addAll(it) }
            }
            // Sent as "1" when the item has any replace toppings, otherwise "0".
            val replaceToppings =
                if (!menuItem.replaceToppings.isNullOrEmpty()) "1" else "0"
            val defaultSelections = buildDefaultSelections(currentCombo)
            val customizationSummary = buildCustomizationSummary(selectedProducts)

            val events = JFlEvents.getInstance().generalEvents
            events.apply {
                this.userAction = "Click"
                setPosition("-1")
                // Position comes from the object's selectedIndex, "null" when unset.
                setPositionWithinSection(this@ComboAnalytics.selectedIndex.toString())
                setFromScreen("nextgen combo customisation screen")
                setProductName(menuItem.name.lowercase())
                this.subCategory = subCategory.lowercase()
                // Quantity is looked up by the product's id, "0" when the map has no entry, unlike
                // the combo methods that look up skuId.
                setQuantityInCart(
                    (MyApplication.getInstance().productQuantities?.get(menuItem.id)
                        ?: 0).toString())

                setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                setSelectedSize(menuItem.getSelectedSizeName(menuItem.selectedSizeId).lowercase())
                setSelectedCrust(menuItem.getSelectedCrutName(menuItem.selectedCrustId).lowercase())
                setFilteredToppingNames(Util.getFilteredToppingNames(menuItem.addToppings).toString().lowercase())
                setAddToppings(Util.getToppingNames(menuItem.addToppings).toString().lowercase())
                this.replaceToppings(replaceToppings)
                // this. targets the builder property; the parameter of the same name would
                // otherwise shadow it.
                this.sectionName = sectionName
                this.actionType = actionType.lowercase()
                setSubCategoryNew(subCategory.lowercase())
                // Same coupon rule as trackProductCartChange.
                if (isMediumCouponEligible) {
                    couponTitle = mediumToRegularCouponConfig?.couponTitle ?: ""
                    couponDescription = mediumToRegularCouponConfig?.couponDescription ?: ""
                    couponCode = mediumToRegularCouponConfig?.couponCode ?: ""
                    nghCustomisationCouponEligible("yes")
                } else {
                    nghCustomisationCouponEligible("no")
                }
                productType = MyApplication.getInstance().resources.getString(R.string.combos)
                couponStatus = if (isMediumCouponApplied) "applied" else "not applied"
                productRating = menuItem.productRating ?: ""
                productRatingType = menuItem.productRatingType ?: ""

                setServes(currentCombo?.metadataMap?.serves?.values?.get(0).toString())
                setRegularPrice(currentCombo?.price?.regularPrice)
                setCurrentPrice(currentCombo?.price?.currentPrice)
                savings = currentCombo?.price?.currentPrice?.let { currentPriceVal ->
                    currentCombo!!.price?.regularPrice?.toDouble()?.minus(
                        currentPriceVal.toDouble()
                    )
                }?.toString()
                comboDescriptionText(this@ComboAnalytics.comboDescription?.replace("\n", " "))
                setComboName(currentCombo?.displayName)
                setComboDescription(currentCombo?.description?.replace("\\n", ","))

                setDefaultSelectionsFirst(defaultSelections.first)
                setDefaultSelectionsSecond(defaultSelections.second)
                setDefaultSelectionsThird(defaultSelections.third)
                setCustomizationSummaryThird(customizationSummary.third)

                // Combo-specific properties
                setItemLabel(menuItem.name)
                // Item price is the total price, unconverted; size is lowercased while crust keeps
                // its case.
                itemPrice = menuItem.getTotalPrice(menuItem)
                setSizeName(menuItem.getSelectedSizeName(menuItem.selectedSizeId).lowercase())
                setCrustName(menuItem.getSelectedCrutName(menuItem.selectedCrustId))

                setToppingNames(UtilKt.getToppingNamesFromIds(
                    selectedToppings
                ).toString())
                // Count is the number of topping ids, default and added together.
                setToppingCount(selectedToppings.size.toString())
            }

            events.fireEventByName("Click")

        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }

    fun sendCustomisationEvent(
        sectionName: String,
        menuItem: MenuItemModel,
        size: String?,
        crust: String?,
        price: String?,
        fromScreen: String
    ) {
        // Sends nghCustomisation for one customised product, mixing the caller's size, crust and
        // price with the item's own selected size, crust and toppings.
        try {
            // 1. Combined toppings (default + added)
            val allToppings = arrayListOf<String>().apply {
                // takeIf passes only non-empty topping lists on, so default ids come first and
                // added ones after.
                menuItem.defaultToppings.takeIf { !it.isNullOrEmpty() }?.let { addAll(it) }
                menuItem.addToppings.takeIf { !it.isNullOrEmpty() }?.let { addAll(it) }
            }

            // 2. Combo Info
            val combo = currentCombo
            // Price text, savings text and serves of currentCombo, as getComboDetails derives
            // them.
            val (comboPrice, comboSavings, servesInfo) = getComboDetails(combo)
            // Only the 1-based positions of the customised products are kept, for example "2,3".
            val (_, _, selectedIndicesList) = getChangedItemsSummary(selectedProducts)

            val builder = JFlEvents.getInstance().generalEvents
            with(builder) {
                setEventAction("nghCustomisation")
                setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                setAddedToppingsSummary(Util.getAddedToppingsSummary(menuItem.addToppings).toString().lowercase())
                setAddedToppingsDetail(Util.getAddedToppingsDetail(menuItem.addToppings).toString().lowercase())
                setSelectedSize(menuItem.getSelectedSizeName(menuItem.selectedSizeId).lowercase())
                setSelectedCrust(menuItem.getSelectedCrutName(menuItem.selectedCrustId).lowercase())
                setSize(size)
                setCrust(crust)
                setLabel(menuItem.name)
                setSectionPosition("-1")
                setToppingsSummary(Util.getToppingsSummary(menuItem.addToppings).toString().lowercase())
                setToppingsDetail(Util.getToppingsDetail(menuItem.addToppings).toString().lowercase())
                setFromScreen(fromScreen)
                setPrice(price)
                setProductRating(menuItem.productRating ?: "")
                setProductRatingType(menuItem.productRatingType ?: "")
                setSectionName(sectionName)
                setCategory(MyApplication.getInstance().resources.getString(R.string.combos))
                setPositionWithinSection(selectedIndex.toString())
                setServes(combo?.metadataMap?.serves?.values?.get(0).toString().lowercase())
                setRegularPrice(combo?.price?.regularPrice)
                setCurrentPrice(combo?.price?.currentPrice)
                // Savings are computed only when the current price exists: regular 900.0 and
                // current 700.0 give "200.0"; a missing regular price leaves null.
                setComboSavings(
                    combo
                        ?.takeIf { it.price?.currentPrice != null }
                        ?.let { it.price?.regularPrice?.minus(it.price?.currentPrice!!.toDouble()) }
                ?.toString())
                setComboPriceInfo(comboPrice)
                setComboSavingsInfo(comboSavings)
                setComboServesInfo(servesInfo)
                setSelectedItemIndexes(selectedIndicesList)
                setMealSavingsTag(comboDescription?.replace("\n", " ")?.lowercase())
                setComboDisplayName(combo?.displayName?.lowercase())
                setComboDescription(combo?.description?.replace("\\n", ",")?.lowercase())
                setItemName(menuItem.name?.lowercase())
                setTotalPrice(menuItem.getTotalPrice(menuItem))
                setItemSize(menuItem.getSelectedSizeName(menuItem.selectedSizeId).lowercase())
                setItemCrust(menuItem.getSelectedCrutName(menuItem.selectedCrustId)?.lowercase())
                setItemToppings(UtilKt.getToppingNamesFromIds(allToppings).toString().lowercase())
                setToppingCount(allToppings.size.toString())
                pushEvent("nghCustomisation")
            }
        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }

    fun sendFilterEvent(
        appliedFilters: ArrayList<FilterTypeResponse>, filterList: ArrayList<FilterTypeResponse>, sectionPosition: String,
        filterStatus: String
    ) {
        // Click for filter changes: titles of the applied filters and their positions in the full
        // list, each joined with "+".
        try {
            var filterTitles: String? = ""
            // Titles get a "+" after each, for example "Veg+Spicy+" for two filters, before
            // removeFirstPlus.
            for (filter in appliedFilters) {
                filterTitles += filter.title + "+"
            }
            filterTitles = filterTitles?.let { UtilKt.removeFirstPlus(it) }

            var filterPositions: String? = ""
            for (appliedFilter in appliedFilters) {
                // Filters are matched with ==, so positions follow the order of appliedFilters; an
                // applied filter missing from filterList adds nothing, and one listed twice adds
                // two positions.
                for ((index, filter) in filterList.withIndex()) {
                    if (filter == appliedFilter) {
                        // Example: applied [b, d] over list [a, b, c, d] collect "2+" then "3+".
                        val position = index + 1
                        // Indexes above 2 are reported as the raw index, lower ones as the 1-based position
                        val filterValue = if (index > 2) "" + index else position.toString()
                        filterPositions += filterValue + "+"
                    }
                }
            }
            filterPositions = filterPositions?.let { UtilKt.removeFirstPlus(it) }

            // Titles are lowercased while positions go as collected; the outlet name is sent as
            // from screen.
            JFlEvents.getInstance().generalEvents
                .setLabel(filterTitles?.lowercase())
                .setSectionPosition(sectionPosition)
                .setPositionWithinSection(filterPositions)
                .setPreviousScreen(MyApplication.getInstance().previousScreenName)
                .setFromScreen(MyApplication.getInstance().selectedOutletName)
                .setSectionName(MyApplication.getInstance().resources.getString(R.string.combo_filters))
                .setEventAction("Click")
                .setCategory(MyApplication.getInstance().resources.getString(R.string.combos))
                .setFilterStatus(filterStatus)
                .pushEvent("Click")
        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }

    /** The listed combos' items; default selections are looked up among them. */
    fun setDefaultProducts(menuItems: ArrayList<MenuItemModel>?) {
        // Stores the caller's list itself, so later changes to that list show in later events.
        defaultProducts = menuItems
    }

    /** The reorder data trackComboError splits into active and inactive items. */
    @JvmName("updateReorderData")
    fun setReorderData(comboData: DynamicComboReorder.Data?) {
        // The JvmName keeps this function's JVM name apart from the setter generated for the
        // public reorderData property, which would otherwise clash with it.
        reorderData = comboData
    }

    /** The products picked for the current combo, as getComboProductList returns them. */
    @JvmName("updateSelectedProducts")
    fun setSelectedProducts(products: ArrayList<MenuItemModel>) {
        // Same reason as above, for the public selectedProducts property; the list is stored by
        // reference.
        selectedProducts = products
    }

    /** Add or remove of a pizza customised inside the combo: the cart change event. */
    fun sendAddToCartEvent(
        menuItem: MenuItemModel,
        actionType: String,
        sectionName: String,
        sectionPosition: String,
        positionWithinSection: String,
        screenName: String,
        config: BaseConfigResponse.MediumToRegularCouponConfig?,
        isCouponApplied: Boolean,
        isCouponEligible: Boolean
    ) = trackProductCartChange(
        menuItem, actionType, sectionName, sectionPosition, positionWithinSection, screenName,
        config, isCouponApplied, isCouponEligible
    )

    /** The combo the next events describe. */
    fun setSelectedCombo(comboDefinition: ComboDefinition?) {
        // Also the fallback combo for trackComboError.
        currentCombo = comboDefinition
    }

    /** The change option of each of the combo's groups, in group order. */
    fun setSelectedIndex(changeOptionIndexes: ArrayList<Int>?) {
        // The name helpers pair this list with selectedProducts by index, so entry i must belong
        // to product i.
        changeOptions = changeOptionIndexes
    }

    /** The section the combo was opened from; events send it as their section name. */
    fun setSectionName(sectionName: String?) {
        category = sectionName
    }

    fun getComboProductList(): ArrayList<MenuItemModel> {
        // Returns the stored list itself, not a copy.
        return selectedProducts
    }

    fun sendChangeEvent(
        menuItemModel: MenuItemModel?,
        changeable: Boolean,
        positionWithinSection: String?,
        productList: ArrayList<MenuItemModel>?,
        changeOptions: ArrayList<Int>?,
        comboData: ComboDefinition?,
        mealSavingsTag: String?,
        sectionName: String?
    ) {
        // Change click for one product: its old and new prices, the combo's prices, and the bins
        // summary from productList and changeOptions.
        try {
            // 1. Extract basic data
            val newPrice = if (menuItemModel != null && menuItemModel.isItemPizza) menuItemModel.getTotalPrice(menuItemModel).toDouble()
            else menuItemModel?.defaultPrice?.toDouble()

            // For a pizza the new price is its current total and the old one mOldPriceOfPizza;
            // other items use defaultPrice and originalPrice; a null model leaves both null.
            val oldPrice = if (menuItemModel != null && menuItemModel.isItemPizza) menuItemModel.mOldPriceOfPizza.toDouble()
            else menuItemModel?.originalPrice?.toDouble()

            // 2. Combo Info
            val (comboPrice, comboSavings, servesQuantity) = getComboDetails(comboData)

            // 3. Toppings
            val allToppings = arrayListOf<String>().apply {
                // Default topping ids first, then added ones.
                menuItemModel?.defaultToppings.takeIf { !it.isNullOrEmpty() }?.let { addAll(it) }
                menuItemModel?.addToppings.takeIf { !it.isNullOrEmpty() }?.let { addAll(it) }
            }

            // 4. Combo Summary
            val (changedProductNames, changedTypeName, comboPriceInfo) = getChangedItemsSummary(productList)

            val promoName = mealSavingsTag?.replace("\n", " ")?.lowercase()
            val promoCopy = comboData?.displayName?.lowercase()
            val mealDescription = comboData?.description?.replace("\\n", ",")?.lowercase()

            // Bins Info
            val binsChange = getBinsChange(comboData).lowercase()
            // Bins fields: names of groups with more than one item, doubled names, single names,
            // product count, and the doubled and single counts; only the group names are
            // lowercased.
            val totalBinsChange = getDoubledProductNames(productList, changeOptions)
            val binsInCombo = getSingleProductNames(productList, changeOptions)
            val binsChangeInCombo = productList?.size.toString()
            val binsChangeApplied = countDoubled(changeOptions).toString()
            val binsChangeNotApplied = countSingle(changeOptions).toString()

            val builder = JFlEvents.getInstance().generalEvents
            with(builder) {
                setPreviousScreen(MyApplication.getInstance().previousScreenName)
                setFromScreen(MyApplication.getInstance().selectedOutletName)
                setChangeable(if (changeable) "yes" else "no")
                setLabel(menuItemModel?.name?.lowercase())
                setSubCategory("change")
                setSectionName(sectionName)
                setSectionPosition("-1")
                setPositionWithinSection(positionWithinSection)
                setCategory(MyApplication.getInstance().resources.getString(R.string.combos))
                setItemName(menuItemModel?.name)
                setItemOldPrice(oldPrice)
                setItemNewPrice(newPrice)
                // Size is lowercased but crust is not; either falls back to the text "null".
                setItemSize(menuItemModel?.let { it.getSelectedSizeName(it.selectedSizeId)?.lowercase() } ?: "null")
                setItemCrust(menuItemModel?.getSelectedCrutName(menuItemModel.selectedCrustId) ?: "null")
                setItemToppings(UtilKt.getToppingNamesFromIds(allToppings).toString())
                setServes(comboData?.metadataMap?.serves?.values?.get(0).toString())
                setRegularPrice(comboData?.price?.regularPrice)
                setCurrentPrice(comboData?.price?.currentPrice)
                setComboSavings(
                    comboData
                        ?.takeIf { it.price?.currentPrice != null }
                        ?.let { it.price?.regularPrice?.minus(it.price?.currentPrice!!.toDouble()) }
                ?.toString())
                setMealSavingsTag(promoName)
                setComboDisplayName(promoCopy)
                setComboDescription(mealDescription)
                setComboPriceInfo(comboPrice)
                setComboSavingsInfo(comboSavings)
                setComboServesInfo(servesQuantity)
                // Receives the customised products' 1-based positions from getChangedItemsSummary,
                // for example "1,3".
                setSelectedItemIndexes(comboPriceInfo)
                setBinsChange(binsChange)
                setTotalBinsChange(totalBinsChange)
                setBinsInCombo(binsInCombo)
                setProductCount(binsChangeInCombo)
                setBinsChangeApplied(binsChangeApplied)
                setBinsChangeNotApplied(binsChangeNotApplied)
                setChangedProductNames(changedProductNames)
                setChangedTypeName(changedTypeName)
                pushEvent("Click")
            }
        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }

    fun sendBottomStripEvent(category: String?) {
        // Bottom strip click with only the label, a fixed section name and the two screen names.
        try {
            JFlEvents.getInstance().generalEvents
                .setLabel(category)
                .setSectionName("menu bottom strip")
                .setFromScreen(MyApplication.getInstance().selectedOutletName)
                .setPreviousScreen(MyApplication.getInstance().previousScreenName)
                .pushEvent("Click")
        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }

    fun sendReduceQuantityEvent(comboData: ComboDefinition?, sectionName: String?, subCategory: String?) {
        // Click on reducing a combo's quantity; the combo name comes from comboName while the
        // lowercased display name is sent separately.
        try {
            // 1. Combo Info extraction
            val (comboPrice, comboSavings, servesQuantity) = getComboDetails(comboData)

            val builder = JFlEvents.getInstance().generalEvents
            with(builder) {
                setEventAction("Click")
                setPreviousScreen(MyApplication.getInstance().previousScreenName)
                setFromScreen(MyApplication.getInstance().selectedOutletName)
                setSectionName(sectionName)
                setSubCategory(subCategory)
                setComboName(comboData?.comboName)
                setSectionPosition("-1")
                setCategory(MyApplication.getInstance().resources.getString(R.string.combos))
                setServes(comboData?.metadataMap?.serves?.values?.get(0).toString().lowercase())
                setRegularPrice(comboData?.price?.regularPrice)
                setCurrentPrice(comboData?.price?.currentPrice)
                setComboSavings(
                    comboData
                        ?.takeIf { it.price?.currentPrice != null }
                        ?.let { it.price?.regularPrice?.minus(it.price?.currentPrice!!.toDouble()) }
                ?.toString())
                setComboDisplayName(comboData?.displayName?.lowercase())
                setComboDescription(comboData?.description?.replace("\\n", ",")?.lowercase())
                setComboPriceInfo(comboPrice)
                setComboSavingsInfo(comboSavings)
                setComboServesInfo(servesQuantity)
                setHeaderText(MyApplication.getInstance().resources.getString(R.string.reduce_quantity_header).lowercase())
                pushEvent("Click")
            }
        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }
}

package com.Bralenor.dynamiccombo.utils

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.bralenor.srilanka.R

/**
 * This state belongs to the process-wide object, so every caller shares it and sees the latest
 * values. It is read by sendCustomisationEvent, not passed in.
 */
object ComboAnalytics {

    private var currentCombo: ComboDefinition? = null
    private var comboDescription: String? = null
    private var changeOptions: ArrayList<Int>? = null
    private var selectedIndex: Int? = null
    private var selectedProducts: ArrayList<MenuItemModel> = arrayListOf()
    private var changeStatus: String = ""

    fun sendCustomisationEvent(
        sectionName: String,
        menuItem: MenuItemModel,
        size: String?,
        crust: String?,
        price: String?,
        fromScreen: String
    ) {
        // Any failure while building the event skips pushEvent, so analytics never breaks the
        // combo screen. The error is only logged.
        try {
            // 1. Combined toppings (default + added)
            val allToppings = arrayListOf<String>().apply {
                // takeIf skips null or empty lists. Default toppings come before added ones, and
                // duplicates are kept.
                menuItem.defaultToppings.takeIf { !it.isNullOrEmpty() }?.let { addAll(it) }
                menuItem.addToppings.takeIf { !it.isNullOrEmpty() }?.let { addAll(it) }
            }

            // 2. Combo Info
            val combo = currentCombo
            val (comboPrice, comboSavings, servesInfo) = getComboDetails(combo)
            // Only the third part, the selected indexes, is used from the summary of the stored
            // products.
            val (_, _, selectedIndicesList) = getChangedItemsSummary(selectedProducts)

            // Every setter below writes into this shared builder, and pushEvent sends it under the
            // given action name.
            val builder = JFlEvents.getInstance().generalEvents
            with(builder) {
                setEventAction("nghCustomisation")
                setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                setAddedToppingsSummary(Util.getAddedToppingsSummary(menuItem.addToppings).toString().lowercase())
                setAddedToppingsDetail(Util.getAddedToppingsDetail(menuItem.addToppings).toString().lowercase())
                setCustomisedSize(menuItem.getSelectedSizeName(menuItem.selectedSizeId).lowercase())
                setCustomisedCrust(menuItem.getSelectedCrutName(menuItem.selectedCrustId).lowercase())
                setSize(size)
                setCrust(crust)
                setLabel(menuItem.name)
                // Combo events always send section position "-1". The real position goes in
                // positionWithinSection.
                setSectionPosition("-1")
                setToppingsSummary(Util.getToppingsSummary(menuItem.addToppings).toString().lowercase())
                setToppingsDetail(Util.getToppingsDetail(menuItem.addToppings).toString().lowercase())
                setFromScreen(fromScreen)
                setPrice(price)
                setProductRating(menuItem.productRating ?: "")
                setProductRatingType(menuItem.productRatingType ?: "")
                setSectionName(sectionName)
                setCategory(MyApplication.getInstance().resources.getString(R.string.combos))
                // If no index has been stored, this sends the text "null".
                setPositionWithinSection(selectedIndex.toString())
                // A null chain turns into the text "null" through toString(), but an empty serves
                // list throws here. The catch below then drops the whole event.
                setComboServes(combo?.metadataMap?.serves?.values?.get(0).toString().lowercase())
                setComboRegularPrice(combo?.price?.regularPrice)
                setComboCurrentPrice(combo?.price?.currentPrice)
                // Savings are sent only when currentPrice is set, and stay null if regularPrice is
                // missing. The !! relies on that takeIf check. For example, regular 500 and
                // current 450 give 50.0.
                setComboSavings(
                    combo
                        ?.takeIf { it.price?.currentPrice != null }
                        ?.let { it.price?.regularPrice?.minus(it.price?.currentPrice!!.toDouble()) }
                )
                setComboPriceInfo(comboPrice)
                setComboSavingsInfo(comboSavings)
                setComboServesInfo(servesInfo)
                setSelectedItemIndexes(selectedIndicesList)
                setMealSavingsTag(comboDescription?.replace("\n", " ")?.lowercase())
                setComboDisplayName(combo?.displayName?.lowercase())
                setComboDescription(combo?.description?.replace("\\n", ",")?.lowercase())
                setItemName(menuItem.name?.lowercase())
                setItemTotalPrice(menuItem.getTotalPrice(menuItem))
                setItemSize(menuItem.getSelectedSizeName(menuItem.selectedSizeId).lowercase())
                setItemCrust(menuItem.getSelectedCrutName(menuItem.selectedCrustId)?.lowercase())
                setItemToppings(UtilKt.getToppingNamesFromIds(allToppings).toString().lowercase())
                // This counts default and added toppings together, so a topping in both lists
                // counts twice.
                setToppingCount(allToppings.size.toString())
                pushEvent("nghCustomisation")
            }
        } catch (e: Exception) {
            // e.message may be null. The log gets the tag but no detail.
            DominosLog.logError("DynamicCombo", e.message)
        }
    }

    fun sendFilterEvent(
        appliedFilters: ArrayList<FilterTypeResponse>, filterList: ArrayList<FilterTypeResponse>, sectionPosition: String,
        filterStatus: String
    ) {
        try {
            var filterTitles: String? = ""
            for (filter in appliedFilters) {
                // Each title is followed by "+", so two filters give "a+b+" before
                // removeFirstPlus. With no applied filters an empty string is passed.
                filterTitles += filter.title + "+"
            }
            filterTitles = filterTitles?.let { UtilKt.removeFirstPlus(it) }

            var filterPositions: String? = ""
            for (appliedFilter in appliedFilters) {
                // Filters match by equals(), so an applied filter that appears twice in filterList
                // adds two positions.
                for ((index, filter) in filterList.withIndex()) {
                    if (filter == appliedFilter) {
                        val position = index + 1
                        // Indexes above 2 are reported as the raw index, lower ones as the 1-based position
                        val filterValue = if (index > 2) "" + index else position.toString()
                        filterPositions += filterValue + "+"
                    }
                }
            }
            filterPositions = filterPositions?.let { UtilKt.removeFirstPlus(it) }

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

    fun getComboProductList(): ArrayList<MenuItemModel> {
        // This returns the live list, not a copy. Changes made by the caller show up in later
        // customisation events.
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
        try {
            // 1. Extract basic data
            val newPrice = if (menuItemModel != null && menuItemModel.isItemPizza) menuItemModel.getTotalPrice(menuItemModel).toDouble()
            else menuItemModel?.defaultPrice?.toDouble()

            // For a pizza, the old price comes from mOldPriceOfPizza rather than originalPrice.
            val oldPrice = if (menuItemModel != null && menuItemModel.isItemPizza) menuItemModel.mOldPriceOfPizza.toDouble()
            else menuItemModel?.originalPrice?.toDouble()

            // 2. Combo Info
            val (comboPrice, comboSavings, servesQuantity) = getComboDetails(comboData)

            // 3. Toppings
            val allToppings = arrayListOf<String>().apply {
                menuItemModel?.defaultToppings.takeIf { !it.isNullOrEmpty() }?.let { addAll(it) }
                menuItemModel?.addToppings.takeIf { !it.isNullOrEmpty() }?.let { addAll(it) }
            }

            // 4. Combo Summary
            val (changedProductNames, changedTypeName, comboPriceInfo) = getChangedItemsSummary(productList)

            // The tag comes from the caller here, while sendCustomisationEvent uses the stored
            // comboDescription.
            val promoName = mealSavingsTag?.replace("\n", " ")?.lowercase()
            val promoCopy = comboData?.displayName?.lowercase()
            val mealDescription = comboData?.description?.replace("\\n", ",")?.lowercase()

            // Bins Info
            val binsChange = getBinsChange(comboData).lowercase()
            val totalBinsChange = getTotalBinsChange(productList, changeOptions)
            val binsInCombo = getBinsInCombo(productList, changeOptions)
            // A null productList is sent as the text "null", not "0".
            val binsChangeInCombo = productList?.size.toString()
            val binsChangeApplied = getBinsChangeApplied(changeOptions).toString()
            val binsChangeNotApplied = getBinsChangeNotApplied(changeOptions).toString()

            val builder = JFlEvents.getInstance().generalEvents
            with(builder) {
                setPreviousScreen(MyApplication.getInstance().previousScreenName)
                setFromScreen(MyApplication.getInstance().selectedOutletName)
                // The Boolean is sent as "yes" or "no" text.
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
                // With no model, size and crust are sent as the text "null" so the field is never
                // empty.
                setItemSize(menuItemModel?.let { it.getSelectedSizeName(it.selectedSizeId)?.lowercase() } ?: "null")
                setItemCrust(menuItemModel?.getSelectedCrutName(menuItemModel.selectedCrustId) ?: "null")
                setItemToppings(UtilKt.getToppingNamesFromIds(allToppings).toString())
                setComboServes(comboData?.metadataMap?.serves?.values?.get(0).toString())
                setComboRegularPrice(comboData?.price?.regularPrice)
                setComboCurrentPrice(comboData?.price?.currentPrice)
                setComboSavings(
                    comboData
                        ?.takeIf { it.price?.currentPrice != null }
                        ?.let { it.price?.regularPrice?.minus(it.price?.currentPrice!!.toDouble()) }
                )
                setMealSavingsTag(promoName)
                setComboDisplayName(promoCopy)
                setComboDescription(mealDescription)
                setComboPriceInfo(comboPrice)
                setComboSavingsInfo(comboSavings)
                setComboServesInfo(servesQuantity)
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
                setComboServes(comboData?.metadataMap?.serves?.values?.get(0).toString().lowercase())
                setComboRegularPrice(comboData?.price?.regularPrice)
                setComboCurrentPrice(comboData?.price?.currentPrice)
                setComboSavings(
                    comboData
                        ?.takeIf { it.price?.currentPrice != null }
                        ?.let { it.price?.regularPrice?.minus(it.price?.currentPrice!!.toDouble()) }
                )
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

package com.Bralenor.dynamiccombo.utils

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.UtilKt
import com.bralenor.srilanka.R

/**
 * Analytics tracking for dynamic combos.
 */
object ComboAnalytics {

    // ===== Context fields =====
    var currentCombo: ComboDefinition? = null
    var comboDescription: String? = null

    // Context for combo change tracking
    var pendingComboId: String = ""
    /**
     * Feeds the fourth tag in trackItemSelection, so it must hold the current combo's picks before
     * that call.
     */
    var selectedProducts: ArrayList<MenuItemModel> = arrayListOf()
    var changeOptions: ArrayList<Int>? = null
    var selectedIndex: Int? = null
    var changeStatus: StatusOfChangedCombo = StatusOfChangedCombo.Unknown
    /**
     * Read by trackComboError to split child items into active and inactive names. When null, both
     * lists stay empty and doubledCount is "0".
     */
    var reorderData: DynamicComboReorder.Data? = null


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
        // Any exception while building or firing the event is only logged, so the event is dropped
        // rather than crashing the caller.
        try {

            // An explicitly passed combo wins over the shared currentCombo. When both are null,
            // every combo field in the event is sent as null.
            val combo = comboDefinition ?: currentCombo
            // Split the reorder child items into active and inactive product names
            val activeItems = arrayListOf<String>()
            val inactiveItems = arrayListOf<String>()

            // The when takes the first matching branch, so order matters. Any pizza flagged
            // inactive or with an inactive variant counts as inactive, while a non-pizza item
            // counts as active even when flagged inactive. A null child or a product without a
            // name adds nothing to either list.
            reorderData?.childItems?.forEach { childItem ->
                when {
                    // Inactive pizza item with inactive variant
                    childItem?.inactive == true && childItem.pizza == true && childItem.variantInactive == true -> {
                        childItem.product?.name?.let { inactiveItems.add(it) }
                    }

                    // Inactive pizza item
                    childItem?.inactive == true && childItem.pizza == true -> {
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

            val (tag1, tag2, isPizza) = getOpenPizzaAndVeg(combo, productList)

            val (_, _, productTag) = getProductTags(productList)

            // Savings is regular minus current price, e.g. 1000 regular and 800 current gives 200.
            // Stock status is always out of stock and positions are "-1" here.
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
                .savings(combo?.price?.currentPrice?.toDouble()?.let { combo.price?.regularPrice?.minus(it) })
                .tagOne(tag1)
                .tagTwo(tag2)
                .tagThree(isPizza)
                .tagFour(productTag)
                .errorType(errorType)
                .productNames(inactiveItems.toString().lowercase())
                .doubledCount(
                    if (inactiveItems.isNotEmpty()) {
                        // Number of inactive product names, e.g. two inactive pizzas give "2".
                        // Duplicated names are counted each time.
                        inactiveItems.size.toString()
                    } else {
                        "0"
                    }
                )
                .singleProductNames(activeItems.toString())
                .fireEventByName("Click")
        } catch (e: Exception) {
            // Only the exception message is logged, and it may be null.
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
        // Failures anywhere in either event path are caught and logged, so selection tracking
        // never interrupts the UI flow.
        try {

            // Tags for the current combo
            val (tag1, tag2, isPizza) = getOpenPizzaAndVeg(currentCombo)

            // Tag for the selected products
            val (_, _, productTag) = getProductTags(selectedProducts)

            //Within the step if the item selected from the cross sell
            if (subCategory == "cross tap") {

                // A cross-sell pick carries no chosen item, so the item-level fields are filled
                // with "NA" and "-1" placeholders.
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
                        ?.let { currentCombo!!.price?.regularPrice?.minus(it) })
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

                // Returning here keeps the item-level event below from also firing for the same
                // cross tap.
                return
            }

            // Default toppings come first, then added ones, and duplicates are kept. For example,
            // 2 default and 1 added give a toppingCount of "3".
            val changesToppingList = arrayListOf<String>()

            // With a null finalItemModel or no toppings, the list stays empty and toppingCount is
            // "0".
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
                    ?.let { currentCombo!!.price?.regularPrice?.minus(it) })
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
                .productRating(finalItemModel?.productRating)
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

}

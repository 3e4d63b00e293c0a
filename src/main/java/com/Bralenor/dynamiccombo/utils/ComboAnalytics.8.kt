package com.Bralenor.dynamiccombo.utils

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.bralenor.srilanka.R

// Analytics state and tracking events for dynamic combos.
object ComboAnalytics {

    /**
     * Shared state for both tracking methods. Every event reads whatever combo, products and index
     * were stored here last, not values passed in the call.
     */
    private var currentCombo: ComboDefinition? = null
    private var reorderData: DynamicComboReorder.Data? = null
    private var changeStatus = ""
    private var defaultProducts = ArrayList<MenuItemModel>()
    private var selectedProducts = ArrayList<MenuItemModel>()
    private var changeOptions: ArrayList<Int>? = null
    private var category: String? = null
    private var comboDescription: String? = null
    private var selectedIndex: Int? = null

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
        try {
            // Collect default and added toppings
            val selectedToppings = ArrayList<String>()
            // Default toppings are added first, then added toppings. Duplicates are kept, so a
            // topping in both lists counts twice in toppingCount.
            if (!product.defaultToppings.isNullOrEmpty()) {
                product.defaultToppings?.let { selectedToppings.addAll(it) }
            }
            if (!product.addToppings.isNullOrEmpty()) {
                product.addToppings?.let { selectedToppings.addAll(it) }
            }
            val cohortId1 = DominosPreferences.getInstance()
                .getString("pref_cohort_id", "")
            val userFrequency1 = DominosPreferences.getInstance()
                .getString("pref_user_frequency", "") as String
            val defaultSelections = buildDefaultSelections(currentCombo)
            val customizationSummary = buildCustomizationSummary(selectedProducts)

            // Only the fields assigned below change on this events object. For example,
            // couponTitle, couponDescription and couponCode are not touched when the user is not
            // eligible.
            val events = JFlEvents.getInstance().generalEvents
            events.apply {
                // Only an actionType starting with "add+" (any case) counts as an add. Anything
                // else, including an empty string, is reported as a removal. This check must match
                // the one that picks the event name below.
                if (actionType.startsWith("add+", ignoreCase = true))
                    cartAction = "Add To Cart"
                else
                    cartAction = "Remove Item From Cart"
                eventCategory = "ecommerce"
                itemNameLower = product.name.lowercase()
                this.sectionName = sectionName
                this.fromScreen = fromScreen
                previousScreen = MyApplication.getInstance().previousScreenName.lowercase()
                itemId = product.id
                productName = product.name
                quantity = "1"
                totalPrice = product.getTotalPrice(product).toString()
                cartId = PrefUtil.getString2(MyApplication.getInstance(), "pref_cart_id", "")
                productType = MyApplication.getInstance().resources.getString(R.string.combos)
                size = product.getSelectedSizeName(product.selectedSizeId)
                crust = product.getSelectedCrutName(product.selectedCrustId)
                this.sectionPosition = sectionPosition
                // The index is always sent as "-1". The real position goes in selectedIndex.
                this.index = "-1"
                // A null selectedIndex is sent as the string "null", not as an empty value.
                this.selectedIndex = this@ComboAnalytics.selectedIndex.toString()
                if (isMediumCouponEligible) {
                    couponTitle = mediumToRegularCouponConfig?.couponTitle ?: ""
                    couponDescription = mediumToRegularCouponConfig?.couponDescription ?: ""
                    couponCode = mediumToRegularCouponConfig?.couponCode ?: ""
                    couponEligible = "yes"
                } else {
                    couponEligible = "no"
                }
                couponStatus = if (isMediumCouponApplied) "applied" else "not applied"
                productRating = product.productRating ?: ""
                productRatingType = product.productRatingType ?: ""
                cohortId = cohortId1
                userFrequency = userFrequency1

                // Combo-specific properties
                serves = currentCombo?.metadataMap?.serves?.values?.get(0).toString()
                regularPrice = currentCombo?.price?.regularPrice
                currentPrice = currentCombo?.price?.currentPrice
                // Savings is regular minus current. For example, a regular price of 500 and a
                // current price of 400 give 100.0. It stays null when either price is missing.
                savings = currentCombo?.price?.currentPrice?.let { currentPriceVal ->
                    currentCombo!!.price?.regularPrice?.toDouble()?.minus(
                        currentPriceVal.toDouble()
                    )
                }
                // Real newline characters become spaces here. The detail description below instead
                // turns the two-character text "\n" into commas, so "A\nB" is sent as "A,B".
                comboDescription = this@ComboAnalytics.comboDescription?.replace(
                    "\n",
                    " "
                )  // Remove new line for analytics
                // Cart quantity is looked up by the combo's skuId and falls back to 0 when absent.
                // The customisation event looks it up by the menu item's id instead.
                quantityInCart = (MyApplication.getInstance().productQuantities
                    ?.get(currentCombo?.skuId)
                    ?: 0)
                    .toString()
                comboName = currentCombo?.displayName
                detailDescription = currentCombo?.description?.replace("\\n", ",")
                defaultSelectionOne = defaultSelections.first
                defaultSelectionTwo = defaultSelections.second
                defaultSelectionThree = defaultSelections.third
                customizationSummary1 = customizationSummary.third
                productLabel = product.name
                itemPrice = product.getTotalPrice(product)
                sizeLower = product.getSelectedSizeName(product.selectedSizeId)
                    .lowercase()
                crustName = product.getSelectedCrutName(product.selectedCrustId)
                toppingNames = UtilKt.getToppingNamesFromIds(
                    selectedToppings
                ).toString()
                toppingCount = selectedToppings.size.toString()

            }
            // The event name must match cartAction set above, so both use the same prefix test.
            if (actionType.startsWith("add+", ignoreCase = true))
                events.fireEventByName("Add To Cart")
            else
                events.fireEventByName("Remove Item From Cart")

        } catch (e: Exception) {
            // Any exception drops the whole event. Nothing is fired, and only the message is
            // logged.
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
        try {
            val selectedToppings = ArrayList<String>()
            if (!menuItem.defaultToppings.isNullOrEmpty()) {
                menuItem.defaultToppings?.let { selectedToppings.addAll(it) }
            }
            if (!menuItem.addToppings.isNullOrEmpty()) {
                menuItem.addToppings?.let { selectedToppings.addAll(it) }
            }
            // The flag is "1" when the item has any replace toppings and "0" when the list is null
            // or empty.
            val replaceToppings =
                if (!menuItem.replaceToppings.isNullOrEmpty()) "1" else "0"
            val defaultSelections = buildDefaultSelections(currentCombo)
            val customizationSummary = buildCustomizationSummary(selectedProducts)

            val events = JFlEvents.getInstance().generalEvents
            events.apply {
                this.userAction = "Click"
                index = "-1"
                this.selectedIndex = this@ComboAnalytics.selectedIndex.toString()
                this.fromScreen = "nextgen combo customisation screen"
                productNameLower = menuItem.name.lowercase()
                this.subCategory = subCategory.lowercase()
                // Quantity is keyed by the menu item's id here, with 0 when it is not in the cart.
                quantityInCart =
                    (MyApplication.getInstance().productQuantities?.get(menuItem.id)
                        ?: 0).toString()

                previousScreen = MyApplication.getInstance().previousScreenName.lowercase()
                selectedSizeLower = menuItem.getSelectedSizeName(menuItem.selectedSizeId).lowercase()
                crustLower = menuItem.getSelectedCrutName(menuItem.selectedCrustId).lowercase()
                // These lowercase topping fields use added toppings only. toppingNames and
                // toppingCount below also include the default toppings.
                toppingsLower = Util.getFilteredToppingNames(menuItem.addToppings).toString().lowercase()
                toppingNamesLower = Util.getToppingNames(menuItem.addToppings).toString().lowercase()
                replaceToppingFlag = replaceToppings
                this.sectionName = sectionName
                this.actionType = actionType.lowercase()
                subCategoryLower = subCategory.lowercase()
                if (isMediumCouponEligible) {
                    couponTitle = mediumToRegularCouponConfig?.couponTitle ?: ""
                    couponDescription = mediumToRegularCouponConfig?.couponDescription ?: ""
                    couponCode = mediumToRegularCouponConfig?.couponCode ?: ""
                    couponEligible = "yes"
                } else {
                    couponEligible = "no"
                }
                productType = MyApplication.getInstance().resources.getString(R.string.combos)
                couponStatus = if (isMediumCouponApplied) "applied" else "not applied"
                productRating = menuItem.productRating ?: ""
                productRatingType = menuItem.productRatingType ?: ""

                // Only the first serves value is sent. An empty values list throws, which the
                // catch turns into no event. A missing chain is sent as the string "null".
                serves = currentCombo?.metadataMap?.serves?.values?.get(0).toString()
                regularPrice = currentCombo?.price?.regularPrice
                currentPrice = currentCombo?.price?.currentPrice
                savings = currentCombo?.price?.currentPrice?.let { currentPriceVal ->
                    currentCombo!!.price?.regularPrice?.toDouble()?.minus(
                        currentPriceVal.toDouble()
                    )
                }
                comboDescription = this@ComboAnalytics.comboDescription?.replace("\n", " ")
                comboName = currentCombo?.displayName
                detailDescription = currentCombo?.description?.replace("\\n", ",")

                defaultSelectionOne = defaultSelections.first
                defaultSelectionTwo = defaultSelections.second
                defaultSelectionThree = defaultSelections.third
                customizationSummary1 = customizationSummary.third

                // Combo-specific properties
                productLabel = menuItem.name
                itemPrice = menuItem.getTotalPrice(menuItem)
                sizeLower = menuItem.getSelectedSizeName(menuItem.selectedSizeId).lowercase()
                crustName = menuItem.getSelectedCrutName(menuItem.selectedCrustId)

                toppingNames = UtilKt.getToppingNamesFromIds(
                    selectedToppings
                ).toString()
                toppingCount = selectedToppings.size.toString()
            }

            // The event is always fired under "Click", whatever the actionType.
            events.fireEventByName("Click")

        } catch (e: Exception) {
            DominosLog.logError("DynamicCombo", e.message)
        }
    }


}

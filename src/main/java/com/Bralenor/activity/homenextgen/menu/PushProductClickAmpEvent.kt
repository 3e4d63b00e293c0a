/*
 * Builds and pushes analytics events when a product on the next-gen menu is tapped. It always
 * sends a "Click" event. For "Add+" or "Add-" subcategories with pushEcomEvent set, it also sends
 * an ecommerce add or remove event. Values computed once at the top are shared by both events: the
 * best-seller text, order status, section positions, cohort id, user frequency and topping lists.
 * The viewmodel is used only to look up positions outside the "Recommended" section. Every failure
 * is caught and logged, so a tap never crashes on analytics.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.bralenor.srilanka.R

/**
 * Entry point for one product tap. Events are pushed in a fixed order: the click event first, then
 * the cart event when it applies.
 */
fun pushProductClickAmpEvent(action: HomePageAction.ActionProductCartEvent,viewmodel:NextGenMenuViewModel) {
    // generic product click amplitude event
    try {
        // For a best seller, the category name is placed into the trending-item string resource.
        // It is lowercased later, when it is set on the event.
        val bestSellerText: String
        if (action.menuItem.isBestSeller) {
            val string = MyApplication.getInstance().getApplicationContext()
                .getString(R.string.lbl_trending_item)
            bestSellerText = java.lang.String.format(string, action.menuItem.categoryName)
        } else bestSellerText = "na"
        // Previous order takes precedence. An item that is both previously ordered and a best
        // seller reports "previously ordered".
        val orderStatus: String
        if (action.menuItem.isPreviousOrder) {
            orderStatus = "previously ordered"
        } else if (action.menuItem.isBestSeller) {
            orderStatus = "bestseller"
        } else orderStatus = "na"

        // The card and item positions are strings so they can go to both events unchanged.
        val sectionCardPosition:String
        val sectionItemPosition:String
        val trueIndex = action.posWithInSection;
        // For the "Recommended" section, any letter case, the positions come from the action
        // itself. Every other section asks the viewmodel.
        if (action.sectionName.equals("Recommended", ignoreCase = true)) {
            sectionCardPosition = action.sectionPos
            sectionItemPosition = trueIndex.toString()
        }
        else {
            // The returned pair's first value becomes the card position and its second the item
            // position.
            val itemsPositions = viewmodel.findMenuItemPosition(action.menuItem)
            sectionCardPosition = itemsPositions.first.toString()
            sectionItemPosition = itemsPositions.second.toString()
        }
        // Cohort id and user frequency are read only for the cart event and default to an empty
        // string.
        val prefs = DominosPreferences.getInstance()
        val cohortId = prefs.getString("pref_cohort_id", "")
        val userFrequency = prefs.getString("pref_user_frequency", "") as String
       val heroToppings= UtilKt.getHeroToppingNames(action.menuItem)
       val toppingsTypes= UtilKt.getToppingNamesByType(action.menuItem)
        // Each event is filled by setter calls on the generalEvents object and is sent only by
        // pushEvent.
        val ampEvents = JFlEvents.getInstance().generalEvents

        ampEvents.setEventType("Click")
        // Appends " card" and lowercases, so "Recommended" becomes "recommended card". The cart
        // event uses the same format.
        ampEvents.setSectionName((action.sectionName.plus(" card")).lowercase())
        ampEvents.setSectionCardPosition(sectionCardPosition)
        ampEvents.setBogoItemLabel(action.menuItem.bogoItemLebal)
        ampEvents.setSectionItemPosition(sectionItemPosition)
        ampEvents.setItemName(action.menuItem.name.lowercase())
        ampEvents.setCategory(action.subCategory.lowercase())
        // Reports how many of this item the app-wide productQuantities map holds for its id, or 0
        // when the map or the entry is missing.
        ampEvents.setCartQuantity((MyApplication.getInstance().productQuantities?.get(action.menuItem.id) ?: 0).toString())
        ampEvents.setBestsellerName(bestSellerText.lowercase())
        ampEvents.setOrderStatus(orderStatus)
        ampEvents.setScreenName("nextgen menu screen")
        val previousScreenName = MyApplication.getInstance().previousScreenName
        ampEvents.setPreviousScreenName(previousScreenName.lowercase())

        ampEvents.setCustomizable(if (action.menuItem.isCustomizable) "Yes" else "No")

        // Triple-strike fields are set only when the action carries them. Missing parts become "".
        if (action.tripleStrikeEvents!=null){
            ampEvents.setTripleStrikeFirst(action
                .tripleStrikeEvents?.first?:"")
            ampEvents.setTripleStrikeSecond(action
                .tripleStrikeEvents?.second?:"")
            ampEvents.setTripleStrikeThird(action.tripleStrikeEvents?.third?:"")
        }
        // Upgrade fields are set only for an upgrade action. Missing numbers become -1 and missing
        // text "", and savings is sent as text, so a missing value reads "-1".
        if(action.pmCoreUpgradeAddToCartEvents!=null){
            ampEvents.setOriginalPrice(action
                .pmCoreUpgradeAddToCartEvents?.originalPrice?:-1)

            ampEvents.setFinalPrice(action
                .pmCoreUpgradeAddToCartEvents?.finalPrice?:-1)

            ampEvents.setUpgradePrice(action
                .pmCoreUpgradeAddToCartEvents?.upgradePrice?:-1)

            ampEvents.setSavings((action
                .pmCoreUpgradeAddToCartEvents?.savings?:-1).toString())

            ampEvents.setUpgradeCategory("upgrade pizza")

            ampEvents.setBasePizzaName(action
                .pmCoreUpgradeAddToCartEvents?.basePizzaName?:"")

            ampEvents.setFinalPizzaName(action
                .pmCoreUpgradeAddToCartEvents?.finalPizzaName?:"")

            ampEvents.setCouponTitle(action
                .pmCoreUpgradeAddToCartEvents?.couponTitle?:"")

            ampEvents.setCouponCode(action
                .pmCoreUpgradeAddToCartEvents?.couponCode?:"")

            ampEvents.setCouponDescription(action
                .pmCoreUpgradeAddToCartEvents?.couponDescription?:"")

            ampEvents.setCouponType(action
                .pmCoreUpgradeAddToCartEvents?.couponType?:"")

            ampEvents.setCouponValue(action
                .pmCoreUpgradeAddToCartEvents?.couponValue?:-1)

            ampEvents.setFlowType("upgrade")
            ampEvents.setUpgradeItemName(action.menuItem.name)
            ampEvents.setCategory("upgrade")

        }



        ampEvents.setProductRating(action.menuItem.productRating ?:"")
        ampEvents.setProductRatingType(action.menuItem.productRatingType ?:"")
        ampEvents.setHeroToppings(heroToppings)
        // toppingsTypes is a pair, primary then secondary. When it is null, both are sent as null.
        ampEvents.setPrimaryToppings(toppingsTypes?.first)
        ampEvents.setSecondaryToppings(toppingsTypes?.second)
        // The click event is sent here, before any cart work, so it stays sent even if building
        // the cart event later throws.
        ampEvents.pushEvent("Click")


        // add to cart / remove from cart event for the "add+" and "add-" sub categories
       if(action.pushEcomEvent&&(action.subCategory.equals(
                "Add+",
                ignoreCase = true
            ) || action.subCategory.equals("Add-", ignoreCase = true))){

             // The lowercased name is used only in the cart label. The product name below keeps
             // its original case.
             val itemName = action.menuItem.name.lowercase()
             // A BOGO label is kept as is and prefixed to the lowercased name. For example, label
             // "BOGO" and name "Veg Pizza" give "BOGO: veg pizza". Without a label, the result is
             // just "veg pizza".
             val labelNameCart = if(action.menuItem.bogoItemLebal!=null)action.menuItem.bogoItemLebal.plus(": ").plus(itemName) else action.menuItem.name.lowercase()
            val ampEventsItemCartEvents = JFlEvents.getInstance().generalEvents
             val previousScreenNameForCart = MyApplication.getInstance().previousScreenName
             if (action.subCategory.equals(
                     "Add+",
                     ignoreCase = true
                 )) ampEventsItemCartEvents.setEventAction("Add To Cart") else ampEventsItemCartEvents.setEventAction("Remove Item From Cart")
             ampEventsItemCartEvents.setEventCategory("ecommerce")
             ampEventsItemCartEvents.setScreenName("nextgen menu screen")
             ampEventsItemCartEvents.setBogoItemLabel(action.menuItem.bogoItemLebal)
             ampEventsItemCartEvents.setPreviousScreenName(
                 previousScreenNameForCart.lowercase()
             )
             ampEventsItemCartEvents.setProductId(action.menuItem.id)
             ampEventsItemCartEvents.setProductName(action.menuItem.name)
             // Each tap adds or removes one unit, so quantity is always "1".
             ampEventsItemCartEvents.setQuantity("1"
             )
             ampEventsItemCartEvents.setPrice(
                 action.menuItem.getTotalPrice(
                     action.menuItem
                 ).toString()
             )
             // The cart id comes from stored preferences and is "" when none is saved.
             ampEventsItemCartEvents.setCartId(
                 PrefUtil.getString2(
                     MyApplication.getInstance(),
                     "pref_cart_id",
                     ""
                 )
             )
             ampEventsItemCartEvents.setSizeName(action.menuItem.getSelectedSizeName(action.menuItem.selectedSizeId))
            ampEventsItemCartEvents.setCrustName(
                 action.menuItem.getSelectedCrutName(action.menuItem.selectedCrustId)
            )
             ampEventsItemCartEvents.setFilteredToppings(Util.getFilteredToppingNames(action.menuItem.addToppings)?.toString()?.lowercase()?:"")
            ampEventsItemCartEvents.setToppings(Util.getToppingNames(action.menuItem.addToppings )?.toString()?.lowercase()?:"")
             ampEventsItemCartEvents.setAddToppingsText(UtilKt.getAddToppingsText(action.menuItem) ?:"")
             // The count is the sum of both name lists. For example, 2 filtered names and 3
             // topping names give 5.
             ampEventsItemCartEvents.setToppingCount(Util.getFilteredToppingNames(action.menuItem.addToppings).size+Util.getToppingNames(action.menuItem.addToppings).size)
             ampEventsItemCartEvents.setDefaultToppings (Util.toppingIdsToNames(action.menuItem.defaultToppings)?: arrayListOf())
             ampEventsItemCartEvents.setDefaultToppingCount (Util.toppingIdsToNames(action.menuItem.defaultToppings).size)
            ampEventsItemCartEvents.setToppingsSummary(UtilKt.getToppingsSummary(action.menuItem) ?:"")
             ampEventsItemCartEvents.setMenuItemCount(UtilKt.getMenuItemCount(action.menuItem))
             // The section position is passed through from the action as is, unlike the card and
             // item positions computed above.
             ampEventsItemCartEvents.setSectionPosition(action.sectionPos)
             ampEventsItemCartEvents.setCartLabel(labelNameCart)
             ampEventsItemCartEvents.setSectionName((action.sectionName.plus(" card")).lowercase())
             ampEventsItemCartEvents.setSectionCardPosition(sectionCardPosition)
             ampEventsItemCartEvents.setSectionItemPosition(sectionItemPosition)
             // Uses the values read before the click event, so both events see the same preference
             // snapshot.
             ampEventsItemCartEvents.setCohortId(cohortId)
             ampEventsItemCartEvents.setUserFrequency(userFrequency)

             // Same triple-strike and upgrade handling as on the click event, so both events
             // report matching promotion fields.
             if (action
                     .tripleStrikeEvents!=null){
                 ampEventsItemCartEvents.setTripleStrikeFirst(action
                     .tripleStrikeEvents?.first?:"")
                 ampEventsItemCartEvents.setTripleStrikeSecond(action
                     .tripleStrikeEvents?.second?:"")
                 ampEventsItemCartEvents.setTripleStrikeThird(action.tripleStrikeEvents?.third?:"")
             }
             if(action
                     .pmCoreUpgradeAddToCartEvents!=null){
                 ampEventsItemCartEvents.setOriginalPrice(action
                     .pmCoreUpgradeAddToCartEvents?.originalPrice?:-1)

                 ampEventsItemCartEvents.setFinalPrice(action
                     .pmCoreUpgradeAddToCartEvents?.finalPrice?:-1)

                 ampEventsItemCartEvents.setUpgradePrice(action
                     .pmCoreUpgradeAddToCartEvents?.upgradePrice?:-1)

                 ampEventsItemCartEvents.setSavings((action
                     .pmCoreUpgradeAddToCartEvents?.savings?:-1).toString())

                 ampEventsItemCartEvents.setUpgradeCategory("upgrade pizza")

                 ampEventsItemCartEvents.setBasePizzaName(action
                     .pmCoreUpgradeAddToCartEvents?.basePizzaName?:"")

                 ampEventsItemCartEvents.setFinalPizzaName(action
                     .pmCoreUpgradeAddToCartEvents?.finalPizzaName?:"")

                 ampEventsItemCartEvents.setCouponTitle(action
                     .pmCoreUpgradeAddToCartEvents?.couponTitle?:"")

                 ampEventsItemCartEvents.setCouponCode(action
                     .pmCoreUpgradeAddToCartEvents?.couponCode?:"")

                 ampEventsItemCartEvents.setCouponDescription(action
                     .pmCoreUpgradeAddToCartEvents?.couponDescription?:"")

                 ampEventsItemCartEvents.setCouponType(action
                     .pmCoreUpgradeAddToCartEvents?.couponType?:"")

                 ampEventsItemCartEvents.setCouponValue(action
                     .pmCoreUpgradeAddToCartEvents?.couponValue?:-1)

                 ampEventsItemCartEvents.setFlowType("upgrade")
                 ampEventsItemCartEvents.setUpgradeItemName(action.menuItem.name)
                 // Here this is the only category set on the cart event, so only upgrade cart
                 // events carry one.
                 ampEventsItemCartEvents.setCategory("upgrade")

             }


             ampEventsItemCartEvents.setProductRating(action.menuItem.productRating ?:"")
             ampEventsItemCartEvents.setProductRatingType(action.menuItem.productRatingType ?:"")
             ampEventsItemCartEvents.setHeroToppings(heroToppings)
             ampEventsItemCartEvents.setPrimaryToppings(toppingsTypes?.first)
             ampEventsItemCartEvents.setSecondaryToppings(toppingsTypes?.second)

             if (action.subCategory.equals(
                     "Add+",
                     ignoreCase = true
                 )) ampEventsItemCartEvents.pushEvent("Add To Cart") else ampEventsItemCartEvents.pushEvent("Remove Item From Cart")

         }

    } catch (e: Exception) {
        // Any exception stops the remaining setters and pushes and is logged with its message
        // under the viewmodel's TAG. Events already pushed are not taken back.
        DominosLog.logError(NextGenMenuViewModel.TAG, e.message)
    }

}

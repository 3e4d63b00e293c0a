/*
 * Builds and fires analytics events for the collection screens: screen views, load errors, filter
 * and header clicks, and product clicks with an optional add or remove cart event. Each method
 * pulls fields from the event data passed in, from app-wide values on MyApplication (previous
 * screen, selected outlet, product quantities) and from stored preferences (store id, user
 * frequency, cohort id, deeplink source). It sets them on the builder from
 * JFlEvents.getInstance().generalEvents and fires it by event name. Every method wraps its work in
 * try/catch and only logs the exception message, so a tracking failure never reaches the calling
 * screen.
 */
package com.Bralenor.collections

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.activity.homenextgen.menu.NextGenMenuViewModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.bralenor.srilanka.R
import java.util.Locale

/**
 * A stateless singleton: callers need no setup or call order, and no fields are held here between
 * calls.
 */
object CollectionEvents {

    /**
     * Forwards the four screen fields unchanged. Locale.ROOT keeps the lowercased previous screen
     * name the same on every device locale.
     */
    fun sendScreenView(collectionScreenViewData: CollectionScreenViewData) {
        // If anything in the chain throws, no screenView event is sent and only the message is
        // logged.
        try {
            JFlEvents.getInstance()
                .generalEvents
                .setCollectionSetName(collectionScreenViewData.collectionSetName)
                .setCollectionCategory(collectionScreenViewData.collectionCategory)
                .setUserAction(collectionScreenViewData.userAction)
                .setScreenName(collectionScreenViewData.screenName)
                .setPreviousScreenName(
                    MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT)
                )
                .fireEventByName("screenView")
        } catch (e: java.lang.Exception) {
            // Failures here are logged under the next-gen home view model's tag, while most other
            // methods use the collections landing tag.
            DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
        }
    }

    /**
     * tracking collection screen error
     */
    fun trackErrorEvent(errorMessage: String, loadTime: String?, menuCode : String?, sectionName: String?) {
        // Any exception while reading preferences or building the event means the error event is
        // not sent at all.
        try {
            val pref = DominosPreferences.getInstance()
            // The cast throws if the read gives null, and control then goes straight to the catch
            // block.
            val frequency = pref.getString("pref_user_frequency", "") as String
            // The screen name here is the selected outlet name, not a fixed label. Kotlin's
            // lowercase() with no argument is locale-independent, so it matches
            // lowercase(Locale.ROOT) elsewhere.
            JFlEvents.getInstance()
                .generalEvents
                .setLoadTime(loadTime)
                .setScreenName(MyApplication.getInstance().selectedOutletName)
                .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase())
                .setErrorMessage(errorMessage)
                .setStoreId(pref.getString("pref_store_id", ""))
                .setUserFrequency(frequency)
                .setMenuCode(menuCode)
                .setSectionName(sectionName)
                .fireEventByName("nghCSError")
        } catch (e: Exception) {
            DominosLog.logError(CollectionsLandingViewModel.TAG, e.message)
        }
    }

    /**
     * tracking collection screen error with cohort id "-1"
     */
    fun trackSecondaryErrorEvent(errorMessage: String, loadTime: String?, menuCode : String?, sectionName: String?) {
        // Identical to trackErrorEvent except for the fixed cohort id "-1" and the event name
        // "nghCSError1", so field changes usually belong in both methods.
        try {
            val pref = DominosPreferences.getInstance()
            val frequency = pref.getString("pref_user_frequency", "") as String
            JFlEvents.getInstance()
                .generalEvents
                .setLoadTime(loadTime)
                .setScreenName(MyApplication.getInstance().selectedOutletName)
                .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase())
                .setErrorMessage(errorMessage)
                .setStoreId(pref.getString("pref_store_id", ""))
                .setUserFrequency(frequency)
                .setMenuCode(menuCode)
                .setCohortId("-1")
                .setSectionName(sectionName)
                .fireEventByName("nghCSError1")
        } catch (e: Exception) {
            DominosLog.logError(CollectionsLandingViewModel.TAG, e.message)
        }
    }

    /**
     * Every field comes from the caller's data, including the previous screen name. The generic
     * "Click" event name means consumers tell filter clicks apart by these fields.
     */
    fun trackFilterClick(filterEvent: CollectionFilterEventData) {
        try {
            JFlEvents.getInstance()
                .generalEvents
                .setCategory(filterEvent.category)
                .setSectionName(filterEvent.sectionName)
                .setSectionPosition(filterEvent.sectionPosition)
                .setPositionWithinSection(filterEvent.positionWithinSection)
                .setCollectionSetName(filterEvent.collectionSetName)
                .setCollectionCategory(filterEvent.collectionCategory)
                .setCollectionFilterEnable(filterEvent.collectionFilterEnable)
                .setUserAction(filterEvent.userAction)
                .setScreenName(filterEvent.screenName)
                .setPreviousScreenName(filterEvent.previousScreenName)
                .fireEventByName("Click")
        } catch (e: Exception) {
            DominosLog.logError(CollectionsLandingViewModel.TAG, e.message)
        }
    }

    /**
     * The click category goes to the header-category field. Set name and category are lowercased
     * with Locale.ROOT, and a null in either stays null through the safe call.
     */
    fun trackHeaderButtonClick(menuBtnClickEvent: CollectionHeaderBtnClickData) {
        try {
            JFlEvents.getInstance()
                .generalEvents
                .setHeaderCategory(menuBtnClickEvent.category)
                .setSectionName(menuBtnClickEvent.sectionName)
                .setSectionPosition(menuBtnClickEvent.sectionPosition)
                .setCollectionSetName(menuBtnClickEvent.collectionSetName?.lowercase(Locale.ROOT))
                .setCollectionCategory(menuBtnClickEvent.collectionCategory?.lowercase(Locale.ROOT))
                .setUserAction(menuBtnClickEvent.userAction)
                .setScreenName(menuBtnClickEvent.screenName)
                .setPreviousScreenName(menuBtnClickEvent.previousScreenName)
                .fireEventByName("Click")
        } catch (e: Exception) {
            DominosLog.logError(CollectionsLandingViewModel.TAG, e.message)
        }
    }


    /**
     * tracking product click, plus the add/remove cart event when requested
     */
    fun trackProductClick(action: HomePageAction.ActionProductCartEvent,
                          productSectionPosition : Pair<Int, Int>) {
        // Values computed before the builder chain are shared by the click event and the optional
        // cart event, so both report the same section, position and toppings.
        try {
            // For example, "Pizza-Veg" gives ["Pizza", "Veg"], later sent as set name "pizza" and
            // category "veg". Only the first two pieces are used, and a null section name gives an
            // empty list, so both fields are sent as null.
            val sectionArray = action.sectionName?.split("-")?: emptyList()
            // Previously ordered takes priority over bestseller, so an item flagged as both is
            // tagged "previously ordered". An item with neither flag gets "na".
            val productTag = if (action.menuItem.isPreviousOrder) {
                "previously ordered"
            }
            else if(action.menuItem.isBestSeller) {
                "bestseller"
            }
            else
                "na"
            // Only best sellers get a real label. Everyone else is sent "na".
            var trendingLabel = "na"
            var sectionIndex : String
            var productPosition : String

            if (action.menuItem.isBestSeller) {
                trendingLabel = MyApplication.getInstance().applicationContext.getString(R.string.lbl_trending_item)
                // The string resource acts as the format pattern and the category name fills its
                // placeholder. The result is lowercased when set on the event.
                trendingLabel = String.format(trendingLabel, action.menuItem.categoryName)

            }

            // The comparison ignores case, and a null section name compares false, so it takes the
            // else branch.
            if (action.sectionName.equals("Recommended", true)) {
                // Recommended sections use the positions carried in the action.
                sectionIndex = action.sectionPos
                productPosition = action.posWithInSection.toString()
            } else {
                // Other sections use the caller's pair, first as section index and second as
                // position. For example, Pair(2, 5) is sent as "2" and "5".
                sectionIndex = productSectionPosition.first.toString()
                productPosition = productSectionPosition.second.toString()
            }
            val pref = DominosPreferences.getInstance()
            // Cohort id and frequency are read once here but are only used in the cart event.
            val cohortId = pref.getString("pref_cohort_id", "")
            val frequency = pref.getString("pref_user_frequency", "") as String
            val heroList = UtilKt.getHeroToppingNames(action.menuItem)
            val toppingNames = UtilKt.getToppingNamesByType(action.menuItem)
            // This click event is always fired, whether or not a cart event follows.
            JFlEvents.getInstance()
                .generalEvents
                .setActionType("Click")
                .setSectionName(("${action.sectionName} card".lowercase(Locale.ROOT)))
                .setSectionIndex(sectionIndex)
                .setProductPosition(productPosition)
                .setProductName(action.menuItem.name.lowercase(Locale.ROOT))
                .setProductAction(action.subCategory.lowercase(Locale.ROOT))
                .setProductQuantity(
                    (MyApplication.getInstance().productQuantities?.get(action.menuItem.id)?: 0)
                        .toString()
                )
                .setTrendingLabel(trendingLabel.lowercase(Locale.ROOT))
                .setProductTag(productTag)
                .setScreenName("nextgen collection landing screen")
                .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase())
                .setCustomizable(if (action.menuItem.isCustomizable) "Yes" else "No")
                .apply {
                    // Promo fields are set only when the triple exists, and each missing part is
                    // sent as an empty string.
                    if (action.tripleStrikeEvents != null) {
                        setPromoName(action.tripleStrikeEvents?.first ?: "")
                        setPromoCode(action.tripleStrikeEvents?.second ?: "")
                        setPromoType(action.tripleStrikeEvents?.third ?: "")
                    }
                    //pm core upgrade
                    action.pmCoreUpgradeAddToCartEvents?.let { upgradeEvents ->
                        setOriginalPrice(upgradeEvents.originalPrice ?: -1)
                        // When upgrade data is present, a missing number is sent as -1 and missing
                        // text as an empty string. This block also overwrites the product action
                        // set earlier with "upgrade" and sets the category to the item name, so it
                        // must stay after those setters.
                        setFinalPrice(upgradeEvents.finalPrice ?: -1)
                        setUpgradePrice(upgradeEvents.upgradePrice ?: -1)
                        setSavingPrice(upgradeEvents.savings ?: -1)
                        setUpgradeLabel("upgrade pizza")
                        setBasePizzaName(upgradeEvents.basePizzaName ?: "")
                        setFinalPizzaName(upgradeEvents.finalPizzaName ?: "")
                        setCouponTitle(upgradeEvents.couponTitle ?: "")
                        setCouponCode(upgradeEvents.couponCode ?: "")
                        setCouponDescription(upgradeEvents.couponDescription ?: "")
                        setCouponType(upgradeEvents.couponType ?: "")
                        setCouponValue(upgradeEvents.couponValue ?: -1)
                        setCouponCategory("upgrade")
                        setCategory(action.menuItem.name)
                        setProductAction("upgrade")
                    }
                    // Rating fields are always set, as empty strings when the item has none.
                    setProductRating(action.menuItem.productRating ?: "")
                    setProductRatingType(action.menuItem.productRatingType ?: "")

                    setHeroToppings(heroList)
                    setPrimaryToppings(toppingNames?.first)
                    setSecondaryToppings(toppingNames?.second)

                    // These come from the split section name, lowercased. A missing piece leaves
                    // the field null.
                    setCollectionSetName(sectionArray.getOrNull(0)?.lowercase(Locale.ROOT))
                    setCollectionCategory(sectionArray.getOrNull(1)?.lowercase(Locale.ROOT))

                }
                .fireEventByName("Click")

            // The ecommerce event is sent only when the action asks for it and the subcategory is
            // "add+" or "add-" (ignoring case). Any other subcategory fires just the click.
            if (action.pushEcomEvent && (action.subCategory.equals("add+", true)
                        || action.subCategory.equals("add-", true))) {
                // The builder is fetched again from the singleton for this second event.
                JFlEvents.getInstance().generalEvents
                    .apply {
                        // This test picks the event action. The test at the fire call below must
                        // pick the matching event name.
                        if (action.subCategory.equals("add+", true))
                            setEventAction("Add To Cart")
                        else
                            setEventAction("Remove Item From Cart")
                        // Event category, screen and previous screen are fixed or app-wide values,
                        // not taken from the click data.
                        setEventCategory("ecommerce")
                        setScreenName("nextgen collection landing screen")
                        setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(
                            Locale.ROOT))
                        // Product id, display name and item name come from the menu item. The
                        // display name keeps its case, but the item name is lowercased.
                        setProductId(action.menuItem.id)
                        setProductDisplayName(action.menuItem.name)
                        // Each add+ or add- tap is reported as a single unit. Price is the item's
                        // total from getTotalPrice.
                        setQuantity("1")
                        setPrice(action.menuItem.getTotalPrice(action.menuItem).toString())
                        // The cart id is read through PrefUtil with the application context and an
                        // empty default, not through DominosPreferences.
                        setCartId(
                            PrefUtil.getString(MyApplication.getInstance(), "pref_cart_id", "")
                        )
                        // Size and crust names are looked up from the item's selected size and
                        // crust ids.
                        setSizeName(
                            action.menuItem.getSelectedSizeName(action.menuItem.selectedSizeId)
                        )
                        setCrustName(
                            action.menuItem.getSelectedCrutName(action.menuItem.selectedCrustId)
                        )
                        // The topping-name result is turned into text with toString and
                        // lowercased. A null result is sent as an empty string.
                        setAddToppings(
                            Util.getFilteredToppingNames(action.menuItem.addToppings)?.toString()?.lowercase()
                                ?: ""
                        )
                        setAddToppingsByType(
                            Util.getToppingNames(action.menuItem.addToppings)?.toString()?.lowercase()
                                ?: ""
                        )
                        setToppingsSummary(UtilKt.getAddToppingsText(action.menuItem) ?: "")
                        // The count is the sum of the sizes of the filtered topping names and the
                        // topping names by type.
                        setToppingCount(Util.getFilteredToppingNames(action.menuItem.addToppings).size + Util.getToppingNames(action.menuItem.addToppings).size)
                        // Default topping ids are converted to names. The count on the next line
                        // uses the size of the same conversion.
                        setDefaultToppings(Util.toppingIdsToNames(action.menuItem.defaultToppings)  ?: ArrayList())
                        setDefaultToppingCount(Util.toppingIdsToNames(action.menuItem.defaultToppings).size)
                        // A null menu type is sent as an empty string.
                        setMenuType(action.menuType ?: "")
                        setMenuItemCount(UtilKt.getMenuItemCount(action.menuItem))
                        // From here the chain repeats the click event's section, index, position,
                        // promo, upgrade and topping fields, so both events describe the same
                        // product placement.
                        setSectionPos(action.sectionPos)
                            .setItemName(action.menuItem.name.lowercase(Locale.ROOT))
                            .setSectionName("${action.sectionName} card".lowercase(Locale.ROOT))
                            .setSectionIndex(sectionIndex)
                            .setProductPosition(productPosition)
                            .setCohortId(cohortId)
                            .setUserFrequency(frequency)
                            .apply {
                                // This mirrors the promo and upgrade block of the click event, so
                                // the two copies need to change together.
                                if (action.tripleStrikeEvents != null) {
                                    setPromoName(action.tripleStrikeEvents?.first ?: "")
                                    setPromoCode(action.tripleStrikeEvents?.second ?: "")
                                    setPromoType(action.tripleStrikeEvents?.third ?: "")
                                }
                                //pm core upgrade
                                action.pmCoreUpgradeAddToCartEvents?.let { upgradeEvents ->
                                    setOriginalPrice(upgradeEvents.originalPrice ?: -1)
                                    setFinalPrice(upgradeEvents.finalPrice ?: -1)
                                    setUpgradePrice(upgradeEvents.upgradePrice ?: -1)
                                    setSavingPrice(upgradeEvents.savings ?: -1)
                                    setUpgradeLabel("upgrade pizza")
                                    setBasePizzaName(upgradeEvents.basePizzaName ?: "")
                                    setFinalPizzaName(upgradeEvents.finalPizzaName ?: "")
                                    setCouponTitle(upgradeEvents.couponTitle ?: "")
                                    setCouponCode(upgradeEvents.couponCode ?: "")
                                    setCouponDescription(upgradeEvents.couponDescription ?: "")
                                    setCouponType(upgradeEvents.couponType ?: "")
                                    setCouponValue(upgradeEvents.couponValue ?: -1)
                                    setCouponCategory("upgrade")
                                    setCategory(action.menuItem.name)
                                    setProductAction("upgrade")
                                }
                                setProductRating(action.menuItem.productRating ?: "")
                                setProductRatingType(action.menuItem.productRatingType ?: "")

                                setHeroToppings(heroList)
                                setPrimaryToppings(toppingNames?.first)
                                setSecondaryToppings(toppingNames?.second)

                                setCollectionSetName(sectionArray.getOrNull(0)?.lowercase(Locale.ROOT))
                                setCollectionCategory(sectionArray.getOrNull(1)?.lowercase(Locale.ROOT))

                            }
                    // Here this is the builder inside apply. The name fired matches the event
                    // action chosen above.
                    if (action.subCategory.equals("add+", true))
                        this.fireEventByName("Add To Cart")
                    else
                        this.fireEventByName("Remove Item From Cart")
                }
            }
        } catch (e: Exception) {
            // A failure after the click has fired skips the cart event and only logs the message.
            DominosLog.logError(NextGenMenuViewModel.TAG, e.message)
        }
    }

    /**
     * Like sendScreenView, but it adds the stored deeplink source and takes the previous screen
     * name from the data as given, without lowercasing.
     */
    fun sendDeeplinkScreenView(screenViewData: CollectionScreenViewData){
        try {
            JFlEvents.getInstance().generalEvents
                .setCollectionSetName(screenViewData.collectionSetName)
                .setCollectionCategory(screenViewData.collectionCategory)
                .setUserAction(screenViewData.userAction)
                .setDeeplinkSource(
                    DominosPreferences.getInstance().getString(
                        "deeplink_source", "")
                )
                .setScreenName(screenViewData.screenName)
                .setPreviousScreenName(screenViewData.previousScreenName)
                .fireEventByName("screenView")
        }
        catch (e: java.lang.Exception) {
            // A failure here means no deeplink screenView is sent. The message is logged under the
            // collections landing tag.
            DominosLog.logError(CollectionsLandingViewModel.TAG, e.message)
        }
    }

}

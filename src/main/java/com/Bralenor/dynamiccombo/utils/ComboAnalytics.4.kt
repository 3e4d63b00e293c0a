package com.Bralenor.dynamiccombo.utils

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.RepeatComboModel
import com.Bralenor.models.MenuItemModel
import com.Bralenor.nextGenCart.util.formatAmount
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.toCardName
import com.bralenor.srilanka.R

// Analytics tracking for dynamic combo cart changes, menu loads and combo removals.
object ComboAnalytics {

    private var currentCombo: ComboDefinition? = null
    private var comboDescription: String? = null
    private var changeOptions: ArrayList<Int>? = null
    private var selectedIndex: Int? = null
    private var selectedProducts: ArrayList<MenuItemModel> = arrayListOf()
    private var changeStatus: String = ""

    fun trackComboCartEvent(comboData: ComboDefinition?, repeatComboModel: RepeatComboModel?, sectionPosition: String, positionWithinSection: String, subCategory: String, pushEcomEvent: Boolean, itemList: ArrayList<MenuItemModel>?, menuItem: MenuItemModel, sectionName: String?) {
        try {
            val defaults = buildDefaultSelections(comboData, itemList)


            // Percentage combos report the discount as a whole percent of the regular price,
            // truncated by toInt. For example, regular 500 and current 400 give "20%", and 300
            // against 200 gives "33%". A missing regularPrice divides by 1.0 instead.
            var comboPriceMsg = if (menuItem.dynamicComboDefinition?.comboAmountType.equals("PERCENTAGE_DISCOUNT",true)){
                val comboDiscount = (menuItem.dynamicComboDefinition?.price?.regularPrice ?: 0.0) - (menuItem.dynamicComboDefinition?.price?.currentPrice ?: 0.0)
                val percentage = "${((comboDiscount/(menuItem.dynamicComboDefinition?.price?.regularPrice ?: 1.0))*100).toInt()}%"
                if (menuItem.moduleProps?.comboPercentageDiscountText.isNotBlankString())
                    // The "<price>" placeholder in the configured text is replaced with the
                    // percentage. When that text is blank, the upto_percentage_off resource is
                    // used instead.
                    menuItem.moduleProps?.comboPercentageDiscountText?.replace("<price>",percentage)
                else
                    MyApplication.getInstance().resources.getString(R.string.upto_percentage_off,percentage)
            } else {
                // Other amount types report the absolute saving, regular minus current. A missing
                // price counts as 0.0, so 500 against 450 gives 50, formatted through
                // rupees_balance.
                val savings = (menuItem.dynamicComboDefinition?.price?.regularPrice ?: 0.0) - (menuItem.dynamicComboDefinition?.price?.currentPrice ?: 0.0)
                val string = MyApplication.getInstance().resources.getString(R.string.rupees_balance, savings.formatAmount())
                if (menuItem.moduleProps?.comboAbsoluteDiscountText.isNotBlankString())
                    menuItem.moduleProps?.comboAbsoluteDiscountText?.replace("<price>",string)
                else
                    MyApplication.getInstance().resources.getString(R.string.get_rupee_off,string)
            }

            var productRatingValues: String = ""
            var productRatingTypeValues: String = ""
            itemList?.forEach {
                // Each value is followed by a comma, in itemList order, before the string goes
                // through UtilKt.removeFirstComma. An empty or null list leaves both strings
                // empty.
                productRatingValues += it.productRating.toString() + ","
                productRatingTypeValues += it.productRatingType.toString() + ","
            }
            productRatingValues = UtilKt.removeFirstComma(productRatingValues)
            productRatingTypeValues = UtilKt.removeFirstComma(productRatingTypeValues)

            val customization = buildCustomizationSummary(itemList)


                // An event fires only when pushEcomEvent is set and subCategory matches one of
                // these two values, ignoring case. "Repeat Last Combo" is sent as Add To Cart and
                // "add-" as Remove Item From Cart. Otherwise nothing is sent, although the offer
                // text and ratings above are still built.
                if (pushEcomEvent && (subCategory.equals("Repeat Last Combo",true) || subCategory.equals("add-",true))) {
                    val sharedPref =  DominosPreferences.getInstance()
                    val cohortId = sharedPref.getString("pref_cohort_id", "")
                    val userFrequency = sharedPref.getString("pref_user_frequency","") as String
                    val event = JFlEvents.getInstance().getGeneralEvents()
                    if (subCategory.equals("Repeat Last Combo",true))
                    event.setEventAction("Add To Cart")
                    else
                    event.setEventAction("Remove Item From Cart")
                    event.setEventCategory("ecommerce")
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
                    .setItemTitle(comboData?.displayName)
                    .setRegularPrice(comboData?.price?.regularPrice)
                    .setCurrentPrice(comboData?.price?.currentPrice)
                    .setDiscountAmount(comboData?.price?.let {
                        // The discount is null unless both prices are present.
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
                    // The fired event name must stay in step with the action chosen above for the
                    // same subCategory.
                    if (subCategory.equals("Repeat Last Combo",true))
                        event.fireEventByName("Add To Cart")
                    else
                        event.fireEventByName("Remove Item From Cart")

                }
        } catch (e: Exception) {
            // Every failure is logged and swallowed, so tracking never throws into the cart flow.
            // When that happens, no event is sent.
            DominosLog.logError("DynamicCombo", e.message)
        }
    }

    /**
     * This reads the stored currentCombo, comboDescription and selectedProducts rather than
     * parameters, so it reports whatever they hold at call time. Load time is the milliseconds
     * since screenLaunchTime, or -1 when that is null.
     */
    fun trackMenuLoad(menuLoad: Int, screenLaunchTime: Long?, menuCategories:ArrayList<ArrayList<MenuItemModel>>?) {
        try {
            var totalProducts = 0
            val productCategories = ArrayList<String>()
            val productCategoriesName = ArrayList<String>()

            // Only the first two categories get labels, as bestseller and more-from-menu with
            // their sizes. Every category still adds to totalProducts and the name lists. For
            // example, sizes 4, 6 and 3 give two labels, "(4)" and "(6)", and a product count of
            // 13.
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
            // With currentCombo null, the combo fields are sent as null. The serves field becomes
            // the text "null", because toString on a null receiver returns "null".
            val defaults = buildDefaultSelections(currentCombo)
            val customization = buildCustomizationSummary(selectedProducts)


            // The offer text has real line breaks turned into spaces. The description has the
            // two-character sequence backslash-n turned into commas instead.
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
     * The changeOptions parameter shadows the stored field of the same name. The doubled and
     * single item names and counts below are derived from this argument.
     */
    fun trackComboRemoval(comboData: ComboDefinition?, productList:ArrayList<MenuItemModel>?, changeOptions: ArrayList<Int>?)
    {
        try {
            changeOptions?.forEach { it.toInt() }

            var productRatingValues: String = ""
            var productRatingTypeValues: String = ""
            productList?.forEach {
                productRatingValues += it.productRating.toString() + ","
                productRatingTypeValues += it.productRatingType.toString() + ","
            }
            // The rating strings are built the same way as in trackComboCartEvent, so both events
            // carry the same format.
            productRatingValues = UtilKt.removeFirstComma(productRatingValues)
            productRatingTypeValues = UtilKt.removeFirstComma(productRatingTypeValues)

            val defaults = buildDefaultSelections(comboData)
            val customization = buildCustomizationSummary(productList)

            // The cart quantity falls back to 0 when productQuantities has no entry for the skuId
            // or is null.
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
            // Failures are logged and swallowed, so the removal flow continues without the event.
            DominosLog.logError("DynamicCombo", e.message)
        }
    }
}

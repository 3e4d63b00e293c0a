/*
 * Reports a product tap on the next-gen home screen to analytics. From the tapped menu item it
 * works out a trending label, an item tag, section positions and a combo offer text. It fills the
 * generalEvents object from JFlEvents and fires a "Click" event. When pushEcomEvent is set and the
 * subCategory is add+ or add-, it reads generalEvents again, fills it as a cart event and fires
 * "Add To Cart" or "Remove Item From Cart". An add also goes to TikTokEventHandler and to a
 * generic "add_to_cart" analytics call.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction.ActionProductCartEvent
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.UtilKt.formatPrice as formatRupees
import com.Bralenor.tikTokEvent.TikTokEventHandler
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import java.text.DecimalFormat

suspend fun pushProductClickAmpEvent(
    actionEvent: ActionProductCartEvent,
    viewModel: NextGenHomeViewModel
) {
    // The whole body shares one try, so an exception at any step skips every event not yet fired
    // and is only logged below.
    try {
        val productSpecific = actionEvent.menuItem
        // "na" is reported for items that are not best sellers; for best sellers the
        // lbl_trending_item format gets the category name filled in.
        var trendingLabel = "na"
        if (productSpecific.isBestSeller) {
            val format = MyApplication.getInstance().applicationContext.getString(R.string.lbl_trending_item)
            trendingLabel = java.lang.String.format(format, productSpecific.categoryName)
        }
        // Previously ordered wins over bestseller, so an item that is both is tagged "previously
        // ordered".
        var itemTag = "na"
        if (actionEvent.menuItem.isPreviousOrder) {
            itemTag = "previously ordered"
        } else if (productSpecific.isBestSeller) {
            itemTag = "bestseller"
        }

        val sectionPosition: String
        val positionInSection: String

        // Recommended, reorder and top10 sections use the positions the event carries. Every other
        // section asks the view model to count visible modules: first becomes the section position
        // and second the position within the section.
        if (actionEvent.sectionName.equals("Recommended", ignoreCase = true)) {
            // In case of Recommended
            sectionPosition = actionEvent.sectionPos
            positionInSection = actionEvent.posWithInSection.toString()
        } else {
            // In case of reorder or top10 widgets
            if ((actionEvent.actionWidgetType.isNotEmpty() && (actionEvent.actionWidgetType == "reorder" || actionEvent.actionWidgetType == "top10"))) {
                sectionPosition = actionEvent.sectionPos

                positionInSection = actionEvent.posWithInSection.toString()
            } else {
                // for other categories
                val positions: Pair<Int, Int> =
                    viewModel.countVisibleModules(productSpecific)
                val visiblePosition = positions.first
                val positionInSectionPair = positions.second

                sectionPosition = visiblePosition.toString()
                positionInSection = positionInSectionPair.toString()
            }
        }

        // The offer text is built for every item but is only sent further down, when menuType
        // contains DYNAMIC_COMBO.
        val comboAmountType = productSpecific.dynamicComboDefinition?.comboAmountType

        var offerText:String? = null
        // Percentage combos report the discount as a whole percent. Example: regular 500.0 and
        // current 400.0 give a difference of 100.0, and 100.0 / 500.0 * 100 = 20, so the text is
        // "20%".
        if(productSpecific.dynamicComboDefinition != null && comboAmountType != null &&  comboAmountType.equals(
                "PERCENTAGE_DISCOUNT", ignoreCase = true)) {
            val mrp: Double =
                productSpecific.dynamicComboDefinition?.price?.regularPrice ?: 0.0
            val discountPrice: Double =
                productSpecific.dynamicComboDefinition?.price?.currentPrice ?: 0.0
            val differencePrice = mrp - discountPrice

            val discountBy = ((differencePrice / (productSpecific.dynamicComboDefinition?.price?.regularPrice
                ?: 1.0)) * 100).toInt()
            val discountByString = "$discountBy%"
            val offerDiscountLabel =
                productSpecific.moduleProps?.comboPercentageDiscountText

            // The placeholder "<price>" in the server text is matched case-sensitively; with no
            // server text, the upto_percentage_off resource is used instead.
            if (isNotBlankString(offerDiscountLabel)) {
                offerText = offerDiscountLabel?.replace(
                    "<price>",
                    discountByString,
                    ignoreCase = false
                )
            } else {
                offerText = MyApplication.getInstance().resources.getString(
                    R.string.upto_percentage_off,
                    discountByString
                )
            }
        }else{
            // This branch also covers items with no combo definition, where both prices default to
            // 0.0 and the difference is 0. Example: regular 500.0 and current 350.0 give 150.0.
            // That is formatted by formatRupees, wrapped in rupees_balance, then put into
            // comboAbsoluteDiscountText or, when that is blank, into get_rupee_off.
            val mrp: Double =
                productSpecific.dynamicComboDefinition?.price?.regularPrice ?: 0.0
            val discountPrice: Double =
                productSpecific.dynamicComboDefinition?.price?.currentPrice ?: 0.0
            val differencePrice = mrp - discountPrice
            val paisaString = formatRupees(differencePrice)

            val localizedString = MyApplication.getInstance().resources.getString(
                R.string.rupees_balance,
                paisaString
            )
            val offerDiscountLabel =
                productSpecific.moduleProps?.comboAbsoluteDiscountText

            if (isNotBlankString(offerDiscountLabel)) {
                offerText = offerDiscountLabel?.replace(
                    "<price>",
                    localizedString,
                    ignoreCase = false
                )
            } else {
                offerText = MyApplication.getInstance().resources.getString(
                    R.string.get_rupee_off, localizedString
                )
            }
        }





        val generalEvent = JFlEvents.getInstance().generalEvents
        generalEvent.userAction = "Click"
        // The card type is the section name plus " card" in lower case, so "Recommended" becomes
        // "recommended card".
        generalEvent.cardType = (actionEvent.sectionName + " " + "card").lowercase()
        generalEvent.sectionPosition = sectionPosition
        generalEvent.positionInSection = positionInSection
        generalEvent.productName = productSpecific.name.lowercase()
        generalEvent.subCategory = actionEvent.subCategory.lowercase()
        // The quantity comes from the application-wide productQuantities by item id and falls back
        // to 0 when the map or the entry is missing.
        generalEvent.setProductQuantity((MyApplication.getInstance().productQuantities
            ?.get(productSpecific.id) ?: 0).toString())
        generalEvent.setTrendingLabel(trendingLabel.lowercase())
        generalEvent.itemTag = itemTag
        generalEvent.screenName = "nextgen home screen"
        generalEvent.previousScreenName =
            MyApplication.getInstance().previousScreenName.lowercase()
        generalEvent.setCustomizable(if (productSpecific.isCustomizable) "Yes" else "No")
        // Triple-strike values carried by the event are copied, and null parts become empty
        // strings.
        actionEvent.tripleStrikeEvents?.let {
            generalEvent.setTripleStrikeFirst(it?.first ?: "")
            generalEvent.setTripleStrikeSecond(it?.second ?: "")
            generalEvent.setTripleStrikeThird(it?.third ?: "")
        }
        // For dynamic combos, the triple-strike values are set to the regular price, the current
        // price and their difference, written with at most two decimals. Example: 499.0 and 399.5
        // give "499.0", "399.5" and "99.5". A missing price gives the text "null".
        if (actionEvent.menuType?.contains("DYNAMIC_COMBO", ignoreCase = false) == true) {
            generalEvent.setTripleStrikeFirst(
                productSpecific.dynamicComboDefinition.price?.regularPrice.toString())
            generalEvent.setTripleStrikeSecond(
                productSpecific.dynamicComboDefinition.price?.currentPrice.toString())
            generalEvent.setTripleStrikeThird(
                productSpecific.dynamicComboDefinition.price?.currentPrice?.let { currentPrice ->
                    productSpecific.dynamicComboDefinition.price?.regularPrice?.minus(currentPrice)
                }?.let { DecimalFormat("#.##").format(it) }
                    .toString())
            generalEvent.comboName(
                productSpecific.dynamicComboDefinition.displayName)
            generalEvent.comboDescription(
                productSpecific.dynamicComboDefinition.description)
            generalEvent.setServes(
                productSpecific.dynamicComboDefinition.metadataMap?.serves?.values?.toString())
            generalEvent.setComboOfferText(offerText)
        }


        // A missing rating or rating type is sent as an empty string in the click event.
        val rating: String = (productSpecific.productRating ?: "") as String
        generalEvent.productRating = rating
        val ratingType: String = (productSpecific.productRatingType ?: "") as String
        generalEvent.productRatingType = ratingType
        // The click event is fired before any cart event is built.
        generalEvent.fireEventByName("Click")


        // Cart events go out only when pushEcomEvent is set and the subCategory is "add+" or
        // "add-", ignoring case.
        if (actionEvent.pushEcomEvent && (actionEvent.subCategory.equals(
                "add+",
                ignoreCase = true
            ) || actionEvent.subCategory.equals("add-", ignoreCase = true))
        ) {
            val pref = DominosPreferences.getInstance()
            // The cohort id and user frequency are read from stored preferences and default to
            // empty strings.
            val cohortId = pref.getString("pref_cohort_id", "")
            val userFrequency = pref.getString("pref_user_frequency", "") as String

            val cartEvent = JFlEvents.getInstance().generalEvents
            if (actionEvent.subCategory.equals("add+", ignoreCase = true)) {
                cartEvent.setEventAction("Add To Cart")
            } else {
                cartEvent.setEventAction("Remove Item From Cart")
            }

            cartEvent.setEventCategory("ecommerce")
            cartEvent.setScreenName("nextgen home screen")
            val source = MyApplication.getInstance().previousScreenName.lowercase()
            cartEvent.setPreviousScreenName(source)
            cartEvent.setProductId(actionEvent.menuItem.id)
            cartEvent.setProductDisplayName(actionEvent.menuItem.name)
            // Each tap counts as one unit added or removed.
            cartEvent.setQuantity("1")
            cartEvent.setTotalPrice(actionEvent.menuItem.getTotalPrice(actionEvent.menuItem).toString())
            cartEvent.setCartId(
                PrefUtil.getString(
                    MyApplication.getInstance(), "pref_cart_id", ""
                )
            )

            // Size and crust names are looked up on the menu item from its selected size and crust
            // ids.
            cartEvent.setSizeName(
                actionEvent.menuItem.getSelectedSizeName(
                    actionEvent.menuItem.selectedSizeId
                )
            )
            cartEvent.setCrustName(
                actionEvent.menuItem.getSelectedCrutName(
                    actionEvent.menuItem.selectedCrustId
                )
            )
            cartEvent.setSectionPos(actionEvent.sectionPos)
            cartEvent.setItemName(actionEvent.menuItem.name.lowercase())
            cartEvent.cardType = (actionEvent.sectionName + " " + "card").lowercase()
            cartEvent.sectionPosition = sectionPosition
            cartEvent.positionInSection = positionInSection
            cartEvent.categoryName = actionEvent.menuItem.categoryName
            actionEvent.tripleStrikeEvents?.let {
                cartEvent.setTripleStrikeFirst(it?.first ?: "")
                cartEvent.setTripleStrikeSecond(it?.second ?: "")
                cartEvent.setTripleStrikeThird(it?.third ?: "")
            }
            if (actionEvent.menuType?.contains("DYNAMIC_COMBO", ignoreCase = false) == true) {
                cartEvent.setTripleStrikeFirst(
                    actionEvent.menuItem.dynamicComboDefinition.price?.regularPrice.toString())
                cartEvent.setTripleStrikeSecond(
                    actionEvent.menuItem.dynamicComboDefinition.price?.currentPrice.toString())
                cartEvent.setTripleStrikeThird(
                    actionEvent.menuItem.dynamicComboDefinition.price?.currentPrice?.let { currentPrice ->
                        actionEvent.menuItem.dynamicComboDefinition.price?.regularPrice?.minus(currentPrice)
                    }?.let { DecimalFormat("#.##").format(it) }.toString())
                cartEvent.comboName(
                    actionEvent.menuItem.dynamicComboDefinition.displayName)
                cartEvent.comboDescription(
                    actionEvent.menuItem.dynamicComboDefinition.description)
                cartEvent.setServes(
                    actionEvent.menuItem.dynamicComboDefinition.metadataMap?.serves?.values?.toString())
                cartEvent.setComboOfferText(offerText)
            }
            // Unlike the click event, a blank rating here is sent as the literal text "null", and
            // so is a null rating type.
            cartEvent.setProductRating(
                if ((isNotBlankString(actionEvent.menuItem.productRating))) actionEvent.menuItem.productRating.toString() else "null"
            )


            cartEvent.setProductRatingType(actionEvent.menuItem.productRatingType ?: "null")
            cartEvent.setCohortId(cohortId)
            cartEvent.setUserFrequency(userFrequency)
            // Only an add fires "Add To Cart" and also reports to TikTok and "add_to_cart". A
            // removal fires "Remove Item From Cart" and nothing else.
            if (actionEvent.subCategory.equals("add+", ignoreCase = true)) {
                cartEvent.fireEventByName("Add To Cart")
                TikTokEventHandler.trackAddToCart(
                    actionEvent.menuItem,
                    actionEvent.sectionPos,
                    actionEvent.sectionName,
                    sectionPosition = sectionPosition,
                    positionWithinSection = positionInSection,
                    currentScreenName = "nextgen home screen"
                )

                // The generic analytics parameters are built from the menu item, its total
                // toppings and its total price as a string.
                val analytics = Util.buildAnalyticsParams(
                    actionEvent.menuItem,
                    actionEvent.menuItem.totalToppings,
                    actionEvent.menuItem.getTotalPrice(actionEvent.menuItem).toString() + ""
                )
                Util.sendAnalyticsEvent(
                    MyApplication.getInstance().applicationContext,
                    "add_to_cart",
                    analytics
                )
            } else {
                cartEvent.fireEventByName("Remove Item From Cart")
            }
        }
    } catch (exc: java.lang.Exception) {
        // Only the exception message is logged under the view model's TAG. Nothing is rethrown, so
        // the caller never sees an analytics failure.
        DominosLog.logError(NextGenHomeViewModel.TAG, exc.message)
    }
}

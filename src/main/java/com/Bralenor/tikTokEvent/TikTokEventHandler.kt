/*
 * Reports home-screen impressions and add-to-cart actions to the TikTok Business SDK as analytics
 * events. Each public method builds one TTBaseEvent with a fixed event name and a set of text,
 * number or list properties, then hands it to TikTokBusinessSdk.trackTTEvent in a single call.
 * Every event also carries a current screen name and the previous screen name read from the
 * MyApplication singleton and lowercased. The object keeps no state of its own; cart, cohort,
 * frequency and algorithm values come from the preferences singleton at the moment of the call.
 * Every method wraps its work in a try/catch, so a failure is logged and that event is dropped
 * instead of reaching the caller.
 */
package com.Bralenor.tikTokEvent

import android.content.Context
import com.Bralenor.MyApplication
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.bralenor.srilanka.R
import com.tiktok.TikTokBusinessSdk
import com.tiktok.appevents.base.TTBaseEvent
import java.util.Locale

object TikTokEventHandler {

    /**
     * Short tag passed to the log helper when a tracking call fails.
     */
    private const val CLASS_NAME = "TikTokEventHandler"

    /**
     * Sends an "Impression" event for the full-menu section, where fromSection becomes
     * subSectionName and the category list is attached both as a list and as a count. menuCount is
     * built from menuCategories?.size.toString(), so three categories give "3", while a null list
     * gives the text "null" because Kotlin's toString on a null receiver returns that string.
     */
    fun trackFullMenuImpression(
        fromSection: String,
        sectionPos: String,
        menuCategories: List<String>?
    ) {
        try {
            // The builder chain evaluates every property argument, including the MyApplication
            // lookup, before trackTTEvent runs, so an exception in any of them skips the whole
            // event. Kotlin's lowercase() with no argument uses the root locale, so these calls
            // give the same result as the lowercase(Locale.ROOT) used in later methods.
            TikTokBusinessSdk.trackTTEvent(
                TTBaseEvent.newBuilder("Impression")
                    .addProperty("sectionName", "full menu")
                    .addProperty("userAction", "Impression")
                    .addProperty("sectionPosition", sectionPos)
                    .addProperty("subSectionName", fromSection)
                    .addProperty("menuCount", menuCategories?.size.toString())
                    .addProperty("menuCategories", menuCategories)
                    .addProperty("currentScreenName", "nextgen home screen")
                    .addProperty(
                        "previousScreenName",
                        MyApplication.getInstance().previousScreenName.lowercase()
                    )
                    .build()
            )
        } catch (e: Exception) {
            // Only the exception message is logged, and it may be null; the stack trace is not
            // passed to the log helper.
            DominosLog.logError(CLASS_NAME, e.message)
        }
    }

    /**
     * Sends a CSAT_NPS_IMPRESSION event, the only event here with no sectionName property;
     * categoryType goes in as eventCategory and may be null.
     */
    fun trackCsatNpsImpression(categoryType: String?) {
        try {
            TikTokBusinessSdk.trackTTEvent(
                TTBaseEvent.newBuilder("CSAT_NPS_IMPRESSION")
                    .addProperty("userAction", "Impression")
                    .addProperty("eventCategory", categoryType)
                    .addProperty("currentScreenName", "nextgen home screen")
                    .addProperty(
                        "previousScreenName",
                        MyApplication.getInstance().previousScreenName.lowercase()
                    )
                    .build()
            )
        } catch (e: Exception) {
            DominosLog.logError(CLASS_NAME, e.message)
        }
    }

    /**
     * Reports the bottom offer strip under sectionName "offer section", with the strip text itself
     * as eventCategory. trackOfferImpression differs: it uses the banner name and the section
     * "offer".
     */
    fun trackOfferStripImpression(stripText: String, offerType: String?) {
        try {
            TikTokBusinessSdk.trackTTEvent(
                TTBaseEvent.newBuilder("Impression")
                    .addProperty("sectionName", "offer section")
                    .addProperty("userAction", "Impression")
                    .addProperty("eventCategory", stripText)
                    .addProperty("offerType", offerType)
                    .addProperty("subCategory", "bottom strip")
                    .addProperty("currentScreenName", "nextgen home screen")
                    .addProperty(
                        "previousScreenName",
                        MyApplication.getInstance().previousScreenName.lowercase()
                    )
                    .build()
            )
        } catch (e: Exception) {
            DominosLog.logError(CLASS_NAME, e.message)
        }
    }

    /**
     * Reports one offer banner. The banner name is lowercased through ?., so a null name yields a
     * null eventCategory instead of throwing, and "Weekend Deal" becomes "weekend deal". The
     * integer slot index is converted to text, so slot 2 is sent as "2".
     */
    fun trackOfferImpression(
        bannerName: String?,
        sectionPosition: String,
        positionWithInSection: Int,
        offerType: String?
    ) {
        try {
            TikTokBusinessSdk.trackTTEvent(
                TTBaseEvent.newBuilder("Impression")
                    .addProperty("sectionName", "offer")
                    .addProperty("userAction", "Impression")
                    .addProperty("sectionPosition", sectionPosition)
                    .addProperty(
                        "positionWithinSection",
                        positionWithInSection.toString()
                    )
                    .addProperty("offerType", offerType)
                    .addProperty("eventCategory", bannerName?.lowercase())
                    .addProperty("currentScreenName", "nextgen home screen")
                    .addProperty(
                        "previousScreenName",
                        MyApplication.getInstance().previousScreenName.lowercase()
                    )
                    .build()
            )
        } catch (e: Exception) {
            DominosLog.logError(CLASS_NAME, e.message)
        }
    }

    /**
     * Reports the order-type section. The nullable Int sectionPosition goes to addProperty as a
     * number without being converted to text, as trackProductImpression also does with its Int.
     */
    fun trackOrderTypeImpression(sectionPosition: Int?) {
        try {
            TikTokBusinessSdk.trackTTEvent(
                TTBaseEvent.newBuilder("Impression")
                    .addProperty("userAction", "Impression")
                    .addProperty("sectionName", "orderType")
                    .addProperty("sectionPosition", sectionPosition)
                    .addProperty("currentScreenName", "nextgen home screen")
                    .addProperty(
                        "previousScreenName",
                        MyApplication.getInstance().previousScreenName.lowercase()
                    )
                    .build()
            )
        } catch (e: Exception) {
            DominosLog.logError(CLASS_NAME, e.message)
        }
    }

    /**
     * Reports the hamburger menu in the top bar together with the login state read through
     * PrefUtil under "is_login" with a default of false. A stored true gives loginStatus "yes",
     * and a missing or false value gives "no". The context is handed to PrefUtil as received,
     * possibly null.
     */
    fun trackHamburgerMenuImpression(context: Context?) {
        try {
            TikTokBusinessSdk.trackTTEvent(
                TTBaseEvent.newBuilder("Impression")
                    .addProperty("userAction", "Impression")
                    .addProperty("sectionName", "topBar")
                    .addProperty("eventCategory", "hamburger menu")
                    .addProperty(
                        "loginStatus",
                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            "yes"
                        } else {
                            "no"
                        }
                    )
                    .addProperty("currentScreenName", "nextgen home screen")
                    .addProperty(
                        "previousScreenName",
                        MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT)
                    )
                    .addProperty(
                        "previousScreenName",
                        MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT)
                    )
                    .build()
            )
        } catch (e: Exception) {
            DominosLog.logError(CLASS_NAME, e.message)
        }
    }


    /**
     * Reports one product tile. sectionPosition stays an Int, while positionWithinSection arrives
     * as text. An empty productTypeTag is replaced by "na", and the same value fills both
     * sellerType and productRatingType, so a tag such as "new" appears twice. A null product
     * yields a null eventCategory and an empty-string productRating.
     */
    fun trackProductImpression(
        sectionName: String,
        sectionPosition: Int,
        positionWithinSection: String,
        productTypeTag: String,
        product: MenuItemModel?
    ) {
        try {
            TikTokBusinessSdk.trackTTEvent(
                TTBaseEvent.newBuilder("Impression")
                    .addProperty("sectionName", sectionName)
                    .addProperty("userAction", "Impression")
                    .addProperty("sectionPosition", sectionPosition)
                    .addProperty("positionWithinSection", positionWithinSection)
                    .addProperty("eventCategory", product?.name?.lowercase())
                    .addProperty(
                        "sellerType",
                        if (productTypeTag.isEmpty()) "na" else productTypeTag
                    )
                    .addProperty("productRating", product?.productRating ?: "")
                    .addProperty(
                        "productRatingType",
                        if (productTypeTag.isEmpty()) "na" else productTypeTag
                    )
                    .addProperty("currentScreenName", "nextgen home screen")
                    .addProperty(
                        "previousScreenName",
                        MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT)
                    )
                    .build()
            )
        } catch (e: Exception) {
            DominosLog.logError(CLASS_NAME, e.message)
        }
    }

    /**
     * Reports an Add_TO_CART event from a full MenuItemModel. quantity is always the text "1", and
     * price is the model's own getTotalPrice result converted to text. The optional section and
     * position arguments default to null and are passed through unchanged. currentScreenName is
     * required here, whereas the impression methods hard-code the home screen name.
     */
    fun trackAddToCart(
        menuItem: MenuItemModel,
        itemPosition: String? = null,
        sectionName: String? = null,
        subSectionName: String? = null,
        sectionPosition: String? = null,
        positionWithinSection: String? = null,
        ingredientsList: ArrayList<String>? = null,
        toppingsList: ArrayList<String>? = null,
        cheeseAndSauceList: ArrayList<String>? = null,
        customization: String? = null,
        currentScreenName: String
    ) {
        // preferredVegToppings and preferredNonVegToppings are sent only when the Util helper
        // returns a non-null, non-empty list, in its lowercased toString form; for example, a list
        // of Onion and Corn becomes "[onion, corn]". An empty result sends null.
        // preferredToppingsCount adds the two list sizes directly. defaultToppingsList and its
        // count follow the same pattern with toppingIdsToNames.
        try {
            // cartID, cohortId, userFrequency and algoType are read from the preferences singleton
            // at send time, each with an empty string as the default. The three caller lists
            // (ingredients, toppings, cheese and sauce) are attached as given when non-empty; an
            // empty or null list becomes null.
            TikTokBusinessSdk.trackTTEvent(
                TTBaseEvent.newBuilder("Add_TO_CART")
                    .addProperty(
                        "cartID", DominosPreferences.getInstance().getString(
                        "pref_cart_id", ""
                    )
                    )
                    .addProperty(
                        "quantity", "1"
                    )
                    .addProperty(
                        "price", menuItem.getTotalPrice(menuItem).toString()
                    )
                    .addProperty(
                        "itemSku", menuItem.id
                    )
                    .addProperty(
                        "itemName", menuItem.name
                    )
                    .addProperty(
                        "itemSize", menuItem.getSelectedSizeName(menuItem.selectedSizeId)
                    )
                    .addProperty(
                        "itemCrust", menuItem.getSelectedCrutName(menuItem.selectedCrustId)
                    )
                    .addProperty(
                        "preferredVegToppings",
                        if(
                            (Util.getFilteredToppingNames(menuItem.addToppings) != null) &&
                            (Util.getFilteredToppingNames(menuItem.addToppings).size > 0)
                        )Util.getFilteredToppingNames(menuItem.addToppings)?.toString()?.lowercase() ?: "" else null
                    )
                    .addProperty(
                        "customization", customization
                    )
                    .addProperty(
                        "preferredNonVegToppings",
                        if(
                            (Util.getToppingNames(menuItem.addToppings) != null) &&
                            (Util.getToppingNames(menuItem.addToppings).size > 0)
                        )Util.getToppingNames(menuItem.addToppings)?.toString()?.lowercase() ?: "" else null
                    )
                    .addProperty(
                        "preferredToppingsList", UtilKt.getAddToppingsText(menuItem)
                    )
                    .addProperty(
                        "preferredToppingsCount",
                        Util.getFilteredToppingNames(menuItem.addToppings).size + Util.getToppingNames(menuItem.addToppings).size
                    )
                    .addProperty(
                        "defaultToppingsList",
                        if(
                            (Util.toppingIdsToNames(menuItem.defaultToppings) != null) &&
                            (Util.toppingIdsToNames(menuItem.defaultToppings).size > 0)
                        )Util.toppingIdsToNames(menuItem.defaultToppings)?.toString()?.lowercase() ?: "" else null
                    )
                    .addProperty(
                        "defaultToppingsListCount",
                        Util.toppingIdsToNames(menuItem.defaultToppings).size
                    )
                    .addProperty(
                        "totalToppingsList", UtilKt.getToppingsSummary(menuItem)
                    )
                    .addProperty(
                        "totalToppingsListCount", UtilKt.getMenuItemCount(menuItem)
                    )
                    .addProperty(
                        "sectionPosition", sectionPosition
                    )
                    .addProperty(
                        "itemPOSITION", itemPosition
                    )
                    .addProperty(
                        "positionWithinSection", positionWithinSection
                    )
                    .addProperty(
                        "sectionName", sectionName
                    )
                    .addProperty(
                        "subSectionName", subSectionName
                    )
                    .addProperty(
                        "cohortId",
                        DominosPreferences.getInstance().getString(
                            "pref_cohort_id",
                            ""
                        )
                    )
                    .addProperty(
                        "userFrequency", DominosPreferences.getInstance().getString(
                            "pref_user_frequency", ""
                        ) as String
                    )
                    .addProperty(
                        "productRating",menuItem.productRating.takeIf { s-> true }
                    )
                    .addProperty(
                        "productRatingType",menuItem.productRatingType.takeIf { s-> true }
                    )
                    .addProperty(
                        "ingredientsList",if(ingredientsList != null && ingredientsList.size > 0) ingredientsList else null
                    )
                    .addProperty(
                        "toppingsList",if(toppingsList != null && toppingsList.size > 0) toppingsList else null
                    )
                    .addProperty(
                        "cheeseAndSauceList",if(cheeseAndSauceList != null && cheeseAndSauceList.size > 0) cheeseAndSauceList else null
                    )
                    .addProperty(
                        "algoType", DominosPreferences.getInstance().getString(
                            "pref_ds_cross_sell_algo",""
                        )
                    )
                    .addProperty("currentScreenName", currentScreenName)
                    .addProperty(
                        "previousScreenName",
                        MyApplication.getInstance().previousScreenName.lowercase()
                    )
                    .build()
            )
        } catch (e: Exception) {
            // A failure anywhere in this long chain discards the whole Add_TO_CART event and
            // leaves only a log line. That includes the price calculation, the topping helpers and
            // the preference reads.
            DominosLog.logError(CLASS_NAME, e.message)
        }
    }


    /**
     * Sends the same Add_TO_CART event name as trackAddToCart, built from separate values instead
     * of a MenuItemModel. quantity is the caller's itemCountInCategory as a number, and price is
     * the caller's text. finalToppings is attached as a nested list under totalToppingsList.
     * category becomes productCategory, a property trackAddToCart does not send.
     */
    fun trackAddToCartByDetails(
        itemSku: String?,
        sectionName: String,
        itemName: String? = null,
        itemCountInCategory: Int?,
        itemPrice: String?,
        category: String?,
        screenName: String?,
        size: String? = null,
        crust: String? = null,
        finalToppings: ArrayList<ArrayList<String>>? = null
    ) {
        try {
            // Only the cart id and user frequency come from preferences in this variant. cohortId,
            // algoType, ratings and the separate topping lists are not sent.
            TikTokBusinessSdk.trackTTEvent(
                TTBaseEvent.newBuilder("Add_TO_CART")
                    .addProperty(
                        "cartID", DominosPreferences.getInstance().getString(
                        "pref_cart_id", ""
                    )
                    )
                    .addProperty(
                        "itemSku", itemSku
                    )
                    .addProperty(
                        "sectionName", sectionName
                    )
                    .addProperty(
                        "itemName", itemName
                    )
                    .addProperty(
                        "quantity", itemCountInCategory
                    )
                    .addProperty(
                        "price", itemPrice
                    )
                    .addProperty(
                        "itemSize", size
                    )
                    .addProperty(
                        "itemCrust", crust
                    )
                    .addProperty(
                        "totalToppingsList", finalToppings
                    )
                    .addProperty(
                        "productCategory", category
                    )
                    .addProperty(
                        "userFrequency", DominosPreferences.getInstance().getString(
                            "pref_user_frequency", ""
                        ) as String
                    )
                    .addProperty("currentScreenName", screenName)
                    .addProperty(
                        "previousScreenName",
                        MyApplication.getInstance().previousScreenName.lowercase()
                    )
                    .build()
            )
        } catch (e: Exception) {
            // Logs under javaClass.name, which for this object is the fully qualified class name
            // rather than CLASS_NAME. Filtering logs by the short tag therefore does not show
            // failures from this method.
            DominosLog.logError(javaClass.name, e.message)
        }
    }

    /**
     * Reports the distance shown for an order type under its own Distance_Impression event name.
     * The order type becomes eventCategory, and its Int slot orderTypeSectionPos is sent as text
     * under positionWithinSection, so 1 becomes "1". distance is passed exactly as given, with
     * nothing added.
     */
    fun trackDistanceImpression(
        orderType: String,
        orderTypeSectionPos: Int,
        distance: String,
        sectionPosition: String
    ) {
        try {
            TikTokBusinessSdk.trackTTEvent(
                TTBaseEvent.newBuilder("Distance_Impression")
                    .addProperty("sectionName", "orderType")
                    .addProperty("userAction", "Impression")
                    .addProperty("sectionPosition", sectionPosition)
                    .addProperty("distance", distance)
                    .addProperty(
                        "positionWithinSection",
                        orderTypeSectionPos.toString()
                    )
                    .addProperty("eventCategory", orderType)
                    .addProperty("currentScreenName", "nextgen home screen")
                    .addProperty(
                        "previousScreenName",
                        MyApplication.getInstance().previousScreenName.lowercase()
                    )
                    .build()
            )
        } catch (e: Exception) {
            DominosLog.logError(CLASS_NAME, e.message)
        }
    }

    /**
     * Reports the location bar. eventCategory is the text of a string resource looked up through
     * MyApplication's resources at call time, so the value sent depends on the resource
     * configuration in effect.
     */
    fun trackLocationBarImpression(sectionPosition: String?) {
        try {
            TikTokBusinessSdk.trackTTEvent(
                TTBaseEvent.newBuilder("Impression")
                    .addProperty("userAction", "Impression")
                    .addProperty("sectionName", "locationBar")
                    .addProperty("sectionPosition", sectionPosition)
                    .addProperty(
                        "eventCategory",
                        MyApplication.getInstance().resources.getString(
                            R.string.txt_give_us_your_exact_location_for_a_seamless_delivery
                        )
                    )
                    .addProperty("currentScreenName", "nextgen home screen")
                    .addProperty(
                        "previousScreenName",
                        MyApplication.getInstance().previousScreenName.lowercase()
                    )
                    .build()
            )
        } catch (e: Exception) {
            // A lookup of a missing resource would raise Resources.NotFoundException, which this
            // catch logs like any other failure.
            DominosLog.logError(CLASS_NAME, e.message)
        }
    }
}

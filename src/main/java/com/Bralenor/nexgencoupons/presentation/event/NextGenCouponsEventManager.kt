/*
 * Builds and fires analytics events for the coupon screen, its exclusive-coupon layover, cart item
 * actions and coupon results. Most methods take the `generalEvents` builder from `JFlEvents`,
 * chain setters for the event's fields and finish with `fireEventByName`. `trackScreen` uses
 * `screenViewEvents` instead, and `trackCouponResult` builds named events through `EventBuilder`.
 * Each method wraps its whole body in a try/catch that only logs, so an error while filling or
 * firing an event is never passed to the caller. The only state kept here is the single shared
 * instance; every other value is read at call time from arguments, `MyApplication` or `PrefUtil`.
 */
package com.Bralenor.nexgencoupons.presentation.event

import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.getOfferLabel
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.getCartProducts
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.getDisplayPrice
import androidx.core.content.ContextCompat
import com.Bralenor.MyApplication
import com.Bralenor.analytics.GeneralEvents
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.nexgencoupons.data.models.ExplodingCouponBar
import com.Bralenor.nexgencoupons.data.models.GenericCouponBar
import com.Bralenor.nexgencoupons.data.models.MilestoneCouponBar
import com.Bralenor.nexgencoupons.data.models.NextGenCouponsParams
import com.Bralenor.nexgencoupons.data.models.NextGenOfferModuleData
import com.Bralenor.nexgencoupons.data.models.NextGenOffersData
import com.Bralenor.nexgencoupons.presentation.util.CouponModuleBuilder
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions
import com.Bralenor.nextGenCart.util.toCouponExpiryValue
import com.Bralenor.nextGenCart.util.mapOfferStatusLabel
import com.Bralenor.utils.CartStatusHelper
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.StringExtensions
import com.bralenor.srilanka.R

/**
 * Holds no fields of its own, so callers may call any method in any order through the one shared
 * instance.
 */
class NextGenCouponsEventManager {

    companion object {
        /**
         * Set on the first `getInstance` call and reused by every later call.
         */
        private lateinit var mEventManager: NextGenCouponsEventManager

        private val TAG = NextGenCouponsEventManager::class.java.simpleName

        /**
         * Creates the instance only when the lateinit field is still unset, so repeated calls
         * return the same object.
         */
        fun getInstance(): NextGenCouponsEventManager {
            if (!::mEventManager.isInitialized) {
                mEventManager = NextGenCouponsEventManager()
            }
            return mEventManager
        }
    }

    /**
     * Fires "coupon_details" for one coupon. The fallback for `previousScreenName` is read from
     * `MyApplication` each time the argument is omitted. When `offerData` is null, the
     * description, value proposition, rank and section all stay null.
     */
    fun trackCouponDetails(
        eventCategory: String? = null,
        eventAction: String? = null,
        previousScreenName: String? = MyApplication.getInstance().selectedAddressId,
        screenName: String? = "NextGenCoupons",
        sectionName: String? = null,
        couponCode: String? = null,
        offerData: NextGenOffersData? = null,
        isCloseEvent: Boolean = false,
        isFromExclusiveCouponBottomSheet: Boolean = false
    ) {
        try {

            var valuePropositionText: String? = null
            var couponDescription: String? = null
            var couponRank: String? = null
            var optionPosition: String? = null

            // Picks the first non-blank message in this order: exact saving, HTML saving, default
            // HTML, default saving. If all four are blank it uses "". For example, with a blank
            // exact message and an HTML message of "Save 50", the HTML message is used.
            offerData?.let { data ->
                valuePropositionText = when {
                    StringExtensions.isNotBlankString(data.offerData.exactSavingMessage) ->
                        data.offerData.exactSavingMessage
                    StringExtensions.isNotBlankString(data.offerData.htmlSavingMessage) ->
                        data.offerData.htmlSavingMessage
                    StringExtensions.isNotBlankString(data.offerData.defaultHtmlMessage) ->
                        data.offerData.defaultHtmlMessage
                    StringExtensions.isNotBlankString(data.offerData.defaultSavingMessage) ->
                        data.offerData.defaultSavingMessage
                    else -> ""
                }

                // Falls back to `getOfferLabel()` when the description is blank, so the object id
                // still names the coupon.
                couponDescription = if (StringExtensions.isNotBlankString(data.offerData.description)) {
                    data.offerData.description
                } else {
                    data.getOfferLabel()
                }

                // Converts the raw numbers to text as they are, so a rank of -1 is sent as "-1"
                // here. `trackCouponApplicationStatus` maps that case to "NA" instead.
                couponRank = data.rankPosition.toString()
                optionPosition = data.optionPosition.toString()
            }

            JFlEvents.getInstance().generalEvents
                .setEventCategory(eventCategory)
                .setEventAction(eventAction)
                .setPreviousScreenName(previousScreenName)
                .setScreenName(screenName)
                .setSectionName(sectionName)
                .setCouponCode(couponCode)
                .setObjectId(couponDescription)
                .setValueProposition(valuePropositionText)
                .apply {
                    // Outside the exclusive-coupon sheet, the object id set above as the
                    // description is replaced by the coupon code. Rank and section are added only
                    // in this branch. Inside the sheet, the description stays as the object id and
                    // no rank or section is set.
                    if (!isFromExclusiveCouponBottomSheet) {
                        // A close event sends null rank and section even when `offerData` supplied
                        // them.
                        setCouponRank(if (isCloseEvent) null else couponRank)
                        setCouponSection(if (isCloseEvent) null else optionPosition)
                        setObjectId(couponCode)
                    }
                }

                .fireEventByName("coupon_details")
        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons", e.message)
        }
    }

    /**
     * Fires an event under the caller's `eventName` with many optional cart and item fields, each
     * passed straight to its setter. Rank, section and coupon state come from `offerData`, and
     * only when the matching flag asks for them.
     */
    fun trackCouponEvent(
        eventCategory: String? = null,
        eventAction: String? = null,
        eventName: String,
        previousScreenName: String? = MyApplication.getInstance().selectedAddressId,
        screenName: String? = "NextGenCoupons",
        sectionName: String? = null,
        subSectionName: String? = null,
        isCouponRank: Boolean,
        isCouponSection: Boolean,
        couponCode: String? = null,
        numberOfItems: String? = null,
        offerData: NextGenOffersData? = null,
        cartValue: String? = null,
        itemSku: String? = null,
        itemName: String? = null,
        itemPosition: String? = null,
        itemPrice: String? = null,
        itemCategory: String? = null,
            cartId: String?=null,
        amountNeededToActivateCoupon: String? = null,
        isCouponState : Boolean? = null,
        itemsAdded: String? = null,
        isDiscountedItem : Boolean? = null,
        valueAdded : String? = null,
        discount : String? = null
        ) {
        try {
            var couponRank: String? = null
            var couponSection: String? = null
            var currentCouponState :String? =null
            // Without `offerData`, rank, section and state all stay null whatever flags are
            // passed.
            if (offerData != null) {
                if (isCouponRank) {
                    couponRank = offerData.rankPosition.toString()
                }
                if (isCouponSection) {
                    couponSection = offerData.optionPosition.toString()
                }

                // The state is filled only when `isCouponState` is exactly true, so both null and
                // false leave it out.
                if(isCouponState==true){
                    // The status is compared ignoring case. For example, "applied" or "APPLIED"
                    // gives "Active", while "REJECTED" or an empty status gives "InActive".
                    currentCouponState = if (offerData.offerData.status.equals("APPLIED",true)) "Active" else "InActive"
                }

                if(offerData.bottomBarData!=null){
                    try {
                        if(offerData.bottomBarData is GenericCouponBar){
                            (offerData.bottomBarData as GenericCouponBar).bottomText
                        }
                    } catch (e: Exception) {
                        DominosLog.logError("NextGenCoupons", e.message)
                    }
                }
            }   else{
                currentCouponState = null
            }

            // Maps the three-way flag to text: true gives "yes", false gives "no" and null leaves
            // the field unset.
            val discountedItemLabel = when(isDiscountedItem){
                true -> "yes"
                false ->"no"
                else -> null
            }

            JFlEvents.getInstance().generalEvents
                .setEventCategory(eventCategory)
                .setEventAction(eventAction)
                .setPreviousScreenName(previousScreenName)
                .setScreenName(screenName)
                .setSectionName(sectionName)
                .setEventLabel2(subSectionName)
                .setCouponCode(couponCode)
                .setTimeStamp(System.currentTimeMillis().toString())
                .setCouponRank(couponRank)
                .setCouponSection(couponSection)
                .setNumOfItem(numberOfItems)
                .setCartValue(cartValue)
                .setItemSku(itemSku)
                .setItemName(itemName)
                .setItemPosition(itemPosition)
                .setItemCategory(itemCategory)
                .setItemPrice(itemPrice)
                .setCartId(cartId)
                .setAmountToActivateCoupon(amountNeededToActivateCoupon)
                .setCouponState(currentCouponState)
                .setComboProductIds(itemsAdded)
                .setDiscountedPrice(valueAdded)
                .setDiscounted(discountedItemLabel)
                .setCouponDiscount(discount)
                .fireEventByName(eventName)
        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons", e.message)
        }
    }

    /**
     * Fires "applyClick" for the Apply tap after an exclusive coupon is unlocked. Every field
     * except the coupon code is fixed.
     */
    fun trackExclusiveCouponApply(couponCode:String?){
        try {
            JFlEvents.getInstance().generalEvents
                .setEventCategory("Exclusive Coupon Layover")
                .setEventLabel("Post-Unlock of Exclusive Coupon")
                .setEventAction("Apply Click")
                .setSectionName("Exclusive Offers")
                .setPreviousScreenName(MyApplication.getInstance().selectedAddressId)
                .setScreenName("NextGenCoupons")
                .setCouponCode(couponCode)
                .fireEventByName("applyClick")
        }catch (e: Exception) {
            DominosLog.logError("NextGenCoupons", e.message)
        }
    }

    /**
     * Chooses one of three result events by `type`. Type 1 is a successful apply carrying the code
     * and cart id, type 2 is an error carrying the code, message and cart id, and type 3 is an
     * apply carrying only the payment mode. Any other `type` builds nothing.
     */
    fun trackCouponResult(
        couponCode: String? = null,
        screenName: String? = "NextGenCoupons",
        message: String? = null,
        paymentOption: PaymentOptions?=null,
        type: Int) {
        when (type) {
            1 -> {
                try {
                    // The cart id is read from the "pref_cart_id" preference, with "" as the
                    // fallback when no id is stored.
                    EventBuilder.createNamed("Coupon Applied")
                        .withObjectAttribute("Coupon Code", couponCode)
                        .withObjectAttribute(
                            "Cart ID",
                            PrefUtil.getString(MyApplication.getInstance(), "pref_cart_id", "")
                        )
                        .withScreenName(screenName)
                        .build()
                } catch (e: Exception) {
                    DominosLog.logError("NextGenCoupons", e.message)
                }
            }
            2 -> {
                try {
                    EventBuilder.createNamed("Coupon Error")
                        .withObjectAttribute("Coupon Code", couponCode)
                        .withObjectAttribute("Error", message)
                        .withObjectAttribute(
                            "Cart ID",
                            PrefUtil.getString(MyApplication.getInstance(), "pref_cart_id", "")
                        )
                        .withScreenName(screenName)
                        .build()
                } catch (e: Exception) {
                    DominosLog.logError("NextGenCoupons", e.message)
                }
            }
            3 -> {
                try {
                    // Uses the same "Coupon Applied" name as type 1 but sends no coupon code. It
                    // records only that an offer was applied and the payment option's id, which is
                    // null when `paymentOption` is null.
                    EventBuilder.createNamed("Coupon Applied")
                        .withObjectAttribute("Coupon/Offer Applied", true)
                        .withObjectAttribute("Payment Mode", paymentOption?.paymentId)
                        .withScreenName(screenName)
                        .build()
                } catch (e: Exception) {
                    DominosLog.logError("NextGenCoupons", e.message)
                }
            }
        }
    }

    /**
     * Fires "applyClick" with the caller's category, section and coupon code. The action defaults
     * to "Apply Click".
     */
    fun trackApplyClick(
        eventCategory: String? = null,
        eventAction: String? = "Apply Click",
        sectionName: String? = null,
        previousScreenName: String? = MyApplication.getInstance().selectedAddressId,
        screenName: String? = "NextGenCoupons",
        couponCode: String? = null
    ) {
        try {
            JFlEvents.getInstance().generalEvents
                .setEventCategory(eventCategory)
                .setEventAction(eventAction)
                .setSectionName(sectionName)
                .setPreviousScreenName(previousScreenName)
                .setScreenName(screenName)
                .setCouponCode(couponCode)
                .fireEventByName("applyClick")
        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons", e.message)
        }
    }

    /**
     * Fires "Offers_screen" with the outcome of an apply attempt. The status defaults to
     * "SUCCESS", and the failure message is sent only when the caller supplies one.
     */
    fun trackCouponApplicationStatus(
        eventCategory: String? = null,
        eventAction: String? = "Coupon Application status",
        previousScreenName: String? = MyApplication.getInstance().selectedAddressId,
        screenName: String? = "NextGenCoupons",
        sectionName: String? = null,
        couponCode: String? = null,
        couponApplicationStatus: String? = "SUCCESS",
        couponFailureMessage: String? = null,
        offerData: NextGenOffersData? = null,
        cartValue: String? = null
    ) {
        try {
            var couponDescription: String? = null
            var valuePropositionText: String? = null
            var couponRank: String? = null
            var couponSection: String? = null
            var nudgeName: String? = null


            // The message priority here is the reverse of `trackCouponDetails`: default saving
            // first, then default HTML, HTML saving and exact saving. The same offer can therefore
            // report different value propositions in the two events.
            offerData?.let { data ->
                valuePropositionText = when {
                    StringExtensions.isNotBlankString(data.offerData.defaultSavingMessage) ->
                        data.offerData.defaultSavingMessage
                    StringExtensions.isNotBlankString(data.offerData.defaultHtmlMessage) ->
                        data.offerData.defaultHtmlMessage
                    StringExtensions.isNotBlankString(data.offerData.htmlSavingMessage) ->
                        data.offerData.htmlSavingMessage
                    StringExtensions.isNotBlankString(data.offerData.exactSavingMessage) ->
                        data.offerData.exactSavingMessage
                    else -> ""
                }

                // A blank description is sent as "" rather than null or the offer label.
                couponDescription = when {
                    StringExtensions.isNotBlankString(data.offerData.description) -> data.offerData.description
                    else -> ""
                }

                // Any rank whose text starts with "-1" becomes "NA". For example, -1 gives "NA"
                // and 3 gives "3", but -12 also starts with "-1" and gives "NA".
                couponRank = if (data.rankPosition.toString().startsWith("-1", ignoreCase = true)) {
                    "NA"
                } else {
                    data.rankPosition.toString()
                }

                couponSection = if (data.optionPosition.toString().startsWith("-1", ignoreCase = true)) {
                    "NA"
                } else {
                    data.optionPosition.toString()
                }

                // The nudge name stays null when there is no bottom bar. It is set to "" first, so
                // if the `when` below throws, the event still goes out with "".
                if (data.bottomBarData != null) {
                    nudgeName = ""
                    try {
                        nudgeName = when (data.bottomBarData) {
                            is GenericCouponBar -> {
                                (data.bottomBarData as GenericCouponBar).bottomText
                            }
                            is ExplodingCouponBar -> {
                                val bottomBar = data.bottomBarData as ExplodingCouponBar
                                // An exploding bar is reported only once its timer threshold is
                                // below the offer timestamp. For example, `showTimerBefore` 100
                                // with timestamp 200 gives "Exploding Coupon", while 300 with 200
                                // gives "".
                                if (bottomBar.expireTime.showTimerBefore < data.offerData.timestamp) {
                                    "Exploding Coupon"
                                } else {
                                    ""
                                }
                            }
                            is MilestoneCouponBar -> {
                                "Milestone Coupon"
                            }
                            else -> ""
                        }
                    } catch (e: Exception) {
                        DominosLog.logError("NextGenCoupons", e.message)
                    }
                }
            }

            JFlEvents.getInstance().generalEvents
                .setEventCategory(eventCategory)
                .setEventAction(eventAction)
                .setPreviousScreenName(previousScreenName)
                .setScreenName(screenName)
                .setSectionName(sectionName)
                .setObjectId(couponCode)
                .setCouponDescriptionSummary(couponDescription)
                .setValueProposition(valuePropositionText)
                .setCouponRank(couponRank)
                .setCouponSection(couponSection)
                .setCartValue(cartValue)
                .setCouponFailureMessage(couponFailureMessage)
                .setCouponStatus(couponApplicationStatus)
                .setCouponSub2Summary(nudgeName)
                .fireEventByName("Offers_screen")
        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons", e.message)
        }
    }

    /**
     * Fires "coupon_page_launched" for the coupon page, with counts taken from the loaded modules.
     * `ngcParams` must be non-null. A null value throws at `ngcParams!!`, the catch logs it and no
     * event is fired.
     */
    fun trackCouponPageLaunch(
        eventCategory: String? = "Coupon Page Launched",
        sectionName: String? = "All Coupons",
        eventAction: String? = "Launch",
        previousScreenName: String? = MyApplication.getInstance().selectedAddressId,
        screenName: String? = "NextGenCoupons",
        moduleData: ArrayList<NextGenOfferModuleData>? = null,
        ngcParams: NextGenCouponsParams? = null,
    ) {
        try {
            val nextGenOffersViewExtensions = NextGenOffersViewExtensions
            // Every count below is computed by `CouponModuleBuilder` from the same `moduleData`
            // list, so all totals describe one snapshot of the page.
            val couponModuleBuilder = CouponModuleBuilder
            JFlEvents.getInstance().generalEvents
                .setEventCategory(eventCategory)
                .setEventAction(eventAction)
                .setSectionName(sectionName)
                .setPreviousScreenName(previousScreenName)
                .setScreenName(screenName)
                .setEventLabelSource(ngcParams!!.source)
                .setPreAppliedCouponCodeStatus(PrefUtil.getString(MyApplication.getInstance(), "pref_selected_deal_id", ""))
                .setCartValue(ngcParams.getDisplayPrice())
                .setCartStatuses(ngcParams.getCartProducts())
                .setTotalCouponValue(couponModuleBuilder.countOffers(moduleData).toString())
                .setValidCouponValue(couponModuleBuilder.countOffersByStatus(moduleData, true).toString())
                .setInvalidCouponValue(couponModuleBuilder.countOffersByStatus(moduleData, false).toString())
                .setExclusiveCouponValue(couponModuleBuilder.countExclusiveCoupons(moduleData).toString())
                .setCouponNameList(couponModuleBuilder.joinOfferNames(moduleData))
                .setAddItemsToUnlockCouponValue(couponModuleBuilder.countBottomBarAddItems(moduleData).toString())
                .setBestOfferCouponValue(couponModuleBuilder.countOffersForModule(moduleData, "BEST_OFFERS").toString())
                .setOtherOfferCouponValue(couponModuleBuilder.countOffersForModule(moduleData, "OTHER_OFFERS").toString())
                .setPaymentOfferCouponValue(couponModuleBuilder.countOffersForModule(moduleData, "PAYMENT_OFFERS").toString())
                .setComboSavingsValue(couponModuleBuilder.hasOnlyComboSavings(moduleData, ngcParams).toString())
                .fireEventByName("coupon_page_launched")
        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons", e.message)
        }
    }

    /**
     * The old coupon page's launch event: the counts that page took from its own offer lists, and
     * the cart's value and contents from the cart it was opened with.
     */
    fun trackCouponPageEvent(
        eventCategory: String?,
        sectionName: String?,
        eventAction: String?,
        source: String?,
        previousScreenName: String?,
        screenName: String?,
        totalCouponCount: Int,
        paymentOfferCount: Int,
        otherOfferCount: Int,
        validCouponCount: Int,
        invalidCouponCount: Int,
        cart: ServerCartItem?,
    ) {
        // Sends the same event name and fields as `trackCouponPageLaunch`, except that the
        // exclusive, add-items, best-offer and combo counts are not set.
        try {
            // A null cart leaves `products` null, so every cart status becomes "" and the cart
            // value is sent as "".
            val products = cart?.validItems
            JFlEvents.getInstance().generalEvents
                .setEventCategory(eventCategory)
                .setEventAction(eventAction)
                .setSectionName(sectionName)
                .setPreviousScreenName(previousScreenName)
                .setScreenName(screenName)
                .setEventLabelSource(source)
                .setPreAppliedCouponCodeStatus(PrefUtil.getString(MyApplication.getInstance(), "pref_selected_deal_id", ""))
                .setCartValue(cart?.price ?: "")
                .setCartStatuses(products)
                .setTotalCouponValue(totalCouponCount.toString())
                .setValidCouponValue(validCouponCount.toString())
                .setInvalidCouponValue(invalidCouponCount.toString())
                .setOtherOfferCouponValue(otherOfferCount.toString())
                .setPaymentOfferCouponValue(paymentOfferCount.toString())
                .fireEventByName("coupon_page_launched")
        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons", e.message)
        }
    }

    /** The cart's veg, combo, side, pizza and pizza-mania statuses, as every coupon page event reports them. */
    private fun GeneralEvents.setCartStatuses(products: ArrayList<ServerCartItem.Product>?): GeneralEvents =
        setNonVegStatus(if (products != null) CartStatusHelper.getCartNonVegStatus(products) else "")
            .setComboStatus(cartTypeStatus(products, CartStatusHelper.ProductCategory2.COMBOS.value))
            .setSideStatus(cartTypeStatus(products, CartStatusHelper.ProductCategory2.SIDES.value))
            .setPizzaStatus(cartTypeStatus(products, CartStatusHelper.ProductCategory2.PIZZA.value))
            .setPizzaManiaStatus(cartTypeStatus(products, CartStatusHelper.ProductCategory2.PIZZA_MANIA.value))

    /**
     * Returns "" for a null product list instead of calling `CartStatusHelper`, so the status
     * setters always receive a string.
     */
    private fun cartTypeStatus(products: ArrayList<ServerCartItem.Product>?, type: String) =
        if (products != null) CartStatusHelper.getCartProductTypeStatus(products, type) else ""

    /**
     * Fires "Excl_Influ_Coupon" when unlocking an exclusive coupon fails. The three coupon-related
     * defaults of "NA" are sent when the caller omits them.
     */
    fun trackExclusiveCouponLayover(
        isApiFailBottomSheet: Boolean,
        apiLoadTimeInMillis: String,
        apiFailureReason: String? = null,
        isApiFirstAttempt: Boolean,
        baseCouponCode:String="NA",
        exclusiveCouponCode:String="NA",
        baseCouponErrorText:String="NA"
    ) {
        try {

            JFlEvents.getInstance().generalEvents
                .setSectionName("Exclusive Offers")
                .setEventCategory("Exclusive Coupon Layover")
                .setEventLabel("Pre-Unlock of Exclusive Coupon")
                .setBaseCouponCode(baseCouponCode)
                .setExclusiveCouponCode(exclusiveCouponCode)
                .setCouponErrorText(baseCouponErrorText)
                .apply {
                    // The flag chooses between two reports. The error sheet keeps the layover
                    // category and adds the two messages from string resources. The plain API
                    // failure replaces the category set above with "API Call".
                    if (isApiFailBottomSheet) {
                        setEventAction("Failed Exclusive Coupon Unlock")
                        setEventCategory("Exclusive Coupon Layover")
                        setObjectId(ContextCompat.getString(MyApplication.getInstance().applicationContext, R.string.msg_exclusive_offer_something_went_wrong))
                        setCouponSub2Summary(ContextCompat.getString(MyApplication.getInstance().applicationContext, R.string.msg_check_exclusive_offer_in_sometime))
                    } else {
                        setEventAction("Failed API Call")
                        setEventCategory("API Call")
                    }
                    // Only two attempt numbers are reported: "1" for the first call and "2" for
                    // any later one.
                    if (isApiFirstAttempt) {
                        setAttemptNumber("1")
                    } else {
                        setAttemptNumber("2")
                    }
                    setApiCallEndPoint("nxg-middleware/ext/promo/v1/tagUsers")
                    // The load time is passed through as the caller's string, with no unit
                    // conversion here.
                    setTimeSpent(apiLoadTimeInMillis)
                    setCallFailureReason(apiFailureReason)
                    setTimeStamp(System.currentTimeMillis().toString())
                    setPreviousScreenName(MyApplication.getInstance().selectedAddressId)
                    setScreenName("NextGenCoupons")
                }
                .fireEventByName("Excl_Influ_Coupon")
        }catch (e: Exception) {
            // Errors from this method are logged under the "Cart Screen" tag, not
            // "NextGenCoupons".
            DominosLog.logError("Cart Screen", e.message)
        }
    }

    /**
     * Fires "backClick" when leaving the coupon page, with the cart value and the total and valid
     * coupon counts. As in `trackCouponPageLaunch`, a null `ngcParams` throws, gets logged and
     * fires nothing.
     */
    fun trackBackClick(
        eventCategory: String? = "Exit Coupon Page",
        eventAction: String? = "Apply Click",
        previousScreenName: String? = MyApplication.getInstance().selectedAddressId,
        screenName: String? = "NextGenCoupons",
        moduleData: ArrayList<NextGenOfferModuleData>? = null,
        ngcParams: NextGenCouponsParams? = null,
    ) {
        try {
            val nextGenOffersViewExtensions = NextGenOffersViewExtensions
            val couponModuleBuilder = CouponModuleBuilder
            JFlEvents.getInstance().generalEvents
                .setEventCategory(eventCategory)
                .setEventAction(eventAction)
                .setPreviousScreenName(previousScreenName)
                .setScreenName(screenName)
                .setCartValue(ngcParams!!.getDisplayPrice())
                .setTotalCouponValue(couponModuleBuilder.countOffers(moduleData).toString())
                .setValidCouponValue(couponModuleBuilder.countOffersByStatus(moduleData, true).toString())
                .fireEventByName("backClick")
        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons", e.message)
        }
    }

    /**
     * Fires an event under the caller's `eventName`, with `eventLabel` placed in the object id
     * field.
     */
    fun trackCouponClick(
        eventCategory: String? = null,
        eventAction: String? = null,
        sectionName: String? = null,
        eventLabel: String? = null,
        previousScreenName: String? = MyApplication.getInstance().selectedAddressId,
        screenName: String? = "NextGenCoupons",
        eventName:String
    ) {
        try {
            JFlEvents.getInstance().generalEvents
                .setEventCategory(eventCategory)
                .setEventAction(eventAction)
                .setSectionName(sectionName)
                .setObjectId(eventLabel)
                .setPreviousScreenName(previousScreenName)
                .setScreenName(screenName)
                .fireEventByName(eventName)
        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons", e.message)
        }
    }

    /**
     * Fires a cart item event under `eventType`, with the booleans turned into text labels and the
     * numbers into strings.
     */
    fun trackCartItem(
        eventType: String,
        cartId: String,
        itemName: String?,
        itemSkuId: String? = null,
        menuPosition: Int?,
        price: String? = null,
        quantity: Int,
        size: String? = null,
        crust: String? = null,
        sectionName: String? = null,
        subSectionName: String? = null,
        itemCategory: String? = null,
        isVegItem: Boolean,
        isCustomizedItem: Boolean,
        saving: String? = null,
        addCounter: Int,
        savingsMessage: String? = null,
        isFreeSurpriseItem: Boolean = false,
        isFreeLoyaltyItem: Boolean = false,
        nghSectionName:String?
    ) {
        try {
            // The veg flag becomes "Veg" or "NonVeg", and the customised flag becomes "yes" or
            // "no".
            val itemType = if (isVegItem) "Veg" else "NonVeg"
            val isCustomizableItem = if (isCustomizedItem) "yes" else "no"
            // The loyalty flag wins when both free-item flags are true. With both false the field
            // is null.
            val freeItemValue = when {
                isFreeLoyaltyItem -> "CHEESY REWARDS"
                isFreeSurpriseItem -> "Coupon"
                else -> null
            }
            JFlEvents.getInstance().generalEvents
                .setCartId(cartId)
                .setTimeStamp(System.currentTimeMillis().toString())
                .setProductName(itemName)
                .setItemSku(itemSkuId)
                .setItemPosition(menuPosition?.toString())
                .setPrice(price)
                .setSectionName(sectionName)
                .setEventLabel2(subSectionName)
                .setQuantity(quantity.toString())
                .setTimeStamp(System.currentTimeMillis().toString())
                .setItemType(itemType)
                .setSectionName(sectionName)
                .setItemCategory(itemCategory)
                .setSlot(addCounter.toString())
                .setCustomizableItem(isCustomizableItem)
                .setFreeItemCompliance(freeItemValue)
                .setNghSectionName(nghSectionName)
                .apply {
                    // Size and crust are set only together. For example, a size of "Medium" with a
                    // null crust sets neither.
                    if (size != null && crust != null) {
                        setSize(size)
                        setCrust(crust)
                    }
                    // Savings and the savings message are set only when present, so null values
                    // are not written.
                    if (saving != null) setCouponSavings(saving)
                    if (savingsMessage != null) setCouponSavingsMessage(savingsMessage)
                }
                .fireEventByName(eventType)
        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons", e.message)
        }
    }

    /**
     * Sends a screen view for `screen`, with the previous screen taken from `MyApplication` at
     * call time.
     */
    fun trackScreen(screen: String?) {
        try {
            JFlEvents.getInstance().screenViewEvents
                .setScreenName(screen)
                .apply { setPreviousScreenName(MyApplication.getInstance().selectedAddressId) }
                .sendScreen()
        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons", e.message)
        }
    }

    /**
     * Fires "Coupon_Impression" for one coupon card. The caller supplies the timestamp used to
     * work out the expiry value, while the event's own timestamp is read from the clock.
     */
    fun trackCouponCardImpression(
        nextGenOffersData: NextGenOffersData,
        cartValue: String?,
        currentTimeStamp:Long
    ) {
        try {
            var nudgeName: String? = null
            var couponSub2Section: String? = null

            // Determine nudge name from bottom bar data
            if (nextGenOffersData.bottomBarData is GenericCouponBar) {
                val genericBar = nextGenOffersData.bottomBarData as GenericCouponBar
                nudgeName = genericBar.bottomText
            }

            // Extract coupon message (second message if available)
            if (nextGenOffersData.offerData.messages.size > 1) {
                couponSub2Section = nextGenOffersData.offerData.messages[1].message
            }

            JFlEvents.getInstance().generalEvents
                .setEventCategory("Coupon Card")
                .setSectionName(nextGenOffersData.moduleName)
                .apply {
                    // This comparison is case-sensitive, unlike the one in `trackCouponEvent`. For
                    // example, "applied" picks the rejected impression action here.
                    if (nextGenOffersData.offerData.status == "APPLIED") {
                        setEventAction(MyApplication.getInstance().getString(R.string.offers_for_you_application_success_impression))
                    } else {
                        setEventAction(MyApplication.getInstance().getString(R.string.offers_for_you_application_rejected_impression))
                    }
                }
                .setCouponStatus(
                    nextGenOffersData.offerData.status.mapOfferStatusLabel()
                )
                .setNudgeName(nudgeName)
                .setObjectId(nextGenOffersData.getOfferLabel())
                .setCouponDescriptionSummary(nextGenOffersData.offerData.description)
                .setCouponSub2Summary(couponSub2Section)
                .setValueProposition(
                    UtilKt.toSpannedHtml(nextGenOffersData.offerData.defaultSavingMessage).toString()
                )
                .setCartValue(cartValue)
                .setExpiryTime(
                    nextGenOffersData.topRightCouponTimerData?.expireTime.toCouponExpiryValue(currentTimeStamp)
                )
                .setCouponRank(nextGenOffersData.rankPosition.toString())
                .setTimeStamp(System.currentTimeMillis().toString())
                .setScreenName("NextGenCoupons")
                .setPreviousScreenName(MyApplication.getInstance().selectedAddressId)
                .fireEventByName("Coupon_Impression")
        } catch (e: Exception) {
            DominosLog.logError("Cart Screen", e.message)
        }
    }

    /**
     * Fires "Excl_Influ_Coupon" for steps of the exclusive-coupon layover. The base coupon error
     * text goes into both the object id and the error text fields.
     */
    fun trackExclusiveCouponUnlock(subCategory: String?,
                                   actionName: String?,
                                   baseCouponErrorText: String?,
                                   baseCouponCode:String?,
                                   exclusiveCouponCode:String?,
                                   couponTimer:String?=null,
                                   eventLabel:String?=null,
                                   isExclusiveCouponUnlocked :Boolean=false,
                                   exclusiveCouponData: NextGenOffersData?=null
    ) {
        try {
            JFlEvents.getInstance().generalEvents
                .apply {
                    setEventAction(actionName)
                    setSectionName("Exclusive Offers")
                    setEventCategory("Exclusive Coupon Layover")
                    setEventLabel(subCategory)
                    setObjectId(baseCouponErrorText)
                    // The expiry time is set only when a timer string is supplied.
                    couponTimer?.let { setExpiryTime(it) }
                    // The coupon's status, nudge, description and value proposition are added only
                    // after an unlock. Before an unlock, these fields are not set by this method.
                    if (isExclusiveCouponUnlocked){
                        setCouponStatus(
                            (exclusiveCouponData?.offerData?.status).mapOfferStatusLabel()
                        )
                        // Only a generic bottom bar with non-blank text gives a nudge name. A null
                        // coupon, a blank text or any other bar type gives "NA".
                        setNudgeName(
                            when (val bottomBarData = exclusiveCouponData?.bottomBarData) {
                                is GenericCouponBar ->
                                    bottomBarData.bottomText
                                        ?.takeIf { StringExtensions.isNotBlankString(it) }
                                        ?: "NA"
                                else -> "NA"
                            }
                        )
                        setCouponDescriptionSummary(exclusiveCouponData?.offerData?.description)
                        // Uses the HTML saving message, passed through `UtilKt.toSpannedHtml` and
                        // then `toString`, not the default saving message used for impressions.
                        setValueProposition(UtilKt.toSpannedHtml(exclusiveCouponData?.offerData?.htmlSavingMessage).toString())
                    }
                    setCouponErrorText(baseCouponErrorText)
                    setBaseCouponCode(baseCouponCode)
                    setExclusiveCouponCode(exclusiveCouponCode)
                    setTimeStamp(System.currentTimeMillis().toString())
                    setPreviousScreenName(MyApplication.getInstance().selectedAddressId)
                    setScreenName("NextGenCoupons")
                }

                .fireEventByName("Excl_Influ_Coupon")
        }catch (e: Exception) {
            DominosLog.logError("Cart Screen", e.message)
        }

    }

    /**
     * Fires "coupon" with fixed values when the user chooses to go to the coupon page from a
     * failed unlock. The object id comes from a string resource.
     */
    fun trackGoToCouponPage(){
        try {
            JFlEvents.getInstance().generalEvents
                .apply {
                    setEventCategory("Exclusive Coupon Layover")
                    setEventLabel("Pre-Unlock of Exclusive Coupon")
                    setEventAction("Go To Coupon Page")
                    setSectionName("Failed Exclusive Coupon Unlock")
                    setObjectId(ContextCompat.getString(MyApplication.getInstance().applicationContext, R.string.view_other_offers))
                    setPreviousScreenName(MyApplication.getInstance().selectedAddressId)
                    setScreenName("NextGenCoupons")
                }
                .fireEventByName("coupon")
        }catch (e: Exception) {
            DominosLog.logError("coupon", e.message)
        }

    }

}

/*
 * Builds and sends analytics events through a chain of setters that each return the same
 * GeneralEvents, so a caller gets a fresh instance from create(), sets values in any order and
 * ends the chain with a sender. Most setters store into BaseEvents fields, some after lowercasing,
 * rounding or parsing the value, and names with no field of their own go into the params map.
 * trackEvent and its many aliases run fireEvent, which copies the BaseEvents getters, the cart
 * calculation rows, a few app flags and params onto an EventBuilder under fixed attribute names
 * and then calls track. trackBackClick and trackGamifyEvent build separate, much smaller events
 * and do not read params. screenName also writes the app-wide selectedOutletName, which the gamify
 * event and withDefaultProperties read back. Nothing is cleared after sending, so a reused
 * instance sends its earlier values again.
 */
package com.Bralenor.analytics

import com.Bralenor.MyApplication
import com.Bralenor.gamify.models.GamifyEventDataClass
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.nextGenCart.util.digitsOnly
import com.Bralenor.utils.CartStatusHelper
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.keepLettersOnly
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Every value set on an instance stays on it until it is overwritten, because the senders only
 * read state. Values are read when a sender runs, so the order of setter calls before a sender
 * does not matter. A setter called after a sender only affects a later send from the same
 * instance.
 */
class GeneralEvents : BaseEvents() {

    /**
     * The companion is named Factory, so GeneralEvents.create() and GeneralEvents.Factory.create()
     * reach the same method, which callers use to start a chain.
     */
    companion object Factory {
        /**
         * Each call constructs a new instance with its own empty params map, so free-form names
         * set on one chain are not carried into another. App-wide values such as
         * selectedOutletName live on MyApplication and are shared across instances whatever this
         * returns.
         */
        fun create(): GeneralEvents {
            return GeneralEvents()
        }
    }

    // Values set under a name that has no field below; fireEvent sends each under that name.
    private val params = LinkedHashMap<String, Any?>()

    /**
     * Puts the value in params and returns this, which lets the one-line aliases further down end
     * in a single expression. The LinkedHashMap keeps names in the order they were first added:
     * setting the same name again replaces the value but keeps its first position. A null value is
     * stored as an entry, not removed, so fireEvent still passes that name to withAttribute, with
     * null as the value.
     */
    private fun param(key: String, value: Any?): GeneralEvents { params[key] = value; return this }

    /**
     * Sends one event named by event. The order of work is: launch hook, application lookup, cart
     * calculation rows, the fixed list of getter values, the conditional menu and previous-screen
     * attributes, params, then track. It only reads this instance's state plus a few app-wide
     * flags and preferences, and it returns this so a chain may continue after sending.
     */
    private fun fireEvent(event: String): GeneralEvents {
        // Sits before the application check, so the launch hook runs even when getInstance()
        // yields null and the rest of the event is skipped.
        Util.fireAppLaunchEvent()
        // With no application instance the method returns at once: no attributes are added and
        // nothing is tracked, but the caller still receives this. The same application instance is
        // used below for the cart-synced flag and for the selected-address fallback of the
        // previous-screen attribute.
        val application = MyApplication.getInstance() ?: return this
        // The argument given to trackEvent becomes the builder's client id, and this is the only
        // place the event is named. setEventName, eventName and withEventName store a param called
        // eventName, which is sent as an ordinary attribute and does not rename the event.
        val builder = EventBuilder.create().withClientId(event)
        // The launch marker is added only while the application reports the cart as synced.
        // Otherwise the attribute is left out rather than sent with another value.
        // fireBackClickEvent applies the same rule with the same text.
        if (application.isCartSynced) builder.withAttribute("screen_fired_at_launch_or_not", "App Launch")
        // Turns the rows stored by cartCalculation into attributes, each named by its label after
        // keepLettersOnly and carrying the row's value. A null list and an empty list both add
        // nothing. If two labels reduce to the same name, both writes reach the builder in list
        // order.
        getCartCalculation()?.takeIf { it.isNotEmpty() }?.forEach { calculation ->
            builder.withAttribute(calculation.label.keepLettersOnly(), calculation.value)
            // Children are read only for a row flagged hasChild, and only one level deep; a
            // child's own childList is not visited. A row with two children therefore adds three
            // attributes: the row first, then its children in list order.
            if (calculation.hasChild) calculation.childList.forEach { child ->
                builder.withAttribute(child.label.keepLettersOnly(), child.value)
            }
        }
        // From here to the params loop, each attribute name is fixed text paired with one getter,
        // and the value is passed on as stored, with no formatting here. Changing a name string
        // changes what the receiving side sees, while the setter that feeds the getter decides the
        // value's type and case.
        builder.withAttribute("Subtotal", getSubtotal())
        builder.withAttribute("Tax", getTax())
        builder.withAttribute("TotalPayable", getTotalPayable())
        // kmAway and farAway carry the strings given to kmAway() and farAway(); no distance is
        // computed or compared in this class.
        builder.withAttribute("kmAway", getKmAway())
        builder.withAttribute("farAway", getFarAway())
        builder.withAttribute("Delivery Charge", getDeliveryCharge())
        builder.withAttribute("Discount Amount Coupon", getDiscountAmountCoupon())
        builder.withAttribute("discountAmountWallet", getDiscountAmountWallet())
        builder.withAttribute("Carry Bag Charge", getCarryBagCharge())
        builder.withAttribute("Coupon Name", getCouponName())
        // "Order ID" reads the field set by orderID, and "order_id" reads the one set by orderId.
        // They are separate setters, so a caller has to use the one matching the attribute it
        // wants filled.
        builder.withAttribute("Order ID", getOrderID())
        builder.withAttribute("order_id", getOrderId())
        builder.withAttribute("Payment_method", getPaymentMethodType())
        // Wallet Point Earned reads the value that walletPoints stores through setWalletPoints,
        // which forwards to updateWalletPoints rather than to a plain base setter.
        builder.withAttribute("Wallet Point Earned", getWalletPoints())
        builder.withAttribute("Total Cart Amount", getTotalCartAmount())
        builder.withAttribute("usableWalletAmount", getUsableWalletAmount())
        builder.withAttribute("totalWalletBalance", getWalletBalance())
        builder.withAttribute("Sub Total Amount", getSubTotalAmount())
        builder.withAttribute("Coupon Code", getCouponCode())
        builder.withAttribute("Total Cart Quantity", getTotalCartQuantity())
        // Total Cart Quantity is filled by totalCartQuantity, and Total Quantity by totalQuantity
        // through the setTotalQuantity override. Both take text, so the counts arrive as strings.
        builder.withAttribute("Total Quantity", getTotalQuantity())
        builder.withAttribute("Invalid Items In Cart", getInvalidItemsInCart())
        builder.withAttribute("Invalid Items Name", getInvalidItemsName())
        builder.withAttribute("checkout_option", getCheckoutOption())
        builder.withAttribute("Crust", getCrust())
        builder.withAttribute("checkout_step", getCheckoutStep())
        builder.withAttribute("Item SKU", getItemSkuLabel())
        builder.withAttribute("itemSKU", getItemSku())
        builder.withAttribute("Item name", getItemNameLabel())
        builder.withAttribute("itemDetails", getItemDetails())
        builder.withAttribute("itemName", getItemName())
        builder.withAttribute("Category", getCategory())
        builder.withAttribute("Quantity", getQuantity())
        builder.withAttribute("quantityAdded", getQuantityAdded())
        builder.withAttribute("Price", getPrice())
        builder.withAttribute("Cart ID", getCartId())
        builder.withAttribute("Customisation", getCustomisation())
        builder.withAttribute("Size", getSize())
        // error_reason reads what errorReason stores through setErrorReason and updateErrorReason;
        // source_reason comes from sourceReason as given.
        builder.withAttribute("error_reason", getErrorReason())
        builder.withAttribute("source_reason", getSourceReason())
        // These three flags come from Boolean? setters (oneClickOrder, advanceOrder and the third
        // order-flag setter), which store the argument as passed, null included, so a flag never
        // set may arrive as null.
        builder.withAttribute(" isOneClickOrder", isOneClickOrder())
        builder.withAttribute(" isAdvanceOrder", isAdvanceOrder())
        builder.withAttribute(" isIrctcOrder", isIrctcOrder())
        builder.withAttribute("IRCTC_Delivery_date", getIrctcDeliveryDate())
        builder.withAttribute(" IRCTC_Delivery time", getIrctcDeliveryTime())
        builder.withAttribute("IRCTC_station", getIrctcDeliveryStation())
        builder.withAttribute(" id", getId())
        builder.withAttribute("cd172", getCd172())
        // Fired_After carries the string given to fireAfterTime as is; no time is measured or
        // compared here.
        builder.withAttribute("Fired_After", getFireAfterTime())
        // rewardsProgramme is filled by rewardsProgramme() and its no-argument alias, which
        // compute the text from a translation when they are called, not when the event is sent.
        builder.withAttribute("rewardsProgramme", getRewardsProgramme())
        builder.withAttribute("state", getLoyaltyState())
        builder.withAttribute("amountNeededToActivateRewards", getAmountNeededToActivateRewards())
        builder.withAttribute("event_status", getEventStatus())
        builder.withAttribute("payModuleName", getPayModuleName())
        builder.withAttribute("payModulePosition", getPayModulePosition())
        builder.withAttribute("paySectionName", getPaySectionName())
        builder.withAttribute("paySectionPosition", getPaySectionPosition())
        builder.withAttribute("paySectionLabel", getPaySectionLabel())
        builder.withAttribute("paymentId", getPaymentId())
        builder.withAttribute("payOptionPosition", getPayOptionPosition())
        builder.withAttribute("payOptionLabel", getPayOptionLabel())
        builder.withAttribute("payRadioButton", getPayRadioButton())
        builder.withAttribute("payViewAll", getPayViewAll())
        builder.withAttribute("payMessageLabel", getPayMessageLabel())
        builder.withAttribute("payOfferLabel", getPayOfferLabel())
        builder.withAttribute("payBalanceLabel", getPayBalanceLabel())
        // isDisabled reads what disabled() stores through setIsDisabled. Across this class,
        // builder names drop the "is" prefix of the base setters they call.
        builder.withAttribute("isDisabled", isDisabled())
        builder.withAttribute("payment_options", getPaymentOptions())
        builder.withAttribute("bankName", getBankName())
        builder.withAttribute("cardType", getCardType())
        builder.withAttribute("paySuccessRateLabel", getPaySuccessRateLabel())
        builder.withAttribute("paySocialLabel", getPaySocialLabel())
        builder.withAttribute("payBinOfferValue", getPayBinOfferValue())
        // promocodemsg is filled by promoCodeMsg, and errormsg by errorMessage, errorMsg or
        // withErrorMessage, which all store through setErrorMessage.
        builder.withAttribute("promocodemsg", getPromoCodeMsg())
        builder.withAttribute("errormsg", getErrorMessage())
        builder.withAttribute("log_info", getLogInfo())
        builder.withAttribute("Footer_impression", getFooterImpression())
        builder.withAttribute("Footer_Details", getFooterDetails())
        // The menu position is added only when getAdapterPosition is non-empty and does not
        // contain the two characters "-1" anywhere. For example, "-1" and "-12" are both dropped,
        // while "4" is sent.
        if (!StringUtils.isEmpty(getAdapterPosition()) && !getAdapterPosition().contains("-1")) {
            builder.withAttribute("menu_product_position", getAdapterPosition())
        }

        // Adds the menu-item status only on the two named screens. The names are compared as
        // exact, case-sensitive strings against what screenName stored. On "Menu Screen", a
        // personalised item sends "HRNN" and any other item sends "NORMAL". On other screens the
        // attribute is absent.
        if (getScreenName() != null && (getScreenName() == "Menu Screen" || getScreenName() == "Customisation Screen")) {
            // isPersonalised holds the last non-null value given to personalised or
            // setPersonalised. Passing null there leaves it unchanged, so a value set earlier in
            // the chain still counts here.
            if (isPersonalised()) builder.withAttribute(
                "Menu_item_HRNN_status",
                "HRNN"
            ) else builder.withAttribute(
                "Menu_item_HRNN_status",
                "NORMAL"
            )
        }
        // Event_Category, Event_Action and Event_Label come from eventCategory, eventAction and
        // eventLabel. eventCategory goes through setEventCategory and updateEventCategory. action,
        // setAction and withAction are aliases of eventAction, so all of them feed Event_Action.
        builder.withAttribute("Event_Category", getEventCategory())
        // category reads the field that both nghEventCategory and nghEventCategoryLowercase write.
        // Only the latter lowercases, so "Home" arrives as "Home" or "home" depending on which of
        // the two ran last.
        builder.withAttribute("category", getNghEventCategory())
        builder.withAttribute("Event_Action", getEventAction())
        builder.withAttribute("eventAction", getEventActionName())
        builder.withAttribute("Event_Label", getEventLabel())
        builder.withAttribute("invalidCouponReason", getInvalidCouponReason())
        builder.withAttribute("noOfItemsAvailable", getNoOfItemsAvailable())
        builder.withAttribute("noOfCrustsAvailable", getNoOfCrustsAvailable())
        builder.withAttribute("availableCrusts", getAvailableCrusts())
        builder.withAttribute("baseCrust", getBaseCrust())
        builder.withAttribute("crustPrice", getCrustPrice())
        builder.withAttribute("crustPosition", getCrustPosition())
        builder.withAttribute("tagLine", getTagLine())
        builder.withAttribute("kmAway", getDistance())
        builder.withAttribute("url", getUrl())
        builder.withAttribute("isErrorFromServer", isErrorFromServer())
        builder.withAttribute("eventLabel", getNghEventLabel())
        builder.withAttribute("locationTooltipMessage", getLocationTooltipMessage())
        builder.withAttribute("ucrFeedback", getUcrFeedback())
        builder.withAttribute("couponFailureReason", getCouponFailureReason())
        builder.withAttribute("searchType", getSearchType())
        // Screen Name reads the field that screenName and its aliases (screen, setScreen,
        // setCurrentScreen, setCurrentScreenName, eventScreenName, withScreenName) fill via
        // setScreenName. The menu-item status check above reads the same getter, so both agree
        // within one send.
        builder.withAttribute("Screen Name", getScreenName())
        // The two index attributes read what edvPizzaIndex and edvCustomizedPizzaIndex store
        // through the update-forwarding setters. The four mix attributes after them come from
        // their same-named builders as plain text.
        builder.withAttribute("EDV_Pizza_Index", getEdvPizzaIndex())
        builder.withAttribute("EDV_Customize_Pizza_index", getEdvCustomizedPizzaIndex())
        builder.withAttribute("EDV_product_mix_checkout_event", getEdvProductMixCheckoutEvent())
        builder.withAttribute("EDV_Band_mix_checkout_event", getEdvBandMixCheckoutEvent())
        builder.withAttribute("EDV_Size_mix_checkout_event", getEdvSizeMixCheckoutEvent())
        builder.withAttribute("EDV_prize_mix_checkout_event", getEdvPrizeMixCheckoutEvent())
        builder.withAttribute("Item_Out_of_Stock_MenuID", getItemOutOfStockMenuId())
        builder.withAttribute("Order_history_Advance_order", getOrderHistoryAdvanceOrder())
        builder.withAttribute("Wallet_statement_screen_points", getWalletStatementScreenPoints())
        builder.withAttribute("Cart_tax_charge_amount", getCartTax())
        builder.withAttribute("Purchase_event_wallet_use", getPurchaseEventWalletUse())
        builder.withAttribute("Purchase_event_loyalty_points_burned", getPurchaseEventLoyaltyPointsBurned())
        builder.withAttribute("Carry_bag_checked_status", getCarryBagCheckedStatus())
        // sectionPosition reads what sectionIndex stores. sectionPosition() and setSectionPos fill
        // a different field, sent as section_position further down, so the two position builders
        // land under different attribute names.
        builder.withAttribute("sectionPosition", getSectionIndex())
        builder.withAttribute("item_tag", getItemTag())
        builder.withAttribute("userAction", getUserAction())
        builder.withAttribute("positionWithInSection", getPositionWithInSection())
        // sectionName reads the field set by sectionTitle, which lowercases with Locale.ROOT, so
        // "Best Sellers" becomes "best sellers". sectionName(), setSection and withSectionName
        // store a different field, sent as section_name.
        builder.withAttribute("sectionName", getSectionTitle())
        builder.withAttribute("searchQuery", getSearchQuery())
        builder.withAttribute("searchSection", getSearchSection())
        builder.withAttribute("searchResult", getSearchResult())
        builder.withAttribute("resultPosition", getResultPosition())
        builder.withAttribute("CategoryPosition", getCategoryPosition())
        builder.withAttribute("subCategory", getSubCategory())
        // loginStatus comes from the builder argument. The back click event instead derives
        // user_type from the is_login preference, so the two events can report login state from
        // different sources.
        builder.withAttribute("loginStatus", getLoginStatus())
        builder.withAttribute("actionType", getActionType())
        builder.withAttribute("milestoneStage", getMilestoneStage())
        builder.withAttribute("sectionViewAll", getSectionViewAll())
        // EnrollmentStatus reads the field that enrollStatus, enrollmentStatus and setEnrollStatus
        // all write through setEnrollmentStatus.
        builder.withAttribute("EnrollmentStatus", getEnrollmentStatus())
        builder.withAttribute("points", getPoints())
        builder.withAttribute("userAction", getNghEventAction())
        builder.withAttribute("scrollType", getScrollType())
        builder.withAttribute("offerType", getOfferType())
        builder.withAttribute("orderType", getOfferOrderType())
        builder.withAttribute("addToCart", getAddToCart())
        builder.withAttribute("popularityType", getPopularityType())
        builder.withAttribute("sellerType", getSellerType())
        builder.withAttribute("addCounter", getAddCounter())
        builder.withAttribute("customizationType", getCustomizationType())
        builder.withAttribute("changeSize", getChangeSize())
        builder.withAttribute("changeCrust", getChangeCrust())
        builder.withAttribute("addVegToppings", getAddVegToppings())
        builder.withAttribute("addNonVegToppings", getAddNonVegToppings())
        builder.withAttribute("customizedCounter", getCustomizedCounter())
        builder.withAttribute("replaceToppings", getReplaceToppings())
        builder.withAttribute("updateType", getUpdateType())
        builder.withAttribute("removeFromCart", getRemoveFromCart())
        builder.withAttribute("upsell", getUpsell())
        builder.withAttribute("upsellStatus", getUpsellStatus())
        builder.withAttribute("crossSell", getCrossSell())
        // topResult is lowercased by its builder before storing, while resultCount and
        // customisedCounter keep the caller's text.
        builder.withAttribute("resultCount", getResultCount())
        builder.withAttribute("topResult", getTopResult())
        builder.withAttribute("customisedCounter", getCustomisedCounter())
        builder.withAttribute("entryFrom", getEntryFrom())
        builder.withAttribute("isCustomisable", isCustomisable())
        builder.withAttribute("offerStage", getOfferStage())
        builder.withAttribute("itemPosition", getItemPosition())
        builder.withAttribute("itemPrice", getItemPrice())
        builder.withAttribute("ecomCategory", getEcomCategory())
        builder.withAttribute("subSection", getSubSection())
        builder.withAttribute("itemCategory", getItemCategory())
        builder.withAttribute("menuCount", getMenuCount())
        builder.withAttribute("menuCategories", getMenuCategories())
        builder.withAttribute("menuLoad", getMenuLoad())
        builder.withAttribute("splashToHomeTs", getSplashToHomeTs())
        builder.withAttribute("splashToMenuTs", getSplashToMenuTs())
        builder.withAttribute("menuCode", getMenuCode())
        builder.withAttribute("apiName", getApiName())
        builder.withAttribute("apiStatus", getApiStatus())
        builder.withAttribute("apiLoadTime", getApiLoadTime())
        builder.withAttribute("apiRetryCount", getApiRetryCount())
        builder.withAttribute("apiException", getApiException())
        builder.withAttribute("nghDeliveryTimeAB", getNghDeliveryTimeAB())
        builder.withAttribute("previousSection", getPreviousSection())
        builder.withAttribute("finalSection", getFinalSection())
        // label is what label() and withLabel store through setLabel. It is a separate field from
        // the one eventLabel writes for Event_Label.
        builder.withAttribute("label", getLabel())
        builder.withAttribute("oodaAtHomePreviously", getOodaAtHomePreviously())
        builder.withAttribute("algoType", getAlgoType())
        builder.withAttribute("cohortId", getCohortId())
        builder.withAttribute("cohortLoadTime", getCohortLoadTime())
        builder.withAttribute("screenLoadTime", getScreenLoadTime())
        builder.withAttribute("categoryCount", getCategoryCount())
        builder.withAttribute("gridType", getGridType())
        builder.withAttribute("addedToppings", getAddedToppings())
        builder.withAttribute("defaultToppings", getDefaultToppings())
        builder.withAttribute("addedToppingsCount", getAddedToppingsCount())
        builder.withAttribute("defaultToppingsCount", getDefaultToppingsCount())
        builder.withAttribute("dietPreferences", getDietPreferences())
        builder.withAttribute("categoryType", getCategoryType())
        builder.withAttribute("totalToppingsCount", getTotalToppingsCount())
        builder.withAttribute("state", getStateActive())
        builder.withAttribute("saving", getSaving())
        builder.withAttribute("saving_message", getSavingMessage())
        builder.withAttribute("isCustomizedItem", isCustomizedItem())
        builder.withAttribute("itemOriginalPrice", getOriginalPrice())
        builder.withAttribute("subCategory", getItemSubCategory())
        builder.withAttribute("freeSurpriseGift", getFreeSurpriseGift())
        builder.withAttribute("freeSurpriseGiftItemName", getFreeSurpriseGiftItemName())
        builder.withAttribute("isCheesyRewardsPizzaCart", isCheesyRewardsPizzaCart())
        builder.withAttribute("freeCheesyRewardsItemName", getFreeCheesyRewardsItemName())
        builder.withAttribute("IS_CUSTOMIZED_CART", isCustomizedCart())
        builder.withAttribute("corePizzaQty", getCorePizzaQty())
        builder.withAttribute("sidesQty", getSidesQty())
        builder.withAttribute("beveragesQty", getBeveragesQty())
        builder.withAttribute("pizzaManiaQty", getPizzaManiaQty())
        builder.withAttribute("combosQty", getCombosQty())
        builder.withAttribute("edvQty", getEdvQty())
        builder.withAttribute("freeItemsQty", getFreeItemsQty())
        builder.withAttribute("CheesyRewardsPizzaQty", getCheesyRewardsPizzaQty())
        // The savings attributes read the string builders of the same names.
        // FreeCheesyRewardsPizzaSavings is filled by loyaltySavings, whose builder name differs
        // from the attribute.
        builder.withAttribute("comboSavings", getComboSavings())
        builder.withAttribute("EDVSavings", getEdvSavings())
        builder.withAttribute("couponSavings", getCouponSavings())
        builder.withAttribute("deliverySavings", getDeliverySavings())
        builder.withAttribute("FreeCheesyRewardsPizzaSavings", getLoyaltySavings())
        builder.withAttribute("totalCartSavings", getTotalCartSavings())
        builder.withAttribute("state", getEnrollmentState())
        builder.withAttribute("peopleEnrolled", getPeopleEnrolled())
        builder.withAttribute("eligiblePoints", getEligiblePoints())
        builder.withAttribute("rewardsMessage", getRewardsMessage())
        builder.withAttribute("taxes_and_charges", getTaxesAndCharges())
        // optionalCharges is filled by optionalChargesData, which stores through the
        // setOptionalCharges override; the builder and attribute names differ.
        builder.withAttribute("optionalCharges", getOptionalCharges())
        builder.withAttribute("noOfCategoriesAvailable", getNoOfCategoriesAvailable())
        builder.withAttribute("categoryPosition", getCategoryPositionForCrossSell())
        builder.withAttribute("itemsCountInCategory", getItemsCountInCategory())
        builder.withAttribute("discountPercentage", getDiscountPercentage())
        builder.withAttribute("popularItem", isPopularItem())
        builder.withAttribute("discountedItem", isDiscountedItem())
        // REMAINING_REWARD_POINTS reads the field set by rewardsPoints, which stores through
        // setRemainingRewardPoints.
        builder.withAttribute("REMAINING_REWARD_POINTS", getRemainingRewardPoints())
        builder.withAttribute("freeItem", getFreeItem())
        builder.withAttribute("freeItemCategory", getFreeItemCategory())
        builder.withAttribute("RedeemableFreePizza", getRedeemableFreePizza())
        builder.withAttribute("tipLaunched", getTipLaunched())
        builder.withAttribute("Savings", getSavings())
        builder.withAttribute("categoryDetail", getCategoryDetail())
        // mealServing reads what mealServing() stored after lowercasing. A null argument there is
        // stored as the four-letter string "null", so the attribute arrives as text rather than as
        // a missing value.
        builder.withAttribute("mealServing", getMealServing())
        builder.withAttribute("productTag", getProductTag())
        builder.withAttribute("mealServingTag", getMealServingTag())
        // flowType is filled by flowType() through the setFlowType override, as text given by the
        // caller.
        builder.withAttribute("flowType", getFlowType())
        builder.withAttribute("changeType", getChangeType())
        builder.withAttribute("itemSize", getItemSize())
        builder.withAttribute("itemCrust", getItemCrust())
        builder.withAttribute("itemToppings", getItemToppings())
        builder.withAttribute("mealSavingsTag", getMealSavingsTag())
        builder.withAttribute("defaultItems", getDefaultItems())
        builder.withAttribute("comboStatus", getComboStatus())
        builder.withAttribute("changeItems", getChangeItems())
        builder.withAttribute("fixItems", getFixItems())
        // These three counts are set from strings that are reduced by digitsOnly and parsed with
        // toInt, so they arrive as Int values. A null argument stores null.
        builder.withAttribute("totalItemsCount", getTotalItemsCount())
        builder.withAttribute("changeItemsCount", getChangeItemsCount())
        builder.withAttribute("fixItemsCount", getFixItemsCount())
        builder.withAttribute("mealName", getMealName())
        builder.withAttribute("replaceItems", getReplaceItems())
        builder.withAttribute("mealDetail", getMealDetail())
        builder.withAttribute("defaultItem", getDefaultItem())
        builder.withAttribute("finalItem", getFinalItem())
        builder.withAttribute("additionalAmount", getAdditionalAmount())
        builder.withAttribute("stepLevel", getStepLevel())
        builder.withAttribute("comboItems", getComboItems())
        builder.withAttribute("itemUnavailable", getItemUnavailable())
        builder.withAttribute("itemUnavailableCount", getItemUnavailableCount())
        builder.withAttribute("itemAvailable", getItemAvailable())
        builder.withAttribute("landing_UTM_Source", getLandingUtmSource())
        // itemBasePrice and itemFinalPrice hold Doubles that their setters rounded with
        // roundToInt, and -1 when the caller passed null. For example, 199.5 becomes 200 and 199.4
        // becomes 199.
        builder.withAttribute("itemBasePrice", getItemBasePrice())
        builder.withAttribute("itemFinalPrice", getItemFinalPrice())
        builder.withAttribute("comboFinal", getComboFinal())
        builder.withAttribute("invalidReason", getInvalidReason())
        // OFSE reads the value stored by orderForSomeoneElse. The short attribute name is fixed
        // text and is not derived from the setter name.
        builder.withAttribute("OFSE", getOrderForSomeoneElse())
        builder.withAttribute("Delivery Charges", getDeliveryCharges())
        builder.withAttribute("savingsMessage", getCouponSavingsMessage())
        builder.withAttribute("nghSectionName", getNghSectionName())
        builder.withAttribute("invalidItemsQuantity", getInvalidItemsQuantity())
        builder.withAttribute("isFreeItem", isFreeItem())
        builder.withAttribute("lastCartItem", getLastCartItem())
        builder.withAttribute("menu_product_position", getMenuProductPosition())
        builder.withAttribute("Convenience Fee", getConvenienceFee())
        builder.withAttribute("GST", getGstCharges())
        builder.withAttribute("PlatformFee", getPlatformFees())
        builder.withAttribute("Packaging Charges", getPackagingCharges())
        builder.withAttribute("Actual Delivery Charges", getActualDeliveryCharges())
        builder.withAttribute("Final Delivery Charges", getFinalDeliveryCharges())
        builder.withAttribute("Restaurant Charges", getRestaurantCharges())
        builder.withAttribute("toPayAmount", getToPayAmount())
        // value reads what value(), withValue and setEventValue store through setValue.
        builder.withAttribute("value", getValue())
        builder.withAttribute("nghApiResponseStoreID", getApiResponseStoreId())
        builder.withAttribute("deliveryTime", getDeliveryTime())
        builder.withAttribute("cookingTime", getCookingTime())
        builder.withAttribute("sgTime", getSgTime())
        builder.withAttribute("dgTime", getDelayTime())
        builder.withAttribute("refundAmount", getRefundAmount())
        builder.withAttribute("nghApiResponseStoreID", getApiResponseStoreId())
        builder.withAttribute("filterStatus", getFilterStatus())
        // These three meal amounts come from the Double setters mealOriginalAmount,
        // mealFinalAmount and mealSavingsAmount, which round to Int and store -1 for null. For
        // example, 349.5 becomes 350.
        builder.withAttribute("mealOriginalPrice", getMealOriginalAmount())
        builder.withAttribute("mealFinalPrice", getMealFinalAmount())
        builder.withAttribute("mealSavings", getMealSavingsAmount())
        // itemPrice here is the meal item price from mealItemPrice, which stores the string "-1"
        // when given null. A missing price therefore shows as "-1" rather than being absent.
        builder.withAttribute("itemPrice", getMealItemPrice())
        // toppingsCount reads the Int parsed by mealToppingsCount with toInt. "3" becomes 3 and
        // null stays null. A non-integer string such as "3.0" throws inside that setter, before
        // this method is reached.
        builder.withAttribute("toppingsCount", getMealToppingsCount())
        // mealCrust and mealToppings are lowercased by their setters and hold the string "null"
        // when given null. mealSize keeps the caller's text and case.
        builder.withAttribute("mealCrust", getMealCrust())
        builder.withAttribute("mealSize", getMealSize())
        builder.withAttribute("mealToppings", getMealToppings())
        builder.withAttribute("totalDefaultToppingsCount", getTotalDefaultToppingsCount())
        builder.withAttribute("totalPreferredToppingsCount", getTotalPreferredToppingsCount())
        builder.withAttribute("mealItems", getMealItems())
        builder.withAttribute("isCustomised", isCustomised())
        builder.withAttribute("customisedItems", getCustomisedItems())
        builder.withAttribute("itemCount", getItemCount())
        builder.withAttribute("menuList", getMenuList())
        builder.withAttribute("selectionList", getSelectionList())
        builder.withAttribute("popUpType", getPopUpType())
        builder.withAttribute("isDynamicComboCart", isDynamicComboCart())
        builder.withAttribute("finalToppings", getFinalToppings())
        builder.withAttribute("finalCrust", getFinalCrust())
        builder.withAttribute("finalSize", getFinalSize())
        builder.withAttribute("preferredToppings", getPreferredToppings())
        builder.withAttribute("isFlatPriceCart", isFlatPriceCart())
        builder.withAttribute("cartDiscount", getCartDiscount())
        // The two template flags come from serviceCartFromTemplateLocal and
        // serviceCartFromTemplateCache as given strings.
        builder.withAttribute("service_cart_from_template_local", getServiceCartFromTemplateLocal())
        builder.withAttribute("service_cart_from_template_cache", getServiceCartFromTemplateCache())
        builder.withAttribute("totalDefaultToppingsCount", getTotalDefaultToppingsCount())
        builder.withAttribute("totalAddedToppingsCount", getTotalAddedToppingsCount())
        builder.withAttribute("preExistingItemsName", getPreExistingItemsName())
        builder.withAttribute("preExistingItemsSKU", getPreExistingItemsSku())
        builder.withAttribute("offerDetails", getOfferDetails())
        builder.withAttribute("flowType", getFlowType())
        builder.withAttribute("offerStatus", getOfferStatus())
        builder.withAttribute("validStatus", getValidStatus())
        builder.withAttribute("offerValidTime", getOfferValidTime())
        builder.withAttribute("couponName", getCouponNameOfferLanding())
        builder.withAttribute("call_type", getCallType())
        builder.withAttribute("failure_reason", getCallFailureReason())
        // Previous Screen Name prefers the field set by previousScreenName and its aliases. When
        // that field is null, the application's selectedAddressId is sent under the same name if
        // StringUtils finds it non-empty; otherwise the attribute is left out. fireBackClickEvent
        // falls back to lastScreenName instead.
        if (getPreviousScreenName() != null) {
            builder.withAttribute("Previous Screen Name", getPreviousScreenName())
        } else if (StringUtils.isNotEmpty(application.selectedAddressId)) {
            // This fallback is the selected address id, read when the event is sent and placed
            // under the previous-screen attribute name. Receivers see it only when no previous
            // screen was set on this instance.
            builder.withAttribute("Previous Screen Name", application.selectedAddressId)
        }
        builder.withAttribute("mapscreen_change_cta_click", getMapScreenChangeCtaClick())
        builder.withAttribute("Change_language_trigger_point", getLanguageLeafPath())
        // The personalised-menu status is added only while the application reports a cart sync in
        // progress. Outside that window the attribute is absent.
        if (MyApplication.getInstance().isCartSyncing) {
            // Reads the boolean preference with false as the default, so a missing preference
            // reports "Failed". The back click event repeats this exact check.
            if (PrefUtil.getBoolean2(application, "is_personalized_menu_serve", false)) {
                builder.withAttribute("HRNN_applicable_status", "Successful")
            } else {
                builder.withAttribute("HRNN_applicable_status", "Failed")
            }
        }
        // The curbside attributes read the setters of the same names, which pass strings through
        // base setters unchanged. is_curbside_displayed comes from curbsideDisplayed via
        // setIsCurbsideDisplayed.
        builder.withAttribute("Curbside_Indicator_Takeaway_Screen", getCurbsideIndicatorTakeawayScreen())
        builder.withAttribute("Curbside_Index_Takeaway_List_Screen", getCurbsideIndexTakeawayListScreen())
        builder.withAttribute("is_curbside_displayed", isCurbsideDisplayed())
        builder.withAttribute("track_order_stage", getTrackOrderStage())
        builder.withAttribute("curbside_parking_address", getCurbsideParkingAddress())
        builder.withAttribute("Cart_addition_events_item_name ", getCartAdditionEventsItemName())
        builder.withAttribute("Cart_offer_apply_delete_name", getCartOfferApplyDeleteName())
        builder.withAttribute("Thankyou_screen_App_rating", getThankyouScreenAppRating())
        builder.withAttribute("Customise_screen_expand_collapse_Pizza_name", getCustomiseScreenExpandCollapsePizzaName())
        builder.withAttribute("Customise_screen_item_position", getCustomiseScreenItemPosition())
        builder.withAttribute("Saved_cards_count", getSavedCardsCount())
        builder.withAttribute("Saved_card_txn_Card_type", getSavedCardTxnCardType())
        builder.withAttribute("Feedback_trigger_screen", getFeedbackTriggerScreen())
        builder.withAttribute("Feedback_screen_options", getFeedbackScreenOptions())
        // The time in milliseconds since the epoch when this line runs. It records when fireEvent
        // built the event, not when any setter was called.
        builder.withAttribute("Events_time_stamp", Calendar.getInstance().timeInMillis)
        builder.withAttribute("section_name", getSectionName())
        builder.withAttribute("status", getWalletStatus())
        builder.withAttribute("section_position", getSectionPosition())
        builder.withAttribute("position_within_section", getPositionInSection())
        // order_type and order_status read what orderType and orderStatus store through the
        // update-forwarding setters. The orderType attribute further down is a separate field,
        // filled by userOrderType.
        builder.withAttribute("order_type", getOrderType())
        builder.withAttribute("order_status", getOrderStatus())
        builder.withAttribute("user_action", getUserActionNew())
        builder.withAttribute("payment_mode_name", getPaymentModeName())
        builder.withAttribute("eventType", getEventType())
        builder.withAttribute("subSectionName", getSubSectionName())
        builder.withAttribute("category", getCategoryTip())
        builder.withAttribute("tipLogic", getTipLogic())
        builder.withAttribute("sectionName", getSectionTitle())
        builder.withAttribute("mostTipped", getMostTipped())
        builder.withAttribute("automaticallyAdd", getAutomaticallyAdd())
        builder.withAttribute("positionWithinSection", getPositionWithinSection())
        builder.withAttribute("tipValue", getTipValue())
        builder.withAttribute("paymentMethod", getPaymentMethod())
        builder.withAttribute("couponApplicableItems", getCouponApplicableItems())
        builder.withAttribute("couponNonApplicableItems", getCouponNonApplicableItems())
        builder.withAttribute("EDVApplied", getEdvApplied())
        builder.withAttribute("comboApplied", getComboApplied())
        builder.withAttribute("frequencyType", getFrequencyType())
        builder.withAttribute("isVip", isVip())
        builder.withAttribute("orderType", getUserOrderType())
        builder.withAttribute("status", getStatus())
        builder.withAttribute("nghSgStatus", getNghSgStatus())
        builder.withAttribute("RainStatus", getRainStatus())
        builder.withAttribute("SG", getSgStatus())
        builder.withAttribute("failureReason", getFailureReason())
        builder.withAttribute("user_action", getUsersAction())
        builder.withAttribute("BackendETA", getBackendEta())
        builder.withAttribute("SG_Message", getSgMessage())
        builder.withAttribute("Conciliatory_Flag", getConciliatoryFlag())
        builder.withAttribute("ETA_ConciliatoryMSG", getEtaConciliatoryMessage())
        builder.withAttribute("RainFlag", getRainFlag())
        // From locationType to storeId, the attributes read fields whose builders lowercase with
        // Locale.ROOT, except previousSetStore, which is an Int. Calling a base setter such as
        // setStoreId directly keeps the caller's case.
        builder.withAttribute("locationType", getLocationType())
        builder.withAttribute("optionType", getOptionType())
        builder.withAttribute("oodaType", getOodaType())
        builder.withAttribute("menuType", getMenuType())
        builder.withAttribute("previousSetStore", getPreviousSetStore())
        builder.withAttribute("locationStatus", getLocationStatus())
        builder.withAttribute("hourType", getHourType())
        builder.withAttribute("storeId", getStoreId())
        // entry_source is filled by entrySource through updateEntrySource, keeping case. entryFrom
        // lowercases and fills the separate entryFrom attribute.
        builder.withAttribute("entry_source", getEntrySource())
        builder.withAttribute("rating_type", getRatingType())
        builder.withAttribute("rating", getRating())
        builder.withAttribute("sub_rating", getSubRating())
        builder.withAttribute("comment", getComment())
        builder.withAttribute("support_ticket_needed", getSupportTicketNeeded())
        builder.withAttribute("product name", getProductName())
        builder.withAttribute("reasons", getReasons())
        builder.withAttribute("rating_updated", getRatingUpdated())
        builder.withAttribute("category_food", getCategoryFood())
        builder.withAttribute("category_delivery", getCategoryDelivery())
        builder.withAttribute("category_ordering", getCategoryOrdering())
        builder.withAttribute("sub_category", getSubCategoryNew())
        // instance reads the Int? stored by instanceCount, so it is sent as a number rather than
        // as text.
        builder.withAttribute("instance", getInstanceCount())
        // version and previousVersion carry the caller's strings; no comparison between them is
        // made here.
        builder.withAttribute("version", getVersion())
        builder.withAttribute("previousVersion", getPreviousVersion())
        builder.withAttribute("loadTime", getLoadTime())
        builder.withAttribute("timeLimit", getTimeLimit())
        // locationTitle, locationSubTitle, storeType and the gps visibility and load-time
        // attributes are lowercased by their builders. gpsEnabled, filled by gpsEnable and
        // setGpsEnable, keeps the caller's case.
        builder.withAttribute("locationTitle", getLocationTitle())
        builder.withAttribute("locationSubTitle", getLocationSubTitle())
        builder.withAttribute("storeType", getStoreType())
        builder.withAttribute("gpsPopUpVisible", getGpsPopUpVisible())
        builder.withAttribute("gpsEnabled", getGpsEnabled())
        builder.withAttribute("gpsLoadTime", getGpsLoadTime())
        builder.withAttribute("ipLoadTime", getIpLoadTime())
        builder.withAttribute("isCorePizzaCart", isCorePizzaCart())
        builder.withAttribute("isComboCart", isComboCart())
        builder.withAttribute("isPizzaManiaCart", isPizzaManiaCart())
        builder.withAttribute("isSidesCart", isSidesCart())
        builder.withAttribute("isVegCart", isVegCart())
        builder.withAttribute("isEDVCart", isEdvCart())
        builder.withAttribute("deliveryType", getDeliveryType())
        builder.withAttribute("couponStatus", getCouponStatus())
        builder.withAttribute("itemCategory", getProductType())
        builder.withAttribute("isVegItem", isVegItem())
        // These four attribute names come from CartStatusHelper.CartCalculationKey values rather
        // than literals, so the names follow whatever that enum defines. Two of them reuse getTax
        // and getDeliveryCharge, which are also read under literal names earlier in this method.
        builder.withAttribute(CartStatusHelper.CartCalculationKey.DISCOUNT.value, getDiscount())
        builder.withAttribute(CartStatusHelper.CartCalculationKey.TAX_AND_CHARGES.value, getTaxAndCharges())
        builder.withAttribute(CartStatusHelper.CartCalculationKey.TAX.value, getTax())
        builder.withAttribute(CartStatusHelper.CartCalculationKey.DELIVERY_CHARGES.value, getDeliveryCharge())
        builder.withAttribute("mealOriginalPrice", getMealOriginalPrice())
        builder.withAttribute("mealFinalPrice", getMealFinalPrice())
        builder.withAttribute("mealSavings", getMealSavings())
        builder.withAttribute("couponDescription", getCouponDescription())
        builder.withAttribute("couponSavings", getCouponSavings())
        builder.withAttribute("couponRank", getCouponRank())
        builder.withAttribute("couponSectionRank", getCouponSectionRank())
        // cartValue reads what cartValue() stores through the setCartValue override, as text.
        builder.withAttribute("cartValue", getCartValue())
        builder.withAttribute("couponFailureReason", getCouponFailureMessage())
        builder.withAttribute("amountNeededToActivateCoupon", getAmountNeededToActivateCoupon())
        builder.withAttribute("state", getCouponState())
        builder.withAttribute("itemsAdded", getItemsAdded())
        builder.withAttribute("valueAdded", getValueAdded())
        builder.withAttribute("couponApplicationStatus", getCouponApplicationStatus())
        builder.withAttribute("couponInApplicableReason", getCouponInapplicableReason())
        builder.withAttribute("additionalMessage", getAdditionalMessage())
        builder.withAttribute("source", getSource())
        builder.withAttribute("preAppliedCouponCode", getPreAppliedCouponCode())
        builder.withAttribute("totalCoupons", getTotalCouponCount())
        builder.withAttribute("applicableCoupons", getApplicableCouponCount())
        builder.withAttribute("inApplicableCoupons", getNonApplicableCouponCount())
        builder.withAttribute("ExclusiveCoupons", getExclusiveCouponCount())
        // Coupon_Codes is filled by couponCodesList. The param-based setCouponCodes writes a
        // separate couponCodes name.
        builder.withAttribute("Coupon_Codes", getCouponCodesList())
        builder.withAttribute("baseCouponInvalidError", getBaseCouponInvalidError())
        builder.withAttribute("baseCoupon", getBaseCouponCode())
        builder.withAttribute("exclusiveCoupon", getExclusiveCouponCode())
        builder.withAttribute("couponTimer", getCouponExpiryTime())
        builder.withAttribute("bestOfferCoupons", getBestCouponCount())
        builder.withAttribute("otherOfferCoupons", getOtherCouponCount())
        builder.withAttribute("PaymentOfferCoupons", getPaymentCouponCount())
        builder.withAttribute("noCouponButComboAppliedCard", getNoOfferButCombo())
        builder.withAttribute("BINOfferCoupons", getBinOfferCoupons())
        builder.withAttribute("inApplicableCouponsWithAddItem", getAddItemCouponCount())
        builder.withAttribute("userLocation", getUserLocation())
        // defaultSize, defaultCrust and the preferred crust, size and topping attributes are
        // lowercased by their builders. The override setters, such as setDefaultCrust, pass text
        // through unchanged.
        builder.withAttribute("defaultSize", getDefaultSize())
        builder.withAttribute("defaultCrust", getDefaultCrust())
        builder.withAttribute("preferredCrust", getPreferredCrust())
        builder.withAttribute("preferredSize", getPreferredSize())
        builder.withAttribute("preferredVegToppings", getPreferredVegToppings())
        builder.withAttribute("preferredNonVegToppings", getPreferredNonVegToppings())
        builder.withAttribute("preferredVegToppingsId", getPreferredVegToppingsId())
        builder.withAttribute("preferredNonVegToppingsId", getPreferredNonVegToppingsId())
        builder.withAttribute("totalPrice", getTotalPrice())
        builder.withAttribute("btnClickTime", getBtnClickTime())
        builder.withAttribute("errorMsg", getErrorMessage())
        builder.withAttribute("fingerPrintId", getFingerPrintId())
        builder.withAttribute("errorType", getErrorType())
        builder.withAttribute("fingerPrintId", getFingerPrintId())
        // timerFromAPI, remainingTimer and timerUpdate come from the Int setters timer,
        // remainingTime and apiHitOccurred, so they arrive as numbers. timerMessageFromAPI is the
        // text given to timerMessage.
        builder.withAttribute("timerFromAPI", getTimer())
        builder.withAttribute("timerMessageFromAPI", getTimerMessage())
        builder.withAttribute("remainingTimer", getRemainingTime())
        builder.withAttribute("timerUpdate", getApiHitOccurred())
        builder.withAttribute("errorMsg", getErrorMessage())
        builder.withAttribute("btnClickTime", getBtnClickTime())
        builder.withAttribute("lastOrderValue", getLastOrderValue())
        builder.withAttribute("lastOrderQuantity", getLastOrderQuantity())
        builder.withAttribute("currentOrderQuantity", getCurrentOrderQuantity())
        builder.withAttribute("currentOrderValue", getCurrentOrderValue())
        builder.withAttribute("couponTitle", getCouponTitle())
        builder.withAttribute("couponDetail", getCouponDetail())
        builder.withAttribute("couponCode", getNghCouponCode())
        builder.withAttribute("nghCustomisationCouponStatus", getNghCustomisationCouponStatus())
        builder.withAttribute("nghCustomisationCouponEligible", getNghCustomisationCouponEligible())
        builder.withAttribute("vwoVariant", getVwoVariant())
        builder.withAttribute("userFrequency", getUserFrequency())
        builder.withAttribute("exploreMenuReturn", getExploreMenuReturn())
        builder.withAttribute("exploreMenuReq", getExploreMenuReq())
        builder.withAttribute("productRating", getProductRating())
        builder.withAttribute("productRatingType", getProductRatingType())
        builder.withAttribute("orderMode", getOrderMode())
        builder.withAttribute("ingredientsList", getIngredientsList())
        builder.withAttribute("toppingsList", getToppingsList())
        builder.withAttribute("cheeseAndSauceList", getCheeseAndSauceList())
        builder.withAttribute("defaultToppingsList", getDefaultToppingsList())
        builder.withAttribute("defaultToppingsListCount", getDefaultToppingsListCount())
        builder.withAttribute("preferredToppingsList", getPreferredToppingsList())
        builder.withAttribute("preferredToppingsCount", getPreferredToppingsCount())
        builder.withAttribute("totalToppingsList", getTotalToppingsList())
        builder.withAttribute("totalToppingsListCount", getTotalToppingsListCount())
        builder.withAttribute("scrollSection", getScrollSection())
        builder.withAttribute("scrollEndPosition", getScrollEndPosition())
        builder.withAttribute("primarycta", getPrimaryCta())
        builder.withAttribute("secondarycta", getSecondaryCta())
        builder.withAttribute("clickcta", getClickCta())
        builder.withAttribute("basePrice", getBasePrice())
        builder.withAttribute("finalPrice", getFinalPrice())
        builder.withAttribute("upgradePrice", getUpgradePrice())
        builder.withAttribute("basePizza", getBasePizza())
        builder.withAttribute("finalPizza", getFinalPizza())
        builder.withAttribute("couponType", getCouponType())
        builder.withAttribute("couponValue", getCouponValue())
        builder.withAttribute("savingPrice", getSavingPrice())
        builder.withAttribute("service_guarentee_mins", getServiceGuaranteedMinutes())
        // SG_refund_amount holds the text that sgRefundedAmount built with toString on a Float?.
        // For example, 49.5f gives "49.5", and a null argument gives the string "null".
        builder.withAttribute("SG_refund_amount", getSgRefundedAmount())
        builder.withAttribute("category", getCategoryName())
        builder.withAttribute("Event Label", getEventLabelText())
        builder.withAttribute("locationPermission", getLocationPermission())
        builder.withAttribute("newLocation", getNewLocation())
        builder.withAttribute("Saved_Addresses_count", getAddressCount())
        builder.withAttribute("addressAvailability", getAddressAvailability())
        builder.withAttribute("addressType", getAddressType())
        // deliveryETA and deliveryGuarantee come from deliveryEta and deliveryGuarantee as given
        // strings.
        builder.withAttribute("deliveryETA", getDeliveryEta())
        builder.withAttribute("deliveryGuarantee", getDeliveryGuarantee())
        builder.withAttribute("State", getAddressState())
        builder.withAttribute("AddressStatus", getAddressStatus())
        builder.withAttribute("bulkOrderCart", getBulkOrderCart())
        builder.withAttribute("itemOriginalPrice", getItemOriginalPrice())
        builder.withAttribute("cheesyRewardsEarnablePoints", getEarnablePoints())
        builder.withAttribute("HomeLoadDataBackupResponse", getHomeLoadDataBackupResponse())
        builder.withAttribute("MenuLoadDataBackupResponse", getMenuLoadDataBackupResponse())
        builder.withAttribute("Truecaller CTA impression", getTrueCallerCtaImpression())
        builder.withAttribute("Truecaller Popup Visible", getTrueCallerPopVisible())
        builder.withAttribute("Truecaller Auto Popup", getTrueCallerAutoPopUp())
        builder.withAttribute("Login Method", getLoginMethod())
        builder.withAttribute("Screen Variant", getScreenVariant())
        // amount and items come from the Float? and Int? setters, so they are sent as numbers.
        builder.withAttribute("amount", getAmount())
        builder.withAttribute("items", getItems())
        builder.withAttribute("delay_status", getDelayStatus())
        builder.withAttribute("delay_reason", getDelayReason())
        builder.withAttribute("time_loader_status", getTimeLoaderStatus())
        builder.withAttribute("eta_delivery_time", getEtaDeliveryTime())
        builder.withAttribute("cancel or fail reason", getCancelOrFailReason())
        builder.withAttribute("delivery_from", getDeliveryFrom())
        builder.withAttribute("time spent", getTimeSpent())
        builder.withAttribute("order_received_feedback", getOrderReceivedFeedback())
        builder.withAttribute("sg_met_tag", getSgMet())
        builder.withAttribute("status_code", getStatusCode())
        builder.withAttribute("delay_slight_delay", getDelaySlightDelayStatus())
        builder.withAttribute("fetchOfferAPI", getFetchOfferApi())
        builder.withAttribute("fetchOfferData", getFetchOfferData())
        builder.withAttribute("fetchOfferModule", getFetchOfferModule())
        // fetchOfferUserType reads what userType stores through setUserType, which forwards to
        // updateUserType. The three disable attributes come from disableStoreIds,
        // disableOrderTypes and disableOfferConfig as given.
        builder.withAttribute("fetchOfferUserType", getUserType())
        builder.withAttribute("fetchOfferDisableStore", getDisableStoreIds())
        builder.withAttribute("fetchOfferDisableOrderType", getDisableOrderTypes())
        builder.withAttribute("fetchOfferDisableConfig", getDisableOfferConfig())
        // PG is filled by paymentGateway, and the two handling-charge attributes by
        // codHandlingCharge and codHandlingChargeNudgeMessage.
        builder.withAttribute("PG", getPaymentGateway())
        builder.withAttribute("COD Handling Charges", getCodHandlingCharge())
        builder.withAttribute("COD Handling Charges Toast", getCodHandlingChargeNudgeMessage())
        builder.withAttribute("isDynamicCombos", isDynamicCombos())
        // The collection set name and category are lowercased by their builders.
        // collectionFilterEnable keeps the caller's text.
        builder.withAttribute("collectionSetName", getCollectionSetName())
        builder.withAttribute("collectionCategory", getCollectionCategory())
        builder.withAttribute("collectionFilterEnable", getCollectionFilterEnable())
        builder.withAttribute("landing_UTM_Source", getLandingSource())
        builder.withAttribute("bpgMessage", getBpgMessage())
        builder.withAttribute("bpgGroup", getBpgGroup())
        builder.withAttribute("bpgBannerAlias", getBpgBannerAlias())
        builder.withAttribute("bpgBannerVisible", getBpgBannerVisible())
        builder.withAttribute("bpgBannerImpression", getBpgBannerImpression())
        // The splash attributes read plain strings from the matching setters. Time Difference is
        // whatever timeDifference received; it is not computed from Start Time and End Time here.
        // Splash Status reads what lottieStatus stored.
        builder.withAttribute("Total indices", getTotalIndex())
        builder.withAttribute("Index on path", getIndexOnPath())
        builder.withAttribute("Journey Completed", getJourneyCompleted())
        builder.withAttribute("Splash Type", getSplashType())
        builder.withAttribute("Start Time", getStartTime())
        builder.withAttribute("End Time", getEndTime())
        builder.withAttribute("Splash Error", getSplashError())
        builder.withAttribute("Splash Error Reason", getSplashErrorReason())
        builder.withAttribute("Splash Url", getSplashUrl())
        builder.withAttribute("Time Difference", getTimeDifference())
        builder.withAttribute("Splash Status", getLottieStatus())
        builder.withAttribute("Redirection Location", getRedirectionLocation())
        builder.withAttribute("Is Force Redirect", isForceRedirect())
        // The ad attributes come from adBrand, adName, adIndex, adPosition and adMediaType. All
        // are stored as strings, so index and position are text even when numeric.
        builder.withAttribute("ad_brand", getAdBrand())
        builder.withAttribute("ad_name", getAdName())
        builder.withAttribute("ad_index", getAdIndex())
        builder.withAttribute("ad_position", getAdPosition())
        builder.withAttribute("ad_media_type", getAdMediaType())
        builder.withAttribute("impressionMessage", getImpressionMessage())
        builder.withAttribute("discountAffinity", getDiscountAffinity())
        builder.withAttribute("bpoPreference", getBpoPreference())
        builder.withAttribute("excludedCategoryId", getExcludedCategoryId())
        builder.withAttribute("apiError", getApiError())
        builder.withAttribute("apiHit", getApiHit())
        builder.withAttribute("apiErrorDesc", getApiErrorDesc())
        builder.withAttribute("ruleConfig", getRuleConfig())
        builder.withAttribute("ruleExp", getRuleExp())
        // The last fixed attribute. Anything added after it comes from params, so free-form names
        // are written after every fixed one.
        builder.withAttribute("isExtraCheese", isExtraCheese())
        // Iterates params in first-insertion order. A param whose name equals a fixed attribute
        // name, such as setState writing "state", reaches the builder after the fixed one.
        params.forEach { (key, value) -> builder.withAttribute(key, value) }
        // Sends the built event. Nothing is cleared afterwards, so the fields and params stay on
        // this instance for any later send.
        builder.track()
        return this
    }

    /**
     * Sends a back-click event with a fixed name and a short, fixed set of attributes: category,
     * an action from the physical-back flag, the screen name twice, user type, previous screen,
     * the optional personalised-menu status and a timestamp. It does not call the launch hook,
     * read the cart rows or include params.
     */
    private fun fireBackClickEvent(): GeneralEvents {
        // The event name is fixed text. The builder is created before the application check, so a
        // null application leaves it unused and unsent.
        val builder = EventBuilder.create().withClientId("backClick")
        // Returns this without sending when there is no application instance; the preference reads
        // below need it.
        val application = MyApplication.getInstance() ?: return this

        // Same launch-marker rule as fireEvent: the marker is added only while the cart is synced.
        if (MyApplication.getInstance().isCartSynced) builder.withAttribute("screen_fired_at_launch_or_not", "App Launch")
        builder.withAttribute("Event_Category", "back Button Click")
        // Event_Action reads isPhysicalBack, which physicalBack and its aliases (such as
        // setHardwareBack, deviceBack or isDeviceBack) set. true gives "Physical Back" and false
        // gives "Top Bar Button".
        builder.withAttribute(
            "Event_Action",
            when (isPhysicalBack()) {
                true -> "Physical Back"
                false -> "Top Bar Button"
            }
        )
        // Event_Label carries getScreenName, so the back event is labelled with the screen set
        // through screenName or its aliases on this instance.
        builder.withAttribute("Event_Label", getScreenName())

        // user_type comes from the is_login preference, not from loginStatus. A missing preference
        // defaults to false and reports "guest".
        builder.withAttribute("user_type",
            when (PrefUtil.getBoolean2(MyApplication.getInstance(), "is_login", false)) {
                true -> "loggedIn"
                false -> "guest"
            })

        builder.withAttribute("screenView", getScreenName()) // setting the same as event label
        // Unlike fireEvent, the fallback here is the application's lastScreenName, and it is
        // passed to the builder even when null. Previous Screen Name is therefore always written
        // on this event.
        if (getPreviousScreenName() != null) builder.withAttribute("Previous Screen Name", getPreviousScreenName())
        else builder.withAttribute("Previous Screen Name", MyApplication.getInstance().lastScreenName)

        // The same cart-syncing and preference check as fireEvent, giving "Successful" or
        // "Failed".
        if (MyApplication.getInstance().isCartSyncing) {
            if (PrefUtil.getBoolean2(application, "is_personalized_menu_serve", false)) {
                builder.withAttribute("HRNN_applicable_status", "Successful")
            } else builder.withAttribute("HRNN_applicable_status", "Failed")
        }

        // Milliseconds since the epoch at build time, under the same name fireEvent uses.
        builder.withAttribute("Events_time_stamp", Calendar.getInstance().timeInMillis)
        // Sends the event. Fields on this instance other than the screen name, previous screen and
        // back flag are not read.
        builder.track()
        return this
    }

    /**
     * Sends an event described by a GamifyEventDataClass. Its name and values map come from the
     * object, joined by a screen name, an optional deeplink source, the previous screen passed in
     * and a timestamp. It skips the launch hook, the cart-sync checks and params.
     */
    private fun fireGamifyEvent(eventObject: GamifyEventDataClass, prevScreenName: String): GeneralEvents {
        // eventObject.eventName names the event; nothing set on this instance changes it.
        val builder = EventBuilder.create().withClientId(eventObject.eventName)
        // screenName here is the app-wide selectedOutletName, which screenName() writes on any
        // instance. It is not this instance's screen-name field, so it reflects the last write to
        // that app field.
        builder.withAttribute("screenName", MyApplication.getInstance().selectedOutletName)

        // Copies every entry of the values map in the map's own iteration order, with no renaming
        // or filtering. Null values are passed through as they are.
        for (entry in eventObject.values.entries) {
            builder.withAttribute(entry.key, entry.value)
        }

        // An exact, case-sensitive match, so other spellings do not qualify. source is added after
        // the values, so if the values map also has an entry named source, both reach the builder
        // with this one last.
        if (prevScreenName == "Deeplink Screen") {
            builder.withAttribute("source", "Deeplink")
        }

        // Uses the argument, not getPreviousScreenName, so a previousScreenName set on this
        // instance has no effect on this event.
        builder.withAttribute("previousScreenName", prevScreenName)
        // Timestamp in milliseconds since the epoch at build time, under eventTimestamp rather
        // than the Events_time_stamp name the other two senders use.
        builder.withAttribute("eventTimestamp", Calendar.getInstance().timeInMillis)

        // Sends the event; this instance's fields and params stay as they were.
        builder.track()
        return this
    }

    /**
     * Each builder stores its argument through one setter and returns this, so calls chain in any
     * order before a sender. Nothing goes out until trackEvent, trackBackClick, trackGamifyEvent
     * or an alias runs. This one feeds "COD Handling Charges".
     */
    fun codHandlingCharge(value: String?): GeneralEvents { this.setCodHandlingCharge(value); return this }
    fun couponFailureMessage(value: String?): GeneralEvents { this.setCouponFailureMessage(value); return this }
    fun deliveryCharges(value: String?): GeneralEvents { this.setDeliveryCharges(value); return this }
    fun fetchOfferModule(value: String?): GeneralEvents { this.setFetchOfferModule(value); return this }
    /**
     * Stores through setIsDisabled. Like discounted, dynamicComboCart and edvCart, the builder
     * name drops the "is" prefix of the base setter it calls.
     */
    fun disabled(value: String?): GeneralEvents { this.setIsDisabled(value); return this }
    /**
     * Lowercases with Locale.ROOT so the result does not depend on the device language. For
     * example, "Current Location" becomes "current location", and null is passed on as null.
     */
    fun locationStatus(value: String?): GeneralEvents { this.setLocationStatus(value?.lowercase(Locale.ROOT)); return this }
    fun subCategory(value: String?): GeneralEvents { this.setSubCategory(value?.lowercase(Locale.ROOT)); return this }
    fun preAppliedCouponCodeStatus(value: String?): GeneralEvents { this.setPreAppliedCouponCode(value); return this }
    /**
     * Takes a non-null Int and stores it through the setSavingPrice(Int?) override, so Kotlin
     * callers of this name cannot clear the field with null.
     */
    fun savingPrice(value: Int): GeneralEvents { this.setSavingPrice(value); return this }
    fun tipLogic(value: String?): GeneralEvents { this.setTipLogic(value); return this }
    fun codHandlingChargeNudgeMessage(value: String?): GeneralEvents { this.setCodHandlingChargeNudgeMessage(value); return this }
    fun couponInfoMessage(value: String?): GeneralEvents { this.setCouponInfoMessage(value); return this }
    fun deliveryDiscount(value: String?): GeneralEvents { this.setDeliveryDiscount(value); return this }
    fun filterStatus(value: String?): GeneralEvents { this.setFilterStatus(value); return this }
    fun discounted(value: String?): GeneralEvents { this.setIsDiscounted(value); return this }
    fun locationSubTitle(value: String?): GeneralEvents { this.setLocationSubTitle(value?.lowercase(Locale.ROOT)); return this }
    /**
     * Stores through setUserAction, which forwards to updateUserAction. usersAction does the same,
     * so both names write one field.
     */
    fun userAction(value: String?): GeneralEvents { this.setUserAction(value); return this }
    fun preExistingCartItems(value: String?): GeneralEvents { this.setPreExistingCartItems(value); return this }
    fun savings(value: String?): GeneralEvents { this.setSavings(value); return this }
    fun paymentMethod(value: String?): GeneralEvents { this.setPaymentMethod(value); return this }
    fun callFailureReason(value: String?): GeneralEvents { this.setCallFailureReason(value); return this }
    fun couponInapplicableReason(value: String?): GeneralEvents { this.setCouponInapplicableReason(value); return this }
    fun deliveryEta(value: String?): GeneralEvents { this.setDeliveryEta(value); return this }
    fun finalCrust(value: String?): GeneralEvents { this.setFinalCrust(value); return this }
    fun dynamicComboCart(value: String?): GeneralEvents { this.setIsDynamicComboCart(value); return this }
    fun locationTitle(value: String?): GeneralEvents { this.setLocationTitle(value?.lowercase(Locale.ROOT)); return this }
    /**
     * Lowercases with Locale.ROOT, as withPosition does by forwarding here. setPosition called
     * directly keeps the caller's case.
     */
    fun position(value: String?): GeneralEvents { this.setPosition(value?.lowercase(Locale.ROOT)); return this }
    fun preExistingCartItemsSku(value: String?): GeneralEvents { this.setPreExistingCartItemsSku(value); return this }
    fun savingsText(value: String?): GeneralEvents { this.setSavingsText(value); return this }
    fun tipValue(value: String?): GeneralEvents { this.setTipValue(value); return this }
    fun callType(value: String?): GeneralEvents { this.setCallType(value); return this }
    fun couponName(value: String?): GeneralEvents { this.setCouponName(value); return this }
    fun deliveryFrom(value: String?): GeneralEvents { this.setDeliveryFrom(value); return this }
    fun finalItem(value: String?): GeneralEvents { this.setFinalItem(value); return this }
    fun dynamicCombos(value: String?): GeneralEvents { this.setIsDynamicCombos(value); return this }
    fun locationType(value: String?): GeneralEvents { this.setLocationType(value?.lowercase(Locale.ROOT)); return this }
    fun newLocation(value: String?): GeneralEvents { this.setNewLocation(value); return this }
    fun preferredCrust(value: String?): GeneralEvents { this.setPreferredCrust(value?.lowercase(Locale.ROOT)); return this }
    fun screenLoadTime(value: String?): GeneralEvents { this.setScreenLoadTime(value); return this }
    fun topResult(value: String?): GeneralEvents { this.setTopResult(value?.lowercase(Locale.ROOT)); return this }
    fun cancelOrFailReason(value: String?): GeneralEvents { this.setCancelOrFailReason(value); return this }
    fun couponNameOfferLanding(value: String?): GeneralEvents { this.setCouponNameOfferLanding(value); return this }
    fun deliveryGuarantee(value: String?): GeneralEvents { this.setDeliveryGuarantee(value); return this }
    /**
     * Takes a non-null String, so a Kotlin caller must supply a pizza name; basePizza has the same
     * rule.
     */
    fun finalPizza(value: String): GeneralEvents { this.setFinalPizza(value); return this }
    fun edvCart(value: String?): GeneralEvents { this.setIsEdvCart(value); return this }
    fun logInfo(value: String?): GeneralEvents { this.setLogInfo(value); return this }
    fun apiResponseStoreId(value: String?): GeneralEvents { this.setApiResponseStoreId(value); return this }
    fun preferredNonVegToppings(value: String?): GeneralEvents { this.setPreferredNonVegToppings(value?.lowercase(Locale.ROOT)); return this }
    fun screenVariant(value: String?): GeneralEvents { this.setScreenVariant(value); return this }
    fun toppings(value: String?): GeneralEvents { this.setToppings(value); return this }
    /**
     * Runs fireBackClickEvent and returns this. Values set through the param-based aliases are not
     * part of that event.
     */
    fun trackBackClick(): GeneralEvents { this.fireBackClickEvent(); return this }
    fun cartAdditionEventsItemName(value: String?): GeneralEvents { this.setCartAdditionEventsItemName(value); return this }
    fun couponNonApplicableItems(value: String?): GeneralEvents { this.setCouponNonApplicableItems(value); return this }
    fun deliveryTime(value: String?): GeneralEvents { this.setDeliveryTime(value); return this }
    fun finalPrice(value: Int): GeneralEvents { this.setFinalPrice(value); return this }
    /**
     * With no argument it stores false, so calling errorFromServer() alone clears a true set
     * earlier in the chain.
     */
    fun errorFromServer(value: Boolean = false): GeneralEvents { this.setIsErrorFromServer(value); return this }
    fun loginMethod(value: String?): GeneralEvents { this.setLoginMethod(value); return this }
    fun nghEvent(value: String): GeneralEvents { this.setNghEvent(value); return this }
    fun preferredSize(value: String?): GeneralEvents { this.setPreferredSize(value?.lowercase(Locale.ROOT)); return this }
    fun scrollEndPosition(value: String?): GeneralEvents { this.setScrollEndPosition(value); return this }
    fun toppingsCount(value: String?): GeneralEvents { this.setToppingsCount(value); return this }
    /**
     * The main sender. sendEvent(value), send(value), fireEventByName, logEvent, track, event,
     * pushEvent, sendClickEvent and sendClick all reach fireEvent through here, using the given
     * name.
     */
    fun trackEvent(value: String): GeneralEvents { this.fireEvent(value); return this }
    fun cartDiscount(value: String?): GeneralEvents { this.setCartDiscount(value); return this }
    fun couponRank(value: String?): GeneralEvents { this.setCouponRank(value); return this }
    fun deliveryType(value: String?): GeneralEvents { this.setDeliveryType(value); return this }
    fun finalSection(value: String?): GeneralEvents { this.setFinalSection(value); return this }
    fun lottieStatus(value: String?): GeneralEvents { this.setLottieStatus(value); return this }
    fun noOfCategoriesAvailable(value: String?): GeneralEvents { this.setNoOfCategoriesAvailable(value); return this }
    fun preferredToppings(value: String): GeneralEvents { this.setPreferredToppings(value); return this }
    fun scrollSection(value: String?): GeneralEvents { this.setScrollSection(value); return this }
    fun toppingsList(value: ArrayList<String>?): GeneralEvents { this.setToppingsList(value); return this }
    /**
     * Runs fireGamifyEvent. The values stored on this instance are not read by that event; it
     * reads only the app-wide selected outlet name.
     */
    fun trackGamifyEvent(eventObject: GamifyEventDataClass, prevScreenName: String): GeneralEvents { this.fireGamifyEvent(eventObject, prevScreenName); return this }
    fun cartTax(value: String?): GeneralEvents { this.setCartTax(value); return this }
    fun couponSavings(value: String?): GeneralEvents { this.setCouponSavings(value); return this }
    fun dietPreferences(value: String?): GeneralEvents { this.setDietPreferences(value); return this }
    fun finalSize(value: String?): GeneralEvents { this.setFinalSize(value); return this }
    fun extraCheese(value: String?): GeneralEvents { this.setIsExtraCheese(value); return this }
    fun loyaltyState(value: String?): GeneralEvents { this.setLoyaltyState(value); return this }
    fun noOfCrustsAvailable(value: String?): GeneralEvents { this.setNoOfCrustsAvailable(value); return this }
    /**
     * Accepts an Int?, so null can be stored and is sent as null in preferredToppingsCount.
     */
    fun preferredToppingsCount(value: Int?): GeneralEvents { this.setPreferredToppingsCount(value); return this }
    fun scrollType(value: String?): GeneralEvents { this.setScrollType(value); return this }
    fun totalAddedToppingsCount(value: String?): GeneralEvents { this.setTotalAddedToppingsCount(value); return this }
    fun serviceCartFromTemplateCache(value: String?): GeneralEvents { this.setServiceCartFromTemplateCache(value); return this }
    fun cartValue(value: String?): GeneralEvents { this.setCartValue(value); return this }
    fun couponSavingsMessage(value: String?): GeneralEvents { this.setCouponSavingsMessage(value); return this }
    fun disableOfferConfig(value: String?): GeneralEvents { this.setDisableOfferConfig(value); return this }
    fun finalToppings(value: String?): GeneralEvents { this.setFinalToppings(value); return this }
    fun flatPriceCart(value: String?): GeneralEvents { this.setIsFlatPriceCart(value); return this }

    /**
     * Sets the rewards text from a translated template rather than from a caller value. There is
     * no parameter, so the value depends on the translation available when this runs.
     */
    fun rewardsProgramme(): GeneralEvents {
        // getTranslatedString resolves the template key; its result is checked for a leading
        // lowercase "x" on the next line.
        val text = UtilKt.getTranslatedString("{:multiplier#}x Cheesy Rewards")
        // A leading "x" is shown as "1x"
        val multipliedText = if (text.startsWith("x")) text.replace("x", "1x") else null
        // When the text did not start with "x", multipliedText is null and the text is stored
        // unchanged. When it did, replace swaps every lowercase "x" in the text for "1x", not just
        // the first one: "x rewards" becomes "1x rewards".
        this.setRewardsProgramme(multipliedText ?: text)
        return this
    }

    fun noOfItemsAvailable(value: String?): GeneralEvents { this.setNoOfItemsAvailable(value); return this }
    fun preferredToppingsList(value: String?): GeneralEvents { this.setPreferredToppingsList(value); return this }
    fun secondaryCta(value: String?): GeneralEvents { this.setSecondaryCta(value); return this }
    fun totalCartAmount(value: String?): GeneralEvents { this.setTotalCartAmount(value); return this }
    fun serviceCartFromTemplateLocal(value: String?): GeneralEvents { this.setServiceCartFromTemplateLocal(value); return this }
    fun cartId(value: String?): GeneralEvents { this.setCartId(value); return this }
    fun couponSectionRank(value: String?): GeneralEvents { this.setCouponSectionRank(value); return this }
    fun disableOrderTypes(value: String?): GeneralEvents { this.setDisableOrderTypes(value); return this }
    fun fingerPrintId(value: String?): GeneralEvents { this.setFingerPrintId(value); return this }
    fun forceRedirect(value: String?): GeneralEvents { this.setIsForceRedirect(value); return this }
    fun loyaltySavings(value: String?): GeneralEvents { this.setLoyaltySavings(value); return this }
    fun nonApplicableCouponCount(value: String?): GeneralEvents { this.setNonApplicableCouponCount(value); return this }
    fun preferredVegToppings(value: String?): GeneralEvents { this.setPreferredVegToppings(value?.lowercase(Locale.ROOT)); return this }
    fun sectionName(value: String?): GeneralEvents { this.setSectionName(value); return this }
    fun totalCartQuantity(value: String?): GeneralEvents { this.setTotalCartQuantity(value); return this }
    fun actionType(value: String?): GeneralEvents { this.setActionType(value?.lowercase(Locale.ROOT)); return this }
    fun category(value: String?): GeneralEvents { this.setCategory(value); return this }
    fun couponState(value: String?): GeneralEvents { this.setCouponState(value); return this }
    fun disableStoreIds(value: String?): GeneralEvents { this.setDisableStoreIds(value); return this }
    fun fireAfterTime(value: String?): GeneralEvents { this.setFireAfterTime(value); return this }
    fun freeItemForAddToCart(value: String?): GeneralEvents { this.setIsFreeItemForAddToCart(value); return this }
    fun enrollmentState(value: String?): GeneralEvents { this.setEnrollmentState(value); return this }
    fun addNonVegToppings(value: String?): GeneralEvents { this.setAddNonVegToppings(value?.lowercase(Locale.ROOT)); return this }
    fun previousEventName(value: String): GeneralEvents { this.setPreviousEventName(value); return this }
    fun sectionPosition(value: String?): GeneralEvents { this.setSectionPosition(value); return this }
    fun totalCartSavings(value: String?): GeneralEvents { this.setTotalCartSavings(value); return this }
    fun adBrand(value: String?): GeneralEvents { this.setAdBrand(value); return this }
    fun categoryCount(value: String?): GeneralEvents { this.setCategoryCount(value); return this }
    fun couponStatus(value: String?): GeneralEvents { this.setCouponStatus(value); return this }
    fun discountAffinity(value: String?): GeneralEvents { this.setDiscountAffinity(value); return this }
    fun fixItems(value: String?): GeneralEvents { this.setFixItems(value); return this }
    fun irctcOrder(value: Boolean?): GeneralEvents { this.setIsIrctcOrder(value); return this }
    /**
     * Lowercases with Locale.ROOT and turns null into the string "null", so the stored crust is
     * never null. For example, "Thin Crust" becomes "thin crust".
     */
    fun mealCrust(value: String?): GeneralEvents { this.setMealCrust(value?.lowercase(Locale.ROOT) ?: "null"); return this }
    fun offerDetails(value: String?): GeneralEvents { this.setOfferDetails(value); return this }
    fun previousScreenName(value: String?): GeneralEvents { this.setPreviousScreenName(value); return this }
    fun selectionList(value: String?): GeneralEvents { this.setSelectionList(value); return this }
    fun totalCouponCount(value: String?): GeneralEvents { this.setTotalCouponCount(value); return this }
    fun adIndex(value: String?): GeneralEvents { this.setAdIndex(value); return this }
    fun categoryDelivery(value: ArrayList<String>?): GeneralEvents { this.setCategoryDelivery(value); return this }
    fun couponType(value: String): GeneralEvents { this.setCouponType(value); return this }
    fun discount(value: String?): GeneralEvents { this.setDiscount(value); return this }
    /**
     * Reduces the text with digitsOnly and parses it with toInt, and null stays null. toInt throws
     * NumberFormatException for an empty result or one beyond Int range, and the exception would
     * surface here, in the caller's chain.
     */
    fun fixItemsCount(value: String?): GeneralEvents { this.setFixItemsCount(value?.digitsOnly()?.toInt()); return this }
    fun lastCartItem(value: String?): GeneralEvents { this.setIsLastCartItem(value); return this }
    fun mealDetail(value: String?): GeneralEvents { this.setMealDetail(value); return this }
    fun offerStage(value: String?): GeneralEvents { this.setOfferStage(value?.lowercase(Locale.ROOT)); return this }
    fun previousSection(value: String?): GeneralEvents { this.setPreviousSection(value); return this }
    fun sellerType(value: String?): GeneralEvents { this.setSellerType(value?.lowercase(Locale.ROOT)); return this }
    fun totalDefaultToppingsCount(value: String?): GeneralEvents { this.setTotalDefaultToppingsCount(value); return this }
    fun adMediaType(value: String?): GeneralEvents { this.setAdMediaType(value); return this }
    fun categoryDetail(value: String?): GeneralEvents { this.setCategoryDetail(value); return this }
    fun couponValue(value: Int): GeneralEvents { this.setCouponValue(value); return this }
    fun discountAmountCoupon(value: String?): GeneralEvents { this.setDiscountAmountCoupon(value); return this }
    fun flowType(value: String?): GeneralEvents { this.setFlowType(value); return this }
    fun oneClickOrder(value: Boolean?): GeneralEvents { this.setIsOneClickOrder(value); return this }
    fun mealFinalPrice(value: String?): GeneralEvents { this.setMealFinalPrice(value); return this }
    fun offerStatus(value: String?): GeneralEvents { this.setOfferStatus(value); return this }
    fun previousSetStore(value: Int?): GeneralEvents { this.setPreviousSetStore(value); return this }
    fun serviceGuaranteedMinutes(value: String?): GeneralEvents { this.setServiceGuaranteedMinutes(value); return this }
    fun totalIndex(value: String?): GeneralEvents { this.setTotalIndex(value); return this }
    fun adName(value: String?): GeneralEvents { this.setAdName(value); return this }
    fun categoryFood(value: ArrayList<String>?): GeneralEvents { this.setCategoryFood(value); return this }
    fun algoType(value: String?): GeneralEvents { this.setAlgoType(value); return this }
    fun discountPercentage(value: String?): GeneralEvents { this.setDiscountPercentage(value); return this }
    fun footerDetails(value: String?): GeneralEvents { this.setFooterDetails(value); return this }
    fun oodaAtHomePreviously(value: String?): GeneralEvents { this.setIsOodaAtHomePreviously(value); return this }
    fun mealItems(value: String?): GeneralEvents { this.setMealItems(value); return this }
    fun offerValidTime(value: String?): GeneralEvents { this.setOfferValidTime(value); return this }
    fun previousVersion(value: String?): GeneralEvents { this.setPreviousVersion(value); return this }
    fun sgMessage(value: String?): GeneralEvents { this.setSgMessage(value); return this }
    /**
     * Same digits-only parse as fixItemsCount and changeItemsCount; the result is sent as
     * totalItemsCount.
     */
    fun totalItemsCount(value: String?): GeneralEvents { this.setTotalItemsCount(value?.digitsOnly()?.toInt()); return this }
    fun adPosition(value: String?): GeneralEvents { this.setAdPosition(value); return this }
    fun categoryName(value: String?): GeneralEvents { this.setCategoryName(value); return this }
    fun cohortId(value: String?): GeneralEvents { this.setCohortId(value); return this }
    fun distance(value: String?): GeneralEvents { this.setDistance(value); return this }
    fun footerImpression(value: String?): GeneralEvents { this.setFooterImpression(value); return this }
    /**
     * Sets the flag that fireBackClickEvent turns into "Physical Back" or "Top Bar Button".
     * fireEvent does not read it.
     */
    fun physicalBack(value: Boolean): GeneralEvents { this.setIsPhysicalBack(value); return this }
    fun mealName(value: String?): GeneralEvents { this.setMealName(value); return this }
    fun oodaType(value: String?): GeneralEvents { this.setOodaType(value?.lowercase(Locale.ROOT)); return this }
    fun price(value: String?): GeneralEvents { this.setPrice(value); return this }
    /**
     * Converts with toString on a nullable Float, so null becomes the text "null" and 12.0f
     * becomes "12.0". The field always receives a string.
     */
    fun sgRefundedAmount(value: Float?): GeneralEvents { this.setSgRefundedAmount(value.toString()); return this }
    fun totalPayable(value: String?): GeneralEvents { this.setTotalPayable(value); return this }
    fun adapterPosition(value: String?): GeneralEvents { this.setAdapterPosition(value); return this }
    fun categoryOrdering(value: ArrayList<String>?): GeneralEvents { this.setCategoryOrdering(value); return this }
    fun crust(value: String?): GeneralEvents { this.setCrust(value); return this }
    fun edvApplied(value: String?): GeneralEvents { this.setIsEdvApplied(value); return this }
    fun freeCheesyRewardsPizzaItemName(value: String?): GeneralEvents { this.setFreeCheesyRewardsPizzaItemName(value); return this }
    fun pizzaManiaCart(value: String?): GeneralEvents { this.setIsPizzaManiaCart(value); return this }
    fun mealOriginalPrice(value: String?): GeneralEvents { this.setMealOriginalPrice(value); return this }
    fun optionType(value: String?): GeneralEvents { this.setOptionType(value?.lowercase(Locale.ROOT)); return this }
    fun primaryCta(value: String?): GeneralEvents { this.setPrimaryCta(value); return this }
    fun sgTime(value: String?): GeneralEvents { this.setSgTime(value); return this }
    fun totalPrice(value: String?): GeneralEvents { this.setTotalPrice(value); return this }
    fun addCounter(value: String?): GeneralEvents { this.setAddCounter(value); return this }
    fun categoryPositionForCrossSell(value: String?): GeneralEvents { this.setCategoryPositionForCrossSell(value); return this }
    fun crustPosition(value: String?): GeneralEvents { this.setCrustPosition(value); return this }
    fun ecomCategory(value: String?): GeneralEvents { this.setEcomCategory(value?.lowercase(Locale.ROOT)); return this }
    fun freeItem(value: String?): GeneralEvents { this.setFreeItem(value); return this }
    /**
     * Takes a non-null String and stores it through setIsPopular, so callers cannot pass null
     * through this name.
     */
    fun popular(value: String): GeneralEvents { this.setIsPopular(value); return this }
    fun mealSavings(value: String?): GeneralEvents { this.setMealSavings(value); return this }
    fun optionalChargesData(value: String?): GeneralEvents { this.setOptionalCharges(value); return this }
    fun productName(value: String?): GeneralEvents { this.setProductName(value); return this }
    fun sidesQuantity(value: String?): GeneralEvents { this.setSidesQuantity(value); return this }
    fun totalQuantity(value: String?): GeneralEvents { this.setTotalQuantity(value); return this }
    fun additionalAmount(value: String?): GeneralEvents { this.setAdditionalAmount(value); return this }
    fun categoryType(value: String?): GeneralEvents { this.setCategoryType(value); return this }
    fun crustPrice(value: String?): GeneralEvents { this.setCrustPrice(value); return this }
    fun edvBandMixCheckoutEvent(value: String?): GeneralEvents { this.setEdvBandMixCheckoutEvent(value); return this }
    fun freeItemCategory(value: String?): GeneralEvents { this.setFreeItemCategory(value); return this }
    fun sidesCart(value: String?): GeneralEvents { this.setIsSidesCart(value); return this }
    fun mealSavingsTag(value: String?): GeneralEvents { this.setMealSavingsTag(value); return this }
    fun orderForSomeoneElse(value: String?): GeneralEvents { this.setOrderForSomeoneElse(value); return this }
    fun productRating(value: String): GeneralEvents { this.setProductRating(value); return this }
    fun size(value: String?): GeneralEvents { this.setSize(value); return this }
    fun totalTaxesAndCharges(value: String?): GeneralEvents { this.setTotalTaxesAndCharges(value); return this }
    fun additionalMessage(value: String?): GeneralEvents { this.setAdditionalMessage(value); return this }
    fun cd172(value: String?): GeneralEvents { this.setCd172(value); return this }
    fun curbsideIndexTakeawayListScreen(value: String?): GeneralEvents { this.setCurbsideIndexTakeawayListScreen(value); return this }
    fun edvCustomizedPizzaIndex(value: String?): GeneralEvents { this.setEdvCustomizedPizzaIndex(value); return this }
    fun freeItemsQuantity(value: String?): GeneralEvents { this.setFreeItemsQuantity(value); return this }
    fun vegCart(value: String?): GeneralEvents { this.setIsVegCart(value); return this }
    /**
     * Same lowercase-and-"null" rule as mealCrust and mealToppings.
     */
    fun mealServing(value: String?): GeneralEvents { this.setMealServing(value?.lowercase(Locale.ROOT) ?: "null"); return this }
    fun orderHistoryAdvanceOrder(value: String?): GeneralEvents { this.setOrderHistoryAdvanceOrder(value); return this }
    fun productRatingType(value: String): GeneralEvents { this.setProductRatingType(value); return this }
    fun source(value: String?): GeneralEvents { this.setSource(value); return this }
    fun totalToppingsCount(value: String?): GeneralEvents { this.setTotalToppingsCount(value); return this }
    fun addressAvailability(value: String?): GeneralEvents { this.setAddressAvailability(value); return this }
    fun changeCrust(value: String?): GeneralEvents { this.setChangeCrust(value?.lowercase(Locale.ROOT)); return this }
    fun curbsideIndicatorTakeawayScreen(value: String?): GeneralEvents { this.setCurbsideIndicatorTakeawayScreen(value); return this }
    fun edvItemsQuantity(value: String?): GeneralEvents { this.setEdvItemsQuantity(value); return this }
    fun freeSurpriseGiftAvailable(value: String?): GeneralEvents { this.setFreeSurpriseGiftAvailable(value); return this }
    fun vegItem(value: String?): GeneralEvents { this.setIsVegItem(value); return this }
    fun mealSize(value: String?): GeneralEvents { this.setMealSize(value); return this }
    fun orderID(value: String?): GeneralEvents { this.setOrderID(value); return this }
    fun productTag(value: String?): GeneralEvents { this.setProductTag(value); return this }
    fun sourceReason(value: String?): GeneralEvents { this.setSourceReason(value); return this }
    fun totalToppingsList(value: String?): GeneralEvents { this.setTotalToppingsList(value); return this }
    fun addressCount(value: Int?): GeneralEvents { this.setAddressCount(value); return this }
    fun changeItems(value: String?): GeneralEvents { this.setChangeItems(value); return this }
    fun curbsideParkingAddress(value: String?): GeneralEvents { this.setCurbsideParkingAddress(value); return this }
    fun edvPizzaIndex(value: String?): GeneralEvents { this.setEdvPizzaIndex(value); return this }
    fun freeSurpriseGiftItemName(value: String?): GeneralEvents { this.setFreeSurpriseGiftItemName(value); return this }
    fun itemAvailable(value: String?): GeneralEvents { this.setItemAvailable(value); return this }
    fun mealToppings(value: String?): GeneralEvents { this.setMealToppings(value?.lowercase(Locale.ROOT) ?: "null"); return this }
    fun orderId(value: String?): GeneralEvents { this.setOrderId(value); return this }
    fun productType(value: String?): GeneralEvents { this.setProductType(value); return this }
    fun splashError(value: String?): GeneralEvents { this.setSplashError(value); return this }
    fun totalToppingsListCount(value: String?): GeneralEvents { this.setTotalToppingsListCount(value); return this }
    fun addressState(value: String?): GeneralEvents { this.setAddressState(value); return this }
    fun changeItemsCount(value: String?): GeneralEvents { this.setChangeItemsCount(value?.digitsOnly()?.toInt()); return this }
    fun currentOrderQuantity(value: String?): GeneralEvents { this.setCurrentOrderQuantity(value); return this }
    fun edvPrizeMixCheckoutEvent(value: String?): GeneralEvents { this.setEdvPrizeMixCheckoutEvent(value); return this }
    fun frequencyType(value: String?): GeneralEvents { this.setFrequencyType(value); return this }
    /**
     * roundToInt rounds to the nearest Int, with halves going up: 149.5 becomes 150 and 149.49
     * becomes 149. Null stores -1. A NaN argument makes roundToInt throw IllegalArgumentException.
     */
    fun itemBasePrice(value: Double?): GeneralEvents { this.setItemBasePrice(value?.roundToInt() ?: -1); return this }
    fun menuCategories(value: String?): GeneralEvents { this.setMenuCategories(value?.lowercase(Locale.ROOT)); return this }
    fun orderMode(value: String): GeneralEvents { this.setOrderMode(value); return this }
    fun promoCodeMsg(value: String?): GeneralEvents { this.setPromoCodeMsg(value); return this }
    fun splashErrorReason(value: String?): GeneralEvents { this.setSplashErrorReason(value); return this }
    fun trackOrderStage(value: String?): GeneralEvents { this.setTrackOrderStage(value); return this }
    fun addressStatus(value: String?): GeneralEvents { this.setAddressStatus(value); return this }
    fun changeSize(value: String?): GeneralEvents { this.setChangeSize(value?.lowercase(Locale.ROOT)); return this }
    fun currentOrderValue(value: String?): GeneralEvents { this.setCurrentOrderValue(value); return this }
    fun edvProductMixCheckoutEvent(value: String?): GeneralEvents { this.setEdvProductMixCheckoutEvent(value); return this }
    fun gstCharges(value: String?): GeneralEvents { this.setGstCharges(value); return this }
    fun itemCategory(value: String?): GeneralEvents { this.setItemCategory(value?.lowercase(Locale.ROOT)); return this }
    fun menuCode(value: String?): GeneralEvents { this.setMenuCode(value); return this }
    fun orderReceivedFeedback(value: String?): GeneralEvents { this.setOrderReceivedFeedback(value); return this }
    fun purchaseEventWalletUse(value: String?): GeneralEvents { this.setPurchaseEventWalletUse(value); return this }
    fun splashToHomeTs(value: String?): GeneralEvents { this.setSplashToHomeTs(value?.lowercase(Locale.ROOT)); return this }
    fun trueCallerAutoPopUp(value: String?): GeneralEvents { this.setTrueCallerAutoPopUp(value); return this }
    fun addressType(value: String?): GeneralEvents { this.setAddressType(value); return this }
    fun changeType(value: String?): GeneralEvents { this.setChangeType(value); return this }
    /**
     * Writes the app-wide selectedOutletName before the screen-name field. fireGamifyEvent and
     * withDefaultProperties read that app field, so every alias of screenName also changes what
     * they read. setScreenName called directly does not touch the app field.
     */
    fun screenName(value: String?): GeneralEvents { MyApplication.getInstance().selectedOutletName = value; this.setScreenName(value); return this }
    fun edvSavings(value: String?): GeneralEvents { this.setEdvSavings(value); return this }
    fun gpsEnable(value: String?): GeneralEvents { this.setGpsEnabled(value); return this }
    fun items(value: Int?): GeneralEvents { this.setItems(value); return this }
    fun menuCount(value: String?): GeneralEvents { this.setMenuCount(value?.lowercase(Locale.ROOT)); return this }
    fun orderStatus(value: String?): GeneralEvents { this.setOrderStatus(value); return this }
    fun quantity(value: String?): GeneralEvents { this.setQuantity(value); return this }
    fun splashToMenuTs(value: String?): GeneralEvents { this.setSplashToMenuTs(value?.lowercase(Locale.ROOT)); return this }
    fun trueCallerCtaImpression(value: String?): GeneralEvents { this.setTrueCallerCtaImpression(value); return this }
    fun amount(value: Float?): GeneralEvents { this.setAmount(value); return this }
    fun checkoutOption(value: String?): GeneralEvents { this.setCheckoutOption(value); return this }
    fun customisation(value: String?): GeneralEvents { this.setCustomisation(value); return this }
    fun edvSizeMixCheckoutEvent(value: String?): GeneralEvents { this.setEdvSizeMixCheckoutEvent(value); return this }
    fun gpsLoadTime(value: String?): GeneralEvents { this.setGpsLoadTime(value?.lowercase(Locale.ROOT)); return this }
    fun itemCount(value: String?): GeneralEvents { this.setItemCount(value); return this }
    fun menuList(value: String?): GeneralEvents { this.setMenuList(value); return this }
    fun orderType(value: String?): GeneralEvents { this.setOrderType(value); return this }
    fun quantityAdded(value: String?): GeneralEvents { this.setQuantityAdded(value); return this }
    fun splashType(value: String?): GeneralEvents { this.setSplashType(value); return this }
    fun trueCallerPopVisible(value: String?): GeneralEvents { this.setTrueCallerPopVisible(value); return this }
    fun amountNeededToActivateCoupon(value: String?): GeneralEvents { this.setAmountNeededToActivateCoupon(value); return this }
    fun checkoutStep(value: String?): GeneralEvents { this.setCheckoutStep(value); return this }
    fun customiseScreenExpandCollapsePizzaName(value: String?): GeneralEvents { this.setCustomiseScreenExpandCollapsePizzaName(value); return this }
    fun eligiblePoints(value: String?): GeneralEvents { this.setEligiblePoints(value); return this }
    fun gpsPopUpVisible(value: String?): GeneralEvents { this.setGpsPopUpVisible(value?.lowercase(Locale.ROOT)); return this }
    fun itemCrust(value: String?): GeneralEvents { this.setItemCrust(value); return this }
    fun menuLoad(value: String?): GeneralEvents { this.setMenuLoad(value?.lowercase(Locale.ROOT)); return this }
    fun originalPrice(value: Int): GeneralEvents { this.setOriginalPrice(value); return this }
    fun rainFlag(value: String?): GeneralEvents { this.setRainFlag(value); return this }
    fun splashUrl(value: String?): GeneralEvents { this.setSplashUrl(value); return this }
    fun ucrFeedback(value: String?): GeneralEvents { this.setUcrFeedback(value); return this }
    fun amountNeededToActivateRewards(value: String?): GeneralEvents { this.setAmountNeededToActivateRewards(value); return this }
    fun cheeseAndSauceList(value: ArrayList<String>?): GeneralEvents { this.setCheeseAndSauceList(value); return this }
    fun customiseScreenItemPosition(value: String?): GeneralEvents { this.setCustomiseScreenItemPosition(value); return this }
    fun endTime(value: String?): GeneralEvents { this.setEndTime(value); return this }
    fun gridType(value: String?): GeneralEvents { this.setGridType(value); return this }
    fun itemDetails(value: String?): GeneralEvents { this.setItemDetails(value); return this }
    fun menuLoadDataBackupResponse(value: String?): GeneralEvents { this.setMenuLoadDataBackupResponse(value); return this }
    fun otherCouponCount(value: String?): GeneralEvents { this.setOtherCouponCount(value); return this }
    fun rainStatus(value: String?): GeneralEvents { this.setRainStatus(value); return this }
    fun startTime(value: String?): GeneralEvents { this.setStartTime(value); return this }
    fun upsell(value: String?): GeneralEvents { this.setUpsell(value); return this }
    fun apiError(value: String?): GeneralEvents { this.setApiError(value); return this }
    fun cheesyRewardPizzaQuantity(value: String?): GeneralEvents { this.setCheesyRewardsPizzaQuantity(value); return this }
    fun customisedCounter(value: String?): GeneralEvents { this.setCustomisedCounter(value); return this }
    fun entryFrom(value: String?): GeneralEvents { this.setEntryFrom(value?.lowercase(Locale.ROOT)); return this }
    fun homeLoadDataBackupResponse(value: String?): GeneralEvents { this.setHomeLoadDataBackupResponse(value); return this }
    /**
     * Same rounding as itemBasePrice: 99.5 becomes 100 and null becomes -1.
     */
    fun itemFinalPrice(value: Double?): GeneralEvents { this.setItemFinalPrice(value?.roundToInt() ?: -1); return this }
    fun menuProductPosition(value: String?): GeneralEvents { this.setMenuProductPosition(value); return this }
    fun packagingCharges(value: String?): GeneralEvents { this.setPackagingCharges(value); return this }
    fun rating(value: String?): GeneralEvents { this.setRating(value); return this }
    fun stateActive(value: String?): GeneralEvents { this.setStateActive(value); return this }
    fun upsellStatus(value: String?): GeneralEvents { this.setUpsellStatus(value?.lowercase(Locale.ROOT)); return this }
    fun apiErrorDesc(value: String?): GeneralEvents { this.setApiErrorDesc(value); return this }
    fun earnablePoints(value: String?): GeneralEvents { this.setEarnablePoints(value); return this }
    fun entrySource(value: String?): GeneralEvents { this.setEntrySource(value); return this }
    fun hourType(value: String?): GeneralEvents { this.setHourType(value?.lowercase(Locale.ROOT)); return this }
    fun itemName(value: String?): GeneralEvents { this.setItemName(value); return this }
    fun menuType(value: String?): GeneralEvents { this.setMenuType(value?.lowercase(Locale.ROOT)); return this }
    fun payBalanceLabel(value: String?): GeneralEvents { this.setPayBalanceLabel(value); return this }
    fun ratingType(value: ArrayList<String>?): GeneralEvents { this.setRatingType(value); return this }
    fun statusCode(value: String?): GeneralEvents { this.setStatusCode(value); return this }
    fun updateType(value: String?): GeneralEvents { this.setUpdateType(value?.lowercase(Locale.ROOT)); return this }
    fun apiException(value: String?): GeneralEvents { this.setApiException(value); return this }
    fun clickCta(value: String?): GeneralEvents { this.setClickCta(value); return this }
    fun customisedItems(value: String?): GeneralEvents { this.setCustomisedItems(value); return this }
    fun errorMessage(value: String?): GeneralEvents { this.setErrorMessage(value); return this }
    fun id(value: String?): GeneralEvents { this.setId(value); return this }
    fun itemPosition(value: String?): GeneralEvents { this.setItemPosition(value?.lowercase(Locale.ROOT)); return this }
    fun timerMessage(value: String?): GeneralEvents { this.setTimerMessage(value); return this }
    fun payModuleName(value: String?): GeneralEvents { this.setPayModuleName(value); return this }
    fun ratingUpdated(value: String?): GeneralEvents { this.setRatingUpdated(value); return this }
    fun stepLevel(value: Int?): GeneralEvents { this.setStepLevel(value); return this }
    fun upgradePrice(value: Int): GeneralEvents { this.setUpgradePrice(value); return this }
    fun apiHit(value: String?): GeneralEvents { this.setApiHit(value); return this }
    fun cohortLoadTime(value: String?): GeneralEvents { this.setCohortLoadTime(value); return this }
    fun customizationType(value: String?): GeneralEvents { this.setCustomizationType(value); return this }
    /**
     * Uses the same setter as errorMessage and withErrorMessage; fireEvent sends that field under
     * errormsg and errorMsg.
     */
    fun errorMsg(value: String?): GeneralEvents { this.setErrorMessage(value); return this }
    fun impressionMessage(value: String?): GeneralEvents { this.setImpressionMessage(value); return this }
    fun itemPrice(value: String?): GeneralEvents { this.setItemPrice(value?.lowercase(Locale.ROOT)); return this }
    fun mostTipped(value: Int?): GeneralEvents { this.setMostTipped(value); return this }
    fun payModulePosition(value: String?): GeneralEvents { this.setPayModulePosition(value); return this }
    fun reasons(value: ArrayList<String>?): GeneralEvents { this.setReasons(value); return this }
    fun storeId(value: String?): GeneralEvents { this.setStoreId(value?.lowercase(Locale.ROOT)); return this }
    fun url(value: String?): GeneralEvents { this.setUrl(value); return this }
    fun apiLoadTime(value: String?): GeneralEvents { this.setApiLoadTime(value); return this }
    fun collectionCategory(value: String?): GeneralEvents { this.setCollectionCategory(value?.lowercase(Locale.ROOT)); return this }
    fun preferredNonVegToppingsId(value: String?): GeneralEvents { this.setPreferredNonVegToppingsId(value?.lowercase(Locale.ROOT)); return this }
    fun errorReason(value: String?): GeneralEvents { this.setErrorReason(value); return this }
    fun addItemCouponCount(value: String?): GeneralEvents { this.setAddItemCouponCount(value); return this }
    fun itemSize(value: String?): GeneralEvents { this.setItemSize(value); return this }
    fun nghCouponCode(value: String?): GeneralEvents { this.setNghCouponCode(value); return this }
    fun payOfferLabel(value: String?): GeneralEvents { this.setPayOfferLabel(value); return this }
    fun redeemableFreePizza(value: String?): GeneralEvents { this.setRedeemableFreePizza(value); return this }
    fun storeType(value: String?): GeneralEvents { this.setStoreType(value?.lowercase(Locale.ROOT)); return this }
    /**
     * Same target as userAction: setUserAction, then updateUserAction.
     */
    fun usersAction(value: String?): GeneralEvents { this.setUserAction(value); return this }
    fun apiName(value: String?): GeneralEvents { this.setApiName(value); return this }
    fun collectionFilterEnable(value: String?): GeneralEvents { this.setCollectionFilterEnable(value); return this }
    fun preferredVegToppingsId(value: String?): GeneralEvents { this.setPreferredVegToppingsId(value?.lowercase(Locale.ROOT)); return this }
    /**
     * Takes a non-null String and lowercases it with Locale.ROOT before storing; couponDetail and
     * couponTitle follow the same rule.
     */
    fun errorType(value: String): GeneralEvents { this.setErrorType(value.lowercase(Locale.ROOT)); return this }
    fun indexOnPath(value: String?): GeneralEvents { this.setIndexOnPath(value); return this }
    fun itemSku(value: String?): GeneralEvents { this.setItemSku(value); return this }
    fun couponDetail(value: String): GeneralEvents { this.setCouponDetail(value.lowercase(Locale.ROOT)); return this }
    fun payOptionLabel(value: String?): GeneralEvents { this.setPayOptionLabel(value); return this }
    fun redirectionLocation(value: String?): GeneralEvents { this.setRedirectionLocation(value); return this }
    fun subCategoryNew(value: String?): GeneralEvents { this.setSubCategoryNew(value); return this }
    fun userActionNew(value: String?): GeneralEvents { this.setUserActionNew(value); return this }
    fun apiRetryCount(value: String?): GeneralEvents { this.setApiRetryCount(value); return this }
    fun collectionSetName(value: String?): GeneralEvents { this.setCollectionSetName(value?.lowercase(Locale.ROOT)); return this }
    /**
     * Stores the string "-1" when given null, so the meal item price is never null; fireEvent
     * sends it as itemPrice.
     */
    fun mealItemPrice(value: String?): GeneralEvents { this.setMealItemPrice(value ?: "-1"); return this }
    fun etaConciliatoryMessage(value: String?): GeneralEvents { this.setEtaConciliatoryMessage(value); return this }
    fun ingredientsList(value: ArrayList<String>?): GeneralEvents { this.setIngredientsList(value); return this }
    fun itemSubCategory(value: String?): GeneralEvents { this.setItemSubCategory(value); return this }
    fun couponTitle(value: String): GeneralEvents { this.setCouponTitle(value.lowercase(Locale.ROOT)); return this }
    fun refundAmount(value: String?): GeneralEvents { this.setRefundAmount(value); return this }
    fun subRating(value: String?): GeneralEvents { this.setSubRating(value); return this }
    fun userFrequency(value: String?): GeneralEvents { this.setUserFrequency(value); return this }
    fun apiStatus(value: String?): GeneralEvents { this.setApiStatus(value); return this }
    fun comboApplied(value: String?): GeneralEvents { this.setIsComboApplied(value); return this }
    /**
     * Rounds with roundToInt and stores -1 for null, as mealOriginalAmount and mealSavingsAmount
     * do. For example, 299.5 becomes 300.
     */
    fun mealFinalAmount(value: Double?): GeneralEvents { this.setMealFinalAmount(value?.roundToInt() ?: -1); return this }
    fun etaDeliveryTime(value: String?): GeneralEvents { this.setEtaDeliveryTime(value); return this }
    fun instanceCount(value: Int?): GeneralEvents { this.setInstanceCount(value); return this }
    fun itemTag(value: String?): GeneralEvents { this.setItemTag(value); return this }
    fun nghCustomisationCouponEligible(value: String?): GeneralEvents { this.setNghCustomisationCouponEligible(value); return this }
    fun payOptionPosition(value: String?): GeneralEvents { this.setPayOptionPosition(value); return this }
    /**
     * Stores through setRemainingRewardPoints. The builder name and the field name differ, and
     * fireEvent sends the value as REMAINING_REWARD_POINTS.
     */
    fun rewardsPoints(value: String?): GeneralEvents { this.setRemainingRewardPoints(value); return this }
    fun subSection(value: String?): GeneralEvents { this.setSubSection(value?.lowercase(Locale.ROOT)); return this }
    fun userLocation(value: String): GeneralEvents { this.setUserLocation(value); return this }
    fun applicableCouponCount(value: String?): GeneralEvents { this.setApplicableCouponCount(value); return this }
    fun comboFinalItems(value: String?): GeneralEvents { this.setComboFinalItems(value); return this }
    fun mealOriginalAmount(value: Double?): GeneralEvents { this.setMealOriginalAmount(value?.roundToInt() ?: -1); return this }
    fun eventAction(value: String?): GeneralEvents { this.setEventAction(value); return this }
    fun invalidCouponReason(value: String?): GeneralEvents { this.setInvalidCouponReason(value); return this }
    fun itemToppings(value: String?): GeneralEvents { this.setItemToppings(value); return this }
    fun nghCustomisationCouponStatus(value: String?): GeneralEvents { this.setNghCustomisationCouponStatus(value); return this }
    fun payRadioButton(value: String?): GeneralEvents { this.setPayRadioButton(value); return this }
    fun remainingTime(value: Int): GeneralEvents { this.setRemainingTime(value); return this }
    fun subSectionName(value: String?): GeneralEvents { this.setSubSectionName(value); return this }
    fun userOrderType(value: String?): GeneralEvents { this.setUserOrderType(value); return this }
    fun automaticallyAdd(value: Int?): GeneralEvents { this.setAutomaticallyAdd(value); return this }
    fun comboItems(value: String?): GeneralEvents { this.setComboItems(value); return this }
    fun mealSavingsAmount(value: Double?): GeneralEvents { this.setMealSavingsAmount(value?.roundToInt() ?: -1); return this }
    fun eventCategory(value: String?): GeneralEvents { this.setEventCategory(value); return this }
    fun invalidItemsInCart(value: String?): GeneralEvents { this.setInvalidItemsInCart(value); return this }
    fun itemUnavailable(value: String?): GeneralEvents { this.setItemUnavailable(value); return this }
    /**
     * enrollStatus, enrollmentStatus and setEnrollStatus all reach setEnrollmentStatus and so
     * write one field, sent as EnrollmentStatus.
     */
    fun enrollStatus(value: String?): GeneralEvents { this.setEnrollmentStatus(value); return this }
    fun paySocialLabel(value: String?): GeneralEvents { this.setPaySocialLabel(value); return this }
    fun removeFromCart(value: String?): GeneralEvents { this.setRemoveFromCart(value); return this }
    fun subTotalAmount(value: String?): GeneralEvents { this.setSubTotalAmount(value); return this }
    fun userType(value: String?): GeneralEvents { this.setUserType(value); return this }
    fun availableCrusts(value: String?): GeneralEvents { this.setAvailableCrusts(value); return this }
    fun comboSavings(value: String?): GeneralEvents { this.setComboSavings(value); return this }
    /**
     * Parses with toInt and no digit filtering: "2" becomes 2 and null stays null, while "2 items"
     * or "" throws NumberFormatException.
     */
    fun mealToppingsCount(value: String?): GeneralEvents { this.setMealToppingsCount(value?.toInt()); return this }
    fun nghEventCategory(value: String?): GeneralEvents { this.setNghEventCategory(value); return this }
    fun invalidReason(value: String?): GeneralEvents { this.setInvalidReason(value); return this }
    fun itemUnavailableCount(value: String?): GeneralEvents { this.setItemUnavailableCount(value); return this }
    fun nghEventAction(value: String?): GeneralEvents { this.setNghEventAction(value); return this }
    fun payViewAll(value: String?): GeneralEvents { this.setPayViewAll(value); return this }
    fun replaceItems(value: String?): GeneralEvents { this.setReplaceItems(value); return this }
    fun subtotal(value: String?): GeneralEvents { this.setSubtotal(value); return this }
    fun validStatus(value: String?): GeneralEvents { this.setValidStatus(value); return this }
    fun backendEta(value: String?): GeneralEvents { this.setBackendEta(value); return this }
    fun comboStatus(value: String?): GeneralEvents { this.setComboStatus(value); return this }
    fun defaultCrust(value: String?): GeneralEvents { this.setDefaultCrust(value?.lowercase(Locale.ROOT)); return this }
    fun eventLabel(value: String?): GeneralEvents { this.setEventLabel(value); return this }
    fun ipLoadTime(value: String?): GeneralEvents { this.setIpLoadTime(value?.lowercase(Locale.ROOT)); return this }
    fun itemNameLabel(value: String?): GeneralEvents { this.setItemNameLabel(value); return this }
    /**
     * Writes the same field as nghEventCategory, but lowercased with Locale.ROOT; whichever of the
     * two is called last decides the sent value.
     */
    fun nghEventCategoryLowercase(value: String?): GeneralEvents { this.setNghEventCategory(value?.lowercase(Locale.ROOT)); return this }
    fun paymentCouponCount(value: String?): GeneralEvents { this.setPaymentCouponCount(value); return this }
    fun replaceToppings(value: String?): GeneralEvents { this.setReplaceToppings(value?.lowercase(Locale.ROOT)); return this }
    fun supportTicketNeeded(value: String): GeneralEvents { this.setSupportTicketNeeded(value); return this }
    fun value(value: String?): GeneralEvents { this.setValue(value); return this }
    fun baseCouponCode(value: String?): GeneralEvents { this.setBaseCouponCode(value); return this }
    fun combosQuantity(value: String?): GeneralEvents { this.setCombosQuantity(value); return this }
    fun defaultItem(value: String?): GeneralEvents { this.setDefaultItem(value); return this }
    fun eventStatus(value: String?): GeneralEvents { this.setEventStatus(value); return this }
    fun irctcDeliveryDate(value: String?): GeneralEvents { this.setIrctcDeliveryDate(value); return this }
    fun itemSkuLabel(value: String?): GeneralEvents { this.setItemSkuLabel(value); return this }
    fun loginStatus(value: String?): GeneralEvents { this.setLoginStatus(value); return this }
    fun paymentGateway(value: String?): GeneralEvents { this.setPaymentGateway(value); return this }
    fun restaurantCharge(value: String?): GeneralEvents { this.setRestaurantCharges(value); return this }
    fun tagLine(value: String?): GeneralEvents { this.setTagLine(value); return this }
    fun valueAdded(value: String?): GeneralEvents { this.setValueAdded(value); return this }
    fun baseCouponInvalidError(value: String?): GeneralEvents { this.setBaseCouponInvalidError(value); return this }
    fun comment(value: String?): GeneralEvents { this.setComment(value); return this }
    fun defaultItems(value: String?): GeneralEvents { this.setDefaultItems(value); return this }
    fun eventTimeStamp(value: String?): GeneralEvents { this.setEventTimeStamp(value); return this }
    fun irctcDeliveryStation(value: String?): GeneralEvents { this.setIrctcDeliveryStation(value); return this }
    fun itemsAdded(value: String?): GeneralEvents { this.setItemsAdded(value); return this }
    fun milestoneStage(value: String?): GeneralEvents { this.setMilestoneStage(value?.lowercase(Locale.ROOT)); return this }
    fun paymentId(value: String?): GeneralEvents { this.setPaymentId(value); return this }
    fun resultCount(value: String?): GeneralEvents { this.setResultCount(value); return this }
    fun tax(value: String?): GeneralEvents { this.setTax(value); return this }
    fun addVegToppings(value: String?): GeneralEvents { this.setAddVegToppings(value?.lowercase(Locale.ROOT)); return this }
    fun baseCrust(value: String?): GeneralEvents { this.setBaseCrust(value); return this }
    fun conciliatoryFlag(value: String?): GeneralEvents { this.setConciliatoryFlag(value); return this }
    fun defaultSize(value: String?): GeneralEvents { this.setDefaultSize(value?.lowercase(Locale.ROOT)); return this }
    fun eventType(value: String?): GeneralEvents { this.setEventType(value); return this }
    fun irctcDeliveryTime(value: String?): GeneralEvents { this.setIrctcDeliveryTime(value); return this }
    fun itemsCountInCategory(value: String?): GeneralEvents { this.setItemsCountInCategory(value); return this }
    fun offerType(value: String?): GeneralEvents { this.setOfferType(value?.lowercase(Locale.ROOT)); return this }
    fun paymentMethodType(value: String?): GeneralEvents { this.setPaymentMethodType(value); return this }
    fun rewardsMessage(value: String?): GeneralEvents { this.setRewardsMessage(value); return this }
    fun taxCart(value: String?): GeneralEvents { this.setTaxCart(value); return this }
    fun version(value: String?): GeneralEvents { this.setVersion(value); return this }
    fun basePizza(value: String): GeneralEvents { this.setBasePizza(value); return this }
    fun convenienceFee(value: String?): GeneralEvents { this.setConvenienceFee(value); return this }
    fun defaultToppings(value: String?): GeneralEvents { this.setDefaultToppings(value); return this }
    fun excludedCategoryId(value: String?): GeneralEvents { this.setExcludedCategoryId(value); return this }
    fun advanceOrder(value: Boolean?): GeneralEvents { this.setIsAdvanceOrder(value); return this }
    fun journeyCompleted(value: String?): GeneralEvents { this.setJourneyCompleted(value); return this }
    fun offerOrderType(value: String?): GeneralEvents { this.setOfferOrderType(value); return this }
    fun paymentModeName(value: String?): GeneralEvents { this.setPaymentModeName(value); return this }
    fun ruleConfig(value: String?): GeneralEvents { this.setRuleConfig(value); return this }
    fun taxAndCharges(value: String?): GeneralEvents { this.setTaxAndCharges(value); return this }
    fun walletAmount(value: String?): GeneralEvents { this.setWalletAmount(value); return this }
    fun bestCouponCount(value: String?): GeneralEvents { this.setBestCouponCount(value); return this }
    fun cookingTime(value: String?): GeneralEvents { this.setCookingTime(value); return this }
    fun defaultToppingsCount(value: String?): GeneralEvents { this.setDefaultToppingsCount(value); return this }
    fun exclusiveCouponCode(value: String?): GeneralEvents { this.setExclusiveCouponCode(value); return this }
    fun cheesyRewardsPizzaCart(value: String?): GeneralEvents { this.setIsCheesyRewardsPizzaCart(value); return this }
    fun kmAway(value: String?): GeneralEvents { this.setKmAway(value); return this }
    fun points(value: String?): GeneralEvents { this.setPoints(value); return this }
    fun paymentOptions(value: String?): GeneralEvents { this.setPaymentOptions(value); return this }
    fun ruleExp(value: String?): GeneralEvents { this.setRuleExp(value); return this }
    fun thankyouScreenAppRating(value: String?): GeneralEvents { this.setThankyouScreenAppRating(value); return this }
    fun walletBalance(value: String?): GeneralEvents { this.setWalletBalance(value); return this }
    fun bpgBannerAlias(value: String?): GeneralEvents { this.setBpgBannerAlias(value); return this }
    fun corePizzaQuantity(value: String?): GeneralEvents { this.setCorePizzaQuantity(value); return this }
    fun defaultToppingsList(value: ArrayList<String>?): GeneralEvents { this.setDefaultToppingsList(value); return this }
    fun exclusiveCouponCount(value: String?): GeneralEvents { this.setExclusiveCouponCount(value); return this }
    fun comboCart(value: String?): GeneralEvents { this.setIsComboCart(value); return this }
    fun landingUtmSource(value: String?): GeneralEvents { this.setLandingUtmSource(value); return this }
    fun nghSgStatus(value: String?): GeneralEvents { this.setNghSgStatus(value); return this }
    fun peopleEnrolled(value: String?): GeneralEvents { this.setPeopleEnrolled(value); return this }
    fun sgStatus(value: String?): GeneralEvents { this.setSgStatus(value); return this }
    fun timeDifference(value: String?): GeneralEvents { this.setTimeDifference(value); return this }
    fun walletPoints(value: String?): GeneralEvents { this.setWalletPoints(value); return this }
    fun bpgBannerImpression(value: String?): GeneralEvents { this.setBpgBannerImpression(value); return this }
    fun couponApplicableItems(value: String?): GeneralEvents { this.setCouponApplicableItems(value); return this }
    fun defaultToppingsListCount(value: Int?): GeneralEvents { this.setDefaultToppingsListCount(value); return this }
    fun failureReason(value: String?): GeneralEvents { this.setFailureReason(value); return this }
    fun corePizzaCart(value: String?): GeneralEvents { this.setIsCorePizzaCart(value); return this }
    fun landingSource(value: String?): GeneralEvents { this.setLandingSource(value); return this }
    fun searchQuery(value: String?): GeneralEvents { this.setSearchQuery(value); return this }
    fun pizzaManiaQuantity(value: String?): GeneralEvents { this.setPizzaManiaQuantity(value); return this }
    fun eventLabelText(value: String?): GeneralEvents { this.setEventLabelText(value); return this }
    fun timeLimit(value: String?): GeneralEvents { this.setTimeLimit(value); return this }
    fun walletStatus(value: String?): GeneralEvents { this.setWalletStatus(value); return this }
    fun bpgBannerVisible(value: String?): GeneralEvents { this.setBpgBannerVisible(value); return this }
    fun couponApplicationStatus(value: String?): GeneralEvents { this.setCouponApplicationStatus(value); return this }
    fun delayTime(value: String?): GeneralEvents { this.setDelayTime(value); return this }
    fun farAway(value: String?): GeneralEvents { this.setFarAway(value); return this }
    fun curbsideDisplayed(value: String?): GeneralEvents { this.setIsCurbsideDisplayed(value); return this }
    fun languageLeafPath(value: String?): GeneralEvents { this.setLanguageLeafPath(value); return this }
    fun searchSection(value: String?): GeneralEvents { this.setSearchSection(value?.lowercase(Locale.ROOT)); return this }
    fun platformFees(value: String?): GeneralEvents { this.setPlatformFees(value); return this }
    fun sgMet(value: String?): GeneralEvents { this.setSgMet(value); return this }
    fun timeLoaderStatus(value: String?): GeneralEvents { this.setTimeLoaderStatus(value); return this }
    fun xlabsDeviceId(value: String): GeneralEvents { this.setXlabsDeviceId(value); return this }
    fun bpgGroup(value: String?): GeneralEvents { this.setBpgGroup(value); return this }
    fun couponCode(value: String?): GeneralEvents { this.setCouponCode(value); return this }
    fun delayReason(value: String?): GeneralEvents { this.setDelayReason(value); return this }
    fun feedbackScreenOptions(value: String?): GeneralEvents { this.setFeedbackScreenOptions(value); return this }
    fun customisable(value: String?): GeneralEvents { this.setIsCustomisable(value?.lowercase(Locale.ROOT)); return this }
    fun lastOrderQuantity(value: String?): GeneralEvents { this.setLastOrderQuantity(value); return this }
    fun sectionTitle(value: String?): GeneralEvents { this.setSectionTitle(value?.lowercase(Locale.ROOT)); return this }
    fun popUpType(value: String?): GeneralEvents { this.setPopUpType(value); return this }
    fun status(value: String?): GeneralEvents { this.setStatus(value); return this }
    fun timeSpent(value: String?): GeneralEvents { this.setTimeSpent(value); return this }
    /**
     * Stores the rows that fireEvent spreads into attributes by label. The argument must be
     * non-null here. If this is never called, fireEvent sees whatever the base class holds and
     * skips a null or empty list.
     */
    fun cartCalculation(value: ArrayList<ServerCartItem.CartCalculation>): GeneralEvents { this.setCartCalculation(value); return this }
    fun bpgMessage(value: String?): GeneralEvents { this.setBpgMessage(value); return this }
    fun couponCodesList(value: String?): GeneralEvents { this.setCouponCodesList(value); return this }
    fun delaySlightDelayStatus(value: String?): GeneralEvents { this.setDelaySlightDelayStatus(value); return this }
    fun feedbackTriggerScreen(value: String?): GeneralEvents { this.setFeedbackTriggerScreen(value); return this }
    fun customised(value: String?): GeneralEvents { this.setIsCustomised(value); return this }
    fun lastOrderValue(value: String?): GeneralEvents { this.setLastOrderValue(value); return this }
    fun nghSectionName(value: String?): GeneralEvents { this.setNghSectionName(value); return this }
    fun popularityType(value: String?): GeneralEvents { this.setPopularityType(value?.lowercase(Locale.ROOT)); return this }
    fun userActionType(value: String?): GeneralEvents { this.setUserActionType(value); return this }
    fun timer(value: Int?): GeneralEvents { this.setTimer(value); return this }
    /**
     * A null argument leaves the current value in place instead of storing null, so the menu-item
     * status in fireEvent keeps the last non-null choice.
     */
    fun personalised(value: Boolean?): GeneralEvents { if (value != null) this.setIsPersonalised(value); return this }
    fun bpoPreference(value: String?): GeneralEvents { this.setBpoPreference(value); return this }
    fun couponDescription(value: String?): GeneralEvents { this.setCouponDescription(value); return this }
    fun delayStatus(value: String?): GeneralEvents { this.setDelayStatus(value); return this }
    fun fetchOfferApi(value: String?): GeneralEvents { this.setFetchOfferApi(value); return this }
    fun customized(value: String?): GeneralEvents { this.setIsCustomized(value); return this }
    fun loadTime(value: String?): GeneralEvents { this.setLoadTime(value); return this }
    fun sectionIndex(value: String?): GeneralEvents { this.setSectionIndex(value); return this }
    fun positionWithinSection(value: String?): GeneralEvents { this.setPositionWithinSection(value); return this }
    fun savedCardsCount(value: String?): GeneralEvents { this.setSavedCardsCount(value); return this }
    fun apiHitOccurred(value: Int): GeneralEvents { this.setApiHitOccurred(value); return this }
    /**
     * Same null handling as personalised: only a non-null value reaches setIsRecommended.
     */
    fun recommended(value: Boolean?): GeneralEvents { if (value != null) this.setIsRecommended(value); return this }
    fun bulkOrderCart(value: String?): GeneralEvents { this.setBulkOrderCart(value); return this }
    fun couponExpiryTime(value: String?): GeneralEvents { this.setCouponExpiryTime(value); return this }
    fun deliveryCharge(value: String?): GeneralEvents { this.setDeliveryCharge(value); return this }
    fun fetchOfferData(value: String?): GeneralEvents { this.setFetchOfferData(value); return this }
    fun customizedCart(value: String?): GeneralEvents { this.setIsCustomizedCart(value); return this }
    fun locationPermission(value: String?): GeneralEvents { this.setLocationPermission(value); return this }
    fun sectionViewAll(value: String?): GeneralEvents { this.setSectionViewAll(value?.lowercase(Locale.ROOT)); return this }
    fun sectionPositionLabel(value: String?): GeneralEvents { this.setSectionPositionLabel(value); return this }
    fun savingMessage(value: String?): GeneralEvents { this.setSavingMessage(value); return this }
    fun categoryTip(value: String?): GeneralEvents { this.setCategoryTip(value); return this }
    fun noOfferButCombo(value: String?): GeneralEvents { this.setNoOfferButCombo(value); return this }

    // Setters that ScreenViewEvents and UserPropertyBuilder also declare, each on its own event.
    fun setCartTax(value: String?): GeneralEvents { this.updateCartTax(value); return this }
    /**
     * These setters forward to update methods of the base class instead of to a plain setter. They
     * are public, so a caller may use them directly and skip the builder's extra work: setStoreId
     * keeps case where storeId lowercases, and setScreenName leaves selectedOutletName untouched.
     */
    fun setDeliveryType(value: String?): GeneralEvents { this.updateDeliveryType(value); return this }
    fun setEdvCustomizedPizzaIndex(value: String?): GeneralEvents { this.updateEdvCustomizedPizzaIndex(value); return this }
    fun setEdvPizzaIndex(value: String?): GeneralEvents { this.updateEdvPizzaIndex(value); return this }
    fun setEntrySource(value: String?): GeneralEvents { this.updateEntrySource(value); return this }
    fun setErrorReason(value: String?): GeneralEvents { this.updateErrorReason(value); return this }
    fun setEventCategory(value: String?): GeneralEvents { this.updateEventCategory(value); return this }
    fun setLandingUtmSource(value: String?): GeneralEvents { this.updateLandingUtmSource(value); return this }
    fun setLanguageLeafPath(value: String?): GeneralEvents { this.updateLanguageLeafPath(value); return this }
    fun setOrderStatus(value: String?): GeneralEvents { this.updateOrderStatus(value); return this }
    fun setOrderType(value: String?): GeneralEvents { this.updateOrderType(value); return this }
    /**
     * Reached by screenName and its aliases after they write selectedOutletName. A direct call
     * stores only this instance's screen name.
     */
    fun setScreenName(value: String?): GeneralEvents { this.updateScreenName(value); return this }
    /**
     * storeId lowercases before calling this; a direct call keeps a value such as "ABC12" exactly
     * as typed.
     */
    fun setStoreId(value: String?): GeneralEvents { this.updateStoreId(value); return this }
    fun setUserAction(value: String?): GeneralEvents { this.updateUserAction(value); return this }
    /**
     * Fills the value that fireEvent sends as fetchOfferUserType.
     */
    fun setUserType(value: String?): GeneralEvents { this.updateUserType(value); return this }
    fun setWalletPoints(value: String?): GeneralEvents { this.updateWalletPoints(value); return this }

    // BaseEvents setters that callers chain on this event.
    override fun setCategory(value: String?): GeneralEvents { super.setCategory(value); return this }
    /**
     * Each override calls the base setter and returns this typed as GeneralEvents, which Kotlin
     * allows as a narrower return type. Without it, a chain would lose the subclass type after a
     * base setter and could not reach trackEvent.
     */
    override fun setLabel(value: String?): GeneralEvents { super.setLabel(value); return this }
    override fun setEventAction(value: String?): GeneralEvents { super.setEventAction(value); return this }
    override fun setEventLabel(value: String?): GeneralEvents { super.setEventLabel(value); return this }
    override fun setPreviousScreenName(value: String?): GeneralEvents { super.setPreviousScreenName(value); return this }
    override fun setSectionName(value: String?): GeneralEvents { super.setSectionName(value); return this }
    override fun setPosition(value: String?): GeneralEvents { super.setPosition(value); return this }
    override fun setSectionPosition(value: String?): GeneralEvents { super.setSectionPosition(value); return this }
    override fun setStatus(value: String?): GeneralEvents { super.setStatus(value); return this }
    override fun setItemName(value: String?): GeneralEvents { super.setItemName(value); return this }
    override fun setProductName(value: String?): GeneralEvents { super.setProductName(value); return this }
    override fun setPrice(value: String?): GeneralEvents { super.setPrice(value); return this }
    override fun setErrorMessage(value: String?): GeneralEvents { super.setErrorMessage(value); return this }
    override fun setCartId(value: String?): GeneralEvents { super.setCartId(value); return this }
    override fun setQuantity(value: String?): GeneralEvents { super.setQuantity(value); return this }
    override fun setPositionWithinSection(value: String?): GeneralEvents { super.setPositionWithinSection(value); return this }
    override fun setSubCategory(value: String?): GeneralEvents { super.setSubCategory(value); return this }
    override fun setItemPosition(value: String?): GeneralEvents { super.setItemPosition(value); return this }
    override fun setCouponCode(value: String?): GeneralEvents { super.setCouponCode(value); return this }
    override fun setEventType(value: String?): GeneralEvents { super.setEventType(value); return this }
    override fun setUserFrequency(value: String?): GeneralEvents { super.setUserFrequency(value); return this }
    override fun setSize(value: String?): GeneralEvents { super.setSize(value); return this }
    override fun setToppings(value: String?): GeneralEvents { super.setToppings(value); return this }
    override fun setCohortId(value: String?): GeneralEvents { super.setCohortId(value); return this }
    override fun setStoreType(value: String?): GeneralEvents { super.setStoreType(value); return this }
    override fun setCollectionCategory(value: String?): GeneralEvents { super.setCollectionCategory(value); return this }
    override fun setDistance(value: String?): GeneralEvents { super.setDistance(value); return this }
    override fun setMealSavingsTag(value: String?): GeneralEvents { super.setMealSavingsTag(value); return this }
    override fun setOrderId(value: String?): GeneralEvents { super.setOrderId(value); return this }
    override fun setCategoryName(value: String?): GeneralEvents { super.setCategoryName(value); return this }
    override fun setProductType(value: String?): GeneralEvents { super.setProductType(value); return this }
    override fun setLoadTime(value: String?): GeneralEvents { super.setLoadTime(value); return this }
    override fun setSource(value: String?): GeneralEvents { super.setSource(value); return this }
    override fun setProductRating(value: String?): GeneralEvents { super.setProductRating(value); return this }
    override fun setProductRatingType(value: String?): GeneralEvents { super.setProductRatingType(value); return this }
    override fun setCouponDescription(value: String?): GeneralEvents { super.setCouponDescription(value); return this }
    /**
     * Base setters taking Int? are reached from builders with non-null Int parameters
     * (originalPrice, finalPrice, upgradePrice, savingPrice, couponValue) and from nullable ones
     * such as stepLevel and timer.
     */
    override fun setOriginalPrice(value: Int?): GeneralEvents { super.setOriginalPrice(value); return this }
    override fun setApiName(value: String?): GeneralEvents { super.setApiName(value); return this }
    override fun setApiStatus(value: String?): GeneralEvents { super.setApiStatus(value); return this }
    override fun setSavings(value: String?): GeneralEvents { super.setSavings(value); return this }
    override fun setCouponType(value: String?): GeneralEvents { super.setCouponType(value); return this }
    override fun setActionType(value: String?): GeneralEvents { super.setActionType(value); return this }
    override fun setMenuCode(value: String?): GeneralEvents { super.setMenuCode(value); return this }
    override fun setValue(value: String?): GeneralEvents { super.setValue(value); return this }
    override fun setCouponStatus(value: String?): GeneralEvents { super.setCouponStatus(value); return this }
    override fun setCollectionSetName(value: String?): GeneralEvents { super.setCollectionSetName(value); return this }
    override fun setDefaultToppings(value: String?): GeneralEvents { super.setDefaultToppings(value); return this }
    override fun setPaymentId(value: String?): GeneralEvents { super.setPaymentId(value); return this }
    override fun setFetchOfferModule(value: String?): GeneralEvents { super.setFetchOfferModule(value); return this }
    override fun setLoginMethod(value: String?): GeneralEvents { super.setLoginMethod(value); return this }
    override fun setCouponTitle(value: String?): GeneralEvents { super.setCouponTitle(value); return this }
    override fun setCartValue(value: String?): GeneralEvents { super.setCartValue(value); return this }
    override fun setProductTag(value: String?): GeneralEvents { super.setProductTag(value); return this }
    override fun setDefaultCrust(value: String?): GeneralEvents { super.setDefaultCrust(value); return this }
    override fun setDefaultSize(value: String?): GeneralEvents { super.setDefaultSize(value); return this }
    override fun setUpgradePrice(value: Int?): GeneralEvents { super.setUpgradePrice(value); return this }
    override fun setSavingPrice(value: Int?): GeneralEvents { super.setSavingPrice(value); return this }
    override fun setCouponValue(value: Int?): GeneralEvents { super.setCouponValue(value); return this }
    override fun setEnrollmentStatus(value: String?): GeneralEvents { super.setEnrollmentStatus(value); return this }
    override fun setTopResult(value: String?): GeneralEvents { super.setTopResult(value); return this }
    override fun setResultCount(value: String?): GeneralEvents { super.setResultCount(value); return this }
    override fun setTotalQuantity(value: String?): GeneralEvents { super.setTotalQuantity(value); return this }
    override fun setDiscount(value: String?): GeneralEvents { super.setDiscount(value); return this }
    override fun setWalletStatus(value: String?): GeneralEvents { super.setWalletStatus(value); return this }
    override fun setCrust(value: String?): GeneralEvents { super.setCrust(value); return this }
    override fun setCouponRank(value: String?): GeneralEvents { super.setCouponRank(value); return this }
    override fun setMealServing(value: String?): GeneralEvents { super.setMealServing(value); return this }
    override fun setMealOriginalPrice(value: String?): GeneralEvents { super.setMealOriginalPrice(value); return this }
    override fun setMealFinalPrice(value: String?): GeneralEvents { super.setMealFinalPrice(value); return this }
    override fun setMealSavings(value: String?): GeneralEvents { super.setMealSavings(value); return this }
    override fun setErrorType(value: String?): GeneralEvents { super.setErrorType(value); return this }
    override fun setCategoryCount(value: String?): GeneralEvents { super.setCategoryCount(value); return this }
    override fun setPoints(value: String?): GeneralEvents { super.setPoints(value); return this }
    override fun setHourType(value: String?): GeneralEvents { super.setHourType(value); return this }
    override fun setSearchType(value: String?): GeneralEvents { super.setSearchType(value); return this }
    override fun setScrollSection(value: String?): GeneralEvents { super.setScrollSection(value); return this }
    override fun setTotalPrice(value: String?): GeneralEvents { super.setTotalPrice(value); return this }
    override fun setApiException(value: String?): GeneralEvents { super.setApiException(value); return this }
    override fun setMenuLoad(value: String?): GeneralEvents { super.setMenuLoad(value); return this }
    override fun setSubSection(value: String?): GeneralEvents { super.setSubSection(value); return this }
    override fun setSgTime(value: String?): GeneralEvents { super.setSgTime(value); return this }
    override fun setLoginStatus(value: String?): GeneralEvents { super.setLoginStatus(value); return this }
    override fun setCohortLoadTime(value: String?): GeneralEvents { super.setCohortLoadTime(value); return this }
    override fun setOfferDetails(value: String?): GeneralEvents { super.setOfferDetails(value); return this }
    override fun setCouponName(value: String?): GeneralEvents { super.setCouponName(value); return this }
    override fun setFlowType(value: String?): GeneralEvents { super.setFlowType(value); return this }
    override fun setOfferStatus(value: String?): GeneralEvents { super.setOfferStatus(value); return this }
    override fun setValidStatus(value: String?): GeneralEvents { super.setValidStatus(value); return this }
    override fun setOfferValidTime(value: String?): GeneralEvents { super.setOfferValidTime(value); return this }
    override fun setOptionType(value: String?): GeneralEvents { super.setOptionType(value); return this }
    override fun setCategoryPosition(value: String?): GeneralEvents { super.setCategoryPosition(value); return this }
    override fun setOrderMode(value: String?): GeneralEvents { super.setOrderMode(value); return this }
    override fun setSectionIndex(value: String?): GeneralEvents { super.setSectionIndex(value); return this }
    override fun setSearchQuery(value: String?): GeneralEvents { super.setSearchQuery(value); return this }
    override fun setDefaultToppingsCount(value: String?): GeneralEvents { super.setDefaultToppingsCount(value); return this }
    override fun setUpsell(value: String?): GeneralEvents { super.setUpsell(value); return this }
    override fun setItemSku(value: String?): GeneralEvents { super.setItemSku(value); return this }
    override fun setItemCategory(value: String?): GeneralEvents { super.setItemCategory(value); return this }
    override fun setBaseCouponCode(value: String?): GeneralEvents { super.setBaseCouponCode(value); return this }
    override fun setExclusiveCouponCode(value: String?): GeneralEvents { super.setExclusiveCouponCode(value); return this }
    override fun setLastOrderQuantity(value: String?): GeneralEvents { super.setLastOrderQuantity(value); return this }
    override fun setLastOrderValue(value: String?): GeneralEvents { super.setLastOrderValue(value); return this }
    override fun setCurrentOrderQuantity(value: String?): GeneralEvents { super.setCurrentOrderQuantity(value); return this }
    override fun setCurrentOrderValue(value: String?): GeneralEvents { super.setCurrentOrderValue(value); return this }
    override fun setComment(value: String?): GeneralEvents { super.setComment(value); return this }
    override fun setPaymentMethod(value: String?): GeneralEvents { super.setPaymentMethod(value); return this }
    override fun setFinalPrice(value: Int?): GeneralEvents { super.setFinalPrice(value); return this }
    override fun setCategoryDetail(value: String?): GeneralEvents { super.setCategoryDetail(value); return this }
    override fun setScreenLoadTime(value: String?): GeneralEvents { super.setScreenLoadTime(value); return this }
    override fun setComboItems(value: String?): GeneralEvents { super.setComboItems(value); return this }
    override fun setStepLevel(value: Int?): GeneralEvents { super.setStepLevel(value); return this }
    override fun setFilterStatus(value: String?): GeneralEvents { super.setFilterStatus(value); return this }
    override fun setStatusCode(value: String?): GeneralEvents { super.setStatusCode(value); return this }
    override fun setDeliveryTime(value: String?): GeneralEvents { super.setDeliveryTime(value); return this }
    override fun setRefundAmount(value: String?): GeneralEvents { super.setRefundAmount(value); return this }
    override fun setAddressType(value: String?): GeneralEvents { super.setAddressType(value); return this }
    override fun setCategoryType(value: String?): GeneralEvents { super.setCategoryType(value); return this }
    override fun setLocationType(value: String?): GeneralEvents { super.setLocationType(value); return this }
    override fun setGpsPopUpVisible(value: String?): GeneralEvents { super.setGpsPopUpVisible(value); return this }
    override fun setPositionInSection(value: String?): GeneralEvents { super.setPositionInSection(value); return this }
    override fun setSubSectionName(value: String?): GeneralEvents { super.setSubSectionName(value); return this }
    override fun setOfferStage(value: String?): GeneralEvents { super.setOfferStage(value); return this }
    override fun setRating(value: String?): GeneralEvents { super.setRating(value); return this }
    /**
     * ratingType forwards an ArrayList<String>? here, so the field holds a list rather than joined
     * text.
     */
    override fun setRatingType(value: ArrayList<String>?): GeneralEvents { super.setRatingType(value); return this }
    override fun setItemCount(value: String?): GeneralEvents { super.setItemCount(value); return this }
    override fun setId(value: String?): GeneralEvents { super.setId(value); return this }
    override fun setCurbsideIndicatorTakeawayScreen(value: String?): GeneralEvents { super.setCurbsideIndicatorTakeawayScreen(value); return this }
    override fun setCurbsideIndexTakeawayListScreen(value: String?): GeneralEvents { super.setCurbsideIndexTakeawayListScreen(value); return this }
    override fun setIsCurbsideDisplayed(value: String?): GeneralEvents { super.setIsCurbsideDisplayed(value); return this }
    override fun setSgStatus(value: String?): GeneralEvents { super.setSgStatus(value); return this }
    override fun setCustomizationType(value: String?): GeneralEvents { super.setCustomizationType(value); return this }
    override fun setItemSize(value: String?): GeneralEvents { super.setItemSize(value); return this }
    override fun setItemCrust(value: String?): GeneralEvents { super.setItemCrust(value); return this }
    override fun setAddedToppingsCount(value: String?): GeneralEvents { super.setAddedToppingsCount(value); return this }
    override fun setItemPrice(value: String?): GeneralEvents { super.setItemPrice(value); return this }
    override fun setCouponState(value: String?): GeneralEvents { super.setCouponState(value); return this }
    override fun setCouponFailureMessage(value: String?): GeneralEvents { super.setCouponFailureMessage(value); return this }
    override fun setComboStatus(value: String?): GeneralEvents { super.setComboStatus(value); return this }
    override fun setNghSectionName(value: String?): GeneralEvents { super.setNghSectionName(value); return this }
    /**
     * Reached from amount(Float?), so the amount is sent as a number.
     */
    override fun setAmount(value: Float?): GeneralEvents { super.setAmount(value); return this }
    override fun setItems(value: Int?): GeneralEvents { super.setItems(value); return this }
    override fun setDeliveryFrom(value: String?): GeneralEvents { super.setDeliveryFrom(value); return this }
    override fun setCancelOrFailReason(value: String?): GeneralEvents { super.setCancelOrFailReason(value); return this }
    override fun setEtaDeliveryTime(value: String?): GeneralEvents { super.setEtaDeliveryTime(value); return this }
    override fun setTimeLoaderStatus(value: String?): GeneralEvents { super.setTimeLoaderStatus(value); return this }
    override fun setDelayReason(value: String?): GeneralEvents { super.setDelayReason(value); return this }
    override fun setDelayStatus(value: String?): GeneralEvents { super.setDelayStatus(value); return this }
    override fun setOrderReceivedFeedback(value: String?): GeneralEvents { super.setOrderReceivedFeedback(value); return this }
    override fun setTotalIndex(value: String?): GeneralEvents { super.setTotalIndex(value); return this }
    override fun setIndexOnPath(value: String?): GeneralEvents { super.setIndexOnPath(value); return this }
    override fun setJourneyCompleted(value: String?): GeneralEvents { super.setJourneyCompleted(value); return this }
    override fun setAdBrand(value: String?): GeneralEvents { super.setAdBrand(value); return this }
    override fun setAdIndex(value: String?): GeneralEvents { super.setAdIndex(value); return this }
    override fun setAdName(value: String?): GeneralEvents { super.setAdName(value); return this }
    override fun setAdPosition(value: String?): GeneralEvents { super.setAdPosition(value); return this }
    override fun setAdMediaType(value: String?): GeneralEvents { super.setAdMediaType(value); return this }
    override fun setCallType(value: String?): GeneralEvents { super.setCallType(value); return this }
    override fun setCallFailureReason(value: String?): GeneralEvents { super.setCallFailureReason(value); return this }
    override fun setLottieStatus(value: String?): GeneralEvents { super.setLottieStatus(value); return this }
    override fun setSplashError(value: String?): GeneralEvents { super.setSplashError(value); return this }
    override fun setStartTime(value: String?): GeneralEvents { super.setStartTime(value); return this }
    override fun setEndTime(value: String?): GeneralEvents { super.setEndTime(value); return this }
    override fun setRedirectionLocation(value: String?): GeneralEvents { super.setRedirectionLocation(value); return this }
    override fun setCollectionFilterEnable(value: String?): GeneralEvents { super.setCollectionFilterEnable(value); return this }
    override fun setMenuType(value: String?): GeneralEvents { super.setMenuType(value); return this }

    override fun setBpgGroup(value: String?): GeneralEvents { super.setBpgGroup(value); return this }
    override fun setBpgMessage(value: String?): GeneralEvents { super.setBpgMessage(value); return this }
    override fun setComboSavings(value: String?): GeneralEvents { super.setComboSavings(value); return this }
    override fun setDiscountPercentage(value: String?): GeneralEvents { super.setDiscountPercentage(value); return this }
    override fun setFinalSection(value: String?): GeneralEvents { super.setFinalSection(value); return this }
    override fun setGridType(value: String?): GeneralEvents { super.setGridType(value); return this }
    override fun setItemTag(value: String?): GeneralEvents { super.setItemTag(value); return this }
    override fun setMilestoneStage(value: String?): GeneralEvents { super.setMilestoneStage(value); return this }
    override fun setOfferType(value: String?): GeneralEvents { super.setOfferType(value); return this }
    override fun setOptionalCharges(value: String?): GeneralEvents { super.setOptionalCharges(value); return this }
    override fun setOrderForSomeoneElse(value: String?): GeneralEvents { super.setOrderForSomeoneElse(value); return this }
    override fun setPaymentOptions(value: String?): GeneralEvents { super.setPaymentOptions(value); return this }
    override fun setPreviousSection(value: String?): GeneralEvents { super.setPreviousSection(value); return this }
    override fun setPreviousVersion(value: String?): GeneralEvents { super.setPreviousVersion(value); return this }
    override fun setSaving(value: String?): GeneralEvents { super.setSaving(value); return this }
    override fun setTimer(value: Int?): GeneralEvents { super.setTimer(value); return this }
    override fun setToppingsCount(value: String?): GeneralEvents { super.setToppingsCount(value); return this }
    override fun setUserLocation(value: String?): GeneralEvents { super.setUserLocation(value); return this }
    override fun setWalletBalance(value: String?): GeneralEvents { super.setWalletBalance(value); return this }
    /**
     * Reached from xlabsDeviceId, which takes a non-null String.
     */
    override fun setXlabsDeviceId(value: String?): GeneralEvents { super.setXlabsDeviceId(value); return this }

    // The other names callers use for the setters and senders above.
    fun setAction(value: String?): GeneralEvents = eventAction(value)
    /**
     * action, setAction and withAction are all eventAction, so each fills Event_Action.
     */
    fun action(value: String?): GeneralEvents = eventAction(value)
    /**
     * Stores through setLabel into the field sent as label; withLabel forwards here.
     */
    fun label(value: String?): GeneralEvents { this.setLabel(value); return this }
    /**
     * setPreviousScreen, previousScreen, withPreviousScreen and withPreviousScreenName all reach
     * previousScreenName. That field is read by both fireEvent and fireBackClickEvent before their
     * fallbacks.
     */
    fun setPreviousScreen(value: String?): GeneralEvents = previousScreenName(value)
    /**
     * screen, withScreenName, setScreen, setCurrentScreen, setCurrentScreenName and
     * eventScreenName all go through screenName, so each also writes selectedOutletName.
     */
    fun screen(value: String?): GeneralEvents = screenName(value)
    fun withScreenName(value: String?): GeneralEvents = screenName(value)
    fun withCategory(value: String?): GeneralEvents = category(value)
    fun withAction(value: String?): GeneralEvents = eventAction(value)
    fun withLabel(value: String?): GeneralEvents = label(value)
    /**
     * Fills the value attribute through value(); withValue does the same.
     */
    fun setEventValue(value: String?): GeneralEvents = value(value)
    /**
     * With a name argument, sendEvent is trackEvent and the argument is the event name. The
     * no-argument overload further down sends a back click instead.
     */
    fun sendEvent(value: String): GeneralEvents = trackEvent(value)
    fun send(value: String): GeneralEvents = trackEvent(value)
    fun fireEventByName(value: String): GeneralEvents = trackEvent(value)
    fun logEvent(value: String): GeneralEvents = trackEvent(value)
    fun track(value: String): GeneralEvents = trackEvent(value)
    /**
     * These names all run trackBackClick. None takes an event name, because that event's name is
     * fixed.
     */
    fun sendBackEvent(): GeneralEvents = trackBackClick()
    fun fireBackClick(): GeneralEvents = trackBackClick()
    fun sendBackClickEvent(): GeneralEvents = trackBackClick()
    fun sendBack(): GeneralEvents = trackBackClick()
    fun sendBackPressEvent(): GeneralEvents = trackBackClick()
    fun sendBackClick(): GeneralEvents = trackBackClick()
    // Sent with no name, after a back / close flag: the back click event.
    fun sendEvent(): GeneralEvents = trackBackClick()
    /**
     * send() with no argument is the back click, while send(value) above is trackEvent. Which one
     * runs depends only on whether a name is passed.
     */
    fun send(): GeneralEvents = trackBackClick()
    fun sendCloseEvent(): GeneralEvents = trackBackClick()
    fun sendSheetClose(): GeneralEvents = trackBackClick()
    fun trackSheetClosed(): GeneralEvents = trackBackClick()
    fun sendDismissEvent(): GeneralEvents = trackBackClick()
    fun sendOverlayCloseEvent(): GeneralEvents = trackBackClick()
    /**
     * push() sends the back click, while pushEvent(value) sends a named event through trackEvent.
     */
    fun push(): GeneralEvents = trackBackClick()
    /**
     * No-argument alias of rewardsProgramme; it computes the rewards text from the translation at
     * call time.
     */
    fun setCheesyRewardsLabel(): GeneralEvents = rewardsProgramme()
    /**
     * Joins the list with commas and no spaces, then uses the String? overload. For example,
     * ["onion", "paneer"] becomes "onion,paneer", an empty list becomes "", and null passes null.
     */
    fun setDefaultToppings(value: List<String>?): GeneralEvents = setDefaultToppings(value?.joinToString(","))
    /**
     * Sends an event named "Click"; sendClickEvent(value) instead takes the name from its
     * argument.
     */
    fun sendClick(): GeneralEvents = trackEvent("Click")
    /**
     * Goes into params, so only fireEvent sends it, after the fixed attributes.
     */
    fun sessionValue(value: Any?): GeneralEvents = param("sessionValue", value)

    // The other names callers give these setters; a value with no field of its own goes out with the event under its name.
    fun setOutletName(value: Any?): GeneralEvents = param("outletName", value)
    /**
     * setSection fills the section_name field through sectionName, while section(value) further
     * down writes a param named section. The two names reach different attributes.
     */
    fun setSection(value: String?): GeneralEvents = sectionName(value)
    fun setCustomDimension74(value: Any?): GeneralEvents = param("customDimension74", value)
    fun setCustomDimension73(value: Any?): GeneralEvents = param("customDimension73", value)
    fun storeHighlight(value: Any?): GeneralEvents = param("storeHighlight", value)
    fun setPageName(value: Any?): GeneralEvents = param("pageName", value)
    fun setAddressId(value: Any?): GeneralEvents = param("addressId", value)
    /**
     * Goes through screenName, so it also writes selectedOutletName.
     */
    fun setCurrentScreen(value: String?): GeneralEvents = screenName(value)
    fun setLocation(value: Any?): GeneralEvents = param("location", value)
    fun setSelectedAddressId(value: Any?): GeneralEvents = param("selectedAddressId", value)
    /**
     * setHardwareBack, setBackPressed, setBackPress, deviceBack, setSystemBack, setPhysicalBack,
     * setDeviceBack, setBackFlag, hardwareBack, physical and isDeviceBack all set the
     * physical-back flag used by the back click event.
     */
    fun setHardwareBack(value: Boolean): GeneralEvents = physicalBack(value)
    fun orderStage(value: Any?): GeneralEvents = param("orderStage", value)
    fun setServes(value: Any?): GeneralEvents = param("serves", value)
    fun setRegularPrice(value: Any?): GeneralEvents = param("regularPrice", value)
    fun setProductId(value: Any?): GeneralEvents = param("productId", value)
    fun setCurrentPrice(value: Any?): GeneralEvents = param("currentPrice", value)
    fun setComboName(value: Any?): GeneralEvents = param("comboName", value)
    fun setComboDescription(value: Any?): GeneralEvents = param("comboDescription", value)
    fun utmSource(value: Any?): GeneralEvents = param("utmSource", value)
    fun setCurrentScreenName(value: String?): GeneralEvents = screenName(value)
    fun setCartState(value: Any?): GeneralEvents = param("cartState", value)
    /**
     * Writes the param section, unlike setSection, which fills the section_name field.
     */
    fun section(value: Any?): GeneralEvents = param("section", value)
    fun curbsideAvailability(value: Any?): GeneralEvents = param("curbsideAvailability", value)
    fun addressId(value: Any?): GeneralEvents = param("addressId", value)
    fun setSourceScreen(value: Any?): GeneralEvents = param("sourceScreen", value)
    /**
     * Writes a param named selectedOutletName for this event only. It does not change
     * MyApplication.selectedOutletName, which in this class only screenName writes.
     */
    fun setSelectedOutletName(value: Any?): GeneralEvents = param("selectedOutletName", value)
    fun setFirstStoreType(value: Any?): GeneralEvents = param("firstStoreType", value)
    fun setWidgetName(value: Any?): GeneralEvents = param("widgetName", value)
    fun setSelectedItem(value: Any?): GeneralEvents = param("selectedItem", value)
    fun setInteractionType(value: Any?): GeneralEvents = param("interactionType", value)
    fun setCtaText(value: Any?): GeneralEvents = param("ctaText", value)
    fun setBackPressed(value: Boolean): GeneralEvents = physicalBack(value)
    fun comboName(value: Any?): GeneralEvents = param("comboName", value)
    fun setProductNames(value: Any?): GeneralEvents = param("productNames", value)
    fun setProductIds(value: Any?): GeneralEvents = param("productIds", value)
    fun setProductCount(value: Any?): GeneralEvents = param("productCount", value)
    /**
     * Forwards to personalised, so a null leaves the flag unchanged.
     */
    fun setPersonalised(value: Boolean?): GeneralEvents = personalised(value)
    fun setMenuItemName(value: Any?): GeneralEvents = param("menuItemName", value)
    fun setClickText(value: Any?): GeneralEvents = param("clickText", value)
    fun setBackPress(value: Boolean): GeneralEvents = physicalBack(value)
    fun serves(value: Any?): GeneralEvents = param("serves", value)
    fun regularPrice(value: Any?): GeneralEvents = param("regularPrice", value)
    fun previousScreen(value: String?): GeneralEvents = previousScreenName(value)
    fun pageName(value: Any?): GeneralEvents = param("pageName", value)
    fun deviceBack(value: Boolean): GeneralEvents = physicalBack(value)
    fun currentPrice(value: Any?): GeneralEvents = param("currentPrice", value)
    fun withErrorMessage(value: String?): GeneralEvents = errorMessage(value)
    fun setTitle(value: Any?): GeneralEvents = param("title", value)
    fun setTimestamp(value: Any?): GeneralEvents = param("timestamp", value)
    fun setSelectionLabel(value: Any?): GeneralEvents = param("selectionLabel", value)
    /**
     * setScreen forwards to screen, which forwards to screenName.
     */
    fun setScreen(value: String?): GeneralEvents = screen(value)
    fun setResponseTime(value: Any?): GeneralEvents = param("responseTime", value)
    fun setRecommended(value: Boolean?): GeneralEvents = recommended(value)
    fun setPromoTitle(value: Any?): GeneralEvents = param("promoTitle", value)
    fun setPaymentMode(value: Any?): GeneralEvents = param("paymentMode", value)
    fun setPaymentLabel(value: Any?): GeneralEvents = param("paymentLabel", value)
    /**
     * Stores a param called eventName; the event itself is still named by the argument to
     * trackEvent. eventName and withEventName write the same param, so the last call wins.
     */
    fun setEventName(value: Any?): GeneralEvents = param("eventName", value)
    fun setCustomValue(value: Any?): GeneralEvents = param("customValue", value)
    fun oodaValue(value: Any?): GeneralEvents = param("oodaValue", value)
    fun eventName(value: Any?): GeneralEvents = param("eventName", value)
    fun truecallerPopupState(value: Any?): GeneralEvents = param("truecallerPopupState", value)
    fun truecallerAvailable(value: Any?): GeneralEvents = param("truecallerAvailable", value)
    fun truecallerAuthState(value: Any?): GeneralEvents = param("truecallerAuthState", value)
    fun setToppingNames(value: Any?): GeneralEvents = param("toppingNames", value)
    fun setToppingIds(value: Any?): GeneralEvents = param("toppingIds", value)
    fun setToppingCounts(value: Any?): GeneralEvents = param("toppingCounts", value)
    fun setTimeStamp(value: Any?): GeneralEvents = param("timeStamp", value)
    fun setTaxAmount(value: Any?): GeneralEvents = param("taxAmount", value)
    fun setSystemBack(value: Boolean): GeneralEvents = physicalBack(value)
    fun setSizeNames(value: Any?): GeneralEvents = param("sizeNames", value)
    fun setSectionNames(value: Any?): GeneralEvents = param("sectionNames", value)
    fun setSavedCardCount(value: Any?): GeneralEvents = param("savedCardCount", value)
    fun setPromoCode(value: Any?): GeneralEvents = param("promoCode", value)
    fun setProductQuantity(value: Any?): GeneralEvents = param("productQuantity", value)
    fun setProductPrice(value: Any?): GeneralEvents = param("productPrice", value)
    fun setPriceDifference(value: Any?): GeneralEvents = param("priceDifference", value)
    fun setPhysicalBack(value: Boolean): GeneralEvents = physicalBack(value)
    fun setObjectId(value: Any?): GeneralEvents = param("objectId", value)
    fun setFoodTypes(value: Any?): GeneralEvents = param("foodTypes", value)
    fun setFingerprintKey(value: Any?): GeneralEvents = param("fingerprintKey", value)
    fun setDiscoverySource(value: Any?): GeneralEvents = param("discoverySource", value)
    fun setDeviceBack(value: Boolean): GeneralEvents = physicalBack(value)
    fun setDefaultToppingCounts(value: Any?): GeneralEvents = param("defaultToppingCounts", value)
    /**
     * Forwards to customized and setIsCustomized. The param-based setCustomizedFlag writes a
     * separate name.
     */
    fun setCustomized(value: String?): GeneralEvents = customized(value)
    fun setCustomizable(value: Any?): GeneralEvents = param("customizable", value)
    fun setCrustNames(value: Any?): GeneralEvents = param("crustNames", value)
    fun setComboType(value: Any?): GeneralEvents = param("comboType", value)
    fun setChangedItems(value: Any?): GeneralEvents = param("changedItems", value)
    fun setCategoryNames(value: Any?): GeneralEvents = param("categoryNames", value)
    fun setCategoryLabel(value: Any?): GeneralEvents = param("categoryLabel", value)
    fun setCardName(value: Any?): GeneralEvents = param("cardName", value)
    fun setBackFlag(value: Boolean): GeneralEvents = physicalBack(value)
    fun productNames(value: Any?): GeneralEvents = param("productNames", value)
    fun outletName(value: Any?): GeneralEvents = param("outletName", value)
    fun hardwareBack(value: Boolean): GeneralEvents = physicalBack(value)
    /**
     * Unlike the param aliases around it, event(value) sends at once through trackEvent, with
     * value as the event name.
     */
    fun event(value: String): GeneralEvents = trackEvent(value)
    fun entryMedium(value: Any?): GeneralEvents = param("entryMedium", value)
    fun entryCampaign(value: Any?): GeneralEvents = param("entryCampaign", value)
    /**
     * Writes the same field as enrollStatus.
     */
    fun enrollmentStatus(value: String?): GeneralEvents { this.setEnrollmentStatus(value); return this }
    fun cardType(value: String?): GeneralEvents { this.setCardType(value); return this }
    fun bpgVisible(value: Any?): GeneralEvents = param("bpgVisible", value)
    fun withPreviousScreen(value: String?): GeneralEvents = previousScreenName(value)
    fun withPhoneNumber(value: Any?): GeneralEvents = param("phoneNumber", value)
    fun widgetName(value: Any?): GeneralEvents = param("widgetName", value)
    fun tagTwo(value: Any?): GeneralEvents = param("tagTwo", value)
    fun tagThree(value: Any?): GeneralEvents = param("tagThree", value)
    fun tagOne(value: Any?): GeneralEvents = param("tagOne", value)
    fun tagFour(value: Any?): GeneralEvents = param("tagFour", value)
    fun storeInfo(value: Any?): GeneralEvents = param("storeInfo", value)
    fun setValueProposition(value: Any?): GeneralEvents = param("valueProposition", value)
    fun setSingleProducts(value: Any?): GeneralEvents = param("singleProducts", value)
    fun setSingleCount(value: Any?): GeneralEvents = param("singleCount", value)
    fun setSelectedSize(value: Any?): GeneralEvents = param("selectedSize", value)
    fun setSelectedCrust(value: Any?): GeneralEvents = param("selectedCrust", value)
    fun setSectionDataThird(value: Any?): GeneralEvents = param("sectionDataThird", value)
    fun setSectionDataSecond(value: Any?): GeneralEvents = param("sectionDataSecond", value)
    fun setSectionDataFirst(value: Any?): GeneralEvents = param("sectionDataFirst", value)
    fun setSearchState(value: Any?): GeneralEvents = param("searchState", value)
    fun setSearchKeyword(value: Any?): GeneralEvents = param("searchKeyword", value)
    /**
     * Writes a param named prevScreenName, not the previous-screen field. fireEvent's Previous
     * Screen Name logic and the back click event do not read it.
     */
    fun setPrevScreenName(value: Any?): GeneralEvents = param("prevScreenName", value)
    fun setModulePosition(value: Any?): GeneralEvents = param("modulePosition", value)
    fun setModuleName(value: Any?): GeneralEvents = param("moduleName", value)
    fun setItemId(value: Any?): GeneralEvents = param("itemId", value)
    fun setDoubledProducts(value: Any?): GeneralEvents = param("doubledProducts", value)
    fun setDoubledCount(value: Any?): GeneralEvents = param("doubledCount", value)
    fun setDeviceId(value: Any?): GeneralEvents = param("deviceId", value)
    fun setDefaultItemSummary(value: Any?): GeneralEvents = param("defaultItemSummary", value)
    fun setDefaultItemNames(value: Any?): GeneralEvents = param("defaultItemNames", value)
    fun setDefaultItemDetails(value: Any?): GeneralEvents = param("defaultItemDetails", value)
    fun setComboCount(value: Any?): GeneralEvents = param("comboCount", value)
    fun setChoicesChanged(value: Any?): GeneralEvents = param("choicesChanged", value)
    fun setChannel(value: Any?): GeneralEvents = param("channel", value)
    fun setCarouselDataThird(value: Any?): GeneralEvents = param("carouselDataThird", value)
    fun setBackClick(value: Any?): GeneralEvents = param("backClick", value)
    fun setApiUrl(value: Any?): GeneralEvents = param("apiUrl", value)
    fun setApiTime(value: Any?): GeneralEvents = param("apiTime", value)
    fun savingsAmount(value: Any?): GeneralEvents = param("savingsAmount", value)
    fun productSizes(value: Any?): GeneralEvents = param("productSizes", value)
    fun productQuantities(value: Any?): GeneralEvents = param("productQuantities", value)
    fun productPrices(value: Any?): GeneralEvents = param("productPrices", value)
    fun productIds(value: Any?): GeneralEvents = param("productIds", value)
    fun productCrusts(value: Any?): GeneralEvents = param("productCrusts", value)
    fun offerTitle(value: Any?): GeneralEvents = param("offerTitle", value)
    fun mobileNumber(value: Any?): GeneralEvents = param("mobileNumber", value)
    fun locationSource(value: Any?): GeneralEvents = param("locationSource", value)
    fun locationDetail(value: Any?): GeneralEvents = param("locationDetail", value)
    fun interactionType(value: Any?): GeneralEvents = param("interactionType", value)
    fun eventStoreId(value: Any?): GeneralEvents = param("eventStoreId", value)
    /**
     * eventScreenName sets the screen name through screenName, while setEventScreenName further
     * down only writes a param of that name.
     */
    fun eventScreenName(value: String?): GeneralEvents = screenName(value)
    fun eventMetric(value: Any?): GeneralEvents = param("eventMetric", value)
    fun eventLoaded(value: Any?): GeneralEvents = param("eventLoaded", value)
    fun eventDimension1(value: Any?): GeneralEvents = param("eventDimension1", value)
    fun doubledCount(value: Any?): GeneralEvents = param("doubledCount", value)
    fun defaultItemNames(value: Any?): GeneralEvents = param("defaultItemNames", value)
    fun defaultItemIds(value: Any?): GeneralEvents = param("defaultItemIds", value)
    fun defaultItemDetails(value: Any?): GeneralEvents = param("defaultItemDetails", value)
    fun customizationSummary(value: Any?): GeneralEvents = param("customizationSummary", value)
    fun ctaText(value: Any?): GeneralEvents = param("ctaText", value)
    fun comboDescription(value: Any?): GeneralEvents = param("comboDescription", value)
    fun withPromoFlag(value: Any?): GeneralEvents = param("promoFlag", value)
    fun withItemList(value: Any?): GeneralEvents = param("itemList", value)
    /**
     * Forwards to itemCount, which stores through setItemCount. The param-based setTotalItemCount
     * writes a different name.
     */
    fun withItemCount(value: String?): GeneralEvents = itemCount(value)
    fun withEventName(value: Any?): GeneralEvents = param("eventName", value)
    fun withEdvCodeAdded(value: Any?): GeneralEvents = param("edvCodeAdded", value)
    fun withDealAdded(value: Any?): GeneralEvents = param("dealAdded", value)
    /**
     * Forwards to couponCode, which fills Coupon Code; setCouponCodes and setPromoCode write
     * params instead.
     */
    fun withCouponCode(value: String?): GeneralEvents = couponCode(value)
    fun type(value: Any?): GeneralEvents = param("type", value)
    fun toppingCount(value: Any?): GeneralEvents = param("toppingCount", value)
    fun subPosition(value: Any?): GeneralEvents = param("subPosition", value)
    fun sizeName(value: Any?): GeneralEvents = param("sizeName", value)
    fun singleProducts(value: Any?): GeneralEvents = param("singleProducts", value)
    fun singleCount(value: Any?): GeneralEvents = param("singleCount", value)
    fun setWidgetType(value: Any?): GeneralEvents = param("widgetType", value)
    fun setWidgetPosition(value: Any?): GeneralEvents = param("widgetPosition", value)
    fun setWidgetIndex(value: Any?): GeneralEvents = param("widgetIndex", value)
    fun setValidStatusUserAction(value: Any?): GeneralEvents = param("validStatusUserAction", value)
    fun setValidCouponValue(value: Any?): GeneralEvents = param("validCouponValue", value)
    fun setUtmSource(value: Any?): GeneralEvents = param("utmSource", value)
    fun setUnchangedOptionCount(value: Any?): GeneralEvents = param("unchangedOptionCount", value)
    fun setTrendingLabel(value: Any?): GeneralEvents = param("trendingLabel", value)
    fun setTotalItemCount(value: Any?): GeneralEvents = param("totalItemCount", value)
    fun setTotalCouponValue(value: Any?): GeneralEvents = param("totalCouponValue", value)
    fun setToppingIndex(value: Any?): GeneralEvents = param("toppingIndex", value)
    fun setTicketRaised(value: Any?): GeneralEvents = param("ticketRaised", value)
    fun setTaxValue(value: Any?): GeneralEvents = param("taxValue", value)
    fun setTaxAndChargesValue(value: Any?): GeneralEvents = param("taxAndChargesValue", value)
    fun setTargetProduct(value: Any?): GeneralEvents = param("targetProduct", value)
    fun setTargetPrice(value: Any?): GeneralEvents = param("targetPrice", value)
    fun setSourceProduct(value: Any?): GeneralEvents = param("sourceProduct", value)
    fun setSourcePrice(value: Any?): GeneralEvents = param("sourcePrice", value)
    fun setSizeName(value: Any?): GeneralEvents = param("sizeName", value)
    fun setSizeChangedStatus(value: Any?): GeneralEvents = param("sizeChangedStatus", value)
    fun setSidesCount(value: Any?): GeneralEvents = param("sidesCount", value)
    fun setSelectedItemCount(value: Any?): GeneralEvents = param("selectedItemCount", value)
    fun setSecondaryFlag(value: Any?): GeneralEvents = param("secondaryFlag", value)
    fun setRatingList(value: Any?): GeneralEvents = param("ratingList", value)
    fun setQuantityInCart(value: Any?): GeneralEvents = param("quantityInCart", value)
    fun setPromoFlag(value: Any?): GeneralEvents = param("promoFlag", value)
    fun setProductPosition(value: Any?): GeneralEvents = param("productPosition", value)
    fun setProductDetail(value: Any?): GeneralEvents = param("productDetail", value)
    fun setProductChanged(value: Any?): GeneralEvents = param("productChanged", value)
    fun setProductChangeList(value: Any?): GeneralEvents = param("productChangeList", value)
    fun setProductChangeDetails(value: Any?): GeneralEvents = param("productChangeDetails", value)
    fun setPizzaManiaCount(value: Any?): GeneralEvents = param("pizzaManiaCount", value)
    fun setPizzaCount(value: Any?): GeneralEvents = param("pizzaCount", value)
    fun setPaymentType(value: Any?): GeneralEvents = param("paymentType", value)
    fun setPaymentSummaryItems(value: Any?): GeneralEvents = param("paymentSummaryItems", value)
    fun setPaymentOption(value: Any?): GeneralEvents = param("paymentOption", value)
    fun setParentProductName(value: Any?): GeneralEvents = param("parentProductName", value)
    fun setOfferTitle(value: Any?): GeneralEvents = param("offerTitle", value)
    fun setOfferName(value: Any?): GeneralEvents = param("offerName", value)
    fun setNonVegFlag(value: Any?): GeneralEvents = param("nonVegFlag", value)
    fun setNetPrice(value: Any?): GeneralEvents = param("netPrice", value)
    fun setMmStatus(value: Any?): GeneralEvents = param("mmStatus", value)
    fun setMmLabel(value: Any?): GeneralEvents = param("mmLabel", value)
    fun setMmEligibility(value: Any?): GeneralEvents = param("mmEligibility", value)
    fun setMenuCategory(value: Any?): GeneralEvents = param("menuCategory", value)
    fun setLastRefreshTime(value: Any?): GeneralEvents = param("lastRefreshTime", value)
    fun setItemType(value: Any?): GeneralEvents = param("itemType", value)
    fun setItemQuantity(value: Any?): GeneralEvents = param("itemQuantity", value)
    fun setImageUrl(value: Any?): GeneralEvents = param("imageUrl", value)
    fun setFromScreen(value: Any?): GeneralEvents = param("fromScreen", value)
    fun setFlagTwo(value: Any?): GeneralEvents = param("flagTwo", value)
    fun setFlagThree(value: Any?): GeneralEvents = param("flagThree", value)
    fun setFlagOne(value: Any?): GeneralEvents = param("flagOne", value)
    fun setExtraCheese(value: String?): GeneralEvents = extraCheese(value)
    fun setEventLocation(value: Any?): GeneralEvents = param("eventLocation", value)
    fun setEventLabel2(value: Any?): GeneralEvents = param("eventLabel2", value)
    fun setEdvSummary(value: Any?): GeneralEvents = param("edvSummary", value)
    fun setDiscountValue(value: Any?): GeneralEvents = param("discountValue", value)
    fun setDiscountAmount(value: Any?): GeneralEvents = param("discountAmount", value)
    fun setDimensionFlag(value: Any?): GeneralEvents = param("dimensionFlag", value)
    fun setDialogType(value: Any?): GeneralEvents = param("dialogType", value)
    fun setDialogTitle(value: Any?): GeneralEvents = param("dialogTitle", value)
    fun setDeliveryTypeValue(value: Any?): GeneralEvents = param("deliveryTypeValue", value)
    fun setDeliveryChargesValue(value: Any?): GeneralEvents = param("deliveryChargesValue", value)
    fun setDefaultSelectionsThird(value: Any?): GeneralEvents = param("defaultSelectionsThird", value)
    fun setDefaultSelectionsSecond(value: Any?): GeneralEvents = param("defaultSelectionsSecond", value)
    fun setDefaultSelectionsFirst(value: Any?): GeneralEvents = param("defaultSelectionsFirst", value)
    fun setDealCodes(value: Any?): GeneralEvents = param("dealCodes", value)
    fun setCustomizedFlag(value: Any?): GeneralEvents = param("customizedFlag", value)
    fun setCustomizationSummaryThird(value: Any?): GeneralEvents = param("customizationSummaryThird", value)
    fun setCustomizationSummary(value: Any?): GeneralEvents = param("customizationSummary", value)
    fun setCustomerType(value: Any?): GeneralEvents = param("customerType", value)
    fun setCrossSellAlgo(value: Any?): GeneralEvents = param("crossSellAlgo", value)
    fun setCouponSub2Summary(value: Any?): GeneralEvents = param("couponSub2Summary", value)
    fun setCouponSection(value: Any?): GeneralEvents = param("couponSection", value)
    fun setCouponDescriptionSummary(value: Any?): GeneralEvents = param("couponDescriptionSummary", value)
    fun setCouponCodes(value: Any?): GeneralEvents = param("couponCodes", value)
    fun setCount(value: Any?): GeneralEvents = param("count", value)
    fun setComponentName(value: Any?): GeneralEvents = param("componentName", value)
    fun setComboChanged(value: Any?): GeneralEvents = param("comboChanged", value)
    fun setCohortIdLoadTime(value: Any?): GeneralEvents = param("cohortIdLoadTime", value)
    fun setCohortCallTime(value: Any?): GeneralEvents = param("cohortCallTime", value)
    fun setClickedItem(value: Any?): GeneralEvents = param("clickedItem", value)
    fun setClickType(value: Any?): GeneralEvents = param("clickType", value)
    fun setChangedOptionCount(value: Any?): GeneralEvents = param("changedOptionCount", value)
    fun setCategories(value: Any?): GeneralEvents = param("categories", value)
    fun setCartItemQuantities(value: Any?): GeneralEvents = param("cartItemQuantities", value)
    fun setCarouselDataSecond(value: Any?): GeneralEvents = param("carouselDataSecond", value)
    fun setCarouselDataFirst(value: Any?): GeneralEvents = param("carouselDataFirst", value)
    fun setCardPosition(value: Any?): GeneralEvents = param("cardPosition", value)
    fun setCardCount(value: Any?): GeneralEvents = param("cardCount", value)
    fun setBannerName(value: Any?): GeneralEvents = param("bannerName", value)
    fun setAddedToCart(value: Any?): GeneralEvents = param("addedToCart", value)
    fun selectedItems(value: Any?): GeneralEvents = param("selectedItems", value)
    fun selectedItemDetails(value: Any?): GeneralEvents = param("selectedItemDetails", value)
    /**
     * Sends a named event; push() without arguments is the back click instead.
     */
    fun pushEvent(value: String): GeneralEvents = trackEvent(value)
    fun productRatings(value: Any?): GeneralEvents = param("productRatings", value)
    fun productRatingTypes(value: Any?): GeneralEvents = param("productRatingTypes", value)
    fun productId(value: Any?): GeneralEvents = param("productId", value)
    fun productCount(value: Any?): GeneralEvents = param("productCount", value)
    fun priceDifference(value: Any?): GeneralEvents = param("priceDifference", value)
    fun otpTimer(value: Any?): GeneralEvents = param("otpTimer", value)
    fun message(value: Any?): GeneralEvents = param("message", value)
    fun itemLabel(value: Any?): GeneralEvents = param("itemLabel", value)
    fun doubledProducts(value: Any?): GeneralEvents = param("doubledProducts", value)
    fun defaultItemName(value: Any?): GeneralEvents = param("defaultItemName", value)
    fun crustName(value: Any?): GeneralEvents = param("crustName", value)
    fun comboDescriptionText(value: Any?): GeneralEvents = param("comboDescriptionText", value)
    fun changedItems(value: Any?): GeneralEvents = param("changedItems", value)
    fun cartQuantity(value: Any?): GeneralEvents = param("cartQuantity", value)
    fun cardCount(value: Any?): GeneralEvents = param("cardCount", value)
    fun cancelled(value: Any?): GeneralEvents = param("cancelled", value)
    fun withValue(value: String?): GeneralEvents = value(value)
    fun withTimeServiceType(value: Any?): GeneralEvents = param("timeServiceType", value)
    fun withStoreTimeDistance(value: Any?): GeneralEvents = param("storeTimeDistance", value)
    fun withSplashFlag(value: Any?): GeneralEvents = param("splashFlag", value)
    fun withSource(value: String?): GeneralEvents = source(value)
    fun withShownFlag(value: Any?): GeneralEvents = param("shownFlag", value)
    fun withSectionName(value: String?): GeneralEvents = sectionName(value)
    fun withScrollType(value: String?): GeneralEvents = scrollType(value)
    fun withScrollSection(value: String?): GeneralEvents = scrollSection(value)
    fun withRuleApiEnabled(value: Any?): GeneralEvents = param("ruleApiEnabled", value)
    fun withResendCount(value: Any?): GeneralEvents = param("resendCount", value)
    fun withReason(value: Any?): GeneralEvents = param("reason", value)
    /**
     * Forwards to position, which lowercases with Locale.ROOT.
     */
    fun withPosition(value: String?): GeneralEvents = position(value)
    fun withPos(value: Any?): GeneralEvents = param("pos", value)
    fun withOutletName(value: Any?): GeneralEvents = param("outletName", value)
    fun withOtpWaitTime(value: Any?): GeneralEvents = param("otpWaitTime", value)
    fun withOtpTimer(value: Any?): GeneralEvents = param("otpTimer", value)
    fun withNonLegacyMode(value: Any?): GeneralEvents = param("nonLegacyMode", value)
    fun withMessage(value: Any?): GeneralEvents = param("message", value)
    fun withLoadTime(value: String?): GeneralEvents = loadTime(value)
    fun withLastUpdateTime(value: Any?): GeneralEvents = param("lastUpdateTime", value)
    fun withItemName(value: String?): GeneralEvents = itemName(value)
    fun withItemCategory(value: String?): GeneralEvents = itemCategory(value)
    fun withFrequency(value: Any?): GeneralEvents = param("frequency", value)
    fun withFooterSource(value: Any?): GeneralEvents = param("footerSource", value)
    fun withFooterImpressionSource(value: Any?): GeneralEvents = param("footerImpressionSource", value)
    fun withFooterAction(value: Any?): GeneralEvents = param("footerAction", value)
    fun withFingerprintResult(value: Any?): GeneralEvents = param("fingerprintResult", value)
    fun withExcludedCategoryId(value: String?): GeneralEvents = excludedCategoryId(value)
    fun withEventType(value: String?): GeneralEvents = eventType(value)
    fun withEventCategory(value: String?): GeneralEvents = eventCategory(value)
    fun withEventAction(value: String?): GeneralEvents = eventAction(value)
    fun withEvent(value: Any?): GeneralEvents = param("event", value)
    fun withErrorDesc(value: Any?): GeneralEvents = param("errorDesc", value)
    fun withDisplayMessage(value: Any?): GeneralEvents = param("displayMessage", value)
    fun withDiscountAffinity(value: String?): GeneralEvents = discountAffinity(value)
    fun withCouponApplied(value: Any?): GeneralEvents = param("couponApplied", value)
    fun withBpoPref(value: Any?): GeneralEvents = param("bpoPref", value)
    fun withApiHit(value: String?): GeneralEvents = apiHit(value)
    fun withApiError(value: String?): GeneralEvents = apiError(value)
    fun waitMessage(value: Any?): GeneralEvents = param("waitMessage", value)
    fun subTitle(value: Any?): GeneralEvents = param("subTitle", value)
    fun subAction(value: Any?): GeneralEvents = param("subAction", value)
    fun stockStatus(value: Any?): GeneralEvents = param("stockStatus", value)
    fun statusFlag(value: Any?): GeneralEvents = param("statusFlag", value)
    fun singleProductNames(value: Any?): GeneralEvents = param("singleProductNames", value)
    fun setXlabsImplementation(value: Any?): GeneralEvents = param("xlabsImplementation", value)
    fun setVegToppings(value: Any?): GeneralEvents = param("vegToppings", value)
    fun setUserCohort(value: Any?): GeneralEvents = param("userCohort", value)
    fun setUpsellFlag(value: Any?): GeneralEvents = param("upsellFlag", value)
    fun setTsgType(value: Any?): GeneralEvents = param("tsgType", value)
    fun setTruecallerPopupState(value: Any?): GeneralEvents = param("truecallerPopupState", value)
    fun setTruecallerAvailable(value: Any?): GeneralEvents = param("truecallerAvailable", value)
    fun setTruecallerAuthState(value: Any?): GeneralEvents = param("truecallerAuthState", value)
    fun setTripleStrikeThird(value: Any?): GeneralEvents = param("tripleStrikeThird", value)
    fun setTripleStrikeSecond(value: Any?): GeneralEvents = param("tripleStrikeSecond", value)
    fun setTripleStrikeFirst(value: Any?): GeneralEvents = param("tripleStrikeFirst", value)
    fun setTransactionId(value: Any?): GeneralEvents = param("transactionId", value)
    fun setToppingNamesSecond(value: Any?): GeneralEvents = param("toppingNamesSecond", value)
    fun setToppingNamesFirst(value: Any?): GeneralEvents = param("toppingNamesFirst", value)
    fun setToppingCategories(value: Any?): GeneralEvents = param("toppingCategories", value)
    fun setToastMessage(value: Any?): GeneralEvents = param("toastMessage", value)
    fun setTimerSeconds(value: Any?): GeneralEvents = param("timerSeconds", value)
    fun setTime(value: Any?): GeneralEvents = param("time", value)
    fun setTag(value: Any?): GeneralEvents = param("tag", value)
    fun setSuccess(value: Any?): GeneralEvents = param("success", value)
    fun setSubPosition(value: Any?): GeneralEvents = param("subPosition", value)
    fun setStoreName(value: Any?): GeneralEvents = param("storeName", value)
    fun setStoreLabel(value: Any?): GeneralEvents = param("storeLabel", value)
    /**
     * Writes a param named state. fireEvent also sends fixed state attributes, and this param
     * reaches the builder after them.
     */
    fun setState(value: Any?): GeneralEvents = param("state", value)
    fun setSlot(value: Any?): GeneralEvents = param("slot", value)
    fun setSingleOptionItems(value: Any?): GeneralEvents = param("singleOptionItems", value)
    fun setSingleOptionCount(value: Any?): GeneralEvents = param("singleOptionCount", value)
    fun setSingleItems(value: Any?): GeneralEvents = param("singleItems", value)
    fun setSingleItemCount(value: Any?): GeneralEvents = param("singleItemCount", value)
    fun setSideStatus(value: Any?): GeneralEvents = param("sideStatus", value)
    fun setSgMetTag(value: Any?): GeneralEvents = param("sgMetTag", value)
    fun setSgFailureReasons(value: Any?): GeneralEvents = param("sgFailureReasons", value)
    fun setServiceGuaranteeMins(value: Any?): GeneralEvents = param("serviceGuaranteeMins", value)
    fun setSelectedPosition(value: Any?): GeneralEvents = param("selectedPosition", value)
    fun setSelectedItems(value: Any?): GeneralEvents = param("selectedItems", value)
    fun setScreenRef(value: Any?): GeneralEvents = param("screenRef", value)
    fun setResendCount(value: Any?): GeneralEvents = param("resendCount", value)
    fun setRemovedItemName(value: Any?): GeneralEvents = param("removedItemName", value)
    fun setRemovedItemId(value: Any?): GeneralEvents = param("removedItemId", value)
    fun setProductRatings(value: Any?): GeneralEvents = param("productRatings", value)
    fun setProductRatingTypes(value: Any?): GeneralEvents = param("productRatingTypes", value)
    fun setProductNameList(value: Any?): GeneralEvents = param("productNameList", value)
    fun setProductAction(value: Any?): GeneralEvents = param("productAction", value)
    fun setPrimaryFlag(value: Any?): GeneralEvents = param("primaryFlag", value)
    fun setPreAppliedCouponCodeStatus(value: String?): GeneralEvents = preAppliedCouponCodeStatus(value)
    fun setPosIndex(value: Any?): GeneralEvents = param("posIndex", value)
    fun setPopupType(value: Any?): GeneralEvents = param("popupType", value)
    fun setPlacement(value: Any?): GeneralEvents = param("placement", value)
    fun setPizzaStatus(value: Any?): GeneralEvents = param("pizzaStatus", value)
    fun setPizzaManiaStatus(value: Any?): GeneralEvents = param("pizzaManiaStatus", value)
    /**
     * Writes a param named physical, while the Boolean builder physical(value) sets the back flag
     * instead.
     */
    fun setPhysical(value: Any?): GeneralEvents = param("physical", value)
    fun setPhone(value: Any?): GeneralEvents = param("phone", value)
    fun setPaymentOfferCouponValue(value: Any?): GeneralEvents = param("paymentOfferCouponValue", value)
    fun setPartialCart(value: Any?): GeneralEvents = param("partialCart", value)
    fun setPageSection(value: Any?): GeneralEvents = param("pageSection", value)
    fun setOutOfStockItems(value: Any?): GeneralEvents = param("outOfStockItems", value)
    fun setOtpTimer(value: Any?): GeneralEvents = param("otpTimer", value)
    fun setOtpMessage(value: Any?): GeneralEvents = param("otpMessage", value)
    fun setOtherOfferCouponValue(value: Any?): GeneralEvents = param("otherOfferCouponValue", value)
    fun setOrderingTags(value: Any?): GeneralEvents = param("orderingTags", value)
    fun setOfferLandingData(value: Any?): GeneralEvents = param("offerLandingData", value)
    fun setOfferId(value: Any?): GeneralEvents = param("offerId", value)
    fun setNumOfItem(value: Any?): GeneralEvents = param("numOfItem", value)
    fun setNudgeName(value: Any?): GeneralEvents = param("nudgeName", value)
    fun setNonVegToppings(value: Any?): GeneralEvents = param("nonVegToppings", value)
    fun setNonVegStatus(value: Any?): GeneralEvents = param("nonVegStatus", value)
    fun setNghSgTime(value: Any?): GeneralEvents = param("nghSgTime", value)
    fun setMultiOptionItems(value: Any?): GeneralEvents = param("multiOptionItems", value)
    fun setMultiOptionCount(value: Any?): GeneralEvents = param("multiOptionCount", value)
    fun setLoyaltyCardCode(value: Any?): GeneralEvents = param("loyaltyCardCode", value)
    fun setLottieUrl(value: Any?): GeneralEvents = param("lottieUrl", value)
    fun setLottieType(value: Any?): GeneralEvents = param("lottieType", value)
    fun setLoadingTime(value: Any?): GeneralEvents = param("loadingTime", value)
    fun setLoadingStatus(value: Any?): GeneralEvents = param("loadingStatus", value)
    fun setLatLong(value: Any?): GeneralEvents = param("latLong", value)
    fun setIsPlaced(value: Any?): GeneralEvents = param("isPlaced", value)
    fun setIsDelivered(value: Any?): GeneralEvents = param("isDelivered", value)
    fun setIsCancelled(value: Any?): GeneralEvents = param("isCancelled", value)
    fun setIpLocationTime(value: Any?): GeneralEvents = param("ipLocationTime", value)
    fun setInvalidCouponValue(value: Any?): GeneralEvents = param("invalidCouponValue", value)
    fun setIndexLog(value: Any?): GeneralEvents = param("indexLog", value)
    fun setInactiveItems(value: Any?): GeneralEvents = param("inactiveItems", value)
    fun setInactiveItemCount(value: Any?): GeneralEvents = param("inactiveItemCount", value)
    fun setHitStatus(value: Any?): GeneralEvents = param("hitStatus", value)
    fun setHeroToppings(value: Any?): GeneralEvents = param("heroToppings", value)
    fun setHeaderCategory(value: Any?): GeneralEvents = param("headerCategory", value)
    fun setHardwareDismiss(value: Any?): GeneralEvents = param("hardwareDismiss", value)
    fun setGpsLocationTime(value: Any?): GeneralEvents = param("gpsLocationTime", value)
    /**
     * Forwards to gpsEnable, which stores without lowercasing.
     */
    fun setGpsEnable(value: String?): GeneralEvents = gpsEnable(value)
    fun setFrequency(value: Any?): GeneralEvents = param("frequency", value)
    fun setFreeItemCompliance(value: Any?): GeneralEvents = param("freeItemCompliance", value)
    fun setForceRedirect(value: String?): GeneralEvents = forceRedirect(value)
    fun setFoodTags(value: Any?): GeneralEvents = param("foodTags", value)
    fun setFirstOrRepeat(value: Any?): GeneralEvents = param("firstOrRepeat", value)
    fun setFingerprintResult(value: Any?): GeneralEvents = param("fingerprintResult", value)
    fun setExtraInfo(value: Any?): GeneralEvents = param("extraInfo", value)
    fun setExtraCheeseSelected(value: Any?): GeneralEvents = param("extraCheeseSelected", value)
    fun setExpiryTime(value: Any?): GeneralEvents = param("expiryTime", value)
    fun setExclusiveCouponValue(value: Any?): GeneralEvents = param("exclusiveCouponValue", value)
    fun setEventScreenName(value: Any?): GeneralEvents = param("eventScreenName", value)
    fun setEventPosition(value: Any?): GeneralEvents = param("eventPosition", value)
    fun setEventLabelSource(value: Any?): GeneralEvents = param("eventLabelSource", value)
    fun setEventDescription(value: Any?): GeneralEvents = param("eventDescription", value)
    fun setEventDefaultItems(value: Any?): GeneralEvents = param("eventDefaultItems", value)
    fun setErrorCode(value: Any?): GeneralEvents = param("errorCode", value)
    fun setEnrollStatus(value: String?): GeneralEvents = enrollStatus(value)
    fun setDuration(value: Any?): GeneralEvents = param("duration", value)
    fun setDoubledItems(value: Any?): GeneralEvents = param("doubledItems", value)
    fun setDoubledItemCount(value: Any?): GeneralEvents = param("doubledItemCount", value)
    fun setDoubledFlag(value: Any?): GeneralEvents = param("doubledFlag", value)
    fun setDisplayMessage(value: Any?): GeneralEvents = param("displayMessage", value)
    fun setDismissedByUser(value: Any?): GeneralEvents = param("dismissedByUser", value)
    fun setDismissedByBackPress(value: Any?): GeneralEvents = param("dismissedByBackPress", value)
    fun setDismissReason(value: Any?): GeneralEvents = param("dismissReason", value)
    fun setDiscountedPrice(value: Any?): GeneralEvents = param("discountedPrice", value)
    fun setDiscounted(value: String?): GeneralEvents = discounted(value)
    fun setDisableOfferFromConfig(value: Any?): GeneralEvents = param("disableOfferFromConfig", value)
    fun setDisableForStores(value: Any?): GeneralEvents = param("disableForStores", value)
    fun setDisableForOrderType(value: Any?): GeneralEvents = param("disableForOrderType", value)
    fun setDirection(value: Any?): GeneralEvents = param("direction", value)
    fun setDimension3(value: Any?): GeneralEvents = param("dimension3", value)
    fun setDescription(value: Any?): GeneralEvents = param("description", value)
    fun setDeliveryTags(value: Any?): GeneralEvents = param("deliveryTags", value)
    fun setDelaySlightDelay(value: Any?): GeneralEvents = param("delaySlightDelay", value)
    fun setDelTimeOverall(value: Any?): GeneralEvents = param("delTimeOverall", value)
    fun setDefaultSizes(value: Any?): GeneralEvents = param("defaultSizes", value)
    fun setDefaultCrusts(value: Any?): GeneralEvents = param("defaultCrusts", value)
    fun setDefaultComboItems(value: Any?): GeneralEvents = param("defaultComboItems", value)
    fun setDeeplinkSource(value: Any?): GeneralEvents = param("deeplinkSource", value)
    fun setCustomizedProducts(value: Any?): GeneralEvents = param("customizedProducts", value)
    fun setCustomizationSummarySecond(value: Any?): GeneralEvents = param("customizationSummarySecond", value)
    fun setCustomizationSummaryFirst(value: Any?): GeneralEvents = param("customizationSummaryFirst", value)
    fun setCustomizationNames(value: Any?): GeneralEvents = param("customizationNames", value)
    fun setCustomizationDetails(value: Any?): GeneralEvents = param("customizationDetails", value)
    fun setCustomizableItem(value: Any?): GeneralEvents = param("customizableItem", value)
    fun setCustomisedCount(value: Any?): GeneralEvents = param("customisedCount", value)
    fun setCustomerDisplayAddress(value: Any?): GeneralEvents = param("customerDisplayAddress", value)
    fun setCustomerAddressName(value: Any?): GeneralEvents = param("customerAddressName", value)
    fun setCustomerAddress(value: Any?): GeneralEvents = param("customerAddress", value)
    fun setCrustName(value: Any?): GeneralEvents = param("crustName", value)
    fun setCrossClicked(value: Any?): GeneralEvents = param("crossClicked", value)
    fun setCouponNameList(value: Any?): GeneralEvents = param("couponNameList", value)
    fun setCouponErrorText(value: Any?): GeneralEvents = param("couponErrorText", value)
    fun setCouponDiscount(value: Any?): GeneralEvents = param("couponDiscount", value)
    fun setComboSavingsValue(value: Any?): GeneralEvents = param("comboSavingsValue", value)
    fun setComboProductIds(value: Any?): GeneralEvents = param("comboProductIds", value)
    fun setComboOfferText(value: Any?): GeneralEvents = param("comboOfferText", value)
    fun setComboNames(value: Any?): GeneralEvents = param("comboNames", value)
    fun setClickValue(value: Any?): GeneralEvents = param("clickValue", value)
    fun setClickSection(value: Any?): GeneralEvents = param("clickSection", value)
    fun setClickPosition(value: Any?): GeneralEvents = param("clickPosition", value)
    fun setClickLabel(value: Any?): GeneralEvents = param("clickLabel", value)
    fun setClickItem(value: Any?): GeneralEvents = param("clickItem", value)
    fun setChangeStatus(value: Any?): GeneralEvents = param("changeStatus", value)
    fun setCategoryProductNames(value: Any?): GeneralEvents = param("categoryProductNames", value)
    fun setCategoryId(value: Any?): GeneralEvents = param("categoryId", value)
    fun setCartQuantity(value: Any?): GeneralEvents = param("cartQuantity", value)
    fun setCacheTimestamp(value: Any?): GeneralEvents = param("cacheTimestamp", value)
    fun setButtonText(value: Any?): GeneralEvents = param("buttonText", value)
    fun setBpgVisible(value: Any?): GeneralEvents = param("bpgVisible", value)
    fun setBestOfferCouponValue(value: Any?): GeneralEvents = param("bestOfferCouponValue", value)
    fun setBehaviour(value: Any?): GeneralEvents = param("behaviour", value)
    fun setBannerType(value: Any?): GeneralEvents = param("bannerType", value)
    fun setBadge(value: Any?): GeneralEvents = param("badge", value)
    fun setApiErrorType(value: Any?): GeneralEvents = param("apiErrorType", value)
    fun setApiDuration(value: Any?): GeneralEvents = param("apiDuration", value)
    fun setApiCategory(value: Any?): GeneralEvents = param("apiCategory", value)
    fun setAmountToActivateCoupon(value: Any?): GeneralEvents = param("amountToActivateCoupon", value)
    fun setAddress(value: Any?): GeneralEvents = param("address", value)
    fun setAddItemsToUnlockCouponValue(value: Any?): GeneralEvents = param("addItemsToUnlockCouponValue", value)
    fun setActiveItems(value: Any?): GeneralEvents = param("activeItems", value)
    fun setAccuracy(value: Any?): GeneralEvents = param("accuracy", value)
    /**
     * Sends an event named by the argument through trackEvent.
     */
    fun sendClickEvent(value: String): GeneralEvents = trackEvent(value)
    fun selectedAddressId(value: Any?): GeneralEvents = param("selectedAddressId", value)
    fun resendCount(value: Any?): GeneralEvents = param("resendCount", value)
    /**
     * Sets the physical-back flag, while setPhysical(Any?) only stores a param.
     */
    fun physical(value: Boolean): GeneralEvents = physicalBack(value)
    fun otpMessage(value: Any?): GeneralEvents = param("otpMessage", value)
    fun orderPlaced(value: Any?): GeneralEvents = param("orderPlaced", value)
    fun orderCancelled(value: Any?): GeneralEvents = param("orderCancelled", value)
    fun latLong(value: Any?): GeneralEvents = param("latLong", value)
    fun isDeviceBack(value: Boolean): GeneralEvents = physicalBack(value)
    fun isCancelled(value: Any?): GeneralEvents = param("isCancelled", value)
    fun hasSubTitle(value: Any?): GeneralEvents = param("hasSubTitle", value)
    fun fingerprintKey(value: Any?): GeneralEvents = param("fingerprintKey", value)
    fun extraLabel(value: Any?): GeneralEvents = param("extraLabel", value)
    fun element(value: Any?): GeneralEvents = param("element", value)
    fun disabledItems(value: Any?): GeneralEvents = param("disabledItems", value)
    fun details(value: Any?): GeneralEvents = param("details", value)
    fun dealId(value: Any?): GeneralEvents = param("dealId", value)
    fun clickType(value: Any?): GeneralEvents = param("clickType", value)
    fun clickText(value: Any?): GeneralEvents = param("clickText", value)
    fun clickSource(value: Any?): GeneralEvents = param("clickSource", value)
    fun categoryLabel(value: Any?): GeneralEvents = param("categoryLabel", value)
    fun cardPosition(value: Any?): GeneralEvents = param("cardPosition", value)
    fun actionFlag(value: Any?): GeneralEvents = param("actionFlag", value)
    fun setIsPopup(value: Any?): GeneralEvents = param("isPopup", value)
    /**
     * setIsCustomizable and setCustomisable lowercase through customisable, while
     * setCustomizable(Any?) only writes a param named customizable.
     */
    fun setIsCustomizable(value: String?): GeneralEvents = customisable(value)
    fun setPrimaryToppings(value: Any?): GeneralEvents = param("primaryToppings", value)
    fun setSecondaryToppings(value: Any?): GeneralEvents = param("secondaryToppings", value)
    /**
     * Forwards to itemLabel, so both names write the itemLabel param.
     */
    fun setItemLabel(value: Any?): GeneralEvents = itemLabel(value)
    fun setScrollDirection(value: Any?): GeneralEvents = param("scrollDirection", value)
    fun setOfferPosition(value: Any?): GeneralEvents = param("offerPosition", value)
    fun setOfferSubPosition(value: Any?): GeneralEvents = param("offerSubPosition", value)
    fun setOfferText(value: Any?): GeneralEvents = param("offerText", value)
    fun setOfferPlacement(value: Any?): GeneralEvents = param("offerPlacement", value)
    fun setRedeemedCount(value: Any?): GeneralEvents = param("redeemedCount", value)
    fun setReferrerScreen(value: Any?): GeneralEvents = param("referrerScreen", value)
    fun withPreviousScreenName(value: String?): GeneralEvents = previousScreenName(value)
    fun setPageTag(value: Any?): GeneralEvents = param("pageTag", value)
    fun setProductDisplayName(value: Any?): GeneralEvents = param("productDisplayName", value)
    /**
     * Forwards to sectionPosition, whose value is sent as section_position.
     */
    fun setSectionPos(value: String?): GeneralEvents = sectionPosition(value)
    /**
     * Forwards to subCategory, which lowercases with Locale.ROOT. subCategoryNew and
     * itemSubCategory are separate fields.
     */
    fun setSubcategory(value: String?): GeneralEvents = subCategory(value)
    fun setScreenCategory(value: Any?): GeneralEvents = param("screenCategory", value)
    fun setFilteredToppings(value: Any?): GeneralEvents = param("filteredToppings", value)
    fun setAllToppings(value: Any?): GeneralEvents = param("allToppings", value)
    fun setToppingsText(value: Any?): GeneralEvents = param("toppingsText", value)
    fun setToppingsSummary(value: Any?): GeneralEvents = param("toppingsSummary", value)
    fun setMenuItemCount(value: Any?): GeneralEvents = param("menuItemCount", value)
    fun setPriceBeforeDiscount(value: Any?): GeneralEvents = param("priceBeforeDiscount", value)
    fun setPriceAfterDiscount(value: Any?): GeneralEvents = param("priceAfterDiscount", value)
    fun setIngredients(value: Any?): GeneralEvents = param("ingredients", value)
    fun setToppingInfo(value: Any?): GeneralEvents = param("toppingInfo", value)
    fun setCheeseAndSauce(value: Any?): GeneralEvents = param("cheeseAndSauce", value)
    fun setClickAction(value: Any?): GeneralEvents = param("clickAction", value)
    fun setSearchSource(value: Any?): GeneralEvents = param("searchSource", value)
    fun setClickCategory(value: Any?): GeneralEvents = param("clickCategory", value)
    fun setClickSubCategory(value: Any?): GeneralEvents = param("clickSubCategory", value)
    fun setTopResultName(value: Any?): GeneralEvents = param("topResultName", value)
    fun setCustomisable(value: String?): GeneralEvents = customisable(value)
    fun setSelectedFilteredToppings(value: Any?): GeneralEvents = param("selectedFilteredToppings", value)
    fun setSelectedToppingNames(value: Any?): GeneralEvents = param("selectedToppingNames", value)
    fun setSectionCardPosition(value: Any?): GeneralEvents = param("sectionCardPosition", value)
    fun setBogoItemLabel(value: Any?): GeneralEvents = param("bogoItemLabel", value)
    fun setSectionItemPosition(value: Any?): GeneralEvents = param("sectionItemPosition", value)
    fun setBestsellerName(value: Any?): GeneralEvents = param("bestsellerName", value)
    fun setUpgradeCategory(value: Any?): GeneralEvents = param("upgradeCategory", value)
    fun setBasePizzaName(value: Any?): GeneralEvents = param("basePizzaName", value)
    fun setFinalPizzaName(value: Any?): GeneralEvents = param("finalPizzaName", value)
    fun setUpgradeItemName(value: Any?): GeneralEvents = param("upgradeItemName", value)
    fun setAddToppingsText(value: Any?): GeneralEvents = param("addToppingsText", value)
    /**
     * Writes the toppingCount param through toppingCount. toppingsCount, with an s, fills a base
     * field instead.
     */
    fun setToppingCount(value: Any?): GeneralEvents = toppingCount(value)
    fun setDefaultToppingCount(value: Any?): GeneralEvents = param("defaultToppingCount", value)
    fun setCartLabel(value: Any?): GeneralEvents = param("cartLabel", value)
    fun setFilteredToppingNames(value: Any?): GeneralEvents = param("filteredToppingNames", value)
    fun setOldPrice(value: Any?): GeneralEvents = param("oldPrice", value)
    fun setFilteredToppingIds(value: Any?): GeneralEvents = param("filteredToppingIds", value)
    fun setCollectionSet(value: Any?): GeneralEvents = param("collectionSet", value)
    fun setWalletUsed(value: Any?): GeneralEvents = param("walletUsed", value)
    fun setToppingsQuantity(value: Any?): GeneralEvents = param("toppingsQuantity", value)
    fun setSizes(value: Any?): GeneralEvents = param("sizes", value)
    fun setRatingCount(value: Any?): GeneralEvents = param("ratingCount", value)
    fun setDefaultToppingsQuantity(value: Any?): GeneralEvents = param("defaultToppingsQuantity", value)
    fun setCrusts(value: Any?): GeneralEvents = param("crusts", value)
    fun setVegNonVegStatus(value: Any?): GeneralEvents = param("vegNonVegStatus", value)
    fun setSidesStatus(value: Any?): GeneralEvents = param("sidesStatus", value)
    fun setRepeatOrder(value: Any?): GeneralEvents = param("repeatOrder", value)
    fun setOrderTiming(value: Any?): GeneralEvents = param("orderTiming", value)
    fun setItemQuantities(value: Any?): GeneralEvents = param("itemQuantities", value)
    fun setFoodTypeLabel(value: Any?): GeneralEvents = param("foodTypeLabel", value)
    /**
     * Forwards to flatPriceCart and setIsFlatPriceCart, sent as isFlatPriceCart.
     */
    fun setFlatPriceCart(value: String?): GeneralEvents = flatPriceCart(value)
    fun setCalculatedDiscount(value: Any?): GeneralEvents = param("calculatedDiscount", value)
    fun setItemList(value: Any?): GeneralEvents = param("itemList", value)
    fun setFeatureName(value: Any?): GeneralEvents = param("featureName", value)
    fun setProductCategory(value: Any?): GeneralEvents = param("productCategory", value)
    fun setPromoName(value: Any?): GeneralEvents = param("promoName", value)
    fun setPromoType(value: Any?): GeneralEvents = param("promoType", value)
    fun setUpgradeLabel(value: Any?): GeneralEvents = param("upgradeLabel", value)
    fun setCouponCategory(value: Any?): GeneralEvents = param("couponCategory", value)
    fun setAddToppings(value: Any?): GeneralEvents = param("addToppings", value)
    fun setAddToppingsByType(value: Any?): GeneralEvents = param("addToppingsByType", value)
    fun setAddedToppingsSummary(value: Any?): GeneralEvents = param("addedToppingsSummary", value)
    fun setAddedToppingsDetail(value: Any?): GeneralEvents = param("addedToppingsDetail", value)
    fun setToppingsDetail(value: Any?): GeneralEvents = param("toppingsDetail", value)
    fun setComboPriceInfo(value: Any?): GeneralEvents = param("comboPriceInfo", value)
    fun setComboSavingsInfo(value: Any?): GeneralEvents = param("comboSavingsInfo", value)
    fun setComboServesInfo(value: Any?): GeneralEvents = param("comboServesInfo", value)
    fun setSelectedItemIndexes(value: Any?): GeneralEvents = param("selectedItemIndexes", value)
    fun setChangeable(value: Any?): GeneralEvents = param("changeable", value)
    fun setItemOldPrice(value: Any?): GeneralEvents = param("itemOldPrice", value)
    fun setItemNewPrice(value: Any?): GeneralEvents = param("itemNewPrice", value)
    fun setBinsChange(value: Any?): GeneralEvents = param("binsChange", value)
    fun setTotalBinsChange(value: Any?): GeneralEvents = param("totalBinsChange", value)
    fun setBinsInCombo(value: Any?): GeneralEvents = param("binsInCombo", value)
    fun setBinsChangeApplied(value: Any?): GeneralEvents = param("binsChangeApplied", value)
    fun setBinsChangeNotApplied(value: Any?): GeneralEvents = param("binsChangeNotApplied", value)
    fun setChangedProductNames(value: Any?): GeneralEvents = param("changedProductNames", value)
    fun setChangedTypeName(value: Any?): GeneralEvents = param("changedTypeName", value)
    fun setHeaderText(value: Any?): GeneralEvents = param("headerText", value)
    fun setComboDisplayName(value: Any?): GeneralEvents = param("comboDisplayName", value)
    fun setDisplayCount(value: Any?): GeneralEvents = param("displayCount", value)
    fun setCurrentVersion(value: Any?): GeneralEvents = param("currentVersion", value)
    fun milestoneCount(value: Any?): GeneralEvents = param("milestoneCount", value)
    fun setFeatureValue(value: Any?): GeneralEvents = param("featureValue", value)
    fun otpTimeLeft(value: Any?): GeneralEvents = param("otpTimeLeft", value)
    fun setScreenNavigation(value: Any?): GeneralEvents = param("screenNavigation", value)
    fun setSelectedValue(value: Any?): GeneralEvents = param("selectedValue", value)
    fun setOverallRating(value: Any?): GeneralEvents = param("overallRating", value)
    fun setFoodSubCategory(value: Any?): GeneralEvents = param("foodSubCategory", value)
    fun setDeliverySubCategory(value: Any?): GeneralEvents = param("deliverySubCategory", value)
    fun setRatedTags(value: Any?): GeneralEvents = param("ratedTags", value)
    fun setItemVariant(value: Any?): GeneralEvents = param("itemVariant", value)
    fun setItemVariantText(value: Any?): GeneralEvents = param("itemVariantText", value)
    fun setVegToppingList(value: Any?): GeneralEvents = param("vegToppingList", value)
    fun setNonVegToppingList(value: Any?): GeneralEvents = param("nonVegToppingList", value)
    fun setOfferSubCategory(value: Any?): GeneralEvents = param("offerSubCategory", value)
    fun setToppingReplaced(value: Any?): GeneralEvents = param("toppingReplaced", value)
    fun setProductTagNames(value: Any?): GeneralEvents = param("productTagNames", value)
    fun setProductTagTypes(value: Any?): GeneralEvents = param("productTagTypes", value)
    fun setSubmitSource(value: Any?): GeneralEvents = param("submitSource", value)
    fun setBackupResponse(value: Any?): GeneralEvents = param("backupResponse", value)
    fun setNavItem(value: Any?): GeneralEvents = param("navItem", value)
    fun setBpgImpressionGroup(value: Any?): GeneralEvents = param("bpgImpressionGroup", value)
    fun setBpgImpressionMessage(value: Any?): GeneralEvents = param("bpgImpressionMessage", value)
    fun setIrctcDetails(value: Any?): GeneralEvents = param("irctcDetails", value)
    /**
     * Forwards to milestoneCount, so both names write the milestoneCount param.
     */
    fun setMilestoneCount(value: Any?): GeneralEvents = milestoneCount(value)
    /**
     * Typed String? for callers, but stored in params like the Any? setters.
     */
    fun setAttemptNumber(value: String?): GeneralEvents = param("attemptNumber", value)
    fun setApiCallEndPoint(value: String?): GeneralEvents = param("apiCallEndPoint", value)
    fun setRaiseTicket(value: Any?): GeneralEvents = param("raiseTicket", value)
    fun setEditCustomizationType(value: Any?): GeneralEvents = param("editCustomizationType", value)
    fun setProductTitle(value: Any?): GeneralEvents = param("productTitle", value)
    fun setAdditionalInfo(value: Any?): GeneralEvents = param("additionalInfo", value)
    fun setSecondaryInfo(value: Any?): GeneralEvents = param("secondaryInfo", value)
    /**
     * Backed by params, so setting it adds an eventId attribute to fireEvent's output. Only this
     * property writes that name, so the String? cast on read holds. Setting null keeps an entry
     * whose value is null.
     */
    var eventId: String?
        get() = params["eventId"] as String?
        set(value) { params["eventId"] = value }
    /** The current screen and the screen before it, as the app last recorded them. */
    fun withDefaultProperties(): GeneralEvents =
        setAddressId(MyApplication.getInstance().selectedAddressId).setOutletName(MyApplication.getInstance().selectedOutletName)
    /**
     * Same as withDefaultProperties: puts the application's selectedAddressId under addressId and
     * selectedOutletName under outletName. Both are read when this is called, not when the event
     * is sent. Because screenName writes selectedOutletName, calling this before
     * screenName("Cart") captures the earlier screen name.
     */
    fun addCommonAttributes(): GeneralEvents = withDefaultProperties()
    /** The stored user id, as UserPropertyBuilder.setCustomUserId sends it. */
    fun addUserDetails(): GeneralEvents = param("customUserId", DominosPreferences.getInstance().getString("user_id", ""))
    /** The stored user id and loyalty status. */
    fun withUserDetails(): GeneralEvents =
        addUserDetails().param("loyaltyStatus", DominosPreferences.getInstance().getString("pref_user_loyalty_status", ""))
    /**
     * Sends an event named screenView through trackEvent, with the full fireEvent attribute set.
     */
    fun sendScreenView(): GeneralEvents = trackEvent("screenView")
    /**
     * Sends a fixed-name event through trackEvent, with the full fireEvent attribute set.
     */
    fun trackIrctcDisabled(): GeneralEvents = trackEvent("irctcDisabled")
    /**
     * Stored in params, so fireEvent sends it after the fixed attributes. Only this property
     * writes subCategoryName, so the String? cast holds.
     */
    var subCategoryName: String?
        get() = params["subCategoryName"] as String?
        set(value) { params["subCategoryName"] = value }
    /**
     * Params-backed like subCategoryName. Reading it before any set returns null, because the map
     * has no entry.
     */
    var positionIndex: String?
        get() = params["positionIndex"] as String?
        set(value) { params["positionIndex"] = value }
    /**
     * Params-backed. Setting it again replaces the value but keeps the name's first position in
     * send order.
     */
    var toppingsLabels: String?
        get() = params["toppingsLabels"] as String?
        set(value) { params["toppingsLabels"] = value }
    /**
     * Params-backed. It is sent only by fireEvent; the back click and gamify events do not read
     * params.
     */
    var scrollPosition: String?
        get() = params["scrollPosition"] as String?
        set(value) { params["scrollPosition"] = value }
    /**
     * Params-backed. Only this property writes scrollIndex, so the cast on read holds; a null set
     * still sends the name with null.
     */
    var scrollIndex: String?
        get() = params["scrollIndex"] as String?
        set(value) { params["scrollIndex"] = value }
}

/*
 * Every public method except trackDeliveryGuaranteeImpression comes down to one call of the
 * private send. That call fixes the event name (cart_event, payment_event or an ItemAddedEvent
 * name), the action and the label, then lets a lambda add per-event fields to the same
 * GeneralEvents builder. Sealed objects from this package are turned into strings before they
 * reach send, either through their value or action fields or through CartEventLabels helpers.
 * Nothing is stored between calls, so the methods can be called in any order.
 */
package com.Bralenor.nextGenCart.events

import com.Bralenor.MyApplication
import com.Bralenor.analytics.GeneralEvents
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nextGenCart.data.models.Product
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.events.CartEventLabels.naIfEmpty
import com.Bralenor.utils.DominosLog

/**
 * Builds and fires the cart screen's analytics events through GeneralEvents. Every event carries
 * the cart category, the selected address as store id and the cart screen name; a tracking failure
 * is logged and never reaches the caller. One instance is provided by CartDIModule; screens that
 * are not injected create their own, which is fine since it keeps no state.
 */
class NextGenCartEventsManager {

    /**
     * The lambda is applied after the shared fields are set. A method that sets one of those
     * fields again, as trackLoaderEvent does with storeId and screenName, is therefore the last to
     * set it. label defaults to null, and that null is passed to eventLabel.
     */
    private fun send(
        eventName: String,
        action: String?,
        label: String? = null,
        build: GeneralEvents.() -> Unit = {},
    ) {
        // The whole chain is inside the try, including both getInstance calls and the lambda. If
        // anything throws before trackEvent is reached, trackEvent is never called for that event.
        try {
            JFlEvents.getInstance().getGeneralEvents()
                .eventCategory(CATEGORY)
                .eventAction(action)
                .eventLabel(label)
                .storeId(MyApplication.getInstance().selectedAddressId)
                .screenName(SCREEN_NAME)
                .apply(build)
                .trackEvent(eventName)
        } catch (e: Exception) {
            // Only Exception is caught, so Errors still propagate. Only the message is logged, and
            // it may be null; the stack trace is not passed on.
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Each optional argument maps to one setter. vertical goes to category, which is a different
     * field from the fixed eventCategory set in send, and elementType goes to optionType.
     */
    fun trackEvent(
        eventType: CartEventType,
        label: String? = null,
        vertical: String? = null,
        value: String? = null,
        section: String? = null,
        type: String? = null,
        elementType: String? = null,
    ) = send(EVENT_CART, eventType.value, label) {
        category(vertical)
        value(value)
        sectionName(section)
        eventType(type)
        optionType(elementType)
    }

    /**
     * The action text comes from the event's DateTimeAction, not from the event object, and
     * otherInfo becomes the label. For example, AdvanceOrderEvent.NowToLater sends the name that
     * CartEventLabels gives ConfirmedNowToLater.
     */
    fun trackEvent(
        event: AdvanceOrderEvent,
        isAdvanceOrder: Boolean,
        subCategory: String? = null,
        deliveryETA: String? = null,
        otherInfo: String? = null,
    ) = send(EVENT_CART, CartEventLabels.dateTimeActionName(event.action), otherInfo) {
        subCategory(subCategory)
        advanceOrder(isAdvanceOrder)
        deliveryEta(deliveryETA)
    }

    /**
     * Goes through CartEventLabels.trackScreenView instead of send, so the shared cart fields and
     * send's try/catch do not apply here.
     */
    fun trackDeliveryGuaranteeImpression() {
        CartEventLabels.trackScreenView(CartScreen.DeliveryGuaranteeSheet)
    }

    /**
     * action is sent exactly as given. bannerText becomes the label, and the time and amount
     * strings go unchanged to their own fields.
     */
    fun trackDeliveryGuaranteeEvent(
        action: String,
        bannerText: String?,
        deliveryTimeRange: String?,
        compensationAmount: String?,
        cookingTimeRange: String?,
        deliveryTime: String?,
        estimatedDeliveryTime: String?,
    ) = send(EVENT_CART, action, bannerText) {
        deliveryGuarantee(deliveryTimeRange)
        refundAmount(compensationAmount)
        cookingTime(cookingTimeRange)
        deliveryTime(deliveryTime)
        etaDeliveryTime(estimatedDeliveryTime)
    }

    /**
     * forcefullyTrigger chooses Dismiss over Close. okClickedFrom goes through naIfEmpty before it
     * becomes the label.
     */
    fun trackBottomSheetCloseEvent(okClickedFrom: String?, forcefullyTrigger: Boolean) =
        send(EVENT_CART, if (forcefullyTrigger) "Dismiss" else "Close", okClickedFrom.naIfEmpty())

    /**
     * applicableIds is sent twice, as the label and as couponApplicableItems. The count is sent as
     * a string, so 3 becomes "3".
     */
    fun trackApplicableItems(applicableIds: String, itemsToExclude: String, couponApplicables: Int) =
        send(EVENT_CART, "Coupon Applicable Items", applicableIds) {
            couponApplicableItems(applicableIds)
            couponNonApplicableItems(itemsToExclude)
            applicableCouponCount(couponApplicables.toString())
        }

    /**
     * Sent under payment_event. locationId and screenName are set after send's own values for
     * those fields, and isFarAway goes out as CartEventLabels.yesNo text.
     */
    fun trackLoaderEvent(
        action: String,
        payMode: String?,
        locationId: String?,
        cartId: String?,
        deliveryEta: String?,
        distanceInKms: String?,
        isFarAway: Boolean,
        screenName: String,
    ) = send(EVENT_PAYMENT, action) {
        paymentMethod(payMode)
        storeId(locationId)
        cartId(cartId)
        deliveryEta(deliveryEta)
        distance(distanceInKms)
        farAway(CartEventLabels.yesNo(isFarAway))
        screenName(screenName)
    }

    /**
     * upfrontBillingApplied is sent in the farAway field through yesNo, the same field
     * trackLoaderEvent fills from isFarAway.
     */
    fun sendPaymentEvent(
        event: String,
        payMode: String?,
        locationId: String?,
        discountCode: String?,
        deliveryEta: String?,
        deliveryTotalDistance: String?,
        upfrontBillingApplied: Boolean,
        paymentFlowStartOrigin: String?,
    ) = send(EVENT_PAYMENT, event) {
        paymentMethod(payMode)
        storeId(locationId)
        couponCode(discountCode)
        deliveryEta(deliveryEta)
        distance(deliveryTotalDistance)
        farAway(CartEventLabels.yesNo(upfrontBillingApplied))
        entrySource(paymentFlowStartOrigin)
    }

    /**
     * This overload is for a pending payment. orderId is used both as the label and as the orderId
     * field.
     */
    fun sendPaymentEvent(cartToken: String?, orderId: String?) =
        send(EVENT_PAYMENT, "Payment Pending", orderId) {
            cartId(cartToken)
            orderId(orderId)
        }

    /**
     * Only 1 counts as auto; 0, 2 or any other value is reported as manual. tipAmount is converted
     * with toString, so a null amount gives a null label and a null tipValue.
     */
    fun sendTipSelectedEvent(autoSelected: Int, tipAmount: Any?, methodCode: String?, outletName: String?) =
        send(EVENT_CART, "Tip Selected", tipAmount?.toString()) {
            tipLogic(if (autoSelected == 1) "auto" else "manual")
            tipValue(tipAmount?.toString())
            paymentMethod(methodCode)
            storeType(outletName)
        }

    /**
     * A null validItem sends null name and sku instead of throwing.
     */
    fun trackItemImpression(validItem: ValidItem?, nudgeText: String?) =
        send(EVENT_CART, "Crust Upgrade Impression", nudgeText) {
            itemName(validItem?.productMetadata?.name)
            itemSku(validItem?.skuId)
        }

    /**
     * isClosed picks the close action; otherwise the plain Crust Upgrade Snackbar action is sent.
     */
    fun sendCrustUpgradeSnackBarClose(isClosed: Boolean, nudgeText: String?, validItem: ValidItem?) =
        send(EVENT_CART, if (isClosed) "Crust Upgrade Snackbar Close" else "Crust Upgrade Snackbar", nudgeText) {
            itemName(validItem?.productMetadata?.name)
            itemSku(validItem?.skuId)
        }

    /**
     * position arrives zero-based and is sent one-based, so 0 goes out as "1". The item name is
     * the label, and quantity is null when validItem or its quantity is null.
     */
    fun sendDeleteItemEvent(isUndo: Boolean, position: Int, validItem: ValidItem?) =
        send(EVENT_CART, if (isUndo) "Undo Delete Item" else "Delete Item", validItem?.productMetadata?.name) {
            position((position + 1).toString())
            itemSku(validItem?.skuId)
            quantity(validItem?.quantity?.toString())
        }

    /**
     * eventName is used as the action and eventValue as the label, with no extra fields.
     */
    fun trackModuleEvent(eventName: String?, eventValue: String?) =
        send(EVENT_CART, eventName, eventValue)

    /**
     * The label is whether an upgrade is pending, as yesNo text. screenVariant is the literal
     * "next gen cart" or "cart".
     */
    fun sendCartEvent(hasPendingUpgrade: Boolean, isNextGenCart: Boolean) =
        send(EVENT_CART, "Cart Viewed", CartEventLabels.yesNo(hasPendingUpgrade)) {
            screenVariant(if (isNextGenCart) "next gen cart" else "cart")
        }

    /**
     * The action is always CartEventLabels' name for RepeatLastCustomisation; event supplies only
     * the event name, for example add_to_cart. position is sent as given, not shifted by one.
     * flowType is null unless isBuildLayer is true.
     */
    fun sendItemAddedEvent(
        event: ItemAddedEvent,
        source: AddSource,
        quantity: String?,
        productType: String?,
        toppings: ArrayList<String>,
        vegType: VegType,
        isUpsellItem: Boolean,
        isCustomized: Boolean,
        position: Int,
        isBuildLayer: Boolean,
        isRecommended: Boolean,
        subCategoryType: SubCategoryType?,
    ) = send(event.eventName, CartEventLabels.cartClickActionName(CartClickActionEventType.RepeatLastCustomisation), source.value) {
        quantity(quantity)
        productType(productType)
        toppingsList(toppings)
        vegItem(CartEventLabels.vegTypeName(vegType))
        upsell(CartEventLabels.yesNo(isUpsellItem))
        customized(CartEventLabels.yesNo(isCustomized))
        position(position.toString())
        flowType(if (isBuildLayer) "build layer" else null)
        recommended(isRecommended)
        subCategory(CartEventLabels.subCategoryName(subCategoryType))
    }

    /**
     * Fires the cart's item event (e.g. Item Added) for a line added from the cart, labelled with
     * its source; product name and sku come from the server line, falling back to the cart item.
     */
    fun addCartEvent(
        event: CartItemEvent,
        cartItem: CartItemModel,
        validItem: ValidItem?,
        promoName: String?,
        isUpsellItem: Boolean,
        source: AddSource,
        crustName: String? = null,
        isRecommended: Boolean = false,
        itemType: AddedItemType,
    ) = send(EVENT_CART, event.action, source.value) {
        // The server line comes first. A null validItem, metadata or name falls back to the cart
        // item's menu item name, which may itself be null.
        productName(validItem?.productMetadata?.name ?: cartItem.menuItemModel?.name)
        // The sku falls back to the cart item's productId. quantity always comes from cartItem,
        // never from validItem.
        productId(validItem?.productMetadata?.skuId ?: cartItem.productId)
        quantity(cartItem.qty.toString())
        crustName(crustName)
        couponName(promoName)
        upsell(CartEventLabels.yesNo(isUpsellItem))
        recommended(isRecommended)
        productType(itemType.value)
    }

    /**
     * isDelivery false is reported as Takeaway. orderFulfilmentTime goes through naIfEmpty before
     * it becomes the label.
     */
    fun sendAddressEvent(event: AddressEvent, isDelivery: Boolean, orderFulfilmentTime: String? = null) =
        send(EVENT_CART, event.action, orderFulfilmentTime.naIfEmpty()) {
            deliveryType(if (isDelivery) "Delivery" else "Takeaway")
        }

    /**
     * placeHolderEntered and textSearched add their fields only when they are non-null.
     * advanceOrder is passed to its setter even when it is null.
     */
    fun postEvent(
        event: CartAnalyticsEvent,
        addressSelected: Boolean,
        cartActive: String? = null,
        placeHolderEntered: Boolean? = null,
        textSearched: Boolean? = null,
        advanceOrder: Boolean? = null,
    ) = send(EVENT_CART, event.action, cartActive.naIfEmpty()) {
        addressStatus(CartEventLabels.yesNo(addressSelected))
        placeHolderEntered?.let { stateActive(CartEventLabels.yesNo(it)) }
        textSearched?.let { userAction(CartEventLabels.yesNo(it)) }
        advanceOrder(advanceOrder)
    }

    /**
     * The label is the previous payment id. The new method uses paymentOption's id, and falls back
     * to the provider's methodCode only when that id or paymentOption is null.
     */
    fun changePaymentMode(
        lastPaymentData: PaymentOptions?,
        paymentOption: PaymentOptions?,
        paymentProvider: PaymentProviderModel?,
    ) = send(EVENT_CART, "Change Payment Mode", lastPaymentData?.paymentId.naIfEmpty()) {
        paymentMethod(paymentOption?.paymentId ?: paymentProvider?.methodCode)
    }

    /**
     * The same string is sent both as the label and in invalidItemsInCart.
     */
    fun sendInValidItems(items: String?) =
        send(EVENT_CART, "Invalid Items", items) { invalidItemsInCart(items) }

    /**
     * isClicked chooses between the click action and the plain Optional Charge action. isApplied
     * goes out as the yesNo status.
     */
    fun sendOptionalCharges(isClicked: Boolean, isApplied: Boolean, label: String?, amount: String?) =
        send(EVENT_CART, if (isClicked) "Optional Charge Click" else "Optional Charge", label) {
            optionalChargesData(amount)
            status(CartEventLabels.yesNo(isApplied))
        }

    /**
     * couponCode is both the label and the couponCode field. A null title or category becomes an
     * empty string, while description, reason and savings are passed on as they are, null
     * included.
     */
    fun trackOfferEvent(
        offerEventCategory: OfferEventCategory,
        offerEventType: OfferEventType,
        offerValidity: OfferValidity,
        couponCode: String?,
        couponTitle: String?,
        couponCategory: String?,
        couponDescription: String?,
        couponInvalidReason: String?,
        couponSavings: String?,
    ) = send(EVENT_CART, offerEventType.value, couponCode) {
        category(offerEventCategory.value)
        validStatus(CartEventLabels.validStateName(offerValidity.state))
        couponCode(couponCode)
        couponTitle(couponTitle.orEmpty())
        couponType(couponCategory.orEmpty())
        couponDescription(couponDescription)
        invalidCouponReason(couponInvalidReason)
        couponSavings(couponSavings)
    }

    /**
     * screenName is a flag. When it is true, SCREEN_NAME is set again, the same value send already
     * set; when it is false, nothing is added.
     */
    fun trackCartInteraction(
        cartsSection: SummarySection,
        subSectionType: SubSectionType,
        interactionTxt: String,
        screenName: Boolean,
        isInteraction: Boolean,
    ) = send(EVENT_CART, if (isInteraction) "Click" else "Impression", interactionTxt) {
        sectionName(CartEventLabels.sectionName(cartsSection))
        subSectionName(CartEventLabels.subSectionName(subSectionType))
        if (screenName) screenName(SCREEN_NAME)
    }

    /**
     * The action, section and sub-section are the simple class names of the given objects.
     * Renaming one of those classes changes the text that is sent; an object named Foo would be
     * sent as "Foo".
     */
    fun trackCartEvent(
        eventGroupF: CartEventGroupF,
        eventGroupD: CartEventGroupD,
        eventGroupA: CartEventGroupA,
        cartItemsExistsAtCartScreen: Boolean,
        hasAdvanceOrder: Boolean,
        additionalInfo: String?,
    ) = send(EVENT_CART, eventGroupA.javaClass.simpleName, additionalInfo) {
        sectionName(eventGroupF.javaClass.simpleName)
        subSectionName(eventGroupD.javaClass.simpleName)
        itemAvailable(CartEventLabels.yesNo(cartItemsExistsAtCartScreen))
        advanceOrder(hasAdvanceOrder)
    }

    // Loyalty nudge at checkout

    fun sendLoyaltyNudgeCrossSellImpressionEvent(
        isRefreshed: Boolean,
        deficitValue: String?,
        noOfItemsAdded: Int,
        cartTotal: String?,
        rewardType: String?,
    ) = send(EVENT_CART, CartEventLabels.actionTypeName(ActionType.Impression), rewardType) {
        amountNeededToActivateRewards(deficitValue)
        itemsAdded(noOfItemsAdded.toString())
        totalCartAmount(cartTotal)
        // isRefreshed separates a refresh from a first launch. In every loyalty event,
        // deficitValue is sent as amountNeededToActivateRewards.
        updateType(if (isRefreshed) "refresh" else "launch")
    }

    /**
     * isExpanded maps to Launch, otherwise to Collapse, and both are named through actionTypeName.
     */
    fun sendCrossSellNudgeExpandCollapseEvent(
        isExpanded: Boolean,
        deficitValue: String?,
        rewardType: String?,
        cartTotal: String?,
    ) = send(EVENT_CART, CartEventLabels.actionTypeName(if (isExpanded) ActionType.Launch else ActionType.Collapse), rewardType) {
        amountNeededToActivateRewards(deficitValue)
        totalCartAmount(cartTotal)
    }

    /**
     * isCloseButtonPressed chooses Close over Dismiss. The nullable count and total are converted
     * to strings only when they are non-null.
     */
    fun sendLoyaltyNudgeCloseDismissEvent(
        isCloseButtonPressed: Boolean,
        deficitValue: String?,
        noOfItemsAvailable: Int?,
        rewardType: String?,
        noOfProductsAdded: Int,
        addedProductsMetaData: String?,
        addedProductsTotalAmount: Any?,
    ) = send(EVENT_CART, CartEventLabels.actionTypeName(if (isCloseButtonPressed) ActionType.Close else ActionType.Dismiss), rewardType) {
        amountNeededToActivateRewards(deficitValue)
        noOfItemsAvailable(noOfItemsAvailable?.toString())
        itemsAdded(noOfProductsAdded.toString())
        itemDetails(addedProductsMetaData)
        totalPrice(addedProductsTotalAmount?.toString())
    }

    /**
     * Sent with the ReachedEnd name, with rewardType as the label.
     */
    fun sendLoyaltyNudgeCrossSellReachedEndEvent(deficitValue: String?, rewardType: String?, noOfItemsAvailable: Int?) =
        send(EVENT_CART, CartEventLabels.actionTypeName(ActionType.ReachedEnd), rewardType) {
            amountNeededToActivateRewards(deficitValue)
            noOfItemsAvailable(noOfItemsAvailable?.toString())
        }

    /**
     * Uses the literal "Loyalty Applied" action rather than an ActionType name, and otherwise
     * sends the same fields as the close event.
     */
    fun sendLoyaltyAppliedSuccessfullyEvent(
        rewardType: String?,
        deficitValue: String?,
        cartTotal: String?,
        noOfProductsAdded: Int,
        addedProductsMetaData: String?,
        addedProductsTotalAmount: Any?,
    ) = send(EVENT_CART, "Loyalty Applied", rewardType) {
        amountNeededToActivateRewards(deficitValue)
        totalCartAmount(cartTotal)
        itemsAdded(noOfProductsAdded.toString())
        itemDetails(addedProductsMetaData)
        totalPrice(addedProductsTotalAmount?.toString())
    }

    /**
     * Both loyalty item events go through sendLoyaltyNudgeItemEvent, and here the action is the
     * literal "Add Item". This method takes its parameters in a different order from the
     * impression method, so pass them by name when changing either one.
     */
    fun sendAddLoyaltyNudgeAddItemsEvent(
        deficitValue: String?,
        rewardType: String?,
        itemPosition: Int,
        noOfItemsAvailable: Int?,
        product: Product,
    ) = sendLoyaltyNudgeItemEvent("Add Item", deficitValue, rewardType, itemPosition, noOfItemsAvailable, product)

    /**
     * The impression action is the ItemCategory name from actionTypeName.
     */
    fun sendAddLoyaltyNudgeItemImpressionEvent(
        deficitValue: String?,
        noOfItemsAvailable: Int?,
        product: Product,
        itemPosition: Int,
        rewardType: String?,
    ) = sendLoyaltyNudgeItemEvent(
        CartEventLabels.actionTypeName(ActionType.ItemCategory), deficitValue, rewardType, itemPosition, noOfItemsAvailable, product
    )

    /**
     * itemPosition is made one-based before it is sent, so index 2 goes out as "3". The item name
     * and sku come from the product, and the name is null when metadata is missing.
     */
    private fun sendLoyaltyNudgeItemEvent(
        action: String,
        deficitValue: String?,
        rewardType: String?,
        itemPosition: Int,
        noOfItemsAvailable: Int?,
        product: Product,
    ) = send(EVENT_CART, action, rewardType) {
        amountNeededToActivateRewards(deficitValue)
        itemPosition((itemPosition + 1).toString())
        noOfItemsAvailable(noOfItemsAvailable?.toString())
        itemName(product.productMetadata?.name)
        itemSku(product.skuId)
    }

    /**
     * Apart from these two constants, the only event names this class sends are
     * ItemAddedEvent.eventName in sendItemAddedEvent and whatever trackScreenView sends.
     */
    private companion object {
        const val TAG = "NextGenCartEvents"
        const val CATEGORY = "Cart"
        const val SCREEN_NAME = "Cart Screen"
        const val EVENT_CART = "cart_event"
        const val EVENT_PAYMENT = "payment_event"
    }
}

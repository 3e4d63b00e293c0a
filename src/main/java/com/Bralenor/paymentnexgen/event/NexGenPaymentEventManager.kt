/*
 * Builds and sends the payment flow's analytics events. Top-level extensions work out offer and
 * low-balance labels for a payment provider, a suspend function assembles the cart "Checkout"
 * event on the IO dispatcher, and a single shared manager sends click, impression, status and
 * checkout-step events. Each event starts from a builder (GeneralEvents, ScreenViewEvents or
 * EventBuilder), has attributes chained on, and is finished by trackEvent, trackScreenView or
 * build. Two cart shapes recur: the new cart (isNexGenCart with nexGenCartData) and the older cart
 * (cartData), each with its own promo checks and item serializers. The previous screen name is
 * kept on the application instance and read into every event built by paymentEvent.
 */
package com.Bralenor.paymentnexgen.event

import android.content.Context
import android.text.TextUtils
import com.Bralenor.MyApplication
import com.Bralenor.analytics.GeneralEvents
import com.Bralenor.analytics.screenView.ScreenViewEvents
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.paymentnexgen.data.BinOfferWidgetData
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.data.PaymentModule
import com.Bralenor.paymentnexgen.data.PaymentProviderWidgetData
import com.Bralenor.paymentnexgen.paymentmanager.NexGenPaymentManager
import com.Bralenor.paymentnexgen.util.getDiscount
import com.Bralenor.paymentnexgen.util.getDisplayNetPrice
import com.Bralenor.paymentnexgen.util.getExplicitPromoCode
import com.Bralenor.paymentnexgen.util.getOrderValue
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.util.isCouponApplied
import com.Bralenor.paymentnexgen.util.hasOffer
import com.Bralenor.paymentnexgen.util.isAmazonWalletPaymentIdMode
import com.Bralenor.paymentnexgen.util.isPaytmWalletPaymentIdMode
import com.Bralenor.paymentnexgen.util.isSavedCardSelected
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.MoengageUtils
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.toDoubleOrZero
import com.Bralenor.utils.extension.containsDiscountPromo
import com.Bralenor.utils.extension.containsExplicitPromo
import com.Bralenor.utils.extension.getDiscountAllocationValue
import com.Bralenor.utils.extension.getValidExplicitPromoCode
import com.Bralenor.utils.extension.getCurrentPricesJson
import com.Bralenor.utils.extension.getExtraCheeseFlagsJson
import com.Bralenor.utils.extension.getNonVegToppingIdsJson
import com.Bralenor.utils.extension.getNonVegToppingNamesJson
import com.Bralenor.utils.extension.getProductAttributeKeysJson
import com.Bralenor.utils.extension.getProductAttributeValuesJson
import com.Bralenor.utils.extension.getProductIdsJson
import com.Bralenor.utils.extension.getProductImageUrlsJson
import com.Bralenor.utils.extension.getProductNamesJson
import com.Bralenor.utils.extension.getProductTypesJson
import com.Bralenor.utils.extension.getVegToppingIdsJson
import com.Bralenor.utils.extension.getVegToppingNamesJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns the offer label for this provider, or null when no offer applies. A selected saved card
 * with at least one promo is checked against the cart. On a match the label is "Promo code X
 * Applied", where X is the new cart's discount allocation or the old cart's valid explicit promo
 * code; otherwise it is the first promo's description. With no card promos, the provider's offer
 * text is used when hasOffer() is true. The two branches differ only in which cart and which promo
 * helpers they use.
 */
fun PaymentProviderModel.getOfferEventLabel(paymentParam: NexGenPaymentParam): String? {
  if (paymentParam.isNexGenCart) {
    val nexGenCartResponse = paymentParam.nexGenCartData
    if (this.isSavedCardSelected()) {
      // card!! relies on isSavedCardSelected() implying a non-null card; a NullPointerException
      // here is not caught by this function.
      with(card!!) {
        if (!promos.isNullOrEmpty()) {
          // A null cart skips the match and falls through to the first promo's description.
          if (nexGenCartResponse != null && nexGenCartResponse.containsDiscountPromo(promos)) {
            return "Promo code ${nexGenCartResponse.getDiscountAllocationValue()} Applied"
          }
          // promos is known to be non-empty here, so index 0 exists.
          return promos[0].description
        }
      }
    }
    return if (this.hasOffer()) {
      // offers!! relies on hasOffer() being true only when offers is set.
      offers!!.text
    } else {
      null
    }
  } else {
    val cartResponse = paymentParam.cartData
    if (this.isSavedCardSelected()) {
      with(card!!) {
        if (!promos.isNullOrEmpty()) {
          if (cartResponse != null && cartResponse.containsExplicitPromo(promos)) {
            return "Promo code ${cartResponse.getValidExplicitPromoCode()} Applied"
          }
          return promos[0].description
        }
      }
    }
    return if (this.hasOffer()) {
      offers!!.text
    } else {
      null
    }
  }
}

fun PaymentProviderModel.getLowBalanceEventLabel(orderPrice: String): String? {
  try {
    // When this wallet is not logged in, the method does not return here and goes on to the second
    // wallet check.
    if (providerCode.isNotBlankString() && this.isPaytmWalletPaymentIdMode()) {
      if (LocalStorageAccessor.isPaytmLoggedIn()) {
        return if (LocalStorageAccessor.getPaytmWalletBalance()
            .toDoubleOrZero() < orderPrice.toDoubleOrZero()
        ) "true" else "false"
      }
    }
    if (providerCode.isNotBlankString() && this.isAmazonWalletPaymentIdMode()) {
      if (LocalStorageAccessor.isAmazonPayLoggedIn()) {
        return if (LocalStorageAccessor.getAmazonPayBalance()
            .toDoubleOrZero() < orderPrice.toDoubleOrZero()
        ) "true" else "false"
      }
    }
  } catch (ex: Exception) {
    // The error is logged and control falls through to null, the same result as having no label.
    DominosLog.logError("getLowBalanceEventLabel", ex.message)
  }
  return null
}

/**
 * Sends the cart screen's "Checkout" event on the IO dispatcher, then stores the points summary
 * under "mo_points_burned". Order fields are read into locals first, so a failure while reading
 * leaves the rest at their defaults and the event is still sent. Item attributes come from
 * extension serializers for the new cart, or from static helpers taking the old cart's items.
 */
suspend fun sendCheckoutEvent(
  nexGenPaymentParam: NexGenPaymentParam,
  paymentProvider: PaymentProviderModel
) = withContext(Dispatchers.IO) {
  // These defaults are what the event carries for any field whose read below throws: "0.00"
  // amounts, empty strings and false flags.
  var couponApplied = false
  var pointBurned = ""
  var leftWithGuard = ""
  var leftWithSecurityGuard = false
  var addressType = ""
  var discount = "0.00"
  var orderTransactionId = ""
  var providerName = ""
  var displayNetPrice = "0.00"
  var explicitPromoCode = ""
  var orderValue = "0.00"
  try {
    // This inner try keeps a failure in the preference or recent-search reads from skipping the
    // order-field reads that follow.
    try {
      // Only for delivery orders that are not delivered on a train, the application's
      // recentSearches list is joined with ". " into leftWithGuard. For example, ["Gate 2", "Tower
      // B"] gives "Gate 2. Tower B". Otherwise it stays empty.
      if (PrefUtil.getBoolean2(
          MyApplication.getInstance(),
          "pref_is_delivery",
          false
        ) && !PrefUtil.getBoolean2(
          MyApplication.getInstance(),
          "isDeliverOnTrain", false
        )
      ) if (MyApplication.getInstance().recentSearches.size > 0) leftWithGuard = TextUtils.join(
        ". ",
        MyApplication.getInstance().recentSearches
      )
    } catch (ex: Exception) {
      AppLogger.logError(NexGenPaymentManager.TAG, exception = ex)
    }

    // The reads run in this order. If one throws, that field and every later one keep their
    // defaults, while earlier fields keep the values already read.
    couponApplied = nexGenPaymentParam.isCouponApplied()
    pointBurned = CartUtil.getOldWalletSummary()
    // The flag is true only when the joined text above is not blank, so an empty recentSearches
    // list gives false.
    leftWithSecurityGuard = leftWithGuard.isNotBlankString()
    // A null customer_address_name is reported as "others".
    addressType = nexGenPaymentParam.selectedAddress.customer_address_name ?: "others"
    discount = nexGenPaymentParam.getDiscount(paymentProvider)
    displayNetPrice = nexGenPaymentParam.getDisplayNetPrice()
    explicitPromoCode = nexGenPaymentParam.getExplicitPromoCode()
    orderValue = nexGenPaymentParam.getOrderValue(paymentProvider)
    orderTransactionId = paymentProvider.orderTransactionId.orEmpty()
    providerName = paymentProvider.providerName.orEmpty()
  } catch (ex: Exception) {
    AppLogger.logError(NexGenPaymentManager.TAG, exception = ex)
  }

  if (nexGenPaymentParam.isNexGenCart) {
    val nexGenCartResponse = nexGenPaymentParam.nexGenCartData
    // validItems is null when there is no cart data; the JSON serializers are called on the
    // nullable list.
    val validItems = nexGenCartResponse?.validItems
    try {
      // The event is finished by build(). A throw while collecting any attribute means the event
      // is not built and the preference below is not written.
      EventBuilder.createNamed("Checkout")
        .withStoreDetails()
        .withObjectAttribute(
          "Item ID",
          validItems.getProductIdsJson()
        )
        .withObjectAttribute(
          "Product Name",
          validItems.getProductNamesJson()
        )
        .withObjectAttribute("MRP", validItems.getCurrentPricesJson())
        .withObjectAttribute("Source", "App")
        .withObjectAttribute("Coupon Applied", couponApplied)
        .withObjectAttribute("Discount", discount)
        .withObjectAttribute("Order Value", orderValue)
        .withObjectAttribute("Payable Amount", displayNetPrice)
        .withObjectAttribute("Payment Mode", providerName)
        .withObjectAttribute("Order ID", orderTransactionId)
        .withObjectAttribute("Points For Redemption", pointBurned)
        .withObjectAttribute("Leave My Order With Security Guard", leftWithSecurityGuard)
        .withObjectAttribute("Adress Type", addressType)
        .withObjectAttribute(
          "Size",
          validItems.getProductAttributeValuesJson()
        )
        .withObjectAttribute("Crust", validItems.getProductAttributeKeysJson())
        .withObjectAttribute(
          "Extra Cheese",
          validItems.getExtraCheeseFlagsJson()
        )
        .withObjectAttribute("Veg Topping ID", validItems.getVegToppingIdsJson())
        .withObjectAttribute("Veg Topping", validItems.getVegToppingNamesJson())
        .withObjectAttribute(
          "Non Veg Topping ID",
          validItems.getNonVegToppingIdsJson()
        )
        .withObjectAttribute(
          "Non Veg Topping",
          validItems.getNonVegToppingNamesJson()
        )
        .withObjectAttribute(
          "Product Image URL",
          validItems.getProductImageUrlsJson()
        )
        .withObjectAttribute(
          "Product Category",
          validItems.getProductTypesJson()
        )
        .withObjectAttribute("Coupon Code", explicitPromoCode)
        .withScreenName("Cart Screen")
        .build()

      // Written only after build() returns. If building throws, the preference keeps its previous
      // value.
      PrefUtil.setString(MyApplication.getInstance(), "mo_points_burned", pointBurned)
    } catch(ex: Exception) {
      AppLogger.logError(exception = ex)
    }
  } else {
    val cartResponse = nexGenPaymentParam.cartData
    // As in the new-cart branch, validItems is null when cartData is null and is passed on as it
    // is.
    val validItems = cartResponse?.validItems
    try {
      // Uses the same attribute names as the new-cart branch, but the item values come from static
      // helpers on the old cart's items. Here "MRP" is filled from discounted prices, while the
      // other branch uses current prices. The image URL helper also takes the application context.
      EventBuilder.createNamed("Checkout")
        .withStoreDetails()
        .withObjectAttribute(
          "Item ID",
          MoengageUtils.getProductIds(validItems)
        )
        .withObjectAttribute(
          "Product Name",
          MoengageUtils.getProductNames(validItems)
        )
        .withObjectAttribute("MRP", MoengageUtils.getDiscountedPrices(validItems))
        .withObjectAttribute("Source", "App")
        .withObjectAttribute("Coupon Applied", couponApplied)
        .withObjectAttribute("Discount", discount)
        .withObjectAttribute("Order Value", orderValue)
        .withObjectAttribute("Payable Amount", displayNetPrice)
        .withObjectAttribute("Payment Mode", providerName)
        .withObjectAttribute("Order ID", orderTransactionId)
        .withObjectAttribute("Points For Redemption", pointBurned)
        .withObjectAttribute("Leave My Order With Security Guard", leftWithSecurityGuard)
        .withObjectAttribute("Adress Type", addressType)
        .withObjectAttribute(
          "Size",
          MoengageUtils.getSizeNames(validItems)
        )
        .withObjectAttribute("Crust", MoengageUtils.getCrustNames(validItems))
        .withObjectAttribute(
          "Extra Cheese",
          MoengageUtils.getExtraCheeseFlags(validItems)
        )
        .withObjectAttribute("Veg Topping ID", MoengageUtils.getVegToppingIds(validItems))
        .withObjectAttribute("Veg Topping", MoengageUtils.getVegToppingNames(validItems))
        .withObjectAttribute("Non Veg Topping ID", MoengageUtils.getNonVegToppingIds(validItems))
        .withObjectAttribute(
          "Non Veg Topping",
          MoengageUtils.getNonVegToppingNames(validItems)
        )
        .withObjectAttribute(
          "Product Image URL",
          MoengageUtils.getProductImageUrls(validItems, MyApplication.getInstance())
        )
        .withObjectAttribute(
          "Product Category",
          MoengageUtils.getProductTypes(validItems)
        )
        .withObjectAttribute("Coupon Code", explicitPromoCode)
        .withScreenName("Cart Screen")
        .build()
      // Same ordering as the new-cart branch: the preference is written only after the event has
      // been built.
      PrefUtil.setString(MyApplication.getInstance(), "mo_points_burned", pointBurned)
    } catch(ex: Exception) {
      AppLogger.logError(exception = ex)
    }
  }
}

/**
 * Sends the analytics events of the payment screens and their dialogs. Every method catches and
 * logs its own exceptions, so a tracking failure never reaches the payment flow. Events only
 * report what the screens did: none of them decides or records a payment outcome.
 */
class NexGenPaymentEventManager {

    /**
     * Holds the log tag, the default event category and the lazily created shared instance.
     */
    companion object {
        private val TAG = NexGenPaymentEventManager::class.java.simpleName
        /**
         * Default category for paymentEvent and screen views; sendImpressionEvent can replace it
         * per event.
         */
        private const val CATEGORY = "Payment"

        /**
         * Created on the first getInstance call and returned by every later call.
         */
        private var mEventManager: NexGenPaymentEventManager? = null

        @JvmStatic
        fun getInstance(): NexGenPaymentEventManager {
            // The first call creates the instance; later calls return the same object.
            if (mEventManager == null) {
                mEventManager = NexGenPaymentEventManager()
            }
            return mEventManager!!
        }
    }

    /**
     * The screen a payment screen or dialog was opened from. It is kept application-wide, like
     * every other screen's previous screen name, so the next screen view and event read it.
     */
    fun setPreviousScreenInstance(screenName: String?) {
        // Stored in the application's selectedAddressId field, which previousScreen reads back.
        // Any other writer of that field changes what payment events report as the previous
        // screen.
        MyApplication.getInstance().selectedAddressId = screenName
    }

    /**
     * Read again each time an event is built, so every event carries the value current when it is
     * sent.
     */
    private fun previousScreen(): String? = MyApplication.getInstance().selectedAddressId

    /**
     * Common base for most events here: category "Payment", the given action, screen name and
     * payment id, plus the previous screen. Callers chain more attributes and then call trackEvent
     * with the event name.
     */
    private fun paymentEvent(action: String?, screenName: String?, paymentId: String?): GeneralEvents =
        GeneralEvents.create()
            .eventCategory(CATEGORY)
            .eventAction(action)
            .screenName(screenName)
            .previousScreenName(previousScreen())
            .paymentId(paymentId)

    fun screenViewEvent(screenName: String?) {
        try {
            // Carries only the category and screen name; no previous screen or payment id is
            // attached.
            ScreenViewEvents.create().setEventCategory(CATEGORY).setScreenName(screenName).trackScreenView()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * One event for every way of leaving a screen or dialog without finishing it; the flag that is
     * set tells which way the user left.
     */
    fun genericCloseClickEvent(
        screenName: String?,
        isBackClick: Boolean = false,
        isCloseClick: Boolean = false,
        isPhysicalClick: Boolean = false,
        isCashMessageActionClick: Boolean = false,
        isOutSideClick: Boolean = false,
        paymentId: String? = null,
        paymentMode: String? = null
    ) {
        try {
            // The flags are checked in this order and the first true one wins: physical back,
            // back, close, cash message cancel, outside. With none set, the action is "close". For
            // example, isBackClick and isCloseClick both true give "back_click".
            val action = when {
                isPhysicalClick -> "physical_back"
                isBackClick -> "back_click"
                isCloseClick -> "close_click"
                isCashMessageActionClick -> "cancel_click"
                isOutSideClick -> "outside_click"
                else -> "close"
            }
            // physicalBack carries the raw flag, so it is true exactly when the action is
            // "physical_back".
            paymentEvent(action, screenName, paymentId)
                .physicalBack(isPhysicalClick)
                .paymentModeName(paymentMode)
                .trackEvent("Click")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Sends a "Click" event with each optional value under its attribute, with nulls passed
     * through as given. Some names differ from their parameters: cardType is sent as
     * paymentMethod, saveCardStatus as status, cvvMessage as value and message as
     * impressionMessage.
     */
    fun sendOnClickEvent(
        action: String?,
        moduleName: String? = null,
        modulePosition: String? = null,
        paymentId: String? = null,
        optionLabel: String? = null,
        optionPosition: String? = null,
        cardType: String? = null,
        offerLabel: String? = null,
        saveCardStatus: String? = null,
        lowBalanceLabel: String? = null,
        cvvMessage: String? = null,
        ctaText: String? = null,
        screenName: String? = null,
        message: String? = null,
        codCharges: String? = null
    ) {
        try {
            paymentEvent(action, screenName, paymentId)
                .payModuleName(moduleName)
                .payModulePosition(modulePosition)
                .payOptionLabel(optionLabel)
                .payOptionPosition(optionPosition)
                .paymentMethod(cardType)
                .payOfferLabel(offerLabel)
                .status(saveCardStatus)
                .payBalanceLabel(lowBalanceLabel)
                .value(cvvMessage)
                .clickCta(ctaText)
                .impressionMessage(message)
                .codHandlingCharge(codCharges)
                .trackEvent("Click")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Sends an "Impression" event. category, when given, replaces the "Payment" category because
     * it is set after paymentEvent; null keeps "Payment". isDisabled is sent as the string "true"
     * or "false". value takes precedence over cvvMessage, so cvvMessage is sent only when value is
     * null.
     */
    fun sendImpressionEvent(
        category: String? = null,
        action: String? = null,
        moduleName: String? = null,
        modulePosition: String? = null,
        paymentId: String? = null,
        optionLabel: String? = null,
        optionPosition: String? = null,
        cardType: String? = null,
        offerLabel: String? = null,
        couponCode: String? = null,
        lowBalanceLabel: String? = null,
        isDisabled: Boolean = false,
        primaryCta: String? = null,
        message: String? = null,
        secondaryCta: String? = null,
        codCharges: String? = null,
        cvvMessage: String? = null,
        screenName: String? = null,
        errorReason: String? = null,
        errorSource: String? = null,
        value: String? = null
    ) {
        try {
            // errorSource is sent as sourceReason.
            paymentEvent(action, screenName, paymentId)
                .eventCategory(category ?: CATEGORY)
                .payModuleName(moduleName)
                .payModulePosition(modulePosition)
                .payOptionLabel(optionLabel)
                .payOptionPosition(optionPosition)
                .paymentMethod(cardType)
                .payOfferLabel(offerLabel)
                .couponCode(couponCode)
                .payBalanceLabel(lowBalanceLabel)
                .disabled(isDisabled.toString())
                .primaryCta(primaryCta)
                .impressionMessage(message)
                .secondaryCta(secondaryCta)
                .codHandlingCharge(codCharges)
                .errorReason(errorReason)
                .sourceReason(errorSource)
                .value(value ?: cvvMessage)
                .trackEvent("Impression")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Reports what the payment answer said; the caller passes the outcome it received from the
     * gateway or the backend.
     */
    fun sendPaymentStatusEvent(
        isSuccess: Boolean = false,
        isAbandoned: Boolean = false,
        paymentNetwork: String? = null,
        paymentId: String? = null
    ) {
        try {
            // isSuccess is checked first, so both flags true still give "success"; both false give
            // "failure".
            val status = when {
                isSuccess -> "success"
                isAbandoned -> "user_abandon"
                else -> "failure"
            }
            // The screen name is the application's selectedOutletName, not a value passed in by
            // the caller.
            paymentEvent("payment_status", MyApplication.getInstance().selectedOutletName, paymentId)
                .status(status)
                .paymentGateway(paymentNetwork)
                .trackEvent("paymentStatus")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Unlike sendPaymentStatusEvent, the status is fixed to "user_abandon", a source is added and
     * no payment gateway is attached.
     */
    fun sendPaymentStatusUserAbandonEvent(paymentId: String?, source: String?) {
        try {
            paymentEvent("payment_status", MyApplication.getInstance().selectedOutletName, paymentId)
                .status("user_abandon")
                .source(source)
                .trackEvent("paymentStatus")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    fun sendIrctcErrorEvent(errorMessage: String?) {
        try {
            // Built directly on GeneralEvents with its own category and event name, so no previous
            // screen or payment id is attached.
            GeneralEvents.create().eventCategory("IRCTC Order").eventAction("irctc_save_error")
                .errorMessage(errorMessage)
                .screenName(MyApplication.getInstance().selectedOutletName)
                .trackEvent("irctcOrder")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    fun sendIrctcSaveApiSuccessEvent(paymentProvider: PaymentProviderModel?, paymentParam: NexGenPaymentParam) {
        try {
            // value is the place-order price worked out for this provider.
            GeneralEvents.create().eventCategory("IRCTC Order").eventAction("irctc_save_success")
                .paymentId(paymentProvider.getPaymentIdOrBlank())
                .value(paymentParam.getPlaceOrderPrice(paymentProvider))
                .screenName(MyApplication.getInstance().selectedOutletName)
                .trackEvent("irctcOrder")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    fun sendCardConfirmationActionEvent(action: String?, paymentProvider: PaymentProviderModel?) {
        try {
            // The screen name is fixed to "card_loader"; the payment id comes from
            // getPaymentIdOrBlank on the nullable provider.
            paymentEvent(action, "card_loader", paymentProvider.getPaymentIdOrBlank())
                .trackEvent("Click")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    fun sendDeleteSavedCardActionEvent(
        action: String?,
        page: String?,
        label: String?,
        paymentProvider: PaymentProviderModel?
    ) {
        try {
            // label is sent as the event label; page becomes the screen name.
            paymentEvent(action, page, paymentProvider.getPaymentIdOrBlank())
                .eventLabel(label)
                .trackEvent("Click")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * The action the backend answered the order submit with (for example PROCESS_PAYMENT).
     */
    fun sendSubmitActionEvent(action: String?, paymentId: String?) {
        try {
            // Shares the "submitOrder" event name with sendInitiateOrderActionEvent; the two are
            // told apart by their action.
            paymentEvent("submit_action", MyApplication.getInstance().selectedOutletName, paymentId)
                .eventLabel(action)
                .trackEvent("submitOrder")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    fun sendInitiateOrderActionEvent(action: String?, paymentId: String?) {
        try {
            paymentEvent("initiate_order_action", MyApplication.getInstance().selectedOutletName, paymentId)
                .eventLabel(action)
                .trackEvent("submitOrder")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Sends "Checkout Initiated" through EventBuilder rather than GeneralEvents. paymentId is sent
     * as "Mode of Payment" and price as "Payable Amount".
     */
    fun sendCleverTapCheckOutEvent(context: Context?, price: String?, paymentId: String?) {
        try {
            EventBuilder.createNamed("Checkout Initiated").withStoreDetails()
                .withObjectAttribute("Mode of Payment", paymentId)
                .withObjectAttribute("Payable Amount", price)
                .withObjectAttribute("Source", "App")
                .withScreenName(MyApplication.getInstance().selectedOutletName)
                .build()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Shared base for the checkout-step events: category "Ecommerce" and action "Checkout". The
     * label is "Payment Method - " plus the payment id, which is just "Payment Method - " for a
     * null provider. The screen name comes from isOpenedFrom, and value is the place-order price
     * for the provider.
     */
    private fun checkoutEvent(step: String, paymentProvider: PaymentProviderModel?, paymentParam: NexGenPaymentParam): GeneralEvents =
        GeneralEvents.create()
            .eventCategory("Ecommerce")
            .eventAction("Checkout")
            .eventLabel("Payment Method - " + paymentProvider.getPaymentIdOrBlank())
            .checkoutStep(step)
            .checkoutOption(paymentProvider.getPaymentIdOrBlank())
            .paymentId(paymentProvider.getPaymentIdOrBlank())
            .value(paymentParam.getPlaceOrderPrice(paymentProvider))
            .screenName(paymentParam.isOpenedFrom)

    fun sendBeginCheckOutStep1Event(paymentProvider: PaymentProviderModel?, paymentParam: NexGenPaymentParam) {
        try {
            checkoutEvent("1", paymentProvider, paymentParam).trackEvent("begin_checkout")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    fun sendCheckOutProgressStep2And3Event(paymentProvider: PaymentProviderModel?, paymentParam: NexGenPaymentParam) {
        try {
            // Steps 2 and 3 are sent back to back and differ only in the step. If step 2 throws,
            // step 3 is not sent.
            checkoutEvent("2", paymentProvider, paymentParam).trackEvent("checkout_progress")
            checkoutEvent("3", paymentProvider, paymentParam).trackEvent("checkout_progress")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * label is "submit_success" or "submit_failure", as the submit answer said.
     */
    fun sendCheckOutProgressStep4Event(
        paymentProvider: PaymentProviderModel?,
        paymentParam: NexGenPaymentParam,
        label: String,
        errorMessage: String? = null
    ) {
        try {
            // The event name is "checkout_progress_" plus label with underscores removed, so
            // "submit_success" gives "checkout_progress_submitsuccess". errorMessage stays null
            // unless the caller passes one.
            checkoutEvent("4", paymentProvider, paymentParam)
                .errorMessage(errorMessage)
                .trackEvent("checkout_progress_" + label.replace("_", ""))
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Which source the payment options were read from when the API gave none (s3 or local file).
     */
    fun sendPaymentOptionLoadEvent(action: String?) {
        try {
            // No payment id is attached; the screen name comes from selectedOutletName.
            paymentEvent(action, MyApplication.getInstance().selectedOutletName, null)
                .trackEvent("Impression")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * "title:count" for each widget shown, joined with commas, e.g. "UPI:2,Wallets:3".
     */
    private fun getModuleSummary(moduleList: List<PaymentModule?>): String {
        // Null modules and module types other than the two widget types add nothing. An empty
        // list, or one with no matching widgets, gives "".
        val summary = ArrayList<String>()
        for (paymentModule in moduleList) {
            // A null savedCards list counts as 0, so a bin-offer widget with no cards still
            // appears, for example "Offers:0".
            when (val module = paymentModule?.module) {
                is PaymentProviderWidgetData -> summary.add(module.title + ":" + module.paymentProviderList.size)
                is BinOfferWidgetData -> summary.add(module.title + ":" + (module.savedCards?.size ?: 0))
            }
        }
        return TextUtils.join(",", summary)
    }

    fun sendPaymentSetupImpression(moduleList: List<PaymentModule?>, cartData: CartItemsResponse?) {
        try {
            // A null cart, or a null cartId, leaves the cart id null.
            paymentEvent("payment_setup", "payment_lp", null)
                .paymentOptions(getModuleSummary(moduleList))
                .cartId(cartData?.cartId?.toString())
                .trackEvent("Impression")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Uses the same "payment_setup" action as sendPaymentSetupImpression, but takes the screen
     * name from isOpenedFrom and sends the place-order price as value instead of a cart id. It
     * runs on the IO dispatcher.
     */
    suspend fun openAndSendImpressionEvent(paymentParam: NexGenPaymentParam, moduleList: List<PaymentModule?>) =
        withContext(Dispatchers.IO) {
            try {
                paymentEvent("payment_setup", paymentParam.isOpenedFrom, null)
                    .paymentOptions(getModuleSummary(moduleList))
                    .value(paymentParam.getPlaceOrderPrice())
                    .trackEvent("Impression")
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
            }
        }

    fun sendRetryPaymentSetupImpression(paymentParam: NexGenPaymentParam, providerList: List<PaymentProviderModel>) {
        try {
            // Lists each provider's payment id, joined with commas. A provider without an id
            // leaves an empty slot, for example "upi,,card".
            paymentEvent("retry_payment_setup", "retry_payment", null)
                .paymentOptions(TextUtils.join(",", providerList.map { it.getPaymentIdOrBlank() }))
                .value(paymentParam.getPlaceOrderPrice())
                .trackEvent("Impression")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }
}

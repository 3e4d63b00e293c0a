package com.Bralenor.paymentnexgen.event

import android.text.TextUtils
import com.Bralenor.MyApplication
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.paymentmanager.NexGenPaymentManager
import com.Bralenor.paymentnexgen.util.getDiscount
import com.Bralenor.paymentnexgen.util.getDisplayNetPrice
import com.Bralenor.paymentnexgen.util.getExplicitPromoCode
import com.Bralenor.paymentnexgen.util.getOrderValue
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
 * Builds the offer label for the event. For a saved card with promos, the card's promos take
 * priority over the provider's offer text; returns null when neither applies.
 */
fun PaymentProviderModel.getOfferEventLabel(paymentParam: NexGenPaymentParam): String? {
  if (paymentParam.isNexGenCart()) {
    val nexGenCartResponse = paymentParam.getNexGenCartData()
    if (isSavedCardSelected(this)) {
      with(card!!) {
        if (!promos.isNullOrEmpty()) {
          // If the cart already carries one of this card's promos, the label names the promo
          // actually applied rather than the card's first promo description.
          if (nexGenCartResponse != null && nexGenCartResponse.containsDiscountPromo(promos)) {
            return "Promo code ${nexGenCartResponse.getDiscountAllocationValue()} Applied"
          }
          return promos[0].description
        }
      }
    }
    // Also reached for a saved card whose promo list is null or empty, so those cards fall back to
    // the provider offer text.
    return if (hasOffer(this)) {
      offers!!.text
    } else {
      null
    }
  } else {
    val cartResponse = paymentParam.getCartData()
    if (isSavedCardSelected(this)) {
      with(card!!) {
        if (!promos.isNullOrEmpty()) {
          if (cartResponse != null && cartResponse.containsExplicitPromo(promos)) {
            return "Promo code ${cartResponse.getValidExplicitPromoCode()} Applied"
          }
          return promos[0].description
        }
      }
    }
    return if (hasOffer(this)) {
      offers!!.text
    } else {
      null
    }
  }
}

/**
 * Returns the strings "true" or "false", not a Boolean, and null when the provider is neither
 * wallet, the user is not logged in to it, or reading the balance throws.
 */
fun PaymentProviderModel.getLowBalanceEventLabel(orderPrice: String): String? {
  try {
    // The Paytm check runs first, so once it matches with a logged-in user the Amazon Pay check is
    // never reached.
    if (providerCode.isNotBlankString() && isPaytmWalletPaymentIdMode(this)) {
      if (LocalStorageAccessor.isPaytmLoggedIn()) {
        // Unparseable values count as zero. For example, balance "abc" against price "250" gives
        // "true". The comparison is strict, so balance "250" against price "250" gives "false".
        return if (LocalStorageAccessor.getPaytmWalletBalance()
            .toDoubleOrZero() < orderPrice.toDoubleOrZero()
        ) "true" else "false"
      }
    }
    if (providerCode.isNotBlankString() && isAmazonWalletPaymentIdMode(this)) {
      if (LocalStorageAccessor.isAmazonPayLoggedIn()) {
        return if (LocalStorageAccessor.getAmazonPayBalance()
            .toDoubleOrZero() < orderPrice.toDoubleOrZero()
        ) "true" else "false"
      }
    }
  } catch (ex: Exception) {
    DominosLog.logError("getLowBalanceEventLabel", ex.message)
  }
  return null
}

/**
 * Every field starts with a default before any lookup, so the Checkout event is still sent if a
 * getter throws. Values assigned before the throw are kept, and the rest stay at their defaults.
 */
suspend fun sendCheckoutEvent(
  nexGenPaymentParam: NexGenPaymentParam,
  paymentProvider: PaymentProviderModel
) = withContext(Dispatchers.IO) {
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
    // Nested try, so a failure reading the delivery prefs or recent searches does not skip the
    // field assignments that follow.
    try {
      // Only filled for delivery orders that are not delivered on a train, and only when recent
      // searches exist. Entries are joined with ". ".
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

    couponApplied = nexGenPaymentParam.isCouponApplied()
    pointBurned = CartUtil.getOldWalletSummary()
    // Derived from the joined text, so it is true only when that text is non-blank.
    leftWithSecurityGuard = leftWithGuard.isNotBlankString()
    // A null address name is reported as "others".
    addressType = nexGenPaymentParam.selectedAddress.customer_address_name ?: "others"
    discount = nexGenPaymentParam.getDiscount(paymentProvider)
    displayNetPrice = nexGenPaymentParam.getDisplayNetPrice()
    explicitPromoCode = nexGenPaymentParam.getExplicitPromoCode()
    orderValue = nexGenPaymentParam.getOrderValue(paymentProvider)
    orderTransactionId = paymentProvider.orderTransactionId
    providerName = paymentProvider.providerName
  } catch (ex: Exception) {
    AppLogger.logError(NexGenPaymentManager.TAG, exception = ex)
  }

  // Both branches send the same event name and attribute keys. They differ only in where the item
  // data comes from: the new cart's extension helpers here, and MoengageUtils in the older cart
  // branch.
  if (nexGenPaymentParam.isNexGenCart()) {
    val nexGenCartResponse = nexGenPaymentParam.getNexGenCartData()
    val validItems = nexGenCartResponse?.validItems
    try {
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

      // Stored only after build() returns without throwing. If building the event fails, the saved
      // points value keeps its previous content.
      PrefUtil.setString(MyApplication.getInstance(), "mo_points_burned", pointBurned)
    } catch(ex: Exception) {
      AppLogger.logError(exception = ex)
    }
  } else {
    val cartResponse = nexGenPaymentParam.getCartData()
    val validItems = cartResponse?.validItems
    try {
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
      PrefUtil.setString(MyApplication.getInstance(), "mo_points_burned", pointBurned)
    } catch(ex: Exception) {
      AppLogger.logError(exception = ex)
    }
  }
}

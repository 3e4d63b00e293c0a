/*
 * Extension functions on NexGenPaymentParam answer cart questions: ids, discounts, prices, promo
 * codes, tips and item summaries. Each one branches on isNexGenCart, reading nexGenCartData when
 * it is true and cartData otherwise, and hands the work to helper extensions imported from
 * utils.extension. Price accessors that take an optional PaymentProviderModel pass it on only in
 * the nexGenCartData branch; the cartData branch ignores it. The two update functions write the
 * same user data into selectedAddress and into the param itself. LocalStorageAccessor is read only
 * by the wallet balance check.
 */
package com.Bralenor.paymentnexgen.util

import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.UserDetail
import com.Bralenor.models.payment.Promo
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.paymentmanager.isCreditCardPaymentMode
import com.Bralenor.paymentnexgen.paymentmanager.isDebitCardPaymentMode
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.extension.getCartItemDiscountAmount
import com.Bralenor.utils.extension.getDiscount
import com.Bralenor.utils.extension.getDiscountAllocationValue
import com.Bralenor.utils.extension.getDiscountValue
import com.Bralenor.utils.extension.getDisplayNetPrice
import com.Bralenor.utils.extension.getDisplayPriceWithoutDiscount
import com.Bralenor.utils.extension.getEffectiveGrandTotal
import com.Bralenor.utils.extension.getExplicitPromoCode
import com.Bralenor.utils.extension.getPlaceOrderPrice as getNetPrice
import com.Bralenor.utils.extension.getOrderPriceWithoutDiscount
import com.Bralenor.utils.extension.getOrderValue
import com.Bralenor.utils.extension.getPaymentLabel
import com.Bralenor.utils.extension.getPaymentOptionSubLabel
import com.Bralenor.utils.extension.getPlaceOrderPrice
import com.Bralenor.utils.extension.getPrice
import com.Bralenor.utils.extension.getStrikePrice
import com.Bralenor.utils.extension.getValidExplicitPromoCode
import com.Bralenor.utils.extension.hasBinPaymentModes
import com.Bralenor.utils.extension.hasDiscountErrors
import com.Bralenor.utils.extension.hasExplicitDiscount
import com.Bralenor.utils.extension.hasExplicitPromoCode
import com.Bralenor.utils.extension.hasNonZeroTip
import com.Bralenor.utils.extension.hasPaymentOptions
import com.Bralenor.utils.extension.hasPromoErrors
import com.Bralenor.utils.extension.hasTipAmount
import com.Bralenor.utils.extension.isLocalAutoTipChecked
import com.Bralenor.utils.extension.isNotNullOrEmpty
import com.Bralenor.utils.extension.isTipAutoApply
import com.Bralenor.utils.extension.toDoubleOrZero

/**
 * The same UserDetail reference is stored in both places, so selectedAddress and the param point
 * at one object afterwards.
 */
fun NexGenPaymentParam.updateUserDetailsInAddress(user: UserDetail) {
    selectedAddress.userDetail = user
    userDetail = user
}

fun NexGenPaymentParam.updateUserMobile(number: String) {
    // If selectedAddress has no userDetail, the safe call skips it and only the param's own
    // userDetail receives the number.
    selectedAddress.userDetail?.mobile = number
    userDetail.mobile = number
}

/**
 * Precondition: the cart chosen by isNexGenCart must be non-null, otherwise the non-null assertion
 * throws instead of returning an id.
 */
fun NexGenPaymentParam.getCartId(): String {
    return if (isNexGenCart) {
        nexGenCartData!!.cartId.toString()
    } else {
        cartData!!.cartId.toString()
    }
}

fun NexGenPaymentParam.getDiscount(paymentProviderModel: PaymentProviderModel? = null): String {
    return if (isNexGenCart) {
        nexGenCartData.getDiscount(paymentProviderModel)
    } else {
        cartData.getCartItemDiscountAmount()
    }
}

fun NexGenPaymentParam.getExplicitPromoCode(): String {
    return if (isNexGenCart) {
        nexGenCartData.getDiscountValue()
    } else {
        cartData.getExplicitPromoCode()
    }
}

/**
 * The nexGen branch returns the helper's order value, which depends on the provider model; the
 * legacy branch returns the cart's plain price.
 */
fun NexGenPaymentParam.getOrderValue(paymentProviderModel: PaymentProviderModel? = null): String {
    return if (isNexGenCart) {
        nexGenCartData.getOrderValue(paymentProviderModel)
    }
    else {
        cartData.getPrice()
    }
}

/**
 * Returns 0 for a missing or empty cart. Any exception is logged and the sum reached so far is
 * returned. For example, quantities 2 and 3 give 5, but if the second item's quantity is null in
 * the nexGen branch, its assertion throws and 2 is returned.
 */
fun NexGenPaymentParam.getTotalCartItemsQuantity(): Int {
    var sum = 0
    try {
        if (isNexGenCart) {
            if (nexGenCartData != null){
                nexGenCartData!!.validItems?.let { if (it.isNotEmpty()) nexGenCartData!!.validItems!!.forEach { sum += it.quantity!! } }
            }
        } else {
            if (cartData != null){
                cartData!!.validItems?.let { if (it.isNotEmpty()) cartData!!.validItems.forEach { sum += it.quantity.toInt() } }
            }
        }
    } catch (e: Exception) {
        DominosLog.logError("getTotalCartItemsQuantity", e.message)
    }
    return sum
}

/**
 * Builds "quantity name" entries joined with the default ", " separator. An empty or missing cart
 * gives an empty string. An exception is logged and leaves the entries collected before it.
 */
fun NexGenPaymentParam.getCartItemsNames(): String {
    val names = mutableListOf<String>()
    try {
        if (isNexGenCart) {
            if (nexGenCartData != null){
                nexGenCartData!!.validItems?.let { if (it.isNotEmpty()) nexGenCartData!!.validItems!!.forEach { item ->
                    if (!item.childLineItems.isNullOrEmpty()) {
                        item.childLineItems!!.filterNotNull().forEach { childItem ->
                            // A child line's quantity is scaled by its parent item's quantity
                            val quantity = if (childItem.quantity != null && item.quantity != null) {
                                item.quantity!! * childItem.quantity!!
                            } else {
                                // When only one quantity is known it is used alone, and 1 is used
                                // when both are missing. Parent 2 with child null gives "2 name";
                                // parent null with child 3 gives "3 name".
                                item.quantity ?: childItem.quantity ?: 1
                            }
                            // A missing productMetadata or name is rendered as the text "null" by
                            // the string template.
                            names.add("$quantity ${childItem.productMetadata?.name}")
                        }
                    } else {
                        names.add("${item.quantity} ${item.productMetadata?.name}")
                    }
                } }
            }
        } else {
            if (cartData != null){
                cartData!!.validItems?.let { if (it.isNotEmpty()) cartData!!.validItems.forEach { names.add("${it.quantity} ${it.product.name}") } }
            }
        }
    } catch (e: Exception) {
        DominosLog.logError("getCartItemsNames", e.message)
    }
    return names.joinToString()
}

/**
 * The nexGen branch submits the effective grand total for the given provider, and the legacy
 * branch submits the display net price.
 */
fun NexGenPaymentParam.getFinalPriceForSubmit(paymentProviderModel: PaymentProviderModel? = null): String {
    return if (isNexGenCart) {
        nexGenCartData.getEffectiveGrandTotal(paymentProviderModel)
    } else {
        cartData.getDisplayNetPrice()
    }
}

/**
 * In the legacy branch the place-order price is the cart's strike price.
 */
fun NexGenPaymentParam.getPlaceOrderPrice(paymentProviderModel: PaymentProviderModel? = null): String {
    return if (isNexGenCart) {
        nexGenCartData.getPlaceOrderPrice(paymentProviderModel)
    } else {
        cartData.getStrikePrice()
    }
}

fun NexGenPaymentParam.getAppliedPromoCode(): String {
    return if (isNexGenCart) {
        nexGenCartData.getDiscountAllocationValue()
    } else {
        cartData.getValidExplicitPromoCode()
    }
}

fun NexGenPaymentParam.getOrderPriceWithoutDiscount(paymentProviderModel: PaymentProviderModel? = null): String {
    return if (isNexGenCart) {
        nexGenCartData.getOrderPriceWithoutDiscount(paymentProviderModel)
    } else {
        cartData.getDisplayPriceWithoutDiscount()
    }
}

fun NexGenPaymentParam.getBinExplicitPromoDefaultLabel(): String {
    return if (isNexGenCart) {
        nexGenCartData.getPaymentLabel()
    } else {
        cartData.getPaymentOptionSubLabel()
    }
}

fun NexGenPaymentParam.getDisplayNetPrice(): String {
    return if (isNexGenCart) {
        // getNetPrice is the imported getPlaceOrderPrice under an alias, called here without a
        // provider model.
        nexGenCartData.getNetPrice()
    } else {
        cartData.getDisplayNetPrice()
    }
}

/**
 * Returns the literal "0" when no tip is set. The chained assertions run only after hasTipAmount
 * has returned true.
 */
fun NexGenPaymentParam.getTipAmount(): String {
    return if (isNexGenCart) {
        if (nexGenCartData.hasTipAmount()) {
            nexGenCartData!!.tips!!.amount!!
        } else "0"
    } else {
        if (cartData.hasNonZeroTip()) {
            cartData!!.tip.tipAmount
        } else "0"
    }
}

fun NexGenPaymentParam.hasInvalidCoupon(): Boolean {
    return if (isNexGenCart) {
        nexGenCartData.hasDiscountErrors()
    } else {
        cartData.hasPromoErrors()
    }
}


/**
 * True only when the wallet is logged in and the stored balance, read as a number, is at least the
 * place-order price. A balance of "500" against a price of "450.5" gives true, and "400" gives
 * false.
 */
fun NexGenPaymentParam.hasSufficientBalanceInAmazonWallet(paymentProviderModel: PaymentProviderModel? = null): Boolean {
    return if (LocalStorageAccessor.isAmazonPayLoggedIn() && LocalStorageAccessor.getAmazonPayBalance().toDoubleOrZero() >= getPlaceOrderPrice(paymentProviderModel).toDoubleOrZero()) {
        true
    } else false
}

/**
 * Requires the cart to carry bin payment modes and the list to hold a non-empty promo code equal
 * to the cart's code, ignoring case. "SAVE10" matches "save10". An empty promos list always gives
 * false.
 */
fun NexGenPaymentParam.isAnyBinCouponCodeApplied(promos: ArrayList<Promo>): Boolean {
    return if (isNexGenCart) {
        if (nexGenCartData.hasBinPaymentModes()) {
            promos.find {
                it.promoCode.isNotNullOrEmpty() && it.promoCode.equals(nexGenCartData.getDiscountValue(), ignoreCase = true)
            } != null
        } else false
    } else {
        if (cartData.hasPaymentOptions()) {
            promos.find {
                it.promoCode.isNotNullOrEmpty() && it.promoCode.equals(cartData.getExplicitPromoCode(), ignoreCase = true)
            } != null
        } else false
    }
}

/**
 * Only checks whether bin payment modes or options are present, not which code is applied.
 */
fun NexGenPaymentParam.isBinExplicitCouponApplied(): Boolean {
    return if (isNexGenCart) {
        nexGenCartData.hasBinPaymentModes()
    } else {
        cartData.hasPaymentOptions()
    }
}

fun NexGenPaymentParam.isCouponApplied(): Boolean {
    return if (isNexGenCart) {
        nexGenCartData.hasExplicitDiscount()
    } else {
        cartData.hasExplicitPromoCode()
    }
}

fun NexGenPaymentParam.isTipAutoSelectChecked(): Boolean {
    return if (isNexGenCart) {
        nexGenCartData.isTipAutoApply()
    } else {
        cartData.isLocalAutoTipChecked()
    }
}

fun NexGenPaymentParam.isTipSelected(): Boolean {
    return if (isNexGenCart) {
        nexGenCartData.hasTipAmount()
    } else {
        cartData.hasNonZeroTip()
    }
}

/**
 * Without a legacy cart, the default-constructed model is returned unchanged. Otherwise the first
 * payment option of the explicit promo fills both methodCode and providerCode, so paymentOptions
 * must be non-empty.
 */
fun NexGenPaymentParam.getAddCardPaymentOptionInCaseOfBin(): PaymentProviderModel {
    val paymentProvider = PaymentProviderModel()
    if (!isNexGenCart && cartData != null) {
        paymentProvider.methodCode =
            cartData!!.explicitPromo.paymentOptions[0].paymentId
        paymentProvider.providerCode =
            cartData!!.explicitPromo.paymentOptions[0].paymentId
        // The card-mode checks pick a fixed display name. Any other mode falls back to the cart's
        // payment option sub-label.
        if (paymentProvider.providerCode.isCreditCardPaymentMode()) {
            paymentProvider.providerName = "Credit Card"
        } else if (paymentProvider.providerCode.isDebitCardPaymentMode()) {
            paymentProvider.providerName = "Debit Card"
        }
        else {
            paymentProvider.providerName = cartData.getPaymentOptionSubLabel()
        }
    }
    return paymentProvider
}

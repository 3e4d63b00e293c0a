/*
 * Reads prices, discounts, promo and tip state, and per-item analytics data out of cart response
 * models, returning strings, booleans or JSON arrays with "0" or empty fallbacks in place of
 * nulls. Most price getters go through getCalculation. When the cart's multi-payment control is
 * on, getCalculation prefers the calculation stored under the selected payment method code and
 * falls back to the base calculations map. That method code comes from the argument or, failing
 * that, from the provider held in NexGenPaymentViewModel's companion. The discount helpers mostly
 * inspect only the first discount allocation, while hasDiscountCode and getDiscountErrorModel scan
 * them all. The JSON builders walk the items, descending into child line items when an item has
 * any.
 */
package com.Bralenor.utils.extension

import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.models.payment.Promo
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Calculation
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenCart.util.getPriceEffectiveValue
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosLog
import org.json.JSONArray

/**
 * Reads only the "wallet" entry of the base calculations map and never consults the payment-mode
 * maps, so the selected provider has no effect here. A missing response, map or key yields "0".
 * Any exception, such as a key present with a null value hitting the !! below, is logged and also
 * yields "0".
 */
fun CartItemsResponse?.getDominosWalletValue(): String {
    try {
        if (this != null && this.baseCalculationsMap != null && this.baseCalculationsMap!!.containsKey("wallet")) {
            val calculation = this.baseCalculationsMap!!["wallet"]!!
            return calculation.effectiveValue.nonBlankOrZero()
        }
    } catch (e: Exception) {
        DominosLog.logError("getDominosWalletValue", e.message)
    }
    return "0"
}
/**
 * A retry uses the payment-specific figure only when isPaymentChargesApplicableOnRetry is true.
 * Otherwise it reads the base map directly, even when multi-payment is enabled. A non-retry call,
 * including one with a null provider, goes through getCalculation, which may then fall back to the
 * shared selected provider. Example: on a retry with the flag false, the base
 * "effective_grand_total" is returned even if the chosen method has its own total.
 */
fun CartItemsResponse?.getEffectiveGrandTotal(paymentProviderModelObject: PaymentProviderModel? = null): String {
    return try {
        val calculation: Calculation? =

            if (paymentProviderModelObject != null &&paymentProviderModelObject.isRetry ) {
                // On retry, use the payment-specific calculation only if payment charges still apply
                if (this?.isPaymentChargesApplicableOnRetry == true) {
                    this.getCalculation(paymentProviderModelObject, "effective_grand_total")
                } else {
                    // Reads the base map directly here, skipping getCalculation, so no
                    // payment-mode lookup happens on this path.
                    this?.baseCalculationsMap?.get("effective_grand_total")
                }
            } else {
                // Default behavior if this is not a retry
                this.getCalculation(paymentProviderModelObject, "effective_grand_total")
            }

        if (this != null && calculation != null) {
            calculation.effectiveValue.nonBlankOrZero()
        } else {
            "0"
        }
    } catch (e: Exception) {
        // Any failure while resolving or formatting the value collapses to "0", so callers cannot
        // tell an error from a zero total.
        DominosLog.logError("effective_grand_total", e.message)
        "0"
    }
}

/**
 * Passes the explicit promo code through nonBlankOrEmpty. A missing item or promo reaches that
 * call as null.
 */
fun ServerCartItem?.getExplicitPromoCode(): String {
    return this?.explicitPromo?.promoCode.nonBlankOrEmpty()
}

/**
 * Looks only at the first discount allocation, and only when its errors field is null. A non-null
 * but empty errors list fails this check, so it behaves like an allocation that has errors. The
 * metadata value must also be non-blank, otherwise "" is returned.
 */
fun CartItemsResponse?.getDiscountValue(): String {
    if (this != null && !this.discountAllocations.isNullOrEmpty() && this.discountAllocations?.get(
            0
        )!!
            .errors == null &&
        this.discountAllocations?.get(
            0
        )!!.discountAllocationMetadata != null && this.discountAllocations?.get(
            0
        )!!.discountAllocationMetadata?.value?.isNotBlankString() == true
    ) {
        return this.discountAllocations?.get(0)?.discountAllocationMetadata?.value
            ?: ""
    }
    return ""
}

/**
 * A null item reaches nonBlankOrZero as null.
 */
fun ServerCartItem?.getDisplayPriceWithoutDiscount(): String {
    return this?.displayPriceWithoutDiscount.nonBlankOrZero()
}

/**
 * Resolves the "without_discount" key through getCalculation, so the selected payment mode can
 * change the figure. It returns effectiveValue, and "0" when the key is absent or anything throws.
 */
fun CartItemsResponse?.getOrderPriceWithoutDiscount(paymentProviderModelObject: PaymentProviderModel? = null): String {

    return try {
        val calculation =
            this.getCalculation(paymentProviderModelObject, "without_discount")
        if (this != null && calculation != null) {
            calculation.effectiveValue.nonBlankOrZero()
        } else {
            "0"
        }
    } catch (e: Exception) {
        DominosLog.logError("getOrderPriceWithoutDiscount", e.message)
        "0"
    }
}

fun ServerCartItem?.getPrice(): String {
    return this?.price.nonBlankOrZero()
}

/**
 * Uses the roundedValue of "sub_total", not effectiveValue. A blank rounded value goes through
 * nonBlankOrZero, and an absent key or an exception gives "0".
 */
fun CartItemsResponse?.getOrderValue(paymentProviderModelObject: PaymentProviderModel? = null): String {

    return try {
        val calculation =
            this.getCalculation(paymentProviderModelObject, "sub_total")
        if (this != null && calculation != null) {
            calculation.roundedValue.nonBlankOrZero()
        } else {
            "0"
        }
    } catch (e: Exception) {
        DominosLog.logError("getOrderValue", e.message)
        "0"
    }
}

/**
 * Re-read from the view model's companion on every access, so each getter below sees whichever
 * provider is selected at the moment it runs.
 */
private val selectedPaymentProvider: PaymentProviderModel?
    get() = NexGenPaymentViewModel.Companion.selectedPaymentProvider

fun ServerCartItem?.getStrikePrice(): String {
    return this?.strikePrice.nonBlankOrZero()
}

/**
 * Follows the same retry rule as getEffectiveGrandTotal, but for the "grand_total" key. On a retry
 * where payment charges no longer apply, the base grand total is used regardless of the provider's
 * method code.
 */
fun CartItemsResponse?.getPlaceOrderPrice(paymentProviderModel: PaymentProviderModel? = null): String {

    return try {
        val calculation = if (paymentProviderModel != null && paymentProviderModel.isRetry) {
            // On retry, use the payment-specific calculation only if payment charges still apply
            if (this?.isPaymentChargesApplicableOnRetry == true) {
                this.getCalculation(paymentProviderModel, "grand_total")
            } else {
                this?.baseCalculationsMap?.get("grand_total")
            }
        } else {
            // Default behavior if this is not a retry
            this.getCalculation(paymentProviderModel, "grand_total")
        }

        if (this != null && calculation != null) {
            calculation.effectiveValue.nonBlankOrZero()
        } else {
            "0"
        }
    } catch (e: Exception) {
        DominosLog.logError("getPlaceOrderPrice", e.message)
        "0"
    }
}

/**
 * Takes the first product attribute whose key contains "crust". The match is a case-sensitive
 * substring test, so a key such as "crust_type" matches but "Crust" does not. A matching attribute
 * with a blank value yields "", and no further attribute is tried.
 */
fun ValidItem?.getCrustValue(): String {
    if (this != null && this.productMetadata != null && !this.productMetadata?.productAttributes.isNullOrEmpty()) {
        val attr = this.productMetadata?.productAttributes?.firstOrNull {
            it.key.isNotBlankString() && it.key!!.contains("crust")
        }
        return if (attr != null && attr.value.isNotBlankString()) {
            attr.value.nonBlankOrEmpty()
        } else ""
    }
    return ""
}

/**
 * Uses the same first-match substring rule as getCrustValue, applied to "size".
 */
fun ValidItem?.getSizeValue(): String {
    if (this != null && this.productMetadata != null && !this.productMetadata?.productAttributes.isNullOrEmpty()) {
        val attr = this.productMetadata?.productAttributes?.firstOrNull {
            it.key.isNotBlankString() && it.key!!.contains("size")
        }
        return if (attr != null && attr.value.isNotBlankString()) {
            attr.value.nonBlankOrEmpty()
        } else ""
    }
    return ""
}


/**
 * The "strike_grand_total" calculation must exist, otherwise the result is "0" with no fallback.
 * When it exists but getPriceEffectiveValue gives null, the place-order price for the same
 * provider is used instead. Unlike its neighbours, this getter has no try/catch around it.
 */
fun CartItemsResponse?.getStrikeGrandTotal(paymentProviderModelObject: PaymentProviderModel? = null): String {

    val cteratPrice =
        if (this != null) getCalculation(
            paymentProviderModelObject,
            "strike_grand_total"
        ) else null
    if (this != null && cteratPrice != null) {
        return cteratPrice.getPriceEffectiveValue() ?: getPlaceOrderPrice(paymentProviderModelObject)
    }
    return "0"
}

/**
 * Returns the raw roundedValue of "sub_total" without nonBlankOrZero, so it can be null or blank.
 * The result is null when the key is missing, but "0" when an exception occurs.
 */
fun CartItemsResponse?.getSubTotal(paymentProviderModelObject: PaymentProviderModel? = null): String? {
    return try {
        val calculation = this.getCalculation(paymentProviderModelObject, "sub_total")
        if (calculation != null) {
            calculation.roundedValue
        } else
        null
    } catch (e: Exception) {
        DominosLog.logError("getPlaceOrderPrice", e.message)
        "0"
    }
}

/**
 * A null item yields "0.0", while getCartItemDiscountAmount hands null to nonBlankOrZero instead.
 * The two can therefore differ for a missing item.
 */
fun ServerCartItem?.getCartItemDiscount(): String {
    return if (this != null) this.discount.nonBlankOrZero() else "0.0"
}

/**
 * Resolves "cart_savings" through getCalculation and returns its effectiveValue, or "0" when it is
 * absent or anything fails.
 */
fun CartItemsResponse?.getCartSavingsPrice(paymentProviderModelObject: PaymentProviderModel? = null): String {

    return try {
        val calculation =
            this.getCalculation(paymentProviderModelObject, "cart_savings")
        if (this != null && calculation != null) {
            calculation.effectiveValue.nonBlankOrZero()
        } else {
            "0"
        }
    } catch (e: Exception) {
        DominosLog.logError("getDiscountOrderPrice", e.message)
        "0"
    }
}

/**
 * Walks experiment, then variation, then the variable list, taking the first variable whose key
 * equals variableKey exactly. Null at any step gives null.
 */
fun CartItemsResponse?.getVariableValue(experiment: String, variableKey: String): String? {
    return this?.featureFlagToVariationMap?.get(experiment)?.variation?.variables?.firstOrNull {
        it.key == variableKey
    }?.value
}

/**
 * True only when the explicit promo has a non-empty errors list. A missing item or promo counts as
 * no errors.
 */
fun ServerCartItem?.hasPromoErrors(): Boolean {
    return !this?.explicitPromo?.errors.isNullOrEmpty()
}

/**
 * Checks only the first allocation. It is true when that allocation's errors list is non-empty,
 * and false for a null first allocation or null errors.
 */
fun CartItemsResponse?.hasDiscountErrors(): Boolean {
    return !this?.discountAllocations.isNullOrEmpty() && !this?.discountAllocations?.get(0)?.errors.isNullOrEmpty()
}

/**
 * Returns false at once unless the explicit promo carries payment options. Otherwise it matches
 * promo codes case-insensitively, so a listed "SAVE10" matches an explicit "save10". Blank listed
 * codes are ignored.
 */
fun ServerCartItem.containsExplicitPromo(promos: ArrayList<Promo>): Boolean =
    hasPaymentOptions() && promos.any { it.promoCode.isNotBlankString() && it.promoCode.equals(getExplicitPromoCode(), true) }

/**
 * Requires the first allocation to have bin payment modes, via hasBinPaymentModes. It then
 * compares each non-blank listed promo code case-insensitively against getDiscountValue.
 */
fun CartItemsResponse.containsDiscountPromo(promos: ArrayList<Promo>): Boolean =
    hasBinPaymentModes() && promos.any { it.promoCode.isNotBlankString() && it.promoCode.equals(getDiscountValue(), true) }

fun ServerCartItem?.isLocalAutoTipChecked(): Boolean =
    this?.tip?.localAutoTipChecked == true

fun CartItemsResponse?.isTipAutoApply(): Boolean =
    this?.tips?.autoApply == true

/**
 * Scans every allocation, not just the first. It matches by substring, so code "SAVE" matches an
 * allocation value of "SAVE10". An allocation counts only when its type is not "IMPLICIT" and its
 * errors field is null.
 */
fun CartItemsResponse?.hasDiscountCode(code: String): Boolean =
    !this?.discountAllocations.isNullOrEmpty() && this!!.discountAllocations!!.any {
        it!!.discountAllocationMetadata?.value?.isNotBlankString() == true &&
                it.discountAllocationMetadata!!.value!!.contains(code) &&
                it.discountAllocationMetadata!!.type != "IMPLICIT" && it.errors == null
    }

/**
 * False for a missing item, promo or payment option list, and for an empty list.
 */
fun ServerCartItem?.hasPaymentOptions(): Boolean {
    return !this?.explicitPromo?.paymentOptions.isNullOrEmpty()
}

/**
 * Returns the code unchanged when non-blank. Unlike getExplicitPromoCode, it does not pass the
 * code through nonBlankOrEmpty.
 */
fun ServerCartItem?.getValidExplicitPromoCode(): String {
    return if (this?.explicitPromo?.promoCode?.isNotBlankString() == true) {
        this!!.explicitPromo!!.promoCode!!
    } else ""
}

/**
 * All of these conditions apply to the first allocation only: it has metadata, its errors field is
 * null, and its bin details list at least one payment mode. A null or empty paymentModes list
 * gives false.
 */
fun CartItemsResponse?.hasBinPaymentModes(): Boolean {
    return !this?.discountAllocations.isNullOrEmpty() &&
            this?.discountAllocations?.get(0)!!.discountAllocationMetadata != null &&
            this.discountAllocations!![0]!!.errors == null &&
            this.discountAllocations!![0]!!.discountAllocationMetadata?.binDetails?.paymentModes != null &&
            this.discountAllocations!![0]!!.discountAllocationMetadata?.binDetails?.paymentModes!!.isNotEmpty()
}

/**
 * Applies the same first-allocation conditions as getDiscountValue and returns the same value.
 */
fun CartItemsResponse?.getDiscountAllocationValue(): String {
    if (this != null && !this.discountAllocations.isNullOrEmpty() && this.discountAllocations?.get(
            0
        )!!.errors == null &&
        this.discountAllocations?.get(0)!!.discountAllocationMetadata != null &&
        this.discountAllocations!![0]!!.discountAllocationMetadata!!.value.isNotBlankString()
    ) {
        return this.discountAllocations?.get(0)?.discountAllocationMetadata?.value
            ?: ""
    }
    return ""
}

/**
 * True only when an explicit promo exists and its code is non-blank.
 */
fun ServerCartItem?.hasExplicitPromoCode(): Boolean {
    return this?.explicitPromo != null && this.explicitPromo?.promoCode.isNotBlankString()
}

/**
 * Starts from the default payment error model and returns it unchanged when no allocation
 * qualifies. A qualifying allocation contains the code as a substring, is not "IMPLICIT" and has
 * at least one error. From the first such allocation, only its first error is used: displayMessage
 * overwrites header and message overwrites displayMsg. Each field is copied only when non-blank,
 * so a blank field keeps the default text.
 */
fun CartItemsResponse?.getDiscountErrorModel(code: String): ErrorResponseModel {
    val errorResponseModel = NexGenPaymentUtil.Companion.getDefaultPaymentErrorModel()
    if (this != null && !this.discountAllocations.isNullOrEmpty()) {
        val allocation = this.discountAllocations?.firstOrNull {
            it!!.discountAllocationMetadata?.value?.isNotBlankString() == true &&
                    it.discountAllocationMetadata!!.value!!.contains(code) &&
                    it.discountAllocationMetadata!!.type != "IMPLICIT" && !it.errors.isNullOrEmpty()

        }
        if (allocation != null && !allocation.errors.isNullOrEmpty()) {
            val error = allocation.errors!![0]
            if (error.displayMessage.isNotBlankString()) errorResponseModel.header =
                error.displayMessage
            if (error.message.isNotBlankString()) errorResponseModel.displayMsg = error.message
            return errorResponseModel
        }
    }
    return errorResponseModel
}

/**
 * Strictest check on the first allocation. It needs null errors, non-null metadata, a non-blank
 * value, a non-blank type and a type other than "IMPLICIT", so a blank type makes the result
 * false.
 */
fun CartItemsResponse?.hasExplicitDiscount(): Boolean =
    !this?.discountAllocations.isNullOrEmpty() &&
            this?.discountAllocations?.get(0)!!.errors == null &&
            this.discountAllocations?.get(0)!!.discountAllocationMetadata != null &&
            this.discountAllocations!![0]!!.discountAllocationMetadata!!.value.isNotBlankString() &&
            this.discountAllocations!![0]!!.discountAllocationMetadata!!.type.isNotBlankString() &&
            this.discountAllocations!![0]!!.discountAllocationMetadata!!.type != "IMPLICIT"

/**
 * Reads "grand_total" from the base map only, ignoring the multi-payment control and any selected
 * provider. A key present with a null value throws from the !! here, and nothing in this function
 * catches it.
 */
fun CartItemsResponse?.getGrandTotal(): String {
    if (this != null && this.baseCalculationsMap != null && this.baseCalculationsMap!!.containsKey(
            "grand_total"
        )) {
        val calculation = this.baseCalculationsMap!!["grand_total"]!!
        return calculation.effectiveValue.nonBlankOrZero()
    }
    return "0"
}

/**
 * The JSON builders below use this test to choose between emitting one entry per child line item
 * and one entry for the item itself.
 */
fun hasChildLineItems(product: ValidItem): Boolean =
    !product.childLineItems.isNullOrEmpty()

/**
 * Takes the sub-label of the first payment option only, or "" when there are no options.
 */
fun ServerCartItem?.getPaymentOptionSubLabel(): String {
    return if (!this?.explicitPromo?.paymentOptions.isNullOrEmpty()) {
        this!!.explicitPromo!!.paymentOptions!![0].subLabel.nonBlankOrEmpty()
    } else {
        ""
    }
}

/**
 * Compares the tip amount as text against exactly "0". A tip of "0.0" or "0.00" therefore counts
 * as non-zero.
 */
fun ServerCartItem?.hasNonZeroTip(): Boolean =
    this?.tip?.tipAmount.isNotBlankString() &&
            !this!!.tip!!.tipAmount!!.equals("0", ignoreCase = true)

/**
 * Requires paymentModes to be non-null but, unlike hasBinPaymentModes, accepts an empty list. The
 * label then goes through nonBlankOrEmpty.
 */
fun CartItemsResponse?.getPaymentLabel(): String {
    if (this != null && !this.discountAllocations.isNullOrEmpty() && this.discountAllocations?.get(
            0
        )!!
            .errors == null &&
        this.discountAllocations?.get(
            0
        )!!.discountAllocationMetadata != null && this.discountAllocations?.get(
            0
        )!!.discountAllocationMetadata?.binDetails != null && this.discountAllocations!![0]!!.discountAllocationMetadata!!.binDetails?.paymentModes != null
    ) {
        return this.discountAllocations?.get(0)?.discountAllocationMetadata?.binDetails?.paymentLabel.nonBlankOrEmpty()
    }
    return ""
}

/**
 * Uses the same text rule as hasNonZeroTip: only an amount of exactly "0" counts as zero, and a
 * missing or blank amount gives false.
 */
fun CartItemsResponse?.hasTipAmount(): Boolean =
    this?.tips != null &&
            this.tips?.amount.isNotBlankString() &&
            !this.tips!!.amount!!.equals("0", ignoreCase = true)


/**
 * Central lookup behind most price getters. With multi-payment off, or with no usable method code,
 * it reads the base calculations map. With multi-payment on and a method code present, it reads
 * that code's map and falls back per key to the base map. A method whose map lacks the requested
 * key therefore still gets the base figure for it.
 */
fun CartItemsResponse?.getCalculation(
    paymentProviderModelObject: PaymentProviderModel?,
    key: String
): Calculation? {
    // If multi-payment is enabled, try fetching payment-mode-specific calculations
    if (this?.controls?.enableMultiPaymentCTA == true) {
        // An explicit argument wins over the globally selected provider. Passing null means "use
        // whatever is selected now".
        val selectedProvider = paymentProviderModelObject ?: selectedPaymentProvider
        val methodCode = selectedProvider?.methodCode

        if (!methodCode.isNullOrEmpty()) {
            val paymentBasedCalculation = this.paymentModeBaseCalculationsMap
                ?.get(methodCode.toString())
                ?.get(key)

            return paymentBasedCalculation ?: this.baseCalculationsMap?.get(key)
        }
    }

    // Default fallback: Return base calculations
    return this?.baseCalculationsMap?.get(key)
}

/**
 * Filters the list in place. An entry with children keeps itself, even with a zero value or once
 * all its children are removed; only its children are filtered. An entry without children is
 * removed when its value parses to 0.0, such as "0.00". It is also removed when it is an optional,
 * unselected "additional_charges" entry, matched ignoring case. A blank value is kept.
 */
fun ArrayList<ServerCartItem.CartCalculation>.removeZeroCalculations() {
    try {
        val iterator = this.iterator()
        while (iterator.hasNext()) {
            val calculation = iterator.next()

            if (!calculation.childList.isNullOrEmpty()) {
                val childIterator = calculation.childList!!.iterator()
                while (childIterator.hasNext()) {
                    val childCalculation = childIterator.next()
                    if (childCalculation.value.isNotBlankString() && childCalculation.value!!.toDouble() == 0.0) {
                        childIterator.remove()
                        continue // Skip further checks for this item
                    }

                    if (childCalculation.key.equals(
                            "additional_charges",
                            ignoreCase = true
                        ) &&
                        childCalculation.optional && !childCalculation.selected
                    ) {
                        childIterator.remove()
                    }
                }
            } else {
                if (calculation.value.isNotBlankString() && calculation.value!!.toDouble() == 0.0) {
                    iterator.remove()
                    continue
                }

                if (calculation.key.equals(
                        "additional_charges",
                        ignoreCase = true
                    ) &&
                    calculation.optional && !calculation.selected
                ) {
                    iterator.remove()
                }
            }
        }
    } catch (e: Exception) {
        // Errors are ignored
    }
}



/**
 * Mirrors getCalculation's choice but returns whole lists. It takes the method's entry in
 * paymentModeCalculations when one exists, and otherwise the base calculations list. Unlike
 * getCalculation there is no per-key merge, so a method list replaces the base list entirely.
 */
fun CartItemsResponse?.getCalculationList(paymentProviderModelObject: PaymentProviderModel? = null): ArrayList<Calculation>? {
    if (this?.controls?.enableMultiPaymentCTA == true) {
        val methodCode = (paymentProviderModelObject ?: selectedPaymentProvider)?.methodCode
        if (!methodCode.isNullOrEmpty()) {
            return this.paymentModeCalculations?.get(methodCode.toString()) ?: calculations
        }
        return calculations
    }
    return this?.calculations
}

/**
 * Removes, in place, every calculation whose rounded value parses to 0.0. A null or empty list is
 * left alone. A non-numeric rounded value throws, and the catch below stops the pass with earlier
 * removals kept.
 */
fun ArrayList<Calculation>?.removeZeroRoundedCalculations() {
    try {
        if (this != null && !this.isNullOrEmpty()) {
            val iterator = this.iterator()
            while (iterator.hasNext()) {
                val calculation = iterator.next()
                if (calculation.roundedValue.isNotBlankString() && calculation.roundedValue!!.toDouble() == 0.0) {
                    iterator.remove()
                }
            }
        }
    } catch (e: Exception) {
        // Errors are ignored
    }
}

/**
 * Emits one product id per leaf item: each child of a bundle, or the item itself when it has no
 * children. On an exception the error is logged and the empty array is returned, not a partial
 * one.
 */
fun List<ValidItem>?.getProductIdsJson(): JSONArray {
    val jsonArray = JSONArray()
    if (this == null) return jsonArray

    try {
        val ids = mutableListOf<String?>()
        this.forEach {
            if (hasChildLineItems(it)) {
                it.childLineItems?.forEach { child ->
                    ids.add(child.productMetadata?.id)
                }
            } else {
                ids.add(it.productMetadata?.id)
            }
        }
        return JSONArray(ids)
    } catch (e: Exception) {
        AppLogger.logError(throwable = e)
    }

    return jsonArray
}

/**
 * Follows the same leaf walk as getProductIdsJson, collecting the metadata type.
 */
fun List<ValidItem>?.getProductTypesJson(): JSONArray {
    val jsonArray = JSONArray()
    if (this == null) return jsonArray

    try {
        val types = mutableListOf<String?>()
        this.forEach {
            if (hasChildLineItems(it)) {
                it.childLineItems?.forEach { child ->
                    types.add(child.productMetadata?.type)
                }
            } else {
                types.add(it.productMetadata?.type)
            }
        }
        return JSONArray(types)
    } catch (e: Exception) {
        AppLogger.logError(throwable = e)
    }

    return jsonArray
}

/**
 * Adds a key only when CartUtil.getCrustAndSizePair gives a pair with a non-null first element.
 * Leaves without one add nothing, so this array can be shorter than the id array and need not line
 * up with it by index.
 */
fun List<ValidItem>?.getProductAttributeKeysJson(): JSONArray {
    val jsonArray = JSONArray()
    if (this == null) return jsonArray

    try {
        val keys = mutableListOf<String>()
        this.forEach {
            if (hasChildLineItems(it)) {
                it.childLineItems?.forEach { child ->
                    val attributeKey = CartUtil.getCrustAndSizePair(
                        child.productMetadata?.productAttributes
                    )?.first
                    attributeKey?.let { key -> keys.add(key) }
                }
            } else {
                CartUtil.getCrustAndSizePair(it.productMetadata?.productAttributes)?.first
                    ?.let { key -> keys.add(key) }
            }
        }
        return JSONArray(keys)
    } catch (e: Exception) {
        AppLogger.logError(throwable = e)
    }

    return jsonArray
}

/**
 * Picks the url of the first media entry whose type equals "IMAGE", ignoring case. A leaf with no
 * media or no image still adds "", which keeps one entry per leaf.
 */
fun List<ValidItem>?.getProductImageUrlsJson(): JSONArray {
    val jsonArray = JSONArray()
    if (this == null) return jsonArray

    try {
        val urls = mutableListOf<String>()
        this.forEach {
            if (hasChildLineItems(it)) {
                it.childLineItems?.forEach { child ->
                    val imageUrl =
                        if (!child.productMetadata?.mediaMetadata.isNullOrEmpty()) {
                            child.productMetadata!!.mediaMetadata!!.find { media ->
                                media.mediaType.equals("IMAGE", ignoreCase = true)
                            }?.url ?: ""
                        } else ""
                    urls.add(imageUrl ?: "")
                }
            } else {
                val imageUrl =
                    if (!it.productMetadata?.mediaMetadata.isNullOrEmpty()) {
                        it.productMetadata!!.mediaMetadata!!.find { media ->
                            media.mediaType.equals("IMAGE", ignoreCase = true)
                        }?.url ?: ""
                    } else ""
                urls.add(imageUrl ?: "")
            }
        }
        return JSONArray(urls)
    } catch (e: Exception) {
        AppLogger.logError(throwable = e)
    }

    return jsonArray
}

/**
 * A leaf is flagged true when any customised add-on is named "Extra Cheese", ignoring case. Leaves
 * without add-ons add false, so there is one flag per leaf.
 */
fun List<ValidItem>?.getExtraCheeseFlagsJson(): JSONArray {
    val jsonArray = JSONArray()
    if (this == null) return jsonArray

    try {
        val flags = mutableListOf<Boolean>()
        this.forEach {
            if (hasChildLineItems(it)) {
                it.childLineItems?.forEach { child ->
                    val hasExtraCheese =
                        if (!child.productMetadata?.customisedAddOns.isNullOrEmpty()) {
                            child.productMetadata!!.customisedAddOns!!.any { addOn ->
                                addOn.name.equals("Extra Cheese", ignoreCase = true)
                            }
                        } else false
                    flags.add(hasExtraCheese)
                }
            } else {
                val hasExtraCheese =
                    if (!it.productMetadata?.customisedAddOns.isNullOrEmpty()) {
                        it.productMetadata!!.customisedAddOns!!.any { addOn ->
                            addOn.name.equals("Extra Cheese", ignoreCase = true)
                        }
                    } else false
                flags.add(hasExtraCheese)
            }
        }
        return JSONArray(flags)
    } catch (e: Exception) {
        AppLogger.logError(throwable = e)
    }

    return jsonArray
}

/**
 * Kotlin's toString on a null currentPrice gives the text "null", so a leaf missing metadata or
 * price adds "null" rather than "0" or "".
 */
fun List<ValidItem>?.getCurrentPricesJson(): JSONArray {
    val jsonArray = JSONArray()
    if (this == null) return jsonArray

    try {
        val prices = mutableListOf<String>()
        this.forEach {
            if (hasChildLineItems(it)) {
                it.childLineItems?.forEach { child ->
                    val price = child.productMetadata?.currentPrice.toString()
                    prices.add(price)
                }
            } else {
                val price = it.productMetadata?.currentPrice.toString()
                prices.add(price)
            }
        }
        return JSONArray(prices)
    } catch (e: Exception) {
        AppLogger.logError(throwable = e)
    }

    return jsonArray
}

/**
 * Mirrors getProductAttributeKeysJson using the pair's second element. Leaves without a value add
 * nothing, so the array can be shorter than the leaf count.
 */
fun List<ValidItem>?.getProductAttributeValuesJson(): JSONArray {
    val jsonArray = JSONArray()
    if (this == null) return jsonArray

    try {
        val values = mutableListOf<String?>()
        this.forEach {
            if (hasChildLineItems(it)) {
                it.childLineItems?.forEach { child ->
                    val attributeValue = CartUtil.getCrustAndSizePair(
                        child.productMetadata?.productAttributes
                    )?.second
                    attributeValue?.let { value -> values.add(value) }
                }
            } else {
                CartUtil.getCrustAndSizePair(it.productMetadata?.productAttributes)?.second
                    ?.let { value -> values.add(value) }
            }
        }
        return JSONArray(values)
    } catch (e: Exception) {
        AppLogger.logError(throwable = e)
    }

    return jsonArray
}

/**
 * Builds an array of arrays with one inner array per leaf. The inner array holds the topping ids
 * of add-ons that have a "food_label" property, matched ignoring case, whose values contain
 * "NONVEG". A leaf with no add-ons gets ["0"]. A leaf whose add-ons include no such topping gets
 * an empty array.
 */
fun List<ValidItem>?.getNonVegToppingIdsJson(): JSONArray {
    val jsonArray = JSONArray()
    if (this == null) return jsonArray

    try {
        val ids = mutableListOf<ArrayList<String?>>()
        this.forEach {
            // Only the branch without children fills this list; each child of a bundle gets its
            // own list instead.
            val item = ArrayList<String?>()
            if (hasChildLineItems(it)) {
                it.childLineItems?.forEach { child ->
                    val childSubItem = ArrayList<String?>()
                    if (!child.productMetadata?.customisedAddOns.isNullOrEmpty()) {
                        child.productMetadata?.customisedAddOns?.forEach { addOn ->
                            val isNonVeg =
                                !addOn.propertiesList.isNullOrEmpty() && addOn.propertiesList?.any { prop ->
                                    prop.key.equals("food_label", ignoreCase = true) &&
                                            prop.values?.contains("NONVEG") == true
                                } == true
                            if (isNonVeg) {
                                childSubItem.add(addOn.toppingId)
                            }
                        }
                    } else {
                        childSubItem.add("0")
                    }
                    ids.add(childSubItem)
                }
            } else {
                if (!it.productMetadata?.customisedAddOns.isNullOrEmpty()) {
                    it.productMetadata?.customisedAddOns?.forEach { addOn ->
                        val isNonVeg =
                            !addOn.propertiesList.isNullOrEmpty() && addOn.propertiesList?.any { prop ->
                                prop.key.equals("food_label", ignoreCase = true) &&
                                        prop.values?.contains("NONVEG") == true
                            } == true
                        if (isNonVeg) {
                            item.add(addOn.toppingId)
                        }
                    }
                } else {
                    item.add("0")
                }
                ids.add(item)
            }
        }
        return JSONArray(ids)
    } catch (e: Exception) {
        AppLogger.logError(throwable = e)
    }

    return jsonArray
}

/**
 * Uses the same nesting and "0" placeholder as getNonVegToppingIdsJson but collects add-on names.
 */
fun List<ValidItem>?.getNonVegToppingNamesJson(): JSONArray {
    val jsonArray = JSONArray()
    if (this == null) return jsonArray

    try {
        val names = mutableListOf<ArrayList<String?>>()
        this.forEach {
            val item = ArrayList<String?>()
            if (hasChildLineItems(it)) {
                it.childLineItems?.forEach { child ->
                    val childSubItem = ArrayList<String?>()
                    if (!child.productMetadata?.customisedAddOns.isNullOrEmpty()) {
                        child.productMetadata?.customisedAddOns?.forEach { addOn ->
                            val isNonVeg =
                                !addOn.propertiesList.isNullOrEmpty() && addOn.propertiesList?.any { prop ->
                                    prop.key.equals("food_label", ignoreCase = true) &&
                                            prop.values?.contains("NONVEG") == true
                                } == true
                            if (isNonVeg) {
                                childSubItem.add(addOn.name)
                            }
                        }
                    } else {
                        childSubItem.add("0")
                    }
                    names.add(childSubItem)
                }
            } else {
                if (!it.productMetadata?.customisedAddOns.isNullOrEmpty()) {
                    it.productMetadata?.customisedAddOns?.forEach { addOn ->
                        val isNonVeg =
                            !addOn.propertiesList.isNullOrEmpty() && addOn.propertiesList?.any { prop ->
                                prop.key.equals("food_label", ignoreCase = true) &&
                                        prop.values?.contains("NONVEG") == true
                            } == true
                        if (isNonVeg) {
                            item.add(addOn.name)
                        }
                    }
                } else {
                    item.add("0")
                }
                names.add(item)
            }
        }
        return JSONArray(names)
    } catch (e: Exception) {
        AppLogger.logError(throwable = e)
    }

    return jsonArray
}

fun List<ValidItem>?.getProductNamesJson(): JSONArray {
    val jsonArray = JSONArray()
    if (this == null) return jsonArray

    try {
        val names = mutableListOf<String?>()
        this.forEach {
            if (hasChildLineItems(it)) {
                it.childLineItems?.forEach { child ->
                    names.add(child.productMetadata?.name)
                }
            } else {
                names.add(it.productMetadata?.name)
            }
        }
        return JSONArray(names)
    } catch (e: Exception) {
        AppLogger.logError(throwable = e)
    }

    return jsonArray
}

/**
 * Uses the same nesting as the non-veg builders, selecting add-ons whose "food_label" values
 * contain "VEG". A leaf with no add-ons still gets ["0"].
 */
fun List<ValidItem>?.getVegToppingIdsJson(): JSONArray {
    val jsonArray = JSONArray()
    if (this == null) return jsonArray

    try {
        val ids = mutableListOf<ArrayList<String?>>()
        this.forEach {
            val item = ArrayList<String?>()
            if (hasChildLineItems(it)) {
                it.childLineItems?.forEach { child ->
                    val childSubItem = ArrayList<String?>()
                    if (!child.productMetadata?.customisedAddOns.isNullOrEmpty()) {
                        child.productMetadata?.customisedAddOns?.forEach { addOn ->
                            val isVeg =
                                !addOn.propertiesList.isNullOrEmpty() && addOn.propertiesList?.any { prop ->
                                    prop.key.equals("food_label", ignoreCase = true) &&
                                            prop.values?.contains("VEG") == true
                                } == true
                            if (isVeg) {
                                childSubItem.add(addOn.toppingId)
                            }
                        }
                    } else {
                        childSubItem.add("0")
                    }
                    ids.add(childSubItem)
                }
            } else {
                if (!it.productMetadata?.customisedAddOns.isNullOrEmpty()) {
                    it.productMetadata?.customisedAddOns?.forEach { addOn ->
                        val isVeg =
                            !addOn.propertiesList.isNullOrEmpty() && addOn.propertiesList?.any { prop ->
                                prop.key.equals("food_label", ignoreCase = true) &&
                                        prop.values?.contains("VEG") == true
                            } == true
                        if (isVeg) {
                            item.add(addOn.toppingId)
                        }
                    }
                } else {
                    item.add("0")
                }
                ids.add(item)
            }
        }
        return JSONArray(ids)
    } catch (e: Exception) {
        AppLogger.logError(throwable = e)
    }

    return jsonArray
}

/**
 * Uses the same nesting and selection as getVegToppingIdsJson but collects add-on names.
 */
fun List<ValidItem>?.getVegToppingNamesJson(): JSONArray {
    val jsonArray = JSONArray()
    if (this == null) return jsonArray

    try {
        val names = mutableListOf<ArrayList<String?>>()
        this.forEach {
            val item = ArrayList<String?>()
            if (hasChildLineItems(it)) {
                it.childLineItems?.forEach { child ->
                    val childSubItem = ArrayList<String?>()
                    if (!child.productMetadata?.customisedAddOns.isNullOrEmpty()) {
                        child.productMetadata?.customisedAddOns?.forEach { addOn ->
                            val isVeg =
                                !addOn.propertiesList.isNullOrEmpty() && addOn.propertiesList?.any { prop ->
                                    prop.key.equals("food_label", ignoreCase = true) &&
                                            prop.values?.contains("VEG") == true
                                } == true
                            if (isVeg) {
                                childSubItem.add(addOn.name)
                            }
                        }
                    } else {
                        childSubItem.add("0")
                    }
                    names.add(childSubItem)
                }
            } else {
                if (!it.productMetadata?.customisedAddOns.isNullOrEmpty()) {
                    it.productMetadata?.customisedAddOns?.forEach { addOn ->
                        val isVeg =
                            !addOn.propertiesList.isNullOrEmpty() && addOn.propertiesList?.any { prop ->
                                prop.key.equals("food_label", ignoreCase = true) &&
                                        prop.values?.contains("VEG") == true
                            } == true
                        if (isVeg) {
                            item.add(addOn.name)
                        }
                    }
                } else {
                    item.add("0")
                }
                names.add(item)
            }
        }
        return JSONArray(names)
    } catch (e: Exception) {
        AppLogger.logError(throwable = e)
    }

    return jsonArray
}

/**
 * Uses the first calculation whose key contains "current_price" and returns its rounded value. A
 * blank value, no match or no calculations gives "0".
 */
fun ValidItem?.getCurrentPrice(): String {
    if (this != null && !this.calculations.isNullOrEmpty()) {
        val attr = this.calculations?.firstOrNull {
            it.key.isNotBlankString() && it.key!!.contains("current_price")
        }
        return if (attr != null && attr.roundedValue.isNotBlankString()) {
            attr.roundedValue.nonBlankOrZero()
        } else "0"
    }
    return "0"
}

/**
 * A null item reaches nonBlankOrZero as null, unlike getCartItemDiscount, which returns "0.0" for
 * it.
 */
fun ServerCartItem?.getCartItemDiscountAmount(): String {
    return this?.discount.nonBlankOrZero()
}

/**
 * Resolves "discount" through getCalculation and returns its roundedValue, or "0" when the key is
 * absent or anything fails.
 */
fun CartItemsResponse?.getDiscount(paymentProviderModelObject: PaymentProviderModel? = null): String {
    return try {
        val calculation = this.getCalculation(paymentProviderModelObject, "discount")
        if (this != null && calculation != null) {
            calculation.roundedValue.nonBlankOrZero()
        } else {
            "0"
        }
    } catch (e: Exception) {
        DominosLog.logError("getDiscount", e.message)
        "0"
    }
}

fun ServerCartItem?.getDisplayNetPrice(): String {
    return this?.displayNetPrice.nonBlankOrZero()
}

/**
 * The cart id as text; "" without a cart.
 */
fun CartItemsResponse?.getCartId(): String = this?.cartId?.toString() ?: ""

/**
 * Amount payable with the given payment mode: that mode's grand total when the cart has one, the
 * base grand total otherwise.
 */
fun CartItemsResponse?.getPayableAmount(paymentMode: String?): String {
    // Unlike getCalculation, this does not check the multi-payment control or fall back to the
    // selected provider. Only an explicitly passed, non-empty mode is looked up.
    val modeTotal = if (paymentMode.isNullOrEmpty()) null
    else this?.paymentModeBaseCalculationsMap?.get(paymentMode)?.get("grand_total")
    // The mode's effectiveValue is used when that calculation exists; otherwise it falls back to
    // getGrandTotal, which can still give "0".
    return modeTotal?.effectiveValue?.nonBlankOrZero() ?: getGrandTotal()
}

/*
 * Bundles the payment section's display data into one value, from the cart response and last
 * payment choice to saving-strip styling and cash versus online charge texts. Every property has a
 * default, so PaymentUIState() is a valid empty state. All defaults are null or false except
 * isPixelReductionVariant, which starts true.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse

/**
 * The var fields can change in place, without creating a new instance.
 */
data class PaymentUIState(
    val lastPaymentData: PaymentOptions? = null,
    val cartResponse: CartItemsResponse? = null,
    val animationUrl: String? = null,
    val savingStripTitle: String? = null,
    val savingStripIcon: String? = null,
    val savingStripBackgroundColor: String? = null,
    val savingStripIconLottieUrl: String? = null,
    val isPayButtonEnabled: Boolean? = null,  // this will help in disabling UI of btn
    val payButtonDisabledMessage: String? = null,
    val isPixelReductionVariant: Boolean = true,
    val cashHandlingChargeNudge: String? = null,
    var showCODHandlingPayButtonsView: Boolean = false,
    val paymentProviderModel: PaymentProviderModel? = null,
    var payOnDeliveryText: String? = null,
    var payOnlineText: String? = null,
    var cashPaymentCharge: String? = null,
    var cashPaymentStrikeThroughPrice: String? = null,
    var onlinePaymentCharge: String? = null,
    var stateChange: Boolean = false
)

/*
 * Picks the payment option to apply to the cart from the last successful payment response and the
 * option saved in the repository as JSON. With nothing saved, the response's option is applied
 * unless it is blocked. With a saved option, that option is kept unless it is the same as the
 * response's option and the response says it is blocked. Each path makes exactly one
 * applyPaymentOption call, and its second argument is true only when the response's option is
 * applied.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.nextGenCart.data.models.LastSuccessfulPaymentApiResponse
import com.Bralenor.utils.Util

suspend fun NextGenCartViewModel.handleLastPaymentData(
    response: LastSuccessfulPaymentApiResponse?
) {
    if (response != null) {
        // The last used card is attached before the no-saved-option branch may apply this option.
        if (response.paymentOption != null && response.lastUsedCardDetails != null)
            response.paymentOption.card = response.lastUsedCardDetails
        //  no user selected option
        if (com.Bralenor.utils.StringUtils.isEmpty(cartItemsRepository().getSavedPaymentOption())) {
            // A blocked option with nothing saved leaves no option applied.
            if (response.isPaymentOptionBlocked())
                applyPaymentOption(null, false)
            else
                applyPaymentOption(response.paymentOption, true)
        } else {
            //  user selected option from payment
            if (response.paymentOption != null && !com.Bralenor.utils.StringUtils.isEmpty(response.paymentOption!!.paymentId)) {
                val previousSelectedPaymentId: String =
                    response.paymentOption!!.paymentId
                // The saved option is parsed here only to compare ids; the apply below parses it
                // again. Ids match ignoring case, so "abc" matches "ABC".
                val paymentOptions = Util.getGson().fromJson(
                    cartItemsRepository().getSavedPaymentOption(),
                    PaymentOptions::class.java
                )
                val isTheSamePaymentOption =
                    previousSelectedPaymentId.equals(paymentOptions.paymentId, ignoreCase = true)
                val shouldNotApplyDeletedOption =
                    isTheSamePaymentOption && response.isPaymentOptionBlocked()
                // A saved option whose id differs is kept even when the response's option is
                // blocked.
                if (shouldNotApplyDeletedOption)
                    applyPaymentOption(null, false)
                else {
                    //  apply previously selected payment option
                    applyPaymentOption(
                        Util.getGson().fromJson(
                            cartItemsRepository().getSavedPaymentOption(),
                            PaymentOptions::class.java
                        ),
                        false
                    )
                }
            } else {
                //  apply previously selected payment option
                applyPaymentOption(
                    Util.getGson().fromJson(
                        cartItemsRepository().getSavedPaymentOption(),
                        PaymentOptions::class.java
                    ),
                    false
                )
            }
        }
    } else {
        // With no response, the saved option is applied if present, otherwise none.
        if (com.Bralenor.utils.StringUtils.isEmpty(cartItemsRepository().getSavedPaymentOption()))
            applyPaymentOption(null, false)
        else
            applyPaymentOption(
                Util.getGson().fromJson(
                    cartItemsRepository().getSavedPaymentOption(),
                    PaymentOptions::class.java
                ), false
            )
    }
}

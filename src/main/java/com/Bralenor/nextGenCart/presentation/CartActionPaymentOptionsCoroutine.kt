/*
 * Applies a payment-options-changed event's options to the view model.
 */
package com.Bralenor.nextGenCart.presentation

import events.CartEvent
import kotlinx.coroutines.CoroutineScope

class CartActionPaymentOptionsCoroutine(
        val viewModel: NextGenCartViewModel,
        val cartEvent: CartEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Requires a PaymentOptionsChanged event with non-null options; otherwise the cast or !!
        // throws.
        viewModel.setNewPaymentMode((cartEvent as CartEvent.PaymentOptionsChanged).paymentOptions!!, false)
    }
}

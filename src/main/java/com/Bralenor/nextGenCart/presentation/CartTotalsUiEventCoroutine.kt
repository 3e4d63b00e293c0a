/*
 * Emits a totals-updated UI event built from the cart repository's current promo flag, amounts and
 * currency.
 */
package com.Bralenor.nextGenCart.presentation

/**
 * Coroutine to emit cart totals UI event.
 */
internal suspend fun NextGenCartViewModel.cartTotalsUiEventCoroutine() {
    // The discount field is filled from subTotal().
    uiEventChannel().send(
        CartUIEvent.TotalsUpdated(
            hasPromo = cartRepository.hasPromo(),
            discount = cartRepository.subTotal(),
            savings = cartRepository.savings(),
            currencyCode = cartRepository.currencyCode()
        )
    )
}

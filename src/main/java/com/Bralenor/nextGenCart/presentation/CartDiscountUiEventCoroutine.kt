package com.Bralenor.nextGenCart.presentation

/**
 * Coroutine to emit cart discount and totals UI event.
 */
internal suspend fun NextGenCartViewModel.cartDiscountUiEventCoroutine() {
    // This has the same fields as the totals event but is sent as DiscountUpdated.
    uiEventChannel().send(
        CartUIEvent.DiscountUpdated(
            hasPromo = cartRepository.hasPromo(),
            discount = cartRepository.subTotal(),
            savings = cartRepository.savings(),
            currencyCode = cartRepository.currencyCode()
        )
    )
}

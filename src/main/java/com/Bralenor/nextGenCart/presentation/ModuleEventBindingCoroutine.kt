package com.Bralenor.nextGenCart.presentation

import pa.PromoEvent

/**
 * Passes a promo-applied event on to the UI update.
 */
internal suspend fun NextGenCartViewModel.moduleEventBindingCoroutine(event: PromoEvent) {
    // Callers must pass Applied; any other PromoEvent throws ClassCastException here.
    val applied = event as PromoEvent.Applied
    applyPromoUi(applied.promoCode, applied.discountAmount, applied.message)
}

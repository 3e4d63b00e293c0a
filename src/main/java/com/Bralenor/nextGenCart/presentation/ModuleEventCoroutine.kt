package com.Bralenor.nextGenCart.presentation

import pa.PromoEvent

/**
 * Coroutine to forward a promo message event to the UI.
 */
internal suspend fun NextGenCartViewModel.moduleEventCoroutine(event: PromoEvent) {
    val uiEventChannelInstance = uiEventChannel()
    // Only Message events are accepted; other subtypes throw ClassCastException.
    val messageEvent = event as PromoEvent.Message
    // A null message text is sent as an empty string.
    uiEventChannelInstance.send(
        CartUIEvent.PromoMessage(
            promoCode = messageEvent.promoCode,
            message = messageEvent.text.orEmpty(),
        ),
    )
}

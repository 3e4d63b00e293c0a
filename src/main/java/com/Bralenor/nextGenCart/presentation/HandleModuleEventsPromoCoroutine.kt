/*
 * Handles a promo click from a module. When the repository holds applied promo data, it emits a
 * PromoApplied UI event that pairs that data with the clicked coupon code.
 */
package com.Bralenor.nextGenCart.presentation

import analytics.PromoEventType
import com.Bralenor.models.OffersResponseData
import kotlinx.coroutines.CoroutineScope
import modules.ModuleEvent

class HandleModuleEventsPromoCoroutine(
        val viewModel: NextGenCartViewModel,
        val moduleEvent: ModuleEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val appliedPromo: OffersResponseData? = viewModel.appliedPromoRepository.getAppliedPromoData()
        // Without applied promo data no UI event is sent, but the click is still tracked, always
        // with isApplied false.
        if (appliedPromo != null) {
            viewModel.uiEvents.emit(CartUIEvent.PromoApplied(appliedPromo, (moduleEvent as ModuleEvent.PromoClicked).couponCode))
        }
        viewModel.eventsManager.trackPromoEvent(
                moduleName = (moduleEvent as ModuleEvent.PromoClicked).moduleName,
                eventType = PromoEventType.CLICK,
                couponCode = (moduleEvent as ModuleEvent.PromoClicked).couponCode,
                isApplied = false
        )
    }
}
